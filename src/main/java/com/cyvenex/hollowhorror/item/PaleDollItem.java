/*
 * An item whose only behaviour is its tooltip, built by Lore.add with the flag true.
 * CooldownRelicItem passes the same value, while DescribedItem passes false.
 */
package com.cyvenex.hollowhorror.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Pale Doll, shown with a two-line lore tooltip.
 */
public class PaleDollItem extends Item {

    public PaleDollItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Lore.add(stack, tooltip, true);
    }
}
