/*
 * Fills each business value record with its creation date, its bill number or a no-number label,
 * and a change amount. The operator type picks the label, sign and colour of the amount.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.EMbIntegralcertBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class BussinessValuesAdapter extends CommonAdapter<EMbIntegralcertBean> {

    private DecimalFormat mFormat;
    private SimpleDateFormat mDateFormat;

    public BussinessValuesAdapter(Context context, List<EMbIntegralcertBean> datas) {
        super(context, datas, R.layout.item_business_value);
        mFormat = new DecimalFormat("0.00");
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void convert(ViewHolder holder, int position, EMbIntegralcertBean item) {
        // The creation date is formatted as yyyy-MM-dd by the formatter built once in the
        // constructor.
        holder.setText(R.id.tv_time, mDateFormat.format(item.getCreateDate()));
        // Bill numbers that start with 0 show 无单号. Others are prefixed, so "123" shows as 订单号：123.
        holder.setText(R.id.tv_describe, item.getBillSn().startsWith("0") ? "无单号" : "订单号：" + item.getBillSn());
        TextView tvDescribeValue = holder.getView(R.id.tv_describe_value);
        TextView awdValue = holder.getView(R.id.add_value);
        // Amounts use one decimal place, so 3 shows as 3.0. Types 10 and 40 prefix "+", type 30
        // prefixes "-", and type 20 is handled below. Any other type leaves both text views
        // unchanged from their previous binding.
        switch (item.getOperatorType()) {
            case "10":
                awdValue.setText("增加招商值");
                tvDescribeValue.setText("+" + new DecimalFormat("0.0").format(item.getOffsetValue()));
                tvDescribeValue.setTextColor(Color.parseColor("#00CA6E"));
                break;
            case "20":
                awdValue.setText("消耗招商值");
                // A "-" is added only when the value is zero, so 0 shows as -0.0. A non-zero value
                // carries only the sign DecimalFormat gives it, so -2 shows as -2.0.
                if (item.getOffsetValue().doubleValue() == 0) {
                    tvDescribeValue.setText("-" + new DecimalFormat("0.0").format(item.getOffsetValue()));
                } else {
                    tvDescribeValue.setText("" + new DecimalFormat("0.0").format(item.getOffsetValue()));
                }
                tvDescribeValue.setTextColor(Color.parseColor("#EB5F8A"));
                break;
            case "30":
                awdValue.setText("冻结招商值");
                tvDescribeValue.setText("-" + new DecimalFormat("0.0").format(item.getOffsetValue()));
                tvDescribeValue.setTextColor(Color.parseColor("#999999"));
                break;
            case "40":
                awdValue.setText("解冻招商值");
                tvDescribeValue.setText("+" + new DecimalFormat("0.0").format(item.getOffsetValue()));
                tvDescribeValue.setTextColor(Color.parseColor("#22ae58"));
                break;
        }
    }
}
