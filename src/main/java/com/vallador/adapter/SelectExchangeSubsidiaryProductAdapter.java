/*
 * Lists the products of a subsidiary order, showing each item's thumbnail loaded through Glide,
 * its name and its quantity; the rows only display data and have no listeners.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.SubsidiaryOrderBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class SelectExchangeSubsidiaryProductAdapter extends BaseRecyclerViewAdapter<SubsidiaryOrderBean> {

    private Context context;
    private List<SubsidiaryOrderBean> datas;

    public SelectExchangeSubsidiaryProductAdapter(Context context, List<SubsidiaryOrderBean> datas) {
        super(context, datas, R.layout.item_select_exchange_subsidiary_product);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, SubsidiaryOrderBean item, int position) {

        ImageView ivProduct = (ImageView) holder.getView(R.id.iv_product);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvCount = (TextView) holder.getView(R.id.tv_count);

        Glide.with(context).load(item.getThumbnailImage()).into(ivProduct);
        tvName.setText(item.getPname());
        // The quantity is shown after an "X", e.g. quantity 3 renders as X3.
        tvCount.setText("X"+item.getQuantity());

    }

}
