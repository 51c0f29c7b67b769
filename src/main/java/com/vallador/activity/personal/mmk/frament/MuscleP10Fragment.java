/*
 * Shows and manages the p10 treatment-plan screen. init adds a child image fragment keyed by
 * recoveryType and stores today's date. The user picks a course in RecoveryTreatmentActivity, and
 * onActivityResult takes intervalDay, useDay and modelName from the result, checks them with
 * dataIsOk and asks ConnectionManager to save the plan. onNetworkAction copies the server's plan
 * fields into this fragment's state and calls setChoiceData, which writes "name (done/total次)"
 * into tv_treatment. The start button needs non-empty tv_treatment text and passing data before it
 * sends the plan fields in a Bundle to PostpartumAdjustActivity.
 */
package com.vallador.activity.personal.mmk.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.AllPlanBean;
import com.vallador.activity.personal.mmk.Bean.ChestRehabilitationDTO;
import com.vallador.activity.personal.mmk.Command;
import com.vallador.activity.personal.mmk.PostpartumAdjustActivity;
import com.vallador.activity.personal.mmk.PostpartumLacationRecordActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.service.BleService;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.MyDateHelp;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.lidroid.xutils.util.LogUtils;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *  P10  p10
 */

public class MuscleP10Fragment extends BaseFragment {

    @BindView(R.id.cb_ck)
    CheckBox cb_ck; //选择框
    @BindView(R.id.tv_treatment)
    TextView tv_treatment;//修改疗程

