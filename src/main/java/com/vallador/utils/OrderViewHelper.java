/*
 * Decides, for one order or a list of orders, which status label and which left and right action
 * buttons an order row shows, and carries out taps on those buttons. setOrdersLayoutType turns the
 * order's status, ownership (its member id against the logged-in member), payment id and type
 * codes into button texts through fillData, which also attaches the shared onClickListener. The
 * listener finds the tapped order and routes to leftBtnClick or rightBtnClick, which open
 * activities or prompt dialogs whose confirm action sends a ConnectionManager request with a fresh
 * LoadWindow. mContext is cast to Activity and BaseActivity, so it must be both. handleOrder fills
 * codeOrder and isCodeOrder just before rightBtnClick reads them.
 */
package com.vallador.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.ShipmentFinishedActivity;
import com.vallador.activity.personal.order.DeliveryActivity;
import com.vallador.activity.personal.order.DeliveryActivityNew;
import com.vallador.activity.personal.order.OrderDetailsActivity;
import com.vallador.activity.personal.order.PackageListActivity;
import com.vallador.activity.personal.stock.PaymentActivity;
import com.vallador.activity.personal.stock.PaymentPartPayActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.EMbMember;
import com.vallador.model.EOrdShipping;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.MobileHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.util.List;

public class OrderViewHelper {

    /**
     * Cast to Activity for startActivityForResult and to BaseActivity for networkProcess, so any
     * other Context fails at those casts.
     */
    private Context mContext;
    /**
     * When set, onClick always acts on this order and ignores view tags.
     */
    private ValladorOrderBean mOrderBean;
    /**
     * List-mode orders, indexed by the Integer tag on the tapped button.
     */
    private List<ValladorOrderBean> mDatas;
    /**
     * Position of the last tapped row; only list mode writes it.
     */
    private int mCurrent;
    /**
     * Both this flag and codeOrder are written by handleOrder and read right after it in
     * rightBtnClick.
     */
    private boolean isCodeOrder;
    private ValladorOrderBean codeOrder;

    /**
     * Single-order mode, used where one order's buttons are shown.
     */
    public OrderViewHelper(Context context, ValladorOrderBean orderBean){
        this.mContext = context;
        this.mOrderBean = orderBean;
    }

