/*
 * Shows filter groups as rows of tags in a recycler list. refreshData flattens the option names of
 * the groups into two shared lists held in allDatas. convert picks one of those lists by the row's
 * group type and wraps it in a TagAdapter. It also hands the row's tag layout back to the bean
 * through setTagFlowLayout.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.FilterOrderBean;
import com.vallador.model.PayStyleBean;
import com.vallador.ui.flowlayout.FlowLayout;
import com.vallador.ui.flowlayout.TagAdapter;
import com.vallador.ui.flowlayout.TagFlowLayout;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OrderFilterAdapter extends CommonAdapter<FilterOrderBean> {
    /**
     * refreshData fills this list with the option names of "CITY" groups.
     */
    ArrayList<String> payType = new ArrayList<>();
    /**
     * refreshData fills this list with the option names of "SSV" groups.
     */
    ArrayList<String> creatOrderTime = new ArrayList<>();
    /**
     * After refreshData this holds exactly two entries, index 0 for "CITY" and 1 for "SSV", and
     * convert indexes it by that rule.
     */
    ArrayList<ArrayList<String>> allDatas = new ArrayList<>();
    private List<FilterOrderBean> mDatas;
    private boolean isClearstatus;


    public void clearSelectStatus() {
        isClearstatus = true;
        notifyDataSetChanged();
        isClearstatus = false;
    }

    public OrderFilterAdapter(Context context, List<FilterOrderBean> mDatas) {
        super(context, R.layout.item_order_filter_list, mDatas);
        this.mDatas = mDatas;
        refreshData(mDatas);
    }

    public void refreshAllDatas(List<FilterOrderBean> mDatas) {
        refreshData(mDatas);
    }

    /**
     * Rebuilds the tag lists. Option names of "CITY" groups go to the first list and those of
     * "SSV" groups to the second. Other types are ignored. allDatas always holds exactly these two
     * lists in this order, and each row shows the list of its own group's type, whatever order the
     * groups come in.
     */
    private void refreshData(List<FilterOrderBean> mDatas) {
        // Updates both the base adapter's list and this copy, so the item count and the position
        // lookup in the tag listener read the same list.
        super.mDatas = this.mDatas = mDatas;
        // Clearing first keeps allDatas at two entries; without it, each refresh would append
        // another pair and keep the old names.
        allDatas.clear();
        payType.clear();
        creatOrderTime.clear();

        // Groups of the same type merge into one list, so two "CITY" groups with options A and B
        // each both show A and B.
        for (int i = 0; i < mDatas.size(); i++) {
            FilterOrderBean filterOrderBean = mDatas.get(i);
            ArrayList<PayStyleBean> showBeans = filterOrderBean.getShowBeans();
            for (int j = 0; j < showBeans.size(); j++) {
                if (filterOrderBean.getType().equals("CITY")) {
                    payType.add(showBeans.get(j).getName());
                } else if (filterOrderBean.getType().equals("SSV")) {
                    creatOrderTime.add(showBeans.get(j).getName());
                }
            }
        }
        allDatas.add(payType);
        allDatas.add(creatOrderTime);
    }

    ArrayList<String> time = new ArrayList<>();

    @Override
    protected void convert(ViewHolder holder, FilterOrderBean filterOrderBean, final int position) {
        final TagFlowLayout tfl_order_filter = holder.getView(R.id.tfl_order_filter);
        TextView tv_type = holder.getView(R.id.tv_type);
        tv_type.setText(filterOrderBean.getTitle());
        // A row whose group is of neither type gets a title but no tags, also in a reused row.
        int index = filterOrderBean.getType().equals("CITY") ? 0 : filterOrderBean.getType().equals("SSV") ? 1 : allDatas.size();
        if (index >= allDatas.size()) {
            tfl_order_filter.removeAllViews();
            return;
        }
        // Each tag inflates a fresh TextView showing the option name.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(allDatas.get(index)) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) View.inflate(mContext,
                        R.layout.order_filter_text_tag, null);
                tv.setText(s);
                return tv;
            }
        };
        // Stores the layout on the bean, so code that holds the list of beans can reach this row's
        // tags and their selection.
        filterOrderBean.setTagFlowLayout(tfl_order_filter);
        tfl_order_filter.setAdapter(tagAdapter);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tfl_order_filter.getLayoutParams();
        tfl_order_filter.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int tagPosition, FlowLayout parent) {
                Set<Integer> selectedList = tfl_order_filter.getSelectedList();
                ArrayList<Integer> ids = new ArrayList<>(selectedList);
                if (ids.size() > 0) {
                    mDatas.get(position).getType().equals("下单时间");
                }
                return false;
            }
        });

        if (isClearstatus) {
            tagAdapter.setSelectedList();
        }

        // A row click is only reported to analytics and has no other effect.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
