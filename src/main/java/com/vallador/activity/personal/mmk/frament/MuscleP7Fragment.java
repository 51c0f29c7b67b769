/*
 * Drives the screen for the "p7" recovery program: init embeds a LactationImagesFragment in
 * fl_imgs and stores today's date. The plan state (useDay, intervalDay, modelName, recoveryDay,
 * dayTimes, reserved, setting, recoveryType, recoveryName) is filled from server replies in
 * onNetworkAction and from the treatment picker's result in onActivityResult. After the picker
 * returns, onActivityResult asks the server to save the plan, and the save reply writes the state
 * back and refreshes tv_treatment through setChoiceData. The start button checks that a plan is
 * chosen, then passes that state in a Bundle to PostpartumAdjustActivity. Plan start times are
 * cached in shared preferences under the key recoveryType + modelName.
 */
package com.vallador.activity.personal.mmk.frament;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class MuscleP7Fragment extends BaseFragment {

    /**
     * Sent with the picker launch and matched again in onActivityResult, so only that activity's
     * result updates the plan.
     */
    private static final int TREAMENT_REQUEST_CODE = 1003;
    private LactationImagesFragment lactationImagesFragment;
    @BindView(R.id.tv_treatment)
    TextView tv_treatment;
    @BindView(R.id.cb_ck)
    CheckBox cb_ck;


    /**
     * Days between sessions, used as the divisor for the session total in setChoiceData; a value
     * of 0 makes that division throw.
     */
    private int intervalDay;
    String reserved = "1";
    String recoveredDay = "1";
    private int dayTimes = 1;
    /**
     * -1 means no course has been chosen yet; dataIsOk rejects it until the picker or a server
     * reply sets it.
     */
    private int useDay = -1;
    private String setting = "无高级设置";
    private String recoveryType = "p7";
    private String recoveryName ="p7";
    /**
     * Sessions already done, shown as the numerator of the tv_treatment label; stays -1 until a
     * server reply sets it.
     */
    private int recoveryDay = -1;
    private  String modelName;
    private boolean isTreatmented=false;
    private boolean checked;
    private boolean isChecked;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_muscle_p1;
    }

    @Override
    protected void init() {
        initFragment();
        nowTime=getNowTime();


    }
    private void getData(){
        // The host context is cast to BaseActivity for its networkProcess, so this fragment must
        // sit in a BaseActivity; the reply is the one onNetworkAction handles in its getPlan
        // branch.
        ConnectionManager.getInstance().getPlan(getContext(), recoveryType, true, ((BaseActivity) getContext()).networkProcess, new LoadWindow(getActivity()));
    }


    @Override
    public void onResume() {
        super.onResume();


    }








    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; writeCommand uses it for delayed BLE writes.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
        }
    };


    /**
     * Checks the connection once, when scheduling; if it is not connected the command is logged
     * and dropped, and nothing is queued for later.
     */
    private void writeCommand(final byte[] command,int period){
        if(BleService.isConnected()){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("");
                    ValladorApplication.getBleService().writeValue(command);
                }
            },period);
        }else{
            LogUtils.e("蓝牙未连接");
        }

    }

    /**
     * The BDJKF command is only scheduled 300 ms ahead, while P6Command is written at once and
     * written a second time if the first write returns false, so P6Command goes out before the
     * delayed command.
     */
    private void sendCommand(){
        writeCommand(Command.BDJKF.BDJKFCommand,300);
        if(!ValladorApplication.getBleService().writeValue(Command.BDJKF.P6Command)){
            ValladorApplication.getBleService().writeValue(Command.BDJKF.P6Command);
        }
    }



    
    

    /**
     * Passes recoveryType as the "type" argument; init calls this before any server reply, so the
     * value is still "p7" here.
     */
    private void initFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        lactationImagesFragment = new LactationImagesFragment();
        Bundle args=new Bundle();
        args.putString("type",recoveryType);
        lactationImagesFragment.setArguments(args);
        fragmentTransaction.add(R.id.fl_imgs,lactationImagesFragment);
        fragmentTransaction.commit();
    }


    /**
     * Per-item counts from the getRecordsHome reply; getRequest fills them and derives the three
     * times_ totals from them.
     */
    private   int chcr;
    private   int rxzs;
    private   int rfby;
    private   int times_xbkf;
    private   int zgfj;
    private   int chpn;
    private   int chhf;
    private   int times_fbkf;
    private   int p1;
    private   int p2;
    private   int p3;
    private   int p4;
    private   int p5;
    private   int p6;
    private   int p7;
    private   int p8;
    private   int p9;
    private   int p10;
    private   int zdy1;
    private   int zdy2;
    private   int zdy3;
    private   int times_pdjkf;
    private   int pdjpg;
    private   int swfkxl;
    private   int kfqxl;
    private String nowTime;

    /**
     * Splits the comma-separated days on "-" and keeps only entries whose first part parses as a
     * number above 2000; Integer.valueOf throws NumberFormatException if that first part is not
     * numeric.
     */
    private void getRequest(ChestRehabilitationDTO data) {
        if ( data!=null && data.getDays()!=null && !StringUtils.isEmpty(data.getDays())){
            ArrayList<String> strings=new ArrayList<>();
            Log.d("hhhh", "onSuccess: "+data.getDays());
            String[] days=   data.getDays().split(",");
            for (int i = 0; i <days.length ; i++) {
                String[] child =days[i].split("-");
                Log.d("hhhh", "getRequest: "+days[i]);
                if (child[0]!=null && child[0]!="" && Integer.valueOf(child[0]) > 2000) {
                    if (child[1].substring(0, 1).equals(0)) {
                        strings.add(child[0] + "-" + child[1].substring(1, 2) + child[2]);
                    } else {
                        strings.add(days[i]);
                    }
                }
                Log.d("hhhh", "strings: "+days[i]);
            }
            chcr = data.getChcr();
            rxzs = data.getRxzs();
            rfby = data.getRfby();
            // Subtotal of three counts, e.g. chcr 2, rxzs 1 and rfby 3 give 6.
            times_xbkf = chcr + rxzs + rfby;
            zgfj = data.getZgfj();
            chpn = data.getChpn();
            chhf = data.getChhf();
            times_fbkf = zgfj + chpn + chhf;
            p1 = data.getP1();
            p2 = data.getP2();
            p3 = data.getP3();
            p4 = data.getP4();
            p5 = data.getP5();
            p6 = data.getP6();
            p7 = data.getP7();
            p8 = data.getP8();
            p9 = data.getP9();
            p10 = data.getP10();
            zdy1 = data.getZdy1();
            zdy2 = data.getZdy2();
            zdy3 = data.getZdy3();
            // Sums the ten numbered counts and the three custom counts into one total.
            times_pdjkf = p1 + p2 + p3 + p4 + p5 + p6 + p7 + p8 + p9 + p10 + zdy1 + zdy2 + zdy3;
            pdjpg = data.getPdjpg();

        }

    }
    /**
     * Registered through the generated binding, which routes all six views here.
     */
    @OnClick({R.id.rl_recovery_treatment, R.id.rl_play_time, R.id.rl_play_time_2, R.id.rl_play_time_3, R.id.rl_check_record, R.id.ll_btn_start})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_recovery_treatment:
                // The picker returns its choice to onActivityResult under TREAMENT_REQUEST_CODE.
                Intent intent = new Intent(getContext(), RecoveryTreatmentActivity.class);
                intent.putExtra("intent_treatmentplay", recoveryType);
                intent.putExtra("modelName",modelName);
                startActivityForResult(intent, TREAMENT_REQUEST_CODE);
                break;
            case R.id.rl_play_time:
                break;
            case R.id.rl_play_time_2:

                break;
            case R.id.rl_play_time_3:

                break;
            case R.id.rl_check_record:
                intent = new Intent(getContext(), PostpartumLacationRecordActivity.class);
                intent.putExtra("title", "P7记录");
                intent.putExtra("type", "p7");
                startActivity(intent);
                break;
            case R.id.ll_btn_start:
                // A true result from controlStart stops the start flow before any checks.
                if (MyDateHelp.controlStart(getContext(),recoveryType,modelName)){
                    return;
                }

                // A course counts as chosen only when setChoiceData has put non-empty text into
                // tv_treatment.
                if(!StringUtils.isEmpty(tv_treatment.getText())){
                    isTreatmented=true;
                }else {
                    isTreatmented=false;
                }
                if (isTreatmented) {
                    // dataIsOk returns true when something is missing, after it has shown a toast.
                    if (dataIsOk()) return;
                    intent = new Intent(getContext(), PostpartumAdjustActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("useDay",useDay);
                    bundle.putInt("recoveryDay",recoveryDay);
                    bundle.putString("modeName",modelName);
                    bundle.putString("recoveryType",recoveryType);
                    bundle.putBoolean("isChecked",isTreatmented);
                    bundle.putString("setting",setting);
                    bundle.putInt("dayTimes",dayTimes);
                    bundle.putString("Command","MuscleP6Fragment");//区分产后康复不同页面调用产后康复界面
                    intent.putExtra("bundle",bundle);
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
        // Only an OK result is read, and it assumes data carries a "TreatmentPlay" bundle.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TREAMENT_REQUEST_CODE) {
                Bundle bundle = data.getBundleExtra("TreatmentPlay");
                 intervalDay = bundle.getInt("getIntervalDay");
                 useDay= bundle.getInt("getPlanDays");
                 modelName=bundle.getString("getPlanName");
                 // A fresh pick resets setting to its default before the save request.
                 setting="无高级设置";
                if (dataIsOk())return;
                // Numbers are sent as strings; the reply comes back through onNetworkAction's
                // saveRecoveryPlan branch.
                ConnectionManager.getInstance().requestSaveRecoveryPlan(getContext(),intervalDay+"",reserved,dayTimes+"",useDay+"",modelName,setting,recoveryType,recoveryName,true,((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));

            }
        }
    }

    //赋值控件
    private void setChoiceData(){
        // Total sessions = useDay/intervalDay, e.g. useDay 30, intervalDay 3 gives 10. With
        // recoveryDay 4, 4*3=12 <= 30 shows "4/10次"; with recoveryDay 12, 36 > 30 shows 12%10 = 2,
        // "2/10次". Any exception, such as division by zero, is printed and the label keeps its old
        // text.
        try {
            // "".equals is checked first because it also works when modelName is null.
            if (!"".equals(modelName) && modelName!=null && !StringUtils.isEmpty(modelName)){
                if (recoveryDay == 0){
                    tv_treatment.setText(modelName + " ("  + recoveryDay + "/"+ useDay/intervalDay +"次)");
                } else if (recoveryDay*intervalDay <= useDay){
                    tv_treatment.setText(modelName + " ("  + recoveryDay + "/" +  useDay/intervalDay +"次)");
                } else if (recoveryDay*intervalDay > useDay){
                    tv_treatment.setText(modelName + " ("  + recoveryDay%(useDay/intervalDay) + "/" +  useDay/intervalDay +"次)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    



    //判断数据是否为空或者错误
    private boolean dataIsOk(){
        // Each check shows the same toast and returns true on the first failure, so the order only
        // decides which check stops the flow.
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
    //获取当前系统日期，格式为：yyyy-MM-dd
    private String getNowTime() {
        // Uses the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * Chooses a branch by the reply's command string; each branch casts the content to the type
     * that request returns.
     */
    public void onNetworkAction(Response<?> response) {
        if (response.getCommand() == "/npy_recovery/2.6.0/getPlan") {
            AllPlanBean mAllPlanBean = (AllPlanBean) response.getContent();
            AllPlanBean.PlanBean plan = null;
            // Setting and recoveryName keep their current values when the server sends null for
            // them; the other fields are overwritten.
            if (mAllPlanBean.getPlan()!=null){
                plan =mAllPlanBean.getPlan();
                intervalDay = plan.getIntervalDay();
                recoveredDay = plan.getRecoveredDay() + "";
                modelName = plan.getModelName();
                recoveryDay = plan.getRecoveredDay();
                useDay = plan.getUseDay();
                recoveryType = plan.getRecoveryType();
                dayTimes = plan.getDayTimes();
                reserved = plan.getReserved();
                if (plan.getSetting() !=null){
                    setting = plan.getSetting();
                }

                if (plan.getRecoveryName() !=null){
                    recoveryName = plan.getRecoveryName();
                }

                SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences();
                // Stores "startTimeYMD startTimeHS" under recoveryType+modelName; commit writes
                // synchronously.
                sp.edit().putString(recoveryType + modelName, plan.getStartTimeYMD() +" "+ plan.getStartTimeHS()).commit();

            }

            // For each model whose name matches the current plan, intervalDay is replaced and the
            // label is redrawn only when that value is non-zero; with duplicate names the last
            // match wins.
            if (mAllPlanBean.getModels() != null && mAllPlanBean.getModels().size() > 0){
                for (int i = 0; i < mAllPlanBean.getModels().size(); i++) {
                    AllPlanBean.ModelsBean model = mAllPlanBean.getModels().get(i);
                    //判断当前疗程是否在服务器的疗程列表中
                    if (!StringUtils.isEmpty(modelName) && modelName.equals(model.getName())) {
                        intervalDay = model.getIntervalDay();
                        if (0!=intervalDay){
                            setChoiceData();
                        }
                    }
                }
            }
        } else if (response.getCommand() == "/npy_recovery/2.6.0/saveRecoveryPlan") {
            // The save reply's content is a single PlanBean and is copied field by field, like the
            // getPlan branch.
            AllPlanBean.PlanBean mPlanBean = (AllPlanBean.PlanBean) response.getContent();
            intervalDay = mPlanBean.getIntervalDay();
            recoveredDay = mPlanBean.getRecoveredDay() + "";
            modelName = mPlanBean.getModelName();
            recoveryDay = mPlanBean.getRecoveredDay();
            useDay = mPlanBean.getUseDay();
            recoveryType = mPlanBean.getRecoveryType();
            dayTimes = mPlanBean.getDayTimes();
            reserved = mPlanBean.getReserved();
            if (mPlanBean.getSetting() !=null){
                setting = mPlanBean.getSetting();
            }

            if (mPlanBean.getRecoveryName() !=null){
                recoveryName = mPlanBean.getRecoveryName();
            }

            SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences();
            sp.edit().putString(recoveryType+modelName,mPlanBean.getStartTimeYMD() +" "+ mPlanBean.getStartTimeHS()).commit();

            // Refreshes the label without a zero check on intervalDay; setChoiceData's try/catch
            // absorbs a division by zero.
            setChoiceData();

        } else if (response.getCommand()=="/npy_recovery/2.6.0/getRecordsHome"){
            // Records-home replies only fill the count fields through getRequest.
            getRequest((ChestRehabilitationDTO) response.getContent());
        }
    }
}
