/*
 * Shows one custom recovery program, keyed by recoveryType (default "zdy1"), lets the user pick a
 * treatment course and advanced setting, and starts a session on the Bluetooth device. Plan data
 * arrives through onNetworkAction, which copies the server's plan fields into this fragment's
 * state and calls setChoiceData to render progress into tv_treatment. onActivityResult takes
 * results from the course and settings screens; a chosen course is saved to the server, and the
 * save response goes back through onNetworkAction. The start button reads that shared state and
 * hands it to PostpartumAdjustActivity in a Bundle.
 */
package com.vallador.activity.personal.mmk.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import java.util.List;

public class MuscleCustomFragment extends BaseFragment {
    @BindView(R.id.rl_play_time)
    RelativeLayout rl_play_time;
    @BindView(R.id.rl_play_time_2)
    RelativeLayout rl_middle_time;
    @BindView(R.id.rl_play_time_3)
    RelativeLayout rl_later_time;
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

    /**
     * Per-program session counts copied from a ChestRehabilitationDTO in getRequest, plus the
     * three group totals summed from them there.
     */
    private int zgfj;
    private int chpn;
    private int chhf;
    private int times_fbkf;
    private int chcr;
    private int rxzs;
    private int rfby;
    private int times_xbkf;
    private int swfkxl;
    private int kfqxl;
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
    private int pdjpg;
    private boolean isChecked;
    private boolean checked;


    /**
     * Distinct request codes let onActivityResult tell apart results from the settings and course
     * screens.
     */
    private static final int TIME_REQUEST_CODE = 1001;
    private static final int TIME_REQUEST_CODE_2 = 1002;
    private static final int TREAMENT_REQUEST_CODE = 1003;
    private static final int TIME_REQUEST_CODE_3 = 1004;
    private static final int SETTING_REQUEST_CODE = 1005;


