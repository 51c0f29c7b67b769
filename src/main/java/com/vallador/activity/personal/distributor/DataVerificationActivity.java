/*
 * Lets the current member review the applicant passed in the "applicant" extra through two
 * collapsible sections, of which at most one is open at a time. The old-data section looks up a
 * target account and opens a batch-review commodity list. The new-data section lists upgrade
 * packages and opens the payment step with the chosen one. Both network replies come back through
 * onNetworkAction, keyed by command. The fields those replies set (mDatas, crisis, targetId) are
 * read later by onClick.
 */
package com.vallador.activity.personal.distributor;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.RecruiMicroStep2Activity;
import com.vallador.activity.personal.stock.CommodityListActivity;
import com.vallador.activity.personal.stock.PaymentActivity;
import com.vallador.adapter.DataVerificationAdapter;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorComboBean;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

//资料审核
public class DataVerificationActivity extends NavigationActivity implements View.OnClickListener {
	private LinearLayout ll_old , ll_old_hide , ll_new;
	private ImageView iv_old , iv_new;
	private ScrollView sv;
	private ListView lv;
	private TextView tv_check , tv_pay;
	private ProgressBar pb_loading;

	private EditText et_id;
	private TextView tv_name;

	private int flag = 0;//0全隐藏   1只显示旧资料  2只显示新资料

	/**
	 * Shared with the adapter, which holds this same list, so appending here and notifying
	 * refreshes the ListView; the adapter's checked position indexes into it.
	 */
	private List<ValladorProductBean> mDatas = new ArrayList<>();
	
	private DataVerificationAdapter adapter;
	private ValladorMciroBean mApplicant;//申请者对象
	
	private String searchname;//被查到展业名
	private String userPhoto;//被查到微名商用户的头像

	//列表参数
	private boolean crisis;
	/**
	 * Set from the applicant's register level in initViews; together with crisis from the package
	 * reply, they are forwarded unchanged to the payment step.
	 */
	private boolean isAreaStore;
	private boolean isZMDStore;
	
	/**
	 * Holds the member card number from the queryDist reply; empty means no account has been
	 * looked up, and the review button refuses to proceed.
	 */
	private String  targetId = "";
	private String  subValue;//用于旧资料提交的levelnum所对应的值
	
	private LoadWindow mLoadWindow;

	@Override
	protected void initVariables() {
		setContentView(R.layout.activity_data_verification);
		setSwipeBackEnable(false);
        mLoadWindow = new LoadWindow(mContext);
	}

	@Override
	protected void loadData() {
		// initViews dereferences mApplicant and uses the adapter without checks, so it relies on
		// this method having run first with a non-null extra.
		mApplicant = (ValladorMciroBean)getIntent().getSerializableExtra("applicant");//申请者对象
		adapter = new DataVerificationAdapter(this,mDatas);
	}

