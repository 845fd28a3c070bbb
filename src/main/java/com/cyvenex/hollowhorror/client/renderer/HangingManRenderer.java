/*
 * Renders HangingManEntity by passing a new HangingManModel and a 0.4 shadow radius to
 * HorrorRenderer, with no extra layers.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.HangingManModel;
import com.cyvenex.hollowhorror.entity.HangingManEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class HangingManRenderer extends HorrorRenderer<HangingManEntity> {

    public HangingManRenderer(EntityRendererProvider.Context context) {
        super(context, new HangingManModel(), 0.4f);
    }
}