    private LactationImagesFragment lactationImagesFragment;
    /**
     * -1 marks "no plan loaded yet"; dataIsOk rejects a start while useDay is still -1.
     */
    private int recoveryDay = -1;
    private String nowTime;
    private boolean isTreatmented = false;
    /**
     * Both default to "zdy1" and are replaced by the server's plan values when a plan response
     * arrives.
     */
    private String recoveryType = "zdy1";
    private String recoveryName = "zdy1";
    private String setting;
    private int intervalDay;
    private String recovery;
    /**
     * Sent as-is to requestSaveRecoveryPlan, so until a plan response overwrites them the save
     * uses "1".
     */
    String reserved = "1";
    String recoveredDay = "1";
    private String modelName;
    /**
     * Daily session count, sent with the plan save and passed to the adjust screen; 1 until the
     * server supplies a value.
     */
    private int dayTimes = 1;
    private int useDay = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_muscle_custom;
    }

    @Override
    protected void init() {
        // The child fragment is created here, before any plan response, so it always receives the
        // default recoveryType.
        initFragment();
        nowTime = getNowTime();
    }

    /**
     * 获取康复方案
     */
    private void getData() {
        ConnectionManager.getInstance().getPlan(getContext(), recoveryType, true,
                ((BaseActivity) getContext()).networkProcess, new LoadWindow(getActivity()));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the settings, course, record and start views are handled; the three play-time rows fall
     * through to the default branch.
     */
    @OnClick({R.id.ll_btn_start, R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3, R.id.rl_expert_setting, R.id.rl_recovery_treatment, R.id.rl_check_record})
    void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.rl_expert_setting://高级设置
                intent = new Intent(getContext(), MuscleExpertSettingActivity.class);
                // The settings screen receives the current setting string and returns its new
                // value under the same "setting" key.
                intent.putExtra("flag", 1);
                intent.putExtra("setting", setting);
                startActivityForResult(intent, SETTING_REQUEST_CODE);
                break;
            case R.id.rl_recovery_treatment://康复疗程
                intent = new Intent(getContext(), RecoveryTreatmentActivity.class);
                intent.putExtra("intent_treatmentplay", recoveryType);
                startActivityForResult(intent, TREAMENT_REQUEST_CODE);
                break;
            case R.id.rl_check_record://查看记录
                // The record screen is always opened for type "zdy1", whatever recoveryType
                // currently holds.
                intent = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                intent.putExtra("title", "自定义1记录");
                intent.putExtra("type", "zdy1");
                startActivity(intent);
                break;
            case R.id.ll_btn_start://开始
                //控制启动
                if (MyDateHelp.controlStart(getContext(), recoveryType, modelName)) return;
                // This device command is written before the course checks below, so it is sent
                // even if the start is then refused.
                ValladorApplication.getBleService().writeValue(Command.BDJKF.SELFSETTING1);
                // tv_treatment only gets text from setChoiceData, so non-empty text means a course
                // has been shown for this program.
                if (!StringUtils.isEmpty(tv_treatment.getText())) {
                    isTreatmented = true;
                } else {
                    isTreatmented = false;
                }
                if (isTreatmented) {
                    // dataIsOk returns true when useDay, modelName, recoveryType or recoveryName
                    // is missing, after showing a toast.
                    if (dataIsOk()) return;
                    intent = new Intent(getContext(), PostpartumAdjustActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("useDay", useDay);
                    bundle.putInt("recoveryDay", recoveryDay);
                    bundle.putString("modeName", modelName);
                    bundle.putString("recoveryType", recoveryType);
                    bundle.putBoolean("isChecked", isTreatmented);
                    bundle.putString("setting", setting);
                    bundle.putInt("dayTimes", dayTimes);
                    // The receiving activity gets this fragment's class name as a plain string
                    // under the "Command" key.
                    bundle.putString("Command", "MuscleCustomFragment");
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                }
                break;
            default:
                break;

        }
    }


    //处理业务逻辑
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the fragment keeps its previous course and setting.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TIME_REQUEST_CODE_2:
                    break;
                case TREAMENT_REQUEST_CODE://康复疗程
                    // The course screen returns its choice in a Bundle named "TreatmentPlay" with
                    // interval, day count and plan name.
                    Bundle bundle = data.getBundleExtra("TreatmentPlay");
                    intervalDay = bundle.getInt("getIntervalDay");
                    useDay = bundle.getInt("getPlanDays");
                    modelName = bundle.getString("getPlanName");
                    // A new course clears any advanced setting, so the saved plan carries an empty
                    // setting.
                    setting = "";
                    // Saves the chosen course; a response whose command is the saveRecoveryPlan
                    // path is handled by onNetworkAction, which refreshes fields and the progress
                    // text.
                    ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(), intervalDay + "",
                            reserved,
                            dayTimes + "", useDay + "", modelName, setting, recoveryType, recoveryName,
                            true, ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
                    break;
                case SETTING_REQUEST_CODE:
                    setting = data.getStringExtra("setting");
                    // An empty setting only triggers a toast; the field has already been
                    // overwritten with that empty value.
                    if (StringUtils.isEmpty(setting)) {
                        ToastTool.showNormalLong(getContext(), "请选择高级设置");
                        return;
                    }
                    break;
            }
        }
    }


    //显示所选疗程及进度
    private void setChoiceData() {
        try {
            if ("".equals(modelName) || modelName == null || StringUtils.isEmpty(modelName))
                return;
            if (recoveryDay == 0) {
                tv_treatment.setText(modelName + " (" + recoveryDay + "/" + (useDay / intervalDay) + "次)");
            } else if ((recoveryDay) * intervalDay <= useDay) {
                tv_treatment.setText(modelName + " (" + recoveryDay + "/" + (useDay / intervalDay) + "次)");
            } else if ((recoveryDay) * intervalDay > useDay) {
                tv_treatment.setText(modelName + " (" + (recoveryDay % (useDay / intervalDay)) + "/" + (useDay / intervalDay) + "次)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查数据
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
     * 写命令
     */
    private void writeCommand(final byte[] command, int delayMillis) {
        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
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
     * 发送命令
     */
    private void sendCommand() {
        writeCommand(Command.BDJKF.BDJKFCommand, 300);
        boolean sent = ValladorApplication.getBleService().writeValue(Command.BDJKF.SelfCommand);
        if (!sent) {
            ValladorApplication.getBleService().writeValue(Command.BDJKF.SelfCommand);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    private void initFragment() {
        // Adds the image fragment into R.id.fl_imgs with the program type as its "type" argument;
        // commit only schedules the transaction.
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", recoveryType);
        lactationImagesFragment.setArguments(bundle);
        transaction.add(R.id.fl_imgs, lactationImagesFragment);
        transaction.commit();
    }

    /**
     * Routes each response by its command path: plan load, plan save, or home records.
     */
    public void onNetworkAction(Response<?> request) {
        if (request.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean xb = (AllPlanBean) request.getContent();
            // With no plan in the response, all previous field values are kept and only the model
            // list below is examined.
            if (xb.getPlan() != null) {
                AllPlanBean.PlanBean planBean = xb.getPlan();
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
                // Stores the plan's start as "YMD HS" under the key recoveryType + modelName;
                // commit writes synchronously.
                SharedPreferencesHelper.getSharedPreferences().edit()
                        .putString(recoveryType + modelName, planBean.getStartTimeYMD() + " " + planBean.getStartTimeHS())
                        .commit();
            }
            // Finds the model whose name matches the current plan and takes its intervalDay, which
            // overrides the plan's own value.
            if (xb.getModels() != null && xb.getModels().size() > 0) {
                List<AllPlanBean.ModelsBean> modelsBeans = xb.getModels();
                for (int i = 0; i < modelsBeans.size(); i++) {
                    AllPlanBean.ModelsBean modelsBean = modelsBeans.get(i);
                    if (!StringUtils.isEmpty(modelName)) {
                        if (modelName.equals(modelsBean.getName())) {
                            intervalDay = modelsBean.getIntervalDay();
                            // The zero check keeps setChoiceData from dividing by a zero interval.
                            if (intervalDay != 0) {
                                setChoiceData();
                            }
                        }
                    }

                }
            }
        } else if (request.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            // The save response carries a bare PlanBean rather than an AllPlanBean, and its fields
            // replace the current state.
            AllPlanBean.PlanBean planBean = (AllPlanBean.PlanBean) request.getContent();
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
            SharedPreferencesHelper.getSharedPreferences().edit()
                    .putString(recoveryType + modelName, planBean.getStartTimeYMD() + " " + planBean.getStartTimeHS())
                    .commit();
            // Unlike the load branch, progress is rendered straight away without a model lookup or
            // zero-interval check.
            setChoiceData();
        } else if (request.getCommand() == "/npy_recovery/2.6.0/getRecordsHome") {
            ChestRehabilitationDTO baseLineBean = (ChestRehabilitationDTO) request.getContent();
            getRequest(baseLineBean);
        }
    }

    /**
     * Does nothing unless the DTO and its comma-separated days string are present.
     */
    private void getRequest(ChestRehabilitationDTO xb) {
        if (xb != null && xb.getDays() != null && !StringUtils.isEmpty(xb.getDays())) {
            List<String> times = new ArrayList<>();
            String[] days = xb.getDays().split(",");
            for (int i = 0; i < days.length; i++) {
                String[] d = days[i].split("-");
                // Keeps only entries whose year part is above 2000; a non-numeric year part makes
                // Integer.valueOf throw NumberFormatException, which is not caught here.
                if (d[0] != null && d[0] != "" && Integer.valueOf(d[0]) > 2000) {
                    if (d[1].substring(0, 1).equals(0)) {
                        times.add(d[0] + "-" + d[1].substring(1, 2) + d[2]);
                    } else {
                        times.add(days[i]);
                    }
                }
            }

            chcr = xb.getChcr();
            rxzs = xb.getRxzs();
            rfby = xb.getRfby();
            // Totals per group: for example chcr 2, rxzs 1 and rfby 0 give times_xbkf 3.
            times_xbkf = chcr + rxzs + rfby;
            zgfj = xb.getZgfj();
            chpn = xb.getChpn();
            chhf = xb.getChhf();
            times_fbkf = zgfj + chpn + chhf;
            p1 = xb.getP1();
            p2 = xb.getP2();
            p3 = xb.getP3();
            p4 = xb.getP4();
            p5 = xb.getP5();
            p6 = xb.getP6();
            p7 = xb.getP7();
            p8 = xb.getP8();
            p9 = xb.getP9();

            p10 = xb.getP10();
            zdy1 = xb.getZdy1();
            zdy2 = xb.getZdy2();
            zdy3 = xb.getZdy3();
            // Sums all thirteen p1–p10 and zdy1–zdy3 counts into times_pdjkf.
            times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;
            pdjpg = xb.getPdjpg();
        }
    }

    //获取当前日期
    private String getNowTime(){
        SimpleDateFormat teacher = new SimpleDateFormat("yyyy-MM-dd");
        return teacher.format(new Date());
    }
}
