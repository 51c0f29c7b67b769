/*
 * Callbacks for a Spring's updates, coming to rest, activation and end-state changes; each
 * receives the spring concerned.
 */
package com.bluetooth.bluetoothdemo.utils.rebound;

public interface SpringListener {
    void onSpringUpdate(Spring spring);

    void onSpringAtRest(Spring spring);

    void onSpringActivate(Spring spring);

    void onSpringEndStateChange(Spring spring);
}
