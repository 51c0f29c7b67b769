/*
 * Renders a contract's review history, one row per reviewer, with the reviewer's name and id, a
 * status label chosen from the review-status code, the review time where it applies, and a link to
 * the rejection reason for rejected entries. The constructor keeps the row list and builds one
 * date formatter that every bind reuses. Tapping the link opens a dialog whose rewrite button
 * calls back into ContractDetailActivity, so the adapter must be created with that activity as its
 * context.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.ContractDetailActivity;
import com.vallador.model.ExchangeListBean;
import com.vallador.ui.AlertDialog;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class ContractExchangeListAdapter extends CommonAdapter<ExchangeListBean.DataBean.ReviewListBean> {

    /**
     * The same list handed to the superclass, kept so convert can spot the last row by comparing
     * position with its size.
     */
    List<ExchangeListBean.DataBean.ReviewListBean> mDatas;
    SimpleDateFormat simpleDateFormat;

    public ContractExchangeListAdapter(Context mContext, List<ExchangeListBean.DataBean.ReviewListBean> mDatas) {
        super(mContext, mDatas, R.layout.item_exchange_contract_list);
        this.mDatas = mDatas;
        //格式化时间
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void convert(ViewHolder helper, int position, ExchangeListBean.DataBean.ReviewListBean item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_state = (TextView) helper.getView(R.id.tv_state);
        TextView tv_see_reason = (TextView) helper.getView(R.id.tv_see_reason);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);

        tv_name.setText(item.getReviewerName() + "(" + item.getReviewerMciroId() + ")");
        // Hidden first because row views are reused; only the rejected case shows it again, so a
        // row that last held a rejection does not keep the link.
        tv_see_reason.setVisibility(View.GONE);
        View view = helper.getView(R.id.view);
        // Only the final row's divider view gets the first color; every earlier row gets the
        // second.
        if (position == mDatas.size() - 1) {
            view.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            view.setBackgroundColor(Color.parseColor("#ECECEC"));

        }
        // A status outside the three codes below matches no case, so the state text and the time
        // visibility stay as they were.
        switch (item.getReviewStatus()) {
            case "10":  //"10": 待审核
                tv_state.setText("待审核");
                tv_time.setVisibility(View.GONE);
                break;
            case "20":  //20: 审核通过
                tv_state.setText("审核通过");
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText("审核时间：" + simpleDateFormat.format(item.getReviewTime()));
                break;
            case "30":  //30: 审核驳回
                tv_state.setText("审核驳回");
                tv_see_reason.setVisibility(View.VISIBLE);
                // For a rejection the time appears only when the reviewer id and the rejecter id
                // are both present and equal, meaning this reviewer did the rejecting; otherwise
                // it stays hidden.
                if (!StringHelper.isNull(item.getReviewerMciroId()) && !StringHelper.isNull(item.getRejectMciroId())) {
                    if (item.getReviewerMciroId().equals(item.getRejectMciroId())) {
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText("审核时间：" + simpleDateFormat.format(item.getReviewTime()));
                    } else {
                        tv_time.setVisibility(View.GONE);
                    }
                } else {
                    tv_time.setVisibility(View.GONE);
                }
                break;
        }
        // Values that StringHelper.isNull flags become empty strings, and reason and remark are
        // joined with no separator to form the dialog message.
        String reason = StringHelper.isNull(item.getRejectReason()) ? "" : item.getRejectReason();
        String memo = StringHelper.isNull(item.getRemark()) ? "" : item.getRemark();
        tv_see_reason.setText("查看原因");
        tv_see_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rewrite button passes the activity's current isFill value to changeFillState
                // and then calls selectIntent with null; the cancel button only records the click
                // for analytics.
                new AlertDialog(mContext).builder().setTitle("驳回原因").setMsg(reason + memo)
                        .setNegativeButton("重新填写", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((ContractDetailActivity) mContext).changeFillState(((ContractDetailActivity) mContext).isFill());
                                ((ContractDetailActivity) mContext).selectIntent(null);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        }).setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
