// Stand-in for WsManager (com.rabtman.wsmanager), which no Maven registry serves. It does the real
// job on okhttp3: startConnect opens a WebSocket to the given URL and reports its events to the
// WsStatusListener on the main looper. It does not reconnect by itself.
// The events of one connection; each does nothing unless overridden.
package com.rabtman.wsmanager.listener;

import okhttp3.Response;
import okio.ByteString;

public abstract class WsStatusListener {
    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    /**
     * This stub's WsManager never calls this, because it never reconnects; the library calls it
     * before each retry.
     */
    public void onReconnect() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
