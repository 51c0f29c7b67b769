/*
 * Renders category names in a RecyclerView list where only the row at mPosition is drawn as
 * selected. That row's root and text are enabled and its text is black, while every other row is
 * disabled and tinted with black_40. The selection is just an index held here. setmPosition
 * changes it without refreshing the list, so the caller must trigger a rebind for the new
 * highlight to show.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.ProductCatagoryBean;

import java.util.List;

public class SortLeftItemAdapter extends BaseRecyclerViewAdapter<ProductCatagoryBean.CategoryListBean> {

    private Context mContext;
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Defaults to 0, so the first category shows as selected before any call to setmPosition. A
     * value outside the list range leaves every row unselected.
     */
    private int mPosition = 0;

    public SortLeftItemAdapter(Context mContext,List<ProductCatagoryBean.CategoryListBean> datas) {
        super(mContext,datas, R.layout.fragment_item_sort_left_inner_item);
        this.mContext = mContext;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ProductCatagoryBean.CategoryListBean item, int position) {
        RelativeLayout rl_root = holder.getView(R.id.rl_root);
        TextView tv_des = holder.getView(R.id.tv_des);
        // Both branches set the enabled state and the text color explicitly, so a recycled holder
        // does not keep the highlight of the row it showed before.
        if (mPosition==position){
           rl_root.setEnabled(true);
            tv_des.setEnabled(true);
            tv_des.setTextColor(Color.parseColor("#000000"));

        }else {
            rl_root.setEnabled(false);
            tv_des.setEnabled(false);
            tv_des.setTextColor(mContext.getResources().getColor(R.color.black_40));

        }

        holder.setText(R.id.tv_des,item.getCategoryName());
    }

}
