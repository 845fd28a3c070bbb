/*
 * Checks that a full Hunter Hide set lowers how well horrors see its wearer. The value from
 * m_20968_ is compared with 1.0, meaning not hidden, for three pieces, with 0.35 once the boots
 * complete the set, and with 1.0 for an ordinary zombie.
 */
package com.cyvenex.hollowhorror.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.registry.ModEntities;
import com.cyvenex.hollowhorror.registry.ModItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** A full Hunter Hide set hides its wearer from horrors, and only from horrors. */
class HorrorArmorItemTest extends ServerSideTest {
    @Test
    void hunterHideHidesFromHorrorsNotFromAZombie() {
        // This server is built without the superflat flag; the test needs only its level to create
        // entities in.
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
        ServerLevel level = server.m_129783_();
        ServerPlayer hunter = server.addPlayer("hunter");
        hunter.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.HUNTER_HIDE_HELMET.get()));
        hunter.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.HUNTER_HIDE_CHESTPLATE.get()));
        hunter.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.HUNTER_HIDE_LEGGINGS.get()));

        // A new Hollow is made for each check, so no state carries over between the two readings.
        assertEquals(1.0, hunter.m_20968_(ModEntities.HOLLOW.get().m_20615_(level)), 1.0E-9, "three pieces are not a set");
        hunter.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.HUNTER_HIDE_BOOTS.get()));
        // With all four pieces against a horror the value drops to 0.35.
        assertEquals(0.35, hunter.m_20968_(ModEntities.HOLLOW.get().m_20615_(level)), 1.0E-9);
        // The full set is still worn, so the zombie's 1.0 shows the set affects horrors only.
        assertEquals(1.0, hunter.m_20968_(EntityType.f_20501_.m_20615_(level)), 1.0E-9, "a zombie is no horror");
    }
}
