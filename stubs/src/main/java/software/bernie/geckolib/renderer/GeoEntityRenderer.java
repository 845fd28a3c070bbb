/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws an animated entity: tips it over while dying, runs its animations (moving or not, limb
 * swing speed, head yaw and pitch), draws its shown bones with its texture, then its layers.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    /** How far (degrees) a dying body tips over. */
    protected float getDeathMaxRotation(T animatable) {
        return 90.0F;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
            int packedLight) {
        // Besides the death tip, the pose is neither turned to the body's yaw nor scaled, as
        // GeckoLib's renderer does before drawing.
        poseStack.pushPose();
        float amount = 0.0F, headYaw = 0.0F;
        if (entity instanceof LivingEntity living) {
            if (living.deathTime > 0) {
                float f = (living.deathTime + partialTick - 1.0F) / 20.0F * 1.6F;
                poseStack.roll(Math.min(1.0F, (float) Math.sqrt(Math.max(0.0F, f))) * getDeathMaxRotation(entity));
            }
            amount = living.getWalkSpeed();
            headYaw = Mth.wrapDegrees(living.m_6080_() - living.f_20883_);
        }
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        AnimationState<T> state = new AnimationState<>(amount, partialTick, !(amount > -0.15F && amount < 0.15F));
        // Sitting and child are always false here, whereas GeckoLib reads them from the entity.
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, headYaw, entity.getXRot()));
        model.handleAnimations(entity, entity.m_19879_(), state);
        RenderType type = RenderType.entityCutoutNoCull(getTextureLocation(entity));
        VertexConsumer buffer = bufferSource.m_6299_(type);
        // The overlay is always the no-overlay value, so the red hurt tint that GeckoLib's
        // renderer packs into the overlay never shows.
        reRender(baked, poseStack, bufferSource, entity, type, buffer, partialTick, packedLight, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.render(poseStack, entity, baked, type, bufferSource, buffer, partialTick, packedLight, OverlayTexture.f_118083_);
        }
        poseStack.popPose();
    }

    @Override
    public void reRender(BakedGeoModel bakedModel, PoseStack poseStack, MultiBufferSource bufferSource, T animatable,
            RenderType renderType, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
        draw(bakedModel.topLevelBones(), buffer, red, green, blue, alpha);
    }

    private static void draw(List<GeoBone> bones, VertexConsumer buffer, float red, float green, float blue, float alpha) {
        for (GeoBone bone : bones) {
            // A shown bone is passed to the buffer by name only; GeckoLib renders the bone's cubes
            // under the bone's transforms.
            if (!bone.isHidden()) buffer.bone(bone.getName(), red, green, blue, alpha);
            if (!bone.isHidingChildren()) draw(bone.getChildBones(), buffer, red, green, blue, alpha);
        }
    }
}
