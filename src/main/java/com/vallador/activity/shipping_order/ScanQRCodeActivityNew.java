/*
 * Runs a receive-by-scan screen. Each barcode decoded from the live camera, or from one picture
 * picked from the gallery, is trimmed and checked against codes already accepted, codes with a
 * lookup pending, and a cap of 10. It is then posted to queryTraceByBn. A successful reply adds
 * the code to scannedBnList and folds the returned SKU and code count into mergedBySku, which
 * feeds the list adapter. Camera spotting is stopped while a lookup is pending and restarted
 * through resumeScan after every outcome. The confirm button sends all accepted codes as one
 * comma-joined bns field to confirmReceiveByBn and closes the screen on success. When started with
 * isOutcom set, the screen instead forwards its extras to ScanQRCodeActivity, passes that result
 * back and finishes.
 */
package com.vallador.activity.shipping_order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.vallador.R;
import com.vallador.activity.inventory.ScanQRCodeActivity;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.TraceBnApiResponse;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.PermissionTipOverlayHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.utils.ClickFilter;
import com.hjq.toast.Toaster;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新版扫码收货：连续单码扫描（QRCodeView）+ 图库识别（PictureSelector）；每次扫码后调用
 * {@code POST /trace/3.0.139/queryTraceByBn} 按条码号请求入参 {@code bn}、{@code memberId}。
 * <p/>
 * 旧版「出库扫码」仍走 {@link ScanQRCodeActivity}。
 */
public class ScanQRCodeActivityNew extends NavigationActivity implements QRCodeView.Delegate, View.OnClickListener {

    private static final String TAG = "ScanQRCodeActivityNew";
    /**
     * Request codes given to requestPermissions; onRequestPermissionsResult uses them to tell the
     * camera-only prompt from the camera-plus-storage prompt used for gallery decoding.
     */
    private static final int REQUEST_CAMERA = 8801;
    private static final int REQUEST_GALLERY_PERMISSION = 8802;

    /**
     * Filled from the logged-in member in initVariables; the screen finishes before any request if
     * it is empty, so both requests always carry a non-empty memberId.
     */
    private String memberId = "";
    private ZXingView mZXingView;
    private ImageView ivFlash;
    private LinearLayout llPhotoSelect;
    private RecyclerView rvScanList;
    private TextView tvEmpty;
    private Button btnConfirmReceive;
    private ScanReceiveMergedAdapter listAdapter;

    /**
     * Flash state is kept only here and flipped on each tap; it is not read back from the camera.
     */
    private boolean isOpenFlash;
    /**
     * Set only when the gallery permission dialog is shown, and read when the matching permission
     * result arrives.
     */
    private boolean isOpenGallery;
    /**
     * Holds the player for the most recent success sound; vibrateAndBeep releases the previous one
     * before creating the next.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Codes whose lookup succeeded with content, in scan order; used for duplicate rejection, the
     * 10-code cap and the bns value sent on confirm.
     */
    private final ArrayList<String> scannedBnList = new ArrayList<>();
    /**
     * Codes with a lookup in flight: added just before the request and removed in both callbacks,
     * so a second decode of the same code while its reply is outstanding is rejected.
     */
    private final Set<String> inflightBnSet = new HashSet<>();
    /**
     * Display rows keyed by SKU, with a null SKU stored under the empty key; insertion order keeps
     * each SKU at the position where it first appeared.
     */
    private final LinkedHashMap<String, MergedLine> mergedBySku = new LinkedHashMap<>();

    /** 按 SKU 合并的展示项 */
    private static final class MergedLine implements ScanReceiveMergedAdapter.ItemBean {
        String sku;
        String productName;
        /**
         * Sum of the codes counted over every successful lookup for this SKU; see
         * mergeScanContent.
         */
        int scanCount;

        @Override
        public String getSku() {
            return sku;
        }

        @Override
        public String getProductName() {
            return productName;
        }

        @Override
        public int getScanCount() {
            return scanCount;
        }
    }

    /**
     * Request code for the forwarded ScanQRCodeActivity; onActivityResult copies its result out
     * and finishes this screen.
     */
    private static final int REQUEST_DELEGATE_LEGACY_OUTCOM = 9105;

