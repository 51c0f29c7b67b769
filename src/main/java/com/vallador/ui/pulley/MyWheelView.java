/*
 * Two-wheel picker whose lists are passed in by the caller instead of loaded, so loadData is
 * empty. On confirmation getResult joins the first-wheel value and the second-wheel value as
 * "firstXsecond" and writes that text to the TextView and the BuyLog. It stores the second value
 * as the count, sets the id from the matching DictItem code when a list was given, and passes the
 * second value to the SelectResultCallBack.
 */
package com.vallador.ui.pulley;

import android.content.Context;
import android.widget.TextView;

import com.vallador.model.BuyLog;
import com.vallador.model.DictItem;

import java.util.ArrayList;
import java.util.List;

public class MyWheelView extends BasePulleyView<String>
{
	private ArrayList<String> hobbylist;
	private ArrayList<ArrayList<String>> mystrings;
	private TextView textView;
	private BuyLog mDatas;
	private ArrayList<DictItem> crm_recommend;
	private SelectResultCallBack mSelectResultCallBack;
	
	public void setResultCallBack(SelectResultCallBack selectResultCallBack) {
		this.mSelectResultCallBack = selectResultCallBack;
	}

	public MyWheelView(Context context, String title)
	{
		super(context, title);
	}
	
	public MyWheelView(Context context, String title,TextView textView, ArrayList<String> _hobbylist,
			ArrayList<ArrayList<String>> _mystrings, BuyLog buylog, List<DictItem> list) {
		super(context, title);
		this.hobbylist= _hobbylist;
		this.textView = textView;
		this.mystrings = _mystrings;
		this.mDatas = buylog;
		// These feed the first two wheels; mO3item is never assigned here.
		mO1item = _hobbylist;
		mO2item = _mystrings;
		this.crm_recommend = (ArrayList<DictItem>) list;
	}
	
	public MyWheelView(Context context, String title,TextView textView, ArrayList<String> _hobbylist,
			ArrayList<ArrayList<String>> _mystrings, BuyLog buylog) {
		super(context, title);
		this.hobbylist= _hobbylist;
		this.textView = textView;
		this.mystrings = _mystrings;
		this.mDatas = buylog;
		mO1item = _hobbylist;
		mO2item = _mystrings;
	}

	@Override
	public void loadData()
	{
	}

	@Override
	public String getResult(int option1, int option2, int option3)
	{
		// For example, first value "A" and second value "3" give "AX3".
		textView.setText(hobbylist.get(option1)+"X"+mystrings.get(option1).get(option2));
		mDatas.setProduct(hobbylist.get(option1)+"X"+mystrings.get(option1).get(option2));
		mDatas.setCount(mystrings.get(option1).get(option2));
		if(crm_recommend != null)
		{
			// crm_recommend is indexed in step with hobbylist, so the code at option1 belongs to
			// the chosen first-wheel entry.
			mDatas.setId(crm_recommend.get(option1).getCode());
		}
		if(mSelectResultCallBack!=null){
			mSelectResultCallBack.onResult(mystrings.get(option1).get(option2));
		}
		// Always null, so the base listener stores and forwards null as the result.
		return null;
	}
	
	public interface SelectResultCallBack{
		public void onResult(String value);
	}
	public void setlables(String labe1,String labe2){
	// The picker is built on the main thread once the background load posts back; until then
	// there is nothing to label (show() then asks the user to wait).
	if (mPickerView == null) return;
	mPickerView.setLabels(labe1, labe2);
	mPickerView.setMy();
	}
}
