/*
 * Shows each string of the list unchanged in the tv_option view of its own item_list_test row.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class TestListAdapter extends CommonAdapter<String>{

    public TestListAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_list_test);
    }

    @Override
    public void convert(ViewHolder holder, int position, String item) {
         holder.setText(R.id.tv_option,item);
    }
}
