package com.cyvenex.hollowhorror.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Shared item tooltips: a grey description line, optionally followed by a dark grey italic
 * second line.
 */
public final class Lore {

    private Lore() {}

    public static void add(ItemStack stack, List<Component> tooltip, boolean second) {
        String key = stack.m_41778_() + ".desc";
        tooltip.add(Component.m_237115_(key).m_130940_(ChatFormatting.GRAY));
        if (second) {
            tooltip.add(Component.m_237115_(key + "2")
                    .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        }
    }
}
