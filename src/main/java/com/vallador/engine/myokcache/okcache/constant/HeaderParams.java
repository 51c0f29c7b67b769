/*
 * Helpers that set or remove the request header that carries a cache strategy code.
 */
package com.vallador.engine.myokcache.okcache.constant;

import okhttp3.Request;

public class HeaderParams {

    public static final String CACHE_STRATEGY = "okcache_cacheStrategy";

    /**
     * An invalid code leaves the builder unchanged; removing the header first keeps a single value
     * when the strategy is set twice.
     */
    public static Request.Builder setCacheStrategy(Request.Builder builder, int cacheStrategy) {
        if (CacheStrategy.isValidStrategy(cacheStrategy)) {
            builder.removeHeader(CACHE_STRATEGY)
                    .addHeader(CACHE_STRATEGY, String.valueOf(cacheStrategy));
        }
        return builder;
    }

    public static Request.Builder stripHeader(Request.Builder builder) {
        return builder.removeHeader(CACHE_STRATEGY);
    }
}
