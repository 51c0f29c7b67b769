/*
 * Runs a timed two-phase training session on a Bluetooth pressure device: a five-second ready
 * countdown, then a slow shrink/relax phase, then a fast squeeze/relax/rest phase. A one-second
 * runnable on the main-thread handler drives the countdown through stateChoice. A local broadcast
 * receiver feeds pressure readings into the dial and chart, and it turns device alarms into
 * dialogs whose button choices come back through the same handler. The visibility of the start and
 * stop buttons doubles as the running state that quit, the receiver and the data handler read.
 * When a run stops with at least 80% elapsed, the screen fetches stage progress, advances stage
 * and day, and saves a record; the network callbacks close the screen once the end dialog has been
 * answered.
 */
package com.vallador.activity.personal.mmk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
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
import com.vallador.activity.personal.mmk.Bean.GetModeInfoDTO;
import com.vallador.activity.personal.mmk.mmkview.CircleProgressView;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.service.BleService;
import com.vallador.ui.loadwindow.LoadWindow;
import com.github.mikephil.charting.charts.LineChart;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;
import com.ys.module.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen state lives in plain fields shared by the handler, the tick runnable and both receivers,
 * and all of them run on the main thread.
 */
public class StateTrainingActivity extends MMKBaseActivity {

    /**
     * Request codes handed to DialogUtils together with the handler; the dialog posts the code
     * back as msg.what, with the pressed button's string id in msg.arg1, and handleMessage
     * switches on both.
     */
    private static final int TIP_DROP = 1003; //接口滴落提示
    private static final int QUIT_CODE = 1002;
    private static final int FINISHED_CODE = 1001; //点击停止
    private static final int STOP_CODE = 1004; //结束
    private static final int TIP_LEAKAIR = 1005; //漏气弹窗
    private static final int PRESSURE_ANOMALY = 1006; //压力异常
    private static final int MACHINE_COLOSE = 1007; //机器已关机
    private static final int ALL_TRAIN_FINISHED_CODE = 1008; // 全部结束

