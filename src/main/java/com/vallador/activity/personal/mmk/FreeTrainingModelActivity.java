/*
 * Runs a free-training session against a Bluetooth device. Pressing start sends a two-step start
 * sequence and starts a heartbeat and a countdown; while a session runs, each pressure reading
 * from the local broadcasts moves the circle, the number and the line chart. The visibility of
 * btn_start and btn_stop serves as the running state: readings are drawn, and quit asks for
 * confirmation, only while btn_start is GONE. Dialogs for stop, quit, leak, pressure and
 * disconnect post back to handler with a request code in what and the pressed button's string id
 * in arg1, and handler decides whether to stop, restart or finish.
 */
package com.vallador.activity.personal.mmk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.CircleProgressView;
import com.vallador.engine.ValladorApplication;
import com.vallador.service.BleService;
import com.github.mikephil.charting.charts.LineChart;
import com.lidroid.xutils.util.LogUtils;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;
import com.ys.module.utils.StringUtils;

public class FreeTrainingModelActivity extends MMKBaseActivity {
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;

    @BindView(R.id.circle_view)
    CircleProgressView mCircle;

    @BindView(R.id.tv_num)
    TextView tvStrength;

    @BindView(R.id.right_image)
    ImageView rightIv;

    @BindView(R.id.ll_title_left)
    LinearLayout iv_title_left;

    @BindView(R.id.line_chart)
    LineChart lineChart;

    @BindView(R.id.btn_start)
    Button btn_start;

    @BindView(R.id.btn_stop)
    Button btn_stop;

    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    SoundPlayUtils soundPlayUtils;
    private LineChartsManager manager;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Seconds counted down by runnable. The extra 7 over 600 give a lead-in: runnable shows
     * freeTrainTime minus 600 while it is at least 600, so the first tick (607 to 606) shows 0:06,
     * the tick reaching 600 shows 0:00, and the label blanks from 599 on. Only startTraining
     * resets it; startTrainAngin keeps the current value.
     */
    int freeTrainTime = 10 * 60 + 7;
    private static final int QUIT_CODE = 1001;
    private static final int STOP_TRAIN_CODE = 1002;
    private static final int TIP_LEAKAIR = 1003;
    private static final int BLUETOOTH_DISCONNECT_CLOSE_MACHIE = 1004;
    /**
     * When true, the start, countdown and finish sounds are skipped; it is toggled by the right
     * title image, whose selected state mirrors it.
     */
    private boolean toggleSound = false;
    //异常气压情况
    private final int PRESSURE_ANOMALY = 100235;
    /**
     * 是否正常气压
     */
    private boolean isNormalPress = true;

    @Override
    protected void initVariables() {
        // Sets the layout and binds the views before init, because init reads btn_start, mTitleBar
        // and the other bound fields, which stay null until ButterKnife.bind runs.
        super.initVariables();
        setContentView(R.layout.activity_free_training_model);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole activity, alongside the wake lock held between
        // onResume and onPause.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean reConnBle() {
        // Reconnects only when a stored address exists and no link is up, returning connectBle's
        // result; with no address or an existing connection it returns false.
        final String address = ShareperferencesDevice.getAddress(this);
        LogUtils.e("reConnBle,address :" + address);
        if (!StringUtils.isEmpty(address)) {
            if (!BleService.isConnected()) {
                return ValladorApplication.getBleService().connectBle(address);
            }
        }
        return false;
    }


