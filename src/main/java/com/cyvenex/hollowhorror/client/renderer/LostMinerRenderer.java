/*
 * Renders LostMinerEntity with LostMinerModel and a 0.45 shadow through HorrorRenderer.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.LostMinerModel;
import com.cyvenex.hollowhorror.client.renderer.layer.FlickeringGlowLayer;
import com.cyvenex.hollowhorror.entity.LostMinerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class LostMinerRenderer extends HorrorRenderer<LostMinerEntity> {

    public LostMinerRenderer(EntityRendererProvider.Context context) {
        super(context, new LostMinerModel(), 0.45f);
        // Uses FlickeringGlowLayer rather than the plain AutoGlowingGeoLayer, so this glow pass
        // changes brightness every frame.
        addRenderLayer(new FlickeringGlowLayer<>(this));
    }
}
