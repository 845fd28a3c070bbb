/*
 * Model for the skinwalker that, after the base step, chooses which of three root parts to show
 * from the entity's state and variant.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.SkinwalkerEntity;

import software.bernie.geckolib.core.animation.AnimationState;

/** The skinwalker swaps between its humanoid body, and its cow or sheep disguise geometry. */
public class SkinwalkerModel extends HorrorGeoModel<SkinwalkerEntity> {
    public SkinwalkerModel() {
        super("skinwalker", "head");
    }

    @Override
    public void setCustomAnimations(SkinwalkerEntity animatable, long instanceId, AnimationState<SkinwalkerEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        SkinwalkerEntity.State state = animatable.getSkinwalkerState();
        boolean disguised = state == SkinwalkerEntity.State.DISGUISED;
        boolean revealing = state == SkinwalkerEntity.State.REVEALING;
        boolean sheep = animatable.getVariant() == SkinwalkerEntity.Variant.SHEEP;
        // Only DISGUISED hides the body, and during REVEALING the body and the disguise show
        // together. For example, a revealing sheep shows body_root and sheep_root but not
        // cow_root.
        show("body_root", !disguised);
        // Any variant other than SHEEP takes the cow geometry.
        show("cow_root", (disguised || revealing) && !sheep);
        show("sheep_root", (disguised || revealing) && sheep);
    }
}
