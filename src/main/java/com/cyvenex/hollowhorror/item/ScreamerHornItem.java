/*
 * Screams at the player's position, then pushes each living Enemy mob within RANGE blocks
 * horizontally away with a force that fades with distance, and gives it two timed effects credited
 * to the player.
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
import net.minecraft.world.phys.Vec3;

/**
 * The Screamer's lost horn. Right-click (30 s cooldown) to sound the scream: every hostile
 * creature within 10 blocks is shoved away from the player, slowed and weakened.
 */
public class ScreamerHornItem extends CooldownRelicItem {
    public static final double RANGE = 10.0D;

    public ScreamerHornItem(Item.Properties props) {
        super(props, 600);
    }

    @Override
    protected boolean activate(ServerLevel level, Player player, ItemStack stack) {
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.SCREAMER_SCREAM.get(), SoundSource.PLAYERS, 1.0F, 1.15F);
        level.m_8767_(ParticleTypes.f_235902_, player.m_20185_(), player.m_20188_(), player.m_20189_(),
                1, 0.0D, 0.0D, 0.0D, 0.0D);

        // The grown box is a cube whose corners lie beyond 10 blocks, so the distance test trims
        // the result to a sphere.
        List<Mob> mobs = level.m_6443_(Mob.class,
                player.m_20191_().m_82400_(RANGE),
                m -> m instanceof Enemy && m.m_6084_() && m.m_20270_(player) <= RANGE);
        for (Mob mob : mobs) {
            // Multiplying by (1, 0, 1) drops the vertical part, so the push stays horizontal.
            Vec3 away = mob.m_20182_().m_82546_(player.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
            // A mob directly above or below the player has no horizontal direction, so it gets no
            // push but still gets the effects.
            if (away.m_82556_() > 1.0E-4D) {
                // Closer mobs are pushed harder
                away = away.m_82541_().m_82490_(1.4D * (1.0D - mob.m_20270_(player) / (RANGE + 2.0D)));
                mob.m_5997_(away.f_82479_, 0.35D, away.f_82481_);
                mob.f_19864_ = true;
            }
            mob.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 100, 2), player);
            mob.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 160, 1), player);
        }
        return true;
    }
}
