/*
 * Shows a list of strings, one per item_show_express_num row, each written unchanged into tv_code.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class ShowExpressNumAapter extends CommonAdapter<String>{


    List<String> mDatas;

    public ShowExpressNumAapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_show_express_num);
        mDatas = datas;
    }


    @Override
    public void convert(ViewHolder holder, int position,  String item) {
        TextView tv_code = holder.getView(R.id.tv_code);
        // The text is overwritten on every bind, so a recycled row never keeps the code of an
        // earlier item.
        tv_code.setText(item);

    }
}
