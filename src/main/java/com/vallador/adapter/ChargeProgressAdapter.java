/*
 * Binds one balance recharge record to a row: the amount, a status line and the creation date. The
 * status line joins a review text, which also picks the text colour, with a payment text. Both
 * come from string codes "0" to "2".
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.BalanceChargeBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class ChargeProgressAdapter extends CommonAdapter<BalanceChargeBean> {

    public ChargeProgressAdapter(Context context, List<BalanceChargeBean> list) {
        super(context, list, R.layout.item_charge_progress);
    }

    @Override
    public void convert(com.melvetix.adapter.ViewHolder helper, int position, BalanceChargeBean item) {
        String checkResult = "", paymentResult = "";
        // A new formatter is built for every bound row. It uses a year/month/day layout with
        // 24-hour time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        TextView tv = helper.getView(R.id.tv_status);
        // getCheckStatus must be non-null, because switching on a null String throws
        // NullPointerException. An unknown code leaves checkResult empty and the TextView keeps
        // whatever colour it had.
        switch (item.getCheckStatus()) {
            case "0":
                tv.setTextColor(Color.parseColor("#4DC395"));
                checkResult = "审核中";
                break;
            case "1":
                tv.setTextColor(Color.parseColor("#999999"));
                checkResult = "审核通过";
                break;
            case "2":
                tv.setTextColor(Color.parseColor("#EB5F8A"));
                checkResult = "审核不通过";
                break;
            default:
                break;
        }

        switch (item.getPaymentStatus()) {
            case "0":
                paymentResult = "未支付";
                break;
            case "1":
                paymentResult = "部分付款";
                break;
            case "2":
                paymentResult = "全额付款";
                break;
            default:
                break;
        }
        // The amount is shown as returned by getTotalMoney, prefixed with "+" and suffixed with
        // the currency text.
        helper.setText(R.id.tv_charge_value, "充值金额：+" + item.getTotalMoney() + "元");
        // The two texts are joined with no separator. For example, check "1" with payment "2"
        // shows 审核通过全额付款, and an unknown code contributes an empty part.
        helper.setText(R.id.tv_status, checkResult + paymentResult);
        // createDate is parsed as a Long of epoch milliseconds, which DateFormat.format accepts as
        // a Number. A non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_date, "日期：" + formatter.format(Long.valueOf(item.getCreateDate())));
    }
}
