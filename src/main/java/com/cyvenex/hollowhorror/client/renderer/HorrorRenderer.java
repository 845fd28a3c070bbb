/*
 * Shared GeckoLib entity renderer for HorrorMonster subclasses: each subclass passes its model and
 * shadow size, and all get a zero death rotation.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.entity.base.HorrorMonster;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HorrorRenderer<T extends HorrorMonster> extends GeoEntityRenderer<T> {

    public HorrorRenderer(EntityRendererProvider.Context context, GeoModel<T> model, float shadowRadius) {
        super(context, model);
        // Stores the caller's shadowRadius in the inherited field f_114477_.
        this.f_114477_ = shadowRadius;
    }

    @Override
    protected float getDeathMaxRotation(T animatable) {
        return 0;
    }
}
