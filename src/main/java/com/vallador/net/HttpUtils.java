package com.vallador.net;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.impl.client.HttpClients;

import java.io.IOException;
import java.util.Map;

/**
 * Plain HTTP calls through Apache HttpClient to host + path, with the given headers and query
 * parameters.
 */
public class HttpUtils {

    /**
     * Sends a request of the given method (normally "GET") to host + path, the querys added as
     * URL-encoded query parameters and the headers as request headers; returns the response.
     */
    public static HttpResponse doGet(String host, String path, String method,
                                     Map<String, String> headers, Map<String, String> querys) throws IOException {
        String url = host.endsWith("/") && path.startsWith("/") ? host + path.substring(1) : host + path;
        RequestBuilder builder = RequestBuilder.create(method).setUri(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        if (querys != null) {
            for (Map.Entry<String, String> e : querys.entrySet()) {
                builder.addParameter(e.getKey(), e.getValue());
            }
        }
        HttpRequestBase request = (HttpRequestBase) builder.build();
        return HttpClients.createDefault().execute(request);
    }
}
