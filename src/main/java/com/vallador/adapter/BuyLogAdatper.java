/*
 * Binds each BuyLog row to a one-field layout, showing its product and attaching the caller's
 * TextWatcher to that field.
 */
package com.vallador.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.BuyLog;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class BuyLogAdatper extends CommonAdapter<BuyLog> {


    TextWatcher watcher;

    public BuyLogAdatper(Context context, List<BuyLog> datas,TextWatcher watcher) {
        super(context, datas, R.layout.item_product_value);

        this.watcher = watcher;
    }

    @Override
    public void convert(ViewHolder holder, int position, BuyLog o) {



        TextView tvValue = (TextView) holder.getView(R.id.tv_product_value);
        holder.setText(R.id.tv_product_value,o.getProduct());
        // Row views are recycled, so removing before adding keeps one registration per view rather
        // than piling up duplicates that would fire on every edit.
        tvValue.removeTextChangedListener(watcher);
        tvValue.addTextChangedListener(watcher);



    }
}
