/*
 * Shows the details of one receipt passed in through the intent and lets the user either open its
 * image screen or download the receipt file and share it as a PDF. The base activity lifecycle
 * hooks set up the page, read the `ReceiptBean` extra, fill the text views and attach click
 * handlers. Sharing runs in this order: the click handler checks the data, `loadReceiptImage`
 * sorts out storage permission, `downLoadContract` fetches the file into `RECEIPT_DIR`, and its
 * success callback calls `share`. The `isDownLoadSuccess` flag and `RECEIPT_DIR` are shared
 * between the download callbacks and `share`.
 */
package com.vallador.activity.receipt.v2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ReceiptBean;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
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

/**
 * Acts as its own click listener for the two action rows, so `onClick` branches on the clicked
 * view's id.
 */
public class ReceiptInfoActivity extends NavigationActivity implements View.OnClickListener {

    TextView tv_payer;
    TextView tv_payee;
    TextView tv_amount;
    TextView tv_date;
    LinearLayout ll_see_more;
    LinearLayout ll_send_friend;
    ReceiptBean mReceiptBean;
    /**
     * Set by the download callbacks and read by `share`, so it has to be true before `share` runs
     * or the user gets the download-failed toast.
     */
    private boolean isDownLoadSuccess = false;
    /**
     * Both the download and the share step use this directory; `share` and the media scan look for
     * `<sn>.pdf` inside it.
     */
    private String RECEIPT_DIR = AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR;


    /**
     * Any exception during setup shows a toast and finishes the activity, so the user never sees a
     * half-built page.
     */
    @Override
    protected void initVariables() {
        try {
            super.initVariables();
            isShowToast = false;
            StatusBarUtil.setActivityWhiteBar(this);
            StatusBarUtil.statusBarLightMode(this);
            setContentView(R.layout.activity_receipt_info);
            StatusBarUtil.setContentLayoutParamsOfTop(this);
            setTitle();
        } catch (Exception e) {
            e.printStackTrace();
            Util.showToast(this, "页面初始化失败");
            finish();
        }
    }

