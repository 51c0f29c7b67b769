/*
 * Edits five stimulation parameters for one of three custom modes chosen by the launching intent's
 * flag: frequency, pulse width, speed-up time, run time and rest time. init fills the text views
 * from a comma-joined setting string, or from mode defaults when none is passed. Each row opens a
 * picker dialog, and the choice comes back as a Message to the shared handler, which writes it
 * into the matching text view. On save, verify copies the five texts into fields and the mode's
 * command is built from their numbers and written over Bluetooth after a delay. The same five
 * values then return to the caller as a comma-joined result.
 */
package com.vallador.activity.personal.mmk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.service.BleService;
import com.lidroid.xutils.util.LogUtils;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MuscleExpertSettingActivity extends MMKBaseActivity {
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.rl_frequency_setting)
    RelativeLayout rlFrequency;//频率
    @BindView(R.id.rl_pulse_width)
    RelativeLayout rlPulseWidth;//脉冲宽度
    @BindView(R.id.rl_speed_up)
    RelativeLayout rlSpeedUp;//加速时间
    @BindView(R.id.rl_run_time)
    RelativeLayout rlRunTime;//运行时间
    @BindView(R.id.rl_rest_time)
    RelativeLayout rlRestTime;//休息时间
    @BindView(R.id.tv_save)
    TextView tvSave;//保存
    @BindView(R.id.tv_treatment)
    TextView tvTreatment;//治疗频率
    @BindView(R.id.tv_pulse_width)
    TextView tvPulseWidth;//脉冲宽度
    @BindView(R.id.tv_speed_up_time)
    TextView tvSpeed;//加速
    @BindView(R.id.tv_run_time)
    TextView tvRuntime;//运行时间
    @BindView(R.id.tv_rest_time)
    TextView tvRestTime;//休息时间

    /**
     * Message codes. The picker dialog is handed one of these, and the handler uses msg.what to
     * choose which text view receives the choice, so the codes must stay distinct.
     */
    private static final int FREQUENTLY_NUM = 314;//频率标记
    private static final int PULSE_NUM = 3142;//脉冲宽度
    private static final int SPEED_NUM = 3143;//加速时间
    private static final int RUN_TIME_NUM = 3144;//运行时间
    private static final int REST_NUM = 3145;//休息时间
    /**
     * Option list shared by every picker. It is cleared and refilled before each dialog opens.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Mode read from the intent. It is -1 when the extra is absent, which matches no case in init
     * or on save.
     */
    private Integer flag;//标记
    /**
     * Snapshot of the five texts taken by verify. The send methods and the result string read
     * these fields, so verify must run before them.
     */
    private String hz, width, speed, runTime, restTime;

    @Override
    protected void initVariables() {
        super.initVariables();
        // The layout is set and bound before init, because init touches the bound views.
        setContentView(R.layout.activity_muscle_expert_setting);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        mTitleBar.setTitle(R.string.expert_setting_text);
        String setting = getIntent().getStringExtra("setting");//获取设置的值
        Log.d("hhhh", "init: " + setting);
        // Parts are read in the order frequency, pulse width, speed-up, run, rest, the same order
        // used when joining on save. For example, "10Hz,200us,5s,5s,5s" gives one value per text
        // view, and an empty part keeps that view's layout text.
        if (!StringUtils.isEmpty(setting)) {
            String[] settingList = setting.split(",");//分解传回来的值
            if (!StringUtils.isEmpty(settingList[0])) {//治疗频率
                tvTreatment.setText(settingList[0]);
            }
            if (!StringUtils.isEmpty(settingList[1])) {//脉冲宽度
                tvPulseWidth.setText(settingList[1]);
            }
            if (!StringUtils.isEmpty(settingList[2])) {//加速时间
                tvSpeed.setText(settingList[2]);
            }
            if (!StringUtils.isEmpty(settingList[3])) {//运行时间
                tvRuntime.setText(settingList[3]);
            }
            if (!StringUtils.isEmpty(settingList[4])) {//休息时间
                tvRestTime.setText(settingList[4]);
            }
        }
        // getIntExtra returns -1 when the extra is missing, and -1 matches no case below, so no
        // defaults are set.
        flag = getIntent().getIntExtra("flag", -1);//获取模式：1、2、3
        //如果没获取到值，则根据不同的模式设置不同的默认值。
        switch (flag) {
            // The three modes share pulse width and times and differ only in frequency: 10, 20 or
            // 30 Hz.
            case 1:
                if (StringUtils.isEmpty(setting)) {
                    tvTreatment.setText("10Hz");
                    tvPulseWidth.setText("200us");
                    tvSpeed.setText("5s");
                    tvRuntime.setText("5s");
                    tvRestTime.setText("5s");
                }
                break;
            case 2:
                if (StringUtils.isEmpty(setting)) {
                    tvTreatment.setText("20Hz");
                    tvPulseWidth.setText("200us");
                    tvSpeed.setText("5s");
                    tvRuntime.setText("5s");
                    tvRestTime.setText("5s");
                }
                break;
            case 3:
                if (StringUtils.isEmpty(setting)) {
                    tvTreatment.setText("30Hz");
                    tvPulseWidth.setText("200us");
                    tvSpeed.setText("5s");
                    tvRuntime.setText("5s");
                    tvRestTime.setText("5s");
                }
                break;
        }
    }

    private void startCommand_1() {
        ValladorApplication.getBleService().writeValue(Command.BDJKF.BDJKFCommand);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValladorApplication.getBleService().writeValue(Command.BDJKF.SELFSETTING1);
            }
        }, 500);
    }

    private void startCommand_2() {
        ValladorApplication.getBleService().writeValue(Command.BDJKF.BDJKFCommand);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValladorApplication.getBleService().writeValue(Command.BDJKF.SELFSETTING2);
            }
        }, 500);
    }

    private void startCommand_3() {
        ValladorApplication.getBleService().writeValue(Command.BDJKF.BDJKFCommand);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValladorApplication.getBleService().writeValue(Command.BDJKF.SELFSETTING3);
            }
        }, 500);
    }

    @OnClick({R.id.rl_frequency_setting, R.id.rl_pulse_width, R.id.rl_speed_up, R.id.rl_run_time, R.id.rl_rest_time, R.id.tv_save})
    void onClick(View v) {
        // Each picker row builds its option list, then opens the dialog with a unit label and its
        // message code.
        switch (v.getId()) {
            case R.id.rl_frequency_setting:
                strings.clear();
                // Frequency options run from 2 to 100, which is 99 entries.
                for (int i = 2; i <= 100; i++) {
                    strings.add(i + "");
                }
                DialogUtils.showSingleDialog(this, "Hz", FREQUENTLY_NUM, handler, strings);
                break;
            case R.id.rl_pulse_width:
                strings.clear();
                // Pulse widths go from 50 to 450 in steps of 10, so i = 5 gives "50" and i = 45
                // gives "450".
                for (int i = 5; i <= 45; i++) {
                    strings.add(i * 10 + "");
                }
                DialogUtils.showSingleDialog(this, "us", PULSE_NUM, handler, strings);
                break;
            case R.id.rl_speed_up:
                strings.clear();
                for (int i = 3; i <= 99; i++) {
                    // Speed-up options are 0.3 to 9.9 in tenths. Formatting to one decimal hides
                    // binary error: 0.1 * 3 is 0.30000000000000004 but prints "0.3". Locale.US
                    // keeps the decimal point as '.', so Float.valueOf can parse it on save.
                    double num = 0.1 * i;
                    String sNUm = String.format(Locale.US, "%.1f", num);
                    strings.add(sNUm);
                }
                DialogUtils.showSingleDialog(this, "s", SPEED_NUM, handler, strings);
                break;
            case R.id.rl_run_time:
                strings.clear();
                // Run and rest times are whole seconds from 2 to 99.
                for (int i = 2; i <= 99; i++) {
                    strings.add(i+"");
                }
                DialogUtils.showSingleDialog(this, "s", RUN_TIME_NUM, handler, strings);
                break;
            case R.id.rl_rest_time:
                strings.clear();
                for (int i = 2; i <= 99; i++) {
                    strings.add(i + "");
                }
                DialogUtils.showSingleDialog(this, "s", REST_NUM, handler, strings);
                break;
            case R.id.tv_save:
                // verify refreshes the five fields from the views before anything reads them. An
                // empty value shows a toast and stops the save.
                if (verify()) {
                    //三种模式
                    switch (flag) {
                        case 1:
                            sendSettingCommand_1();
                            break;
                        case 2:
                            sendSettingCommand_2();
                            break;
                        case 3:
                            sendSettingCommand_3();
                            break;
                    }
                    // Joined in the same order init splits, so the caller can pass this string
                    // back in to reopen the screen with the saved values.
                    String setting = hz + "," + width + "," + speed + "," + runTime + "," + restTime;
                    Intent intent = new Intent();
                    intent.putExtra("setting",setting);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

    //自定义设置1：去掉单位后发送指令
    private void sendSettingCommand_1() {
        try {
            // Each value is cut at the first letter of its unit, so "10Hz" becomes 10, "200us"
            // becomes 200 and "5s" becomes 5. Speed is parsed as a float so "0.3s" works, while
            // the other values must be whole numbers. Any parse failure is caught and printed, so
            // no command is written, yet the result is still returned.
            byte[] command = Command.BDJKF.setGreatSetting1(Integer.valueOf(hz.split("H")[0]), Integer.valueOf(width.split("u")[0]), Float.valueOf(speed.split("s")[0]), Integer.valueOf(runTime.split("s")[0]), Integer.valueOf(restTime.split("s")[0]));
            LogUtils.e("测试自定义设置--" + new String(command));
            writeCommand(command, 150);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only while BleService reports a connection, after a delay of i milliseconds on the
     * handler. If the write returns false, it is tried exactly once more. When there is no
     * connection, it only logs.
     */
    private void writeCommand(final byte[] command, int i) {
        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean flag = ValladorApplication.getBleService().writeValue(command);
                    LogUtils.e("flag" + flag);
                    if (!flag) {
                        ValladorApplication.getBleService().writeValue(command);
                    }
                }
            }, i);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    //自定义设置2：去掉单位后发送指令
    private void sendSettingCommand_2() {
        try {
            // Parsing is the same as in sendSettingCommand_1, but it builds mode 2's command.
            byte[] command = Command.BDJKF.setGreatSetting2(Integer.valueOf(hz.split("H")[0]), Integer.valueOf(width.split("u")[0]), Float.valueOf(speed.split("s")[0]), Integer.valueOf(runTime.split("s")[0]), Integer.valueOf(restTime.split("s")[0]));
            LogUtils.e("测试自定义设置--" + new String(command));
            writeCommand(command, 150);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //自定义设置3：去掉单位后发送指令
    private void sendSettingCommand_3() {
        try {
            // Parsing is the same as in sendSettingCommand_1, but it builds mode 3's command.
            byte[] command = Command.BDJKF.setGreatSetting3(Integer.valueOf(hz.split("H")[0]), Integer.valueOf(width.split("u")[0]), Float.valueOf(speed.split("s")[0]), Integer.valueOf(runTime.split("s")[0]), Integer.valueOf(restTime.split("s")[0]));
            LogUtils.e("测试自定义设置--" + new String(command));
            writeCommand(command, 150);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false at the first empty value in field order, so only one toast shows per attempt.
     */
    private boolean verify() {
        hz = tvTreatment.getText().toString().trim();
        width = tvPulseWidth.getText().toString().trim();
        speed = tvSpeed.getText().toString().trim();
        runTime = tvRuntime.getText().toString().trim();
        restTime = tvRestTime.getText().toString().trim();
        if (StringUtils.isEmpty(hz)) {
            ToastTool.showNormalLong(this, "频率不可为空");
            return false;
        }
        if (StringUtils.isEmpty(width)) {
            ToastTool.showNormalLong(this, "脉冲宽度不可为空");
            return false;
        }
        if (StringUtils.isEmpty(speed)) {
            ToastTool.showNormalLong(this, "加速时间不可为空");
            return false;
        }
        if (StringUtils.isEmpty(runTime)) {
            ToastTool.showNormalLong(this, "运行时间不可为空");
            return false;
        }
        if (StringUtils.isEmpty(restTime)) {
            ToastTool.showNormalLong(this, "休息时间不可为空");
            return false;
        }
        return true;
    }

    /**
     * Created during field initialisation on the main thread, so both the picker results and the
     * delayed writes run on the UI thread. msg.obj must hold the chosen text, and unknown codes
     * are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case FREQUENTLY_NUM:
                    tvTreatment.setText(msg.obj.toString());
                    break;
                case PULSE_NUM:
                    tvPulseWidth.setText(msg.obj.toString());
                    break;
                case SPEED_NUM:
                    tvSpeed.setText(msg.obj.toString());
                    break;
                case RUN_TIME_NUM:
                    tvRuntime.setText(msg.obj.toString());
                    break;
                case REST_NUM:
                    tvRestTime.setText(msg.obj.toString());
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for a
            // plain Handler.
            return false;
        }
    });

    /**
     * Answers false in every case.
     */
    @Override
    public boolean reConnBle() {
        return false;
    }
}
