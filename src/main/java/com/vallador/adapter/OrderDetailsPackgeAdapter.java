/*
 * Binds each shipped box of an order to a row that shows its box number, its status, a nested list
 * of its goods and a link to the box's tracking page. Rows are reused, so convert first resets the
 * confirm button and then turns it back on for status "30" alone. It then fills the nested list
 * with OrderDroppingDetailsAdapter and sizes that list to its full content height. The height is
 * cached on the item's tag so later binds skip measuring. Confirming receipt opens a prompt dialog
 * whose confirm button sends the request, and the hosting activity's networkProcess handles the
 * result.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.order.LogisticsInformationActivity;
import com.vallador.model.ValladorPackageBean;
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

public class OrderDetailsPackgeAdapter extends CommonAdapter<OrdersListBean.UnboxingListBean> {

    private long createDate;
    SimpleDateFormat simpleDateFormat;

    public OrderDetailsPackgeAdapter(Context context, List<OrdersListBean.UnboxingListBean> mDatas, long createDate) {
        super(context, mDatas, R.layout.item_order_packge);
        this.createDate = createDate;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void convert(ViewHolder holder, int position, final OrdersListBean.UnboxingListBean item) {
        final TextView tv_confim = holder.getView(R.id.tv_confim);
        TextView tv_package = holder.getView(R.id.tv_package);
        TextView tv_see = holder.getView(R.id.tv_see);
        TextView tv_unbox_time = holder.getView(R.id.tv_unbox_time);
        TextView tv_delivery_prompt = holder.getView(R.id.tv_delivery_prompt);
        ListView list_product = holder.getView(R.id.list_product);
        tv_package.setText("包裹" + item.getBoxNum());
        String boxStatus = item.getBoxStatus();


        // A reused row may still carry a visible button and listener from another box, so both are
        // cleared before status "30" turns them back on.
        tv_confim.setVisibility(View.GONE);
        tv_confim.setOnClickListener(null);
        if (!StringHelper.isNull(boxStatus)) {
            if (boxStatus.equals("30")) {
                tv_confim.setVisibility(View.VISIBLE);
                tv_confim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmGoodsPromptDialog(item.getSn(), item.getId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
        // Text is set for every status, but the button is visible only for "30", so for other
        // statuses the text sits on a hidden view.
        if (!StringHelper.isNull(boxStatus)) {
            tv_confim.setText(getShowText(boxStatus));
        } else {
            tv_confim.setText("");
        }
        List<OrdersListBean.UnboxingListBean.OrdShippingitemBean> ordShippingitem = item.getOrdShippingitem();
        list_product.setAdapter(new OrderDroppingDetailsAdapter(mContext, ordShippingitem));


        ListView list_express = holder.getView(R.id.list_express);
        // getDeliveryStatus differs from getShowText only for "30", where it gives a shipped label
        // instead of the tap prompt, and it returns "" for null.
        tv_delivery_prompt.setText(getDeliveryStatus(boxStatus));
        // The tracking page gets a package bean built from the box's express fields, and the
        // express name fills both the company code and the company name.
        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValladorPackageBean packageBean = new ValladorPackageBean();
                packageBean.setCompanyCode(item.getExpressName());
                packageBean.setCompanyName(item.getExpressName());
                packageBean.setPhone(item.getExpressPhone());
                packageBean.setId(item.getExpressId());
                packageBean.setExpressNum(item.getExpressNum());
                Intent mIntent = new Intent(mContext, LogisticsInformationActivity.class);
                mIntent.putExtra("package", packageBean);
                mContext.startActivity(mIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Must run after list_product has its adapter, because the measuring path reads the
        // adapter to add up child heights.
        setListViewHeightBasedOnChildren(list_product, item);
    }

    /**
     * Callers pass only non-null values, since a switch on a null String throws
     * NullPointerException.
     */
    private String getShowText(String b) {
        switch (b) {
            case "10":
                return "已拣箱";
            case "20":
                return "待发货";
            case "30":
                return "点击确认收货";
            case "40":
                return "已收货";
            default:
                return "";
        }
    }

    private String getDeliveryStatus(String b) {
        if (b == null) {
            return "";
        }
        switch (b) {
            case "10":
                return "已拣箱";
            case "20":
                return "待发货";
            case "30":
                return "已发货";
            case "40":
                return "已收货";
            default:
                return "";
        }
    }


    /**
     * Makes a ListView nested in a row tall enough to show all its items without scrolling. A
     * nonzero height already cached in the bean's tag is applied directly. Otherwise each child is
     * measured, and the sum plus the dividers is applied and cached. Example: three items of 100px
     * each with a 2px divider give 300 + 2 * 2 = 304.
     */
    public void setListViewHeightBasedOnChildren(ListView listView, OrdersListBean.UnboxingListBean unboxingListBean) {
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        if (unboxingListBean.getTag() != null && ((Integer) unboxingListBean.getTag()).intValue() != 0) {
            layoutParams.height = (Integer) unboxingListBean.getTag();
            listView.setLayoutParams(layoutParams);
            return;
        }
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 0 equals MeasureSpec.UNSPECIFIED with size 0, so each child reports its natural
            // height without any width limit.
            listItem.measure(0, 0);// 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
        }

        // Dividers sit only between items, so there is one fewer divider than there are items.
        int measuredHeight = listAdapter.getCount() - 1;
        layoutParams.height = totalHeight + (listView.getDividerHeight() * measuredHeight);
        listView.setLayoutParams(layoutParams);
        // Later binds of the same item reuse this cached value; a cached 0 is treated as not
        // cached.
        unboxingListBean.setTag(layoutParams.height);
    }

    /**
     * mContext must be a BaseActivity, because the confirm listener passes its networkProcess to
     * updateUnboxReceiving along with the order sn and the box id.
     */
    private void showConfirmGoodsPromptDialog(final String orderSn, final String shippingid) {
        DialogOnClickListener listener = new DialogOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                ConnectionManager.getInstance().updateUnboxReceiving(mContext, orderSn, shippingid, true, ((BaseActivity) mContext).networkProcess);
            }
        };
        ((PromptDialog) Util.getAlertDialog(mContext, "温馨提示", "请仔细确认您的收货信息,一旦确认,不予退款。", "确认收货", "暂不确认", listener)).show();
    }

}
