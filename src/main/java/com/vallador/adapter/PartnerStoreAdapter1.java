/*
 * Binds team stock rows with a number, name, store type and total stock. Level "30" is split by
 * the store-manager flag into two fixed labels, and any other level is turned into a name by
 * ClockInHelp.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.clockin.ClockInHelp;
import com.vallador.activity.inventory.model.PartnerHouseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PartnerStoreAdapter1 extends BaseQuickAdapter<PartnerHouseBean.TeamStockListBean, BaseViewHolder> {

    public PartnerStoreAdapter1() {
        super(R.layout.item_partner_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerHouseBean.TeamStockListBean item) {
        // The adapter position is shown unchanged, so with no header views the first row shows 0.
        helper.setText(R.id.tv_no, (helper.getAdapterPosition()) + "");
        helper.setText(R.id.tv_name, item.getMciroName());
        if ("30".equals(item.getLevelNum())) {
            helper.setText(R.id.tv_type, !item.isStoreManager() ? "线上店" : "专卖店");
        } else {
            helper.setText(R.id.tv_type, ClockInHelp.getActureRealName(item.getLevelNum()));
        }
        helper.setText(R.id.tv_in_house, item.getTotalStock()+"");
    }
}
