/*
 * Sends app requests with OkHttp and hands each result to a LoadCallBack. Every request goes
 * through withHeaders, which first asks ConnectionManager to ensure its auth values and then
 * copies them into headers; the Baidu token request is the one exception. The private request
 * method reads the body on OkHttp's thread, turns it into the callback's type through parse, and
 * then posts the outcome to the main thread. Downloads instead stream to a file and call back on
 * OkHttp's thread. A loading bar, when one is given, is shown and dismissed through the
 * main-thread handler.
 */
package com.vallador.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vallador.engine.myokcache.okcache.interceptor.OkCacheInterceptor;
import com.vallador.net.ConnectionManager;
import com.melvetix.interfaces.ILoadingBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests that go past ConnectionManager: JSON APIs (form or JSON body, or GET with query
 * parameters) whose whole answer is read into the callback's bean, and file downloads. Requests
 * carry the same headers as ConnectionManager's (token, checkcode, userId, userName, version).
 */
public class OkHttpManager {

    /**
     * The media type of every JSON body sent here: UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily in getInstance. Because that method is synchronized, two threads cannot each
     * build a client.
     */
    private static OkHttpManager instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * Every call passes through OkCacheInterceptor. Per OkCache.isEnableCache, only requests that
     * carry the cache strategy header take part in caching.
     */
    private OkHttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new OkCacheInterceptor())
                .build();
    }

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /** Form POST. */
    public <T> void postRequest(String url, LoadCallBack<T> callBack, Map<String, ?> params, ILoadingBar loadingBar) {
        // formBody leaves out parameters whose value is null, and a null map gives an empty form.
        Request request = withHeaders(new Request.Builder().url(url).post(formBody(params))).build();
        request(request, callBack, loadingBar);
    }

    /** POST of a JSON body. */
    public <T> void postJson(String url, String json, LoadCallBack<T> callBack, ILoadingBar loadingBar) {
        Request request = withHeaders(new Request.Builder().url(url).post(RequestBody.create(JSON, json))).build();
        request(request, callBack, loadingBar);
    }

    /** POST to Baidu AI's token service: no app headers go to that host. */
    public <T> void postJsonGetBaiDuAiToken(String url, String json, LoadCallBack<T> callBack, ILoadingBar loadingBar) {
        // withHeaders is skipped on purpose, so the token and user headers never reach this host.
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        request(request, callBack, loadingBar);
    }

    /** GET with the parameters in the query. */
    public <T> void getRequest(Map<String, ?> params, String url, LoadCallBack<T> callBack, ILoadingBar loadingBar) {
        // getRequestNew builds exactly the same request, so the two methods behave the same.
        request(withHeaders(new Request.Builder().url(queryUrl(url, params)).get()).build(), callBack, loadingBar);
    }

    /** GET with the parameters in the query. */
    public <T> void getRequestNew(Map<String, ?> params, String url, LoadCallBack<T> callBack, ILoadingBar loadingBar) {
        request(withHeaders(new Request.Builder().url(queryUrl(url, params)).get()).build(), callBack, loadingBar);
    }

    /** GET on the calling thread; returns the body. */
    public String syncGetBody(Map<String, ?> params, String url) throws IOException {
        // The call blocks, so it must not run on the main thread, where Android rejects network
        // access. The status is not checked, so an error page's body is returned just like a good
        // one.
        Request request = withHeaders(new Request.Builder().url(queryUrl(url, params)).get()).build();
        // try-with-resources closes the response even when reading the body throws.
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        }
    }

    /** Form POST on the calling thread; returns the body. */
    public String syncPostFormBody(String url, Map<String, ?> params) throws IOException {
        Request request = withHeaders(new Request.Builder().url(url).post(formBody(params))).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        }
    }

    /**
     * Downloads a signed contract (an address with contractno=...) into the folder as
     * contractno.pdf; another address's file keeps the last part of its path as its name.
     */
    public void asynDownloadFile(Context context, String url, String dir, LoadCallBack<String> callBack, ILoadingBar loadingBar) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // Choosing the file name, for example: ".../sign?contractno=C12" saves as "C12.pdf", and
        // ".../files/a/report.docx?v=1" saves as "report.docx". An address that OkHttp cannot
        // parse uses everything after its last '/'.
        String contractNo = httpUrl == null ? null : httpUrl.queryParameter("contractno");
        String path = httpUrl == null ? url : httpUrl.encodedPath();
        String fileName = contractNo != null ? contractNo + ".pdf" : path.substring(path.lastIndexOf('/') + 1);
        asynDownloadFile(context, url, fileName, dir, callBack, loadingBar);
    }

    /**
     * Downloads into dir/fileName; onSuccess gets the file's path (on the download thread), with
     * the answer, whose status the caller may check.
     */
    public void asynDownloadFile(Context context, String url, final String fileName, final String dir,
                                 final LoadCallBack<String> callBack, final ILoadingBar loadingBar) {
        // Nothing here hops to the main thread: onFailure, onSuccess and onEror all run on
        // OkHttp's thread, so callers must post any UI work themselves.
        showLoading(loadingBar);
        Request request = withHeaders(new Request.Builder().url(url).get()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading(loadingBar);
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                dismissLoading(loadingBar);
                // An error status or a missing body still comes through onSuccess, with a null
                // path. The caller tells this case apart by the null path or by response.code().
                if (!response.isSuccessful() || response.body() == null) {
                    callBack.onSuccess(call, response, null);
                    // Closing the response here releases the connection, because no stream was
                    // opened on this path.
                    response.close();
                    return;
                }
                // mkdirs makes any missing parent folders and does nothing when the folder already
                // exists.
                File folder = new File(dir);
                folder.mkdirs();
                File file = new File(folder, fileName);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies 8 KB at a time until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A failure while writing or reading reports the status the server sent, for
                    // example onEror(call, 200, e) when the disk fills up.
                    callBack.onEror(call, response.code(), e);
                    return;
                }
                callBack.onSuccess(call, response, file.getAbsolutePath());
            }
        });
    }

    /**
     * The callback always runs on the main thread, so it may touch views directly.
     */
    private <T> void request(Request request, final LoadCallBack<T> callBack, final ILoadingBar loadingBar) {
        showLoading(loadingBar);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // A failure to connect has no status. The default LoadCallBack.onFailure turns it
                // into onEror with status 0.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(loadingBar);
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // The code is captured before the response is closed so the main-thread Runnable
                // can use it.
                final int code = response.code();
                String body = null;
                Exception error = null;
                try {
                    // string() blocks, so it runs here on the background thread. A missing body
                    // reads as "", so the code below never meets a null body.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    // The response is closed in every case. Only its code and headers are used
                    // after this point.
                    response.close();
                }
                T result = null;
                // The body of a non-2xx answer is read but never parsed, so an error page cannot
                // fail Gson.
                if (error == null && response.isSuccessful()) {
                    try {
                        result = parse(body, callBack);
                    } catch (RuntimeException e) {
                        // Gson signals malformed JSON with a RuntimeException. For example, an
                        // HTML page with status 200 read into a bean ends in onEror(call, 200, e).
                        error = e;
                    }
                }
                final T parsed = result;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(loadingBar);
                        if (failure != null) {
                            callBack.onEror(call, code, failure);
                        } else if (!response.isSuccessful()) {
                            // For example, a 404 becomes onEror(call, 404, IOException("HTTP
                            // 404")).
                            callBack.onEror(call, code, new IOException("HTTP " + code));
                        } else {
                            // parsed may be null. Gson returns null for an empty body, so a 200
                            // with no content reaches onSuccess with t == null.
                            callBack.onSuccess(call, response, parsed);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String body, LoadCallBack<T> callBack) {
        // mType is String.class when the callback asked for text or had no readable type argument,
        // and in that case the body is passed on unparsed.
        if (callBack.mType == String.class) {
            return (T) body;
        }
        return gson.fromJson(body, callBack.mType);
    }

    private Request.Builder withHeaders(Request.Builder builder) {
        ConnectionManager manager = ConnectionManager.getInstance();
        // Called before the getters so that the values read on the next lines are the ones it has
        // made sure of.
        manager.ensureAuthHeaders();
        // header() replaces any header of the same name that the builder already had, and a
        // missing value is sent as an empty header instead of failing.
        return builder.header("token", nonNull(manager.getToken()))
                .header("checkcode", nonNull(manager.getCheckcode()))
                .header("userId", nonNull(manager.getUserid()))
                .header("userName", nonNull(manager.getUserName()))
                .header("version", AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION)
                .header("client_platform", "Android");
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static RequestBody formBody(Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    // String.valueOf turns numbers and booleans into their text. For example, 3
                    // becomes "3".
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return form.build();
    }

    private static HttpUrl queryUrl(String url, Map<String, ?> params) {
        // HttpUrl.parse returns null for an address that is not http or https, so such an address
        // fails here with a NullPointerException.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    private void showLoading(final ILoadingBar loadingBar) {
        if (loadingBar == null) {
            return;
        }
        // Both show and dismiss are posted to the same main-thread handler, which runs posts in
        // order. A show posted at the start of a request therefore always runs before that
        // request's dismiss.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingBar.showLoadBar();
            }
        });
    }

    private void dismissLoading(final ILoadingBar loadingBar) {
        if (loadingBar == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingBar.dismiss();
            }
        });
    }
}
