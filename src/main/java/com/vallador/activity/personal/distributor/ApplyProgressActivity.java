/*
 * Shows the review progress of a shop application as four step icons, a prompt image and two
 * buttons. initViews sends a status query, and onNetworkAction maps the returned distStatus onto
 * one of three rendering helpers (inTheReview, approved, auditNotThrough) or an inline layout.
 * That same response sets the isRefill and isKZ flags, and these decide where the reapply button
 * leads. Later changes come from push messages in onCustomReceive, which can switch the screen to
 * the failed state, and from a RESULT_OK returned by ApplyDataActivity, which switches it to the
 * in-review state.
 */
package com.vallador.activity.personal.distributor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.LoginActivity;
import com.vallador.base.AppManager;
import com.vallador.base.JPushBaseActivity;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ValladorNotifyBean;
import com.vallador.model.VerifyBean;
import com.vallador.model.VerifyList;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 申请进度界面
 *
 */
public class ApplyProgressActivity extends JPushBaseActivity implements View.OnClickListener{

	private View v_four_img;
	private Button btn_begin, btn_again;
	private ImageView iv_status1, iv_status2, iv_status3, iv_status4,iv_prompt;
	private ValladorUserDaoImpl mDaoImpl;
	/**
	 * isRefill is set for statuses "12", "13" and "60"; isKZ is set only for "60". isFirstFill is
	 * set when the status request fails. All of them start false.
	 */
	private boolean isRefill,isFirstFill,isKZ,isLocked;
	private VerifyList mVerifyList;
	public static boolean isJX;
	private LoadView mLoadView;

	@Override
	protected void initVariables() {
		super.setContentView(R.layout.activity_apply_progress);
		super.setSwipeBackEnable(false);
		super.isShowToast = false;
		mDaoImpl = new ValladorUserDaoImpl(mContext);
		// isHasData is overridden to always return true; this LoadView is handed to the status
		// request.
		mLoadView = new LoadView(this,findViewById(R.id.fl_load)) {
			@Override
			public boolean isHasData() {
				return true;
			}
		};
		mLoadView.setBackgroundResource(R.color.bgColor);
		
	}

	@Override
	protected void initViews() {
		registerHeadComponent();
		setTitle("审核");
		v_four_img = findViewById(R.id.ll_four);
		btn_begin = (Button) findViewById(R.id.btn_begin);
		btn_again = (Button) findViewById(R.id.btn_again);
		iv_status1 = (ImageView) findViewById(R.id.img1);
		iv_status2 = (ImageView) findViewById(R.id.img2);
		iv_status3 = (ImageView) findViewById(R.id.img3);
		iv_status4 = (ImageView) findViewById(R.id.img4);
		iv_prompt = (ImageView) findViewById(R.id.tv_center_check);
		getDistStatus();
		registerMessageReceiver();
	}
	
	public  void getDistStatus(){
		// Called once from initViews, using the id of the current member.
		ConnectionManager.getInstance().requestQueryDistStatus(ValladorApplication.getMember(mContext).getId(), true, networkProcess, mLoadView);
	}

	@Override
	protected void initEvents() {
		btn_begin.setOnClickListener(this);
		btn_again.setOnClickListener(this);
	}

