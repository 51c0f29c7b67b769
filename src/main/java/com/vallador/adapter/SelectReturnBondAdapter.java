/*
 * Shows return-bond options as text rows with the option's own icon on the left and a selected or
 * unselected marker on the right, behaving like a radio group that can also be cleared. Tapping a
 * row flips that bean's flag. If the bean is now selected, every other bean whose code differs is
 * deselected, and the list is then redrawn.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.SelectReturnBondBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectReturnBondAdapter extends CommonAdapter<SelectReturnBondBean> {

    private List<SelectReturnBondBean> mDatas;
    private Context mContext;
    private SelectedInterface mSelectedInterface;

    public void setmSelectedInterface(SelectedInterface selectedInterface) {
        this.mSelectedInterface = selectedInterface;
    }

    public SelectReturnBondAdapter(Context context, ArrayList<SelectReturnBondBean> datas) {
        super(context, R.layout.item_select_return_bond, datas);
        mDatas = datas;
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final SelectReturnBondBean item, int position) {

        TextView tv_content = (TextView) holder.getView(R.id.tv_content);

        tv_content.setText(item.getName() + "");
        // Each branch below sets the same left icon again, adding the marker for the current state
        // on the right.
        tv_content.setCompoundDrawablesWithIntrinsicBounds(item.getImg(), 0, 0, 0);
        if (item.isSelect()) {
            tv_content.setCompoundDrawablesWithIntrinsicBounds(item.getImg(), 0, R.drawable.ico_return_bond_selected, 0);
        } else {
            tv_content.setCompoundDrawablesWithIntrinsicBounds(item.getImg(), 0, R.drawable.ico_return_bond_unselected, 0);
        }

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: tapping a selected option clears it, which leaves no option selected.
                item.setSelect(!item.isSelect());
                if (item.isSelect()) {
                    for (SelectReturnBondBean bean : mDatas) {
                        // Beans are matched by code rather than by identity, so any bean sharing
                        // the tapped bean's code keeps its flag; the tapped bean's code must not
                        // be null.
                        if (bean.getCode().equals(item.getCode())) {
                            continue;
                        }
                        bean.setSelect(false);
                    }
                }

                notifyDataSetChanged();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public interface SelectedInterface {
        void selected();
    }
}
