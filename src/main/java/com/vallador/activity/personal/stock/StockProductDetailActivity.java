/*
 * Shows one stock product passed in through the intent, lets the user pick a quantity in
 * pack-sized steps, and keeps that quantity and the bottom cart panel in step with the server
 * cart. Every quantity change posts the product's snapped quantity to the cart add endpoint and
 * then reloads the cart list. bindCartData rebuilds mCartList and mCartMap from that list,
 * refreshes the panel and the selected summary, and merges the cart line back into
 * displayedProduct. Cart dialog callbacks drive selection updates, deletes and checkout, which
 * builds order lines from the selected cart lines and opens the order confirmation screen for a
 * result. A separate welfare summary request shows or hides a tappable row, and the bottom-bar
 * height is reused as the dialog offset and as the scroll view's bottom padding.
 */
package com.vallador.activity.personal.stock;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.CartListWrapBean;
import com.vallador.model.WelfarePerformanceSummaryWrapBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.NumberChoiceViewCanZero;
import com.vallador.ui.loadwindow.custom.GlobalCartDialog;
import com.vallador.ui.loadwindow.custom.GlobalStockCartPanel;
import com.vallador.utils.CartAddAnimHelper;
import com.vallador.utils.CartAutoSelectHelper;
import com.vallador.utils.CartQuantityHelper;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.GotoWebViewHelp;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 库存商品详情页。
 * <p>
 * 底栏使用 {@link GlobalStockCartPanel}（购物车入口 + {@link GlobalCartDialog}），数量与勾选状态与购物车接口同步。</p>
 */
