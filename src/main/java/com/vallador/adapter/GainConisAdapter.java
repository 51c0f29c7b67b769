/*
 * Fills list rows of the item_gain_coins layout from coin records through the CommonAdapter
 * convert callback. The operate type code picks the amount's color and sign. It sits beside a
 * name, and a creation day formatted with slashes.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.GainCoinsBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GainConisAdapter extends CommonAdapter<GainCoinsBean> {

    public GainConisAdapter(Context context, List<GainCoinsBean> data) {
        super(context, data, R.layout.item_gain_coins);
    }

    @Override
    public void convert(ViewHolder helper, int position, GainCoinsBean item) {
        TextView textView = ((TextView) helper.getView(R.id.tv_count));
        String b = "";
        // 10 and 40 get the same color and a "+" prefix. 20 and 30 get distinct colors and no
        // prefix. An unmatched code leaves the prefix empty and sets no color.
        switch (item.getOperateType()) {
            case "10":
                textView.setTextColor(Color.parseColor("#4DC395"));
                b = "+";
                break;
            case "20":
                textView.setTextColor(Color.parseColor("#EB5F8A"));
                break;
            case "30":
                textView.setTextColor(Color.parseColor("#BBBBBB"));
                break;
            case "40":
                textView.setTextColor(Color.parseColor("#4DC395"));
                b = "+";
                break;

        }
        helper.setText(R.id.tv_my_name, item.getBusinessName());
        // The creation value is treated as epoch milliseconds, so it must not be null: unboxing a
        // null would throw.
        helper.setText(R.id.tv_des, new SimpleDateFormat("yyyy/MM/dd").format(new Date(item.getCreateDate())));
        ((TextView) helper.getView(R.id.tv_count)).setText(b + item.getValue());
    }
}
