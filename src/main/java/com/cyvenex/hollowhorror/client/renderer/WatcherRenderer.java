/*
 * Renders WatcherEntity with WatcherModel through the shared HorrorRenderer base, using a 0.45
 * shadow radius.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.WatcherModel;
import com.cyvenex.hollowhorror.entity.WatcherEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class WatcherRenderer extends HorrorRenderer<WatcherEntity> {

    public WatcherRenderer(EntityRendererProvider.Context context) {
        super(context, new WatcherModel(), 0.45f);
        // Registers GeckoLib's AutoGlowingGeoLayer, tied to this renderer, as a glowing pass over
        // the watcher model.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
