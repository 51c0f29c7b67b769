/*
 * Shared registry of IContractSubmit callbacks keyed by tag objects, reached through a lazily
 * created singleton.
 */
package com.vallador.activity.personal;

import java.util.WeakHashMap;

/**
 * 建立回调管理器 管理所有的回调函数
 */
public class CallbackManager {
    /**
     * Weak keys drop an entry once its tag is otherwise unreferenced; reusing a tag replaces the
     * callback.
     */
    private static final WeakHashMap<Object, IContractSubmit> CALLBACKS = new WeakHashMap<>();

    private static class Holder {
        private static final CallbackManager INSTANCE = new CallbackManager();
    }

    public static CallbackManager getInstance() {
        return Holder.INSTANCE;
    }

    public CallbackManager addCallback(final Object tag, final IContractSubmit callback) {
        CALLBACKS.put(tag, callback);
        return this;
    }

    public IContractSubmit getCallback(final Object tag) {
        return CALLBACKS.get(tag);
    }
}
