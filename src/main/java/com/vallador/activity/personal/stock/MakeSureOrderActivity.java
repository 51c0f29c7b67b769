/*
 * Runs the order-confirmation screen. It reads the order context from the launching Intent, shows
 * the product list, delivery address and delivery method, and computes a payable amount as goods
 * subtotal plus freight minus coupon discount. It can also query usable coupons and a list of
 * consultation doctors. On submit it picks one of several order-creation requests from the Intent
 * flags, and it routes server replies by command string in onNetworkAction, onRequestFaildAction
 * and onErrorAction. Most steps read and write shared fields: mDatas, mArea, mExpressType,
 * mExpressPrice, mTotalPrice and amount. initViews loads data, binds the address, builds adapters
 * and auto-selects delivery, in that order. Choosing an address or coupon in a child screen comes
 * back through onActivityResult, which re-runs selection and pricing.
 */
package com.vallador.activity.personal.stock;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.activity.LoginActivity;
import com.vallador.activity.videosettledin.SelectCouponActivity;
import com.vallador.adapter.OrderCommodityListAdapter;
import com.vallador.adapter.TcmNameListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorAreaDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorCartBean;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.AreaBean;
import com.vallador.model.CanUseCoupond;
import com.vallador.model.CoupondProductBean;
import com.vallador.model.EPGoods;
import com.vallador.model.EpGroupMeal;
import com.vallador.model.NoStockWrapBean;
import com.vallador.model.TcmNameBean;
import com.vallador.model.UnderStockListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.NoStockProductsWindow;
import com.vallador.ui.loadwindow.custom.WaitCreatOrderWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.ExpressHelper;
import com.vallador.utils.FreightCalcLog;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.hjq.shape.view.ShapeTextView;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.EditText;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the whole order state in fields. Most are set once from the Intent in myLoadData, and the
 * pricing, coupon and submission paths read them later, so a field's value depends on which of
 * those steps has already run.
 */
public class MakeSureOrderActivity extends NavigationActivity {
	private Button btn_submit;
	private TextView tv_price, tv_expressPrice, tv_name, tv_phone, tv_address, tv_deliveryType;
	private LinearLayout lin_delivery_delay, ll_userInfo, ll_chinaMerchants,lin_customer,lin_delivery_type,view_lin_replace/**是否需要一键代发*/;
	private LinearLayout ll_coupond;
	private TextView tv_userCount, tv_password, txt_delivery_delay, view_txt_replace/**是否需要一件代发*/;
	private ValladorReceiptAddrBean mReceiptAddress;
	private OrderCommodityListAdapter mAdapter;
	private TcmNameListAdapter tcmNameListAdapter;
	private List<ValladorCartBean> mCartBeans;
	private ArrayList<ValladorProductBean> mDatas;
	private ListView lv_product,lv_list_name;

	private EditText et_referer;
	private List<TcmNameBean.TcmDoctorNameListBean> tcmDatas;
	private String tcmDoctorName;
	private Dialog tcmNameDialog;
	private TextView textView5;
	
	/** 礼包的到的商品数据 */
	private List<ValladorProductBean> mPackDatas;
	/**
	 * Holds one element: the last product of mDatas, captured on the first setData call before
	 * that product may be removed from mDatas. Remote freight for the logisticsFees "0" case is
	 * computed from it alone.
	 */
	private List<ValladorProductBean> tempExperienceDatas;

	/** 收货地址 */
	private AreaBean mArea;

	// 升级
	private ValladorMciroBean mApplicant;
	private ValladorAreaDaoImpl mAreaDaoImpl;

	/**
	 * Order mode from Intent extra "type", default 1. Value 1 enables coupon queries, automatic
	 * delivery selection and the set-count line. Value 0 shows the self-paid freight label and
	 * ignores delivery-method taps.
	 */
	private int mType;
	/**
	 * Stays -1 until a delivery method is chosen, and submitData refuses to continue while it is
	 * -1 and mType is 1. It is sent to the server as a string; chosen values come from
	 * expressChoiceListener as 1, 3 or 2.
	 */
	private int mExpressType = -1;
	/**
	 * Receives the 1-based index picked in the delay sheet: 1, 2 or 3.
	 */
	private int mDelayType = -1;
	/**
	 * -1 means no choice yet, and both submission paths stop with a toast in that state.
	 * myLoadData sets -1 only when crisis is true, otherwise 0. After that, choiseReplaceType
	 * stores 1 for the first sheet item and 0 for the second.
	 */
	private int needReplace = -1;
	private boolean isFromSub;
	boolean crisis;
	boolean isProtectExchnage;
	boolean isRecomend;
	boolean isRecomend25;
	private boolean isAreaStore;
	private boolean isZMDStore;
	private boolean isXWDUpgrade;
	private boolean storeBag;

	private double mFreight;
	/**
	 * Freight from the last calculatePrice run. It is shown, sent with orders formatted by df, and
	 * copied into the order bean on success.
	 */
	private double mExpressPrice;
	/**
	 * Goods subtotal, rebuilt from zero on each calculatePrice call. It is also sent as the money
	 * total of the coupon query.
	 */
	private double mTotalPrice;
	/**
	 * Coupon discount taken off the displayed payable amount, computed as per-coupon amount times
	 * selected count in onActivityResult. It is reset to 0 when a coupon query succeeds or the
	 * selection is cleared.
	 */
	double amount = 0.0;

	/**
	 * Derived from mArea through ExpressHelper.isRemoteArea, but only when autoSelectDeliveryType,
	 * ExpressChoice, submitData or onActivityResult runs. calculatePrice reads the stored value,
	 * so it reflects the last of those calls.
	 */
	private boolean isRemote;
	private boolean isBuyTicket;
	String referer;
	private ExpressHelper mExpressHelper;

	private String mDistId;
	/** 会员等级 */
	private String mLevel;
	/** 升级手机号 */
	private String mPhone;
	/** 升级姓名 */
	private String mName;

	private String agentId;
	private String targetId;
	private String storeId;

	private String sn;

	private String storetype;

	private String reviveReferer;
	private String XWDUpgradeReferer;
	private LoadView mLoadView;
	private boolean isApplyStore;
	private boolean openStore,isStore;
	private boolean hasYellowTurban,hasYellowTurbanHome,hasYellowTurbanSOFT,hasBuy;
	private String  applyId,buyTicketMemo;
	private boolean isFirstPayStore;
	private boolean canUseCoupond;
	private  String logisticsFees;
	private String productSn;
	private boolean isShowTcmNameList;

	private TextView tv_coupond/**已选优惠券*/;
	CanUseCoupond.DatasBean canUseCoupondData;
	ArrayList<CanUseCoupond.DatasBean> canUseCoupondDatas;
	/**
	 * Replaced with a new list each time buildFreshCoupondProductsFromOrder runs.
	 */
	private ArrayList<CoupondProductBean> coupondProducts = new ArrayList<>();
	/**
	 * Set true only by a successful queryUnUseV2 reply and false on its failure or error. submit
	 * uses it to decide whether to query coupons before submitting.
	 */
	private boolean isRequestCoupondSuccess;
	private boolean isSubmitData;
	private String topicType;
	/**
	 * Both are recomputed from zero by buildFreshCoupondProductsFromOrder. sumCount counts units
	 * whose attributeValue14 is "A". feeGold sums unit count times radix for all other products
	 * and is sent as the first coupon-query argument.
	 */
	private int sumCount,feeGold;
	/**
	 * Set true once sumCount reaches 10 during a rebuild and not cleared anywhere in this class.
	 * It makes the "A" freight branch free and widens the delivery choices offered in
	 * ExpressChoice.
	 */
	private boolean isSeeLogistical,isBackBag;
	/**
	 * Set by calculatePrice in the common freight branch and passed as "totalSuit" to the payment
	 * screen.
	 */
	float totalSuit;
	/**
	 * Overwritten for every product in the rebuild loop, so it ends up holding the
	 * attributeValue14 of the last non-null product in mDatas. That last value alone picks the
	 * freight branch in calculatePrice.
	 */
	private String deliverCalculateType;
	private LoadWindow mLoadWindow;
	/**
	 * Always two decimals, for example 12.5 becomes "12.50". Used both for displayed prices and
	 * for the freight and total strings sent to the server.
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	ValladorCartBean valladorExperienceCartBean;
	/**
	 * Set after an address is picked. calculatePrice consumes it once to write the freight report
	 * and then clears it.
	 */
	private boolean freightLogAfterAddressSelect = false;
	/** 命中的运费计算分支说明 */
	private String lastFreightBranch = "";
	private String lastDeliverySelectReason = "";
	private Gson gson = new Gson();
	String bMemo="";
	/**
	 * Intent flag, default true. When false, calculatePrice sets freight to 0 before any other
	 * rule is checked.
	 */
	private boolean canCalcFreight = true;

