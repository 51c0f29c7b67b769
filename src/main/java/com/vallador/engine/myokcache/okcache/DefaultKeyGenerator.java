/*
 * Default KeyGenerator that hands cache-key creation for a request to KeyUtil.getKey.
 */
package com.vallador.engine.myokcache.okcache;

import okhttp3.Request;

public class DefaultKeyGenerator implements KeyGenerator {

    @Override
    public String generateKey(Request request) {
        return KeyUtil.getKey(request);
    }
}
