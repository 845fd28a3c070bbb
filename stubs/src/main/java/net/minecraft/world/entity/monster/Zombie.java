/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A zombie; in the stand-in it only does what its goals do. */
public class Zombie extends Monster {
    /**
     * Unlike Minecraft's zombie, this adds nothing to Monster, not even burning in daylight.
     */
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }
}
