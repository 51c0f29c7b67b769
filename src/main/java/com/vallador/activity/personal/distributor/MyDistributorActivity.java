/*
 * Shows the member's customer list and badges for pending reviews. initViews fires two requests,
 * and onNetworkAction tells the replies apart by command. The allInvite reply fills mDatas, a copy
 * in valladorMciroBeans, and the list adapter. The queryWaitCheckDist reply sorts beans by status
 * into mWaitExamines and mCompanyExamines and toggles the two badge icons. Tapping a row opens its
 * details, the birthday row opens a screen with the copied list, and the indices returned from
 * ExamineListActivity prune mWaitExamines.
 */
package com.vallador.activity.personal.distributor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallador.R;
import com.vallador.adapter.DistributorListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorMciroBeanDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.DistList;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.groupinglist.GroupingListView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDistributorActivity extends NavigationActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private LoadView mLoadView;
	private GroupingListView mListView;
	private List<ValladorMciroBean> mDatas;
	private ArrayList<ValladorMciroBean> mWaitExamines;
	private ArrayList<ValladorMciroBean> mCompanyExamines;
	private ImageView iv_sup;
	private ImageView iv_company;
	private RelativeLayout rl_lately_birthday;
	private ArrayList<ValladorMciroBean> valladorMciroBeans;
	private ValladorMciroBeanDaoImpl valladorMciroBeanDaoImpl;

	@Override
	protected void initVariables() {
		isShowToast = false;
		StatusBarUtil.setActivityWhiteBar(this);
		StatusBarUtil.statusBarLightMode(this);
		setContentView(R.layout.activity_my_distributor);
		StatusBarUtil.setContentLayoutParamsOfTop(this);
		mWaitExamines = new ArrayList<>();
		mCompanyExamines = new ArrayList<>();
		mListView = findViewById(R.id.fl_load);
		// isHasData reads mDatas at call time, and mDatas stays null until the allInvite reply
		// arrives.
		mLoadView = new LoadView(this, mListView) {

			@Override
			public boolean isHasData() {
				return MyDistributorActivity.this.mDatas != null && MyDistributorActivity.this.mDatas.size() > 0;
			}
		};
        mLoadView.setAbnormalPromptStatus(R.drawable.icon_mycomputer, "您目前还没有店铺，赶快行动起来吧");
        Button btnHeaderRight = findViewById(R.id.btn_header_right);
		registerHeadComponent("我的客户", 0, "", 0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}, "", R.drawable.icon_myteam, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Members whose level number is "6" get a toast instead; for every other level the
				// handler only records the click, since no navigation follows.
				if(ValladorApplication.getMember(mContext).getLevelnum().equals("6")){
					Util.showToast(mContext,"您目前还没有团队");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		valladorMciroBeanDaoImpl = new ValladorMciroBeanDaoImpl(mContext);
		changeCommonHeaderBlack();
	}

	@Override
	protected void initViews() {
		iv_sup = (ImageView) findViewById(R.id.img_examine_new);
		iv_company = (ImageView) findViewById(R.id.img_company_new);
		rl_lately_birthday = findViewById(R.id.rl_lately_birthday);
		// Both requests are issued here rather than in loadData, which stays empty; only the
		// allInvite call is tied to mLoadView.
		ConnectionManager.getInstance().requestGetWaitCheckDist(mContext, false, networkProcess);
		ConnectionManager.getInstance().requestGetAllInvite(mContext, true, networkProcess, mLoadView);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initEvents() {
		mListView.setOnItemClickListener(this);
		rl_lately_birthday.setOnClickListener(this);
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		if(response.getCommand() == "dist/1.0.0/allInvite"){
			// 请求回来的所有客户
			DistList distList = (DistList)response.getContent();
			// valladorMciroBeans is a separate copy of the customer list. The birthday screen
			// receives this copy, not mDatas.
			if (valladorMciroBeans != null) {
				valladorMciroBeans.clear();
			}
			mDatas = distList.getDistList();
			valladorMciroBeans = new ArrayList<>();
			valladorMciroBeans.addAll(mDatas);
			DistributorListAdapter distributorListAdapter = new DistributorListAdapter(mContext,mDatas);
			mListView.setAdapter(distributorListAdapter);
		}else if(response.getCommand() == "dist/1.0.0/queryWaitCheckDist"){
			DistList mciroBeans = (DistList)response.getContent();
			List<ValladorMciroBean> mciroBeanList = mciroBeans.getDistList();
			// Beans with status "10" go to mWaitExamines and those with status "15" go to
			// mCompanyExamines; any other status is ignored. Both lists are only appended to here.
			for (ValladorMciroBean valladorMciroBean:mciroBeanList) {
				if(valladorMciroBean.getMciroStatus().equals("10")){
					mWaitExamines.add(valladorMciroBean);
				}else if(valladorMciroBean.getMciroStatus().equals("15")){
					mCompanyExamines.add(valladorMciroBean);
				}
			}
			// Each badge is visible only while its list holds at least one bean.
			iv_sup.setVisibility(mWaitExamines.size() > 0 ? View.VISIBLE : View.GONE);
			iv_company.setVisibility(mCompanyExamines.size() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			ArrayList<Integer> removeIndexs = data.getIntegerArrayListExtra("remove_list");
			// Indices are removed from the end backwards, which assumes remove_list is ascending,
			// so each removal leaves the earlier indices valid. Removing [1, 3] from five beans
			// drops position 3 and then 1, while forward order would drop the original 1 and then
			// the original 4. index is a primitive int, so List.remove(int) removes by position,
			// not by value.
			for(int i = removeIndexs.size() - 1 ; i >= 0 ; i--){
				int index = removeIndexs.get(i);
				mWaitExamines.remove(index);
			}
			iv_sup.setVisibility(mWaitExamines.size() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Position i indexes mDatas directly, so adapter rows must map one-to-one onto that list.
		// Beans of type 1 open nothing, and all others open DistributorInfoActivity.
		ValladorMciroBean valladorMciroBean = mDatas.get(i);
        int type2 = valladorMciroBean.type;
        if (type2 == 1) {
			SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
			return;
		}
		Intent intent = new Intent(mContext,DistributorInfoActivity.class);
		intent.putExtra("mciro",valladorMciroBean);
		startActivity(intent);
		SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
	}

	/**
	 * Started for result with request code 1, so the reviewed indices come back to
	 * onActivityResult.
	 */
	public void onExamine(View view){
		Intent intent = new Intent(mContext,ExamineListActivity.class);
		intent.putExtra("examines",mWaitExamines);
		startActivityForResult(intent, 1);
	}

	/**
	 * Started without a result, so mCompanyExamines and its badge are not updated on return.
	 */
	public void onCompanyExamine(View view){
		Intent intent = new Intent(mContext,ExamineListActivity.class);
		intent.putExtra("examines",mCompanyExamines);
		startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		// This class registers this listener only on rl_lately_birthday. The copy is sent, and it
		// is still null if the allInvite reply has not arrived.
		Intent intent = new Intent(mContext, LatelyBirthdayDistributor.class);
		intent.putExtra("mDatas", valladorMciroBeans);
		startActivity(intent);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
