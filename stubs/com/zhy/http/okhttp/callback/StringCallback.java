// Stand-in for okhttputils (com.zhy.http.okhttp), which no Maven registry serves. It does the
// real job on okhttp3: requests really go out through the OkHttpClient set with initClient (a
// plain client by default), and the callback is called on the main looper.
// Receives a request's answer as text.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Unlike okhttputils, it has no onBefore, onAfter or progress hooks.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
