/*
 * Answers a cache-only request without reaching the network. It returns the stored body with
 * status 200, or a 504 with an empty body when the key has no entry.
 */
package com.vallador.engine.myokcache.okcache.strategy;

import com.vallador.engine.myokcache.okcache.OkCache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answers from the cache only: the cached body with 200, or 504 when there is none.
 */
public class OnlyCacheStrategy implements IRequestStrategy {

    @Override
    public Response request(Interceptor.Chain chain) throws IOException {
        // Stripping before keying makes the key match the one OnlyNetworkStrategy used to store
        // the same request.
        Request request = OkCache.stripSelfParams(chain.request());
        String key = OkCache.getKey(request);
        byte[] body = OkCache.getBody(key);
        Response.Builder builder = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1);
        if (body == null) {
            // Through OkHttpManager.request, this 504 reaches the callback as onEror(call, 504,
            // IOException("HTTP 504")).
            return builder.code(504).message("no cached response")
                    .body(ResponseBody.create(null, new byte[0])).build();
        }
        String type = OkCache.getContentType(key);
        // The entry's age is not checked here, so a body of any age is served. A stored type of ""
        // yields a body with no media type.
        return builder.code(200).message("OK")
                .body(ResponseBody.create(type == null || type.isEmpty() ? null : MediaType.parse(type), body)).build();
    }
}