	@Override
	protected void initVariables() {
		// The window background colour is set before setContentView so it shows behind the
		// content.
		getWindow().setBackgroundDrawable(new ColorDrawable(0xFFF5F5F5));
		StatusBarUtil.setActivityWhiteBar(this);
		StatusBarUtil.statusBarLightMode(this);
		setContentView(R.layout.activity_make_sure_order);
		StatusBarUtil.setContentLayoutParamsOfTop(this);
		setSwipeBackEnable(false);
		isShowToast = false;
		mCartBeans = new ArrayList<>();
		mPackDatas = new ArrayList<>();
		mAreaDaoImpl = new ValladorAreaDaoImpl(mContext);
		mExpressHelper  = new ExpressHelper();
		
		mLoadWindow = new LoadWindow(this);
		// Reports data as always present, so this LoadView only serves as a loading bar over
		// fl_container during the doctor-name query.
		mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_container)) {
			@Override
			public boolean isHasData() {
				return true;
			}
		};
		mLoadView.showLoadBar();
		// The header back button goes through backActivity, so the caller receives result 105 with
		// the current product list just as with the system back key.
		registerHeadComponent("确认订单", 0, "", 0, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backActivity();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}, "", 0, null);
		changeCommonHeaderBlack();
	}

	@Override
	protected void loadData() {
	}
	/**
	 * Copies every Intent extra into fields. It also finds ll_coupond here, so it must run before
	 * setData hides that view.
	 */
	public void myLoadData(){
		Intent intent = getIntent();
		canCalcFreight = intent.getBooleanExtra("canCalcFreight", true);
		isBackBag = intent.getBooleanExtra("isBackBag", false);
		mDistId = intent.getStringExtra("id");
		mType = intent.getIntExtra("type", 1);// 默认公司发货
		mName = intent.getStringExtra("name");
		mPhone = intent.getStringExtra("phone");
		mLevel = intent.getStringExtra("level");
		storeId = intent.getStringExtra("storeId");
		agentId = intent.getStringExtra("agentId");
		applyId = intent.getStringExtra("applyId");
		targetId = intent.getStringExtra("targetId");
		isApplyStore = intent.getBooleanExtra("isApplyStore", false);
		isFromSub = intent.getBooleanExtra("fromSub", false);
		openStore = intent.getBooleanExtra("openStore", false);
		isStore = intent.getBooleanExtra("isStore", false);
		hasBuy = intent.getBooleanExtra("hasBuy", false);
		canUseCoupond = intent.getBooleanExtra("canUseCoupond", false);
		logisticsFees= getIntent().getStringExtra("logisticsFees");
		// The cast is unchecked, so it also succeeds when the extra holds EpGroupMeal objects. The
		// value is replaced a few lines below by getDataSource in any case.
		mDatas = (ArrayList<ValladorProductBean>) intent.getSerializableExtra("datas");
		isFirstPayStore = intent.getBooleanExtra("isFirstPayStore", false);
		crisis = intent.getBooleanExtra("crisis", false);
		isProtectExchnage = intent.getBooleanExtra("isProtectExchnage", false);
		isRecomend = intent.getBooleanExtra("isRecomend", false);
		isRecomend25 = intent.getBooleanExtra("isRecomend25", false);
		storeBag = intent.getBooleanExtra("storeBag", false);
		isAreaStore = intent.getBooleanExtra("isAreaStore", false);
		isZMDStore = intent.getBooleanExtra("isZMDStore", false);
		isXWDUpgrade = intent.getBooleanExtra("isXWDUpgrade", false);
		sn = intent.getStringExtra("sn");
		storetype = intent.getStringExtra("storetype");
		reviveReferer = intent.getStringExtra("referer");
		XWDUpgradeReferer = intent.getStringExtra("XWDUpgradeReferer");
		isBuyTicket = intent.getBooleanExtra("isBuyTicket", false);
		mApplicant = (ValladorMciroBean) intent.getSerializableExtra("mApplicant");
		// Only the crisis flow leaves the one-click dispatch choice unset, which forces the user
		// through the Replace sheet before submitting.
		if (crisis) {
			needReplace = -1;
		} else {
			needReplace = 0;
		}
		// getDataSource builds a new list: group meals become product rows when isFromSub is true,
		// otherwise the extra's products are copied as they are.
		mDatas = getDataSource();
		topicType = getIntent().getStringExtra("topicType");
		ll_coupond = (LinearLayout) findViewById(R.id.ll_coupond);
	}
	
	/**
	 * Rebuilds the list adapters and coupon inputs from mDatas and starts the doctor-name query.
	 * It runs from initViews and again after out-of-stock products are removed.
	 */
	private void setData() {
		if (!isFromSub) {
			// The cart list is built before the last product may be removed below. In the
			// logisticsFees "0" case, mCartBeans therefore holds one more entry than mDatas, and
			// submitData relies on that by taking the last cart bean.
			initShopCart();
		}
		
		// Requires mDatas to hold at least one product; get(size - 1) throws on an empty list.
		ValladorProductBean productBean = mDatas.get(mDatas.size() - 1);
		// Captured only on the first call, so later calls from removeNoStockProduct keep the
		// product captured at first load.
		if (null == tempExperienceDatas) {
			tempExperienceDatas = new ArrayList<>();
			tempExperienceDatas.add(productBean);
		}
		
		if (!StringHelper.isNull(logisticsFees) && logisticsFees.equals("0")) {
			mDatas.remove(mDatas.size()-1);
		}
		
		// The adapter wraps the mDatas object itself, so on later calls a change notification is
		// enough to show removals.
		if (mAdapter == null) {
			mAdapter = new OrderCommodityListAdapter(mContext, mDatas);
		} else {
			mAdapter.notifyDataSetChanged();
		}

		tcmDatas = new ArrayList<>();
		if (null == tcmNameListAdapter) {
			tcmNameListAdapter = new TcmNameListAdapter(mContext, tcmDatas);
		} else {
			tcmNameListAdapter.notifyDataSetChanged();
		}

		// Also recomputes productSn, which the doctor-name query below needs. This call must stay
		// before that query.
		rebuildCoupondProductsFromOrder();
		// Coupons stay hidden and unset until a new queryUnUseV2 reply arrives for the current
		// product list.
		canUseCoupondDatas = null;
		ll_coupond.setVisibility(View.GONE);
		// The reply is handled in onNetworkAction under "order/1.0.0/queryOrderIncludeTcmProduct",
		// which fills tcmDatas and shows or hides the doctor row.
		ConnectionManager.getInstance().queryTcmName(mContext, productSn, true, networkProcess, mLoadView);
	}

	/**
	 * 从当前订单商品列表重建优惠券查询用的商品列表，同时重算 sumCount、feeGold、productSn。
	 *
	 * @return 新建的列表
	 */
	private ArrayList<CoupondProductBean> buildFreshCoupondProductsFromOrder() {
		// Resets sumCount, feeGold and productSn before the loop. With an empty or null mDatas
		// they stay 0, 0 and "", and an empty list is stored and returned.
		ArrayList<CoupondProductBean> ret = new ArrayList<>();
		sumCount = 0;
		feeGold = 0;
		productSn = "";
		if (mDatas == null || mDatas.isEmpty()) {
			this.coupondProducts = ret;
			return ret;
		}
		StringBuilder snJoin = new StringBuilder();
		for (int i = 0; i < mDatas.size(); i++) {
			ValladorProductBean bean = mDatas.get(i);
			if (bean == null) {
				continue;
			}
			// Unit count falls back from realCount to askPack, then to count. For example
			// realCount 0, askPack 3 gives 3, and realCount 0, askPack 0, count 2 gives 2.
			int num = bean.getRealCount() == 0 ? bean.getAskPack() : bean.getRealCount();
			if (num <= 0) {
				num = bean.getCount();
			}
			deliverCalculateType = bean.getAttributeValue14();
			// Products marked "A" add units to sumCount, and the rest add units times radix to
			// feeGold. For example 4 units with radix 2 add 8 to feeGold.
			if (!StringHelper.isNull(deliverCalculateType) && "A".equals(deliverCalculateType)) {
				sumCount += Math.max(num, 0);
			} else {
				feeGold += Math.max(num, 0) * bean.getRadix();
			}
			if (sumCount >= 10) {
				isSeeLogistical = true;
			}
			// A product goes into the coupon list only if it has an id or an sn. Its quantity is
			// sent as at least 1, even when the computed count is 0.
			if (!StringHelper.isNull(bean.getId()) || !StringHelper.isNull(bean.getSn())) {
				CoupondProductBean product = new CoupondProductBean();
				product.setProductId(bean.getId());
				product.setSn(bean.getSn());
				product.setQuantity(Math.max(num, 1));
				product.setCategoryId(bean.getAttributeValue13());
				ret.add(product);
				// Builds a comma-separated sn list such as "S1,S2", skipping products without an
				// sn. The result becomes productSn for the doctor-name query.
				if (!StringHelper.isNull(bean.getSn())) {
					if (snJoin.length() > 0) {
						snJoin.append(',');
					}
					snJoin.append(bean.getSn());
				}
			}
		}
		productSn = snJoin.toString();
		this.coupondProducts = ret;
		return ret;
	}

	/** 与 {@link #buildFreshCoupondProductsFromOrder()} 同步重建 {@link #coupondProducts} */
	private void rebuildCoupondProductsFromOrder() {
		buildFreshCoupondProductsFromOrder();
	}

	/** 查询优惠券前校验商品 JSON 是否为合法数组（避免空串、[]、损坏内容） */
	private static boolean isValidProductsJsonForQueryUnUse(String json) {
		if (StringHelper.isNull(json)) {
			return false;
		}
		String s = json.trim();
		if ("[]".equals(s) || "null".equals(s)) {
			return false;
		}
		if (!s.startsWith("[")) {
			return false;
		}
		if (s.indexOf('{') < 0) {
			return false;
		}
		return true;
	}

	/**
	 * 调用 coupon/2.9.90/queryUnUseV2：每次都重建商品列表，保证与 feeGold、金额一致。
	 *
	 * @param ui 查询使用的加载框
	 * @param fromSubmit 为 true 时商品信息异常会提示 toast
	 * @return 是否已发起查询；条件不满足或商品不可用时返回 false
	 */
	private boolean requestQueryUnUse(ILoadingBar ui, boolean fromSubmit) {
		// Coupons are only queried for mType 1 orders that are not store bags and were launched
		// with canUseCoupond.
		if (mType != 1 || storeBag || !canUseCoupond) {
			return false;
		}
		// The product list is rebuilt right before sending so that feeGold and the product JSON
		// match mDatas as it is now.
		ArrayList<CoupondProductBean> products = buildFreshCoupondProductsFromOrder();
		if (products.isEmpty()) {
			android.util.Log.w("MakeSureOrder", "queryUnUseV2 blocked: products empty after rebuild, mDatasSize="
					+ (mDatas == null ? 0 : mDatas.size()));
			// Only a submit-triggered query shows the toast; background queries fail silently
			// apart from the log entry.
			if (fromSubmit) {
				Util.showToast(mContext, "商品信息异常，请返回重新选择商品");
			}
			return false;
		}
		String json = gson.toJson(products);
		if (!isValidProductsJsonForQueryUnUse(json)) {
			android.util.Log.w("MakeSureOrder", "queryUnUseV2 blocked: invalid productsJson=" + json);
			if (fromSubmit) {
				Util.showToast(mContext, "商品信息异常，请返回重新选择商品");
			}
			return false;
		}
		android.util.Log.i("MakeSureOrder", "queryUnUseV2 products(reassigned)=" + json + ", size="
				+ products.size() + ", feeGold=" + feeGold + ", moneyTotal=" + df.format(mTotalPrice));
		// The subtotal is sent as mTotalPrice formatted by df, so calculatePrice must have run
		// before this for the amount to be current. The reply is handled in onNetworkAction,
		// onRequestFaildAction or onErrorAction.
		ConnectionManager.getInstance().queryUnUse(mContext, feeGold + "", json,
				df.format(mTotalPrice), true, networkProcess, ui);
		return true;
	}
	
	private ArrayList<ValladorProductBean> getDataSource() {
		// For group meals, each meal becomes one product row with count 1 and the meal's total
		// price. The goods of the first meal are appended to mPackDatas, which later feeds set
		// counting and freight. The meal list must not be empty.
		ArrayList<ValladorProductBean> datas = new ArrayList<>();
//		设置套内商品
		if (isFromSub) {
			List<EpGroupMeal> groupMeals = (List<EpGroupMeal>) getIntent().getSerializableExtra("datas");
			for (int i = 0; i < groupMeals.size(); i++) {
				EpGroupMeal temp = groupMeals.get(i);
				ValladorProductBean product = new ValladorProductBean();
				product.setPname(temp.getGname());
				product.setId(temp.getId());
				product.setCount(1);
				product.setMciroPrice(temp.getTotalPrice());
				product.setSeoDescription(temp.getIntroduction());
				datas.add(product);
			}
			
			List<EPGoods> epGoods = groupMeals.get(0).getGoods();
			for (int i = 0; i < epGoods.size(); i++) {
				ValladorProductBean product = new ValladorProductBean();
				EPGoods temp = epGoods.get(i);
				product.setCategoryId(temp.getCategoryId());
				product.setWeight(temp.getWeight());
				product.setAskPack(temp.getAskPack());
				product.setCount(temp.getSalesQuantity());
				mPackDatas.add(product);

			}
		} else {
			// Outside group meals the extra's products are copied into a new list, so later
			// removals do not change the Intent's own list.
			datas.addAll((List<ValladorProductBean>) getIntent().getSerializableExtra("datas"));
		}
		return datas;
	}

	/** 选择收货地址后输出运费判定明细日志 */
	private void logFreightDetailAfterAddressSelect() {
		if (mArea == null) {
			FreightCalcLog.logFreightReport("【运费计算】地址为空，跳过运费明细");
			return;
		}
		// Set counting uses group goods when isFromSub is true, matching the list calculatePrice
		// used.
		List<ValladorProductBean> goods = isFromSub ? mPackDatas : mDatas;
		float totalSuit = mExpressHelper.calculateSumSuit(goods);
		StringBuilder sb = new StringBuilder();
		sb.append("════════ 运费计算（选择收货地址后） ════════\n");
		sb.append("【收货地址】");
		if (mReceiptAddress != null) {
			sb.append(mReceiptAddress.getConsignee()).append(" ").append(mReceiptAddress.getPhone()).append("\n");
			sb.append("  区域: ").append(mReceiptAddress.getAreaName()).append("\n");
			sb.append("  详细: ").append(mReceiptAddress.getAddress()).append("\n");
		}
		sb.append("  ").append(FreightCalcLog.areaShort(mArea)).append("\n");
		sb.append("  ").append(FreightCalcLog.areaFreightRates(mArea)).append("\n");
		sb.append("【订单参数】canCalcFreight=").append(canCalcFreight)
				.append(" mType=").append(mType).append(mType == 1 ? "(公司发货)" : "").append(mType == 0 ? "(代发货)" : "").append("\n");
		sb.append("  crisis=").append(crisis).append(" isProtectExchnage=").append(isProtectExchnage);
		sb.append(" logisticsFees=").append(logisticsFees).append(" isStore=").append(isStore);
		sb.append(" isFromSub=").append(isFromSub).append(" mLevel=").append(mLevel).append("\n");
		sb.append("  deliverCalculateType=").append(FreightCalcLog.deliverCalculateTypeLabel(deliverCalculateType))
				.append(" sumCount=").append(sumCount)
				.append(" isSeeLogistical=").append(isSeeLogistical)
				.append(" feeGold=").append(feeGold).append("\n");
		sb.append("  isRemote=").append(isRemote).append(" totalSuit=").append(totalSuit)
				.append(" 商品行数=").append(mDatas != null ? mDatas.size() : 0).append("\n");
		sb.append("【配送方式】").append(FreightCalcLog.expressTypeName(mExpressType));
		if (!StringHelper.isNull(lastDeliverySelectReason)) {
			sb.append("\n  选择原因: ").append(lastDeliverySelectReason);
		}
		sb.append("\n");
		sb.append("【商品明细（运费相关字段）】\n");
		if (mDatas != null) {
			for (int i = 0; i < mDatas.size(); i++) {
				sb.append(formatProductFreightLine(mDatas.get(i), i));
			}
		}
		sb.append("【命中分支】").append(lastFreightBranch).append("\n");
		// The ExpressHelper explanation is added when the freight branch went through
		// ExpressHelper or when delivery type is 1.
		if (lastFreightBranch.contains("ExpressHelper") || mExpressType == 1) {
			sb.append("【ExpressHelper 说明】").append(describeExpressHelperPath(goods)).append("\n");
		} else if (mExpressType == 3 || mExpressType == 2) {
			sb.append("【ExpressHelper 说明】当前配送为物流上门/自提，calculateExpressPrice 实现为固定返回0\n");
		}
		sb.append("【计算结果】商品小计=").append(mTotalPrice).append(" 运费=").append(mExpressPrice)
				.append(" 优惠券=").append(amount).append(" 应付=").append(mTotalPrice + mExpressPrice - amount).append("\n");
		sb.append(FreightCalcLog.freightScenarioCatalog());
		FreightCalcLog.logFreightReport(sb.toString());
	}

	private String formatProductFreightLine(ValladorProductBean bean, int index) {
		if (bean == null) {
			return "  [" + index + "] null\n";
		}
		// The count here uses only realCount and askPack, without the count fallback used when
		// building coupon products, so the logged count can differ from the one sent for coupons.
		int num = bean.getRealCount() == 0 ? bean.getAskPack() : bean.getRealCount();
		String weight = bean.getWeight() == null ? "null" : String.valueOf(bean.getWeight());
		return "  [" + index + "] sn=" + bean.getSn()
				+ " name=" + bean.getPname()
				+ " count=" + num
				+ " askPack=" + bean.getAskPack()
				+ " radix=" + bean.getRadix()
				+ " weight(g)=" + weight
				+ " freeShipping=" + FreightCalcLog.freeShippingLabel(bean.getFreeShipping())
				+ " attr13=" + FreightCalcLog.attributeValue13Label(bean.getAttributeValue13())
				+ " attr14=" + FreightCalcLog.deliverCalculateTypeLabel(bean.getAttributeValue14())
				+ " 计重提示=" + describeProductWeightRule(bean)
				+ "\n";
	}

	/**
	 * Returns a text label for the report and has no effect on pricing. The remote-area check
	 * comes first, then attributeValue13 "A00", then freeShipping "1" or "2", then a null weight.
	 */
	private String describeProductWeightRule(ValladorProductBean bean) {
		if (bean == null || mArea == null) {
			return "未知";
		}
		String free = bean.getFreeShipping();
		String attr13 = bean.getAttributeValue13();
		if (mExpressHelper.isRemoteArea(mArea)) {
			if ("2".equals(free)) {
				return "偏远:全国包邮(2)不计重";
			}
			if (bean.getWeight() == null || bean.getWeight() == 0) {
				return "偏远:无有效重量跳过";
			}
			return "偏远:参与计重(空/0/1均计重)";
		}
		if ("A00".equals(attr13)) {
			if (bean.getWeight() == null || bean.getWeight() == 0) {
				return "非偏远常规A00:无有效重量跳过";
			}
			return "非偏远常规A00:参与计重(不看freeShipping)";
		}
		if ("1".equals(free) || "2".equals(free)) {
			return "非偏远辅料:包邮(1/2)不计重";
		}
		if (bean.getWeight() == null) {
			return "非偏远辅料:无重量跳过";
		}
		return "非偏远辅料:参与计重(空/0计重)";
	}

	private String describeExpressHelperPath(List<ValladorProductBean> goods) {
		if (mArea == null) {
			return "无地址";
		}
		if (mExpressType != 1) {
			return "配送=" + FreightCalcLog.expressTypeName(mExpressType)
					+ " → calculateExpressPrice 固定返回0(未走韵达/物流独立算法)";
		}
		// The group becomes "A00" as soon as any product carries attributeValue13 "A00"; otherwise
		// it stays "B00".
		String group = "B00";
		if (goods != null) {
			for (ValladorProductBean p : goods) {
				if (!StringHelper.isNull(p.getAttributeValue13()) && p.getAttributeValue13().equals("A00")) {
					group = "A00";
					break;
				}
			}
		}
		boolean remote = mExpressHelper.isRemoteArea(mArea);
		boolean haiNan = mExpressHelper.isHaiNan(mArea);
		String rule;
		if (group.equals("A00")) {
			rule = remote ? "韵达+常规A00+偏远 → 首续重全价(海南/非海南同式)" : "韵达+常规A00+非偏远 → 0";
		} else {
			if (remote) {
				rule = haiNan ? "韵达+辅料+偏远+海南 → 首续重全价" : "韵达+辅料+偏远+非海南 → 首续重半价";
			} else {
				rule = "韵达+辅料+非偏远 → 首续重全价";
			}
		}
		// The text rule above is only a description. The number appended here is the actual
		// ExpressHelper result for the same goods, area and delivery type.
		double price = mExpressHelper.calculateExpressPrice(goods, mArea, mExpressType);
		return "group=" + FreightCalcLog.attributeValue13Label(group) + " → " + rule
				+ " → calculateExpressPrice=" + price;
	}

	/**
	 * 计算总价
	 * @param shouldRequestQueryUnUse 为 true 时在重算后尝试查询优惠券；内部会用 {@link #requestQueryUnUse(ILoadingBar, boolean)} 统一校验。
	 */
	private void calculatePrice(boolean shouldRequestQueryUnUse) {
		// Gives the coupon query a new LoadWindow on every call.
		calculatePrice(shouldRequestQueryUnUse, new LoadWindow(mContext));
	}

	/**
	 * 计算总价
	 * @param shouldRequestQueryUnUse 为 true 时在重算后尝试查询优惠券；内部会用 {@link #requestQueryUnUse(ILoadingBar, boolean)} 统一校验。
	 * @param loadWindow 优惠券查询使用的加载框，可为 null
	 */
	private void calculatePrice(boolean shouldRequestQueryUnUse, ILoadingBar loadWindow) {
		mTotalPrice = 0d;
		lastFreightBranch = "";
		// 运费
		if (!canCalcFreight) {
			mExpressPrice = 0d;
			lastFreightBranch = "canCalcFreight=false → 不计运费 → 运费=0";
		} else if (StringHelper.isNull(deliverCalculateType)
				|| deliverCalculateType.equals("0")) {
			if(crisis){
				mExpressPrice = 0;
				lastFreightBranch = "普通品 → 疫情期间包邮 → 运费=0";
			}else if (isProtectExchnage){
				mExpressPrice = 0;
				lastFreightBranch = "普通品 → 护宫福换购 → 运费=0";
			}else{
				// In the logisticsFees "0" case only remote areas pay. Freight is computed from
				// the captured product alone, after its count is set to its askPack, so this
				// updates that product object in place.
				if(!StringHelper.isNull(logisticsFees)&&logisticsFees.equals("0")){
					if(isRemote){
						/*如果该偏远地区，运费按照单笔礼包计算*/
						ValladorProductBean bean = tempExperienceDatas.get(0);
						bean.setCount(bean.getAskPack());
						mExpressPrice = mExpressHelper.calculateExpressPrice(isFromSub ? mPackDatas : tempExperienceDatas, mArea, mExpressType);
						lastFreightBranch = "体验大礼包 logisticsFees=0 + 偏远 → ExpressHelper(仅大礼包) → 运费=" + mExpressPrice;
					}else{
						mExpressPrice = 0;
						lastFreightBranch = "体验大礼包 logisticsFees=0 + 非偏远 → 运费=0";
					}
				}else {
					totalSuit = mExpressHelper.calculateSumSuit(isFromSub ? mPackDatas : mDatas);//计算套数，如果是分包的，取套内商品的属性
					// A remote area is free when the set count reaches 30 or the order is for a
					// store. For example totalSuit 30.0 in a remote area gives 0, while 29.5 falls
					// through to the level check.
					if(isRemote && (totalSuit>= 30 || isStore)){
						/*偏远地区且套数达标或为门店时免运费*/
						mExpressPrice = 0d;
						lastFreightBranch = "普通品常规 → 偏远且(套数≥30 或 isStore) → 运费=0 [totalSuit="
								+ totalSuit + " isStore=" + isStore + "]";
					}else{
						// A remote area is also free when a level was given and it is not "10".
						// Only otherwise does ExpressHelper compute the price.
						if(isRemote && !StringHelper.isNull(mLevel) && !mLevel.equals("10")){
							mExpressPrice = 0d;
							lastFreightBranch = "普通品常规 → 偏远且招商等级≠乡级(10) mLevel=" + mLevel + " → 运费=0";
						}else{
							mExpressPrice = mExpressHelper.calculateExpressPrice(isFromSub ? mPackDatas : mDatas, mArea, mExpressType);
							lastFreightBranch = "普通品常规 → ExpressHelper.calculateExpressPrice → 运费=" + mExpressPrice + " [totalSuit=" + totalSuit + "]";
						}
					}
				}			
			}
		} else if (!StringHelper.isNull(deliverCalculateType)
				&& deliverCalculateType.equals("A")) {
			// For "A" products freight is 0 once isSeeLogistical is set. Otherwise it is a
			// per-unit rate chosen by area id times sumCount; for example area "35" with sumCount
			// 3 gives 60.
			if(isSeeLogistical) {
				mExpressPrice = 0d;
				lastFreightBranch = "小黄巾A → sumCount≥9(isSeeLogistical) → 运费=0 [sumCount=" + sumCount + "]";
			}else{
				String areaId = "";
				if(mArea != null){
					areaId = mArea.getId();
				}
				// Without an address areaId stays "", which reaches the default case and gives
				// freight 0.
				switch (areaId) {
					case "25":
						mExpressPrice = 6 * sumCount;
						lastFreightBranch = "小黄巾A → 海南(25) sumCount×6 → 运费=" + mExpressPrice;
						break;
					case "9":
						mExpressPrice = 5 * sumCount;
						lastFreightBranch = "小黄巾A → 内蒙(9) sumCount×5 → 运费=" + mExpressPrice;
						break;
					case "33":
					case "32":
					case "34":
						mExpressPrice = 9 * sumCount;
						lastFreightBranch = "小黄巾A → 甘/青/宁(32-34) sumCount×9 → 运费=" + mExpressPrice;
						break;
					case "35":
						mExpressPrice = 20 * sumCount;
						lastFreightBranch = "小黄巾A → 新疆(35) sumCount×20 → 运费=" + mExpressPrice;
						break;
					case "30":
						mExpressPrice = 25 * sumCount;
						lastFreightBranch = "小黄巾A → 西藏(30) sumCount×25 → 运费=" + mExpressPrice;
						break;
					default:
						mExpressPrice = 0;
						lastFreightBranch = "小黄巾A → 其他省份(areaId=" + areaId + ") → 运费=0";
						break;
				}
			}
		} else {
			mExpressPrice = 0d;
			lastFreightBranch = "未知 deliverCalculateType=" + deliverCalculateType + " → 运费=0";
		}

		// 商品小计 + 套数展示
		if (mType == 1) {
			float suit = mExpressHelper.calculateSumSuit(isFromSub ? mPackDatas : mDatas);
			textView5.setText("总套数:" + suit + "套");
		}
		// Subtotal is micro price times realCount, or times askPack when realCount is 0. For
		// example 99.00 with realCount 0 and askPack 2 adds 198.00. Every product needs a non-null
		// micro price.
		for (int i = 0; i < mDatas.size(); i++) {
			ValladorProductBean productBean = mDatas.get(i);
			mTotalPrice += productBean.getMciroPrice().doubleValue() * (productBean.getRealCount() == 0 ? productBean.getAskPack() : productBean.getRealCount());
		}

		// The coupon amount from any earlier selection is still subtracted here; the payable total
		// only drops it after a new coupon reply or a cleared selection.
		tv_price.setText(df.format(new Double(mTotalPrice + mExpressPrice - amount)).toString());
		tv_expressPrice.setText("￥" + df.format(mExpressPrice));

		// The report runs after both prices are known, and the flag is cleared so later
		// recalculations do not repeat it.
		if (freightLogAfterAddressSelect) {
			logFreightDetailAfterAddressSelect();
			freightLogAfterAddressSelect = false;
		}

		// The coupon query comes last so it sends the subtotal just computed.
		if (shouldRequestQueryUnUse) {
			requestQueryUnUse(loadWindow, false);
		}
	}

	/**
	 * Builds one cart bean per product in the same order as mDatas. submitOrder relies on this
	 * index alignment when it copies quantities with mCartBeans.get(i).
	 */
	private void initShopCart() {
		mCartBeans.clear();
		if (null != mDatas) {
			for (int i = 0; i < mDatas.size(); i++) {
				ValladorProductBean product = mDatas.get(i);
				// Members at level "88" are charged the micro price and everyone else the sales
				// price, formatted to two decimals.
				String price = df.format(new Double(ValladorApplication.getMember(mContext).getMemberLevel().equals("88") ? product.getMciroPrice().toEngineeringString() : product.getSalesPrice())).toString();
				ValladorCartBean cartBean = new ValladorCartBean(product.getId(), product.getPname(), price, product.getCount(), product.getCreateStore(), "");
				cartBean.setSpecDetailId1(product.getFullName());
				// When the product came from a cart line, that line id replaces the product id on
				// the cart bean.
				if (!StringHelper.isNull(product.getCartLineId())) {
					cartBean.setId(product.getCartLineId());
				}
				mCartBeans.add(cartBean);
			}
		}
	}

	/**
	 * Finds every view first, because myLoadData, calculatePrice and setData write to them. It
	 * then loads the Intent data, binds the address, builds the adapters, auto-selects delivery
	 * and prices the order without an address.
	 */
	@Override
	protected void initViews() {
		View headerView = getLayoutInflater().inflate(R.layout.view_order_header, null);

		tv_calculation_performance = findViewById(R.id.tv_calculation_performance);
		tv_coupond = (TextView) findViewById(R.id.tv_coupond);
		et_referer = (EditText) findViewById(R.id.et_referer);
		textView5 = (TextView) findViewById(R.id.textView5);
		et_referer.setStyle("订单备注", "请输入订单备注", 2, header);
		et_referer.setMaxLength(120);
		et_referer.setText("");
		et_referer.setVisibility(View.GONE);

		view_lin_replace =(LinearLayout) headerView.findViewById(R.id.lin_replace);
		view_txt_replace = (TextView) headerView.findViewById(R.id.txt_replace);
		zy_select_rl = (RelativeLayout) findViewById(R.id.zy_select_rl);
		zy_txt_name = (TextView) findViewById(R.id.zy_txt_name);
		zy_arrow_img = (ImageView) findViewById(R.id.zy_arrow_img);
		zy_all_ll = (LinearLayout) findViewById(R.id.zy_all_ll);
		lv_product = (ListView) findViewById(R.id.lv_list_product);
		// The header holding the delivery, replace and customer rows scrolls with the product
		// list.
		lv_product.addHeaderView(headerView);
		lin_customer = (LinearLayout) headerView.findViewById(R.id.lin_customer);
		lin_delivery_delay = (LinearLayout) headerView.findViewById(R.id.lin_delivery_delay);
		lin_delivery_type = (LinearLayout) headerView.findViewById(R.id.lin_delivery_type);
		txt_delivery_delay = (TextView) headerView.findViewById(R.id.txt_delivery_delay);
		tv_price = (TextView) findViewById(R.id.txt_price);
		tv_expressPrice = (TextView) findViewById(R.id.txt_express_price);
		tv_name = (TextView) findViewById(R.id.txt_name);
		tv_phone = (TextView) findViewById(R.id.txt_phone);
		tv_address = (TextView) findViewById(R.id.tv_center_area);
		tv_deliveryType = (TextView) findViewById(R.id.txt_delivery_type);
		tv_userCount = (TextView) findViewById(R.id.txt_user_count);
		tv_password = (TextView) findViewById(R.id.txt_password);
		ll_userInfo = (LinearLayout) findViewById(R.id.lin_user_info);
		ll_chinaMerchants = (LinearLayout) findViewById(R.id.lin_zs_info);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		myLoadData();

		// For mType 0 the price is computed here before setData has run. deliverCalculateType is
		// still null then, so the common freight branch is taken with isRemote false.
		if (mType == 0) {
			tv_deliveryType.setText("运费自理");
			tv_deliveryType.setCompoundDrawables(null, null, null, null);//去掉图标
//			设置代发货的订单清单警告提示为可见
			findViewById(R.id.txt_sup_order_alert).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_type)).setText("产品清单");
			calculatePrice(false);
			view_lin_replace.setVisibility(View.GONE);
		}

		if (openStore) {
			lin_delivery_delay.setVisibility(View.VISIBLE);
		} else {
			lin_delivery_delay.setVisibility(View.GONE);
		}
		// The delay row ends hidden whatever openStore was.
		lin_delivery_delay.setVisibility(View.GONE);

		// No address is bound at first launch, so the user-info block is hidden. The merchant
		// block can still appear from the Intent name and phone.
		bindAddress();

		setData();
		lv_product.setAdapter(mAdapter);
		// Passing false means no loading window is created for the coupon query here. With no
		// address yet this call only resets the delivery row and returns.
		autoSelectDeliveryType(true, false);
		// Without an address, mType 1 orders are priced here, with the coupon query running
		// without a loading window.
		if (mType == 1 && mArea == null) {
			calculatePrice(true, null);
		}
		
		if (!StringHelper.isNull(logisticsFees) && logisticsFees.equals("0")) {
			((TextView) findViewById(R.id.txt_type)).setText("示例小店体验官大礼包");
		}

		
		// The replace row is shown only in crisis mode, the one case where needReplace starts
		// unset and must be chosen.
		if(crisis){
			view_lin_replace.setVisibility(View.VISIBLE);
		}else{
			view_lin_replace.setVisibility(View.GONE);
		}
		
	}

	/** 根据收货地址自动选择配送方式并重算运费 */
	private void autoSelectDeliveryType(boolean alsoQueryUnUse) {
		autoSelectDeliveryType(alsoQueryUnUse, true);
	}

	/**
	 * @param allowReuseLoadWindow 为 true 时为优惠券查询新建 LoadWindow，否则不使用加载框
	 */
	private void autoSelectDeliveryType(boolean alsoQueryUnUse, boolean allowReuseLoadWindow) {
		// With no address the delivery row stays tappable, and no price is computed here.
		if (mArea == null) {
			lin_delivery_type.setEnabled(true);
			lin_customer.setVisibility(View.GONE);
			lastDeliverySelectReason = "地址为空，未自动选择配送方式";
			return;
		}
		float sumSuit = mExpressHelper.calculateSumSuit(isFromSub ? mPackDatas : mDatas);
		// Only mType 1 orders get an automatic choice; for other types only the customer row is
		// hidden at the end.
		if (mType == 1) {
			isRemote = mExpressHelper.isRemoteArea(mArea);
			if (isRemote) {
				lin_delivery_type.setEnabled(false);
				boolean isZSOrPTD = !StringHelper.isNull(mLevel)
						&& (mLevel.equals("30") || mLevel.equals("20"));
				// In a remote area, 30 or more sets or a level of "30" or "20" selects type 3.
				// Anything else selects type 1, and in both cases the delivery row is locked. For
				// example 12 sets at level "10" gives type 1.
				if (sumSuit >= 30 || isZSOrPTD) {
					mExpressType = 3;
					tv_deliveryType.setText("物流上门配送");
					lin_customer.setVisibility(View.GONE);
					lastDeliverySelectReason = "偏远自动选配送: totalSuit=" + sumSuit
							+ "≥30 或 isZSOrPTD=" + isZSOrPTD + " → 物流上门(3)，ExpressHelper 运费常为0";
				} else {
					mExpressType = 1;
					tv_deliveryType.setText("快递配送");
					lin_customer.setVisibility(View.VISIBLE);
					lastDeliverySelectReason = "偏远自动选配送: totalSuit=" + sumSuit
							+ " 且非正式/普通店等级 → 韵达(1)";
				}
				calculatePrice(alsoQueryUnUse, allowReuseLoadWindow ? new LoadWindow(mContext) : null);
			} else {
				lin_delivery_type.setEnabled(true);
				lin_customer.setVisibility(View.GONE);
				mExpressType = 1;
				tv_deliveryType.setText("快递配送");
				lastDeliverySelectReason = "非偏远自动选配送 → 韵达(1)";
				calculatePrice(alsoQueryUnUse, allowReuseLoadWindow ? new LoadWindow(mContext) : null);
			}
		}
		// This runs after every branch, so the customer row always ends hidden even when the
		// remote type 1 branch just showed it.
		lin_customer.setVisibility(View.GONE);
	}

	/**
	 * Uses tcmNameListAdapter, which setData creates, so setData must have run before listeners
	 * are attached.
	 */
	@Override
	protected void initEvents() {
		zy_select_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTcmNameDialog();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		tcmNameListAdapter.setOnItemClicklistner(new TcmNameListAdapter.OnClicklistner() {
			@Override
			public void OnClick(int pos) {
				// Choosing a list item sets the doctor name and its label at once; the dialog's
				// confirm button also does this.
				tcmNameListAdapter.setCurrent(pos);
				tcmDoctorName = tcmNameListAdapter.getDatas().get(pos).getTypename();
				zy_txt_name.setText(tcmDoctorName);
			}
		});


		tv_coupond.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ClickFilter throttles repeated taps. The coupon screen only opens once a coupon
				// query has filled canUseCoupondDatas.
				if(!ClickFilter.filter()){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				if(canUseCoupondDatas == null){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				Intent intent = new Intent(mContext, SelectCouponActivity.class);
				intent.putExtra("canUseCoupondDatas", canUseCoupondDatas);
				if(canUseCoupondData != null){
					intent.putExtra("canUseCoupondData", canUseCoupondData);
				}
				// The coupon screen answers with result code 105, which onActivityResult matches
				// on resultCode, not on this request code.
				startActivityForResult(intent, 105);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * Shows the chosen address, dark when it can be edited or is enabled and dimmed otherwise. It
	 * then fills the merchant block and adjusts the address margin.
	 */
	private void bindAddress() {
		ll_userInfo.setVisibility(mReceiptAddress == null ? View.GONE : View.VISIBLE);
		if (null != mReceiptAddress) {
			tv_name.setText(mReceiptAddress.getConsignee());
			tv_phone.setText(mReceiptAddress.getPhone());
			tv_address.setText(mReceiptAddress.getAreaName() + mReceiptAddress.getAddress());
			
			if ("1".equals(mReceiptAddress.getMyCanEdit()) || (mReceiptAddress.isEnable() != null && mReceiptAddress.isEnable())) {
				tv_name.setTextColor(Color.parseColor("#353535"));
				tv_phone.setTextColor(Color.parseColor("#353535"));
				tv_address.setTextColor(Color.parseColor("#353535"));
			} else {
				tv_name.setTextColor(mContext.getResources().getColor(R.color.black_80));
				tv_phone.setTextColor(mContext.getResources().getColor(R.color.black_80));
				tv_address.setTextColor(mContext.getResources().getColor(R.color.black_80));
			}
		}

		// The password text is the last six characters of mPhone; for example "12345678901" shows
		// "678901". mPhone must be non-null and at least six characters long whenever a name is
		// passed.
		if (!StringHelper.isNull(mName) && !this.isRecomend) {
			ll_chinaMerchants.setVisibility(View.VISIBLE);
			tv_userCount.setText(mPhone);
			tv_password.setText(mPhone.subSequence(mPhone.length() - 6, mPhone.length()));
		}
		refreshAddrPage();

	}

	public void GotoCustomer(View v) {
		CustomerServiceWebChatHelper.open(mContext);
	}

	/**
	 * Opens the address picker. It answers with RESULT_OK and an "addr" extra, which
	 * onActivityResult turns into mReceiptAddress and mArea.
	 */
	public void choiceAddress(View v) {
		Intent intent = new Intent(mContext, AddressManagerActivity.class);
		intent.putExtra("isFromOrder", true);
		startActivityForResult(intent, 1);
	}

	public void DelayChoice(View v) {
		ActionSheetDialog sheetDia = new ActionSheetDialog(mContext).builder()
				.setCancelable(false).setCanceledOnTouchOutside(false)
				.setTitle("选择配送方式");
		// Sheet items are given 1-based indexes matching the content array in delayChoiceListener,
		// so this order must match that array.
		sheetDia.addSheetItem("正常发货", ActionSheetDialog.SheetItemColor.Blue, delayChoiceListener);
		sheetDia.addSheetItem("延迟7天", ActionSheetDialog.SheetItemColor.Blue, delayChoiceListener);
		sheetDia.addSheetItem("延迟15天", ActionSheetDialog.SheetItemColor.Blue, delayChoiceListener);
		sheetDia.show();
	}

	public void Replace(View v) {
		ActionSheetDialog sheetDia = new ActionSheetDialog(mContext).builder()
				.setCancelable(false).setCanceledOnTouchOutside(false)
				.setTitle("是否一键代发");
		// The first item maps to needReplace 1 and the second to 0 in choiseReplaceType.
		sheetDia.addSheetItem("是", ActionSheetDialog.SheetItemColor.Blue, replaceChoiceListener);
		sheetDia.addSheetItem("否", ActionSheetDialog.SheetItemColor.Blue, replaceChoiceListener);
		sheetDia.show();
	}
	
	/**
	 * Does nothing for mType 0 and asks for an address first. Remoteness is re-derived here before
	 * the choices are built.
	 */
	public void ExpressChoice(View v) {
		if (mType == 0) {
			return;
		}

		if (mArea == null) {
			Util.showToast(mContext, "请先选择一个收货地址");
			return;
		}
		isRemote = mExpressHelper.isRemoteArea(mArea);
		ActionSheetDialog sheetDia = new ActionSheetDialog(mContext).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("选择配送方式");
		sheetDia.addSheetItem("快递", ActionSheetDialog.SheetItemColor.Blue, expressChoiceListener);
		//是否是偏远地区
		if ((isRemote && !hasYellowTurban && !hasYellowTurbanHome)||(isRemote && hasYellowTurban && isSeeLogistical)||(isRemote && hasYellowTurbanHome && isSeeLogistical)) {
			// 偏远地区可以切换成物流上门配送
			sheetDia.addSheetItem("物流上门", ActionSheetDialog.SheetItemColor.Blue, expressChoiceListener);
			sheetDia.addSheetItem("物流自提", ActionSheetDialog.SheetItemColor.Blue, expressChoiceListener);
		}
		sheetDia.show();
	}

	/**
	 * When coupons have not been loaded yet for a qualifying order, this sends the coupon query
	 * instead of submitting. isSubmitData is set only if the query was really sent.
	 */
	public void submit(View v) {
		Log.d("过快点击","没有过快点击");
		// 优惠券尚未查询成功时先查询，否则直接提交
		if(mType == 1 && !storeBag && canUseCoupond && !isRequestCoupondSuccess){
			isSubmitData = true;
			if (!requestQueryUnUse(new LoadWindow(mContext), true)) {
				isSubmitData = false;
			}
		}else{
			submitData();
		}
	}

	/**
	 * 查询优惠券错误弹窗
	 * @param code
	 * @param msg
	 */
	private void showQueryCoupondPop(String code,String msg){
		if("500".equals(code)){
			DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示",
					"查询优惠券失败，请联系客服！", "确定",
					"取消", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							CustomerServiceWebChatHelper.open(mContext);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
		}else if(StringHelper.isNull(code)){
			DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示",
					"网络不给力！", "取消",
					"重试", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							requestQueryUnUse(new LoadWindow(mContext), true);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
		}else{
			Util.showToast(mContext, msg);
		}
	}
	
	/**
	 * Checks in order: an address, a delivery type for mType 1, and a supported area. It then
	 * takes one of four paths: the protect-exchange confirmation, the logisticsFees "0"
	 * subscription order, the unused-coupon prompt, or submitOrder.
	 */
	private void submitData() {
		Log.d("过快点击","没有过快点击");
		if (mReceiptAddress == null) {
			Util.showToast(mContext, "请选择一个地址");
			return;
		}
		if (mExpressType == -1 && mType == 1) {
			Util.showToast(mContext, "请选择一种配送方式");
			return;
		}
		// mArea is non-null here because it is set together with mReceiptAddress in
		// onActivityResult.
		if (!mExpressHelper.isSupportExpress(mArea)) {
			Util.showToast(mContext, "亲，港澳台暂不支持派送哦。");
			return;
		}
		if (isProtectExchnage) {
			AlertDialog dialog = new AlertDialog(mContext).builder()
					.setTitle("温馨提示")
					.setMsg("该商品一经换购，概不退货")
					.setNegativeButton("取消换购", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					}).setPositiveButton("确认提交", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The exchange request sends only sn and the address id, and its reply
							// is routed under "ordExchange/2.9.62/applyExchangeOrder".
							ConnectionManager.getInstance().applyProtectProductExchange(mContext, sn, mReceiptAddress.getId(), true, networkProcess, mLoadWindow);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
			dialog.show();
		} else {
			isRemote = mExpressHelper.isRemoteArea(mArea);
//			products形式,直接在mDatas取数据
			if (!StringHelper.isNull(logisticsFees) && logisticsFees.equals("0")) {
				// The last cart bean is the captured product, because the cart was built before it
				// was removed from mDatas. The cart is cut down to that bean, whose quantity is
				// set to the askPack of the current last row of mDatas.
				ValladorCartBean cartBean = mCartBeans.get(mCartBeans.size() - 1);
				cartBean.setQuantity(mDatas.get(mDatas.size() - 1).getAskPack());//体验大礼包加一瓶小样, 采购数量置为大礼包数量
				mCartBeans.clear();
				mCartBeans.add(cartBean);
				String products = JSON.toJSONString(mCartBeans);
				ConnectionManager.getInstance().requestCreateSubscribetionOrder(mContext, getActionTitle(), products, mReceiptAddress.getId(), "", df.format(mExpressPrice), mExpressType + "", true, networkProcess, mLoadWindow);
				return ;
			}

			// When coupons are available but none is chosen, the user must confirm before
			// submitOrder runs.
			if (canUseCoupondDatas != null && canUseCoupondDatas.size() > 0 && canUseCoupondData == null) {
				AlertDialog dialog = new AlertDialog(mContext).builder()
						.setTitle("温馨提示")
						.setMsg("您有优惠券未使用，请确认是否继续提交订单")
						.setCancelable(false)
						.setPositiveButton("返回", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
							}
						}).setNegativeButton("继续提交", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								submitOrder();
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
							}
						});
				dialog.setMsgTextColor(Color.parseColor("#595959"));
				dialog.setCancelTextColor(Color.parseColor("#8C8C8C"));
				dialog.setConfirmTextColor(Color.parseColor("#8C31FF"));
				dialog.show();
			} else {
				submitOrder();
			}
		}
	}

	private PromptDialog showPromptDialog(CharSequence msg) {
		DialogOnClickListener positiveListener = new DialogOnClickListener() {
			@Override
			public void onClick(View v, int id) {
				// Both branches call submitOrder, so the card number does not change the outcome.
				String cardNo = ValladorApplication.getMember(mContext).getMemberCardno();
				if (!StringHelper.isNull(cardNo)) {
					submitOrder();
				} else
					submitOrder();
			}
		};
		PromptDialog alertDialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示", msg.toString(), "确定", "取消", positiveListener);
		alertDialog.setDialogType(0);
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * 公司代发
	 */
	private void createTcOrder() {
		List<ValladorCartBean> cartBeans = new ArrayList<>();
		ValladorProductBean product = mDatas.get(0);
		ValladorCartBean cartBean = new ValladorCartBean(product.getId(), product.getPname(), product.getMciroPrice().toString(), 1, product.getCreateStore(), "");
		cartBean.setSpecDetailId1(product.getFullName());
		String attr4 = "";
		if (!StringHelper.isNull(product.getAttributeValue4())) {
			attr4 = product.getAttributeValue4();
		}
		cartBeans.add(cartBean);
		String products = JSON.toJSONString(cartBeans);
		if(needReplace == -1){
			Util.showToast(mContext, "请选择是否一件代发");
			return;
		}

		// A name given in the Intent, without the recommend or apply-store flags, selects the
		// speed order. storetype maps to the referer, and unknown types send "".
		if (!StringHelper.isNull(mName) && !isRecomend & !isApplyStore) {
			// 极速下单
			if ("AREASTORE".equals(storetype)) {
				referer = "AREASTORE";
			} else if ("SPECIALTYSTORE".equals(storetype)) {
				referer = "SPECIALTYSTORE";
			} else if("xxzPTStore".equals(storetype)) {
				referer = "MASTERTOONLINE";
			} else if("xxzZMDStore".equals(storetype)) {
				referer = "MASTERTOSTANDARD";
			} else {
				referer = "";
			}
			ConnectionManager.getInstance().requestAddSpeedOrder(mContext,referer,attr4, products, mReceiptAddress.getId(), df.format(mExpressPrice), mLevel, mPhone, mName, "" + mExpressType, needReplace,true, networkProcess, mLoadWindow);

		} else {

			String orderTypeReferer= "SPECIALTYSTORE";

			// The default referer is overridden by the area and specialty flags, or else by
			// attributeValue4, which becomes a recommend code when isRecomend is set.
			if (isAreaStore) {
				orderTypeReferer = "AREASTORE";
			} else if (isZMDStore) {
				orderTypeReferer = "SPECIALTYSTORE";
			} else {
				if (isRecomend) {//升级
					attr4 = isRecomend25 ? "RECOMMEND25" : "RECOMMEND";
				}
				orderTypeReferer = attr4;
			}

			// Later checks win: the apply-store storetype codes "7" and "2" override the referer
			// above, and an applicant with agrNo "1" overrides both by register level.
			if(isApplyStore){
				if("7".equals(storetype)){
					orderTypeReferer = "MCIROTOAREASTORE";
				}else if("2".equals(storetype)){
					orderTypeReferer = "MCIROTOSTANDARD";
				}
			}

			// 升级订单
			if(mApplicant!=null &&"1".equals(mApplicant.getAgrNo())){
				if("30".equals(mApplicant.getRegisterLevel())){
					orderTypeReferer="MASTERTOONLINE";
				}else if("32".equals(mApplicant.getRegisterLevel())){
					orderTypeReferer="MASTERTOSTANDARD";
				}
			}

			// Recommend orders send applyId as the distribution id, the others send mDistId; the
			// remark text comes from et_referer.
			ConnectionManager.getInstance().requestAddTcOrder(mContext,orderTypeReferer, products, mReceiptAddress.getId(), isRecomend ? applyId : mDistId, df.format(mExpressPrice), needReplace,et_referer.getText().toString(), true, networkProcess, mLoadWindow);
		}
	}

	/**
	 * On confirm, removes the "isLogin" entry from the "vallador" preferences and opens the login
	 * screen. It is shown on a level mismatch or a 414 order reply.
	 */
	public void levelChanged() {
		DialogOnClickListener positiveListener = new DialogOnClickListener() {
			@Override
			public void onClick(View v, int id) {
				//				修改用户等级后重新登录
				Editor editor = null;
				editor = getSharedPreferences("vallador", MODE_PRIVATE).edit();
				editor.remove("isLogin").commit();
				startActivity(LoginActivity.class);

			}

		};

		PromptDialog alertDialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示", "等级已经发生更改或发生异常,请重新登录。", "重新登陆", "取消", positiveListener);
		alertDialog.setDialogType(0);
		alertDialog.setOutSideTouchFlag(false);
		alertDialog.show();

	}

	public void submitOrder() {
		// When the doctor list is not empty a doctor name must be chosen first.
		if (tcmNameListAdapter.getDatas() != null && tcmNameListAdapter.getDatas().size() > 0) {
			if (TextUtils.isEmpty(tcmDoctorName) ) {
				Util.showToast(this, "请选择问诊医生");
				return;
			}
		}
		if (isFromSub) {
			// 套内商品购买
			String expressWay = "";
			// The group-meal delivery code is taken from the delivery label text, so those labels
			// must match the express array in expressChoiceListener; any other text sends "".
			switch (tv_deliveryType.getText().toString()) {
				case "快递配送":
					expressWay = "1";
					break;
				case "物流上门配送":
					expressWay = "3";
					break;
				case "物流自提":
					expressWay = "2";
					break;
			}
			ConnectionManager.getInstance().requestCreateGroupMealOrder(mDatas.get(0).getId(), ValladorApplication.getMember(mContext).getId(), mReceiptAddress.getId(), df.format(mExpressPrice),expressWay,"", true, networkProcess, mLoadWindow);
			return;
		}
		// The plain cart path applies only when the Intent gave no distribution id, no name and no
		// apply-store flag. Otherwise createTcOrder sends a single-product order.
		if (StringHelper.isNull(mDistId) && StringHelper.isNull(mName) && !isApplyStore) {
			for (int i = 0; i < mDatas.size(); i++) {
				// Quantities are copied by index from count, relying on mCartBeans lining up with
				// mDatas.
				mCartBeans.get(i).setQuantity(mDatas.get(i).getCount());
				if (isFirstPayStore) {
					mCartBeans.get(i).setStoreId(storeId);
				}
				if (mType == 1 && !StringHelper.isNull(mDatas.get(i).getAttributeValue4())){
					mDatas.get(i).getAttributeValue4();
				}

				if(isBuyTicket) {
					// With several products the memo ends up as the last product's
					// attributeValue13.
					buyTicketMemo = mDatas.get(i).getAttributeValue13();

				}
			}
			String products = JSON.toJSONString(mCartBeans);
			if (mType == 1) {
				// The referer takes the last value that applies: a first-store code, then
				// "RETURN", then the ticket memo, then the revive referer (which also sets
				// topicType "revive"), then the upgrade referer.
				String referer = this.isFirstPayStore?"OS201906":"";
				if (this.isBackBag) {
					referer = "RETURN";
				}
				if(this.isBuyTicket) {
					referer = buyTicketMemo;
				}

				if(!StringHelper.isNull(reviveReferer)){//限购复活备注订单
					referer = reviveReferer;
					topicType = "revive";
				}
				// The field referer holds the remark text, which is sent separately from the local
				// order referer.
				this.referer = et_referer.getText().toString();
				if(needReplace == -1){
					Util.showToast(mContext, "请选择是否一件代发");
					return;
				}
				if (isXWDUpgrade) {
					referer = XWDUpgradeReferer;
				}

				String featureCodes = "";
				// Sends the first selectCount coupons of useList as JSON, and only when the list
				// has at least that many. For example selectCount 2 with three entries sends the
				// first two.
				if (canUseCoupondData != null && canUseCoupondData.getSelectCount() > 0 && canUseCoupondData.getUseList() != null && canUseCoupondData.getUseList().size() >= canUseCoupondData.getSelectCount()) {
					List<CanUseCoupond.DatasBean.UseListBean> useListBeans = canUseCoupondData.getUseList().subList(0, canUseCoupondData.getSelectCount());
					featureCodes = gson.toJson(useListBeans);
				}
				ConnectionManager.getInstance().requestCreateOrder(mContext,topicType, featureCodes, getActionTitle(), products, mReceiptAddress.getId(), referer, df.format(mExpressPrice), mExpressType + "",needReplace,this.referer,tcmDoctorName, true, networkProcess, mLoadWindow);
			} else if (!StringHelper.isNull(applyId)) {
				// This branch only prepares bMemo and logs; it sends no request.
				bMemo = "";
				if (isRecomend25) {
					bMemo = "RECOMMEND25";
				}

				Log.d("TAG", "submitOrder: DMYS");

			}
		} else {
//			公司代发
			createTcOrder();
		}

	}

	/**
	 * Maps the delay labels to day strings "7" and "15"; any other text, including the
	 * normal-shipping label, gives "0".
	 */
	public String formatDelayTime(String time) {
		if (time.equals("延迟7天")) {
			return "7";
		} else if (time.equals("延迟15天")) {
			return "15";
		} else {
			return "0";
		}
	}

	/**
	 * Collects distinct non-empty pTitle values in first-seen order as a JSON array; for example
	 * titles A, B, A give ["A","B"].
	 */
	private String getActionTitle() {
		List<String> actionTitles = new ArrayList<>();
		for (ValladorProductBean product : mDatas) {
			if (!StringHelper.isNull(product.getpTitle())) {
				if (!actionTitles.contains(product.getpTitle())) {
					actionTitles.add(product.getpTitle());
				}
			}
		}
		return JSON.toJSONString(actionTitles);
	}

	/**
	 * 从地址中截取省级名称（自治区/省/市）
	 */
	private String getProvince(String address) {
		String province = "";
		if (address.contains("自治区")) {
			int index = address.indexOf("区");
			province = address.substring(0, index + 1);
		} else {
			int index = address.indexOf("省");
			if (index != -1) {
				province = address.substring(0, index + 1);
			} else {
				index = address.indexOf("市");
				if (index != -1) {
					province = address.substring(0, index + 1);
				}
			}
		}
		return province;
	}

	private void choiseDelayType(String title, int type) {
		mDelayType = type;
		txt_delivery_delay.setText(title);
	}
	private void choiseReplaceType(String title, int type) {

		// The second sheet item becomes 0 and the first keeps its index 1.
		if(type==2){
			needReplace=0;
		}else{
			needReplace = type;
		}

		view_txt_replace.setText(title);
	}

	/**
	 * A manual choice records its reason for the freight report, then recomputes the price and
	 * re-queries coupons, because coupon totals depend on freight-free goods only through
	 * mTotalPrice.
	 */
	private void choiseExpressType(String title, int type) {
		mExpressType = type;
		tv_deliveryType.setText(title);
		lastDeliverySelectReason = "用户手动选择: " + title + " " + FreightCalcLog.expressTypeName(type);
		calculatePrice(true);
	}

	ActionSheetDialog.OnSheetItemClickListener expressChoiceListener = new ActionSheetDialog.OnSheetItemClickListener() {

		private String[] express = { "快递配送", "物流上门配送", "物流自提" };
		private int[] types = { 1, 3, 2 };

		@Override
		public void onClick(int which) {
			// which is 1-based. It is used as the index into both express and types,
			// so the sheet items must stay in this order.
			choiseExpressType(express[which - 1], types[which - 1]);
		}
	};

	ActionSheetDialog.OnSheetItemClickListener delayChoiceListener = new ActionSheetDialog.OnSheetItemClickListener() {

		// The 1-based index is also stored as mDelayType, giving 1 for normal, 2 and 3 for the
		// delays.
		private String[] content = { "正常发货", "延迟7天", "延迟15天" };

		@Override
		public void onClick(int which) {
			choiseDelayType(content[which - 1], which);
		}
	};

	ActionSheetDialog.OnSheetItemClickListener replaceChoiceListener = new ActionSheetDialog.OnSheetItemClickListener() {

		// Indexes 1 and 2 map to these labels and to needReplace 1 and 0 through
		// choiseReplaceType.
		private String[] content = { "是", "否" };

		@Override
		public void onClick(int which) {
			choiseReplaceType(content[which - 1], which);
		}

	};

	/**
	 * RESULT_OK is treated as an address reply from any request, and 105 as a coupon reply.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The address result must carry an "addr" extra; mArea is rebuilt from it and drives
			// remoteness and area-based freight.
			mReceiptAddress = (ValladorReceiptAddrBean) data.getSerializableExtra("addr");
			mArea = new AreaBean(mReceiptAddress);
			bindAddress();
			freightLogAfterAddressSelect = true;
			// mType 1 orders auto-select delivery, which also prices the order. Other types only
			// refresh remoteness and reprice, keeping their delivery type.
			if (mType == 1) {
				autoSelectDeliveryType(true);
			} else {
				isRemote = mExpressHelper.isRemoteArea(mArea);
				lastDeliverySelectReason = "非公司发货订单，不自动切换配送方式";
				calculatePrice(true);
			}
		}else if(resultCode == 105){
			double coupondMoney = 0d;
			// A null result means the coupon was cleared. The prompt reuses the first coupon
			// entry's maximum, so canUseCoupondDatas must be non-empty, which the coupon click
			// guard ensures.
			if(data == null){
				CanUseCoupond.DatasBean defaultData = canUseCoupondDatas.get(0);
				double residueAmount = defaultData.getMaxAmount();
				tv_calculation_performance.setVisibility(View.GONE);
				tv_coupond.setText("未选择优惠券，最高减"+Util.getDoubleString(residueAmount)+"元");
				amount = 0d;
				canUseCoupondData=null;
			}else{
				canUseCoupondData = (CanUseCoupond.DatasBean) data.getSerializableExtra("canUseCoupondData");
				coupondMoney = canUseCoupondData.getMaxAmount();
				List<CanUseCoupond.DatasBean.UseListBean> useListBeans = canUseCoupondData.getUseList();
				double onceAmount = 0d;
				if(useListBeans != null && useListBeans.size() > 0) {
					onceAmount = useListBeans.get(0).getAmount();
				}
				// The discount is the first coupon's amount times the selected count; for example
				// 10.0 times 3 gives 30.0.
				amount = onceAmount * canUseCoupondData.getSelectCount();
				tv_coupond.setText("- "+Util.getStringYuan()+Util.getDoubleString(amount)+"元");
				tv_calculation_performance.setVisibility(View.VISIBLE);
				// The badge text and colours show whether the chosen coupon counts toward
				// performance.
				if(canUseCoupondData.isCalculationPerformance()){
					tv_calculation_performance.setText("已选优惠券，核算业绩");
					tv_calculation_performance.getShapeDrawableBuilder()
							.setSolidColor(Color.parseColor("#FFE6E0"))
							.intoBackground();
					tv_calculation_performance.setTextColor(Color.parseColor("#FF4B23"));
				}else{
					tv_calculation_performance.setText("已选优惠券，不核算业绩");
					tv_calculation_performance.getShapeDrawableBuilder()
							.setSolidColor(Color.parseColor("#F3EAFB"))
							.intoBackground();
					tv_calculation_performance.setTextColor(Color.parseColor("#8C31FF"));
				}
			}
			// Only the payable text is refreshed; freight and subtotal are not recomputed.
			tv_price.setText(df.format(new Double(mTotalPrice + mExpressPrice - amount)).toString());
		}
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		switch (response.getCommand()) {
		case "dist/1.0.0/queryDist":
			ValladorMciroBean bean = (ValladorMciroBean) response.getContent();
			// A level that differs from the stored member's forces a new login; an equal level
			// continues to submitOrder.
			if(!bean.getLevelnum().equals(ValladorApplication.getMember(mContext).getLevelnum())){
				levelChanged();
			}else{
				submitOrder();
			}
			
			break;
		case "etoOrder/2.9.22/addSubscribetionOrder":
		case "/order/3.0.120/addOrderV2":
			// Disabling the button stops a second order being created from this screen. Local
			// freight and order type "20" are then written into the returned order.
			btn_submit.setEnabled(false);
			ValladorOrderBean order = (ValladorOrderBean) response.getContent();
			order.setFreight(new BigDecimal(mExpressPrice));
			order.setOrderType("20");
			Intent intent = null;
			// Partial-payment orders go to a separate screen that also receives sn and the money
			// total.
			if (order.isPartialPaymentFlag()) {
				// 分期付款 跳转
				intent = new Intent(mContext, PaymentPartPayActivity.class);
				intent.putExtra("sn", order.getSn());
				intent.putExtra("moneyTotal", order.getMoneyTotal().doubleValue());
			} else {
				intent = new Intent(mContext, PaymentActivity.class);
			}
			intent.putExtra("order", order);
			intent.putExtra("backToHomeOnCancel", true);
			intent.putExtra("totalSuit", totalSuit);
			intent.putExtra("isXWDUpgrade", isXWDUpgrade);
			if(isStore){
				intent.putExtra("isStore", true);
			}
			if (openStore) {
				intent.putExtra("openStore", true);
			}
			if(hasBuy){
				intent.putExtra("hasBuy", true);
			}
			startActivity(intent);
			// Posted after each created order so coupon lists elsewhere can refresh.
			EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_COUNPON_LIST);
			break;

		case "/gm/1.4.0/createGroupmealOrder":
		case "product/2.9.13/shopProductList":
		case "order/1.1.0/addTcOrder":
		case "order/1.3.0/addSpeedOrder":
		case "ordExchange/2.9.62/applyExchangeOrder":
			
			ValladorOrderBean order1 = (ValladorOrderBean) response.getContent();
			Intent intent1 = new Intent(mContext, PaymentActivity.class);
			intent1.putExtra("order", order1);
			intent1.putExtra("backToHomeOnCancel", true);
			intent1.putExtra("totalSuit", totalSuit);
			startActivity(intent1);
			break;
			case "coupon/2.9.90/queryUnUseV2":
				// A successful reply clears any chosen coupon and zeroes the discount, showing the
				// first entry's maximum as a hint. With no entries the coupon row hides and the
				// price drops the discount.
				isRequestCoupondSuccess = true;
				canUseCoupondData = null;
				CanUseCoupond canUseCoupond = (CanUseCoupond) response.getContent();
				if(canUseCoupond != null){
					canUseCoupondDatas = canUseCoupond.getDatas();
					if(canUseCoupondDatas != null && canUseCoupondDatas.size() > 0){
						ll_coupond.setVisibility(View.VISIBLE);
						amount = 0d;
						CanUseCoupond.DatasBean defaultData = canUseCoupondDatas.get(0);
						double residueAmount = defaultData.getMaxAmount();
						tv_calculation_performance.setVisibility(View.GONE);
						tv_coupond.setText("未选择优惠券，最高减"+Util.getDoubleString(residueAmount)+"元");
						tv_price.setText(df.format(new Double(mTotalPrice + mExpressPrice - amount)).toString());
					}else{
						ll_coupond.setVisibility(View.GONE);
						tv_price.setText(df.format(new Double(mTotalPrice + mExpressPrice)).toString());
						}
				}else{
					tv_price.setText(df.format(new Double(mTotalPrice + mExpressPrice)).toString());
				}
				break;
			case "order/1.0.0/queryOrderIncludeTcmProduct":
				TcmNameBean tcmNameBean = (TcmNameBean) response.getContent();
				Log.e("TcmNameBean", "TcmNameBean="+tcmNameBean.toString());
				tcmDatas.clear();
					// The doctor row is shown only when the reply lists names. The adapter is
					// notified after tcmDatas is refilled.
					if(tcmNameBean.getTcmDoctorNameList()!=null && tcmNameBean.getTcmDoctorNameList().size()>0){
						zy_all_ll.setVisibility(View.VISIBLE);
						tcmDatas.addAll(tcmNameBean.getTcmDoctorNameList());
						tcmNameListAdapter.notifyDataSetChanged();
					}else {
						zy_all_ll.setVisibility(View.GONE);
					}
				break;
		}
	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		// For order creation, 414 asks for a new login, 666 shows a waiting window and 458 lists
		// out-of-stock products. Any other code shows the server message.
		if (response.getCommand().equals("/order/3.0.120/addOrderV2")) {
			if(response.getCode() == 414){
				levelChanged();
			}else if(response.getCode() == 666){
				//创建订单中锁定
				WaitCreatOrderWindow  waitCreatOrderWindow = new WaitCreatOrderWindow(mContext);
				waitCreatOrderWindow.show();
			}
			else if (response.getCode() == 458) {
				final ArrayList<UnderStockListBean> underStockListBeans = (ArrayList<UnderStockListBean>) response.getContent();
				// Groups out-of-stock items by tipType, and each group uses its first item's tip
				// as the description. For example tip types X, X, Y give two groups of 2 and 1
				// items.
				HashMap<String, NoStockWrapBean> map = new HashMap<>();
				for (int i = 0; i < underStockListBeans.size(); i++) {
					UnderStockListBean underStockListBean = underStockListBeans.get(i);
					String tipType = underStockListBean.getTipType();
					if (!map.containsKey(tipType)) {
						NoStockWrapBean noStockWrapBean = new NoStockWrapBean();
						ArrayList<UnderStockListBean> noStockList = new ArrayList<>();
						noStockList.add(underStockListBean);
						noStockWrapBean.setNoStockList(noStockList);
						noStockWrapBean.setNoStockDes(underStockListBean.getTip());
						map.put(tipType, noStockWrapBean);
					} else {
						ArrayList<UnderStockListBean> noStockList = map.get(tipType).getNoStockList();
						noStockList.add(underStockListBean);
					}
				}

				NoStockProductsWindow noStockProductsWindow = new NoStockProductsWindow(mContext, map) {
					@Override
					public void click() {
						// Confirming the window removes every listed product from the order.
						removeNoStockProduct(underStockListBeans);
					}
				};
				noStockProductsWindow.show();
			} else {
				Util.showToast(mContext, response.getMsg());
			}
		}else if(response.getCommand().equals("coupon/2.9.90/queryUnUseV2")){
			// A failed coupon query hides the row and clears the selection. The price is shown
			// without any discount, and a non-empty code string is always passed here.
			isRequestCoupondSuccess = false;
			ll_coupond.setVisibility(View.GONE);
			canUseCoupondData=null;
			tv_price.setText(df.format(new Double(mTotalPrice + mExpressPrice)).toString());
			showQueryCoupondPop(response.getCode() + "",response.getMsg());
		}else if (response.getCommand().equals("order/1.0.0/queryOrderIncludeTcmProduct")) {
			zy_all_ll.setVisibility(View.GONE);
		} else {
			Util.showToast(mContext, response.getMsg());
		}
	}
	/**
	 * Returns the current product list with result code 105, so the caller sees any out-of-stock
	 * removals.
	 */
	public void backActivity(){
		Intent intent = new Intent();
		intent.putExtra("datas", mDatas);
		setResult(105,intent);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		backActivity();
	}

	/**
	 * 移除缺货商品
	 */
	public void removeNoStockProduct(ArrayList<UnderStockListBean> underStockListBeans) {

		// Walks mDatas backwards so removing an item does not shift rows still to be visited.
		// Every product whose id matches a listed productId is dropped.
		for (int i = mDatas.size() - 1; i >= 0; i--) {
			String productId = mDatas.get(i).getId();
			for (int j = 0; j < underStockListBeans.size(); j++) {
				if (productId.equals(underStockListBeans.get(j).getProductId())) {
					mDatas.remove(i);
				}
			}
		}
		// A non-empty list is rebuilt and repriced with a new coupon query; an empty list closes
		// the screen.
		if (mDatas.size() > 0) {
			setData();
			calculatePrice(true);
		} else {
			backActivity();
		}
	}



	@Override
	protected void onErrorAction(String command, HandlerException ex) {
		super.onErrorAction(command, ex);
		// Network errors on the coupon query reset the coupon state like a failed reply.
		// ex.errCode can be empty, which shows the retry dialog.
		if("coupon/2.9.90/queryUnUseV2".equals(command)){
			isRequestCoupondSuccess = false;
			canUseCoupondData=null;
			ll_coupond.setVisibility(View.GONE);
			tv_price.setText(df.format(new Double(mTotalPrice + mExpressPrice)).toString());
			showQueryCoupondPop(ex.errCode,ex.message);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	private LinearLayout zy_all_ll;
	private RelativeLayout zy_select_rl;
	private ImageView zy_arrow_img;
	private TextView zy_txt_name;
	/**
	 * Shows whether the chosen coupon counts toward performance; made visible only once a coupon
	 * is selected.
	 */
	private ShapeTextView tv_calculation_performance/**是否核算业绩*/;

	/**
	 * Adds a bottom margin under the address only while the user-info block is visible.
	 */
	public void refreshAddrPage(){
		boolean afterchecked = ll_userInfo.getVisibility()== View.VISIBLE;
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) tv_address.getLayoutParams();
		layoutParams.bottomMargin = afterchecked ? getResources().getDimensionPixelOffset(R.dimen.size_24) : 0;
		tv_address.setLayoutParams(layoutParams);
	}
	/**
	 * 问诊名单筛选
	 */
	private void showTcmNameDialog() {
		// Needs at least one doctor from the doctor-name reply. The dialog is built once and
		// reused.
		if(tcmDatas == null || tcmDatas.size() == 0){
			Util.showToast(mContext,"暂无医生列表");
			return;
		}
		if(tcmNameDialog == null){
			tcmNameDialog = new Dialog(mContext, R.style.custom_dialog);
			View dialogView = getLayoutInflater().inflate(R.layout.dialog_tcm_name_list, null);
			lv_list_name = dialogView.findViewById(R.id.lv_list_name);
			lv_list_name.setAdapter(tcmNameListAdapter);
			ImageView iv_close = dialogView.findViewById(R.id.iv_close);
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != tcmNameDialog && tcmNameDialog.isShowing()) {
						tcmNameDialog.dismiss();
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			Button btn_confirm = dialogView.findViewById(R.id.btn_confirm);
			btn_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int current = tcmNameListAdapter.getCurrent();
					// Confirm accepts only an index inside the current list; anything else clears
					// the label and asks again.
					if(current >=0 && tcmNameListAdapter.getDatas()!= null && current < tcmNameListAdapter.getDatas().size()) {
						tcmDoctorName = tcmNameListAdapter.getDatas().get(current).getTypename();
						TextView txt_name = findViewById(R.id.txt_name);
						if (txt_name != null) {
							txt_name.setText(tcmDoctorName);
						}
						if (null != tcmNameDialog && tcmNameDialog.isShowing()) {
							tcmNameDialog.dismiss();
						}
						zy_txt_name.setText(tcmDoctorName);
					}else{
						Util.showToast(mContext,"请选择问诊医生");
						zy_txt_name.setText("");
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			tcmNameDialog.setContentView(dialogView);
			tcmNameDialog.setCancelable(true);
			tcmNameDialog.setCanceledOnTouchOutside(true);

			Window dialogWindow = tcmNameDialog.getWindow();
			if (dialogWindow != null) {
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				DisplayMetrics d = getResources().getDisplayMetrics();
				int screenWidth = d.widthPixels;
				int screenHeight = d.heightPixels;
				// The dialog is 80% of screen width and at most 70% of screen height; for example
				// a 2000-pixel-high screen caps it at 1400.
				int dialogWidth = (int) (screenWidth * 0.8);
				lp.width = dialogWidth;
				lp.gravity = Gravity.CENTER;
				int maxHeight = (int) (screenHeight * 0.7);
				// Measuring at the fixed width with unbounded height gives the natural height to
				// compare against the cap.
				dialogView.measure(
						View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
				);
				int dialogHeight = dialogView.getMeasuredHeight();
				// When too tall, the window is capped and the list gets the cap minus estimated
				// title and button heights built from dimension resources.
				if (dialogHeight > maxHeight) {
					lp.height = maxHeight;
					int titleHeight = (int) (getResources().getDimension(R.dimen.size_15) * 2 + getResources().getDimension(R.dimen.size_16) + 1);
					int buttonHeight = (int) (getResources().getDimension(R.dimen.size_45) +
							getResources().getDimension(R.dimen.size_15) * 2 + 1);
					int listViewHeight = maxHeight - titleHeight - buttonHeight;
					LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) lv_list_name.getLayoutParams();
					listParams.height = listViewHeight;
					lv_list_name.setLayoutParams(listParams);
				} else {
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				}
				dialogWindow.setAttributes(lp);
			}
		}
		// Reuse shows the same dialog again without creating a second window.
		if (!tcmNameDialog.isShowing()) {
			tcmNameDialog.show();
		}
	}

}
