/*
 * Fills each delivery-order row of a list from a ValladorOrderBean and wires its clicks. convert()
 * sets the row's countdown, order title, prices, nested item list and buttons, and most clicks
 * open OrderDetailsActivity with the bean and the isDeliveryOrders flag. Countdown timers are kept
 * in countDownCounters, keyed by the hash of the row's countdown TextView, so a recycled row
 * cancels its old timer before starting a new one. cancelAllTimers() stops them all. Each bean
 * caches its nested adapter and the measured height of its nested list, so later binds reuse them.
 */
package com.vallador.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.order.DeliveryOrdersActivity;
import com.vallador.activity.personal.order.OrderDetailsActivity;
import com.vallador.activity.personal.order.PurchaseOrdersActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.EMbMember;
import com.vallador.ui.loadwindow.custom.CampShareWindow;
import com.vallador.utils.OrderViewHelper;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.MobileHelper;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderDeliveryListAdapter extends CommonAdapter<ValladorOrderBean> implements View.OnClickListener {

    /**
     * Always two decimals, so 12.5 shows as "12.50".
     */
    private DecimalFormat mPriceFormat = new DecimalFormat("0.00");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OrderViewHelper mViewHelper;
    private boolean isDetails;
    /**
     * Only created by the three-argument constructors. After the two-argument one it stays null,
     * so a countdown bind throws and the catch below hides the timer text.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * Off by default. When false, convert() neither starts nor cancels any timer and leaves the
     * countdown view's visibility alone.
     */
    private boolean isShowCountDownTime;

    public boolean isShowCountDownTime() {
        return isShowCountDownTime;
    }

    public void setShowCountDownTime(boolean showCountDownTime) {
        isShowCountDownTime = showCountDownTime;
    }

    public OrderDeliveryListAdapter(Context context, List<ValladorOrderBean> datas) {
        super(context, datas, R.layout.item_delivery_orders);
        mViewHelper = new OrderViewHelper(context, datas);
    }

    public OrderDeliveryListAdapter(final Context context, List<ValladorOrderBean> datas, boolean isDetails) {
        this(context, datas);
        this.isDetails = isDetails;
        countDownCounters = new SparseArray<>();
    }

    /**
     * Passed unchanged to OrderDetailsActivity and OrderViewHelper. It is false unless the
     * constructor taking it first is used.
     */
    private boolean isDeliveryOrders;

    public OrderDeliveryListAdapter(boolean isDeliveryOrders, final Context context, List<ValladorOrderBean> datas) {
        this(context, datas);
        this.isDeliveryOrders = isDeliveryOrders;
        countDownCounters = new SparseArray<>();
    }

    @Override
    public void convert(final ViewHolder helper, final int position, final ValladorOrderBean item) {
        final TextView timeRemainTime = helper.getView(R.id.tv_time_remain_time);
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        View view = helper.getView(R.id.view_gap);

        // The top row's gap is white and every other row's is grey. Recycled views are repainted
        // on each bind.
        if (position == 0) {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5));
        }

        if (isShowCountDownTime) {
            try {
                // A recycled row keeps the same TextView and so the same key. Cancelling here
                // stops the previous order's timer from writing over this order's time.
                CountDownTimer countDownTimer = countDownCounters.get(timeRemainTime.hashCode());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                Date countDownTime = item.getCountDownTime();
                if (countDownTime != null) {
                    // Remaining milliseconds. Times that are already past hide the label instead
                    // of starting a timer.
                    long until = countDownTime.getTime() - System.currentTimeMillis();
                    if (until > 0) {
                        timeRemainTime.setVisibility(View.VISIBLE);
                        countDownTimer = new CountDownTimer(until, 1 * 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                Log.d("倒计时", "onTick: 倒计时" + millisUntilFinished);
                                //时间间隔为1000，在这个函数里可以做一些变化如倒计时
                                if (millisUntilFinished / 1000 != 1 && millisUntilFinished / 1000 != 0) {//如果不是最后一秒就显示计时
                                    setTimeShow(millisUntilFinished / 1000, timeRemainTime);
                                } else {//最后一秒隐藏整个View
                                    timeRemainTime.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFinish() {
                                //倒计时完后执行的函数
                                timeRemainTime.setVisibility(View.GONE);
                            }
                        }.start();
                        // Replaces the cancelled timer under the same key, so the map holds at
                        // most one timer per countdown view.
                        countDownCounters.put(timeRemainTime.hashCode(), countDownTimer);
                    } else {
                        timeRemainTime.setVisibility(View.GONE);
                    }
                } else {
                    timeRemainTime.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                timeRemainTime.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
        boolean isGoodsList = false;// 是商品清单
        // A row counts as a goods list when both its order type and member name are empty, or its
        // type is "01". The type is then written back as "01", changing the bean itself.
        if ((StringHelper.isNull(item.getOrderType()) && StringHelper.isNull(item.getMemberName()))
                || (!StringHelper.isNull(item.getOrderType()) && item.getOrderType().equals("01"))) {// 商品清单
            isGoodsList = true;
        }
        if (isGoodsList) { // 商品清单
            item.setOrderType("01");
        }

        TextView tvOrderDetails = helper.getView(R.id.tv_order_details);
        // The details link is shown only inside the purchase or delivery order screens. The whole
        // row opens details from any context, which must be an Activity for the cast to work.
        if (mContext instanceof PurchaseOrdersActivity
                || mContext instanceof DeliveryOrdersActivity) {
            tvOrderDetails.setVisibility(View.VISIBLE);
            tvOrderDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);

                    // Reads the bean when clicked, using the position captured at bind time. The
                    // adapter is cleared before the bean goes into the Intent, so the next bind of
                    // this order rebuilds it at the check further down.
                    ValladorOrderBean bean = mDatas.get(position);
                    // 这里特例
                    bean.setAdapter(null);
                    intent.putExtra("order", bean);
                    intent.putExtra("isDeliveryOrders", isDeliveryOrders);
                    ((Activity) mContext).startActivityForResult(intent, 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            tvOrderDetails.setVisibility(View.GONE);
        }
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);

                ValladorOrderBean bean = mDatas.get(position);
                // 这里特例
                bean.setAdapter(null);
                intent.putExtra("order", bean);
                intent.putExtra("isDeliveryOrders", isDeliveryOrders);
                ((Activity) mContext).startActivityForResult(intent, 1);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Resets three views to visible on every bind, because a recycled row may have had them
        // hidden. Later steps may hide lin_dist_info again.
        isRegularOrders(helper);
        // user

        EMbMember member = item.getUser();
        helper.setText(R.id.txt_no, item.getSn());

        helper.setText(R.id.txt_create_time, mDateFormat.format(item.getCreateDate()));// 下单时间
        helper.setText(R.id.txt_total_price, "￥" + mPriceFormat.format(item.getShopsTotal()));//  商品总金额

        helper.setText(R.id.txt_all_money, "￥" + mPriceFormat.format(item.getMoneyTotal()));
        //套件数
        helper.setText(R.id.txt_my_order_count, item.getTotalSuit() == null ? "" : item.getTotalSuit().doubleValue() + "");//合计

        LinearLayout ll_coupond = helper.getView(R.id.ll_coupond);
        TextView txt_coupond = helper.getView(R.id.txt_coupond);
        TextView txt_all_money = helper.getView(R.id.txt_all_money);
        // 优惠券
        txt_coupond.setText("￥" + item.getDiscount());

        // The coupon row is hidden when the discount is missing, zero or negative. Its text is
        // still set above either way.
        if (item.getDiscount() == null || item.getDiscount().doubleValue() <= 0) {
            ll_coupond.setVisibility(View.GONE);
        } else {
            ll_coupond.setVisibility(View.VISIBLE);
        }

        // Supplier-delivered orders show a fixed label. Otherwise a freight of 0 shows the
        // free-shipping label, and any other amount is formatted with two decimals.
        helper.setText(R.id.txt_express_status, item.isSupDeliveryOrder() ? "运费自理" : (item.getFreight().doubleValue() == 0 ? "包邮" : "" + mPriceFormat.format(item.getFreight().doubleValue())));//快递费用

        helper.setText(R.id.txt_my_order_price, "￥" + mPriceFormat.format(item.getMoneyTotal()));

        // Built once per bean and kept on it, so scrolling reuses the same nested adapter. It is
        // rebuilt only after a click has cleared it.
        if (item.getAdapter() == null) {
            OrderDetailsAdapter orderDetailsAdapter = new OrderDetailsAdapter(mContext, item.getOrderItems());
            orderDetailsAdapter.setDelivery(true);
            item.setAdapter(orderDetailsAdapter);
        }

        ImageView icon = helper.getView(R.id.img_icon);
        if (item.isSupDeliveryOrder() && member != null) {
            helper.setText(R.id.txt_name, member.getNickname());//收货人姓名
            helper.setText(R.id.txt_wx_num, "微信号:" + member.getWxId());//微信号

            // Overwrites the nickname set two lines up. The prefix depends on whether the
            // logged-in member placed this order.
            helper.setText(R.id.txt_name, (ValladorApplication.getMember(mContext).getId().equals(item.getMemberId()) ? "发货店铺:" : "收货经销商:") + member.getNickname());//收货人姓名
            icon.setVisibility(View.GONE);

            helper.getView(R.id.lin_dist_info).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.lin_dist_info).setVisibility(View.GONE);
            // txt_name is set several times below. The last match wins: referer "QFXD", then a
            // non-empty referer name, then the goods-list title.
            helper.setText(R.id.txt_name, isDetails ? "商品清单" : ((item.getOrderType() != null && item.getOrderType().equals("100")) ? "公司商城发货" : (item.isNeedReplace() ? "爱善天使(一件代发)" : "爱善天使")));
            icon.setImageResource(R.drawable.icon_company_deliver);
        }

        if (!StringHelper.isNull(item.getReferer()) && item.getReferer().equals("QFXD")) {
            helper.setText(R.id.txt_name, "爱善天使(俏妃小店订单)");

        }
        if (!StringHelper.isNull(item.getRefererName())) {
            helper.setText(R.id.txt_name, item.getRefererName());
        }

        helper.getView(R.id.lin_zs_ico).setVisibility((!StringHelper.isNull(item.getExtensionCode()) && "40".equals(item.getOrderType())) ? View.VISIBLE : View.GONE);

        if (isDetails) {
            helper.getView(R.id.lin_my_order_price).setVisibility(View.GONE);
            // In detail mode the price block is hidden, and the dispose bar shows only for goods
            // lists.
            helper.getView(R.id.lin_dispose).setVisibility(isGoodsList ? View.VISIBLE : View.GONE);
            icon.setVisibility(View.GONE);
        }
        if (isGoodsList) {// 商品清单
            icon.setVisibility(View.GONE);
            helper.setText(R.id.txt_name, "商品清单");
            helper.getView(R.id.lin_buttons).setVisibility(View.GONE);

        } else {
            helper.getView(R.id.lin_buttons).setVisibility(View.VISIBLE);
        }

        View viewById = helper.getView(R.id.lin_user_phone);
        // onClick() reads this tag back to find which order's user to call.
        viewById.setTag(position);
        viewById.setOnClickListener(this);


        Button btnCreatPaper = helper.getView(R.id.btn_creat_paper);
        Button btnCancel = helper.getView(R.id.btn_cancel);
        Button btnConfirm = helper.getView(R.id.btn_confirm);

        btnCancel = helper.getView(R.id.btn_cancel);
        btnConfirm = helper.getView(R.id.btn_confirm);
        btnCancel.setTag(position);
        btnConfirm.setTag(position);

        ListView listView = (ListView) helper.getView(R.id.order_list);
        listView.setAdapter(item.getAdapter());
        // The position tag is what the item-click listener uses to find the parent order.
        listView.setTag(position);
        listView.setOnItemClickListener(listener);
        // Must run after setAdapter, since the height is measured from the adapter's views unless
        // the bean already has a cached height.
        setListViewHeightBasedOnChildren(listView, item);


        if ("100".equals(item.getOrderType())) {

            // Only company-mall orders (type "100") with status "2", "3" or "4" get the paper
            // button. It opens a share window built from the consignee name.
            switch (item.getStatus()) {
                case "2":
                case "3":
                case "4":
                    btnCreatPaper.setVisibility(View.VISIBLE);

                    btnCreatPaper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CampShareWindow campShareWindow = new CampShareWindow(mContext, item.getConsigneeName());
                            campShareWindow.show();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                default:
                    btnCreatPaper.setVisibility(View.GONE);
            }
        } else {
            btnCreatPaper.setVisibility(View.GONE);
        }

        TextView textView = (TextView) helper.getView(R.id.txt_order_type);
        // OrderViewHelper sets the status text and the cancel/confirm labels. The three checks
        // below compare against that label, so they must come after this call.
        mViewHelper.setOrdersLayoutType(textView, btnCancel, btnConfirm, item, isDeliveryOrders);
        // The cancel button is hidden when it shows the logistics label for referer "T00Y01",
        // deposit-topic orders or company-mall orders.
        if ("T00Y01".equals(item.getReferer()) && btnCancel.getText().toString().equals("查看物流")) {
            btnCancel.setVisibility(View.GONE);
        }
        if (AppConstans.TopicType.DEPOSIT.equals(item.getTopicType()) && btnCancel.getText().toString().equals("查看物流")) {
            btnCancel.setVisibility(View.GONE);
        }
        if ("100".equals(item.getOrderType()) && btnCancel.getText().toString().equals("查看物流")) {
            btnCancel.setVisibility(View.GONE);
        }

    }

    /**
     * Unconditionally shows the distributor info, the nested order list and imageView1 for the
     * row.
     */
    public void isRegularOrders(ViewHolder helper) {
        helper.getView(R.id.lin_dist_info).setVisibility(View.VISIBLE);
        helper.getView(R.id.order_list).setVisibility(View.VISIBLE);
        helper.getView(R.id.imageView1).setVisibility(View.VISIBLE);

    }

    /**
     * Sizes the nested ListView to fit all its children, and caches the result as an Integer in
     * the bean's tag. A cached value of 0 counts as not cached.
     */
    public void setListViewHeightBasedOnChildren(ListView listView,
                                                 ValladorOrderBean item) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 已缓存高度时直接使用
        if (item.getTag() != null && (Integer) item.getTag() != 0) {
            params.height = (Integer) item.getTag();
        } else {
            // 获取ListView对应的Adapter
            ListAdapter listAdapteradpter = listView.getAdapter();
            if (listAdapteradpter == null) {
                return;
            }
            int totalcount = listAdapteradpter.getCount();
            ViewGroup.LayoutParams param = listView.getLayoutParams();
            int heightlist = 0;
            for (int i = 0; i < totalcount; i++) {
                // Each child is built and measured with unspecified size, so heights follow
                // content alone. For example, three 100px rows with a 2px divider give 300 + 2 × 2
                // = 304.
                View listItem = listAdapteradpter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项的宽高
                heightlist += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            // 设置listView的高度
            param.height = heightlist + listView.getDividerHeight()
                    * (totalcount - 1);
            listView.setLayoutParams(param);//刷新
            item.setTag(param.height);
            // The measured path applies its params and returns early. The final setLayoutParams
            // only runs for the cached case.
            return;
        }
        listView.setLayoutParams(params);
    }

    /**
     * One shared listener for every nested list. It maps a tapped item back to its order through
     * the list's position tag.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Inside the details screen a tap is only tracked and opens nothing, so details never
            // open on top of themselves.
            if (mContext instanceof OrderDetailsActivity) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            int index = (Integer) parent.getTag();
            // The range check drops taps whose tagged position no longer exists in mDatas, for
            // example after removeCurrent() shrank the list.
            if (index >= 0 && index < mDatas.size()) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                ValladorOrderBean valladorOrderBean = mDatas.get(index);
                valladorOrderBean.setAdapter(null);
                intent.putExtra("order", valladorOrderBean);
                intent.putExtra("isDeliveryOrders", isDeliveryOrders);
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    /**
     * Removes the entry that OrderViewHelper records as current and redraws. The helper was built
     * on the same list, so both see the change.
     */
    public void removeCurrent() {
        mDatas.remove(mViewHelper.getCurrent());
        notifyDataSetChanged();
    }

    public int getCurrent() {
        return mViewHelper.getCurrent();
    }

    @Override
    public void onClick(View v) {
        // Every view routed here carries its row position as an Integer tag. Only the phone area
        // does anything beyond tracking.
        int position = (int) v.getTag();// 选项
        if (v.getId() == R.id.lin_user_phone) {
            EMbMember user = mDatas.get(position).getUser();
            MobileHelper.callPhone(mContext, user.getMobile());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Takes whole seconds and shows one second less, zero-padded as HH:MM:SS. 65 gives 00:01:04,
     * 60 borrows a minute to give 00:00:59, and 3600 borrows an hour to give 00:59:59.
     */
    private void setTimeShow(long time, TextView tvRemain) {
        int h = (int) (time / 3600);//换成小时
        int m = (int) (time / 60 % 60);
        int s = (int) (time % 60);
        int day = h / 24;
        s--;
        if (s < 0) {
            m--;
            if (m < 0) {
                h--;
                m = 59;
                s = 59;
            } else {
                s = 59;
            }
        }
        tvRemain.setText("等待付款 " + (h < 10 ? "0" + h : "" + h) + ":" + (m < 10 ? "0" + m : "" + m) + ":" + (s < 10 ? "0" + s : "" + s));

    }

    /**
     * Cancels every stored timer but leaves them in the map. It returns at once when the
     * two-argument constructor left the map null.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }

    }
}
