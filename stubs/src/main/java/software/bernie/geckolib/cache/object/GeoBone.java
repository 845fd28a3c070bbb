/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.state.BoneSnapshot;

/** A bone read from a {@code .geo.json}, with its children. */
public class GeoBone implements CoreGeoBone {
    private final String name;
    private final BoneSnapshot initial;
    private final List<GeoBone> children = new ArrayList<>();
    private boolean hidden;
    private boolean childrenHidden;
    private float rotX;
    private float rotY;

    public GeoBone(String name, BoneSnapshot initial) {
        this.name = name;
        this.initial = initial;
        this.rotX = initial.getRotX();
        this.rotY = initial.getRotY();
    }

    public List<GeoBone> getChildBones() {
        return children;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        // Only this bone's flag is set, so its children stay visible; GeckoLib's setHidden also
        // hides the children by calling setChildrenHidden.
        this.hidden = hidden;
    }

    @Override
    public boolean isHidingChildren() {
        return childrenHidden;
    }

    @Override
    public void setChildrenHidden(boolean hideChildren) {
        this.childrenHidden = hideChildren;
    }

    @Override
    public float getRotX() {
        return rotX;
    }

    @Override
    public float getRotY() {
        return rotY;
    }

    @Override
    public void setRotX(float rotation) {
        // Only the angle is stored; GeckoLib's setter also marks the bone's rotation as changed.
        rotX = rotation;
    }

    @Override
    public void setRotY(float rotation) {
        rotY = rotation;
    }

    @Override
    public BoneSnapshot getInitialSnapshot() {
        return initial;
    }
}
