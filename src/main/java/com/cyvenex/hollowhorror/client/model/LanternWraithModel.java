/*
 * Hides the wraith's body bone and its children while the entity is luring, and shows them in any
 * other state.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.LanternWraithEntity;

import software.bernie.geckolib.core.animation.AnimationState;

/** The wraith's body hides while it lures, and shows in every other state. */
public class LanternWraithModel extends HorrorGeoModel<LanternWraithEntity> {
    public LanternWraithModel() {
        // No head bone is given, so the base class never rotates a head.
        super("lantern_wraith", null);
    }

    @Override
    public void setCustomAnimations(LanternWraithEntity animatable, long instanceId, AnimationState<LanternWraithEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        show("body", animatable.getWraithState() != LanternWraithEntity.State.LURING);
    }
}
