/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** A model's bones by name, for animations and custom bone changes. */
public class AnimationProcessor {
    private final Map<String, CoreGeoBone> bones = new HashMap<>();

    public void registerBone(CoreGeoBone bone) {
        bones.put(bone.getName(), bone);
    }

    @Nullable
    public CoreGeoBone getBone(String name) {
        return bones.get(name);
    }
}
