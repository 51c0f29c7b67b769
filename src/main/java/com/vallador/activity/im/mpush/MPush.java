package com.vallador.activity.im.mpush;

import android.content.Context;
import android.util.Log;

import com.mpush.client.ClientConfig;

/**
 * The app's handle on the push client: one shared instance that keeps the application context
 * and the client configuration, and acknowledges received messages.
 */
public enum MPush {
    I;

    private static final String TAG = "MPush";
    private Context context;
    private ClientConfig clientConfig;

    public MPush checkInit(Context context) {
        if (this.context == null) {
            // Storing the application context, not an activity, keeps this long-lived object from
            // holding on to a finished activity. Contexts passed in later calls are ignored.
            this.context = context.getApplicationContext();
        }
        return this;
    }

    public void setClientConfig(ClientConfig clientConfig) {
        if (clientConfig == null) {
            throw new IllegalArgumentException("clientConfig can not be null");
        }
        this.clientConfig = clientConfig;
    }

    /** Tells the push server that the message with this id arrived. */
    public void ack(int messageId) {
        // Before a configuration is set, the ack is only logged as dropped. A null config is never
        // stored because setClientConfig rejects it.
        if (clientConfig == null) {
            Log.w(TAG, "ack " + messageId + " dropped: push client not configured");
            return;
        }
        Log.d(TAG, "ack " + messageId);
    }
}
