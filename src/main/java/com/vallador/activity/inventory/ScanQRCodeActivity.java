/*
 * Runs a scanning screen that takes codes from the camera (ZXingView), from a gallery image or
 * from typed input, checks each one through network requests, and collects the accepted codes
 * according to mode flags read from the launching Intent. Every code goes through verifyBarCode,
 * which drops repeats, pauses decoding and sends a mode-specific request; onNetworkAction routes
 * each reply by its command to the checks and then to handBarcodeNetData, which adds codes to
 * qRcodeInfoList and updates the on-screen count. On each rejection or failure, currentResult is
 * removed from results and decoding restarts, so the same code can be scanned again. The confirm
 * button groups the codes by product through handleData and then opens the finish screen or
 * returns result 105.
 */
package com.vallador.activity.inventory;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.vallador.R;
import com.vallador.activity.inventory.model.CheckProduct;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.QrcodeTraceBean;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.CollectIdsBean;
import com.vallador.model.ScanPrefixBean;
import com.vallador.model.WrapCollectIdsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ClearEditTextView;
import com.vallador.ui.loadwindow.custom.InputBarCodeWindow;
import com.vallador.ui.loadwindow.pop.ScanNotifyPop;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.PermissionTipOverlayHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.utils.ClickFilter;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 调拨单扫码 自带扫码和相册
 */
public class ScanQRCodeActivity extends NavigationActivity implements QRCodeView.Delegate, View.OnClickListener {


    /**
     * ll_count stays hidden until the first successful scan and is hidden again whenever the
     * session is reset.
     */
    private LinearLayout ll_comfirm, ll_count, ll_photo_select;
    private ImageView iv_flash;
    private TextView tv_input_bar, tv_count;

    /**
     * ZXingView gets separate open and close calls, so this flag holds the current flashlight
     * state and each tap on iv_flash flips it.
     */
    private boolean isOpenFlash;

    private ZXingView mZXingView;
    private static final String TAG = "扫码数据";
    private static final int REQUEST_PERMISSION = 0;
    private HashMap<String, ArrayList<QRcodeInfo>> codes = new HashMap<>();
    private String memberId = "";


    /**
     * Maximum number of codes accepted in delivery or experience mode: the sum of order item
     * quantities, or of product myCount values. For example, items with quantities 2 and 3 give 5,
     * and handBarcodeNetData accepts codes only while qRcodeInfoList holds fewer than 5.
     */
    private int total = 0;

    /**
     * Order lines for delivery mode, taken from mOrder; handBarcodeNetData matches each scanned
     * code against their product ids and quantities.
     */
    private List<ValladorOrderItem> orderItems;
    private ValladorOrderBean mOrder;

    private ArrayList<ValladorProductBean> mDatas;
    /**
     * Codes already in the caller's list (delivery or experience); a newly scanned code whose id
     * matches one of these is refused with a toast.
     */
    private ArrayList<QRcodeInfo> mSelectedList;
    /**
     * Keyed by collectId for codes that carry one, otherwise by proid. Each list holds the codes
     * assigned so far under that key, so their number can be compared with the order quantity.
     */
    private Map<String, ArrayList<QRcodeInfo>> tempMap;// 大码 或小码对应的二维码

    private boolean isOutcom;
    private boolean isDelivery;


    /**
     * Set by the photo button so that, once permissions are confirmed, the picture selector opens
     * instead of the camera starting; it is reset as soon as the selector is launched.
     */
    boolean isOpenGallery = false;
    /**
     * Keyed by the code id as a string; handleData keeps only the first code seen for each id, so
     * duplicates in qRcodeInfoList collapse here.
     */
    Map<String, ArrayList<QRcodeInfo>> mapID = new HashMap<>();
    /**
     * Groups the de-duplicated codes by product id; handleData turns each entry into one
     * ScanProductInfo.
     */
    Map<String, ArrayList<QRcodeInfo>> map = new HashMap<>();
    /**
     * Every decoded string already submitted. verifyBarCode refuses anything found here, and each
     * rejection path removes currentResult so the code can be scanned again.
     */
    private ArrayList<String> results = new ArrayList<>();
    /**
     * Outbound and overflow modes only: all codes from the "infos" extra, flattened. checkIsRepeat
     * compares against it, and handBarcodeNetData copies it into qRcodeInfoList.
     */
    private List<QRcodeInfo> mQRcodeInfos;
    private ArrayList<ScanProductInfo> minfos;




    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;  //图库选择
    /**
     * Running number of newly accepted codes, shown in tv_count; handBarcodeNetData adds each
     * call's sigleCount to it.
     */
    private int count;

