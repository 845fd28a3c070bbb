/*
 * A mining tool built on PickaxeItem with the BURROWER_TOOTH tier. Its speed and drop checks share
 * one block test, digs, so both agree on which blocks it handles. It reports itself able to do
 * every action in both the default pickaxe and shovel action sets, and it builds its tooltip with
 * Lore.add and the flag false.
 */
package com.cyvenex.hollowhorror.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

/**
 * The Burrower Mattock - a pickaxe and shovel in one. It digs fast through anything a pickaxe
 * or shovel is meant for, and at hand speed through everything else.
 */
public class BurrowerMattockItem extends PickaxeItem {

    public BurrowerMattockItem(Properties properties) {
        // Passes 1 and -2.8f to PickaxeItem along with the tier; the tier's own level 3 and speed
        // 8.5f come from ModTiers.
        super(ModTiers.BURROWER_TOOTH, 1, -2.8f, properties);
    }

    private static boolean digs(BlockState state) {
        // True when the state carries either of the two block tags; a block in both tags still
        // counts once.
        return state.m_204336_(BlockTags.f_144282_) || state.m_204336_(BlockTags.f_144283_);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // A state in either tag gets the tier speed, which is 8.5f for BURROWER_TOOTH; any other
        // block gets 1.0f.
        return digs(state) ? m_43314_().m_6624_() : 1.0f;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // Both checks must pass, so a tagged block whose required tier is above this one still
        // gives no drops.
        return digs(state) && TierSortingRegistry.isCorrectTierForDrops(m_43314_(), state);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        // An action in either default set is accepted.
        return ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(action)
                || ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(action);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Lore.add(stack, tooltip, false);
    }
}
