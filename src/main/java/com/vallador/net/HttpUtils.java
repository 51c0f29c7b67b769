/*
 * Builds one request per call from a host, path, method name, headers and query map, then runs it
 * on a fresh HttpClient whose connections come from the SOCKETS registry. Plain http uses the
 * stock plain socket factory. For https, the client gets a platform SSL socket that has already
 * been handshaken and had its host name checked. The HttpResponse goes back to the caller unread.
 */
package com.vallador.net;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;

/**
 * Plain HTTP calls through Apache HttpClient to host + path, with the given headers and query
 * parameters.
 */
public class HttpUtils {

    /**
     * The platform carries its own org.apache.http.conn.ssl classes, which shadow HttpClient's (its
     * AllowAllHostnameVerifier has no INSTANCE), so HttpClient's default SSL factory can't load: the
     * sockets come from plain factories, https ones from the platform's SSL socket factory.
     */
    private static final Registry<ConnectionSocketFactory> SOCKETS = RegistryBuilder.<ConnectionSocketFactory>create()
            .register("http", PlainConnectionSocketFactory.getSocketFactory())
            .register("https", new PlainConnectionSocketFactory() {
                // Overrides only socket creation and connection, so all other behavior comes from
                // the plain factory.
                @Override
                public Socket createSocket(HttpContext context) throws IOException {
                    // Returns an unconnected socket from the platform's default SSL factory; the
                    // inherited connect logic then connects it like a plain socket.
                    return javax.net.ssl.SSLSocketFactory.getDefault().createSocket();
                }

                @Override
                public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host,
                                            InetSocketAddress remoteAddress, InetSocketAddress localAddress,
                                            HttpContext context) throws IOException {
                    // The superclass connects the socket made by createSocket above, which is why
                    // the cast to SSLSocket holds.
                    javax.net.ssl.SSLSocket ssl = (javax.net.ssl.SSLSocket) super.connectSocket(
                            connectTimeout, socket, host, remoteAddress, localAddress, context);
                    // The handshake runs before the host check so that the session holds the peer
                    // certificate the verifier needs.
                    ssl.startHandshake();
                    // Uses the platform's default hostname verifier; on a mismatch the socket is
                    // closed before throwing, so no connection is left open.
                    if (!javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier()
                            .verify(host.getHostName(), ssl.getSession())) {
                        ssl.close();
                        throw new javax.net.ssl.SSLPeerUnverifiedException(
                                "Host name " + host.getHostName() + " does not match the certificate");
                    }
                    return ssl;
                }
            }).build();

    /**
     * Sends a request of the given method (normally "GET") to host + path, the querys added as
     * URL-encoded query parameters and the headers as request headers; returns the response.
     */
    public static HttpResponse doGet(String host, String path, String method,
                                     Map<String, String> headers, Map<String, String> querys) throws IOException {
        String url = host.endsWith("/") && path.startsWith("/") ? host + path.substring(1) : host + path;
        // The method name is passed through as given, so this same code can send a request with
        // any HTTP method name the caller passes.
        RequestBuilder builder = RequestBuilder.create(method).setUri(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        if (querys != null) {
            for (Map.Entry<String, String> e : querys.entrySet()) {
                // For a GET these become URL query parameters; a null map skips its loop, so both
                // headers and querys are optional.
                builder.addParameter(e.getKey(), e.getValue());
            }
        }
        HttpRequestBase request = (HttpRequestBase) builder.build();
        // A new client and a new single-connection manager are built on every call, both using the
        // shared static SOCKETS registry.
        return HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(SOCKETS)).build()
                .execute(request);
    }
}
