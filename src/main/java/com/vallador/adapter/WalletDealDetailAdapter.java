/*
 * Shows wallet transaction logs with type, user, optional balance, bill number, signed amount and
 * time. It asks the hosting WalletDealDetailActivityNew whether balances are shown and gets the
 * wallet type from PayHelper to decide whether there is a bill number. setDatas replaces the list
 * contents in place and redraws.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.wallet.WalletDealDetailActivityNew;
import com.vallador.model.ValladorMemberLogsBean;
import com.vallador.model.WalletType;
import com.vallador.utils.PayHelper;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WalletDealDetailAdapter extends CommonAdapter<ValladorMemberLogsBean> {
    /**
     * Must be a WalletDealDetailActivityNew, because convert casts it to read isSeeMore.
     */
    private Context context;

    public WalletDealDetailAdapter(Context ctx, List<ValladorMemberLogsBean> datas) {
        super(ctx, datas, R.layout.item_wallet_deal_detail);
        this.context = ctx;
    }

    /**
     * Clears and refills the adapter's own list, so the caller's list is only read.
     */
    public void setDatas(List<ValladorMemberLogsBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder helper, int position, ValladorMemberLogsBean item) {
        //钱包类型
        WalletType walletType = PayHelper.getWalletType(item);
        helper.setText(R.id.add_value,item.getConsumerType());
        helper.setText(R.id.tv_usename, item.getStartuserUsername());
        TextView tvBalance = helper.getView(R.id.tv_balance);
        // When isSeeMore is true the balance is shown, with -- for a null value; otherwise the
        // text is blanked because rows are reused.
        boolean b = ((WalletDealDetailActivityNew) context).isSeeMore();
        if (b) {
            helper.setText(R.id.tv_balance, "余额："
                    + (item.getBalanceValue() == null
                    ? "--"
                    : item.getBalanceValue())
                );
        } else {
            tvBalance.setText("");
        }
        // Wallet types 3 and 6 have no bill, so their rows show that there is no order number.
        helper.setText(R.id.tv_orderNo,
                walletType.type == 3 || walletType.type == 6
                        ? "无订单号"
                        :"单据编号：" + item.getBillCode()
        );
        TextView tvAmount = helper.getView(R.id.tv_amount);
        // A positive amount gets a plus sign and green text; zero or negative gets red. For
        // example, 12.5 becomes +12.50 and -3 becomes -3.00, the minus coming from DecimalFormat.
        boolean pos = item.getOffsetValue().floatValue() > 0;
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tvAmount.setText((pos ? "+" : "")
               + decimalFormat.format(item.getOffsetValue()));
        tvAmount.setTextColor(Color.parseColor(pos ? "#22ae58" : "#e62828"));
        // Read as epoch milliseconds and shown as month, day and 24-hour time.
        long createDate = item.getModifyDate2();
        helper.setText(R.id.tv_date, new SimpleDateFormat("MM月dd日 HH:mm")
                .format(new Date(createDate))
        );
    }

    /**
     * Maps a one-character category to its full income or expense name; other input returns an
     * empty string, and a null name makes the String switch throw.
     */
    public String getFullName(String name) {
        String fullName = "";
        switch (name) {
            case "招":
                fullName = "招商收入";
                break;
            case "差":
                fullName = "差额收入";
                break;
            case "返":
                fullName = "返利收入";
                break;
            case "收":
                fullName = "销售收入";
                break;
            case "买":
                fullName = "购买支出";
                break;
            case "其他":
                fullName = "其他";
                break;
            case "预":
                fullName = "预付款";
                break;
        }
        return fullName;
    }
}