public class StockProductDetailActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * Carries a Serializable ValladorProductBean, read back with getSerializableExtra in
     * initVariables.
     */
    public static final String EXTRA_PRODUCT = "stock_detail_product";
    /**
     * 一次下单最多允许的商品数；小于等于 0 表示不校验。
     */
    public static final String EXTRA_BATCH_BUY_COUNT = "stock_batch_buy_count";

    /**
     * Does nothing when either argument is null. cartMaxAmount travels as EXTRA_BATCH_BUY_COUNT
     * and becomes batchBuyCount, the limit on how many order lines next() accepts, so 0 or less
     * means no limit.
     */
    public static void start(Activity activity, ValladorProductBean product, int cartMaxAmount) {
        if (activity == null || product == null) {
            return;
        }
        Intent intent = new Intent(activity, StockProductDetailActivity.class);
        intent.putExtra(EXTRA_PRODUCT, product);
        intent.putExtra(EXTRA_BATCH_BUY_COUNT, cartMaxAmount);
        activity.startActivity(intent);
    }

    /**
     * Request code for the order confirmation screen; onActivityResult reloads the cart when it
     * comes back, whatever the result code.
     */
    private static final int REQ_CONFIRM = 105;

    private final Gson gson = new Gson();

    private NestedScrollView mNsvContent;
    private ImageView ivHero;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvShopCanBuyText;
    private TextView tvOffShelf;
    private ImageView ivAddCartPill;
    private NumberChoiceViewCanZero subView;
    private GlobalStockCartPanel stockCartPanel;

    /** 页内展示的商品 */
    private ValladorProductBean displayedProduct;
    /** 一次下单最多允许的商品数，小于等于 0 不限制 */
    private int batchBuyCount;

    /**
     * Number of selected cart lines with a positive quantity, counted in lines rather than units.
     * It is written by the dialog's summary callback, by refreshSelectedSummaryFromCart, and reset
     * to 0 when the cart comes back empty.
     */
    private int count;
    /**
     * Sum of price times quantity over the selected lines; next() refuses to check out while it is
     * exactly 0.
     */
    private double mTotalPrice;

    /**
     * Cart lines in the order the server returned them; cleared and refilled on every cart list
     * response.
     */
    private final List<CartListWrapBean.CartItemBean> mCartList = new ArrayList<>();
    /**
     * Same line objects as mCartList, keyed by product id; if two lines share a product id, the
     * later one wins the key.
     */
    private final Map<String, CartListWrapBean.CartItemBean> mCartMap = new LinkedHashMap<>();
    /**
     * Formats prices with exactly two decimals, so 12.5 becomes "12.50".
     */
    private final DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_stock_product_detail);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        displayedProduct = (ValladorProductBean) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        // Defaults to 0 when the extra is absent, which next() treats as no limit.
        batchBuyCount = getIntent().getIntExtra(EXTRA_BATCH_BUY_COUNT, 0);
        // finish() does not stop the lifecycle methods that follow, so initViews and onResume
        // check displayedProduct for null again themselves.
        if (displayedProduct == null) {
            Util.showToast(mContext, "商品数据异常");
            finish();
        }
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initViews() {
        // Returns early when initVariables already called finish() because no product arrived;
        // without this, every view setup below would dereference a null product.
        if (displayedProduct == null) {
            return;
        }
        ivHero = findViewById(R.id.iv_hero);
        mNsvContent = findViewById(R.id.nsv_content);
        tvTitle = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
        tvShopCanBuyText = findViewById(R.id.tv_shop_can_buy_text);
        tvOffShelf = findViewById(R.id.tv_off_shelf);
        ivAddCartPill = findViewById(R.id.iv_add_cart_pill);
        subView = findViewById(R.id.subView);
        LinearLayout llDetailRows = findViewById(R.id.ll_detail_rows);
        stockCartPanel = GlobalStockCartPanel.attach(mContext, findViewById(R.id.layout_stock_cart_bottom));
        mLlWelfareSummary = findViewById(R.id.ll_welfare_summary);
        mTvWelfareSummaryDesc = findViewById(R.id.tv_welfare_summary_desc);
        // The welfare row is optional in the layout, so the listener is only wired when it exists.
        if (mLlWelfareSummary != null) {
            mLlWelfareSummary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the "page address is being configured" toast when there is no
                    // logged-in member id or when the helper returns false. The URL and activity
                    // id are null until bindWelfareSummary has shown the row.
                    ValladorUserBean member = ValladorApplication.getMember(mContext);
                    if (member == null || StringHelper.isNull(member.getId())
                            || !GotoWebViewHelp.gotoToWelfareCenter(mContext, mWelfareDetailH5Url, member.getId(),
                            mWelfareActivityId, true)) {
                        Util.showToast(mContext, "页面地址配置中");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        bindProductStaticUi(llDetailRows);

        // The step is the product's safe pack size, and max is the largest orderable quantity from
        // attributeValue3 and the pack size; the stepper moves in that step and toasts past max.
        int step = CartQuantityHelper.safeAskPack(displayedProduct.getAskPack());
        int max = CartQuantityHelper.maxOrderQuantity(displayedProduct.getAttributeValue3(), displayedProduct.getAskPack());
        subView.setBaseNum(step);
        subView.setMaxNum(max);
        subView.setOutsideToast("不能超过最大订购数量");
        subView.setOnNumChangeListener(new NumberChoiceViewCanZero.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int action, int newValue) {
                // Products that are not effectively marketable snap the stepper back to the stored
                // count and send nothing to the server.
                if (!displayedProduct.isEffectivelyMarketable()) {
                    subView.setNum(displayedProduct.getCurrent_count());
                    return;
                }
                // Every new value is snapped to the pack step before it is stored in both
                // current_count and count, so the UI and the request carry the same quantity.
                int snapped = CartQuantityHelper.snapQuantityToStep(newValue, displayedProduct.getAttributeValue3(),
                        displayedProduct.getAskPack());
                displayedProduct.setCurrent_count(snapped);
                displayedProduct.setCount(snapped);
                refreshQuantityUi();
                // Only action 1 with a positive result arms auto-selection of the cart line after
                // the next cart list bind, and only action 1 plays the fly-to-cart animation.
                if (action == 1 && snapped > 0) {
                    mPendingAutoSelectCartAfterAdd = true;
                }
                // Sends the snapped quantity with a list refresh on success; the local quantity is
                // already updated above, so the stepper does not wait for the network.
                requestCartAdd(displayedProduct, snapped, true);
                if (action == 1 && stockCartPanel != null) {
                    CartAddAnimHelper.play(StockProductDetailActivity.this, view, stockCartPanel.getLlCartEntry());
                }
            }
        });

        subView.setEditTextTextColor("#000000");
        subView.setEditTextTextAppearanceBold(mContext);

        // The add-to-cart pill is shown only while the quantity is 0 or less; tapping it puts the
        // minimum orderable quantity into the cart.
        if (ivAddCartPill != null) {
            ivAddCartPill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!displayedProduct.isEffectivelyMarketable()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    int askPack = CartQuantityHelper.safeAskPack(displayedProduct.getAskPack());
                    // The starting quantity is the pack size snapped to the step rules. If
                    // snapping gives 0 or less, it falls back to the pack size when that is
                    // positive, else to 1; with a pack of 6 that snaps to itself, 6 is sent.
                    int minQty = CartQuantityHelper.snapQuantityToStep(askPack, displayedProduct.getAttributeValue3(),
                            displayedProduct.getAskPack());
                    if (minQty <= 0) {
                        minQty = askPack > 0 ? askPack : 1;
                    }
                    displayedProduct.setCurrent_count(minQty);
                    displayedProduct.setCount(minQty);
                    refreshQuantityUi();
                    // Always arms auto-selection, because this path always adds a positive
                    // quantity.
                    mPendingAutoSelectCartAfterAdd = true;
                    requestCartAdd(displayedProduct, minQty, true);
                    CartAddAnimHelper.play(StockProductDetailActivity.this, view, stockCartPanel.getLlCartEntry());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        findViewById(R.id.ll_cart_entry).setOnClickListener(this);
        findViewById(R.id.btn_settlement).setOnClickListener(this);

        // Posting defers the inset measurement until after layout; refreshBottomBarInset ignores a
        // height of 0, which is what an unmeasured bar reports.
        View bottomBar = findViewById(R.id.layout_stock_cart_bottom);
        if (bottomBar != null) {
            bottomBar.post(new Runnable() {
                @Override
                public void run() {
                    refreshBottomBarInset();
                }
            });
        }
        // The dialog listener is registered before the first cart list request, so a response that
        // rebinds or dismisses the dialog finds it wired.
        initStockCartCallbacks();
        setTitleBar();
        requestCartList();
        requestWelfarePerformanceSummary();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Last measured bottom-bar height in pixels, used as the cart dialog's bottom offset and as
     * the scroll view's bottom padding.
     */
    private int mBottomBarHeight;
    /**
     * Starts at -1 so the first positive height is always applied; later calls with the same
     * height are skipped.
     */
    private int mLastAppliedBottomInset = -1;
    private LinearLayout mLlWelfareSummary;
    private TextView mTvWelfareSummaryDesc;
    /**
     * Set only by bindWelfareSummary, and nulled again whenever the welfare row is hidden.
     */
    private String mWelfareDetailH5Url;
    private String mWelfareActivityId;

    /**
     * Without a logged-in member id the row is hidden without a request. A failed response, a
     * response that is not a success, or a network error all hide it too.
     */
    private void requestWelfarePerformanceSummary() {
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId())) {
            bindWelfareSummary(null);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("memberId", member.getId());
        String url = ConnectionManager.getInstance().SERVER_HOST + "/api/welfare/performanceSummary";
        OkHttpManager.getInstance().getRequestNew(params, url, new LoadCallBack<WelfarePerformanceSummaryWrapBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, WelfarePerformanceSummaryWrapBean result) {
                if (result == null || !result.isSuccess()) {
                    bindWelfareSummary(null);
                    return;
                }
                bindWelfareSummary(result.getContent());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                bindWelfareSummary(null);
            }
        }, null);
    }

    /**
     * The row appears only when both the activity id and the performance description are
     * non-empty; the detail URL is stored as is and may be empty. Both branches re-apply the
     * bottom inset after changing visibility.
     */
    private void bindWelfareSummary(WelfarePerformanceSummaryWrapBean.ContentBean content) {
        if (mLlWelfareSummary == null || mTvWelfareSummaryDesc == null) {
            return;
        }
        if (content == null || StringHelper.isNull(content.getActivityId()) || StringHelper.isNull(content.getPerformanceDesc())) {
            mWelfareDetailH5Url = null;
            mWelfareActivityId = null;
            mLlWelfareSummary.setVisibility(View.GONE);
            refreshBottomBarInset();
            return;
        }
        mWelfareDetailH5Url = content.getDetailH5Url();
        mWelfareActivityId = content.getActivityId();
        mTvWelfareSummaryDesc.setText(content.getPerformanceDesc());
        mLlWelfareSummary.setVisibility(View.VISIBLE);
        refreshBottomBarInset();
    }

    /**
     * Returns early when the bar is missing, not yet laid out (height 0), or unchanged. For a 168
     * px bar, the dialog offset and the scroll view's bottom padding both become 168. Turning off
     * clipToPadding lets content draw through that padding while the last rows can still scroll
     * clear of the bar.
     */
    private void refreshBottomBarInset() {
        View bar = findViewById(R.id.layout_stock_cart_bottom);
        if (bar == null) {
            return;
        }
        int h = bar.getHeight();
        if (h <= 0 || h == mLastAppliedBottomInset) {
            return;
        }
        mBottomBarHeight = h;
        mLastAppliedBottomInset = h;
        if (stockCartPanel != null && stockCartPanel.getCartDialog() != null) {
            stockCartPanel.getCartDialog().setBottomOffsetPx(mBottomBarHeight);
        }
        if (mNsvContent != null) {
            mNsvContent.setPadding(mNsvContent.getPaddingLeft(), mNsvContent.getPaddingTop(),
                    mNsvContent.getPaddingRight(), mBottomBarHeight);
            mNsvContent.setClipToPadding(false);
        }
    }

    /** 填充标题、价格、货源说明、主图、详情行，并刷新数量区 */
    private void bindProductStaticUi(LinearLayout llDetailRows) {
        // Lets the helper align the product's shelf-life data before the detail rows are built
        // from it.
        StockProductDetailHelper.syncShelfLifeOnListProduct(displayedProduct);
        tvTitle.setText(displayedProduct.getPname());
        // With a price of 12.5 and unit "箱" this shows "￥12.50/箱". An empty unit falls back to
        // "个", and a null price shows "￥0.00/个".
        if (displayedProduct.getMciroPrice() != null) {
            String unit = StringHelper.isNull(displayedProduct.getUnit()) ? "个" : displayedProduct.getUnit();
            tvPrice.setText("￥" + df.format(displayedProduct.getMciroPrice().doubleValue()) + "/" + unit);
        } else {
            tvPrice.setText("￥0.00/个");
        }
        // attributeValue2 alone decides whether the shop-supply text is shown.
        boolean showShopSupply = displayedProduct.isAttributeValue2();
        tvShopCanBuyText.setVisibility(showShopSupply ? View.VISIBLE : View.GONE);
        int heroPx = getResources().getDisplayMetrics().widthPixels;
        int maxHeroPx = getResources().getDimensionPixelSize(R.dimen.size_240);
        // The default icon serves as both placeholder and error image, so a null or failed image
        // URL still shows something.
        Picasso.with(mContext)
                .load(displayedProduct.getPImage())
                .placeholder(R.drawable.defaul_icon)
                .error(R.drawable.defaul_icon)
                .into(ivHero);
        StockProductDetailHelper.fillDetailRows(llDetailRows, displayedProduct);
        refreshQuantityUi();
    }

    /**
     * Re-snaps the stored quantity to the step and writes it back if it changed, so an off-step
     * value coming from the cart is corrected before display. Marketability drives the off-shelf
     * label, the stepper's enabled state and the price colour (violet or grey).
     */
    private void refreshQuantityUi() {
        if (displayedProduct == null || subView == null) {
            return;
        }
        if (tvOffShelf != null) {
            tvOffShelf.setVisibility(displayedProduct.isEffectivelyMarketable() ? View.GONE : View.VISIBLE);
        }
        int count = displayedProduct.getCurrent_count();
        int snapped = CartQuantityHelper.snapQuantityToStep(count, displayedProduct.getAttributeValue3(),
                displayedProduct.getAskPack());
        if (snapped != count) {
            displayedProduct.setCurrent_count(snapped);
            displayedProduct.setCount(snapped);
            count = snapped;
        }
        subView.setNum(count);
        boolean marketable = displayedProduct.isEffectivelyMarketable();
        subView.setEnabled(marketable);
        if (tvPrice != null) {
            int violet = ContextCompat.getColor(mContext, R.color.violet);
            int grey = ContextCompat.getColor(mContext, R.color.black_40);
            tvPrice.setTextColor(marketable ? violet : grey);
        }
        if (ivAddCartPill != null) {
            ivAddCartPill.setEnabled(marketable);
            // The stepper and the pill swap only when the pill view exists: a quantity of 0 or
            // less shows the pill, anything positive shows the stepper.
            if (count <= 0) {
                subView.setVisibility(View.GONE);
                ivAddCartPill.setVisibility(View.VISIBLE);
            } else {
                subView.setVisibility(View.VISIBLE);
                ivAddCartPill.setVisibility(View.GONE);
            }
        }
    }

    private void setTitleBar() {
        // The left header button closes this screen; no right button is configured.
        registerHeadComponent("商品详情", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    /**
     * Routes every action from the cart dialog into this activity's local cart state and cart
     * requests.
     */
    private void initStockCartCallbacks() {
        stockCartPanel.getCartDialog().setOnCartActionListener(new GlobalCartDialog.OnCartActionListener() {
            @Override
            public void onClear() {
                showConfirmClearCart();
            }

            @Override
            public void onCheckout() {
                // The dialog is dismissed before next() runs, so the confirmation screen does not
                // open on top of a visible dialog.
                GlobalCartDialog dialog = stockCartPanel.getCartDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismissThenRun(new Runnable() {
                        @Override
                        public void run() {
                            next();
                        }
                    });
                } else {
                    next();
                }
            }

            @Override
            public void onCountChanged(CartListWrapBean.CartItemBean item, int newQty) {
                // The local quantity is updated first, which only affects the page when the line
                // is the displayed product. The add request then uses the line's own price and
                // reloads the list on success.
                applyLocalProductQuantity(item.getProductId(), newQty);
                requestCartAddByProduct(item.getProductId(), newQty, item.getPrice(), true);
            }

            @Override
            public void onSelectionSummaryChanged(int itemCount, double priceTotal) {
                // Mirrors the dialog's selection totals into the fields next() checks, then into
                // the panel.
                StockProductDetailActivity.this.count = itemCount;
                StockProductDetailActivity.this.mTotalPrice = priceTotal;
                if (stockCartPanel != null) {
                    stockCartPanel.updateSelectedCartSummary(itemCount, priceTotal);
                }
            }

            @Override
            public void onSelectionUpdateRequest(List<String> ids, boolean selected) {
                // Selection is applied locally first, then sent to the server, and the displayed
                // product is re-merged so its selection tag follows the change at once.
                applyLocalCartSelected(ids, selected);
                requestCartUpdateSelected(ids, selected);
                mergeDisplayedProductFromCart();
            }

            @Override
            public void onDeleteCartItem(CartListWrapBean.CartItemBean item) {
                requestCartDeleteSingleLine(item);
            }

            @Override
            public void onProductImageClick(CartListWrapBean.CartItemBean item) {
                if (item == null) {
                    return;
                }
                // Opens another detail screen for the tapped cart line with the same batch limit;
                // the new screen is started on top of this one.
                ValladorProductBean p = StockProductDetailHelper.fromCartItem(item);
                StockProductDetailActivity.start(StockProductDetailActivity.this, p, batchBuyCount);
            }
        });
    }

    private void showConfirmClearCart() {
        // Only the second listener clears the cart; the first only records the click.
        DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "是否清空购物车？", "确定", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearCart();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * Copies the cart line for the displayed product back into it. A line with a positive quantity
     * supplies the snapped quantity, cart metadata, marketable flag, selection tag and, when
     * present, the cart line id. Otherwise the product is reset to quantity 0, unselected, with no
     * cart line id.
     */
    private void mergeDisplayedProductFromCart() {
        if (displayedProduct == null) {
            return;
        }
        CartListWrapBean.CartItemBean line = mCartMap.get(displayedProduct.getId());
        if (line != null && line.getQuantity() > 0) {
            int qty = CartQuantityHelper.snapQuantityToStep(line.getQuantity(), displayedProduct.getAttributeValue3(),
                    displayedProduct.getAskPack());
            displayedProduct.setCurrent_count(qty);
            displayedProduct.setCount(qty);
            StockProductDetailHelper.applyCartMetaFieldsFromCart(displayedProduct, line);
            // 可售状态以购物车接口返回为准
            displayedProduct.setIsMarketable(line.getIsMarketable());
            displayedProduct.setTag(line.isEffectiveCartSelected());
            if (!StringHelper.isNull(line.getId())) {
                displayedProduct.setCartLineId(line.getId());
            }
        } else {
            displayedProduct.setCurrent_count(0);
            displayedProduct.setCount(0);
            displayedProduct.setTag(false);
            displayedProduct.setCartLineId(null);
        }
        refreshQuantityUi();
    }

    /**
     * Nothing is requested without a logged-in member id, so the panel keeps whatever it showed
     * before. A response with no content also disarms pending auto-selection; a network error is
     * only logged and leaves it armed.
     */
    private void requestCartList() {
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId())) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("memberId", member.getId());
        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/list";
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<CartListWrapBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, CartListWrapBean result) {
                if (result == null || result.getContent() == null) {
                    mPendingAutoSelectCartAfterAdd = false;
                    return;
                }
                bindCartData(result.getContent());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (e != null) {
                    Log.e("StockDetailCart", "request error: " + e.getMessage());
                }
            }
        }, params, null);
    }

    /**
     * The list and map are rebuilt from scratch on each response. The panel then receives the
     * server's total quantity and the lines, and the selected summary is either zeroed for an
     * empty cart or recomputed from the lines.
     */
    private void bindCartData(CartListWrapBean.ContentBean content) {
        mCartList.clear();
        mCartMap.clear();
        if (content.getCartList() != null) {
            mCartList.addAll(content.getCartList());
            for (CartListWrapBean.CartItemBean item : mCartList) {
                mCartMap.put(item.getProductId(), item);
            }
        }
        final boolean cartWasEmpty = mCartList.size() == 0;
        if (stockCartPanel != null) {
            stockCartPanel.setApiProductTotalQuantity(content.getProductTotalQuantity());
            stockCartPanel.refreshFromCart(mCartList);
            if (cartWasEmpty) {
                stockCartPanel.updateSelectedCartSummary(0, 0);
                count = 0;
                mTotalPrice = 0;
            } else {
                refreshSelectedSummaryFromCart();
            }
        }
        // Nothing in this class reassigns mIsProductListLoaded from its initial true, so the merge
        // runs on every bind.
        if (mIsProductListLoaded) {
            mergeDisplayedProductFromCart();
        }
        // An open dialog closes when the cart became empty and is otherwise rebound to the fresh
        // lines.
        if (stockCartPanel != null && stockCartPanel.getCartDialog().isShowing()) {
            if (cartWasEmpty) {
                stockCartPanel.getCartDialog().dismiss();
            } else {
                stockCartPanel.getCartDialog().bindData(mCartList);
            }
        }
        // The pending flag is cleared only when the helper reports it handled auto-selection;
        // otherwise it stays armed for a later bind.
        if (CartAutoSelectHelper.tryAutoSelectAfterBind(mPendingAutoSelectCartAfterAdd, cartWasEmpty, mCartList,
                mCartAutoSelectHost)) {
            mPendingAutoSelectCartAfterAdd = false;
        }
    }

    /**
     * Counts only lines that are selected and have a positive quantity. For selected lines priced
     * 3.5 × 4 and 10 × 1 plus an unselected line, count becomes 2 and mTotalPrice 24.0.
     */
    private void refreshSelectedSummaryFromCart() {
        int selectedTypeCount = 0;
        double selectedAmount = 0;
        for (CartListWrapBean.CartItemBean item : mCartList) {
            if (item != null && item.isEffectiveCartSelected() && item.getQuantity() > 0) {
                selectedTypeCount++;
                selectedAmount += item.getPrice() * item.getQuantity();
            }
        }
        count = selectedTypeCount;
        mTotalPrice = selectedAmount;
        if (stockCartPanel != null) {
            stockCartPanel.updateSelectedCartSummary(selectedTypeCount, selectedAmount);
        }
    }

    /**
     * Skips products with no id or that are not effectively marketable; a null price is sent as 0.
     */
    private void requestCartAdd(ValladorProductBean product, int quantity, boolean refreshListAfterSuccess) {
        if (product == null || StringHelper.isNull(product.getId())) {
            return;
        }
        if (!product.isEffectivelyMarketable()) {
            return;
        }
        requestCartAddByProduct(product.getId(),
                quantity, product.getMciroPrice() == null ? 0 : product.getMciroPrice().doubleValue(),
                refreshListAfterSuccess);
    }

    /**
     * Needs a logged-in member id and a non-empty product id. The quantity is clamped at 0, so −6
     * is sent as 0. The body is a Gson-serialized map, so the keys keep insertion order. On
     * success with refresh requested, the local quantity is applied again and the cart list is
     * reloaded; errors are only logged, and the page keeps its local quantity until the next
     * reload.
     */
    private void requestCartAddByProduct(final String productId, final int quantity, double price, final boolean refreshListAfterSuccess) {
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId()) || StringHelper.isNull(productId)) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("memberId", member.getId());
        body.put("productId", productId);
        body.put("quantity", Math.max(quantity, 0));
        body.put("price", price);
        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/add";
        OkHttpManager.getInstance().postJson(url, gson.toJson(body), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                if (refreshListAfterSuccess) {
                    applyLocalProductQuantity(productId, quantity);
                    requestCartList();
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (e != null) {
                    Log.e("StockDetailCart", "add error: " + e.getMessage());
                }
            }
        }, null);
    }

    /**
     * Sends nothing for an empty id list or without a member id. On success it applies the same
     * selection locally again, which repeats what callers such as onSelectionUpdateRequest already
     * did before the request.
     */
    private void requestCartUpdateSelected(final List<String> ids, final boolean selected) {
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId()) || ids == null || ids.size() == 0) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ids", ids);
        body.put("memberId", member.getId());
        body.put("selected", selected);
        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/updateSelected";
        OkHttpManager.getInstance().postJson(url, gson.toJson(body), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                applyLocalCartSelected(ids, selected);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (e != null) {
                    Log.e("StockDetailCart", "select error: " + e.getMessage());
                }
            }
        }, null);
    }

    /**
     * Gives CartAutoSelectHelper access to local selection, the server selection request and a
     * post-change refresh. That refresh re-merges the displayed product, recomputes the selected
     * summary and rebinds the dialog if it is open.
     */
    private final CartAutoSelectHelper.Host mCartAutoSelectHost = new CartAutoSelectHelper.Host() {
        @Override
        public void applyLocalSelected(List<String> ids, boolean selected) {
            applyLocalCartSelected(ids, selected);
        }

        @Override
        public void requestUpdateSelected(List<String> ids, boolean selected) {
            requestCartUpdateSelected(ids, selected);
        }

        @Override
        public void afterLocalSelectionChanged() {
            if (mIsProductListLoaded) {
                mergeDisplayedProductFromCart();
            }
            refreshSelectedSummaryFromCart();
            if (stockCartPanel != null && stockCartPanel.getCartDialog() != null
                    && stockCartPanel.getCartDialog().isShowing()) {
                stockCartPanel.getCartDialog().bindData(mCartList);
            }
        }
    };

    private boolean mIsProductListLoaded = true;
    /**
     * Armed by user adds with a positive quantity; consumed by bindCartData only when the
     * auto-select helper reports success.
     */
    private boolean mPendingAutoSelectCartAfterAdd = false;

    /**
     * A line matches when either its cart line id or its product id is in ids. Selecting a line
     * that is not effectively marketable forces it unselected, while deselecting always applies.
     * The map entry for the same product id gets the same rule.
     */
    private void applyLocalCartSelected(List<String> ids, boolean selected) {
        if (ids == null || ids.size() == 0) {
            return;
        }
        for (CartListWrapBean.CartItemBean item : mCartList) {
            if (item == null) {
                continue;
            }
            String itemCartId = item.getId();
            String itemProductId = item.getProductId();
            if ((itemCartId != null && ids.contains(itemCartId))
                    || (itemProductId != null && ids.contains(itemProductId))) {
                // 不可售的行不能被勾选
                if (selected && !item.isEffectivelyMarketable()) {
                    item.setSelected(false);
                } else {
                    item.setSelected(selected);
                }
                if (itemProductId != null) {
                    CartListWrapBean.CartItemBean cartItem = mCartMap.get(itemProductId);
                    if (cartItem != null) {
                        if (selected && !cartItem.isEffectivelyMarketable()) {
                            cartItem.setSelected(false);
                        } else {
                            cartItem.setSelected(selected);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies only to the displayed product, and productId must not be null because equals is
     * called on it. The selection tag comes from the current map line, which may still reflect the
     * previous cart response until the list reloads.
     */
    private void applyLocalProductQuantity(String productId, int quantity) {
        if (displayedProduct == null || !productId.equals(displayedProduct.getId())) {
            return;
        }
        int qty = CartQuantityHelper.snapQuantityToStep(quantity, displayedProduct.getAttributeValue3(), displayedProduct.getAskPack());
        CartListWrapBean.CartItemBean line = mCartMap.get(productId);
        if (qty > 0) {
            displayedProduct.setCurrent_count(qty);
            displayedProduct.setCount(qty);
            boolean sel = line != null && line.isEffectiveCartSelected();
            displayedProduct.setTag(sel);
        } else {
            displayedProduct.setTag(false);
            displayedProduct.setCurrent_count(0);
            displayedProduct.setCount(0);
        }
        if (line != null) {
            StockProductDetailHelper.applyCartMetaFieldsFromCart(displayedProduct, line);
            if (!StringHelper.isNull(line.getId())) {
                displayedProduct.setCartLineId(line.getId());
            }
        }
        refreshQuantityUi();
    }

    /**
     * Does nothing when the local cart is empty. Otherwise it deletes every line in one request
     * and closes the dialog on success.
     */
    private void clearCart() {
        if (mCartList.size() == 0) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (CartListWrapBean.CartItemBean item : mCartList) {
            if (item == null) {
                continue;
            }
            String id = resolveCartLineDeleteId(item);
            if (!StringHelper.isNull(id)) {
                ids.add(id);
            }
        }
        requestCartDeleteByIds(ids, true);
    }

    /**
     * A single-line delete leaves the dialog open; the following list reload rebinds it, or
     * dismisses it if that line was the last one.
     */
    private void requestCartDeleteSingleLine(CartListWrapBean.CartItemBean item) {
        if (item == null) {
            return;
        }
        String id = resolveCartLineDeleteId(item);
        if (StringHelper.isNull(id)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        ids.add(id);
        requestCartDeleteByIds(ids, false);
    }

    /**
     * Prefers the cart line id and falls back to the product id when the line id is empty.
     */
    private static String resolveCartLineDeleteId(CartListWrapBean.CartItemBean item) {
        String id = item.getId();
        if (StringHelper.isNull(id)) {
            id = item.getProductId();
        }
        return id;
    }

    /**
     * Needs a non-empty id list and a member id. On success the optional dialog dismissal happens
     * before the cart list reload; errors are only logged.
     */
    private void requestCartDeleteByIds(final List<String> ids, final boolean dismissCartDialogOnSuccess) {
        if (ids == null || ids.size() == 0) {
            return;
        }
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId())) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ids", ids);
        body.put("memberId", member.getId());
        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/delete";
        OkHttpManager.getInstance().postJson(url, gson.toJson(body), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                if (dismissCartDialogOnSuccess && stockCartPanel != null && stockCartPanel.getCartDialog() != null) {
                    stockCartPanel.getCartDialog().dismiss();
                }
                requestCartList();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (e != null) {
                    Log.e("StockDetailCart", "delete error: " + e.getMessage());
                }
            }
        }, null);
    }

    /**
     * Uses the selected total as the gate, so a total of exactly 0 stops checkout with a toast.
     */
    public void next() {
        if (mTotalPrice == 0) {
            Util.showToast(mContext, "请至少勾选一样商品");
            return;
        }
        ArrayList<ValladorProductBean> datas = new ArrayList<>();
        // Builds one order line per selected cart line with a positive quantity. The displayed
        // product is copied and overlaid with the cart line's fields and quantity so it keeps its
        // page data; other lines come from the cart data alone.
        for (CartListWrapBean.CartItemBean item : mCartList) {
            if (item == null || !item.isEffectiveCartSelected() || item.getQuantity() <= 0) {
                continue;
            }
            if (displayedProduct != null && item.getProductId() != null
                    && item.getProductId().equals(displayedProduct.getId())) {
                ValladorProductBean source = StockProductDetailHelper.copyForOrderLine(displayedProduct);
                StockProductDetailHelper.applyOrderFieldsFromCart(source, item, item.getQuantity());
                source.setTag(true);
                datas.add(source);
            } else {
                datas.add(StockProductDetailHelper.fromCartItemForOrder(item));
            }
        }
        // Covers the case where the total is non-zero but no line in mCartList qualifies, for
        // example after a local selection change not yet reflected in the list.
        if (datas.isEmpty()) {
            Util.showToast(mContext, "未找到已勾选商品，请稍候或重新勾选后再结算");
            return;
        }
        // The limit counts order lines, not units: with batchBuyCount 3 and four selected lines
        // the toast reads "最多允许3个商品一起下单" and nothing opens.
        if (batchBuyCount > 0 && batchBuyCount < datas.size()) {
            Util.showToast(mContext, "最多允许" + batchBuyCount + "个商品一起下单");
            return;
        }
        Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
        intent.putExtra("datas", datas);
        intent.putExtra("canUseCoupond", true);
        startActivityForResult(intent, REQ_CONFIRM);
    }

    /**
     * Reloads the cart and welfare summary on every resume, so changes made on other screens show
     * here; skipped when no product arrived.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (displayedProduct != null) {
            requestCartList();
            requestWelfarePerformanceSummary();
        }
    }

    /**
     * Reloads the cart after the confirmation screen returns, whatever the result code, because an
     * order may have changed the cart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CONFIRM) {
            requestCartList();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Settlement behaves like the dialog's checkout action: an open dialog is dismissed first,
        // then next() runs.
        if (id == R.id.btn_settlement) {
            GlobalCartDialog dialog = stockCartPanel == null ? null : stockCartPanel.getCartDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissThenRun(new Runnable() {
                    @Override
                    public void run() {
                        next();
                    }
                });
            } else {
                next();
            }
        } else if (id == R.id.ll_cart_entry) {
            if (stockCartPanel != null && stockCartPanel.getCartDialog().isShowing()) {
                stockCartPanel.getCartDialog().dismiss();
            } else if (stockCartPanel != null && stockCartPanel.getCartDialog() != null) {
                if (mBottomBarHeight <= 0) {
                    View bar = findViewById(R.id.layout_stock_cart_bottom);
                    if (bar != null) {
                        mBottomBarHeight = bar.getHeight();
                    }
                }
                stockCartPanel.getCartDialog().setBottomOffsetPx(mBottomBarHeight);
                stockCartPanel.getCartDialog().bindData(mCartList);
                stockCartPanel.getCartDialog().show();
            }
        }
        // Every click on a registered view is recorded, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
