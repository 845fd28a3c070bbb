package com.cyvenex.hollowhorror.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Armour made from creature parts. A full set of one material grants that set's bonus
 * (see ItemEvents); the tooltip names the piece and the bonus.
 */
public class HorrorArmorItem extends ArmorItem {

    private static final EquipmentSlot[] SET = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public HorrorArmorItem(ModArmorMaterials material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    /** True only when head, chest, legs and feet all hold armour of this material. */
    public static boolean wearsFullSet(LivingEntity entity, ModArmorMaterials material) {
        for (EquipmentSlot slot : SET) {
            if (!(entity.m_6844_(slot).m_41720_() instanceof ArmorItem armor) || armor.m_40401_() != material) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Lore.add(stack, tooltip, true);
    }
}
