/*
 * Lists the sub-orders of one parent order, fetched by the parent number taken from the intent,
 * and routes each row action from FrtSubOrderListAdapter to payment, cancellation, logistics,
 * order detail or receipt confirmation. initViews relies on loadData having already stored
 * frtOrderSn and the parent extras, since it queries with that number straight away. Every network
 * reply comes back by command path into onNetworkAction, onRequestFaildAction or onErrorAction.
 * The query reply refills mOrders in place, and both the adapter and the LoadView read that list.
 * The list is queried again on a REFRESH_ORDER_LIST event, on an OK result from the detail screen,
 * and after receipt is confirmed.
 */
package com.vallador.activity.personal.order;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.personal.stock.PaymentActivity;
import com.vallador.activity.personal.stock.PaymentPartPayActivity;
import com.vallador.adapter.FrtSubOrderListAdapter;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderList;
import com.vallador.model.EOrdShipping;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.SerializableUtils;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 父子订单：子订单列表
 */
public class FrtSubOrderListActivity extends PayBaseActivity
        implements FrtSubOrderListAdapter.FrtSubOrderActionListener {

    /**
     * Optional parent-order values a caller may pass; when set (true, or above zero) onPay uses
     * them in place of the tapped sub-order's own flag, amount and suit count.
     */
    public static final String EXTRA_PARENT_PARTIAL_PAYMENT = "parentPartialPayment";
    public static final String EXTRA_PARENT_MONEY_TOTAL = "parentMoneyTotal";
    public static final String EXTRA_PARENT_TOTAL_SUIT = "parentTotalSuit";

    /**
     * Only an OK result that comes back under this request code makes onActivityResult query the
     * list again.
     */
    private static final int REQUEST_CODE_ORDER_DETAIL = 1;

    private FrtSubOrderListAdapter mAdapter;
    private LoadView mLoadView;

    /**
     * 子订单列表数据
     */
    private final List<ValladorOrderBean> mOrders = new ArrayList<>();

    /** 父订单号 */
    private String frtOrderSn;

    /**
     * Defaults of false and 0 mean the caller gave no parent value, and onPay then falls back to
     * the values of the tapped item.
     */
    private boolean parentPartialPayment;
    private double parentMoneyTotal;
    private float parentTotalSuit;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setASContentView(R.layout.activity_frt_sub_order_list);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        // 关闭基类的全局Toast，错误提示由本页处理
        isShowToast = false;
        // isHasData reads mOrders directly, so the LoadView's empty or abnormal state follows the
        // list's current size.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return mOrders.size() > 0;
            }
        };
        // Registered here and unregistered in onDestroy; onRefreshOrderList receives String events
        // in between.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // The parent number is read under a literal key, while the other extras use the public
        // constants above.
        frtOrderSn = getIntent().getStringExtra("frtOrderSn");
        parentPartialPayment = getIntent().getBooleanExtra(EXTRA_PARENT_PARTIAL_PAYMENT, false);
        parentMoneyTotal = getIntent().getDoubleExtra(EXTRA_PARENT_MONEY_TOTAL, 0.0d);
        parentTotalSuit = getIntent().getFloatExtra(EXTRA_PARENT_TOTAL_SUIT, 0f);
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle(getString(R.string.frt_sub_order_title));
        changeCommonHeaderBlack();

        RecyclerView recyclerView = findViewById(R.id.rv_frt_sub_orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(8);
        // mOrders is handed to the adapter, and this activity is its listener for the row actions
        // below.
        mAdapter = new FrtSubOrderListAdapter(mContext, mOrders, this);
        recyclerView.setAdapter(mAdapter);

        // Every later query needs the parent number, so without one the screen closes after a
        // toast and no request is sent.
        if (StringHelper.isNull(frtOrderSn)) {
            Util.showToast(mContext, "订单号为空");
            finish();
            return;
        }
        // The reply comes back through networkProcess, and passing mLoadView ties the request to
        // this screen's loading state.
        ConnectionManager.getInstance().requestQueryOrderByFrtOrder(mContext, frtOrderSn, true,
                networkProcess, mLoadView);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's row timers so none keep running after the screen is gone.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderList(String msg) {
        // Only the refresh message triggers a query, and only when there is a parent number to
        // query with.
        if (AppConstans.EventBusMsg.REFRESH_ORDER_LIST.equals(msg) && !StringHelper.isNull(frtOrderSn)) {
            ConnectionManager.getInstance().requestQueryOrderByFrtOrder(mContext, frtOrderSn, true,
                    networkProcess, mLoadView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ORDER_DETAIL == requestCode && RESULT_OK == resultCode
                && !StringHelper.isNull(frtOrderSn)) {
            ConnectionManager.getInstance().requestQueryOrderByFrtOrder(mContext, frtOrderSn, true,
                    networkProcess, mLoadView);
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        switch (response.getCommand()) {
            case "/order/2.6.0/queryOrderByFrtOrder": {
                // The list is cleared first, so a reply with no order list shows an empty screen
                // rather than the old rows.
                mOrders.clear();
                ValladorOrderList orderList = (ValladorOrderList) response.getContent();
                if (orderList != null && orderList.getOrderList() != null) {
                    mOrders.addAll(orderList.getOrderList());
                }
                mAdapter.notifyDataSetChanged();
                mLoadView.dismiss();
                break;
            }
            // Cancelling a sub-order cancels the whole parent order, so other screens are told to
            // refresh and this list closes instead of querying again.
            case "/order/1.3.0/cancelUnConfirmOrder":
                Util.showToast(mContext, "订单取消成功");
                EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_ORDER_LIST);
                finish();
                break;
            // After receipt is confirmed the list is fetched again so the row states update.
            case "/order/1.0.1/confirmReceiveGoods":
                Util.showToast(mContext, response.getMsg());
                ConnectionManager.getInstance().requestQueryOrderByFrtOrder(mContext, frtOrderSn, true,
                        networkProcess, mLoadView);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Only a failed list query empties the rows; a failed cancel or confirm keeps the current
        // list and just shows the message.
        if ("/order/2.6.0/queryOrderByFrtOrder".equals(response.getCommand())) {
            mOrders.clear();
            mAdapter.notifyDataSetChanged();
        }
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String command, HandlerException handlerException) {
        super.onErrorAction(command, handlerException);
        // Puts the error text into the LoadView's abnormal prompt.
        mLoadView.setAbnormalPromptText(handlerException.message);
    }

    @Override
    public void onOpenOrderDetail(ValladorOrderBean item) {
        item.setAdapter(null);
        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
        intent.putExtra("sn", item.getSn());
        intent.putExtra("isDeliveryOrders", false);
        startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);
    }

    @Override
    public void onPay(ValladorOrderBean item) {
        if (item == null) {
            Util.showToast(mContext, "订单数据为空");
            return;
        }
        item.setAdapter(null);
        // Payment uses the parent number; the item's own number is used only when the parent
        // number is empty.
        String payOrderSn = frtOrderSn;
        if (StringHelper.isNull(payOrderSn)) {
            payOrderSn = item.getSn();
        }
        if (StringHelper.isNull(payOrderSn)) {
            Util.showToast(mContext, "订单号为空");
            return;
        }
        // Partial payment applies if either the parent flag or the item flag is set. Example:
        // parentMoneyTotal 300.0 with an item total of 120 gives money 300.0; with
        // parentMoneyTotal 0 it gives 120.0, or 0 when the item total is null.
        boolean partialPaymentFlag = parentPartialPayment || item.isPartialPaymentFlag();
        double money = parentMoneyTotal > 0 ? parentMoneyTotal
                : (item.getMoneyTotal() != null ? item.getMoneyTotal().doubleValue() : 0d);
        // The suit count follows the same rule: parentTotalSuit 0 with an item display count of 5
        // gives 5f.
        float suit = parentTotalSuit > 0 ? parentTotalSuit
                : (float) item.getPurchaseOrdersListDisplaySuitCount();

        Intent intent;
        // The partial-payment screen gets only the amount and the number, while the full payment
        // screen gets a whole order bean.
        if (partialPaymentFlag) {
            intent = new Intent(mContext, PaymentPartPayActivity.class);
            intent.putExtra("moneyTotal", money);
            intent.putExtra("sn", payOrderSn);
        } else {
            intent = new Intent(mContext, PaymentActivity.class);
            // The payment number goes into a copy, so the bean held in mOrders keeps the row's own
            // number.
            ValladorOrderBean payOrder = item;
            // If the copy throws, payOrder is still the original item, so setSn below also changes
            // the bean held in mOrders.
            try {
                payOrder = (ValladorOrderBean) SerializableUtils.deserialize(SerializableUtils.serialize(item));
            } catch (Exception e) {
                e.printStackTrace();
            }
            payOrder.setSn(payOrderSn);
            intent.putExtra("order", payOrder);
        }
        // Both payment screens receive these two extras.
        intent.putExtra("isFromOrderList", true);
        intent.putExtra("totalSuit", suit);
        startActivity(intent);
    }

    @Override
    public void onCancelOrder(ValladorOrderBean item) {
        // Uses the same number rule as onPay: the parent number first, and the item's number only
        // when the parent number is empty.
        String cancelSn = frtOrderSn;
        if (StringHelper.isNull(cancelSn) && item != null) {
            cancelSn = item.getSn();
        }
        if (StringHelper.isNull(cancelSn)) {
            Util.showToast(mContext, "订单数据为空");
            return;
        }
        final String finalCancelSn = cancelSn;
        DialogOnClickListener dialogOnClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View view, int id) {
                ConnectionManager.getInstance().requestDeleteUnConfirmOrder(mContext, finalCancelSn, true,
                        networkProcess, new LoadWindow(mContext));
            }
        };
        // The cancel request is sent from the listener given to this dialog, whose text warns that
        // cancelling a sub-order cancels the whole parent order.
        PromptDialog pd = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示",
                "您当前操作的是子订单取消，鉴于主订单与子订单的关联关系，此操作将导致整笔主订单被取消。请您确认是否继续执行该操作？",
                "取消订单", "暂不取消", dialogOnClickListener);
        pd.show();
    }

    @Override
    public void onLogistics(ValladorOrderBean item) {
        // A null or empty shipping list stops here with a toast; otherwise only the first entry
        // supplies the carrier code, the name and the value sent as "phone".
        List<EOrdShipping> list = item.getOrdShipping();
        if (list == null || list.isEmpty()) {
            Util.showToast(mContext, "暂无物流信息");
            return;
        }
        Intent toPackageList = new Intent(mContext, PackageListActivity.class);
        toPackageList.putExtra("sn", item.getSn());
        // Only order type "60" also passes the member id.
        if ("60".equals(item.getOrderType()))
            toPackageList.putExtra("id", item.getMemberId());
        // Both the isReceive extra and isShowReceive compare the signed-in member's id with the
        // item's salevolumeId; when salevolumeId is null, isReceive is set to false and
        // isShowReceive is false.
        if (!ValladorApplication.getMember(mContext).getId().equals(item.getSalevolumeId()))
            toPackageList.putExtra("isReceive", false);
        EOrdShipping eOrdShipping = list.get(0);
        toPackageList.putExtra("code", eOrdShipping.getDeliveryCorpId());
        toPackageList.putExtra("name", eOrdShipping.getDeliveryCorpName());
        toPackageList.putExtra("phone", eOrdShipping.getDeurl());
        toPackageList.putExtra("isShowReceive", item.getSalevolumeId() != null
                && item.getSalevolumeId().equals(ValladorApplication.getMember(mContext).getId()));
        startActivity(toPackageList);
    }

    @Override
    public void onConfirmReceive(ValladorOrderBean item) {
        // The listener captures item, so the number it sends is read when the dialog button fires.
        DialogOnClickListener dialogOnClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View view, int id) {
                ConnectionManager.getInstance().requestConfirmReceiveGoods(mContext, item.getSn(), true,
                        networkProcess, new LoadWindow(mContext));
            }
        };
        PromptDialog pd = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示",
                "请仔细确认您的收货信息,一旦确认,不予退款。", "全部确认收货", "暂不确认", dialogOnClickListener);
        pd.show();
    }
}
