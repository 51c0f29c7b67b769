/*
 * Gives StockOverflowTab its settings for this list: the command, InitiateAdapter rows,
 * MyInitiatedDetailActivity as the detail screen, and the paged query sent with this tab's status.
 */
package com.vallador.activity.inventory.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.activity.BaseActivity;
import com.vallador.activity.personal.MyInitiatedDetailActivity;
import com.vallador.adapter.InitiateAdapter;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;

/**
 * One status tab of MyInitiatedActivity: the member's own overflow applications, paged, for status
 * "-1" (all), "10" (waiting), "20" (passed) or "30" (rejected); a row opens MyInitiatedDetailActivity.
 */
public class TabReviewAll extends StockOverflowTab {

    /**
     * Leaves status null, and request then sends null as the status.
     */
    public TabReviewAll() {
    }

    public TabReviewAll(String status) {
        this.status = status;
    }

    @Override
    String command() {
        // Must equal the command on the answers, since StockOverflowTab drops every other one.
        return "stockOverflow/2.9.28/queryApplyStockOverflowPage";
    }

    @Override
    BaseQuickAdapter<ReviewBean, BaseViewHolder> newAdapter() {
        return new InitiateAdapter();
    }

    @Override
    Class<?> detailActivity() {
        return MyInitiatedDetailActivity.class;
    }

    @Override
    void request(BaseActivity activity, String pageSize, String pageNum) {
        // The answer comes back through the activity's networkProcess.
        ConnectionManager.getInstance().queryApplyStockOverflowPage(activity, status, pageSize, pageNum, false, activity.networkProcess, null);
    }
}
