/*
 * Shows one order's details: takes an order number from the launching intent, or from a serialized
 * order, asks the server for that order and fills the header, address, amounts, product list and
 * action buttons from the reply. Every server reply arrives in onNetworkAction, which dispatches
 * on the command string. The order-by-number reply stores mOrder and a new OrderViewHelper, then
 * runs bindOrderDetail, which calls bindView. bindView may request trace info, whose reply groups
 * barcodes into mItems. isSuccess is shared with the LoadView, and the EventBus registration made
 * in initVariables is undone in onDestroy.
 */
package com.vallador.activity.personal.order;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.activity.offlinetrain.RefundLogsActivity;
import com.vallador.activity.personal.CreateODOActivity;
import com.vallador.adapter.ExpressCodeListNoConfirmAdapter;
import com.vallador.adapter.OrderPurchaseListAdapter;
import com.vallador.adapter.SecurityCodeListAdapter;
import com.vallador.base.PayBaseActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.ValladorPackageBean;
import com.vallador.model.ValladorProBarcodeBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorTraceInfoBean;
import com.vallador.model.AreaBean;
import com.vallador.model.EOrdShipping;
import com.vallador.model.NotifyDeliveryFailOrderCountBean;
import com.vallador.model.ODOHeadBean;
import com.vallador.model.TransOrder;
import com.vallador.model.ValidOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.BigDecimalUtis;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.OrderViewHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情界面
 */
public class OrderDetailsActivity extends PayBaseActivity implements OnClickListener {
	/** 订单号 */
	String sn;
	/**
	 * Opens the merged-order list; its listener is attached only in initEvents.
	 */
	TextView tv_see_orders;//查看合并订单
	/**
	 * Order number kept from the queryOrderIsvalidV2 reply until the pay-password verification
	 * reply sends the receipt confirmation with it; it is reset to an empty string afterwards.
	 */
	private String confirmOrderSn;
	private TextView tv_sn, tv_copy_sn, tv_payType, tv_createDate, tv_phone,
			tv_name, tv_address, tv_orderType, tv_status, tv_account, txt_bussiness_value, tv_password,
			tv_memo, tv_companyName;
	private ListView lv_commoditys;
	private ListView lv_expressCode;
	private Button btn_cancel, btn_confirm;
	Button btn_refund_logs;
	private LinearLayout ll_express;
	private View v_register_info, v_orderDetails;
	private ListView lv_barcodes;
	private OrderPurchaseListAdapter orderListAdapter;
	private LinearLayout ll_receive_name, ll_receive_status,ll_delay_time;
	private TextView txt_receive_status, txt_receive_name,txt_delay_time;
	/** true:表示是从配送单进入详情 */
	private boolean isDeliveryOrders;

	/**
	 * Created again each time an order reply is stored, and it must exist before bindView runs,
	 * because bindView calls setOrdersLayoutType on it.
	 */
	private OrderViewHelper mViewHelper;
	private LinearLayout lin_addr_choise;
	private View view_addr_choise;
	/**
	 * Built from the address that comes back with RESULT_OK in onActivityResult.
	 */
	private AreaBean mArea;//省市区
	/**
	 * Total from the order-by-number reply. The order in the order-flow reply is given this total
	 * before binding, so the total shown stays the one from the first query.
	 */
	private BigDecimal mMoneyTotal;
	private LoadView mLoadView;//加载动画
	/**
	 * Read by the LoadView's isHasData. A failed or erroring request sets it false, and it returns
	 * to true when the order-by-number reply arrives.
	 */
	private boolean isSuccess = true;
	/** 收货人地址 */
	private ValladorReceiptAddrBean mReceiptAddress;

	LinearLayout ll_ff;
	RelativeLayout rl_add_addr;
	/** 已支付金额 */
	TextView tv_order_payed_money;
	/** 已支付金额布局 */
	LinearLayout ll_payed;
	/** 应支付差额 */
	TextView tv_wait_pay;
	/** 修改地址 */
	TextView tv_modify_addr;
	/** 原订单 */
	TextView tv_original;
	RelativeLayout rl_original_order;
	/** 优惠金额 */
	TextView tv_discount;
	/** 运费 */
	TextView tv_freight;
	/** 订单总金额 */
	TextView tv_order_all_money;
	/**
	 * Null until the first order reply arrives; the rl_add_addr handler and the outbound-sheet
	 * header handlers check for that before using it.
	 */
	ValladorOrderBean mOrder;
	RelativeLayout rl_apply;
	/** 联系客服 */
	TextView apply;
	/** 物流拆分列表 */
	List<ValladorOrderItem> mItems = new ArrayList<>();
	/**
	 * Two-decimal pattern used for money and for fractional voucher counts, so 12.5 becomes
	 * "12.50".
	 */
	private DecimalFormat mPriceFormat = new DecimalFormat("0.00");

	/**
	 * Left empty: the order request is sent from initViews and from the event and reply handlers
	 * instead.
	 */
	@Override
	protected void loadData() {

	}

	/**
	 * Returns the order currently bound, or null before the first order reply.
	 */
	public ValladorOrderBean getmOrder(){
		return mOrder;
	}

