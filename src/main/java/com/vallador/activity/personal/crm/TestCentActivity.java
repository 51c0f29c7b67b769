/*
 * Shows an exam result screen built entirely from intent extras: initVariables and loadData copy
 * the extras into fields, initViews turns them into the score, pass or fail grade and button
 * label, and onClick uses the same fields to pick the next screen. Type "ZMD" follows its own
 * rules, with a pass mark of 90 on gainCent, while other types pass at 80 on correctCount. Passing
 * an "AU" or "WB" exam also records a flag in shared preferences.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.openshop.NewApplyFirstDataActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorTestBeanImpl;
import com.melvetix.utils.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TestCentActivity extends NavigationActivity implements View.OnClickListener{

	private TextView tv_see_error,tv_shop_des,tv_time,tv_grand,tv_collect,tv_cent;
	private Button btn_make_certification;
	/**
	 * The error and unanswered counts arrive as strings and are only joined into display text, so
	 * they are never parsed.
	 */
	private String time,errorCount,notDoCount,type;
	private int correctCount,gainCent;
	private ValladorTestBeanImpl valladorTestBeanImpl;
	private boolean isGZS;

	@Override
	protected void initVariables() {
		this.setASContentView(R.layout.test_cent_activity);
		valladorTestBeanImpl = new ValladorTestBeanImpl(this.mContext);
		time = this.getIntent().getStringExtra("time");
		notDoCount = this.getIntent().getStringExtra("notDoCount");
		errorCount = this.getIntent().getStringExtra("errorCount");
		type =  this.getIntent().getStringExtra("type");
		// A value of -1 marks a missing extra; initViews checks correctCount against it before
		// showing the score.
		correctCount = this.getIntent().getIntExtra("correctCount", -1);
		gainCent = this.getIntent().getIntExtra("gainCent", -1);
		
	}

	@Override
	protected void loadData() {
		// Read here only so that onClick can pass it on to NewApplyFirstDataActivity.
		isGZS = this.getIntent().getBooleanExtra("isGZS", false);
	}

	@Override
	protected void initViews() {
		setTitle();
		tv_see_error = (TextView) findViewById(R.id.tv_see_error);
		tv_see_error.setOnClickListener(this);
		tv_shop_des = (TextView) findViewById(R.id.tv_shop_des);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_grand = (TextView) findViewById(R.id.tv_grand);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		btn_make_certification = (Button) findViewById(R.id.btn_make_certification);
		tv_cent = (TextView) findViewById(R.id.tv_cent);
		tv_time.setText("用时："+time);
		// Non-"ZMD" types show correctCount; "ZMD" shows gainCent capped at 100, so 120 shows
		// "100" and 95 shows "95". A non-"ZMD" result with correctCount -1 leaves tv_cent as the
		// layout set it.
		if(correctCount != -1 && !type.equals("ZMD")){
			tv_cent.setText(correctCount+"");
		}else if(type.equals("ZMD")){
			if(gainCent >100){
				tv_cent.setText("100");
			}else{
				tv_cent.setText(gainCent+"");
			}
		}
		// This runs for every type, including "ZMD". For "AU" or "WB" it stores "1" under the
		// matching key, and commit() writes it before the next line runs.
		if(correctCount >= 80){
			btn_make_certification.setText("证书制作");
			if(type.equals("AU")){
				SharedPreferencesHelper.getSharedPreferences().edit().putString("authenstatus","1").commit();
			}
			if(type.equals("WB")){
				SharedPreferencesHelper.getSharedPreferences().edit().putString("wbStatus","1").commit();
			}
			tv_grand.setText("合格");
		}else{
			btn_make_certification.setText("继续学习");
			tv_grand.setText("不合格");
		
		}
		tv_collect.setText("做错"+errorCount+"题,未做"+notDoCount+"题");
		// For "ZMD" this overrides the label and grade set just above, judging by gainCent >= 90
		// instead, and hides the link to the error list.
		if(type.equals("ZMD")){
			tv_see_error.setVisibility(View.GONE);
			if(gainCent >= 90){
			btn_make_certification.setText("去填写店铺资料");
			tv_grand.setText("合格");
			tv_shop_des.setText("恭喜你，通过本轮考试");
			}else{
			btn_make_certification.setText("你已经很棒了！再接再厉！加油！");
			tv_grand.setText("不合格");
			tv_shop_des.setText("");
			}
		}
		
	}

	@Override
	protected void initEvents() {
		btn_make_certification.setOnClickListener(this);
		
	}

	private void setTitle() {
		registerHeadComponent("考试成绩", 0, "", 0, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              finish();
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
          }, "", 0, null);
          header.setRightColor(3);	
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_make_certification:
			// "ZMD" below 90 reopens the test as "ZMD", and 90 or more opens the shop data form
			// with storetype "2". Other types open certificate making only at 80 or more; below
			// that the screen simply closes.
			if(type.equals("ZMD")){
				if(gainCent<90){
				Intent intent = new Intent(mContext,ActivitGoToTest.class);
				intent.putExtra("type", "ZMD");
				this.startActivity(intent);
				}else{
					Intent intent = new Intent(mContext,NewApplyFirstDataActivity.class);
					intent.putExtra("storetype", "2");
					intent.putExtra("isGZS", isGZS);
					startActivity(intent);
				}
				
			}else if(correctCount >= 80){
				Intent intent = new Intent(mContext,ActivityMakeCertification.class);
				intent.putExtra("type", type);
				this.startActivity(intent);
			}
			// Runs in every branch of this case, so the result screen is removed even when nothing
			// new is started.
			finish();
			break;
		case R.id.tv_see_error:
			Intent intent = new Intent(mContext, ActivityErrorCollect.class);
			this.startActivity(intent);
			break;

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

}
