/*
 * Lists the products chosen for an exchange, each with an image, name, description, count and a
 * delete button. A delete removes the row by index from the list passed in and refreshes the whole
 * adapter.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.ValladorProductBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ExchangeAddProductsListAdapter extends BaseRecyclerViewAdapter<ValladorProductBean> {
    /**
     * The list passed in, kept here so rows can be deleted by index.
     */
    List<ValladorProductBean> mDatas;
    private Context context;
    RequestOptions coverRequestOptions;

    public ExchangeAddProductsListAdapter(Context context, List<ValladorProductBean> datas) {
        super(context, datas, R.layout.item_exchange_add_products);
        this.context = context;
        this.mDatas = datas;

        // Corners are rounded with a radius of 8 pixels after CenterCrop, so the cropped image
        // gets the rounding rather than the original.
        int radius = 8;
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        coverRequestOptions = new RequestOptions().transforms(new CenterCrop(), roundedCorners);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ValladorProductBean item, int position) {
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, but notifyDataSetChanged rebinds every row,
                // so each listener again matches its current index.
                mDatas.remove(position);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        ImageView imageView = holder.getView(R.id.iv_product);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_des = holder.getView(R.id.tv_des);

        // The count is shown with an X prefix, so 3 becomes X3.
        tv_count.setText("X" + item.getCount());
        tv_name.setText(item.getFullName());
        tv_des.setText(item.getSeoDescription());


        // Falls back to the default icon when the image fails to load.
        Glide.with(context).asBitmap().load(item.getPImage()).error(R.drawable.defaul_icon)
                .apply(coverRequestOptions)
                .into(imageView);


    }
}
