/*
 * Finds every living HorrorMonster within RANGE blocks of the player and gives each a 300-tick
 * effect credited to the player, then plays a sting whose volume shows whether anything was found.
 * Ordinary hostile mobs are matched only if they are HorrorMonster instances.
 */
package com.cyvenex.hollowhorror.item;

import com.cyvenex.hollowhorror.entity.base.HorrorMonster;
import com.cyvenex.hollowhorror.registry.ModSounds;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The Watcher's lens. Right-click (60 s cooldown) to reveal horror monsters: every one
 * within 48 blocks glows for a short while.
 */
public class WatcherLensItem extends CooldownRelicItem {
    public static final double RANGE = 48.0D;

    public WatcherLensItem(Item.Properties props) {
        super(props, 1200);
    }

    @Override
    protected boolean activate(ServerLevel level, Player player, ItemStack stack) {
        List<HorrorMonster> seen = level.m_6443_(HorrorMonster.class,
                player.m_20191_().m_82400_(RANGE),
                m -> m.m_6084_() && m.m_20270_(player) <= RANGE);
        for (HorrorMonster m : seen) {
            // The two false arguments mark the effect as not ambient and hide its particles.
            m.m_147207_(new MobEffectInstance(MobEffects.f_19619_, 300, 0, false, false), player);
        }
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.WATCHER_STING.get(), SoundSource.PLAYERS, seen.isEmpty() ? 0.3F : 0.8F, 1.3F);
        return true;
    }
}