    /**
     * Exceptions here are only printed, so a header failure leaves the page open without its
     * header.
     */
    private void setTitle() {
        try {
            // The left header button finishes the activity and then records the click for
            // analytics.
            registerHeadComponent("查看发票", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //返回事件
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }, "", 0, null);
            changeCommonHeaderBlack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves `mReceiptBean` null when the `receiptBean` extra is missing; `initViews` and both
     * click branches check for that case.
     */
    @Override
    protected void loadData() {
        mReceiptBean = (ReceiptBean) getIntent().getSerializableExtra("receiptBean");
    }

    @Override
    protected void initViews() {
        tv_payer = (TextView) findViewById(R.id.tv_payer);
        tv_payee = (TextView) findViewById(R.id.tv_payee);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_date = (TextView) findViewById(R.id.tv_date);
        ll_see_more = (LinearLayout) findViewById(R.id.ll_see_more);
        ll_send_friend = (LinearLayout) findViewById(R.id.ll_send_friend);

        // When there is no bean, the text views keep their layout defaults.
        if (mReceiptBean != null) {
            tv_payer.setText(StringHelper.filterNullString(mReceiptBean.getHeader()));
            tv_payee.setText(StringHelper.filterNullString(mReceiptBean.getPayCompany()));
            // The amount gets a currency-sign prefix, so an after-tax amount of 12.5 shows as the
            // sign followed by whatever `Util.getDoubleString` returns for 12.5.
            tv_amount.setText("¥" + Util.getDoubleString(mReceiptBean.getAfterTaxAmount()));
            tv_date.setText(StringHelper.filterNullString(mReceiptBean.getInvoiceDate()));
        }
    }

    @Override
    protected void initEvents() {
        ll_see_more.setOnClickListener(this);
        ll_send_friend.setOnClickListener(this);
    }


    /**
     * Each early return calls `trackViewOnClick` itself, because returning skips the shared
     * tracking call at the end; every click is therefore tracked exactly once.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_see_more:
                if (mReceiptBean == null) {
                    Util.showToast(mContext, "数据不能为空，请退出重进");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The image screen gets only the serial number and the download URL, not the whole
                // bean.
                Intent intent = new Intent(mContext, ReceiptImageActivity.class);
                intent.putExtra("sn", mReceiptBean.getSn());
                intent.putExtra("downloadUrl", mReceiptBean.getDownloadUrl());
                mContext.startActivity(intent);
                break;
            case R.id.ll_send_friend:
                if (mReceiptBean == null) {
                    Util.showToast(mContext, "数据不能为空，请退出重进");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // An empty or null download URL stops the share flow before any permission prompt
                // or network work.
                if (StringHelper.isNull(mReceiptBean.getDownloadUrl())) {
                    Util.showToast(mContext, "发票地址不能为空,请退出重进");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Sharing is refused unless the package `com.tencent.mm` is installed on the
                // device.
                if (!ApkHelper.isInstalled(mContext, "com.tencent.mm")) {
                    Util.showToast(mContext, "检测到没有微信客户端，请先安装微信客户端");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                loadReceiptImage();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * The file is shared only if the last download succeeded and `<sn>.pdf` exists in
     * `RECEIPT_DIR`; each failure path dismisses the loading window before returning.
     */
    private void share(SHARE_MEDIA shareMedia) {


            LoadWindow loadWindow = new LoadWindow(mContext);
            loadWindow.show();

            if (isDownLoadSuccess) {
                File pdf_path = new File(RECEIPT_DIR, mReceiptBean.getSn()+".pdf");
                if (!pdf_path.exists()){
                    Util.showToast(mContext,"文件不存在");
                    loadWindow.dismiss();
                    return;
                }

                Uri share_uri;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    share_uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", pdf_path);
                } else {
                    share_uri = Uri.fromFile(pdf_path);
                }

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, share_uri);
                // Without this read grant, the receiving app could not open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(Intent.createChooser(shareIntent, "发票"));

            } else {
                Util.showToast(mContext, "发票下载失败，请退出页面重进");
            }
            loadWindow.dismiss();
    }


    /**
     * When storage permission is missing on Android M or later, a two-button dialog is shown, and
     * only its second listener requests `WRITE_EXTERNAL_STORAGE` and downloads once the permission
     * is granted. Below M, or when the permission is already held, the download starts directly.
     */
    private void loadReceiptImage() {
        if (!Utils.checkSdCardPermission(mContext)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "爱善天使需申请文件权限以便提供下载发票功能",
                        "同意", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                XXPermissions.with(mContext)
                                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                downLoadContract();
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                // `never` means the user denied the permission
                                                // permanently, so the code opens the app's system
                                                // permission page instead of asking again.
                                                if (never) {
                                                    Util.showToast(mContext, "请手动打开文件存储权限");
                                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                    XXPermissions.startPermissionActivity(ReceiptInfoActivity.this, permissions);
                                                } else {
                                                    Util.showToast(mContext, "获取存储权限失败");
                                                }
                                            }
                                        });
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
            } else {
                downLoadContract();
            }
        } else {
            downLoadContract();
        }
    }


    /**
     * Creates `RECEIPT_DIR` if needed, shows a loading window and starts an asynchronous download
     * of the bean's URL, passing the serial number and the directory. The success callback shares
     * the file and the error callback shows the error.
     */
    private void downLoadContract() {

        //先看看指定目录是否存在  不存在就新建
        if (!SDCardStoreManager.getInstance().isExsit(RECEIPT_DIR)) {//新建目录
            File ensureFile = new File(RECEIPT_DIR);
            ensureFile.mkdirs();
        }
        LoadWindow loadWindow = new LoadWindow(mContext);
        loadWindow.show();
        OkHttpManager.getInstance().asynDownloadFile(mContext, mReceiptBean.getDownloadUrl(), mReceiptBean.getSn(), RECEIPT_DIR, new LoadCallBack<String>(mContext) {

            @Override
            protected void onSuccess(Call call, Response response, String data) {
                // The flag is set before `share` is reached below, so `share` sees a successful
                // download.
                isDownLoadSuccess = true;
                // Dismissing goes through `runOnUiThread`, which works whichever thread the
                // callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadWindow.dismiss();
                    }
                });
                // Permission is checked again after the download; if it is missing, it is
                // requested and sharing happens only on grant, otherwise the file is shared at
                // once.
                if (!PermissionChecker.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    XXPermissions.with(mContext)
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    share(SHARE_MEDIA.WEIXIN);
                                }

                                @Override //如果拒绝了 跳 权限开启页面
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        Util.showToast(mContext, "请手动打开文件存储权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(ReceiptInfoActivity.this, permissions);
                                    } else {
                                        Util.showToast(mContext, "获取存储权限失败");
                                    }
                                }
                            });
                } else {
                    share(SHARE_MEDIA.WEIXIN);
                }
                // The media scanner broadcast for `<sn>.pdf` is sent whether or not the share went
                // ahead.
                File pdf_path = new File(RECEIPT_DIR, mReceiptBean.getSn()+".pdf");
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(pdf_path)));
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // Clearing the flag makes a later `share` call show the failure toast.
                isDownLoadSuccess = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadWindow.dismiss();
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null exception dismisses the loading window but shows no message.
                        if (e != null) {
                            Util.showToast(mContext, e.getMessage());
                        }
                    }
                });
            }
        }, null);
    }
}
