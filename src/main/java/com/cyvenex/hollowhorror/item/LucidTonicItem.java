/*
 * A drinkable item. m_7203_ starts use through ItemUtils, and the use lasts 32 ticks with the
 * DRINK animation. m_5922_ then changes the drinker's effects, records a stat and handles the
 * stack and the returned item.
 */
package com.cyvenex.hollowhorror.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Drinking the Lucid Tonic removes a set of harmful effects and grants thirty seconds of
 * night vision. An empty bottle returns to the drinker.
 */
public class LucidTonicItem extends Item {

    /** Effects the tonic removes. */
    public static final List<MobEffect> CURED = List.of(
            MobEffects.f_216964_, MobEffects.f_19604_, MobEffects.f_19610_, MobEffects.f_19612_,
            MobEffects.f_19614_, MobEffects.f_19597_, MobEffects.f_19613_);

    public LucidTonicItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Effects change only when f_46443_ is false; the stat and stack steps below run whatever
        // this check gives.
        if (!level.f_46443_) {
            // Each of the seven entries in CURED is passed to m_21195_ in turn.
            CURED.forEach(entity::m_21195_);
            // 600 ticks is thirty seconds at twenty ticks per second, and amplifier 0 is the
            // effect's first level.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 600, 0));
        }
        if (entity instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        // A player whose m_150110_().f_35937_ flag is set keeps the stack unchanged and gets no
        // extra item; entities that are not players also skip this block.
        if (entity instanceof Player player && !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
            // For a stack of one, m_41774_(1) leaves it reporting m_41619_, and a new f_42590_
            // stack is returned in its place.
            if (stack.m_41619_()) return new ItemStack(Items.f_42590_);
            // For a larger stack the rest is kept and a new f_42590_ stack goes to m_36054_; if
            // that returns false, the stack is passed to m_36176_ instead.
            if (!player.m_150109_().m_36054_(new ItemStack(Items.f_42590_))) {
                player.m_36176_(new ItemStack(Items.f_42590_), false);
            }
        }
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Lore.add(stack, tooltip, false);
    }
}
