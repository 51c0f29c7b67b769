/*
 * Listens for connectivity broadcasts and reports each change to one registered
 * NetworkChangedListener. On every broadcast it first calls the analytics tracking helper. For the
 * connectivity action it then queries the active network and reports whether it is available,
 * together with its type.
 */
package com.melvetix.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NetworkReceiver extends BroadcastReceiver{


    /**
     * These fields are refreshed on each broadcast and are not used elsewhere in the class.
     */
    private ConnectivityManager mConnectivityManager;
    private NetworkInfo netInfo;
    private NetworkChangedListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        String action = intent.getAction();
        // Other actions are ignored apart from the tracking call above.
        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, so that case is
            // reported the same way as an unavailable network.
            netInfo = mConnectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                /** Success */
                mListener.onNetworkChanged(true, netInfo.getType());
            } else {
                /** Fail */
                mListener.onNetworkChanged(false, -1);
            }
        }
    }
    
    /**
     * There is a single listener slot, so a later call replaces the earlier listener.
     */
    public void setOnNetworkChangedListener(NetworkChangedListener listener){
        mListener = listener;
    }
}
