package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.ReviewBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ExchangeExamineProductsListAdapter extends BaseRecyclerViewAdapter<ReviewBean.ProductsBean> {

    private Context context;
    private boolean isShowDeleteAndAdd = true;
    List<ReviewBean.ProductsBean> mDatas;
    RequestOptions coverRequestOptions;

    public ExchangeExamineProductsListAdapter(Context context, List<ReviewBean.ProductsBean> datas) {
        super(context, datas, R.layout.item_exchange_examine_products);
        this.context = context;
        this.mDatas = datas;
        RoundedCorners roundedCorners = new RoundedCorners(8);
        coverRequestOptions = new RequestOptions().transforms(new CenterCrop(), roundedCorners);
    }


    public void setShowDeleteAndAdd(boolean isShow) {
        this.isShowDeleteAndAdd = isShow;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ReviewBean.ProductsBean item, int position) {
        ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvDes = (TextView) holder.getView(R.id.tv_des);
        TextView tvCount = (TextView) holder.getView(R.id.tv_count);
        tvName.setText(item.getProductName());
        tvDes.setText(item.getProductSpecs());
        tvCount.setText("X" + item.getProductQty());

        ivDelete.setVisibility(View.GONE);

        ImageView ivProduct = (ImageView) holder.getView(R.id.iv_product);
        Glide.with(context).asBitmap().load(item.getProductCover()).error(R.drawable.defaul_icon)
                .apply(coverRequestOptions).into(ivProduct);
    }
}
