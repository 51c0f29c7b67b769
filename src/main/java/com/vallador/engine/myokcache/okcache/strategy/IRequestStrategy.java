/*
 * Common contract for a cache strategy that turns an interceptor chain into a response.
 */
package com.vallador.engine.myokcache.okcache.strategy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface IRequestStrategy {

    /**
     * 根据不同的缓存策略获取response
     *
     * @param chain 请求链
     */
    Response request(Interceptor.Chain chain) throws IOException;
}
