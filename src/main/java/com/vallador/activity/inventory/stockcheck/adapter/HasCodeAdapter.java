/*
 * Binds read-only product rows that show the name, two stock figures and a coloured
 * approval-status label. The isChecking flag decides which figures appear: the check stock and its
 * radix value, or the current stock and its radix value.
 */
package com.vallador.activity.inventory.stockcheck.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.stockcheck.bean.ProductStockBo;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.util.List;

public class HasCodeAdapter extends BaseRecyclerViewAdapter<ProductStockBo> {
    Context mContext;
    /**
     * Read during bindData only, so changing it affects rows bound afterwards; rows already on
     * screen keep their old numbers until they are rebound.
     */
    private boolean isChecking;

    public HasCodeAdapter(Context mContext, List<ProductStockBo> datas) {
        super(mContext, datas, R.layout.item_stock_check_has_code);
        this.mContext = mContext;
    }

    public boolean isChecking() {
        return isChecking;
    }

    public void setChecking(boolean checking) {
        isChecking = checking;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ProductStockBo productStockBo, int position) {
        TextView tv_product_name = holder.getView(R.id.tv_product_name);
        TextView tv_sys_box_count = holder.getView(R.id.tv_sys_box_count);
        TextView tv_calc_count = holder.getView(R.id.tv_calc_count);
        TextView tv_status = holder.getView(R.id.tv_status);
        String status = productStockBo.getStatus();
        String statusText = "";

        // Null or empty status shows "-" in black_80. "0" shows pending approval and "2" shows
        // approval rejected, both in red. "1" shows completed in green. Any other value gets empty
        // text and keeps whatever colour the recycled view last had.
        if (StringHelper.isNull(status)) {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.black_80));
            statusText = "-";
        } else if ("0".equals(status)) {
            tv_status.setTextColor(Color.parseColor("#F23434"));
            statusText = "审批中";
        } else if ("1".equals(status)) {
            tv_status.setTextColor(Color.parseColor("#2FBE46"));
            statusText = "已完成";
        } else if ("2".equals(status)) {
            tv_status.setTextColor(Color.parseColor("#F23434"));
            statusText = "审批驳回";
        }
        tv_status.setText(statusText);

        tv_product_name.setText(productStockBo.getProductName());
        // Both figures always come from the same pair, check values or current values, never a
        // mix.
        if (isChecking) {
            tv_sys_box_count.setText(productStockBo.getCheckStock() + "");
            tv_calc_count.setText(Util.getDoubleString(productStockBo.getCheckStockRadix()) + "");
        } else {
            tv_sys_box_count.setText(productStockBo.getCurrentStock() + "");
            tv_calc_count.setText(Util.getDoubleString(productStockBo.getCurrentStockRadix()) + "");
        }
    }
}
