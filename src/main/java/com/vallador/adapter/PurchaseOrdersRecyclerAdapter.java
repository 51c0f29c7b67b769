/*
 * Renders purchase and delivery order cards in a RecyclerView and runs one shared one-second
 * countdown for orders that have a payment deadline. onBindViewHolder fills an OrderHolder from
 * the ValladorOrderBean at that position and keeps per-order state on the bean itself: the nested
 * OrderDetailsAdapter and the measured ListView height. The attach, detach and recycle callbacks
 * keep mBoundHolders equal to the attached holders. The ticker Runnable redraws only those holders
 * and stops itself once no countdown is left. Clicks open the order details or the sub-order list,
 * chosen by which Activity the context is, and the host ends the ticker with cancelAllTimers.
 */
package com.vallador.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.personal.order.DeliveryOrdersActivity;
import com.vallador.activity.personal.order.FrtSubOrderListActivity;
import com.vallador.activity.personal.order.OrderDetailsActivity;
import com.vallador.activity.personal.order.PurchaseOrdersActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.EMbMember;
import com.vallador.ui.loadwindow.custom.CampShareWindow;
import com.vallador.utils.OrderViewHelper;
import com.melvetix.utils.MobileHelper;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 采购订单列表（订单中心 / 发货订单），RecyclerView 版本。
 *
 * <p>倒计时走独立 Handler Runnable，
 * 通过 onViewAttachedToWindow/DetachedFromWindow 管理生命周期。
 */
