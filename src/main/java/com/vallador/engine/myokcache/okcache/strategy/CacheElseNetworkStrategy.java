/*
 * Tries the cache first and returns that response when it is successful. Otherwise it makes a
 * network request through the same chain and returns that response whatever its status.
 */
package com.vallador.engine.myokcache.okcache.strategy;

import android.util.Log;

import com.vallador.engine.myokcache.okcache.constant.OkCacheTag;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CacheElseNetworkStrategy implements IRequestStrategy {

    @Override
    public Response request(Interceptor.Chain chain) throws IOException {
        Response response = new OnlyCacheStrategy().request(chain);
        if (response.isSuccessful()) {
            Log.d(OkCacheTag.OK_CACHE_TAG, "缓存数据");
            return response;
        }
        Log.d(OkCacheTag.OK_CACHE_TAG, "网络数据");
        response = new OnlyNetworkStrategy().request(chain);
        return response;
    }
}
