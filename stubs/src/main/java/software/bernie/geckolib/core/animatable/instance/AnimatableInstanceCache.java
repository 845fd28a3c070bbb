/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.core.animatable.instance;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

/** An animatable's managers, one per instance id, made (with their controllers) on first use. */
public class AnimatableInstanceCache {
    private final GeoAnimatable animatable;
    private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();
    private final Deque<String[]> sentTriggers = new ArrayDeque<>();

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /** Remembers a trigger made on the server, for the client copy to play (the last 32 are kept). */
    public void sendTrigger(String controller, String animation) {
        if (sentTriggers.size() >= 32) sentTriggers.removeFirst();
        sentTriggers.addLast(new String[] {controller, animation});
    }

    /** The triggers made since the last call, oldest first. */
    public List<String[]> takeSentTriggers() {
        List<String[]> taken = new ArrayList<>(sentTriggers);
        sentTriggers.clear();
        return taken;
    }

    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long id) {
        return (AnimatableManager<T>) managers.computeIfAbsent(id, i -> new AnimatableManager<>(animatable));
    }
}
