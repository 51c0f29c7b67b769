/*
 * Drives one recovery-plan screen for the type "p5": it shows the chosen plan's progress in
 * tv_treatment, lets the user pick a plan, and opens the adjust screen. Plan state lives in fields
 * written from three places: onActivityResult after the plan picker returns, and the getPlan and
 * saveRecoveryPlan branches of onNetworkAction. A picked plan is checked by dataIsOk and sent with
 * requestSaveRecoveryPlan. The save response then refreshes the fields and calls setChoiceData to
 * rebuild the label. The start button goes ahead only once that label is non-empty and the fields
 * pass dataIsOk, and it then hands them in a bundle to PostpartumAdjustActivity. A separate
 * getRecordsHome response feeds getRequest, which totals per-category counts.
 */
package com.vallador.activity.personal.mmk.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import java.util.List;

public class MuscleP5Fragment extends BaseFragment {

    @BindView(R.id.tv_treatment)
    TextView tv_treatment;

    private int rxzs;
    private int chcr;
    private int rfby;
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
    private int times_xbkf;
    private int zgfj;
    private int chpn;
    private int chhf;
    private int times_fbkf;
    private int times_pdjkf;
    private int swfkxl;
    private int kfqxl;
    private int pdjpg;

    String recoveredDay = "1";
    String reserved = "1";

