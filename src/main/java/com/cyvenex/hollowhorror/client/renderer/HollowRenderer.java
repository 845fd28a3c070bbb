/*
 * Renders HollowEntity by handing a new HollowModel and a 0.4 shadow radius to HorrorRenderer; no
 * layers are added.
 */
package com.cyvenex.hollowhorror.client.renderer;

import com.cyvenex.hollowhorror.client.model.HollowModel;
import com.cyvenex.hollowhorror.entity.HollowEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class HollowRenderer extends HorrorRenderer<HollowEntity> {

    public HollowRenderer(EntityRendererProvider.Context context) {
        super(context, new HollowModel(), 0.4f);
    }
}
