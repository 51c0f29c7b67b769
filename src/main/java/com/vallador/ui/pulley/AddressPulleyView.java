/*
 * Builds a three-level picker of provinces, cities and areas from records loaded through
 * ValladorAreaDaoImpl on the base class's background thread, then turns a selection into one
 * joined place name. getResult also keeps the three chosen AreaBean objects, so callers can read
 * them through the getters after the base listener has run.
 */
package com.vallador.ui.pulley;

import android.content.Context;

import com.vallador.db.dao.ValladorAreaDaoImpl;
import com.vallador.model.AreaBean;
import com.melvetix.utils.Util;

public class AddressPulleyView extends BasePulleyView<AreaBean> {
	private ValladorAreaDaoImpl mAddressDaoImpl;
	private AreaBean mProvice;
	private AreaBean mCity;
	private AreaBean mArea;
	
	public AddressPulleyView(Context context) {
		this(context, "选择城市");
	}
 
	public AddressPulleyView(Context context, String title) {
		super(context, title);
	}

	@Override
	public void loadData() {
		// Runs on the worker thread started by the base constructor, so all three lists must be
		// filled here before the handler builds the picker from them.
		mAddressDaoImpl = new ValladorAreaDaoImpl(mContext);
		mAddressDaoImpl.retrievalAreaList();
		mO1item = mAddressDaoImpl.getProvinceList();
		mO2item = mAddressDaoImpl.getCityList();
		mO3item = mAddressDaoImpl.getAreaList();
	}
	
	@Override
	public String getResult(int option1, int option2, int option3) {
		mProvice = mO1item.get(option1);
		// The city list is indexed by province and the area list by province and then city, so all
		// three indices must come from the same selection.
		mCity = mO2item.get(option1).get(option2);
		mArea = mO3item.get(option1).get(option2).get(option3);
		// The three fields are already overwritten before this check, so the getters return the
		// rejected choice even though an empty string is returned.
		if(mProvice.getId().equals("0") ||
				mProvice.getId().equals("26") || 
				mProvice.getId().equals("27"))//香港、澳门、台湾
		{
			Util.showToast(mContext, "暂时不支持港澳台地区");
			return "";
		}
		return mProvice.getPickerViewText() + mCity.getPickerViewText() + mArea.getPickerViewText();
	}
	
	public AreaBean getProvice() {
		return mProvice;
	}
	public AreaBean getCity() {
		return mCity;
	}
	public AreaBean getArea() {
		return mArea;
	}
}
