/*
 * A screen for the "p4" recovery type that shows the chosen treatment plan's progress and opens
 * the screens that pick, adjust and review it. Picking a plan in RecoveryTreatmentActivity returns
 * to onActivityResult, which stores the plan's interval, day count and name and asks
 * ConnectionManager to save it. Server replies reach onNetworkAction, which copies the plan into
 * this fragment's fields, stores its start time in SharedPreferences and refreshes tv_treatment
 * through setChoiceData. The start button needs that label to be filled and dataIsOk to pass
 * before it opens PostpartumAdjustActivity with the plan in a Bundle.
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
import java.util.List;

public class MuscleP4Fragment extends BaseFragment {

    private static final int TIME_REQUEST_CODE = 1001;
    private static final int TIME_REQUEST_CODE_2 = 1002;
    /**
     * Only this request code is matched in onActivityResult, where the picked plan is read from
     * the returned Intent.
     */
    private static final int TREAMENT_REQUEST_CODE = 1003;
    @BindView(R.id.tv_treatment)
    TextView tv_treatment;
    @BindView(R.id.cb_ck)
    CheckBox cb_ck;

    /**
     * Only useDay gets the -1 initializer; intervalDay starts at 0. dataIsOk treats useDay == -1
     * as "no plan chosen".
     */
    private int intervalDay, useDay = -1;
    String recoveredDay = "1";
    String reserved = "1";
    private int dayTimes = 1;
    private int chcr;
    private int zgfj;
    private String modelName;
    private boolean checked;
    private String nowTime;
    private int times_xbkf;
    private int times_fbkf;
    private int times_pdjkf;//盆底肌
    private int rfby;
    private int rxzs;
    private int chpn;
    private int chhf;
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
    private int pdjpg;

    private int swfkxl;
    private int kfqxl;
    /**
     * Reset to this default on every new pick in onActivityResult; a server reply overwrites it
     * only when its setting is non-null.
     */
    private String setting = "无高级设置";
    private String recoveryType = "p4";
    private String recoveryName = "p4";
    /**
     * Stays -1 until a getPlan or saveRecoveryPlan reply supplies the recovered day count.
     */
    private int recoveryDay = -1;
    private boolean isChecked;
    /**
     * Set on each start click from whether tv_treatment shows text, i.e. whether setChoiceData has
     * written a plan label.
     */
    private boolean isTreatmented = false;
    private LactationImagesFragment lactationImagesFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_muscle_p1;
    }

    @Override
    protected void init() {
        // The child image fragment is added first; it reads recoveryType, which is still "p4" here
        // because no server reply has arrived yet.
        initFragment();
        nowTime = getNowTime();
    }

    /**
     * 获取疗程计划
     */
    private void getData() {
        // The reply comes back to onNetworkAction under the getPlan command.
        ConnectionManager.getInstance()
                .getPlan(getContext(), recoveryType, true,
                        ((BaseActivity)getContext()).networkProcess, new LoadWindow(getActivity()));
    }
    /**
     * Used by writeCommand to delay Bluetooth writes; handleMessage reads msg.what but acts on
     * nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    @Override
    public void onResume() {
        super.onResume();
    }

    //发送命令
    private void  writeCommand(final byte[] command, int timu){
        // Nothing is scheduled when the Bluetooth service reports no connection; otherwise the
        // write runs timu milliseconds later.
        if (BleService.isConnected()){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("");
                    ValladorApplication.getBleService().writeValue(command);
                }
            },timu);
        }else {
            LogUtils.e("蓝牙未连接");
        }
    }

    //发送命令
    private void sendCommand() {
        //发送命令
        writeCommand(Command.BDJKF.BDJKFCommand,300);
        // P4Command is written at once, so it goes out before the BDJKF command queued 300 ms
        // above; a false return triggers exactly one retry.
        boolean b = ValladorApplication.getBleService().writeValue(Command.BDJKF.P4Command);
        if (!b){
            ValladorApplication.getBleService().writeValue(Command.BDJKF.P4Command);
        }

    }

    private void initFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();
        Bundle bundle = new Bundle();
        // The child fragment receives the type as a "type" argument.
        bundle.putString("type", recoveryType);
        lactationImagesFragment.setArguments(bundle);
        transaction.add(R.id.fl_imgs, lactationImagesFragment);
        transaction.commit();
    }


    private void getRequest(ChestRehabilitationDTO bean) {
        // Null or empty day strings end here, leaving all counters unchanged.
        if (bean == null) {
            return;
        }
        if (bean.getDays() == null) {
            return;
        }
        if (StringUtils.isEmpty(bean.getDays())) {
            return;
        }
        List<String> strings = new ArrayList<>();
        Log.d("hhhh", "onSuccess: " + bean.getDays());
        // days is a comma-separated list whose entries are split on "-". A first part that is not
        // a number makes Integer.valueOf throw NumberFormatException, and an entry without "-"
        // fails at oneStrings[1]; neither is caught here. Entries whose first part is above 2000
        // are gathered into the local strings list.
        String[] split = bean.getDays().split(",");
        for (int i = 0; i < split.length; i++) {
            String[] oneStrings = split[i].split("-");
            Log.d("hhhh", "getRequest: " + split[i]);
            if (oneStrings[0] != null && oneStrings[0] != "") {
                if (Integer.valueOf(oneStrings[0]) > 2000) {
                    if (oneStrings[1].substring(0, 1).equals(0)) {
                        strings.add(oneStrings[0] + "-" + oneStrings[1].substring(1, 2) + oneStrings[2]);
                    } else {
                        strings.add(split[i]);
                    }
                }
            }
            Log.d("hhhh", "strings: " + split[i]);
        }

        //胸部肌
        chcr = bean.getChcr();
        rxzs = bean.getRxzs();
        rfby = bean.getRfby();
        //三个之和
        times_xbkf = chcr + rxzs + rfby;

        //腹部肌
        zgfj = bean.getZgfj();
        chpn = bean.getChpn();
        chhf = bean.getChhf();
        //三个之和
        times_fbkf = zgfj + chpn + chhf;

        p1 = bean.getP1();
        p2 = bean.getP2();
        p3 = bean.getP3();
        p4 = bean.getP4();
        p5 = bean.getP5();
        p6 = bean.getP6();
        p7 = bean.getP7();
        p8 = bean.getP8();
        p9 = bean.getP9();
        p10 = bean.getP10();
        zdy1 = bean.getZdy1();
        zdy2 = bean.getZdy2();
        zdy3 = bean.getZdy3();
        // Adds the thirteen counts p1 to p10 and zdy1 to zdy3, so if all are 1, times_pdjkf is 13.
        times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;

        pdjpg = bean.getPdjpg();

    }

    @OnClick({R.id.rl_recovery_treatment, R.id.rl_play_time,
            R.id.rl_play_time_2, R.id.rl_play_time_3, R.id.rl_check_record,
            R.id.ll_btn_start})
    void onClick(View view) {
        switch (view.getId()) {
            // The three play-time rows are bound to this listener but have no action.
            case R.id.rl_play_time:

                break;
            case R.id.rl_recovery_treatment: {
                Intent intent = new Intent(getContext(), RecoveryTreatmentActivity.class);
                intent.putExtra("intent_treatmentplay", recoveryType);
                intent.putExtra("modelName", modelName);
                startActivityForResult(intent, TREAMENT_REQUEST_CODE);
            }
            break;
            case R.id.rl_play_time_2:

                break;
            case R.id.rl_play_time_3:

                break;
            case R.id.rl_check_record: {
                Intent intent1 = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                intent1.putExtra("title", "P4记录");
                intent1.putExtra("type", "p4");
                startActivity(intent1);
            }
            break;
            case R.id.ll_btn_start: {
                // A true result from controlStart stops the start flow here.
                if (MyDateHelp.controlStart(getContext(), recoveryType, modelName))
                    return;
                if (!StringUtils.isEmpty(tv_treatment.getText())) {
                    isTreatmented = true;
                } else {
                    isTreatmented = false;
                }
                if (isTreatmented) {
                    // dataIsOk returns true when something is missing, so true aborts after its
                    // toast.
                    if (dataIsOk()) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), PostpartumAdjustActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("useDay", useDay);
                    bundle.putInt("recoveryDay", recoveryDay);
                    bundle.putString("modeName", modelName);
                    bundle.putString("recoveryType", recoveryType);
                    bundle.putBoolean("isChecked", isTreatmented);
                    bundle.putString("setting", setting);
                    bundle.putInt("dayTimes", dayTimes);
                    // The "Command" extra carries this fragment's class name as a plain string.
                    bundle.putString("Command", "MuscleP4Fragment");
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                }
            }
            break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored; for an OK result data is read without a null
        // check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TREAMENT_REQUEST_CODE:
                    Bundle bundle = data.getBundleExtra("TreatmentPlay");
                    intervalDay = bundle.getInt("getIntervalDay");
                    useDay = bundle.getInt("getPlanDays");
                    modelName = bundle.getString("getPlanName");
                    setting = "无高级设置";
                    // The save is sent only when dataIsOk passes; the reply arrives in
                    // onNetworkAction as saveRecoveryPlan and refreshes the label.
                    if (dataIsOk()) return;
                    ConnectionManager.getInstance()
                            .requestSaveRecoveryPlan(getContext(), "" + intervalDay, reserved, "" + dayTimes, "" + useDay,
                                    modelName, setting, recoveryType, recoveryName, true,
                                    ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
                    break;
            }
        }
    }

    private void setChoiceData() {
        try {
            // The label stays unchanged while modelName is null or empty.
            if (!"".equals(modelName) && null != modelName && !StringUtils.isEmpty(modelName))
                if (recoveryDay == 0) {
                    // The total is useDay / intervalDay sessions. Example: useDay 30, intervalDay
                    // 3 gives 10; recoveryDay 4 gives 4*3 = 12 ≤ 30, so "(4/10次)"; recoveryDay 12
                    // gives 36 > 30, so 12 % 10 = 2, "(2/10次)". A zero divisor throws
                    // ArithmeticException, which the catch absorbs, leaving the label unchanged.
                    tv_treatment.setText(modelName + " (" + recoveryDay + "/" + (useDay / intervalDay) + "次" + ")");
                } else if (recoveryDay * intervalDay <= useDay) {
                    tv_treatment.setText(modelName + " (" + recoveryDay + "/" + (useDay / intervalDay) + "次" + ")");
                } else if (recoveryDay * intervalDay > useDay) {
                    tv_treatment.setText(modelName + " (" + (recoveryDay % (useDay / intervalDay)) + "/" + (useDay / intervalDay) + "次" + ")");

                }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Checks the fields in order and stops at the first missing one with the same toast; false
     * means useDay, modelName, recoveryType and recoveryName are all set.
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
     * 获取当前的时间
     */
    private String getNowTime() {
        // Formats the current time as year-month-day in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }


    public void onNetworkAction(Response<?> response) {
        // Dispatches on the command string of the reply; each branch casts the content to the bean
        // type its command returns.
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean getPlan = (AllPlanBean) response.getContent();

            if (getPlan.getPlan() != null) {
                AllPlanBean.PlanBean plan = getPlan.getPlan();
                intervalDay = plan.getIntervalDay();
                // The same recovered-day value is kept both as a string and as the int that
                // setChoiceData uses.
                recoveredDay = plan.getRecoveredDay() + "";
                modelName = plan.getModelName();
                recoveryDay = plan.getRecoveredDay();
                useDay = plan.getUseDay();
                recoveryType = plan.getRecoveryType();
                dayTimes = plan.getDayTimes();
                reserved = plan.getReserved();
                if (plan.getSetting() != null) {
                    setting = plan.getSetting();
                }
                if (plan.getRecoveryName() != null) {
                    recoveryName = plan.getRecoveryName();
                }
                // Keyed by recoveryType followed by modelName; the value is the start date and
                // start time joined by a space, and commit writes it synchronously.
                SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, plan.getStartTimeYMD() + " " + plan.getStartTimeHS()).commit();
            }

            // The matching model's intervalDay replaces the plan's; setChoiceData runs only for a
            // nonzero interval, and if several models share the name, each match refreshes the
            // label and the last one wins.
            if (getPlan.getModels() != null && getPlan.getModels().size() > 0) {
                for (int i = 0; i < getPlan.getModels().size(); i++) {
                    AllPlanBean.ModelsBean modelsBean = getPlan.getModels().get(i);
                    if (!StringUtils.isEmpty(modelName) && modelName.equals(modelsBean.getName())) {
                        intervalDay = modelsBean.getIntervalDay();
                        if (0 != intervalDay) {
                            setChoiceData();
                        }
                    }
                }
            }
        } else if (response.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            // The save reply carries a PlanBean directly and is copied the same way as in getPlan,
            // but the label is refreshed without the nonzero-interval check, relying on
            // setChoiceData's catch.
            AllPlanBean.PlanBean plan = (AllPlanBean.PlanBean) response.getContent();
            intervalDay = plan.getIntervalDay();
            recoveredDay = plan.getRecoveredDay() + "";
            modelName = plan.getModelName();
            recoveryDay = plan.getRecoveredDay();
            useDay = plan.getUseDay();
            recoveryType = plan.getRecoveryType();
            dayTimes = plan.getDayTimes();
            reserved = plan.getReserved();
            if (plan.getSetting() != null) {
                setting = plan.getSetting();
            }
            if (plan.getRecoveryName() != null) {
                recoveryName = plan.getRecoveryName();
            }
            SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, plan.getStartTimeYMD() + " " + plan.getStartTimeHS()).commit();
            setChoiceData();
        } else if (response.getCommand() == "/npy_recovery/2.6.0/getRecordsHome") {
            // Home-record replies only refresh the treatment counters through getRequest.
            ChestRehabilitationDTO bean = (ChestRehabilitationDTO) response.getContent();
            getRequest(bean);

        }
    }

}
