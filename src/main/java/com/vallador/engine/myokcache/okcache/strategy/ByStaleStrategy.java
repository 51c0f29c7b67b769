/*
 * Serves the cached response while it is younger than a maximum age, and otherwise fetches from
 * the network.
 */
package com.vallador.engine.myokcache.okcache.strategy;

import android.util.Log;

import com.vallador.engine.myokcache.okcache.OkCache;
import com.vallador.engine.myokcache.okcache.constant.OkCacheTag;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ByStaleStrategy implements IRequestStrategy {

    @Override
    public Response request(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        String maxStaleString = request.url().queryParameter("okcache_maxStale");
        long maxStale;
        try {
            // A missing or non-numeric okcache_maxStale query parameter makes Long.valueOf throw,
            // so the OkCache default is used instead.
            maxStale = Long.valueOf(maxStaleString);
        } catch (Exception e) {
            maxStale = OkCache.getMaxStale();
        }
        response = new OnlyCacheStrategy().request(chain);
        if (response.isSuccessful()) {
            long cacheTime = OkCache.getCacheTime(OkCache.getKey(OkCache.stripSelfParams(request)));
            Log.d(OkCacheTag.OK_CACHE_TEST, "getrequest" + request + "");
            Log.d(OkCacheTag.OK_CACHE_TEST, "getkey" + OkCache.getKey(request) + "");
            // Age is in milliseconds. For example, with the entry cached at 1000, the time now
            // 4000 and maxStale 5000, the age is 3000 ≤ 5000, so the cached response is returned.
            // A failed or too-old cache lookup falls through to the network.
            if (System.currentTimeMillis() - cacheTime <= maxStale) {
                Log.d(OkCacheTag.OK_CACHE_TAG, "缓存数据");
                return response;
            }
        }
        Log.d(OkCacheTag.OK_CACHE_TAG, "网络数据");
        return new OnlyNetworkStrategy().request(chain);
    }
}
