/*
 * Shows the summary screen after a staged training run. initViews reads the results from the
 * launching intent's extras and formats each line with phaseText and percent. The slow phase is
 * always shown and reads 0 for any missing value. The fast and walking lines show a not-started
 * text when their ratio extra is absent. initVariables sets the layout, so it must run before
 * initViews.
 */
package com.vallador.activity.personal.mmk;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallador.R;

/**
 * 阶段训练结束：显示慢肌、快肌、行走三段各完成了多少（比例、次数、秒数）和训练起止时间，“完成”关闭页面。
 */
public class StateTrainingEndActivity extends MMKBaseActivity {

    private TextView tvSlow;
    private TextView tvFast;
    private TextView tvWalk;
    private TextView tvTime;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_state_training_end);
        // The layout has to be set first, because the head component and the title are looked up
        // in it.
        registerHeadComponent();
        setTitle("训练结束");
    }

    @Override
    protected void initViews() {
        tvSlow = findViewById(R.id.tv_slow);
        tvFast = findViewById(R.id.tv_fast);
        tvWalk = findViewById(R.id.tv_walk);
        tvTime = findViewById(R.id.tv_time);
        Button btnFinish = findViewById(R.id.btn_finish);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // A missing "one", "count" or "time" extra falls back to 0, which gives "慢肌训练 完成0% 0次 0秒".
        tvSlow.setText(phaseText("慢肌训练", intent.getDoubleExtra("one", 0), intent.getIntExtra("count", 0), intent.getIntExtra("time", 0)));
        // Only the presence of "two" decides the branch. If "two" is present but "count2" or
        // "time2" is not, those values show as 0.
        tvFast.setText(intent.hasExtra("two")
                ? phaseText("快肌训练", intent.getDoubleExtra("two", 0), intent.getIntExtra("count2", 0), intent.getIntExtra("time2", 0))
                : "快肌训练 未开始");
        tvWalk.setText(intent.hasExtra("three")
                ? "行走训练 完成" + percent(intent.getDoubleExtra("three", 0))
                : "行走训练 未开始");
        tvTime.setText(intent.getStringExtra("startTime") + " - " + intent.getStringExtra("stopTime"));
    }

    /** For example 0.75, 30 reps and 225 s give "慢肌训练 完成75% 30次 225秒". */
    static String phaseText(String name, double done, int count, int seconds) {
        return name + " 完成" + percent(done) + " " + count + "次 " + seconds + "秒";
    }

    /**
     * Rounds to the nearest whole percent without clamping. For example, 0.756 becomes 76%, 0.005
     * becomes 1%, and 1.2 becomes 120%.
     */
    static String percent(double done) {
        return Math.round(done * 100) + "%";
    }

    @Override
    public boolean reConnBle() {
        return false;
    }
}
