/*
 * Plays the wraith attack sound and a particle burst around the player. Then, for each living
 * Enemy mob within RANGE blocks, it raises the mob's m_146888_ count to at least FREEZE_TICKS and
 * applies a 120-tick effect at amplifier 3. It returns true whether or not any mob was hit.
 */
package com.cyvenex.hollowhorror.item;

import com.cyvenex.hollowhorror.registry.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The Lantern Wraith's fading flame. Right-click (20 s cooldown) to chill the hunt: every hostile
 * near you is frozen under a cold burst and slowed.
 * Short radius, brief stun.
 */
public class WraithLanternItem extends CooldownRelicItem {
    public static final double RANGE = 7.0D;
    public static final int FREEZE_TICKS = 220;

    public WraithLanternItem(Item.Properties props) {
        super(props, 400);
    }

    @Override
    protected boolean activate(ServerLevel level, Player player, ItemStack stack) {
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.LANTERN_WRAITH_ATTACK.get(), SoundSource.PLAYERS, 1.0F, 0.8F);
        // The 80 particles are centred one block above the player's feet, with offsets of 3.5, 1.0
        // and 3.5 on the three axes.
        level.m_8767_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(),
                80, 3.5D, 1.0D, 3.5D, 0.02D);

        List<Mob> mobs = level.m_6443_(Mob.class,
                player.m_20191_().m_82400_(RANGE),
                m -> m instanceof Enemy && m.m_6084_() && m.m_20270_(player) <= RANGE);
        for (Mob mob : mobs) {
            // Math.max never lowers an existing count: a mob already at 300 keeps 300, while one
            // at 50 is raised to 220.
            mob.m_146917_(Math.max(mob.m_146888_(), FREEZE_TICKS));
            mob.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 120, 3), player);
        }
        return true;
    }
}
