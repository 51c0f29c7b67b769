/*
 * Goes to the network first and consults the cache only when the network response is unsuccessful.
 */
package com.vallador.engine.myokcache.okcache.strategy;

import android.util.Log;

import com.vallador.engine.myokcache.okcache.constant.OkCacheTag;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkElseCacheStrategy implements IRequestStrategy {

    @Override
    public Response request(Interceptor.Chain chain) throws IOException {
        Response response = new OnlyNetworkStrategy().request(chain);
        if (!response.isSuccessful()) {
            Response cacheResponse = new OnlyCacheStrategy().request(chain);
            if (cacheResponse.isSuccessful()) {
                Log.d(OkCacheTag.OK_CACHE_TAG, "缓存数据");
                return cacheResponse;
            }
        }
        Log.d(OkCacheTag.OK_CACHE_TAG, "网络存数据");
        // When the cache also fails, the unsuccessful network response is returned rather than the
        // cache miss.
        return response;
    }
}
