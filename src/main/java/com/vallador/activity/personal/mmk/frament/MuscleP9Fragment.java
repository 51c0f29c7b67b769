/*
 * Drives the P9 pelvic-floor rehabilitation screen: it hosts an image child fragment, lets the
 * user pick a treatment course in RecoveryTreatmentActivity, saves that pick through
 * ConnectionManager and opens the session-adjust screen. Course state (interval, total days,
 * completed count, name, type, setting) lives in fields that onActivityResult and onNetworkAction
 * overwrite, and setChoiceData turns them into the course label in tv_treatment. The start button
 * goes on only when that label is non-empty and dataIsOk finds nothing missing, so a course must
 * first be picked and saved or come back in a plan reply. Server replies reach onNetworkAction,
 * which branches on the command path of each request.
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

import androidx.fragment.app.FragmentManager;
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

/**
 * 盆底肌康复 P9
 */
public class MuscleP9Fragment extends BaseFragment {

    private int intervalDay;//疗程间隔天数
    /**
     * -1 means no course yet; dataIsOk rejects that value, and setChoiceData divides it by
     * intervalDay to get the session total.
     */
    private int useDay = -1;//疗程天数
    /**
     * Completed-session count from the server, shown as the numerator of the course label; stays
     * -1 until a plan reply sets it.
     */
    private int recoveryDay = -1;//疗程已进行了次序
    private String modelName;//疗程名字
    /**
     * Sessions per day, sent with the save request and passed on to the adjust screen.
     */
    private int dayTimes = 1;
    private boolean isChecked;
    private LactationImagesFragment lactationImagesFragment;

    /**
     * Sent as-is in the save request and replaced by the server's value in each plan reply.
     */
    String reserved = "1";
    String recoveredDay = "1";
    /**
     * Used as the child fragment's type argument, the picker extra and the first half of the
     * SharedPreferences key; plan replies may replace it.
     */
    private String recoveryType = "p9";
    private String recoveryName = "p9";
    /**
     * Reset to this text whenever a new course is picked; plan replies replace it only when they
     * carry a non-null setting.
     */
    private String setting = "无高级设置";
    private String nowTime;

    private static final int TREAMENT_REQUEST_CODE = 1003;
    /**
     * Per-item counts filled by getRequest; times_xbkf holds the sum of the three fields before
     * it.
     */
    private int chcr;
    private int rxzs;
    private int rfby;
    private int times_xbkf;

    /**
     * times_fbkf sums the three counts from here, and times_pdjkf sums p1 to p10 plus zdy1 to
     * zdy3, all set in getRequest.
     */
    private int zgfj;
    private int chpn;
    private int chhf;
    private int times_fbkf;
    private int pdjpg;
    private int p1 = 0;
    private int p2 = 0;
    private int p3 = 0;
    private int p4 = 0;
    private int p5 = 0;
    private int p6 = 0;
    private int  p7 = 0;
    private int  p8 = 0;
    private int p9 = 0;
    private int p10 = 0;
    private int zdy1;
    private int zdy2;
    private int zdy3;

    private int times_pdjkf;

    public MuscleP9Fragment() {
    }

    @BindView(R.id.cb_ck)
    CheckBox cb_ck;

    @BindView(R.id.tv_treatment)
    TextView tv_treatment;//康复疗程
    /**
     * Set on each start click from whether tv_treatment shows text, then passed on as isChecked.
     */
    private boolean isTreatmented;
    private int kfqxl;
    private int swfkxl;
    private boolean checked;
    private String recovery;

    @Override
    protected int setLayoutId() {
        // Reuses the fragment_muscle_p1 layout, which must hold every id the view binding looks up
        // or binding throws.
        return R.layout.fragment_muscle_p1;
    }

