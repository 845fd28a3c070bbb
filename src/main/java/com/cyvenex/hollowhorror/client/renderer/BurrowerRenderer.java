/*
 * Renders BurrowerEntity by passing a new BurrowerModel and a 0.6 shadow radius to HorrorRenderer;
 * it adds no extra render layers.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.BurrowerModel;
import com.cyvenex.hollowhorror.entity.BurrowerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class BurrowerRenderer extends HorrorRenderer<BurrowerEntity> {
    public BurrowerRenderer(EntityRendererProvider.Context context) {
        super(context, new BurrowerModel(), 0.6f);
    }
}
