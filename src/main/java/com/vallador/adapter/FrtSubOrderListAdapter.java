/*
 * Renders each order bean as a card in a RecyclerView, with store name, payment countdown, sorted
 * product lines, date, quantity total, discount, amount, status label and action buttons. Button
 * clicks go to the listener and are reported to the click tracker. One shared main-thread runnable
 * refreshes the countdown text every second while at least one attached card still has time left.
 * Holders join mBoundHolders when attached and leave it on detach or recycle. The ticker stops
 * when that set empties or when no countdown is still active. Amounts show either as currency or
 * as a voucher count, depending on order type.
 */
package com.vallador.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.ValladorPackageBean;
import com.vallador.model.EOrdShipping;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The adapter reads positions straight from the list passed in. getItemCount, binding and the
 * ticker therefore all see whatever that list holds at the moment they run.
 */
public class FrtSubOrderListAdapter extends RecyclerView.Adapter<FrtSubOrderListAdapter.Holder> {

    /**
     * Callbacks for card actions. Each receives the bean that was captured when the card was
     * bound, and every call site checks for a null listener first.
     */
    public interface FrtSubOrderActionListener {
        void onOpenOrderDetail(ValladorOrderBean bean);

        void onCancelOrder(ValladorOrderBean bean);

        void onPay(ValladorOrderBean bean);

        void onConfirmReceive(ValladorOrderBean bean);

        void onLogistics(ValladorOrderBean bean);
    }

