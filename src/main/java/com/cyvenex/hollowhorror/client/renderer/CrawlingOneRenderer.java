/*
 * Renders CrawlingOneEntity with CrawlingOneModel through HorrorRenderer, with a 0.9 shadow
 * radius, the largest of these renderers.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.CrawlingOneModel;
import com.cyvenex.hollowhorror.entity.CrawlingOneEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class CrawlingOneRenderer extends HorrorRenderer<CrawlingOneEntity> {

    public CrawlingOneRenderer(EntityRendererProvider.Context context) {
        super(context, new CrawlingOneModel(), 0.9f);
        // Registers GeckoLib's AutoGlowingGeoLayer, bound to this renderer, as an extra pass drawn
        // over the model.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
