/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.core.keyframe.event;

/** A sound keyframe reached while an animation plays: its label. */
public class SoundKeyframeEvent<T> {
    private final SoundKeyframeData keyframeData;

    public SoundKeyframeEvent(SoundKeyframeData keyframeData) {
        this.keyframeData = keyframeData;
    }

    public SoundKeyframeData getKeyframeData() {
        return keyframeData;
    }

    /** A sound keyframe's time and label. */
    public record SoundKeyframeData(double startTick, String getSound) {
    }
}
