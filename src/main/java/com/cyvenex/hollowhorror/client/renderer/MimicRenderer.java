/*
 * Renders MimicEntity by passing a new MimicModel and a 0.6 shadow radius to HorrorRenderer, with
 * no extra layers.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.MimicModel;
import com.cyvenex.hollowhorror.entity.MimicEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class MimicRenderer extends HorrorRenderer<MimicEntity> {

    public MimicRenderer(EntityRendererProvider.Context context) {
        super(context, new MimicModel(), 0.6f);
    }
}
