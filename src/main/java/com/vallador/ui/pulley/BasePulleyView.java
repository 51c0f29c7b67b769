/*
 * Loads picker data on a background thread, then builds an OptionsPickerView on the thread that
 * created the handler, so subclasses only supply loadData and getResult. The constructor starts
 * the load; when it ends, the handler message calls initPulleyView, which also wires the select
 * listener. show() works only after that build. Each confirmed selection goes through getResult
 * and is forwarded with the id to the optional OnChoiseCompleteListener.
 */
package com.vallador.ui.pulley;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melvetix.ui.pickerview.view.OptionsPickerView;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.Util;

import java.util.ArrayList;

public abstract class BasePulleyView<T> {
	protected ArrayList<T> mO1item;
	protected ArrayList<ArrayList<T>> mO2item;
	protected ArrayList<ArrayList<ArrayList<T>>> mO3item;
	
	protected Context mContext;
	private String mTitle;
	private OnChoiseCompleteListener onChoiseCompleteListener;
	private String mResult;
	private String mId;
	
	
	/**
	 * Set in a field initializer, so it exists before the constructor starts the loader thread,
	 * and it binds to the constructing thread's Looper, which that thread must have.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			System.out.println("pulley~ init start");
			initPulleyView();
			System.out.println("pulley~ init end");
			return false;
		}
	});
	
	// 后台加载数据，完成后通知主线程创建滚轮
	private Runnable loadRunable = new Runnable() {
		
		@Override
		public void run() {
			System.out.println("pulley~ load start");
			loadData();
			System.out.println("pulley~ load end");
			// The handler ignores the message code, so any empty message starts the build.
			mHandler.sendEmptyMessage(17);
		}
	};
	
	
	protected OptionsPickerView<T> mPickerView;
	
	public BasePulleyView(Context context, String title) {
		System.out.println("pulley~ super");
		this.mContext = context;
		this.mTitle = title;
		// The load begins here, before any subclass constructor body has run.
		new Thread(loadRunable).start();
	}
	
	public abstract void loadData();
	public abstract String getResult(int option1, int option2, int option3);//返回选择的结果，如：“山东省 菏泽市 牡丹区”或者“本科及以上”等
	
	private void initPulleyView(){
		mPickerView = new OptionsPickerView<T>(mContext);
		mPickerView.setPicker(mO1item, mO2item, mO3item, true);
		// Each wheel opens on its second entry when its list has more than one, else on the first;
		// for example, a 34-entry first list opens at index 1.
		mPickerView.setSelectOptions ((mO1item != null && mO1item.size() > 1)? 1 : 0,
				(mO2item != null && mO2item.size() > 1)? 1 : 0,
				(mO3item != null && mO3item.size() > 1)? 1 : 0);
		mPickerView.setTitle(mTitle);
		mPickerView.setCyclic(false);
		mPickerView.setOnoptionsSelectListener(listener);
	}
	
	public void setTitle(String title){//修改滚轮标题
		// Needs the picker to exist, that is, only after the background load has finished.
		mPickerView.setTitle(title);
	}
	
	OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
		
		@Override
		public void onOptionsSelect(int option1, int option2, int option3) {
			// Stored even when empty or null, so getResult() later returns whatever the last
			// selection produced.
			mResult = getResult(option1, option2, option3);
			if(onChoiseCompleteListener != null)
				onChoiseCompleteListener.onResult(mId, mResult);
		}
	};
	
	public void setOnChoiseCompleteListener(OnChoiseCompleteListener listener){
		onChoiseCompleteListener = listener;
	}

	public void show(){
		System.out.println("pulley~ show");
		// Null until the handler has built the picker, so an early call only shows a wait toast.
		if(mPickerView != null){
			mPickerView.show();
			KeyBoardHelper.hideInput(mContext);	
		}else{
			Util.showToast(mContext, "正在进行数据初始化,请稍等...");
		}
		
	}

	public void setId(String id) {
		mId = id;
	}
	
	public String getResult(){
		return mResult;
	}
}
