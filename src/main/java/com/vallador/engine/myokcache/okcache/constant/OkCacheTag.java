/*
 * Two log tag constants used by the cache strategies' debug logging.
 */
package com.vallador.engine.myokcache.okcache.constant;

public class OkCacheTag {


    public static final String OK_CACHE_TEST = "ceshihuancun";


    public static final String OK_CACHE_TAG = "okhttp是否使用网络数据";
}
