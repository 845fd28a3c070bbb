/*
 * Renders RotHoundEntity with RotHoundModel through HorrorRenderer, with a 0.45 shadow radius.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.RotHoundModel;
import com.cyvenex.hollowhorror.entity.RotHoundEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class RotHoundRenderer extends HorrorRenderer<RotHoundEntity> {

    public RotHoundRenderer(EntityRendererProvider.Context context) {
        super(context, new RotHoundModel(), 0.45f);
        // Adds GeckoLib's AutoGlowingGeoLayer, tied to this renderer, as a second glowing pass
        // drawn on top of the hound model.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
