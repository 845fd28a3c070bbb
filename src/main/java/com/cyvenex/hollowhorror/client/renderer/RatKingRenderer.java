/*
 * Renders RatKingEntity with RatKingModel through the shared HorrorRenderer base, using a 0.6
 * shadow radius.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.RatKingModel;
import com.cyvenex.hollowhorror.entity.RatKingEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class RatKingRenderer extends HorrorRenderer<RatKingEntity> {

    public RatKingRenderer(EntityRendererProvider.Context context) {
        super(context, new RatKingModel(), 0.6f);
        // Registers GeckoLib's AutoGlowingGeoLayer on this renderer so the model is drawn again as
        // a glowing pass.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
