/*
 * Renders LanternWraithEntity with LanternWraithModel through HorrorRenderer, with a small 0.3
 * shadow radius.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.LanternWraithModel;
import com.cyvenex.hollowhorror.entity.LanternWraithEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class LanternWraithRenderer extends HorrorRenderer<LanternWraithEntity> {

    public LanternWraithRenderer(EntityRendererProvider.Context context) {
        super(context, new LanternWraithModel(), 0.3f);
        // Adds GeckoLib's AutoGlowingGeoLayer, bound to this renderer, as an extra pass drawn on
        // top of the wraith model.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
