/*
 * Inflates item_select_collection_style for each AllKindsBean. convert binds no data, so every row
 * shows the layout exactly as inflated.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.model.AllKindsBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class SelectCollectionStyleAdapter extends CommonAdapter<AllKindsBean>{

    public SelectCollectionStyleAdapter(Context context, List<AllKindsBean> list) {
        super(context, list, R.layout.item_select_collection_style);
    }

    @Override
    public void convert(ViewHolder holder, final int position, AllKindsBean allKindsBean) {
    }
}
