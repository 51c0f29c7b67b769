// Stand-in for WsManager (com.rabtman.wsmanager), which no Maven registry serves. It does the real
// job on okhttp3: startConnect opens a WebSocket to the given URL and reports its events to the
// WsStatusListener on the main looper. It does not reconnect by itself.
package com.rabtman.wsmanager;

import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class WsManager {
    private final OkHttpClient client;
    private final String wsUrl;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WsStatusListener listener;
    /**
     * The socket is kept only to block a second connect, since this stub has no sendMessage or
     * stopConnect like the library's WsManager.
     */
    private WebSocket webSocket;

    public WsManager(OkHttpClient client, String wsUrl) {
        this.client = client;
        this.wsUrl = wsUrl;
    }

    public void setWsStatusListener(WsStatusListener listener) {
        this.listener = listener;
    }

    public synchronized void startConnect() {
        if (webSocket != null) {
            return;
        }
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, final Response response) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOpen(response);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket ws, final String text) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(text);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket ws, final ByteString bytes) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(bytes);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket ws, final int code, final String reason) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClosing(code, reason);
                    }
                });
            }

            @Override
            public void onClosed(WebSocket ws, final int code, final String reason) {
                connectionEnded();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClosed(code, reason);
                    }
                });
            }

            @Override
            public void onFailure(WebSocket ws, final Throwable t, final Response response) {
                connectionEnded();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(t, response);
                    }
                });
            }
        });
    }

    private synchronized void connectionEnded() {
        webSocket = null;
    }

    private void post(final Runnable event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    event.run();
                }
            }
        });
    }
}
