/*
 * Binds one outbound log entry: a nested list of its items, totals for item count and money over
 * those items, the submit time, the trade name and a colored status label. Tapping the row opens
 * the detail screen with the whole bean as an extra. A touch released on the nested list is passed
 * on as a click on the row, so taps on the inner list still open the detail. The inner rows and
 * the total here use the same quantity × radix product.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.ScanOutcomProductDetailActivity;
import com.vallador.model.OutProductLogsBean;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OutProductLogsListAdapter  extends BaseRecyclerViewAdapter<OutProductLogsBean> {

    private Context context;


    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
/**
 * Created in the constructor and reused by every bind.
 */
SimpleDateFormat simpleDateFormat;
    public OutProductLogsListAdapter(Context adapter, List<OutProductLogsBean> mDatas) {

        super(adapter, mDatas, R.layout.item_out_product_logs);
        this.context=adapter;
       simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, final OutProductLogsBean orderDetailBean, int position) {
        /**布局*/
        RecyclerView rv_item = viewHolder.getView(R.id.rv_item);
        // A new layout manager is made on each bind, because a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        final List<OutProductLogsBean.ItemsBean> logsItems = orderDetailBean.getItems();
        TextView tv_all_count = viewHolder.getView(R.id.tv_all_count);
        RelativeLayout rl_root = viewHolder.getView(R.id.rl_root);
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ScanOutcomProductDetailActivity.class);
                // The whole bean is passed, so the detail screen receives this entry's items and
                // fields.
                intent.putExtra("item",orderDetailBean);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rv_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger up the row's click is performed. Returning false still lets the
                // RecyclerView handle the touch itself.
                if(event.getAction()==MotionEvent.ACTION_UP){
                    rl_root.performClick();
                }
                return false;
            }
        });

        double countAll=0;
        double money=0;
        if(logsItems!=null){

            OutProductLogsInnerListAdapter outProductLogsInnerListAdapter = new OutProductLogsInnerListAdapter(context, logsItems);
            rv_item.setLayoutManager(layoutManager);

            rv_item.setAdapter(outProductLogsInnerListAdapter);
            rv_item.setNestedScrollingEnabled(false);
            rv_item.setVisibility(View.VISIBLE);


            double counts=0;
            // counts keeps the sign of each product and is made absolute only once at the end,
            // while money takes abs for each item. For example, items (-2, radix 6, price 10) and
            // (-1, radix 1, price 5) give counts -13, shown as 13.0, and money 20 + 5 = 25.
            for(int i=0;i<logsItems.size();i++){
                counts+=logsItems.get(i).getQuantity()*logsItems.get(i).getRadix();
                money+=Math.abs(logsItems.get(i).getQuantity()*logsItems.get(i).getPrice());
            }
            tv_all_count.setText("总出货 "+Math.abs(counts)+"套");

        }else{
            rv_item.setVisibility(View.GONE);
            // Shown as 0.0 to match the double format of the other branch.
            tv_all_count.setText("总出货 "+Math.abs(0.0)+"套");
        }
        /*父布局*/
        TextView tv_name=viewHolder.getView(R.id.tv_name);
        TextView tv_status=viewHolder.getView(R.id.tv_status);
        TextView tv_all_money=viewHolder.getView(R.id.tv_all_money);
        TextView tv_submit_time=viewHolder.getView(R.id.tv_submit_time);
        // createTime is read as epoch milliseconds.
        tv_submit_time.setText("提交时间:"+simpleDateFormat.format(new Date(orderDetailBean.getCreateTime())));
        tv_name.setText(""+orderDetailBean.getTradeName());
        // Status "0", "1" and "2" map to failed, succeeded and under review, each with its own
        // color. Any other value empties the label and leaves its text color unchanged.
        if("0".equals(orderDetailBean.getStatus())){
            tv_status.setText("出货失败");
            tv_status.setTextColor(Color.parseColor("#FFE03E31"));
        }else if("1".equals(orderDetailBean.getStatus())){
            tv_status.setText("出货成功");
            tv_status.setTextColor(Color.parseColor("#FF2DC01C"));
        }else if("2".equals(orderDetailBean.getStatus())){
            tv_status.setText("审核中");
            tv_status.setTextColor(Color.parseColor("#FF9500DA"));
        }else{
            tv_status.setText("");

        }
        // Money stays zero when the item list is null.
        tv_all_money.setText(""+Util.getDoubleString(money));
    }
}
