/*
 * Holds one order for an Android app: its identity, type and status codes, member and shop links,
 * address, payment and delivery fields, money totals, line items, unbox packages and shipping
 * records. Nearly all members are plain accessors. The few computed ones derive list display
 * counts, taken from feeGold, totalSuit, totalQuantity or the summed order lines, and a
 * price×quantity subtotal over orderItems. Two transient fields carry a layout params object and
 * an adapter for the view that shows the order, and these are left out when the bean is
 * serialized. getEnable reads enable first and falls back to enbale.
 */
package com.vallador.model;

import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单实体
 */
public class ValladorOrderBean extends BaseItem implements Serializable {

	/**
	 * Fixed so that streams written by this class still deserialize after compatible field
	 * changes. Changing the value makes instances serialized earlier fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -9093851047326075192L;
	private String id;
	private String sn;
	/**
	 * Holds one of the ORDER_TYPE_* codes below; isSupDeliveryOrder is the only shown code that
	 * reads it.
	 */
	private String orderType;// 订单类型
	private ValladorMciroBean mciro; // 微店
	private List<ValladorOrderItem> orderItems; // 订单详情
	/**
	 * No default is created, so callers must expect null as well as an empty list.
	 */
	private List<ValladorPackageBean> unboxs; // 开箱(套装|散商品|特权促销品|报单费)
	/**
	 * ViewGroup.LayoutParams and BaseAdapter are not Serializable, so both fields are marked
	 * transient to keep them out of the stream. After deserialization they are null until set
	 * again.
	 */
	private transient ViewGroup.LayoutParams layoutParams;
	private transient BaseAdapter adapter;
	/**
	 * Primitive, so it reads 0.0 when never set, while the BigDecimal totals stay null.
	 */
	private double totalPrice; // 每一单的总价
	/**
	 * May be null. getDisplayTotalSuitOrQuantity treats null as absent and then returns 0.
	 */
	private Integer totalQuantity; // 总件数
	private Integer itemCount; // 款数
	/**
	 * Order type codes are compared as strings, so "05" and "5" are different values.
	 */
	public static final String ORDER_TYPE_STORE = "05"; // 门店订单
	public static final String ORDER_TYPE_MCIRO = "04"; // 微店订单
	public static final String ORDER_TYPE_MAN = "03"; // 人工订单
	public static final String ORDER_TYPE_AGT = "01";

	public static final String ORDER_TYPE_PRE_PTL = "DP"; // 流水单
	public static final String ORDER_TYPE_PRE_MCIRO = "A"; // 预订单 推广 A
	public static final String ORDER_TYPE_PRE_AGT = "D";
	private String unboxStatus;
	private boolean needReplace; // 是否需要补刀
	private String etoPackageStatus;
	private String wechatNickname;
	private ValladorMciroBean agentMciro; // 推荐人门店
	public static final String ORDER_TYPE_PRE_WP = "WP"; // 非赠送单
	/**
	 * "60" is one of the two codes for which isSupDeliveryOrder returns true.
	 */
	public static final String ORDER_TYPE_B = "60";
	/**
	 * Starts with the same "03" code as ORDER_TYPE_MAN.
	 */
	public static final String BILL_CODE_MAN = "03-0000"; // 人工单优惠规则缺省

	/************* 手动加单 单据使用字段 ************/
	private String subType;
	private String topicType;
	private String salevolumeId; // 特权码对应的 营销区 id
	private String salevolumeLevel; //特权码对应的 营销区等级
	private String salevolumeName; //营销区名称
	private String refererName;
	private String appId;
	
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * 已付款的订单
	 */
	public static final String ORDER_STATUS_PAY = "2";
	/**
	 * 已确认的订单
	 */
	public static final String ORDER_STATUS_CONFIRMED = "1";
	/**
	 * 发货中的订单
	 */
	public static final String ORDER_STATUS_DELIVER = "3";
	/**
	 * 已完成的订单
	 */
	public static final String ORDER_STATUS_COMPLETED = "4";
	/**
	 * 已退单的订单
	 */
	public static final String ORDER_STATUS_REJECTED = "5";
	/**
	 * 已取消的订单
	 */
	public static final String ORDER_STATUS_CANCELLED = "6";

	/**
	 * 未确认
	 */
	public static final String ORDER_STATUS_UNCONFIRMED = "0";

