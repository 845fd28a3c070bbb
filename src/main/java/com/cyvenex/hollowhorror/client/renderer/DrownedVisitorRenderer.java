/*
 * Renders DrownedVisitorEntity with DrownedVisitorModel through the shared HorrorRenderer base,
 * casting a 0.5 shadow.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.DrownedVisitorModel;
import com.cyvenex.hollowhorror.entity.DrownedVisitorEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class DrownedVisitorRenderer extends HorrorRenderer<DrownedVisitorEntity> {

    public DrownedVisitorRenderer(EntityRendererProvider.Context context) {
        super(context, new DrownedVisitorModel(), 0.5f);
        // Adds GeckoLib's AutoGlowingGeoLayer, tied to this renderer, so the model gets a second
        // glowing pass on top of the normal one.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
