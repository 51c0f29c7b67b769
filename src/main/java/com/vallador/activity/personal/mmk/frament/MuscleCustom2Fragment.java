/*
 * Drives one custom recovery-plan screen, starting with recovery type "zdy2". It embeds an image
 * child fragment and shows the chosen course as "name (done/total次)". Button taps route to expert
 * settings, course selection, record history and the training start screen. Plan state lives in
 * fields filled from server replies handled in onNetworkAction (getPlan, saveRecoveryPlan,
 * getRecordsHome) and from the results of launched screens in onActivityResult. Choosing a course
 * saves it through requestSaveRecoveryPlan, and a saveRecoveryPlan reply then rewrites the fields
 * and refreshes the label. The start button only opens PostpartumAdjustActivity once that label is
 * non-empty and dataIsOk finds every plan field filled.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.AllPlanBean;
import com.vallador.activity.personal.mmk.Bean.ChestRehabilitationDTO;
import com.vallador.activity.personal.mmk.Command;
import com.vallador.activity.personal.mmk.MuscleExpertSettingActivity;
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
import java.util.List;

public class MuscleCustom2Fragment extends BaseFragment {
    @BindView(R.id.rl_play_time)
    RelativeLayout rl_play_time;//早期康复
    @BindView(R.id.rl_play_time_2)
    RelativeLayout rl_middle_time;//中期康复
    @BindView(R.id.rl_play_time_3)
    RelativeLayout rl_later_time;//后期康复
    @BindView(R.id.tv_early_time)
    TextView tv_early_time;
    @BindView(R.id.tv_early_time_day)
    TextView tv_early_time_day;

    @BindView(R.id.tv_lately_time)
    TextView tv_middle_time;
    @BindView(R.id.tv_lately_time_day)
    TextView tv_middle_time_day;

    @BindView(R.id.tv_lately_time_3)
    TextView tv_later_time;
    @BindView(R.id.tv_lately_time_day_3)
    TextView tv_lately_time_day_3;

    @BindView(R.id.tv_treatment)
    TextView tv_treatment;

    @BindView(R.id.tv_planTime)
    TextView tv_planTime;
    @BindView(R.id.tv_treatment_title)
    TextView tv_treatment_title;

    @BindView(R.id.cb_ck)
    CheckBox cb_ck;

    private String nowTime;

    /**
     * Counters copied from a getRecordsHome reply in getRequest; times_xbkf, times_fbkf and
     * times_pdjkf hold the sums of their groups.
     */
    private int rxzs;
    private int rfby;
    private int times_fbkf;
    private int times_xbkf;
    private int times_pdjkf;
    private int p1;
    private int p2;
    private int p3;
    private int p4;
    private int p5;
    private int p6;
    private int p7;
    private int p8;
    private int p9;
    private int p10;
    private int zdy1;
    private int zdy2;
    private int zdy3;
    private int kfqxl;
    private int chcr;
    private int swfkxl;
    private int zgfj;
    private int chpn;
    /**
     * Sent as the second value of requestSaveRecoveryPlan; starts as "1" and is replaced by the
     * plan's reserved value on each plan reply.
     */
    String reserved = "1";

    private int chhf;

    private int pdjpg;

    /**
     * String copy of the recovered-day count, set alongside recoveryDay from the same
     * getRecoveredDay value.
     */
    String recoveredDay = "1";        //康复天数

    /**
     * TREAMENT_REQUEST_CODE and SETTING_REQUEST_CODE tag the course and expert-setting screens so
     * onActivityResult can tell their results apart.
     */
    private static final int TIME_REQUEST_CODE = 1001;
    private static final int TIME_REQUEST_CODE_2 = 1002;
    private static final int TIME_REQUEST_CODE_3 = 1004;
    private static final int TREAMENT_REQUEST_CODE = 1003;
    private static final int SETTING_REQUEST_CODE = 1005;

    /**
     * Sent to the server as the daily count and passed to the start screen; stays 1 until a plan
     * reply supplies it.
     */
    private int dayTimes = 1;//每日训练次数

    /**
     * -1 means no course has been chosen, and dataIsOk blocks the start while it stays -1;
     * otherwise the course's total days, which setChoiceData divides by intervalDay to get the
     * session count.
     */
    private int useDay = -1;//康复天数
    private String modelName;//康复模式
    /**
     * Sent with getPlan and saveRecoveryPlan and handed to the child fragment; a plan reply may
     * replace it with the server's value.
     */
    private String recoveryType ="zdy2"; //康复类型
    private String recoveryName ="zdy2"; //康复主题名字
    /**
     * Null until a plan reply or the expert-setting result fills it, and emptied on a course
     * change; forwarded to MuscleExpertSettingActivity and to the start screen.
     */
    private String setting;//高级设置
    private String recovery;
    /**
     * Days between sessions; it is the divisor in setChoiceData, so a 0 there throws and is
     * swallowed by that method's catch.
     */
    private int intervalDay;

    /**
     * Sessions already done as counted by the server; -1 until the first plan reply.
     */
    private int recoveryDay = -1;    //已康复使用天数（后台给）
    private boolean isTreatmented = false;
    private boolean checked;

    private boolean isChecked;

    private LactationImagesFragment lactationImagesFragment;

    @Override
    protected void init() {
        // The child fragment is added before nowTime is read; the only plan value it needs is
        // recoveryType.
        initFragment();

        nowTime = getNowTime();
    }

    /**
     * Requests the plan for the current recoveryType while a LoadWindow is shown; onNetworkAction
     * reads a getPlan reply.
     */
    private void getData() {
        ConnectionManager.getInstance().getPlan(getContext(), recoveryType, true, ((BaseActivity) getContext()).networkProcess,
                new LoadWindow(getActivity()));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_muscle_custom;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Used by writeCommand only to delay BLE writes; handleMessage has no message cases.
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
     * Schedules a BLE write after delay milliseconds, but only if the service reports a connection
     * at call time; otherwise the command is dropped and the missing connection is logged. The
     * connection is not checked again when the delayed task runs.
     */
    private void writeCommand(final byte[] command, int delay) {
        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("");
                    ValladorApplication.getBleService().writeValue(command);
                }
            }, delay);

        }else{
            LogUtils.e("蓝牙未连接");
        }
    }


    /**
     * BDJKFCommand is delayed 300 ms while SelfCommand is written at once, so SelfCommand reaches
     * the service first; if writeValue reports failure, SelfCommand is tried exactly once more.
     */
    private void sendCommand() {
        writeCommand(Command.BDJKF.BDJKFCommand, 300);
        if (!ValladorApplication.getBleService().writeValue(Command.BDJKF.SelfCommand)) {
            ValladorApplication.getBleService().writeValue(Command.BDJKF.SelfCommand);
        }
    }


    /**
     * Nests LactationImagesFragment into fl_imgs with recoveryType as its "type" argument; the
     * value is read once here, so later changes to recoveryType from plan replies do not reach the
     * child.
     */
    private void initFragment() {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTran = supportFragmentManager.beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();
        //传值 告诉图片fragment数据的类型
        Bundle bundle = new Bundle();
        bundle.putString("type", recoveryType);
        lactationImagesFragment.setArguments(bundle);
        //添加 图片的嵌套
        fragmentTran.add(R.id.fl_imgs, lactationImagesFragment);
        fragmentTran.commit();
    }


    /**
     * Copies the counters of a getRecordsHome reply into fields; a null result or an empty days
     * string leaves every field unchanged.
     */
    private void getRequest(ChestRehabilitationDTO result) {
        if (result != null) {
            if (result.getDays() != null && !StringUtils.isEmpty(result.getDays())) {
                List<String> strings = new ArrayList<>();
                Log.d("hhhh", "onSuccess: " + result.getDays());
                // Days is a comma-separated list whose items are split on "-"; an item whose first
                // part is not an integer makes Integer.valueOf throw NumberFormatException, which
                // nothing here catches.
                String[] split = result.getDays().split(",");
                for (int i = 0; i < split.length; i++) {
                    String[] split1 = split[i].split("-");
                    Log.d("hhhh", "getRequest: " + split[i]);
                    if (split1[0] != null && split1[0] != "") {
                        // Only items whose first part is above 2000 are collected into strings;
                        // the others are skipped.
                        if (Integer.valueOf(split1[0]) > 2000) {
                            if (split1[1].substring(0, 1).equals(0)) {
                                strings.add(split1[0] + "-" + split1[1].substring(1, 2) + split1[2]);
                            } else {
                                strings.add(split[i]);
                            }
                        }
                    }
                    Log.d("hhhh", "strings: " + split[i]);
                }
                chcr = result.getChcr();
                rxzs = result.getRxzs();
                rfby = result.getRfby();
                // Each group total is the plain sum of its counters, e.g. chcr 2, rxzs 1 and rfby
                // 0 give times_xbkf 3.
                times_xbkf = chcr + rxzs + rfby;

                zgfj = result.getZgfj();
                chpn = result.getChpn();
                chhf = result.getChhf();
                times_fbkf = zgfj + chpn + chhf;

                p1 = result.getP1();
                p2 = result.getP2();
                p3 = result.getP3();
                p4 = result.getP4();
                p5 = result.getP5();
                p6 = result.getP6();
                p7 = result.getP7();
                p8 = result.getP8();
                p9 = result.getP9();
                p10 = result.getP10();
                zdy1 = result.getZdy1();
                zdy2 = result.getZdy2();
                zdy3 = result.getZdy3();
                times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;

                pdjpg = result.getPdjpg();
            }
        }
    }


    /**
     * All seven ids land here; the three rl_play_time rows have no case in the switch, so a tap on
     * them passes straight through.
     */
    @OnClick({R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3,
            R.id.rl_expert_setting, R.id.rl_recovery_treatment, R.id.rl_check_record, R.id.ll_btn_start})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_expert_setting:
                // Flag 2 and the current setting go to the expert screen; its result comes back
                // under SETTING_REQUEST_CODE.
                Intent intent_setting = new Intent(getContext(), MuscleExpertSettingActivity.class);
                intent_setting.putExtra("flag", 2);
                intent_setting.putExtra("setting", setting);
                startActivityForResult(intent_setting, SETTING_REQUEST_CODE);
                break;
            case R.id.rl_recovery_treatment:
                // The course list is opened for the current recoveryType; the chosen course comes
                // back under TREAMENT_REQUEST_CODE.
                Intent intent = new Intent(getContext(), RecoveryTreatmentActivity.class);
                intent.putExtra("intent_treatmentplay", recoveryType);
                startActivityForResult(intent, TREAMENT_REQUEST_CODE);
                break;

            case R.id.rl_check_record:
                Intent intent_record = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                intent_record.putExtra("title", "自定义2记录");
                intent_record.putExtra("type", "zdy2");
                startActivity(intent_record);
                break;

            case R.id.ll_btn_start://开始训练
                // A true result from controlStart aborts the start before any BLE write.
                if (MyDateHelp.controlStart(getContext(), recoveryType, modelName)) return;
                // This write happens before the course checks, so SELFSETTING2 is sent even when
                // the start is then refused.
                ValladorApplication.getBleService().writeValue(Command.BDJKF.SELFSETTING2);

                // A non-empty course label is the only sign that a course was chosen;
                // setChoiceData is the one place in this class that fills it.
                if (!StringUtils.isEmpty(tv_treatment.getText())) {
                    isTreatmented = true;
                } else {
                    isTreatmented = false;
                }

                if (isTreatmented) {
                    // dataIsOk returns true when a value is missing, after showing a toast, so
                    // true means stop here.
                    if (dataIsOk()) {
                        return;
                    }
                    Intent intent_ = new Intent(getContext(), PostpartumAdjustActivity.class);
                    // The bundle carries the plan state as read from the fields at the moment of
                    // the tap.
                    Bundle bundle = new Bundle();
                    bundle.putInt("useDay", useDay);
                    bundle.putInt("recoveryDay", recoveryDay);
                    bundle.putString("modeName", modelName);
                    bundle.putString("recoveryType", recoveryType);
                    bundle.putBoolean("isChecked", isTreatmented);
                    bundle.putString("setting", setting);
                    bundle.putString("Command", "MuscleCustom2Fragment");
                    bundle.putInt("dayTimes", dayTimes);
                    intent_.putExtra("bundle", bundle);
                    startActivity(intent_);
                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                }
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TREAMENT_REQUEST_CODE:
                    // Reads the chosen course's interval, total days and name from the
                    // TreatmentPlay bundle, empties setting and saves the new plan; the label is
                    // not updated here but when onNetworkAction processes a saveRecoveryPlan
                    // reply.
                    Bundle bundle = data.getBundleExtra("TreatmentPlay");
                    intervalDay = bundle.getInt("getIntervalDay");
                    useDay = bundle.getInt("getPlanDays");
                    modelName = bundle.getString("getPlanName");
                    setting = "";//传给后台是空
                    //疗程改变后保存到后台
                    ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(), intervalDay + "",
                            reserved, dayTimes + "", useDay + "", modelName, setting, recoveryType, recoveryName,
                            true, ((BaseActivity) getActivity()).networkProcess,
                            new LoadWindow(getContext()));
                    break;
                case SETTING_REQUEST_CODE:
                    // An empty result shows a toast and returns, but setting has already been
                    // overwritten with that empty value.
                    setting = data.getStringExtra("setting");
                    if (StringUtils.isEmpty(setting)){
                        ToastTool.showNormalLong(getContext(),"请选择高级设置");
                        return;
                    }
                    break;
            }
        }
    }


    /**
     * Builds the label as "name (done/total次)" where total = useDay / intervalDay. With useDay 28
     * and intervalDay 2 the total is 14: recoveryDay 0 shows 0/14, and recoveryDay 5 shows 5/14
     * since 5*2 ≤ 28. recoveryDay 16 gives 32 > 28, so the done count wraps to 16 % 14 = 2 and
     * shows 2/14. Integer division truncates, so useDay 7 with intervalDay 2 gives a total of 3.
     */
    private void setChoiceData() {
        try {
            // A null or empty modelName leaves the label untouched.
            if ("".equals(modelName) || modelName == null || StringUtils.isEmpty(modelName)) {
                return;
            } else {
                if (recoveryDay == 0) {
                    tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");
                } else if ((recoveryDay * intervalDay) <= useDay) {
                    tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");
                } else if ((recoveryDay * intervalDay) > useDay) {
                    tv_treatment.setText(modelName + " (" + recoveryDay % (useDay / intervalDay) + "/" + useDay / intervalDay + "次)");
                }
            }
        } catch (Exception e) {
            // A zero intervalDay, or in the wrap branch a useDay smaller than intervalDay (total
            // 0), throws ArithmeticException and ends here, leaving the previous label.
            e.printStackTrace();
        }
    }


    /**
     * Returns true, after a toast, when useDay, modelName, recoveryType or recoveryName is unset;
     * checking stops at the first gap, so only one toast shows.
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


    /**
     * Today's date as yyyy-MM-dd in the device's default time zone.
     */
    private String getNowTime() {
        // 获取年月日
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(new Date());
    }


    /**
     * Dispatches on the reply's command string: getPlan and saveRecoveryPlan both rewrite the plan
     * fields, and getRecordsHome goes to getRequest.
     */
    public void onNetworkAction(Response<?> response) {
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean bean = ((AllPlanBean) response.getContent());

            /**根据recoveryType，获取该type下的plan*/
            if (bean.getPlan() != null) {
                AllPlanBean.PlanBean planBean = bean.getPlan();
                intervalDay = planBean.getIntervalDay();
                // recoveredDay and recoveryDay take the same server value, one as text and one as
                // int.
                recoveredDay = planBean.getRecoveredDay()+"";
                modelName = planBean.getModelName();
                recoveryDay = planBean.getRecoveredDay();
                useDay = planBean.getUseDay();
                // recoveryType is replaced by the server's value, so later requests from this
                // fragment use it.
                recoveryType = planBean.getRecoveryType();
                dayTimes = planBean.getDayTimes();
                reserved = planBean.getReserved();
                // A null setting or recoveryName from the server keeps the current value.
                if(planBean.getSetting()!=null){
                    setting = planBean.getSetting();
                }
                if(planBean.getRecoveryName()!=null){
                    recoveryName=planBean.getRecoveryName();
                }
                // Stores "startTimeYMD startTimeHS" under the key recoveryType + modelName, e.g.
                // type "zdy2" with model "A" gives key "zdy2A"; commit writes synchronously.
                SharedPreferencesHelper.getSharedPreferences().edit()
                        .putString(recoveryType + modelName, planBean.getStartTimeYMD() + " " + planBean.getStartTimeHS())
                        .commit();
            }
            // Finds the plan's model in the list to take its intervalDay; the label refreshes once
            // for each matching entry with a non-zero interval, and not at all if none matches.
            if (bean.getModels() != null && bean.getModels().size() > 0) {
                for (int i = 0; i < bean.getModels().size(); i++) {
                    AllPlanBean.ModelsBean modelBean = bean.getModels().get(i);
                    if (StringUtils.isEmpty(modelName)) {
                        continue;
                    }
                    if (modelName.equals(modelBean.getName())) {
                        intervalDay = modelBean.getIntervalDay();
                        if(intervalDay==0){
                            continue;
                        }
                        setChoiceData();
                    }
                }
            }
        } else if (response.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            // Here the content is a bare PlanBean rather than AllPlanBean; after the same field
            // copy, the label refreshes without consulting any model list.
            AllPlanBean.PlanBean planBean = ((AllPlanBean.PlanBean) response.getContent());
            intervalDay = planBean.getIntervalDay();
            recoveredDay = planBean.getRecoveredDay()+"";
            modelName = planBean.getModelName();
            recoveryDay = planBean.getRecoveredDay();
            useDay = planBean.getUseDay();
            recoveryType = planBean.getRecoveryType();
            dayTimes = planBean.getDayTimes();
            reserved = planBean.getReserved();
            if(planBean.getSetting()!=null){
                setting = planBean.getSetting();
            }
            if(planBean.getRecoveryName()!=null){
                recoveryName=planBean.getRecoveryName();
            }
            SharedPreferencesHelper.getSharedPreferences().edit()
                    .putString(recoveryType+modelName,planBean.getStartTimeYMD()+" "+planBean.getStartTimeHS())
                    .commit();
            setChoiceData();
        } else if (response.getCommand() == "/npy_recovery/2.6.0/getRecordsHome") {
            getRequest((ChestRehabilitationDTO) response.getContent());
        }
    }
}
