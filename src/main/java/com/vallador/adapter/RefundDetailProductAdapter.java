/*
 * Shows the products of a refund as RecyclerView rows, one per product. Each row has its image,
 * name, spec, unit price, quantity, whether a price difference is returned, and the refund amount.
 * The constructor builds one Glide RequestOptions that every row reuses. bindData reads a bean and
 * its position, and uses the kept list's size to hide the separator below the final row.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.RefundDetailBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.utils.Util;

import java.util.List;

public class RefundDetailProductAdapter extends BaseRecyclerViewAdapter<RefundDetailBean.ProductsBean> {

    Context context;
    RequestOptions coverRequestOptions;
    /**
     * This is the same list passed to the base class, kept here only so bindData can compare a
     * position against its size.
     */
    List<RefundDetailBean.ProductsBean> mDatas;

    private  String status;

    public void setStatus(String  status) {
        this.status = status;
    }

    public RefundDetailProductAdapter(Context context, List<RefundDetailBean.ProductsBean> mDatas) {
        super(context, mDatas, R.layout.item_refund_detail_product);
        this.context = context;
        this.mDatas = mDatas;
        // Built once and shared by all rows: images are center-cropped before the 8-pixel corner
        // rounding, and they skip both memory and disk caching, so each bind loads the image
        // again.
        RoundedCorners roundedCorners = new RoundedCorners(8);
        //通过RequestOptions扩展功能
        //圆角
        coverRequestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .transforms(new CenterCrop(),roundedCorners);
    }

    @Override
    protected void bindData(BaseViewHolder holder, RefundDetailBean.ProductsBean bean, int position) {
        ImageView imageView = holder.getView(R.id.iv_product);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvSku = holder.getView(R.id.tv_sku);
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvCount = holder.getView(R.id.tv_count);
        TextView tvIsReturnPriceDifference=holder.getView(R.id.tv_is_return_price_difference);
        TextView tvRefundMoney = holder.getView(R.id.tv_refund_money);
        View viewGap = holder.getView(R.id.view_gap);

        Glide  .with(context)
                .load(bean.getImage())
                .apply(coverRequestOptions)
                .placeholder(R.drawable.defaul_icon)
                .into(imageView);
        tvName.setText(bean.getProductName());
        tvSku.setText("规格："+bean.getSpec());
        // Price, quantity and refund amount all go through Util.getDoubleString, and the two money
        // values are prefixed by Util.getStringYuan plus a space.
        tvMoney.setText(Util.getStringYuan() + " " +  Util.getDoubleString(bean.getPrice()));
        tvCount.setText("共 " +  Util.getDoubleString(bean.getQuantity()) + " 套");
        tvIsReturnPriceDifference.setText(bean.isPriceDifferent()?"是":"否");
        tvRefundMoney.setText(Util.getStringYuan() + " " +  Util.getDoubleString(bean.getReturnMoney()));
        // Both branches set visibility because rows are recycled; for example, with 3 products,
        // positions 0 and 1 show the gap and position 2 hides it.
        if(position == mDatas.size() - 1){
            viewGap.setVisibility(View.GONE);
        }else{
            viewGap.setVisibility(View.VISIBLE);
        }
    }
}
