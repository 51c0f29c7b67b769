/*
 * Lists shipment methods; each row has an icon that Glide loads from the bean's drawable, next to
 * the method text.
 */
package com.vallador.activity.inventory.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.model.ShipmentMethodBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class ShipmentMethodAdapter extends BaseRecyclerViewAdapter<ShipmentMethodBean> {
    /**
     * Kept in a field so bindData can pass it to Glide.with.
     */
    private Context context;

    public ShipmentMethodAdapter(Context context, List<ShipmentMethodBean> list) {
        super(context, list, R.layout.item_shipment_method);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, ShipmentMethodBean bean, int position) {
        ImageView ivMethod = (ImageView) baseViewHolder.getView(R.id.iv);
        // Whatever getDrawable returns is handed to Glide as the image source for the row icon.
        Glide.with(context).load(bean.getDrawable()).into(ivMethod);
        baseViewHolder.setText(R.id.tv_method, bean.getMethod());
    }
}