    /**
     * Sessions per day; sent in the save request and passed to the adjust screen, and replaced by
     * the plan's dayTimes once a plan response arrives.
     */
    private int dayTimes = 1;//每天
    /**
     * -1 means no plan has been chosen yet; dataIsOk rejects that value, so both the start button
     * and the save request wait for a real plan length.
     */
    private int useDay = -1;//总共的
    /**
     * Days between sessions; setChoiceData divides useDay by it, so a zero value makes that
     * division throw.
     */
    private int intervalDay;//间隔
    /**
     * Reset to this text whenever a plan is picked; a plan response replaces it only when the
     * plan's setting is non-null.
     */
    private String setting = "无高级设置";
    /**
     * Sent as the plan type in the save request, used as the prefix of the shared-preferences key,
     * and given to the images child fragment; a plan response can overwrite it.
     */
    private String recoveryType = "p5";
    private String recoveryName = "p5";
    /**
     * Completed sessions reported by the server; -1 until a plan response arrives, and 0 shows the
     * label as 0/total.
     */
    private int recoveryDay = -1;//以进行的
    private String modelName;
    private String nowTime;
    private boolean isChecked;
    private boolean checked;
    /**
     * Ties the picker launched from rl_recovery_treatment to its result in onActivityResult.
     */
    private static final int TREAMENT_REQUEST_CODE = 1003;
    private boolean isTreatmented = false;
    private LactationImagesFragment lactationImagesFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_muscle_p1;
    }

    @Override
    protected void init() {
        // The child fragment gets whatever recoveryType holds when init runs, and that field
        // starts as "p5".
        initFragment();
        nowTime = getNowTime();
    }

    /**
     * Asks for the stored plan of recoveryType; the result comes back through onNetworkAction
     * under the getPlan command.
     */
    private void getData() {
        ConnectionManager.getInstance().getPlan(getContext(), recoveryType, true, ((BaseActivity) getContext()).networkProcess, new LoadWindow(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts the write on the fragment's handler after i milliseconds, but only if BLE is connected
     * at call time; otherwise it just logs. The connection is not checked again when the delayed
     * write runs.
     */
    private void writeCommand(final byte[] command, int i) {
        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("");
                    ValladorApplication.getBleService().writeValue(command);
                }
            }, i);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    /**
     * The first command is delayed 300 ms while P5Command is written at once, so P5Command reaches
     * the device before BDJKFCommand.
     */
    private void sendCommand() {
        writeCommand(Command.BDJKF.BDJKFCommand, 300);
        /**
         * 蓝牙若通信异常了，此判断可再发一次
         * */
        if (!ValladorApplication.getBleService().writeValue(Command.BDJKF.P5Command)) {
            ValladorApplication.getBleService().writeValue(Command.BDJKF.P5Command);
        }
    }

    /**
     * writeCommand uses this handler to schedule its delayed writes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    private void initFragment() {
        // The child fragment manager keeps the images fragment inside this fragment's view, in the
        // fl_imgs container.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", recoveryType);
        lactationImagesFragment.setArguments(bundle);
        transaction.add(R.id.fl_imgs, lactationImagesFragment);
        transaction.commit();
    }

    //    请求返回结果
    private void getRequest(ChestRehabilitationDTO onSuccess) {
        // A null DTO, a null days string or an empty days string returns before any count is
        // updated, so the previous totals stay.
        if (onSuccess != null) {
            if (onSuccess.getDays() != null) {
                if (StringUtils.isEmpty(onSuccess.getDays())) {
                    return;
                }
                List<String> strings = new ArrayList<>();
                Log.d("hhhh", "onSuccess: " + onSuccess.getDays());
                // days is a comma-separated list of dash-separated dates; each entry is split on
                // '-', and only entries whose first part parses above 2000 are collected.
                String[] string = onSuccess.getDays().split(",");
                for (int i = 0; i < string.length; i++) {
                    String[] splits = string[i].split("-");
                    Log.d("hhhh", "getRequest: " + string[i]);
                    if (splits[0] != null && splits[0] != "") {
                        // Integer.valueOf throws NumberFormatException if an entry's first part is
                        // not a whole number, which ends this method before the counts are read.
                        if (Integer.valueOf(splits[0]) > 2000) {
                            if (splits[1].substring(0, 1).equals(0)) {
                                strings.add(splits[0] + "-" + splits[1].substring(1, 2) + splits[2]);
                            } else {
                                strings.add(string[i]);
                            }
                        }
                    }
                    Log.d("hhhh", "strings: " + string[i]);
                }
                chcr = onSuccess.getChcr();
                rxzs = onSuccess.getRxzs();
                rfby = onSuccess.getRfby();
                // Each category total is a plain sum of the server counts; for example chcr 2,
                // rxzs 1 and rfby 0 give times_xbkf 3.
                times_xbkf = chcr + rxzs + rfby;
                zgfj = onSuccess.getZgfj();
                chpn = onSuccess.getChpn();
                chhf = onSuccess.getChhf();
                times_fbkf = zgfj + chpn + chhf;
                p1 = onSuccess.getP1();
                p2 = onSuccess.getP2();
                p3 = onSuccess.getP3();
                p4 = onSuccess.getP4();
                p5 = onSuccess.getP5();
                p6 = onSuccess.getP6();
                p7 = onSuccess.getP7();
                p8 = onSuccess.getP8();
                p9 = onSuccess.getP9();
                p10 = onSuccess.getP10();
                zdy1 = onSuccess.getZdy1();
                zdy2 = onSuccess.getZdy2();
                zdy3 = onSuccess.getZdy3();
                // Adds all thirteen counts from p1 through zdy3 into one total.
                times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;
                pdjpg = onSuccess.getPdjpg();

            }

        }

    }

    @OnClick({R.id.rl_recovery_treatment, R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3, R.id.rl_check_record, R.id.ll_btn_start})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_recovery_treatment:
                Intent recoveryTreatmentActivity = new Intent(getContext(), RecoveryTreatmentActivity.class);
                recoveryTreatmentActivity.putExtra("intent_treatmentplay", recoveryType);
                // The chosen plan comes back in onActivityResult under this request code.
                startActivityForResult(recoveryTreatmentActivity, TREAMENT_REQUEST_CODE);
                break;
            case R.id.rl_check_record:
                Intent postpartumLacationRecordActivity = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                postpartumLacationRecordActivity.putExtra("title", "P5记录");
                postpartumLacationRecordActivity.putExtra("type", "p5");
                startActivity(postpartumLacationRecordActivity);
                break;
            case R.id.ll_btn_start:
                // A true result from MyDateHelp.controlStart blocks the start.
                if (MyDateHelp.controlStart(getContext(), recoveryType, modelName)) {
                    return;
                }
                // Only setChoiceData fills this label, so a non-empty label means a plan response
                // has already been applied to the fields.
                if (!StringUtils.isEmpty(tv_treatment.getText())) {
                    isTreatmented = true;
                } else {
                    isTreatmented = false;
                }
                if (isTreatmented) {
                    // dataIsOk returns true when something is missing and has already shown a
                    // toast, so true aborts.
                    if (dataIsOk()) {
                        return;
                    }
                    Intent postpartumAdjustActivity = new Intent(getContext(), PostpartumAdjustActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("useDay", useDay);
                    bundle.putInt("recoveryDay", recoveryDay);
                    bundle.putString("modeName", modelName);
                    bundle.putString("recoveryType", recoveryType);
                    bundle.putBoolean("isChecked", isTreatmented);
                    bundle.putString("setting", setting);
                    bundle.putInt("dayTimes", dayTimes);
                    // Names this fragment as the sender under the key "Command".
                    bundle.putString("Command", "MuscleP5Fragment");
                    postpartumAdjustActivity.putExtra("bundle", bundle);
                    startActivity(postpartumAdjustActivity);
                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the current plan fields as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TREAMENT_REQUEST_CODE://疗程
                    Bundle bundle = data.getBundleExtra("TreatmentPlay");
                    intervalDay = bundle.getInt("getIntervalDay");
                    useDay = bundle.getInt("getPlanDays");
                    modelName = bundle.getString("getPlanName");
                    // Any earlier advanced setting is dropped when a new plan is picked.
                    setting = "无高级设置";
                    if (dataIsOk()) {
                        return;
                    }
                    // intervalDay, dayTimes and useDay are sent as strings. The reply arrives in
                    // onNetworkAction under saveRecoveryPlan, which refreshes the fields and the
                    // label.
                    ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(), intervalDay + "", reserved, dayTimes + "", useDay + "", modelName, setting, recoveryType, recoveryName, true, ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
                    break;
            }
        }
    }

    /**
     * Builds the label as name (done/total次) with total = useDay / intervalDay. Example: useDay 21
     * and intervalDay 3 give a total of 7. With recoveryDay 4, 4*3 = 12 <= 21, giving (4/7次). With
     * recoveryDay 9, 27 > 21, so 9 % 7 = 2, giving (2/7次).
     */
    private void setChoiceData() {
        try {
            // A null or empty modelName leaves the label unchanged.
            if (!"".equals(modelName) && modelName != null && !StringUtils.isEmpty(modelName)) {
                if (recoveryDay == 0) {
                    tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");
                } else {
                    if (recoveryDay * intervalDay <= useDay) {
                        tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");
                    } else if (recoveryDay * intervalDay > useDay) {
                        // Past the plan length, the done count wraps around modulo the total.
                        tv_treatment.setText(modelName + " (" + recoveryDay % (useDay / intervalDay) + "/" + useDay / intervalDay + "次)");
                    }
                }
            }
        } catch (Exception e) {
            // A zero intervalDay, or a useDay smaller than intervalDay so that the total is 0,
            // throws ArithmeticException from the division or modulo; it is caught here and the
            // label keeps its old text.
            e.printStackTrace();
            return;
        }
    }

    /**
     * Returns true, after a toast, when useDay is still -1 or when modelName, recoveryType or
     * recoveryName is empty; false means all are present.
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

    //获得现在时间
    private String getNowTime() {
        // Date only, in the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Selects a branch by the response's command path; each branch casts the content to the type
     * its request returns.
     */
    public void onNetworkAction(Response<?> responseData) {
        if (responseData.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean allPlanBean = (AllPlanBean) responseData.getContent();
            if (allPlanBean.getPlan() != null) {
                AllPlanBean.PlanBean planBean = allPlanBean.getPlan();
                intervalDay = planBean.getIntervalDay();
                // recoveredDay and recoveryDay hold the same server value, one as a string and one
                // as an int.
                recoveredDay = planBean.getRecoveredDay() + "";
                modelName = planBean.getModelName();
                recoveryDay = planBean.getRecoveredDay();
                useDay = planBean.getUseDay();
                recoveryType = planBean.getRecoveryType();
                dayTimes = planBean.getDayTimes();
                reserved = planBean.getReserved();
                // setting and recoveryName keep their current values when the plan leaves them
                // null.
                if (planBean.getSetting() != null) {
                    setting = planBean.getSetting();
                }
                if (planBean.getRecoveryName() != null) {
                    recoveryName = planBean.getRecoveryName();
                }
                // Stores the plan start as "YMD HS" under the key recoveryType + modelName, for
                // example "p5" followed by the model name; commit writes synchronously.
                SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, planBean.getStartTimeYMD() + " " + planBean.getStartTimeHS()).commit();
            }
            // The model whose name matches the plan's modelName overrides intervalDay. The label
            // is rebuilt from here only when that interval is non-zero, so with no match or a zero
            // interval this response leaves the label as it was.
            if (allPlanBean.getModels() != null && allPlanBean.getModels().size() > 0) {
                for (int i = 0; i < allPlanBean.getModels().size(); i++) {
                    AllPlanBean.ModelsBean modelsBean = allPlanBean.getModels().get(i);
                    if (!StringUtils.isEmpty(modelName)) {
                        if (modelName.equals(modelsBean.getName())) {
                            intervalDay = modelsBean.getIntervalDay();
                            if (intervalDay != 0) {
                                setChoiceData();
                            }
                        }
                    }

                }
            }
        } else if (responseData.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            // Unlike getPlan, this response's content is the plan itself rather than a wrapper
            // holding it.
            AllPlanBean.PlanBean planBean = (AllPlanBean.PlanBean) responseData.getContent();
            intervalDay = planBean.getIntervalDay();
            recoveredDay = planBean.getRecoveredDay() + "";
            modelName = planBean.getModelName();
            recoveryDay = planBean.getRecoveredDay();
            useDay = planBean.getUseDay();
            recoveryType = planBean.getRecoveryType();
            dayTimes = planBean.getDayTimes();
            reserved = planBean.getReserved();
            if (planBean.getSetting() != null) {
                setting = planBean.getSetting();
            }
            if (planBean.getRecoveryName() != null) {
                recoveryName = planBean.getRecoveryName();
            }
            SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName,
                    planBean.getStartTimeYMD() + " " + planBean.getStartTimeHS()).commit();
            // Called without the non-zero interval check used in the getPlan branch; a zero
            // interval is absorbed by the catch in setChoiceData.
            setChoiceData();
        } else if (responseData.getCommand() == "/npy_recovery/2.6.0/getRecordsHome") {
            ChestRehabilitationDTO chestRehabilitationDTO = (ChestRehabilitationDTO) responseData.getContent();
            // These counts only feed getRequest; nothing on screen changes from this response.
            getRequest(chestRehabilitationDTO);
        }
    }
}
