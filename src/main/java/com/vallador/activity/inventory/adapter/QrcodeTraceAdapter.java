/*
 * Renders the trace history of a QR code as a timeline, with one row per TraceListBean. Each row
 * shows the operator, remark, order number, formatted creation time, a shipment-method label
 * derived from the business-type code, the express number, box number and receiver. The divider
 * line is hidden on the final row so the timeline stops at the last entry.
 */
package com.vallador.activity.inventory.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.QrcodeTraceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;

public class QrcodeTraceAdapter extends BaseQuickAdapter<QrcodeTraceBean.TraceListBean, BaseViewHolder> {
    /**
     * One formatter is built in the constructor and reused for every bind, producing full
     * timestamps in yyyy-MM-dd HH:mm:ss form.
     */
    private SimpleDateFormat mDateFormat;

    public QrcodeTraceAdapter() {
        super(R.layout.item_qrcode_trace);
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void convert(BaseViewHolder helper, QrcodeTraceBean.TraceListBean item) {
        helper.setText(R.id.tv_operator, item.getOperator() + "");
        helper.setText(R.id.tv_info, "备注：" + item.getRemark());
        helper.setText(R.id.tv_trace_no, "订单号：" + item.getSn());
        helper.setText(R.id.tv_trace_time, "订单时间：" + mDateFormat.format(item.getCreateDate()));
        String businessType = item.getBusinessType();
        String outboundType ="无";
        // Each listed business-type code maps to a fixed label. Any code that is not listed keeps
        // the default "无". For example, "30" shows the company-shipment label and "99" shows "无".
        switch (businessType){
            case "10":
                outboundType ="源头码录入";
                break;
            case "30":
                outboundType ="公司发货";
                break;
            case "31":
                outboundType ="退货";
                break;
            case "32":
                outboundType ="换货";
                break;
            case "40":
                outboundType ="供货商发货";
                break;
            case "41":
                outboundType ="解约回收";
                break;
            case "50":
                outboundType ="线下销售";
                break;
            case "60":
                outboundType ="小店零售";
                break;
            case "70":
                outboundType ="自用/赠送";
                break;
            case "88":
                outboundType ="智慧店长出库";
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_trace_method, "出货方式：" + outboundType);
        helper.setText(R.id.tv_express_no, "快递单号：" + item.getExpressNum());
        helper.setText(R.id.tv_box_no, "箱号：" + item.getBoxNum());
        helper.setText(R.id.tv_receiver, "收货人：" + item.getMemberName());

        // The divider is hidden only when the holder's position equals the last data index. The
        // else branch shows it again because a recycled holder may arrive with the divider already
        // hidden.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.v_line, false);
        } else {
            helper.setVisible(R.id.v_line, true);
        }

    }
}
