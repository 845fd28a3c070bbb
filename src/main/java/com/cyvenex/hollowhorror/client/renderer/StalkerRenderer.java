/*
 * Renders StalkerEntity with StalkerModel through HorrorRenderer, with a 0.5 shadow radius.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.StalkerModel;
import com.cyvenex.hollowhorror.entity.StalkerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class StalkerRenderer extends HorrorRenderer<StalkerEntity> {

    public StalkerRenderer(EntityRendererProvider.Context context) {
        super(context, new StalkerModel(), 0.5f);
        // Adds GeckoLib's AutoGlowingGeoLayer on this renderer, so the stalker model is drawn a
        // second time as a glowing pass.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
