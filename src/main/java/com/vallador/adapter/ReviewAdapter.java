/*
 * Renders review requests for a BaseQuickAdapter, one row per ReviewBean. Each row shows the
 * applicant's avatar or a default icon, the name followed by the id in parentheses, and the
 * creation date formatted as yyyy.MM.dd. It also shows a shop type label from ClockInHelp and a
 * status label whose text and colour come from a nested chain of review status codes.
 */
package com.vallador.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.clockin.ClockInHelp;
import com.vallador.model.ReviewBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

public class ReviewAdapter extends BaseQuickAdapter<ReviewBean, BaseViewHolder> {

    /**
     * One formatter is reused for every row's creation date.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public ReviewAdapter() {
        super(R.layout.item_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // Only null falls back to the default icon; an empty avatar string is still handed to
        // Glide.
        if (item.getApplyAvatar() == null) {
            Glide.with(mContext).load(R.drawable.defaul_icon).into(ivHead);
        } else {
            Glide.with(mContext).load(item.getApplyAvatar()).into(ivHead);
        }
        helper.setText(R.id.tv_name, item.getApplyName() + "(" + item.getApplyMicroId() + ")");
        helper.setText(R.id.tv_date, mDateFormat.format(item.getCreateDate()));
        helper.setText(R.id.tv_shop_type, "店铺类型：" + ClockInHelp.getActureRealName1(item.getApplyLevelnum()));
        TextView tvWaitReview = helper.getView(R.id.tv_wait_review);
        // applyStatus decides first: 10 shows pending, 30 rejected and 40 revoked, and only 20
        // defers to the later review stages. Any other value, including null, clears the label.
        if ("10".equals(item.getApplyStatus())) {
            tvWaitReview.setTextColor(Color.parseColor("#FAB337"));
            tvWaitReview.setText("待审核");
        } else if ("20".equals(item.getApplyStatus())) {
            // Within applyStatus 20, a null customerReviewStatus clears the label and 10 shows
            // pending. Next, if zagentReviewStatus is 20, the center stage decides, and only after
            // that are customer values 30 and 40 tried. For example, customer 30 with zagent 20
            // and center 20 shows the approved label.
            if (item.getCustomerReviewStatus() == null) {
                tvWaitReview.setText("");
            } else if ("10".equals(item.getCustomerReviewStatus())) {
                tvWaitReview.setTextColor(Color.parseColor("#FAB337"));
                tvWaitReview.setText("待审核");
            } else if ("20".equals(item.getZagentReviewStatus())) {
                // Center stage codes: 10 is pending, 20 approved, 30 rejected and 40 revoked,
                // while null or any other value clears the label.
                if (item.getCenterReviewStatus() == null) {
                    tvWaitReview.setText("");
                } else if ("10".equals(item.getCenterReviewStatus())) {
                    tvWaitReview.setTextColor(Color.parseColor("#FAB337"));
                    tvWaitReview.setText("待审核");
                } else if ("20".equals(item.getCenterReviewStatus())) {
                    tvWaitReview.setTextColor(Color.parseColor("#3CC63C"));
                    tvWaitReview.setText("审核通过");
                } else if ("30".equals(item.getCenterReviewStatus())) {
                    tvWaitReview.setTextColor(Color.parseColor("#FF0014"));
                    tvWaitReview.setText("驳回");
                } else if ("40".equals(item.getCenterReviewStatus())) {
                    tvWaitReview.setTextColor(Color.parseColor("#FAB337"));
                    tvWaitReview.setText("已撤销");
                } else {
                    tvWaitReview.setText("");
                }
            } else if ("30".equals(item.getCustomerReviewStatus())) {
                tvWaitReview.setTextColor(Color.parseColor("#FF0014"));
                tvWaitReview.setText("驳回");
            } else if ("40".equals(item.getCustomerReviewStatus())) {
                tvWaitReview.setTextColor(Color.parseColor("#FAB337"));
                tvWaitReview.setText("已撤销");
            } else {
                tvWaitReview.setText("");
            }
        } else if ("30".equals(item.getApplyStatus())) {
            tvWaitReview.setTextColor(Color.parseColor("#FF0014"));
            tvWaitReview.setText("驳回");
        } else if ("40".equals(item.getApplyStatus())) {
            tvWaitReview.setTextColor(Color.parseColor("#FAB337"));
            tvWaitReview.setText("已撤销");
        } else {
            tvWaitReview.setText("");
        }
    }
}
