/*
 * An item whose only behaviour is its tooltip, built by Lore.add with the flag false.
 * BurrowerMattockItem and LucidTonicItem make the same call.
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
 * Plain item that only adds the shared lore tooltip.
 */
public class DescribedItem extends Item {

    public DescribedItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Lore.add(stack, tooltip, false);
    }
}