	/**
	 * Sets the layout, the status-bar styling and the EventBus subscription before initViews looks
	 * up views in that layout.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	protected void initVariables() {
		StatusBarUtil.setActivityWhiteBar(this);
		StatusBarUtil.statusBarLightMode(this);
		// 显示界面
		setContentView(R.layout.activity_order_details);
		StatusBarUtil.setContentLayoutParamsOfTop(this);
		// 禁用滑动返回
		setSwipeBackEnable(false);
		EventBus.getDefault().register(this);
		// The LoadView over fl_container reports whether there is data through isSuccess, so its
		// state follows the outcome of the last request.
		mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_container)) {
			@Override
			public boolean isHasData() {
				return isSuccess;
			}
		};
	}

	/**
	 * 接收消息
	 *
	 * @param bean
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveMessage(NotifyDeliveryFailOrderCountBean bean) {
		// Reacts only to the REFRESH_DILIVERY_FIALED_COUNT message, by querying the order again so
		// that delivery info is redrawn through the order-by-number reply; empty or other messages
		// are ignored.
		String notifyMsg = bean.getNotifyMsg();
		if (!StringHelper.isNull(notifyMsg) && notifyMsg.equals(AppConstans.EventBusMsg.REFRESH_DILIVERY_FIALED_COUNT)) {
			//更新订单的物流信息
			ConnectionManager.getInstance().queryOrderBySn(mContext,sn,true,networkProcess,mLoadView);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering matches the register call in initVariables. The adapter exists only after
		// bindView has run, hence the null check before its timers are cancelled.
		EventBus.getDefault().unregister(this);
		if(orderListAdapter != null) {
			orderListAdapter.cancelAllTimers();
		}
	}

	@Override
	@SuppressLint("SetTextI18n")
	protected void initViews() {
		//获取传递的参数
		Intent intent = getIntent();
		// The "sn" extra comes first; the serialized "order" extra is used only when that extra is
		// empty.
		sn = intent.getStringExtra("sn");
		// The order list adapter opens this screen with the whole order rather than its number.
		if (StringHelper.isNull(sn) && intent.getSerializableExtra("order") instanceof ValladorOrderBean) {
			sn = ((ValladorOrderBean) intent.getSerializableExtra("order")).getSn();
		}
		// True when the screen was opened from delivery orders. For type "20" orders it hides the
		// address area unless the member level is "40", and it is also passed to the view helper.
		isDeliveryOrders = intent.getBooleanExtra("isDeliveryOrders", false);
		// With no order number there is nothing to query, so the screen closes before any view
		// lookup; initEvents tests the same condition.
		if (StringHelper.isNull(sn)) {
			Util.showToast(mContext, "订单号为空");
			finish();
			return;
		}
		// Sent before the views are looked up; the reply is handled in onNetworkAction, which
		// fills the views found below.
		ConnectionManager.getInstance().queryOrderBySn(mContext,sn,true,networkProcess,mLoadView);
		tv_order_payed_money = (TextView) findViewById(R.id.tv_order_payed_money);
		ll_payed = (LinearLayout) findViewById(R.id.ll_payed);
		tv_modify_addr = (TextView) findViewById(R.id.tv_modify_addr);
		rl_add_addr = (RelativeLayout) findViewById(R.id.rl_add_addr);
		// Sets a plain header for now; bindOrderDetail registers it again once the order type and
		// status are known.
		registerHeadComponent();
		setTitle("订单详情");
		header.setRightColor(3);
		changeCommonHeaderBlack();
		tv_wait_pay = (TextView) findViewById(R.id.tv_wait_pay);
		btn_refund_logs = (Button)findViewById(R.id.btn_refund_logs);
		tv_original = (TextView) findViewById(R.id.tv_original);
		rl_original_order = (RelativeLayout) findViewById(R.id.rl_original_order);
        tv_order_all_money = (TextView) findViewById(R.id.tv_order_all_money);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
		tv_discount = (TextView) findViewById(R.id.tv_discount);
		rl_apply = (RelativeLayout) findViewById(R.id.rl_apply);
		ll_receive_name = (LinearLayout) findViewById(R.id.ll_receive_name);
		ll_receive_status = (LinearLayout) findViewById(R.id.ll_receive_status);
		ll_express = (LinearLayout) findViewById(R.id.ll_express);
		ll_delay_time = (LinearLayout) findViewById(R.id.ll_delay_time);
		txt_delay_time = (TextView)findViewById(R.id.txt_delay_time);
		view_addr_choise = findViewById(R.id.view_addr_choise);
		lin_addr_choise = (LinearLayout) findViewById(R.id.lin_addr_choise);
		tv_sn = (TextView) findViewById(R.id.txt_order_sn);
		tv_copy_sn = (TextView) findViewById(R.id.tv_copy_sn);
		tv_payType = (TextView) findViewById(R.id.txt_pay_type);
		tv_createDate = (TextView) findViewById(R.id.txt_create_date);
		tv_phone = (TextView) findViewById(R.id.txt_phone);
		tv_name = (TextView) findViewById(R.id.txt_name);
		tv_address = (TextView) findViewById(R.id.tv_center_area);
		tv_orderType = (TextView) findViewById(R.id.txt_order_type);
		tv_status = (TextView) findViewById(R.id.txt_order_status);
		tv_account = (TextView) findViewById(R.id.txt_user_count);
		txt_bussiness_value = (TextView) findViewById(R.id.txt_bussiness_value);
		tv_password = (TextView) findViewById(R.id.txt_password);
		tv_memo = (TextView) findViewById(R.id.txt_memo);
		tv_companyName = (TextView) findViewById(R.id.txt_delivery_company);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		lv_commoditys = (ListView) findViewById(R.id.list_product);
		lv_expressCode = (ListView) findViewById(R.id.list_express);
		lv_barcodes = (ListView) findViewById(R.id.list_bar_codes);
		v_register_info = findViewById(R.id.lin_zs_info);
		v_orderDetails = findViewById(R.id.lin_order_other_info);
		txt_receive_status = (TextView) findViewById(R.id.txt_receive_status);
		txt_receive_name = (TextView) findViewById(R.id.txt_receive_name);

		ll_ff = (LinearLayout) findViewById(R.id.ll_ff);
		tv_see_orders = (TextView) findViewById(R.id.tv_see_orders);
		apply = (TextView) findViewById(R.id.apply);
		// The refund-log button is wired here rather than in initEvents.
		btn_refund_logs.setOnClickListener(this);

		// Binding runs here only if an order is already held; otherwise the order-by-number reply
		// triggers it.
		if (mOrder == null) {
			return;
		}
		bindOrderDetail();//绑定订单详情
	}

	/**
	 * 绑定订单详情数据
	 */
	@SuppressLint("SetTextI18n")
	private void bindOrderDetail() {
		// An empty value stands for no shipping record. Only the first shipping entry is read.
		String shippingStatus = "";
		List<EOrdShipping> ordShipping = mOrder.getOrdShipping();
		if(ordShipping != null && ordShipping.size() > 0) {
			EOrdShipping eOrdShipping = ordShipping.get(0);
			shippingStatus = eOrdShipping.getShippingStatus();//拿到配送状态
		}
		String status = mOrder.getStatus();
		//订单状态为已付款（已确认），配送状态为待发货
		if (!StringHelper.isNull(status) && status.equals("2")  &&
				(StringHelper.isNull(shippingStatus)||!StringHelper.isNull(shippingStatus)&&shippingStatus.equals("10")) &&
				!mOrder.isNeedReplace() && (mOrder.getOrderType().equals("20") || mOrder.getOrderType().equals("40")||mOrder.getOrderType().equals("91")||mOrder.getOrderType().equals("93"))) {
			// The modify-address link shows only for status "2" orders whose first shipping status
			// is empty or "10", that need no replacement, and whose type is "20", "40", "91" or
			// "93". For example, a type "91" order in status "2" with no shipping shows it.
			tv_modify_addr.setVisibility(View.VISIBLE);
		} else {
			tv_modify_addr.setVisibility(View.GONE);
		}
		boolean isInProgress = false;
		//order状态为3待收货，状态为4部分签收
		if (mOrder != null && mOrder.getStatus() != null && !StringHelper.isNull(mOrder.getStatus())) {
			// Statuses "3" and "4" (awaiting receipt and partly signed) count as in progress.
			if (mOrder.getStatus().equals("3") || mOrder.getStatus().equals("4")) {
				isInProgress = true;
			}
		}

		boolean isOrderTopic = false;
		// An order counts as topic-type when it is type "20" and the member's level number is "10"
		// or "20", or when it is type "60". Topic orders take the plain header branch below.
		if (mOrder.getOrderType().equals("20") && ValladorApplication.getMember(mContext) != null
				&& ValladorApplication.getMember(mContext).getLevelnum() != null && (ValladorApplication.getMember(mContext)
				.getLevelnum().equals("10")
				|| ValladorApplication.getMember(mContext).getLevelnum().equals("20"))) {
			isOrderTopic = true;
		} else if (mOrder.getOrderType().equals("60")){
			isOrderTopic = true;
		}

		// In-progress, non-topic orders keep the close action and add the outbound-sheet link,
		// except for type "100". Every other order gets the link in the else branch.
		if (isInProgress && !isOrderTopic) {// 待收货标题
			OnClickListener second = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 关闭界面
					finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			};
			// 查看出库单
			OnClickListener leftClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOrder == null) {
						Util.showToast(mContext, "订单数据有误");
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						return;
					}

