/*
 * Binds each order row: it formats the creation time and shipping serial, fills in consignee name,
 * area plus address, phone and memo, and nests a package ListView inside the row. The nested
 * list's height is measured once and cached on the bean's tag, so later binds of the same order
 * reuse that height instead of measuring every child again. The confirm dialog sends a
 * partial-receiving request through the shared connection manager, and that call needs mContext to
 * be a BaseActivity, whose networkProcess gets the response.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.OrdersListBean;
import com.vallador.net.ConnectionManager;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrdersListAdapter extends CommonAdapter<OrdersListBean> {

    /**
     * One formatter is shared by every row bind and gives local time to the second.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public OrdersListAdapter(Context context, List<OrdersListBean> mDatas) {
        super(context, mDatas, R.layout.item_orders_list);
    }

    @Override
    public void convert(ViewHolder viewHolder, int position, OrdersListBean OrdersListBean) {

        TextView tv_unbox_time = viewHolder.getView( R.id.tv_unbox_time);
        TextView tv_wl_xh = viewHolder.getView(R.id.tv_wl_xh);
        // The create date is turned into a Long and formatted as epoch milliseconds.
        tv_unbox_time.setText("减箱时间："+simpleDateFormat.format(Long.valueOf(OrdersListBean.getCreateDate())));
        tv_wl_xh.setText("物流序号："+OrdersListBean.getShipSn());

        TextView txt_name = viewHolder.getView(R.id.txt_name);
        TextView tv_center_area = viewHolder.getView(R.id.tv_center_area);
        TextView txt_phone = viewHolder.getView(R.id.txt_phone);
        TextView txt_memo = viewHolder.getView(R.id.txt_memo);
        ListView list_product = viewHolder.getView(R.id.list_product);
        TextView tv_confim = viewHolder.getView(R.id.tv_confim);
        // Only the status string "30" takes the branch that sets up the confirm button and its
        // click handler. The status is checked with the helper before equals is called.
        String shippingStatus =  OrdersListBean.getShippingStatus();
        //判断运送状态，是否可以点击收货
        if(!StringHelper.isNull(shippingStatus)&&shippingStatus.equals("30")){
            //显示收货按钮
            tv_confim.setVisibility(View.VISIBLE);
            tv_confim.setText("点击确认收货");
            tv_confim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order serial and the record id, which the dialog forwards as the
                    // order serial and shipping id.
                    showConfirmGoodsPromptDialog(OrdersListBean.getOrdersSn(), OrdersListBean.getId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else{
            tv_confim.setVisibility(View.GONE);
        }
        tv_confim.setVisibility(View.GONE);
        txt_name.setText(OrdersListBean.getConsigneeName());
        tv_center_area.setText(OrdersListBean.getAreaFullname()+OrdersListBean.getAddress());
        txt_phone.setText(OrdersListBean.getPhone());
        txt_memo.setText(OrdersListBean.getMemo());

        /*设置包裹*/
        list_product.setAdapter(new OrderDetailsPackgeAdapter(mContext, OrdersListBean.getUnboxingList(),OrdersListBean.getCreateDate()));
        // This must run after setAdapter, because the measurement reads the adapter that was just
        // set.
        setListViewHeightBasedOnChildren(list_product,OrdersListBean);
    }

    /**
     * Gives a ListView nested in a scrolling row a fixed height: the sum of each child's measured
     * height plus the dividers between them. For example, three 100px rows with a 2px divider give
     * 300 + 2×2 = 304. A non-zero height cached on the bean skips the measuring.
     */
    public void setListViewHeightBasedOnChildren(ListView listView, OrdersListBean bean) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The tag is cast to Integer, so the bean's tag must hold only this height. Zero counts as
        // not yet measured.
        if(bean.getTag()!=null&&((Integer)bean.getTag()!=0)){
            params.height = (int)bean.getTag();
        }else{
            ListAdapter listAdapter = listView.getAdapter();
            // With no adapter, the layout params are left unchanged and nothing is cached.
            if(listAdapter==null)
                return;
            int totalHeight = 0;
            for (int i = 0;i < listAdapter.getCount();i++) {
                // Each child is inflated fresh with no convertView. measure(0, 0) passes
                // unspecified specs, so each child reports its natural height whatever the list's
                // width.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            // Dividers only fall between items, hence count minus one.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            // Cached so later binds of the same bean skip measuring.
            bean.setTag(params.height);
        }
        listView.setLayoutParams(params);
    }


    private void showConfirmGoodsPromptDialog(final String orderSn, final String shippingid) {
        DialogOnClickListener dialogOnClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                // Runs when the dialog calls its listener. The cast assumes mContext is a
                // BaseActivity, whose networkProcess handles the response.
                ConnectionManager.getInstance().updatePartReceiving(mContext, orderSn, shippingid, true,
                        ((BaseActivity) mContext).networkProcess);
            }
        };

        // The helper returns a generic dialog, which is cast to PromptDialog before it is shown.
        PromptDialog promptDialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示",
                "请仔细确认您的收货信息,一旦确认,不予退款。", "确认收货","暂不确认", dialogOnClickListener);
        promptDialog.show();
    }



}
