/*
 * Shows the user's current rehabilitation course for the "p1" recovery type, embeds an image
 * fragment, and lets the user pick a course, start a session or open the record list. Picking a
 * course returns through onActivityResult, which sends a save-plan request. Network replies reach
 * onNetworkAction, which copies the plan fields into this fragment's state and redraws the course
 * label through setChoiceData. The start button uses that label and state to decide whether to
 * open the adjustment screen. modelName, useDay, intervalDay and recoveryDay are shared by every
 * path, so a plan reply or a selection must fill them before the label or the start action can use
 * them.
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

public class MuscleP1Fragment extends BaseFragment {
    private String nowTime;
    private boolean checked;
    private boolean isChecked;
    private int intervalDay;
    /**
     * Both start at 1 so the start bundle and the save request carry a value before any plan
     * arrives; dataIsOk treats a useDay of -1 as no course chosen.
     */
    private int dayTimes = 1,useDay = 1;
    private String setting = "无高级设置";
    /**
     * recoveryType and recoveryName default to "p1"; plan replies may replace both, and
     * recoveryType also prefixes the key under which the plan start time is stored.
     */
    private String recoveryType = "p1",modelName,recoveryName = "p1";
    private String recovery;
    /**
     * reserved is sent unchanged in the save request and is overwritten by every plan reply.
     */
    String recoveredDay = "1",reserved = "1";
    /**
     * Per-exercise counts copied by getRequest; each group is also summed into times_xbkf,
     * times_fbkf or times_pdjkf.
     */
    private int chcr,rxzs,rfby,times_xbkf,zgfj,chpn,chhf,times_fbkf,p1,p2,p3,p4,p5
            ,p6,p7,p8,p9,p10,zdy1,zdy2,zdy3,times_pdjkf,pdjpg,kfqxl;
    private static final int TREAMENT_REQUEST_CODE = 1003; // 引导页请求码
    /**
     * Completed session count from the server, used as the numerator of the course label.
     */
    private int recoveryDay = 1,swfkxl;
    private boolean isTreatmented = false;
    private LactationImagesFragment lactationImagesFragment;
    @BindView(R.id.tv_treatment)
    TextView tv_treatment;
    @BindView(R.id.cb_ck)
    CheckBox cb_ck;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_muscle_p1;
    }

    /**
     * The child fragment is added before anything else; nowTime holds today's date as text.
     */
    @Override
    protected void init() {
        initFragment();
        nowTime=getNowTime();
    }

    /**
     * Requests the plan for the current recoveryType, passing the host activity's networkProcess
     * and a LoadWindow; the host must be a BaseActivity or the cast throws.
     */
    private void getData() {
        ConnectionManager.getInstance().getPlan(getContext(),recoveryType,true,
                ((BaseActivity)getContext()).networkProcess,new LoadWindow(getActivity()));
    }

    /**
     * The "type" argument must be set before commit, because the child reads it from its
     * arguments.
     */
    private void initFragment() {
        FragmentTransaction tran = getChildFragmentManager().beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", recoveryType);//将type传递至lactationImagesFragment
        lactationImagesFragment.setArguments(bundle);
        tran.add(R.id.fl_imgs, lactationImagesFragment);
        tran.commit();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    /**
     * Splits the comma-separated days into year-month-day entries and keeps only those whose year
     * part parses above 2000. A first part that is not numeric makes Integer.valueOf throw. The
     * list stays local; the lasting effect is the copied counts.
     */
    private void getRequest(ChestRehabilitationDTO bean0){
        if (bean0 != null) {
            if (bean0.getDays() != null && !StringUtils.isEmpty(bean0.getDays())) {
                ArrayList<String> strings = new ArrayList<>();
                Log.d("hhhh", "onSuccess: "+bean0.getDays());
                String[] strings1 = bean0.getDays().split(",");
                for (int j = 0; j < strings1.length; j++) {
                    String[] strings2 = strings1[j].split("-");
                    Log.d("hhhh", "getRequest: "+strings1[j]);
                    if (strings2[0]!=null&&strings2[0]!=""
                            && Integer.valueOf(strings2[0]) > 2000) {
                        if (strings2[1].substring(0,1).equals(0)){
                            strings.add(strings2[0]+"-"+
                                    strings2[1].substring(1,2) +strings2[2]);
                        }else {
                            strings.add(strings1[j]);
                        }
                    }
                    Log.d("hhhh", "strings: "+strings1[j]);
                }
                //胸部康复设置
                chcr = bean0.getChcr();
                rxzs = bean0.getRxzs();
                rfby = bean0.getRfby();
                // For example, chcr 2, rxzs 1 and rfby 0 give times_xbkf 3.
                times_xbkf = chcr + rxzs + rfby;
                //腹肌康复设置
                zgfj = bean0.getZgfj();
                chpn = bean0.getChpn();
                chhf = bean0.getChhf();
                times_fbkf = zgfj + chpn + chhf;
                //盆底肌康复设置
                p1 = bean0.getP1();
                p2 = bean0.getP2();
                p3 = bean0.getP3();
                p4 = bean0.getP4();
                p5 = bean0.getP5();
                p6 = bean0.getP6();
                p7 = bean0.getP7();
                p8 = bean0.getP8();
                p9 = bean0.getP9();
                p10= bean0.getP10();
                zdy1=bean0.getZdy1();
                zdy2=bean0.getZdy2();
                zdy3=bean0.getZdy3();
                // Sum of all thirteen pelvic-floor counts, the ten numbered ones plus the three
                // custom ones.
                times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1+zdy2+zdy3;
                pdjpg = bean0.getPdjpg();

            }}
    }

    @OnClick({R.id.rl_recovery_treatment, R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3,
            R.id.rl_check_record, R.id.ll_btn_start})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_recovery_treatment://选择疗程
                // Started for a result so the chosen course comes back to onActivityResult under
                // TREAMENT_REQUEST_CODE.
                Intent intent = new Intent(getContext(), RecoveryTreatmentActivity.class);
                intent.putExtra("intent_treatmentplay",recoveryType);
                intent.putExtra("modelName",modelName);
                startActivityForResult(intent, TREAMENT_REQUEST_CODE);
                break;
            case R.id.ll_btn_start:
                // When controlStart returns true the click ends here, before the course label is
                // checked.
                if(MyDateHelp.controlStart(getContext(),recoveryType,modelName))
                    return;
                // A non-empty label means a course is chosen, since setChoiceData writes text only
                // when modelName is set.
                if (!StringUtils.isEmpty(tv_treatment.getText())) {
                    isTreatmented = true;
                } else {
                    isTreatmented = false;
                }
                if(isTreatmented){
                    // dataIsOk has already shown a toast when it returns true.
                    if(dataIsOk()) return;
                    Intent intent7 = new Intent(getContext(), PostpartumAdjustActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("useDay", useDay);
                    bundle.putInt("recoveryDay",recoveryDay);
                    bundle.putString("modeName", modelName);
                    bundle.putString("recoveryType", recoveryType);
                    bundle.putBoolean("isChecked", isTreatmented);
                    bundle.putString("setting", setting);
                    bundle.putInt("dayTimes", dayTimes);
                    // Tells PostpartumAdjustActivity which screen opened it.
                    bundle.putString("Command","MuscleP1Fragment");
                    intent7.putExtra("bundle", bundle);
                    startActivity(intent7);
                }else {
                    Util.showToast(getContext(),"请选择康复疗程");
                }
                break;
            case R.id.rl_check_record://查看记录
                Intent intent8 = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                intent8.putExtra("title","P1记录");
                intent8.putExtra("type","p1");
                startActivity(intent8);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TREAMENT_REQUEST_CODE:
                    Bundle bundle = data.getBundleExtra("TreatmentPlay");
                    intervalDay = Integer.valueOf(bundle.getInt("getIntervalDay"));
                    useDay = bundle.getInt("getPlanDays");
                    modelName = bundle.getString("getPlanName");
                    setting = "无高级设置";
                    if(dataIsOk()) return;
                    ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(),
                            "" + intervalDay, reserved, "" + dayTimes, "" + useDay
                            , modelName, setting, recoveryType, recoveryName,
                            true, ((BaseActivity)getActivity()).networkProcess, new LoadWindow(getContext()));
                    break;
            }
        }
    }
    //显示所选疗程及进度
    private void setChoiceData() {
        try {
            if ("".equals(modelName) || modelName == null||
                    StringUtils.isEmpty(modelName)) {
            } else {
                if (recoveryDay == 0) {
                    tv_treatment.setText(modelName + " (" + recoveryDay + "/" + useDay / intervalDay + "次)");
                } else {
                    if (recoveryDay * intervalDay <= useDay) {
                        tv_treatment.setText(modelName + " (" + recoveryDay +
                                "/" + useDay / intervalDay + "次)");
                    } else if (recoveryDay * intervalDay > useDay) {
                        tv_treatment.setText(modelName + " (" + recoveryDay % (useDay / intervalDay) +
                                "/" + useDay / intervalDay + "次)");

                    }

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true when something is missing, after showing a toast; callers stop on true. useDay
     * is checked first, then modelName, recoveryType and recoveryName, and the first failure wins.
     */
    private boolean dataIsOk(){
        if (-1==useDay) {
            ToastTool.showNormalLong(getContext(), "请选择疗程");
            return true;
        }
        if(StringUtils.isEmpty(modelName)){
            ToastTool.showNormalLong(getContext(), "请选择疗程");
            return true;
        }
        if(StringUtils.isEmpty(recoveryType)){
            ToastTool.showNormalLong(getContext(), "请选择疗程");
            return true;
        }
        if(StringUtils.isEmpty(recoveryName)){
            ToastTool.showNormalLong(getContext(), "请选择疗程");
            return true;
        }
        return false;
    }
    /**
     * Today's date as year-month-day, in the device's default time zone.
     */
    private String getNowTime() {
        long time = System.currentTimeMillis();
        final Date date = new Date(time);
        //设置要获取到什么样的时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Branches on the reply's command path. getPlan copies the plan into the fields and then scans
     * the models for the one matching modelName. saveRecoveryPlan copies the saved plan and always
     * redraws the label. getRecordsHome hands its content to getRequest.
     */
    public void onNetworkAction(Response<?> response){
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            //成功的回调
            AllPlanBean allPlanBean = (AllPlanBean) response.getContent();
            if(allPlanBean.getPlan()!=null){
                AllPlanBean.PlanBean plan = allPlanBean.getPlan();
                intervalDay = Integer.valueOf(plan.getIntervalDay());
                recoveredDay = "" + plan.getRecoveredDay();
                modelName = plan.getModelName();
                recoveryDay = plan.getRecoveredDay();
                useDay = plan.getUseDay();
                recoveryType = plan.getRecoveryType();
                dayTimes=plan.getDayTimes();
                reserved=plan.getReserved();
                if(plan.getSetting()!=null)
                    setting=plan.getSetting();
                if(plan.getRecoveryName()!=null)
                    recoveryName=plan.getRecoveryName();
                // Stores the plan start date and time under recoveryType + modelName, for example
                // "p1" plus the course name; commit writes synchronously.
                SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType+modelName,
                        plan.getStartTimeYMD()+" "+plan.getStartTimeHS()).commit();
            }

            if (allPlanBean.getModels() != null && allPlanBean.getModels().size() > 0) {
                for (int i = 0; i < allPlanBean.getModels().size(); i++) {
                    AllPlanBean.ModelsBean modelsBean = allPlanBean.getModels().get(i);
                    //判断集合中有没有在引导页选择的疗程
                    if (!StringUtils.isEmpty(modelName) && modelName.equals(modelsBean.getName())) {
                        intervalDay = modelsBean.getIntervalDay();
                        // In the getPlan branch the label is redrawn only here, for a matching
                        // model with a non-zero interval, which keeps setChoiceData from dividing
                        // by zero.
                        if (intervalDay != 0) {
                            setChoiceData();
                        }
                    }

                }
            }
        }else if (response.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            AllPlanBean.PlanBean planBean = (AllPlanBean.PlanBean) response.getContent();
            intervalDay = Integer.valueOf(planBean.getIntervalDay());
            recoveredDay = "" + planBean.getRecoveredDay();
            modelName = planBean.getModelName();
            recoveryDay = planBean.getRecoveredDay();
            useDay = planBean.getUseDay();
            recoveryType = planBean.getRecoveryType();
            dayTimes=planBean.getDayTimes();
            reserved=planBean.getReserved();
            if(planBean.getSetting()!=null)
                setting=planBean.getSetting();
            if(planBean.getRecoveryName()!=null)
                recoveryName=planBean.getRecoveryName();
            SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType+modelName,
                    planBean.getStartTimeYMD()+" "+planBean.getStartTimeHS()).commit();
            setChoiceData();
        }else if (response.getCommand() == "/npy_recovery/2.6.0/getRecordsHome") {
            getRequest((ChestRehabilitationDTO) response.getContent());
        }
    }
}
