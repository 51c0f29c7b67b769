/*
 * Runs app upgrade checks through the upgrade SDK's UpgradeManager and shows any result as a
 * popup. pgyCheckUpdate throttles the request and gates it on a stored preference flag. When a
 * strategy comes back, it shows the popup through showUpdatePop, either at once on the main thread
 * or one second later. showUpdatePop picks a live host Activity and builds an UpgradePop whose
 * confirm button calls startDownload. The singleton keeps the last strategy, a weak reference to
 * the caller's Activity, and a lazily made main-thread Handler shared by both posting paths.
 */
package com.vallador.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallador.activity.ValladorActivity;
import com.vallador.base.AppManager;
import com.vallador.base.UpgradePop;
import com.vallador.engine.AppConstans;
import com.vallador.engine.shiply.ShiplySdkHelper;
import com.vallador.ui.loadwindow.custom.DownloadPromptWindow;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.AppGlobals;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.tencent.upgrade.bean.ClientInfo;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.callback.UpgradeStrategyRequestCallback;
import com.tencent.upgrade.core.UpgradeManager;

import java.lang.ref.WeakReference;

import razerdp.basepopup.BasePopupWindow;

public class PgyUpdateUtil {
    /**
     * Equals the 5-second throttle window written inline in pgyCheckUpdate.
     */
    public static final long INTERVAL = 5 * 1000;
    private static final String TAG = "PgyUpdateUtil";
    /**
     * Created on the first getInstance call and reused after that.
     */
    protected static PgyUpdateUtil instance = null;
    public static PgyUpdateUtil getInstance() {
        if (instance == null) {
            instance = new PgyUpdateUtil();
        }
        return instance;
    }
    Handler handler;
    /**
     * Static time of the last counted check request, read by the throttle in pgyCheckUpdate.
     */
    private static long lastclick = 0;

    private UpgradeStrategy mUpgradeStrategy;
    private DownloadPromptWindow promptWindow;
    /**
     * 由调用方注入的“更新弹窗挂载页”。
     */
    private WeakReference<Activity> updateHostRef;

