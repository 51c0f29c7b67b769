/*
 * Makes a SpringLooper that ticks a spring system once per display frame. start posts a
 * Choreographer callback, and each frame passes the milliseconds since the last frame to the
 * system's loop, then reposts itself while still started. stop clears the flag and removes the
 * callback.
 */
package com.bluetooth.bluetoothdemo.utils.rebound;

import android.os.SystemClock;
import android.view.Choreographer;

/**
 * Builds the looper that drives a spring system on the Android frame clock (Choreographer).
 */
public class AndroidSpringLooperFactory {

    public static SpringLooper createSpringLooper() {
        return new ChoreographerLooper();
    }

    private static class ChoreographerLooper extends SpringLooper {
        private boolean started;
        private long lastTime;
        private final Choreographer.FrameCallback frame = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // Skips a frame that was already queued before stop, or one that arrives before a
                // system is bound.
                if (!started || mSpringSystem == null) {
                    return;
                }
                long now = SystemClock.uptimeMillis();
                // Uses uptimeMillis rather than frameTimeNanos, so frames at 1000 and 1016 ms pass
                // 16.
                mSpringSystem.loop(now - lastTime);
                lastTime = now;
                // loop may call stop, which clears started, so the callback is reposted only while
                // springs still move.
                if (started) {
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        };

        @Override
        public void start() {
            if (started) {
                return;
            }
            started = true;
            // Resets the base time so the first frame doesn't get the whole idle gap.
            lastTime = SystemClock.uptimeMillis();
            // Removing the callback first keeps it queued at most once.
            Choreographer.getInstance().removeFrameCallback(frame);
            Choreographer.getInstance().postFrameCallback(frame);
        }

        @Override
        public void stop() {
            started = false;
            Choreographer.getInstance().removeFrameCallback(frame);
        }
    }
}
