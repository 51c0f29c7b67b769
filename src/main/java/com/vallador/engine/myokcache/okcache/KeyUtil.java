/*
 * Builds a request's cache key: the method and full URL, plus the body text when there is one,
 * hashed with Encrypt.md5.
 */
package com.vallador.engine.myokcache.okcache;

import com.squareup.picasso.Encrypt;

import java.io.IOException;

import okhttp3.Request;
import okio.Buffer;

/**
 * The cache key of a request: the MD5 of its method, address and body.
 */
public class KeyUtil {

    private KeyUtil() {
    }

    public static String getKey(Request request) {
        StringBuilder text = new StringBuilder(request.method()).append(' ').append(request.url());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            try {
                // The body is copied into a separate buffer, so the request keeps its body for the
                // real call.
                request.body().writeTo(buffer);
                text.append('\n').append(buffer.readUtf8());
            } catch (IOException e) {
                // An unreadable body leaves the key to the method and address.
            }
        }
        return Encrypt.md5(text.toString());
    }
}