	/**
	 * All BigDecimal amounts stay null until set, so readers must check for null before doing
	 * arithmetic.
	 */
	private BigDecimal moneyTotal;
	private BigDecimal shopsTotal;
	private BigDecimal amountpaidTotal;
	/**
	 * Used as a display count only when it is non-null and not numerically zero.
	 */
	private BigDecimal totalSuit;
	private String zipCode;
	private String consigneeName;
	private String phone;
	private String area;
	private String areaFullname;
	private String address;

	private Date countDownTime; // 倒计时
	private String memberName; // 会员姓名
	private String memberId; // 会员ID
	private String shopId; // 直属门店
	private String agentId; // 推荐门店
	private String agentName;
	private Date expireTime;
	/**
	 * Fallback for getEnable, which uses it only while enable is null.
	 */
	private Boolean enbale;
	private String status;
	private String statusName;

	/**
	 * Plain int flag that defaults to 0 when the source leaves it unset.
	 */
	private int needInvoice;
	private String invoiceTitle;
	private Boolean invoiced;

	private int modifyCount;
	private String shippingStatus;
	private BigDecimal discount;
	private BigDecimal tax;
	private BigDecimal feePoint;
	/**
	 * Takes priority in both list suit counts. Any non-null value wins, including zero.
	 */
	private BigDecimal feeGold;
	private BigDecimal freight;
	private Boolean feePointStatus;
	private Boolean feeGoldStatus;
	private Boolean isSettled;
	private String memo;
	private String paymentId;
	private String paymentName;
	private String paymentStatus;
	private String deliveryId;
	private String deliveryName;
	private String deliveryStatus;
	private String processingShopId;
	private String commissionedShopId;
	private String promotion;
	private String referer;
	private String extensionCode;
	/**
	 * Epoch milliseconds. It defaults to 0 and is exposed as a Date only through getCreateDate.
	 */
	private long createDate;
	private Date askDate;
	private Date modifyDate;
	private Date settleDate;
	private String processingShopName;
	private String commissionedShopName;
	/**
	 * Created lazily by getOrdShipping, so the getter never returns null even when the source
	 * sends nothing.
	 */
	private List<EOrdShipping> ordShipping;

	private boolean partialPaymentFlag; // 是否为多支付方式
	private String sourceSn; // 主订单编号
	
	private boolean refund ; // 是否有退货

	/**
	 * Takes priority over enbale in getEnable.
	 */
	private Boolean enable;

	private Boolean isShow;// 是否折叠
	
	private EMbMember user;

	public String getUnboxStatus() {
		return this.unboxStatus;
	}

	public void setUnboxStatus(String unboxStatus) {
		this.unboxStatus = unboxStatus;
	}

	public boolean isNeedReplace() {
		return this.needReplace;
	}

	public void setNeedReplace(boolean needReplace) {
		this.needReplace = needReplace;
	}

	public String getEtoPackageStatus() {
		return this.etoPackageStatus;
	}

	public void setEtoPackageStatus(String etoPackageStatus) {
		this.etoPackageStatus = etoPackageStatus;
	}

	public String getWechatNickname() {
		return this.wechatNickname;
	}

	public void setWechatNickname(String wechatNickname) {
		this.wechatNickname = wechatNickname;

	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public String getSalevolumeId() {
		return salevolumeId;
	}

	public void setSalevolumeId(String salevolumeId) {
		this.salevolumeId = salevolumeId;
	}

	public String getTopicType() {
		return topicType;
	}

	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}

	public String getRefererName() {
		return refererName;
	}

	public void setRefererName(String refererName) {
		this.refererName = refererName;
	}

	public BigDecimal getTotalSuit() {
		return totalSuit;
	}

	public void setTotalSuit(BigDecimal totalSuit) {
		this.totalSuit = totalSuit;
	}

	public Integer getTotalQuantity() {
		return totalQuantity;
	}

	public void setTotalQuantity(Integer totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public Integer getItemCount() {
		return itemCount;
	}

	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}

	public Boolean getIsShow() {
		return isShow;
	}

	public void setIsShow(Boolean isShow) {
		this.isShow = isShow;
	}

