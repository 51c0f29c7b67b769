/*
 * Sends the stripped request to the network and stores each successful answer under that request's
 * key, so that a later cache-only request for the same call finds the body.
 */
package com.vallador.engine.myokcache.okcache.strategy;

import com.vallador.engine.myokcache.okcache.OkCache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asks the network; a successful answer is also stored in the cache.
 */
public class OnlyNetworkStrategy implements IRequestStrategy {

    @Override
    public Response request(Interceptor.Chain chain) throws IOException {
        Request request = OkCache.stripSelfParams(chain.request());
        Response response = chain.proceed(request);
        // Failed answers are returned untouched and never overwrite a cached body.
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        MediaType type = response.body().contentType();
        // bytes() reads the whole body and closes it, so a fresh body built from the same bytes
        // has to be attached before the response is returned.
        byte[] body = response.body().bytes();
        // The key comes from the stripped request, the same one that was sent.
        OkCache.put(OkCache.getKey(request), body, type == null ? null : type.toString());
        return response.newBuilder().body(ResponseBody.create(type, body)).build();
    }
}