	@Override
	protected void initViews() {
		registerHeadComponent();
		setTitle("资料审核");

		ll_old = (LinearLayout)findViewById(R.id.ll_old);
		ll_old_hide = (LinearLayout)findViewById(R.id.ll_old_hide);
		iv_old = (ImageView)findViewById(R.id.iv_old);
		ll_new = (LinearLayout)findViewById(R.id.ll_new);
		iv_new = (ImageView)findViewById(R.id.iv_new);
		sv = (ScrollView)findViewById(R.id.sv);
		lv = (ListView)findViewById(R.id.lv);
		tv_check = (TextView)findViewById(R.id.tv_check);
		tv_pay = (TextView)findViewById(R.id.tv_pay);
		pb_loading = (ProgressBar)findViewById(R.id.pb_loading);

		et_id = (EditText)findViewById(R.id.et_id);
		tv_name = (TextView)findViewById(R.id.tv_name);
		
		lv.setAdapter(adapter);

		// Other register levels send an empty purpose; levels 31 and 32 also hide the old-data
		// section and set their store flag.
		String mPurpose="";
		if("31".equals(mApplicant.getRegisterLevel())) {//区域
			isAreaStore=true;
			ll_old.setVisibility(View.GONE);
			mPurpose="AREASTORE";
		}else if("32".equals(mApplicant.getRegisterLevel())){//专卖店
			isZMDStore=true;
			ll_old.setVisibility(View.GONE);
			mPurpose="SPECIALTYSTORE";
		}
		// Sends the current member's level and the applicant's level; a blank applicant ID is sent
		// as "###". The reply fills the package list in onNetworkAction.
		ConnectionManager.getInstance().requestGetTcProductList(mContext, ValladorApplication.getMember(mContext).getLevelnum(), mApplicant.getLevelnum(), mPurpose, StringHelper.isNull(mApplicant.getId())?"###":mApplicant.getId(), false, networkProcess, null);   //获取升级配置列表
		
		// An agreement number of "1" hides the old-data section whatever the register level.
		if("1".equals(mApplicant.getAgrNo())) {
			ll_old.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initEvents() {
		ll_old.setOnClickListener(this);
		ll_new.setOnClickListener(this);
		tv_check.setOnClickListener(this);
		tv_pay.setOnClickListener(this);

        et_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only an entry of exactly 8 characters is queried, and each time the text reaches
                // that length a new request is sent; the queryDist reply hides the spinner again.
                if(s.length() == 8){
                    pb_loading.setVisibility(View.VISIBLE);
                    ConnectionManager.getInstance().requestQueryDistWithMemberID(mContext,s.toString(),mApplicant.getId(), false, networkProcess,mLoadWindow);
                }else{
                    // Any other length clears the shown name and targetId.
                    targetId = "";
                    if(!StringHelper.isNull(tv_name.getText().toString())){
                        tv_name.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_old:
			setFlag(1);
			break;
		case R.id.ll_new:
			setFlag(2);
			break;
		case R.id.tv_check://审核
			// targetId is only set by a queryDist reply, so this requires a successful account
			// lookup.
			if(StringHelper.isNull(targetId)){
				Util.showToast(mContext, "请先输入对方账号");
				break;
			}
			// Derives subValue from the applicant's level, e.g. level "10" gives "22"; any level
			// not listed gives "0".
			switch (mApplicant.getLevelnum()) {
			case "6":
				subValue = "7";
				break;
			case "10":
				subValue = "22";
				break;
			case "20":
				subValue = "56";
				break;
			case "30":
				subValue = "177";
				break;

			default:
				subValue = "0";
				break;
			}
			// Opens the commodity list in batch-review mode with the applicant ID, the current
			// member as upline and the looked-up target.
			Intent intent = new Intent(mContext, CommodityListActivity.class);
			intent.putExtra("isBulkExamine", true);//批量审核
			intent.putExtra("applyId", mApplicant.getId());//申请者ID
			intent.putExtra("agentId", ValladorApplication.getMember(mContext).getId());//上级ID
			intent.putExtra("targetId", targetId);
			intent.putExtra("applyLevel", mApplicant.getLevelnum());//申请等级
			intent.putExtra("isDirect2t", true);
			intent.putExtra("mApplicant", mApplicant);
			startActivity(intent);
			
			break;
		case R.id.tv_pay://去打款充值
			// A check position of -1 means no package is selected; otherwise it is an index into
			// mDatas.
			if(adapter==null||adapter.getCheckPosition()==-1){
				Util.showToast(mContext, "请选择套餐");
				break;
			}
			ArrayList<ValladorProductBean> datas = new ArrayList<>();
			ValladorProductBean bean = mDatas.get(adapter.getCheckPosition());
			// This is the same object held in mDatas, so the list item's count is set to 1 as
			// well.
			bean.setCount(1);
			datas.add(bean);//一条数据
			
			Intent in = new Intent(mContext, RecruiMicroStep2Activity.class);
			in.putExtra("isGotoPay", true);
			in.putExtra("id", mApplicant.getId());//申请者ID
			in.putExtra("datas", datas);
			in.putExtra("applyId", mApplicant.getId());//申请者ID
			in.putExtra("crisis", crisis);
			in.putExtra("isAreaStore", isAreaStore);
			in.putExtra("isZMDStore", isZMDStore);
			in.putExtra("mApplicant", mApplicant);
			startActivity(in);
			break;
		default:
			break;
		}
		// Reached after every branch, including those that stop early with a toast, so every click
		// is tracked.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	/**
	 * 设置点击展开的按钮
	 * @param flag
	 */
	private void setFlag(int flag) {
		// Tapping the open section collapses everything; tapping the other switches to it. E.g.
		// flag 1 then ll_old gives 0, while flag 1 then ll_new gives 2.
		if(this.flag==flag){
			this.flag=0;
		}else{
			this.flag=flag;
		}
		
		switch (this.flag) {
		case 0:
			ll_old_hide.setVisibility(View.GONE);
			sv.setVisibility(View.GONE);
			
			iv_old.setImageResource(R.drawable.arrow_right);
			iv_new.setImageResource(R.drawable.arrow_right);
			break;
		case 1:
			ll_old_hide.setVisibility(View.VISIBLE);
			sv.setVisibility(View.GONE);
			
			iv_old.setImageResource(R.drawable.arrow_down);
			iv_new.setImageResource(R.drawable.arrow_right);
			break;
		case 2:
			ll_old_hide.setVisibility(View.GONE);
			sv.setVisibility(View.VISIBLE);
			
			iv_old.setImageResource(R.drawable.arrow_right);
			iv_new.setImageResource(R.drawable.arrow_down);
			break;
		}
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// Package reply: stores the crisis flag and appends the packages to the shared list before
		// refreshing.
		if(response.getCommand()=="product/1.1.0/tcProductList"){//获取升级配置列表
			ValladorComboBean content = (ValladorComboBean)response.getContent();
			crisis = content.isCrisis();
			mDatas.addAll(content.getTcList());
			adapter.notifyDataSetChanged();
		}else if(response.getCommand() == "dist/1.0.0/updateDistStatusByConfirm"){
			Util.showToast(mContext,"审核完成");
			// Returns to ExamineListActivity in the activity stack.
			AppManager.getInstance().backTargetActivity(ExamineListActivity.class);
		}else if(response.getCommand() == "order/1.1.0/addTcOrder"){
			Util.showToast(mContext,response.getMsg());
			ValladorOrderBean order = (ValladorOrderBean)response.getContent();
			Intent intent = new Intent(mContext,PaymentActivity.class);
			intent.putExtra("order",order);
			startActivity(intent);
		}else if(response.getCommand() == "dist/1.0.0/queryDist"){
			pb_loading.setVisibility(View.GONE);
            ValladorMciroBean mBean = (ValladorMciroBean) response.getContent();
            searchname = mBean.getRealname();
			tv_name.setText(searchname+"("+mBean.getLevelname()+")");
            userPhoto = mBean.getUserPhoto();
            // Setting targetId here is what lets the review button go through.
            targetId = mBean.getMemberCardno();
		}
	}

}