    /**
     * True mutes the ready beeps and the phase cues; the start, finish and leak sounds still play.
     */
    private boolean toggleSound = false;
    /**
     * Stops a second stage fetch within one run; SaveTrainingData sets it and only startStageTrain
     * or startStageTrainAgain clears it.
     */
    private boolean isSave;
    // Set when the end dialog is answered; a run whose record is saved closes the screen once the
    // save is answered, so the stage's result (setResult in onNetworkAction) reaches the caller.
    private boolean isEnd;

    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_stop)
    Button btn_stop;
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.ll_title_left)
    LinearLayout iv_title_left;
    @BindView(R.id.right_image)
    ImageView rightIv;
    @BindView(R.id.tv_num)
    TextView tvStrength;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.circle_view)
    CircleProgressView mCircle;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.tv_nums)
    TextView tv_nums;

    private LineChartsManager manager;


    /**
     * Session settings read once from the launching intent in initData; alltime and alltime2 are
     * the lengths in seconds of the slow and fast phases.
     */
    private String title;   //标题
    private int alltime; //总时长
    private int alltime2; //快收缩总时长
    private int relax; //慢放松
    private int shrink;//慢收缩

    private int nums; //总次数
    private int count; //慢放松次数
    private int count2; //快收缩次数

    /**
     * Seconds left in the whole session, starting at alltime + alltime2 + 5 and reduced by one per
     * tick; the phase thresholds and progress are computed from it.
     */
    private int runTime; //倒计时

    private int shrink2;//快收缩
    private int relax2;//快放松
    private int rest2;//快休息

    /**
     * One-shot cue flags: a sound plays while its flag is true, and the flag stays cleared until
     * the next step change sets it again.
     */
    private boolean isReadyOpen = true; //准备倒数声音陪
    private boolean isSoundOpen = true;//慢收缩--慢放松
    private boolean is2SoundOpen = true;//快收缩--快放松
    /**
     * Which phase stateChoice runs, switched by the runnable from runTime; both are false during
     * the ready countdown.
     */
    private boolean isFirstState = false; //是否进入慢收缩--慢放松
    private boolean isTwoState = false; //是否进入快收缩--快放松

    /**
     * In the fast phase, true during the squeeze step and false during the relax step.
     */
    private boolean isOk = true;


    /**
     * In the slow phase, true selects the shrink step and false the relax step; in the fast phase,
     * isRest2 true selects the rest step.
     */
    private boolean isRest = true; //慢收缩--慢放松
    private boolean isRest2 = false; //false 进入快收缩--快放松


    /**
     * treated comes from the intent and, when true, stopping saves nothing; isHomePause makes the
     * next start resume instead of rewinding; isNormalPress lets the safety-pressure dialog appear
     * once per run.
     */
    private boolean treated;
    private boolean isHomePause;
    private boolean isNormalPress = true;


    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_4state_training_model);
        // Binding must come before init, which reads the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Resets the screen to idle, loads the intent settings, sends the mode command and registers
     * the Bluetooth and home-key receivers that onDestroy unregisters; onResume and onPause
     * acquire and release the wake lock made here.
     */
    public void init() {
        ValladorApplication.canClose = true;
        btn_stop.setVisibility(View.GONE);
        btnStart.setVisibility(View.VISIBLE);
        // The chart manager is rebuilt here and at every start and stop; 150 is also the top of
        // the pressure range the receiver accepts.
        manager = new LineChartsManager(lineChart, 150f);
        initData();
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        }
        mTitleBar.setRightImage(R.drawable.selector_sound);
        // The title arrow goes through quit, the same as the back key.
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        sendCommand();

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STARTORSTOP");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_SHUTDOWN");
        intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED");


        localBroadcastManager.registerReceiver(receiver, intentFilter);


        innerReceiver = new InnerRecevier();
        //系统广播事件
        final IntentFilter systemIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(innerReceiver, systemIntentFilter);

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Created once here; onResume and onPause hold it only while the screen is in front.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with acquire in onResume, so the lock is not held while the screen is in the
        // background.
        mWakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
        ValladorApplication.canClose = true;
    }

    private InnerRecevier innerReceiver;
    private PowerManager.WakeLock mWakeLock;

    /**
     * Reads the button visibilities as the run state: when idle (start shown) the screen closes at
     * once, and when running (stop shown) the end dialog asks first and its answer comes back as
     * QUIT_CODE.
     */
    private void quit() {
        if (btnStart.getVisibility() == View.VISIBLE && btn_stop.getVisibility() == View.GONE) {
            finish();
        } else if (btnStart.getVisibility() == View.GONE && btn_stop.getVisibility() == View.VISIBLE) {
            DialogUtils.creatEndDialogToTranning(StateTrainingActivity.this, QUIT_CODE, handler);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through quit() only, so a running session asks for confirmation first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




    /**
     * Restart from the patch-drop dialog's retry button: it rewinds the counters with setData and
     * begins ticking after 2 s, but unlike startStageTrain it leaves startTime, isSave and
     * HeartBeat as they were.
     */
    private void startStageT() {
        if (detectBleConn()) {
            btnStart.setVisibility(View.GONE);
            btn_stop.setVisibility(View.VISIBLE);
            startTraining();
            setData();
            handler.postDelayed(runnable, 2000);
            manager = new LineChartsManager(lineChart, 150f);
        }
    }


    private void stopStageTrain() {
        // Fraction of the session elapsed. With alltime 300 and alltime2 280 the total is 585 s:
        // stopping at runTime 100 gives 485/585 ≈ 0.83, enough to save, while runTime 200 gives
        // about 0.66 and saves nothing; a run that ends by itself has runTime 0 and progress 1.
        progress = (((alltime + alltime2 + 5) - runTime) / (float) (alltime + alltime2 + 5));
        boolean isFinished = false;
        if (progress >= 0.8) {
            isFinished = true;
        }
        // Stamped before the save starts, so the record carries it.
        stopTime = getNowTime();
        // Only runs past 80% that are not marked treated are recorded, and isSave inside
        // SaveTrainingData blocks repeats.
        if (isFinished && !treated) {
            //保存训练记录
            SaveTrainingData();
        }
        btnStart.setVisibility(View.VISIBLE);
        btn_stop.setVisibility(View.GONE);
        stopTraining();
        handler.removeCallbacks(runnable);
        manager = new LineChartsManager(lineChart, 150f);
        manager.clearData();
        tv_count_down.setText(R.string.count_time_text);
        mCircle.setSweepAngle(0);
        tvStrength.setText("0");
    }

    /**
     * First step of the save chain: it fetches the stored stage info, then onNetworkAction
     * advances seq and seqDays and calls saveStageRecords.
     */
    private void SaveTrainingData() {
        if (isSave) return;
        isSave = true;
        ConnectionManager.getInstance().getExerciseInfo(mContext, "PDJ", true, networkProcess,
                new LoadWindow(mContext));
    }

    //点击之后，设置参数和图标数据
    private void setData() {
        //重置参数
        tv_count_down.setText(R.string.ready_text);
        // Rewinds every step flag and counter to the intent values, so a fresh run starts with the
        // ready countdown; nums is the total rep count, e.g. count 30 plus count2 40 gives 70.
        tv_tips.setText("");
        isOk = true;
        isSoundOpen = true;
        is2SoundOpen = true;
        isFirstState = false;
        isTwoState = false;
        isRest = true;
        isReadyOpen = true;
        isRest2 = false;
        storageShrink = shrink;
        storageRelax = relax;
        storageShrink2 = shrink2;
        storageRelax2 = relax2;
        storageRest2 = rest2;
        nums = count2 + count;
        // The extra 5 s is the ready countdown: ticks take runTime from total+5 down to total, and
        // the slow phase begins on the sixth tick.
        runTime = alltime + alltime2 + 5;
    }

    private void startTraining() {
        // Cleared only after startStageTrain has read it; the inflate command is written only
        // while connected.
        isHomePause = false;
        SoundPlayUtils.initAndPlay(this, R.raw.cure_start);
        Log.d("测试女盆友", "handleMessage: 开始声音");
        writeCommand(Command.PDJXL.AIRTOFIVE, 300);

    }

    //停止训练，重置界面并发送停止命令
    private void stopTraining() {
        tv_nums.setText("");
        tv_tips.setText("");
        tv_count_down.setText(R.string.ready_text);
        mCircle.setSweepAngle(0);
        tvStrength.setText("0");
        lineChart.clear();
        SoundPlayUtils.initAndPlay(this, R.raw.cure_finish);
        Log.d("测试女盆友", "handleMessage: 结束声音");
        // STOPCommand goes straight to the service without a connection check, and STAGESTOP
        // follows through writeCommand, in that order.
        ValladorApplication.getBleService().writeValue(Command.PDJXL.STOPCommand);
        writeCommand(Command.PDJXL.STAGESTOP, 300);

    }

    /**
     * Gate used before every start and before some dialog actions; when disconnected it shows a
     * reconnecting toast and returns false.
     */
    private boolean detectBleConn() {
        boolean isConnected = BleService.isConnected();
        if (!isConnected) {
            ToastTool.showNormalShort(this, "蓝牙连接中断，正在重连中");
        }
        return isConnected;
    }

    /**
     * Called once per tick to advance the current phase's step counters, set the tip text and play
     * cues. In the slow phase the shrink step counts storageShrink down; with shrink 5 the tip
     * shows 4s to 0s over five ticks, and then the relax step counts storageRelax down.
     */
    private void stateChoice() {
        if (isFirstState) {
            if (isRest) {
                --storageShrink;
                tv_tips.setText(storageShrink + "s收缩");
                if (isSoundOpen) {
                    if (!toggleSound) {
                        SoundPlayUtils.initAndPlay(this, R.raw.frag);
                        Log.d("测试女盆友", "handleMessage: 收缩声音");
                    }
                    isSoundOpen = false;
                }
                if (storageShrink <= 0) {
                    storageRelax = relax;
                    isRest = false;
                    isSoundOpen = true;
                }
            } else {
                --storageRelax;
                tv_tips.setText(storageRelax + "s放松");
                if (isSoundOpen) {
                    if (!toggleSound){
                        SoundPlayUtils.initAndPlay(this, R.raw.relax);
                        Log.d("测试女盆友", "handleMessage: 放松声音");
                    }
                    isSoundOpen = false;
                }
                // A finished relax step ends one slow rep: shrink is reloaded and nums drops by
                // one.
                if (storageRelax <= 0) {
                    storageShrink = shrink;
                    isRest = true;
                    isSoundOpen = true;
                    --nums;
                }
            }
        } else if (isTwoState) {
            if (isRest2){
                --storageRest2;
                tv_tips.setText(storageRest2 + "s休息");
                // When rest runs out, all three fast counters are reloaded and one rep comes off
                // nums.
                if (storageRest2 <= 0) {
                    storageRelax2 = relax2;
                    storageShrink2 = shrink2;
                    storageRest2 = rest2;
                    isRest2 = false ;
                    --nums;
                }
            }else {
                if (isOk) {
                    if (is2SoundOpen) {
                        if (!toggleSound) {
                            SoundPlayUtils.initAndPlay(this, R.raw.quick_frag);
                        }
                        is2SoundOpen = false;
                    }

                    // Unlike the slow phase, the tip is set before the decrement, so shrink2 of 1
                    // shows 1s and moves to relax on the same tick.
                    tv_tips.setText(storageShrink2 + "s收紧");
                    --storageShrink2;
                    if (storageShrink2 <= 0) {
                        isOk = false;
                        is2SoundOpen = true;
                    }
                } else {
                    if (is2SoundOpen) {
                        if (!toggleSound) {
                            SoundPlayUtils.initAndPlay(this, R.raw.relax);
                        }
                        is2SoundOpen = false;
                    }
                    tv_tips.setText(storageRelax2 + "s放松");
                    --storageRelax2;
                    if (storageRelax2 <= 0) {
                        isOk = true;
                        is2SoundOpen = true;
                        // The next tick enters the rest step.
                        isRest2 = true;
                    }
                }
                // Needs storageRest2 at zero, and since it is reset to rest2 after each rest, that
                // happens only when rest2 is 0 and the other two counters hit zero on the same
                // tick.
                if (storageShrink2 == 0 && storageRelax2 == 0 && storageRest2 == 0) {
                    storageRelax2 = relax2;
                    storageRest2 = rest2;
                    isRest2 = false;
                }
            }
        }
    }

    /**
     * Main-thread handler that receives dialog choices and also runs the tick runnable, so
     * removeCallbacks(runnable) on it halts the countdown.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // When the stop button's dialog is confirmed, HeartBeat ends and the run stops,
                // saving if past 80%; the screen stays open.
                case FINISHED_CODE:
                    //训练完成
                    if (msg.arg1 == R.string.stop_text) {

                    } else if (msg.arg1 == R.string.comfirm_text) {
                        //确定结束，并且保存训练记录
                        HeartBeat.finish();
                        stopStageTrain();
                    }
                    break;
                // When the quit dialog is confirmed, the run stops and may save, but isEnd stays
                // false, so neither this path nor the network callbacks close the screen.
                case QUIT_CODE:
                    if (msg.arg1 == R.string.stop_text) {
                        return;
                    } else if (msg.arg1 == R.string.comfirm_text) {
                        stopStageTrain();
                    }
                    break;
                // The patch-drop retry restarts from the beginning through startStageT; cancel
                // leaves the screen idle, since the receiver already showed the start button.
                case TIP_DROP:
                    if (msg.arg1 == R.string.cancel) {
                        //确定取消

                    } else if (msg.arg1 == R.string.try_again_text) {
                        startStageT();
                    }
                    break;
                // The leak retry resumes with the remaining runTime and counters and ticks at
                // once; cancel stops the device and rebuilds the chart.
                case TIP_LEAKAIR:
                    if (msg.arg1 == R.string.try_again_text) {
                        startStageTrainAgain();
                    } else if (msg.arg1 == R.string.cancel) {
                        if (!detectBleConn()) return;
                        stopTraining();
                        manager = new LineChartsManager(lineChart, 150f);
                    }
                    break;
                case ALL_TRAIN_FINISHED_CODE:
                    // Both buttons end the run the same way and close the screen: at once when no
                    // record is saved, else when the save is answered.
                    if (msg.arg1 == R.string.deny_text) {
                        isEnd = true;
                        // runTime has reached 0 here, so progress is 1 and the record is saved
                        // unless treated.
                        stopStageTrain();
                        if (!isSave) finish();
                    } else if (msg.arg1 == R.string.yes_text) {
                        isEnd = true;
                        stopStageTrain();
                        if (!isSave) finish();
                    }
                    break;
                // Sends only STAGESTOP, retrying once after 100 ms if the first write returns
                // false, then resets the dial and chart; the receiver already removed the
                // countdown when it raised this dialog.
                case PRESSURE_ANOMALY:
                    if (msg.arg1 == R.string.cancel_know_text) {
                        //压力异常弹框
                        if (!detectBleConn()) return;

                        tv_nums.setText("");
                        tv_tips.setText("");
                        tv_count_down.setText(R.string.ready_text);
                        mCircle.setSweepAngle(0);
                        tvStrength.setText("0");
                        SoundPlayUtils.initAndPlay(StateTrainingActivity.this, R.raw.cure_finish);
                        Log.d("测试女盆友", "handleMessage: 结束声音");
                        boolean command = ValladorApplication.getBleService().writeValue(Command.PDJXL.STAGESTOP);

                        if (!command) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ValladorApplication.getBleService().writeValue(Command.PDJXL.STAGESTOP);
                                }
                            }, 100);
                        }
                        manager = new LineChartsManager(lineChart, 150f);
                        manager.clearData();

                    }
                    break;
                case MACHINE_COLOSE:
                    //机器已关机
                    stopTraining();
                    HeartBeat.finish();
                    ActivityCollectorUtils.finishAll2();
                    break;
                default:

            }

        }
    };


    /**
     * Stage number and day within the stage. initData sets seq from the title, but the server
     * reply replaces it before saving; seqDays is set only from that reply.
     */
    private Integer seqDays;
    private int seq;
    private Integer seq1;

    /**
     * Local time as yyyy-MM-dd HH:mm:ss, the form sent as the start and stop times.
     */
    private String getNowTime(){
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sim.format(new Date());
    }

    /**
     * Set when a fresh run starts, written to preferences on the home key, and read back by the
     * next start after a home pause.
     */
    private String startTime ;
    private String stopTime;
    //保存分段训练数据
    private void saveStageRecords() {
        // Scales the totals by progress, truncating toward zero; 585 s and 70 reps at progress
        // 0.83 give about 485 s and 58 reps.
        int exerciseLength = (int) ((alltime + alltime2 + 5) * progress);
        int exerciseCount = (int) ((count + count2) * progress);
        // seq above 4 means the fourth stage was completed, so nothing is saved; the screen still
        // closes here if the end dialog was answered, because no later callback will.
        if (seq > 4) {
            if (isEnd) finish();
            return;
        }
        saveFourStageMode(exerciseLength, exerciseCount, seq, seqDays);
        LogUtils.e("阶段训练保存记录---seq----"+seq + "----seqDays-----"+seqDays);
    }

    /**
     * Elapsed fraction, written by stopStageTrain and read by saveStageRecords.
     */
    private float progress;

    /**
     * Second network step; its reply returns to onNetworkAction under a different command and
     * takes the else branch.
     */
    private void saveFourStageMode(int exerciseLength, int exerciseCount, int seq, int seqDays) {
        ConnectionManager.getInstance().saveExerciseRecord(mContext, "swfkxl", "PDJ",
                seq, seqDays + "", startTime, stopTime + "",
                exerciseLength, exerciseCount, true, networkProcess, new LoadWindow(mContext));
    }

    /**
     * One tick per second: it lowers runTime, switches phase by threshold, advances the steps and
     * shows the clock and rep count. With alltime 300 and alltime2 280 it starts from 585, enters
     * the slow phase at 579 and the fast phase at 279.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            runTime -= 1;

            // Beeps on every ready tick, including the one that starts the slow phase, because the
            // flag is cleared only after this check.
            if (isReadyOpen && !toggleSound) {
                SoundPlayUtils.initAndPlay(StateTrainingActivity.this, R.raw.countdown);
            }

            if (runTime < (alltime + alltime2)) {
                isReadyOpen = false;
                isFirstState = true;

            }

            // Tested after the slow-phase check, so the fast phase takes over once runTime falls
            // below alltime2.
            if (runTime < alltime2) {
                isTwoState = true;
                isFirstState = false;
            }

            stateChoice();

            String timeStr = getTimeFromInt(runTime);
            tv_count_down.setText(timeStr);
            //次数
            tv_nums.setText("次数:" + nums);

            // At zero it stops rescheduling and shows the completion dialog, whose answer comes
            // back as ALL_TRAIN_FINISHED_CODE.
            if (runTime > 0) {
                handler.postDelayed(this, 1000);
            } else if (runTime <= 0) {
                DialogUtils.creatEnd3Dialog(StateTrainingActivity.this, ALL_TRAIN_FINISHED_CODE, handler);
            }
        }
    };

    /**
     * Path of the start button. After a home pause it reuses the stored start time and the kept
     * counters, so the run resumes; otherwise it stamps a new start time and setData rewinds
     * everything. isHomePause is read before startTraining clears it.
     */
    private void startStageTrain() {
        if (!detectBleConn()) return;
        isSave = false;
        btnStart.setVisibility(View.GONE);
        btn_stop.setVisibility(View.VISIBLE);
        HeartBeat.start();
        if (isHomePause) {

            SharedPreferences prefs = SharedPreferencesHelper.getSharedPreferences();
            startTime = prefs.getString("startTime", "");
        } else {
            startTime = getNowTime();
            setData();
        }
        startTraining();
        isNormalPress = true;
        handler.postDelayed(runnable, 2000);
    }

    /**
     * Resume after a leak: there is no setData and no delay, so the next tick continues from the
     * stopped runTime.
     */
    private void startStageTrainAgain() {
        if (!detectBleConn()) return;
        isSave = false;
        btnStart.setVisibility(View.GONE);
        btn_stop.setVisibility(View.VISIBLE);
        HeartBeat.start();
        startTraining();
        isNormalPress = true;
        handler.post(runnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is shown, alongside the wake lock.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean reConnBle() {
        // Returns false without trying when no address is stored or the device is already
        // connected; otherwise returns the result of connectBle.
        String address = ShareperferencesDevice.getAddress(this);
        LogUtils.e("reConnBle,address :" + address);
        if (StringUtils.isEmpty(address) || BleService.isConnected())
            return false;
        return ValladorApplication.getBleService().connectBle(address);
    }

    private void initData() {
        title = getIntent().getStringExtra("title");
        // The slow-phase values default to -1 when missing; the fast-phase defaults are a 1 s
        // squeeze, 1 s relax, 5 s rest, 40 reps and 280 s.
        shrink = getIntent().getIntExtra("shrink", -1);
        relax = getIntent().getIntExtra("relax", -1);

        count = getIntent().getIntExtra("count", -1);

        alltime = getIntent().getIntExtra("alltime", -1);
        treated = getIntent().getBooleanExtra("treated", false);

        shrink2 = getIntent().getIntExtra("shrink2", 1);
        relax2 = getIntent().getIntExtra("relax2", 1);
        rest2 = getIntent().getIntExtra("rest2", 5);
        count2 = getIntent().getIntExtra("count2", 40);
        alltime2 = getIntent().getIntExtra("alltime2", 280);

        storageShrink = shrink;
        storageRelax = relax;
        nums = count2 + count;
        runTime = alltime + alltime2 + 5;

        storageShrink2 = shrink2;
        storageRelax2 = relax2;
        storageRest2 = rest2;

        // The four stage titles map to seq 1 to 4, and any other title leaves seq at 0; the server
        // reply later sets seq before saving.
        if ("第一阶段训练".equals(title)) {
            seq = 1;
        } else if ("第二阶段训练".equals(title)) {
            seq = 2;
        } else if ("第三阶段训练".equals(title)) {
            seq = 3;
        } else if ("第四阶段训练".equals(title)) {
            seq = 4;
        }
    }

    /**
     * Formats seconds as two-digit minutes and seconds, e.g. 585 gives 09:45 and 3600 gives 60:00;
     * zero or less gives 0:00, with a single minute digit.
     */
    public static String getTimeFromInt(int time) {
        int temp = 0;
        String timeString = "";
        if (time <= 0) {
            return "0:00";
        }

        temp = time / 60;
        if (temp >= 10)
            timeString = timeString + String.valueOf(temp);
        else
            timeString = timeString + "0" + String.valueOf(temp);

        timeString = timeString + ":";

        temp = time % 60;
        if (temp >= 10)
            timeString = timeString + String.valueOf(temp);
        else
            timeString = timeString + "0" + String.valueOf(temp);

        return timeString;
    }

    private void sendCommand() {
        // Sends ZYXLMSCommand once, from init, when the screen opens.
        writeCommand(Command.PDJXL.ZYXLMSCommand, 300);
    }

    private void writeCommand(byte[] command, int timeDelay) {
        // Writes only while connected and logs otherwise; the command is not queued for later.
        if (BleService.isConnected()) {
            ValladorApplication.getBleService().writeValue(command);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Bluetooth events from BleService, which LocalBroadcastManager delivers on the main thread.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            switch (action) {
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA": //压力
                    int strength = intent.getIntExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME", 0);
                    if (btn_stop.getVisibility() == View.VISIBLE) {
                        // Readings count only while the run shows as running and only from 1 to
                        // 150. The dial maps 150 to a full circle, e.g. 75 gives 75*360/150 = 180
                        // by integer division, plus 0.5 degrees.
                        if (strength <= 150 && strength > 0) {
                            mCircle.setSweepAngle((strength * 360 / 150) + 0.5f);
                            tvStrength.setText("" + strength);
                            manager.addEntry(strength);
                        }
                    }
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM": //压力异常
                    String ecodeValue = intent.getStringExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME2");

                    // The alarm payload is read as two-character fields from index 4 to 14, so it
                    // must be at least 14 characters long.
                    String securityPressurecode = ecodeValue.substring(4, 6);
                    String valveCount = ecodeValue.substring(6, 8);
                    String vacuumMsg = ecodeValue.substring(8, 10);
                    String pressureCount = ecodeValue.substring(10, 12);
                    String state = ecodeValue.substring(12, 14);
                    Log.d("hhhh", "onReceive: " + ecodeValue);

                    // The first field selects the alarm. Each alarm that raises a dialog also
                    // halts the countdown and switches the buttons to idle, after which quit
                    // closes the screen directly.
                    switch (securityPressurecode) {
                        case "32":  // 安全压警告
                            // isNormalPress limits this dialog to one per run, until the next
                            // start sets it back.
                            if (isNormalPress) {
                                isNormalPress = false;
                                DialogUtils.crateDialogForPressure_Anomaly(StateTrainingActivity.this, PRESSURE_ANOMALY, handler);
                                handler.removeCallbacks(runnable);
                                btn_stop.setVisibility(View.GONE);
                                btnStart.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "31": //漏气

                            // The leak dialog and sound appear on every such alarm, with no
                            // once-only flag.
                            DialogUtils.creatDialogLeakTips(StateTrainingActivity.this, TIP_LEAKAIR, handler, "漏气");
                            SoundPlayUtils.initAndPlay(StateTrainingActivity.this, R.raw.leak);
                            handler.removeCallbacks(runnable);
                            btn_stop.setVisibility(View.GONE);
                            btnStart.setVisibility(View.VISIBLE);
                            break;
                        case "33":
                        case "34":
                            // Codes 33 and 34 raise the patch-drop dialog only when one of the
                            // other four fields equals "31".
                            if (valveCount.equals("31") || vacuumMsg.equals("31")
                                    || pressureCount.equals("31") || state.equals("31")) {
                                DialogUtils.creatDialogPatchDropTips(StateTrainingActivity.this, TIP_DROP, handler);
                                handler.removeCallbacks(runnable);
                                btn_stop.setVisibility(View.GONE);
                                btnStart.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STARTORSTOP":

                    String startorstop = intent.getStringExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_STARTORSTOP");
                    switch (startorstop) {
                        case "30":
                            break;
                        default:
                            break;
                    }
                    break;
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED":
                    break;

            }
        }
    };

    @OnClick({R.id.btn_start, R.id.btn_stop, R.id.ll_title_more, R.id.right_image})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_more:
                break;
            case R.id.right_image:
                // setSelected(!toggleSound) runs before the flip, so the icon's selected state
                // ends up equal to the new toggleSound.
                rightIv.setSelected(!toggleSound);
                toggleSound = !toggleSound;
                break;
            case R.id.btn_start:
                startStageTrain();
                break;
            case R.id.btn_stop:
                // The stop button asks first, and its answer returns as FINISHED_CODE.
                DialogUtils.creatEndDialog(StateTrainingActivity.this, FINISHED_CODE, handler);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers registered in init and removes pending ticks from the
        // handler.
        localBroadcastManager.unregisterReceiver(receiver);
        handler.removeCallbacks(runnable);
        unregisterReceiver(innerReceiver);
    }


    /**
     * Seconds left in the current step of each phase; stateChoice counts them down and reloads
     * them from shrink, relax, shrink2, relax2 and rest2.
     */
    private int storageShrink; //慢收缩---储存时长
    private int storageRelax; //慢放松---储存时长
    private int storageShrink2; //快收缩---储存时长
    private int storageRelax2; //快放松---储存时长
    private int storageRest2; //快休息---储存时长


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Handles the stage fetch: a missing or zero seq starts again at stage 1, day 1. Stage 1
        // lasts 3 days and later stages 6; after the last day the next stage starts at day 1 and a
        // result code goes to the caller (10001 after stage 1, 10002 and 10003 after stages 2 and
        // 3). E.g. seq 2, day 6 sets 10002 and saves as seq 3, day 1; seq 1, day 2 saves as day 3.
        if (response.getCommand() == "/npy_exercise/2.6.0/getExerciseInfo") {
            GetModeInfoDTO dto = (GetModeInfoDTO) response.getContent();
            if (dto.getSeq() == null || dto.getSeqDays() == null  ) {
                seq = 1;
                seqDays = 1;
            }else {
                if (dto.getSeq() != 0) {
                    try {
                        seq = dto.getSeq();
                        Log.e("自定义标签","类名===StateTrainingActivity 方法名===onSuccess()" + seq);
                        seqDays = dto.getSeqDays();
                        if (seq <= 1) {
                            if (seqDays < 3) {
                                seqDays = seqDays + 1;
                            } else if (seqDays == 3) {
                                seq += 1;
                                seqDays = 1;
                                setResult(10001);
                            }
                        }else if (seq > 1){
                            if (seqDays < 6) {
                                seqDays = seqDays + 1;
                            } else if (seqDays == 6) {
                                if (seq == 2) {
                                    setResult(10002);
                                }else if (seq == 3){
                                    setResult(10003);
                                }
                                seq += 1;
                                seqDays = 1;
                            }
                        }
                    } catch (Exception e) {

                    }
                }else {
                    seq = 1;
                    seqDays = 1;
                    LogUtils.e("测试--未进行存储----阶段号=="+ seq);
                }
            }

            //				计算锻炼总时间，总次数
            saveStageRecords();
        } else {
            // Any other reply, including the one for the saved record, shows its message and
            // closes the screen if the end dialog was answered.
            Util.showToast(mContext, response.getMsg());
            if (isEnd) finish();
        }
    }
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A 404 on the stage fetch counts as no earlier progress, so the record is saved as stage
        // 1, day 1; other failures only close the screen after the end dialog.
        if (response.getCommand() == "/npy_exercise/2.6.0/getExerciseInfo") {
            if (response.getCode() == 404) {
                seq = 1;
                seqDays = 1;
                saveStageRecords();
                return;
            }
        }
        if (isEnd) finish();
    }

    @Override
    protected void onErrorAction(String url, HandlerException exception) {
        super.onErrorAction(url, exception);
        // A network error ends the save chain, so this is where an answered end dialog closes the
        // screen.
        if (isEnd) finish();
    }

    /**
     * Home-key pause: it stores startTime in preferences for startStageTrain to restore, stops the
     * device and the countdown and shows the start button, but keeps runTime and the step
     * counters, so the next start resumes.
     */
    public void onReceive() {
        isHomePause = true;
        SharedPreferences.Editor editor = SharedPreferencesHelper.getSharedPreferences().edit();
        editor.putString("startTime", startTime);
        editor.commit();
        btnStart.setVisibility(View.VISIBLE);
        btn_stop.setVisibility(View.GONE);
        SoundPlayUtils.initAndPlay(StateTrainingActivity.this, R.raw.cure_finish);
        Log.d("测试女盆友", "handleMessage: 结束声音");
        ValladorApplication.getBleService().writeValue(Command.PDJXL.STOPCommand);
        writeCommand(Command.PDJXL.STAGESTOP, 300);
        tvStrength.setText("0");
        handler.removeCallbacks(runnable);

    }

    /**
     * 监听 home 键：程序切换到后台时停止训练（onReceive）。
     */
    private class InnerRecevier extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the close-system-dialogs broadcast whose reason extra is "homekey" pauses the
            // run; any other reason is ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
                StateTrainingActivity.this.onReceive();
            }
        }
    }
}
