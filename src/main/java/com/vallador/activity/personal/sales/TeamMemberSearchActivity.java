/*
 * Searches a team's sales figures for the entered ID and lists the results. initVariables reads
 * the optional "memberCard" extra and binds one list, mDatas, to both the adapter and a LoadView
 * whose empty check reads that same list. Pressing Enter, or tapping the right-hand label while it
 * reads "搜索", sends memberCard and the typed text through requestGetSalesVolumeByName. The reply
 * either replaces mDatas or clears it, and both outcomes hide the prompt text. The label switches
 * between "搜索" and "取消" as text appears or is cleared, so tapping it with an empty field closes
 * the screen.
 */
package com.vallador.activity.personal.sales;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.adapter.TeamSalesListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDividends;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.KeyBoardHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberSearchActivity extends NavigationActivity {

	private List<ValladorDividends> mDatas;

	private TeamSalesListAdapter mAdapter;

	private LoadView mLoadView;

	private EditText et_value;

	private TextView tv_cancel;

	private TextView tv_notify;

	private ListView lv_members;

	/**
	 * Stays null when the intent carries no extras, and is passed unchanged with every search.
	 */
	private String memberCard;

	@Override
	protected void initVariables() {
		setContentView(R.layout.activity_team_search);
		setSwipeBackEnable(false);
		if (getIntent().getExtras() != null) {
			memberCard = getIntent().getStringExtra("memberCard");
		}
		// The adapter and LoadView keep this exact list, so results must be changed in place with
		// clear/addAll; reassigning mDatas would leave them reading the old list.
		mDatas = new ArrayList<ValladorDividends>();
		mAdapter = new TeamSalesListAdapter(mContext, mDatas);
		mLoadView = new LoadView(this, findViewById(R.id.fl_list)) {

			@Override
			public boolean isHasData() {
				return mDatas.size() > 0;
			}
		};
	}

	@Override
	protected void initViews() {
		et_value = (EditText) findViewById(R.id.et_search_local);
		tv_cancel = (TextView) findViewById(R.id.tv_search_cancel);
		tv_notify = (TextView) findViewById(R.id.tv_notify);
		lv_members = (ListView) findViewById(R.id.lv_search);
		tv_notify.setText("输入ID编号点击「搜索」");
		et_value.setHint("输入您要查找的经销商");
		lv_members.setAdapter(mAdapter);
		// Opens the soft keyboard 300 ms after the views are set up, so the user can type right
		// away.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				KeyBoardHelper.showSoftInputView(mContext);
			}
		}, 300);
	}

	@Override
	protected void initEvents() {
		et_value.addTextChangedListener(textListener);
		et_value.setOnKeyListener(keyListener);
		findViewById(R.id.iv_search_delete).setOnClickListener(clickListener);
		findViewById(R.id.tv_search_cancel).setOnClickListener(clickListener);
	}

	View.OnKeyListener keyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			//按下回车 开始搜索
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				InputMethodManager inputMethodManager = (InputMethodManager) TeamMemberSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(TeamMemberSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// The field text is sent as-is, so an empty string is also sent as a query.
				ConnectionManager.getInstance().requestGetSalesVolumeByName(mContext, memberCard, et_value.getText().toString(), true, networkProcess, mLoadView);

			}
			// Returning false leaves the key event for the EditText to handle as well.
			return false;
		}
	};

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_search_delete:
					et_value.setText("");
					KeyBoardHelper.showSoftInputView(mContext);
					break;
				case R.id.tv_search_cancel:
					// The label text written by textListener decides whether this tap searches or
					// closes the screen.
					if (tv_cancel.getText().equals("搜索")) {
						((InputMethodManager) TeamMemberSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(TeamMemberSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						ConnectionManager.getInstance().requestGetSalesVolumeByName(mContext, memberCard, et_value.getText().toString(), true, networkProcess, mLoadView);
					} else
						finish();
					break;
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	};

	@Override
	protected void loadData() {
	}

	TextWatcher textListener = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Typing "A" gives length 1 and shows "搜索"; deleting the last character gives length 0
			// and shows "取消".
			tv_cancel.setText(s.toString().length() > 0 ? "搜索" : "取消");
		}
	};

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		// A failed request empties the list, so results from an earlier search do not stay on
		// screen.
		mDatas.clear();
		mAdapter.notifyDataSetChanged();
		tv_notify.setVisibility(View.GONE);
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		// Clearing first makes a new reply replace the previous results instead of being appended
		// to them.
		mDatas.clear();
		// Unchecked cast: the response content for this request must be a List of ValladorDividends.
		List<ValladorDividends> content = (List<ValladorDividends>) response.getContent();
		mDatas.addAll(content);
		mAdapter.notifyDataSetChanged();
		tv_notify.setVisibility(View.GONE);
	}
}