	/**
	 * 显示提示弹框
	 */
	private void showPromptDialog() {
		// The positive button opens ApplyDataActivity with request code 1 and passes isKZ along;
		// onActivityResult handles what comes back.
		Util.getAlertDialog(this, "温馨提示", "您的店铺信息未完善,赶紧去完善吧!", "去完善", "取消", new DialogOnClickListener() {
			@Override
			public void onClick(View view, int id) {
				Intent intent = new Intent(mContext, ApplyDataActivity.class);
				intent.putExtra("isKZ", isKZ);
				startActivityForResult(intent, 1);
			}
		}).show();
	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		// A failed request shows the first_login prompt and the reapply button, so the user can
		// start an application.
		iv_prompt.setBackgroundResource(R.drawable.first_login);
		isFirstFill = true;
		btn_again.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// The initApplyMciro response returns to the ValladorActivity already in the back stack;
		// only the queryDistStatus response updates this screen.
		if(response.getCommand()=="dist/2.9.33/initApplyMciro"){
			AppManager.getInstance().backTargetActivity(ValladorActivity.class);
		}else if(response.getCommand()=="dist/1.0.0/queryDistStatus"){
			mVerifyList = (VerifyList) response.getContent();
			String distStatus  =mVerifyList.getDistStatus();
			isLocked = mVerifyList.isLocked();
			switch (distStatus) {
			// Marks the first step done and the second empty; steps three and four keep their
			// layout images.
			case "10":
				v_four_img.setVisibility(View.VISIBLE);
				iv_status1.setBackgroundResource(R.drawable.check_true);
				iv_status2.setBackgroundResource(R.drawable.check_nothing);
				iv_prompt.setBackgroundResource(R.drawable.audit_up);
				break;
			case "12":
			case "13":
				isRefill = true;
				// When the level number is "6", stores "true" in shared preferences under the
				// member id as the key.
				if(!StringHelper.isNull(mVerifyList.getDist().getLevelnum())&&mVerifyList.getDist().getLevelnum().equals("6")){
					SharedPreferencesHelper.getSharedPreferences().edit().putString(ValladorApplication.getMember(mContext).getId(), "true").commit();
				}
				auditNotThrough();
				break;
			case "15":
				inTheReview();
				break;
			case "30":
				approved();
				break;
			case "40":
			case "50":
				// INVISIBLE hides the step row but keeps its space. Neither button changes here.
				v_four_img.setVisibility(View.INVISIBLE);
				iv_prompt.setBackgroundResource(R.drawable.audit_limit);
				break;
			case "60":
				isKZ = true;
				isRefill = true;
				// Status "60" shows the review state when locked, otherwise prompts the user to
				// complete the shop data. It is the last case, so no break is needed.
				if(isLocked){
					inTheReview();
				}else{
					showPromptDialog();
				}
			}
		}
	}

