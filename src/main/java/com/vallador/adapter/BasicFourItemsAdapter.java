/*
 * Binds each main-board item into a card. The signed-in member's level decides whether the numeric
 * average or the alternate average view is shown. The card's start and end margins depend on its
 * position in the list. The day, week and month rates are coloured and given an arrow by their
 * sign, and the average view's background cycles through four drawables by position. The base
 * adapter calls bindData with the bean for each position. This class keeps its own reference to
 * the list only to tell which position is last.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.BasicFourItemsMainBoardBean;
import com.melvetix.utils.DeviceHelper;

import java.util.List;

public class BasicFourItemsAdapter extends BaseRecyclerViewAdapter<BasicFourItemsMainBoardBean.DataBean> {

    /**
     * Four backgrounds for tvAverage, picked with position % 4. For example, position 5 uses the
     * second entry and position 8 uses the first.
     */
    private int[] images  = new int[]{
            R.drawable.corner_basic_four_items_average_1,
            R.drawable.corner_basic_four_items_average_2,
            R.drawable.corner_basic_four_items_average_3,
            R.drawable.corner_basic_four_items_average_4,
    };

    private Context context;
    /**
     * The list passed to the constructor. Only its size is used, to recognise the last position in
     * bindData.
     */
    private List<BasicFourItemsMainBoardBean.DataBean> datas;

    public BasicFourItemsAdapter(Context context, List<BasicFourItemsMainBoardBean.DataBean> datas) {
        super(context, datas, R.layout.item_basic_four_items);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, BasicFourItemsMainBoardBean.DataBean bean, int position) {
        LinearLayout root = holder.getView(R.id.root);
        TextView tvAverage2 = holder.getView(R.id.tv_average2);
        TextView tvAverage = holder.getView(R.id.tv_average);
        // The level is read from the application's member on every bind, not cached in the
        // adapter.
        String levelnum = ValladorApplication.getMember(context).getLevelnum();
        // Levels 30, 40 and 50 show tvAverage with the bean's average number. Levels 6, 10 and 20
        // show tvAverage2 instead. Any other value leaves both views' visibility as it already
        // was.
        switch (levelnum) {
            case "30":
            case "40":
            case "50":
                tvAverage.setVisibility(View.VISIBLE);
                tvAverage2.setVisibility(View.GONE);
                tvAverage.setText(bean.getAvgNum()+"");
                break;
            case "6":
            case "10":
            case "20":
                tvAverage.setVisibility(View.GONE);
                tvAverage2.setVisibility(View.VISIBLE);
                break;
        }
        // Both branches set the margin because a reused view may carry margins from an earlier
        // position. In a three-item list, position 0 gets a 20dp start margin and positions 1 and
        // 2 get 10dp.
        if (position == 0) {
            ((LinearLayout.LayoutParams) root.getLayoutParams()).setMarginStart(DeviceHelper.dip2px(context,20));
        } else {
            ((LinearLayout.LayoutParams) root.getLayoutParams()).setMarginStart(DeviceHelper.dip2px(context,10));
        }
        // Only the last position gets a 9dp end margin, and every other position is reset to 0.
        // With a single item, position 0 gets both the 20dp start and the 9dp end margin.
        if (position == datas.size() - 1) {
            ((LinearLayout.LayoutParams) root.getLayoutParams()).setMarginEnd(DeviceHelper.dip2px(context,9));
        } else {
            ((LinearLayout.LayoutParams) root.getLayoutParams()).setMarginEnd(DeviceHelper.dip2px(context,0));
        }
        TextView tvDay = holder.getView(R.id.tv_day);
        TextView tvWeek = holder.getView(R.id.tv_week);
        TextView tvMonth = holder.getView(R.id.tv_month);
        TextView tvCount = holder.getView(R.id.tv_count);
        TextView tvStyle = holder.getView(R.id.tv_style);
        tvCount.setText(bean.getWeekAll() + "");
        tvStyle.setText(bean.getItemName());
        // A rate above zero gets #EF487F and an up arrow. Zero or a negative rate gets #00C99A and
        // a down arrow. For example, "1.5" shows 日：1.5%↑ and "0" shows 日：0%↓. The week and month
        // rates below follow the same rule.
        if (Double.valueOf(bean.getDayRate()) > 0.00) {
            tvDay.setTextColor(Color.parseColor("#EF487F"));
            tvDay.setText("日：" + bean.getDayRate() + "%" + "↑");
        } else {
            tvDay.setTextColor(Color.parseColor("#00C99A"));
            tvDay.setText("日：" + bean.getDayRate() + "%" + "↓");
        }
        if (Double.valueOf(bean.getWeekRate()) > 0.00) {
            tvWeek.setText("周：" + bean.getWeekRate() + "%" + "↑");
            tvWeek.setTextColor(Color.parseColor("#EF487F"));
        } else {
            tvWeek.setTextColor(Color.parseColor("#00C99A"));
            tvWeek.setText("周：" + bean.getWeekRate() + "%" + "↓");
        }
        if (Double.valueOf(bean.getMonthRate()) > 0.00) {
            tvMonth.setTextColor(Color.parseColor("#EF487F"));
            tvMonth.setText("月：" + bean.getMonthRate() + "%" + "↑");
        } else {
            tvMonth.setTextColor(Color.parseColor("#00C99A"));
            tvMonth.setText("月：" + bean.getMonthRate() + "%" + "↓");
        }
        tvAverage.setBackgroundResource(images[position % 4]);
    }
}
