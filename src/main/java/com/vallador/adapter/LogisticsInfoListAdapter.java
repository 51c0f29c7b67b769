/*
 * Shows logistics tracking steps as a timeline, each row with a time and a status text. The first
 * row is styled differently from the others. On its first bind, each reused row view keeps a copy
 * of the layout's default styling in its tag, and non-first rows are restored from that copy.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorLogisticsDetailsBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

/**
 * 物流资讯列表适配器
 */
public class LogisticsInfoListAdapter extends CommonAdapter<ValladorLogisticsDetailsBean> {

    public LogisticsInfoListAdapter(Context context,List<ValladorLogisticsDetailsBean> datas) {
        super(context,datas,R.layout.item_logistics);
    }

    @Override
    public void convert(ViewHolder holder,int position,ValladorLogisticsDetailsBean logisticsDetails) {
        TextView tv_time = (TextView) holder.getView(R.id.txt_time);
        TextView tv_status = (TextView) holder.getView(R.id.txt_describe);

        tv_time.setText(logisticsDetails.getTime());
        tv_status.setText(logisticsDetails.getStatus());

        ImageView image = (ImageView) holder.getView(R.id.image);
        View view1 = holder.getView(R.id.view_1);
        // The defaults are captured before any restyling, so they always hold the layout's own
        // values. Array order matters: time colours, status colours, view_1 visibility, image
        // drawable.
        if(tv_time.getTag() == null) {
            // 保存布局中的原始样式，供复用视图时恢复
            tv_time.setTag(new Object[]{tv_time.getTextColors(), tv_status.getTextColors(),
                    view1.getVisibility(), image.getDrawable()});
        }

        // 对第一条记录在视觉上突出显示
        if(position == 0) {
            // Only row 0 is restyled: it gets violet text, a hidden view_1 and the yd_pre image.
            // Other rows get the layout's original styling back.
            tv_time.setTextColor(mContext.getResources().getColor(R.color.violet));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.violet));

            holder.getView(R.id.view_1).setVisibility(View.INVISIBLE);
            holder.setImageResource(R.id.image,R.drawable.yd_pre);
        } else {
            // The casts read the array by the same indexes used when it was stored, so the two
            // places must change together.
            Object[] defaults = (Object[]) tv_time.getTag();
            tv_time.setTextColor((ColorStateList) defaults[0]);
            tv_status.setTextColor((ColorStateList) defaults[1]);
            view1.setVisibility((Integer) defaults[2]);
            image.setImageDrawable((Drawable) defaults[3]);
        }
    }
}
