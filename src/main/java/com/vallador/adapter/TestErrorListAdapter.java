/*
 * Splits each string into two views. The first three characters, padded with a space on each side,
 * go into tv_test_type, and the rest goes into tv_test_cotent.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class TestErrorListAdapter extends CommonAdapter<String>{

    Context context;
    public TestErrorListAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_list_error);
        this.context = context;
    }


    @Override
    public void convert(ViewHolder holder, int position, String item) {
        TextView tv_test_type = holder.getView(R.id.tv_test_type);
        TextView tv_test_cotent = holder.getView(R.id.tv_test_cotent);
        // Each item must have at least three characters, or subSequence throws. E.g. "ABCdef"
        // shows " ABC " and "def".
        tv_test_type.setText(" "+item.subSequence(0,3)+" ");
        tv_test_cotent.setText(item.substring(3));

    }
}