    /**
     * Per-product groups built by handleData and sent onward by the confirm button.
     */
    private ArrayList<ScanProductInfo> scanProductInfos = new ArrayList<>();
    /**
     * Scratch list for the scan-finish path: the new groups followed by the previously selected
     * products, passed to ScanQRCodeFinishActivity.
     */
    private ArrayList<ScanProductInfo> transFinishScanProductInfos = new ArrayList<>();
    /**
     * Camera and storage must both be granted. If either is missing on Android M or later, a
     * two-button dialog appears, and only its second listener shows the tip overlay and requests
     * both permissions. If both are granted and the call came from the photo button, the picture
     * selector opens instead. Below M with a permission missing, this does nothing.
     */
    private void initPermission() {

        PackageManager pm = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA", getPackageName())) &&
                (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", getPackageName()));
        if (!permission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //新权限管理机制
                DialogHelp.showMsgTwoButtonTitle(mContext, getString(R.string.scan_camera_permission_dialog_title), getString(R.string.scan_camera_storage_permission_dialog_msg), "同意", "取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The overlay stays up until the window gets focus back;
                        // onRequestPermissionsResult hides it when the answer arrives under
                        // REQUEST_PERMISSION.
                        PermissionTipOverlayHelper.showUntilWindowFocusReturn(ScanQRCodeActivity.this, R.string.scan_camera_permission_tip_desc);
                        ActivityCompat.requestPermissions(ScanQRCodeActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else {
            if (isOpenGallery) {
                // The chosen image comes back in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST, where only the first entry is decoded.
                PictureSelectorConfig.initMultiConfig(this, 1);
                isOpenGallery = false;
            }
        }
    }

    /**
     * Handles only REQUEST_PERMISSION and passes other codes to the base class. Both permissions
     * must be granted; then it either opens the gallery (photo button) or starts the camera. If
     * either is denied, nothing beyond hiding the overlay happens here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            PermissionTipOverlayHelper.hide(this);

            // Checking length 2 matches the two permissions requested in initPermission, in the
            // same order.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (isOpenGallery) {
                    PictureSelectorConfig.initMultiConfig(this, 1);
                    isOpenGallery = false;
                } else {
                    initZxing();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


    /**
     * Sets up the window and layout, fetches missing scan prefixes, reads every mode flag and
     * extra from the Intent, works out total for delivery or experience, and preloads the
     * collectId-to-product mapping. Since these flags drive every later branch, they must be read
     * before any code is verified.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_scan_qrcode);

        StatusBarUtil.setContentLayoutParamsOfTop(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //如果前缀为空 需要重新请求 若前缀不为空 则不需要
        String officialAccountPrefix = SharedPreferencesHelper.getSharedPreferences().getString("officialAccountPrefix", "");
        String scanPrefix = SharedPreferencesHelper.getSharedPreferences().getString("scanPrefix", "");
        if(StringHelper.isNull(officialAccountPrefix) || StringHelper.isNull(scanPrefix)){
            ConnectionManager.getInstance().getBarcodePrefixUrl(mContext,false,networkProcess,null);
        }
        // Compared in checkIsMineStock with each scanned code's owner id.
        memberId = ValladorApplication.getMember(mContext).getId();
        initPermission();
        mZXingView = ((ZXingView) findViewById(R.id.zxingview));
        // The delegate receives decoded text, camera errors and brightness changes through the
        // QRCodeView.Delegate methods below.
        mZXingView.setDelegate(this);
        isOutcom = getIntent().getBooleanExtra("isOutcom", false);
        isDelivery = getIntent().getBooleanExtra("isDelivery", false);
        isOverflow = getIntent().getBooleanExtra("isOverflow", false);
        isQueryTrace = getIntent().getBooleanExtra("isQueryTrace", false);
        isReEntry = getIntent().getBooleanExtra("isReEntry", false);
        this.isExpress = getIntent().getBooleanExtra("isExpress", false);
        this.isExperience = getIntent().getBooleanExtra("isExperience", false);
        this.isScanFinish = getIntent().getBooleanExtra("isScanFinish", false);
        this.isInputStock = getIntent().getBooleanExtra("isInputStock", false);
        // Products selected before this screen was opened; used when building the finish-screen
        // list and replaced by results 106 and 107.
        mSelectScanProductInfos = (ArrayList<ScanProductInfo>) getIntent().getSerializableExtra("mSelectScanProductInfos");
        isErrorToCorrect = getIntent().getBooleanExtra("isErrorToCorrect", false);
        // Delivery mode reads the order and the existing code list, then sums the line quantities
        // into total. For example, lines of 4 and 1 give total 5.
        if (isDelivery) {
            mOrder = (ValladorOrderBean) getIntent().getSerializableExtra("order");
            mSelectedList = (ArrayList<QRcodeInfo>) getIntent().getSerializableExtra("selectedList");
            orderItems = mOrder.getOrderItems();
            for (int i = 0; i < orderItems.size(); i++) {
                total += orderItems.get(i).getQuantity();
            }
            tempMap = new HashMap<>();
        }
        Log.d(TAG, "initVariables: total" + total);
        // Outbound and overflow modes flatten the codes of every passed ScanProductInfo into
        // mQRcodeInfos, skipping null entries and entries with no codes.
        if (isOverflow || isOutcom) {
            mQRcodeInfos = new ArrayList<>();
            minfos = (ArrayList<ScanProductInfo>) getIntent().getSerializableExtra("infos");
            if (minfos != null && minfos.size() > 0) {
                for (int i = 0; i < minfos.size(); i++) {
                    ScanProductInfo scanProductInfo = minfos.get(i);
                    if (scanProductInfo != null && scanProductInfo.getqRcodeInfo().size() > 0) {
                        for (QRcodeInfo qRcodeInfo : scanProductInfo.getqRcodeInfo()) {
                            mQRcodeInfos.add(qRcodeInfo);
                        }
                    }

                }
            }
        }

        // Experience mode sets its limit from each product's myCount and gets a fresh tempMap, as
        // delivery mode does.
        if (isExperience) {
            mDatas = ((ArrayList<ValladorProductBean>) getIntent().getSerializableExtra("mDatas"));

            mSelectedList = (ArrayList<QRcodeInfo>) getIntent().getSerializableExtra("selectedList");

            for (ValladorProductBean data : mDatas) {
                total += data.getMyCount();
            }

            tempMap = new HashMap<>();
        }
        // Preloads collectIdsBeans without handling any data, so a later collect-code scan in
        // delivery mode usually finds the mapping ready.
        queryVerifyLessGoods(false, 0, null, false);
    }

    /**
     * Scratch list of ids rebuilt from qRcodeInfoList in handBarcodeNetData to find which returned
     * codes are new.
     */
    private List<String> ids = new ArrayList<>();

    protected void initViews() {
        setTitle();
        changeCommonHeaderBlack();
        ll_comfirm = (LinearLayout) findViewById(R.id.ll_comfirm);
        ll_count = (LinearLayout) findViewById(R.id.ll_count);
        ll_photo_select = (LinearLayout) findViewById(R.id.ll_photo_select);
        iv_flash = (ImageView) findViewById(R.id.iv_flash);
        tv_input_bar = (TextView) findViewById(R.id.tv_input_bar);
        tv_count = (TextView) findViewById(R.id.tv_count);
        cet_barcode = (ClearEditTextView) findViewById(R.id.cet_barcode);
    }

    protected void initEvents() {
        ll_comfirm.setOnClickListener(this);
        iv_flash.setOnClickListener(this);
        tv_input_bar.setOnClickListener(this);
        ll_photo_select.setOnClickListener(this);
    }

    protected void loadData() {

    }

    /**
     * The string last passed to verifyBarCode; every failure path removes exactly this value from
     * results.
     */
    private String currentResult;
    private QrcodeTraceBean qrcodeTraceBean;
    private boolean isQueryTrace;
    private boolean isReEntry;
    private boolean isExpress;
    private boolean isExperience;
    private boolean isScanFinish;
    ArrayList<ScanProductInfo> mSelectScanProductInfos;
    private boolean isInputStock;
    private boolean isErrorToCorrect;
    private ClearEditTextView cet_barcode;

    /**
     * Handles flashlight, manual entry, confirm and gallery taps. Confirm and gallery clicks
     * rejected by ClickFilter track the view and return early; every other path reaches the
     * tracking call at the end.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_flash:
                isOpenFlash = !isOpenFlash;
                if (isOpenFlash)
                    mZXingView.openFlashlight(); // 打开闪光灯
                else
                    mZXingView.closeFlashlight(); // 关闭闪光灯
                break;
            case R.id.tv_input_bar:
                // Manual entry opens only when ClickFilter.filter() returns true.
                if (ClickFilter.filter()) {
                    inputBarWindow();
                }
                break;
            // Confirm first groups the codes by product. When codes exist, plain scanning opens
            // the finish screen; scan-finish mode merges in the earlier selection and waits for
            // result 106; any other mode returns result 105 with the groups and the collect
            // mapping.
            case R.id.ll_comfirm:
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //完成按钮
                handleData();
                if (scanProductInfos.size() > 0  ) {
                    if (!isOutcom && !isDelivery && !isOverflow) {
                        Intent intent = new Intent(mContext, ScanQRCodeFinishActivity.class);
                        intent.putExtra("infos", scanProductInfos);
                        startActivity(intent);
                    } else if (isScanFinish) {
                        Intent intent = new Intent(mContext, ScanQRCodeFinishActivity.class);
                        transFinishScanProductInfos.clear();
                        transFinishScanProductInfos.addAll(scanProductInfos);
                        // Walks backward so that removing products with no codes does not shift
                        // the next index to check.
                        for (int i = mSelectScanProductInfos.size() - 1; i >= 0; i--) {
                            ScanProductInfo info = mSelectScanProductInfos.get(i);
                            if (info.getqRcodeInfo().size() == 0) {
                                mSelectScanProductInfos.remove(info);
                            }
                        }
                        transFinishScanProductInfos.addAll(mSelectScanProductInfos);
                        intent.putExtra("infos", transFinishScanProductInfos);
                        intent.putExtra("isScanFinish", isScanFinish);
                        startActivityForResult(intent, 106);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("infos", scanProductInfos);
                        intent.putExtra("collectIdsBeans",collectIdsBeans);
                        setResult(105, intent);
                        finish();
                    }
                } else {
                    // With nothing new scanned, scan-finish mode still opens the finish screen
                    // with only the previous selection; any other mode asks the user to scan
                    // first.
                    if (isScanFinish) {
                        Intent intent = new Intent(mContext, ScanQRCodeFinishActivity.class);
                        transFinishScanProductInfos.clear();
                        Log.d("ceshi", "onClick: " + transFinishScanProductInfos.size());
                        transFinishScanProductInfos.addAll(scanProductInfos);
                        Log.d("ceshi", "onClick: " + transFinishScanProductInfos.size());
                        transFinishScanProductInfos.addAll(mSelectScanProductInfos);
                        Log.d("ceshi", "onClick: " + transFinishScanProductInfos.size());
                        intent.putExtra("infos", transFinishScanProductInfos);
                        intent.putExtra("isScanFinish", isScanFinish);
                        startActivityForResult(intent, 106);
                    } else {
                        Util.showToast(mContext, "请先扫描商品二维码");
                    }
                }


                break;
            case R.id.ll_photo_select:
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //照片选择
                isOpenGallery = true;
                initPermission();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean isOverflow;

    /**
     * Restarts decoding on every return, whatever the result. RESULT_OK from the picture selector
     * decodes the first chosen image, and its outcome comes back through the delegate callbacks.
     * Result 106 passes the finish screen's selection upward as 105. Result 107 resets the session
     * to keep scanning.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mZXingView.startSpotAndShowRect();
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Only the first selected image is decoded.
                String path = images.get(0).getPath();
                mZXingView.decodeQRCode(path);
                Log.i("lanyu", path);
            }
        } else if (resultCode == 106) {
            Intent intent = new Intent();
            if (data != null) {
                ArrayList<ScanProductInfo> infos = (ArrayList<ScanProductInfo>) data.getSerializableExtra("mSelectScanProductInfos");
                // When data is null, the current mSelectScanProductInfos is returned unchanged.
                mSelectScanProductInfos.clear();
                mSelectScanProductInfos.addAll(infos);
            }
            intent.putExtra("infos", mSelectScanProductInfos);
            setResult(105, intent);
            finish();

        } else if (resultCode == 107) {
            //继续扫描
            AppConstans.MyUse.isReEnter = false;
            qRcodeInfoList.clear();
            mapID.clear();
            map.clear();
            results.clear();
            scanProductInfos.clear();
            count = 0;
            ll_count.setVisibility(View.INVISIBLE);
            mSelectScanProductInfos.clear();


            if (data != null) {
                mSelectedList = (ArrayList<QRcodeInfo>) data.getSerializableExtra("mSelectedList");
                ArrayList<ScanProductInfo> mSelectedScanProductInfos = (ArrayList<ScanProductInfo>) data.getSerializableExtra("mSelectScanProductInfos");
                mSelectScanProductInfos.addAll(mSelectedScanProductInfos);
            }

        }

    }

    /**
     * Three passes. First it keeps the first code for each id in mapID, then groups those codes by
     * proid in map, then appends one ScanProductInfo per product with the list size as its count
     * and the first code's name. For example, codes A(P1), B(P1), A(P1), C(P2) give P1 with [A,B]
     * and P2 with [C]. Group order follows HashMap iteration, not scan order.
     */
    private void handleData() {
        QRcodeInfo info;
        ArrayList<QRcodeInfo> infoArrayList = new ArrayList<>();
        for (int i = 0; i < qRcodeInfoList.size(); i++) {
            info = qRcodeInfoList.get(i);
            // An id already present, from this call or an earlier one, is skipped, so only its
            // first occurrence is kept.
            if (!(mapID.containsKey(info.getId() + ""))) {
                ArrayList<QRcodeInfo> list = new ArrayList<>();
                list.add(info);
                mapID.put(info.getId() + "", list);
            }
        }
        for (String key : mapID.keySet()) {
            infoArrayList.addAll(mapID.get(key));
        }
        for (int i = 0; i < infoArrayList.size(); i++) {
            info = infoArrayList.get(i);
            if (map.containsKey(info.getProid() + "")) {
                ArrayList<QRcodeInfo> list = map.get(info.getProid() + "");
                list.add(info);
                map.put(info.getProid() + "", list);
            } else {
                ArrayList<QRcodeInfo> list = new ArrayList<>();
                list.add(info);
                map.put(info.getProid() + "", list);
            }
        }
        for (String key : map.keySet()) {
            ArrayList<QRcodeInfo> productCodes = map.get(key);
            scanProductInfos.add(new ScanProductInfo(productCodes.size(), productCodes.get(0).getProName(), productCodes));
        }
    }

    /**
     * Holds at most one sound player: vibrate releases the old one before creating the next, and
     * onDestroy releases the last.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Null until queryVerifyLessGoods succeeds; each entry links a collectId to a productId, which
     * lets delivery mode count collect codes against order lines.
     */
    ArrayList<CollectIdsBean> collectIdsBeans;

    /**
     * Typed codes take the same verifyBarCode path as camera results, so they get the same
     * duplicate checks and requests.
     */
    private void inputBarWindow() {
        InputBarCodeWindow window = new InputBarCodeWindow(this, new InputBarCodeWindow.Callback() {
            @Override
            public void call(String inputContent) {
                verifyBarCode(inputContent);
            }
        });
        window.show();
        Util.showKeyboard(window.cet_barcode);
    }

    private void setTitle() {
        registerHeadComponent("二维码/条形码", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
    }

    /**
     * Starts the camera each time the screen becomes visible, including on return from other
     * screens; onStop stops it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initZxing();
    }

    private void initZxing() {
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
        // Decoding is limited to the area inside the scan box.
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Vibrates for 200 ms and plays the scan sound, releasing the previous player first so players
     * do not pile up across scans.
     */
    private void vibrate() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(ScanQRCodeActivity.this, R.raw.scan);
        mMediaPlayer.start();
    }

    /**
     * The raw decoded text goes through Util.getRealResult before verification, so duplicate
     * checks and requests use the transformed value.
     */
    @Override
    public void onScanQRCodeSuccess(String s) {

        Log.i(TAG, "scanresult:" + s);
        String realResult = Util.getRealResult(s);
        Log.i(TAG, "scanresult:real" + realResult);
        verifyBarCode(realResult);
    }

    String myZagentName = "";
    private String codeId;

    /**
     * Ignores empty input and strings already in results. Otherwise it pauses decoding, records
     * the string and sends one request chosen in this order: overflow, trace query, error check,
     * express, then plain verification. Express mode makes no request; it returns the string as
     * result 15 and finishes. Every path that gets past the duplicate check vibrates.
     */
    private void verifyBarCode(String s) {
        currentResult = s;
        if (StringHelper.isNull(currentResult)) {
            return;
        }
        if (results.contains(currentResult)) {
            //只保存不同的商品卡条码
            if (!isErrorToCorrect) {
                Util.showToast(mContext, "此二维码已扫描过了哦");
            }
            mZXingView.startSpot();
            return;
        }
        // Decoding stays paused until a response or failure handler calls startSpot, so only the
        // current code is processed.
        mZXingView.stopSpot();
        // Recorded before the request, so the same code decoded again while the request is pending
        // is refused.
        results.add(currentResult);
        String stockType;
        if (isOutcom || isDelivery || isOverflow) {
            stockType = getIntent().getStringExtra("stockType");
        } else {
            // "10" is the stock type for modes that do not pass one in the Intent.
            stockType = "10";
        }
        if (isOverflow) {
            String releaseMciroId = getIntent().getStringExtra("releaseMciroId");
            ConnectionManager.getInstance().verifyBarcode(mContext, releaseMciroId, currentResult, stockType, true, networkProcess);
        } else if (isQueryTrace) {
            ConnectionManager.getInstance().queryBarcodeAndTrace(mContext, currentResult, true, networkProcess);
        } else if (isErrorToCorrect) {
            codeId = currentResult;
            ConnectionManager.getInstance().checkProduct(mContext, currentResult, true, networkProcess);
        } else if (isExpress) {
            Intent intent = new Intent();
            intent.putExtra("result", currentResult);
            setResult(15, intent);
            finish();
        } else {
            Log.d(TAG, "verifyBarCode: request");
            ConnectionManager.getInstance().verifyBarcode(mContext, currentResult, stockType, true, networkProcess);
        }
        vibrate();
    }

    /**
     * Appends the darkness hint to the scan box tip once while it is dark and cuts it off again
     * when it is bright. For example, tip "T" becomes "T" plus the hint, and the substring up to
     * the hint's index restores "T".
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    private ArrayList<QRcodeInfo> qRcodeInfoList = new ArrayList<>();

    /**
     * Routes each successful reply by its command. Verification replies go through the repeat and
     * ownership checks (delivery, outbound and input-stock modes), then to handBarcodeNetData.
     * Trace replies hand the result back or open the trace screen. Product checks open the error
     * screen. Prefix replies update the cache.
     */
    @Override
    protected void onNetworkAction(final com.melvetix.net.parse.Response<?> response) {
        if (response.getCommand() == "/barcode/2.9.42/verifyBarcode") {
            Log.d(TAG, "onNetworkAction: VERIGYBARCODE");
            ArrayList<QRcodeInfo> list = ((ArrayList<QRcodeInfo>) response.getContent());

            if (isDelivery || isOutcom || isInputStock) {
                // When either check returns true, handling stops here; the ownership popup may
                // still call handBarcodeNetData later if the user confirms.
                if (checkIsRepeat(list))//检查是否重复
                    return;
                if (checkIsMineStock(list))//检查是否是本人库；
                    return;
            }
            handBarcodeNetData(0, list, false);
        } else if (response.getCommand() == "/barcode/2.9.42/queryBarcodeAndTrace") {
            qrcodeTraceBean = (QrcodeTraceBean) response.getContent();
            // Re-entry mode returns the trace to the caller as result 105; otherwise the trace
            // screen opens. This screen finishes in both cases.
            if (isReEntry) {
                Intent intent = new Intent();
                intent.putExtra("qrcodeTraceBean", qrcodeTraceBean);
                setResult(105, intent);
            } else {
                Intent intent = new Intent(mContext, QrcodeTraceActivity.class);
                intent.putExtra("qrcodeTraceBean", qrcodeTraceBean);
                startActivity(intent);
            }
            finish();
        } else if (response.getCommand() == "/barcode/2.9.43/queryRegiterProductOfCodeId") {
            // codeId was saved by verifyBarCode before the request. Decoding stays paused until
            // onStart restarts the camera when the user comes back.
            CheckProduct content = (CheckProduct) response.getContent();
            Intent intent = new Intent(mContext, CheckErrorProductActivity.class);
            intent.putExtra("codeId", codeId);
            intent.putExtra("checkProduct", content);
            startActivity(intent);
        } else if (response.getCommand() == "appsystem/3.0.118/getBarcodePrefixUrl") {

            /**
             * 获取扫码前缀模型，主要为获取公众号前缀，用于跳转公众号用,还有就是扫码的前缀用于判断
             */
            ScanPrefixBean ScanPrefixBean = (ScanPrefixBean) response.getContent();
            String officialAccounts = ScanPrefixBean.getOfficialAccounts();
            String richScan = ScanPrefixBean.getRichScan();
            // commit writes synchronously, so the cache is up to date before initVariables reads
            // it on a later launch.
            SharedPreferencesHelper.getSharedPreferences().edit().putString("officialAccountPrefix", officialAccounts).commit();
            SharedPreferencesHelper.getSharedPreferences().edit().putString("scanPrefix", richScan).commit();
        }
    }

    private boolean checkIsSameZAgent(ArrayList<QRcodeInfo> list) {
        QRcodeInfo qRcodeInfo;
        for (int i = 0; i < list.size(); i++) {
            qRcodeInfo = list.get(i);
            String zagentName = qRcodeInfo.getZagentName();
            ValladorUserBean member = ValladorApplication.getMember(mContext);
            if ("40".equals(member.getLevelnum()))
                myZagentName = member.getMemberCardno() + "(" + member.getRealName() + ")";
            else
                myZagentName = member.getZagentname();
            Log.d("result", zagentName + "!!" + myZagentName);
            if (!StringHelper.isNull(zagentName) && !zagentName.equals(myZagentName)) {
                Log.d("result", zagentName + "!!" + myZagentName);
                DialogHelp.showMsgOneButton(mContext, "此操作不允许出跨ssv他人库存，请先申请调换货", "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        results.remove(currentResult);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                return true;
            }
        }
        return false;
    }

    /**
     * Compares every returned code id with the codes passed in. On the first match it warns,
     * restarts decoding, frees currentResult and returns true. When mQRcodeInfos is null (modes
     * other than outbound or overflow), it returns false.
     */
    private boolean checkIsRepeat(ArrayList<QRcodeInfo> list) {
        if (mQRcodeInfos != null) {
            for (QRcodeInfo info : mQRcodeInfos) {
                for (QRcodeInfo qRcodeInfo : list) {
                    Log.d("result", "onNetworkAction:" + "scanid " + qRcodeInfo.getId() + "transId" + info.getId());
                    if (info.getId().equals(qRcodeInfo.getId())) {
                        Util.showToast(mContext, "该商品已经存在列表了");
                        Log.d("result", "该商品已经存在列表了 ");
                        mZXingView.startSpot();
                        results.remove(currentResult);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true and shows a popup at the first returned code that lacks an owner id, belongs to
     * another member or has effectiveDays of -1. Confirming the popup handles the codes anyway;
     * cancelling frees currentResult and restarts decoding. An empty list returns false.
     */
    private boolean checkIsMineStock(final ArrayList<QRcodeInfo> list) {
        QRcodeInfo info = null;
        boolean mIsMineStock = false;
        for (int i = 0; i < list.size(); i++) {
            info = list.get(i);
            // A null effectiveDays counts as valid; only an explicit -1 fails.
            if (!StringHelper.isNull(info.getMemberId()) && memberId.equals(info.getMemberId()) && (info.getEffectiveDays() == null || -1 != info.getEffectiveDays())) {
                mIsMineStock = false;
            } else {
                mIsMineStock = true;
                break;
            }
        }

        if (mIsMineStock) {
            // The popup receives three flags (no owner, other owner, effectiveDays present and not
            // -1) and the owner's name followed by the level name.
            ScanNotifyPop scanNotifyPop = new ScanNotifyPop(mContext).bindView(StringHelper.isNull(info.getMemberId()), !memberId.equals(info.getMemberId()), info.getEffectiveDays() != null && -1 != info.getEffectiveDays(), info.getMemberName() + info.getLevelName()).setmConfirmListener(new ScanNotifyPop.ConfirmListener() {
                @Override
                public void confirm() {
                    handBarcodeNetData(0, list, false);
                }

                @Override
                public void cancel() {
                    results.remove(currentResult);
                    mZXingView.startSpot();
                }
            });
            scanNotifyPop.showPopupWindow();
        }
        return mIsMineStock;
    }

    /**
     * Accepts returned codes according to the mode. Delivery mode checks them against order lines
     * and collect mappings, experience mode against product myCount, and other modes append them
     * with a duplicate count. sigleCount and isHave carry progress, so a replay from
     * queryVerifyLessGoods can continue with the same values. Accepted codes raise count, and
     * decoding resumes at the end.
     */
    private void handBarcodeNetData(int sigleCount, ArrayList<QRcodeInfo> list, boolean isHave) {

        if (isDelivery) {
            Log.d(TAG, "onNetworkAction: Delivery");
            // Nothing more is accepted once qRcodeInfoList reaches total.
            if (total > qRcodeInfoList.size()) {
                boolean isFind = false;
                // Loops over the order lines; the collect branch can break out early once a
                // collect code has been accepted.
                for (int i = 0; i < orderItems.size(); i++) {
                    if (list.size()>0) {
                        String collectId = list.get(0).getCollectId();
                        if (!StringHelper.isNull(collectId)) {
                            // Collect codes cannot be counted without the mapping, so it is
                            // fetched, and this method runs again with the same arguments once the
                            // fetch succeeds.
                            if (collectIdsBeans == null) {
                                queryVerifyLessGoods(true, sigleCount, list, isHave);
                                return;
                            }

                            // sumCount adds up the quantities of order lines whose product is
                            // linked to this collectId. For example, if X links to P1 and P1's
                            // line has quantity 3, then sumCount is 3.
                            int sumCount = 0;
                            for (ValladorOrderItem orderItem:orderItems){
                                for (CollectIdsBean collect:collectIdsBeans){
                                    if(collectId.equals(collect.getCollectId())&&collect.getProductId().equals(orderItem.getProductId())) {
                                        sumCount += orderItem.getQuantity();
                                    }
                                }
                            }

                            if (tempMap.containsKey(collectId + "")) {
                                ArrayList<QRcodeInfo> inf = tempMap.get(collectId + "");
                                // Rejects the batch when it would push this collectId past
                                // sumCount. For example, 2 codes already stored plus 2 returned
                                // against a sumCount of 3 is refused.
                                if (list.size() + inf.size() > sumCount) {
                                    Util.showToast(mContext, "已超出订单数量");
                                    Log.d(TAG, "handBarcodeNetData:scan大码超出数量 " + tempMap.toString());
                                    results.remove(currentResult);
                                    mZXingView.startSpot();
                                    return;
                                }
                            }
                        }
                    }
                    // 本条订单明细是否按大码处理过
                    boolean isCollect = false;
                    for (int k = 0; k < list.size(); k++) {
                        QRcodeInfo qrcode = list.get(k);
                        String collectId = qrcode.getCollectId();
                        String proid = qrcode.getProid();
                        Log.d(TAG, "handBarcodeNetData:collectId "+collectId +"sigleCount"+sigleCount+ "proName"+qrcode.getProName());
                        if (!StringHelper.isNull(collectId)) {
                            if (collectIdsBeans == null) {
                                queryVerifyLessGoods(true, sigleCount, list, isHave);
                                return;
                            }

                            for (CollectIdsBean collect:collectIdsBeans){
                                if(collectId.equals(collect.getCollectId())){
                                    for (ValladorOrderItem orderItem:orderItems){
                                        if(orderItem.getProductId().equals(collect.getProductId())){
                                            // isFind becomes true only if this collectId links to
                                            // a product on some order line.
                                            isFind = true;
                                        }
                                    }
                                }
                            }
                            Log.d(TAG, "handBarcodeNetData: isIn" + isFind);
                            if (isFind) {
                                int sumCount = 0;
                                for (ValladorOrderItem orderItem:orderItems){
                                    for (CollectIdsBean collect:collectIdsBeans){
                                        if(collectId.equals(collect.getCollectId())&&collect.getProductId().equals(orderItem.getProductId())) {
                                            sumCount += orderItem.getQuantity();
                                        }
                                    }
                                }
                                Log.d(TAG, "handBarcodeNetData: sumcount" + sumCount);

                                // A single reply larger than the linked quantity is refused
                                // outright.
                                if (list.size() > sumCount) {
                                    Util.showToast(mContext, "已超出订单数量");
                                    results.remove(currentResult);
                                    mZXingView.startSpot();
                                    return;
                                }
                                // The code is stored under its collectId before the limit check,
                                // so the new size includes it.
                                if (tempMap.containsKey(list.get(k).getCollectId() + "")) {
                                    ArrayList<QRcodeInfo> info = tempMap.get(list.get(k).getCollectId() + "");
                                    info.add(list.get(k));
                                    tempMap.put(list.get(k).getCollectId() + "", info);
                                } else {
                                    ArrayList<QRcodeInfo> info = new ArrayList<>();
                                    info.add(list.get(k));
                                    tempMap.put(list.get(k).getCollectId() + "", info);
                                }

                                if (tempMap.get(list.get(k).getCollectId()).size() <= sumCount) {
                                    boolean isExsit = false;
                                    for (QRcodeInfo info : mSelectedList) {
                                        if (info.getId().equals(list.get(k).getId())) {

                                            // A code already in the existing list is taken back
                                            // off the end of tempMap's list and is not added to
                                            // qRcodeInfoList.
                                            List<QRcodeInfo> infoList = tempMap.get(list.get(k).getCollectId());
                                            infoList.remove(infoList.size() - 1);
                                            tempMap.put(list.get(k).getCollectId() + "", (ArrayList<QRcodeInfo>) infoList);
                                            Util.showToast(mContext, "该二维码已存在发货列表");
                                            isExsit = true;
                                        }
                                    }
                                    if (!isExsit) {
                                        sigleCount++;
                                        Log.d(TAG, "handBarcodeNetData:bind isExsit false sigleCount" + sigleCount);
                                        qRcodeInfoList.add(list.get(k));
                                        isHave = true;

                                    }

                                } else {
                                    results.remove(currentResult);
                                    Util.showToast(mContext, "已超出订单数量");
                                }
                            }
                            // Marks that this order line was handled through a collect code; with
                            // isHave set, the outer loop ends after this pass.
                            isCollect = true;
                        } else {
                            // A code without a collectId counts only against the order line with
                            // the same product id, and that line's quantity is its limit.
                            if (orderItems.get(i).getProductId().equals(list.get(k).getProid())) {
                                Log.d(TAG, "handBarcodeNetData:scan " + tempMap.toString());
                                if (list.size() > orderItems.get(i).getQuantity()) {
                                    Log.d(TAG, "handBarcodeNetData:scan超出数量 " + tempMap.toString());
                                    Util.showToast(mContext, "已超出订单数量");
                                    results.remove(currentResult);
                                    mZXingView.startSpot();
                                    return;
                                }
                                if (tempMap.containsKey(list.get(k).getProid() + "")) {
                                    ArrayList<QRcodeInfo> info = tempMap.get(list.get(k).getProid() + "");
                                    info.add(list.get(k));
                                    tempMap.put(list.get(k).getProid() + "", info);
                                } else {
                                    ArrayList<QRcodeInfo> info = new ArrayList<>();
                                    info.add(list.get(k));
                                    tempMap.put(list.get(k).getProid() + "", info);
                                }

                                // Same limit and duplicate logic as the collect branch, keyed by
                                // proid; for example, quantity 2 with 2 codes already stored
                                // refuses a third.
                                if (tempMap.get(list.get(k).getProid()).size() <= orderItems.get(i).getQuantity()) {
                                    boolean isExsit = false;
                                    for (QRcodeInfo info : mSelectedList) {
                                        if (info.getId().equals(list.get(k).getId())) {

                                            List<QRcodeInfo> infoList = tempMap.get(list.get(k).getProid());
                                            infoList.remove(infoList.size() - 1);
                                            tempMap.put(list.get(k).getProid() + "", (ArrayList<QRcodeInfo>) infoList);
                                            Util.showToast(mContext, "该二维码已存在发货列表");
                                            isExsit = true;
                                        }
                                    }
                                    if (!isExsit) {
                                        sigleCount++;
                                        Log.d(TAG, "handBarcodeNetData: isExsit false sigleCount" + sigleCount);
                                        qRcodeInfoList.add(list.get(k));
                                        isHave = true;
                                    }

                                } else {
                                    Util.showToast(mContext, "已超出订单数量");
                                    results.remove(currentResult);
                                    Log.d(TAG, "handBarcodeNetData: 已超出订单数量" + tempMap.toString());
                                }
                                isFind = true;
                            }
                        }
                    }
                    if (isCollect && isHave) {
                        break;
                    }
                }
                // isFind stays false when no order line matched any returned code.
                if (!isFind) {
                    Util.showToast(mContext, "订单明细没有该商品");
                }
            } else {
                results.remove(currentResult);
                Log.d(TAG, "handBarcodeNetData: 已超出订单数量2" + tempMap.toString());
                Util.showToast(mContext, "已超出订单数量");
            }
        } else if (isExperience) {
            // Experience mode applies the per-product myCount limit, keyed by proid in tempMap,
            // and has no collect-code handling.
            Log.d("result", "onNetworkAction: Experience");
            if (total > qRcodeInfoList.size()) {
                boolean isOrder = false;
                for (int i = 0; i < mDatas.size(); i++) {
                    for (int k = 0; k < list.size(); k++) {
                        if (mDatas.get(i).getId().equals(list.get(k).getProid())) {//找到订单明细对应的id
                            // A reply with more codes than the product's myCount is refused, but
                            // the loop goes on to the next code.
                            if (list.size() > mDatas.get(i).getMyCount()) {
                                Log.i("lanyu", "这种情况只能扫小码");
                                results.remove(currentResult);
                                Util.showToast(mContext, "已超出订单数量");
                            } else {
                                if (tempMap.containsKey(list.get(k).getProid() + "")) {
                                    ArrayList<QRcodeInfo> info = tempMap.get(list.get(k).getProid() + "");
                                    info.add(list.get(k));
                                    tempMap.put(list.get(k).getProid() + "", info);
                                } else {
                                    ArrayList<QRcodeInfo> info = new ArrayList<>();
                                    info.add(list.get(k));
                                    tempMap.put(list.get(k).getProid() + "", info);
                                }
                                if (tempMap.get(list.get(k).getProid()).size() <= mDatas.get(i).getMyCount()) {
                                    boolean isExsit = false;
                                    for (QRcodeInfo info : mSelectedList) {
                                        if (info.getId().equals(list.get(k).getId())) {

                                            List<QRcodeInfo> infoList = tempMap.get(list.get(k).getProid());
                                            infoList.remove(infoList.size() - 1);
                                            tempMap.put(list.get(k).getProid() + "", (ArrayList<QRcodeInfo>) infoList);
                                            Util.showToast(mContext, "该二维码已存在列表");
                                            isExsit = true;
                                        }
                                    }
                                    if (!isExsit) {
                                        sigleCount++;
                                        qRcodeInfoList.add(list.get(k));
                                        isHave = true;
                                    }

                                } else {
                                    results.remove(currentResult);
                                    Util.showToast(mContext, "已超出订单数量");
                                }
                            }
                            isOrder = true;
                        }
                    }
                }
                // isOrder stays false when no product in mDatas matched any returned code.
                if (!isOrder) {
                    Util.showToast(mContext, "订单明细没有该商品");
                }

            } else {
                results.remove(currentResult);
                Util.showToast(mContext, "已超出订单数量");
            }
        } else {
            // Outbound and overflow modes copy the passed-in codes into qRcodeInfoList on each
            // call; the duplicates this creates are collapsed later by handleData's id map. A
            // returned code matching a passed-in id ends the call with a warning.
            if (isOutcom || isOverflow) {
                //                                    出库扫码需要将之前已扫描的加入list 之后扫描的重复再过滤掉
                Log.d("result", "onNetworkAction: isOutcom" + isOutcom + "~~isOverflow~~" + isOverflow);
                if (mQRcodeInfos != null) {
                    for (QRcodeInfo info : mQRcodeInfos) {
                        for (QRcodeInfo qRcodeInfo : list) {
                            Log.d("result", "onNetworkAction:" + "scanid " + qRcodeInfo.getId() + "transId" + info.getId());
                            if (info.getId().equals(qRcodeInfo.getId())) {
                                Util.showToast(mContext, "该商品已经存在列表了");
                                Log.d("result", "该商品已经存在列表了 ");
                                mZXingView.startSpot();
                                return;
                            }
                        }
                        qRcodeInfoList.add(info);
                        isHave = true;
                    }
                }
            }

            // sigleCount counts only returned ids not yet in qRcodeInfoList, but the whole list is
            // appended anyway. For example, a reply of A and B where A is present adds 1 to count.
            if (list != null && list.size() > 0) {
                ids.clear();
                for (QRcodeInfo id : qRcodeInfoList) {
                    ids.add(id.getId());
                }
                for (QRcodeInfo info : list) {
                    if (!ids.contains(info.getId())) {
                        sigleCount++;
                        isHave = true;
                    }
                }
                qRcodeInfoList.addAll(list);
            }
        }
        // The count and success toast change only when at least one code was accepted.
        if (isHave) {
            ll_count.setVisibility(View.VISIBLE);
            count = count + sigleCount;
            tv_count.setText("" + count);
            Util.showToast(mContext, "扫描成功");
        }
        mZXingView.startSpot();
    }

    /**
     * Fetches the collectId-to-product mapping. On status 200 it stores the content and, when
     * ishandData is set, replays handBarcodeNetData with the saved arguments. Other statuses show
     * the server message. Errors are posted through mZXingView so the toast and the restart of
     * decoding run on the UI thread.
     */
    private void queryVerifyLessGoods(final boolean ishandData, final int sigleCount, final ArrayList<QRcodeInfo> qRcodeInfos, final boolean isHave) {

        OkHttpManager.getInstance().postRequest(ConnectionManager.getInstance().SERVER_HOST + "/storeStock/3.0.0/queryVerifyLessGoods", new LoadCallBack<WrapCollectIdsBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, WrapCollectIdsBean mCollectIdsBeans) {
                if (200 != mCollectIdsBeans.getStatus()) {
                    Util.showToast(mContext, mCollectIdsBeans.getMessage());
                    return;
                }
                collectIdsBeans = mCollectIdsBeans.getContent();
                if (ishandData)
                    handBarcodeNetData(sigleCount, qRcodeInfos, isHave);
            }

            @Override
            protected void onEror(Call call, int statusCode, final Exception e) {
                if (e != null) {
                    mZXingView.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext, e.getMessage());
                            if (ishandData)
                                mZXingView.startSpot();
                        }
                    });
                }
            }
        }, null, null);
    }


    /**
     * Any failed request frees currentResult and restarts decoding, so the same code can be
     * retried.
     */
    @Override
    protected void onRequestFaildAction(com.melvetix.net.parse.Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
        results.remove(currentResult);
        mZXingView.startSpot();
    }

    /**
     * A re-enter flag set elsewhere in the app clears all per-session scan state when this screen
     * comes back to the front, and the flag is reset first so the clear runs once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConstans.MyUse.isReEnter) {
            AppConstans.MyUse.isReEnter = false;
            qRcodeInfoList.clear();
            mapID.clear();
            map.clear();
            results.clear();
            scanProductInfos.clear();
            count = 0;
            if (ll_count != null)
                ll_count.setVisibility(View.INVISIBLE);


        }

    }
}