    /**
     * Runs the delayed Bluetooth writes that writeCommand posts; received messages change no
     * state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    protected void init() {
        // The child fragment is added before any server reply, so it receives the initial
        // recoveryType.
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
     * Queues command to be written after time milliseconds; the link is checked only when queuing,
     * so a link that drops during the delay still gets the write attempt. With no link nothing is
     * queued and only a log line is written.
     */
    private void writeCommand(final byte[] command, int time) {
        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("");
                    ValladorApplication.getBleService().writeValue(command);
                }
            }, time);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    private void sendCommand() {
        // BDJKFCommand is queued for 300 ms later while P6Command is written at once, so P6Command
        // reaches the service first; if that first write returns false it is written once more
        // without checking the result.
        writeCommand(Command.BDJKF.BDJKFCommand, 300);
        if (!ValladorApplication.getBleService().writeValue(Command.BDJKF.P6Command)) {
            ValladorApplication.getBleService().writeValue(Command.BDJKF.P6Command);

        }
    }

    private void initFragment() {
        //获取fragment的管理者
        FragmentManager fragmentManager = getChildFragmentManager();
        //开启事务
        FragmentTransaction fragmentTransition = fragmentManager.beginTransaction();
        //添加页面
        lactationImagesFragment = new LactationImagesFragment();
        // The child picks its image set from the type argument, so the argument has to be set
        // before the transaction commits.
        Bundle bundle = new Bundle();
        bundle.putString("type", recoveryType);
        lactationImagesFragment.setArguments(bundle);
        fragmentTransition.add(R.id.fl_imgs, lactationImagesFragment);
        //一定要提交
        fragmentTransition.commit();
    }

    /**
     * Copies the per-item counts of the home-records reply into fields and derives three totals;
     * nothing is copied when the DTO is null or its days string is empty. Example: p1 = 2, p5 = 3
     * and every other p and zdy count 0 give times_pdjkf = 5.
     */
    private void getRequest(ChestRehabilitationDTO chestRehabilitationDTO) {
        if (chestRehabilitationDTO != null) {
            if (chestRehabilitationDTO.getDays() != null && !StringUtils.isEmpty(chestRehabilitationDTO.getDays())) {
                List<String> strings = new ArrayList<>();
                Log.d("hhhh", "onSuccess: "+chestRehabilitationDTO.getDays());
                // days holds comma-separated entries; each is split on '-' and its first part is
                // parsed as an integer.
                String[] split0 = chestRehabilitationDTO.getDays().split(",");
                for (int i = 0; i < split0.length; i++) {
                    String[] split = split0[i].split("-");
                    Log.d("hhhh", "getRequest: "+split0[i]);
                    // Entries whose first part parses to 2000 or less are dropped, and a first
                    // part that is not a number makes Integer.valueOf throw NumberFormatException.
                    if (split[0]!=null&&split[0]!=""&&Integer.valueOf(split[0])>2000){
                        if (split[1].substring(0,1).equals(0)){
                            String substring = split[1].substring(1, 2);
                            strings.add(split[0]+"-"+substring+split[2]);
                        }else {
                            strings.add(split0[i]);
                        }
                    }
                    Log.d("hhhh", "strings: "+split0[i]);
                }
                chcr = chestRehabilitationDTO.getChcr();
                rxzs = chestRehabilitationDTO.getRxzs();
                rfby = chestRehabilitationDTO.getRfby();
                this.times_xbkf=this.chcr+this.rxzs+this.rfby;
                this.zgfj = chestRehabilitationDTO.getZgfj();
                this.chpn = chestRehabilitationDTO.getChpn();
                this.chhf = chestRehabilitationDTO.getChhf();
                this.times_fbkf=this.zgfj+this.chpn+this.chhf;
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
                times_pdjkf=p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;
                pdjpg = chestRehabilitationDTO.getPdjpg();
            }
        }
    }




    /**
     * Dispatches on the clicked view id; only three of the bound ids have a case here.
     */
    @OnClick({R.id.rl_recovery_treatment, R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3, R.id.rl_check_record, R.id.ll_btn_start})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recovery_treatment:
                // The picker hands its choice back through onActivityResult under
                // TREAMENT_REQUEST_CODE.
                Intent TreatmentPlay = new Intent(getContext(), RecoveryTreatmentActivity.class);
                TreatmentPlay.putExtra("intent_treatmentplay", recoveryType);
                TreatmentPlay.putExtra("modelName", modelName);
                startActivityForResult(TreatmentPlay, TREAMENT_REQUEST_CODE);
                break;
            case R.id.rl_check_record:
                Intent p1Recoerd = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                p1Recoerd.putExtra("title", "P9记录");
                p1Recoerd.putExtra("type", "p9");
                startActivity(p1Recoerd);
                break;
            case R.id.ll_btn_start:
                // A true result from MyDateHelp.controlStart ends the click with nothing started.
                if (MyDateHelp.controlStart(getContext(), recoveryType, modelName)) {
                    return;
                }
                // Only setChoiceData fills this label, so empty text means no course has been
                // saved or loaded yet.
                if (!StringUtils.isEmpty(tv_treatment.getText())) {
                    isTreatmented = true;
                } else {
                    isTreatmented = false;
                }
                if (isTreatmented) {
                    // dataIsOk returns true when a value is missing, after showing a toast, so
                    // true means stop.
                    if (dataIsOk()) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), PostpartumAdjustActivity.class);
                    // The adjust screen receives the whole course state in one bundle under the
                    // key "bundle".
                    Bundle bundle = new Bundle();
                    bundle.putInt("useDay", useDay);
                    bundle.putInt("recoveryDay", recoveryDay);
                    bundle.putString("modeName", modelName);
                    bundle.putString("recoveryType", recoveryType);
                    bundle.putBoolean("isChecked", isTreatmented);
                    bundle.putString("setting", setting);
                    bundle.putInt("dayTimes", dayTimes);
                    bundle.putString("Command", "MuscleP6Fragment");
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current course untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TREAMENT_REQUEST_CODE:
                    // The picker's bundle gives interval, total days and name; recoveryDay is not
                    // changed here and keeps its last value until the save reply arrives.
                    Bundle bundle = data.getBundleExtra("TreatmentPlay");
                    intervalDay = bundle.getInt("getIntervalDay");
                    useDay = bundle.getInt("getPlanDays");
                    modelName = bundle.getString("getPlanName");
                    setting = "无高级设置";
                    if (dataIsOk()) {
                        return;
                    }
                    // Sends the new course to the server with its numbers as strings, e.g.
                    // intervalDay 7 goes as "7"; the reply comes back through the saveRecoveryPlan
                    // branch of onNetworkAction, which refreshes the fields and the label.
                    ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(), intervalDay + "", reserved, dayTimes + "", useDay + "",
                            modelName, setting, recoveryType,recoveryName, true, ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
                    break;
            }
        }

    }


    /**
     * Builds the label "name (done/total次)" with total = useDay / intervalDay in integer division.
     * Example: useDay 28, intervalDay 7, recoveryDay 6 gives 6 * 7 = 42 > 28, so the count wraps
     * to 6 % 4 = 2 and shows "name (2/4次)"; recoveryDay 3 gives 21 <= 28 and shows 3/4. An empty
     * or null modelName leaves the label as it is.
     */
    private void setChoiceData() {

        // Catches the ArithmeticException from a division by zero, when intervalDay is 0 or, in
        // the wrap branch, useDay is below intervalDay; the label then keeps its earlier text.
        try {
            if ("".equals(modelName) || modelName == null || StringUtils.isEmpty(modelName)) {

            } else {
                if (recoveryDay == 0) {
                    tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");//推算出当前是第几天
                } else if (recoveryDay * intervalDay <= useDay) {
                    tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");//推算出当前是第几天
                } else if (recoveryDay * intervalDay > useDay) {
                    tv_treatment.setText(modelName + " (" + recoveryDay % (useDay / intervalDay) + "/" + useDay / intervalDay + "次)");//推算出当前是第几天
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true, after a toast, on the first missing value: useDay still -1, or an empty
     * modelName, recoveryType or recoveryName; false means all are present.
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
     * Today's date in the device's default time zone as yyyy-MM-dd.
     */
    private String getNowTime() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();   //这里得到的是当前的时间
        return dateFormat.format(date);//将时间格式化为字符串
    }


    /**
     * Receives server replies and branches on the command path: plan fetch, plan save or home
     * records.
     */
    public void onNetworkAction(Response<?> response) {
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean bean = (AllPlanBean) response.getContent();
            if (bean.getPlan() != null) {
                AllPlanBean.PlanBean planBean = bean.getPlan();
                intervalDay = planBean.getIntervalDay();//疗程间隔的天数
                // recoveredDay keeps the string form of the same count that recoveryDay holds.
                recoveredDay = planBean.getRecoveredDay() + "";//完成次数
                modelName = planBean.getModelName();//疗程名字
                recoveryDay = planBean.getRecoveredDay();//完成多少天
                useDay = planBean.getUseDay();
                recoveryType = planBean.getRecoveryType();//疗程类型
                dayTimes = planBean.getDayTimes();
                reserved = planBean.getReserved();
                if (planBean.getSetting() != null) {
                    setting = planBean.getSetting();
                }
                if (planBean.getRecoveryName() != null) {
                    recoveryName = planBean.getRecoveryName();
                }
                // Stores the plan start as "YMD HS" under the key recoveryType + modelName, e.g.
                // type p9 and name A give the key "p9A"; commit writes synchronously.
                SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, planBean.getStartTimeYMD() + " " + planBean.getStartTimeHS()).commit();
            }
            //这里是兼容一下模式
            if (bean.getModels() != null && bean.getModels().size() > 0) {
                // Each model whose name matches the current course overrides intervalDay, and the
                // label is rebuilt only when that interval is non-zero; a plan without a matching
                // model leaves the label unchanged.
                for (int i = 0; i < bean.getModels().size(); i++) {
                    AllPlanBean.ModelsBean modelsBean = bean.getModels().get(i);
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
            // Same field updates as the plan-fetch branch, but the label is rebuilt straight away
            // even when intervalDay is 0, which the try block in setChoiceData absorbs.
            AllPlanBean.PlanBean planBean = (AllPlanBean.PlanBean) response.getContent();
            intervalDay = planBean.getIntervalDay();//疗程间隔的天数
            recoveredDay = planBean.getRecoveredDay() + "";//完成次数
            modelName = planBean.getModelName();//疗程名字
            recoveryDay = planBean.getRecoveredDay();//完成多少天
            useDay = planBean.getUseDay();
            recoveryType = planBean.getRecoveryType();//疗程类型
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
        }else if (response.getCommand()== "/npy_recovery/2.6.0/getRecordsHome"){

            // The cast expects this reply's content to be a ChestRehabilitationDTO.
            getRequest((ChestRehabilitationDTO) response.getContent());
        }
    }

}
