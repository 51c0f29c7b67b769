/*
 * Wraps one cached thread pool behind a lazily created singleton, so all callers share its
 * threads.
 */
package com.melvetix.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool that runs network requests and other background work of the app.
 */
public class DefaultThreadPool {

    private static DefaultThreadPool instance;

    /**
     * A cached pool starts threads on demand and reuses idle ones, with no fixed limit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private DefaultThreadPool() {
    }

    public static synchronized DefaultThreadPool getInstance() {
        if (instance == null) {
            instance = new DefaultThreadPool();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
