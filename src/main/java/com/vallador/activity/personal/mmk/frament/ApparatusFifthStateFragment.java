/*
 * Shows a training screen with a title, day-count texts, a progress bar and start and close
 * buttons. On init it sets the title and shows the close button in place of the start button.
 * showDetil fills the two day-count texts. showNextActivity packs fixed timing values for two
 * exercise phases into a Bundle under the extra key "bundle" and starts
 * StateTrainingReadyActivity. The view binding routes start-button clicks to onClick.
 */
package com.vallador.activity.personal.mmk.frament;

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

public class ApparatusFifthStateFragment extends BaseFragment {
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.ll_btn_start)
    LinearLayout ll_btn_start;
    @BindView(R.id.ll_btn_close)
    LinearLayout ll_btn_close;
    @BindView(R.id.tv_finish_train_count)
    TextView tv_finish_train_count;
    @BindView(R.id.tv_train_total_count)
    TextView tv_train_total_count;
    @BindView(R.id.pb_apparatus_first_state)
    ProgressBar pb_apparatus_first_state;
    @BindView(R.id.tv_train_count)
    TextView tv_train_count;
    private Integer seq, seqDays;
    private int num;
    /**
     * Private and never reassigned, so the Bundle always carries false.
     */
    private boolean treated = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_apparatus_fifth_state;
    }

    @Override
    protected void init() {
        mTitleBar.setTitle(R.string.stair_training_text);
        // The start button is hidden and the close button is visible from the moment init runs.
        showStop();
    }

    /**
     * Example: showDetil(3, 4) sets 已经完成3天 and 还需要坚持训练4天.
     */
    private void showDetil(int alreadyDays, int leftDays) {
        String alread = "已经完成" + alreadyDays + "天";
        tv_finish_train_count.setText(alread);
        String left = "还需要坚持训练" + leftDays + "天";
        tv_train_total_count.setText(left);
    }

    private void showStart() {
        ll_btn_start.setVisibility(View.VISIBLE);
        ll_btn_close.setVisibility(View.GONE);
    }

    private void showStop() {
        ll_btn_start.setVisibility(View.GONE);
        ll_btn_close.setVisibility(View.VISIBLE);
    }


    /**
     * Formats the current time in the default time zone and locale as yyyy-MM-dd HH:mm:ss on a
     * 24-hour clock, building a new formatter on each call.
     */
    private String getNowTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    ;

    @OnClick(R.id.ll_btn_start)
    void onClick(View view) {
        view.getId();
    }

    private void showNextActivity() {
        Intent intent = new Intent(getContext(), StateTrainingReadyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("shrink", 5);
        bundle.putInt("relax", 8);
        bundle.putInt("count", 30);
        // First phase: (shrink 5 + relax 8) × count 30 = 150 + 240 = 390.
        bundle.putInt("alltime", 5 * 30 + 8 * 30);
        bundle.putBoolean("treated", treated);
        bundle.putInt("shrink2", 1);
        bundle.putInt("relax2", 1);
        bundle.putInt("rest2", 5);
        bundle.putInt("count2", 30);
        // Second phase: (shrink2 1 + relax2 1) × count2 30 + rest2 5 × 30 = 60 + 150 = 210.
        bundle.putInt("alltime2", 30 * 2 + 30 * 5);
        bundle.putInt("workTime", 300);
        bundle.putString("title", "第五阶段训练");
        // All values travel as one nested Bundle, so the receiver must read the "bundle" extra
        // instead of top-level extras.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
