/*
 * Renders exchange-code history rows in a RecyclerView. Each row shows the verification time, a
 * status label and color, a fixed type label, the amount with Util's currency prefix, the bill
 * number, the verification code and, when present, the memo as a failure reason. Each bind sets
 * every text field and shows or hides the failure line explicitly, so recycled holders do not
 * carry that text or visibility over from an earlier row.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.DouyinExchangeLogBean;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TikTalkExchangeCodeHistoryAdapter extends BaseRecyclerViewAdapter<DouyinExchangeLogBean> {

    List<DouyinExchangeLogBean> mDatas;
    private Context context;
     SimpleDateFormat simpleDateFormat;
    public TikTalkExchangeCodeHistoryAdapter(Context context,List<DouyinExchangeLogBean>mDatas) {
        super(context,mDatas, R.layout.item_tik_talk_exchange_code);
         this.context = context;
         this.mDatas = mDatas;
        // Built once and reused for every row. The pattern uses a 24-hour clock, dots between
        // year, month and day, and the device's default time zone.
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    }
    @Override
    protected void bindData(BaseViewHolder holder, DouyinExchangeLogBean item, int position) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_sum_money = holder.getView(R.id.tv_sum_money);
        TextView tv_order_no = holder.getView(R.id.tv_order_no);
        TextView tv_exchange_code = holder.getView(R.id.tv_exchange_code);
        TextView tv_fail_reason = holder.getView(R.id.tv_fail_reason);
        String status = item.getStatus();
        // The verification date is passed to new Date, so it is read as milliseconds since the
        // epoch.
        tv_time.setText(simpleDateFormat.format(new Date(item.getVerificationDate())));
           // Status codes "0" to "3" each get their own label and color. Calling equals on the
           // literal means a null status causes no exception; it falls through to the last branch,
           // which clears the text.
           if ("0".equals(status)){
               tv_status.setText("待充值");
               tv_status.setTextColor(Color.parseColor("#FF8400"));
           }else if ("1".equals(status)){
               tv_status.setText("充值成功");
               tv_status.setTextColor(Color.parseColor("#10C55B"));
           }else if ("2".equals(status)){
               tv_status.setText("充值失败");
               tv_status.setTextColor(Color.parseColor("#EE2800"));
           }else if ("3".equals(status)){
               tv_status.setText("已撤销");
               tv_status.setTextColor(Color.parseColor("#EE2800"));
           }else {
               tv_status.setText("");
           }
           tv_type.setText("爱善天使APP余额充值");
           tv_sum_money.setText(Util.getStringYuan()+Util.getDoubleString(item.getMoney()));
           tv_order_no.setText("订单号："+item.getBillCode());
           tv_exchange_code.setText("兑换码："+item.getVerificationCode());
           // When StringHelper.isNull reports the memo missing, the line is set to GONE, so it
           // takes up no space in the row.
           if (!StringHelper.isNull(item.getMemo())){
               tv_fail_reason.setText("失败原因："+item.getMemo());
               tv_fail_reason.setVisibility(View.VISIBLE);
           }else {
               tv_fail_reason.setVisibility(View.GONE);
           }

    }

}