    private final Context mContext;
    private final List<ValladorOrderBean> mData;
    private final FrtSubOrderActionListener mListener;
    private final int mThumbCornerPx;
    /**
     * A fixed two-decimal pattern, used for money, fractional suit counts and fractional voucher
     * counts; for example, 12.5 becomes 12.50.
     */
    private final DecimalFormat mPriceFormat = new DecimalFormat("0.00");
    /**
     * Produces dotted year.month.day text for the order creation date.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    /**
     * Posts the ticker on the main looper, so ticks run on the same thread as the attach, detach
     * and recycle callbacks that edit mBoundHolders.
     */
    private final Handler mTickerHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the holders currently attached to the window. The ticker refreshes only these, and
     * when the set becomes empty the ticker stops.
     */
    private final Set<Holder> mBoundHolders = new HashSet<>();
    /**
     * Prevents a second post while the ticker runs, and lets a tick that is already queued exit
     * early after stopTicker.
     */
    private boolean mTickerRunning = false;
    /**
     * Each tick rebinds the countdown of every attached holder. It reposts itself one second later
     * if any countdown still has time left, and otherwise stops.
     */
    private final Runnable mTickerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mTickerRunning) return;
            boolean hasActive = false;
            // Iterates over a snapshot, so the set can change during the pass without breaking the
            // loop.
            for (Holder h : new ArrayList<>(mBoundHolders)) {
                if (h == null) continue;
                int pos = h.getBindingAdapterPosition();
                // Skips holders that no longer map to a position, or whose position lies past the
                // end of the list, for example after items were removed.
                if (pos == RecyclerView.NO_POSITION || pos >= mData.size()) continue;
                boolean active = bindCountDown(h.tvCountDownTime, mData.get(pos));
                if (active) hasActive = true;
            }
            if (hasActive) {
                mTickerHandler.postDelayed(this, 1000L);
            } else {
                stopTicker();
            }
        }
    };

    /**
     * Sorts product lines by their orders value in ascending order, treating null as 0.
     * Collections.sort is stable, so lines with equal values keep their list order.
     */
    private static final Comparator<ValladorOrderItem> ORDERS_COMPARATOR =
            (o1, o2) -> {
                Integer a = o1.getOrders();
                Integer b = o2.getOrders();
                int va = a != null ? a : 0;
                int vb = b != null ? b : 0;
                return Integer.compare(va, vb);
            };

    public FrtSubOrderListAdapter(Context context, List<ValladorOrderBean> data, FrtSubOrderActionListener listener) {
        mContext = context;
        mData = data;
        mListener = listener;
        // The thumbnail corner radius is resolved once here rather than on every bind.
        mThumbCornerPx = context.getResources().getDimensionPixelSize(R.dimen.size_8);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_frt_sub_order_card, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Binds every part of the card from the bean at this position. The click lambdas capture
        // this bean, so a rebind replaces them with lambdas for the new bean.
        ValladorOrderBean item = mData.get(position);

        bindStoreName(holder.tvStoreName, item);

        // Draws the countdown immediately; the ticker's first post arrives one second later.
        boolean active = bindCountDown(holder.tvCountDownTime, item);
        if (active) startTickerIfNeeded();
        // Clears any item-level click, so only the detail text and the buttons respond to taps.
        holder.itemView.setOnClickListener(null);

        holder.tvViewDetail.setOnClickListener(v -> {
            if (mListener != null) mListener.onOpenOrderDetail(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Holders are reused, so line views left from the previous bean must be removed before the
        // new ones are added.
        holder.llProductLines.removeAllViews();
        List<ValladorOrderItem> orderItems = item.getOrderItems();
        if (orderItems != null && !orderItems.isEmpty()) {
            // Sorts a copy, so the bean's own list keeps its order.
            List<ValladorOrderItem> sorted = new ArrayList<>(orderItems);
            Collections.sort(sorted, ORDERS_COMPARATOR);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (ValladorOrderItem line : sorted) {
                View lineView = inflater.inflate(R.layout.item_frt_sub_order_line, holder.llProductLines, false);
                ImageView iv = lineView.findViewById(R.id.iv_thumb);
                TextView tvPname = lineView.findViewById(R.id.tv_pname);
                TextView tvLinePrice = lineView.findViewById(R.id.tv_line_price);
                TextView tvSpec = lineView.findViewById(R.id.tv_spec);
                TextView tvQty = lineView.findViewById(R.id.tv_qty);

                tvPname.setText(line.getPname());
                // The line amount is the subtotal of price and quantity. It shows as currency, or
                // as a voucher count for voucher orders.
                tvLinePrice.setText(formatAmountOrVoucher(BigDecimal.valueOf(line.getSubtotalByPriceAndQuantity()), isExchangeVoucherOrder(item)));
                if (!StringHelper.isNull(line.getStandard())) {
                    tvSpec.setText(mContext.getString(R.string.frt_sub_order_spec_prefix) + line.getStandard());
                } else {
                    tvSpec.setText("");
                }
                // A null quantity prints as 0. The unit follows after a space only when it is
                // present, giving the prefix, then 3, then a space and the unit.
                int qty = line.getQuantity() != null ? line.getQuantity() : 0;
                String unit = line.getUnit();
                StringBuilder q = new StringBuilder();
                q.append(mContext.getString(R.string.frt_sub_order_qty_prefix)).append(qty);
                if (!StringHelper.isNull(unit)) {
                    q.append(" ").append(unit);
                }
                tvQty.setText(q.toString());

                // A missing product or an empty image URL loads the default icon directly. A
                // failed URL load falls back to the same icon, and both paths apply rounded
                // corners.
                String pImage = line.getProduct() != null ? line.getProduct().getPImage() : null;
                if (!StringHelper.isNull(pImage)) {
                    Glide.with(mContext).load(pImage)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(mThumbCornerPx)))
                            .error(R.drawable.defaul_icon)
                            .into(iv);
                } else {
                    Glide.with(mContext).load(R.drawable.defaul_icon)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(mThumbCornerPx)))
                            .into(iv);
                }
                holder.llProductLines.addView(lineView);
            }
        }

        if (item.getCreateDate() != null) {
            holder.tvOrderDate.setText(mDateFormat.format(item.getCreateDate()));
        } else {
            holder.tvOrderDate.setText("");
        }

        double suitRaw = getSubOrderSuitCount(item);
        // Whole counts print without decimals and other counts print with two; for example, 3.0
        // gives 3 and 2.5 gives 2.50.
        String suitStr = suitRaw == (long) suitRaw ? String.valueOf((long) suitRaw) : mPriceFormat.format(suitRaw);
        holder.tvTotalSuit.setText(mContext.getString(R.string.frt_sub_order_total_suit_fmt, suitStr));

        BigDecimal disc = item.getDiscount();
        // The discount label and value appear only for a positive discount. A null, zero or
        // negative discount hides both.
        boolean hasDiscount = disc != null && disc.compareTo(BigDecimal.ZERO) > 0;
        holder.tvDiscountLabel.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
        holder.tvDiscount.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
        if (hasDiscount) {
            holder.tvDiscount.setText(formatAmountOrVoucher(disc, isExchangeVoucherOrder(item)));
        }
        // The cast to LinearLayout params means the total label must sit inside a LinearLayout.
        // Its start margin is the size_12 dimension only when the discount is shown before it, and
        // 0 otherwise.
        LinearLayout.LayoutParams lpTotal = (LinearLayout.LayoutParams) holder.tvTotalLabel.getLayoutParams();
        lpTotal.setMarginStart(hasDiscount ? mContext.getResources().getDimensionPixelSize(R.dimen.size_12) : 0);
        holder.tvTotalLabel.setLayoutParams(lpTotal);

        // Prefers feePoint over moneyTotal, and falls back to zero when both are null.
        BigDecimal totalPay = item.getFeePoint() != null ? item.getFeePoint() : item.getMoneyTotal();
        if (totalPay == null) totalPay = BigDecimal.ZERO;
        holder.tvTotalMoney.setText(formatAmountOrVoucher(totalPay, isExchangeVoucherOrder(item)));

        String statusLabel = buildStatusLabel(item);
        holder.tvStatus.setText(statusLabel);

        boolean showCancel = shouldShowCancel(item);
        boolean showPay = shouldShowPay(item);
        shouldShowShippedActions(item);
        boolean showConfirm = shouldShowConfirmReceive(item);
        boolean showLogistics = shouldShowLogistics(item);

        holder.btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        holder.btnPay.setVisibility(showPay ? View.VISIBLE : View.GONE);
        holder.btnLogistics.setVisibility(showLogistics ? View.VISIBLE : View.GONE);
        holder.btnConfirmReceive.setVisibility(showConfirm ? View.VISIBLE : View.GONE);

        // Every button forwards its click with the bean captured at bind time. The click is
        // reported to the tracker even when there is no listener.
        holder.btnCancel.setOnClickListener(v -> {
            if (mListener != null) mListener.onCancelOrder(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.btnPay.setOnClickListener(v -> {
            if (mListener != null) mListener.onPay(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.btnLogistics.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLogistics(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.btnConfirmReceive.setOnClickListener(v -> {
            if (mListener != null) mListener.onConfirmReceive(item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Picks the header text by the first match, in fixed priority: a specific referer code, then
     * the referer name, then a supplier delivery order with a user, then order type 100, then
     * needReplace, and finally the default string resource.
     */
    private void bindStoreName(TextView tvStoreName, ValladorOrderBean item) {
        if (!StringHelper.isNull(item.getReferer()) && "QFXD".equals(item.getReferer())) {
            tvStoreName.setText("爱善天使(俏妃小店订单)");
        } else if (!StringHelper.isNull(item.getRefererName())) {
            tvStoreName.setText(item.getRefererName());
        } else if(item.isSupDeliveryOrder() && item.getUser() != null ){
            // For supplier delivery orders, the prefix depends on whether the logged-in member is
            // the order's member. The user's nickname follows the prefix.
            String tip = "收货经销商:";
            if(ValladorApplication.getMember(mContext).getId().equals(item.getMemberId())){
                tip = "发货店铺:";
            }
            tvStoreName.setText(tip + item.getUser().getNickname());
        } else if (item.getOrderType() != null && "100".equals(item.getOrderType())) {
            tvStoreName.setText("公司商城发货");
        } else if (item.isNeedReplace()) {
            tvStoreName.setText("爱善天使(一件代发)");
        } else {
            tvStoreName.setText(mContext.getString(R.string.frt_sub_order_store_name));
        }
    }

    /**
     * Maps status and related fields to a display label. Any status outside 0 to 4, including
     * null, gives a dash.
     */
    private String buildStatusLabel(ValladorOrderBean item) {
        String status = item.getStatus();
        if ("0".equals(status) || "1".equals(status)) {
            // Partial payment is checked before paymentId. A partially paid order with paymentId
            // 30 therefore still shows the partial-payment label.
            if (item.isPartialPaymentFlag() || "1".equals(item.getPaymentStatus()))
                return "部分付款";
            if (!StringHelper.isNull(item.getPaymentId())
                    && "30".equals(item.getPaymentId()))
                return "待确认";
            return "待付款";
        }
        if ("2".equals(status)) {
            // Only the first shipping record's status is consulted. A null or empty list leaves
            // the status empty, which fails the check below.
            List<EOrdShipping> shippingList = item.getOrdShipping();
            String shippingStatus = "";
            if (shippingList != null && !shippingList.isEmpty()) {
                shippingStatus = shippingList.get(0).getShippingStatus();
            }
            // The scheduled variant requires order type 20 or 40, a first shipping status of 20,
            // and needReplace false. Any other combination shows the plain waiting-to-ship label.
            if (("20".equals(item.getOrderType()) || "40".equals(item.getOrderType()))
                    && !StringHelper.isNull(shippingStatus)
                    && "20".equals(shippingStatus)
                    && !item.isNeedReplace()) {
                return "待发货(已排单)";
            }
            return "待发货";
        }
        if ("3".equals(status)) {
            // 供货商已将货发出
            if(item.isSupDeliveryOrder() && !item.getMemberId().equals(ValladorApplication.getMember(mContext).getId())){
                return "已发货";
            }
            // 一件代发订单按分发地址的进度展示状态
            if(item.isNeedReplace()){
                String unboxStatus = item.getUnboxStatus();
                if("0".equals(unboxStatus)){
                    return "未分发地址";
                }
                if("1".equals(unboxStatus)){
                    return "已部分分发地址";
                }
                if("2".equals(unboxStatus)){
                    return "已全部分发地址";
                }
            }
            return "待收货";
        }
        if ("4".equals(status))
            return "已完成";
        return "—";
    }

    /** 待发货状态下是否已有发货记录（物流状态为 10 或已有箱号） */
    private boolean shippedButNotReceived(ValladorOrderBean o) {
        // Any status other than 2 returns false before the shipping list is read.
        if (!"2".equals(o.getStatus())) return false;
        List<EOrdShipping> shippingList = o.getOrdShipping();
        if (shippingList == null || shippingList.isEmpty()) return false;
        // Returns at the first record whose status is 10, or the first record with a package
        // carrying a box number. Null packages are skipped.
        for (EOrdShipping sh : shippingList) {
            if (!StringHelper.isNull(sh.getShippingStatus())
                    && "10".equals(sh.getShippingStatus())) {
                return true;
            }
            List<ValladorPackageBean> unboxingList = sh.getUnboxingList();
            if (unboxingList != null) {
                for (ValladorPackageBean pk : unboxingList) {
                    if (pk != null && !StringHelper.isNull(pk.getBoxNum())) return true;
                }
            }
        }
        return false;
    }


    private boolean hasLogisticsData(ValladorOrderBean item) {
        List<EOrdShipping> shippingList = item.getOrdShipping();
        return shippingList != null && !shippingList.isEmpty();
    }

    private boolean shouldShowCancel(ValladorOrderBean item) {
        return false;
    }

    private boolean shouldShowPay(ValladorOrderBean item) {
        return false;
    }

    private boolean shouldShowShippedActions(ValladorOrderBean item) {
        String s = item.getStatus();
        if ("3".equals(s)) {
            // 收货方（经销商）的待收货单才展示确认收货类按钮；供货方的待收货单（发货单）不展示
            return !item.isSupDeliveryOrder() || item.getMemberId().equals(ValladorApplication.getMember(mContext).getId());
        }
        if ("2".equals(s)) {
            return shippedButNotReceived(item);
        }
        return false;
    }

    /**
     * This reduces to the same condition as shouldShowConfirmReceive, so the logistics and confirm
     * buttons are always shown or hidden together.
     */
    private boolean shouldShowLogistics(ValladorOrderBean item) {
        String s = item.getStatus();
        if ("2".equals(s)) {
            return false;
        }
        if (!"3".equals(s)) {
            return false;
        }

        // 供货方的待收货订单无需展示物流按钮
        if(item.isSupDeliveryOrder()
                && !item.getMemberId().equals(ValladorApplication.getMember(mContext).getId())){
            return false;
        }

        return true;
    }

    /**
     * For orders that are not supplier delivery orders, the || short-circuits, so getMemberId is
     * only dereferenced for supplier delivery orders.
     */
    private boolean shouldShowConfirmReceive(ValladorOrderBean item) {
        if (!"3".equals(item.getStatus())) {
            return false;
        }
        // 供货方的待收货订单（发货单）不展示确认收货按钮
        return !item.isSupDeliveryOrder() || item.getMemberId().equals(ValladorApplication.getMember(mContext).getId());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull Holder holder) {
        super.onViewAttachedToWindow(holder);
        mBoundHolders.add(holder);
        int pos = holder.getBindingAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && pos < mData.size()) {
            boolean active = bindCountDown(holder.tvCountDownTime, mData.get(pos));
            if (active) startTickerIfNeeded();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull Holder holder) {
        // Hides the countdown and stops the ticker once no attached card remains. Attaching the
        // card again redraws the countdown.
        super.onViewDetachedFromWindow(holder);
        mBoundHolders.remove(holder);
        holder.tvCountDownTime.setVisibility(View.GONE);
        if (mBoundHolders.isEmpty()) stopTicker();
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
        mBoundHolders.remove(holder);
        holder.tvCountDownTime.setVisibility(View.GONE);
        if (mBoundHolders.isEmpty()) stopTicker();
    }

    /**
     * Stops ticking and empties the attached set. A later bind or attach with an active countdown
     * starts the ticker again.
     */
    public void cancelAllTimers() {
        stopTicker();
        mBoundHolders.clear();
    }

    /**
     * Does nothing while the ticker is running. Otherwise it removes any queued tick, so at most
     * one is pending, and schedules the first tick one second ahead.
     */
    private void startTickerIfNeeded() {
        if (mTickerRunning) return;
        mTickerRunning = true;
        mTickerHandler.removeCallbacks(mTickerRunnable);
        mTickerHandler.postDelayed(mTickerRunnable, 1000L);
    }

    /**
     * Clearing the flag makes any tick that is already running return at its first check.
     */
    private void stopTicker() {
        mTickerRunning = false;
        mTickerHandler.removeCallbacks(mTickerRunnable);
    }

    /**
     * Returns true only when the end time lies in the future. A null view, bean or end time, or an
     * end time already passed, hides the text when there is a view and returns false, which lets
     * the ticker stop.
     */
    private boolean bindCountDown(TextView tvCountDownTime, ValladorOrderBean item) {
        if (tvCountDownTime == null || item == null || item.getCountDownTime() == null) {
            if (tvCountDownTime != null) tvCountDownTime.setVisibility(View.GONE);
            return false;
        }
        long endTime = item.getCountDownTime().getTime();
        long nowTime = System.currentTimeMillis();
        long remainTime = endTime - nowTime;
        if (remainTime <= 0) {
            tvCountDownTime.setVisibility(View.GONE);
            return false;
        }
        tvCountDownTime.setVisibility(View.VISIBLE);
        tvCountDownTime.setText(formatRemainTime(remainTime));
        return true;
    }

    private String formatRemainTime(long remainTime) {
        // Splits milliseconds into days, hours, minutes and seconds by subtracting the larger
        // units. For example, 93,784,000 ms is 93,784 s, giving 1 day, 26 - 24 = 2 hours, 1,563 -
        // 1,440 - 120 = 3 minutes, and 4 seconds.
        long timeInSecond = remainTime / 1000;
        long day = timeInSecond / (24 * 60 * 60);
        long hour = (timeInSecond / 3600) - day * 24;
        long minute = (timeInSecond / 60) - day * 24 * 60 - hour * 60;
        long second = timeInSecond - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;

        // Days appear only when positive, padded to two digits and followed by the day suffix.
        // With that, the example prints 01天02:03:04 after the waiting-for-payment prefix.
        StringBuilder dayFormatStr = new StringBuilder();
        if (day > 0) {
            StringBuilder dayPart = new StringBuilder();
            if (day < 10) {
                dayPart.append("0");
            }
            dayPart.append(day);
            dayPart.append("天");
            dayFormatStr.append(dayPart);
        }
        // Hours, minutes and seconds are always padded. Less than one second left still prints
        // 00:00:00, because only a remaining time of zero or less hides the text.
        StringBuilder timePart = new StringBuilder();
        if (hour < 10) {
            timePart.append("0");
        }
        timePart.append(hour);
        dayFormatStr.append(timePart);
        dayFormatStr.append(":");
        timePart = new StringBuilder();
        if (minute < 10) {
            timePart.append("0");
        }
        timePart.append(minute);
        dayFormatStr.append(timePart);
        dayFormatStr.append(":");
        timePart = new StringBuilder();
        if (second < 10) {
            timePart.append("0");
        }
        timePart.append(second);
        dayFormatStr.append(timePart);
        return "等待付款 " + dayFormatStr;
    }

    /**
     * A null bean counts as zero; otherwise the bean supplies the count.
     */
    private double getSubOrderSuitCount(ValladorOrderBean item) {
        if (item == null) {
            return 0;
        }
        return item.getFrtSubOrderListDisplaySuitCount();
    }

    private boolean isExchangeVoucherOrder(ValladorOrderBean item) {
        // Order type 93 switches amounts to voucher-count formatting. A null bean is not treated
        // as a voucher order.
        return item != null && "93".equals(item.getOrderType());
    }

    /**
     * Voucher orders print a count followed by the voucher suffix; for example, 2 becomes 2张.
     * Other orders print the currency prefix from Util and two decimals, with null shown as 0.00.
     */
    private String formatAmountOrVoucher(BigDecimal amount, boolean isVoucherOrder) {
        if (isVoucherOrder) {
            return formatVoucherQty(amount) + "张";
        }
        return Util.getStringYuan() + mPriceFormat.format(amount != null ? amount.doubleValue() : 0);
    }

    /**
     * Whole values drop the decimals and fractional values keep two; for example, 1.5 becomes
     * 1.50. Null gives 0.
     */
    private String formatVoucherQty(BigDecimal amount) {
        if (amount == null) {
            return "0";
        }
        double v = amount.doubleValue();
        if (v == (long) v) {
            return String.valueOf((long) v);
        }
        return mPriceFormat.format(v);
    }

    /**
     * Looks up every card view once at creation, so binds and ticks reuse the same references.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvStoreName;
        final TextView tvCountDownTime;
        final TextView tvViewDetail;
        final LinearLayout llProductLines;
        final TextView tvOrderDate;
        final TextView tvTotalSuit;
        final TextView tvDiscountLabel;
        final TextView tvDiscount;
        final TextView tvTotalLabel;
        final TextView tvTotalMoney;
        final TextView tvStatus;
        final TextView btnCancel;
        final TextView btnPay;
        final TextView btnLogistics;
        final TextView btnConfirmReceive;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            tvCountDownTime = itemView.findViewById(R.id.tv_count_down_time);
            tvViewDetail = itemView.findViewById(R.id.tv_view_detail);
            llProductLines = itemView.findViewById(R.id.ll_product_lines);
            tvOrderDate = itemView.findViewById(R.id.tv_order_date);
            tvTotalSuit = itemView.findViewById(R.id.tv_total_suit);
            tvDiscountLabel = itemView.findViewById(R.id.tv_discount_label);
            tvDiscount = itemView.findViewById(R.id.tv_discount);
            tvTotalLabel = itemView.findViewById(R.id.tv_total_label);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            tvStatus = itemView.findViewById(R.id.tv_status);
            btnCancel = itemView.findViewById(R.id.btn_cancel);
            btnPay = itemView.findViewById(R.id.btn_pay);
            btnLogistics = itemView.findViewById(R.id.btn_logistics);
            btnConfirmReceive = itemView.findViewById(R.id.btn_confirm_receive);
        }
    }
}
