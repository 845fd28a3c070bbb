/*
 * Chooses each frame which of two bone groups the burrower draws, so only one of mound or body is
 * visible, depending on its burrowed flag.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.BurrowerEntity;

import software.bernie.geckolib.core.animation.AnimationState;

/** The burrower draws as its mound while burrowed, and as its body otherwise. */
public class BurrowerModel extends HorrorGeoModel<BurrowerEntity> {
    public BurrowerModel() {
        // A null head bone turns off head tracking in the base model.
        super("burrower", null);
    }

    @Override
    public void setCustomAnimations(BurrowerEntity animatable, long instanceId, AnimationState<BurrowerEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        boolean burrowed = animatable.isBurrowed();
        show("mound", burrowed);
        show("body", !burrowed);
    }
}
