/*
 * Binds order beans to list rows, each showing a payment countdown, amounts, a suit count, a
 * freight label, a seller name, action buttons and a nested ListView of order items sized to fit
 * its content. convert runs once per row. It reads mode flags set by the constructors and
 * setShowCountDownTime, and it writes per-row state back onto the bean: its item adapter, its
 * measured list height and sometimes its order type. Click handlers read the row position stored
 * in view tags, look the order up in mDatas and open detail screens with request code 1. Running
 * countdown timers are kept in a SparseArray keyed by the time view, so cancelAllTimers can stop
 * them later.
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
import com.vallador.activity.personal.order.FrtSubOrderListActivity;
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
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderPurchaseListAdapter extends CommonAdapter<ValladorOrderBean> implements
        View.OnClickListener {

	/**
	 * Used for every money and fractional suit value, so 8 prints as "8.00" and 2.5 prints as
	 * "2.50".
	 */
	private DecimalFormat mPriceFormat = new DecimalFormat("0.00");
	/**
	 * Minute-precision create time for txt_create_time; mDateFormat1 shows the same date with
	 * seconds in txt_time.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private SimpleDateFormat mDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private OrderViewHelper mViewHelper = null;
	/**
	 * When true, the row title becomes the item-list label and the price block and company icon
	 * are hidden.
	 */
	private boolean isDetails;
	/**
	 * Changes the amount shown by orderListDisplayTotal and is passed to OrderDetailsActivity and
	 * to the layout helper.
	 */
	private boolean isDeliveryOrders;
	/**
	 * Holds the timer started for each countdown TextView, keyed by that view's hashCode, so a
	 * recycled row can cancel the timer it started earlier. Only the three-argument constructors
	 * create it.
	 */
	private SparseArray<CountDownTimer> countDownCounters;

	private boolean isShowCountDownTime;

	/**
	 * Countdown rendering in convert runs only while this flag is true.
	 */
	public boolean isShowCountDownTime() {
		return isShowCountDownTime;
	}

	public void setShowCountDownTime(boolean showCountDownTime) {
		isShowCountDownTime = showCountDownTime;
	}

	public OrderPurchaseListAdapter(Context context, List<ValladorOrderBean> datas) {
		super(context, datas, R.layout.item_orders_purchase);
		// The helper shares the same data list and owns the "current" index that removeCurrent and
		// getCurrent use.
		mViewHelper = new OrderViewHelper(context, datas);
	}

	/**
	 * 我的采购单列表：非代发货订单优先展示 feePoint；否则展示应付金额，若应付为 null 则为 0
	 *
	 * @param order 当前列表行
	 * @return 金额，保证非 null
	 */
	private BigDecimal orderListDisplayTotal(ValladorOrderBean order) {
		// For example, a non-delivery order with feePoint 12.5 shows 12.50. A delivery-list order,
		// or one with no feePoint, shows moneyTotal, or 0.00 when moneyTotal is null.
		if (isDeliveryOrders || order.getFeePoint() == null) {
			return order.getMoneyTotal() != null ? order.getMoneyTotal() : BigDecimal.ZERO;
		}
		return order.getFeePoint();
	}

	/**
	 * 我的采购单列表：套码优先取 {@link ValladorOrderBean#getFeeGold()}；否则用订单显示总套码
	 *
	 * @param order 当前列表行
	 * @return 套码数，order 为 null 时返回 0
	 */
	private double orderSuitCountForList(ValladorOrderBean order) {
		if (order == null) {
			return 0d;
		}
		if (order.getFeeGold() != null) {
			return order.getFeeGold().doubleValue();
		}
		// Used when feeGold is null. The result is a double so that fractional suit counts keep
		// their decimals in the row text.
		return order.getDisplayTotalSuitOrQuantity();
	}

	public OrderPurchaseListAdapter(Context context, List<ValladorOrderBean> datas, boolean isDetails) {
		this(context, datas);
		this.isDetails = isDetails;
		// The timer map is created here and in the delivery constructor, but not in the
		// two-argument constructor.
		countDownCounters = new SparseArray<>();
	}

	/**
	 * 代发货订单
	 */
	public OrderPurchaseListAdapter(boolean isDeliveryOrders, Context context,
			List<ValladorOrderBean> datas) {
		this(context, datas);
		this.isDeliveryOrders = isDeliveryOrders;
		countDownCounters = new SparseArray<>();
	}

	@Override
	public void convert(final ViewHolder viewHolder, final int position, final ValladorOrderBean t) {
		TextView tv_time_remain_time = viewHolder.getView(R.id.tv_time_remain_time);
		TextView txtTime = viewHolder.getView(R.id.txt_time);
		// 最外层控件
		LinearLayout ll_root = viewHolder.getView(R.id.ll_root);
		View view_gap = viewHolder.getView(R.id.view_gap);
		// The first row gets a white gap and later rows get the grey color_f5 gap, so only the
		// rows below the top look separated.
		if (position == 0) {
			view_gap.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		} else {
			view_gap.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5));
		}
		try {
			if (isShowCountDownTime) {
				// Rows reuse their views, so the timer already running on this TextView belongs to
				// whichever order the view showed before and must be stopped first.
				CountDownTimer old = countDownCounters.get(tv_time_remain_time.hashCode());
				if (old != null) {
					old.cancel();
				}
				Date countDownTime = t.getCountDownTime();
				if (countDownTime != null) {

					// The time left is measured from now. A deadline that has already passed hides
					// the label instead of starting a timer.
					long timeLimit = countDownTime.getTime() - System.currentTimeMillis();

					if (timeLimit > 0L) {
						tv_time_remain_time.setVisibility(View.VISIBLE);
						CountDownTimer countDownTime1 = new CountDownTimer(timeLimit, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								Log.d("倒计时", "onTick: 倒计时" + millisUntilFinished);
								long second = millisUntilFinished / 1000;
								// The label is hidden during the final second instead of showing a
								// zero or near-zero time.
								if (second == 1L || second == 0L) {
									tv_time_remain_time.setVisibility(View.GONE);
								} else {
									setTimeShow(second, tv_time_remain_time);
								}
							}

							@Override
							public void onFinish() {
								tv_time_remain_time.setVisibility(View.GONE);
							}
						}.start();
						countDownCounters.put(tv_time_remain_time.hashCode(), countDownTime1);
					} else {
						tv_time_remain_time.setVisibility(View.GONE);
					}
				} else {
					tv_time_remain_time.setVisibility(View.GONE);
				}

			}
		} catch (Exception e) {
			// Any failure while setting up the countdown only hides the label; the rest of the row
			// still binds.
			tv_time_remain_time.setVisibility(View.GONE);
			e.printStackTrace();
		}

		// Marks the orders treated as this app's own. That is the case when orderType and
		// memberName are both empty, or when orderType is "01".
		boolean isVallador = false;

		// 空的订单则为爱善
		if ((StringHelper.isNull(t.getOrderType()) && StringHelper.isNull(t.getMemberName()))
				|| (!StringHelper.isNull(t.getOrderType()) && t.getOrderType().equals("01")))
			isVallador = true;

		// This writes back to the bean, so later checks on this order and any later rebinding see
		// type "01".
		if (isVallador)
			t.setOrderType("01");

	TextView tvOrderDetails = viewHolder.getView(R.id.tv_order_details);
	// The details link appears only inside the purchase and delivery order screens, and the screen
	// decides where it leads.
	if (mContext instanceof PurchaseOrdersActivity || mContext instanceof DeliveryOrdersActivity) {
		tvOrderDetails.setVisibility(View.VISIBLE);
		tvOrderDetails.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ValladorOrderBean order = mDatas.get(position);
					// Clears the item adapter stored on the order before the order goes into the
					// Intent. convert builds a new one the next time the row binds and finds it
					// null.
					order.setAdapter(null);
					if (mContext instanceof PurchaseOrdersActivity) {
						Intent intent = new Intent(mContext, FrtSubOrderListActivity.class);
						intent.putExtra("frtOrderSn", order.getSn());
						intent.putExtra("parentOrder", order);
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent(mContext, OrderDetailsActivity.class);
						order.setAdapter(null);
						intent.putExtra("order", order);
						intent.putExtra("isDeliveryOrders", isDeliveryOrders);
						((Activity) mContext).startActivityForResult(intent, 1);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
	} else {
		tvOrderDetails.setVisibility(View.GONE);
	}
		// In the purchase order screen a tap on the row is only tracked. In any other screen it
		// opens the order details for a result.
		ll_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ValladorOrderBean order = mDatas.get(position);
				order.setAdapter(null);
				if (mContext instanceof PurchaseOrdersActivity) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				} else {
					Intent intent = new Intent(mContext, OrderDetailsActivity.class);
					order.setAdapter(null);
					intent.putExtra("order", order);
					intent.putExtra("isDeliveryOrders", isDeliveryOrders);
					((Activity) mContext).startActivityForResult(intent, 1);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			}
		});

		// Resets the three shared sections to visible, because a recycled view may still carry
		// visibility set for an earlier order. Later steps hide what this order does not need.
		isRegularOrders(viewHolder);

		EMbMember member = t.getUser();
		LinearLayout ll_waite_pay = viewHolder.getView(R.id.ll_waite_pay);
		TextView tv_waite_pay = viewHolder.getView(R.id.tv_waite_pay);

		// Shows the unpaid remainder for partial payments. For example, moneyTotal 100 minus
		// amountpaidTotal 30 gives 70, shown as the yuan prefix plus "70.00". A zero or negative
		// remainder hides the block.
		if (t.isPartialPaymentFlag()) {
			BigDecimal subtractVal = t.getMoneyTotal().subtract(t.getAmountpaidTotal());
			if (subtractVal.compareTo(BigDecimal.ZERO) > 0) {
				ll_waite_pay.setVisibility(View.VISIBLE);
				tv_waite_pay.setText(Util.getStringYuan()+mPriceFormat.format(subtractVal));
			} else
				ll_waite_pay.setVisibility(View.GONE);
		} else
			ll_waite_pay.setVisibility(View.GONE);

		viewHolder.setText(R.id.txt_no, t.getSn());
		viewHolder.setText(R.id.txt_create_time, mDateFormat.format(t.getCreateDate()));
		txtTime.setText(mDateFormat1.format(t.getCreateDate()));
		viewHolder.setText(R.id.txt_total_price, "￥" + mPriceFormat.format(orderListDisplayTotal(t)));
		viewHolder.setText(R.id.txt_all_money, "￥" + mPriceFormat.format(orderListDisplayTotal(t)));

		// Whole counts print with no decimals, so 3.0 shows "3". Fractions use the price format,
		// so 2.5 shows "2.50".
		double listSuit = orderSuitCountForList(t);
		long listSuitLong = (long) listSuit;
		String listSuitDisplay = listSuit == (double) listSuitLong
				? String.valueOf(listSuitLong)
				: mPriceFormat.format(listSuit);
		viewHolder.setText(R.id.txt_my_order_count, mContext.getString(
				R.string.frt_sub_order_total_suit_fmt, listSuitDisplay));
		
		TextView txtCoupond = viewHolder.getView(R.id.txt_coupond);
		TextView txtAllMoney = viewHolder.getView(R.id.txt_all_money);
		txtCoupond.setText("￥" + t.getDiscount());
		// Supplier-delivered orders show the self-paid freight label. Zero freight shows the
		// free-shipping label, and any other value shows the formatted amount, such as "8.00".
		viewHolder.setText(R.id.txt_express_status, t.isSupDeliveryOrder() ? "运费自理"
				: t.getFreight().doubleValue() == 0 ? "包邮" : "" + mPriceFormat
						.format(t.getFreight().doubleValue()));

		viewHolder.setText(R.id.txt_my_order_price, "￥" + mPriceFormat.format(orderListDisplayTotal(t)));
		// The item adapter is built once per order and kept on the bean, so rebinding the row
		// reuses it.
		if (t.getAdapter() == null)
			t.setAdapter(new OrderDetailsAdapter(mContext, t.getOrderItems()));

		ImageView imgIcon = viewHolder.getView(R.id.img_icon);
		if (t.isSupDeliveryOrder() && member != null) {
			viewHolder.setText(R.id.txt_name, member.getNickname());
			viewHolder.setText(R.id.txt_wx_num, "微信号:" + member.getWxId());
			// The prefix depends on whether the logged-in member is the order's member, choosing
			// between the shipping-shop label and the receiving-dealer label.
			viewHolder.setText(R.id.txt_name, (ValladorApplication.getMember(mContext).getId()
					.equals(t.getMemberId()) ? "发货店铺:" : "收货经销商:")
					+ member.getNickname());
			imgIcon.setVisibility(View.GONE);
			viewHolder.getView(R.id.lin_dist_info).setVisibility(View.VISIBLE);
		} else {
			viewHolder.getView(R.id.lin_dist_info).setVisibility(View.GONE);

			viewHolder.setText(
					R.id.txt_name,
					isDetails ? "商品清单" : (t.getOrderType() != null
							&& t.getOrderType().equals("100") ? "公司商城发货"
							: (t.isNeedReplace() ? "爱善天使(一件代发)" : "爱善天使")));
			imgIcon.setImageResource(R.drawable.icon_company_deliver);
		}
		// The last write to txt_name wins: the Vallador label overrides refererName, which overrides
		// the QFXD label, which overrides the default name.
		if (!StringHelper.isNull(t.getReferer()) && t.getReferer().equals("QFXD")) {
			viewHolder.setText(R.id.txt_name, "爱善天使(俏妃小店订单)");
		}
		if (!StringHelper.isNull(t.getRefererName())) {
			viewHolder.setText(R.id.txt_name, t.getRefererName());
		}
		// The icon shows only for type "40" orders that have an extension code.
		viewHolder.getView(R.id.lin_zs_ico).setVisibility(
				(!StringHelper.isNull(t.getExtensionCode()) && "40".equals(t.getOrderType()))
						? View.VISIBLE : View.GONE);

		if (isDetails) {
			viewHolder.getView(R.id.lin_my_order_price).setVisibility(View.GONE);
			viewHolder.getView(R.id.lin_dispose).setVisibility(isVallador ? View.VISIBLE : View.GONE);
			imgIcon.setVisibility(View.GONE);
		}
		// This runs after the referer-based naming above, so own orders always end with the
		// item-list title and with their buttons hidden.
		if (isVallador) {
			imgIcon.setVisibility(View.GONE);
			viewHolder.setText(R.id.txt_name, "商品清单");
			viewHolder.getView(R.id.lin_buttons).setVisibility(View.GONE);
		} else {
			viewHolder.getView(R.id.lin_buttons).setVisibility(View.VISIBLE);
		}

		// 拨打电话
		View linUserPhone = viewHolder.getView(R.id.lin_user_phone);
		// The row position is kept in the tag because onClick is shared by all rows and uses the
		// tag to find the order.
		linUserPhone.setTag(position);
		linUserPhone.setOnClickListener(this);

		Button btn_creat_paper = viewHolder.getView(R.id.btn_creat_paper);
		Button btn_cancel = viewHolder.getView(R.id.btn_cancel);
		Button btn_confirm = viewHolder.getView(R.id.btn_confirm);
		Button btnCancel = viewHolder.getView(R.id.btn_cancel);
		Button btnConfirm = viewHolder.getView(R.id.btn_confirm);
		btnCancel.setTag(position);
		btnConfirm.setTag(position);

		ListView listView = viewHolder.getView(R.id.order_list);
		listView.setAdapter(t.getAdapter());
		// The nested list keeps its row position in its tag, which the item click listener reads
		// back.
		listView.setTag(position);
		if (!(mContext instanceof PurchaseOrdersActivity))
			listView.setOnItemClickListener(listener);
		else
			listView.setOnItemClickListener(null);
		// Must run after setAdapter, because the height is measured from the adapter's item views.
		setListViewHeightBasedOnChildren(listView, t);

		// 开业企划信
		if ("100".equals(t.getOrderType())) {
			String tempStatus = t.getStatus();
			// For company-mall orders, the planning-letter button appears only for statuses "2",
			// "3" and "4".
			switch (tempStatus) {
			case "2":
			case "3":
			case "4":
				btn_creat_paper.setVisibility(View.VISIBLE);
				btn_creat_paper.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						new CampShareWindow(mContext, t.getConsigneeName()).show();

						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
				break;
			default:
				btn_creat_paper.setVisibility(View.GONE);
				break;
			}
		} else {
			btn_creat_paper.setVisibility(View.GONE);
		}

		TextView txtOrderType = viewHolder.getView(R.id.txt_order_type);
		// The helper sets the button labels, and the checks below compare against those labels, so
		// they must come after this call.
		mViewHelper.setOrdersLayoutType(txtOrderType, btnCancel, btnConfirm, t, isDeliveryOrders);

		// T00Y01 来源订单隐藏查看物流按钮
		if ("T00Y01".equals(t.getReferer()) && btnCancel.getText().toString().equals("查看物流"))
			btnCancel.setVisibility(View.GONE);

		// 押金类型订单隐藏查看物流按钮
		if (AppConstans.TopicType.DEPOSIT.equals(t.getTopicType()) && btnCancel.getText().toString().equals(
				"查看物流"))
			btnCancel.setVisibility(View.GONE);

		// 公司商城订单隐藏查看物流按钮
		if ("100".equals(t.getOrderType())
				&& btnCancel.getText().toString().equals("查看物流"))
			btnCancel.setVisibility(View.GONE);

		// 隐藏商品总金额与实付栏
		viewHolder.getView(R.id.ll_all_money).setVisibility(View.GONE);
		viewHolder.getView(R.id.ll_real_pay).setVisibility(View.GONE);

	}

	/**
	 * 显示正单布局
	 */
	public void isRegularOrders(ViewHolder viewHolder) {
		// Undoes hiding that an earlier order may have applied to a recycled view.
		viewHolder.getView(R.id.lin_dist_info).setVisibility(View.VISIBLE);
		viewHolder.getView(R.id.order_list).setVisibility(View.VISIBLE);
		viewHolder.getView(R.id.imageView1).setVisibility(View.VISIBLE);
	}

	public void setListViewHeightBasedOnChildren(ListView listView, ValladorOrderBean o) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		ViewGroup.LayoutParams params = listView.getLayoutParams();

		// A non-zero height stored on the bean is reused without measuring. A stored 0 counts as
		// absent, so the height is measured again.
		if (o.getTag() != null && (Integer) o.getTag() != 0) {
			params.height = (Integer) o.getTag();
		} else {
			if (listAdapter == null) {
				return;
			}
			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}
			// Adds the item heights plus one divider between each pair of items. For example, 3
			// items of 100px with a 2px divider give 300 + 2×2 = 304.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// Caching the height on the order lets later binds of the same order skip measuring
			// every item view.
			o.setTag(params.height);
		}

		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度

		listView.setLayoutParams(params);
	}

	public void removeCurrent() {
		// Removes by the index the helper records as current, then refreshes the list.
		mDatas.remove(mViewHelper.getCurrent());
		notifyDataSetChanged();
	}

	public int getCurrent() {
		return mViewHelper.getCurrent();
	}

	/**
	 * 电话
	 */
	@Override
	public void onClick(View v) {
		// The tag holds the row position set in convert, which is used to find the order whose
		// member's phone is dialed.
		int position = (Integer) v.getTag();
		if (v.getId() == R.id.lin_user_phone) {
			MobileHelper.callPhone(mContext, mDatas.get(position).getUser().getMobile());
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Opens details for the order whose position is stored in the nested ListView's tag, not for
	 * the tapped item's own position.
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 如果是订单详情不添加跳转
			if (mContext instanceof OrderDetailsActivity) {
				// 添加神策统计
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				return;
			}
			int pos = (Integer) parent.getTag();
			// The position check skips stale tags left after rows were removed from mDatas.
			if (pos >= 0 && pos < mDatas.size()) {
				Intent intent = new Intent(mContext, OrderDetailsActivity.class);
				ValladorOrderBean o = mDatas.get(pos);
				o.setAdapter(null);
				intent.putExtra("order", o);
				intent.putExtra("isDeliveryOrders", isDeliveryOrders);
				((Activity) mContext).startActivityForResult(intent, 1);
			}
			// 添加神策统计
			SensorsDataAutoTrackHelper.trackListView(parent, view, position);
		}
	};

	private void setTimeShow(long time, TextView tv_time_remain_time) {
		int h = 0; // 倒计时的：时
		int d = 0; // 倒计时的：天
		int m = 0; // 倒计时的：分
		int s = 0; // 倒计时的：秒
		String tip = "等待付款";
		StringBuilder sb = new StringBuilder();
		// Hours are not wrapped into days, so 90000 seconds gives 25 hours before the one-second
		// adjustment below.
		h = (int) (time / 3600);
		m = (int) (time / 60 % 60);
		s = (int) (time % 60);

		d = h / 24;
		// One second is taken off the shown time, borrowing from minutes and then hours. For
		// example, 3725s gives 01:02:04, and 3600s gives 00:59:59.
		s = s - 1;
		if (s < 0) {
			m = m - 1;
			if (m < 0) {
				m = 59;
				h = h - 1;

			}
			s = 59;
		}
		if (h < 10) {
			sb.append("0");
			sb.append(h);
		} else {

			sb.append(h);
		}
		sb.append(":");
		if (m < 10) {
			sb.append("0");
			sb.append(m);
		} else {
			sb.append(m);
		}
		sb.append(":");
		if (s < 10) {
			sb.append("0");
			sb.append(s);
		} else {
			sb.append(s);
		}
		tv_time_remain_time.setText(tip + " " + sb.toString());
	}

	/**
	 * Stops every stored timer, for example when the host screen closes. The entries stay in the
	 * map, and the method does nothing when the map was never created.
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
