/*
 * Renders SkinwalkerEntity with SkinwalkerModel through the shared HorrorRenderer base, with a 0.6
 * shadow radius.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.SkinwalkerModel;
import com.cyvenex.hollowhorror.entity.SkinwalkerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class SkinwalkerRenderer extends HorrorRenderer<SkinwalkerEntity> {

    public SkinwalkerRenderer(EntityRendererProvider.Context context) {
        super(context, new SkinwalkerModel(), 0.6f);
        // Registers GeckoLib's AutoGlowingGeoLayer, bound to this renderer, as an extra glowing
        // pass drawn over the skinwalker model.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
