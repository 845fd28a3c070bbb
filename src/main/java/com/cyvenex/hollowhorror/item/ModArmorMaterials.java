/*
 * Two armour materials whose per-slot numbers share one index. index maps each ArmorItem.Type to a
 * position from 0 to 3. That position reads both the shared DURABILITY base table and each
 * constant's own defense array. Repair ingredients are stored as suppliers, so ModItems is read
 * only when m_6230_ is called.
 */
package com.cyvenex.hollowhorror.item;

import com.cyvenex.hollowhorror.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Armour materials for the Hunter Hide and Burrower Carapace sets.
 */
public enum ModArmorMaterials implements ArmorMaterial {

    /**
     * Durability factor 22 gives 13×22=286, 15×22=330, 16×22=352 and 11×22=242 for boots,
     * leggings, chestplate and helmet; defense is listed in the same boots-first order.
     */
    HUNTER_HIDE("hunter_hide", 22, new int[]{2, 5, 6, 2}, 15,
            SoundEvents.f_11678_, 0.5f, 0.0f, () -> Ingredient.m_43929_(ModItems.SKINWALKER_PELT.get())),

    /**
     * Factor 30 gives 390 for boots up to 480 for the chestplate; 2.0f and 0.05f fill toughness
     * and knockbackResistance, following constructor order.
     */
    BURROWER_CARAPACE("burrower_carapace", 30, new int[]{3, 6, 8, 3}, 10,
            SoundEvents.f_11679_, 2.0f, 0.05f, () -> Ingredient.m_43929_(ModItems.BURROWER_PLATE.get()));

    private static final int[] DURABILITY = {13, 15, 16, 11}; // boots, leggings, chestplate, helmet

    private final String name;
    private final int durabilityFactor;
    /**
     * Must hold four entries in boots, leggings, chestplate, helmet order, because m_7366_ indexes
     * it with index(type).
     */
    private final int[] defense;
    private final int enchantability;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repair;

    ModArmorMaterials(String name, int durabilityFactor, int[] defense, int enchantability, SoundEvent sound,
            float toughness, float knockbackResistance, Supplier<Ingredient> repair) {
        this.name = name;
        this.durabilityFactor = durabilityFactor;
        this.defense = defense;
        this.enchantability = enchantability;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repair = repair;
    }

    private static int index(ArmorItem.Type type) {
        // The switch expression has no default, so it must cover every ArmorItem.Type constant to
        // compile.
        return switch (type) {
            case BOOTS -> 0;
            case LEGGINGS -> 1;
            case CHESTPLATE -> 2;
            case HELMET -> 3;
        };
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return DURABILITY[index(type)] * durabilityFactor;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[index(type)];
    }

    @Override
    public int m_6646_() {
        return enchantability;
    }

    @Override
    public SoundEvent m_7344_() {
        return sound;
    }

    @Override
    public Ingredient m_6230_() {
        return repair.get();
    }

    @Override
    public String m_6082_() {
        // The stored name gets the hollowhorror: prefix, for example hollowhorror:hunter_hide.
        return "hollowhorror:" + name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
