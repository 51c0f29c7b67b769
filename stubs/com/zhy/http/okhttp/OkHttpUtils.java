// Stand-in for okhttputils (com.zhy.http.okhttp), which no Maven registry serves. It does the
// real job on okhttp3: requests really go out through the OkHttpClient set with initClient (a
// plain client by default), and the callback is called on the main looper.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    static OkHttpClient client() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    /** A GET; added params go into the URL's query. */
    public static RequestBuilder get() {
        return new RequestBuilder(RequestBuilder.Kind.GET);
    }

    /** A POST of a form made of the added params. */
    public static RequestBuilder post() {
        return new RequestBuilder(RequestBuilder.Kind.POST_FORM);
    }

    /** A POST of the given content with the given media type. */
    public static RequestBuilder postString() {
        return new RequestBuilder(RequestBuilder.Kind.POST_STRING);
    }
}
