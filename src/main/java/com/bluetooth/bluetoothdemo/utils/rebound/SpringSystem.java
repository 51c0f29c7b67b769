/*
 * SpringSystem built on an Android looper; the private constructor makes create the only way to
 * get one.
 */
package com.bluetooth.bluetoothdemo.utils.rebound;

public class SpringSystem extends BaseSpringSystem {
    public static SpringSystem create() {
        return new SpringSystem(AndroidSpringLooperFactory.createSpringLooper());
    }

    private SpringSystem(SpringLooper springLooper) {
        super(springLooper);
    }
}
