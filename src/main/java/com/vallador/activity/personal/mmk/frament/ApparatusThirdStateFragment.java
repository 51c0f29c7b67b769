/*
 * Shows the third-stage training screen. init sets the title and shows the close button in place
 * of the start button. Helpers toggle the two buttons, fill the progress labels and start the
 * training-ready activity with fixed timing parameters. The views are injected by
 * BaseFragment.onCreateView before init runs, so every helper relies on that binding having
 * happened.
 */
package com.vallador.activity.personal.mmk.frament;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.personal.mmk.StateTrainingReadyActivity;
import com.ys.module.title.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ApparatusThirdStateFragment extends BaseFragment {
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.tv_finish_train_count)
    TextView tv_finish_train_count;
    @BindView(R.id.tv_train_total_count)
    TextView tv_train_total_count;
    @BindView(R.id.pb_apparatus_first_state)
    ProgressBar pb_apparatus_first_state;
    @BindView(R.id.tv_train_count)
    TextView tv_train_count;
    @BindView(R.id.ll_btn_start)
    LinearLayout ll_btn_start;
    @BindView(R.id.ll_btn_close)
    LinearLayout ll_btn_close;

    private Integer seq;
    private Integer seqDays;
    /**
     * Sent to the next activity as its treated flag. It starts false, and no code in this class
     * assigns it.
     */
    private boolean treated = false;
    private int num;

    @OnClick({R.id.ll_btn_start})
    void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected int setLayoutId(){
        return R.layout.fragment_apparatus_third_state;
    }

    @Override
    protected void init(){
        mTitleBar.setTitle(R.string.stair_training_text);
        showStop();
    }

    /**
     * Builds each label by joining fixed text with the count. For example, 3 and 25 give a
     * completed label ending in 3 days and a remaining label ending in 25 days.
     */
    private void showDetil(int complete_day, int lave_day){
        tv_finish_train_count.setText("已经完成"+complete_day+"天");
        tv_train_total_count.setText("还需要坚持训练"+lave_day+"天");
    }

    /**
     * Shows exactly one of the two buttons. GONE removes the hidden button from the layout instead
     * of leaving an empty gap.
     */
    private void showStart(){
        ll_btn_start.setVisibility(View.VISIBLE);
        ll_btn_close.setVisibility(View.GONE);
    }

    private void showStop(){
        ll_btn_start.setVisibility(View.GONE);
        ll_btn_close.setVisibility(View.VISIBLE);
    }

    private String getNowTime() {
        // Uses the default locale and time zone and gives the current time to the second as
        // year-month-day hour:minute:second.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    /**
     * The parameters go into a Bundle stored under the "bundle" extra, so the receiving activity
     * must read that nested bundle, not top-level extras. Each alltime equals count times the sum
     * of its phase values: 40 × (3 + 6) = 360 for the first set, and 40 × (1 + 1 + 5) = 280 for
     * the suffixed set. Keep this relation when changing any of them.
     */
    private void showNextActivity() {
        Intent intent = new Intent(getContext(), StateTrainingReadyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("shrink", 3);
        bundle.putInt("relax", 6);
        bundle.putInt("count", 40);
        bundle.putInt("alltime", 360);

        bundle.putBoolean("treated", treated);

        bundle.putInt("shrink2", 1);
        bundle.putInt("relax2", 1);
        bundle.putInt("rest2", 5);
        bundle.putInt("count2", 40);
        bundle.putInt("alltime2", 280);

        bundle.putInt("workTime", 300);

        bundle.putString("title", "第三阶段训练");
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
