/*
 * Sets up Shiply's remote config (RDelivery) and upgrade SDKs and gives out the RDelivery
 * instance. init runs MMKV setup, then remote config, then upgrade, in that order. RDelivery
 * storage uses MmkvStorage and the upgrade SDK is told not to start MMKV itself, so MMKV must come
 * first. Credentials come from BuildConfig.IS_PUBLISH and the user id from the logged-in member.
 * init is synchronized and marks itself done only after all three steps succeed, so a failure is
 * retried on the next call.
 */
package com.vallador.engine.shiply;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.vallador.BuildConfig;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.melvetix.utils.StringHelper;
import com.tencent.mmkv.MMKV;
import com.tencent.rdelivery.DependencyInjector;
import com.tencent.rdelivery.RDelivery;
import com.tencent.rdelivery.RDeliverySetting;
import com.tencent.rdelivery.dependencyimpl.HandlerTask;
import com.tencent.rdelivery.dependencyimpl.HttpsURLConnectionNetwork;
import com.tencent.rdelivery.dependencyimpl.MmkvStorage;
import com.tencent.rdelivery.dependencyimpl.SystemLog;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.callback.Logger;
import com.tencent.upgrade.core.UpgradeManager;

/**
 * Shiply（RDelivery + 包更新）SDK 初始化与取用入口。<br>
 * <b>初始化条件：</b>仅在用户 <b>已同意隐私政策</b> 后调用 {@link #init(Application)}。
 */
public final class ShiplySdkHelper {

    private static final String TAG = "ShiplySdkHelper";

    /**
     * Release and debug credential pairs; getAppId and getAppKey pick from the same branch, so the
     * id and key always match.
     */
    public static final String APP_ID_RELEASE = "YOUR_SHIPLY_APP_ID_RELEASE";
    public static final String APP_KEY_RELEASE = "YOUR_SHIPLY_APP_KEY_RELEASE";
    public static final String APP_ID_DEBUG = "YOUR_SHIPLY_APP_ID_DEBUG";
    public static final String APP_KEY_DEBUG = "YOUR_SHIPLY_APP_KEY_DEBUG";

    /**
     * True only after all three init steps have finished.
     */
    private static volatile boolean sInitialized = false;
    /**
     * Set after the first attempt whether or not it succeeded, so MMKV setup is never retried.
     */
    private static volatile boolean sMmkvInitialized = false;
    /**
     * Written by initRemoteConfig; if the upgrade step then throws, this stays set while
     * sInitialized is false, and a retry replaces it with a new instance.
     */
    private static RDelivery sRDelivery;

    private ShiplySdkHelper() {
    }

    /** {@code IS_PUBLISH=true} 时取正式凭证，否则取 DEBUG 凭证。 */
    public static String getAppId() {
        return BuildConfig.IS_PUBLISH ? APP_ID_RELEASE : APP_ID_DEBUG;
    }

    public static String getAppKey() {
        return BuildConfig.IS_PUBLISH ? APP_KEY_RELEASE : APP_KEY_DEBUG;
    }

    public static synchronized void init(Application application) {
        // synchronized makes concurrent callers wait, and a second call after success returns at
        // once.
        if (application == null || sInitialized) return;
        try {
            // Must run before the other two steps, because both rely on MMKV already being set up.
            ensureMmkvInitialized(application);
            initRemoteConfig(application);
            initUpgrade(application);
            sInitialized = true;
            Log.i(TAG, "Shiply SDK init ok, IS_PUBLISH=" + BuildConfig.IS_PUBLISH
                    + ", appId=" + getAppId());
        } catch (Throwable t) {
            Log.e(TAG, "Shiply SDK init failed", t);
        }
    }

    /**
     * MMKV 全局只初始化一次。为防 MMKV 在极端情况下抛错，失败不阻断后续功能。
     */
    public static void ensureMmkvInitialized(Application application) {
        if (sMmkvInitialized || application == null) return;
        try {
            // MMKV.initialize returns the root storage directory, which is logged for diagnosis.
            String rootDir = MMKV.initialize(application);
            sMmkvInitialized = true;
            Log.i(TAG, "MMKV.initialize ok, root=" + rootDir);
        } catch (Throwable t) {
            // 失败也标记为已初始化，不再重试
            sMmkvInitialized = true;
            Log.w(TAG, "MMKV.initialize: " + t.getMessage());
        }
    }

    /**
     * A false result can also mean init failed part way, not only that it was never called.
     */
    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * Prefers the instance created here; otherwise it falls back to the upgrade manager's own
     * instance once that manager reports it is initialized. It returns null when neither exists or
     * the lookup throws, so callers must handle null.
     */
    public static RDelivery getRDelivery() {
        if (sRDelivery != null) return sRDelivery;
        try {
            if (UpgradeManager.getInstance().hasInitialedOrNot()) {
                return UpgradeManager.getInstance().getRDeliveryInstance();
            }
        } catch (Throwable ignore) {
            // 取实例失败时返回 null
        }
        return null;
    }

