/*
 * Lists products with a toggle for whether each one is up or down. On every bind, the toggle and
 * its icon are set from the bean. A tap writes the new state straight back into the bean and swaps
 * the icon, so the caller can read each choice from the same list. A divider view is shown on
 * every row except the last.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.vallador.R;
import com.vallador.activity.inventory.InventoryProductManagerActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class InventoryProductManagerAdatper extends CommonAdapter<InventoryProductManagerActivity.Bean> {

    List<InventoryProductManagerActivity.Bean> mDatas;

    public InventoryProductManagerAdatper(Context context, List<InventoryProductManagerActivity.Bean> group) {
        super(context, group, R.layout.item_inventory_product_manager);
        mDatas = group;
    }

    @Override
    public void convert(final ViewHolder holder, int position, final InventoryProductManagerActivity.Bean item) {

        final TextView tv_up_and_down = (TextView) holder.getView(R.id.tv_up_and_down);
        final ToggleButton tb1 = (ToggleButton) holder.getView(R.id.tb1);
        // The checked state must be set from the bean before the icon is chosen, because the icon
        // follows tb1.isChecked(). Without this, a reused row would show the previous item's
        // state.
        tb1.setChecked(item.isUp());

        if (tb1.isChecked()) {
            tv_up_and_down.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_up, 0, 0, 0);
        } else {
            tv_up_and_down.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_down, 0, 0, 0);
        }

        tb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton has already flipped by the time its click listener runs, so
                // isChecked gives the new state to store.
                if (tb1.isChecked()) {
                    item.setUp(true);
                    tv_up_and_down.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_up, 0, 0, 0);

                } else {
                    item.setUp(false);
                    tv_up_and_down.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_down, 0, 0, 0);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });


        View view = holder.getView(R.id.view);

        // The divider is hidden under the last row. Both states are set because a reused row may
        // carry the other one.
        if (position == mDatas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }
}
