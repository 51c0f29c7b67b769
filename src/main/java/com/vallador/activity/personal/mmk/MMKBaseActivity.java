/*
 * Base class for these screens: it disables swipe-back, requires subclasses to implement
 * reConnBle, and reads the Serializable "value" extra. On each resume it registers a Bluetooth
 * disconnect callback that posts message 1 to a main-looper handler. The handler plays a
 * disconnect sound and opens a close-machine dialog coded 1001 or 1002 depending on
 * ValladorApplication.canClose. Message 1001 returns the app to ActivityMMK.
 */
package com.vallador.activity.personal.mmk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallador.R;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.service.BleService;

import java.io.Serializable;

/**
 * 美玛康 界面父类
 *
 * */

public abstract class MMKBaseActivity extends NavigationActivity {

    /**
     * 蓝牙断开 连接，需要重新连接
     */
    public abstract boolean reConnBle();


    @Override
    protected void initVariables() {
        super.initVariables();

        //禁止滑动返回
        setSwipeBackEnable(false);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * 获得intent传递过来的值
     * */
    public Serializable getValue() {
        // Returns null when the starting Intent carries no "value" extra.
        return getIntent().getSerializableExtra("value");
    }

    @Override
    protected void onResume() {
        super.onResume();


        if(ValladorApplication.getBleService() != null){
            // Registered again on every resume. The step is skipped when the application has no
            // BleService.
            ValladorApplication.getBleService().setDisCallBack(new BleService.DisCallBack() {
                @Override
                public void disconnect() {
                    // The callback only posts message 1, so the sound and dialog run on the main
                    // looper whatever thread calls disconnect.
                    handler.sendEmptyMessage(1);
                }
            });
        }



    }


    //蓝牙断开时提示关机，确认后返回
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    SoundPlayUtils.play(R.raw.ble_tooth_dis_conn);
                    if (ValladorApplication.canClose) {
                        // The handler is passed to the dialog. Only code 1001 has a case below, so
                        // a 1002 message reaching this handler does nothing.
                        DialogUtils.crateDialogForCloseMachine(MMKBaseActivity.this, 1001, handler);
                    } else {//不允许关机的时候
                        DialogUtils.crateDialogForCloseMachine(MMKBaseActivity.this, 1002, handler);
                    }

                    break;


                case 1001:

                    //返回到ActivityMMK
                    AppManager.getInstance().backTargetActivity(ActivityMMK.class);

                    break;
            }
        }

    };

}
