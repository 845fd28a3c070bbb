package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.RatKingEntity;

import software.bernie.geckolib.core.animation.AnimationState;

/** Hides two rat bones for each one shed, so the king visibly thins out. */
public class RatKingModel extends HorrorGeoModel<RatKingEntity> {
    public RatKingModel() {
        super("rat_king", null);
    }

    @Override
    public void setCustomAnimations(RatKingEntity animatable, long instanceId, AnimationState<RatKingEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        int gone = animatable.getShed() * 2;
        for (int i = 1; i <= 8; i++) {
            show("rat_" + i, i > gone);
        }
    }
}
