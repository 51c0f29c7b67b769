/*
 * Drives a screen that reconnects to a saved BLE device, shows its connection state and battery
 * level, gates entry to the pelvic floor rehabilitation screen by the device type it reports, and
 * caches rehabilitation image URLs fetched from the server. Connection events arrive as local
 * broadcasts from BleService. The receiver turns state changes into messages for mHandler, which
 * updates the labels, plays sounds and, on connect, writes Command.XLHCommand. ACTION_NOTIFY_TYPE
 * broadcasts then set the type flags that the click handler and the battery branch read. The image
 * list request starts in initVariables, and onNetworkAction splits its reply by recovery type and
 * writes it to SharePreferenceUser through addSharePreferenceImgUrls.
 */
package com.vallador.activity.personal.mmk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.ImgsDTO;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.service.BleService;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ys.module.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 女盟友
 */
public class ActivityMMK extends MMKBaseActivity implements View.OnClickListener {

    /**
     * 用户信息为空
     */
    private static final int USERINFO_NULL = 1001;
    /**
     * 选择蓝牙设备请求码
     */
    private static final int BLE_FLASH_CODE = 1002;

    /**
     * 蓝牙连接成功处理
     */
    private static final int BLE_CONN_SUCCESS = 1033;

    /**
     * 蓝牙断连接或连接失败
     */
    private static final int BLE_CONN_FAILURE = 1034;

    /**
     * 蓝牙异常连接
     */
    private static final int BLE_ABNORMALITY_CONN = 1035;

    private TextView tv_see_log;//查看记录
    private ImageView tv_kf;//盆底肌康复
    private ImageView tv_xl;//盆底训练
    private TextView tv_link;//蓝牙连接
    private TextView tv_link_state;//连接状态
    private ImageView iv_dianliang;//电量

    private boolean isXBKFOpen;//腰部康复
    private boolean isFBKFOpen;//腹部康复
    /**
     * Read only by the tv_kf click. False (the default, and the value set for type "33") writes
     * XLHCommand and opens the screen only if the saved flag allows it. True (types "30", "31" and
     * "35") opens the screen directly and records the saved flag.
     */
    private boolean isPDJKFOpen;//盆底肌康复
    private boolean isPDJXLOpen = true;//盆底肌训练
    /**
     * Set to true by a "33" or "35" type reply and never cleared in this class. Once either reply
     * arrives, the battery branch shows only the generic icon for the rest of this activity's
     * life.
     */
    private boolean is33;//是否为33型蓝牙设备
    private boolean is35;//是否为35型蓝牙设备

    private LoadWindow loadWindow;
    private LoadView mLoadView;//网络请求

    /**
     * Kept so onDestroy can unregister the same receiver that initReceiver registered, so
     * initReceiver must have run before onDestroy.
     */
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void initVariables() {
        // setContentView has to come before any findViewById. The LoadView below looks up
        // fl_load_mmk3, which exists only once the layout is set.
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_mmk);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        // Registering the receiver before the request and before initViews means connection
        // broadcasts caused by connBluetooth are not missed.
        initReceiver();
        loadWindow = new LoadWindow(mContext);
        //网络请求
        mLoadView = new LoadView(ActivityMMK.this, findViewById(R.id.fl_load_mmk3)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
        // Starts the image list fetch. onNetworkAction below reads the reply content as a list of
        // ImgsDTO.
        ConnectionManager.getInstance().getImgsList(mContext, false, networkProcess, mLoadView);
    }

