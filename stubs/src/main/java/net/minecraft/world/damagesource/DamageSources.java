/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

/** Makes the damage sources of a level. */
public class DamageSources {
    private static final DamageType PLAYER_ATTACK = new DamageType("player", Set.of());
    private static final DamageType MOB_ATTACK = new DamageType("mob", Set.of());
    /**
     * No tags, unlike vanilla's tag data, which puts arrow damage in is_projectile.
     */
    private static final DamageType ARROW = new DamageType("arrow", Set.of());
    private static final DamageType FALL = new DamageType("fall", Set.of(DamageTypeTags.BYPASSES_ARMOR, DamageTypeTags.IS_FALL));
    private static final DamageType GENERIC = new DamageType("generic", Set.of());
    private static final DamageType DROWN = new DamageType("drown", Set.of(DamageTypeTags.BYPASSES_ARMOR));
    private static final DamageType FREEZE = new DamageType("freeze", Set.of(DamageTypeTags.BYPASSES_ARMOR));
    private static final DamageType GENERIC_KILL = new DamageType("genericKill",
            Set.of(DamageTypeTags.BYPASSES_ARMOR, DamageTypeTags.f_268738_));

    public DamageSource m_269075_(Player player) {
        return new DamageSource(PLAYER_ATTACK, player, player);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob, mob);
    }

    public DamageSource m_269418_(AbstractArrow arrow, @Nullable Entity owner) {
        return new DamageSource(ARROW, arrow, owner);
    }

    /**
     * A new source on each call, where Minecraft returns one fall source cached per level.
     */
    public DamageSource m_268989_() {
        return new DamageSource(FALL, null, null);
    }

    public DamageSource m_269264_() {
        return new DamageSource(GENERIC, null, null);
    }

    public DamageSource drown() {
        return new DamageSource(DROWN, null, null);
    }

    public DamageSource freeze() {
        return new DamageSource(FREEZE, null, null);
    }

    public DamageSource genericKill() {
        return new DamageSource(GENERIC_KILL, null, null);
    }
}
