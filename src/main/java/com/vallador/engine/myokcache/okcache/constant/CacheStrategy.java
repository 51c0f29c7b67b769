/*
 * Integer codes for five cache strategies, plus a range check that guards writing a code into a
 * request header.
 */
package com.vallador.engine.myokcache.okcache.constant;

public class CacheStrategy {
    /**
     * 仅仅使用缓存
     */
    public static final int ONLY_CACHE = 1;
    /**
     * 仅仅使用网络数据
     */
    public static final int ONLY_NETWORK = 2;
    /**
     * 有缓存的话使用缓存，没有的话使用网络数据
     */
    public static final int CACHE_ELSE_NETWORK = 3;
    /**
     * 有网络数据的话直接使用，没有的话使用缓存
     */
    public static final int NETWORK_ELSE_CACHE = 4;
    /**
     * 设置最大过期时间，在这个时间内使用缓存，超出这个时间直接用网络数据
     */
    public static final int BY_STALE = 5;


    /**
     * Relies on the codes running without gaps from 1 to 5, so 0 or 6 return false.
     */
    public static boolean isValidStrategy(int cacheStrategy) {
        return cacheStrategy >= ONLY_CACHE && cacheStrategy <= BY_STALE;
    }
}