public class PurchaseOrdersRecyclerAdapter extends RecyclerView.Adapter<PurchaseOrdersRecyclerAdapter.OrderHolder>
        implements View.OnClickListener {

    /**
     * Also used in instanceof checks (PurchaseOrdersActivity, DeliveryOrdersActivity,
     * OrderDetailsActivity) that choose click targets and which rows are shown, so those branches
     * need the hosting Activity itself as the context.
     */
    private final Context mContext;

    /**
     * The caller's list instance when non-null, shared with mViewHelper. Positions from
     * getBindingAdapterPosition index straight into it, so any change to it must be followed by
     * the matching notify call.
     */
    private final List<ValladorOrderBean> mDatas;
    private final OrderViewHelper mViewHelper;
    /**
     * Sent to OrderViewHelper and to the details Intent, and decides whether feePoint may replace
     * moneyTotal in the card total.
     */
    private final boolean isDeliveryOrders;
    /**
     * Always two decimals; also used for non-integral suit counts and voucher quantities.
     */
    private final DecimalFormat mPriceFormat = new DecimalFormat("0.00");
    /**
     * Minute precision for tvCreateTime; mDateFormat1 gives the same date with seconds for tvTime.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final SimpleDateFormat mDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // ========== 倒计时：独立 Handler + Runnable，仅操作可见 Holder 的 TextView ==========
    private final Handler mTickerHandler = new Handler(Looper.getMainLooper());
    /**
     * Holders whose views are attached to the window. They are added in onViewAttachedToWindow,
     * removed on detach or recycle, and cleared by cancelAllTimers.
     */
    private final Set<OrderHolder> mBoundHolders = new HashSet<>();
    /**
     * Makes startTickerIfNeeded idempotent and lets run() return at once after stopTicker, so at
     * most one tick chain exists.
     */
    private boolean mTickerRunning = false;
    /**
     * Each tick redraws the countdown of every tracked holder from its current position, and
     * reposts only while at least one deadline is still ahead. Example: two attached holders, one
     * expired and one with 5 s left, keep reposting; about 5 s later both return false and the
     * ticker stops.
     */
    private final Runnable mTickerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mTickerRunning) return;
            boolean hasActive = false;
            // 用副本遍历，避免移除时修改 Set 异常
            for (OrderHolder h : new ArrayList<>(mBoundHolders)) {
                if (h == null) continue;
                int pos = h.getBindingAdapterPosition();
                // A holder being removed, or an index past a list that has shrunk, is skipped
                // instead of read.
                if (pos == RecyclerView.NO_POSITION || pos >= mDatas.size()) continue;
                ValladorOrderBean bean = mDatas.get(pos);
                if (bindCountDown(h.tvTimeRemainTime, bean)) {
                    hasActive = true;
                }
            }
            if (hasActive) {
                mTickerHandler.postDelayed(this, 1000);
            } else {
                stopTicker();
            }
        }
    };

    /**
     * A null list becomes an empty one, so getItemCount returns 0 and the helper shares the same
     * instance.
     */
    public PurchaseOrdersRecyclerAdapter(Context context, List<ValladorOrderBean> datas, boolean isDeliveryOrders) {
        mContext = context;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mDatas = datas;
        this.isDeliveryOrders = isDeliveryOrders;
        mViewHelper = new OrderViewHelper(context, mDatas);
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still gives it the right layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_orders_purchase, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        ValladorOrderBean bean = mDatas.get(position);
        Log.i("PurchaseOrdersAdapter", "onBindViewHolder: pos=" + position + ", sn=" + bean.getSn());
        // The gap above the first card is white and the others use color_f5, so only cards after
        // the first show a separator.
        if (position == 0) {
            holder.viewGap.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.viewGap.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5));
        }

        // 倒计时：进入可见窗口后由 Ticker 接管；此处只做一次初始渲染
        bindCountDown(holder.tvTimeRemainTime, bean);

        // 订单类型和会员名都为空，或类型为 "01" 时按商品清单处理
        boolean isProductOrders;
        if ((StringHelper.isNull(bean.getOrderType()) && StringHelper.isNull(bean.getMemberName()))
                || (!StringHelper.isNull(bean.getOrderType()) && bean.getOrderType().equals("01"))) {
            isProductOrders = true;
        } else {
            isProductOrders = false;
        }
        // Writes back to the bean, so later checks against "100", "93" or "40" in this bind, and
        // every later bind, see "01".
        if (isProductOrders) {
            bean.setOrderType("01");
        }

        // 子订单列表入口
        if (mContext instanceof PurchaseOrdersActivity
                || mContext instanceof DeliveryOrdersActivity) {
            // The sub-order entry is shown only in the two order-list activities and hidden
            // everywhere else.
            holder.tvDetails.setVisibility(View.VISIBLE);
            holder.tvDetails.setOnClickListener(v -> {
                // The position is read at click time, not taken from the bind, because items can
                // move after binding.
                int pos = holder.getBindingAdapterPosition();
                ValladorOrderBean b = mDatas.get(pos);
                // Dropping the cached nested adapter makes the next bind of this order build a
                // fresh OrderDetailsAdapter.
                b.setAdapter(null);
                // The purchase list opens the sub-order list with the parent's extras; the
                // delivery list opens details with request code 1.
                if (mContext instanceof PurchaseOrdersActivity) {
                    mContext.startActivity(putFrtSubOrderExtras(
                            new Intent(mContext, FrtSubOrderListActivity.class), b));
                } else {
                    startOrderDetails(b, 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            holder.tvDetails.setVisibility(View.GONE);
        }

        // 整卡点击
        holder.llRoot.setOnClickListener(v -> {
            // A whole-card click on the purchase list only records the click event; any other host
            // opens the order details.
            int pos = holder.getBindingAdapterPosition();
            ValladorOrderBean b = mDatas.get(pos);
            b.setAdapter(null);
            if (mContext instanceof PurchaseOrdersActivity) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            startOrderDetails(b, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 前置：常规订单布局
        isRegularOrders(holder);

        EMbMember user = bean.getUser();
        boolean exchangeQty = isExchangeVoucherOrder(bean);

        // Remaining amount = moneyTotal − amountpaidTotal, with null read as zero, and the row
        // shows only when it is positive. Example: 300.00 − 120.00 shows ￥180.00, or "180张" for a
        // voucher order.
        if (bean.isPartialPaymentFlag()) {
            BigDecimal moneyTotal = bean.getMoneyTotal() != null ? bean.getMoneyTotal() : BigDecimal.ZERO;
            BigDecimal amountpaidNew = bean.getAmountpaidTotal() != null ? bean.getAmountpaidTotal() : BigDecimal.ZERO;
            BigDecimal surplus = moneyTotal.subtract(amountpaidNew);
            if (surplus.compareTo(BigDecimal.ZERO) > 0) {
                holder.llWaitePay.setVisibility(View.VISIBLE);
                holder.tvWaitePay.setText(formatAmountOrVoucher(surplus, exchangeQty));
            } else {
                holder.llWaitePay.setVisibility(View.GONE);
            }
        } else {
            holder.llWaitePay.setVisibility(View.GONE);
        }

        holder.tvSn.setText(bean.getSn());
        holder.tvCreateTime.setText(mDateFormat.format(bean.getCreateDate()));
        holder.tvTime.setText(mDateFormat1.format(bean.getCreateDate()));

        // 合计
        String totalDisplay = formatOrderAmountOrVoucher(bean);
        // The same text also goes to tvMyOrderPrice further down, so all three total fields always
        // match.
        holder.tvTotalPrice.setText(totalDisplay);
        holder.tvAllMoney.setText(totalDisplay);

        // 套数：整数时不带小数
        double listDisplaySuitCount = getOrderSuitCount(bean);
        // Casting truncates, so equality means the count is integral. Example: 3.0 shows "3" and
        // 2.5 shows "2.50".
        long listDisplaySuitCountLong = (long) listDisplaySuitCount;
        String totalSuitLabel = listDisplaySuitCount == listDisplaySuitCountLong
                ? String.valueOf(listDisplaySuitCountLong)
                : mPriceFormat.format(listDisplaySuitCount);
        holder.tvMyOrderCount.setText(mContext.getString(R.string.frt_sub_order_total_suit_fmt, totalSuitLabel));

        // 优惠金额：discount=0 时不显示行（整行包含标签和金额）
        boolean hasDiscount = bean.getDiscount() != null && bean.getDiscount().compareTo(BigDecimal.ZERO) > 0;
        int discountVis = hasDiscount ? View.VISIBLE : View.GONE;
        // 隐藏标签容器（tv4）和金额（txt_coupond）
        if (holder.tvDiscountLabel != null) holder.tvDiscountLabel.setVisibility(discountVis);
        holder.tvCoupond.setVisibility(discountVis);
        if (hasDiscount) {
            holder.tvCoupond.setText(formatAmountOrVoucher(bean.getDiscount(), exchangeQty));
        }

        // Supplier-delivery orders always show the self-paid freight text. Otherwise a non-zero
        // freight is formatted as money or a voucher count, and zero or null freight shows the
        // free-shipping text.
        if (bean.isSupDeliveryOrder()) {
            holder.tvExpressStatus.setText("运费自理");
        } else if (bean.getFreight() != null && bean.getFreight().doubleValue() != 0) {
            holder.tvExpressStatus.setText(formatAmountOrVoucher(bean.getFreight(), exchangeQty));
        } else {
            holder.tvExpressStatus.setText("包邮");
        }

        holder.tvMyOrderPrice.setText(totalDisplay);

        // Runs before the product-list override below, so "商品清单" replaces whatever name
        // bindStoreInfo chose.
        bindStoreInfo(holder, bean, user);

        if (isProductOrders) {
            holder.ivIcon.setVisibility(View.GONE);
            holder.tvName.setText("商品清单");
            holder.linButtons.setVisibility(View.GONE);
        }

        // Tags store the position at bind time; onClick reads the linUserPhone tag back as an int
        // to find the order.
        holder.linUserPhone.setTag(holder.getBindingAdapterPosition());
        holder.linUserPhone.setOnClickListener(this);
        holder.btnLeft.setTag(holder.getBindingAdapterPosition());
        holder.btnRight.setTag(holder.getBindingAdapterPosition());

        // The nested adapter is cached on the bean, so a rebind reuses it and only refreshes its
        // voucher flag and rows instead of building a new one.
        BaseAdapter orderDetailsAdapter = bean.getAdapter();
        if (null == orderDetailsAdapter) {
            OrderDetailsAdapter adapter = new OrderDetailsAdapter(mContext, bean.getOrderItems());
            orderDetailsAdapter = adapter;
            adapter.setExchangeVoucherOrder(exchangeQty);
            bean.setAdapter(orderDetailsAdapter);
        } else if (orderDetailsAdapter instanceof OrderDetailsAdapter) {
            ((OrderDetailsAdapter) orderDetailsAdapter).setExchangeVoucherOrder(exchangeQty);
            orderDetailsAdapter.notifyDataSetChanged();
        }
        // The adapter is set only when it differs, which avoids a needless reset of the ListView.
        if (holder.orderList.getAdapter() != orderDetailsAdapter) {
            holder.orderList.setAdapter(orderDetailsAdapter);
        }
        // The item-click listener below reads this tag to find the order, since it receives only
        // the ListView.
        holder.orderList.setTag(holder.getBindingAdapterPosition());
        // Outside PurchaseOrdersActivity a row tap opens details, except inside
        // OrderDetailsActivity, where it is only tracked; on the purchase list the listener is
        // removed.
        if (!(mContext instanceof PurchaseOrdersActivity)) {
            holder.orderList.setOnItemClickListener((p, v, position1, id) -> {
                if (mContext instanceof OrderDetailsActivity) {
                    SensorsDataAutoTrackHelper.trackListView(p, v, position1);
                    return;
                }
                int pos = (int) p.getTag();
                // Range check because the tag was written at bind time and the list may have
                // shrunk since.
                if (pos >= 0 && pos < mDatas.size()) {
                    ValladorOrderBean b = mDatas.get(pos);
                    b.setAdapter(null);
                    startOrderDetails(b, 1);
                }
                SensorsDataAutoTrackHelper.trackListView(p, v, position1);
            });
        } else {
            holder.orderList.setOnItemClickListener(null);
        }

        // 已测量过 ListView 高度（Bean.tag 存的高度）则复用，避免反复测量
        Object cachedHeight = bean.getTag();
        // A cached 0 counts as not measured, so lists with no rows are measured again on each
        // bind; that is cheap because the count check returns early.
        int heightPx = (cachedHeight instanceof Integer) ? (Integer) cachedHeight : 0;
        if (heightPx <= 0) {
            setListViewHeightBasedOnChildren(holder.orderList, bean);
        } else {
            ViewGroup.LayoutParams listParams = holder.orderList.getLayoutParams();
            listParams.height = heightPx;
            holder.orderList.setLayoutParams(listParams);
        }

        // The helper sets the status label and button texts and visibility first; the purchase
        // list may then replace the label with one chosen for this status.
        mViewHelper.setOrdersLayoutType(holder.tvOrderType, holder.btnLeft, holder.btnRight, bean, isDeliveryOrders);
        if (mContext instanceof PurchaseOrdersActivity) {
            String adminForced = ((PurchaseOrdersActivity) mContext).getForcedStatusLabelForItem(bean.getStatus());
            if (!StringHelper.isNull(adminForced)) {
                holder.tvOrderType.setText(adminForced);
            }
        }
        if ("100".equals(bean.getOrderType())) {
            // This must follow setOrdersLayoutType, because it relies on the button text the
            // helper just set and hides the logistics button for type "100".
            if (holder.btnLeft.getText().toString().equals("查看物流")) {
                holder.btnLeft.setVisibility(View.GONE);
            }
        }

        // These three views are reset on every bind because holders are reused; only type "100"
        // orders in status 2, 3 or 4 show btnCreatPaper again.
        holder.llAllMoney.setVisibility(View.GONE);
        holder.llRealPay.setVisibility(View.GONE);
        holder.btnCreatPaper.setVisibility(View.GONE);
        if ("100".equals(bean.getOrderType())) {
            // A switch on a null String throws NullPointerException, so type "100" orders need a
            // non-null status.
            switch (bean.getStatus()) {
                case "2":
                case "3":
                case "4":
                    holder.btnCreatPaper.setVisibility(View.VISIBLE);
                    holder.btnCreatPaper.setOnClickListener(v -> {
                        // The lambda captures the bean from this bind, not the position at click
                        // time.
                        new CampShareWindow(mContext, bean.getConsigneeName()).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    break;
                default:
                    holder.btnCreatPaper.setVisibility(View.GONE);
                    break;
            }
        }

        // 采购订单已完成（status=3）且非商品清单：隐藏左右按钮区域
        if (mContext instanceof PurchaseOrdersActivity
                && "3".equals(bean.getStatus())
                && !isProductOrders) {
            // Runs last so it overrides the helper's and the type "100" button decisions for
            // completed purchase orders.
            holder.btnLeft.setVisibility(View.GONE);
            holder.btnRight.setVisibility(View.GONE);
            holder.btnCreatPaper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull OrderHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Hiding the countdown here means a view attached again stays blank until
        // onViewAttachedToWindow draws it again.
        mBoundHolders.remove(holder);
        holder.tvTimeRemainTime.setVisibility(View.GONE);
        if (mBoundHolders.isEmpty()) {
            stopTicker();
        }
    }

    @Override
    public void onViewRecycled(@NonNull OrderHolder holder) {
        super.onViewRecycled(holder);
        // Recycling does the same cleanup, so a holder reused for another order carries no stale
        // countdown and is not ticked.
        mBoundHolders.remove(holder);
        holder.tvTimeRemainTime.setVisibility(View.GONE);
        if (mBoundHolders.isEmpty()) {
            stopTicker();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull OrderHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Every attached holder is tracked, but the ticker starts only when this order's deadline
        // is still ahead; the draw here covers the first second.
        mBoundHolders.add(holder);
        // 复位倒计时可见状态后按需启动 Ticker
        int pos = holder.getBindingAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && pos < mDatas.size()) {
            if (bindCountDown(holder.tvTimeRemainTime, mDatas.get(pos))) {
                startTickerIfNeeded();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 停止倒计时并清空已绑定的 Holder，释放 Handler / Runnable 资源。
     */
    public void cancelAllTimers() {
        // Removes any pending tick and forgets all holders; ticking resumes only when a holder is
        // attached again with time left.
        stopTicker();
        mBoundHolders.clear();
    }

    /** 列表卡片合计：非发货列表优先用 feePoint，否则 {@link ValladorOrderBean#getMoneyTotal()}。 */
    private BigDecimal orderListDisplayTotal(ValladorOrderBean bean) {
        // Example: feePoint 88 and moneyTotal 100 show ￥88.00 on the purchase list and ￥100.00 on
        // the delivery list. A null moneyTotal shows ￥0.00.
        if (!isDeliveryOrders && bean.getFeePoint() != null) {
            return bean.getFeePoint();
        }
        return bean.getMoneyTotal() != null ? bean.getMoneyTotal() : BigDecimal.ZERO;
    }

    private boolean isExchangeVoucherOrder(ValladorOrderBean bean) {
        // Order type "93" switches every amount on the card to a quantity with the "张" suffix.
        return bean != null && "93".equals(bean.getOrderType());
    }

    private String formatOrderAmountOrVoucher(ValladorOrderBean bean) {
        return formatAmountOrVoucher(orderListDisplayTotal(bean), isExchangeVoucherOrder(bean));
    }

    /**
     * Money always has the "￥" prefix and two decimals, and a null amount shows ￥0.00; vouchers
     * use formatVoucherQty.
     */
    private String formatAmountOrVoucher(BigDecimal amount, boolean asVoucher) {
        if (asVoucher) {
            return formatVoucherQty(amount) + "张";
        }
        return "￥" + mPriceFormat.format(amount != null ? amount.doubleValue() : 0.0);
    }

    /**
     * Examples: 5 gives "5", 2.5 gives "2.50", and null gives "0".
     */
    private String formatVoucherQty(BigDecimal qty) {
        if (qty == null) {
            return "0";
        }
        double value = qty.doubleValue();
        long longValue = (long) value;
        return value == longValue ? String.valueOf(longValue) : mPriceFormat.format(value);
    }

    private double getOrderSuitCount(ValladorOrderBean bean) {
        return bean == null ? 0 : bean.getPurchaseOrdersListDisplaySuitCount();
    }

    /**
     * With an Activity context the result returns to the host through the request code; otherwise
     * it is a plain start, and no result comes back.
     */
    private void startOrderDetails(ValladorOrderBean bean, int requestCode) {
        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
        intent.putExtra("sn", bean.getSn());
        intent.putExtra("isDeliveryOrders", isDeliveryOrders);
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * parentMoneyTotal is left out when null, so the receiving screen falls back to its own
     * default; the suit count is narrowed to float.
     */
    private Intent putFrtSubOrderExtras(Intent intent, ValladorOrderBean bean) {
        intent.putExtra("frtOrderSn", bean.getSn());
        intent.putExtra("parentPartialPayment", bean.isPartialPaymentFlag());
        if (bean.getMoneyTotal() != null) {
            intent.putExtra("parentMoneyTotal", bean.getMoneyTotal().doubleValue());
        }
        intent.putExtra("parentTotalSuit", (float) bean.getPurchaseOrdersListDisplaySuitCount());
        return intent;
    }

    /**
     * 绑定倒计时显示，并返回是否仍需要 Ticker 每秒刷新（true = 仍在倒计时）。
     */
    private boolean bindCountDown(TextView tv, ValladorOrderBean bean) {
        // Returns true only while the deadline is still ahead; a null view, bean or deadline, or a
        // past deadline, hides the text and returns false so the ticker can stop.
        if (tv == null || bean == null || bean.getCountDownTime() == null) {
            if (tv != null) tv.setVisibility(View.GONE);
            return false;
        }
        long remaining = bean.getCountDownTime().getTime() - System.currentTimeMillis();
        if (remaining <= 0) {
            tv.setVisibility(View.GONE);
            return false;
        }
        tv.setVisibility(View.VISIBLE);
        // Integer division drops the milliseconds. Example: 90,061,500 ms left is passed as 90,061
        // s.
        setTimeShow(remaining / 1000, tv);
        return true;
    }

    /**
     * Example: 90,061 s gives day 1, hour 1, min 1, s 1, shown as "等待付款 01天01:01:01". A day count
     * of 0 leaves out the day part, and 10 days or more are not zero-padded.
     */
    private void setTimeShow(long leftSeconds, TextView target) {
        long day = leftSeconds / 60 / 60 / 24;
        long hour = leftSeconds / 60 / 60 - day * 24;
        long min = leftSeconds / 60 - day * 24 * 60 - hour * 60;
        long s = leftSeconds - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        String dayStr = "";
        if (day < 10 && day > 0) {
            dayStr = "0" + day + "天";
        } else if (day >= 10) {
            dayStr = day + "天";
        }
        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minStr = min < 10 ? "0" + min : min + "";
        String sStr = s < 10 ? "0" + s : s + "";
        target.setText("等待付款 " + dayStr + hourStr + ":" + minStr + ":" + sStr);
    }

    /**
     * The first tick is one second away because the bind or attach has just drawn the current
     * value; removing callbacks first keeps a single pending run.
     */
    private void startTickerIfNeeded() {
        if (mTickerRunning) return;
        mTickerRunning = true;
        mTickerHandler.removeCallbacks(mTickerRunnable);
        mTickerHandler.postDelayed(mTickerRunnable, 1000);
    }

    private void stopTicker() {
        // The flag is cleared before removing the callback so a run() that is already executing
        // returns without reposting.
        mTickerRunning = false;
        mTickerHandler.removeCallbacks(mTickerRunnable);
    }

    private void bindStoreInfo(OrderHolder holder, ValladorOrderBean bean, EMbMember user) {
        // For supplier-delivery orders the label depends on whether the logged-in member's id
        // equals the order's memberId; this needs ValladorApplication.getMember to return a member
        // with an id.
        if (bean.isSupDeliveryOrder() && user != null) {
            holder.tvName.setText(user.getNickname());
            holder.tvWxNum.setText("微信号:" + user.getWxId());
            holder.tvName.setText((ValladorApplication.getMember(mContext).getId().equals(bean.getMemberId())
                    ? "发货店铺:" : "收货经销商:") + user.getNickname());
            holder.ivIcon.setVisibility(View.GONE);
            holder.linDistInfo.setVisibility(View.VISIBLE);
        } else {
            holder.linDistInfo.setVisibility(View.GONE);
            // The default label, replaced for type "100" and for orders that need replacement;
            // type "100" is checked first.
            String mText = "爱善天使";
            if (bean.getOrderType() != null && bean.getOrderType().equals("100")) {
                mText = "公司商城发货";
            } else if (bean.isNeedReplace()) {
                mText = "爱善天使(一件代发)";
            }
            holder.tvName.setText(mText);
            holder.ivIcon.setImageResource(R.drawable.icon_company_deliver);
        }
        // Later settings take priority: a "QFXD" referer replaces the label, and any non-empty
        // refererName replaces everything before it.
        if (!StringHelper.isNull(bean.getReferer()) && bean.getReferer().equals("QFXD")) {
            holder.tvName.setText("爱善天使(俏妃小店订单)");
        }
        if (!StringHelper.isNull(bean.getRefererName())) {
            holder.tvName.setText(bean.getRefererName());
        }
        // The icon is visible only when the extension code is non-empty and the order type is
        // "40".
        holder.linZsIco.setVisibility((StringHelper.isNull(bean.getExtensionCode())
                || !"40".equals(bean.getOrderType())) ? View.GONE : View.VISIBLE);
    }

    /**
     * Resets the visibility of the shared card parts to the default layout before the
     * bean-specific rules hide some of them.
     */
    private void isRegularOrders(OrderHolder holder) {
        holder.linDistInfo.setVisibility(View.VISIBLE);
        holder.orderList.setVisibility(View.VISIBLE);
        holder.imageView1.setVisibility(View.VISIBLE);
        holder.linButtons.setVisibility(View.VISIBLE);
        holder.ivIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 计算 ListView 高度。
     * <ul>
     *   <li>首次计算后把结果写入 Bean.tag，供后续 rebind 跳过测量；</li>
     *   <li>count=0 时写 0 到 Bean.tag 让外层 Visibility 控制 ListView 显隐。</li>
     * </ul>
     */
    private void setListViewHeightBasedOnChildren(ListView listView, ValladorOrderBean bean) {
        // Returns without changes when the ListView has no adapter; onBindViewHolder sets one just
        // before calling this, so that should not happen here.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 测量期间临时关闭图片加载
        boolean prevImageLoadState = false;
        // Image loading is turned off while getView is called only for measuring, so measuring
        // does not start image loads, and it is turned back on after measuring.
        if (listAdapter instanceof OrderDetailsAdapter) {
            OrderDetailsAdapter detailsAdapter = (OrderDetailsAdapter) listAdapter;
            prevImageLoadState = true;
            detailsAdapter.setEnableImageLoading(false);
        }

        Object cached = bean.getTag();
        int cachedHeight = (cached instanceof Integer) ? (Integer) cached : 0;
        if (cachedHeight > 0) {
            // 已测过，直接复用
            params.height = cachedHeight;
            listView.setLayoutParams(params);
            return;
        }

        int totalHeight = 0;
        int count = listAdapter.getCount();
        if (count <= 0) {
            // 没有商品行——让 ListView 折叠到 0 高度，外层用 Visibility 控制可见
            params.height = 0;
            bean.setTag(0);
            listView.setLayoutParams(params);
            if (prevImageLoadState && listAdapter instanceof OrderDetailsAdapter) {
                ((OrderDetailsAdapter) listAdapter).setEnableImageLoading(true);
            }
            return;
        }

        // 取一个可靠的宽度：优先用 ListView 自身 width；0 时走父链或屏幕宽降级
        int listWidth = listView.getWidth();
        if (listWidth <= 0) {
            View probe = listView;
            int maxDepth = 6;
            while (probe.getParent() instanceof View && maxDepth > 0 && listWidth <= 0) {
                probe = (View) probe.getParent();
                listWidth = probe.getWidth();
                maxDepth--;
            }
        }
        if (listWidth <= 0) {
            listWidth = listView.getResources().getDisplayMetrics().widthPixels;
        }
        // An EXACTLY width with an UNSPECIFIED height lets each row report its natural height for
        // that width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // 先测第一个 itemView，按需再复用刷新后续项
        View probeView = listAdapter.getView(0, null, listView);
        probeView.measure(widthSpec, heightSpec);
        int firstH = probeView.getMeasuredHeight();
        // Assumes all rows are as tall as the first. Example: a 120 px first row, 3 rows and a 2
        // px divider give 360 + 4 = 364 px.
        if (firstH > 0) {
            // 按第一项高度 × 数量 估算，省去循环测量
            totalHeight = firstH * count;
        } else {
            // 首项为 0 时回退逐项测量
            View scratch = null;
            for (int i = 0; i < count; i++) {
                // The scratch view is passed back in as convertView, so the loop reuses one view
                // instead of inflating a view for every row.
                scratch = listAdapter.getView(i, scratch, listView);
                scratch.measure(widthSpec, heightSpec);
                totalHeight += scratch.getMeasuredHeight();
            }
        }
        // 加分割线高度（如有）
        int dividerH = listView.getDividerHeight();
        if (count > 0) {
            totalHeight += dividerH * (count - 1);
        }
        params.height = totalHeight > 0 ? totalHeight : 0;
        // Stored on the bean so that onBindViewHolder and this method reuse it on later binds
        // without measuring again.
        bean.setTag(params.height);
        listView.setLayoutParams(params);
        if (prevImageLoadState && listAdapter instanceof OrderDetailsAdapter) {
            ((OrderDetailsAdapter) listAdapter).setEnableImageLoading(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer position, set in onBindViewHolder. Only the phone row is
        // handled, and it needs a non-null user on that order.
        int pos = (int) v.getTag();
        if (v.getId() == R.id.lin_user_phone) {
            MobileHelper.callPhone(mContext, mDatas.get(pos).getUser().getMobile());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 采购/发货订单卡片 ViewHolder。
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        /**
         * Every view of the card, looked up once in the constructor so binding does not call
         * findViewById.
         */
        final LinearLayout llRoot;
        final View viewGap;
        final TextView tvTimeRemainTime;
        final TextView tvTime;
        final LinearLayout linDistInfo;
        final ImageView imageView1;
        final ListView orderList;
        final LinearLayout linDispose;
        final LinearLayout llWaitePay;
        final TextView tvWaitePay;
        final TextView tvSn;
        final TextView tvCreateTime;
        final TextView tvMyOrderCount;
        final TextView tvDiscountLabel;
        final TextView tvCoupond;
        final TextView tvTotalPrice;
        final TextView tvAllMoney;
        final LinearLayout llAllMoney;
        final LinearLayout llRealPay;
        final TextView tvExpressStatus;
        final TextView tvDetails;
        final LinearLayout linButtons;
        final TextView tvOrderType;
        final Button btnCreatPaper;
        final Button btnLeft;
        final Button btnRight;
        final LinearLayout linMyOrderPrice;
        final TextView tvMyOrderPrice;
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvWxNum;
        final View linZsIco;
        final View linUserPhone;

        /**
         * btnLeft and btnRight map to btn_cancel and btn_confirm; OrderViewHelper decides what
         * they say.
         */
        OrderHolder(@NonNull View itemView) {
            super(itemView);
            llRoot = itemView.findViewById(R.id.ll_root);
            viewGap = itemView.findViewById(R.id.view_gap);
            tvTimeRemainTime = itemView.findViewById(R.id.tv_time_remain_time);
            tvTime = itemView.findViewById(R.id.txt_time);
            linDistInfo = itemView.findViewById(R.id.lin_dist_info);
            imageView1 = itemView.findViewById(R.id.imageView1);
            orderList = itemView.findViewById(R.id.order_list);
            linDispose = itemView.findViewById(R.id.lin_dispose);
            llWaitePay = itemView.findViewById(R.id.ll_waite_pay);
            tvWaitePay = itemView.findViewById(R.id.tv_waite_pay);
            tvSn = itemView.findViewById(R.id.txt_no);
            tvCreateTime = itemView.findViewById(R.id.txt_create_time);
            tvMyOrderCount = itemView.findViewById(R.id.txt_my_order_count);
            tvDiscountLabel = itemView.findViewById(R.id.tv4);
            tvCoupond = itemView.findViewById(R.id.txt_coupond);
            tvTotalPrice = itemView.findViewById(R.id.txt_total_price);
            tvAllMoney = itemView.findViewById(R.id.txt_all_money);
            llAllMoney = itemView.findViewById(R.id.ll_all_money);
            llRealPay = itemView.findViewById(R.id.ll_real_pay);
            tvExpressStatus = itemView.findViewById(R.id.txt_express_status);
            tvDetails = itemView.findViewById(R.id.tv_order_details);
            linButtons = itemView.findViewById(R.id.lin_buttons);
            tvOrderType = itemView.findViewById(R.id.txt_order_type);
            btnCreatPaper = itemView.findViewById(R.id.btn_creat_paper);
            btnLeft = itemView.findViewById(R.id.btn_cancel);
            btnRight = itemView.findViewById(R.id.btn_confirm);
            linMyOrderPrice = itemView.findViewById(R.id.lin_my_order_price);
            tvMyOrderPrice = itemView.findViewById(R.id.txt_my_order_price);
            ivIcon = itemView.findViewById(R.id.img_icon);
            tvName = itemView.findViewById(R.id.txt_name);
            tvWxNum = itemView.findViewById(R.id.txt_wx_num);
            linZsIco = itemView.findViewById(R.id.lin_zs_ico);
            linUserPhone = itemView.findViewById(R.id.lin_user_phone);
        }
    }
}
