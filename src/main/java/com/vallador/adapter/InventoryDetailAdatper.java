/*
 * Binds a list of strings to the inventory detail row layout without putting any text in the row.
 * The only thing set is whether the divider view is visible.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class InventoryDetailAdatper extends CommonAdapter<String> {
    List<String> mDatas;

    public InventoryDetailAdatper(Context context, List<String> group) {
        super(context, group, R.layout.item_inventory_detail);
        mDatas = group;
    }

    @Override
    public void convert(ViewHolder holder, int position, String s) {
        View view = holder.getView(R.id.view);

        // The divider is hidden under the last row and shown on every other row. It is set both
        // ways because a reused row may carry the other state.
        if (position == mDatas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
