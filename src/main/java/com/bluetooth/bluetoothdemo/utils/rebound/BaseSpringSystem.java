/*
 * Owns springs by id and drives the moving ones. Setting a spring's value calls activateSpring,
 * which adds the spring to the active set and starts the looper when the system was idle. The
 * looper then calls loop every frame until every spring reports rest; at that point the system
 * goes idle and stops the looper. Listeners run before and after each frame's integration.
 */
package com.bluetooth.bluetoothdemo.utils.rebound;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps its springs and, while any of them moves, has its looper call loop each frame.
 */
public class BaseSpringSystem {
    /**
     * Springs are never removed from this map, so each one stays reachable for the system's life.
     */
    private final Map<String, Spring> springs = new HashMap<>();
    /**
     * Keeps activation order and ignores a spring that is activated twice.
     */
    private final Set<Spring> activeSprings = new LinkedHashSet<>();
    private final CopyOnWriteArraySet<SpringSystemListener> listeners = new CopyOnWriteArraySet<>();
    private final SpringLooper springLooper;
    private boolean idle = true;

    public BaseSpringSystem(SpringLooper springLooper) {
        this.springLooper = springLooper;
        // Binds the looper back to this system so its frames can call loop.
        springLooper.setSpringSystem(this);
    }

    public Spring createSpring() {
        Spring spring = new Spring(this);
        springs.put(spring.getId(), spring);
        return spring;
    }

    public boolean getIsIdle() {
        return idle;
    }

    public void addListener(SpringSystemListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SpringSystemListener listener) {
        listeners.remove(listener);
    }

    /** Marks the spring as moving and starts the looper if the system was idle. */
    void activateSpring(String springId) {
        Spring spring = springs.get(springId);
        if (spring == null) {
            return;
        }
        activeSprings.add(spring);
        if (idle) {
            idle = false;
            springLooper.start();
        }
    }

    /**
     * One frame: advances every moving spring by the elapsed time; when none moves any more the
     * system goes idle and the looper stops.
     */
    public void loop(double elapsedMillis) {
        for (SpringSystemListener listener : listeners) {
            listener.onBeforeIntegrate(this);
        }
        // Walks a copy because listeners fired inside advance may activate springs, which would
        // change the set mid-walk.
        for (Spring spring : new LinkedHashSet<>(activeSprings)) {
            // Converts milliseconds to seconds, so 16 ms becomes 0.016.
            if (!spring.advance(elapsedMillis / 1000.0)) {
                activeSprings.remove(spring);
            }
        }
        if (activeSprings.isEmpty()) {
            idle = true;
        }
        for (SpringSystemListener listener : listeners) {
            listener.onAfterIntegrate(this);
        }
        // Checked after the after-integrate listeners, since one of them may activate a spring and
        // clear idle, which keeps the looper running.
        if (idle) {
            springLooper.stop();
        }
    }
}