    /**
     * Restarts spotting after a pause. resumeScan posts it to the view, so the restart runs from
     * the message queue after the current callback has returned, and each run re-applies the
     * decode-only-in-scan-box limit.
     */
    private final Runnable mResumeSpotRunnable = new Runnable() {
        @Override
        public void run() {
            if (mZXingView == null) {
                return;
            }
            mZXingView.startSpotAndShowRect();
            if (mZXingView.getScanBoxView() != null) {
                mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
            }
        }
    };

    /**
     * True when launched with isOutcom; initViews then forwards to ScanQRCodeActivity, and the
     * other lifecycle and gallery paths skip scanner work.
     */
    private boolean legacyOutcomDelegate;

    @Override
    protected void initVariables() {
        super.initVariables();

        // Checked first, so forwarding mode never inflates the scanner layout and never requires a
        // member id.
        legacyOutcomDelegate = getIntent().getBooleanExtra("isOutcom", false);
        if (legacyOutcomDelegate) {
            return;
        }

        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_scan_qrcode_new);
        StatusBarUtil.setContentLayoutParamsOfTop(ScanQRCodeActivityNew.this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // An empty member id ends the screen here, before any views are looked up, so mZXingView
        // stays null; onStart still runs and is covered by the null checks in initZxing.
        memberId = ValladorApplication.getMember(mContext).getId();
        if (StringHelper.isNull(memberId)) {
            Util.showToast(mContext, "用户信息异常");
            finish();
            return;
        }

        mZXingView = findViewById(R.id.zxingview);
        // Camera and gallery decode results both arrive through the QRCodeView.Delegate callbacks
        // below.
        mZXingView.setDelegate(this);

        ivFlash = findViewById(R.id.iv_flash);
        llPhotoSelect = findViewById(R.id.ll_photo_select);
        rvScanList = findViewById(R.id.rv_scan_list);
        tvEmpty = findViewById(R.id.tv_scan_empty);
        btnConfirmReceive = findViewById(R.id.btn_confirm_receive);

        rvScanList.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new ScanReceiveMergedAdapter();
        rvScanList.setAdapter(listAdapter);

        ivFlash.setOnClickListener(this);
        btnConfirmReceive.setOnClickListener(this);
        llPhotoSelect.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Forwarding mode shows an empty FrameLayout while ScanQRCodeActivity runs, and the
        // zero-duration transition hides the hand-off.
        if (legacyOutcomDelegate) {
            setContentView(new FrameLayout(this));
            StatusBarUtil.setActivityWhiteBar(this);
            StatusBarUtil.statusBarLightMode(this);
            // The target activity receives this screen's extras with isOutcom set to true.
            Intent delegate = new Intent(this, ScanQRCodeActivity.class);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                delegate.putExtras(extras);
            }
            delegate.putExtra("isOutcom", true);
            startActivityForResult(delegate, REQUEST_DELEGATE_LEGACY_OUTCOM);
            overridePendingTransition(0, 0);
            return;
        }

        setupTitleBar();
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {

    }

