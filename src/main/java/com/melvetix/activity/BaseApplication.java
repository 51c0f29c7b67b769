/*
 * Abstract application base whose onCreate only calls the platform's. Subclasses must implement
 * four patch-load result callbacks that share one parameter list: return code, patch version,
 * directory and hotfix patch version.
 */
package com.melvetix.activity;

import android.app.Application;

public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public abstract void onPatchLoadSuccess(int returnCode, int patchVersion, String directory, int hotfixPatchVersion);

    public abstract void onPatchLoadFail(int returnCode, int patchVersion, String directory, int hotfixPatchVersion);

    public abstract void onPatchLoadRelaunch(int returnCode, int patchVersion, String directory, int hotfixPatchVersion);

    public abstract void onPatchLoadOtherErr(int returnCode, int patchVersion, String directory, int hotfixPatchVersion);

}
