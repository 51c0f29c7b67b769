/*
 * Shows the face-recognition failure screen with the reason passed in the "message" extra, and
 * offers three ways out. The title back area and the retry button both return to
 * IdentityConfirmActivity and close this screen. The service button opens customer-service web
 * chat. All view setup, including setContentView, happens in initViews.
 */
package com.vallador.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.AppBaseActivity;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class FaceVerifyFailActivity extends AppBaseActivity {

	private View btnRetry;
	private TextView btn_kefu;
	private TextView tvTitle;
	private LinearLayout ll_title_left;
	private String message;
	private TextView tv_fail_result;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_face_verify_fail);
		message = getIntent().getStringExtra("message");
		ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		btn_kefu = (TextView)findViewById(R.id.btn_kefu);
		btnRetry = findViewById(R.id.btn_retry);
		tv_fail_result = (TextView) findViewById(R.id.tv_fail_result);

		tvTitle.setText("人脸识别");
		// A missing or empty message gives plain "验证失败"; a message "超时" gives "验证失败：超时".
		if(!StringHelper.isNull(message)){
			tv_fail_result.setText("验证失败："+message);
		}else{
			tv_fail_result.setText("验证失败");
		}
	}

	@Override
	protected void initEvents() {
		ll_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(IdentityConfirmActivity.class);
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		btnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry and the title back area have the same outcome: IdentityConfirmActivity is
				// started and this screen is closed.
				finish();
				startActivity(IdentityConfirmActivity.class);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		btn_kefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomerServiceWebChatHelper.open(mContext);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	protected void initVariables() {
		
	}

	@Override
	protected void loadData() {

	}
}
