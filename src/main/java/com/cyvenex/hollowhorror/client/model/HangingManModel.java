/*
 * Model for the hanging man, built on the shared base under the name hanging_man, that adds one
 * step each render pass: it toggles the rope part from the entity's current hanging state.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.HangingManEntity;

import software.bernie.geckolib.core.animation.AnimationState;

/** The hanging man shows its rope only while hanging. */
public class HangingManModel extends HorrorGeoModel<HangingManEntity> {
    public HangingManModel() {
        super("hanging_man", "head");
    }

    @Override
    public void setCustomAnimations(HangingManEntity animatable, long instanceId, AnimationState<HangingManEntity> animationState) {
        // The base step runs first, and the rope toggle is then applied on top of it.
        super.setCustomAnimations(animatable, instanceId, animationState);
        show("rope", animatable.getHangingState() == HangingManEntity.State.HANGING);
    }
}