    /**
     * Clears the previous strategy first, so getUpgradeStrategy returns null until a new one
     * arrives. A null activity keeps the previously stored host.
     */
    public void pgyCheckUpdate(Activity activity, boolean isFromDelay, boolean isHnad) {
        mUpgradeStrategy = null;
        if (activity != null) {
            updateHostRef = new WeakReference<>(activity);
        }
        // Manual calls (isHnad) always pass. Automatic calls pass only when more than 5000 ms have
        // gone by since lastclick. A throttled call still moves lastclick forward, so of automatic
        // calls at 0 s, 3 s and 7 s only the first runs, because 7 minus 3 is under 5.
        if (System.currentTimeMillis() - lastclick > 1000 * 5 || isHnad) {
            SharedPreferences preferences = SharedPreferencesHelper.getSharedPreferences();
            boolean applyConcact = preferences.getBoolean("applyConcact", false);
            // Without the applyConcact flag no request is made, and only a manual check tells the
            // user.
            if (applyConcact) {
                lastclick = System.currentTimeMillis();
                // Both the project's init helper and UpgradeManager must report being initialized;
                // otherwise the check is skipped.
                if (ShiplySdkHelper.isInitialized() && UpgradeManager.getInstance().hasInitialedOrNot()) {
                    // checkUpgrade's first argument is false only for an automatic delayed check,
                    // and true for a manual or an immediate one.
                    boolean isAuto = isHnad || !isFromDelay;
                    UpgradeManager.getInstance().checkUpgrade(isAuto, null, new UpgradeStrategyRequestCallback() {
                        @Override
                        public void onReceiveStrategy(@Nullable UpgradeStrategy strategy) {
                            // A strategy counts only if it carries APK info. Otherwise the
                            // no-strategy branch runs, which shows a message only for manual
                            // checks.
                            if (strategy != null && strategy.getApkBasicInfo() != null) {
                                mUpgradeStrategy = strategy;
                                Runnable showPopRunnable = () -> showUpdatePop(strategy);
                                if (isFromDelay) {
                                    if (handler == null) {
                                        handler = new Handler(Looper.getMainLooper());
                                    }
                                    // Clearing every pending message on the shared handler lets a
                                    // newer delayed result replace an older one. It also drops any
                                    // runnable that runOnMain had posted there.
                                    handler.removeCallbacksAndMessages(null);
                                    handler.postDelayed(showPopRunnable, 1000);
                                } else {
                                    runOnMain(showPopRunnable);
                                }
                            } else {
                                onReceivedNoStrategy();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, @Nullable String subCode) {
                            Log.d(TAG, "checkUpgrade onFail: " + errorCode + " " + subCode);
                            // Failures stay silent for automatic checks; manual checks show the
                            // SDK sub code, or a default text when it is empty.
                            if (isHnad) {
                                Util.showToast(AppGlobals.getApplication(),
                                        StringHelper.isNull(subCode) ? "检查更新失败" : subCode);
                            }
                        }

                        @Override
                        public void onReceivedNoStrategy() {
                            if (isHnad) {
                                Util.showToast(AppGlobals.getApplication(), "已经是最新版本");
                            }
                        }
                    });
                } else {
                    Log.w(TAG, "Shiply Upgrade 未初始化，跳过检查");
                    if (isHnad) {
                        Util.showToast(AppGlobals.getApplication(), "升级服务未就绪，请稍后重试");
                    }
                }
            } else if (isHnad) {
                Util.showToast(AppGlobals.getApplication(), "请先同意隐私权限");
            }
        } else {
            lastclick = System.currentTimeMillis();
        }
    }

    /** @deprecated 沿用旧方法名，内部持有 Shiply 新版升级策略 */
    @Deprecated
    public Object getmCheckSoftModel() {
        // Returns the same strategy object as getUpgradeStrategy, typed as Object.
        return mUpgradeStrategy;
    }

    public UpgradeStrategy getUpgradeStrategy() {
        return mUpgradeStrategy;
    }

    /**
     * 解析“当前应由哪个 Activity 承载更新弹窗”。
     * <ol>
     *     <li>优先采用调用方注入的 Activity。</li>
     *     <li>若其已失效，再回落到当前/最顶层 Activity。</li>
     * </ol>
     */
    private Activity resolveUpdateActivity() {
        // The stored host loses out to the current Activity once it is finishing, destroyed or
        // collected. The last fallback can still give null, so callers check the result.
        Activity candidate = updateHostRef != null ? updateHostRef.get() : null;
        if (isActivityValidForPopup(candidate)) {
            return candidate;
        }
        // 回落到当前 Activity
        Activity current = AppManager.getInstance().currentActivity();
        if (isActivityValidForPopup(current)) {
            return current;
        }
        // 兜底：取栈中最顶层的有效 Activity
        return AppManager.getInstance().findTopValidActivity();
    }

    private static boolean isActivityValidForPopup(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices judge by isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed();
        }
        return true;
    }

