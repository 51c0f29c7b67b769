/*
 * Binds one coin record per recycler row into the item_gain_coins layout, showing the business
 * name, the creation day and a signed, colored amount. The operate type code of each record picks
 * the amount's color and whether it gets a plus sign. Each bind works only from the item passed in
 * and keeps no state between rows.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.GainCoinsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GainConis2TestRecyleAdapter extends BaseRecyclerViewAdapter<GainCoinsBean> {

    public GainConis2TestRecyleAdapter(Context context, List<GainCoinsBean> data) {
        super(context, data, R.layout.item_gain_coins);
    }

    @Override
    protected void bindData(BaseViewHolder helper, GainCoinsBean item, int position) {
        TextView textView = ((TextView) helper.getView(R.id.tv_count));
        String b = "";
        // Codes 10 and 40 share one color and a leading "+". Codes 20 and 30 each get their own
        // color and no sign. Any other code sets no color and no prefix, so only the raw value is
        // shown.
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
        // getCreateDate is used as epoch milliseconds and rendered as year/month/day with slashes.
        helper.setText(R.id.tv_des, new SimpleDateFormat("yyyy/MM/dd").format(new Date(item.getCreateDate())));
        ((TextView) helper.getView(R.id.tv_count)).setText(b + item.getValue());
    }
}