    private void initReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Only these six actions reach receiver. Each string must match, character for character,
        // a case in receiver's switch, or that case never runs.
        IntentFilter intentFilter = new IntentFilter();
        //连接上
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_CONNECTED");
        //断开连接
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED");
        //异常断开
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_ABNORMALITY_CONNECT");
        //发现可用服务
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_SERVICE_DISCOVERED");
        //数据返回
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_TYPE");
        //电量
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_LOW");
        // LocalBroadcastManager delivers only broadcasts sent in-process through the same manager,
        // and it calls onReceive on the main thread.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_see_log = (TextView) findViewById(R.id.tv_see_log);
        tv_kf = (ImageView) findViewById(R.id.tv_kf);
        tv_xl = (ImageView) findViewById(R.id.tv_xl);
        tv_link = (TextView) findViewById(R.id.tv_link);
        tv_link_state = (TextView) findViewById(R.id.tv_link_state);
        iv_dianliang = (ImageView) findViewById(R.id.iv_dianliang);
        //蓝牙开关判断
        Button rightBtn = (Button) findViewById(R.id.btn_header_right);
        // tv_link_state must already be found above, because checkBleToggle writes to it.
        // connBluetooth may start a connection whose result comes back through receiver.
        checkBleToggle();
        connBluetooth();
    }

    /**
     * 检查蓝牙开关状态
     */
    private void checkBleToggle() {
        // Clears the status text when an adapter exists and otherwise shows the pairing message.
        // checkBle returns true whenever an adapter exists, whether or not it is switched on.
        if (checkBle()) {
            tv_link_state.setText("");
        } else {
            tv_link_state.setText(R.string.bluetooth_pair_msg_text);
        }
    }

    /**
     * 判断手机是否支持BLE蓝牙
     */
    private boolean checkBle() {
        BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        } else {
            return true;
        }
    }

    private void setTitle() {
        // The left header button finishes the screen and the right one opens
        // ProductNoteBookActivity. Each listener records the click with the analytics helper after
        // acting.
        registerHeadComponent("女盟友", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMMK.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "产品手册", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ProductNoteBookActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        changeCommonHeaderBlack();
    }


    @Override
    protected void initEvents() {
        // Dereferences the views found in initViews, so it must run after initViews. All four
        // clicks are routed to onClick.
        tv_kf.setOnClickListener(this);
        tv_xl.setOnClickListener(this);
        tv_link.setOnClickListener(this);
        tv_see_log.setOnClickListener(this);
    }

    //您还未连接设备，请先连接设备
    private void showNotConnectBle() {
        DialogUtils.creatDialog(this, null, null);
    }

    /**
     * 该配件不支持该项目
     */
    private void showNotSupport() {
        DialogUtils.creatDialogShowNotSupport(this, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_kf://盆底肌康复
                Log.d("MMKTEST", BleService.isConnected() + "");
                // With no connection, shows the connect dialog and breaks. The click is still
                // tracked at the end of the switch.
                if (!BleService.isConnected()) {
                    showNotConnectBle();
                    break;
                }
                //并且是33版本才弹出窗口
                if (!isPDJKFOpen) {
                    // This return skips the shared tracking call at the end of onClick, so the
                    // click is tracked here first.
                    if (ValladorApplication.getBleService() == null) {
                        Util.showToast(mContext, "请连接正确的设备");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ValladorApplication.getBleService().writeValue(Command.XLHCommand);
                    // Worked case: after a "35" device, the else branch saved isPDJKFOpen as true.
                    // A later "33" device then writes the command and still opens the screen. On a
                    // fresh install the "33" path only writes the command.
                    if (SharedPreferencesHelper.getSharedPreferences().getBoolean("isPDJKFOpen", false)) {
                        startActivity(PelvicFloorMuscleActivity.class);
                    }
                } else {
                    SharedPreferencesHelper.getSharedPreferences().edit()
                            .putBoolean("isPDJKFOpen", true)
                            .commit();
                    startActivity(PelvicFloorMuscleActivity.class);
                }
                break;
            case R.id.tv_xl://盆底肌训练
                startActivity(MuscleTrainingActivity.class);
                break;
            case R.id.tv_link://蓝牙连接
                // The device picker's result returns to onActivityResult with BLE_FLASH_CODE.
                startActivityForResult(new Intent(mContext, BlueDeviceListActivity.class), BLE_FLASH_CODE);
                break;
            case R.id.tv_see_log://查看记录
                startActivity(AllRecordActivity.class);
                break;
        }
        // Every path reaches this tracking call except the early return in the tv_kf branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 连接蓝牙
     */
    private void connBluetooth() {
        // An empty saved address only logs. Otherwise it connects when not connected, or shows the
        // stored name when already connected.
        String address = ShareperferencesDevice.getAddress(mContext);
        Log.e("hhhh", "address :" + address);
        if (!StringUtils.isEmpty(address)) {
            if (!BleService.isConnected()) {
                // Any exception from this call is printed and swallowed, including a
                // NullPointerException when getBleService() returns null. connBluetooth never
                // throws from here.
                try {
                    ValladorApplication.getBleService().connectBle(address);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // readBluMap is keyed by device address. An address with no stored name sets a
                // null text.
                String bleName = SharePreferenceUser.readBluMap(mContext).get(address);
                tv_link.setText(bleName);
            }
        } else {
            Log.e("hhhh", "address 为null");
        }

    }


    @Override
    public void onDestroy() {
        // Dismisses the load window if it is showing, then unregisters the receiver so no further
        // broadcasts touch this activity's views.
        super.onDestroy();
        if (loadWindow.isShowing()) {
            loadWindow.dismiss();
        }
        tv_link_state.setText("蓝牙失去连接");
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }


    /**
     * requestCode  请求码
     * resultCode 结果码
     * data  启动时候传输过来的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) is handled. A cancelled or other result leaves the screen as it was.
        switch (resultCode) {
            // resultCode ：-1 代表请求成功 0 请求失败
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case BLE_FLASH_CODE:
                        if (BleService.isConnected()) {
                            String address = ShareperferencesDevice.getAddress(mContext);
                            // Leaves the labels unchanged when the saved address is empty or
                            // differs from the address BleService reports as connected.
                            if (!address.equals(BleService.deviceAddress) || StringUtils.isEmpty(address))
                                break;

                            String bleName = SharePreferenceUser.readBluMap(mContext).get(address);
                            tv_link_state.setText("已连接");
                            tv_link.setText(bleName);
                        } else {
                            //失去连接
                            BleService.connect_flag = false;
                            tv_link.setText("蓝牙失去连接");
                            tv_link_state.setText("蓝牙失去连接");
                            iv_dianliang.setImageResource(R.mipmap.icon_bluetooth);
                            tv_link.invalidate();    //刷新显示
                            SoundPlayUtils.play(R.raw.ble_tooth_dis_conn);
                        }

                        break;
                }
                break;
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The reply content is cast directly to ArrayList<ImgsDTO>.
        ArrayList<ImgsDTO> imgsDTOS = (ArrayList<ImgsDTO>) response.getContent();
        List<String> xlImgs = new ArrayList<>();//训练的图片
        List<String> kfImgs = new ArrayList<>();//康复的图片
        // An empty list writes nothing, so any URLs stored earlier stay in place.
        if (imgsDTOS.size() != 0) {
            for (int i = 0; i < imgsDTOS.size(); i++) {
                String img = imgsDTOS.get(i).getImg();
                // Worked case: for items typed p1, p2 and p5, the first goes to xlImgs, the second
                // to kfImgs and the third to neither list.
                if (imgsDTOS.get(i).getRecoveryType().equals("p1"))
                    xlImgs.add(img);
                if (imgsDTOS.get(i).getRecoveryType().equals("p2"))
                    kfImgs.add(img);
            }
            // 热熨
            addSharePreferenceImgUrls(xlImgs, "p1");
            // 中频电
            addSharePreferenceImgUrls(xlImgs, "p2");
            // 低频电刺激
            addSharePreferenceImgUrls(xlImgs, "p3");
            // 冷热风
            addSharePreferenceImgUrls(xlImgs, "p4");
            // 射频
            addSharePreferenceImgUrls(xlImgs, "p5");
            // 盆底肌康复
            addSharePreferenceImgUrls(xlImgs, "p6");
            // 自定义1
            addSharePreferenceImgUrls(xlImgs, "zdyone");
            // 自定义2
            addSharePreferenceImgUrls(xlImgs, "zdytwo");
            // 自定义3
            addSharePreferenceImgUrls(xlImgs, "zdythree");
            //骨盆腔康复
            addSharePreferenceImgUrls(kfImgs, "swfksl");
            // kfImgs is stored under swfksl and pdjpg. xlImgs is stored under p1 to p6 and the
            // three custom keys, and the p6 call also writes p7 to p10 through the fall-through in
            // addSharePreferenceImgUrls.
            addSharePreferenceImgUrls(kfImgs, "pdjpg");
        }
    }

    /**
     * Initialized when the activity is constructed, so it exists before initReceiver registers it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Analytics hook that records each received broadcast before it is handled.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            switch (action) {
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_CONNECTED":   //连接上蓝牙监听通知
                    // Connection state changes are handed to mHandler rather than handled here.
                    // All the UI work for them lives in one place.
                    mHandler.sendEmptyMessage(BLE_CONN_SUCCESS);
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED"://监听蓝牙断开
                    mHandler.sendEmptyMessage(BLE_CONN_FAILURE);
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_ABNORMALITY_CONNECT"://蓝牙异常断开
                    //异常断开连接
                    mHandler.sendEmptyMessage(BLE_ABNORMALITY_CONN);
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_LOW"://蓝牙连接状态，电量值
                    // A missing extra reads as 0 and shows the empty battery icon.
                    int notify_low = intent.getIntExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_LOW", 0);
                    LogUtils.e("电量--" + notify_low);
                    // Worked case: on a "30" device, level 2 shows icon_bluetooth_2, and level 5
                    // or -1 falls to default and shows icon_bluetooth_3. After any "33" or "35"
                    // reply, every level shows the generic icon.
                    if (!is33 && !is35) {
                        switch (notify_low) {
                            case 0:
                                iv_dianliang.setImageResource(R.mipmap.icon_bluetooth_0);
                                break;
                            case 1:///一格
                                iv_dianliang.setImageResource(R.mipmap.icon_bluetooth_1);
                                break;
                            case 2:
                                iv_dianliang.setImageResource(R.mipmap.icon_bluetooth_2);
                                break;
                            case 3:
                                iv_dianliang.setImageResource(R.mipmap.icon_bluetooth_3);
                                break;
                            default:
                                iv_dianliang.setImageResource(R.mipmap.icon_bluetooth_3);
                                break;
                        }
                        iv_dianliang.invalidate();      //刷新显示
                    } else {
                        iv_dianliang.setImageResource(R.mipmap.icon_bluetooth);
                    }
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_TYPE"://蓝牙设备型号
                    String notify_type = intent.getStringExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TYPE");
                    // Comparing with the literal first keeps a null type extra from throwing.
                    // Types other than 30, 31, 33 and 35 change no flag and save nothing.
                    if ("35".equals(notify_type)) {
                        is35 = true;
                        isXBKFOpen = true;
                        isFBKFOpen = true;
                        isPDJKFOpen = true;
                        isPDJXLOpen = true;
                        // Each recognised type string is saved through
                        // ValladorApplication.saveMachineType. Types "30" and "31" set identical
                        // flags.
                        ValladorApplication.saveMachineType(notify_type);
                    } else if ("31".equals(notify_type)) {
                        isXBKFOpen = false;
                        isFBKFOpen = false;
                        isPDJKFOpen = true;
                        isPDJXLOpen = true;
                        ValladorApplication.saveMachineType(notify_type);
                    } else if ("30".equals(notify_type)) {
                        isXBKFOpen = false;
                        isFBKFOpen = false;
                        isPDJKFOpen = true;
                        isPDJXLOpen = true;
                        ValladorApplication.saveMachineType(notify_type);
                    } else if ("33".equals(notify_type)) {
                        is33 = true;
                        isXBKFOpen = true;
                        isFBKFOpen = true;
                        isPDJKFOpen = false;
                        isPDJXLOpen = true;
                        ValladorApplication.saveMachineType(notify_type);
                    }
                    break;
            }
        }
    };

    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the activity.
     * Returning false lets Handler.handleMessage run too, which does nothing for a plain Handler.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // The receiver sends these constants; any other message falls through to default
                // and does nothing.
                case BLE_CONN_SUCCESS:
                    SoundPlayUtils.play(R.raw.ble_tooth_conn_success);
                    BleService.connect_flag = true;
                    // The label shows the stored name for the saved address, so it is null when no
                    // name was stored for it.
                    String address = ShareperferencesDevice.getAddress(mContext);
                    String bleName = SharePreferenceUser.readBluMap(mContext).get(address);
                    tv_link_state.setText("已连接");
                    tv_link.setText(bleName);
                    tv_link.invalidate();    //刷新显示
                    //连接上，发送一条命令：先看是几几版本
                    ValladorApplication.getBleService().writeValue(Command.XLHCommand);
                    // Only logs that the device request was sent. The device's reply comes back as
                    // an ACTION_NOTIFY_TYPE broadcast handled in receiver.
                    LogUtils.e("发送请求---设备号");
                    break;
                case BLE_CONN_FAILURE:
                    // Clears the shared connected flag on BleService, then resets both labels and
                    // the battery icon.
                    BleService.connect_flag = false;
                    tv_link.setText("蓝牙失去连接");
                    tv_link_state.setText("蓝牙失去连接");
                    iv_dianliang.setImageResource(R.mipmap.icon_bluetooth);
                    tv_link_state.invalidate();
                    SoundPlayUtils.play(R.raw.ble_tooth_dis_conn);
                    break;
                case BLE_ABNORMALITY_CONN:
                    // An abnormal disconnect retries through connBluetooth. That retry reconnects
                    // only when an address is saved and BleService reports no connection.
                    connBluetooth();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 将图片地址添加到sharepreference中(重新覆盖保存)
     *
     * @param imgFileArrayList
     * @param type
     */
    private void addSharePreferenceImgUrls(List<String> imgFileArrayList, String type) {
        // Logs the type and list size. A type with no matching case writes nothing.
        LogUtils.e("addSharePreferenceImgUrls---" + type + "-----" + imgFileArrayList.size());
        switch (type) {
            // 产后冲洗
            case "chcr":
                SharePreferenceUser.saveCHCRImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 入睡助眠
            case "rxzs":
                SharePreferenceUser.saveRXZSImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 缓解疼痛
            case "rfby":
                SharePreferenceUser.saveRFBYImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 宫腔粘连
            case "zgfj":
                SharePreferenceUser.saveZGFJImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            case "chpn":
                SharePreferenceUser.saveCHPNImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            case "chhf":
                SharePreferenceUser.saveCHHFImgUrl(getApplicationContext(), imgFileArrayList);
                break;

            // 热熨
            case "p1":
                SharePreferenceUser.saveP1ImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 中频电
            case "p2":
                SharePreferenceUser.saveP2ImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 低频电刺激
            case "p3":
                SharePreferenceUser.saveP3ImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 冷热风
            case "p4":
                SharePreferenceUser.saveP4ImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 射频
            case "p5":
                SharePreferenceUser.saveP5ImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 盆底肌，p6 到 p9 依次向下执行，同时保存后续各项
            case "p6":
                // Cases p6 to p9 have no break, so execution runs on until p10. A p6 call writes
                // the same list under p6, p7, p8, p9 and p10, a p7 call writes p7 to p10, and only
                // p10 writes a single key.
                SharePreferenceUser.saveP6ImgUrl(getApplicationContext(), imgFileArrayList);
            case "p7":
                SharePreferenceUser.saveP7ImgUrl(getApplicationContext(), imgFileArrayList);
            case "p8":
                SharePreferenceUser.saveP8ImgUrl(getApplicationContext(), imgFileArrayList);
            case "p9":
                SharePreferenceUser.saveP9ImgUrl(getApplicationContext(), imgFileArrayList);
            case "p10":
                SharePreferenceUser.saveP10ImgUrl(getApplicationContext(), imgFileArrayList);
                break;


            // 自定义程序1
            case "zdyone":
                SharePreferenceUser.saveZDY1ImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 自定义程序2
            case "zdytwo":
                SharePreferenceUser.saveZDY2ImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 自定义程序3
            case "zdythree":
                SharePreferenceUser.saveZDY3ImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 骨盘腔康
            case "pdjpg":
                SharePreferenceUser.savePDJPGImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 骨盘腔康
            case "swfksl":
                SharePreferenceUser.saveSWFKImgUrl(getApplicationContext(), imgFileArrayList);
                break;
            // 骨盘腔康
            case "kfqsl":
                SharePreferenceUser.saveKFQImgUrl(getApplicationContext(), imgFileArrayList);
                break;
        }
    }

    /**
     * Override of a base-class query. This screen always answers false.
     */
    @Override
    public boolean reConnBle() {
        return false;
    }
}
