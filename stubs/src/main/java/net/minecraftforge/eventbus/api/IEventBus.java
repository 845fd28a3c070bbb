/* Stand-in for Minecraft Forge 1.20.1 (stubs/): a plain replacement of the host, not Forge code. */
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * An event bus. {@link #register} takes a class (its static {@link SubscribeEvent} methods) or an
 * object (its instance ones); {@link #post} calls every listener whose parameter type the event is,
 * by priority, skipping canceled events for listeners that do not receive them.
 */
public interface IEventBus {

    void register(Object target);

    /** Returns true when the event was canceled. */
    boolean post(Event event);

    static IEventBus create() {
        return new Bus();
    }

    final class Bus implements IEventBus {
        private record Listener(Object owner, Method method, SubscribeEvent info) {}

        private final List<Listener> listeners = new ArrayList<>();

        @Override
        public synchronized void register(Object target) {
            boolean isClass = target instanceof Class<?>;
            Class<?> type = isClass ? (Class<?>) target : target.getClass();
            for (Method m : type.getDeclaredMethods()) {
                SubscribeEvent info = m.getAnnotation(SubscribeEvent.class);
                if (info == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("Listener " + m + " must take exactly one Event");
                m.setAccessible(true);
                listeners.add(new Listener(isClass ? null : target, m, info));
            }
            listeners.sort(Comparator.comparing(l -> l.info().priority()));
        }

        @Override
        public boolean post(Event event) {
            List<Listener> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(listeners);
            }
            for (Listener l : snapshot) {
                if (!l.method().getParameterTypes()[0].isInstance(event)) continue;
                if (event.isCanceled() && !l.info().receiveCanceled()) continue;
                try {
                    l.method().invoke(l.owner(), event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException r) throw r;
                    if (cause instanceof Error err) throw err;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return event.isCanceled();
        }
    }
}