					// Builds the outbound-sheet header from the creation date in Chinese date
					// form, the member, phone, full address, a fixed warehouse label, the
					// consignee, the number and the total. The items and a flag for type "40" go
					// along with it.
					SimpleDateFormat odoFormat = new SimpleDateFormat("yyyy年MM月dd日");
					String odoDate = odoFormat.format(mOrder.getCreateDate());
					// 创建出库单头部数据模型
					ODOHeadBean odoHeadBean = new ODOHeadBean(odoDate, mOrder.getMemberName(), mOrder.getPhone(),
							mOrder.getAreaFullname() + mOrder.getAddress(), "示例商贸总仓", mOrder.getConsigneeName(),
							mOrder.getSn(), mOrder.getMoneyTotal().doubleValue());

					Intent intent = new Intent(mContext, CreateODOActivity.class);
					// The cast needs getOrderItems to return an ArrayList at runtime, because the
					// list is put into the intent as a Serializable.
					intent.putExtra("order", (ArrayList<ValladorOrderItem>) mOrder.getOrderItems());
					intent.putExtra("odoHeadBean", odoHeadBean);
					intent.putExtra("isTOrder", "40".equals(mOrder.getOrderType()));
					startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			};

			// Type "100" orders have no outbound sheet, so the right-hand slot of the header is
			// left empty.
			if (mOrder != null && mOrder.getOrderType().equals("100")) { // 物流单没有出库单

				registerHeadComponent("订单详情", 0, "", 0, second, "", 0, null);

			} else {
				registerHeadComponent("订单详情", 0, "", 0, second, "查看出库单", 0, leftClickListener);
			}
		} else {
			registerHeadComponent();

			setTitle("订单详情");
			OnClickListener second = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 关闭界面
					finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			};
			// 查看出库单
			OnClickListener leftClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (mOrder == null) {
						Util.showToast(mContext, "订单数据有误");
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						return;
					}

					SimpleDateFormat odoFormat = new SimpleDateFormat("yyyy年MM月dd日");

					String odoDate = odoFormat.format(mOrder.getCreateDate());
					// 创建出库单头部数据模型
					ODOHeadBean odoHeadBean = new ODOHeadBean(odoDate, mOrder.getMemberName(), mOrder.getPhone(),
							mOrder.getAreaFullname() + mOrder.getAddress(), "示例商贸总仓", mOrder.getConsigneeName(),
							mOrder.getSn(), mOrder.getMoneyTotal().doubleValue());

					Intent intent = new Intent(mContext, CreateODOActivity.class);
					intent.putExtra("order", (ArrayList<ValladorOrderItem>) mOrder.getOrderItems());
					intent.putExtra("odoHeadBean", odoHeadBean);
					intent.putExtra("isTOrder", "40".equals(mOrder.getOrderType()));
					startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			};

			registerHeadComponent("订单详情", 0, "", 0, second, "查看出库单", 0, leftClickListener);
		}
		// Type "100" orders show the pickup status, mapped by getETOStatus, and the WeChat
		// nickname; other types hide both rows.
		if (mOrder.getOrderType().equals("100")) {
			ll_receive_name.setVisibility(View.VISIBLE);
			ll_receive_status.setVisibility(View.VISIBLE);
			String etoPackageStatus = mOrder.getEtoPackageStatus(); //物流单详情获取领取状态
			txt_receive_status.setText(getETOStatus(etoPackageStatus));
			txt_receive_name.setText(mOrder.getWechatNickname());
		} else {
			ll_receive_name.setVisibility(View.GONE);
			ll_receive_status.setVisibility(View.GONE);
		}

		//订单不为空
		if (mOrder != null) {
			//绑定数据
			bindView();
		}

		// Sub-type "20" orders, and type "20" orders opened from delivery orders, hide the express
		// section, the address section and the cancel button unless the member level is "40". All
		// other orders show the address section.
		if (mOrder.getSubType() != null && mOrder.getSubType().equals("20")
				&& !ValladorApplication.getMember(mContext).getLevelnum().equals("40")) {
			ll_express.setVisibility(View.GONE);
			lin_addr_choise.setVisibility(View.GONE);
			view_addr_choise.setVisibility(View.GONE);
			btn_cancel.setVisibility(View.GONE);
		} else if (mOrder.getOrderType().equals("20") && isDeliveryOrders
				&& !ValladorApplication.getMember(mContext).getLevelnum().equals("40")) {
			ll_express.setVisibility(View.GONE);
			lin_addr_choise.setVisibility(View.GONE);
			view_addr_choise.setVisibility(View.GONE);
			btn_cancel.setVisibility(View.GONE);
		} else {
			ll_express.setVisibility(View.GONE);
			// 显示收货地址
			lin_addr_choise.setVisibility(View.VISIBLE);
			view_addr_choise.setVisibility(View.VISIBLE);
		}

		// These checks compare against the text that bindView has just given btn_cancel, so they
		// must run after bindView. They hide the logistics button for type "100" orders, referer
		// "T00Y01" and deposit-topic orders.
		if (mOrder != null && mOrder.getOrderType().equals("100")
				&& btn_cancel.getText().toString().equals("查看物流")) {// 物流单不显示查看物流
			btn_cancel.setVisibility(View.GONE);
		}
        if (mOrder != null && "T00Y01".equals(mOrder.getReferer())
                && btn_cancel.getText().toString().equals("查看物流")) {
			btn_cancel.setVisibility(View.GONE);
            tv_modify_addr.setVisibility(View.GONE);
        }
		if (mOrder != null && AppConstans.TopicType.DEPOSIT.equals(mOrder.getTopicType())
				&& btn_cancel.getText().toString().equals("查看物流")) {
			btn_cancel.setVisibility(View.GONE);
			tv_modify_addr.setVisibility(View.GONE);
		}
		//单据类型为90时显示原订单
		if (mOrder != null && mOrder.getOrderType().equals("90")) {
			// Type "90" orders show their source order number, which rl_original_order opens in a
			// new detail screen.
			rl_original_order.setVisibility(View.VISIBLE);
			tv_original.setText("原订单:        (" + mOrder.getSourceSn() + ")");
		} else {
			rl_original_order.setVisibility(View.GONE);
		}

		//付款状态（2：已付款）
		String paymentStatus = mOrder.getPaymentStatus();
		// The ll_ff row shows only when the order needs replacement and its payment status is "2".
		if (mOrder.isNeedReplace() && !StringHelper.isNull(paymentStatus) && paymentStatus.equals("2")) {
			ll_ff.setVisibility(View.VISIBLE);
		} else {
			ll_ff.setVisibility(View.GONE);
		}
		rl_apply.setVisibility(View.VISIBLE);
		changeCommonHeaderBlack();
		// Type "93" orders show amounts as voucher counts, and their total uses feePoint when
		// present, otherwise moneyTotal.
		boolean isExchangeVoucher = isExchangeVoucherOrder(mOrder);
		BigDecimal orderAmount = (isExchangeVoucher && mOrder.getFeePoint() != null)
				? mOrder.getFeePoint()
				: mOrder.getMoneyTotal();
		// For example, a type "93" order with feePoint 3 shows "3张", while another type with a
		// total of 12.5 shows the yuan string followed by "12.50".
		tv_order_all_money.setText(formatAmountOrVoucher(orderAmount, isExchangeVoucher));
		// Supplier-delivered orders show that freight is self-paid. Otherwise a non-zero freight
		// shows as an amount, and a zero or missing freight shows free shipping.
		if (mOrder.isSupDeliveryOrder()) {
			tv_freight.setText("运费自理");
		} else if(mOrder.getFreight() != null && mOrder.getFreight().doubleValue() != 0) {
			tv_freight.setText(formatAmountOrVoucher(mOrder.getFreight(), isExchangeVoucher));
		} else {
			tv_freight.setText("包邮");
		}
		// The discount is appended as it stands, without the two-decimal format used for the other
		// amounts.
		tv_discount.setText(Util.getStringYuan() + mOrder.getDiscount());
		// The outstanding difference shows only for partial-payment orders whose payment status is
		// "0" or "1". A total of 100 with 30 paid shows 70; a difference of zero or less hides the
		// row.
		if (mOrder.isPartialPaymentFlag() && ("1".equals(paymentStatus) || "0".equals(paymentStatus))) {
			double diffPrice = BigDecimalUtis.sub(mOrder.getMoneyTotal().doubleValue(), mOrder.getAmountpaidTotal().doubleValue());
			if (diffPrice > 0) {
				tv_wait_pay.setVisibility(View.VISIBLE);
				tv_wait_pay.setText(formatAmountOrVoucher(BigDecimal.valueOf(diffPrice), isExchangeVoucher));
			} else {
				tv_wait_pay.setVisibility(View.GONE);
			}
		} else {
			tv_wait_pay.setVisibility(View.GONE);
		}
		// The paid-amount row depends only on the partial-payment flag, whatever the payment
		// status.
		if (mOrder.isPartialPaymentFlag()) {
			ll_payed.setVisibility(View.VISIBLE);
			tv_order_payed_money.setText(formatAmountOrVoucher(mOrder.getAmountpaidTotal(), isExchangeVoucher));
		} else {
			ll_payed.setVisibility(View.GONE);
		}
	}

	/**
	 * Only type "93" counts as a voucher order, and a null order does not.
	 */
	private boolean isExchangeVoucherOrder(ValladorOrderBean order) {
		return order != null && "93".equals(order.getOrderType());
	}

	/**
	 * A voucher amount becomes a count with the "张" suffix. Money becomes the yuan string plus two
	 * decimals, with null treated as 0, giving "0.00".
	 */
	private String formatAmountOrVoucher(BigDecimal amount, boolean isVoucher) {
		if (isVoucher) {
			return formatVoucherQty(amount) + "张";
		}
		double value = amount != null ? amount.doubleValue() : 0D;
		return Util.getStringYuan() + mPriceFormat.format(value);
	}

	/**
	 * Whole counts print without decimals: 3.0 gives "3", 2.5 gives "2.50" and null gives "0".
	 */
	private String formatVoucherQty(BigDecimal qty) {
		if (qty == null) {
			return "0";
		}
		double value = qty.doubleValue();
		// The cast truncates toward zero, so the two values are equal only when there is no
		// fractional part.
		long longValue = (long) value;
		if (value == longValue) {
			return String.valueOf(longValue);
		}
		return mPriceFormat.format(value);
	}

	/**
	 * Maps the pickup-status codes "10", "20", "30" and "40" to their labels; any other code
	 * yields an empty string.
	 */
	private String getETOStatus(String status) {
		switch (status) {
			case "10":
				return "初始化";
			case "20":
				return "未领取";
			case "30":
				return "已领取";
			case "40":
				return "已过期";
			default:
				return "";
		}
	}

	/**
	 * 绑定订单详情中控件显示内容
	 */
	@SuppressLint("SetTextI18n")
	public void bindView() {
		//7天或者15天
		if(mOrder.getNeedInvoice() != 7 && mOrder.getNeedInvoice() != 15) {
			// The delay row shows only when needInvoice is 7 or 15, which FromatDelayTime turns
			// into a label.
			ll_delay_time.setVisibility(View.GONE);
		} else {
			ll_delay_time.setVisibility(View.VISIBLE);
			txt_delay_time.setText(FromatDelayTime(mOrder.getNeedInvoice()+""));
		}

		// Together with the extension code, the first character of the order number decides
		// whether the registration info appears.
		char c = mOrder.getSn().charAt(0);
		// Sub-type "20" orders hide their number, so copying it from tv_sn yields an empty string.
		if (mOrder.getSubType() != null && mOrder.getSubType().equals("20")) {
			tv_sn.setText("");
		} else {
			tv_sn.setText(mOrder.getSn());
		}
		if (mOrder.getPaymentName() == null) {
			tv_payType.setText("待付款");
		} else {
			tv_payType.setText(mOrder.getPaymentName());
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		tv_createDate.setText(sdf.format(mOrder.getCreateDate()));
		tv_address.setText(mOrder.getAreaFullname() + mOrder.getAddress());
		tv_name.setText(mOrder.getConsigneeName());
		tv_phone.setText(mOrder.getPhone());
		// Carrier and shipping memo come from the first shipping entry, with a fallback note when
		// the memo is empty. With no entries, these labels keep their previous text.
		if (mOrder.getOrdShipping() != null && mOrder.getOrdShipping().size() > 0) {
			EOrdShipping shipping = mOrder.getOrdShipping().get(0);
			tv_companyName.setText(shipping.getDeliveryCorpName());
			String memo;
			if (StringHelper.isNull(shipping.getMemo())) {
				memo = "该订单没有发货说明";
			} else {
				memo = shipping.getMemo();
			}

			tv_memo.setText(memo);
		}
		txt_bussiness_value.setText(mOrder.getTotalSuit() == null ? "0" : mOrder.getTotalSuit().toString());
		//扩展码不为空，并且订单号以T开头显示注册信息
		boolean isShowExtension = !StringHelper.isNull(mOrder.getExtensionCode()) && c == 'T' ? true : false;
		// The registration info needs both a non-empty extension code and an order number that
		// starts with 'T'.
		v_register_info.setVisibility(isShowExtension ? View.VISIBLE : View.GONE);
		//扩展码不为空
		if (!StringHelper.isNull(mOrder.getExtensionCode())) {
			//扩展码格式为 账号&密码
			String extension = mOrder.getExtensionCode();
			// The code is split at the first '&': "abc&123" gives account "abc" and password
			// "123". Without '&', both labels are hidden.
			if (extension.contains("&")) {
				int index = extension.indexOf("&");
				tv_account.setText(extension.substring(0, index));
				tv_password.setText(extension.substring(extension.indexOf("&") + 1, extension.length()));
			} else {
				tv_account.setVisibility(View.GONE);
				tv_password.setVisibility(View.GONE);
			}
			//如果订单付款成功，显示账号生效
			tv_status.setText(mOrder.getPaymentStatus().equals("2") ? "账号已生效" : "账号未生效");
			// Payment status "2" shows the account as active in green; any other status shows it
			// as inactive in red.
			tv_status.setTextColor(mOrder.getPaymentStatus().equals("2") ? Color.GREEN : Color.RED);
		}

		// 订单详情商品列表
		List<ValladorOrderBean> orderBeans = new ArrayList<ValladorOrderBean>();
		// The adapter takes a list, so the single order is wrapped in one. Countdown display is
		// turned on, and onDestroy cancels the adapter's timers.
		orderBeans.add(mOrder);
		orderListAdapter = new OrderPurchaseListAdapter(mContext, orderBeans, true);
		orderListAdapter.setShowCountDownTime(true);

		// The view helper first sets the type label and both buttons; the status checks below then
		// override the buttons' visibility, text and listeners.
		lv_commoditys.setAdapter(orderListAdapter);
		// 取消订单按钮-确认收货按钮
		mViewHelper.setOrdersLayoutType(tv_orderType, btn_cancel, btn_confirm, mOrder, isDeliveryOrders);

		boolean isInProgress = false;
		boolean isDelivery = false;
		if (mOrder != null && mOrder.getStatus() != null && !StringHelper.isNull(mOrder.getStatus())) {
			String status = mOrder.getStatus();
			// Status "3" shows both the logistics button and the confirm-receipt button, "4" shows
			// only logistics, and any other status hides both.
			if ("3".equals(status) || "4".equals(status)) {// 待收货或部分签收
				isDelivery = true;
				if ("3".equals(status)) {// 待收货
					isInProgress = true;
				}
			}
		}
		if (!isDelivery && !isInProgress) {// 隐藏按钮
			btn_cancel.setVisibility(View.GONE);
			btn_confirm.setVisibility(View.GONE);
		} else {
			btn_cancel.setText("查看物流");
			btn_cancel.setVisibility(isDelivery ? View.VISIBLE : View.GONE);
			btn_confirm.setVisibility(isInProgress ? View.VISIBLE : View.GONE);// 待收货才显示
			// Opens the package list with the order number and the first carrier's id, name and
			// deurl. Type "60" orders also pass the member id. When the buyer is not the logged-in
			// member, isReceive is false and isShowReceive is false.
			btn_cancel.setOnClickListener(v -> {
				List<EOrdShipping> ordShipping = mOrder.getOrdShipping();// 拿到list列表
				if (ordShipping != null && !ordShipping.isEmpty()) {
					Intent intent = new Intent(mContext, PackageListActivity.class);
					intent.putExtra("sn", mOrder.getSn());
					if ("60".equals(mOrder.getOrderType())) {
						intent.putExtra("id", mOrder.getMemberId());
					}
					if (!ValladorApplication.getMember(mContext).getId().equals(mOrder.getSalevolumeId())) {
						intent.putExtra("isReceive", false);
					}
					EOrdShipping eOrdShipping = ordShipping.get(0);
					intent.putExtra("code", eOrdShipping.getDeliveryCorpId());
					intent.putExtra("name", eOrdShipping.getDeliveryCorpName());
					intent.putExtra("phone", eOrdShipping.getDeurl());
					intent.putExtra("isShowReceive",mOrder.getSalevolumeId() != null && mOrder.getSalevolumeId().equals(ValladorApplication.getMember(mContext).getId()) ? true:false);
					startActivity(intent);

				} else {
					Util.showToast(mContext, "暂无物流信息");
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});

			if (isInProgress) {
				btn_confirm.setText("确认收货");
				btn_confirm.setOnClickListener(v -> {
					// 确认后提交收货
					DialogOnClickListener confirmListener = new DialogOnClickListener() {
						@Override
						public void onClick(View view, int id) {
							// The receipt request is sent from the dialog's listener, not from the
							// button click itself.
							ConnectionManager.getInstance().requestConfirmReceipt(mContext, mOrder.getSn(), true,
									networkProcess, new LoadWindow(mContext));
						}
					};
					PromptDialog dialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示", "请仔细确认您的收货信息,一旦确认,不予退款。", "全部确认收货", "暂不确认",
							confirmListener);
					dialog.show();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				});
			}
		}

		// Trace info is requested only for orders created after the parsed cutoff that are in
		// status "3" or "4"; its reply fills the barcode list. The parse can only fail on the
		// fixed string, and that failure is only printed.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			//订单创建时间大于2020-08-01，订单状态为待收货和部分收货
			if (mOrder.getCreateDate().getTime() > dateFormat.parse("2020-08-01").getTime() && !StringHelper.isNull(mOrder.getStatus()) && (mOrder.getStatus().equals("3")
					|| mOrder.getStatus().equals("4"))) {
				ConnectionManager.getInstance().requestGetTraceInfo(mOrder.getMemberId(), mOrder.getSn(), false, networkProcess);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Sub-type "20" orders also hide the whole bottom bar.
		if (mOrder.getSubType() != null && mOrder.getSubType().equals("20")) {
			findViewById(R.id.lin_bottom).setVisibility(View.GONE);
		}
		// Repeats the address-section rule from bindOrderDetail, because the order-flow reply runs
		// bindView on its own.
		if (mOrder.getSubType() != null && mOrder.getSubType().equals("20")
				&& !ValladorApplication.getMember(mContext).getLevelnum().equals("40")) {
			ll_express.setVisibility(View.GONE);
			lin_addr_choise.setVisibility(View.GONE);
			view_addr_choise.setVisibility(View.GONE);
			btn_cancel.setVisibility(View.GONE);
		} else if (mOrder.getOrderType().equals("20") && isDeliveryOrders
				&& !ValladorApplication.getMember(mContext).getLevelnum().equals("40")) {
			ll_express.setVisibility(View.GONE);
			lin_addr_choise.setVisibility(View.GONE);
			view_addr_choise.setVisibility(View.GONE);
			btn_cancel.setVisibility(View.GONE);
		} else {
			ll_express.setVisibility(View.GONE);
			// 显示收货地址
			lin_addr_choise.setVisibility(View.VISIBLE);
			view_addr_choise.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only "7" and "15" produce a label; any other value returns an empty string.
	 */
	private String FromatDelayTime(String delayTime) {
		String str = "";
		switch (delayTime) {
			case "7":
				str = "延迟7天";
				break;
			case "15":
				str = "延迟15天";
				break;
		}
		return str;
	}

	@Override
	protected void initEvents() {
		// initViews finds no views when the screen closes for a missing order number.
		if (StringHelper.isNull(sn)) {
			// Mirrors the early finish in initViews, where no views were looked up.
			return;
		}
		tv_see_orders.setOnClickListener(this);
		tv_sn.setOnClickListener(this);
		tv_copy_sn.setOnClickListener(this);
        rl_add_addr.setOnClickListener(this);
        tv_modify_addr.setOnClickListener(this);
		apply.setOnClickListener(this);
		rl_original_order.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every branch except the early returns reaches the shared tracking call at the end.
		switch (v.getId()) {
			//联系客服
			case R.id.apply:
				CustomerServiceWebChatHelper.open(mContext);
				break;
			//退款记录
			case R.id.btn_refund_logs:
				// Refund logs are keyed by the intent's order number, so they open even before any
				// order reply.
				Intent intent = new Intent(mContext, RefundLogsActivity.class);
				intent.putExtra("orderSn", sn);
				startActivity(intent);
				break;
			//选择地址
			case R.id.rl_add_addr:
				if (mOrder == null) {
					Util.showToast(mContext, "获取订单数据失败，请退出页面重试！");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				Intent intent2 = new Intent(mContext, DeliveryActivity2.class);
				intent2.putExtra("sn", mOrder.getSn());
				startActivity(intent2);
				break;
			//原始订单
			case R.id.rl_original_order:
				// An empty source number only shows a toast; otherwise a new instance of this
				// screen opens for the source order.
				if (StringHelper.isNull(mOrder.getSourceSn())) {
					Util.showToast(mContext, "原订单不能为空");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				Intent intent1 = new Intent(mContext, OrderDetailsActivity.class);
				intent1.putExtra("sn", mOrder.getSourceSn());
				mContext.startActivity(intent1);
				break;
			//拷贝订单号-并弹吐司，订单号复制成功
			case R.id.tv_copy_sn:
			// Copies whatever tv_sn shows and reports success in either case.
			case R.id.txt_order_sn:
				copyUrl(tv_sn.getText().toString());
				Util.showToast(mContext, "复制订单号成功");
				break;

			//修改地址
			case R.id.tv_modify_addr:
				ArrayList<ValladorProductBean> products = new ArrayList<ValladorProductBean>();
				// Each item's product gets its count from the item's quantity before it is
				// collected.
				for (int i = 0; i < mOrder.getOrderItems().size(); i++) {
					ValladorOrderItem orderItem = mOrder.getOrderItems().get(i);
					ValladorProductBean productBean = orderItem.getProduct();
					productBean.setCount(orderItem.getQuantity());
					products.add(productBean);
				}
				// Packs buyer level, referer, delivery, memo, products, type, freight and number
				// so that the address screen can recalculate with "iscalc". The result comes back
				// to onActivityResult with request code 105.
				TransOrder transOrder = new TransOrder(mOrder.getSalevolumeLevel(), // 购买商品人的级别
						mOrder.getReferer(), // 推荐人
						mOrder.getDeliveryId(), // 配送方式
						mOrder.getMemo(), // 备注
						products, // 商品
						mOrder.getOrderType(), // 类型
						mOrder.getFreight(), // 运费信息
						mOrder.getSn()); // 订单号
				Intent intent3 = new Intent(mContext, AddressManagerActivity.class);
				intent3.putExtra("iscalc", true);
				intent3.putExtra("transOrder", transOrder);
				intent3.putExtra("isFromOrder", true);// 是否来自订单
				startActivityForResult(intent3, 105);
				break;

			//查看合并订单
			case R.id.tv_see_orders:
				Intent intent4 = new Intent(mContext, OrdersListActivity.class);
				intent4.putExtra("sn",mOrder.getSn());
				// onActivityResult ignores request codes and acts only on result codes.
				startActivityForResult(intent4,101);
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	// 创建物流拆单数据（同品名为一组）
	private void bindBarCodes(List<ValladorOrderItem> items, List<ValladorProBarcodeBean> barCodeList) {
		// mItems is cleared first, so a null barcode list leaves it empty.
		mItems.clear();
		if (barCodeList == null) {
			return;
		}

		// 把相同的分一组
		HashMap<String, ArrayList<String>> maps = new HashMap<String, ArrayList<String>>();
		// 遍历所获取的防伪码
		for (ValladorProBarcodeBean barCode : barCodeList) {
			ArrayList<String> barCodes;
			// Groups barcode ids by product name: A:id1, B:id2, A:id3 gives A with [id1, id3] and
			// B with [id2].
			if (!maps.containsKey(barCode.getProName())) { // 没有就添加
				barCodes = new ArrayList<String>();
				barCodes.add(barCode.getId());
				maps.put(barCode.getProName(), barCodes);
			} else { // 有就往集合中添加记录
				barCodes = maps.get(barCode.getProName());
				barCodes.add(barCode.getId());
			}
		}
		// Each group becomes one item whose quantity is its id count. HashMap iteration decides
		// the order of mItems, which need not follow the input order.
		for (String name : maps.keySet()) {
			ValladorOrderItem orderItem = new ValladorOrderItem();
			ArrayList<String> barCodes = maps.get(name);
			orderItem.setFullname(name);
			orderItem.setQuantity(barCodes.size());
			orderItem.getIdCodes().addAll(barCodes);// 设置防伪码列表
			mItems.add(orderItem);
		}
	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		// After a failed request, the LoadView state is marked as having no data.
		isSuccess = false;
	}

	@Override
	protected void onErrorAction(String command, HandlerException ex) {
		super.onErrorAction(command, ex);
		// An error has the same effect as a failed request.
		isSuccess = false;
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		//物流拆单
		if (response.getCommand() == "trace/1.2.0/queryTraceInfo") {
			// The delivery prompt is hidden when the trace has express entries. The barcode list
			// is rebuilt from the trace's code list, and both lists get heights sized from their
			// children.
			v_orderDetails.setVisibility(View.VISIBLE);
			ValladorTraceInfoBean trace = (ValladorTraceInfoBean) response.getContent();
			if (trace.getExpressList() != null && trace.getExpressList().size() > 0) {
				findViewById(R.id.tv_delivery_prompt).setVisibility(View.GONE);
			}
			// 创建物流拆分列表
			bindBarCodes(mOrder.getOrderItems(), trace.getCodeList());
			SecurityCodeListAdapter securityCodeListAdapter = new SecurityCodeListAdapter(mContext, mItems, false);
			lv_barcodes.setAdapter(securityCodeListAdapter);
			Util.setListViewHeightBasedOnChildren(lv_expressCode);
			Util.setListViewHeightBasedOnChildren(lv_barcodes);
		} else if (response.getCommand() == "ordFlow/1.6.0/queryOrdFlowItems") {
			// The order-flow reply replaces mOrder, restores the earlier total and makes a new
			// helper. Only bindView runs, so the header and amounts set by bindOrderDetail stay as
			// they were.
			mOrder = (ValladorOrderBean) response.getContent();
			if (mOrder != null) {
				// Overwrites the response's total with the order query's total, when known, before binding.
				if (mMoneyTotal != null) {
					mOrder.setMoneyTotal(mMoneyTotal);
				}
				mViewHelper = new OrderViewHelper(mContext, mOrder);
				bindView();
				v_orderDetails.setVisibility(View.VISIBLE);
				findViewById(R.id.lin_order_memo).setVisibility(View.GONE);

				// Express numbers from the unbox list feed the express list. Any non-null unbox
				// list hides the delivery prompt, even an empty one.
				List<ValladorPackageBean> unboxs = mOrder.getUnboxs();// 拿到list列表
				if (unboxs != null) {
					List<String> codes = new ArrayList<String>();
					for (ValladorPackageBean unboxBean : unboxs) {
						codes.add(unboxBean.getExpressNum());
					}
					lv_expressCode.setAdapter(new ExpressCodeListNoConfirmAdapter(mContext, codes));
					findViewById(R.id.tv_delivery_prompt).setVisibility(View.GONE);
				}
				List<EOrdShipping> ordShipping = mOrder.getOrdShipping();// 拿到list列表
				if (ordShipping != null && ordShipping.size() > 0) {
					EOrdShipping eOrdShipping = ordShipping.get(0);
					tv_companyName.setText(eOrdShipping.getDeliveryCorpName());
				}
			}
		} else if (response.getCommand() == "/order/1.3.0/cancelUnConfirmOrder") {// 取消订单
			// A cancelled order returns RESULT_OK to the caller and closes the screen.
			setResult(RESULT_OK);
			this.finish();
		} else if (response.getCommand() == "unbox/2.9.33/updateUnboxReceiving") {// 确认物流单收货
			// After a logistics receipt is confirmed, the trace is requested again to refresh the
			// barcode list.
			Util.showToast(mContext, response.getMsg());
			// 更新物流单详情
			ConnectionManager.getInstance().requestGetTraceInfo(mOrder.getMemberId(), mOrder.getSn(), false,
					networkProcess);
		} else if (response.getCommand() == "/order/1.0.1/confirmReceiveGoods") {// 确认收货
			//需要刷新详情页面
			ConnectionManager.getInstance().queryOrderBySn(mContext,sn,true,networkProcess,mLoadView);
			// Querying the order again rebinds the whole screen through the order-by-number reply.
			Util.showToast(mContext, response.getMsg());
		} else if (response.getCommand() == "order/1.9.0/queryOrderIsvalidV2") {
			ValidOrderBean validOrderBean = (ValidOrderBean) response.getContent();
			// The validity reply supplies the deposit and the fee shown in the dialog. Its confirm
			// button opens the payment level list, and the verified-password reply then confirms
			// receipt for confirmOrderSn.
			double cashDeposit = validOrderBean.getMcirolevel().getCashDeposit();
			double points = validOrderBean.getMcirolevel().getPoints();
			confirmOrderSn = validOrderBean.getSn();
			String name = validOrderBean.getName();
			DialogOnClickListener onClickListener = new DialogOnClickListener() {
				@Override
				public void onClick(View v, int id) {
					mPaymentControl.showLevelList();
				}
			};
			String message = "确保，您已收到"+name+"的货款、保证金、品牌管理费，确认后保证金（"+cashDeposit+"元）+加盟费（"+points+"元）将从您的App钱包里扣除";
			PromptDialog dialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示", message, "确认收款", "取消", onClickListener);
			dialog.show();
		} else if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {//验证密码
			// Casts mContext to BaseActivity to reach its networkProcess. The number is cleared
			// after sending, so a later verification reply finds it empty.
			ConnectionManager.getInstance().requestConfirmReceipt(mContext,confirmOrderSn,true,((BaseActivity) mContext).networkProcess,new LoadWindow(mContext));
			confirmOrderSn = "";
		} else if (response.getCommand() == "order/2.9.44/queryOrderBySn") {
			//查询订单详情
			isSuccess = true;
			// Sets isSuccess, stores the order and its total, and rebinds everything; null content
			// stops before binding.
			mOrder = (ValladorOrderBean) response.getContent();
			if (mOrder == null) {
				return;
			}
			mMoneyTotal = mOrder.getMoneyTotal();
			mViewHelper = new OrderViewHelper(mContext, mOrder);
			bindOrderDetail();
		}
	}

	/**
	 * 复制到剪切板
	 *
	 * @param string
	 */
	private void copyUrl(String string) {
		// Places the text on the system clipboard as plain text under the label "title".
		ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("title", string);
		cmb.setPrimaryClip(clipData);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK, whichever request it answers, is read as an address pick; the "addr"
		// extra fills mReceiptAddress and mArea.
		if (resultCode == RESULT_OK) {// 选择地址返回
			mReceiptAddress = (ValladorReceiptAddrBean) data.getSerializableExtra("addr");
			mArea = new AreaBean(mReceiptAddress);

		}else if(resultCode == 108){
			// Result code 108 brings an address, name and phone, which update only the labels on
			// screen, not mOrder.
			if (data!= null){
				String fullName = data.getStringExtra("fullName");
				String address = data.getStringExtra("address");
				data.getStringExtra("reciverId");
				tv_address.setText(fullName + address);
				
				String name = data.getStringExtra("name");
				String phone = data.getStringExtra("phone");
				
				tv_phone.setText(""+ phone);
				tv_name.setText("" + name);
			}
		}
	}
}
