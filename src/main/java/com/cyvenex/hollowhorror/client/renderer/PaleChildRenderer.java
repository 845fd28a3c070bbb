/*
 * Renders PaleChildEntity by handing a new PaleChildModel and a 0.3 shadow radius to
 * HorrorRenderer; it adds no layers.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.PaleChildModel;
import com.cyvenex.hollowhorror.entity.PaleChildEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PaleChildRenderer extends HorrorRenderer<PaleChildEntity> {

    public PaleChildRenderer(EntityRendererProvider.Context context) {
        super(context, new PaleChildModel(), 0.3f);
    }
}
