/*
 * Shows an invoice PDF given by URL and serial number, downloading it into the app cache directory
 * when the screen opens and offering send, copy-link and download actions. initVariables reads the
 * two intent extras, then initViews binds the views, registers an application-wide lifecycle
 * listener and calls loadReceiptImage, which asks for write-storage permission when needed before
 * downLoadContract fetches the file. A successful download sets isDownLoadSuccess, renders the
 * file in the PDF view and, depending on which button started it, shows a toast or continues into
 * sharing. When a permanent denial sends the user to the system settings, the
 * shouldCheckPaymentResult flag makes the next resume of this activity re-check the permission and
 * retry.
 */
package com.vallador.activity.receipt.v2;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.github.barteksc.pdfviewer.PDFView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeTextView;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.utils.ApkHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReceiptImageActivity extends NavigationActivity implements View.OnClickListener {
    private PDFView pdf_view;
    private ShapeTextView btnSend;
    private ShapeTextView btnCopyLink;
    private ShapeTextView btnDownload;

    /**
     * Both come from intent extras and may be null; loadReceiptImage and each button action check
     * mDownloadUrl with StringHelper.isNull first, and mSn names the local copy as mSn + ".pdf".
     */
    private String mDownloadUrl;
    private String mSn;

    private LoadWindow loadWindow;
    /**
     * Set true 1500 ms after the user is sent to the permission settings page, or when a retried
     * request is denied; while true, each resume of this activity schedules
     * checkReceiptPermissionResult.
     */
    private boolean shouldCheckPaymentResult = false;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private String RECEIPT_DIR = AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR;
    /**
     * True only after the latest download succeeded; share and handleDownload use it to choose
     * between reusing the local file and downloading again.
     */
    private boolean isDownLoadSuccess = false;
    /**
     * These two flags record which button started the current download, so onSuccess knows whether
     * to show the download toast or continue into handleSend; copy link clears both.
     */
    private boolean isClickDownload = false;
    private boolean isClickSend = false;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_receipt_image);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        setTitle();
        mDownloadUrl = getIntent().getStringExtra("downloadUrl");
        mSn = getIntent().getStringExtra("sn");
    }

    private void setTitle() {
        registerHeadComponent("发票详情",
                0, "返回", R.drawable.ico_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null);

        changeCommonHeaderBlack();
    }

    private void loadReceiptImage() {
        // Without a URL nothing is downloaded and isDownLoadSuccess stays false, so send and
        // download both come back here and show the same toast.
        if (StringHelper.isNull(mDownloadUrl)) {
            Util.showToast(this, "发票图片地址无效");
            return;
        }

        // 检查存储权限
        if (!Utils.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the second listener requests the permission; the first just records the click,
            // so choosing it leaves the file undownloaded until a button calls loadReceiptImage
            // again.
            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "晴川助手需申请文件权限以便提供下载发票功能", "同意", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XXPermissions.with(mContext)
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            downLoadContract();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // never means the request is permanently denied and
                                            // the system will not prompt again, so the app
                                            // settings page is opened instead.
                                            if (never) {
                                                Util.showToast(mContext, "请手动打开文件存储权限");
                                                XXPermissions.startPermissionActivity(ReceiptImageActivity.this,
                                                        permissions);
                                                // The flag is set only after the delay, so a resume
                                                // of this activity within the first 1500 ms does not
                                                // trigger the settings-return check.
                                                btnSend.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        shouldCheckPaymentResult = true;
                                                    }
                                                }, 1500);
                                            } else {
                                                Util.showToast(mContext, "获取存储权限失败");
                                            }
                                        }
                                    });
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        } else {
            // Reached when permission is already held or the device is below API 23, where no
            // runtime request exists; clearing the flag keeps a pending settings-return check from
            // starting another download.
            shouldCheckPaymentResult = false;
            downLoadContract();
        }
    }

    private void downLoadContract() {
        // mkdirs creates any missing parent folders so the download has somewhere to write; its
        // boolean result is not checked.
        File dir = new File(RECEIPT_DIR);
        if (!SDCardStoreManager.getInstance().isExsit(RECEIPT_DIR)) {
            dir.mkdirs();
        }
        // The shared loadWindow is dismissed in both onSuccess and onEror, so every download
        // closes it whatever the outcome.
        loadWindow.show();
        OkHttpManager.getInstance().asynDownloadFile(mContext,
                mDownloadUrl, mSn, RECEIPT_DIR,
                new LoadCallBack<String>(mContext) {
                    @Override
                    protected void onSuccess(Call call, Response response, String o) {
                        // Set before the UI runnable is posted, so the handleSend call inside it
                        // sees the download as done and shares instead of downloading again.
                        isDownLoadSuccess = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadWindow.dismiss();
                                if (isClickDownload) {
                                    Util.showToast(mContext, "发票下载成功，请打开文件管理查看");
                                }
                                if (isClickSend) {
                                    handleSend();
                                }
                            }
                        });
                        // The code expects the download to land at RECEIPT_DIR plus mSn + ".pdf";
                        // for example mSn "A123" gives A123.pdf in the cache directory.
                        File file = new File(RECEIPT_DIR, mSn + ".pdf");
                        // With permission already held the PDF is rendered at once; otherwise
                        // rendering waits for a fresh grant, and a permanent denial opens the
                        // settings page without setting shouldCheckPaymentResult.
                        if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            pdf_view.fromFile(file).load();
                        } else {
                            XXPermissions.with(mContext)
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            pdf_view.fromFile(file).load();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            if (never) {
                                                Util.showToast(mContext, "请手动打开文件存储权限");
                                                XXPermissions.startPermissionActivity(ReceiptImageActivity.this,
                                                        permissions);
                                            } else {
                                                Util.showToast(mContext, "获取存储权限失败");
                                            }
                                        }
                                    });
                        }
                        // The media scanner broadcast indexes the new file so file managers can
                        // list it, which the download toast tells the user to use.
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    }

                    @Override
                    protected void onEror(Call call, int id, Exception e) {
                        // Clearing the flag makes the next send or download start a fresh download
                        // instead of sharing a missing file.
                        isDownLoadSuccess = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadWindow.dismiss();
                                // Only a non-null exception produces a toast; a null error just
                                // closes the loading window.
                                if (e != null) {
                                    Util.showToast(mContext, e.getMessage());
                                }
                            }
                        });
                    }
                }
                , null);
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initViews() {
        loadWindow = new LoadWindow(mContext);
        pdf_view = findViewById(R.id.pdf_view);
        btnSend = findViewById(R.id.btn_send);
        btnCopyLink = findViewById(R.id.btn_copy_link);
        btnDownload = findViewById(R.id.btn_download);
        setupLifecycleCallbacks();
        // The download starts as soon as the views are bound; the lifecycle listener is registered
        // first so a return from the settings page is observed.
        loadReceiptImage();
    }

    @Override
    protected void initEvents() {
        btnSend.setOnClickListener(this);
        btnCopyLink.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The flags are set before the handler runs because a handler that starts a download reads
        // them only later, in onSuccess.
        int id = v.getId();
        if (id == R.id.btn_send) {
            isClickDownload = false;
            isClickSend = true;
            handleSend();//发送
        } else if (id == R.id.btn_copy_link) {
            isClickDownload = false;
            isClickSend = false;
            handleCopyLink();//复制链接
        } else if (id == R.id.btn_download) {
            isClickDownload = true;
            isClickSend = false;
            handleDownload();//下载
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void handleSend() {
        if (StringHelper.isNull(mDownloadUrl)) {
            Util.showToast(this, "发票地址不能为空,请退出重进");
            return;
        }
        // Sharing stops unless the package named here is installed, even though share itself opens
        // a generic chooser.
        if (!ApkHelper.isInstalled(mContext, "com.tencent.mm")) {
            Util.showToast(mContext, "检测到没有微信客户端，请先安装微信客户端");
            return;
        }
        share(SHARE_MEDIA.WEIXIN);
    }

    private void share(SHARE_MEDIA share_media) {
        // A separate local window is used so it does not interfere with the shared loadWindow that
        // downLoadContract shows.
        LoadWindow loadWindow1 = new LoadWindow(mContext);
        loadWindow1.show();
        if (isDownLoadSuccess) {
            File fileC = new File(RECEIPT_DIR, mSn + ".pdf");
            if (!fileC.exists()) {
                loadWindow1.dismiss();
                Util.showToast(mContext, "文件不存在");
                return;
            }
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //兼容android 7.0 使用共享文件的形式
                imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", fileC);
            } else {
                imageUri = Uri.fromFile(fileC);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The read grant lets the app picked in the chooser open the content URI without
            // holding storage permission itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//临时授权访问
            mContext.startActivity(Intent.createChooser(intent, "发票"));
            loadWindow1.dismiss();
        } else {
            loadWindow1.dismiss();
            // After a send click isClickSend is true, so a successful download calls handleSend
            // again and this method then takes the sharing branch.
            loadReceiptImage();
        }
    }

    private void handleCopyLink() {
        if (StringHelper.isNull(mDownloadUrl)) {
            Util.showToast(mContext, "链接地址无效");
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The remote download URL is copied, not the local file path, so this works even when
        // nothing has been downloaded.
        cmb.setPrimaryClip(ClipData.newPlainText("发票链接", mDownloadUrl));
        Util.showToast(mContext, "链接已复制到剪贴板");
    }

    private void handleDownload() {
        if (StringHelper.isNull(mDownloadUrl)) {
            Util.showToast(mContext, "下载地址无效");
            return;
        }

        // The file is downloaded again when the flag is false or when the local copy was deleted
        // after a successful download; otherwise only the toast is shown.
        if (isDownLoadSuccess) {
            File file = new File(RECEIPT_DIR, mSn + ".pdf");
            if (!file.exists()) {
                loadReceiptImage();
            } else {
                Util.showToast(mContext, "发票下载成功，请打开文件管理查看");
            }
        } else {
            loadReceiptImage();
        }

    }

    /**
     * 设置生命周期监听（用于权限设置返回检测）
     */
    private void setupLifecycleCallbacks() {
        // Application.registerActivityLifecycleCallbacks exists only from API 14; older devices
        // fall back to the check in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    // The listener is application-wide and receives every activity's events, so
                    // only this activity's resume is acted on.
                    if (activity == ReceiptImageActivity.this) {
                        if (shouldCheckPaymentResult) {
                            checkReceiptPermissionResult();
                        }
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (activity == ReceiptImageActivity.this) {
                        // Unregistering on this activity's own destroy event stops the application
                        // from holding the listener, and with it this activity, after the screen
                        // closes.
                        unregisterLifecycleCallbacks();
                    }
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
            };
            getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            lifecycleCallbacks = null;
        }
    }

    /**
     * 取消注册生命周期监听
     */
    private void unregisterLifecycleCallbacks() {
        if (lifecycleCallbacks != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 如果API < 14，使用onResume兜底
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (shouldCheckPaymentResult) {
                checkReceiptPermissionResult();
            }
        }
    }

    /**
     * 检查从权限设置页返回后的存储权限结果
     */
    private void checkReceiptPermissionResult() {
        // 延迟100ms后再检查
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The flag is read again after the 100 ms delay, so if it was cleared in the meantime
            // no check runs.
            if (shouldCheckPaymentResult) {
                showPaymentResultDialog();
            }
        }, 100);
    }

    /**
     * 权限设置返回后：仍无存储权限则重新申请，否则开始下载发票
     */
    private void showPaymentResultDialog() {
        // Permission still missing on API 23 and above requests it again instead of downloading; a
        // grant clears the flag and a denial keeps it set, so the next resume checks once more.
        if (!Utils.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(mContext)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            shouldCheckPaymentResult = false;
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            shouldCheckPaymentResult = true;
                        }
                    });
        } else {
            shouldCheckPaymentResult = false;
            downLoadContract();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also unregistered here, alongside the listener's own destroy handling.
        unregisterLifecycleCallbacks();
    }
}
