/*
 * Uses a Tidecaller Charm three times to show that its cooldown blocks both the effect and the
 * durability cost. The first use sets the cooldown, the second comes straight after and must
 * change nothing, and the third, after 1800 ticks, must work again.
 */
package com.cyvenex.hollowhorror.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.cyvenex.hollowhorror.ServerSideTest;
import com.cyvenex.hollowhorror.TestWorlds;
import com.cyvenex.hollowhorror.registry.ModItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

/** A relic used again during its cooldown does nothing; once the cooldown is over it works again. */
class CooldownRelicItemTest extends ServerSideTest {
    @Test
    void aSecondUseDuringTheCooldownChangesNothing() {
        MinecraftServer server = TestWorlds.nightWithFloor(gameDir.resolve("world"), 2);
        ServerPlayer player = TestWorlds.player(server, 0.5, 0.5, 0);
        // A single charm, held in the main hand so the uses below act on it.
        ItemStack charm = new ItemStack(ModItems.TIDECALLER_CHARM.get());
        player.m_21008_(InteractionHand.MAIN_HAND, charm);

        charm.m_41682_(server.m_129783_(), player, InteractionHand.MAIN_HAND);
        // m_21219_ runs between the uses, so the check below sees only what the second use did.
        player.m_21219_();
        charm.m_41682_(server.m_129783_(), player, InteractionHand.MAIN_HAND);
        assertFalse(player.m_21023_(MobEffects.f_19608_), "no water breathing during the cooldown");
        // A damage value of 1 means only the first use spent durability.
        assertEquals(1, charm.m_41773_(), "and no durability spent");

        // 1800 ticks are 90 seconds; the cooldown must end within that time.
        TestWorlds.tick(server, 1800);
        charm.m_41682_(server.m_129783_(), player, InteractionHand.MAIN_HAND);
        assertTrue(player.m_21023_(MobEffects.f_19608_));
        // The third use spends durability again, raising the damage value from 1 to 2.
        assertEquals(2, charm.m_41773_());
    }
}
