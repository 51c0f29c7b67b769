// Stand-in for the Baidu Location SDK (com.baidu.location), which no Maven registry serves.
// There is no positioning here. A client reports a location only when one has been set with
// setLocationForStandIn (a test does this): start() then hands that fix to every registered
// listener once, posted on the main looper. With none set, start() reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation standInLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Sets (or with null clears) the fix that started clients report. Not part of the SDK. */
    public static void setLocationForStandIn(BDLocation location) {
        standInLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        if (standInLocation == null) {
            return;
        }
        // Each delivery is a copy, so a listener that changes its fix leaves the set one alone.
        final BDLocation location = new BDLocation();
        location.setLatitude(standInLocation.getLatitude());
        location.setLongitude(standInLocation.getLongitude());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
