/*
 * Runs a recovery-plan screen for the "p6" type: it hosts an image child fragment, lets the user
 * pick a course in RecoveryTreatmentActivity, saves that choice through ConnectionManager, and
 * shows progress in tv_treatment. The plan fields (useDay, intervalDay, modelName, recoveryDay,
 * dayTimes, setting, reserved, recoveryType, recoveryName) are shared state, filled from the
 * activity result or from getPlan and saveRecoveryPlan responses in onNetworkAction. The start
 * button and setChoiceData read those fields. The start button only proceeds once a course is
 * shown and dataIsOk finds no gap, and the records-home response is folded into three per-category
 * totals.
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

public class MuscleP6Fragment extends BaseFragment {
    /**
     * Request code that ties the RecoveryTreatmentActivity launch in onClick to its result in
     * onActivityResult.
     */
    private static final int TREAMENT_REQUEST_CODE = 1003;
    @BindView(R.id.tv_treatment)
    TextView tv_treatment;
    @BindView(R.id.cb_ck)
    CheckBox cb_ck;
    private LactationImagesFragment lactationImagesFragment;
    private String nowTime;
    /**
     * Sent as-is in the save request and then replaced by the server's plan value.
     */
    String reserved = "1";
    String recoveredDay = "1";
    private boolean isChecked;
    private int dayTimes = 1;
    /**
     * -1 means no course has been chosen yet; dataIsOk blocks both saving and starting while it
     * holds.
     */
    private int useDay = -1;
    private int intervalDay;
    private String modelName;
    private boolean checked;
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

    private int rxzs;
    private int zgfj;
    private int rfby;
    private int chpn;

    private int chcr;
    private int chhf;
    private int kfqxl;
    private int swfkxl;
    private int zdy1;
    private int zdy2;
    private int zdy3;
    private int times_xbkf;
    private int times_fbkf;
    private int times_pdjkf;
    private int pdjpg;

    /**
     * Default advanced-setting label; onActivityResult resets it to this each time a new course is
     * picked.
     */
    private String setting = "无高级设置";
    private String recovery;

    private String recoveryType = "p6";
    private String recoveryName = "p6";
    /**
     * Server count of completed sessions; -1 until a plan response arrives, and setChoiceData uses
     * it as the numerator.
     */
    private int recoveryDay = -1;
    /**
     * Set from whether tv_treatment has text when start is pressed, then passed on to the adjust
     * screen as "isChecked".
     */
    private boolean isTreatmented = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_muscle_p1;
    }

    @Override
    protected void init() {
        // The child fragment is added before the date is read, so the image area is populated as
        // soon as the view is set up.
        initFragment();
        nowTime = getNowTime();
    }

    private void getData() {
        // The plan arrives asynchronously through the host activity's networkProcess, which ends
        // in onNetworkAction under the getPlan command.
        ConnectionManager.getInstance().getPlan(getContext(), recoveryType, true,
                ((BaseActivity) getContext()).networkProcess, new LoadWindow(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //写数据到服务
    private void writeCommand(final byte[] command, int delayedTime) {
        // The write is only scheduled while BLE is connected; otherwise nothing is queued and only
        // a log line is left.
        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("");
                    ValladorApplication.getBleService().writeValue(command);
                }
            }, delayedTime);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    private void sendCommand() {
        // BDJKFCommand is posted 300 ms later, so P6Command, written directly below, goes out
        // first.
        writeCommand(Command.BDJKF.BDJKFCommand, 300);
        boolean b = ValladorApplication.getBleService().writeValue(Command.BDJKF.P6Command);
        // A false return from writeValue triggers exactly one more attempt, with no further check
        // of the result.
        if (!b) {
            ValladorApplication.getBleService().writeValue(Command.BDJKF.P6Command);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    //添加子Fragment
    private void initFragment() {
        //childFragmentManager使用Activity或Fragment嵌套Fragment时，于Fragment管理子Fragment
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();

        // The child reads "type" from its arguments, so it must be set before the transaction adds
        // it.
        Bundle bd = new Bundle();
        bd.putString("type", recoveryType);
        lactationImagesFragment.setArguments(bd);
        ft.add(R.id.fl_imgs, lactationImagesFragment);
        ft.commit();
    }

    /**
     * 解析康复记录数据，统计各项次数
     */
    private void getRequest(ChestRehabilitationDTO s) {

        if (s != null) {
            // Only non-empty day lists are parsed, and the counters below are updated only in that
            // branch, so a null or empty list leaves the earlier totals in place.
            if (s.getDays() != null && !StringUtils.isEmpty(s.getDays())) {
                List<String> strings = new ArrayList<>();
                Log.d("hhhh", "onSuccess: " + s.getDays());
                // Days come as one comma-separated string, and each entry is split on "-" into
                // parts; only entries whose first part is a number above 2000 are kept in strings.
                String[] split = s.getDays().split(",");
                for (int i = 0; i < split.length; i++) {
                    String[] split_time = split[i].split("-");
                    Log.d("hhhh", "getRequest: " + split[i]);
                    if (split_time[0] != null && split_time[0] != "" && Integer.valueOf(split_time[0]) > 2000) {
                        //截取有无0符号
                        if (split_time[1].substring(0, 1).equals(0)) {
                            strings.add(split_time[0] + "-" + split_time[1].substring(1, 2) + split_time[2]);
                        } else
                            strings.add(split[i]);
                    }
                    Log.d("hhhh", "strings: " + split[i]);
                }
                chcr = s.getChcr();
                rxzs =s.getRxzs();
                rfby=s.getRfby();
                // Per-category total, for example chcr=2, rxzs=1 and rfby=0 give times_xbkf=3; the
                // two totals below are built the same way.
                times_xbkf=chcr+rxzs+rfby;

                zgfj=s.getZgfj();
                chpn=s.getChpn();
                chhf=s.getChhf();
                times_fbkf=zgfj+chpn+chhf;

                p1=s.getP1();
                p2=s.getP2();
                p3=s.getP3();
                p4=s.getP4();
                p5=s.getP5();
                p6=s.getP6();
                p7=s.getP7();
                p8=s.getP8();
                p9=s.getP9();
                p10=s.getP10();
                zdy1=s.getZdy1();
                zdy2=s.getZdy2();
                zdy3=s.getZdy3();
                // Sums all ten p counters and the three zdy counters, so a change to either set
                // must be reflected here.
                times_pdjkf=p1+p2+p3+p4+p5+p6+p7+p8+p9+p10+zdy1+zdy2+zdy3;
                pdjpg=s.getPdjpg();
            }

        }
    }

    //控件监听
    @OnClick({R.id.rl_recovery_treatment, R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3, R.id.rl_check_record, R.id.ll_btn_start})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_recovery_treatment: {
                Intent intent_treatment = new Intent(getContext(), RecoveryTreatmentActivity.class);
                intent_treatment.putExtra("intent_treatmentplay", recoveryType);
                intent_treatment.putExtra("modelName", modelName);
                startActivityForResult(intent_treatment, TREAMENT_REQUEST_CODE);
            }
            break;
            case R.id.rl_check_record: {
                Intent intent = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                intent.putExtra("title", "P6记录");
                intent.putExtra("type", "p6");
                startActivity(intent);
            }
            break;
            case R.id.ll_btn_start: {
                // A true result from controlStart ends the click here, before any course check.
                boolean b = MyDateHelp.controlStart(getContext(), recoveryType, modelName);
                if (b) return;
                if (!StringUtils.isEmpty(tv_treatment.getText())) {
                    isTreatmented = true;
                } else {
                    isTreatmented = false;
                }
                if (isTreatmented) {
                    // dataIsOk returns true when something is missing, so true means stop; it
                    // shows its own toast.
                    if (dataIsOk()) return;

                    Intent intent = new Intent(getContext(), PostpartumAdjustActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("useDay", useDay);
                    bundle.putInt("recoveryDay", recoveryDay);
                    bundle.putString("modeName", modelName);
                    bundle.putString("recoveryType", recoveryType);
                    bundle.putBoolean("isChecked", isTreatmented);
                    bundle.putString("setting", setting);
                    bundle.putInt("dayTimes", dayTimes);
                    //区分fragment
                    bundle.putString("Command","MuscleP6Fragment");
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                }
            }
            break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes or a non-OK status are ignored, leaving the current course
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == TREAMENT_REQUEST_CODE) {
            Bundle bundleExtra = data.getBundleExtra("TreatmentPlay");
            intervalDay = bundleExtra.getInt("getIntervalDay");
            useDay = bundleExtra.getInt("getPlanDays");
            modelName = bundleExtra.getString("getPlanName");
            //默认选择无高级设置
            setting = "无高级设置";
            // Validation runs after the fields are overwritten, so a result without a plan name or
            // with an empty type stops the save request.
            if (dataIsOk()) return;
            //调起保存接口
            ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(), intervalDay + "", reserved, dayTimes + "", useDay + "",
                    modelName, setting, recoveryType, recoveryName, true, ((BaseActivity) getActivity()).networkProcess,
                    new LoadWindow(getContext()));
        }
    }

    private void setChoiceData() {
        // The catch also covers division by zero when intervalDay or the per-course session count
        // is 0, so the text is simply left unchanged.
        try {
            if ("".equals(modelName) || modelName == null || StringUtils.isEmpty(modelName)) {
                return;
            }
            // Shows "done/total", with total = useDay / intervalDay; for example useDay 28 and
            // intervalDay 2 give 14, so recoveryDay 5 (10 ≤ 28) shows "(5/14次)".
            if (recoveryDay == 0) {
                tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");
            } else if (recoveryDay * intervalDay <= useDay) {
                tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");
            } else if (recoveryDay * intervalDay > useDay) {
                tv_treatment.setText(modelName + " (" +
                        recoveryDay % (useDay / intervalDay) + "/" + useDay / intervalDay + "次)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据校验
     */
    private boolean dataIsOk() {
        // Each check shows the same toast and returns true, meaning invalid, at the first gap.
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
        // Builds a new formatter on each call, giving a year-month-day string in the default time
        // zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

    /**
     * Routes a server response by its command path to one of three handlers; any other command is
     * ignored.
     */
    public void onNetworkAction(Response<?> response) {
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean s = (AllPlanBean) response.getContent();
            // Without a plan in the response, the earlier field values stay and only the model
            // loop below can change intervalDay.
            if (s.getPlan() != null) {
                AllPlanBean.PlanBean plan = s.getPlan();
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
                // Stores the plan's start date and time under the key recoveryType + modelName, so
                // each type/course pair keeps its own entry.
                SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, plan.getStartTimeYMD() + " " + plan.getStartTimeHS()).commit();
            }
            if (s.getModels() != null && s.getModels().size() > 0) {
                for (int i = 0; i < s.getModels().size(); i++) {
                    AllPlanBean.ModelsBean planModels = s.getModels().get(i);
                    // The interval from the matching model entry replaces the plan's value; the
                    // text is redrawn only when it is non-zero.
                    if (!StringUtils.isEmpty(modelName) && modelName.equals(planModels.getName())) {
                        intervalDay = planModels.getIntervalDay();
                        if (intervalDay != 0) {
                            setChoiceData();
                        }
                    }
                }
            }
        } else if (response.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            // Unlike getPlan, the content here is the plan itself, and the text is redrawn without
            // looking at model entries.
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
            // Record counts go to getRequest, which updates only fields and does not touch the
            // view.
            getRequest((ChestRehabilitationDTO) response.getContent());
        }
    }


}
