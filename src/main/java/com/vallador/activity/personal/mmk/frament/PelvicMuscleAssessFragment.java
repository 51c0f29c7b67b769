/*
 * Shows the pelvic-floor assessment entry screen: an image child fragment of type pdjpg, a record
 * button and a start button. Start is gated on the Bluetooth link and the stored machine type
 * before PelvicMuscleStartAsssActivity opens.
 */
package com.vallador.activity.personal.mmk.frament;

import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.personal.mmk.DialogUtils;
import com.vallador.activity.personal.mmk.PDJRecordActivity;
import com.vallador.activity.personal.mmk.PelvicMuscleStartAsssActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.service.BleService;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;

/**
 * 盆底肌评估
 */
public class PelvicMuscleAssessFragment extends BaseFragment {

    @BindView(R.id.fl_imgs)
    FrameLayout flImgs;
    @BindView(R.id.rl_check_record)
    RelativeLayout rlCheckRecord;
    @BindView(R.id.ll_btn_start)
    LinearLayout llStart;

    private PowerManager.WakeLock mWakeLock;

    public PelvicMuscleAssessFragment() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_pelvic_muscle_assess;
    }

    @Override
    protected void init() {
        initFragment();
    }

    /**
     * The child fragment is fixed to type pdjpg, the same type the record screen receives.
     */
    private void initFragment() {
        //获取fragment的管理者
        FragmentManager fragmentManager = getChildFragmentManager();
        //开启事务
        FragmentTransaction fragmentTransition = fragmentManager.beginTransaction();
        //添加页面
        LactationImagesFragment lactationImagesFragment = new LactationImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "pdjpg");
        lactationImagesFragment.setArguments(bundle);
        fragmentTransition.add(R.id.fl_imgs, lactationImagesFragment);
        //一定要提交
        fragmentTransition.commit();
    }

    @OnClick({R.id.rl_check_record, R.id.ll_btn_start})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_check_record:
                // The record screen gets its title and the pdjpg type as extras.
                startActivity(new Intent(getContext(), PDJRecordActivity.class).putExtra("title", "盆底肌评估记录").putExtra("type", "pdjpg"));
                break;
            case R.id.ll_btn_start:
                // Checks run in order: no link opens the connect dialog, machine type "30" gets
                // the not-supported dialog, an empty or null type shows the device error toast,
                // and only any other type opens the assessment. A null type passes the "30" check
                // because equals is called on the literal.
                String machineType = ValladorApplication.readMachineType();
                if(BleService.isConnected()) {
                    if ("30".equals(machineType)) {
                        DialogUtils.creatDialogShowNotSupport(mActivity, null, null);
                    } else if (StringUtils.isEmpty(machineType)) {
                        ToastTool.showNormalLong(getContext(), R.string.error_device_message);
                    }else {
                        showActivity(PelvicMuscleStartAsssActivity.class);
                    }
                }else {
                    DialogUtils.creatDialog(mActivity, null, null);
                }
                break;
        }
    }
}