    private void setupTitleBar() {
        registerHeadComponent("二维码/条形码",     //主标题
                0,                   //主标题左侧图标
                "",              //扩展标题
                R.drawable.ico_back,                //返回图标
                v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                },                                //返回图标监听
                "",               //右侧按钮文字
                0,                           //右侧图标
                null);                          //右侧监听
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (legacyOutcomDelegate) {
            return;
        }
        // Runs on every start, so coming back from the background or from the gallery re-checks
        // camera permission and reopens the preview that onStop closed.
        ensureCameraPermissionAndPreview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The forwarded scanner's result code and data are handed unchanged to this screen's
        // caller.
        if (requestCode == REQUEST_DELEGATE_LEGACY_OUTCOM) {
            setResult(resultCode, data);
            finish();
            return;
        }
        // Any other returning activity re-arms spotting; for a gallery pick, the chosen file is
        // decoded next.
        if (!legacyOutcomDelegate && mZXingView != null) {
            mZXingView.startSpotAndShowRect();
        }
        // CHOOSE_REQUEST：图库选图返回
        if (requestCode == PictureConfig.CHOOSE_REQUEST
                && resultCode == RESULT_OK
                && data != null
                && mZXingView != null) {
            // Only the first picked picture is decoded. Its result comes back through
            // onScanQRCodeSuccess like a camera scan, so the same duplicate and cap checks apply.
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            if (picList != null && !picList.isEmpty()) {
                String path = picList.get(0).getPath();
                if (!StringHelper.isNull(path)) {
                    mZXingView.decodeQRCode(path);
                    // Returning here skips the superclass handler for a gallery result that was
                    // decoded.
                    return;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On API 23 and above, a missing camera permission first shows a two-button dialog. One
     * listener only records the click; the other shows a tip overlay and then issues the system
     * request. Below API 23, a missing permission shows nothing and the preview is not started.
     */
    private void ensureCameraPermissionAndPreview() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DialogHelp.showMsgTwoButtonTitle(mContext, getString(R.string.scan_camera_permission_dialog_title), getString(R.string.scan_camera_permission_dialog_msg), "同意",
                        "取消", v -> SensorsDataAutoTrackHelper.trackViewOnClick(v), view -> {
                            PermissionTipOverlayHelper.showUntilWindowFocusReturn(ScanQRCodeActivityNew.this, R.string.scan_camera_permission_tip_desc);
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
            }
        } else {
            initZxing();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip overlay is hidden whatever the answer; a grant starts the camera, and a denial
        // only shows a toast.
        if (requestCode == REQUEST_CAMERA) {
            PermissionTipOverlayHelper.hide(this);
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initZxing();
            } else {
                Util.showToast(mContext, "需要相机权限才能扫码");
            }
        } else if (requestCode == REQUEST_GALLERY_PERMISSION) {
            PermissionTipOverlayHelper.hide(this);
            // The gallery path needs both entries granted, in the requested order of camera then
            // storage. An empty result array shows nothing.
            if (grantResults.length >= 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // The picker opens only if the dialog armed isOpenGallery; clearing the flag
                // afterwards means it opens once per request.
                if (isOpenGallery && !legacyOutcomDelegate) {
                    PictureSelectorConfig.initMultiConfig(ScanQRCodeActivityNew.this, 1);
                    isOpenGallery = false;
                }
            } else if (grantResults.length > 0) {
                Util.showToast(mContext, "需要相机与存储权限才能从相册识别条码");
            }
        }
    }

    /**
     * Opens the preview, starts spotting and limits decoding to the scan box.
     */
    private void initZxing() {
        if (mZXingView == null) {
            return;
        }
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
    }

    @Override
    protected void onStop() {
        // Closes the camera whenever the screen is hidden; onStart opens it again.
        if (mZXingView != null) {
            mZXingView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mZXingView != null) {
            // The queued restart is removed before the view is destroyed, so it cannot run against
            // a released scanner.
            mZXingView.removeCallbacks(mResumeSpotRunnable);
            mZXingView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every branch records the click for analytics once, either just before an early return or
        // at the end of the method.
        int id = v.getId();
        if (id == R.id.iv_flash) {
            if (mZXingView == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            isOpenFlash = !isOpenFlash;
            if (isOpenFlash) {
                mZXingView.openFlashlight();
            } else {
                mZXingView.closeFlashlight();
            }
        } else if (id == R.id.btn_confirm_receive) {
            // Confirming needs at least one code whose lookup succeeded.
            if (scannedBnList.isEmpty()) {
                Util.showToast(mContext, "请先扫描条码");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            postConfirmReceive();
        } else if (id == R.id.ll_photo_select) {
            // Taps rejected by ClickFilter.filter are dropped without opening the picker.
            if (!ClickFilter.filter()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            openGalleryForScanDecode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the single-picture picker at once when camera and storage are both granted. Otherwise,
     * on API 23 and above, it arms isOpenGallery and shows the permission dialog, and the picker
     * then opens from onRequestPermissionsResult. Below API 23 without both grants, nothing
     * happens.
     */
    private void openGalleryForScanDecode() {
        if (legacyOutcomDelegate || mZXingView == null) {
            return;
        }
        PackageManager pm = getPackageManager();
        boolean camGranted = pm.checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean rwGranted = pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (camGranted && rwGranted) {
            PictureSelectorConfig.initMultiConfig(ScanQRCodeActivityNew.this, 1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isOpenGallery = true;
            DialogHelp.showMsgTwoButtonTitle(mContext, getString(R.string.scan_camera_permission_dialog_title), getString(R.string.scan_camera_storage_permission_dialog_msg), "同意",
                    "取消", v -> {
                        // This listener clears the armed flag and requests nothing; the other
                        // listener requests camera and storage together.
                        isOpenGallery = false;
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }, view -> {
                        PermissionTipOverlayHelper.showUntilWindowFocusReturn(
                                ScanQRCodeActivityNew.this, R.string.scan_storage_permission_tip_desc);
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_GALLERY_PERMISSION);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
        }
    }

    /**
     * 扫码反馈提示；空文本与「没有数据」不提示。
     */
    private void showScanFeedbackToast(CharSequence message) {
        if (message == null || message.length() == 0) {
            return;
        }
        // contentEquals compares characters, so any CharSequence with the same text is suppressed,
        // not only an equal String.
        if ("没有数据".contentEquals(message)) {
            return;
        }
        Toaster.showLong(message);
    }

    /**
     * 识别失败类提示后重新开放识别。
     */
    private void resumeScanAfterDecodeRejected() {
        resumeScan();
    }

    private void resumeScanAfterDuplicateBn() {
        resumeScan();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "scan raw: " + result);
        // Util.getRealResult extracts the code value from the raw decode; a null or blank value
        // after trimming is treated as unreadable.
        String bn = Util.getRealResult(result);
        if (bn != null) {
            bn = bn.trim();
        }
        Log.i(TAG, "scan bn: " + bn);

        if (StringHelper.isNull(bn)) {
            showScanFeedbackToast("无法识别条码内容");
            resumeScanAfterDecodeRejected();
            return;
        }

        // Codes already accepted and codes with a lookup still pending get the same message, and
        // spotting restarts right away in both cases.
        if (scannedBnList.contains(bn)) {
            showScanFeedbackToast("此二维码已扫描过了哦");
            resumeScanAfterDuplicateBn();
            return;
        }

        if (inflightBnSet.contains(bn)) {
            showScanFeedbackToast("此二维码已扫描过了哦");
            resumeScanAfterDuplicateBn();
            return;
        }

        // With 10 codes already accepted, an 11th distinct code is refused before any request is
        // sent.
        if (scannedBnList.size() >= 10) {
            showScanFeedbackToast("最多扫码收货10条大码商品！");
            resumeScanAfterDuplicateBn();
            return;
        }

        // Spotting stays off until a lookup callback calls resumeScan. The code is marked pending
        // before the request goes out, so a repeat decode is rejected even before the reply
        // arrives.
        mZXingView.stopSpot();
        inflightBnSet.add(bn);
        requestQueryTraceByBn(bn);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
        Util.showToast(mContext, "相机打开失败");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * Looks up one code. Every callback path clears its pending mark and calls resumeScan, so
     * scanning restarts whether the reply succeeds, fails or errors.
     */
    private void requestQueryTraceByBn(final String bnParam) {
        Map<String, String> params = new HashMap<>();
        params.put("bn", bnParam);
        params.put("memberId", memberId);

        String url = ConnectionManager.getInstance().SERVER_HOST + "/trace/3.0.139/queryTraceByBn";

        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<TraceBnApiResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, TraceBnApiResponse data) {
                inflightBnSet.remove(bnParam);
                if (data == null) {
                    showScanFeedbackToast("数据异常");
                    resumeScan();
                    return;
                }
                // Only status 200 together with isSuccess counts as found; even then, null content
                // is reported as a miss and the code is not recorded.
                if (data.getStatus() == 200 && data.isSuccess()) {
                    TraceBnApiResponse.TraceBnContent content = data.getContent();
                    if (content == null) {
                        showScanFeedbackToast("未查询到条码信息");
                        resumeScan();
                        return;
                    }
                    // The code is recorded only here, so a code whose lookup failed can be scanned
                    // again. The list is updated before merging, which keeps the cap and the
                    // confirm payload in step with the rows.
                    scannedBnList.add(bnParam);
                    mergeScanContent(content);
                    vibrateAndBeep();
                    showScanFeedbackToast("扫描成功");
                    refreshListUi();
                    resumeScan();
                } else {
                    String msg = data.getMessage();
                    if (StringHelper.isNull(msg)) {
                        msg = "查询失败";
                    }
                    showScanFeedbackToast(msg);
                    resumeScan();
                }
            }

            @Override
            protected void onEror(Call call, int tag, final Exception e) {
                inflightBnSet.remove(bnParam);
                // Shows the exception's own message when it has one; otherwise shows a generic
                // network-failure text.
                String errorMsg = (e != null && !StringHelper.isNull(e.getMessage()))
                        ? e.getMessage()
                        : "网络请求失败";
                showScanFeedbackToast(errorMsg);
                resumeScan();
            }
        }, params, new LoadWindow(mContext));
    }

    /**
     * Adds one lookup's codes to its SKU row. The count grows by the size of codeIdList, or by 1
     * when the list is null; an empty list adds 0. Example: a first reply for SKU A with 3 code
     * ids creates row A with 3, and a later reply for A with no list makes it 4.
     */
    private void mergeScanContent(TraceBnApiResponse.TraceBnContent content) {
        String skuKey = content.getSku() == null ? "" : content.getSku();
        int addCount = content.getCodeIdList() != null ? content.getCodeIdList().size() : 1;

        MergedLine line = mergedBySku.get(skuKey);
        if (line == null) {
            line = new MergedLine();
            line.sku = content.getSku();
            line.productName = content.getProductName();
            line.scanCount = addCount;
            mergedBySku.put(skuKey, line);
        } else {
            line.scanCount += addCount;
            // A non-blank product name from a later reply replaces the stored name, but the row
            // keeps the sku value from its first reply.
            if (!StringHelper.isNull(content.getProductName())) {
                line.productName = content.getProductName();
            }
        }
        // Hands the adapter a new list of all rows in first-seen order; the rows themselves are
        // the same MergedLine objects.
        listAdapter.setData(new ArrayList<ScanReceiveMergedAdapter.ItemBean>(mergedBySku.values()));
    }

    /**
     * Shows the empty hint until the first row exists. Rows are never removed on this screen, so
     * after that the list stays visible.
     */
    private void refreshListUi() {
        boolean hasItems = !mergedBySku.isEmpty();
        tvEmpty.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        rvScanList.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }

    /**
     * Removing the runnable before posting keeps at most one restart queued, even when several
     * callbacks resume in quick succession.
     */
    private void resumeScan() {
        if (mZXingView == null) {
            return;
        }
        mZXingView.removeCallbacks(mResumeSpotRunnable);
        mZXingView.post(mResumeSpotRunnable);
    }

    /**
     * Vibrates for 200 ms and plays the scan sound. Any exception from either step is swallowed,
     * so feedback cannot interrupt a successful scan.
     */
    private void vibrateAndBeep() {
        try {
            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (v != null && v.hasVibrator()) {
                v.vibrate(200);
            }
        } catch (Exception e) {
            // ignore
        }
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            mMediaPlayer = MediaPlayer.create(this, R.raw.scan);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private void postConfirmReceive() {
        // More than 10 codes stops the request and shows a toast instead.
        if (scannedBnList != null && scannedBnList.size() > 10) {
            ToastUtils.s(this, "条码超过10条，无法确认收货!");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        // Joins the codes in scan order with commas and no spaces; for example, the codes A1 then
        // B2 become "A1,B2".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < scannedBnList.size(); i++) {
            if (i == 0) {
                stringBuilder.append(scannedBnList.get(i));
            } else {
                stringBuilder.append("," + scannedBnList.get(i));
            }
        }
        params.put("bns", String.valueOf(stringBuilder));
        String url = ConnectionManager.getInstance().SERVER_HOST + "/trace/3.0.139/confirmReceiveByBn";

        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<TraceBnApiResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, TraceBnApiResponse data) {
                if (data == null) {
                    Util.showToast(ScanQRCodeActivityNew.this.mContext, "数据异常");
                    return;
                }
                // On success, the server's message (or a default text) is shown and the screen
                // closes. On a failure reply or a network error, only a toast is shown, and the
                // scanned codes stay so confirm can be tried again.
                if (data.getStatus() == 200 && data.isSuccess()) {
                    Util.showToast(ScanQRCodeActivityNew.this.mContext, StringHelper.isNull(data.getMessage()) ? "确认收货成功" : data.getMessage());
                    ScanQRCodeActivityNew.this.finish();
                } else {
                    String msg = data.getMessage();
                    if (StringHelper.isNull(msg)) {
                        msg = "确认收货失败";
                    }
                    Util.showToast(ScanQRCodeActivityNew.this.mContext, msg);
                }
            }

            @Override
            protected void onEror(Call call, int tag, final Exception e) {
                String errorMsg = (e != null && !StringHelper.isNull(e.getMessage()))
                        ? e.getMessage()
                        : "网络请求失败";
                Util.showToast(ScanQRCodeActivityNew.this.mContext, errorMsg);
            }
        }, params, new LoadWindow(mContext));
    }
}
