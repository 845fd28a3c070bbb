/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** An animated entity. */
public interface GeoEntity extends GeoAnimatable {
    /** Plays a triggerable animation of a controller; on the server it is sent on to the client copy. */
    default void triggerAnim(String controllerName, String animName) {
        Entity entity = (Entity) this;
        if (!entity.m_9236_().f_46443_) getAnimatableInstanceCache().sendTrigger(controllerName, animName);
        getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).tryTriggerAnimation(controllerName, animName);
    }
}
