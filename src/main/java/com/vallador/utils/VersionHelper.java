/*
 * Runs the app's update flow from server system arguments. getSystemArgs requests them, and the
 * resulting list goes to initSystemArgs. initSystemArgs sorts the entries by argument code, stores
 * some values in shared preferences, then runs the update-type, patch, version and warm-version
 * checks in a fixed order. checkVersion either prompts for a full download, fetches a patch over
 * Wi-Fi, or offers a patch already on disk. The dialog and the download callback share fixed file
 * names, vallador.apk and version.patch, under the download directory. Results go into static
 * fields of AppConstans.SystemParams and ValladorApplication rather than being returned.
 */
package com.vallador.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.AppManager;
import com.vallador.db.dao.ValladorPatchDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorPatchBean;
import com.vallador.model.ValladorSystemApppara;
import com.vallador.model.ValladorVersionBean;
import com.vallador.net.ConnectionManager;
import com.vallador.service.DownloadService;
import com.melvetix.net.NetworkProcess;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.ApkHelper;
import com.melvetix.utils.DateTimeHelper;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

public class VersionHelper {
    /**
     * Used for toasts, preferences and starting DownloadService, and cast to ValladorActivity only
     * when it is one.
     */
    private Context mContext;
    /**
     * Stores patch numbers keyed by the running system version string; read and written by
     * downloadPatch.
     */
    private ValladorPatchDaoImpl daoImpl;



    public VersionHelper(Context mContext) {
        this.mContext = mContext;
        daoImpl = new ValladorPatchDaoImpl(mContext);
    }


    /**
     * 获取系统参数
     */
    public void getSystemArgs(NetworkProcess networkProcess) {
        // The codes are sent as one JSON array string, though initSystemArgs also reacts to codes
        // not in this list.
        String systemArgs = JSON.toJSONString(new String[]{"ANDROID_PATCH", "ANDROID_DIFFSWITH", "ANDROID_VERSIONSER"});
        ConnectionManager.getInstance().requestGetAppSystemArgs(systemArgs, 20, false, networkProcess);
    }

