/*
 * Shows a training screen with a title, day-count texts, a progress bar and a start button.
 * Tapping start opens StateTrainingReadyActivity with fixed timing values for two exercise phases,
 * packed into a Bundle under the extra key "bundle". showDetil fills the two day-count texts and
 * also keeps the built strings in fields.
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
import com.lidroid.xutils.util.LogUtils;
import com.ys.module.title.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ApparatusFirstStateFragment extends BaseFragment {

	@BindView(R.id.tb_title)
	TitleBar mTitleBar;
	@BindView(R.id.ll_btn_start)
	LinearLayout ll_btn_start;
	@BindView(R.id.tv_train_count)
	TextView tv_train_count;
	@BindView(R.id.tv_finish_train_count)
	TextView tv_alreadyDays;
	@BindView(R.id.tv_train_total_count)
	TextView tv_LeftDays;

	@BindView(R.id.pb_apparatus_first_state)
	ProgressBar progressBar;

	/**
	 * Never set to true in this class, so the activity always receives false, and the log line
	 * prints that value.
	 */
	boolean treated = false;
	private int progress;
	private String alreadyDays, leftDays;
	private static final int INTERVAL_NOT_ENOUGH = 1000223;


	private String already_finished_days;
	@Override
	protected int setLayoutId() {
		return R.layout.fragment_apparatus_first_state;
	}

	@Override
	protected void init() {
		// Unlike the fifth-stage screen, init leaves button visibility as the layout defines it.
		mTitleBar.setTitle(R.string.stair_training_text);

	}

	/**
	 * Builds and stores both strings. For example, (2, 5) gives 已经完成2天 and 还需要坚持训练5天.
	 */
	private void showDetil(int alreadyDays, int leftDays){
		this.alreadyDays = "已经完成" + alreadyDays + "天";
		tv_alreadyDays.setText(this.alreadyDays);
		this.leftDays = "还需要坚持训练" + leftDays + "天";
		tv_LeftDays.setText(this.leftDays);
	}

	private String getNowTime() {
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
		return formatter.format(curDate);
	};

	@OnClick(R.id.ll_btn_start)
	void onClick(View view){
		// Only ll_btn_start is bound to this handler, so the switch has a single case.
		switch (view.getId()) {
		case R.id.ll_btn_start:
			showNextActivity();
			break;
		}
	}
	private void showNextActivity(){
		Intent intent = new Intent(getContext(), StateTrainingReadyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("shrink", 2);
		bundle.putInt("relax", 6);
		bundle.putInt("count", 40);
		// First phase: (shrink 2 + relax 6) × count 40 = 80 + 240 = 320.
		bundle.putInt("alltime", 2*40+6*40);
		bundle.putBoolean("treated", treated);
		LogUtils.e("是否训练过------" + treated);
		bundle.putInt("shrink2", 1);
		bundle.putInt("relax2", 1);
		bundle.putInt("rest2", 5);
		bundle.putInt("count2", 40);
		// Second phase: (shrink2 1 + relax2 1 + rest2 5) × count2 40 = 40 + 40 + 200 = 280.
		bundle.putInt("alltime2", 1*40+1*40+5*40);
		bundle.putInt("workTime", 300);
		bundle.putString("title", "第一阶段训练");
		// workTime and title travel with the other values in the nested Bundle under the "bundle"
		// key.
		intent.putExtra("bundle", bundle);
		startActivity(intent);

	}
}
