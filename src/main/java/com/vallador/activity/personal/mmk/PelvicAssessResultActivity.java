/*
 * Shows pelvic muscle assessment results read from SharePreferenceUser.readPDJData. It fills in
 * pressures, durations and two rank values, turns ranks 0–5 into level words, colours the rank
 * scale by the lower rank, then serialises the bean with Gson and passes it to
 * ConnectionManager.saveRecord. When nothing is stored yet, a Runnable polls once a second on the
 * Handler until data appears, and message 1001 then runs setData again. onDestroy removes every
 * pending callback and message, so polling stops with the activity.
 */
package com.vallador.activity.personal.mmk;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.AccessBean;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.service.BleService;
import com.vallador.ui.loadwindow.LoadWindow;
import com.google.gson.Gson;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.lidroid.xutils.util.LogUtils;
import com.ys.module.title.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PelvicAssessResultActivity extends MMKBaseActivity  {

	@Override
	public boolean reConnBle() {
		return false;
	}
	@BindView(R.id.tb_title)
	TitleBar mTitleBar;


	@BindView(R.id.tv_time_consuming)
	TextView tv_time_consuming;
	@BindView(R.id.tv_test_finish_time)
	TextView tv_test_finish_time;


	@BindView(R.id.resting_pressure)
	TextView resting_pressure;
	@BindView(R.id.pd_shrink)
	TextView pd_shrink;

	@BindView(R.id.continue_i_time)
	TextView continue_i_time;
	@BindView(R.id.continue_i_pressure)
	TextView continue_i_pressure;

	@BindView(R.id.continue_ii_time)
	TextView continue_ii_time;
	@BindView(R.id.continue_ii_pressure)
	TextView continue_ii_pressure;

	@BindView(R.id.rank_1_num)
	TextView rank_1_num;

	@BindView(R.id.rank_2_num)
	TextView rank_2_num;

	/**
	 * rank_1 to rank_5 form a five-step scale; setImag turns the steps up to the shown rank white.
	 */
	@BindView(R.id.rank_1)
	TextView rank_1;
	@BindView(R.id.rank_2)
	TextView rank_2;
	@BindView(R.id.rank_3)
	TextView rank_3;
	@BindView(R.id.rank_4)
	TextView rank_4;
	@BindView(R.id.rank_5)
	TextView rank_5;

	@BindView(R.id.tv_test_word)
	TextView tv_test_word;
	@BindView(R.id.tv_rank)
	TextView tv_rank;

	@Override
	protected void initVariables() {
		super.initVariables();
		setContentView(R.layout.activity_pelvic_assess_result);
		ButterKnife.bind(this);
		init();
	}

	public void init(){
		mTitleBar.setTitle(R.string.pelvic_muscle_asset_result_text);

		setData();

	}

	private void setData(){
		// readPDJData returns null until data is stored. setTime runs on every attempt, so each
		// retry resets the finish time to now.
		AccessBean object_ks = SharePreferenceUser.readPDJData(getApplicationContext());

		setTime();
		if (object_ks!=null){
			resting_pressure.setText(object_ks.getResting_pressure() + "");
			pd_shrink.setText(object_ks.getPd_shrink() + "");

			continue_i_time.setText(object_ks.getContinue_i_time() + "");
			continue_i_pressure.setText(object_ks.getContinue_i_pressure() + "");

			continue_ii_time.setText(object_ks.getContinue_ii_time() + "");
			continue_ii_pressure.setText(object_ks.getContinue_ii_pressure() + "");

			rank_1_num.setText(object_ks.getRank_i() + "");
			rank_2_num.setText(object_ks.getRank_ii() + "");

			// Rank values outside 0–5 match no case and leave the bean's level text unchanged.
			switch (object_ks.getRank_i()){
				case 0:
					object_ks.setRank_i_num_Level("糟糕");
					break;
				case 1:
					object_ks.setRank_i_num_Level("差");
					break;
				case 2:
					object_ks.setRank_i_num_Level("较差");
					break;
				case 3:
					object_ks.setRank_i_num_Level("一般");
					break;
				case 4:
					object_ks.setRank_i_num_Level("良好");
					break;
				case 5:
					object_ks.setRank_i_num_Level("优秀");
					break;
			}
			switch (object_ks.getRank_ii()){
				case 0:
					object_ks.setRank_ii_num_Level("糟糕");
					break;
				case 1:
					object_ks.setRank_ii_num_Level("差");
					break;
				case 2:
					object_ks.setRank_ii_num_Level("较差");
					break;
				case 3:
					object_ks.setRank_ii_num_Level("一般");
					break;
				case 4:
					object_ks.setRank_ii_num_Level("良好");
					break;
				case 5:
					object_ks.setRank_ii_num_Level("优秀");
					break;
			}
//		给等级上色

			if (object_ks.getRank_i()>=object_ks.getRank_ii()){
				setImag(object_ks.getRank_ii(),object_ks);

			}else {
				setImag(object_ks.getRank_i(),object_ks);

			}
			LogUtils.e("JSONObject-----"+toGson(object_ks).toString());
			// Serialised after setImag, so the JSON already carries the level words and result set
			// above.
			String message = toGson(object_ks);
			// The date comes from getNowTimeYMD and the time from the HH:mm:ss part after the
			// space in getNowTime.
			ConnectionManager.getInstance().saveRecord(mContext, null, getNowTimeYMD(), getNowTime().split(" ")[1], "70", null, null, "", "pdjpg", message, true, networkProcess, new LoadWindow(mContext));
		}else {
			// Starts polling instead of showing empty fields.
			handler.post(runnable);
		}





	}
	/**
	 * A Handler created without a Looper on the main thread posts to the main looper; only message
	 * 1001 is acted on.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==1001){
				setData();
			}

		}
	};
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Each tick reads preferences again. Once data exists it sends 1001 rather than
			// calling setData directly, and setData then reads the data itself.
			if (SharePreferenceUser.readPDJData(getApplicationContext())==null){

				handler.postDelayed(runnable, 1000);// 打开定时器，执行操作
			}else{
				handler.sendEmptyMessage(1001);
			}
		}
	};

	//Gson 实现Java对象转成JSON标准字符串
	private String toGson(AccessBean obj){
		Gson gson=new Gson();
		//使用 toJson 方法转成 JSON 标准字符串
		String userjson1=gson.toJson(obj);
		LogUtils.e("JSONObject"+"--"+userjson1);

		return userjson1.toString();
	}
	/**
	 * Copies the bean's values under fixed keys, with getRank_i and getRank_ii stored as
	 * rank_1_num and rank_2_num, and every element of arr goes into the "list" array. On a
	 * JSONException the stack trace is printed and the partly filled object is still returned.
	 */
	private JSONObject createJson(AccessBean object_ks, ArrayList arr){
		JSONObject mFeedInfoObj = new JSONObject();
		JSONArray temp = new JSONArray();

		try {
			mFeedInfoObj.put("resting_pressure",object_ks.getResting_pressure());
			mFeedInfoObj.put("pd_shrink",object_ks.getPd_shrink());
			mFeedInfoObj.put("continue_i_time",object_ks.getContinue_i_time());
			mFeedInfoObj.put("continue_i_pressure",object_ks.getContinue_i_pressure());
			mFeedInfoObj.put("continue_ii_time",object_ks.getContinue_ii_time());
			mFeedInfoObj.put("continue_ii_pressure",object_ks.getContinue_ii_pressure());

			mFeedInfoObj.put("rank_1_num",object_ks.getRank_i());
			mFeedInfoObj.put("rank_2_num",object_ks.getRank_ii());

			for (int i=0; i<arr.size(); i++)
			{
				temp.put(arr.get(i));
			}
			mFeedInfoObj.put("list", temp);
			LogUtils.e("JSONObject"+"--"+mFeedInfoObj.toString());

		} catch (JSONException e1) {
			e1.printStackTrace();
		}


		return mFeedInfoObj;
	}
	/**
	 * Bytes are written only while BleService reports a connection; otherwise they are dropped and
	 * a log line is written.
	 */
	private void sendCommand(byte[] value) {
		if (BleService.isConnected()){
			ValladorApplication.getBleService().writeValue(value);
		}else {
			LogUtils.e("蓝牙未连接");
		}
	}
	//设置时间
	private void setTime(){

		String nowTime = getNowTime();

		tv_test_finish_time.setText(nowTime);

	}

	/**
	 * A new SimpleDateFormat is built on every call in the default locale and time zone, so no
	 * formatter instance is shared.
	 */
	private String getNowTime(){
		SimpleDateFormat formatter   =   new   SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
		Date curDate   =   new   Date(System.currentTimeMillis());//获取当前时间
		return formatter.format(curDate);
	}
	private String getNowTimeYMD(){
		SimpleDateFormat formatter   =   new   SimpleDateFormat( "yyyy-MM-dd");
		Date curDate   =   new   Date(System.currentTimeMillis());//获取当前时间
		return formatter.format(curDate);
	}
	//设置肌力指数结果的等级颜色和文字
	private void setImag(int num,AccessBean dataBean){
		// No case has a break, so the cases fall through: rank n whitens rank_n down to rank_1.
		// For example, 3 whitens rank_3, rank_2 and rank_1 and leaves rank_4 and rank_5 alone; 0
		// or an out-of-range value whitens none.
		switch (num){
			case 5:
				rank_5.setBackgroundColor(getResources().getColor(R.color.white));
			case 4:
				rank_4.setBackgroundColor(getResources().getColor(R.color.white));
			case 3:
				rank_3.setBackgroundColor(getResources().getColor(R.color.white));
			case 2:
				rank_2.setBackgroundColor(getResources().getColor(R.color.white));
			case 1:
				rank_1.setBackgroundColor(getResources().getColor(R.color.white));
			default:
		}
		// Sets both the displayed word and the bean's result; a value outside 0–5 leaves both
		// unchanged.
		switch (num){
			case 0:
				tv_test_word.setText("糟糕");
				dataBean.setResult("糟糕");
				break;
			case 1:
				tv_test_word.setText("差");
				dataBean.setResult("差");
				break;
			case 2:
				tv_test_word.setText("较差");
				dataBean.setResult("较差");
				break;
			case 3:
				tv_test_word.setText("一般");
				dataBean.setResult("一般");
				break;
			case 4:
				tv_test_word.setText("良好");
				dataBean.setResult("良好");
				break;
			case 5:
				tv_test_word.setText("优秀");
				dataBean.setResult("优秀");
				break;
		}
	}

	/**
	 * After the base handling, the server's message is shown as a toast, on success and on failure
	 * alike.
	 */
	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		Util.showToast(mContext, response.getMsg());
	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		Util.showToast(mContext, response.getMsg());
	}

	@Override
	protected void onDestroy() {
		// Clearing the queue before super.onDestroy stops a pending poll from re-entering setData
		// on a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}



}
