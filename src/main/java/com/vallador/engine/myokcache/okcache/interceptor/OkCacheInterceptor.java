/*
 * OkHttp interceptor that reads a strategy code from the request's cache header and hands the
 * chain to the matching strategy object. Requests for which OkCache reports caching disabled skip
 * every strategy and proceed after OkCache.stripSelfParams. A missing header means
 * cache-else-network. A new strategy instance is created for each request, so no state is shared
 * between calls.
 */
package com.vallador.engine.myokcache.okcache.interceptor;

import com.vallador.engine.myokcache.okcache.OkCache;
import com.vallador.engine.myokcache.okcache.constant.CacheStrategy;
import com.vallador.engine.myokcache.okcache.constant.HeaderParams;
import com.vallador.engine.myokcache.okcache.strategy.ByStaleStrategy;
import com.vallador.engine.myokcache.okcache.strategy.CacheElseNetworkStrategy;
import com.vallador.engine.myokcache.okcache.strategy.NetworkElseCacheStrategy;
import com.vallador.engine.myokcache.okcache.strategy.OnlyCacheStrategy;
import com.vallador.engine.myokcache.okcache.strategy.OnlyNetworkStrategy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        if (!OkCache.isEnableCache(originRequest)) {
            return chain.proceed(OkCache.stripSelfParams(originRequest));
        }
        String strategyHeader = originRequest.header(HeaderParams.CACHE_STRATEGY);
        // A non-numeric header makes Integer.valueOf throw NumberFormatException out of intercept;
        // HeaderParams.setCacheStrategy writes only codes 1 to 5.
        int cacheStrategy = strategyHeader != null ? Integer.valueOf(strategyHeader) : CacheStrategy.CACHE_ELSE_NETWORK;
        switch (cacheStrategy) {
            case CacheStrategy.ONLY_CACHE:
                return new OnlyCacheStrategy().request(chain);
            case CacheStrategy.ONLY_NETWORK:
                return new OnlyNetworkStrategy().request(chain);
            case CacheStrategy.CACHE_ELSE_NETWORK:
                return new CacheElseNetworkStrategy().request(chain);
            case CacheStrategy.NETWORK_ELSE_CACHE:
                return new NetworkElseCacheStrategy().request(chain);
            case CacheStrategy.BY_STALE:
                return new ByStaleStrategy().request(chain);
        }
        // Reached only for numeric codes outside 1 to 5, which proceed with the original request,
        // header included.
        return chain.proceed(originRequest);
    }
}
