/*
 * Biofeedback training menu. It embeds an image fragment in a child container and sends taps to
 * stage training, free training or the training-record list. Both training entries first check the
 * BLE connection, then the stored machine type, and show a dialog or toast instead of navigating
 * when a check fails. The record entry always navigates.
 */
package com.vallador.activity.personal.mmk.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.personal.mmk.DialogUtils;
import com.vallador.activity.personal.mmk.FreeTrainingModelActivity;
import com.vallador.activity.personal.mmk.StageRecordActivity;
import com.vallador.activity.personal.mmk.StateTreatmentActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.service.BleService;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BiontFeedbackFragment extends BaseFragment {
    private final static int TIME_REQUEST_CODE = 1001;

    @BindView(R.id.fl_imgs)
    FrameLayout flImgs;
    @BindView(R.id.rl_training_reminder)
    RelativeLayout rlReminder;
    @BindView(R.id.rl_play_time)
    RelativeLayout rlPlayTime;
    @BindView(R.id.rl_stage_tm)
    RelativeLayout rlStageTraining;
    @BindView(R.id.rl_free_tm)
    RelativeLayout rlFreeTraining;
    @BindView(R.id.rl_check_record)
    RelativeLayout rlCheckRecord;
    @BindView(R.id.tv_early_time)
    TextView tv_early_time;
    @BindView(R.id.tv_plan_time)
    TextView tv_plan_time;
    @BindView(R.id.tv_early_time_day)
    TextView tv_early_time_day;

    @BindView(R.id.cb_ck)
    CheckBox cb_ck;

    /**
     * Re-read from application storage on every training tap, not cached from init.
     */
    private String machineType; //机器型号
    private String nowTime;


    @OnClick({R.id.rl_play_time, R.id.rl_stage_tm,
            R.id.rl_free_tm, R.id.rl_check_record})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_training_reminder:
                showActivity(RecoveryTreatmentActivity.class);

                break;
            case R.id.rl_stage_tm:      //分阶段训练
                // The type is read again here, so a device change made after the screen opened is
                // taken into account.
                machineType = ValladorApplication.readMachineType();
                // Check order: when disconnected, the connect dialog is shown whatever the type
                // is. When connected, a type of "30" shows the not-supported dialog, and an empty
                // type shows the error toast.
                if (BleService.isConnected()) {
                    if ("30".equals(machineType)) {
                        //设备不支持
                        DialogUtils.creatDialogShowNotSupport(mActivity, null, null);
                    } else {
                        // return leaves onClick directly, which has the same effect as the break
                        // below because nothing follows the switch.
                        if (StringUtils.isEmpty(machineType)) {
                            ToastTool.showNormalLong(getContext(), R.string.error_device_message);
                            return;
                        }
                        showActivity(StateTreatmentActivity.class);
                    }

                } else {
                    DialogUtils.creatDialog(mActivity, null, null);
                }
                break;
            case R.id.rl_free_tm:   //自由训练模式

                // Same check sequence as stage training; only the target activity differs.
                machineType = ValladorApplication.readMachineType();
                if (BleService.isConnected()) {
                    if ("30".equals(machineType)) {
                        //设备不支持
                        DialogUtils.creatDialogShowNotSupport(mActivity, null, null);
                    } else {
                        if (StringUtils.isEmpty(machineType)) {
                            ToastTool.showNormalLong(getContext(), R.string.error_device_message);
                            return;
                        }
                        showActivity(FreeTrainingModelActivity.class);
                    }
                } else {
                    DialogUtils.creatDialog(mActivity, null, null);
                }
                break;
            case R.id.rl_check_record:
                // The record screen receives a title string and the "PDJ" type, which selects
                // which records it shows.
                Intent intent = new Intent(getContext(), StageRecordActivity.class);
                intent.putExtra("title", "生物反馈训练记录");
                intent.putExtra("type", "PDJ");
                startActivity(intent);
                break;
        }

    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_biont_feedback;
    }

    @Override
    protected void init() {
        // The child fragment is added before nowTime is set. Because BaseFragment calls init only
        // once per instance, the image fragment is added once.
        initFragment();
        nowTime = getNowTime();
    }

    private void setPlanTimehide() {
        // Sets all three plan-time labels to the same colour, which setPlanTimeShow switches back.
        tv_plan_time.setTextColor(getResources().getColor(R.color.black_three_color));
        tv_early_time.setTextColor(getResources().getColor(R.color.black_three_color));
        tv_early_time_day.setTextColor(getResources().getColor(R.color.black_three_color));
    }


    private void setPlanTimeShow() {
        tv_plan_time.setTextColor(getResources().getColor(R.color.item_left_color));
        tv_early_time.setTextColor(getResources().getColor(R.color.item_left_color));
        tv_early_time_day.setTextColor(getResources().getColor(R.color.item_left_color));
    }

    private void initFragment() {
        // Uses the child fragment manager, so the image fragment's lifecycle follows this
        // fragment. commit is asynchronous, so the child is attached after this method returns.
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        LactationImagesFragment lactationImagesFragment = new LactationImagesFragment();
        Bundle bundle = new Bundle();
        // The "swfksl" value is passed to the image fragment under the "type" key as its argument.
        bundle.putString("type", "swfksl");
        lactationImagesFragment.setArguments(bundle);
        beginTransaction.add(R.id.fl_imgs, lactationImagesFragment);
        beginTransaction.commit();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    private String getNowTime() {
        // Date only, with no time part, unlike the format used in the third-state fragment.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }
}
