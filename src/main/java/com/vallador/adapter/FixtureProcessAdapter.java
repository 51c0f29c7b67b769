/*
 * Draws a vertical step timeline. Each FixtureBean row gets a status icon and title colour from
 * isFillView, a connector colour from isVioletLineView, and its title and time text. The connector
 * is hidden on the last row so the line ends at the final step.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.FixtureBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class FixtureProcessAdapter extends CommonAdapter<FixtureBean> {
    private List<FixtureBean> mDatas;
    public FixtureProcessAdapter(Context context, List<FixtureBean> datas) {
        super(context, datas, R.layout.item_fixture_process_step);

        // Kept so convert can find the last position. It is the same reference that was given to
        // the superclass.
        mDatas = datas;

    }

    @Override
    public void convert(ViewHolder helper, int position, FixtureBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_step_status);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_des = (TextView) helper.getView(R.id.tv_des);
        View view = helper.getView(R.id.view);

        // Every branch sets both the icon and the colour, because a recycled row would otherwise
        // keep the previous row's styling.
        if (item.isFillView()){
            imageView.setImageResource(R.drawable.ico_exchange_filldata);
            tv_title.setTextColor(Color.parseColor("#9500DA"));
        }else {
            imageView.setImageResource(R.drawable.ico_exchange_done);
            tv_title.setTextColor(Color.parseColor("#333333"));
        }

        if (!item.isVioletLineView()){
            view.setBackgroundColor(Color.parseColor("#DDDDDD"));
        }else {
            view.setBackgroundColor(Color.parseColor("#E7CCFA"));
        }

        // With four steps, position 3 hides the connector and positions 0 to 2 show it.
        if (position==(mDatas.size()-1)){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }

        tv_title.setText(item.getTitle() );
        tv_des.setText(item.getTime());
    }
}
