/*
 * Simulates a spring with fixed tension and friction by explicit Euler steps. setEndValue and
 * setCurrentValue both hand the spring to its system through activateSpring, and the system then
 * calls advance each frame. advance fires onSpringActivate on the first frame after rest,
 * integrates, and fires onSpringUpdate. On reaching rest it snaps to the end value and fires
 * onSpringAtRest. wasAtRest carries the rest state from one frame to the next.
 */
package com.bluetooth.bluetoothdemo.utils.rebound;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A damped spring pulling its value towards the end value. setEndValue starts it moving (its
 * system then advances it each frame); setCurrentValue jumps there and leaves it at rest.
 */
public class Spring {
    /**
     * Shared by all systems, so ids stay distinct even across systems.
     */
    private static int nextId;

    /** Pull per unit of distance, and damping per unit of speed. */
    private static final double TENSION = 230.2;
    private static final double FRICTION = 22.0;
    /**
     * Both the distance to the end and the speed must be at or under this for isAtRest.
     */
    private static final double REST_THRESHOLD = 0.005;
    /** Integration step in seconds; longer frames are split into steps of this size. */
    private static final double STEP = 0.001;

    private final BaseSpringSystem springSystem;
    private final String id;
    private final CopyOnWriteArraySet<SpringListener> listeners = new CopyOnWriteArraySet<>();
    private double currentValue;
    private double endValue;
    /**
     * Units per second, since advance works in seconds.
     */
    private double velocity;
    /**
     * The rest state seen at the end of the last advance; it lets advance tell a fresh start from
     * a spring that stayed still.
     */
    private boolean wasAtRest = true;

    Spring(BaseSpringSystem springSystem) {
        this.springSystem = springSystem;
        this.id = "spring:" + nextId++;
    }

    public String getId() {
        return id;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public double getEndValue() {
        return endValue;
    }

    public double getVelocity() {
        return velocity;
    }

    public Spring setCurrentValue(double value) {
        currentValue = value;
        endValue = value;
        velocity = 0;
        // The spring is at rest, yet it is still activated. If it was moving, the next advance
        // fires onSpringAtRest. If it was already resting, advance returns false at once, and
        // either way the system drops it.
        springSystem.activateSpring(id);
        for (SpringListener listener : listeners) {
            listener.onSpringUpdate(this);
        }
        return this;
    }

    public Spring setEndValue(double value) {
        // Skips only when nothing would change; a moving spring given the same target still fires
        // onSpringEndStateChange.
        if (endValue == value && isAtRest()) {
            return this;
        }
        endValue = value;
        springSystem.activateSpring(id);
        for (SpringListener listener : listeners) {
            listener.onSpringEndStateChange(this);
        }
        return this;
    }

    public boolean isAtRest() {
        return Math.abs(velocity) <= REST_THRESHOLD && Math.abs(endValue - currentValue) <= REST_THRESHOLD;
    }

    public Spring addListener(SpringListener listener) {
        listeners.add(listener);
        return this;
    }

    public Spring removeListener(SpringListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * Moves the spring on by the given time in seconds and tells the listeners; true while it is
     * still moving.
     */
    boolean advance(double seconds) {
        boolean atRest = isAtRest();
        if (atRest && wasAtRest) {
            return false;
        }
        if (wasAtRest) {
            wasAtRest = false;
            for (SpringListener listener : listeners) {
                listener.onSpringActivate(this);
            }
        }
        // Splits the frame into 1 ms steps, so a 0.016 s frame runs about 16 steps. It stops early
        // once at rest, and the last step may run past the frame by under 1 ms.
        for (double t = 0; t < seconds && !isAtRest(); t += STEP) {
            // Pull minus damping. At 1 away and standing still this gives 230.2, which raises
            // velocity by 0.2302 and the value by about 0.00023 in one step.
            double acceleration = TENSION * (endValue - currentValue) - FRICTION * velocity;
            velocity += acceleration * STEP;
            currentValue += velocity * STEP;
        }
        if (isAtRest()) {
            // Snaps so listeners see the exact end value rather than one within the threshold.
            currentValue = endValue;
            velocity = 0;
        }
        for (SpringListener listener : listeners) {
            listener.onSpringUpdate(this);
        }
        if (isAtRest()) {
            wasAtRest = true;
            for (SpringListener listener : listeners) {
                listener.onSpringAtRest(this);
            }
            // False tells the system to drop the spring from its active set.
            return false;
        }
        return true;
    }
}
