// Stand-in for okhttputils (com.zhy.http.okhttp), which no Maven registry serves. It does the
// real job on okhttp3: requests really go out through the OkHttpClient set with initClient (a
// plain client by default), and the callback is called on the main looper.
// One built request. execute() sends it asynchronously; a 2xx answer goes to onResponse with the
// body as text, anything else (a bad URL, a network failure, another status) to onError.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {
    /**
     * Every callback gets id 0 in this stub, whereas okhttputils passes back the id given to the
     * request builder.
     */
    private static final int ID = 0;

    private final RequestBuilder builder;

    RequestCall(RequestBuilder builder) {
        this.builder = builder;
    }

    /**
     * Unlike okhttputils, no onBefore or onAfter call wraps the request, and a null callback is
     * not swapped for a default one.
     */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Call call;
        try {
            call = OkHttpUtils.client().newCall(builder.toRequest());
        } catch (final RuntimeException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, ID);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(c, e, ID);
                    }
                });
            }

            @Override
            public void onResponse(final Call c, Response response) {
                final String body;
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                try {
                    ResponseBody responseBody = response.body();
                    body = responseBody == null ? "" : responseBody.string();
                } catch (final IOException e) {
                    onFailure(c, e);
                    return;
                } finally {
                    response.close();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onResponse(body, ID);
                        } else {
                            callback.onError(c, new IOException("HTTP " + code), ID);
                        }
                    }
                });
            }
        });
    }
}
