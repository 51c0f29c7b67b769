/*
 * Inflates the inventory product row layout once for each string in the list. convert sets
 * nothing, so every row shows the layout as defined and the strings only decide how many rows
 * there are.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class InventoryProductAdatper extends CommonAdapter<String> {

    public InventoryProductAdatper(Context context, List<String> group) {
        super(context, group, R.layout.item_inventory_product);
    }

    @Override
    public void convert(ViewHolder holder, int position, String s) {

    }
}
