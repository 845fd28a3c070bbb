/*
 * Renders ScreamerEntity by passing a new ScreamerModel and a 0.45 shadow radius to
 * HorrorRenderer; no extra layers are added.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.ScreamerModel;
import com.cyvenex.hollowhorror.entity.ScreamerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class ScreamerRenderer extends HorrorRenderer<ScreamerEntity> {

    public ScreamerRenderer(EntityRendererProvider.Context context) {
        super(context, new ScreamerModel(), 0.45f);
    }
}
