/*
 * Binds each review record to a row with avatar, applicant name, creation date, shop type and a
 * review status. The status walks three stages in order (zagent, then customer, then center), and
 * a later stage is consulted only when the earlier one is "20". At any stage, "10" shows "待审核" in
 * #FAB337 and "30" shows "驳回" in #FF0014. Only the center stage's "20" yields "审核通过" in #3CC63C,
 * and a null or unrecognized code shows empty text.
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

public class InitiateAdapter extends BaseQuickAdapter<ReviewBean, BaseViewHolder> {
    /**
     * One formatter per adapter, turning each row's creation date into dotted year.month.day text.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public InitiateAdapter() {
        super(R.layout.item_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        // A null avatar falls back to the bundled default drawable; any non-null value goes to
        // Glide as is.
        if (item.getApplyAvatar() == null) {
            Glide.with(mContext).load(R.drawable.defaul_icon).into(iv_head);
        } else {
            Glide.with(mContext).load(item.getApplyAvatar()).into(iv_head);
        }
        helper.setText(R.id.tv_name, item.getApplyName());
        helper.setText(R.id.tv_date, mDateFormat.format(item.getCreateDate()));
        helper.setText(R.id.tv_shop_type, "店铺类型：" + ClockInHelp.getActureRealName1(item.getApplyLevelnum()));
        TextView tv_wait_review = helper.getView(R.id.tv_wait_review);
        // This default text survives only when the deciding stage is "40", which sets #FAB337 but
        // no text. For example, zagent "20" with customer "40" shows "已撤销".
        String reviewStatus = "已撤销";
        if ("10".equals(item.getZagentReviewStatus())) {
            tv_wait_review.setTextColor(Color.parseColor("#FAB337"));
            reviewStatus = "待审核";
        } else if ("20".equals(item.getZagentReviewStatus())) {
            // A null customer status blanks the text and leaves the color untouched.
            if (item.getCustomerReviewStatus() == null) {
                reviewStatus = "";
            } else if ("10".equals(item.getCustomerReviewStatus())) {
                tv_wait_review.setTextColor(Color.parseColor("#FAB337"));
                reviewStatus = "待审核";
            } else if ("20".equals(item.getCustomerReviewStatus())) {
                if (item.getCenterReviewStatus() == null) {
                    reviewStatus = "";
                } else if ("10".equals(item.getCenterReviewStatus())) {
                    tv_wait_review.setTextColor(Color.parseColor("#FAB337"));
                    reviewStatus = "待审核";
                } else if ("20".equals(item.getCenterReviewStatus())) {
                    tv_wait_review.setTextColor(Color.parseColor("#3CC63C"));
                    reviewStatus = "审核通过";
                } else if ("30".equals(item.getCenterReviewStatus())) {
                    tv_wait_review.setTextColor(Color.parseColor("#FF0014"));
                    reviewStatus = "驳回";
                } else if ("40".equals(item.getCenterReviewStatus())) {
                    tv_wait_review.setTextColor(Color.parseColor("#FAB337"));
                } else {
                    reviewStatus = "";
                }
            } else if ("30".equals(item.getCustomerReviewStatus())) {
                tv_wait_review.setTextColor(Color.parseColor("#FF0014"));
                reviewStatus = "驳回";
            } else if ("40".equals(item.getCustomerReviewStatus())) {
                tv_wait_review.setTextColor(Color.parseColor("#FAB337"));
            } else {
                reviewStatus = "";
            }
        } else if ("30".equals(item.getZagentReviewStatus())) {
            tv_wait_review.setTextColor(Color.parseColor("#FF0014"));
            reviewStatus = "驳回";
        } else if ("40".equals(item.getZagentReviewStatus())) {
            tv_wait_review.setTextColor(Color.parseColor("#FAB337"));
        } else {
            reviewStatus = "";
        }
        tv_wait_review.setText(reviewStatus);
    }
}
