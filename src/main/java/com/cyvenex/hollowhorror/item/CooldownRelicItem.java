/*
 * Base for usable items whose effect each subclass supplies through activate. The use handler
 * calls it only on a server level. When it returns true, the handler starts a cooldown of
 * cooldownTicks on this item and takes one durability point from the held stack.
 */
package com.cyvenex.hollowhorror.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A relic that goes on cooldown and loses durability each time its effect is used.
 */
public abstract class CooldownRelicItem extends Item {

    /**
     * Passed with this item to player.m_36335_().m_41524_ after each activation that returns true.
     */
    private final int cooldownTicks;

    protected CooldownRelicItem(Properties properties, int cooldownTicks) {
        super(properties);
        this.cooldownTicks = cooldownTicks;
    }

    /** Performs the relic's effect; return {@code true} to put it on cooldown and break durability. */
    protected abstract boolean activate(ServerLevel level, Player player, ItemStack stack);

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level instanceof ServerLevel server) {
            // A false result returns the m_19100_ holder before the cooldown and durability steps,
            // so neither is applied.
            if (!activate(server, player, stack)) return InteractionResultHolder.m_19100_(stack);
            player.m_36335_().m_41524_(this, cooldownTicks);
            // The callback receives the using player and calls m_21190_ with the same hand the
            // stack was taken from.
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
        }
        // Client levels skip the block above and come straight here, and level.f_46443_ is passed
        // as the holder's second argument.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Lore.add(stack, tooltip, true);
    }
}
