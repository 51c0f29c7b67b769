/*
 * Binds a list of strings to rows of the refuse-reason item layout through the shared
 * CommonAdapter; convert leaves each row as the layout defines it and sets no text.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class SelectRefuseReasonAdapter extends CommonAdapter<String> {

    private Context mContext;

    public SelectRefuseReasonAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_select_refuse_reason);
        this.mContext = context;

    }

    @Override
    public void convert(ViewHolder holder, int position, String item) {

    }

}
