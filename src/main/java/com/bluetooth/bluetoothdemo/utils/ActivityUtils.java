/*
 * Holds static activity helpers: one adds a fragment to a container view in its own transaction,
 * and the other reports whether the GPS location provider is enabled.
 */
package com.bluetooth.bluetoothdemo.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.location.LocationManager;
import android.support.annotation.NonNull;

import com.bluetooth.bluetoothdemo.main.act.MainFemaleAct;

public class ActivityUtils {

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit schedules the add rather than running it, so the fragment is not yet attached
        // when this method returns.
        transaction.commit();
    }



    /**
     * The MainFemaleAct argument is used only to reach getSystemService.
     */
    public static boolean isGpsEnable(MainFemaleAct gpsContext){
        LocationManager locationManager = ((LocationManager) gpsContext
                .getSystemService(Context.LOCATION_SERVICE));
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }
}
