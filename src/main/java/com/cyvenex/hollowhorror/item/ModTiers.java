/*
 * Three tool tiers held as enum constants. Each constructor argument maps straight to one Tier
 * getter: level, uses, speed, damage and enchantability. The last argument is a repair ingredient
 * supplier that reads ModItems each time m_6282_ is called.
 */
package com.cyvenex.hollowhorror.item;

import com.cyvenex.hollowhorror.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/** Tool tiers repaired with creature parts. */
public enum ModTiers implements Tier {

    /**
     * Constructor order is level, uses, speed, damage, enchantability, repair; this tier is level
     * 2 with 420 uses.
     */
    STALKER_CLAW(2, 420, 7.0f, 2.0f, 18, () -> Ingredient.m_43929_(ModItems.STALKER_CLAW.get())),
    PLAGUE(2, 600, 6.5f, 2.5f, 14, () -> Ingredient.m_43929_(ModItems.HOUND_FANG.get())),
    /**
     * Highest level and uses of the three, at 3 and 1300; BurrowerMattockItem is built on this
     * tier.
     */
    BURROWER_TOOTH(3, 1300, 8.5f, 3.0f, 12, () -> Ingredient.m_43929_(ModItems.BURROWER_TOOTH.get()));

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantability;
    private final Supplier<Ingredient> repair;

    ModTiers(int level, int uses, float speed, float damage, int enchantability, Supplier<Ingredient> repair) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantability = enchantability;
        this.repair = repair;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return damage;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public int m_6601_() {
        return enchantability;
    }

    @Override
    public Ingredient m_6282_() {
        return repair.get();
    }
}
