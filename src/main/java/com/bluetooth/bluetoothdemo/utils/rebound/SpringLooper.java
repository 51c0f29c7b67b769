/*
 * Abstract driver for a BaseSpringSystem's animation loop; subclasses implement start and stop,
 * and mSpringSystem stays null until setSpringSystem is called.
 */
package com.bluetooth.bluetoothdemo.utils.rebound;

public abstract class SpringLooper {
    protected BaseSpringSystem mSpringSystem;

    public void setSpringSystem(BaseSpringSystem springSystem) {
        mSpringSystem = springSystem;
    }

    public abstract void start();

    public abstract void stop();
}