	private void checkCompanyReviewStatus(VerifyBean mVerifyDist) {
		int state = mVerifyDist.getSt();
		switch (state) {
		case -1:
			inTheReview();
			break;
		case 0:
			inTheReview();
			// For state 0 the prompt dialog is posted 500 ms after the review state is drawn.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showPromptDialog();
				}
			}, 500);
			break;

		case 1:
			approved();
			break;

		case 2:
			auditNotThrough();
			break;
		}
	}

	/**
	 * In review: the first two steps are done and the last two are empty, and the reapply button
	 * is hidden.
	 */
	private void inTheReview() {
		v_four_img.setVisibility(View.VISIBLE);
		iv_status1.setBackgroundResource(R.drawable.check_true);
		iv_status2.setBackgroundResource(R.drawable.check_true);
		iv_status3.setBackgroundResource(R.drawable.check_nothing);
		iv_status4.setBackgroundResource(R.drawable.check_nothing);
		iv_prompt.setBackgroundResource(R.drawable.audit_company);
		btn_again.setVisibility(View.GONE);
	}

	/**
	 * Approved: all four steps are done, and the begin button, which leads to login, is shown in
	 * place of reapply.
	 */
	private void approved() {
		v_four_img.setVisibility(View.VISIBLE);
		iv_status1.setBackgroundResource(R.drawable.check_true);
		iv_status2.setBackgroundResource(R.drawable.check_true);
		iv_status3.setBackgroundResource(R.drawable.check_true);
		iv_status4.setBackgroundResource(R.drawable.check_true);
		btn_begin.setVisibility(View.VISIBLE);
		btn_again.setVisibility(View.GONE);
		iv_prompt.setBackgroundResource(R.drawable.audit_pass1);
	}

	/**
	 * Rejected: all four steps show errors, and reapply replaces the begin button.
	 */
	private void auditNotThrough() {
		v_four_img.setVisibility(View.VISIBLE);
		iv_status1.setBackgroundResource(R.drawable.check_error);
		iv_status2.setBackgroundResource(R.drawable.check_error);
		iv_status3.setBackgroundResource(R.drawable.check_error);
		iv_status4.setBackgroundResource(R.drawable.check_error);
		iv_prompt.setBackgroundResource(R.drawable.audit_error);
		btn_again.setVisibility(View.VISIBLE);
		btn_begin.setVisibility(View.GONE);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 再次申请
		case R.id.btn_again:
			if (isKZ) {
				// Only possible after a status response, because isKZ is set there together with
				// mVerifyList, which writeCacheData reads.
				writeCacheData();
			}
			// Refill keeps the current level fixed (noSelectLevel) and reuses levelnum from the
			// last status response.
			if (isRefill) {
				Intent intent = new Intent(mContext, ApplyDataActivity.class);
				intent.putExtra("noSelectLevel", true);
				intent.putExtra("level", mVerifyList.getDist().getLevelnum());
				intent.putExtra("isKZ", isKZ);
				startActivityForResult(intent, 1);
				
			} else {

				// Otherwise a member mciroStatus of "60" opens a blank form, and investSource "20"
				// opens the form with a fixed level. Any other case goes to EditCodeActivity and
				// closes this screen, so it is left out of the back stack.
				if (!StringHelper.isNull(ValladorApplication.getMember(mContext).getMciroStatus())&&ValladorApplication.getMember(mContext).getMciroStatus().equals("60")) {
					startActivityForResult(new Intent(mContext, ApplyDataActivity.class), 1);
				} else if(mVerifyList!=null&&mVerifyList.getDist()!=null&&!StringHelper.isNull(mVerifyList.getDist().getInvestSource())&&mVerifyList.getDist().getInvestSource().equals("20")){
					Intent intent = new Intent(mContext, ApplyDataActivity.class);
					intent.putExtra("noSelectLevel", true);
					intent.putExtra("level", mVerifyList.getDist().getLevelnum());
					startActivityForResult(intent, 1);
				}else{
					Intent intent = new Intent(ApplyProgressActivity.this,EditCodeActivity.class);
					intent.putExtra("codetitle", "店铺申请");
					startActivity(intent);
					finish();
				}
			}
			break;

		case R.id.btn_begin:
			// Clears isLogin from the "vallador" preferences before opening LoginActivity, so that
			// login is required again.
			getSharedPreferences("vallador", MODE_PRIVATE).edit().remove("isLogin").commit();
			startActivity(LoginActivity.class);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int result, Intent intent) {
		super.onActivityResult(requestCode, result, intent);
		// Any RESULT_OK, whatever the request code, shows the in-review state without querying the
		// status again.
		if (result == RESULT_OK) {
			inTheReview();
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onCustomReceive(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		ValladorNotifyBean bean = JSONObject.parseObject(message, ValladorNotifyBean.class);
		// A message that parses to null is ignored. Only m "001" with t "40" or "60" changes the
		// view.
		if (bean == null)
			return;
		if (bean.getM().equals("001")) {
			switch (bean.getT()) {
			case "40":	
			case "60":	
				auditNotThrough();
				break;
			}
		}
	}
	
	public void writeCacheData(){
		// Copies five applicant fields into shared preferences under "apply_" keys in a single
		// commit. It needs mVerifyList from a status response.
		ValladorMciroBean dist = mVerifyList.getDist();
		SharedPreferences.Editor edit = SharedPreferencesHelper.getSharedPreferences().edit();
		edit.putString("apply_name", mVerifyList.getDist().getRealname());
		edit.putString("apply_wx", dist.getMicroSignal());
		edit.putString("apply_area", dist.getAddress());
		edit.putString("apply_idcard", dist.getIdentityNumber());
		edit.putString("apply_sex", dist.getSex());
		edit.commit();
	}
}
