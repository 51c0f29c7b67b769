package com.vallador.engine.myokcache.okcache;

import okhttp3.Request;

/**
 * Supplies the key under which a response is stored and looked up in the cache.
 */
public interface KeyGenerator {

    /**
     * 生成缓存的key
     *
     * @param request 请求
     */
    String generateKey(Request request);
}