    public void showUpdatePop(UpgradeStrategy strategy) {
        mUpgradeStrategy = strategy;
        Activity hostActivity = resolveUpdateActivity();
        if (hostActivity == null) {
            Log.w(TAG, "showUpdatePop: no valid Activity, skip upgrade popup");
            return;
        }
        String updateNotes = resolveUpdateDescription(strategy);
        UpgradePop upgradePop = new UpgradePop(hostActivity)
                .setmCancelInterface(new UpgradePop.CancelInterface() {
                    @Override
                    public void cancel() {
                        // 取消时不做额外处理
                    }
                })
                .setmConfirmInterface(new UpgradePop.ConfirmInterface() {
                    @Override
                    public void confirm() {
                        // 若已被销毁，重新拿一个 Activity 兜底创建下载窗口
                        Activity act = resolveUpdateActivity();
                        // The download window is created once and kept for later confirms, and
                        // startDownload runs even when no Activity was found.
                        if (act != null && promptWindow == null) {
                            promptWindow = new DownloadPromptWindow(act);
                        }
                        startDownload();
                    }
                })
                .bindView(updateNotes);
        upgradePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reports dismissal with the same id 3 that is passed to showBusinessPopup below.
                ValladorPopupPriorityCoordinator.getInstance()
                        .onPopupDismissed(3);
            }
        });
        // Outside touches do not close the upgrade popup.
        upgradePop.setOutSideDismiss(false);
        // Checked again just before showing; if the host has become invalid, the popup is never
        // shown and no dismissal is reported.
        if (isActivityValidForPopup(hostActivity)) {
            // A ValladorActivity receives a runnable and decides when to run it; any other
            // Activity shows the popup immediately.
            if (hostActivity instanceof ValladorActivity) {
                ((ValladorActivity) hostActivity).showBusinessPopup(
                        3,
                        new Runnable() {
                            @Override
                            public void run() {
                                upgradePop.showPopupWindow();
                            }
                        }
                );
            } else {
                upgradePop.showPopupWindow();
            }
        }
    }

    @NonNull
    private static String resolveUpdateDescription(UpgradeStrategy strategy) {
        // The text falls back from the client description, to its title, to a version line built
        // from the APK version name, to a fixed prompt. A null strategy gives an empty string.
        if (strategy == null) {
            return "";
        }
        ClientInfo info = strategy.getClientInfo();
        if (info != null) {
            if (!StringHelper.isNull(info.getDescription())) {
                return info.getDescription();
            }
            if (!StringHelper.isNull(info.getTitle())) {
                return info.getTitle();
            }
        }
        if (strategy.getApkBasicInfo() != null
                && !StringHelper.isNull(strategy.getApkBasicInfo().getVersionName())) {
            return "发现新版本 v" + strategy.getApkBasicInfo().getVersionName();
        }
        return "发现新版本，是否更新？";
    }

    /**
     * 启动升级包下载。
     */
    public void startDownload() {
        // Catching Throwable means callers never see an exception: an uninitialized manager or any
        // failure ends in a toast.
        try {
            if (!UpgradeManager.getInstance().hasInitialedOrNot()) {
                Util.showToast(AppGlobals.getApplication(), "升级服务未就绪");
                return;
            }
            UpgradeManager.getInstance().startDownload();
        } catch (Throwable throwable) {
            Log.e(TAG, "startDownload failed", throwable);
            Util.showToast(AppGlobals.getApplication(), "启动下载失败");
        }
    }

    /** @deprecated 保留接口，内部改为启动下载 */
    @Deprecated
    public void installApk(Object apkFile) {
        // The argument is ignored; only the SDK's own download is started.
        startDownload();
    }

    private void runOnMain(Runnable run) {
        // On the main thread the task runs synchronously before this method returns; elsewhere it
        // is posted to the shared main-looper handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(run);
        }
    }

    /**
     * The message lists the new version, the current version from AppConstans and the notes on
     * separate lines. The update button closes the dialog before it starts the download.
     */
    public void showUpdateDialog(Context context, String buildVersion, String updateNotes) {
        String message = "最新版本: v" + buildVersion
                + "\n当前版本: v" + AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION
                + "\n更新说明:" + updateNotes
                + "\n是否更新为最新版本?";
        PromptDialog popupDialog = new PromptDialog(context);
        popupDialog.setMessage(message);
        popupDialog.setTitle("温馨提示");
        popupDialog.setOutSideTouchFlag(false);
        popupDialog.setBack(false);
        popupDialog.setDialogType(0);
        popupDialog.setNegativeButton("更新", new DialogOnClickListener() {
            @Override
            public void onClick(View v, int buttonId) {
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
                startDownload();
            }
        });
        popupDialog.setPositiveButton("取消", new DialogOnClickListener() {
            @Override
            public void onClick(View v, int buttonId) {}
        });
        popupDialog.show();
        popupDialog.getmWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {}
        });
    }
}
