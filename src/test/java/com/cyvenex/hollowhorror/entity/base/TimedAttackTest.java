/*
 * Checks TimedAttack with no world. It counts the ticks on which tick() reports an impact, checks
 * when ready() turns true again after a swing, including a cancelled one, and checks the reach
 * test against a target of known width.
 */
package com.cyvenex.hollowhorror.entity.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;

class TimedAttackTest {

    /** Ticks on which tick() reported an impact, over n ticks. */
    private static List<Integer> impacts(TimedAttack attack, int n) {
        List<Integer> hits = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            if (attack.tick()) hits.add(i);
        }
        return hits;
    }

    @Test
    void landsOnceOnItsImpactTickAndWaitsOutTheRecovery() {
        // With these arguments the swing lasts 10 ticks and lands on its 6th tick.
        TimedAttack attack = new TimedAttack(10, 6, 5, 2.0);
        assertTrue(attack.ready());
        attack.start();
        assertTrue(attack.isActive());
        assertFalse(attack.ready());
        // Over the 10 ticks of the swing the attack lands once only, on tick 6.
        assertEquals(List.of(6), impacts(attack, 10));
        assertFalse(attack.isActive());
        assertFalse(attack.ready(), "still recovering after the swing");
        // Ticks 11 to 14 after start() still fall inside the recovery.
        impacts(attack, 4);
        assertFalse(attack.ready());
        impacts(attack, 1);
        // On tick 15, 10 + 5, the attack is ready again.
        assertTrue(attack.ready());
    }

    @Test
    void cancelEndsTheSwingButKeepsTheCooldown() {
        TimedAttack attack = new TimedAttack(10, 6, 5, 2.0);
        attack.start();
        // The swing is cancelled after 3 ticks, before the impact due on tick 6.
        impacts(attack, 3);
        attack.cancel();
        assertFalse(attack.isActive());
        assertEquals(List.of(), impacts(attack, 5), "a cancelled swing never lands");
        // Eight ticks after start() the cooldown still runs; cancelling the swing does not shorten
        // it.
        assertFalse(attack.ready());
        impacts(attack, 7);
        // After 15 ticks from start(), 3 + 5 + 7, it is ready again, the same as after a full
        // swing.
        assertTrue(attack.ready());
    }

    @Test
    void reachCountsTheExtraAndHalfTheTargetsWidth() {
        // A test-only Mob type, 2 wide, so the target's half width is 1.
        EntityType<Mob> type = EntityType.Builder.<Mob>m_20704_((t, level) -> new Mob(t, level) {}, MobCategory.MONSTER)
                .m_20699_(2.0F, 2.0F).m_20712_("test:dummy");
        Mob mob = type.m_20615_(null);
        Mob target = type.m_20615_(null);
        TimedAttack attack = new TimedAttack(10, 6, 5, 2.0);
        target.m_6034_(3.5, 0, 0);
        // The reach is 2 plus half the width, so 3.0; a target 3.5 away is out of reach.
        assertFalse(attack.inReach(mob, target, 0.0), "3.5 away, reach 2 + half of 2 wide");
        // An extra 0.5 raises the reach to 3.5, which reaches the target exactly.
        assertTrue(attack.inReach(mob, target, 0.5));
        target.m_6034_(3.0, 0, 0);
        // At 3.0 away, the reach of 3.0 with no extra is enough, so the limit itself counts as in
        // reach.
        assertTrue(attack.inReach(mob, target, 0.0));
    }
}
