/*
 * Renders NightHagEntity with NightHagModel through the shared HorrorRenderer base, using a 0.45
 * shadow radius.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.NightHagModel;
import com.cyvenex.hollowhorror.entity.NightHagEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class NightHagRenderer extends HorrorRenderer<NightHagEntity> {

    public NightHagRenderer(EntityRendererProvider.Context context) {
        super(context, new NightHagModel(), 0.45f);
        // Registers GeckoLib's AutoGlowingGeoLayer on this renderer as a second, glowing pass over
        // the model.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
