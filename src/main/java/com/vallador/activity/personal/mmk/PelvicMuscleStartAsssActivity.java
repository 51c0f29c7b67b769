/*
 * Runs a timed pelvic muscle assessment against a BLE device and records the pressure values the
 * device reports during it. The user first presses the air control, which alternately sends the 35
 * or 50 fill command and enables starting; starting sends OPEN, resets the phase counters in
 * setTime and ticks runnable2 once a second from 71 down to 0. Each tick switches phase flags and
 * sends the stage commands at fixed seconds, while the local broadcast receiver files each
 * incoming pressure value into list1 or list2 by the current runTime and draws it. Dialog answers,
 * device alarms and the final save all come back through the shared handler as messages keyed by
 * the int constants.
 */
package com.vallador.activity.personal.mmk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.AccessBean;
import com.vallador.activity.personal.mmk.mmkview.CircleProgressView;
import com.vallador.engine.ValladorApplication;
import com.vallador.service.BleService;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The click handler, runnable2, both receivers and the handler all read and write the same fields,
 * and all of them run on the main looper.
 */
public class PelvicMuscleStartAsssActivity extends MMKBaseActivity {
    /**
     * These codes go to DialogUtils together with the handler, and the handler's case for the same
     * code acts on the answer to that dialog.
     */
    private static final int FINISHED_CODE = 1002;
    private static final int END_CODE = 1003;
    private static final int TIP_LEAKAIR = 1005;
    private static final int TIP_DROP= 1035;
    private static final int FINISH_TRAINNING = 1004;
    private static final int MACHINE_COLOSE = 10024;
    private static final int PRESSURE_ANOMALY=12121;

    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.circle_view)
    CircleProgressView circle_view;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.right_image)
    ImageView rightIv;
    @BindView(R.id.tv_action_desc)
    TextView tv_action_desc;
    @BindView(R.id.tv_air_contral)
    TextView tv_air_contral;
    @BindView(R.id.tv_air_value)
    TextView tv_air_value;
    @BindView(R.id.btn_stop)
    Button btn_stop;
    @BindView(R.id.ll_title_left)
    LinearLayout iv_title_left;


    /**
     * Registered in initReceiver and unregistered in onDestroy, so the receiver only gets device
     * events while the activity exists.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * True means muted: the sound calls guarded by !toggleSound are skipped. It flips each time
     * the right title image is clicked.
     */
    private boolean toggleSound=false;
    /**
     * Replaced by a fresh LineChartsManager with a range of 150 at start and on every reset path,
     * so each run draws on a new chart series.
     */
    private LineChartsManager manager;
    /**
     * One-shot flag that lets the cue sound play only on the first tick of a contract or relax
     * segment; the tick that ends a segment sets it true again for the next one.
     */
    private boolean isFirstFragSound=true;

    /**
     * BLE_CONN_FAILURE is sent by the receiver on disconnect; TEST_DATA is sent by runnable2 on
     * the tick where runTime reaches 0.
     */
    private static final int BLE_CONN_FAILURE = 1034;
    private static final int TEST_DATA = 10225;
    /**
     * A screen-dim wake lock created in init, acquired in onResume and released in onPause, so it
     * is held only while the screen is in the foreground.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Set true only by a successful air control press and cleared by every reset path. startTrain
     * refuses to run without it.
     */
    private boolean canStart=false;
    /**
     * Phase flag for the opening relax phase, which covers runTime 70 down to 57.
     */
    private boolean isReadyOpen=true;
    /**
     * Phase flag for the single contract-then-relax phase from runTime 56 to 46.
     */
    private boolean isShoujin = false;
    private boolean isFragOpen = true;
    //运行时间
    private int runTime;
    //准备阶段放松时间
    private int ready;
    //放松时间
    private int relax;
    //休息时间
    private int rest;
    private int rest2;
    //一阶段开启状态
    private boolean isFirstStage =false;
    //一阶段收紧时间
    private int frap;

    /**
     * Phase flags and second counters for the fast phase from runTime 45 to 31, which repeats one
     * second of contraction followed by two seconds of relaxation.
     */
    private boolean isTwoStage = false;
    private boolean isFragOpen2 = true;
    private int frap2;
    private int relax2;
    /**
     * isRestOPen is only reset in setTime; the rest phase itself is driven by restii.
     */
    private boolean isRestOPen = false;
    private boolean isShoujin_1 = true;
    /**
     * Seconds for the contraction (5) and relaxation (6) of the runTime 56 to 46 phase; 5 + 6 = 11
     * ticks fill that phase exactly.
     */
    private int shoujinNum = 5;
    private int fangsongNum = 6;
    /**
     * Rest phase flag, true from runTime 30 to 25, while restNum counts the displayed seconds down
     * from 6.
     */
    private boolean restii = false;
    private int restNum = 6;
    /**
     * Set on each air control press and cleared when the pressure alarm dialog is shown, so that
     * dialog appears at most once per fill.
     */
    private boolean isNormalPress=false;

    private InnerRecevier innerReceiver;
    /**
     * list2 collects samples while 27 < runTime <= 50 and list1 while 0 < runTime <= 27; both are
     * cleared in setTime and saved on TEST_DATA.
     */
    ArrayList<Integer> list1;
    ArrayList<Integer> list2;

    /**
     * The layout must be set and bound before init, because init touches the bound views.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_pelvic_muscle_start_assess);
        ButterKnife.bind(this);
        init();

    }

    /**
     * Returns the screen to its idle state without closing it: it stops the countdown, re-enables
     * the air control, sends the stop command and clears canStart, so the user has to fill again
     * before starting.
     */
    public void onReceive() {
        HeartBeat.finish();
        tv_air_contral.setClickable(true);
        tv_air_contral.setBackgroundResource(R.mipmap.circle);
        btn_start.setBackgroundResource(R.color.input_hint_color);
        tv_count_down.setText("准备");
        circle_view.setSweepAngle(0);
        tv_action_desc.setText("");
        tv_num.setText("0");
        tv_air_value.setText("初始状态");
        btn_stop.setVisibility(View.GONE);
        btn_start.setVisibility(View.VISIBLE);
        handler.removeCallbacks(runnable2);
        finishedSound();
        lineChart.postInvalidate();
        manager = new LineChartsManager(lineChart, 150);
        canStart = false;
    }


    /**
     * Click dispatch for the title back area, start, stop, the sound toggle and the air control.
     */
    @OnClick({R.id.tv_air_contral,R.id.ll_title_left,R.id.btn_start,R.id.btn_stop,R.id.right_image})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_title_left:
                quit();
                break;
            case R.id.btn_start:
                startTrain();
                break;
            case R.id.btn_stop:
                stopTrain();
                break;
            case R.id.right_image:
                // The selected state is set from the value before the flip, so a selected image
                // means muted.
                rightIv.setSelected(!toggleSound);
                toggleSound=!toggleSound;
                break;
            case R.id.tv_air_contral:
                // HeartBeat.start runs on every air press, including presses that the cooldown
                // then rejects.
                HeartBeat.start();
                // air_contarl_state gates presses during a cooldown of runnable_air_contral; while
                // it is false, a press only reports the seconds left or, once contral_time is at
                // most 1, reopens the gate.
                if (air_contarl_state) {
                    LogUtils.e("pinggu----开始");
                    // The cooldown restarts at 6; the first tick happens at once, so contral_time
                    // goes 5, 4, 3, 2, 1 and the gate reopens about four seconds after the press.
                    contral_time = 6;
                    // air_contarl_tip alternates the presses: true sends EVALUATION_35 and labels
                    // the fill as half, false sends EVALUATION_50 and labels it full, and each
                    // branch flips the flag for the next press.
                    if (air_contarl_tip) {
                        LogUtils.e("pinggu--35--开始计时");
                        tv_air_value.setText("半充盈");
                        AccessBean PDJData = new AccessBean();
                        PDJData.setCyzt("半充盈");
                        // Saves a new AccessBean whose fill state is set; TEST_DATA later reads
                        // this bean back and adds the sample lists to it.
                        SharePreferenceUser.savePDJData(getApplicationContext(), PDJData);
                        handler.post(runnable_air_contral);
                        sendCommand(Command.PDJXL.EVALUATION_35);
                        canStart = true;
                        isNormalPress = true;
                        tv_air_contral.setBackgroundResource(R.mipmap.circle);
                        btn_start.setBackgroundResource(R.color.red_main_color);
                        air_contarl_tip = false;
                        air_contarl_state = false;
                    } else {
                        LogUtils.e("pinggu--50--开始计时");
                        tv_air_value.setText("充盈");
                        AccessBean PDJData = new AccessBean();
                        PDJData.setCyzt("充盈");
                        SharePreferenceUser.savePDJData(getApplicationContext(), PDJData);
                        canStart = true;
                        isNormalPress = true;
                        tv_air_contral.setBackgroundResource(R.mipmap.circle);
                        btn_start.setBackgroundResource(R.color.red_main_color);
                        handler.post(runnable_air_contral);
                        sendCommand(Command.PDJXL.EVALUATION_50);
                        air_contarl_tip = true;
                        air_contarl_state = false;

                    }

                } else {
                    // Lets the user press again when runnable_air_contral has already counted down
                    // but the gate has not yet been reopened.
                    if (contral_time <= 1) {
                        contral_time = 6;
                        air_contarl_state = true;
                    }else {
                        ToastTool.showNormalLong(getApplicationContext(),contral_time+"s可以执行此操作！");
                    }
                }

                break;
        }

    }


    /**
     * Sets up receivers, title, chart, wake lock and sample lists; initVariables calls it once
     * after binding.
     */
    public void init(){

        // canClose is raised again in onResume as well.
        ValladorApplication.canClose=true;
        initReceiver();
        mTitleBar.setTitle(R.string.pelvic_muscle_assess_text);
        mTitleBar.setRightImage(R.drawable.selector_sound);
        btn_stop.setVisibility(View.GONE);
        btn_start.setVisibility(View.VISIBLE);
        circle_view.setSweepAngle(0);
        tv_num.setText("0");
        lineChart.postInvalidate();
        manager = new LineChartsManager(lineChart, 150);
        // A single zero entry starts the chart before any device data arrives.
        manager.addEntry(0);
        PowerManager pm= (PowerManager)getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock taken in the matching onResume, keeping acquire and release paired
        // across pause and resume cycles.
        mWakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
        ValladorApplication.canClose=true;
        // Restarts a countdown that the home key handler paused, but only while a run is showing
        // the stop button and time remains.
        if (btn_stop.getVisibility() == View.VISIBLE && runTime > 0) {
            // Removing first keeps a single tick chain; two chains would take two seconds off
            // runTime each second.
            handler.removeCallbacks(runnable2);
            handler.postDelayed(runnable2, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears runnable2, the air cooldown and any queued dialog messages, so no tick reaches a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(innerReceiver);
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Device events arrive through the local broadcast manager; the system-wide close-dialogs
     * broadcast is used to notice the home key.
     */
    private void initReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STARTORSTOP");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_SHUTDOWN");
        localBroadcastManager.registerReceiver(receiver, intentFilter);

        innerReceiver = new InnerRecevier();
        IntentFilter intentFilter2 = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(innerReceiver, intentFilter2);
    }


    /**
     * Starts a run only after a fill has set canStart and the device is connected; otherwise a
     * toast is shown and nothing changes.
     */
    private void startTrain(){
        if (canStart){
            if (detectBleConn()){
                sendCommand(Command.PDJXL.OPEN);
                btn_stop.setVisibility(View.VISIBLE);
                btn_start.setVisibility(View.GONE);
                lineChart.postInvalidate();
                // The counters must be reset by setTime before runnable2 is posted, since its
                // first tick reads them.
                manager = new LineChartsManager(lineChart, 150);
                setTime();
                // The air control is locked for the whole run and unlocked again by the reset
                // paths.
                tv_air_contral.setClickable(false);
                tv_air_contral.setBackgroundResource(R.mipmap.circle2);
                handler.postDelayed(runnable2, 1000);
                if (!toggleSound)
                    SoundPlayUtils.initAndPlay(this,R.raw.evaluate_start);
            }
        }else {
            ToastTool.showNormalLong(getApplicationContext(),R.string.please_air);
        }
    }

    /**
     * Fixes the schedule for one run: 14 relax ticks (70 to 57), 5 contract plus 6 relax ticks (56
     * to 46), five fast cycles of 1 plus 2 ticks (45 to 31), 6 rest ticks (30 to 25), and two slow
     * cycles of 6 plus 6 ticks (24 to 1).
     */
    private void setTime() {
        ready = 14;
        frap = 6;
        relax = 6;
        rest = 6  ;

        frap2 = 1;
        relax2 = 2;
        // runTime is decremented before it is shown, so starting at 71 makes the first label read
        // 70s.
        runTime = 71;
        // Clearing here keeps samples from an earlier run out of the next save.
        list1.clear();
        list2.clear();
        /**准备阶段*/
        isReadyOpen = true;
        /**一阶段开启状态*/
        isFirstStage =false;
        /**一阶段收紧和放松的动画开启状态*/
        isFragOpen = true;
        /**二阶段开启状态*/
        isTwoStage = false;

        /**二阶段收紧-放松动画开启状态*/
        isFragOpen2 = true;

        /**休息阶段*/
        isRestOPen = false;
        /**第一次收紧时声音开启状态*/
        isFirstFragSound = true;

        /**收紧阶段开启状态*/
        isShoujin = false;

        shoujinNum = 5;
        isShoujin_1 = true;
        fangsongNum = 6;

        restii=false;
        restNum = 6;
    }

    //评估倒计时，每秒执行一次
    Runnable runnable2 = new Runnable() {
        // Each tick first sends any command due at this second and moves the phase flags, then
        // lets the single active phase update the action label and its own counter.
        @Override
        public void run() {
            // runTime is also read by the data receiver to decide which list a sample joins.
            runTime--;
            tv_count_down.setText(runTime+ "s");
            LogUtils.e("isFirstFragSound---"+isFirstFragSound);
            /**开始放松阶段  */
            if (runTime==70){
                // Plays on the first tick only, as the opening relax phase starts.
                if (!toggleSound)
                    SoundPlayUtils.initAndPlay(mContext, R.raw.relax);
            }else if (runTime==56){
                /**发送准备-收紧指令*/
                sendCommand(Command.PDJXL.SHRINK);
                LogUtils.e("Command.PDJXL.SHRINK");
                // Ending the relax phase on this same tick keeps exactly one phase flag true on
                // each tick from 70 to 1.
                isReadyOpen = false;
                isShoujin = true;
            }else if (runTime==45) {
                /**发送二阶段指令*/
                sendCommand(Command.PDJXL.FIBER_II);
                LogUtils.e("Command.PDJXL.FIBER_II");
                // The contract phase hands over to the fast phase on the same tick FIBER_II is
                // sent.
                isShoujin = false;
                isTwoStage = true;
            }else if (runTime==30){
                // Rest runs from 30 to 25 without a device command.
                isTwoStage = false;
                restii=true;
            }else if (runTime==24){
                /**发送一阶段指令*/
                sendCommand(Command.PDJXL.FIBER_I);
                LogUtils.e("Command.PDJXL.FIBER_I");
                // The slow phase runs from 24 to 1; at 0 the flag is cleared before the phase
                // blocks, so it shows nothing on the last tick.
                isFirstStage = true;
                restii=false;
            } else if (runTime == 0) {
                sendCommand(Command.PDJXL.ASSESS_FINNISH);
                isFirstStage = false;
            }
            // restNum shows 6 at runTime 30 and reaches 0 at runTime 25, one tick before the slow
            // phase takes over.
            if (restii){
                tv_action_desc.setText(restNum+ "s休息");
                restNum--;
            }
            // ready shows 14 at runTime 70 and reaches 0 at runTime 57.
            if (isReadyOpen){
                tv_action_desc.setText(ready + "s放松");
                ready--;
                // The relax sound already played at 70, so the flag is cleared on the first relax
                // tick and raised again when ready hits 0, which lets the contract sound play at
                // 56.
                if (isFirstFragSound){
                    isFirstFragSound = false;
                }
                if (ready==0){
                    isFirstFragSound = true;
                }
            }
            if (isShoujin){
                // shoujinNum shows 5 to 1 over runTime 56 to 52; the relax part then shows
                // fangsongNum 6 to 1 over 51 to 46.
                if (isShoujin_1){
                    tv_action_desc.setText((shoujinNum) + "s收紧");
                    shoujinNum--;
                    if (isFirstFragSound){
                        if (!toggleSound)
                            SoundPlayUtils.initAndPlay(mContext,R.raw.frag);
                        isFirstFragSound = false;
                    }
                    if (shoujinNum==0){
                        isShoujin_1 = false;
                        isFirstFragSound = true;
                    }
                }else {
                    tv_action_desc.setText((fangsongNum) + "s放松");
                    fangsongNum--;
                    if (isFirstFragSound){
                        if (!toggleSound)
                            SoundPlayUtils.initAndPlay(mContext,R.raw.relax);
                        isFirstFragSound = false;
                    }
                    // fangsongNum reaches 0 at runTime 46, the last tick before the phase ends, so
                    // the relax part runs only once.
                    if (fangsongNum==0){
                        isShoujin_1 = false;
                        isFirstFragSound = true;
                    }
                }
            }

            // Two 12-second cycles: frap hits 0 at runTime 19 and relax at 13, then frap at 7 and
            // relax at 1, where each counter is reset to 6 for the other half.
            if (isFirstStage){
                //一阶段的收紧-放松动画
                if (isFragOpen){
                    tv_action_desc.setText((frap )+ "s收紧");
                    frap--;
                    if (isFirstFragSound){
                        if (!toggleSound)
                            SoundPlayUtils.initAndPlay(mContext,R.raw.frag);
                        isFirstFragSound = false;
                    }
                    if (frap==0){
                        isFragOpen = false;
                        relax = 6;
                        isFirstFragSound = true;
                    }
                }else {
                    tv_action_desc.setText((relax + "s放松"));
                    relax--;
                    if (isFirstFragSound){
                        if (!toggleSound)
                            SoundPlayUtils.initAndPlay(mContext,R.raw.relax);
                        isFirstFragSound = false;
                    }
                    if (relax==0){
                        isFragOpen = true;
                        frap = 6;
                        isFirstFragSound = true;
                    }
                }
            }

            //二阶段开启状态
            if (isTwoStage){
                //二阶段的收紧-放松动画
                if (isFragOpen2){
                    // Each fast cycle is three ticks, for example 45 contract, 44 and 43 relax, so
                    // five cycles fill 45 to 31.
                    if (isFirstFragSound) {
                        if (!toggleSound)
                            SoundPlayUtils.initAndPlay(mContext, R.raw.quick_frag);
                        isFirstFragSound = false;
                    }
                    tv_action_desc.setText((frap2) + "s收紧");
                    frap2--;
                    if (frap2==0){
                        isFragOpen2 = false;
                        relax2 = 2;
                        isFirstFragSound = true;
                    }
                }else {
                    tv_action_desc.setText((relax2 ) +"s放松");
                    relax2--;
                    if (isFirstFragSound){
                        if (!toggleSound){
                            // The relax sound is delayed by 500 ms, and the one-shot flag is
                            // cleared only when the delayed call runs.
                            tv_action_desc.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SoundPlayUtils.initAndPlay(mContext,R.raw.relax);
                                    isFirstFragSound = false;
                                }
                            },500);
                        }
                    }
                    if (relax2==0){
                        isFragOpen2 = true;
                        frap2 = 1;
                        isFirstFragSound = true;
                    }
                }
            }

            // Reposting from inside run keeps one tick per second; at 0 the chain ends and
            // TEST_DATA starts the save and result dialog.
            if (runTime>0){
                handler.postDelayed(this, 1000);
            }else {
                Message message = Message.obtain();
                message.what = TEST_DATA;
                handler.sendMessage(message);
            }

        }
    };

    /**
     * Used when the device disconnects: it stops the countdown and restores the start button but
     * leaves canStart and the chart as they are.
     */
    private void stopEvaluate() {
        btn_stop.setVisibility(View.GONE);
        btn_start.setVisibility(View.VISIBLE);
        handler.removeCallbacks(runnable2);
    }

    /**
     * Rounds half up to two places; for example 1/150 ≈ 0.00667 becomes 0.01.
     */
    private double roundToTwoDecimals(double a) {
        BigDecimal bigDecimal = new BigDecimal(a);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * Every end or reset path calls this, so the device always gets STOPCommand before the screen
     * resets or closes.
     */
    private void finishedSound() {
        sendCommand(Command.PDJXL.STOPCommand);
        if (!toggleSound)
            SoundPlayUtils.initAndPlay(this, R.raw.evaluate_finish);
    }

    /**
     * Only opens the confirmation dialog; the reset itself happens in the END_CODE case when it is
     * confirmed.
     */
    private void stopTrain(){
        DialogUtils.creatEndDialog(this,END_CODE,handler);
    }

    @Override
    public boolean reConnBle() {
        return false;
    }

    /**
     * 断开连接
     * @return true表示没有断开，false表示没有连接
     */
    private boolean detectBleConn() {
        // startTrain calls this only after canStart has passed.
        boolean connected = BleService.isConnected();
        if (!connected){
            ToastTool.showNormalShort(this, "蓝牙连接中断，正在重连中");
        }
        return connected;
    }

    /**
     * Float math: num 75 gives a sweep of 75 * 360 / 150 + 0.5 = 180.5 and a label of 0.5 * 100 =
     * 50.0%.
     */
    private void setNum(float num) {
        circle_view.setSweepAngle(num * 360 / 150 + 0.5f);
        tv_num.setText(num + "");
        double a = roundToTwoDecimals(num / 150.0);
        a = a * 100;
        tv_air_value.setText(a + "%");

    }

    /**
     * Cooldown state for the air control: contral_time counts seconds left, air_contarl_state
     * opens the gate and air_contarl_tip selects the next fill command.
     */
    int contral_time=6;
    boolean air_contarl_state=true;
    boolean air_contarl_tip=true;
    Runnable runnable_air_contral=new Runnable() {
        @Override
        public void run() {
            contral_time--;
            LogUtils.e("pingguxiancheng---计时--"+contral_time);
            // The chain stops at 1, not 0, and opens the gate at that point.
            if (contral_time>1){
                handler.postDelayed(this,1000);
            }else {
                air_contarl_state=true;
            }
        }
    };

    /**
     * When the device is not connected the command is only logged, never queued, so a command due
     * during a disconnect is lost.
     */
    private void writeCommand(byte[] commamd) {
        if (BleService.isConnected())
            ValladorApplication.getBleService().writeValue(commamd);
        else
            LogUtils.e("蓝牙未连接");
    }

    /**
     * 发送指令
     *
     * @param request 请求
     */
    private void sendCommand(byte[] request) {
        writeCommand(request);
    }

    /**
     * Created as a field on the main thread, so messages and posted runnables run on the main
     * looper. Dialog answers arrive with arg1 holding the string resource id of the chosen button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by the receiver before the close-machine dialog is shown.
                case BLE_CONN_FAILURE:
                    if (!toggleSound)
                        SoundPlayUtils.play(R.raw.ble_tooth_dis_conn);
                    stopEvaluate();
                    break;
                // Reads the bean saved by the last air press, attaches the two sample lists and
                // saves it again, so the result screen can find them; list2 (runTime 50 to 28)
                // becomes the bean's first list and list1 (27 to 1) its second.
                case TEST_DATA:
                    AccessBean PDJData = SharePreferenceUser.readPDJData(getApplicationContext());
                    try {
                                Gson gson = new Gson();
                                PDJData.setList1(list2);
                                PDJData.setList2(list1);
                                LogUtils.e("线性数据添加bean------"+PDJData.getList1());
                                LogUtils.e("线性数据添加bean------"+PDJData.getList2());
                                SharePreferenceUser.savePDJData(getApplicationContext(), PDJData);
                                // The read-back only feeds the log lines.
                                AccessBean accessBean = SharePreferenceUser.readPDJData(getApplicationContext());
                                LogUtils.e("线性数据添加accessBean------"+accessBean.getList1());
                                LogUtils.e("线性数据添加accessBean------"+accessBean.getList2());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    // The answer to this dialog is handled by the FINISHED_CODE case.
                    DialogUtils.creatEnd2Dialog((MMKBaseActivity)mContext,FINISHED_CODE, handler);
                    break;
                // Both accepted answers take the same path to the result screen; any other answer
                // leaves the screen as it is.
                case FINISHED_CODE:
                    if (msg.arg1==R.string.all_right_text){

                            handler.removeCallbacks(runnable2);
                        btn_stop.setVisibility(View.GONE);
                        btn_start.setVisibility(View.VISIBLE);
                        canStart = false;
                        HeartBeat.finish();
                            finishedSound();
                            startActivity(PelvicAssessResultActivity.class);
                            finish();
                    }else if (msg.arg1== R.string.check_text){
                            handler.removeCallbacks(runnable2);
                        btn_stop.setVisibility(View.GONE);
                        btn_start.setVisibility(View.VISIBLE);
                        canStart = false;
                        HeartBeat.finish();
                            finishedSound();
                            startActivity(PelvicAssessResultActivity.class);
                            finish();

                    }

                    break;

                // Confirmation of the stop dialog resets the screen like onReceive and then closes
                // the activity.
                case END_CODE:
                    if (msg.arg1==R.string.comfirm_text){
                        HeartBeat.finish();
                        tv_air_contral.setClickable(true);
                        tv_air_contral.setBackgroundResource(R.mipmap.circle);
                        btn_start.setBackgroundResource(R.color.input_hint_color);
                        btn_stop.setVisibility(View.GONE);
                        btn_start.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(runnable2);

                            finishedSound();
                        lineChart.postInvalidate();
                        manager = new LineChartsManager(lineChart, 150);
                        canStart = false;
                        finish();
                    }
                    break;
                // Answer to the quit dialog from the back key or title back area; confirming stops
                // the device and closes without resetting the views.
                case FINISH_TRAINNING:
                    if (msg.arg1==R.string.comfirm_text){
                        finishedSound();
                        handler.removeCallbacks(runnable2);
                        finish();
                    }
                    break;
                // Answer to the leak dialog; acknowledging returns the screen to idle, so a new
                // fill is needed.
                case TIP_LEAKAIR:
                    if (msg.arg1==R.string.cancel_know_text){

                        tv_count_down.setText("准备");
                        tv_action_desc.setText("");
                        circle_view.setSweepAngle(0);
                        tv_num.setText("0");
                        tv_air_contral.setClickable(true);
                        tv_air_contral.setBackgroundResource(R.mipmap.circle);
                        btn_start.setBackgroundResource(R.color.input_hint_color);
                        btn_stop.setVisibility(View.GONE);
                        btn_start.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(runnable2);

                            finishedSound();
                        lineChart.postInvalidate();
                        manager = new LineChartsManager(lineChart, 150);
                        canStart = false;
                    }

                    break;
                // Cancel opens the stop dialog; try again is read from arg2 and calls startTrain,
                // which still needs canStart to be true.
                case TIP_DROP:
                    if (msg.arg1 == R.string.cancel){
                        stopTrain();
                    }else if (msg.arg2 == R.string.try_again_text){
                        startTrain();
                    }
                    break;
                // Acts on any answer to the close-machine dialog, without checking arg1.
                case MACHINE_COLOSE:
                    ActivityCollectorUtils.finishAll2();
                    break;
                // Same idle reset as TIP_LEAKAIR, and it also resets the fill label.
                case PRESSURE_ANOMALY:
                    if (msg.arg1==R.string.cancel_know_text){
                        tv_air_contral.setClickable(true);
                        tv_air_contral.setBackgroundResource(R.mipmap.circle);
                        btn_start.setBackgroundResource(R.color.input_hint_color);
                        btn_stop.setVisibility(View.GONE);
                        btn_start.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(runnable2);
                        finishedSound();
                        lineChart.postInvalidate();
                        manager = new LineChartsManager(lineChart, 150);
                        canStart = false;
                        tv_count_down.setText("准备");
                        circle_view.setSweepAngle(0);
                        tv_action_desc.setText("");
                        tv_num.setText("0");
                        tv_air_value.setText("初始状态");
                    }
                    break;

            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and opens the same quit dialog as the title back area.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void quit() {
        DialogUtils.creatEndDialogToTranning(this,FINISH_TRAINNING,handler);
    }

    /**
     * Handles device broadcasts: disconnects, pressure data, start or stop notices and alarms.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the broadcast to the analytics helper before the action is handled.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();

            switch (action) {
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED":
                    /**发送断开提醒*/
                    handler.sendEmptyMessage(BLE_CONN_FAILURE);
                    // The disconnect message is queued before this dialog is created, so the
                    // countdown is stopped as the dialog appears.
                    DialogUtils.crateDialogForCloseMachine((MMKBaseActivity) mContext, MACHINE_COLOSE, handler);
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA":

                    // A missing value reads as 0, which is not sampled onto the chart because only
                    // values above 0 are added.
                    int intExtra = intent.getIntExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME", 0);

                    // Samples are split by the runTime of the last tick; runTime stays at 0 after
                    // a finished run and is 0 before the first, so those samples go to neither
                    // list.
                    if (27<runTime&&runTime<=50){
                        LogUtils.e("强度第一阶段"+"---"+intExtra);
                        list2.add(intExtra);
                    }
                    if (runTime<=27&&runTime>0){
                        LogUtils.e("强度第二阶段"+"-"+intExtra);
                        list1.add(intExtra);
                    }
                    LogUtils.e("时间测试"+"---"+runTime);
                    if (canStart) {
                                // Integer math here, unlike setNum: 1 gives 360 / 150 = 2, plus
                                // 0.5, a sweep of 2.5; 100 gives 240.5.
                                circle_view.setSweepAngle(intExtra * 360 / 150 + 0.5f);
                                tv_num.setText(intExtra + "");
                                // The chart only grows during a run and only for values in (0,
                                // 150]; values above 150 stop HeartBeat.runnable on this handler
                                // and show a toast instead.
                                if (btn_stop.getVisibility() == View.VISIBLE && intExtra <= 150 && intExtra > 0) {
                                    manager.addEntry(intExtra);
                                } else if (intExtra > 150) {
                                    handler.removeCallbacks(HeartBeat.runnable);
                                    ToastTool.showNormalLong(getApplicationContext(),"压力超出范围!");
                                }

                            }
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STARTORSTOP":
                    String dec = intent.getStringExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_STARTORSTOP");
                    switch (dec){
                        case "30":
                            if (btn_start.getVisibility()==View.VISIBLE){
                                btn_stop.getVisibility();
                            }
                            break;

                    }

                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM":

                    String alarm = intent.getStringExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME2");
                    // The alarm string is read as two-character fields; it must have at least 14
                    // characters, or these substrings throw.
                    final String code2 = alarm.substring(8, 10);
                    final String code1 = alarm.substring(6,8);
                    final String code3  = alarm.substring(10, 12);
                    final String code4 = alarm.substring(12,14);
                    Log.d("hhhh", "onReceive: " + alarm);
                    // 报警类型：31漏气，32压力异常
                    int alarmType = -1;
                    // Characters 4 to 5 select the alarm type; only types 0 and 1 get a dialog,
                    // and 33 and 34 are mapped but not acted on.
                    switch(alarm.substring(4, 6)){
                        case "31":
                            alarmType=0;
                            break;
                        case "32":
                            alarmType=1;
                            break;
                        case "33":
                            alarmType=2;
                            break;
                        case "34":
                            alarmType=3;
                            break;
                    }
                    switch (alarmType){
                        case 0:
                            DialogUtils.creatDialogPatchLeakAir((MMKBaseActivity)mContext,TIP_LEAKAIR,handler,"漏气");
                            // The leak sound plays even when sound is muted.
                            SoundPlayUtils.initAndPlay((MMKBaseActivity)mContext,R.raw.leak);
                            break;
                        case 1:
                            if (isNormalPress) {
                                isNormalPress = false;
                                DialogUtils.crateDialogForPressure_Anomaly((MMKBaseActivity) mContext, PRESSURE_ANOMALY, handler);
                            }
                            break;
                    }
                    // Any of the four fields at characters 6 to 13 equal to 31 also opens the drop
                    // dialog, independently of the alarm type.
                    if ("31".equals(code1) || "31".equals(code2) || "31".equals(code4) || "31".equals(code3)) {
                        DialogUtils.creatDialogPatchDropTips((MMKBaseActivity)mContext,TIP_DROP,handler);
                    }

                    break;
            }
        }
    };


    /**
     * Watches the close-system-dialogs broadcast and reacts only when its reason is the home key.
     */
    private class InnerRecevier extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Broadcasts without a reason are ignored.
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        //表示按了home键,程序切换到后台
                        if (handler != null)
                            handler.removeCallbacks(runnable2);
                        // The countdown stays paused in the background. onResume posts it again
                        // while a run is showing the stop button.
                        ValladorApplication.getApplication().resetHome();
                    }
                }
            }
        }
    }

}
