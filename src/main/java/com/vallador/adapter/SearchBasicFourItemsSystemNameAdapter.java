/*
 * Shows each ResultBean's getTypename in the tv_name view of
 * item_search_basic_four_items_systemname rows, through the melvetix CommonAdapter.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.model.SearchBasicFourItemsSystemNameBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class SearchBasicFourItemsSystemNameAdapter extends CommonAdapter<SearchBasicFourItemsSystemNameBean.ResultBean> {

    public SearchBasicFourItemsSystemNameAdapter(Context context, List<SearchBasicFourItemsSystemNameBean.ResultBean> datas) {
        // This CommonAdapter takes the layout id after the data list.
        super(context, datas, R.layout.item_search_basic_four_items_systemname);
    }

    @Override
    public void convert(ViewHolder holder, int position, SearchBasicFourItemsSystemNameBean.ResultBean bean) {
        holder.setText(R.id.tv_name, bean.getTypename());
    }
}
