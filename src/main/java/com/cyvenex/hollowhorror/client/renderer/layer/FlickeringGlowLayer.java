/*
 * Extends GeckoLib's auto-glowing layer so that its extra pass gets a computed colour. On each
 * call, render builds a time value, turns it into a flame level, then redraws the baked model with
 * the inherited glow render type.
 */
package com.cyvenex.hollowhorror.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow layer whose brightness flickers over time: a few overlaid sine waves,
 * phase-shifted per entity id, with occasional brief dips, tinted slightly warm.
 */
public class FlickeringGlowLayer<T extends Entity & GeoAnimatable> extends AutoGlowingGeoLayer<T> {

    public FlickeringGlowLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick,
                       int packedLight, int packedOverlay) {
        // (m_19879_() % 97) * 3.1 sets the per-entity offset; for example, 200 gives 6 * 3.1 =
        // 18.6, which is added to f_19797_ + partialTick.
        float seed = animatable.f_19797_ + partialTick + animatable.m_19879_() % 97 * 3.1f;
        float flame = 0.72f
                + 0.12f * Mth.m_14031_(seed * 0.9f)
                + 0.08f * Mth.m_14031_(seed * 2.3f + 1.7f)
                + 0.05f * Mth.m_14031_(seed * 5.1f);
        // When m_14187_(seed / 53) is under 0.04, the level is multiplied by 0.25; for example,
        // 0.72 becomes 0.18.
        float dropout = Mth.m_14187_(seed / 53f) < 0.04f ? 0.25f : 1.0f; // brief die-out
        // m_14036_ is given 0.1 and 1.0 as its bounds for the level.
        float glow = Mth.m_14036_(flame * dropout, 0.1f, 1.0f);
        RenderType glowRenderType = getRenderType(animatable);
        // Red gets the full glow, green 0.92 of it and blue 0.80, with alpha fixed at 1; for
        // example, glow 0.72 gives 0.72, 0.66 and 0.58.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowRenderType,
                bufferSource.m_6299_(glowRenderType), partialTick, 15728640, OverlayTexture.f_118083_,
                glow, glow * 0.92f, glow * 0.80f, 1.0f);
    }
}