	/** 列表件数：totalSuit 非零时取 totalSuit，否则取 totalQuantity，均无时为 0 */
	public double getDisplayTotalSuitOrQuantity() {
		// Comparing doubleValue with 0 ignores scale, so 0.00 also counts as zero and falls
		// through. Example: totalSuit 0.00 and totalQuantity 5 give 5.0, while totalSuit 3 gives
		// 3.0 whatever totalQuantity is.
		if (totalSuit != null && totalSuit.doubleValue() != 0) {
			return totalSuit.doubleValue();
		} else if (totalQuantity != null) {
			return totalQuantity.doubleValue();
		}
		// Reached when totalSuit is null or zero and totalQuantity is null.
		return 0;
	}

	/**
	 * 采购单列表件数显示：
	 * 1）以 fee_gold（总套装数）为准；
	 * 2）若为空，再退到 total_suit / total_quantity。
	 */
	public double getPurchaseOrdersListDisplaySuitCount() {
		BigDecimal fg = this.feeGold;
		// A non-null feeGold is returned even when it is zero. Example: feeGold 0 with totalSuit 4
		// shows 0, and only a null feeGold reaches the totalSuit/totalQuantity fallback.
		if (fg != null) {
			return fg.doubleValue();
		}
		return getDisplayTotalSuitOrQuantity();
	}

	/**
	 * 子订单列表件数：以 fee_gold 为准；
	 * 为空时按 order items 求和（A 预单取 quantity，其余取 quantity×radix）。
	 */
	public double getFrtSubOrderListDisplaySuitCount() {
		// Same precedence as the purchase list count, but the fallback sums the order lines
		// instead of reading totalSuit or totalQuantity.
		if (this.feeGold != null) {
			return this.feeGold.doubleValue();
		}
		return calculateTotalSuitFromOrderLinesLikeFrtSubList();
	}

	/** 按明细行求和：attributeValue14 为 A 时取 quantity，否则取 quantity×radix（radix 缺省为 1） */
	private double calculateTotalSuitFromOrderLinesLikeFrtSubList() {
		List<ValladorOrderItem> items = getOrderItems();
		// A null or empty item list yields 0, not null, so list cells always get a number.
		if (items == null || items.isEmpty()) {
			return 0d;
		}
		// Summed as a double to match the return type. Each added term is an int, so the result is
		// always a whole number.
		double n = 0d;
		for (ValladorOrderItem item : items) {
			if (item == null) {
				continue;
			}
			// A null quantity is treated as 0 and is then skipped with the non-positive ones
			// below.
			int q = item.getQuantity() != null ? item.getQuantity() : 0;
			// Non-positive quantities are skipped entirely, so a negative line never lowers the
			// count.
			if (q <= 0) {
				continue;
			}
			String a14 = item.getAttributeValue14();
			// Only the exact value "A" keeps the raw quantity. Null and every other value go
			// through the radix multiplication.
			if (a14 == null || !"A".equals(a14)) {
				int radix = 1;
				// A null or non-positive radix leaves the multiplier at 1, so a line is never
				// zeroed or negated here.
				if (item.getRadix() != null && item.getRadix().intValue() > 0) {
					radix = item.getRadix().intValue();
				}
				// Example: lines (q=2, "A"), (q=3, radix 4) and (q=1, radix null) give 2 + 12 + 1
				// = 15.
				q *= radix;
			}
			n += q;
		}
		return n;
	}

	/**
	 * 采购单列表「小计」：price×quantity 按明细累加；无明细时返回 null。
	 */
	public BigDecimal getSubtotalFromOrderItemsPriceQuantity() {
		List<ValladorOrderItem> items = getOrderItems();
		// Null here means "no items", which callers can tell apart from a real zero subtotal. A
		// list holding only null items returns 0 instead.
		if (items == null || items.isEmpty()) {
			return null;
		}
		BigDecimal sum = BigDecimal.ZERO;
		for (ValladorOrderItem item : items) {
			if (item == null) {
				continue;
			}
			// Null quantity counts as 0, so that line adds nothing. Unlike the suit count,
			// negative quantities are not skipped here and reduce the sum.
			int q = item.getQuantity() != null ? item.getQuantity().intValue() : 0;
			// Each line is converted to BigDecimal before it is multiplied and added, so the
			// running total uses decimal arithmetic. Example: (price 12.5, q 2) and (price 3, q 1)
			// sum to 28.
			sum = sum.add(BigDecimal.valueOf(item.getPrice()).multiply(BigDecimal.valueOf(q)));
		}
		return sum;
	}

	public ValladorMciroBean getAgentMciro() {
		return agentMciro;
	}