    /**
     * List mode: each button bound through fillData must carry its row position as an Integer tag,
     * since onClick casts v.getTag() to read it.
     */
    public OrderViewHelper(Context context, List<ValladorOrderBean> datas){
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Later steps override earlier ones, because the last fillData call wins: the status switch
     * sets buttons first, then the subType "20" rule, then the purchase rule for order type "20".
     * Example: purchase order, status "3", not a supplier-delivery order, no replacement needed
     * gives label "待收货" with "查看物流" and "全部确认收货"; the same order as non-purchase hides the left
     * button, since logistics is empty, and shows "确认收货".
     */
    public void setOrdersLayoutType(TextView tvStatusOrders
            ,Button leftBtn,Button rightBtn,ValladorOrderBean orderData,boolean isPurchase){
        String typeStr = "";
        boolean isOffline = isOfflinePayment(orderData);
        String toPay = isPurchase ? "去付款" : "去支付";
        String logistics = isPurchase ? "查看物流" : "";
        String allConfirm = isPurchase ? "全部确认收货" : "确认收货";
        // Status must be non-null for the string switch; a value outside "0" to "4" leaves typeStr
        // empty and does not touch the buttons here.
        switch (orderData.getStatus()){
            case "0":
            case "1":
                if (orderData.isSupDeliveryOrder()) {
                    // The label is "待确认" when payment is offline or another member owns the order;
                    // only the owner with online payment sees "待付款".
                    if (isOffline || !orderData.getMemberId().equals(ValladorApplication.getMember(mContext).getId())) {
                        typeStr = "待确认";
                    }else {
                        typeStr = "待付款";
                    }
                    // The owner gets cancel plus pay, or "确认收款" for order type "61", and no
                    // buttons when offline; any other member gets "去发货" and "我已收款".
                    if (orderData.getMemberId().equals(ValladorApplication.getMember(mContext).getId())) {
                        if (isOffline) {
                            fillData(leftBtn,rightBtn,"","");
                        }else {
                            if ("61".equals(orderData.getOrderType())){
                              fillData(leftBtn,rightBtn,"取消订单","确认收款");
                            }else {
                              fillData(leftBtn,rightBtn,"取消订单",toPay);
                            }

                        }
                    }else {
                        fillData(leftBtn,rightBtn,"去发货","我已收款");
                    }
                } else {
                    if (isOffline) {
                        typeStr = "待确认";
                    }else {
                        typeStr = "待付款";
                    }
                    if (isOffline) {
                        fillData(leftBtn,rightBtn,"","");
                    }else {
                        fillData(leftBtn,rightBtn,"取消订单",toPay);
                    }
                }
                break;

            case "2":
                // Only the first shipping record is consulted; with none, alStatus stays empty and
                // the plain label is used.
                List<EOrdShipping> ordShipping = orderData.getOrdShipping();
                String alStatus = "";
                if(ordShipping!=null&&ordShipping.size()>0){
                    alStatus = ordShipping.get(0).getShippingStatus();
                }
                // The "(已排单)" suffix needs all three: order type "20" or "40", first shipping
                // status "20", and no replacement needed.
                if (("20".equals(orderData.getOrderType()) || "40".equals(orderData.getOrderType())) && !StringHelper.isNull
                        (alStatus) && alStatus.equals("20") && (!orderData.isNeedReplace())){
                    typeStr = "待发货(已排单)";
                }else {
                    typeStr = "待发货";
                }
                // The right button is always hidden here; the left shows logistics only for
                // purchase views.
                fillData(leftBtn,rightBtn,logistics,"");
                break;
            case "3":
                // Another member's supplier-delivery order shows only logistics, with no confirm
                // button.
                if (orderData.isSupDeliveryOrder() && !orderData.getMemberId().equals(ValladorApplication
                                .getMember(mContext).getId())) {
                    typeStr = "已发货";
                    fillData(leftBtn, rightBtn, logistics, "");
                }else {
                    if (orderData.isNeedReplace()) {
                        // An unbox status other than "0", "1" or "2" leaves the label empty.
                        switch (orderData.getUnboxStatus()) {
                            case "0":
                                typeStr = "未分发地址";
                                break;
                            case "1":
                                typeStr = "已部分分发地址";
                                break;
                            case "2":
                                typeStr = "已全部分发地址";
                                break;
                        }
                    } else {
                        typeStr = "待收货";
                    }

                    fillData(leftBtn,rightBtn,logistics,allConfirm);
                }
                break;
            case "4":
                String delete = "删除订单";
                // Supplier-delivery orders hide the delete button; the "删除订单" text makes fillData
                // give the right button the gray style.
                if (orderData.isSupDeliveryOrder()) {
                    delete = "";
                }
                fillData(leftBtn,rightBtn,logistics,delete);
                typeStr = "已完成";
                break;
        }
        // An empty subType changes nothing. subType "20" keeps only the logistics button, and only
        // for a member with level "40" on status "3" or "4"; otherwise both buttons hide, whatever
        // the switch set.
        if (StringHelper.isNull(orderData.getSubType())) {
        } else if (orderData.getSubType().equals("20")) {
            if (ValladorApplication.getMember(mContext).getLevelnum().equals("40") && (orderData.getStatus().equals
                            ("4") || orderData.getStatus().equals("3"))) {
                fillData(leftBtn, rightBtn, logistics, "");
            } else {
                fillData(leftBtn, rightBtn, "", "");
            }
        }

        // For purchase views of order type "20", both buttons hide unless subType is "20", which
        // keeps the result of the block above.
        if ("20".equals(orderData.getOrderType()) && isPurchase) {
            if (StringHelper.isNull(orderData.getSubType())) {
                fillData(leftBtn, rightBtn, "", "");
            } else if (!orderData.getSubType().equals("20")) {
                fillData(leftBtn, rightBtn, "", "");
            }
        }

        // Non-purchase views of status "0" or "1" take the payment label instead of typeStr; every
        // other case shows typeStr.
        if (isPurchase) {
            tvStatusOrders.setText(typeStr);
        } else {
            String status = orderData.getStatus();
            if ("0".equals(status) || "1".equals(status)) {
                tvStatusOrders.setText(buildPurchasePaymentStatusLabel(orderData, isOffline));
            } else {
                tvStatusOrders.setText(typeStr);
            }
        }
    }

    /**
     * 付款状态标签
     */
    private String buildPurchasePaymentStatusLabel(ValladorOrderBean orderData, boolean isOffline) {
        // The payment status wins over the order status, checked in this order: partial flag or
        // "1", then "2", then "0". Only when none match does the order status decide; for example
        // paymentStatus null, status "1" and offline payment give "待确认".
        if (orderData.isPartialPaymentFlag() || "1".equals(orderData.getPaymentStatus())) {
            return "部分付款";
        }
        if ("2".equals(orderData.getPaymentStatus())) {
            return "已付款";
        }
        if ("0".equals(orderData.getPaymentStatus())) {
            return "待付款";
        }
        String status = orderData.getStatus();
        switch (status) {
            case "0":
            case "1":
                return isOffline ? "待确认" : "待付款";
            case "2":
            case "3":
            case "4":
                return "已付款";
            default:
                return "—";
        }
    }

    /**
     * True only for payment id "30"; a null or empty id gives false.
     */
    private boolean isOfflinePayment(ValladorOrderBean orderData) {
        return !StringHelper.isNull(orderData.getPaymentId()) && orderData.getPaymentId().equals
                ("30");
    }

    /**
     * An empty text hides a button. The listener is set again on every call, so any button filled
     * here routes to onClickListener.
     */
    private void fillData(Button leftBtn, Button rightBtn, String left, String right) {
        leftBtn.setOnClickListener(onClickListener);
        rightBtn.setOnClickListener(onClickListener);
        leftBtn.setVisibility(StringHelper.isNull(left) ? View.GONE : View.VISIBLE);
        leftBtn.setText(left);
        rightBtn.setVisibility(StringHelper.isNull(right) ? View.GONE : View.VISIBLE);
        rightBtn.setText(right);
        // right must be non-null; every caller here passes a literal or an empty string. The style
        // is set on each call, so a button that once showed delete returns to violet with white
        // text.
        if(right.equals("删除订单")){
            rightBtn.setBackgroundResource(R.drawable.btn_gray_selector);
            rightBtn.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
        }else {
            rightBtn.setBackgroundResource(R.drawable.btn_violet_selector_corner_15);
            rightBtn.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * Resolves the order first, from mOrderBean or from mDatas by tag, then dispatches on the view
     * id; ids other than these three only get tracked.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ValladorOrderBean orderBean;
            if(mOrderBean!=null){
                orderBean = mOrderBean;
            }else {
                int position = (Integer) v.getTag();
                orderBean = mDatas.get(position);
                mCurrent = position;
            }
            switch (v.getId()){
                case R.id.btn_cancel:
                    // subType "20" orders not in status "3" or "4" open the details screen for
                    // result, request code 1, instead of the left action; nothing happens when
                    // already on that screen.
                    if (!StringHelper.isNull(orderBean.getSubType()) && orderBean.getSubType().equals("20") &&
                            (!orderBean.getStatus().equals("4") && !orderBean.getStatus().equals("3"))) {
                        if (!(mContext instanceof OrderDetailsActivity)) {
                            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                            orderBean.setAdapter(null);
                            intent.putExtra("sn", orderBean.getSn());
                            intent.putExtra("isDeliveryOrders", false);
                            ((Activity)mContext).startActivityForResult(intent, 1);
                        }
                    } else if (!ValladorApplication.getMember(mContext).getLevelnum().equals("40") && !StringHelper
                            .isNull(orderBean.getSubType()) && orderBean.getSubType().equals("20")) {
                        if (!(mContext instanceof OrderDetailsActivity)) {
                            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                            orderBean.setAdapter(null);
                            intent.putExtra("sn", orderBean.getSn());
                            intent.putExtra("isDeliveryOrders", false);
                            ((Activity)mContext).startActivityForResult(intent, 1);
                        }
                    } else {
                        leftBtnClick(orderBean);
                    }
                    break;
                case R.id.btn_confirm:
                    rightBtnClick(orderBean);
                    break;

                case R.id.lin_user_phone:// 拨打用户电话
                    // The order's user must be non-null here, since its mobile is read directly.
                    MobileHelper.callPhone(mContext, orderBean.getUser().getMobile());
                    break;
            }
            // The click is tracked after the action for every view id.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Stays 0 in single-order mode, since only list clicks write mCurrent.
     */
    public int getCurrent() {
        return mCurrent;
    }

    public void leftBtnClick(ValladorOrderBean orderBean){
        // An empty order type or "01" always opens the details screen with sn, member id and
        // total, whatever the status.
        if (StringHelper.isNull(orderBean.getOrderType())||(!StringHelper.isNull(orderBean.getOrderType()) &&
                orderBean.getOrderType().equals("01"))){
            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
            intent.putExtra("sn",orderBean.getSn());
            intent.putExtra("id",orderBean.getMemberId());
            intent.putExtra("price", orderBean.getMoneyTotal());
            mContext.startActivity(intent);
        } else {
            switch (orderBean.getStatus()){
                case "0":
                case "1":
                    // In status "0" or "1", a member who does not own a supplier-delivery order
                    // gets a toast instead of the cancel dialog.
                    if (orderBean.isSupDeliveryOrder() && !orderBean.getMemberId().equals(ValladorApplication
                            .getMember(mContext).getId())) {
                        Util.showToast(mContext, "请先确认收款再进行发货操作");
                        return;
                    }
                    showCancelConfirmPromptDialog(orderBean.getSn());
                    break;
                case "4":
                case "3":
                case "2":
                    Intent intent = new Intent(mContext,PackageListActivity.class);
                    intent.putExtra("sn",orderBean.getSn());
                    // getOrderType is non-empty here, as the first branch took the empty case, so
                    // equals is reached only on a real value.
                    if (orderBean.getOrderType().equals("60")) {
                        intent.putExtra("id", orderBean.getMemberId());
                    }
                    // isReceive is put only as false, when the logged-in member is not the
                    // salevolume member; isShowReceive below carries the same comparison as a
                    // boolean.
                    if (!ValladorApplication.getMember(mContext).getId().equals(orderBean.getSalevolumeId())) {
                        intent.putExtra("isReceive",false);
                    }
                    // Reads the first shipping record when there is one.
                    List<EOrdShipping> ordShippingList = orderBean.getOrdShipping();
                    if (ordShippingList != null && !ordShippingList.isEmpty()) {
                        EOrdShipping eOrdShipping = ordShippingList.get(0);
                        intent.putExtra("code",eOrdShipping.getDeliveryCorpId());
                        intent.putExtra("name",eOrdShipping.getDeliveryCorpName());
                        intent.putExtra("phone",eOrdShipping.getDeurl());
                    }
                    intent.putExtra("isShowReceive", ValladorApplication.getMember(mContext).getId()
                            .equals(orderBean.getSalevolumeId()));
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    public void rightBtnClick(ValladorOrderBean orderBean){
        // Status "0" or "1" with no supplier delivery or with the owner leads to payment; any
        // other member gets the confirm-receipt dialog.
        switch (orderBean.getStatus()){
            case "0":
            case "1":
                if (!orderBean.isSupDeliveryOrder() || (orderBean.isSupDeliveryOrder() && (orderBean
                        .isSupDeliveryOrder() && orderBean.getMemberId().equals(ValladorApplication.getMember
                        (mContext).getId())))) {
                    // Order type "61" does not open a payment screen: with no payment id it warns,
                    // otherwise it asks the server whether the order is valid.
                    if (orderBean.getOrderType().equals("61")) {
                        if (StringHelper.isNull(orderBean.getPaymentId())) {
                            showSafetyAlertDialog();
                        } else {
                            ConnectionManager.getInstance().requestQueryOrderIsvalid(mContext, orderBean.getSn(),
                                    true, ((BaseActivity) mContext).networkProcess, getLoadWindow());
                        }
                    }else {
                        // The adapter reference is cleared before the bean goes into the intent as
                        // an extra.
                        orderBean.setAdapter(null);
                        Intent intent;
                        // Partial-payment orders go to the part-pay screen with the total as a
                        // double and the sn; moneyTotal must be non-null for doubleValue.
                        if (orderBean.isPartialPaymentFlag()) {
                            intent = new Intent(mContext, PaymentPartPayActivity.class);
                            BigDecimal moneyTotal = orderBean.getMoneyTotal();
                            intent.putExtra("moneyTotal", moneyTotal.doubleValue());
                            intent.putExtra("sn", orderBean.getSn());
                        } else {
                            intent = new Intent(mContext, PaymentActivity.class);
                        }
                        intent.putExtra("order", orderBean);
                        intent.putExtra("isFromOrderList", true);
                        intent.putExtra("totalSuit", (float) orderBean.getPurchaseOrdersListDisplaySuitCount());
                        mContext.startActivity(intent);
                    }
                } else {
                    showConfirmReceiptPromptDialog(orderBean);
                }
                break;
            case "3":
                showConfirmGoodsPromptDialog(orderBean.getSn());
                break;
            case "4":
                // Order type "100" cannot be deleted; the toast shows and no dialog opens.
                if (orderBean.getOrderType().equals("100")) {
                    Util.showToast(mContext, "体验官订单不能删除");
                    return;
                }
                showDeletePromptDialog(orderBean.getId());
                break;
            case "2":
                Intent intent;
                // Only order types "60" and "61" take the code-order path; every other type opens
                // DeliveryActivity with the listed order.
                if (!orderBean.getOrderType().equals("60") && !orderBean.getOrderType().equals("61")) {
                    intent = new Intent(mContext, DeliveryActivity.class);
                    intent.putExtra("order", orderBean);
                } else {
                    // Delivery status "5" opens the finished-shipment screen with the sn and
                    // returns before any delivery screen.
                    if ("5".equals(orderBean.getDeliveryStatus())) {
                        Intent intent1 = new Intent(mContext, ShipmentFinishedActivity.class);
                        intent1.putExtra("hasExchangeProduct", true);
                        intent1.putExtra("generateSn", orderBean.getSn());
                        mContext.startActivity(intent1);
                        return;
                    }
                    // handleOrder must run first so isCodeOrder and codeOrder describe this order,
                    // not one from an earlier tap.
                    handleOrder(orderBean);
                    if (isCodeOrder) {
                        intent = new Intent(mContext, DeliveryActivityNew.class);
                        intent.putExtra("order", codeOrder);
                        intent.putExtra("isReDelivery", false);
                    } else {
                        intent = new Intent(mContext, DeliveryActivity.class);
                        intent.putExtra("order", orderBean);
                    }
                }
                // Clearing happens before startActivity sends the intent, after codeOrder or
                // orderBean was put as an extra.
                orderBean.setAdapter(null);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Items whose product attributeValue12 is null or 0 move their quantity into scanQuantity and
     * drop to 0. If no quantity remains, it is not a code order. Example: A (attr 1, qty 3) and B
     * (attr 0, qty 2) leave B with scan 2 and qty 0. The sum of 3 makes it a code order. codeOrder
     * is a copy of orderBean, so the listed order keeps its quantities, and the changed list is set
     * back on the copy.
     */
    private void handleOrder(ValladorOrderBean orderBean) {
        // codeOrder starts as the listed bean, so if the copy throws, the quantity moves below
        // land on the listed order itself.
        codeOrder = orderBean;
        try {
            codeOrder = (ValladorOrderBean) SerializableUtils.deserialize(SerializableUtils.serialize(orderBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The item list and each item's product must be non-null; null is checked before
        // attributeValue12 is unboxed for the != 0 test.
        List<ValladorOrderItem> orderItems = codeOrder.getOrderItems();
        for (ValladorOrderItem valladorOrderItem : orderItems) {
            Integer attributeValue12 = valladorOrderItem.getProduct().getAttributeValue12();
            if (attributeValue12 != null && attributeValue12 != 0) {
                continue;
            }
            valladorOrderItem.setScanQuantity(valladorOrderItem.getQuantity());
            valladorOrderItem.setQuantity(0);
        }
        codeOrder.setOrderItems(orderItems);
        int num = 0;
        for (ValladorOrderItem valladorOrderItem : orderItems) {
            num += valladorOrderItem.getQuantity();
        }
        if (num == 0)
            isCodeOrder = false;
        else {
            isCodeOrder = true;
        }
    }

    /**
     * 取消订单
     */
    private void showCancelConfirmPromptDialog(final String orderSn) {
        DialogOnClickListener listener = new DialogOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                // Confirming sends the cancel request for this sn through the host BaseActivity's
                // network handler.
                ConnectionManager.getInstance().requestDeleteUnConfirmOrder(mContext, orderSn,true,
                        ((BaseActivity)mContext).networkProcess,getLoadWindow());
            }
        };
        PromptDialog alert = (PromptDialog)Util.getAlertDialog(mContext, "温馨提示", "取消订单之后无法恢复,请谨慎操作。"
                , "取消订单", "暂不取消", listener);
        alert.show();
    }

    /**
     * 确认收货
     */
    private void showConfirmGoodsPromptDialog(final String sn){
        DialogOnClickListener listener = new DialogOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                // Confirming sends the receive-goods request for the sn with its own LoadWindow.
                ConnectionManager.getInstance().requestConfirmReceiveGoods(mContext,
                        sn,true, ((BaseActivity)mContext).networkProcess,getLoadWindow());
            }
        };
        PromptDialog alert = (PromptDialog)Util.getAlertDialog(mContext, "温馨提示", "请仔细确认您的收货信息," +
                "一旦确认,不予退款。", "全部确认收货", "暂不确认", listener);
        alert.show();
    }

    private void showConfirmReceiptPromptDialog(final ValladorOrderBean order) {
        // With no payment id the safety warning shows instead and no receipt request can be sent.
        if (StringHelper.isNull(order.getPaymentId())) {
            showSafetyAlertDialog();
        } else {
            DialogOnClickListener listener = new DialogOnClickListener() {

                @Override
                public void onClick(View view, int which) {
                    ConnectionManager.getInstance().requestConfirmReceipt(mContext, order.getSn(), true, ((BaseActivity)
                                    mContext).networkProcess,
                            getLoadWindow());
                }
            };
            EMbMember user = order.getUser();
            String nickName = "";
            // A null user or null nickname leaves the name empty, so the message reads with no
            // name and the red span below is empty.
            if (user!=null) {
                nickName = StringHelper.filterNullString(user.getNickname());
            }
            String content = "请您确认已收到来自" + nickName + "的货款再点击“我已收款”,否则可能造成您的金额损失!点击“我已收款”后可能会从您的钱包扣除相应的奖励或利润。";
            PromptDialog alert = (PromptDialog) Util.getAlertDialog(mContext, "", "我已收款", "暂不确认", listener);
            alert.setTitle("温馨提示");
            TextView txtMessage = alert.getTxtMessage();
            // The red span starts at 9, the length of the fixed text before the nickname, and
            // covers the nickname. "abc" gives 9 to 12. With no user or no nickname the span is empty.
            Util.setTextColor(txtMessage, content, 9, nickName.length() + 9, mContext.getResources().getColor(R
                    .color.red));
            alert.show();
        }
    }

    /**
     * A single acknowledgement button and no listener, so it only informs; shown where payment id
     * is empty.
     */
    private void showSafetyAlertDialog() {
        PromptDialog alert = (PromptDialog)Util.getAlertDialog(mContext, "温馨提示", "为保证资金安全,请先通知对方确认付款方式之后," +
                "再进行下一步操作."
                , "谢谢提醒，知道了", "");
        alert.show();
    }

    /**
     * 删除订单
     */
    private void showDeletePromptDialog(final String orderId){
        DialogOnClickListener listener = new DialogOnClickListener() {

            @Override
            public void onClick(View view, int which) {
                // Deletion is sent by order id, unlike cancel and receive, which use the sn.
                ConnectionManager.getInstance().requestDeleteOrder(mContext,
                        orderId,true, ((BaseActivity)mContext).networkProcess,getLoadWindow());
            }
        };
        PromptDialog alert = (PromptDialog)Util.getAlertDialog(mContext, "确认删除订单吗?", "删除", "取消", listener);
        alert.show();
    }

    /**
     * Each call builds a new window with the "正在处理" prompt, so every request gets its own loading
     * window.
     */
    public LoadWindow getLoadWindow(){
        LoadWindow loadWindow = new LoadWindow(mContext);
        loadWindow.setPromptMessage("正在处理");
        return loadWindow;
    }
}
