/*
 * Scans for Bluetooth LE devices, lists them with saved nicknames, and lets the user rename a
 * device or connect and disconnect it through BleService. initVariables calls init, which asks for
 * location permission when needed and then calls realInit to start Bluetooth, register for
 * connection broadcasts, attach the click listeners and load nicknames. Scan results, rename
 * results and connection broadcasts all become messages on one Handler, so list and nickname
 * changes happen on the thread that created the activity. Nicknames live in nickNameMaps, keyed by
 * MAC and persisted through SharePreferenceUser, with stringBuilder as a flat "mac,name," copy
 * used for lookups.
 */
package com.vallador.activity.personal.mmk;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.BlueDevice;
import com.vallador.activity.personal.mmk.adapter.DeviceListAdapter;
import com.vallador.engine.ValladorApplication;
import com.vallador.service.BleService;
import com.vallador.utils.DialogHelp;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueDeviceListActivity extends MMKBaseActivity implements DeviceListAdapter.onItemClick {
    // 打开蓝牙
    private static final int BLE_REQUEST_ENABLE = 32714;
    // 开始扫描设备
    private static final int START_SCAN_DEVICE = 32715;
    // 结束扫描设备
    private static final int STOP_SCAN_DEVICE = 32716;
    // 扫描到设备后添加到列表
    private static final int ADD_DEVICE = 31717;
    // 输入框改变哦设备名称
    private static final int BLUE_UPDATE_NAME = 321;
    // 蓝牙连接成功
    private static final int BLE_CONNECTED = 32914;
    // 蓝牙连接失败
    private static final int BLE_DISCONNECTED = 32915;
    // 蓝牙设备发现服务
    private static final int BLE_DISCOVERD_SERVICE = 32916;
    // 连接异常
    private static final int BLE_ABNORMALITY_DISCONNECTED = 32917;
    // 正在连接
    private static final int ACTION_CONNECTING = 32927;
    // 位置权限请求码
    private static final int REQUEST_PERMISSION = 0;

    String equipName;
    private static final String TAG = BlueDeviceListActivity.class.getSimpleName();
    //扫描蓝牙最大时间15 s
    private static final int TIME_OUT = 15 * 1000;
    BluetoothAdapter bluetoothAdapter;
    BluetoothManager bluetoothManager;
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;//标题控件
    @BindView(R.id.recycler_view)
    RecyclerView mRecylerView;
    @BindView(R.id.right_image)
    ImageView mIvrefresh;
    private DeviceListAdapter mAdapter;
    /**
     * Created in a field initializer, so it runs on the looper of the thread that builds the
     * activity; every message code below is handled here.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case BLUE_UPDATE_NAME:
                    // msg.obj carries the new name and msg.arg1 the adapter position of the device
                    // being renamed.
                    equipName = (String) msg.obj;
                    System.out.println(equipName);
                    int position = msg.arg1;
                    nickNameMaps.put(mAdapter.getList().get(position).getMac(), equipName);
                    // The flat copy is rebuilt from the whole map so the new name is found by
                    // later ADD_DEVICE lookups.
                    stringBuilder.setLength(0);
                    for (Map.Entry<String, String> stringStringEntry : nickNameMaps.entrySet()) {
                        stringBuilder.append(stringStringEntry.getKey() + "," + stringStringEntry.getValue() + ",");
                    }
                    SharePreferenceUser.saveBluMap(BlueDeviceListActivity.this, nickNameMaps);
                    mAdapter.notifyDataSetChanged();
                    break;
                case STOP_SCAN_DEVICE:
                    System.out.println("停止扫描");
                    break;
                case START_SCAN_DEVICE:
                    System.out.println("开始扫描");
                    break;
                case ADD_DEVICE:
                    //刷新设备列表
                    bleDevice = (BluetoothDevice) msg.obj;
                    // Devices are filtered by MAC against the adapter list, so a device already
                    // listed is dropped here.
                    for (int i = 0; i < mAdapter.getList().size(); i++) {
                        if (bleDevice.getAddress().equals(mAdapter.getList().get(i).getDevice().getAddress())) {
                            // Returning here leaves handleMessage at once, so a duplicate is
                            // neither added nor persisted.
                            return false;
                        }
                    }
                    BlueDevice mBlueDevice = new BlueDevice(bleDevice);
                    // Starts from the device's advertised name; a saved nickname below replaces
                    // it.
                    mBlueDevice.setNickName(mBlueDevice.getDevice().getName());
                    // stringBuilder holds saved pairs as "mac,name,", built in initNickName and
                    // rebuilt from the map on each rename.
                    // For "AA,Lamp,BB,Desk," and mac BB, the split yields "Desk," and its first
                    // field "Desk".
                    if (stringBuilder.toString().contains(mBlueDevice.getMac())){
                        String s = stringBuilder.toString().split(mBlueDevice.getMac() + ",")[1];
                        String s1 = s.split(",")[0];
                        mBlueDevice.setNickName(s1);
                    } else {
                        // A device without a saved nickname is recorded under its own name; the
                        // map is persisted a few lines below, while stringBuilder only picks the
                        // entry up on the next rename.
                        nickNameMaps.put(mBlueDevice.getMac(),mBlueDevice.getName());

                    }
                    mAdapter.addItem(mBlueDevice);
                    mAdapter.notifyDataSetChanged();
                    SharePreferenceUser.saveBluMap(BlueDeviceListActivity.this, nickNameMaps);

                    break;
                // 蓝牙连接成功
                case BLE_CONNECTED:
                    Log.e(TAG, "连接成功");
                    SoundPlayUtils.play(R.raw.ble_tooth_conn_success);
                    ToastTool.showNormalShort(BlueDeviceListActivity.this, "连接成功");
                    // A successful connection closes the list screen.
                    BlueDeviceListActivity.this.finish();
                    break;
                // 蓝牙连接失败
                case BLE_DISCONNECTED:
                    Log.e(TAG, "连接失败");
                    SoundPlayUtils.play(R.raw.ble_tooth_dis_conn);
                    ToastTool.showNormalShort(BlueDeviceListActivity.this, "失去连接");
                    break;
                case BLE_DISCOVERD_SERVICE:
                    Log.e(TAG, "发现服务");
                    break;
                case ACTION_CONNECTING:
                    Log.e(TAG, "连接中");
                    ToastTool.showNormalShort(BlueDeviceListActivity.this, "连接中...");
                    break;
                // BLE_ABNORMALITY_DISCONNECTED has no case of its own and ends here with no
                // action.
                default:
                    break;

            }
            return false;
        }
    });
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Called for each advertisement seen during a scan, so the same device can arrive many times;
     * the MAC check in the handler reduces that to one row.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {


        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.e(TAG, "name:" + device.getName() + "  mac:" + device.getAddress() + "  uuid:" + device.getUuids() + "  bondState:" + device.getBondState() + " type:" + device.getType());
            // The device travels in the message; the handler filters it by MAC against the
            // adapter list on the main thread.
            handler.obtainMessage(ADD_DEVICE, device).sendToTarget();
        }

    };
    Map<String, String> nickNameMaps;
    StringBuilder stringBuilder;
    BluetoothDevice bleDevice;
    @BindView(R.id.ll_title_left)
    LinearLayout back;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_blue_device);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean reConnBle() {
        return false;
    }

    /**
     * 初始化列表
     */
    public void init() {
        mTitleBar.setTitle(R.string.equip_list_text);
        mTitleBar.setRightImage(R.mipmap.icon_refresh);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        mAdapter = new DeviceListAdapter(this);
        mAdapter.setOnItemClick(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecylerView.setLayoutManager(layoutManager);
        mRecylerView.setAdapter(mAdapter);
        PackageManager packageManager = getPackageManager();
        // Both coarse and fine location are checked; missing either one on Android M or later
        // shows the explanation dialog instead of starting Bluetooth.
        boolean permission_coarse_location = (PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()));
        boolean permission_fine_location = (PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!permission_coarse_location || !permission_fine_location)) {
            // One listener shows a toast and closes the screen; the other requests both
            // permissions, and realInit then runs from onRequestPermissionsResult.
            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "爱善天使需申请位置权限以便搜索附近蓝牙设备", "同意", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.showToast(mContext, "同意位置权限才能搜索到附近蓝牙设备");
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            realInit();
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}
                , REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    realInit();

                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                return;
            }
        }
    }

    private void realInit() {
        // initBluetooth only posts a delayed task, so initNickName below still runs first and
        // nickNameMaps and stringBuilder exist before any scan result reaches the handler.
        initBluetooth();
        initReceiver();
        addListener();

        initNickName();

        // The caller gets RESULT_OK whenever initialization reached this point, whether or not a
        // device is later connected.
        setResult(RESULT_OK);
    }

    /**
     * 初始化昵称
     */
    private void initNickName() {
        // readBluMap may return null, for example when nothing has been saved; an empty map and an
        // empty builder are used then.
        nickNameMaps = SharePreferenceUser.readBluMap(this);
        stringBuilder = new StringBuilder();
        if (nickNameMaps == null) {
            nickNameMaps = new HashMap<>();
        } else {
            for (Map.Entry<String, String> stringStringEntry : nickNameMaps.entrySet()) {
                // Each entry adds "mac,name," so the builder holds all pairs back to back, the
                // format the ADD_DEVICE lookup splits on.
                stringBuilder.append(stringStringEntry.getKey() + "," + stringStringEntry.getValue() + ",");
            }
        }
    }

    /**
     * 注册广播
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_CONNECTED");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_ABNORMALITY_CONNECT");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_SERVICE_DISCOVERED");
        // LocalBroadcastManager only delivers broadcasts sent inside this process, so these
        // actions must be sent by BleService through the same manager.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * 初始化蓝牙
     */
    private void initBluetooth() {
        // Runs 100 ms later on the handler's thread; when Bluetooth is off, the user is asked to
        // enable it and scanning waits for onActivityResult.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                bluetoothAdapter = bluetoothManager.getAdapter();

                if (!bluetoothAdapter.isEnabled()) {
                    //请求用户打开
                    Intent intent = new Intent();
                    intent.setAction(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, BLE_REQUEST_ENABLE);
                } else {
                    scanLeDevice(true);
                }
            }
        }, 100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanning starts only when the user agreed to enable Bluetooth; a refusal leaves the list
        // empty.
        if (resultCode == RESULT_OK) {
            if (requestCode == BLE_REQUEST_ENABLE) {
                // 请求蓝牙
                scanLeDevice(true);
            }
        }
    }

    /**
     * 扫描蓝牙设备
     *
     * @param enable
     */
    @SuppressWarnings("deprecation")
    private void scanLeDevice(final boolean enable) {

        if (enable) {

            // Guards against a call before init has created the adapter; in that case nothing is
            // cleared or scanned.
            if (mAdapter == null || handler == null) {
                System.out.println("adapter为空");
                return;
            }

            mAdapter.clear();
            startScan();
            // Each call schedules its own stop after TIME_OUT, 15 seconds; repeated calls leave
            // several pending stops, which stopScan tolerates.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopScan();
                }
            }, TIME_OUT);
        } else {
            stopScan();
        }
    }

    /**
     * 停止扫描
     */
    @SuppressWarnings("deprecation")
    private void stopScan() {
        // bluetoothAdapter is null until initBluetooth's delayed task runs, so onPause, back and
        // itemClick may call this earlier without effect.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            Log.e(TAG, "停止扫描");
            bluetoothAdapter.stopLeScan(leScanCallback);
            handler.sendEmptyMessage(STOP_SCAN_DEVICE);
        }
    }

    /**
     * 开始扫描
     */
    @SuppressWarnings("deprecation")
    private void startScan() {

        if (bluetoothAdapter.isEnabled()) {

            // Skipped while classic discovery is running; the LE scan itself starts 200 ms later,
            // while the START message is sent at once.
            if (handler != null && !bluetoothAdapter.isDiscovering()) {
                handler.postDelayed(
                        new Runnable() {

                            @Override
                            public void run() {
                                bluetoothAdapter.startLeScan(leScanCallback);
                            }
                        }, 200);

                // Unlike scanLeDevice, no timeout is scheduled here, so a scan started from the
                // refresh button runs until stopScan is called.
                handler.sendEmptyMessage(START_SCAN_DEVICE);

            }
        }
    }

    /**
     * 设备重命名
     *
     * @param v
     * @param position
     */
    @Override
    public void editItem(View v, int position) {
        // The edit dialog returns its result to the handler as a BLUE_UPDATE_NAME message carrying
        // the name and this position.
        DialogUtils.creatDialogForEdit(this, position, BLUE_UPDATE_NAME, handler);
    }

    /**
     * 连接该设备
     *
     * @param v
     * @param position
     */
    @Override
    public void itemClick(View v, int position) {
        BluetoothDevice item = mAdapter.getList().get(position).getDevice();
        String address = item.getAddress();
        LogUtils.e("itemClick address : " + address);
        if (com.ys.module.utils.StringUtils.isEmpty(address)) return;
        // Scanning stops before connecting or disconnecting; a new scan needs the refresh button
        // or a new screen.
        stopScan();
        // A click on the device that is already connected disconnects it; any other device is
        // connected, replacing the current choice.
        if (BleService.isConnected() && BleService.device != null && address.equals(BleService.device.getAddress())) {
            // 当前连接的是该设备，执行断开连接
            ValladorApplication.getBleService().disConnectBle();
            BleService.connect_flag = false;
        } else {
            BleService.connect_flag = true;
            handler.sendEmptyMessage(ACTION_CONNECTING);
            Log.e(TAG, "Mac:" + address);
            // Success or failure arrives later as a BleService broadcast, which the receiver turns
            // into BLE_CONNECTED or BLE_DISCONNECTED.
            ValladorApplication.getBleService().connectBle(address);
            // 保存设备MAC地址，用以连接设备
            ShareperferencesDevice.saveAddress(this, address);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScan();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消註冊
        localBroadcastManager.unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {//蓝牙状态改变监听
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();

            // An action outside the four registered ones keeps -1 and sends no message.
            int state = -1;
            switch (action) {
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_CONNECTED":
                    state = 0;
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED":
                    state = 1;
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_SERVICE_DISCOVERED":
                    state = 2;
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_ABNORMALITY_CONNECT":
                    state = 3;
                    break;
            }
            // The second switch turns the state number into the matching handler message, so the
            // UI work runs on the handler's thread.
            switch (state) {
                case 0:
                    handler.sendEmptyMessage(BLE_CONNECTED);
                    break;
                case 1:
                    handler.sendEmptyMessage(BLE_DISCONNECTED);
                    break;
                case 2:
                    handler.sendEmptyMessage(BLE_DISCOVERD_SERVICE);
                    break;
                case 3:
                    handler.sendEmptyMessage(BLE_ABNORMALITY_DISCONNECTED);
                    break;
            }
        }


    };

    /**
     * 添加监听
     */
    private void addListener() {
        mIvrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh drops the current connection, empties the list, rescans and clears the
                // stored device data; it does nothing while the BLE service is unavailable.
                if (mAdapter != null && ValladorApplication.getBleService() != null) {
                    ValladorApplication.getBleService().disConnectBle();
                    List<BlueDevice> list = mAdapter.getList();
                    if (list != null) list.clear();
                    startScan();
                    mAdapter.notifyDataSetChanged();
                    ShareperferencesDevice.cleanAll(BlueDeviceListActivity.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Back stops any running scan before closing, so no scan outlives the screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopScan();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Shows the server's message after the base class has handled the response; the failure
        // callback below does the same.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void loadData() {

    }
}
