package com.cyvenex.hollowhorror.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** The Stalker's dagger, meant for striking a target from behind. */
public class StalkerDaggerItem extends SwordItem {

    /** Damage multiplier applied on a backstab. */
    public static final float BACKSTAB_MULTIPLIER = 2.0F;

    public StalkerDaggerItem(Item.Properties props) {
        super(ModTiers.STALKER_CLAW, 2, -1.8F, props);
    }

    /** True if {@code attacker} is roughly behind {@code victim} (dot product of look vs. to-attacker < 0). */
    public static boolean isBehind(Entity attacker, LivingEntity victim) {
        Vec3 look = Vec3.m_82498_(0f, victim.m_6080_());
        Vec3 toAttacker = attacker.m_20182_().m_82546_(victim.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
        return toAttacker.m_82556_() > 1.0E-4D && look.m_82526_(toAttacker.m_82541_()) < 0.0D;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Lore.add(stack, tooltip, true);
    }
}
