/*
 * Draws a vertical progress timeline for a bond return, with one row per process node. Each row
 * shows the node name, an optional time and an optional rejection remark. It picks an icon, text
 * colour and connector from the node's isOk and isCurrent flags. The connector below a row is
 * either the coloured iv_step2 view or the DividerView iv_step3, and the last row shows neither.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ReturnBondProcessBean;
import com.vallador.ui.DividerView;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.melvetix.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class ReturnBondProcessAdapter extends CommonAdapter<ReturnBondProcessBean> {

    private Context mContext;

    public interface SelectedInterface {
        void selected();
    }

    private SelectedInterface mSelectedInterface;

    public void setmSelectedInterface(SelectedInterface mSelectedInterface) {
        this.mSelectedInterface = mSelectedInterface;
    }

    /**
     * This is the same list handed to the base constructor, kept so convert can detect the last
     * position.
     */
    private List<ReturnBondProcessBean> mDatas;

    public ReturnBondProcessAdapter(Context context, ArrayList<ReturnBondProcessBean> data) {
        super(context, R.layout.item_return_bond_process, data);
        this.mDatas = data;
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ReturnBondProcessBean bond, int position) {
        ImageView ivStep1 = holder.getView(R.id.iv_step);
        ImageView ivStep2 = holder.getView(R.id.iv_step2);
        DividerView ivStep3 = holder.getView(R.id.iv_step3);
        TextView stepTextView = holder.getView(R.id.tv_name);
        TextView stepTime = holder.getView(R.id.tv_time);
        TextView tv_reason = holder.getView(R.id.tv_reason);

        stepTextView.setText("" + bond.getNodeTypeName());

        // Each optional field sets both its visibility and its text in both branches, so recycled
        // rows never keep a previous node's values.
        if (StringHelper.isNull(bond.getNodeTime())) {
            stepTime.setVisibility(View.GONE);
            stepTime.setText("");
        } else {
            stepTime.setVisibility(View.VISIBLE);
            stepTime.setText(bond.getNodeTime());
        }
        if (StringHelper.isNull(bond.getRemark())) {
            tv_reason.setVisibility(View.GONE);
            tv_reason.setText("");
        } else {
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText("驳回原因：" + bond.getRemark());
        }
        // There are three node states. A completed node (isOk) gets the reached icon, black_60
        // text and the #8C31FF iv_step2 connector. A current node gets the reached icon, #8C31FF
        // text and the DividerView. Any other node gets the unreached icon, black_60 text and the
        // DividerView. isOk is checked first, so a node with both flags set renders as completed.
        if (bond.isOk()) {
            ivStep1.setImageResource(R.drawable.ico_status_through);
            stepTextView.setTextColor(mContext.getResources().getColor(R.color.black_60));
            ivStep2.setBackgroundColor(Color.parseColor("#8C31FF"));
            ivStep2.setVisibility(View.VISIBLE);
            ivStep3.setVisibility(View.GONE);
        } else {
            if (bond.isCurrent()) {
                stepTextView.setTextColor(Color.parseColor("#8C31FF"));
                ivStep1.setImageResource(R.drawable.ico_status_through);
                ivStep3.setVisibility(View.VISIBLE);
                ivStep2.setVisibility(View.GONE);

            } else {
                stepTextView.setTextColor(mContext.getResources().getColor(R.color.black_60));
                ivStep1.setImageResource(R.drawable.ico_status_unreach);
                ivStep3.setVisibility(View.VISIBLE);
                ivStep2.setVisibility(View.GONE);
            }
        }
        // Runs after the state branches, so it overrides whichever connector they showed; for
        // example, with 4 nodes only position 3 loses its connector.
        if (position == mDatas.size() - 1) {
            ivStep2.setVisibility(View.GONE);
            ivStep3.setVisibility(View.GONE);
        }
    }
}
