/*
 * Drives the left column of a category picker. Each category row is highlighted when it is the
 * selected one, and it can expand a nested list of its child categories. The outer selection is
 * held in mPosition and the inner one in mInnerPosition, and both take effect on the next bind.
 * Each bind builds a fresh SortLeftItemAdapter for the row's children and stores it on the bean. A
 * child click goes through leftInnerItemClick before it is reported through ConfirmInterface.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.ProductCatagoryBean;

import java.util.List;

public class ProductCategoryAdapter extends BaseRecyclerViewAdapter<ProductCatagoryBean.CategoryListBean> {

    private int mPosition = 0;
    private ConfirmInterface mConfirmInterface;
    /**
     * Selection given to every nested child adapter when it is created. leftInnerItemClick does
     * not write it back, so rebinding restores this value unless setmInnerPosition is called.
     */
    private int mInnerPosition = 0;
    private Context mContext;

    public ProductCategoryAdapter setmConfirmInterface(ConfirmInterface pConfirmInterface) {
        this.mConfirmInterface = pConfirmInterface;
        return this;
    }

    /**
     * Only stores the index; the highlight moves once the adapter is refreshed.
     */
    public void setmPosition(int pPOsition) {
        this.mPosition = pPOsition;
    }

    public ProductCategoryAdapter(Context context, List<ProductCatagoryBean.CategoryListBean> datas) {
        super(context, datas, R.layout.fragment_item_sort_left_item);
        this.mContext = context;
    }

    public int getmInnerPosition() {
        return mInnerPosition;
    }

    public void setmInnerPosition(int pMInnerPosition) {
        this.mInnerPosition = pMInnerPosition;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final ProductCatagoryBean.CategoryListBean pDataBean, final int position) {
        // 左侧Item
        TextView itemTextView = (TextView) holder.getView(R.id.tv_des);
        RelativeLayout rlRoot = (RelativeLayout) holder.getView(R.id.rl_root);
        // The selected row is enabled with a #F5F5F5 background; all other rows are disabled with
        // a white one.
        if (mPosition == position) {
            itemTextView.setEnabled(true);
            rlRoot.setEnabled(true);
            rlRoot.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            itemTextView.setEnabled(false);
            rlRoot.setEnabled(false);
            rlRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        holder.setText(R.id.tv_des, pDataBean.getCategoryName());
        RecyclerView rvItem = (RecyclerView) holder.getView(R.id.rv_item);
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        rvItem.setTag(position);
        List<ProductCatagoryBean.CategoryListBean> childData = pDataBean.getChildren();
        // The child list is shown only when the bean asks for it and has at least one child.
        if (pDataBean.isShowSubRecyclerView() && childData != null && childData.size() > 0) {
            rvItem.setVisibility(View.VISIBLE);
        } else {
            rvItem.setVisibility(View.GONE);
        }

        // Rows without children stop here, so no nested adapter is created or stored on the bean.
        if (childData == null || childData.size() <= 0) {
            return;
        }

        final SortLeftItemAdapter sortLeftItemAdapter;
        sortLeftItemAdapter = new SortLeftItemAdapter(mContext, childData);
        sortLeftItemAdapter.setmPosition(mInnerPosition);
        rvItem.setAdapter(sortLeftItemAdapter);
        pDataBean.setSortLeftItemAdapter(sortLeftItemAdapter);
        sortLeftItemAdapter.setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int innerPosition) {
                // A true result means nothing changed, so the confirm callback is skipped.
                if (leftInnerItemClick(innerPosition, sortLeftItemAdapter)) {
                    return;
                }
                if (mConfirmInterface != null) {
                    mConfirmInterface.confirm(innerPosition);
                }
            }
        });
    }

    /**
     * Returns true when the click should be ignored: there is no adapter, or the tapped child is
     * already selected. Otherwise it moves the child selection, redraws the child list and returns
     * false.
     */
    public boolean leftInnerItemClick(int pnPosition, SortLeftItemAdapter sortLeftItemAdapter) {
        if (sortLeftItemAdapter == null) {
            return true;
        }

        if (sortLeftItemAdapter.getmPosition() == pnPosition) {
            return true;
        }

        sortLeftItemAdapter.setmPosition(pnPosition);


        sortLeftItemAdapter.notifyDataSetChanged();
        return false;
    }


    public interface ConfirmInterface {
        void confirm(int nPosition);
    }


}
