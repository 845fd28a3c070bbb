/*
 * Renders PlagueRatEntity with PlagueRatModel through HorrorRenderer, with a 0.2 shadow radius,
 * the smallest of these renderers.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.PlagueRatModel;
import com.cyvenex.hollowhorror.entity.PlagueRatEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class PlagueRatRenderer extends HorrorRenderer<PlagueRatEntity> {

    public PlagueRatRenderer(EntityRendererProvider.Context context) {
        super(context, new PlagueRatModel(), 0.2f);
        // Adds GeckoLib's AutoGlowingGeoLayer, bound to this renderer, as an extra glowing pass
        // over the rat model.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