	public void setAgentMciro(ValladorMciroBean agentMciro) {
		this.agentMciro = agentMciro;
	}

	public List<EOrdShipping> getOrdShipping() {
		// The new list is stored in the field, so items added to the returned list stay on the
		// bean. setOrdShipping(null) brings the lazy creation back.
		if (ordShipping == null) {
			ordShipping = new ArrayList<EOrdShipping>();
		}
		return ordShipping;
	}

	public void setOrdShipping(List<EOrdShipping> ordShipping) {
		this.ordShipping = ordShipping;
	}

	public EMbMember getUser() {
		return user;
	}

	public void setUser(EMbMember user) {
		this.user = user;
	}

	public Boolean getEnable() {
		// enable takes precedence. enbale is used only when enable is null, and the result is null
		// when both are null.
		if (enable != null) {
			return enable;
		} else {
			return enbale;
		}
	}

	/**
	 * Writes only enable and never enbale. Passing null restores the fallback to enbale in
	 * getEnable.
	 */
	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public ValladorOrderBean() {
		// Every instance made through this constructor starts with tag 0, using the inherited
		// setter.
		setTag(0);
	}

	public List<ValladorPackageBean> getUnboxs() {
		return unboxs;
	}

	public void setUnboxs(List<ValladorPackageBean> unboxs) {
		this.unboxs = unboxs;
	}

	public List<ValladorOrderItem> getOrderItems() {
		return orderItems;
	}

	/**
	 * Null on a deserialized instance because the field is transient.
	 */
	public ViewGroup.LayoutParams getLayoutParams() {
		return layoutParams;
	}

	public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Returns 0.0 when never set, since the field is a primitive.
	 */
	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setOrderItems(List<ValladorOrderItem> orderItems) {
		this.orderItems = orderItems;
	}

	public ValladorMciroBean getMciro() {
		return mciro;
	}

