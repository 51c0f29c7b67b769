/*
 * Runs once when the process starts. It keeps the application context in a static field, then
 * initialises the preference data source and database helper before starting BlueService. Only
 * after that does it open the "blooth" preferences file. startService returns immediately, and the
 * service is created later on the main thread.
 */
package com.bluetooth.bluetoothdemo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bluetooth.bluetoothdemo.data.DatabaseHelp;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.service.BlueService;

import java.util.Map;

public class MyApplication extends Application {
    private static Context instance;
    public static Map<String,Long> map ;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = getApplicationContext();
        SpDateSource.init(getApplicationContext());
        DatabaseHelp.init(getApplicationContext());
        startService(new Intent(this, BlueService.class));
        SharedPreferencesHelper.init(this, "blooth");
    }

}
