/*
 * Fills each row of the courier company list with the company's getDename value in txt_name; no
 * other view or state is touched.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.model.ValladorDeliveryCorpBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

/**
 * 快递公司列表
 */
public class CourierCompanyListAdapter extends CommonAdapter<ValladorDeliveryCorpBean> {

    public CourierCompanyListAdapter(Context mContext, List<ValladorDeliveryCorpBean> mDatas) {
        super(mContext, mDatas, R.layout.item_company);
    }


    @Override
    public void convert(ViewHolder helper, int position, ValladorDeliveryCorpBean item) {
        helper.setText(R.id.txt_name, item.getDename());
    }

}
