/*
 * Binds exchange-protect orders to list rows and turns each row's two buttons into actions. Each
 * row shows the order sn, the product name and the undelivered quantity. The exchange button
 * starts MakeSureOrderActivity with one product built from the order's target product, priced at
 * the gap between the new and old prices. The wait button asks for confirmation, then records the
 * row in selectPosition and sends a wait request through ConnectionManager. The status string "0",
 * "1" or "2" decides which buttons show and whether they respond.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ExchangeProtectOrders;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ExchangeProtectProductAdapter extends BaseRecyclerViewAdapter<ExchangeProtectOrders.DatasBean> {

    private Context context;
    /**
     * Row whose wait request was confirmed last; it is written only in the dialog's positive
     * handler and is 0 until then.
     */
    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }


    /**
     * The context is kept for starting activities and building dialogs, and the wait request casts
     * it to BaseActivity, so it must be a BaseActivity.
     */
    public ExchangeProtectProductAdapter(Context context, List<ExchangeProtectOrders.DatasBean> list) {
        super(context, list, R.layout.item_exchange_protect_product);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, final ExchangeProtectOrders.DatasBean item, final int position) {

        // Read before any view is touched; a null status makes the equals checks below throw.
        String status = item.getStatus();

        TextView textViewNo = (TextView) viewHolder.getView(R.id.tv_no);
        TextView textViewName = (TextView) viewHolder.getView(R.id.tv_name);
        TextView textViewCount = (TextView) viewHolder.getView(R.id.tv_count);
        TextView tvExchange = (TextView) viewHolder.getView(R.id.tv_exchange);
        TextView tvWait = (TextView) viewHolder.getView(R.id.tv_wait);

        textViewNo.setText(item.getSn());
        textViewName.setText(item.getPname());
        // The subtraction runs before the string concatenation, so quantity 10, delivered 3 and
        // unit "box" show "7box".
        textViewCount.setText(
                item.getQuantity() - item.getDeliveryedQuantity()
                        + item.getUnit());

        // A new listener is set on every bind so it captures this row's item rather than one from
        // a recycled view.
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        MakeSureOrderActivity.class);
                // The next screen gets a list holding just one bean, which stands for the target
                // product of this order.
                ArrayList<ValladorProductBean> productBeans = new ArrayList<>();
                ValladorProductBean productBean = new ValladorProductBean();
                // Both price fields hold newPrice minus oldPrice, so new 120 and old 80 give 40 as
                // a BigDecimal and as the string "40" (the string's exact form depends on the
                // getters' numeric type).
                productBean.setMciroPrice(new BigDecimal(item.getNewPrice() - item.getOldPrice()));
                productBean.setSalesPrice((item.getNewPrice() - item.getOldPrice()) + "");
                productBean.setId(item.getTargetProductId());
                productBean.setPname(item.getTargetProductName());
                // The order count is the undelivered quantity, the same number the row shows.
                productBean.setCount(item.getQuantity() - item.getDeliveryedQuantity());
                productBean.setFullName(item.getTargetProductName());
                productBean.setCategoryId("A00");
                productBean.setSeoDescription(item.getTargetStandard());
                productBean.setPImage(item.getTargetImage());
                productBeans.add(productBean);
                // An ArrayList goes in as a Serializable extra, so every bean inside must be
                // serializable when the intent is delivered.
                intent.putExtra("datas", productBeans);
                // The key is spelled "isProtectExchnage" and the receiving activity has to read
                // that exact spelling.
                intent.putExtra("isProtectExchnage", true);
                intent.putExtra("sn", item.getSn());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user presses the positive button; cancel only records
                // the click.
                new AlertDialog(context).builder()
                        .setTitle("温馨提示")
                        .setMsg("选择等待发货后\n该笔订单将无法再进行换购")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        })
                        .setPositiveButton("确定",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is stored before the request starts, so it can be
                                // read through getSelectPosition once the request is on its way.
                                selectPosition = position;
                                // The request uses the host activity's networkProcess and a fresh
                                // LoadWindow; the cast fails unless the context is a BaseActivity.
                                ConnectionManager.getInstance().applyWaitExchangeProtectProduct(context, item.getSn(), true,
                                        ((BaseActivity) context).networkProcess,
                                        new LoadWindow(context));
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        })
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Status "0" shows and enables both buttons with their action labels.
        if (status.equals("0")) {
            tvExchange.setBackgroundResource(R.drawable.corner_12_f1);
            tvWait.setBackgroundResource(R.drawable.corner_12_95);
            tvExchange.setVisibility(View.VISIBLE);
            tvWait.setVisibility(View.VISIBLE);
            tvExchange.setEnabled(true);
            tvWait.setEnabled(true);

            tvWait.setText("等待护宫福");
            tvExchange.setText("换购");
        } else if (status.equals("1")) {
            // Status "1" leaves only a disabled exchange button, marked as already exchanged.
            tvExchange.setBackgroundResource(R.drawable.corner_12_cc);
            tvExchange.setVisibility(View.VISIBLE);
            tvWait.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            tvWait.setEnabled(false);
            tvExchange.setText("已换购");
        } else if (status.equals("2")) {
            // Status "2" leaves only a disabled wait button, marked as waiting for delivery.
            tvWait.setBackgroundResource(R.drawable.corner_12_cc);
            tvWait.setVisibility(View.VISIBLE);
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            tvWait.setEnabled(false);
            tvWait.setText("等待发货");
        }
    }
}
