/*
 * Runs a five-step countdown before a training stage and then opens StateTrainingOperateActivity
 * with the parameters from the incoming "bundle" extra. initVariables binds the views and calls
 * init. init shows the stage title and its ball prompt, then schedules the first tick one second
 * later. Each tick plays a sound, shows the next number image and schedules the next tick; the
 * tick after the last image launches the next screen and finishes. The start button skips the
 * countdown, while back or the title's left area cancels pending ticks and closes without
 * launching.
 */
package com.vallador.activity.personal.mmk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.title.TitleBar;

//状态训练准备画面
public class StateTrainingReadyActivity extends MMKBaseActivity {
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.ll_title_left)
    LinearLayout ll_title_left;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.iv_count_down)
    ImageView ivCountDown;
    @BindView(R.id.tv_second_title)
    TextView tv_second_title;
    @BindView(R.id.tv_train_num)
    TextView tv_train_num;
    /**
     * Shown in order, one per tick; with five images and the one-second start delay, the ticks run
     * at 1 s to 5 s and the 6 s tick opens the next screen.
     */
    private int[] pictures = {R.mipmap.icon_number_5, R.mipmap.icon_number_4, R.mipmap.icon_number_3, R.mipmap.icon_number_2, R.mipmap.icon_num_1};
    private int position = 0;
    /**
     * Index of the next image to show, so also the number of ticks that have shown one.
     */
    private int count = 0;
    private Bundle bundle;


    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_state_training_ready);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        mTitleBar.setTitle(R.string.ready_text);
        // The launching intent must carry a "bundle" extra holding "title"; IntentTonext reads the
        // same bundle again.
        bundle = this.getIntent().getBundleExtra("bundle");
        String data = bundle.getString("title");
        // Appending "" turns a null title into the text "null" instead of passing null.
        tv_second_title.setText(data + "");
        tv_train_num.setText(ballPrompt(data) + "");
        handler.postDelayed(runnable, 1000);
        ll_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void quit() {
        // Removing the pending tick first keeps a later tick from opening the operate screen after
        // this one has been closed.
        handler.removeCallbacks(runnable);
        finish();
    }

    /**
     * The callback handles no messages; the handler is only used to post and remove the delayed
     * runnable.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count < pictures.length) {
                SoundPlayUtils.initAndPlay(StateTrainingReadyActivity.this,R.raw.countdown);
                // Showing the image, advancing count and posting the next tick happen together, so
                // every tick sees the index left by the one before.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("count :" + count);
                        ivCountDown.setBackgroundResource(pictures[count]);
                        count++;
                        handler.postDelayed(runnable, 1000);
                    }
                });
            } else {
                // count reached pictures.length, so the last image has been shown for one second.
                IntentTonext();
                finish();
            }
        }
    };


    @OnClick({R.id.btn_start})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // Cancelled before launching so a pending tick cannot start the operate screen a
                // second time.
                handler.removeCallbacks(runnable);
                IntentTonext();
                finish();
                break;
        }
    }

    /**
     * Maps each of the six stage titles to the prompt for the matching numbered ball; any other
     * title, including null, gives an empty string.
     */
    private String ballPrompt(String data) {
        String result = "";
        if ("第一阶段训练".equals(data)) {
            result = "训练即将开始，请放入1号球";
        } else if ("第二阶段训练".equals(data)) {
            result = "训练即将开始，请放入2号球";
        } else if ("第三阶段训练".equals(data)) {
            result = "训练即将开始，请放入3号球";
        } else if ("第四阶段训练".equals(data)) {
            result = "训练即将开始，请放入4号球";
        } else if ("第五阶段训练".equals(data)) {
            result = "训练即将开始，请放入5号球";
        } else if ("第六阶段训练".equals(data)) {
            result = "训练即将开始，请放入6号球";
        }
        return result;
    }

    /**
     * Copies the bundle's values into flat intent extras. Ints absent from the bundle are sent as
     * -1 and a missing "treated" as false; the local count hides the countdown field.
     */
    private void IntentTonext() {
        Intent intent = new Intent(StateTrainingReadyActivity.this, StateTrainingOperateActivity.class);
        intent.putExtra("tv_second_title", tv_second_title.getText().toString());
        String title = bundle.getString("title");
        int shrink = bundle.getInt("shrink", -1);
        int relax = bundle.getInt("relax", -1);
        int alltime = bundle.getInt("alltime", -1);
        int count = bundle.getInt("count", -1);
        boolean treated = bundle.getBoolean("treated");
        int shrink2 = bundle.getInt("shrink2", -1);
        int relax2 = bundle.getInt("relax2", -1);
        int rest2 = bundle.getInt("rest2", -1);
        int count2 = bundle.getInt("count2", -1);
        int alltime2 = bundle.getInt("alltime2", -1);
        int workTime = bundle.getInt("workTime", -1);

        intent.putExtra("shrink2", shrink2);
        intent.putExtra("relax2", relax2);
        intent.putExtra("alltime2", alltime2);
        intent.putExtra("count2", count2);
        intent.putExtra("rest2", rest2);
        intent.putExtra("workTime", workTime);

        intent.putExtra("shrink", shrink);
        intent.putExtra("relax", relax);
        intent.putExtra("alltime", alltime);
        intent.putExtra("count", count);
        intent.putExtra("title", title);
        intent.putExtra("treated", treated);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the countdown before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean reConnBle() {
        return false;
    }
}
