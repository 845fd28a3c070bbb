/*
 * Static Forge handlers that give the mod's items their effects. Stalker dagger hits from behind
 * deal more damage, and a pale doll in the inventory cancels a player's death at the cost of the
 * doll. Full hunter hide lowers visibility to horror monsters, and a full burrower carapace halves
 * fall damage. The handlers share no state; each reads only its event and the entity's equipment.
 */
package com.cyvenex.hollowhorror.event;

import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.item.HorrorArmorItem;
import com.cyvenex.hollowhorror.item.ModArmorMaterials;
import com.cyvenex.hollowhorror.item.PaleDollItem;
import com.cyvenex.hollowhorror.item.StalkerDaggerItem;
import com.cyvenex.hollowhorror.registry.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Item effect hooks: stalker dagger backstab, revival doll, hunter hide and burrower carapace. */
@Mod.EventBusSubscriber(modid = "hollowhorror", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ItemEvents {
    /**
     * The class only holds static handlers, so it is never instantiated.
     */
    private ItemEvents() {
    }

    /** Visibility multiplier against horrors while the full hunter hide set is worn. */
    public static final double HUNTER_VISIBILITY = 0.35;

    // Backstab: dagger damage doubled (with particles) from behind.
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // Both entity accessors of the damage source must return the same living attacker; any
        // other source is ignored.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)
                || event.getSource().m_7640_() != attacker) return;
        // Only a StalkerDaggerItem in the attacker's held stack triggers the backstab test.
        if (!(attacker.m_21205_().m_41720_() instanceof StalkerDaggerItem)) return;

        LivingEntity victim = event.getEntity();
        if (StalkerDaggerItem.isBehind(attacker, victim)) {
            // Scales whatever amount reached this handler; with a multiplier of 2.0 a 6-point hit
            // becomes 12.
            event.setAmount(event.getAmount() * StalkerDaggerItem.BACKSTAB_MULTIPLIER);
            // Particles are spawned only through a server level; six of them are spread around the
            // victim at 60% of its height.
            if (victim.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123798_, victim.m_20185_(), victim.m_20227_(0.6), victim.m_20189_(),
                        6, 0.2, 0.2, 0.2, 0.1);
            }
        }
    }

    // Revival doll: dying with a doll in the inventory or offhand consumes the doll instead, and
    // the player wakes displaced and wounded. Damage in the bypass tag still kills.
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDeath(LivingDeathEvent event) {
        // Works only for players on the server side, and never when the damage type is in the
        // bypass tag, so that damage still kills.
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_
                || event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;

        ItemStack doll = findDoll(player);
        if (doll.m_41619_()) return;

        // Cancelling the death event keeps the player alive; everything after applies the revival
        // cost.
        event.setCanceled(true);
        // Removes one doll from the stack that findDoll returned.
        doll.m_41774_(1);
        player.m_21153_(2.0F);
        player.m_21219_();
        // Effect durations are in ticks: 100 is 5 seconds, 200 at amplifier 1 is 10 seconds, and
        // 60 at amplifier 3 is 3 seconds.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 100));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 3));
        // Wake up displaced: somewhere a little way off.
        RandomSource random = player.m_217043_();
        // Up to 16 random teleports are tried; if every one fails the player stays where they
        // died.
        for (int attempt = 0; attempt < 16; attempt++) {
            double x = player.m_20185_() + (random.m_188500_() - 0.5) * 16.0;
            // m_188503_(8) yields 0 to 7, so the vertical offset runs from -4 to +3 blocks.
            double y = player.m_20186_() + random.m_188503_(8) - 4;
            // Horizontal offsets span ±8 blocks on each axis around the death position.
            double z = player.m_20189_() + (random.m_188500_() - 0.5) * 16.0;
            if (player.m_20984_(x, y, z, true)) break;
        }

        // Read after the teleport loop, so the giggle plays at the player's new position.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.PALE_CHILD_GIGGLE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123783_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    40, 0.4, 0.8, 0.4, 0.01);
        }
    }

    /**
     * Searches f_35974_ first, then f_35976_, and returns the first pale doll found.
     */
    private static ItemStack findDoll(Player player) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof PaleDollItem) return stack;
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (stack.m_41720_() instanceof PaleDollItem) return stack;
        }
        // With no doll it returns the empty stack, which the caller's m_41619_ check treats as
        // empty and skips the revival.
        return ItemStack.f_41583_;
    }

    // Camouflage: full Hunter hide makes you harder for horrors to spot.
    @SubscribeEvent
    public static void onVisibility(LivingEvent.LivingVisibilityEvent event) {
        // The multiplier applies only when a HorrorMonster is the looker; other mobs see the
        // player normally.
        if (!(event.getLookingEntity() instanceof HorrorMonster)) return;
        if (HorrorArmorItem.wearsFullSet(event.getEntity(), ModArmorMaterials.HUNTER_HIDE)) {
            event.modifyVisibility(HUNTER_VISIBILITY);
        }
    }

    // Falling softer in Burrower carapace.
    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (HorrorArmorItem.wearsFullSet(event.getEntity(), ModArmorMaterials.BURROWER_CARAPACE)) {
            // Multiplies the existing multiplier rather than replacing it, so other handlers'
            // changes are kept: 0.8 becomes 0.4.
            event.setDamageMultiplier(event.getDamageMultiplier() * 0.5F);
        }
    }
}
