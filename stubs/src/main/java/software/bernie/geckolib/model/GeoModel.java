/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.core.state.BoneSnapshot;

/**
 * Where an animatable's geometry, texture and animations live. The geometry is read from its
 * {@code .geo.json} (bones, parents, rotations) and the animations from its
 * {@code .animation.json} (lengths, loops, sound keyframes), once each.
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new ConcurrentHashMap<>();
    private static final Set<ResourceLocation> LOADED_ANIMATIONS = ConcurrentHashMap.newKeySet();

    private final AnimationProcessor processor = new AnimationProcessor();
    private BakedGeoModel current;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public AnimationProcessor getAnimationProcessor() {
        return processor;
    }

    /** Bones changed by hand each frame, after the animations. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    /** The model of the resource; its bones become this model's bones. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // The geometry is read from the classpath on first use and then cached; GeckoLib instead
        // looks it up in a cache filled at resource reload and throws when the model is not there.
        BakedGeoModel model = MODELS.computeIfAbsent(location, GeoModel::loadGeometry);
        if (model != current) {
            current = model;
            register(model.topLevelBones());
        }
        return model;
    }

    private void register(List<GeoBone> bones) {
        for (GeoBone bone : bones) {
            processor.registerBone(bone);
            register(bone.getChildBones());
        }
    }

    /** Runs the animatable's controllers at its current tick, then the custom bone changes. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        loadAnimations(getAnimationResource(animatable));
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        double tick = (animatable instanceof Entity e ? e.f_19797_ : 0) + state.getPartialTick();
        // Controllers only pick animations and fire sound keyframes here, and no keyframe moves a
        // bone; in GeckoLib the animation processor also applies bone rotations, positions and
        // scales each frame.
        for (AnimationController<T> controller : manager.getAnimationControllers()) controller.process(state, tick);
        setCustomAnimations(animatable, instanceId, state);
    }

    private static JsonObject read(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing " + path);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + path, e);
        }
    }

    private static BakedGeoModel loadGeometry(ResourceLocation location) {
        // Each bone keeps only its name, parent and rotation; GeckoLib also bakes the cubes,
        // pivots and positions from the file.
        JsonObject geometry = read(location).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        Map<String, GeoBone> byName = new HashMap<>();
        Map<GeoBone, String> parents = new HashMap<>();
        for (JsonElement e : geometry.getAsJsonArray("bones")) {
            JsonObject b = e.getAsJsonObject();
            float[] rot = new float[3];
            if (b.has("rotation")) {
                for (int i = 0; i < 3; i++) rot[i] = (float) Math.toRadians(b.getAsJsonArray("rotation").get(i).getAsDouble());
            }
            GeoBone bone = new GeoBone(b.get("name").getAsString(), new BoneSnapshot(rot[0], rot[1], rot[2]));
            byName.put(bone.getName(), bone);
            if (b.has("parent")) parents.put(bone, b.get("parent").getAsString());
        }
        List<GeoBone> top = new ArrayList<>();
        for (GeoBone bone : byName.values()) {
            String parent = parents.get(bone);
            if (parent == null) top.add(bone);
            else byName.get(parent).getChildBones().add(bone);
        }
        return new BakedGeoModel(top);
    }

    private static void loadAnimations(ResourceLocation location) {
        if (!LOADED_ANIMATIONS.add(location)) return;
        read(location).getAsJsonObject("animations").entrySet().forEach(entry -> {
            JsonObject animation = entry.getValue().getAsJsonObject();
            List<SoundKeyframeEvent.SoundKeyframeData> sounds = new ArrayList<>();
            if (animation.has("sound_effects")) {
                animation.getAsJsonObject("sound_effects").entrySet().forEach(s -> sounds.add(new SoundKeyframeEvent.SoundKeyframeData(
                        Double.parseDouble(s.getKey()) * 20.0, s.getValue().getAsJsonObject().get("effect").getAsString())));
            }
            // A missing length counts as zero here; GeckoLib instead works the length out from the
            // bone keyframes.
            double length = animation.has("animation_length") ? animation.get("animation_length").getAsDouble() * 20.0 : 0.0;
            AnimationController.ANIMATIONS.put(entry.getKey(), new AnimationController.LoadedAnimation(length, sounds));
        });
    }
}