    public void init() {
        ValladorApplication.canClose = true;
        btn_start.setVisibility(View.VISIBLE);
        btn_stop.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.free_training_model_text);
        mTitleBar.setRightImage(R.drawable.selector_sound);
        //注册接受ble返回数据的广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // These action strings must match the ones the BLE service broadcasts, and the switch in
        // receiver compares against the same literals.
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STARTORSTOP");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_SHUTDOWN");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED");
        // Both receivers registered here are unregistered in onDestroy.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        innerReceiver = new InnerRecevier();
        final IntentFilter intentFilter2 = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // A system-wide receiver for close-system-dialogs, used to notice the home key.
        registerReceiver(innerReceiver, intentFilter2);

        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });

        // Queued 300 ms ahead, and only if the link is up right now; otherwise writeCommand just
        // logs.
        sendCommand();

        // The 150 here is the same full scale used in the sweep-angle formula in receiver.
        manager = new LineChartsManager(lineChart, 150.0F);

        ValladorApplication.soundSwitch = false;

        // Created here but acquired in onResume and released in onPause, so init has to run before
        // the first onResume.
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

    }

    private PowerManager.WakeLock mWakeLock;

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
        ValladorApplication.canClose = true;
    }


    /**
     * Formats seconds as m:ss, padding seconds below 10 with a zero: 65 gives 1:05 and 600 gives
     * 10:00, while zero or negative input gives 0:00.
     */
    public static String getTimeFromInt(int totalTime) {
        if (totalTime <= 0) {
            return "0:00";
        }
        int min = totalTime / 60;
        int second = totalTime % 60;
        return String.valueOf(min) + ":" + (second >= 10 ? String.valueOf(second) : ("0" + String.valueOf(second)));
    }


    private void sendCommand() {
        writeCommand(Command.PDJXL.ZYXLMSCommand, 300);
    }


    /**
     * LocalBroadcastManager delivers on the main thread, so this receiver updates views directly.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // The dialog's answer returns to handler as BLUETOOTH_DISCONNECT_CLOSE_MACHIE.
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED":
                    //蓝牙断开
                    DialogUtils.crateDialogForCloseMachine(FreeTrainingModelActivity.this, BLUETOOTH_DISCONNECT_CLOSE_MACHIE, handler);
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA":
                    // A missing extra reads as 0.
                    int Data = intent.getIntExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME", 0);
                    // Readings are drawn only while a session runs (btn_start hidden); between
                    // sessions they are dropped.
                    if (btn_start.getVisibility() == View.GONE) {
                        // Integer division happens before the 0.5 is added: a reading of 75 gives
                        // 75*360/150 = 180, then 180.5 degrees; a reading of 1 gives 2, then 2.5.
                        mCircle.setSweepAngle(Data * 360 / 150 + 0.5f);    //气压显示数据动画
                        tvStrength.setText(Data + "");
                        manager.addEntry(Data);
                    }
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM":
                    String alarmCode = intent.getStringExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME2");
                    // Characters 4 and 5 choose the alarm kind; a null alarm string, or one
                    // shorter than 14 characters, throws at these substring calls.
                    String codeInfo = alarmCode.substring(4, 6);
                    String opcodeTemperature = alarmCode.substring(6, 8);
                    String opcodeMaintain = alarmCode.substring(8, 10);
                    String opcodePressure = alarmCode.substring(10, 12);
                    String temperatureValue = alarmCode.substring(12, 14);
                    Log.d("hhhh", "onReceive: " + alarmCode);
                    int code;
                    // Maps the two-character kind to a local code; anything outside 31 to 34
                    // becomes -1.
                    switch (codeInfo) {
                        case "31":
                            //漏气
                            code = 0;
                            break;
                        case "32":
                            //气压异常
                            code = 1;
                            break;
                        case "33":
                            //过热
                            code = 2;
                            break;
                        case "34":
                            //保养
                            code = 3;
                            break;
                        default:
                            code = -1;
                            break;
                    }
                    switch (code) {
                        case 0:
                            //漏气
                            DialogUtils.creatDialogLeakTips(FreeTrainingModelActivity.this, TIP_LEAKAIR, handler, "漏气");
                            // The leak sound plays even when toggleSound silences the other
                            // sounds.
                            SoundPlayUtils.initAndPlay(FreeTrainingModelActivity.this, R.raw.leak);
                            break;
                        case 1:
                            //气压异常
                            if (isNormalPress) {
                                // Clearing the flag lets the pressure dialog open once per
                                // session; startTraining and startTrainAngin set it back to true.
                                isNormalPress = false;
                                DialogUtils.crateDialogForPressure_Anomaly(FreeTrainingModelActivity.this, PRESSURE_ANOMALY, handler);
                            }
                            break;
                        case 2:
                            //过热
                            break;
                    }
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STARTORSTOP":
                    String dataStartorstop = intent.getStringExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_STARTORSTOP");
                    switch (dataStartorstop) {
                        case "30":
                            if (btn_start.getVisibility() == View.VISIBLE) {
                                if (btn_stop.getVisibility() == View.VISIBLE) {

                                }
                            }
                            break;
                    }
                    break;
                default:

                    break;
            }
        }
    };

    private InnerRecevier innerReceiver;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through quit, so it cannot leave a running session without
        // the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void quit() {
        if (btn_start.getVisibility() == View.GONE && btn_stop.getVisibility() == View.VISIBLE) {
            DialogUtils.creatEndDialogToTranning(FreeTrainingModelActivity.this, QUIT_CODE, handler);
        } else {
            // Not running: soundSwitch is put back to true before finishing, reversing the false
            // set in init.
            ValladorApplication.soundSwitch = true;
            finish();
        }
    }

    /**
     * Built during construction on the main thread, so it runs there; the countdown, the start
     * sequence and the delayed BLE writes are all queued on it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUIT_CODE:
                    // arg1 holds the string id of the pressed dialog button: stop_text keeps the
                    // session going, and comfirm_text stops it and closes the screen.
                    if (msg.arg1 == R.string.stop_text) {
                    } else if (msg.arg1 == R.string.comfirm_text) {
                        stopTraining();
                        ValladorApplication.soundSwitch = true;
                        finish();
                    }
                    break;
                case STOP_TRAIN_CODE:
                    if (msg.arg1 == R.string.stop_text) {
                    } else if (msg.arg1 == R.string.comfirm_text) {
                        stopTraining();
                    }
                    break;
                case TIP_LEAKAIR:
                    // Try-again resumes through startTrainAngin, keeping the remaining countdown;
                    // cancel stops only while the link is up.
                    if (msg.arg1 == R.string.try_again_text) {
                        //重新开始训练

                        startTrainAngin();

                    } else if (msg.arg1 == R.string.cancel) {
                        //停止训练
                        if (BleService.isConnected()) {
                            stopTraining();
                        }
                    }
                    break;
                case PRESSURE_ANOMALY://气压异常
                    // A pressure anomaly stops the session whatever arg1 holds.
                    stopTraining();
                    break;
                case BLUETOOTH_DISCONNECT_CLOSE_MACHIE:
                    ActivityCollectorUtils.finishAll2();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The link is checked when the write is queued, not when it runs delayMillis later.
     */
    private void writeCommand(final byte[] command, int delayMillis) {
        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValladorApplication.getBleService().writeValue(command);
                }
            }, delayMillis);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    @OnClick({R.id.btn_start, R.id.btn_stop, R.id.right_image})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                startTraining();
                break;
            case R.id.btn_stop:
                DialogUtils.creatEndDialog(FreeTrainingModelActivity.this, STOP_TRAIN_CODE, handler);
                break;
            case R.id.right_image:
                // The image gets the new value before the flag flips, so the selected state and
                // toggleSound stay equal.
                rightIv.setSelected(!toggleSound);
                toggleSound = !toggleSound;
                break;
        }
    }

    /**
     * The stop command is queued 300 ms out while the UI resets now. A fresh LineChartsManager
     * replaces the old one, so later addEntry calls go to the new chart data. The buttons go back
     * to idle, so receiver stops drawing readings. Removing runnable freezes the countdown, and
     * HeartBeat.finish ends the keep-alive.
     */
    private void stopTraining() {

        writeCommand(Command.PDJXL.STOPCommand, 300);
        manager = new LineChartsManager(lineChart, 150.0F);
        manager.clearData();
        mCircle.setSweepAngle(0);
        tvStrength.setText("0");
        tv_count_down.setText("准备");
        btn_start.setVisibility(View.VISIBLE);
        btn_stop.setVisibility(View.GONE);

        handler.removeCallbacks(runnable);

        HeartBeat.finish();

        if (!toggleSound) {
            SoundPlayUtils.initAndPlay(getApplicationContext(), R.raw.cure_finish);
        }
    }

    /**
     * Needs a live link. On success it resets the pressure guard and the countdown, sends the
     * start sequence, swaps the buttons so receiver starts drawing, starts the countdown after 2 s
     * and starts the heartbeat at once.
     */
    private void startTraining() {
        if (BleService.isConnected()) {
            isNormalPress = true;
            startCommond();
            btn_start.setVisibility(View.GONE);
            btn_stop.setVisibility(View.VISIBLE);
            freeTrainTime = 10 * 60 + 7;

            if (!toggleSound) {
                SoundPlayUtils.initAndPlay(getApplicationContext(), R.raw.cure_start);
            }
            handler.postDelayed(runnable, 2000);


            HeartBeat.start();
        } else {
            ToastTool.showNormalLong(getApplicationContext(), "蓝牙连接断开");
        }
    }

    /**
     * Like startTraining, but it leaves freeTrainTime where it was and posts the countdown at once
     * instead of after 2 s.
     */
    private void startTrainAngin() {
        if (BleService.isConnected()) {
            isNormalPress = true;
            startCommond();
            btn_start.setVisibility(View.GONE);
            btn_stop.setVisibility(View.VISIBLE);

            if (!toggleSound) {
                SoundPlayUtils.initAndPlay(getApplicationContext(), R.raw.cure_start);
            }
            handler.post(runnable);


            HeartBeat.start();
        } else {
            ToastTool.showNormalLong(getApplicationContext(), "蓝牙连接断开");
        }
    }

    /**
     * Ticks once a second. While freeTrainTime is 600 or more it plays the countdown sound (unless
     * muted) and shows the lead-in; after that it blanks the label.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            freeTrainTime--;
            if (freeTrainTime >= 600) {
                if (toggleSound == false) {
                    SoundPlayUtils.initAndPlay(getApplicationContext(), R.raw.countdown);
                }
                tv_count_down.setText(getTimeFromInt(freeTrainTime - 600));
            } else {
                tv_count_down.setText("");
            }

            // Rescheduling stops once freeTrainTime reaches 0, which is 607 ticks after a fresh
            // start.
            if (freeTrainTime > 0) {
                handler.postDelayed(runnable, 1000);
            }
        }
    };
    /**
     * Step index for startCommondrunable; startCommond resets it to 0.
     */
    int startCommondrunableNum = 0;
    /**
     * A two-step sequence 300 ms apart: step 0 writes GBQFCommand and step 1 writes AIRTOFIVE. A
     * step is skipped if the link is down at that moment, but the counter still advances, and
     * posting stops once it reaches 2.
     */
    Runnable startCommondrunable = new Runnable() {
        @Override
        public void run() {
            switch (startCommondrunableNum) {
                case 0:
                    //关闭气阀
                    if (BleService.isConnected()) {
                        ValladorApplication.getBleService().writeValue(Command.PDJXL.GBQFCommand);
                        LogUtils.e("关闭气阀");

                    }
                    break;
                case 1:
                    //充气到50
                    if (BleService.isConnected()) {
                        ValladorApplication.getBleService().writeValue(Command.PDJXL.AIRTOFIVE);
                        LogUtils.e("冲到50");
                    }
                    break;
            }
            startCommondrunableNum++;
            if (startCommondrunableNum < 2) {
                handler.postDelayed(startCommondrunable, 300);
            }
        }
    };

    private void startCommond() {
        startCommondrunableNum = 0;
        handler.post(startCommondrunable);
    }


    /**
     * Cancels the countdown, the start sequence and the heartbeat, then unregisters both receivers
     * added in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(startCommondrunable);
        HeartBeat.finish();
        localBroadcastManager.unregisterReceiver(receiver);
        unregisterReceiver(innerReceiver);
    }

    /**
     * Called by InnerRecevier on the home key. It runs stopTraining even when no session is
     * running, so the stop command and the finish sound happen then too.
     */
    public void onReceive() {
        btn_start.setVisibility(View.VISIBLE);
        btn_stop.setVisibility(View.GONE);
        stopTraining();
    }

    /**
     * 监听 home 键：程序切换到后台时停止训练（onReceive）。
     */
    private class InnerRecevier extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a reason extra equal to homekey triggers the stop; other reasons for closing
            // system dialogs are ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
                FreeTrainingModelActivity.this.onReceive();
            }
        }
    }
}
