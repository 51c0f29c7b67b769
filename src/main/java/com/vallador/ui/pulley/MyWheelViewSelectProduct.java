/*
 * Two-wheel picker like MyWheelView, but it writes into a DropShippingItem and converts every
 * value with String.valueOf. A second-wheel value of "0" is rejected with a toast before anything
 * is written. The callback also receives the first-wheel index, and extra setters pass labels,
 * gravity and text size to the built picker.
 */
package com.vallador.ui.pulley;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.vallador.model.DictItem;
import com.vallador.model.DropShippingItem;
import com.melvetix.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MyWheelViewSelectProduct extends BasePulleyView<String>
{
	private ArrayList<String> hobbylist;
	private ArrayList<ArrayList<String>> mystrings;
	private TextView textView;
	private DropShippingItem mDatas;
	private ArrayList<DictItem> crm_recommend;
	private SelectResultCallBack mSelectResultCallBack;
	/**
	 * Kept for the toast in getResult.
	 */
	private Context context;

	public void setResultCallBack(SelectResultCallBack selectResultCallBack) {
		this.mSelectResultCallBack = selectResultCallBack;
	}

	public MyWheelViewSelectProduct(Context context, String title)
	{
		super(context, title);
	}
	
	public MyWheelViewSelectProduct(Context context, String title,TextView textView, ArrayList<String> _hobbylist,
			ArrayList<ArrayList<String>> _mystrings, DropShippingItem buylog, List<DictItem> list) {
		super(context, title);
		this.hobbylist= _hobbylist;
		this.textView = textView;
		this.mystrings = _mystrings;
		this.mDatas = buylog;
		this.context = context;
		mO1item = _hobbylist;
		mO2item = _mystrings;
		this.crm_recommend = (ArrayList<DictItem>) list;
	}
	public MyWheelViewSelectProduct(Context context, String title,TextView textView, ArrayList<String> _hobbylist,
			ArrayList<ArrayList<String>> _mystrings, DropShippingItem buylog) {
		super(context, title);
		this.hobbylist= _hobbylist;
		this.textView = textView;
		this.mystrings = _mystrings;
		this.mDatas = buylog;
		this.context = context;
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
		// Only an exact "0" is rejected; in that case the TextView and the item stay unchanged,
		// and String.valueOf turns a null entry into "null" instead of throwing.
		if(String.valueOf(mystrings.get(option1).get(option2)).equals("0")){
			Util.showToast(context,"选择商品数量必须大于0");
			return null;
		}
		textView.setText(String.valueOf(hobbylist.get(option1))+"X"+String.valueOf(mystrings.get(option1).get(option2)));
		mDatas.setProduct(String.valueOf(hobbylist.get(option1))+"X"+String.valueOf(mystrings.get(option1).get(option2)));
		Log.d("selectPos2","01: "+option1+"02"+option2+"03"+option3);
		mDatas.setCount(String.valueOf(mystrings.get(option1).get(option2)));
		if(crm_recommend != null)
		{
			mDatas.setId(String.valueOf(crm_recommend.get(option1).getCode()));
		}
		if(mSelectResultCallBack!=null){
			// option1 lets the caller map the choice back to its own first-wheel list.
			mSelectResultCallBack.onResult(String.valueOf(mystrings.get(option1).get(option2)),option1);
		}
		// Returns null on both paths, so listeners get null as the result string.
		return null;
	}
	
	public interface SelectResultCallBack{
		public void onResult(String value,int option1);
	}
	public void setlables(String labe1,String labe2){
		// Like the two setters below, this needs the picker that the base class builds after
		// loading.
		mPickerView.setLabels(labe1, labe2);
		mPickerView.setMy();
	}
	public void setGrivity(){
		mPickerView.setGravity();
	}
	public void setTextSize(int size){
		mPickerView.setTextSize(size);
	}
}
