package com.cyvenex.hollowhorror.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Plague Blade — a sword that drips the plague: hits apply a brief poison, a stiff dose of
 * hunger and a brief weakness, so every swing hurts the thing you struck.
 * Light sword stats (attack 3) since the blow itself is sickness, not steel.
 */
public class PlagueBladeItem extends SwordItem {

    public PlagueBladeItem(Item.Properties props) {
        super(ModTiers.PLAGUE, 3, -2.4F, props);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        target.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 80, 0), attacker);
        target.m_147207_(new MobEffectInstance(MobEffects.f_19612_, 160, 1), attacker);
        target.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 80, 0), attacker);
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Lore.add(stack, tooltip, true);
    }
}
