/*
 * Binds each product of an exchange request to a row with its name and quantity, and separates the
 * rows with a bottom margin. The adapter keeps the very list it was given. So when
 * ExchangeGoodsListAdapter refills that list in place and notifies, both the rows and the last-row
 * check follow the new contents.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.ReviewBean;
import com.melvetix.utils.DeviceHelper;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 换货 产品
 */

public class ExchangeGoodsProductListAdapter extends BaseRecyclerViewAdapter<ReviewBean.ProductsBean> {
    private Context context;
    /**
     * Keeps the same list reference the base adapter binds from, so its size always matches the
     * rows being laid out.
     */
    List<ReviewBean.ProductsBean> mDatas;
    SimpleDateFormat simpleDateFormat;

    public ExchangeGoodsProductListAdapter(Context context, List<ReviewBean.ProductsBean> list) {
        super(context, list, R.layout.item_exchange_goods_product);
        this.context = context;
        this.mDatas = list;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void bindData(BaseViewHolder holder, ReviewBean.ProductsBean item, int i) {
        View rootView = holder.getRootView();
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutParams;
        // Every row but the last gets a 12dp bottom margin. With 3 products, rows 0 and 1 get 12dp
        // and row 2 gets 0, so rows are spaced apart without a trailing gap. The cast above
        // requires the root view to carry RecyclerView.LayoutParams.
        if (i != mDatas.size() - 1) {
            lp.bottomMargin = DeviceHelper.dip2px(context, 12);
        } else {
            lp.bottomMargin = 0;
        }
        rootView.setLayoutParams(lp);

        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvCount = (TextView) holder.getView(R.id.tv_count);
        tvName.setText(item.getProductName());
        // The quantity is prefixed with "X", so 2 reads "X2".
        tvCount.setText("X" + item.getProductQty());

    }
}