    /**
     * 版本更新提示弹窗
     *
     * @param context
     * @param newVersion
     * @param downloadUrl
     */
    public void showUpdateDialog(final Context context, final String newVersion, final String downloadUrl, final String message, final boolean isIncrement) {
        // The message is appended as given, so a null message shows as the text "null" because
        // StringBuilder appends it that way.
        StringBuilder sb = new StringBuilder();
        if (isIncrement) {
            sb.append("发现新版本!点击“更新”,无需下载即刻体验最新版本.")
                    .append("\n");
        }
        sb.append("最新版本: v")
                .append(newVersion)
                .append("\n")
                .append("当前版本: v")
                .append(AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION)
                .append("\n")
                .append("更新说明:")
                .append(message)
                .append("\n")
                .append("是否更新为最新版本?");
        final PromptDialog popupDialog = new PromptDialog(context);
        popupDialog.setMessage(sb.toString());
        popupDialog.setTitle("温馨提示");
        popupDialog.setOutSideTouchFlag(false);
        popupDialog.setBack(true);
        popupDialog.setDialogType(0);
        //更新
        popupDialog.setNegativeButton("更新", new DialogOnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                // The activity is looked up from AppManager when the button is clicked, not taken
                // from the context argument.
                Activity activity = AppManager.getInstance().currentActivity();
                File file = new File(AppConstans.SystemParams.VALLADOR_DOWNLOAD + File.separator + "vallador.apk");
                // In increment mode, an existing vallador.apk is installed directly; otherwise
                // version.patch is merged against that path with the true flag and a wait toast is
                // shown. The downloadUrl argument is not used here, which is why checkVersion
                // passes null for it.
                if (isIncrement) {
                    if (file.exists()) {
                        ApkHelper.installApk(activity, file.getAbsolutePath());
                    } else {
                        ApkHelper.patch(activity, AppConstans.SystemParams.VALLADOR_DOWNLOAD + "/vallador.apk", AppConstans.SystemParams.VALLADOR_DOWNLOAD + "/version.patch", "com.vallador", true);
                        Util.showToast(activity, "正在准备新版本,请稍等.");
                    }
                } else {
                    // startDownloadService returns silently on a null URL, so no download and no
                    // toast happen in that case.
                    startDownloadService(downloadUrl);
                }

            }
        });

        // 弹窗：取消按钮（关闭）
        popupDialog.setPositiveButton("取消", new DialogOnClickListener() {
            @Override
            public void onClick(View v, int tag) {

            }
        });

        // Under ValladorActivity, showing is handed to showBusinessPopup with 3, and the same 3 is
        // passed to onPopupDismissed when the window closes, pairing the two calls.
        if (context instanceof ValladorActivity) {
            ((ValladorActivity) context).showBusinessPopup(3, new Runnable() {
                @Override
                public void run() {
                    // The dismiss listener is attached only when PromptDialog already exposes its
                    // window at this point.
                    if (popupDialog.getmWindow() != null) {
                        popupDialog.getmWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                ValladorPopupPriorityCoordinator.getInstance().onPopupDismissed(3);
                            }
                        });
                    }
                    popupDialog.show();
                }
            });
        } else {
            // Other contexts show the dialog at once, without going through the coordinator.
            popupDialog.show();
        }


    }

    /**
     * 权限判断
     */
    private void permissionCheck(Context context, String filePath) {
        if (AndPermission.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ApkHelper.installApk(context, filePath);
        } else {
            AndPermission.with(((ValladorActivity) mContext))
                    .requestCode(101)
                    .permission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .send();
        }
    }


    /**
     * 启动更新服务
     *
     * @param downloadUrl
     */
    private void startDownloadService(String downloadUrl) {
        if (downloadUrl == null) {
            return;
        }
        // The download URL travels to DownloadService as the "url" extra.
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("url", downloadUrl);
        mContext.startService(intent);
        Util.showToast(mContext, "正在下载...");
    }


    /**
     * Registered as the FileHelper callback in checkVersion. On success it ignores the file
     * argument and merges the fixed version.patch into the fixed vallador.apk path with the false
     * flag, unlike the dialog path, which passes true.
     */
    private FileHelper.OnDownLoadFinished loadFinished = new FileHelper.OnDownLoadFinished() {
        @Override
        public void onSuccess(File file) {
            String oldPath = AppConstans.SystemParams.VALLADOR_DOWNLOAD + "/vallador.apk";
            String chunkPath = AppConstans.SystemParams.VALLADOR_DOWNLOAD + "/version.patch";
            Activity activity = AppManager.getInstance().currentActivity();
            ApkHelper.patch(activity, oldPath, chunkPath, "com.vallador", false);
        }

        @Override
        public void onFailed() {

        }
    };

    /**
     * The URL is chosen by version gap. Example: version "2.3.1" becomes 231. With version code
     * 215 the gap is 16, and when the update type is 0 the result is base +
     * "/vallador_patch_215-231.patch". Otherwise it is base + "/vallador.apk". A version with
     * non-digits besides dots makes Integer.valueOf throw NumberFormatException.
     */
    public String getDownloadUrl(ValladorVersionBean versionBean) {
        String newVersion = versionBean.getVersion().replace(".", "");
        if ((Integer.valueOf(newVersion) - AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION_CODE) < 30 && AppConstans.SystemParams.VALLADOR_VERSION_UPDATE_TYPE == 0) {
            return versionBean.getDownloadUrl() + File.separator + "vallador_patch_" + AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION_CODE + "-" + newVersion + ".patch";
        }
        return versionBean.getDownloadUrl() + File.separator + "vallador.apk";
    }

    /**
     * 初始化系统参数
     */
    public void initSystemArgs(List<ValladorSystemApppara> valladorSystemApppara) {
        //系统参数
        if (valladorSystemApppara == null) {
            // On a null list none of the checks run, so VALLADOR_VERSION_UPDATE_TYPE keeps
            // whatever value it had before.
            Util.showToast(mContext, "系统参数初始化异常");
            return;
        }
        Log.d("测试弹框", "initSystemArgs: 系统参数初始化");
        ValladorSystemApppara patch = null;
        ValladorSystemApppara severPatch = null;
        ValladorSystemApppara severDiff = null;
        ValladorSystemApppara serverUpdate = null;
        ValladorSystemApppara warmSystemApppara = null;
        // If a code appears twice, the later entry wins for the captured ones. APP_MODE and
        // MICRO_COMPLETE write preferences on every occurrence, and unknown codes are ignored.
        for (int i = 0; i < valladorSystemApppara.size(); i++) {
            ValladorSystemApppara systemApppara = valladorSystemApppara.get(i);
            // A null argument code throws NullPointerException here, because Java switch on a null
            // String does so.
            switch (systemApppara.getArgCode()) {
                case "ANDROID_PATCH":
                    patch = systemApppara;
                    break;
                case "ANDROID_DIFFSWITH":
                    severPatch = systemApppara;
                    break;
                case "ANDROID_WARM_VERSIONSER":
                    warmSystemApppara = systemApppara;
                    break;
                case "APP_MODE":
                    SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("isPanicBuyingMode", systemApppara.getArgValue());
                    // commit writes synchronously, so the value is stored before the loop
                    // continues.
                    editor.commit();
                    Log.d("使用本地数据",systemApppara.getArgValue());
                    break;
                case "ANDROID_VERSIONSER":
                    severDiff = systemApppara;
                    break;
                case "ANDROID_UPDATE_SWITCH":
                    serverUpdate = systemApppara;
                    break;
                case "MICRO_COMPLETE":
                    String indexpopString = systemApppara.getArgValue();
                    SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences();
                    // The value is committed before getIndexPop(false) is called on the activity.
                    sp.edit().putString("indexpop", indexpopString).commit();
                    if (mContext instanceof ValladorActivity) {
                        ((ValladorActivity) mContext).getIndexPop(false);
                        Log.d("测试弹框", "initSystemArgs: 显示弹框");
                    }
                    break;
            }
        }

        // The order matters: this sets VALLADOR_VERSION_UPDATE_TYPE from the ANDROID_DIFFSWITH
        // entry, which checkVersion and getDownloadUrl read afterwards.
        checkUpdateSwitch(severPatch);
        checkPatch(patch);
        // The version check runs when ANDROID_UPDATE_SWITCH is absent or exactly "0"; any other
        // value skips it. A present entry with a null value throws here.
        if (serverUpdate == null || serverUpdate.getArgValue().equals("0")) {
            checkVersion(severDiff);
        }
        // The warm check runs last, regardless of the update outcome.
        checkWarmVersion(warmSystemApppara);
    }

    /**
     * 检查暖机
     *
     * @param warmSystemApppara
     */
    private void checkWarmVersion(ValladorSystemApppara warmSystemApppara) {
        if (warmSystemApppara == null) {
            return;
        }
        // isUpdate becomes true when the stored "warm_version" is empty or differs from the server
        // value, and false only on an exact match.
        String oldVersion = SharedPreferencesHelper.getSharedPreferences().getString("warm_version", "");
        if (StringHelper.isNull(oldVersion)) {
            ValladorApplication.isUpdate = true;
        } else {
            ValladorApplication.isUpdate = !oldVersion.equals(warmSystemApppara.getArgValue());
        }
        // The server's value, name, URL and isNative flag overwrite the cache entries on every
        // run, each with its own synchronous commit.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("cache_version", warmSystemApppara.getArgValue()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("cache_version_name", warmSystemApppara.getArgName()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("cache_version_url", warmSystemApppara.getArgUrl()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isNative", warmSystemApppara.isNative()).commit();
    }

    private void checkVersion(ValladorSystemApppara severPatch) {
        if (severPatch == null) {
            return;
        }
        ValladorVersionBean info = new ValladorVersionBean();
        // The argument name carries "message&size". For example, "Fixes&8" gives message "Fixes"
        // and size 8, while "Fixes" alone gets the default size "6".
        String[] content = severPatch.getArgName().split("&");
        info.setVersion(severPatch.getArgValue());
        info.setVersionMsg(content[0]);
        if (content.length > 1)
            info.setSize(content[1]);
        else
            info.setSize("6");
        info.setDownloadUrl("http://updates.example/appvsion");
        File newVersion = new File(AppConstans.SystemParams.VALLADOR_DOWNLOAD + File.separator + "vallador.apk");
        // Only string equality is tested, so any differing server version, lower ones included,
        // counts as new and sets HAVE_NEW_VERSION.
        if (!AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION.equals(info.getVersion())) {
            AppConstans.SystemParams.HAVE_NEW_VERSION = true;
            String newVersionCode = info.getVersion().replace(".", "");
            int diffVersion = Integer.valueOf(newVersionCode) - AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION_CODE;
            // The patch path is taken only for a gap under 30 with update type 0; this matches the
            // test in getDownloadUrl.
            if (diffVersion < 30 && AppConstans.SystemParams.VALLADOR_VERSION_UPDATE_TYPE == 0) {
                String downloadUrl = getDownloadUrl(info);
                //升级时间超过3天或文件大于5
                if (DateTimeHelper.isToDays(severPatch.getCreateDate().getTime()) > 3 || info.getSize() > 5.0F) {
                    showUpdateDialog(mContext, info.getVersion(), info.getDownloadUrl() + File.separator + "vallador.apk", info.getVersionMsg(), false);
                    return;
                }
                boolean havePatchFile = new File(AppConstans.SystemParams.VALLADOR_DOWNLOAD + File.separator + "version.patch").exists();
                // A patch or merged package already on disk is offered as an increment, using the
                // name and message saved when the download began, with no URL.
                if (havePatchFile || newVersion.exists()) {
                    SharedPreferences preferences = SharedPreferencesHelper.getSharedPreferences();
                    showUpdateDialog(mContext, preferences.getString("version_name", ""), null, preferences.getString("version_message", ""), true);
                } else {
                    // Without either file, the patch is fetched only on Wi-Fi and no dialog is
                    // shown this time. The name and message are saved for the later incremental
                    // prompt.
                    if (DeviceHelper.isWifi(mContext)) {
                        FileHelper fileHelper = new FileHelper();
                        fileHelper.download(downloadUrl);
                        fileHelper.setOnDownLoadFinishedListener(loadFinished);
                        SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences();
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("version_name", info.getVersion());
                        editor.putString("version_message", info.getVersionMsg());
                        editor.commit();
                    }
                }
            } else {
                // Here getDownloadUrl takes its fallback branch, because the same condition
                // failed, so the URL always ends in "/vallador.apk".
                showUpdateDialog(mContext, info.getVersion(), getDownloadUrl(info), info.getVersionMsg(), false);
            }
        } else {
            //已是最新版本，删除安装包
            if (newVersion.exists())
                newVersion.delete();
        }
    }

    private void checkPatch(ValladorSystemApppara patch) {
        if (patch == null) {
            return;
        }

        String patchStr = patch.getArgValue();
        // An empty value or the literal text "null" means no patch. Any other non-numeric value
        // makes Integer.valueOf throw.
        if (StringHelper.isNull(patchStr) || patchStr.equals("null")) {
            return;
        }
        int newPatch = Integer.valueOf(patchStr);
        // 补丁更新下载
        downloadPatch(0);
    }

    private void downloadPatch(int newPatch) {
        // The stored patch number for the running version is compared with the given one. A new
        // record is written only when the given number is strictly greater.
        int curPatch = daoImpl.getVersionPatchNo(AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION);
        if (newPatch > curPatch) {
            for (int i = curPatch; i < newPatch; i++) {
            }
            daoImpl.pullData(new ValladorPatchBean(AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION, newPatch));
        }
    }

    private void checkUpdateSwitch(ValladorSystemApppara systemApppara) {
        if (systemApppara == null) {
            return;
        }
        // A null entry or value leaves the previous update type in place. A non-numeric value
        // throws NumberFormatException, and 0 enables the patch path in checkVersion.
        String updateSwitch = systemApppara.getArgValue();
        if (updateSwitch == null) {
            return;
        }
        AppConstans.SystemParams.VALLADOR_VERSION_UPDATE_TYPE = Integer.valueOf(updateSwitch);
    }
}
