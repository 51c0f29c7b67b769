/*
 * Gives StockOverflowTab its settings for this list: the command, ReviewAdapter rows,
 * MyReviewDetailActivity as the detail screen, and the paged query sent with this tab's status.
 */
package com.vallador.activity.inventory.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.activity.BaseActivity;
import com.vallador.activity.personal.MyReviewDetailActivity;
import com.vallador.adapter.ReviewAdapter;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;

/**
 * One tab of MyReviewActivity: the overflow applications the member reviews, paged, for status
 * "-1" (all), "10" (waiting for me) or "100" (reviewed by me); a row opens MyReviewDetailActivity.
 */
public class TabInitiatAll extends StockOverflowTab {

    /**
     * Leaves status null, and request then sends null as the status.
     */
    public TabInitiatAll() {
    }

    public TabInitiatAll(String status) {
        this.status = status;
    }

    @Override
    String command() {
        // Must equal the command on the answers, since StockOverflowTab drops every other one.
        return "stockOverflow/2.9.44/queryReviewStockOverflowPage";
    }

    @Override
    BaseQuickAdapter<ReviewBean, BaseViewHolder> newAdapter() {
        return new ReviewAdapter();
    }

    @Override
    Class<?> detailActivity() {
        return MyReviewDetailActivity.class;
    }

    @Override
    void request(BaseActivity activity, String pageSize, String pageNum) {
        // The answer comes back through the activity's networkProcess.
        ConnectionManager.getInstance().queryReviewStockOverflowPage(activity, status, pageSize, pageNum, false, activity.networkProcess, null);
    }
}