    /**
     * Sent as the second plan argument of requestSaveRecoveryPlan, and replaced by the server
     * plan's reserved value.
     */
    String reserved = "1";// 添加这个参数  2一步治疗一次进行多个理疗
    /**
     * String copy of the server's recovered-day count; written in both plan branches of
     * onNetworkAction.
     */
    String recoveredDay = "1";// 添加这个参数 已置1
    /**
     * Sent as a string in the save request and passed on as "dayTimes" when starting the adjust
     * screen.
     */
    private int dayTimes = 1; //====》timesPerDay 一天使用次数
    /**
     * -1 means no course has been chosen, and dataIsOk rejects it; otherwise it is the total that
     * setChoiceData divides by intervalDay.
     */
    private int useDay = -1; //====》day 使用天数
    private String setting = "无高级设置";
    private String recoveryName = "p10";//=================》recoveryType 理疗传值
    private String recoveryType = "p10";//=================》demandType 理疗传值
    /**
     * Numerator of the progress text in setChoiceData; filled from the server's recovered-day
     * count.
     */
    private int recoveryDay = -1; //====》 recoveredDay 疗程天数
    private String modelName; //===================》planName 模式名称
    /**
     * Recomputed on every start click from whether tv_treatment has text.
     */
    private boolean isTreatmented = false;
    /**
     * Divisor in setChoiceData; after getPlan it is replaced by the matching model's interval, and
     * a zero there skips the text update.
     */
    private int intervalDay;
    private boolean isChecked;
    private boolean checked;
    private String recovery;
    private LactationImagesFragment lactationImagesFragment;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_muscle_p1;
    }


    @Override
    protected void init() {

        initFragment();
        // nowTime is formatted as yyyy-MM-dd by getNowTime.
        nowTime = getNowTime();

    }

    private void getData() {
        // Asks the server for the stored plan of recoveryType; the host context must be a
        // BaseActivity because its networkProcess is cast and passed along.
        ConnectionManager.getInstance().getPlan(getContext(), recoveryType, true, ((BaseActivity) getContext()).networkProcess, new LoadWindow(getActivity()));
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Posts the write on handler after delayMillis only while BLE is connected; when it is not
     * connected, the command is logged and dropped, not queued.
     */
    private void writeCommand(final byte[] command, int delayMillis) {

        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("");
                    ValladorApplication.getBleService().writeValue(command);
                }
            }, delayMillis);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }


    /**
     * P6Command is written at once, with one retry if writeValue returns false, while BDJKFCommand
     * is queued for 300 ms later, so P6 reaches the device first.
     */
    private void sendCommand() {
        writeCommand(Command.BDJKF.BDJKFCommand, 300);
        if (!ValladorApplication.getBleService().writeValue(Command.BDJKF.P6Command))
            ValladorApplication.getBleService().writeValue(Command.BDJKF.P6Command);
    }

    /**
     * Created with the no-argument constructor, so it runs posted work on the looper of the thread
     * that builds the fragment; writeCommand relies on it only for postDelayed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    /**
     * Runs from init, so the child fragment gets recoveryType's starting value "p10" under "type",
     * not one loaded later from the server.
     */
    private void initFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", recoveryType);
        lactationImagesFragment.setArguments(bundle);
        transaction.add(R.id.fl_imgs, lactationImagesFragment);
        transaction.commit();
    }


    private int chcr;//拔罐次数（次）
    private int rxzs; //乳腺增生（次）
    private int rfby;//乳房保养（次）
    private int times_xbkf;//胸背康复总次数

    private int zgfj;//乳腺炎症复劢（次）
    private int chpn;//乳头破损（次）
    private int chhf;//胸腹康复次数（次）
    private int times_fbkf;//腹背康复总次数

    private int p1;//P1蠕动式动作（次）
    private int p2;//P2大力度动作（次）
    private int p3; //P3排乳动作（次）
    private int p4;//P4溶解脂肪动作（次）
    private int p5;//P5手指式动作（次）
    private int p6;//P6乳汁药物喷淋动作（次）
    private int p7; //P7负压动作（次）
    private int p8;//P8鼓点式动作（次）
    private int p9; //P9揉捏动作（次）
    private int p10; //P10产奶式动作（次）
    private int zdy1;//自定义1动作（次）
    private int zdy2; //自定义2按摩动作（次）
    private int zdy3;//自定义3按摩动作（次）
    private int times_pdjkf;//盘底肌康复总次数

    private int swfkxl;//骶椎康复次数
    private int kfqxl;//肛门康复次数（次）

    private int pdjpg;//药物喷雾（次）

    private String nowTime;


    /**
     * Handles the getRecordsHome content; all counters stay unchanged when body is null or its
     * days string is empty.
     */
    private void getRequest(ChestRehabilitationDTO body) {
        if (body != null) {
            if (body.getDays() != null && !StringUtils.isEmpty(body.getDays())) {
                ArrayList<String> strings = new ArrayList<>();
                //处理时间格式
                Log.d("hhhh", "onSuccess: " + body.getDays());
                // Days come comma-separated as year-month-day, e.g. "2023-05-01,2023-06-02" gives
                // two entries whose years exceed 2000, so each is added to the local list
                // unchanged.
                String[] alldays = body.getDays().split(",");
                for (int m = 0; m < alldays.length; m++) {
                    String[] sdf = alldays[m].split("-");
                    Log.d("hhhh", "getRequest: " + alldays[m]);
                    if (sdf[0] != null && sdf[0] != "") {
                        // Integer.valueOf throws NumberFormatException on a non-numeric year, and
                        // the exception leaves this method.
                        if (Integer.valueOf(sdf[0]) > 2000) {
                            if (sdf[1].substring(0, 1).equals(0)) {
                                strings.add(sdf[0] + "-" + sdf[1].substring(1, 2) + sdf[2]);
                            } else {
                                strings.add(alldays[m]);
                            }

                        }

                    }

                    Log.d("hhhh", "strings: " + alldays[m]);
                }

                //胸背康复总次数
                chcr = body.getChcr();
                rxzs = body.getRxzs();
                rfby = body.getRfby();
                // E.g. chcr 2, rxzs 1, rfby 0 gives times_xbkf 3.
                times_xbkf = chcr + rxzs + rfby;

                //腹背康复总次数
                zgfj = body.getZgfj();
                chpn = body.getChpn();
                chhf = body.getChhf();
                times_fbkf = zgfj + chpn + chhf;
                //盘底肌康复总次数
                p1 = body.getP1();
                p2 = body.getP2();
                p3 = body.getP3();
                p4 = body.getP4();
                p5 = body.getP5();
                p6 = body.getP6();
                p7 = body.getP7();
                p8 = body.getP8();
                p9 = body.getP9();
                p10 = body.getP10();
                zdy1 = body.getZdy1();
                zdy2 = body.getZdy2();
                zdy3 = body.getZdy3();
                // Sum of the thirteen action counters p1 to p10 and zdy1 to zdy3.
                times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;

                pdjpg = body.getPdjpg();
            }
        }
    }


    /**
     * The three play-time rows are bound but have no action.
     */
    @OnClick({R.id.rl_recovery_treatment, R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3, R.id.rl_check_record, R.id.ll_btn_start})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_recovery_treatment:  //修改疗程
                Intent i_chose = new Intent(getContext(), RecoveryTreatmentActivity.class);
                i_chose.putExtra("intent_treatmentplay", recoveryType); //理疗类型 p1 ...
                i_chose.putExtra("modelName", modelName); //模式名称  如：柔和 ...
                // The chosen course comes back through onActivityResult under this request code.
                startActivityForResult(i_chose, TREAMENT_REQUEST_CODE);
                break;
            case R.id.rl_play_time:
                break;
            case R.id.rl_play_time_2:
                break;
            case R.id.rl_play_time_3:
                break;
            case R.id.rl_check_record: //查看记录
                Intent i_record = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                i_record.putExtra("title", "P10记录");
                i_record.putExtra("type", "p10");
                startActivity(i_record);
                break;
            case R.id.ll_btn_start:

                // A true result from controlStart stops the start before any checks.
                if (MyDateHelp.controlStart(getContext(), recoveryType, modelName))
                    return;

                // Whether a course exists is judged only by the text setChoiceData wrote into
                // tv_treatment.
                if (!StringUtils.isEmpty(tv_treatment.getText())) {
                    isTreatmented = true;
                } else {
                    isTreatmented = false;
                }
                //判断是否选择疗程和模式
                if (isTreatmented) {
                    // dataIsOk returns true when a field is missing, and it has already shown a
                    // toast.
                    if (dataIsOk()) {
                        return;
                    }
                    //如果数据不为空则跳转至 理疗调节页面
                    Intent i_adjust = new Intent(getContext(), PostpartumAdjustActivity.class);
                    Bundle b_adjust = new Bundle();
                    b_adjust.putInt("useDay", useDay); //方案时间（使用天数）
                    b_adjust.putInt("recoveryDay", recoveryDay);//疗程天数
                    b_adjust.putString("modeName", modelName); //模式名称
                    b_adjust.putString("recoveryType", recoveryType);
                    b_adjust.putBoolean("isChecked", isTreatmented);
                    b_adjust.putString("setting", setting);
                    b_adjust.putInt("dayTimes", dayTimes);
                    // The adjust screen receives "MuscleP6Fragment" under the "Command" key.
                    b_adjust.putString("Command", "MuscleP6Fragment");
                    i_adjust.putExtra("bundle", b_adjust);
                    startActivity(i_adjust);

                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                }
                break;
        }
    }

    private static final int TREAMENT_REQUEST_CODE = 1003;

    /**
     * Reads the chosen course from the "TreatmentPlay" bundle, resets setting, and saves the plan
     * with the int values sent as strings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == TREAMENT_REQUEST_CODE) {
            Bundle bundle = data.getBundleExtra("TreatmentPlay");
            // Bundle.getInt returns 0 for a missing key, so a missing plan-days value makes useDay
            // 0, which passes the -1 check in dataIsOk.
            intervalDay = bundle.getInt("getIntervalDay");
            useDay = bundle.getInt("getPlanDays");
            modelName = bundle.getString("getPlanName"); //模式名称
            setting = "无高级设置";
            if (dataIsOk()) {
                return;
            }
            ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(), "" + intervalDay, reserved, "" + dayTimes, "" + useDay, modelName,
                    setting, recoveryType, recoveryName, true, ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
        }
    }

    //从后台获取数据
    public void onNetworkAction(Response<?> response) {
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean planBean = (AllPlanBean) response.getContent();
            if (planBean.getPlan() != null) {
                AllPlanBean.PlanBean pb = planBean.getPlan();
                intervalDay = pb.getIntervalDay();
                // recoveredDay and recoveryDay are both filled from the same server value.
                recoveredDay = pb.getRecoveredDay() + "";
                modelName = pb.getModelName();
                recoveryDay = pb.getRecoveredDay();
                useDay = pb.getUseDay();
                recoveryType = pb.getRecoveryType();
                dayTimes = pb.getDayTimes();
                reserved = pb.getReserved();
                if (pb.getSetting() != null)
                    setting = pb.getSetting();
                if (pb.getRecoveryName() != null)
                    recoveryName = pb.getRecoveryName();
                // Stores the plan start as "YMD HS" under recoveryType plus modelName, e.g. type
                // "p10" and model "M" give key "p10M"; commit writes synchronously.
                SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, pb.getStartTimeYMD() + " " + pb.getStartTimeHS()).commit();
            }

            if (planBean.getModels() != null && planBean.getModels().size() > 0) {
                for (int i = 0; i < planBean.getModels().size(); i++) {

                    AllPlanBean.ModelsBean b = planBean.getModels().get(i);
                    // The matching model's interval replaces the plan's interval, and
                    // setChoiceData runs only when that interval is non-zero.
                    if (!StringUtils.isEmpty(modelName) && modelName.equals(b.getName())) {
                        intervalDay = b.getIntervalDay();
                        if (intervalDay != 0) {
                            setChoiceData();
                        }
                    }
                }
            }
        } else if (response.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            AllPlanBean.PlanBean pb = (AllPlanBean.PlanBean) response.getContent();
            intervalDay = pb.getIntervalDay();
            recoveredDay = pb.getRecoveredDay() + "";
            modelName = pb.getModelName();
            recoveryDay = pb.getRecoveredDay();
            useDay = pb.getUseDay();
            recoveryType = pb.getRecoveryType();
            dayTimes = pb.getDayTimes();
            reserved = pb.getReserved();
            if (pb.getSetting() != null)
                setting = pb.getSetting();
            if (pb.getRecoveryName() != null)
                recoveryName = pb.getRecoveryName();
            SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, pb.getStartTimeYMD() + " " + pb.getStartTimeHS()).commit();
            // Unlike the getPlan branch, this one refreshes the text without checking intervalDay
            // first.
            setChoiceData();
        } else if (response.getCommand() == "/npy_recovery/2.6.0/getRecordsHome") {
            ChestRehabilitationDTO body = (ChestRehabilitationDTO) response.getContent();
            getRequest(body);

        }
    }


    /**
     * With useDay 30 and intervalDay 3 the total is 10: recoveryDay 4 gives 12 ≤ 30 and "M
     * (4/10次)", while recoveryDay 12 gives 36 > 30 and 12 % 10 = 2, so "M (2/10次)".
     */
    private void setChoiceData() {
        // The catch absorbs ArithmeticException, e.g. useDay 2 and intervalDay 3 give total 0, so
        // recoveryDay 1 reaches 1 % 0 and the text stays as it was.
        try {
            if (!"".equals(modelName) && modelName != null && !StringUtils.isEmpty(modelName)) {
                if (recoveryDay == 0) {
                    tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次" + ")");
                } else if (recoveryDay * intervalDay <= useDay) {
                    tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次" + ")");
                } else if (recoveryDay * intervalDay > useDay) {
                    tv_treatment.setText(modelName + " (" + recoveryDay % (useDay / intervalDay) + "/" + useDay / intervalDay + "次" + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true, meaning "blocked", when useDay is -1 or modelName, recoveryType or
     * recoveryName is empty; each case shows the same long toast.
     */
    private boolean dataIsOk() {
        if (-1 == useDay) {
            ToastTool.showNormalLong(getContext(), "请选择疗程");
            return true;
        }
        if (StringUtils.isEmpty(modelName)) {
            ToastTool.showNormalLong(getContext(), "请选择疗程");
            return true;
        }
        if (StringUtils.isEmpty(recoveryType)) {
            ToastTool.showNormalLong(getContext(), "请选择疗程");
            return true;
        }
        if (StringUtils.isEmpty(recoveryName)) {
            ToastTool.showNormalLong(getContext(), "请选择疗程");
            return true;
        }
        return false;
    }

    private String getNowTime() {
        // Uses the default locale and time zone, e.g. "2024-03-07".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        return df.format(new Date());
    }


}
