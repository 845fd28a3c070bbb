/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A queue of animations by name, each played once, looped, or played and held on its last frame. */
public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animation) {
        stages.add(new Stage(animation, LoopType.PLAY_ONCE));
        return this;
    }

    public RawAnimation thenLoop(String animation) {
        stages.add(new Stage(animation, LoopType.LOOP));
        return this;
    }

    public RawAnimation thenPlayAndHold(String animation) {
        stages.add(new Stage(animation, LoopType.HOLD_ON_LAST_FRAME));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return Collections.unmodifiableList(stages);
    }

    /** One queued animation. */
    public record Stage(String animationName, LoopType loopType) {
    }

    /** How an animation ends. */
    public enum LoopType { PLAY_ONCE, LOOP, HOLD_ON_LAST_FRAME }

    @Override
    public String toString() {
        return stages.toString();
    }
}
