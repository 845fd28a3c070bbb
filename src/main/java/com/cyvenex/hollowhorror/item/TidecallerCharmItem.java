/*
 * Gives the player three effects for DURATION ticks each when the base relic class activates it,
 * then plays a low-pitched sound at the player's position; no other entity is affected.
 */
package com.cyvenex.hollowhorror.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Tidecaller Charm. Right-click (90 s cooldown) to steady yourself:
 * breathe water for a minute, cut through the current, and gain conduit power.
 */
public class TidecallerCharmItem extends CooldownRelicItem {
    /**
     * 1200 ticks is 60 seconds at the game's 20 ticks per second, which matches the minute
     * described above.
     */
    private static final int DURATION = 1200;

    public TidecallerCharmItem(Item.Properties props) {
        super(props, 1800);
    }

    @Override
    protected boolean activate(ServerLevel level, Player player, ItemStack stack) {
        // All three effects use amplifier 0, the lowest level.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, DURATION, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, DURATION, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19592_, DURATION, 0));

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11767_, SoundSource.PLAYERS, 0.8F, 0.7F);
        return true;
    }
}
