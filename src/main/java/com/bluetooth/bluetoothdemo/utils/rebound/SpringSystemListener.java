/*
 * Callbacks named for before and after integration; each receives the BaseSpringSystem concerned.
 */
package com.bluetooth.bluetoothdemo.utils.rebound;

public interface SpringSystemListener {
    void onBeforeIntegrate(BaseSpringSystem springSystem);

    void onAfterIntegrate(BaseSpringSystem springSystem);
}
