/*
 * Drives the "p2" recovery screen. It embeds a LactationImagesFragment for the recovery type, lets
 * the user pick a treatment course in RecoveryTreatmentActivity, saves that choice through
 * ConnectionManager, and opens PostpartumAdjustActivity with the plan's values. Plan state
 * (useDay, intervalDay, recoveryDay, modelName, dayTimes, setting, reserved, recoveryType,
 * recoveryName) lives in fields filled from three places: the picker's result, the getPlan
 * response and the saveRecoveryPlan response, both handled in onNetworkAction. setChoiceData
 * writes that state into tv_treatment, and the start button then reads tv_treatment's text to
 * decide whether a course exists. getRecordsHome responses go to getRequest, which copies per-item
 * counts and sums them into group totals.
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
import com.vallador.activity.personal.mmk.PostpartumAdjustActivity;
import com.vallador.activity.personal.mmk.PostpartumLacationRecordActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.MyDateHelp;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MuscleP2Fragment extends BaseFragment {
    @BindView(R.id.tv_treatment)
    TextView tv_treatment;
    @BindView(R.id.cb_ck)
    CheckBox cb_ck;

    /**
     * String copy of the plan's recovered day, set next to recoveryDay in both plan-response
     * branches of onNetworkAction.
     */
    String recoveredDay = "1";

    private LactationImagesFragment lactationImagesFragment;
    private String nowTime;


    /**
     * Receives clicks routed here by MuscleP2Fragment_ViewBinding for all six ids; the play-time
     * ids have no case below, so their clicks end without action.
     */
    @OnClick({R.id.ll_btn_start, R.id.rl_recovery_treatment, R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3, R.id.rl_check_record})
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_btn_start:
                // The start path runs only when MyDateHelp.controlStart returns false.
                if (!MyDateHelp.controlStart(getContext(), recoveryType, modelName)){

                    // Only setChoiceData writes tv_treatment, and only after it sees a non-empty
                    // modelName. A non-empty label is therefore taken to mean a course was chosen.
                    if (!StringUtils.isEmpty(tv_treatment.getText())){
                        isTreatmented = true;
                    }else {
                        isTreatmented=false;
                    }
                if (isTreatmented) {
                    // dataIsOk returns true when something is missing, and it has already shown a
                    // toast, so true aborts the launch.
                    if (dataIsOk()) {
                        return;
                    }
                    // Packs the current plan fields into one Bundle under the "bundle" extra.
                    // isChecked is always true here because this branch requires isTreatmented.
                    intent=new Intent(getContext(),PostpartumAdjustActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("useDay",useDay);
                    bundle.putInt("recoveryDay",recoveryDay);
                    bundle.putString("modeName",modelName);
                    bundle.putString("recoveryType",recoveryType);
                    bundle.putBoolean("isChecked",isTreatmented);
                    bundle.putString("setting",setting);
                    bundle.putInt("dayTimes",dayTimes);
                    bundle.putString("Command","MuscleP2Fragment");

                    intent.putExtra("bundle",bundle);
                    startActivity(intent);
                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                }}
                break;
            case R.id.rl_recovery_treatment:
                // Starts the course picker for a result; its reply comes back in onActivityResult
                // under TREAMENT_REQUEST_CODE.
                intent = new Intent(getContext(), RecoveryTreatmentActivity.class);
                intent.putExtra("intent_treatmentplay", recoveryType);
                intent.putExtra("modelName", modelName);
                startActivityForResult(intent, TREAMENT_REQUEST_CODE);
                break;
            case R.id.rl_check_record:
                // Opens the record list, passing a title and the type "p2" as extras.
                intent = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                intent.putExtra("title", "P2记录");
                intent.putExtra("type", "p2");
                startActivity(intent);
                break;

        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what=msg.what;
        }
    };

    @Override
    protected int setLayoutId() {
        // Reuses the p1 layout, so it must contain every id the binding looks up, or the
        // required-view lookup throws when the view is bound.
        return R.layout.fragment_muscle_p1;
    }

    @Override
    protected void init() {
        // The child fragment is added first, then nowTime is stored as today's date in yyyy-MM-dd
        // form.
        initFragment();
        nowTime = getNowTime();
    }


    private void getData() {
        // Asks the server for the plan of recoveryType. The reply arrives in onNetworkAction as
        // the getPlan command. The host must be a BaseActivity or the cast throws
        // ClassCastException.
        ConnectionManager.getInstance().getPlan(getContext(), recoveryType, true, ((BaseActivity) getContext()).networkProcess, new LoadWindow(getActivity()));
    }

    private void initFragment() {
        // recoveryType is passed to the child as its "type" argument at init time ("p2" by
        // default). Later changes to the field from server responses are not forwarded to the
        // child.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", recoveryType);
        lactationImagesFragment.setArguments(bundle);
        transaction.add(R.id.fl_imgs, lactationImagesFragment);
        transaction.commit();
    }







    private boolean isChecked;
    private boolean checked;
    private int kfqxl;
    private int swfkxl;
    private String recovery;
    private int pdjpg;
    /**
     * Group totals that getRequest derives from the per-item counts below.
     */
    private int times_xbkf;
    private int chcr;
    private int rxzs;
    private int rfby;
    private int times_fbkf;
    private int zgfj;
    private int chpn;
    private int chhf;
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

    /**
     * 设置请求的数据
     *
     * @param bean
     */
    private void getRequest(ChestRehabilitationDTO bean) {
        // A null bean or an empty days string returns early and leaves every counter at its
        // previous value.
        if (bean != null) {
            if (bean.getDays() == null || StringUtils.isEmpty(bean.getDays())) {
                return;
            }
            List<String> strings = new ArrayList<>();
            Log.d("hhhh", "onSuccess: " + bean.getDays());
            // days is a comma-separated list, and each entry is split again on '-'.
            String[] split = bean.getDays().split(",");
            for (int i = 0; i < split.length; i++) {
                String[] split1 = split[i].split("-");
                Log.d("hhhh", "getRequest: " + split[i]);
                // Integer.valueOf throws NumberFormatException when an entry's leading part is not
                // numeric, and split1[1] needs at least one '-' in the entry. Only entries whose
                // leading number exceeds 2000 are added.
                if (split1[0] != null && split1[0] != "" && Integer.valueOf(split1[0]) > 2000) {
                    if (split1[1].substring(0, 1).equals(0)) {
                        strings.add(split1[0] + "-" + split1[1].substring(1, 2) + split1[2]);
                    } else {
                        strings.add(split[i]);
                    }

                }
                Log.d("hhhh", "strings: " + split[i]);
            }

            //乳腺康复
            chcr = bean.getChcr();
            rxzs = bean.getRxzs();
            rfby = bean.getRfby();
            // Example: chcr 2, rxzs 1 and rfby 0 give times_xbkf 3.
            times_xbkf = chcr + rxzs + rfby;//本次乳腺康复次数
            //肺部康复
            zgfj = bean.getZgfj();
            chpn = bean.getChpn();
            chhf = bean.getChhf();
            times_fbkf = zgfj + chpn + chhf;//本次肺部康复次数
            //盆底训练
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
            //自定义项目
            zdy1 = bean.getZdy1();
            zdy2 = bean.getZdy2();
            zdy3 = bean.getZdy3();
            // Sums all thirteen counts. For example, all zero except p1 = 3 and zdy2 = 1 gives 4.
            times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 +
                    zdy1 + zdy2 + zdy3;//本次盆底康复次数

            pdjpg = bean.getPdjpg();
        }
    }


    private int intervalDay;
    /**
     * -1 means no course has been chosen yet. dataIsOk rejects it.
     */
    private int useDay = -1;
    private int dayTimes = 1;
    private String setting = "无高级设置";
    /**
     * Default type sent in plan requests. getPlan and saveRecoveryPlan responses overwrite it with
     * the server's value.
     */
    private String recoveryType = "p2";
    private String recoveryName = "p2";
    /**
     * 第几天康复
     */
    private int recoveryDay = -1;
    private String modelName;
    /**
     * Sent unchanged as the reserved parameter of the save request until a plan response replaces
     * it.
     */
    String reserved = "true";
    private boolean isTreatmented=false;
    private static final int TIME_REQUEST_CODE = 1001;
    private static final int TIME_REQUEST_CODE_2 = 1002;
    private static final int TREAMENT_REQUEST_CODE = 1003;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are processed; a cancelled picker leaves the plan fields
        // untouched.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case TREAMENT_REQUEST_CODE:
                    // Assumes data carries a "TreatmentPlay" bundle. getInt returns 0 for an
                    // absent key, so useDay would become 0 and pass the -1 check in dataIsOk.
                    Bundle bundle = data.getBundleExtra("TreatmentPlay");
                    intervalDay = bundle.getInt("getIntervalDay");
                    useDay = bundle.getInt("getPlanDays");
                    modelName = bundle.getString("getPlanName");
                    setting = "无高级设置";
                    if (dataIsOk()) {
                        return;
                    }
                    // Numbers are sent as strings. The reply comes back as saveRecoveryPlan, whose
                    // branch in onNetworkAction overwrites these fields with the server's plan and
                    // calls setChoiceData.
                    ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(), "" + intervalDay, reserved, "" + dayTimes, "" + useDay, modelName, setting, recoveryType, recoveryName, true, ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
                    break;

            }
        }
    }

    /**
     * Renders "name (n/total次)", where total = useDay / intervalDay. Example: useDay 30 and
     * intervalDay 3 give total 10. recoveryDay 4 gives 4×3 = 12 ≤ 30, so the label shows 4/10.
     * recoveryDay 12 gives 36 > 30, so it shows 12 % 10 = 2/10. If intervalDay is 0, or total is 0
     * on the modulo branch, an ArithmeticException is caught and the label keeps its old text.
     */
    private void setChoiceData() {
        try {
            if ("".equals(modelName) || modelName == null || StringUtils.isEmpty(modelName)) {
                return;
            }
            if (recoveryDay == 0) {
                tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");
                return;
            }
            if (recoveryDay * intervalDay <= useDay) {
                tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");
            }
            if (recoveryDay * intervalDay > useDay) {
                tv_treatment.setText(modelName + " (" + recoveryDay % (useDay / intervalDay) + "/" + useDay / intervalDay + "次)");
                return;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the plan is incomplete: useDay still -1, or an empty modelName,
     * recoveryType or recoveryName. Each case shows the same toast, and checks stop at the first
     * failure.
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
        // A new formatter is built on each call, using the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }


    /**
     * Dispatches on the response's command string. Each branch casts getContent to the type that
     * command returns.
     */
    public void onNetworkAction(Response<?> response) {
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            //获取疗程
            AllPlanBean plans = (AllPlanBean) response.getContent();

            if (plans.getPlan() != null) {
                AllPlanBean.PlanBean plan = plans.getPlan();

                // Copies the current plan into the fields. A missing setting or recoveryName keeps
                // the previous value instead of becoming null.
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

                // Stores the plan start time as "YMD HS" under the key recoveryType + modelName.
                // commit() writes synchronously.
                SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, plan.getStartTimeYMD() + " " + plan.getStartTimeHS()).commit();
            }

            // 疗程情况
            if (plans.getModels()!=null&&plans.getModels().size()>0){
                // intervalDay is taken from the model whose name matches modelName, overriding the
                // plan's value. The label is redrawn only for a match with a non-zero interval,
                // which avoids the division in setChoiceData.
                for (int i = 0; i < plans.getModels().size(); i++) {
                    AllPlanBean.ModelsBean plan = plans.getModels().get(i);
                    if (!StringUtils.isEmpty(modelName) && modelName.equals(plan.getName())) {
                        intervalDay = plan.getIntervalDay();
                        if (intervalDay != 0) {
                            setChoiceData();
                        }

                    }

                }}
        } else if (response.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            // The save reply carries the PlanBean directly. Unlike getPlan, intervalDay comes from
            // the plan itself and setChoiceData runs without a zero check, relying on its catch.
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
            // Home records update the counters through getRequest.
            ChestRehabilitationDTO bean = (ChestRehabilitationDTO) response.getContent();
            getRequest(bean);
        }
    }
}