    // ------------------------------------------------------------------
    // 远程配置 RDelivery 初始化
    // ------------------------------------------------------------------
    private static void initRemoteConfig(Application application) {
        // May be an empty string when no member is logged in.
        final String userId = resolveUserId(application);

        // Bitwise OR combines two strategy flags, so configs are fetched at startup and also on a
        // timer.
        int defaultStrategy = RDeliverySetting.UpdateStrategy.START_UP.getValue()
                | RDeliverySetting.UpdateStrategy.PERIODIC.getValue();

        // The update interval is given in seconds: 3 * 60 * 60 = 10800.
        RDeliverySetting setting = new RDeliverySetting.Builder()
                .setAppId(getAppId())
                .setAppKey(getAppKey())
                .setUserId(userId)
                .setIsDebugPackage(Boolean.valueOf(!BuildConfig.IS_PUBLISH))
                .setUpdateStrategy(defaultStrategy)
                .setUpdateInterval(3 * 60 * 60)  // 3 小时
                .setBundleId("com.vallador")
                .setHostAppVersion("3.0.147")
                .setDevModel(Build.MODEL)
                .setDevManufacturer(Build.MANUFACTURER)
                .setAndroidSystemVersion(String.valueOf(Build.VERSION.SDK_INT))
                .setIs64BitCpu(Boolean.valueOf(is64BitCpu()))
                .setEnableDetailLog(true)
                .build();

        // Wires in HttpsURLConnection networking, MMKV-backed storage (hence the earlier MMKV
        // setup), Handler-based task scheduling and system logging.
        DependencyInjector injector = new DependencyInjector(
                new HttpsURLConnectionNetwork(application),
                new MmkvStorage.MmkvStorageFactory(),
                new HandlerTask(),
                new SystemLog());

        sRDelivery = RDelivery.create(application, setting, injector);
    }

    private static void initUpgrade(Application application) {
        // cacheExpireTime is given in milliseconds: 6 * 60 * 60 * 1000 = 21,600,000.
        UpgradeConfig config = new UpgradeConfig.Builder()
                .appId(getAppId())
                .appKey(getAppKey())
                .userId(resolveUserId(application))
                .systemVersion(String.valueOf(Build.VERSION.SDK_INT))
                .devModel(Build.MODEL)
                .devManufacturer(Build.MANUFACTURER)
                .isDebugPackage(!BuildConfig.IS_PUBLISH)
                // MMKV 已由 ensureMmkvInitialized 初始化，不让 SDK 内部再初始化
                .internalInitMMKVForRDelivery(false)
                .cacheExpireTime(6 * 60 * 60 * 1000L)  // 6 小时
                .customLogger(new Logger() {
                    // Every level forwards to android.util.Log under this class's TAG and puts the
                    // SDK's own tag in front of the message, so all SDK output can be filtered by
                    // one tag.
                    @Override public void v(String tag, String msg) { Log.v(TAG, tag + " " + msg); }
                    @Override public void v(String tag, String msg, Throwable t) { Log.v(TAG, tag + " " + msg, t); }
                    @Override public void d(String tag, String msg) { Log.d(TAG, tag + " " + msg); }
                    @Override public void d(String tag, String msg, Throwable t) { Log.d(TAG, tag + " " + msg, t); }
                    @Override public void i(String tag, String msg) { Log.i(TAG, tag + " " + msg); }
                    @Override public void i(String tag, String msg, Throwable t) { Log.i(TAG, tag + " " + msg, t); }
                    @Override public void w(String tag, String msg) { Log.w(TAG, tag + " " + msg); }
                    @Override public void w(String tag, String msg, Throwable t) { Log.w(TAG, tag + " " + msg, t); }
                    @Override public void e(String tag, String msg) { Log.e(TAG, tag + " " + msg); }
                    @Override public void e(String tag, String msg, Throwable t) { Log.e(TAG, tag + " " + msg, t); }
                })
                .build();
        // Once this returns, getRDelivery can fall back to the upgrade manager's instance.
        UpgradeManager.getInstance().init(application, config);
    }

    /**
     * 优先取当前登录用户的 id，其次取会员卡号；都取不到时返回空串。
     */
    private static String resolveUserId(Application application) {
        // Any exception while reading the member is swallowed and gives an empty string, the same
        // as having no member; for example, an empty id with card number "X" returns "X".
        try {
            ValladorUserBean u = ValladorApplication.getMember(application);
            if (u != null && !StringHelper.isNull(u.getId())) {
                return u.getId();
            }
            if (u != null && !StringHelper.isNull(u.getMemberCardno())) {
                return u.getMemberCardno();
            }
        } catch (Throwable ignore) {
        }
        return "";
    }

    /** 判断是否为 64 位设备。 */
    private static boolean is64BitCpu() {
        // SUPPORTED_64_BIT_ABIS only exists from API 21, so older devices are reported as 32-bit
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
        }
        return false;
    }
}