	public void setMciro(ValladorMciroBean mciro) {
		this.mciro = mciro;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getOrderType() {
		return orderType;
	}

	public boolean isSupDeliveryOrder() {
		// Returns true only for "60", which equals ORDER_TYPE_B, and for "61"; a null orderType
		// gives false.
		if ("60".equals(orderType) || "61".equals(orderType)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The field is declared further down. It is a primitive double that defaults to 0.0.
	 */
	public double getExpressPrice() {
		return expressPrice;
	}

	public void setExpressPrice(double expressPrice) {
		this.expressPrice = expressPrice;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public Date getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * Returns the raw field and ignores enable, unlike getEnable.
	 */
	public Boolean getEnbale() {
		return enbale;
	}

	public void setEnbale(Boolean enbale) {
		this.enbale = enbale;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public int getNeedInvoice() {
		return needInvoice;
	}

	public void setNeedInvoice(int needInvoice) {
		this.needInvoice = needInvoice;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public Boolean getInvoiced() {
		return invoiced;
	}

	public void setInvoiced(Boolean invoiced) {
		this.invoiced = invoiced;
	}

	public BigDecimal getMoneyTotal() {
		return moneyTotal;
	}

	public void setMoneyTotal(BigDecimal moneyTotal) {
		this.moneyTotal = moneyTotal;
	}

	public BigDecimal getShopsTotal() {
		return shopsTotal;
	}

	public void setShopsTotal(BigDecimal shopsTotal) {
		this.shopsTotal = shopsTotal;
	}

	public BigDecimal getAmountpaidTotal() {
		return amountpaidTotal;
	}

	public void setAmountpaidTotal(BigDecimal amountpaidTotal) {
		this.amountpaidTotal = amountpaidTotal;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTax() {
		return tax;
	}

	public void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public BigDecimal getFeePoint() {
		return feePoint;
	}

	public void setFeePoint(BigDecimal feePoint) {
		this.feePoint = feePoint;
	}

	public BigDecimal getFeeGold() {
		return feeGold;
	}

	public void setFeeGold(BigDecimal feeGold) {
		this.feeGold = feeGold;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public Boolean getFeePointStatus() {
		return feePointStatus;
	}

	public void setFeePointStatus(Boolean feePointStatus) {
		this.feePointStatus = feePointStatus;
	}

	public Boolean getFeeGoldStatus() {
		return feeGoldStatus;
	}

	public void setFeeGoldStatus(Boolean feeGoldStatus) {
		this.feeGoldStatus = feeGoldStatus;
	}

	public Boolean getIsSettled() {
		return isSettled;
	}

	public void setIsSettled(Boolean isSettled) {
		this.isSettled = isSettled;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaFullname() {
		return areaFullname;
	}

	public void setAreaFullname(String areaFullname) {
		this.areaFullname = areaFullname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public String getDeliveryId() {
		return deliveryId;
	}

	public void setDeliveryId(String deliveryId) {
		this.deliveryId = deliveryId;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public String getDeliveryStatus() {
		return deliveryStatus;
	}

	public void setDeliveryStatus(String deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}

	public String getProcessingShopId() {
		return processingShopId;
	}

	public void setProcessingShopId(String processingShopId) {
		this.processingShopId = processingShopId;
	}

	public String getCommissionedShopId() {
		return commissionedShopId;
	}

	public void setCommissionedShopId(String commissionedShopId) {
		this.commissionedShopId = commissionedShopId;
	}

	public String getPromotion() {
		return promotion;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public String getReferer() {
		return referer;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public String getExtensionCode() {
		return extensionCode;
	}

	public void setExtensionCode(String extensionCode) {
		this.extensionCode = extensionCode;
	}

	public Date getCreateDate() {
		// A new Date is built from the stored milliseconds on each call, so changing the returned
		// object does not change the bean. An unset value gives the epoch instant.
		return new Date(createDate);
	}

	/**
	 * Takes epoch milliseconds, while the getter returns a Date.
	 */
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public Date getAskDate() {
		return askDate;
	}

	public void setAskDate(Date askDate) {
		this.askDate = askDate;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public Date getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(Date settleDate) {
		this.settleDate = settleDate;
	}

	public String getProcessingShopName() {
		return processingShopName;
	}

	public void setProcessingShopName(String processingShopName) {
		this.processingShopName = processingShopName;
	}

	public String getCommissionedShopName() {
		return commissionedShopName;
	}

	public void setCommissionedShopName(String commissionedShopName) {
		this.commissionedShopName = commissionedShopName;
	}

	public String getSalevolumeName() {
		return salevolumeName;
	}

	public void setSalevolumeName(String salevolumeName) {
		this.salevolumeName = salevolumeName;
	}

	/**
	 * Delivery codes go from "0" (not shipped) to "2" (received). They are strings, like the
	 * deliveryStatus field.
	 */
	public static final String DELIVERY_STATUS_UN = "0"; // 未发货
	public static final String DELIVERY_STATUS_SHIPPED = "1"; // 已发货
	public static final String DELIVERY_STATUS_RECEI = "2"; // 已收货

	/**
	 * 未付款
	 */
	public static final String PAYMENT_STATUS_NOT = "0";
	/**
	 * 部分付款
	 */
	public static final String PAYMENT_STATUS_PART = "1";
	/**
	 * 全部付款
	 */
	public static final String PAYMENT_STATUS_ALL = "2";

	/**
	 * Primitive, so an order without this value reports 0.0 through getExpressPrice.
	 */
	private double expressPrice; // 套装快递费

	public boolean isPartialPaymentFlag() {
		return partialPaymentFlag;
	}

	public void setPartialPaymentFlag(boolean partialPaymentFlag) {
		this.partialPaymentFlag = partialPaymentFlag;
	}

	public String getSourceSn() {
		return sourceSn;
	}

	public void setSourceSn(String sourceSn) {
		this.sourceSn = sourceSn;
	}

	/**
	 * Primitive boolean, so a source that omits it reads as false.
	 */
	public boolean isRefund() {
		return refund;
	}

	public void setRefund(boolean refund) {
		this.refund = refund;
	}

	public Date getCountDownTime() {
		return countDownTime;
	}

	public void setCountDownTime(Date countDownTime) {
		this.countDownTime = countDownTime;
	}

	public String getShippingStatus() {
		return shippingStatus;
	}

	public void setShippingStatus(String shippingStatus) {
		this.shippingStatus = shippingStatus;
	}

	/**
	 * Primitive int that starts at 0 when never set.
	 */
	public int getModifyCount() {
		return modifyCount;
	}

	public void setModifyCount(int modifyCount) {
		this.modifyCount = modifyCount;
	}

	public String getSalevolumeLevel() {
		return salevolumeLevel;
	}

	public void setSalevolumeLevel(String salevolumeLevel) {
		this.salevolumeLevel = salevolumeLevel;
	}

}
