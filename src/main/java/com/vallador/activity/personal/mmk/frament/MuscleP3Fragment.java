/*
 * Shows the p3 recovery-course screen: it embeds an image fragment, lets the user pick a course,
 * saves that choice to the server, then opens the adjustment screen with the chosen plan. Plan
 * state lives in the fields and is filled from three places: the course picker's result in
 * onActivityResult, and the getPlan and saveRecoveryPlan replies handled in onNetworkAction.
 * setChoiceData turns that state into the tv_treatment label. The start button treats a non-empty
 * label as proof that a course was chosen, then runs dataIsOk before launching the next screen.
 * Helpers also queue Bluetooth writes and total per-item counts from a records reply.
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

public class MuscleP3Fragment extends BaseFragment {


    @BindView(R.id.tv_treatment)
    TextView tv_treatment;
    @BindView(R.id.cb_ck)
    CheckBox cb_ck;
    /**
     * Progress as text, copied from the plan's recovered-day count; reserved is sent unchanged as
     * a save-request argument and is replaced by each plan reply.
     */
    String recoveredDay = "1";
    String reserved = "1";
    private int intervalDay;
    private int dayTimes = 1;
    /**
     * -1 means no course chosen yet; dataIsOk rejects that value, and onActivityResult or a plan
     * reply replaces it with the plan's total days.
     */
    private int useDay = -1;
    private LactationImagesFragment lactationImagesFragment;
    private int zgfj;
    private int chcr;
    private int rxzs;
    private int rfby;
    private int chhf;
    private int chpn;
    private int zdy1;
    private int zdy2;
    private int zdy3;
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
    private int swfkxl;
    private String modelName;
    private String setting = "无高级设置";
    private String recoveryType = "p3";
    private String recoveryName = "p3";
    /**
     * Count of sessions done, from getRecoveredDay; it stays -1 until a plan reply arrives and is
     * the numerator of the label built in setChoiceData.
     */
    private int recoveryDay = -1;
    private String recovery;
    private boolean checked;
    private boolean isTreatmented = false;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment;
     * writeCommand uses it only for postDelayed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    private int kfqxl;
    private int times_fbkf;
    private int times_xbkf;
    private int times_pdjkf;
    private int pdjpg;
    private String nowTime;
    private boolean isChecked;

    /**
     * The image fragment is added first so it occupies R.id.fl_imgs from the start; nowTime is
     * fixed once here in yyyy-MM-dd form.
     */
    @Override
    protected void init() {
        initFragment();
        nowTime = getNowTime();
    }

    private void getData() {
        ConnectionManager.getInstance().getPlan(getContext(), recoveryType, true, ((BaseActivity) getContext()).networkProcess, new LoadWindow(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts the write after delayTime milliseconds, and only when BleService reports a connection
     * at call time; the connection is not checked again when the delayed write runs. Otherwise it
     * only logs.
     */
    private void writeCommand(final byte[] command, int delayTime) {
        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("");
                    ValladorApplication.getBleService().writeValue(command);
                }
            }, delayTime);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    /**
     * The P2 write runs at once and is retried one time if writeValue returns false, while the
     * BDJKF command is queued for 300 ms later, so P2 reaches the service before BDJKF.
     */
    private void sendCommand() {
        writeCommand(Command.BDJKF.BDJKFCommand, 300);
        if (!ValladorApplication.getBleService().writeValue(Command.BDJKF.P2Command)) {
            ValladorApplication.getBleService().writeValue(Command.BDJKF.P2Command);
        }
    }

    /**
     * The child fragment gets its "type" argument from recoveryType at this moment, which is "p3"
     * unless a plan reply has already replaced it.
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

    /**
     * Splits the comma-separated days string into a local list of dates and copies per-item counts
     * into fields, summing them into three totals. Null input or an empty days string leaves every
     * field unchanged.
     */
    private void getRequest(ChestRehabilitationDTO chestRehabilitationDTO) {
        if (chestRehabilitationDTO != null && chestRehabilitationDTO.getDays() != null && !StringUtils.isEmpty(chestRehabilitationDTO.getDays())) {
            ArrayList<String> list = new ArrayList();
            Log.d("hhhh", "onSuccess: " + chestRehabilitationDTO.getDays());
            String days = chestRehabilitationDTO.getDays();
            String[] strs = days.split(",");
            String[] strings;
            for (int i = 0; i < strs.length; ++i) {
                // Each entry is split on "-"; if its first part is not a number, Integer.valueOf
                // throws NumberFormatException.
                strings = strs[i].split("-");
                Log.d("hhhh", "getRequest: " + strs[i]);
                // Only entries whose leading number exceeds 2000 are kept; an entry that passes
                // this check but has no second part throws on strings[1].
                if (strings[0] != null && strings[0] != "" && Integer.valueOf(strings[0]) > 2000) {
                    if (strings[1].substring(0, 1).equals(0)) {
                        list.add(strings[0] + "-" + strings[1].substring(1, 2) + strings[2]);
                    } else {
                        list.add(strs[i]);
                    }
                }
                Log.d("hhhh", "strings: " + strs[i]);
            }

            // times_xbkf = chcr + rxzs + rfby and times_fbkf = zgfj + chpn + chhf; for example,
            // counts of 2, 1 and 0 give 3.
            chcr = chestRehabilitationDTO.getChcr();
            rxzs = chestRehabilitationDTO.getRxzs();
            rfby = chestRehabilitationDTO.getRfby();
            times_xbkf = chcr + rxzs + rfby;
            zgfj = chestRehabilitationDTO.getZgfj();
            chpn = chestRehabilitationDTO.getChpn();
            chhf = chestRehabilitationDTO.getChhf();
            times_fbkf = zgfj + chpn + chhf;
            p1 = chestRehabilitationDTO.getP1();
            p2 = chestRehabilitationDTO.getP2();
            p3 = chestRehabilitationDTO.getP3();
            p4 = chestRehabilitationDTO.getP4();
            p5 = chestRehabilitationDTO.getP5();
            p6 = chestRehabilitationDTO.getP6();
            p7 = chestRehabilitationDTO.getP7();
            p8 = chestRehabilitationDTO.getP8();
            p9 = chestRehabilitationDTO.getP9();
            p10 = chestRehabilitationDTO.getP10();
            zdy1 = chestRehabilitationDTO.getZdy1();
            zdy2 = chestRehabilitationDTO.getZdy2();
            zdy3 = chestRehabilitationDTO.getZdy3();
            // Sum of the ten p counts and the three zdy counts; this is int addition, so a total
            // past Integer.MAX_VALUE wraps to a negative number.
            times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;
            pdjpg = chestRehabilitationDTO.getPdjpg();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_muscle_p1;
    }

    /**
     * Bound through the generated binding class; rl_play_time, rl_play_time_2 and rl_play_time_3
     * are routed here, but their cases do nothing.
     */
    @OnClick({R.id.rl_recovery_treatment, R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3, R.id.rl_check_record, R.id.ll_btn_start})
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_recovery_treatment:
                // Opens the course picker for a result under TREAMENT_REQUEST_CODE, passing the
                // current recoveryType and modelName as extras.
                intent = new Intent(getContext(), RecoveryTreatmentActivity.class);
                intent.putExtra("intent_treatmentplay", recoveryType);
                intent.putExtra("modelName", modelName);
                startActivityForResult(intent, TREAMENT_REQUEST_CODE);
                break;
            case R.id.rl_play_time:

                break;
            case R.id.rl_play_time_2:

                break;
            case R.id.rl_play_time_3:

                break;
            case R.id.rl_check_record:
                // The record screen gets the literal type "p3", not recoveryType, so a plan reply
                // that changes recoveryType does not affect it.
                intent = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                intent.putExtra("title", "P3记录");
                intent.putExtra("type", "p3");
                startActivity(intent);
                break;
            case R.id.ll_btn_start:

                // If controlStart returns true, the start stops here, before the label check and
                // before any toast from this method.
                if (MyDateHelp.controlStart(getContext(), recoveryType, modelName)) {
                    return;
                }

                //设置不能跳过选择功能
                if (!StringUtils.isEmpty(tv_treatment.getText())) {
                    // In this class only setChoiceData writes the label, so a non-empty label
                    // means a plan reply or a saved course set it.
                    isTreatmented = true;
                } else {
                    isTreatmented = false;
                }


                if (isTreatmented) {
                    // dataIsOk shows its own toast and returns true when data is missing, so only
                    // complete state reaches the launch below.
                    if (dataIsOk()) {
                        return;
                    }
                    // Bundle keys are passed exactly as spelled here, including "modeName" for
                    // modelName, so the receiving screen must read the same keys. isChecked always
                    // carries true, because this branch runs only when isTreatmented is true.
                    Intent jump = new Intent(getContext(), PostpartumAdjustActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("useDay", useDay);
                    bundle.putInt("recoveryDay", recoveryDay);
                    bundle.putString("modeName", modelName);
                    bundle.putString("recoveryType", recoveryType);
                    bundle.putBoolean("isChecked", isTreatmented);
                    bundle.putString("setting", setting);
                    bundle.putInt("dayTimes", dayTimes);
                    bundle.putString("Command", "MuscleP3Fragment");
                    jump.putExtra("bundle", bundle);
                    startActivity(jump);
                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Request code matched in onActivityResult to recognise the picker's reply.
     */
    private static final int TREAMENT_REQUEST_CODE = 1003;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == TREAMENT_REQUEST_CODE) {
            // Reads the picker's "TreatmentPlay" bundle; setting is reset to the default text for
            // the newly picked course.
            Bundle bundle = data.getBundleExtra("TreatmentPlay");
            intervalDay = bundle.getInt("getIntervalDay");//几天一
            useDay = bundle.getInt("getPlanDays");//多少天最大
            modelName = bundle.getString("getPlanName");
            setting = "无高级设置";
            // Validation runs after the fields are overwritten, so a rejected pick still leaves
            // the new intervalDay, useDay and modelName in place.
            if (dataIsOk()) {
                return;
            }

            // Saves the course. The request does not touch the label, which changes only when
            // onNetworkAction handles the saveRecoveryPlan reply and calls setChoiceData.
            ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(), intervalDay + "", reserved, dayTimes + "", useDay + "", modelName, setting, recoveryType, recoveryName, true, ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));

        }

    }

    /**
     * Builds "name (done/total次)", where total is useDay / intervalDay in integer division. With
     * intervalDay 2 and useDay 14, recoveryDay 0 gives "(0/7次)"; 3 gives "(3/7次)" because 6 <= 14;
     * and 9 gives 9 % 7 = 2, "(2/7次)", because 18 > 14. A zero divisor throws ArithmeticException,
     * which the catch logs, and the label stays as it was.
     */
    private void setChoiceData() {
        try {
            if (!"".equals(modelName) && null != modelName && !StringUtils.isEmpty(modelName)) {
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
     * Returns true when a required value is missing, after showing a long toast with the same
     * message for every case; callers return on true.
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
     * Formats with the device's default time zone and locale.
     */
    private String getNowTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }


    /**
     * 网络请求回调
     *
     * @param response Response<?>
     */
    public void onNetworkAction(Response<?> response) {
        // getPlan reply: loads the stored plan into the fields, then looks up the chosen model's
        // interval to build the label.
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean bean = (AllPlanBean) response.getContent();
            if (bean.getPlan() != null) {
                AllPlanBean.PlanBean planBean = bean.getPlan();
                intervalDay = planBean.getIntervalDay();//几天一
                recoveredDay = planBean.getRecoveredDay() + "";//已做天数
                recoveryDay = planBean.getRecoveredDay();
                useDay = planBean.getUseDay();//总天数
                recoveryType = planBean.getRecoveryType();
                dayTimes = planBean.getDayTimes();
                modelName = planBean.getModelName();//模式名字
                reserved = planBean.getReserved();
                if (planBean.getSetting() != null) {
                    setting = planBean.getSetting();
                }
                if (planBean.getRecoveryName() != null) {
                    recoveryName = planBean.getRecoveryName();
                }
                // Stores the plan's start time under recoveryType + modelName; for example, "p3"
                // and "A" give the key "p3A", with the value "<YMD> <HS>". commit writes
                // synchronously.
                SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, planBean.getStartTimeYMD() + " " + planBean.getStartTimeHS()).commit();
            }
            // For the model whose name matches, its interval replaces the plan's intervalDay. The
            // label is rebuilt only when that interval is non-zero, which keeps the useDay /
            // intervalDay divisor non-zero on this path. If several models match, setChoiceData
            // runs once for each.
            if (bean.getModels() != null && bean.getModels().size() > 0) {
                for (int i = 0; i < bean.getModels().size(); i++) {
                    AllPlanBean.ModelsBean b = bean.getModels().get(i);
                    if (!StringUtils.isEmpty(modelName) && modelName.equals(b.getName())) {
                        intervalDay = b.getIntervalDay();
                        if (0 != intervalDay) {
                            setChoiceData();
                        }
                    }
                }
            }
        } else if (response.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            // The saveRecoveryPlan reply carries the plan itself, not an AllPlanBean. Fields are
            // refreshed the same way as for getPlan, but setChoiceData runs without the
            // intervalDay check and relies on its catch.
            AllPlanBean.PlanBean planBean = (AllPlanBean.PlanBean) response.getContent();
            intervalDay = planBean.getIntervalDay();//几天一
            recoveredDay = planBean.getRecoveredDay() + "";//已做天数
            modelName = planBean.getModelName();//模式名字
            recoveryDay = planBean.getRecoveredDay();//选择到第几天了
            useDay = planBean.getUseDay();//总天数
            recoveryType = planBean.getRecoveryType();
            dayTimes = planBean.getDayTimes();
            reserved = planBean.getReserved();
            if (planBean.getSetting() != null) {
                setting = planBean.getSetting();
            }
            if (planBean.getRecoveryName() != null) {
                recoveryName = planBean.getRecoveryName();
            }
            SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, planBean.getStartTimeYMD() + " " + planBean.getStartTimeHS()).commit();
            setChoiceData();
        } else if (response.getCommand() == "/npy_recovery/2.6.0/getRecordsHome") {
            // Records-home reply: the counts are passed to getRequest.
            ChestRehabilitationDTO chestRehabilitationDTO = (ChestRehabilitationDTO) response.getContent();
            getRequest(chestRehabilitationDTO);
        }
    }

}
