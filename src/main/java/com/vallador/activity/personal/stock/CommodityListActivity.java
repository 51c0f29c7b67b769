/*
 * Shows a product list for purchasing, loads it through ConnectionManager, lets the user tick
 * products, and passes the ticked ones to MakeSureOrderActivity. The code needs loadData to run
 * before initViews, because the mType and flags read from the intent decide the header layout and
 * which request initViews fires. Responses reach onNetworkAction. It either stores a list of store
 * bundles in beans and shows the first one through changeStoreData, or it takes a single bundle
 * into bean. Both paths regroup products with sortElements, rebuild the adapter, apply promotion
 * prices and end in calculatePrice, whose totals and button state next() checks before it leaves.
 */
package com.vallador.activity.personal.stock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallador.R;
import com.vallador.adapter.PurchaseListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorProductsBean;
import com.vallador.model.ValladorPromotion;
import com.vallador.model.ValladorProproduct;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.VerticalSwipeRefreshLayout;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.ExpressHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, but onClick only acts on the settlement button. Every
 * click is still reported to the Sensors auto-track helper.
 */
public class CommodityListActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * Loading and abnormal-state overlay placed in fl_load. Its isHasData override reads mDatas
     * when called, so it reflects whichever list is current.
     */
    private LoadView mLoadView;
    private ListView mList;
    /**
     * Number of A00 products after sortElements, which is the index where the non-A00 products
     * begin. It is passed to the adapter and is only updated when A00 products exist.
     */
    private int mOnlyExternalPosition;
    /**
     * Count of A00 plus B00 products. It is set only when C00 products exist and mType is 1;
     * otherwise it keeps its earlier value, initially 0.
     */
    private int mOnlyStorePosition;
    /**
     * Products shown in the list, in sortElements order. Each item's tag must hold a Boolean
     * saying whether it is ticked, since calculatePrice and next() cast it directly.
     */
    private List<ValladorProductBean> mDatas;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    private PurchaseListAdapter mAdapter;
    /**
     * Read from the intent extra "type", defaulting to 0. A value of 0 selects the list header,
     * the bulk list request and the minimum-quantity rules; next() applies the batchBuyCount limit
     * only when it is 1.
     */
    private int mType;
    private TextView tv_price, tv_count, tv_fees, tv_deposit;
    /**
     * Maps a product id to its index in mDatas so promotion entries can find their product.
     * sortElements fills it and nothing clears it between loads.
     */
    private HashMap<String, Integer> mElements;
    /**
     * Sum of mciroPrice × count over ticked products. next() treats zero as nothing ticked.
     */
    private double mTotalPrice;
    /**
     * Ticked quantity of products whose attributeValue13 is A00, compared with the minimum
     * quantity in next().
     */
    private int mTotalCount;
    private Button btn_settlement;
    /**
     * Launch flags read in loadData; several are only forwarded to the confirmation screen in
     * next().
     */
    private boolean isRecomend25, isDirect2t, isRecomend, isMiniStore, hasBuy, storeBag;
    /**
     * Forwarded by next() only when the current bundle has no store.
     */
    String targetId, applyId, agentId;
    String announcement;
    private String priceLevel;
    String applyLevel;
    /**
     * Never changed in the shown code, so next() always forwards true.
     */
    private boolean canUseCoupond = true;
    private ExpressHelper mExpressHelper;
    private boolean isXWDUpgrade;

    private LinearLayout ll_count, ll_fees, ll_deposit, ll_counts;

    View inflate;
    /**
     * Store bundles from the queryAgentStore response. The field is null until that response
     * arrives, and the supplier picker checks for that.
     */
    ArrayList<ValladorProductsBean> beans;
    /**
     * Number of ticked products. It is reset on every response and recounted in calculatePrice.
     */
    int count;
    /**
     * Bundle currently shown. next() reads its store, crisis flag and referer, and calculatePrice
     * reads its minimum total for the XWD upgrade flow, so a response must have arrived before
     * either runs.
     */
    ValladorProductsBean bean;
    /**
     * Set by pull-to-refresh or by choosing a supplier. A response then clears mDatas and resets
     * the flag, and while it is still set, changeStoreData skips setBulkHead.
     */
    private boolean isRefresh;
    private boolean openStore;
    private String storeId;
    LinearLayout ll_order_bulk_head;
    private TextView textView5;
    LinearLayout ll_bulk_id, ll_bulk_money;
    TextView tv_bulk_type, tv_bulk_name, tv_bulk_id, tv_bulk_phone, tv_bulk_money, tv_bulk_head_title;
    private TextView tv_des_type, tv_notify;
    /**
     * Set to true in calculatePrice when mType is 0 and a ticked product is not A00. It is only
     * ever set to true, and it relaxes the minimum check in next().
     */
    private boolean isBOO;
    private boolean isOO;
    private boolean isShowRemainCount;
    /**
     * "1" or "2" from ApplyMciro in the bulk-examine flow. "1" gates settlement on the ts total,
     * and "2" gates it on the price total.
     */
    String signStandard;
    /**
     * Maximum number of distinct products in one order when mType is 1, taken from the
     * single-bundle response.
     */
    private int batchBuyCount;
    private ValladorProductsBean.ApplyMciro applyMciro1;
    private boolean isAgentBuy;
    private boolean isBulkExamine;
    private boolean hasYellowTurban;
    private ValladorMciroBean mApplicant;
    /**
     * Minimum A00 quantity, taken from the chosen store or from ApplyMciro in setBulkHead and
     * changeHeadData.
     */
    private double minimumQuantity;

    private AdapterView.OnItemClickListener listener;

    public int getBatchBuyCount() {
        return batchBuyCount;
    }

    public int getCount() {
        return count;
    }

    public double getMinimumQuantity() {
        return minimumQuantity;
    }

    public void setMinimumQuantity(double minimumQuantity) {
        this.minimumQuantity = minimumQuantity;
    }
    public boolean isShowRemainCount() {
        return isShowRemainCount;
    }

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_purchase_list);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        this.isShowToast = false;
        mElements = new HashMap<>();
        // Overrides isHasData so the overlay treats a non-empty mDatas as loaded content.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_load)) {
            @Override
            public boolean isHasData() {
                return mDatas != null && mDatas.size() > 0;
            }
        };
        mLoadView.setAbnormalPromptDrawableId(R.drawable.icon_stock);
        mDatas = new ArrayList<>();
        mExpressHelper = new ExpressHelper();
        // Used by the order-list request for non-zero types.
        priceLevel = ValladorApplication.getMember(mContext).getPriceLevel();

    }

    @Override
    protected void loadData() {
        // Missing booleans default to false and missing strings stay null, so a launch without
        // extras behaves as type 0 with every flag off.
        mType = getIntent().getIntExtra("type", 0);
        openStore = getIntent().getBooleanExtra("openStore", false);
        isRecomend25 = getIntent().getBooleanExtra("isRecomend25", false);
        isDirect2t = getIntent().getBooleanExtra("isDirect2t", false);
        isRecomend = getIntent().getBooleanExtra("isRecomend", false);
        isMiniStore = getIntent().getBooleanExtra("isMiniStore", false);
        hasBuy = getIntent().getBooleanExtra("hasBuy", false);
        storeBag = getIntent().getBooleanExtra("storeBag", false);
        isBulkExamine = getIntent().getBooleanExtra("isBulkExamine", false);
        isXWDUpgrade = getIntent().getBooleanExtra("isXWDUpgrade", false);
        storeId = getIntent().getStringExtra("storeId");
        applyId = getIntent().getStringExtra("applyId");
        agentId = getIntent().getStringExtra("agentId");
        targetId = getIntent().getStringExtra("targetId");
        applyLevel = getIntent().getStringExtra("applyLevel");
        // Not read here; it is only forwarded unchanged to the confirmation screen.
        mApplicant = (ValladorMciroBean) getIntent().getSerializableExtra("mApplicant");

    }

    @Override
    protected void initViews() {
        // Only type 0 outside the mini-store and direct2t flows gets a right header button, which
        // opens the supplier picker.
        if (mType == 0) {
            if (isMiniStore || isDirect2t) {
                setTitle(false);
            }else {
                setTitle(true);
            }
        } else {
            setTitle(false);
        }
        tv_des_type = findViewById(R.id.tv_des_type);
        tv_notify = findViewById(R.id.tv_notify);
        textView5 = findViewById(R.id.textView5);
        ll_order_bulk_head = findViewById(R.id.ll_order_bulk_head);

        ll_bulk_id = findViewById(R.id.ll_bulk_id);
        ll_bulk_money = findViewById(R.id.ll_bulk_money);
        tv_bulk_type = findViewById(R.id.tv_bulk_type);
        tv_bulk_name = findViewById(R.id.tv_bulk_name);
        tv_bulk_id = findViewById(R.id.tv_bulk_id);
        tv_bulk_phone = findViewById(R.id.tv_bulk_phone);
        tv_bulk_money = findViewById(R.id.tv_bulk_money);
        ll_count = findViewById(R.id.ll_count);
        tv_bulk_head_title = findViewById(R.id.tv_bulk_head_title);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mList = findViewById(R.id.list_commodity);
        swipeRefreshLayout.setScrollUpChild(mList);
        tv_price = findViewById(R.id.txt_total_price);
        btn_settlement = findViewById(R.id.btn_settlement);


        if (mType == 0) {
            // the header views of the list replace those found in the activity layout
            inflate = View.inflate(mContext, R.layout.commdity_list_head, null);

            // The count, fees and deposit views exist only in this header, so for other types they
            // stay null. setBulkHead, which touches them, only runs that code when mType is 0.
            ll_counts = inflate.findViewById(R.id.ll_counts);
            tv_count = inflate.findViewById(R.id.tv_count);
            ll_fees = inflate.findViewById(R.id.ll_fees);
            tv_fees = inflate.findViewById(R.id.tv_fees);
            ll_deposit = inflate.findViewById(R.id.ll_deposit);
            tv_deposit = inflate.findViewById(R.id.tv_deposit);
            ll_order_bulk_head = inflate.findViewById(R.id.ll_order_bulk_head);
            ll_bulk_id = inflate.findViewById(R.id.ll_bulk_id);
            ll_bulk_money = inflate.findViewById(R.id.ll_bulk_money);
            tv_bulk_type = inflate.findViewById(R.id.tv_bulk_type);
            tv_bulk_name = inflate.findViewById(R.id.tv_bulk_name);
            tv_bulk_id = inflate.findViewById(R.id.tv_bulk_id);
            tv_bulk_phone = inflate.findViewById(R.id.tv_bulk_phone);
            tv_bulk_money = inflate.findViewById(R.id.tv_bulk_money);
            tv_bulk_head_title = inflate.findViewById(R.id.tv_bulk_head_title);


            // The wrapper is the actual list header, so setBulkHead and changeHeadData can hide or
            // show inflate itself while the list keeps its header slot.
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.addView(inflate);
            mList.addHeaderView(linearLayout);
            // Mini-store and direct2t flows show the count, deposit and fees rows. The
            // bulk-examine branch of setBulkHead may later hide the count row again.
            if (isMiniStore || isDirect2t) {
                ll_deposit.setVisibility(View.VISIBLE);
                ll_counts.setVisibility(View.VISIBLE);
                ll_fees.setVisibility(View.VISIBLE);
            } else {
                ll_counts.setVisibility(View.GONE);
                ll_deposit.setVisibility(View.GONE);
                ll_fees.setVisibility(View.GONE);
            }
        }

        // The XWD upgrade flag takes priority over mType when choosing the request. onRefresh
        // repeats the same choice, so a change here must be mirrored there.
        if (isXWDUpgrade) {
            ConnectionManager.getInstance().queryXWDUpgradeProductList(mContext, true, networkProcess, mLoadView);
        } else {
            if (mType == 0) {
                priceLevel = ValladorApplication.getMember(mContext).getPriceLevel();
                ConnectionManager.getInstance().requestGetBulkProductList(mContext, applyId, applyLevel, isBulkExamine, true, networkProcess, mLoadView);
            } else {
                ConnectionManager.getInstance().requestGetOrderProductList(mContext, priceLevel, true, networkProcess, mLoadView);
            }
        }
    }

    @Override
    protected void initEvents() {
        btn_settlement.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the next response as a refresh so the old product list is dropped before
                // the new one is shown.
                isRefresh = true;
                if (isXWDUpgrade) {
                    ConnectionManager.getInstance().queryXWDUpgradeProductList(mContext, true, networkProcess, mLoadView);
                } else {
                    if (mType == 0) {
                        priceLevel = ValladorApplication.getMember(mContext).getPriceLevel();
                        ConnectionManager.getInstance().requestGetBulkProductList(mContext, applyId, applyLevel, isBulkExamine, true, networkProcess, mLoadView);
                    } else {
                        ConnectionManager.getInstance().requestGetOrderProductList(mContext, priceLevel, true, networkProcess, mLoadView);
                    }
                }
            }
        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Registers the header with a back button and, when isShowBtnRight is true, a right button
     * that opens the supplier picker. onNetworkAction calls this again with true once store
     * bundles arrive.
     */
    private void setTitle(boolean isShowBtnRight) {
        String titleRight = "";
        View.OnClickListener listener = null;
        if (isShowBtnRight) {
            Button rightBtn = findViewById(R.id.btn_header_right);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without store bundles the picker cannot be built, so the method shows a
                    // toast, still reports the click to the tracker, and returns.
                    if (beans == null) {
                        Util.showToast(mContext, "找不到供货商");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The sheet cannot be dismissed by back or by an outside touch, and it holds
                    // one item per bundle labelled with the store's realname and member card
                    // number.
                    ActionSheetDialog dialog = new ActionSheetDialog(CommodityListActivity.this).builder();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    for (int i = 0; i < beans.size(); i++) {
                        final int finalI = i;
                        dialog.addSheetItem(beans.get(i).getStore().getRealname() + "(" + beans.get(i).getStore().getMemberCardno() + ")", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // isRefresh makes changeStoreData skip setBulkHead. changeHeadData
                                // then fills the header from the chosen store instead, which also
                                // makes the header visible.
                                isRefresh = true;
                                changeStoreData(which - 1);
                                changeHeadData(beans.get(finalI).getStore());
                            }
                        });
                    }
                    dialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            };
            titleRight = "选择供货商";

        }
        registerHeadComponent("", 0, "返回", 0, null, titleRight, 0, listener);
        // The title text depends only on whether mType is 0.
        setTitle(mType == 0 ? "订购散货" : "批量进货");
        changeCommonHeaderBlack();
    }

    /**
     * Shows the list header and fills it with the chosen store's shipper details. It also takes
     * that store's minimum quantity, which next() enforces for type 0.
     */
    private void changeHeadData(ValladorProductsBean.Store store) {
        inflate.setVisibility(View.VISIBLE);
        tv_bulk_head_title.setText("发货人");

        tv_bulk_type.setText(store.getLevelname());
        tv_bulk_name.setText(store.getRealname());
        tv_bulk_id.setText(store.getMemberCardno());
        tv_bulk_phone.setText(store.getLinkagePhone());
        setMinimumQuantity(store.getMinimumQuantity());

    }

    /**
     * Recomputes totals from ticked products: count of items, mTotalPrice from mciroPrice × count,
     * ts from radix × count, and mTotalCount for A00 items only. For example, an A00 item at 12.50
     * × 2 with radix 1 plus another at 8 × 3 with radix 2 give count 2, mTotalPrice 49.0, ts 8.0
     * and mTotalCount 2. It then sets the settlement button's state and label.
     */
    public void calculatePrice() {
        mTotalPrice = 0;
        mTotalCount = 0;
        float ts = 0;
        count = 0;
        for (ValladorProductBean b : mDatas) {
            if ((Boolean) b.getTag()) {
                count++;
                // Each line total is added through BigDecimal before converting back. With line
                // totals of 0.1 and 0.2, for example, the sum becomes 0.3 rather than the plain
                // double result.
                mTotalPrice = BigDecimal.valueOf(mTotalPrice).add(b.getMciroPrice().multiply(BigDecimal.valueOf(b.getCount()))).doubleValue();
                ts += b.getRadix() * b.getCount();

                // attributeValue13 must be non-null for every ticked product, because equals is
                // called on it.
                if (b.getAttributeValue13().equals("A00")) {
                    mTotalCount += b.getCount();
                } else {
                    if (mType == 0) {
                        isBOO = true;
                    }

                }
            }
        }

        btn_settlement.setText("去进货(" + count + ")");
        tv_price.setText("" + mTotalPrice);

        // For type 0 with bulk examine, the button depends on signStandard, and any other value
        // leaves it as it was. Type 0 without examine needs at least one ticked item. Other types
        // with the XWD upgrade flag need the bundle's minimum total, and the rest need at least
        // one ticked item.
        if (mType == 0) {
            if (isBulkExamine) {
                if ("1".equals(signStandard)) {
                    // For example, with ts 8.0 against a required ts of 10, the button turns grey
                    // and disabled.
                    if (ts < applyMciro1.getTs()) {
                        btn_settlement.setBackgroundColor(getResources().getColor(R.color.violet_gray));
                        btn_settlement.setEnabled(false);
                    } else {
                        btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
                        btn_settlement.setEnabled(true);
                    }
                } else if ("2".equals(signStandard)) {
                    if (mTotalPrice < applyMciro1.getAmount()) {
                        btn_settlement.setBackgroundColor(getResources().getColor(R.color.violet_gray));
                        btn_settlement.setEnabled(false);
                    } else {
                        btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
                        btn_settlement.setEnabled(true);
                    }
                }
            } else {
                if (count == 0) {
                    btn_settlement.setBackgroundColor(getResources().getColor(R.color.violet_gray));
                    btn_settlement.setEnabled(false);
                } else {
                    btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
                    btn_settlement.setEnabled(true);
                }

            }

        } else if (isXWDUpgrade) {

            if (mTotalPrice < bean.getMinMoneyTotal()) {
                btn_settlement.setBackgroundColor(getResources().getColor(R.color.violet_gray));
                btn_settlement.setEnabled(false);
            } else {
                btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
                btn_settlement.setEnabled(true);
            }
        } else {
            if (count == 0) {
                btn_settlement.setBackgroundColor(getResources().getColor(R.color.violet_gray));
                btn_settlement.setEnabled(false);
            } else {
                btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
                btn_settlement.setEnabled(true);
            }
        }

        // ts is a float, so the label shows, for example, 8.0 rather than 8.
        textView5.setText("总套数:" + ts + "套");
    }


    // groups the products by category (A00, B00, then C00 for batch purchases) and indexes them by id
    private void sortElements() {
        // Products keep their server order within each category. Categories other than A00 and
        // B00, and C00 unless mType is 1, are left out of mDatas. For example, 3 A00, 2 B00 and 4
        // C00 items with mType 1 give mOnlyExternalPosition 3, mOnlyStorePosition 5, and ids
        // mapped to indexes 0 to 8.
        Map<String, List<ValladorProductBean>> mapTemp = new HashMap<>();
        for (ValladorProductBean b : mDatas) {
            // Every product is re-enabled on each regroup.
            b.setEnable(true);
            String type = b.getCategoryId();
            if (mapTemp.containsKey(type)) {
                mapTemp.get(type).add(b);
            } else {
                List<ValladorProductBean> beans = new ArrayList<>();
                beans.add(b);
                mapTemp.put(type, beans);
            }
        }
        mDatas.clear();
        if (mapTemp.get("A00") != null) {
            mOnlyExternalPosition = mapTemp.get("A00").size();

        }
        if (mapTemp.get("A00") != null) {
            mDatas.addAll(mapTemp.get("A00"));
        }
        if (mapTemp.get("B00") != null) {
            mDatas.addAll(mapTemp.get("B00"));
        }
        if (mapTemp.get("C00") != null && mType == 1) {
            int externalPosition = mapTemp.get("A00") == null ? 0 : mapTemp.get("A00").size();
            int storePosition = mapTemp.get("B00") == null ? 0 : mapTemp.get("B00").size();
            mOnlyStorePosition = externalPosition + storePosition;
            mDatas.addAll(mapTemp.get("C00"));
        }
        // Indexes are built after reordering, so they point into mDatas as the adapter holds it.
        for (int i = 0; i < mDatas.size(); i++) {
            ValladorProductBean b = mDatas.get(i);
            mElements.put(b.getId(), i);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_settlement) {
            next();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Validates the selection and opens the confirmation screen with the ticked products. It stops
     * at the first failing check: nothing priced, no supplier chosen for plain type 0, minimum
     * quantity not met, or the batch limit exceeded.
     */
    public void next() {
        // Zero means either nothing is ticked or the ticked items total zero.
        if (mTotalPrice == 0) {
            Util.showToast(mContext, "请至少勾选一样商品");
            return;
        } else {
            // The visibility of the bulk head is used as the sign that a supplier has been chosen.
            if ((mType == 0) && !isBulkExamine) {
                if (ll_order_bulk_head.getVisibility() == View.GONE) {
                    Util.showToast(mContext, "请点击右上角，选择供货商");
                    return;
                }
            }
        }
        // The dialog blocks when the A00 quantity is below the minimum and no non-A00 item has
        // been ticked, or when some A00 items are ticked but fewer than the minimum. With a
        // minimum of 6, 4 A00 boxes block. Zero A00 boxes with a ticked non-A00 item pass, because
        // isBOO is set.
        if (mType == 0) {
            // minimum order quantity applies to the A00 products
            if ((mTotalCount < getMinimumQuantity()) && !isBOO || (mTotalCount > 0 && (mTotalCount < getMinimumQuantity()))) {
                PromptDialog dialog = (PromptDialog) Util.getAlertDialog(this, "订购散货,爱善精品混批" + getMinimumQuantity() + "盒起订。", "谢谢提醒,知道啦~", null);
                dialog.setTitle("温馨提示");
                dialog.setDialogType(0);
                dialog.show();
                return;
            }
        }
        // Collects the ticked products again, in mDatas order.
        ArrayList<ValladorProductBean> list = new ArrayList<>();
        for (ValladorProductBean b : mDatas) {
            if ((boolean) b.getTag()) {
                list.add(b);
            }
        }
        // For example, with batchBuyCount 3 and 4 ticked products, a toast is shown and nothing is
        // launched.
        if (mType == 1 && batchBuyCount < list.size()) {
            Util.showToast(mContext, "最多允许" + batchBuyCount + "个商品一起下单");
            return;
        }


        Intent next = new Intent(mContext, MakeSureOrderActivity.class);
        next.putExtra("storeBag", storeBag);
        next.putExtra("canUseCoupond", canUseCoupond);
        next.putExtra("type", mType);
        next.putExtra("datas", list);

        // When the bundle has a store, its id becomes agentId. Otherwise the ids from the launch
        // intent are forwarded.
        if (bean.getStore() != null) {
            next.putExtra("agentId", bean.getStore().getId());
        } else {
            next.putExtra("agentId", agentId);
            next.putExtra("targetId", targetId);
            next.putExtra("applyId", applyId);
        }
        if (openStore) {
            next.putExtra("openStore", true);

            next.putExtra("storeId", storeId);
            next.putExtra("isStore", true);
        }
        if (hasBuy) {
            next.putExtra("hasBuy", true);
        }
        next.putExtra("crisis", bean.isCrisis());
        next.putExtra("isRecomend", isRecomend);
        next.putExtra("isRecomend25", isRecomend25);
        next.putExtra("mApplicant", mApplicant);
        if (isXWDUpgrade) {
            next.putExtra("XWDUpgradeReferer", bean.getReferer());
            next.putExtra("isXWDUpgrade", true);
        }
        // onActivityResult matches 105 against the result code, not this request code.
        startActivityForResult(next, 105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 105) {
            if (data != null) {
                ArrayList<ValladorProductBean> datas = (ArrayList<ValladorProductBean>) data.getSerializableExtra("datas");
                if (null != datas) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        ValladorProductBean productsBean = mDatas.get(i);
                        String sn = productsBean.getSn();
                        boolean status = false;
                        for (int j = 0; j < datas.size(); j++) {
                            // sn must be non-null on returned products, because equals is called
                            // on it.
                            if (datas.get(j).getSn().equals(sn)) {
                                productsBean.setTag(true);
                                status = true;
                            }
                        }
                        if (!status) {
                            productsBean.setTag(false);
                            productsBean.setCount(1);
                        }
                    }
                    if (datas.size() == 0) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            ValladorProductBean productsBean = mDatas.get(i);
                            productsBean.setTag(false);
                            productsBean.setCount(1);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    calculatePrice();
                }
            }
        }
    }

    /**
     * Shows the bundle at position in beans, using the same steps as the single-bundle branch of
     * onNetworkAction, so a change in one must be matched in the other. If the bundle has no
     * product list, the previous mDatas is kept.
     */
    public void changeStoreData(int position) {
        bean = beans.get(position);
        if (bean.getProductList() != null) {
            mDatas = bean.getProductList();
        }
        applyMciro1 = bean.getApplyMciro();
        // During a supplier pick, isRefresh is still set, so the header is left for changeHeadData
        // to fill.
        if (!isRefresh) {
            setBulkHead(bean.getStore(), bean.getApplyMciro());
        }

        sortElements();
        // A new adapter is built because mDatas may now be a different list object.
        mAdapter = new PurchaseListAdapter(this, mDatas, mType);
        mAdapter.setPosition(0, mOnlyExternalPosition, mOnlyStorePosition);
        mList.setAdapter(mAdapter);

        ValladorPromotion promotion = bean.getPromotion();
        // Without a promotion, the method only stops the refresh spinner and recomputes the
        // totals.
        if (promotion == null) {
            if (swipeRefreshLayout.isRefreshing()) {
                mAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
            calculatePrice();
            return;
        }
        List<ValladorProproduct> pro = promotion.getProproducts();
        // Promotion entries whose product id is not in mElements are ignored. Matched products get
        // the promotion's sales price, quantity and title.
        for (int i = 0; i < pro.size(); i++) {
            ValladorProproduct p = pro.get(i);
            if (mElements.containsKey(p.getProId())) {
                int index = mElements.get(p.getProId());
                ValladorProductBean b = mDatas.get(index);
                b.setActionSalesPrice(p.getSalesPrice());
                b.setSalesQuantity(p.getSalesQuantity());
                b.setpTitle(p.getpTitle());
            }
        }
        mAdapter.notifyDataSetChanged();
        if (swipeRefreshLayout.isRefreshing()) {
            mAdapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        }
        calculatePrice();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Resets the ticked count before any new list is shown.
        count = 0;
        if (response.getCommand() == "storeStock/2.9.28/queryAgentStore") {
            if (isRefresh) {
                if (mDatas != null) {
                    mDatas.clear();
                }
                isRefresh = false;
            }
            // The supplier picker becomes available, and the first bundle is shown. isRefresh is
            // already cleared, so its header is built by setBulkHead.
            setTitle(true);
            beans = (ArrayList<ValladorProductsBean>) response.getContent();
            changeStoreData(0);
        } else {
            if (isRefresh) {
                if (mDatas != null) {
                    mDatas.clear();
                }
                isRefresh = false;
            }
            bean = (ValladorProductsBean) response.getContent();
            // These values are only taken from single-bundle responses. The announcement banner is
            // shown only when the text is not empty.
            batchBuyCount = bean.getBatchBuyCount();
            announcement=bean.getAnnouncement();
            if (!StringHelper.isNull(announcement)) {
                tv_notify.setText(announcement);
                tv_notify.setVisibility(View.VISIBLE);
            } else {
                tv_notify.setVisibility(View.GONE);
            }
            if (bean.getProductList() != null) {
                mDatas = bean.getProductList();
            }

            applyMciro1 = this.bean.getApplyMciro();
            // isRefresh has been cleared above, so the header is rebuilt on every single-bundle
            // response.
            if (!isRefresh) {
                setBulkHead(bean.getStore(), bean.getApplyMciro());
            }

            sortElements();
            mAdapter = new PurchaseListAdapter(this, mDatas, mType);
            mAdapter.setPosition(0, mOnlyExternalPosition, mOnlyStorePosition);
            mList.setAdapter(mAdapter);

            ValladorPromotion promotion = bean.getPromotion();
            if (promotion == null) {
                if (swipeRefreshLayout.isRefreshing()) {
                    mAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }
                calculatePrice();
                return;
            }
            List<ValladorProproduct> pro = promotion.getProproducts();
            for (int i = 0; i < pro.size(); i++) {
                ValladorProproduct p = pro.get(i);
                if (mElements.containsKey(p.getProId())) {
                    int index = mElements.get(p.getProId());
                    ValladorProductBean b = mDatas.get(index);
                    b.setActionSalesPrice(p.getSalesPrice());
                    b.setSalesQuantity(p.getSalesQuantity());
                    b.setpTitle(p.getpTitle());
                }
            }
            mAdapter.notifyDataSetChanged();
            if (swipeRefreshLayout.isRefreshing()) {
                mAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }
            calculatePrice();
        }

    }

    /**
     * Only affects type 0. Without bulk examine, it hides the header and fills in the shipper
     * details; choosing a supplier later shows the header. With bulk examine, it shows the
     * applicant's details, deposit, fees and ts, and signStandard decides which row is hidden and
     * what the minimum becomes.
     */
    private void setBulkHead(ValladorProductsBean.Store store, ValladorProductsBean.ApplyMciro applyMciro) {
        if (mType == 0) {

            inflate.setVisibility(View.GONE);
            if (!isBulkExamine) {
                ll_bulk_money.setVisibility(View.GONE);
                tv_bulk_head_title.setText("发货人");

                tv_bulk_type.setText(store.getLevelname());
                tv_bulk_name.setText(store.getRealname());
                tv_bulk_id.setText(store.getMemberCardno());
                tv_bulk_phone.setText(store.getLinkagePhone());
                setMinimumQuantity(store.getMinimumQuantity());
            } else {
                inflate.setVisibility(View.VISIBLE);
                isShowRemainCount = true;
                tv_bulk_head_title.setText("申请人");
                ll_bulk_id.setVisibility(View.GONE);
                tv_bulk_type.setText(applyMciro.getLevelname());
                tv_bulk_name.setText(applyMciro.getRealname());
                tv_bulk_phone.setText(applyMciro.getLinkagePhone());
                tv_bulk_money.setText("￥" + applyMciro.getAmount());
                tv_deposit.setText("￥" + applyMciro.getCashDeposit());
                tv_fees.setText("￥" + applyMciro.getPoints());
                tv_count.setText("" + applyMciro.getTs());

                signStandard = applyMciro.getSignStandard();
                if ("1".equals(signStandard)) {
                    // Under standard "1", the minimum becomes the applicant's ts, and the money
                    // row is hidden.
                    setMinimumQuantity(applyMciro.getTs());
                    ll_bulk_money.setVisibility(View.GONE);
                } else if ("2".equals(signStandard)) {
                    ll_counts.setVisibility(View.GONE);
                    // mTotalPrice still holds the previous totals here, which is 0 on the first
                    // load. calculatePrice repeats this check once the totals are recomputed.
                    if (mTotalPrice < applyMciro.getAmount()) {
                        btn_settlement.setBackgroundColor(getResources().getColor(R.color.violet_gray));
                        btn_settlement.setEnabled(false);
                    } else {
                        btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
                        btn_settlement.setEnabled(true);
                    }
                    // Under standard "2", quantity barely matters, so the minimum drops to 1.
                    setMinimumQuantity(1);
                }

            }
        }
    }

    @Override
    protected void onErrorAction(String command, HandlerException ex) {
        super.onErrorAction(command, ex);
        mLoadView.setAbnormalPromptText(ex.message);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mLoadView.setAbnormalPromptText(response.getMsg());
    }
}
