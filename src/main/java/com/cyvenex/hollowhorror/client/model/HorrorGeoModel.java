package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.HollowHorror;
import com.cyvenex.hollowhorror.entity.base.HorrorMonster;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Common wiring for the mod's GeckoLib models: the geo, texture and animation paths all derive from
 * one name, and an optional head bone follows the entity's look direction.
 */
public class HorrorGeoModel<T extends HorrorMonster> extends GeoModel<T> {
    private final ResourceLocation model;
    private final ResourceLocation texture;
    private final ResourceLocation animations;
    /** The head bone that tracks the look direction, or null for none. */
    @Nullable
    private final String headBone;

    public HorrorGeoModel(String name, @Nullable String headBone) {
        this.model = HollowHorror.id("geo/entity/" + name + ".geo.json");
        this.texture = HollowHorror.id("textures/entity/" + name + ".png");
        this.animations = HollowHorror.id("animations/entity/" + name + ".animation.json");
        this.headBone = headBone;
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animations;
    }

    protected void show(String boneName, boolean visible) {
        CoreGeoBone bone = getAnimationProcessor().getBone(boneName);
        if (bone != null) {
            bone.setHidden(!visible);
            bone.setChildrenHidden(!visible);
        }
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        if (headBone == null || !animatable.tracksHead()) return;
        CoreGeoBone head = getAnimationProcessor().getBone(headBone);
        if (head != null) {
            // Entity head angles are in degrees; bone rotations are in radians.
            EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            head.setRotX(head.getInitialSnapshot().getRotX() + data.headPitch() * Mth.f_144833_);
            head.setRotY(head.getInitialSnapshot().getRotY() + data.netHeadYaw() * Mth.f_144833_);
        }
    }
}
