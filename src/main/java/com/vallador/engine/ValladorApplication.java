/*
 * Starts the app's process-wide services before any screen opens. onCreate first initializes the
 * preference files, then the bluetooth module and its service, the database, the saved account and
 * the SDKs that were already consented to. In the debug build it also restores the server
 * addresses chosen on the login screen and keeps AppManager's list of activities up to date. The
 * class then serves as a static store: the logged-in member, which is loaded lazily from the
 * database, the device flags and the machine type saved in preferences.
 */
package com.vallador.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.vallador.BuildConfig;
import com.vallador.base.AppManager;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.db.util.DBHelper;
import com.vallador.engine.privacy.PrivacySdkBootstrap;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.AccountCheck;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.Utils;
import com.vallador.service.BleService;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;

import java.util.List;

/**
 * The app's Application: sets up the preference file, the database, the saved login and, in the
 * debug build, the server line chosen on the login screen; holds the logged-in member and the
 * process-wide flags the screens share.
 */
public class ValladorApplication extends Application {

    /** The preference file of SharedPreferencesHelper (also opened by name in a few screens). */
    public static final String PREFERENCES_NAME = "vallador";
    /** The account the login screen's guest button signs in with. */
    public static final String VISITOR_USER_NAME = "13800000000";

    /**
     * Set in onCreate, so getInstance and getApplication return null only before the Application
     * has been created.
     */
    private static ValladorApplication instance;
    /**
     * A cache of the logged-in user. setMember(null) clears it, and the next getMember call with a
     * context then loads the user from the database again.
     */
    private static ValladorUserBean member;

    /** Key of the encrypted command results; set at login from the member id. */
    public static String asKey;
    /**
     * Mutable flags shared by every screen in the process. They are not saved, so each start of
     * the process begins with these defaults.
     */
    public static boolean hasTheme = false;
    public static boolean isUpdate = false;
    public static boolean isShowNoSignPop = true;
    public static boolean isBackToValladorActivity = false;
    public static int unreadMessageCount = 0;
    /** Postpartum device: whether the training screens may be closed, and the voice prompts. */
    public static boolean canClose = false;
    public static boolean soundSwitch = true;

    /**
     * Guarded by the class lock through the synchronized method that uses it.
     */
    private static boolean kefuWebViewDirectorySet;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run first, because AccountCheck.load and the debug block below read preferences
        // through SharedPreferencesHelper.
        SharedPreferencesHelper.init(this, PREFERENCES_NAME);
        // The bluetooth module's set-up, as its MyApplication does it (the search history and stock check keep their preferences in "blooth").
        com.bluetooth.bluetoothdemo.SharedPreferencesHelper.init(this, "blooth");
        com.bluetooth.bluetoothdemo.data.SpDateSource.init(this);
        com.bluetooth.bluetoothdemo.data.DatabaseHelp.init(this);
        startService(new Intent(this, com.bluetooth.bluetoothdemo.service.BlueService.class));
        new DBHelper(this).getWritableDatabase();
        AccountCheck.load(this);
        // 美玛康理疗仪的蓝牙服务，随应用常驻（getBleService）
        startService(new Intent(this, BleService.class));
        // Consent given on an earlier run: the SDKs that wait for it start with the app (InflateActivity starts them on the first).
        PrivacySdkBootstrap.initAfterConsent(this);
        // IS_PUBLISH is fixed at build time, so a release build never reads these keys or
        // registers the callbacks below.
        if (!BuildConfig.IS_PUBLISH) {
            // 测试包：使用登录页选择的服务器线路
            String currentUrl = SharedPreferencesHelper.getSharedPreferences().getString("currentUrl", "");
            // An empty string means no server line was chosen, so ConnectionManager keeps its
            // built-in address.
            if (!StringHelper.isNull(currentUrl)) {
                ConnectionManager.getInstance().setLoginSERVER_HOST(currentUrl);
            }
            String currentDownloadUrl = SharedPreferencesHelper.getSharedPreferences().getString("currentDownloadUrl", "");
            if (!StringHelper.isNull(currentDownloadUrl)) {
                ConnectionManager.getInstance().setDownloadContractUrl(currentDownloadUrl);
            }
            // 切换服务地址的悬浮窗（登录页显示它）
            Utils.initChangeUrlFloatView();
            // The window floats over every screen, and a tap shows the host list over
            // AppManager's current activity: so every screen in front is the current one.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    // Adding on resume, rather than on create, is what makes a screen that comes
                    // back to the front current again.
                    AppManager.getInstance().addActivity(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Removal happens only on destroy, so a paused screen stays in the list.
                    AppManager.getInstance().removeActivity(activity);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
        }
    }

    /** The postpartum device's bluetooth service, once it has started; null before. */
    public static BleService getBleService() {
        // Returns whatever BleService holds. The service is started in onCreate, but the instance
        // appears only once it has begun running.
        return BleService.getInstance();
    }

    /** Home key on a device screen: the device flags go back to their defaults. */
    public void resetHome() {
        canClose = false;
        soundSwitch = true;
    }

    public static ValladorApplication getInstance() {
        return instance;
    }

    public static ValladorApplication getApplication() {
        return instance;
    }

    /**
     * The logged-in member; after a restart it is read back from the database.
     */
    public static ValladorUserBean getMember(Context context) {
        // With a null context the cached member is returned as it is, and that may be null.
        if (member == null && context != null) {
            List<ValladorUserBean> users = new ValladorUserDaoImpl(context).find();
            if (users.size() > 0) {
                // When several users are stored, the first row returned by find() becomes the
                // member.
                member = users.get(0);
            }
        }
        return member;
    }

    public static void setMember(ValladorUserBean user) {
        member = user;
    }

    /** Whether the guest account is signed in. */
    public static boolean isVisitorAccount(Context context) {
        ValladorUserBean user = getMember(context);
        // A null member, for example after logout with an empty table, counts as not the guest.
        return user != null && VISITOR_USER_NAME.equals(user.getUserName());
    }

    public static boolean getSoundSwitch() {
        return soundSwitch;
    }

    public static void setIsBackToValladorActivity(boolean back) {
        isBackToValladorActivity = back;
    }

    /** The type the postpartum device reported (notify type 30, 31, 33, ...). */
    public static void saveMachineType(String type) {
        // commit writes synchronously on the calling thread, so the next readMachineType call sees
        // the new value.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("machineType", type).commit();
    }

    public static String readMachineType() {
        // Returns "" when no type has been saved.
        return SharedPreferencesHelper.getSharedPreferences().getString("machineType", "");
    }

    /**
     * Gives the customer-service WebView its own data folder; must run before the first WebView
     * of the process, and only once.
     */
    public static synchronized void ensureKefuWebViewDataDirectory() {
        // The flag is set before the attempt, so a call that fails because a WebView already
        // exists is not tried again later.
        if (kefuWebViewDirectorySet) {
            return;
        }
        kefuWebViewDirectorySet = true;
        // setDataDirectorySuffix exists only from Android 9 (API 28) on. Older devices keep the
        // shared folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix("kefu");
            } catch (IllegalStateException e) {
                // A WebView of this process already exists: it keeps the default folder.
            }
        }
    }
}
