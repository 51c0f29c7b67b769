/*
 * Lists upcoming memorial dates, showing each customer name, the care subject and how many days
 * remain. A distance of 0 shows a today label with the icon and the tv_frame_red frame. Any other
 * distance shows a countdown with the number coloured and enlarged, and the tv_frame_blue frame.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.Care;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class RecentMemorialDateAdapter extends CommonAdapter<Care> {

    public RecentMemorialDateAdapter(Context context, List<Care> list) {
        super(context, list, R.layout.item_recent_memorial_date);
    }

    @Override
    public void convert(ViewHolder holder, final int position, final Care item) {

        String distance = item.getDistance();
        holder.setText(R.id.tv_name, item.getCustomerName());
        holder.setText(R.id.tv_date_style, item.getCareSubject());
        TextView tv_date_style = holder.getView(R.id.tv_date_style);
        TextView tv_val = holder.getView(R.id.tv_date);

        // Only the exact string 0 means today, and a null distance throws here.
        if (distance.equals("0")) {
            holder.getView(R.id.iv).setVisibility(View.VISIBLE);
            tv_val.setText("今天");
            tv_val.setTextColor(Color.parseColor("#EA5389"));
            tv_date_style.setTextColor(Color.parseColor("#EA5389"));
            tv_date_style.setBackgroundResource(R.drawable.tv_frame_red);
        } else {
            String val = "还有 " + distance + " 天";
            SpannableString spannableString = new SpannableString(val);
            // highlight the whole day count
            int end = 3 + distance.length();
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#b770b7"));
            spannableString.setSpan(span, 3, end, 1);

            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            spannableString.setSpan(sizeSpan, 3, end, 1);
            holder.getView(R.id.iv).setVisibility(View.GONE);
            tv_val.setText(spannableString);
            tv_val.setTextColor(Color.parseColor("#999999"));
            tv_date_style.setTextColor(Color.parseColor("#b770b7"));
            tv_date_style.setBackgroundResource(R.drawable.tv_frame_blue);


        }


    }
}
