/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Plays one animation at a time for an animatable. Each frame {@link #process} asks the handler
 * which animation to play (a triggered one takes precedence until it has finished), advances
 * through its stages by time, and reports the sound keyframes passed since the last frame.
 * Animation lengths and sound keyframes come from the loaded {@code .animation.json} files
 * ({@link #ANIMATIONS}); an animation nobody loaded has no length.
 */
public class AnimationController<T> {
    /** Loaded animations by name: length in ticks and sound keyframes. */
    public static final Map<String, LoadedAnimation> ANIMATIONS = new ConcurrentHashMap<>();

    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    @Nullable
    private SoundKeyframeHandler<T> soundKeyframeHandler;
    @Nullable
    private RawAnimation currentAnimation;
    @Nullable
    private RawAnimation triggeredAnimation;
    private double startTick = -1;
    private double lastTick;
    private boolean stopped = true;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.stateHandler = handler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> handler) {
        this.soundKeyframeHandler = handler;
        return this;
    }

    /** The handler is asked every frame, while a triggered animation plays too. */
    public AnimationController<T> receiveTriggeredAnimations() {
        return this;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) return false;
        triggeredAnimation = animation;
        currentAnimation = null;
        startTick = -1;
        stopped = false;
        return true;
    }

    public boolean isPlayingTriggeredAnimation() {
        return triggeredAnimation != null && !stopped;
    }

    /** Starts the animation unless it is already the one playing. */
    public void setAnimation(RawAnimation animation) {
        if (animation != currentAnimation) {
            currentAnimation = animation;
            startTick = -1;
        }
    }

    /** The name of the stage playing at the tick, or null once a non-looping animation has ended. */
    @Nullable
    public String currentStage(double tick) {
        if (currentAnimation == null || startTick < 0) return null;
        double elapsed = tick - startTick;
        for (RawAnimation.Stage stage : currentAnimation.getAnimationStages()) {
            if (stage.loopType() != RawAnimation.LoopType.PLAY_ONCE) return stage.animationName();
            double length = lengthOf(stage.animationName());
            if (elapsed < length) return stage.animationName();
            elapsed -= length;
        }
        return null;
    }

    private static double lengthOf(String animation) {
        LoadedAnimation loaded = ANIMATIONS.get(animation);
        return loaded == null ? 0.0 : loaded.lengthTicks();
    }

    /** One frame at the given tick: asks the handler, moves the animation on, fires sound keyframes. */
    public void process(AnimationState<T> state, double tick) {
        state.withController(this);
        if (triggeredAnimation != null) {
            setAnimation(triggeredAnimation);
            if (startTick < 0) startTick = tick;
            if (currentStage(tick) == null) {
                triggeredAnimation = null;
                currentAnimation = null;
                startTick = -1;
            }
        }
        stopped = stateHandler.handle(state) == PlayState.STOP;
        if (stopped || currentAnimation == null) return;
        if (startTick < 0) {
            startTick = tick;
            lastTick = tick;
        }
        fireSoundKeyframes(tick);
        lastTick = tick;
    }

    private void fireSoundKeyframes(double tick) {
        if (soundKeyframeHandler == null) return;
        String stage = currentStage(tick);
        LoadedAnimation loaded = stage == null ? null : ANIMATIONS.get(stage);
        if (loaded == null || loaded.lengthTicks() <= 0) return;
        double from = (lastTick - startTick) % loaded.lengthTicks(), to = (tick - startTick) % loaded.lengthTicks();
        for (SoundKeyframeEvent.SoundKeyframeData key : loaded.soundKeyframes()) {
            boolean passed = from <= to ? key.startTick() > from && key.startTick() <= to
                    : key.startTick() > from || key.startTick() <= to;
            if (passed || tick == startTick && key.startTick() == 0) {
                soundKeyframeHandler.handle(new SoundKeyframeEvent<>(key));
            }
        }
    }

    /** An animation's length and sound keyframes, as its file gives them. */
    public record LoadedAnimation(double lengthTicks, List<SoundKeyframeEvent.SoundKeyframeData> soundKeyframes) {
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A> {
        PlayState handle(AnimationState<A> state);
    }

    @FunctionalInterface
    public interface SoundKeyframeHandler<A> {
        void handle(SoundKeyframeEvent<A> event);
    }
}
