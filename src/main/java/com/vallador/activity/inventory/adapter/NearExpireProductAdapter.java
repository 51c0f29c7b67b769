/*
 * Renders rows of products that are close to expiry: name, an id-based serial, expiry date,
 * remaining effective days and a gift flag, with fallback text when StringHelper.isNull reports a
 * value as missing.
 */
package com.vallador.activity.inventory.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.NearExpireBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.utils.StringHelper;

public class NearExpireProductAdapter extends BaseQuickAdapter<NearExpireBean, BaseViewHolder> {

    public NearExpireProductAdapter() {
        super(R.layout.item_product_near_expire);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearExpireBean item) {
        helper.setText(R.id.tv_product_name, item.getProName());
        helper.setText(R.id.tv_product_serial, "编号：" + item.getId());
        // A missing shelf life shows a no-data label instead of an expiry prefix with nothing
        // after it.
        if (StringHelper.isNull(item.getShelfLife())) {
            helper.setText(R.id.tv_inactive_time, "无数据");
        } else {
            helper.setText(R.id.tv_inactive_time, "过期时间：" + item.getShelfLife());
        }
        if (StringHelper.isNull(item.getEffectiveDays() + "")) {
            helper.setText(R.id.tv_inactive_time, "无数据");
        } else {
            // An effective-days value of -1 marks a product that is already invalid and gets an
            // expired label instead of a day count; any other value, such as 12, shows as
            // "有效时间：12天".
            if (item.getEffectiveDays() == -1){
                helper.setText(R.id.tv_active_time, "已失效");
            }else {
                helper.setText(R.id.tv_active_time, "有效时间：" + item.getEffectiveDays() + "天");
            }
        }
        helper.setText(R.id.tv_is_gift, "是否赠品：" + (item.isIsGift() ? "是" : "否"));

    }
}
