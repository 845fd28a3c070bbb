/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** An animated entity. */
public interface GeoEntity extends GeoAnimatable {
    /** Plays a triggerable animation of a controller (on this side; the client copy receives it with the entity's state). */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((Entity) this).m_19879_()).tryTriggerAnimation(controllerName, animName);
    }
}
