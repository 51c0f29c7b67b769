/*
 * Lists stock trade records, one row per StockListBean. Each row shows the direction, the creation
 * date and the package quantity.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.QueryMonthTradtypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

/**
 * 交易记录适配器
 */
public class TradeRecordAdapter extends BaseQuickAdapter<QueryMonthTradtypeBean.StockListBean, BaseViewHolder> {

    /**
     * Date only, with no time of day, e.g. 2020-03-05.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public TradeRecordAdapter() {
        super(R.layout.item_trade_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryMonthTradtypeBean.StockListBean item) {
        // isIsOut true shows outgoing (出货), otherwise incoming (进货); the quantity is suffixed with
        // the box unit, e.g. 12 becomes 12盒.
        helper.setText(R.id.tv_trade_type, item.isIsOut() ? "出货" : "进货")
                .setText(R.id.tv_date, mDateFormat.format(item.getCreateDate()))
                .setText(R.id.tv_trade_num, item.getPackageQuantity() + "盒");
    }
}
