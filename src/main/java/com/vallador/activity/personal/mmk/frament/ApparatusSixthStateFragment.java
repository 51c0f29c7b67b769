/*
 * Shows the sixth training stage. Its start button opens StateTrainingReadyActivity with this
 * stage's settings. ApparatusSixthStateFragment_ViewBinding fills the view fields. init sets which
 * buttons are visible. A click goes through onClick to showNextActivity, which packs every setting
 * into one Bundle.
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

/**
 * 第六阶段训练的页面（盆底肌阶段训练的一页）：开始按钮打开准备页面，带上这一阶段的收缩、放松时间和次数。
 */
public class ApparatusSixthStateFragment extends BaseFragment {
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

    /**
     * Never reassigned here, so the "treated" flag sent is always false.
     */
    private boolean treated = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_apparatus_sixth_state;
    }

    @Override
    protected void init() {
        mTitleBar.setTitle(R.string.stair_training_text);
        ll_btn_start.setVisibility(View.VISIBLE);
        // Only the start button is visible. Nothing in this class shows the close button.
        ll_btn_close.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_btn_start)
    void onClick(View view) {
        // The switch has only the ll_btn_start case, so other ids do nothing.
        switch (view.getId()) {
            case R.id.ll_btn_start:
                showNextActivity();
                break;
        }
    }

    /**
     * alltime = (shrink + relax) * count = 420; alltime2 = (shrink2 + relax2 + rest2) * count2 = 210.
     */
    private void showNextActivity() {
        Intent intent = new Intent(getContext(), StateTrainingReadyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("shrink", 6);
        bundle.putInt("relax", 8);
        bundle.putInt("count", 30);
        // Compared with the fourth stage, only the contraction time differs (6 instead of 4),
        // which raises alltime from 360 to 420.
        bundle.putInt("alltime", 6 * 30 + 8 * 30);
        bundle.putBoolean("treated", treated);
        bundle.putInt("shrink2", 1);
        bundle.putInt("relax2", 1);
        bundle.putInt("rest2", 5);
        bundle.putInt("count2", 30);
        bundle.putInt("alltime2", 1 * 30 + 1 * 30 + 5 * 30);
        // workTime is a fixed 300 and is not computed from the sums.
        bundle.putInt("workTime", 300);
        bundle.putString("title", "第六阶段训练");
        // All values are nested in one Bundle under "bundle", which the receiver must unpack.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
