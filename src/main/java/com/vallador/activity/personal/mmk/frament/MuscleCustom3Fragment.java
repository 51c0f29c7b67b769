/*
 * Displays and manages one recovery plan of type "zdy3". It embeds an image fragment and lets the
 * user pick a treatment course or an advanced setting in other activities, saving each choice
 * through ConnectionManager. Network replies arrive in onNetworkAction, which copies plan fields
 * (intervalDay, useDay, modelName, recoveryDay, setting and others) into fields that onClick and
 * onActivityResult later read and send again. setChoiceData turns those fields into the course
 * label, and the start button only proceeds when that label has text. Bluetooth writes go through
 * writeCommand, which delays them on the fragment's handler.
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

public class MuscleCustom3Fragment extends BaseFragment {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, where the
     * three time codes are matched but lead to no action.
     */
    private static final int TIME_REQUEST_CODE = 1001;
    private static final int TIME_REQUEST_CODE_2 = 1002;
    private static final int TIME_REQUEST_CODE_3 = 1004;
    private static final int TREAMENT_REQUEST_CODE = 1003;
    private static final int SETTING_REQUEST_CODE = 1005;

    @BindView(R.id.rl_play_time)
    RelativeLayout rl_play_time;
    @BindView(R.id.rl_play_time_2)
    RelativeLayout rl_middle_time;
    @BindView(R.id.rl_play_time_3)
    RelativeLayout rl_later_time;
    /**
     * Counts copied from the records DTO in getRequest; the times_ fields below hold group sums of
     * them.
     */
    private int chcr;
    private int rxzs;
    private int rfby;
    private int zgfj;
    private int chpn;
    private int chhf;
    private int swfkxl;
    private int pdjpg;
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
    /**
     * Set in getRequest as chcr + rxzs + rfby, so counts of 2, 1 and 0 give 3.
     */
    private int times_xbkf;
    /**
     * Set in getRequest as zgfj + chpn + chhf.
     */
    private int times_fbkf;
    /**
     * Set in getRequest as the sum of p1 to p10 and zdy1 to zdy3, thirteen values in all.
     */
    private int times_pdjkf;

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


    String recoveredDay = "1";//方案已恢复天数
    private int dayTimes = 1;//每天恢复次数
    /**
     * -1 means no course is known yet; dataIsOk stops the start while it holds this value, and a
     * plan reply or a course result replaces it.
     */
    private int useDay = -1;//方案恢复天数
    private String modelName;//方案名称
    private String nowTime;

    /**
     * initFragment reads this during init, before any plan reply can replace it from the server.
     */
    private String recoveryType = "zdy3";//方案类型
    private String recoveryName = "zdy3";//方案名字
    /**
     * Number of sessions done so far; setChoiceData compares recoveryDay * intervalDay with useDay
     * to choose the label form.
     */
    private int recoveryDay = -1;//方案累计使用天数

    /**
     * Divisor in setChoiceData; the model-list path in onNetworkAction only refreshes the label
     * when it is non-zero.
     */
    private int intervalDay;//恢复间隔天数
    /**
     * Advanced setting string; replies only overwrite it when non-null, and a new course result
     * resets it to empty before saving.
     */
    private String setting;//设置
    private String reserved = "1";//预留

    /**
     * Recomputed on each start press from whether tv_treatment shows any text.
     */
    private boolean isTreatmented = false;//是否已选择疗程
    private boolean isChecked;
    private boolean checked;
    private String recovery;

    /**
     * Child fragment added into fl_imgs, created with the plan type as its "type" argument.
     */
    private LactationImagesFragment lactationImagesFragment;//图片详情
    @Override
    protected void init() {

        // The child fragment is added first so it receives the initial recoveryType; nowTime is
        // today's date as yyyy-MM-dd.
        initFragment();
        nowTime = getNowTime();


    }


    /**
     * Asks ConnectionManager for the plan of the current recoveryType; the reply comes back to
     * onNetworkAction as the getPlan command. The context must be a BaseActivity, since its
     * networkProcess is passed along.
     */
    private void getData() {
        ConnectionManager.getInstance().getPlan(getContext(),
                recoveryType, true,
                ((BaseActivity) getContext()).networkProcess,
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
     * Used only to post the delayed Bluetooth writes from writeCommand; handleMessage takes no
     * action on any message.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    };
/**
 * Queues BDJKFCommand to go out after 300 ms, then writes SelfCommand at once and once more if
 * that first write returns false, so SelfCommand reaches the service before BDJKFCommand.
 */
private void sendCommand() {
    writeCommand(Command.BDJKF.BDJKFCommand, 300);
    if (!ValladorApplication.getBleService().writeValue(Command.BDJKF.SelfCommand)) {
        ValladorApplication.getBleService().writeValue(Command.BDJKF.SelfCommand);
    }
}
    /**
     * The connection is checked only when the write is scheduled, not when the runnable runs; when
     * not connected the command is logged and dropped.
     */
    private void writeCommand(final byte[] cmdBuffer,
                              int delayMillis) {
        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("");
                    ValladorApplication.getBleService().writeValue(cmdBuffer);
                }
            }, delayMillis);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    private void initFragment() {
        // commit() only schedules the add, so the child fragment is not attached yet when this
        // method returns.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", recoveryType);
        lactationImagesFragment.setArguments(arguments);
        ft.add(R.id.fl_imgs,
                lactationImagesFragment);
        ft.commit();
    }

    /**
     * Parses the comma-separated days string and copies the DTO counters into fields. Each entry
     * is split on '-', and entries whose first part is a number above 2000 are collected. For
     * example, "2023-5-1" splits into "2023", "5" and "1", and since 2023 > 2000 the entry is
     * kept. A first part that is not a number makes Integer.valueOf throw.
     */
    private void getRequest(ChestRehabilitationDTO dto) {
        if (dto == null) return;
        if (dto != null) {
            // When getDays() is null or empty, no counter field is updated.
            if (dto.getDays() != null) {
                if (!StringUtils.isEmpty(dto.getDays())) {
                    ArrayList<String> strings = new ArrayList<>();
                    Log.d("hhhh", "onSuccess: " + dto.getDays());
                    String[] days_fbkf = dto.getDays().split(",");
                    for (int i = 0; i < days_fbkf.length; i++) {
                        String[] timess_fbkf = days_fbkf[i].split("-");
                        Log.d("hhhh", "getRequest: " + days_fbkf[i]);
                        if (timess_fbkf[0] != null && timess_fbkf[0] != "" && Integer.valueOf(timess_fbkf[0]) > 2000) {
                            if (timess_fbkf[1].substring(0, 1).equals(0)) {
                                strings.add(timess_fbkf[0] + "-" + timess_fbkf[1].substring(1, 2) + timess_fbkf[2]);
                            } else {
                                strings.add(days_fbkf[i]);
                            }
                        }

                        Log.d("hhhh", "strings: " + days_fbkf[i]);
                    }
                    chcr = dto.getChcr();
                    rxzs = dto.getRxzs();
                    rfby = dto.getRfby();
                    // The counters are summed in three groups, and pdjpg is copied but left out of
                    // every sum.
                    times_xbkf = chcr + rxzs + rfby;
                    zgfj = dto.getZgfj();
                    chpn = dto.getChpn();
                    chhf = dto.getChhf();
                    times_fbkf = zgfj + chpn + chhf;
                    p1 = dto.getP1();
                    p2 = dto.getP2();
                    p3 = dto.getP3();
                    p4 = dto.getP4();
                    p5 = dto.getP5();
                    p6 = dto.getP6();
                    p7 = dto.getP7();
                    p8 = dto.getP8();
                    p9 = dto.getP9();
                    p10 = dto.getP10();
                    zdy1 = dto.getZdy1();
                    zdy2 = dto.getZdy2();
                    zdy3 = dto.getZdy3();
                    times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;
                    pdjpg = dto.getPdjpg();


                }
            }
        }
    }

    @OnClick({R.id.ll_btn_start, R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3,
            R.id.rl_check_record, R.id.rl_expert_setting, R.id.rl_recovery_treatment})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_check_record:
                Intent i = new Intent(getContext(),
                        PostpartumLacationRecordActivity.class);
                // The record screen always gets the fixed title and the type "zdy3", whatever
                // recoveryType currently holds.
                i.putExtra("title", "自定义3" + "记录");
                i.putExtra("type", "zdy3");
                startActivity(i);
                break;
            case R.id.ll_btn_start:
                // A true result from MyDateHelp.controlStart ends the press here, before any
                // Bluetooth write.
                if (MyDateHelp.controlStart(getContext(), recoveryType, modelName)) {
                    return;
                }
                // This is written on every press that passes controlStart, even when the course
                // checks below then stop the start.
                ValladorApplication.getBleService().writeValue(Command.BDJKF.SELFSETTING3);
                // The label only has text once setChoiceData has filled it from a plan with a
                // name.
                if (!StringUtils.isEmpty(tv_treatment.getText())) {
                    isTreatmented = true;
                } else {
                    isTreatmented = false;
                }
                if (isTreatmented) {
                    // dataIsOk returns true when a required field is missing, after showing a
                    // toast, so true means stop.
                    if (dataIsOk()) {
                        return;
                    }
                    // Passes the current plan state to PostpartumAdjustActivity; the "Command"
                    // entry names this fragment.
                    Intent intent = new Intent(getContext(), PostpartumAdjustActivity.class);
                    //跳转时传递一个Bundle
                    Bundle bundle = new Bundle();
                    bundle.putInt("useDay", useDay);
                    bundle.putInt("recoveryDay", recoveryDay);
                    bundle.putString("modeName", modelName);
                    bundle.putString("recoveryType", recoveryType);
                    bundle.putBoolean("isChecked", isTreatmented);
                    bundle.putString("setting", setting);
                    bundle.putInt("dayTimes", dayTimes);
                    bundle.putString("Command", "MuscleCustom3Fragment");
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                    return;
                }
                break;

            case R.id.rl_expert_setting:
                // Flag 3 and the current setting go to the expert screen; its answer returns under
                // SETTING_REQUEST_CODE.
                Intent intent_expert = new Intent(getContext(), MuscleExpertSettingActivity.class);
                intent_expert.putExtra("flag", 3);
                intent_expert.putExtra("setting", setting);
                startActivityForResult(intent_expert, SETTING_REQUEST_CODE);
                break;

            case R.id.rl_recovery_treatment:
                //康复疗程
                Intent intent_treatment = new Intent(getContext(), RecoveryTreatmentActivity.class);
                intent_treatment.putExtra("intent_treatmentplay", recoveryType);
                startActivityForResult(intent_treatment, TREAMENT_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SETTING_REQUEST_CODE:
                    setting = data.getStringExtra("setting");
                    // An empty setting shows a toast and saves nothing; otherwise the current plan
                    // is saved with the new setting, and the reply reaches onNetworkAction as
                    // saveRecoveryPlan.
                    if (StringUtils.isEmpty(setting)) {
                        ToastTool.showNormalLong(getContext(), "请选择高级设置");
                        return;
                    }
                    ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(),
                            "" + intervalDay,
                            reserved,
                            "" + dayTimes, "" + useDay, modelName, setting,
                            recoveryType, recoveryName, true, ((BaseActivity) getActivity()).networkProcess,
                            new LoadWindow(getContext()));
                    break;
                case TREAMENT_REQUEST_CODE:
                    // Replaces interval, plan days and name from the course result and resets
                    // setting to empty, then saves the plan with these values.
                    final Bundle bundleExtra = data.getBundleExtra("TreatmentPlay");
                    intervalDay = bundleExtra.getInt("getIntervalDay");
                    useDay = bundleExtra.getInt("getPlanDays");//方案恢复天数
                    modelName = bundleExtra.getString("getPlanName");//方案名称
                    setting = "";
                    ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(),
                            "" + intervalDay,
                            reserved, "" + dayTimes, "" + useDay, modelName, setting,
                            recoveryType, recoveryName, true,
                            ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
                    break;
                case TIME_REQUEST_CODE:
                    break;
                case TIME_REQUEST_CODE_2:
                    break;
                case TIME_REQUEST_CODE_3:
                    break;
            }

        }
    }


    /**
     * Shows "name (done/total次)" in tv_treatment, where total is useDay / intervalDay in integer
     * division. With useDay 28 and intervalDay 2, total is 14. For recoveryDay 5, 5*2=10 ≤ 28
     * gives "(5/14次)". For recoveryDay 16, 32 > 28, so 16 % 14 gives "(2/14次)". A null or empty
     * name leaves the label as it was, and any exception is printed and leaves it too.
     */
    private void setChoiceData() {
        try {
            if (!"".equals(modelName) && modelName != null
                    && !StringUtils.isEmpty(modelName)) {
                if (recoveryDay == 0) {
                    tv_treatment.setText(modelName + " (" +
                            recoveryDay + "/"
                            + useDay / intervalDay + "次)");
                } else if (recoveryDay * intervalDay <= useDay) {
                    tv_treatment.setText(modelName + " (" +
                            recoveryDay + "/"
                            + useDay / intervalDay + "次)");
                } else if (recoveryDay * intervalDay > useDay) {
                    tv_treatment.setText(modelName + " (" + recoveryDay
                            % (useDay / intervalDay) + "/" + useDay / intervalDay
                            + "次)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in order and shows the toast of the first one missing; false means all
     * four are present.
     */
    private boolean dataIsOk() {
        if (-1 == useDay) {
            ToastTool.showNormalLong(getContext(), "请选择疗程2");
            return true;
        } else if (StringUtils.isEmpty(modelName)) {
            ToastTool.showNormalLong(getContext(), "请选择疗程3");
            return true;
        } else if (StringUtils.isEmpty(recoveryType)) {
            ToastTool.showNormalLong(getContext(), "请选择疗程4");
            return true;
        } else if (StringUtils.isEmpty(recoveryName)) {
            ToastTool.showNormalLong(getContext(), "请选择疗程7");
            return true;
        }
        return false;
    }

    /**
     * Formats the current date in the default time zone and locale.
     */
    private String getNowTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * Dispatches on the reply command. getPlan and saveRecoveryPlan both copy the same plan
     * fields; records-home replies go to getRequest.
     */
    public void onNetworkAction(Response<?> response) {
        //获取方案信息
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean allPlanBean = (AllPlanBean) response.getContent();
            // When the reply has no plan, the fields keep their values but the model list below is
            // still scanned.
            if (allPlanBean.getPlan() != null) {
                AllPlanBean.PlanBean planBean = allPlanBean.getPlan();
                intervalDay = planBean.getIntervalDay();//间隔天数
                recoveredDay = "" + planBean.getRecoveredDay();//已恢复天数
                modelName = planBean.getModelName();//方案名称
                recoveryDay = planBean.getRecoveredDay();
                useDay = planBean.getUseDay();//方案恢复天数
                recoveryType = planBean.getRecoveryType();
                dayTimes = planBean.getDayTimes();//1天使用的次数
                reserved = planBean.getReserved();
                if (planBean.getSetting() != null) {
                    setting = planBean.getSetting();
                }
                if (planBean.getRecoveryName() != null) {
                    recoveryName = planBean.getRecoveryName();
                }
                // Stores the plan start as "YMD HS" under the key recoveryType + modelName;
                // commit() writes it synchronously.
                SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName,
                        planBean.getStartTimeYMD() + " " + planBean.getStartTimeHS()).commit();
            }
            // For the model whose name matches modelName, its intervalDay replaces the plan's, and
            // the label is refreshed only when that interval is non-zero.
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
        } else if (response.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            AllPlanBean.PlanBean planBean = (AllPlanBean.PlanBean) response.getContent();
            intervalDay = planBean.getIntervalDay();//间隔天数
            recoveredDay = "" + planBean.getRecoveredDay();//已恢复天数
            modelName = planBean.getModelName();//方案名称
            recoveryDay = planBean.getRecoveredDay();
            useDay = planBean.getUseDay();//方案恢复天数
            recoveryType = planBean.getRecoveryType();
            dayTimes = planBean.getDayTimes();//1天使用的次数
            reserved = planBean.getReserved();
            if (planBean.getSetting() != null) {
                setting = planBean.getSetting();
            }
            if (planBean.getRecoveryName() != null) {
                recoveryName = planBean.getRecoveryName();
            }
            SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName,
                    planBean.getStartTimeYMD() + " " + planBean.getStartTimeHS()).commit();
            // Refreshes the label with the saved plan's values, which makes tv_treatment non-empty
            // so the start button can proceed.
            setChoiceData();
        } else if (response.getCommand() == "/npy_recovery/2.6.0/getRecordsHome") {
            ChestRehabilitationDTO chestRehabilitationDTO = (ChestRehabilitationDTO) response.getContent();
            getRequest(chestRehabilitationDTO);
        }

    }
}
