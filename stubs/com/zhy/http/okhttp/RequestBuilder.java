// Stand-in for okhttputils (com.zhy.http.okhttp), which no Maven registry serves. It does the
// real job on okhttp3: requests really go out through the OkHttpClient set with initClient (a
// plain client by default), and the callback is called on the main looper.
// Collects the URL, params, headers and body of one request.
package com.zhy.http.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    enum Kind { GET, POST_FORM, POST_STRING }

    private static final MediaType PLAIN_TEXT = MediaType.parse("text/plain;charset=utf-8");

    private final Kind kind;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private MediaType mediaType;
    private String content;

    RequestBuilder(Kind kind) {
        this.kind = kind;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    Request toRequest() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        // Unlike okhttputils, which has separate GetBuilder, PostFormBuilder and PostStringBuilder
        // types, this stub uses one builder for all three kinds. Params are dropped for
        // POST_STRING, and mediaType and content are ignored for GET and POST_FORM.
        switch (kind) {
            case GET: {
                HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
                return builder.url(urlBuilder.build()).get().build();
            }
            case POST_FORM: {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
                return builder.url(url).post(form.build()).build();
            }
            default:
                return builder.url(url)
                        .post(RequestBody.create(mediaType == null ? PLAIN_TEXT : mediaType,
                                content == null ? "" : content))
                        .build();
        }
    }
}
