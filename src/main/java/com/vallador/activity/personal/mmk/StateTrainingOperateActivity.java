/*
 * Runs a training session that ticks once per second through three phases in order: slow
 * contract/relax cycles, then fast one-second tighten/relax alternation with rests, then a walking
 * period. init reads phase lengths and repetition counts from the launching Intent and posts
 * runnable on handler. Each tick decrements the overall and per-phase countdowns, moves to the
 * next phase when runTime reaches zero, and leaves the per-second prompt text, picture checkbox
 * and sounds to getDatas or getFastDatas. The OperateView pauses, resumes or asks to stop, and
 * confirmation dialogs answer through handler messages. goToEndTraining hands per-phase completion
 * to StateTrainingEndActivity.
 */
package com.vallador.activity.personal.mmk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.OperateView;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;
import com.ys.module.title.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StateTrainingOperateActivity extends MMKBaseActivity{

    private boolean isFastOpen =true;
    @BindView(R.id.view_operate)                    OperateView operateView;
    @BindView(R.id.tb_title)                    TitleBar mTitleBar;
    @BindView(R.id.check_box_picture)       CheckBox   check_box_picture;
    @BindView(R.id.iv_box_picture)      ImageView  iv_box_picture;
    @BindView(R.id.check_box_sound)             CheckBox   check_box_sound;
    @BindView(R.id.tv_time)                 TextView   tv_time;
    @BindView(R.id.tv_account)                      TextView   tv_account;
    @BindView(R.id.tv_action)                      TextView  tv_action;
    @BindView(R.id.test_title)                 TextView  test_title;
    @BindView(R.id.ll_title_left)                 LinearLayout  iv_title_left;

    /**
     * Seconds left in the current phase; it is reloaded from allTime, allTime2 or workTime as each
     * phase starts, and goToEndTraining uses it to work out partial progress.
     */
    private int runTime;
    private int totalTime;///总时间
    private int rexNum ;//慢肌放松
    private int shrinkNum;//慢肌收缩
    private int allTime2 ;//快肌总时间
    private int restNum2 ;//快肌休息
    private int rexNum2;//快肌放松
    private int count2 ;//快肌次数
    private int allTime ;//慢肌总时间
    private int count ;//慢肌次数

    /**
     * The fields ending in L keep the original Intent values, so the working countdowns can be
     * reloaded after each cycle and finished counts can be found by subtraction.
     */
    private int shrinkNumL;//慢肌收缩
    private int rexNumL;//慢肌放松
    private int allTime2L ;//快肌总时间

    private int restNum2L ;//快肌休息
    private int rexNum2L;//快肌放松
    private int count2L ;//快肌次数

    private String startTime;
    private String stopTime;
    private int countL ;//慢肌次数
    private int workTime ;//行走时间
    private boolean treated ;//被治疗过
    /**
     * Stage number 1 to 6, set by setTitle from the title text; stays 0 when the title matches
     * none.
     */
    int seq;

    private String getNowTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date()) ;
    }

    /**
     * 保持屏幕常亮
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * The lock is released here and taken again in onResume, so the screen is held on only while
     * in the foreground; init must have created it before the first onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();//释放设备电源锁
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();///获取设备电源锁
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_state_training_operate);
        ButterKnife.bind(this);
        init();

    }
    public void init() {
        //创建保持屏幕常亮的锁
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        startTime = getNowTime();
        Intent intent = getIntent();
        String title = intent.getStringExtra("tv_second_title");
        setTitle(title);
        // Missing extras default to -1; a negative phase length never reaches zero, so that tick
        // drops runTime below zero, stops sound and does not reschedule.
        shrinkNum= shrinkNumL=intent.getIntExtra("shrink",-1);
        Log.d("hhhh", "init: "+shrinkNum);
        rexNum=rexNumL=intent.getIntExtra("relax",-1);
        Log.d("hhhh", "init: "+rexNum);
        runTime=allTime=intent.getIntExtra("alltime",-1);
        Log.d("hhhh", "init: "+allTime);
        count =countL= intent.getIntExtra("count",-1);
        Log.d("hhhh", "init: "+count);
        treated=intent.getBooleanExtra("treated",false);
        // The fast phase spends one tick tightening and one relaxing per repetition, so relax2 = 5
        // gives rexNum2 = 10 ticks.
        rexNum2=(rexNum2L=intent.getIntExtra("relax2",-1))*2;
        Log.d("hhhh", "init: "+rexNum2);
        restNum2=restNum2L=intent.getIntExtra("rest2",-1);
        Log.d("hhhh", "init: "+restNum2);
        allTime2=allTime2L=intent.getIntExtra("alltime2",-1);
        Log.d("hhhh", "init: "+allTime2);
        count2=count2L=intent.getIntExtra("count2",-1);
        Log.d("hhhh", "init: "+count2);
        workTime = intent.getIntExtra("workTime",-1);

        mTitleBar.setTitle(title);
        // The overall countdown in tv_time is the sum of all three phases; runnable decrements it
        // once per tick whatever the phase.
        totalTime=allTime+allTime2+workTime;
        String time =getTimeFromInt(totalTime);
        LogUtils.e("totalTime"+totalTime);
        tv_time.setText("时间:"+time);
        // totalNum counts slow and fast repetitions together; the walk phase shows 0 instead.
        totalNum=count+count2;
        tv_account.setText("次数:"+totalNum);
        // The first tick runs one second after setup; later ticks reschedule themselves from
        // inside runnable.
        handler.postDelayed(runnable, 1000);
        iv_title_left.setOnClickListener(v -> {
            finishTrainTips();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
         operateView.setOperateClickListener(new OperateView.onOperateClickListener() {
             @Override
             public void onOperateClick(OperateView.State state) {
                 System.out.println("" + state);
                 switch (state) {
                     case Stop://结束
                         DialogUtils.creatEndDialogToTranning(StateTrainingOperateActivity.this,STOP_CODE,handler);
                         break;
                     // Removing the pending tick freezes every countdown at its current value.
                     case Pause://暂停
                         handler.removeCallbacks(runnable);
                         SoundPlayUtils.stop();
                         break;
                     // Posting without delay makes the next tick run at once rather than a second
                     // later.
                     case Continue://继续
                         handler.post(runnable);
                         break;
                 }
             }
         });
    }


    /**
     * Codes the confirmation dialog sends back on handler: FINISHED_CODE only closes, STOP_CODE
     * opens the result screen.
     */
    private static final int FINISHED_CODE = 1001;
    private static final int STOP_CODE = 1002;
    @Override
    public boolean reConnBle() {
        return false;
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISHED_CODE:
                    // arg1 carries the string id of the chosen button; any other choice leaves the
                    // ticks running.
                    if (msg.arg1 == R.string.comfirm_text) {
                        handler.removeCallbacks(runnable);
                        finish();
                    }
                    break;
                case STOP_CODE:
                    if (msg.arg1 == R.string.comfirm_text) {
                        handler.removeCallbacks(runnable);
                        goToEndTraining();
                    }
                    break;
            }
        }
    };

    /**
     * Finished phases report 1.0 with their full counts and times, the phase in progress reports
     * its completed fraction, and later phases are left out.
     */
    private void goToEndTraining() {
        Intent intent=new Intent(this,StateTrainingEndActivity.class);
        stopTime = getNowTime();
        if (isGameOverONE){
            intent.putExtra("one",1.0d);
            intent.putExtra("count",countL);
            intent.putExtra("time",allTime);
            if (isGameOverTWO){
                intent.putExtra("two",1.0d);
                intent.putExtra("count2",count2L);
                intent.putExtra("time2",allTime2L);
                if (isGameOverTHREE){
                    intent.putExtra("three",1.0d);
                    intent.putExtra("time3",workTime);
                }else {
                    // For the walk phase only the fraction is sent, with no time3.
                    double three=1-(float)runTime/workTime;
                    intent.putExtra("three",three);
                }
            }else {
                // runTime is the seconds still left, so allTime2 = 60 and runTime = 15 give 0.75,
                // 45 seconds done, and count2L - count2 finished repetitions.
                double two=1-(float)runTime/allTime2;
                intent.putExtra("two",two);
                intent.putExtra("count2",count2L-count2);
                intent.putExtra("time2",allTime2L-runTime);
            }
        }else {
            double one=1-(float)runTime/allTime;
            Log.d("hhhh", "goToEndTraining: "+one);
            intent.putExtra("one",one);
            intent.putExtra("count",countL-count);
            intent.putExtra("time",allTime-runTime);
        }
        intent.putExtra("treated",treated);
        intent.putExtra("startTime",startTime);
        intent.putExtra("stopTime",stopTime);
        // Finishing here keeps the stopped session off the back stack behind the result screen.
        startActivity(intent);
        finish();
    }
    /**
     * isOpen marks the first tick of a new contraction, relax or rest block, when the one-time
     * sound, picture change and count decrement happen; getDatas and getFastDatas share it.
     */
    boolean isOpen = true;
    /**
     * isFirst, isTwo and isThree say which phase runs; the isAssignment flags make each phase load
     * runTime once; the isGameOver flags tell goToEndTraining which phases finished.
     */
    private boolean isFirst = true;
    private boolean isTwo = false;
    private boolean isThree =false;
    private boolean isAssignmentTwo =false;
    private boolean isAssignmentOne =true;
    private boolean isAssignmentThree =false;
    private boolean isGameOverONE =false;
    private boolean isGameOverTWO =false;
    private boolean isGameOverTHREE =false;
    private int totalNum;
    /**
     * isWalk triggers the one-time walk image setup; isWalkMusic tracks whether walk music is
     * playing so the sound checkbox can start or pause it.
     */
    private boolean isWalk = false;
    private boolean isWalkMusic = false;
    /**
     * Only derives seq from the stage title; the visible title goes to mTitleBar in init.
     */
    @Override
    public void setTitle(String title) {
        if ("第一阶段训练".equals(title)) {
            seq = 1;
        } else if ("第二阶段训练".equals(title)) {
            seq = 2;
        } else if ("第三阶段训练".equals(title)) {
            seq = 3;
        } else if ("第四阶段训练".equals(title)) {
            seq = 4;
        } else if ("第五阶段训练".equals(title)) {
            seq = 5;
        } else if ("第六阶段训练".equals(title)) {
            seq = 6;
        }
    }

    // 慢肌
    private void getDatas() {
        // Both counters start positive, so contraction comes first: shrink = 3 and relax = 2 show
        // 3, 2, 1 s tighten, then 2, 1 s relax, and repeat, each countdown reloading the other at
        // zero.
        if (rexNum > 0 && shrinkNum <= 0) {
            // 放松
            if (isOpen) {
                if (check_box_sound.isChecked()) {
                    SoundPlayUtils.initAndPlay(this, R.raw.relax);
                }
                check_box_picture.setChecked(true);
                isOpen = false;
            }
            tv_action.setText(rexNum+"s放松");
            rexNum--;
            if (rexNum == 0) {
                shrinkNum = shrinkNumL;
                isOpen = true;
            }
        } else {
            // 收缩
            if (isOpen) {
                // The count is shown before this repetition is subtracted, so it includes the one
                // starting now.
                tv_account.setText("次数:"+totalNum);
                if (check_box_sound.isChecked()) {
                    SoundPlayUtils.initAndPlay(this, R.raw.frag);
                }
                // 清除勾选框
                check_box_picture.setChecked(false);
                count--;
                totalNum--;
                isOpen = false;
            }
            tv_action.setText( shrinkNum+"s收紧");
            shrinkNum--;
            if (shrinkNum == 0) {
                rexNum = rexNumL;
                isOpen = true;
            }
        }
    }

    /**
     * Each tick updates phase state, then decrements runTime, then draws; the phase checks are
     * separate ifs, so a finishing phase hands over to the next within the same tick.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            totalTime--;
            if (isFirst){
                // 只调用一次
                if (isAssignmentOne){
                    runTime = allTime;
                    isAssignmentOne = false;
                }
                // 运行结束
                if (runTime == 0) {
                    isFirst = false;
                    isTwo = true;
                    isGameOverONE = true;
                    isAssignmentTwo=true;
                }
            }
            if (isTwo){
                if (isAssignmentTwo){
                    runTime = allTime2;
                    test_title.setText("Ⅱ类纤维快肌锻炼");
                    isAssignmentTwo=false;
                }
                if (runTime == 0) {
                    isTwo = false;
                    isThree=true;
                    isGameOverTWO = true;
                    isAssignmentThree=true;
                }
            }
            if (isThree){
                if (isAssignmentThree){
                    test_title.setText(R.string.walk);
                    tv_action.setText("");
                    tv_account.setText("次数:"+0);
                    runTime = workTime;
                    isAssignmentThree = false;
                    isWalk = true;
                    // 切换为行走图片
                    check_box_picture.setVisibility(View.GONE);
                    iv_box_picture.setVisibility(View.VISIBLE);
                }
                // After the result screen opens, runTime drops to -1 below, so this tick is not
                // rescheduled.
                if (runTime == 0) {
                    handler.removeCallbacks(runnable);
                    isGameOverTHREE = true;
                    goToEndTraining();
                }
            }
            runTime--;
            String time = getTimeFromInt(totalTime);
            tv_time.setText("时间:" + time);
            if (isFirst){
                getDatas();
            }
            if(isTwo){
                getFastDatas();
            }
            if (isThree){
                // First walk tick only: shows the walk image and starts the music if sound is on.
                if (isWalk){
                    Picasso.with(mContext).load(R.mipmap.walk).into(iv_box_picture);
                    isWalk = false;
                    if (check_box_sound.isChecked()){
                        SoundPlayUtils.initAndPlayWalk(getApplicationContext(), R.raw.training_bg_p);
                        isWalkMusic = true;
                    }
                }
                // Later ticks keep the walk music in step with the sound checkbox, starting or
                // pausing it when the two disagree.
                if (check_box_sound.isChecked()&&!isWalkMusic){
                    SoundPlayUtils .initAndPlayWalk(getApplicationContext(), R.raw.training_bg_p);
                    isWalkMusic = true;
                    LogUtils.e("SoundPlayUtilsisWalkMusic------"+"开始");
                }else if (!check_box_sound.isChecked()&&isWalkMusic){
                    SoundPlayUtils.pasue();
                    LogUtils.e("SoundPlayUtilsisWalkMusic------"+"暂停");
                    isWalkMusic = false;
                }else if (check_box_sound.isChecked()&&isWalkMusic){

                }
                LogUtils.e("SoundPlayUtilsisWalkMusic------"+"行走");
            }
            // A negative runTime ends the loop; pause and stop rely on removeCallbacks instead.
            if (runTime>= 0) {
                handler.postDelayed(this, 1000);
            }else {
                SoundPlayUtils.stop();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps runnable from touching views after the activity is gone.
        handler.removeCallbacks(runnable);
        SoundPlayUtils.stop();
    }
    /**
     * Formats seconds as m:ss: 125 gives 2:05, and zero or less gives 0:00.
     */
    public static  String getTimeFromInt(int time) {
        if (time <= 0) return "0:00";
        int minute = time / 60;
        int second = time % 60;
        return String.valueOf(minute) + ":" + (second < 10? "0" + String.valueOf(second):String.valueOf(second));
    }
    /**
     * 快速收缩动作 图片自动切换 收缩1s 发声
     */
    public void getFastDatas() {
        // Rest starts only once the alternation ticks are used up; its first tick subtracts one
        // fast repetition, and when rest ends the alternation reloads to rexNum2L * 2 ticks.
        if (rexNum2 <= 0 && restNum2 > 0) {
            if (rexNum2 > 0 && restNum2 <= 0) {
            } else {
                if (isOpen) {
                    tv_account.setText("次数:"+totalNum);
                    count2--;
                    totalNum--;
                    isOpen = false;
                }
                tv_action.setText(restNum2+"s休息");
                restNum2--;
                if (restNum2 == 0) {
                    rexNum2 = rexNum2L*2;
                    isOpen = true;
                }
            }
        } else {
            // isOpen stays true through the alternation, so each tick flips isFastOpen between a
            // tighten and a relax prompt with its sound and picture.
            if (isOpen) {
                if (isFastOpen){
                    if (check_box_sound.isChecked()) {
                        SoundPlayUtils.initAndPlay(this, R.raw.quick_frag);
                    }
                    check_box_picture.setChecked(false);
                    tv_action.setText("1s收紧");
                    isFastOpen = false;
                }else {
                    tv_action.setText("1s放松");
                    isFastOpen = true;
                    check_box_picture.setChecked(true);
                    if (check_box_sound.isChecked()) {
                        SoundPlayUtils.initAndPlay(this, R.raw.relax);
                    }
                }

            }
                rexNum2--;
                if (rexNum2 == 0) {
                    restNum2 = restNum2L;
                    isOpen = true;
                }
            }
        }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the confirmation dialog instead of closing; returning true consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishTrainTips();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**弹出结束训练确认提示框*/
    private void finishTrainTips() {
        DialogUtils.creatEndDialogToTranning(StateTrainingOperateActivity.this, FINISHED_CODE, handler);
    }


}
