/*
 * Screen for the "p8" recovery type: it embeds a LactationImagesFragment, lets the user pick a
 * treatment plan, open the P8 record list or start a session, and can queue Bluetooth commands.
 * Plan state (modelName, useDay, intervalDay, recoveryDay, dayTimes, setting, recoveryName) is
 * filled from network replies in onNetworkAction and from the picker result in onActivityResult,
 * which also posts a save request. setChoiceData turns that state into the progress label, and the
 * start button forwards the same state to PostpartumAdjustActivity. Records replies are summed
 * into per-category counts by getRequest.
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

public class MuscleP8Fragment extends BaseFragment {

    /**
     * Ties the picker launched from onClick to the branch that handles its result in
     * onActivityResult.
     */
    private static final int TREAMENT_REQUEST_CODE = 1003;
    /**
     * Per-item counts copied from ChestRehabilitationDTO in getRequest; the times_ fields hold
     * their group sums.
     */
    private int zgfj;
    private int chpn;
    private int times_fbkf;
    private int chhf;
    private int rfby;
    private int chcr;
    private int rxzs;
    private int times_xbkf;
    private int kfqxl;
    private int pdjpg;
    private int times_pdjkf;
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

    /**
     * Its text doubles as the selection flag: the start button treats a non-empty label as "a plan
     * is chosen".
     */
    @BindView(R.id.tv_treatment)
    TextView tv_treatment;
    @BindView(R.id.cb_ck)
    CheckBox cb_ck;

    private String nowTime;

    private LactationImagesFragment lactationImagesFragment;

    @Override
    protected int setLayoutId() {
        // The layout must hold every id bound in MuscleP8Fragment_ViewBinding plus fl_imgs, which
        // initFragment uses as the child container.
        return R.layout.fragment_muscle_p1;
    }

    @Override
    protected void init() {
        // Runs before any plan reply, so the child fragment receives the field default of
        // recoveryType ("p8").
        initFragment();
        nowTime = getNowTime();
    }

    /**
     * Asks the server for the plan of recoveryType; the host must be a BaseActivity because its
     * networkProcess is passed along, and the getPlan command is handled in onNetworkAction.
     */
    private void getData() {
        ConnectionManager.getInstance()
                .getPlan(getContext(),
                        recoveryType,
                        true,
                        ((BaseActivity) getContext()).networkProcess,
                        new LoadWindow(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 写入指令
     *
     * @param cmd
     * @param delayTime
     */
    private void writeCommand(final byte[] cmd, int delayTime) {
        // When no device is connected the command is only logged and dropped; nothing retries it
        // later.
        if (BleService.isConnected()) {
            // The write runs delayTime milliseconds later through this fragment's handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("");
                    ValladorApplication.getBleService().writeValue(cmd);
                }
            }, delayTime);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    private void sendCommand() {
        // The start command is queued 300 ms out, while the P6 command below is written at once.
        writeCommand(Command.BDJKF.BDJKFCommand, 300);//发送盆底康复开始指令

        // writeValue reports success as a boolean; on false the same command is written one more
        // time and that result is ignored.
        if (!ValladorApplication.getBleService().writeValue(Command.BDJKF.P6Command)) {
            ValladorApplication.getBleService().writeValue(Command.BDJKF.P6Command);
        }

    }

    private void initFragment(){
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();
        Bundle bundle = new Bundle();
        // The child fragment reads this "type" argument to know which recovery type to show.
        bundle.putString("type",recoveryType);
        lactationImagesFragment.setArguments(bundle);
        transaction.add(R.id.fl_imgs,lactationImagesFragment);
        transaction.commit();

    }

    /**
     * Only a reply with a non-empty days string updates the counts; a null DTO or empty days
     * leaves every field as it was.
     */
    private void getRequest(ChestRehabilitationDTO dto){
        if (dto == null){
            return;
        }
        if (dto.getDays() != null && !StringUtils.isEmpty(dto.getDays())){
            String[] split = null;
            ArrayList<String> strings = new ArrayList<>();
            Log.d("hhhh", "onSuccess: " + dto.getDays());
            // Days arrive as a comma-separated list of dash-separated year, month and day parts;
            // entries whose year part is 2000 or less are skipped, and Integer.valueOf throws on a
            // non-numeric year.
            split = dto.getDays().split(",");
            for (int i = 0; i < split.length; i++) {
                String[] split1 = split[i].split("-");
                Log.d("hhhh", "getRequest: " + split[i]);
                if (split1[0] != null && split1[0] != "") {
                    if (Integer.valueOf(split1[0]) > 2000){
                        if (split1[1].substring(0, 1).equals(0)) {
                            String date = split1[0] + "-" + split1[1].substring(1, 2) + split1[2];
                            strings.add(date);
                        } else {
                            strings.add(split[i]);
                        }
                    }
                }
                Log.d("hhhh", "strings: " + split[i]);
            }

            chcr = dto.getChcr();
            rxzs =  dto.getRxzs();
            rfby = dto.getRfby();
            // Sum of the three chcr, rxzs and rfby counts, e.g. 2 + 1 + 0 gives 3.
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

            // Sum of the ten numbered slots and the three custom slots.
            times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;

            pdjpg = dto.getPdjpg();
        }
    }

    @OnClick({R.id.rl_recovery_treatment, R.id.rl_play_time,R.id.rl_play_time_2, R.id.rl_play_time_3, R.id.rl_check_record, R.id.ll_btn_start})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_recovery_treatment:
                Intent intent = new Intent(getContext(), RecoveryTreatmentActivity.class);
                intent.putExtra("intent_treatmentplay", recoveryType);
                intent.putExtra("modelName", modelName);
                startActivityForResult(intent, TREAMENT_REQUEST_CODE);
                break;
            case R.id.rl_check_record:
                Intent intent1 = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                intent1.putExtra("title", "P8记录");
                intent1.putExtra("type", "p8");
                startActivity(intent1);
                break;
            case R.id.ll_btn_start:{
                //非疗程循环或者时间内
                if (MyDateHelp.controlStart(getContext(), recoveryType, modelName)) {
                    return;
                }
                // A plan is taken as chosen only when the label shows text, which setChoiceData
                // writes after a plan reply.
                if(!StringUtils.isEmpty(tv_treatment.getText())){
                    isTreatmented = true;
                }else {
                    isTreatmented = false;
                }
                if (isTreatmented) {
                    // dataIsOk returns true when something is missing, so this stops after its
                    // toast.
                    if (dataIsOk()) {
                        return;
                    }
                    Intent intent2 = new Intent(getContext(), PostpartumAdjustActivity.class);
                    // The receiving activity reads all values from this single nested "bundle"
                    // extra.
                    Bundle bundle = new Bundle();
                    //如果是疗程
                    //周期,疗程名称,初始疗程时间，每天次数,如果是疗程则疗程天数（剩余疗程/周期,如果是非疗程为传0）
                    bundle.putInt("useDay", useDay);//剩余疗程
                    bundle.putInt("recoveryDay", recoveryDay);//初始疗程
                    bundle.putString("modeName", modelName);//疗程名称
                    bundle.putString("recoveryType", recoveryType);//康复类型
                    bundle.putBoolean("isChecked",isTreatmented);
                    bundle.putString("setting",setting);
                    bundle.putInt("dayTimes",dayTimes);//每天康复次数
                    bundle.putString("Command","MuscleP6Fragment");
                    intent2.putExtra("bundle", bundle);

                    startActivity(intent2);

                } else {
                    Util.showToast(getContext(), "请选择康复疗程");
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == TREAMENT_REQUEST_CODE) {
            // A RESULT_OK reply is expected to carry the "TreatmentPlay" bundle; without it this
            // line throws.
            Bundle tremant2 = data.getBundleExtra("TreatmentPlay");
            this.intervalDay = tremant2.getInt("getIntervalDay");
            this.useDay = tremant2.getInt("getPlanDays");
            this.modelName = tremant2.getString("getPlanName");
            // A fresh pick always drops back to the default setting text.
            this.setting = "无高级设置";
            if (dataIsOk()) {
                return;
            }
            // Numbers go out as strings; the reply reaches the saveRecoveryPlan branch of
            // onNetworkAction, which reloads the fields and redraws the label.
            ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(),
                    intervalDay + "",
                    reserved,
                    dayTimes + "",
                    useDay + "",
                    modelName,
                    setting,
                    recoveryType,
                    recoveryName,
                    true,
                    ((BaseActivity) getActivity()).networkProcess,
                    new LoadWindow(getContext()));
        }
    }

    /**
     * Example: useDay 30 and intervalDay 3 give 10 sessions; recoveryDay 4 (12 ≤ 30) shows
     * "(4/10次)", recoveryDay 12 (36 > 30) shows 12 % 10, i.e. "(2/10次)". intervalDay 0 throws
     * ArithmeticException, which the catch logs and leaves the label unchanged.
     */
    private void setChoiceData() {
        try {
            // 疗程名称不为空
            if (!"".equals(modelName) && modelName != null && !StringUtils.isEmpty(modelName)) {

                if (this.recoveryDay == 0) {
                    tv_treatment.setText(modelName + " (" + this.recoveryDay + "/" + useDay / intervalDay + "次)");
                } else if (this.recoveryDay * intervalDay <= this.useDay) {
                    tv_treatment.setText(modelName + " (" + this.recoveryDay + "/" + useDay / intervalDay + "次)");
                } else if ((this.recoveryDay * intervalDay > this.useDay)) {
                    tv_treatment.setText(modelName + " (" + this.recoveryDay % (useDay / intervalDay) + "/" + useDay / intervalDay + "次)");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查疗程数据，缺少时提示选择疗程
     *
     * @return 数据不完整时为 true
     */
    private boolean dataIsOk() {
        // -1 is the initial useDay, meaning no plan has been loaded or picked yet.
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
     * 获取当前时间
     */
    private String getNowTime() {
        // Formats with the default locale and time zone.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(new Date());
    }

    /**
     * Defaults in use until a plan reply overwrites them.
     */
    String reserved = "1";
    String recoveredDay = "1";
    private int dayTimes = 1;//每天康复次数
    private int useDay = -1;
    private String setting = "无高级设置";
    /**
     * Also prefixes the SharedPreferences key that stores the plan start time.
     */
    private String recoveryType = "p8";
    private String recoveryName = "p8";
    private int recoveryDay = -1;
    private boolean isTreatmented = false;
    private String recovery;

    public void onNetworkAction(final Response<?> response) {
        // Routes the three reply types: plan fetch, plan save and records summary.
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean allPlanBean = (AllPlanBean) response.getContent();
            // A missing plan leaves all current fields untouched, but the model list below is
            // still scanned.
            if (allPlanBean.getPlan() != null) {
                AllPlanBean.PlanBean plan = allPlanBean.getPlan();
                this.intervalDay = plan.getIntervalDay();

                this.recoveredDay = plan.getRecoveredDay() + "";
                this.modelName = plan.getModelName();
                this.recoveryDay = plan.getRecoveredDay();
                this.useDay = plan.getUseDay();
                this.recoveryType = plan.getRecoveryType();
                this.dayTimes = plan.getDayTimes();
                this.reserved = plan.getReserved();
                if(plan.getSetting() != null) {
                    this.setting = plan.getSetting();
                }
                if(plan.getRecoveryName() != null) {
                    this.recoveryName = plan.getRecoveryName();
                }
                // Stores "startYMD startHS" under recoveryType + modelName, written synchronously
                // with commit.
                SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, plan.getStartTimeYMD() + " " + plan.getStartTimeHS()).commit();
            }
            // The model matching the current modelName supplies the interval; the label is redrawn
            // only for a non-zero interval, since setChoiceData divides by it.
            if (allPlanBean.getModels() != null && allPlanBean.getModels().size() > 0) {
                for (int x = 0; x < allPlanBean.getModels().size(); x++) {
                    AllPlanBean.ModelsBean models = allPlanBean.getModels().get(x);
                    if (!StringUtils.isEmpty(this.modelName)) {
                        if (this.modelName.equals(models.getName())) {
                            this.intervalDay = models.getIntervalDay();
                            if (intervalDay != 0) {
                                setChoiceData();
                            }
                        }
                    }
                }
            }
        } else if (response.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            // The save reply carries a PlanBean directly rather than an AllPlanBean wrapper.
            AllPlanBean.PlanBean plan = (AllPlanBean.PlanBean) response.getContent();
            this.intervalDay = plan.getIntervalDay();
            this.recoveredDay = plan.getRecoveredDay() + "";
            this.modelName = plan.getModelName();
            this.recoveryDay = plan.getRecoveredDay();
            this.useDay = plan.getUseDay();
            this.recoveryType = plan.getRecoveryType();
            this.dayTimes = plan.getDayTimes();
            this.reserved = plan.getReserved();
            if(plan.getSetting() != null) {
                this.setting = plan.getSetting();
            }
            if(plan.getRecoveryName() != null) {
                this.recoveryName = plan.getRecoveryName();
            }
            SharedPreferencesHelper.getSharedPreferences().edit().putString(recoveryType + modelName, plan.getStartTimeYMD() + " " + plan.getStartTimeHS()).commit();
            // Redrawn without the non-zero interval check used for getPlan; a zero interval is
            // absorbed by setChoiceData's catch.
            setChoiceData();
        }else if(response.getCommand() == "/npy_recovery/2.6.0/getRecordsHome"){
            ChestRehabilitationDTO content = (ChestRehabilitationDTO) response.getContent();
            getRequest(content);
        }
    }

    /**
     * Days per session; divisor for the session count in setChoiceData.
     */
    private int intervalDay;
    private String modelName;
    private boolean isChecked;
    private boolean checked;

    /**
     * Posts writeCommand's delayed writes; handleMessage does nothing beyond reading what.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
}
