/*
 * Binds grouped QR-code entries into a RecyclerView, where each outer row shows an ownership title
 * and hosts a nested list built by InputedQrcodeInnerListAdapter from that group's codes. The
 * outer adapter and every inner adapter are tied by a RemoveInterface callback. When an inner
 * adapter reports a whole group through removeAll, that group is deleted from mDatas and the outer
 * list is refreshed.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.model.InputedQrcodeSortBean;
import com.vallador.activity.inventory.model.QRcodeInfo;

import java.util.List;

public class InputedQrcodeListAdapter extends BaseRecyclerViewAdapter<InputedQrcodeSortBean> {
    private Context context;
    /**
     * The list passed to the base constructor, kept here so removeAll can delete a group from it.
     */
    List<InputedQrcodeSortBean> mDatas;


    public InputedQrcodeListAdapter(Context context, List<InputedQrcodeSortBean> mDatas) {
        super(context, mDatas, R.layout.item_inputed_qrcode);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, InputedQrcodeSortBean bean, int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        RecyclerView rvItem = (RecyclerView) holder.getView(R.id.rv_item);
        // A new layout manager is set on each bind. Nested scrolling is turned off so the inner
        // list does not scroll on its own inside the outer one.
        rvItem.setLayoutManager(new LinearLayoutManager(context));
        rvItem.setNestedScrollingEnabled(false);
        // For the titles 本人 and 未绑定 the title name itself is shown in black. Any other group shows
        // the member name of its first code, so such a group needs at least one code.
        if (bean.getTitleName().equals("本人") || bean.getTitleName().equals("未绑定")) {
            tvTitle.setText("当前归属：" + bean.getTitleName());
            tvTitle.setTextColor(Color.parseColor("#FF000000"));
        } else {
            tvTitle.setText("当前归属：" + bean.getCodes().get(0).getMemberName());
            tvTitle.setTextColor(Color.parseColor("#FF9500DA"));
        }
        InputedQrcodeInnerListAdapter adapter = new InputedQrcodeInnerListAdapter(context, bean.getCodes(), bean);
        adapter.setmRemoveInterface(new InputedQrcodeInnerListAdapter.RemoveInterface() {
            @Override
            public void removeAll(InputedQrcodeSortBean bean) {
                // notifyDataSetChanged rebinds every row, which also builds a new inner adapter
                // for each remaining group.
                mDatas.remove(bean);
                notifyDataSetChanged();
            }
        });
        rvItem.setAdapter(adapter);
    }
}
