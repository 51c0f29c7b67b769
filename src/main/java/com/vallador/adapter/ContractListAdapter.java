/*
 * Lists distribution contracts by agency name with a colored status label. The label comes from
 * the check status first. Only an approved contract looks at its settle status, and a successful
 * settlement is split again by payment when the upgrade flag is on.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.DistributeContactBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class ContractListAdapter extends CommonAdapter<DistributeContactBean> {

    private String style;
    /**
     * Set from outside through setUpgrade. The adapter does not refresh itself, so a change shows
     * on the next bind.
     */
    private boolean isUpgrade;


    public void setUpgrade(boolean b) {
        this.isUpgrade = b;
    }

    public ContractListAdapter(Context mContext, List<DistributeContactBean> mDatas, String style) {
        super(mContext, mDatas, R.layout.item_contract_list);
        this.style = style;
    }


    @Override
    public void convert(ViewHolder helper, int position, DistributeContactBean item) {
        helper.setText(R.id.tv_contract_name, item.getAgencyName());
        TextView t = (TextView) helper.getView(R.id.tv_contract_state);

        // Codes outside those handled here set neither color nor text on the label.
        switch (item.getCheckStatus()) {
            case "0": //审核中
                t.setTextColor(Color.parseColor("#4DC395"));
                t.setText("审核中");
                break;
            case "1": //审核通过时，按处理状态展示，处理成功时判断是否为升级
                switch (item.getSettleStatus()) {
                    case "0":
                        t.setTextColor(Color.parseColor("#4DC395"));
                        t.setText("未处理");
                        break;
                    case "1":
                        // Example: check "1", settle "1", upgrade on and isPayment false gives the
                        // awaiting-payment text, in the same color as the in-review state.
                        if (isUpgrade) {
                            if (item.isPayment()) {
                                t.setTextColor(Color.parseColor("#B5B5B5"));
                                t.setText("处理成功");
                            } else {
                                t.setTextColor(Color.parseColor("#4DC395"));
                                t.setText("待支付");
                            }
                        } else {
                            t.setTextColor(Color.parseColor("#B5B5B5"));
                            t.setText("处理成功");
                        }
                        break;
                    case "2":
                        t.setTextColor(Color.parseColor("#FF387A"));
                        t.setText("处理失败");
                        break;
                }

                break;
            case "2": //已驳回
                t.setTextColor(Color.parseColor("#FF387A"));
                t.setText("已驳回");
                break;
        }
    }

}
