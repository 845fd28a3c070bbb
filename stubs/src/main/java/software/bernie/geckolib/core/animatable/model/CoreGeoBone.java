/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.core.animatable.model;

import software.bernie.geckolib.core.state.BoneSnapshot;

/** A bone of a model: shown or hidden, rotated. */
public interface CoreGeoBone {
    String getName();

    boolean isHidden();

    void setHidden(boolean hidden);

    boolean isHidingChildren();

    void setChildrenHidden(boolean hideChildren);

    float getRotX();

    float getRotY();

    void setRotX(float rotation);

    void setRotY(float rotation);

    BoneSnapshot getInitialSnapshot();
}
