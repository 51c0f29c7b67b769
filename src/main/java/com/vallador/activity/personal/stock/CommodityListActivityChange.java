/*
 * Runs the batch stock-purchase screen: a category list on the left, where a category can have
 * child categories, a paged product list on the right, an ad banner, a voucher count, a welfare
 * summary bar and a bottom cart panel with a cart dialog. The server cart is the source of truth.
 * requestCartList fetches it, bindCartData copies it into mCartList and mCartMap, and
 * syncProductsByCart and applyCartToProducts copy quantities and selection onto the cached
 * category products and the visible products list; calculatePrice then recomputes the selected
 * count and total. On start, the cart request runs first, and whether it succeeds or fails it
 * leads to ensureProductCategoryLoaded. The category response selects the first category and calls
 * getProducts, which pages rows through realGetProducts. Adds go to the add endpoint and then
 * re-fetch the cart, and next turns the selected cart lines into order lines for
 * MakeSureOrderActivity under request code 105.
 */
package com.vallador.activity.personal.stock;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vallador.R;
import com.vallador.activity.IronArmyWebViewActivity;
import com.vallador.activity.ShareWebViewActivity;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.experience.ExperienceAppointmentActivity;
import com.vallador.activity.offlinetrain.OfflineTrainActivityDetailActivity;
import com.vallador.activity.personal.TikTalkExchangeCodeActivity;
import com.vallador.activity.personal.TopicProductListActivity;
import com.vallador.activity.promote.PromoteIndexActivity;
import com.vallador.adapter.ProductCategoryAdapter;
import com.vallador.adapter.RightProductAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorEAidAdDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorProductsBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.AvailableVoucherSummaryWrapBean;
import com.vallador.model.CartListWrapBean;
import com.vallador.model.EAidAd;
import com.vallador.model.EAidAdposition;
import com.vallador.model.ProductCatagoryBean;
import com.vallador.model.ProductWrapBean;
import com.vallador.model.WelfarePerformanceSummaryWrapBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.banner.DataBean;
import com.vallador.ui.banner.MultipleTypesAdapter;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.custom.GlobalCartDialog;
import com.vallador.ui.loadwindow.custom.GlobalStockCartPanel;
import com.vallador.utils.CartAddAnimHelper;
import com.vallador.utils.CartAutoSelectHelper;
import com.vallador.utils.CartQuantityHelper;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.GotoWebViewHelp;
import com.vallador.utils.KeyManager;
import com.vallador.utils.SensorsDataUtil;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.melvetix.net.HandlerException;
import com.melvetix.utils.AppGlobals;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.melvetix.utils.pay.wxpay.WeChatParams;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the click listener for the settlement button and the cart entry, which initEvents
 * registers on stockCartPanel. initEvents uses views and productCategoryAdapter that initViews
 * creates, so it must run after initViews.
 */
public class CommodityListActivityChange extends NavigationActivity implements View.OnClickListener {

    /** 加购流程日志 tag，过滤：adb logcat -s CartAddFlow */
    private static final String TAG_CART_ADD_FLOW = "CartAddFlow";
    ValladorProductsBean bean;
    ArrayList<ValladorProductsBean> beans;
    XRecyclerView rv_product;
    RecyclerView rv_categary;
    Banner banner;
    TextView used_coupon_num;
    TextView used_coupon_btn;
    /**
     * Backing list of the banner adapter. setCarouselViewDataSource clears and refills this same
     * instance, because multipleTypesAdapter keeps a reference to it.
     */
    List<DataBean> dataBeans =new ArrayList<>();
    MultipleTypesAdapter multipleTypesAdapter;
    /**
     * Local store for splash ads. Each ad response deletes its contents and writes back only the
     * SplashAds entries from that response.
     */
    private ValladorEAidAdDaoImpl mAdDaoImpl;
    /**
     * Banner ads in display order, filled only with the two slide positions. Banner clicks read it
     * with position % size, so it must have the same order as dataBeans.
     */
    private final List<EAidAd> mAdList = new ArrayList<>();
    private final List<EAidAd> mSplashAdList = new ArrayList<>();
    /**
     * Ad position ids, sent as a JSON array with the ad request. setCarouselViewDataSource keeps
     * only ads whose position id matches one of these ids, or SplashAds.
     */
    private final String[] ads = new String[]{"productListSilde", "asiphoneHomeSilde"};
    /**
     * Screen width minus the size_24 margin, used as the banner width. For example, a 1080 px
     * screen with size_24 resolved to 72 px gives 1008.
     */
    private int screenWidth;
    /**
     * Load view handed to the product request. realGetProducts sets it to mLoadView only for page
     * 1 and to null for any later page.
     */
    private LoadView productLoadView;
    private final Gson gson = new Gson();
    private GlobalStockCartPanel stockCartPanel;

    /** 服务端购物车行 /cart/1.0.1/list */
    private final List<CartListWrapBean.CartItemBean> mCartList = new ArrayList<>();
    /**
     * Index of the mCartList items by productId, holding the same objects. If two lines share a
     * productId, the later line wins.
     */
    private final Map<String, CartListWrapBean.CartItemBean> mCartMap = new HashMap<>();
    /** 福利绩效汇总（/api/welfare/performanceSummary），用于渲染底部提示条 */
    private LinearLayout mLlWelfareSummary;
    /**
     * Set by bindWelfareSummary and read when the welfare bar is clicked. Both are cleared
     * whenever the summary is hidden, so a click never uses a stale target.
     */
    private TextView mTvWelfareSummaryDesc;
    private String mWelfareDetailH5Url;
    private String mWelfareActivityId;
    /**
     * Current bottom cart bar height in px. It is used as the product list bottom padding and as
     * the cart dialog offset.
     */
    private int mBottomBarHeight = 0;
    /**
     * Last height applied by refreshBottomBarInset. It starts at -1 so the first real measurement
     * is always applied.
     */
    private int mLastAppliedBottomInset = -1;
    /**
     * Single-product selection state read through the public accessors. It is matched against
     * product sn values and cleared when that sn is found in the old list on a page-1 reload, or
     * is missing from the order screen's returned items.
     */
    private boolean hasSelectSingleProduct;
    private String singleProductId;
    /**
     * mCategoryLoaded and mCategoryRequesting together let ensureProductCategoryLoaded skip
     * duplicate category requests. onNetworkAction and markCategoryLoadFailed are the places that
     * clear the in-flight flag.
     */
    private boolean mCategoryLoaded = false;
    private boolean mCategoryRequesting = false;
    private boolean mIsInitCartRequested = false;
    private boolean mIsInitCartLoaded = false;
    /**
     * Becomes true once any product page returns rows, and is not reset. While it is false, cart
     * changes only recompute totals and do not walk the product caches.
     */
    private boolean mIsProductListLoaded = false;
    /** 加入购物车后，下一次 bindCartData 自动勾选并刷新列表 */
    private boolean mPendingAutoSelectCartAfterAdd = false;

    /**
     * Callbacks given to CartAutoSelectHelper.tryAutoSelectAfterBind. They let the helper change
     * local selection, send the selection to the server and refresh the UI through this activity's
     * own methods.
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
            // When products are loaded, syncProductsByCart already ends with calculatePrice.
            // Otherwise only the totals are recomputed from mCartList.
            if (mIsProductListLoaded) {
                syncProductsByCart();
            } else {
                calculatePrice();
            }
            // Rebinds the dialog only if it is on screen, so a hidden dialog is not rebuilt on
            // every selection change.
            if (stockCartPanel != null
                    && stockCartPanel.getCartDialog() != null
                    && stockCartPanel.getCartDialog().isShowing()) {
                stockCartPanel.getCartDialog().bindData(mCartList);
            }
            logCartAddFlow("[6-Activity] autoSelectCartAfterListAdd", "ui refreshed");
        }
    };

    /**
     * Order-size limit taken from the category or product responses. next treats 0 or less as no
     * limit.
     */
    public int getBatchBuyCount() {
        return batchBuyCount;
    }

    /**
     * Number of selected cart lines found by the last calculatePrice, or the dialog's count while
     * products are not loaded yet.
     */
    public int getCount() {
        return count;
    }

    public boolean isHasSelectSingleProduct() {
        return hasSelectSingleProduct;
    }

    public void setHasSelectSingleProduct(boolean hasSelectSingleProduct) {
        this.hasSelectSingleProduct = hasSelectSingleProduct;
    }

    public String getSingleProductId() {
        return singleProductId;
    }

    public void setSingleProductId(String singleProductId) {
        this.singleProductId = singleProductId;
    }

    @Override
    protected void initVariables() {
        // The status bar styling and setContentView must come before any findViewById, because
        // every view lookup in initViews depends on this layout.
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_purchase_list_change);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        //网络请求弹出toast相关处理
        isShowToast = false;
        // Category load view that reports data when mDatas is non-empty. mDatas is read when
        // isHasData is called, so it sees the list that is assigned further down.
        mCategoryLoadView = new LoadView(this, (FrameLayout) this.findViewById(R.id.fl_wrap_load)) {
            @Override
            public boolean isHasData() {
                return mDatas != null && mDatas.size() > 0;
            }
        };
        mCategoryLoadView.setAbnormalPromptDrawableId(R.drawable.icon_stock);

        // Product load view that reports data when the visible products list has rows.
        // realGetProducts passes it for page-1 requests only.
        mLoadView = new LoadView(this, (FrameLayout) this.findViewById(R.id.fl_load)) {
            @Override
            public boolean isHasData() {

                return products != null && products.size() > 0;
            }
        };
        mLoadView.setAbnormalPromptDrawableId(R.drawable.icon_stock);
        // Replaces the list with a new empty one before initViews passes it to
        // ProductCategoryAdapter. After that, every update must change this instance in place
        // (clear/addAll), never reassign it.
        mDatas = new ArrayList<>();
    }

    private LoadView mLoadView;
    private LoadView mCategoryLoadView;

    //初始化相关view
    @Override
    protected void initViews() {

        // The banner width is the device screen width minus the size_24 margin, computed once
        // here.
        mAdDaoImpl = new ValladorEAidAdDaoImpl(mContext);
        final int[] screenSize = DeviceHelper.getScreenSize(AppGlobals.getApplication());
        final int margin = mContext.getResources().getDimensionPixelSize(R.dimen.size_24);
        screenWidth = screenSize[0] - margin;
        productCategoryAdapter = new ProductCategoryAdapter(mContext, mDatas);


        tv_notify = (TextView) findViewById(R.id.tv_notify);
        // Connects the shared cart panel to the bottom cart bar in this layout.
        // initStockCartCallbacks and the click handlers read its cart dialog later.
        stockCartPanel = GlobalStockCartPanel.attach(mContext, findViewById(R.id.layout_stock_cart_bottom));
        mLlWelfareSummary = findViewById(R.id.ll_welfare_summary);
        mTvWelfareSummaryDesc = findViewById(R.id.tv_welfare_summary_desc);
        if (mLlWelfareSummary != null) {
            // Opens the welfare page only for a member with an id. If gotoToWelfareCenter returns
            // false, for example because no URL came back, the same "being configured" toast is
            // shown.
            mLlWelfareSummary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ValladorUserBean member = ValladorApplication.getMember(mContext);
                    if (member == null || StringHelper.isNull(member.getId())) {
                        Util.showToast(mContext, "页面地址配置中");
                        return;
                    }
                    boolean opened = GotoWebViewHelp.gotoToWelfareCenter(
                            mContext,
                            mWelfareDetailH5Url,
                            member.getId(),
                            mWelfareActivityId,
                            true);
                    if (!opened) {
                        Util.showToast(mContext, "页面地址配置中");
                    }
                }
            });
        }
        // The banner must be found before initBanner, which sets its adapter and indicator.
        banner = (Banner)findViewById(R.id.banner);
        initBanner();
        used_coupon_num = (TextView)findViewById(R.id.used_coupon_num);
        used_coupon_btn = (TextView)findViewById(R.id.used_coupon_btn);
        // Shows zero until requestAvailableVoucherSummary binds the real count.
        if (used_coupon_num != null) {
            used_coupon_num.setText("0张");
        }
        rv_categary = (RecyclerView)findViewById(R.id.rv_categary);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_categary.setLayoutManager(layoutManager);
        rv_categary.setAdapter(productCategoryAdapter);

        // The adapter draws the shared products list. Any change to that list must be followed by
        // a notify call on this adapter.
        rightProductAdapter = new RightProductAdapter(mContext,products, R.layout.item_commodity_change_can_zero);
        rightProductAdapter.setOnProductCountChangeListener(new RightProductAdapter.OnProductCountChangeListener() {
            @Override
            public void onProductCountChanged(final ValladorProductBean bean, final int count, int stype, View addCartView) {
                // Every callback sends the reported count as the new cart quantity, with a list
                // refresh on success. Only stype 1 with count above 0 arms the auto-select flag
                // and plays the fly-to-cart animation. The animation starts right away, without
                // waiting for the request.
                logCartAddFlow("[2-Activity] onProductCountChanged", "stype=" + stype + ", requestQty=" + count + ", " + formatProductQtyLog(bean));
                if (stype == 1 && count > 0) {
                    mPendingAutoSelectCartAfterAdd = true;
                }
                requestCartAdd(bean, count, true);
                if (stype == 1 && stockCartPanel != null) {
                    CartAddAnimHelper.play(CommodityListActivityChange.this, addCartView, stockCartPanel.getLlCartEntry());
                }
            }
        });
        rv_product = (XRecyclerView)findViewById(R.id.rv_product);
        LinearLayoutManager layoutManagerProduct = new LinearLayoutManager(mContext);
        layoutManagerProduct.setOrientation(LinearLayoutManager.VERTICAL);
        // Prefetching and a 16-view cache reduce rebinding while scrolling. Turning off change
        // animations stops notifyItemChanged on a count change from cross-fading the row.
        layoutManagerProduct.setInitialPrefetchItemCount(8);
        rv_product.setLayoutManager(layoutManagerProduct);
        rv_product.setAdapter(rightProductAdapter);
        rv_product.setHasFixedSize(true);
        rv_product.setItemViewCacheSize(16);
        RecyclerView.ItemAnimator itemAnimator = rv_product.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        rv_product.setLoadingMoreEnabled(true);
        rv_product.setPullRefreshEnabled(true);
        rv_product.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

                getHomeSilde();
                requestCartList();
                if (mCategoryLoaded && !mDatas.isEmpty()) {
                    getProducts(currentPosition, leftInnerPosition, true, false, true);
                } else {
                    ensureProductCategoryLoaded(true);
                }
            }

            @Override
            public void onLoadMore() {
                getProducts(currentPosition, leftInnerPosition, true, true, false);
            }
        });
        final View cartBar = findViewById(R.id.layout_stock_cart_bottom);
        if (cartBar != null) {
            // Posted so the bar has been laid out; before layout getHeight returns 0 and
            // refreshBottomBarInset would skip.
            cartBar.post(new Runnable() {
                @Override
                public void run() {
                    refreshBottomBarInset();
                }
            });
        }
        // Callbacks need stockCartPanel from above. The init flag is set before the cart request,
        // whose completion then starts the category load, so categories are not requested directly
        // here.
        initStockCartCallbacks();
        setTitle();
        getHomeSilde();
        mIsInitCartRequested = true;
        requestCartList();
        requestWelfarePerformanceSummary();
        requestAvailableVoucherSummary();
    }

    /**
     * Asks the server for the member's available voucher count. Without a logged-in member, and on
     * any error or unsuccessful reply, the count shows as 0.
     */
    private void requestAvailableVoucherSummary() {
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId())) {
            bindAvailableVoucherQty(null);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("memberId", member.getId());
        String url = ConnectionManager.getInstance().SERVER_HOST + "/welfare/getAvailableVoucherSummary";
        OkHttpManager.getInstance().getRequestNew(params, url, new LoadCallBack<AvailableVoucherSummaryWrapBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, AvailableVoucherSummaryWrapBean model) {
                if (model == null || !model.isSuccess()
                        || model.getContent() == null) {
                    bindAvailableVoucherQty(null);
                    return;
                }
                bindAvailableVoucherQty(model.getContent().getAvailableVoucherQty());
            }

            @Override
            protected void onEror(Call call, int statuCode, Exception exception) {
                // 代金券摘要接口失败时不影响主流程，显示默认值
                bindAvailableVoucherQty(null);
            }
        }, null);
    }

    /**
     * Posts to the UI thread so callers can use it from any callback. A null or negative count
     * shows 0: -1 shows "0张" and 3 shows "3张".
     */
    private void bindAvailableVoucherQty(final Integer qty) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (used_coupon_num == null) {
                    return;
                }
                int value = (qty != null && qty >= 0) ? qty : 0;
                used_coupon_num.setText(value + "张");
            }
        });
    }

    /**
     * Loads the welfare summary for the bottom bar. Without a member, or on an error or
     * unsuccessful reply, the bar is hidden.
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
            protected void onSuccess(Call call, Response response, WelfarePerformanceSummaryWrapBean model) {
                if (model == null || !model.isSuccess()) {
                    bindWelfareSummary(null);
                    return;
                }
                bindWelfareSummary(model.getContent());
            }

            @Override
            protected void onEror(Call call, int statuCode, Exception exception) {
                // 福利摘要失败时不影响主流程，直接隐藏浮条
                bindWelfareSummary(null);
            }
        }, null);
    }

    /**
     * Shows the bar only when the content has an activityId. Otherwise it clears the stored URL
     * and id and hides the bar. Both branches call refreshBottomBarInset to re-read the cart bar
     * height.
     */
    private void bindWelfareSummary(final WelfarePerformanceSummaryWrapBean.ContentBean content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLlWelfareSummary == null || mTvWelfareSummaryDesc == null) {
                    return;
                }
                if (content == null || StringHelper.isNull(content.getActivityId())) {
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
        });
    }

    /**
     * Pushes the cart bar height to the dialog offset and the product list bottom padding, so the
     * last row can scroll above the bar. A height of 0 (not yet laid out) or an unchanged height
     * is skipped. For example, 168 px is applied once, and a second call that also reads 168 does
     * nothing.
     */
    private void refreshBottomBarInset() {
        final View cartBar = findViewById(R.id.layout_stock_cart_bottom);
        if (cartBar == null) {
            return;
        }
        int newInset = cartBar.getHeight();
        if (newInset <= 0 || newInset == mLastAppliedBottomInset) {
            return;
        }
        mBottomBarHeight = newInset;
        mLastAppliedBottomInset = newInset;
        if (stockCartPanel != null && stockCartPanel.getCartDialog() != null) {
            stockCartPanel.getCartDialog().setBottomOffsetPx(mBottomBarHeight);
        }
        if (rv_product != null) {
            rv_product.setPadding(rv_product.getPaddingLeft(),
                    rv_product.getPaddingTop(),
                    rv_product.getPaddingRight(),
                    mBottomBarHeight);
            // With clipToPadding off, rows draw into the padded area while scrolling and can still
            // scroll clear of the bar.
            rv_product.setClipToPadding(false);
        }
        if (rv_categary != null) {
            // Resets the category list bottom padding to 0, so only the product list is inset.
            rv_categary.setPadding(rv_categary.getPaddingLeft(),
                    rv_categary.getPaddingTop(),
                    rv_categary.getPaddingRight(),
                    0);
        }
    }

    /**
     * Connects every cart dialog action to this activity. It expects stockCartPanel and its dialog
     * to exist, so initViews must have attached the panel first.
     */
    private void initStockCartCallbacks() {
        stockCartPanel.getCartDialog().setOnCartActionListener(new GlobalCartDialog.OnCartActionListener() {
            @Override
            public void onClear() {
                showConfirmClearCart();
            }

            @Override
            public void onCheckout() {
                final GlobalCartDialog dialog = stockCartPanel.getCartDialog();
                if (dialog != null && dialog.isShowing()) {
                    // Closes the dialog first and starts checkout afterwards, so the order screen
                    // opens after the dialog is gone.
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
            public void onCountChanged(CartListWrapBean.CartItemBean item, int count) {
                applyLocalProductQuantity(item.getProductId(), count);
                requestCartAddByProduct(item.getProductId(), count, item.getPrice(), true);
                if (mIsProductListLoaded) {
                    calculatePrice();
                }
            }

            @Override
            public void onSelectionSummaryChanged(int correctPosition, double totalPrice) {
                if (mIsProductListLoaded) {
                    calculatePrice();
                } else {
                    count = correctPosition;
                    mTotalPrice = totalPrice;
                    if (stockCartPanel != null) {
                        stockCartPanel.updateSelectedCartSummary(correctPosition, totalPrice);
                    }
                }
            }

            @Override
            public void onSelectionUpdateRequest(List<String> ids, boolean selected) {
                applyLocalCartSelected(ids, selected);
                if (mIsProductListLoaded) {
                    syncProductsByCart();
                }
                requestCartUpdateSelected(ids, selected);
            }

            @Override
            public void onDeleteCartItem(CartListWrapBean.CartItemBean item) {
                requestCartDeleteSingleLine(item);
            }

            @Override
            public void onProductImageClick(CartListWrapBean.CartItemBean item) {
                // Opens product detail built from the cart line and passes the current order-size
                // limit.
                StockProductDetailActivity.start(
                        CommodityListActivityChange.this,
                        StockProductDetailHelper.fromCartItem(item),
                        batchBuyCount);
            }
        });
    }

    /**
     * Confirms clearing the cart. The first listener does nothing and the second one runs
     * clearCart.
     */
    private void showConfirmClearCart() {
        DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "是否清空购物车？","确定", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearCart();
                    }
                });
    }

    /**
     * Sets up the banner with rounded corners and an 8 dp circle indicator. Clicks go to
     * itemSelect and to click tracking.
     */
    private void initBanner() {
        multipleTypesAdapter = new MultipleTypesAdapter(mContext, dataBeans);
        banner.setAdapter(multipleTypesAdapter)
                .setBannerRound2(mContext.getResources().getDimensionPixelOffset(R.dimen.size_12))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorNormalColor(Color.WHITE)
                .setIndicatorSelectedColor(mContext.getResources().getColor(R.color.navigation))
                .setIndicatorHeight(DeviceHelper.dip2px(mContext, 8))
                .setIndicatorWidth(DeviceHelper.dip2px(mContext, 8), DeviceHelper.dip2px(mContext, 8))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        //item click表示，避免快速点击时出现的问题
                        if (!ClickFilter.filter()) {
                            return;
                        }
                            // Both itemSelect and the tracking call use position modulo the ad
                            // count, so the position cannot go past the end of mAdList. For
                            // example, position 5 with 3 ads maps to ad 2.
                            if(mAdList.size()==0)return;
                            itemSelect(position);
                            EAidAd eAidAd = mAdList.get(position % mAdList.size());
                        SensorsDataUtil.trackHomePageClickItem(eAidAd.getTitle(), eAidAd.getType());
                    }

                });
    }

    /**
     * Sends the ad request. Its result arrives through onNetworkAction under the ad/1.0.0/index
     * command.
     */
    private void getHomeSilde() {
        ConnectionManager.getInstance().requestGetAd(gson.toJson(ads), false, networkProcess);
    }

    /**
     * Index of the selected child inside the current parent category. It is reset to 0 whenever
     * another parent is chosen.
     */
    private int leftInnerPosition;
    /**
     * Tapping the current parent again (when isFirst is false) only toggles its child list and
     * stops any load-more spinner, without fetching. Tapping another parent collapses the old one
     * and expands the new one. It then resets the child index to 0 and fetches with direct=false,
     * which clears the list and reuses the cached rows when that category already has a page.
     */
    private void leftOutItemClick(int position) {
        if (currentPosition == position && !isFirst){
            mDatas.get(position).setShowSubRecyclerView(!mDatas.get(position).isShowSubRecyclerView());
            productCategoryAdapter.setmInnerPosition(leftInnerPosition);
            productCategoryAdapter.notifyDataSetChanged();
            rv_product.loadMoreComplete();
            currentPosition = position;
            return;
        }
        isFirst = false;
        leftInnerPosition = 0;
        //当点击其它的时候，隐藏开的，打开点击的
        mDatas.get(currentPosition).setShowSubRecyclerView(false);
        mDatas.get(position).setShowSubRecyclerView(true);
        productCategoryAdapter.setmPosition(position);
        currentPosition = position;
        productCategoryAdapter.notifyDataSetChanged();
        getProducts(currentPosition, leftInnerPosition, false, false, false);
    }

    /** 默认选中首个分类，并展开有二级的父分类 */
    private void applyLeftCategoryExpandStateForInitialSelection() {
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        currentPosition = 0;
        leftInnerPosition = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            ProductCatagoryBean.CategoryListBean bean = mDatas.get(i);
            boolean hasChildren = bean.getChildren() != null && bean.getChildren().size() > 0;
            boolean isSelected = (i == currentPosition) && hasChildren;
            bean.setShowSubRecyclerView(isSelected);
        }
        productCategoryAdapter.setmPosition(currentPosition);
        productCategoryAdapter.setmInnerPosition(leftInnerPosition);
    }


    //初始化事件
    @Override
    protected void initEvents() {
        if (stockCartPanel != null) {
            stockCartPanel.setOnSettlementClick(this);
            stockCartPanel.setOnCartEntryClick(this);
        }

        productCategoryAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                leftOutItemClick(position);
            }
        });

        productCategoryAdapter.setmConfirmInterface(new ProductCategoryAdapter.ConfirmInterface() {
            @Override
            public void confirm(int leftInnerPosition) {
                // Stores the child index in the field so that later refreshes and load-more calls
                // stay on this child.
                CommodityListActivityChange.this.leftInnerPosition = leftInnerPosition;
                getProducts(currentPosition, leftInnerPosition, false, false, false);
            }
        });
        // The voucher button and the welfare exchange area share one listener that opens the
        // voucher page.
        View.OnClickListener openMyVoucherListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyVoucherH5();
            }
        };
        used_coupon_btn.setOnClickListener(openMyVoucherListener);
        View welfareExchangeLayout = findViewById(R.id.ll_welfare_exchange);
        if (welfareExchangeLayout != null) {
            welfareExchangeLayout.setOnClickListener(openMyVoucherListener);
        }
    }

    /**
     * Appends "?platform=android", or "&platform=android" when the base address already contains
     * '?'. It then adds "&memberId=<id>" when a member id is known. An empty base address only
     * shows a toast.
     */
    private void openMyVoucherH5() {
        if (StringHelper.isNull(AppConstans.COUPON_MY_VOUCHER_H5)) {
            Util.showToast(mContext, "页面地址配置中");
            return;
        }
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        String memberId = member != null ? member.getId() : "";
        String url = AppConstans.COUPON_MY_VOUCHER_H5
                + (AppConstans.COUPON_MY_VOUCHER_H5.contains("?") ? "&" : "?")
                + "platform=android";
        if (!StringHelper.isNull(memberId)) {
            url += "&memberId=" + memberId;
        }
        GotoWebViewHelp.gotoToWebViewNew(mContext, url, true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Re-fetches the cart, welfare summary and voucher count each time the screen returns. The
     * cart reload leads to a category request only if categories are not loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestCartList();
        requestWelfarePerformanceSummary();
        requestAvailableVoucherSummary();
    }


    int count;
    //公共的头部
    Button btn_header_right;
    /**
     * The header's left action finishes the screen, and its right "搜索" action opens
     * CommodityListSearchActivity.
     */
    private void setTitle() {
        registerHeadComponent("批量进货", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "搜索", 0, new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(CommodityListSearchActivity.class);
            }
        });
        btn_header_right = (Button) findViewById(R.id.btn_header_right);
        changeCommonHeaderBlack();
    }

    /**
     * Finds a loaded product by id. A parent with children is searched through its children's
     * caches only, and a parent without children through its own cache. It returns the first
     * match, or null if the product's page was never loaded.
     */
    private ValladorProductBean findProductByIdInTree(String productId) {
        if (StringHelper.isNull(productId) || mDatas == null) {
            return null;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            ProductCatagoryBean.CategoryListBean categoryBean = mDatas.get(i);
            List<ProductCatagoryBean.CategoryListBean> children = categoryBean.getChildren();
            if (children != null && children.size() > 0) {
                for (ProductCatagoryBean.CategoryListBean childBean : children) {
                    ValladorProductBean product = findProductInList(childBean.getProductsBean(), productId);
                    if (product != null) {
                        return product;
                    }
                }
            } else {
                ValladorProductBean product = findProductInList(categoryBean.getProductsBean(), productId);
                if (product != null) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * The caller must pass a non-null productId, because it calls equals on it. Null entries in
     * the list are skipped.
     */
    private static ValladorProductBean findProductInList(ArrayList<ValladorProductBean> products, String productId) {
        if (products == null) {
            return null;
        }
        for (ValladorProductBean product : products) {
            if (product != null && productId.equals(product.getId())) {
                return product;
            }
        }
        return null;
    }

    private double mTotalPrice;
    // 重新计算选中数量和总价
    public void calculatePrice() {
        mTotalPrice = 0;
        count = 0;
        if (mCartList == null || mCartList.isEmpty()) {
            if (stockCartPanel != null) {
                stockCartPanel.clearTotalSuitLine();
                stockCartPanel.refreshFromCart(mCartList);
                stockCartPanel.updateSelectedCartSummary(0, 0);
            }
            return;
        }
        for (CartListWrapBean.CartItemBean item : mCartList) {
            if (item == null || item.getQuantity() <= 0 || !item.isEffectiveCartSelected()) {
                continue;
            }
            count++;
            ValladorProductBean selectedProduct = findProductByIdInTree(item.getProductId());
            // A line whose product page is not loaded, or whose product has no price, falls back
            // to the cart line's own price.
            double price = selectedProduct != null && selectedProduct.getMciroPrice() != null
                    ? selectedProduct.getMciroPrice().doubleValue() : item.getPrice();
            mTotalPrice += price * item.getQuantity();
        }
        if (stockCartPanel != null) {
            stockCartPanel.clearTotalSuitLine();
            stockCartPanel.refreshFromCart(mCartList);
            stockCartPanel.updateSelectedCartSummary(count, mTotalPrice);
        }
    }

    /**
     * Copies the cart line id from mCartMap onto an order product, matched by product id. Nothing
     * is set when there is no line or the line id is empty.
     */
    private void fillCartLineIdFromMap(ValladorProductBean orderProduct) {
        if (orderProduct == null) {
            return;
        }
        CartListWrapBean.CartItemBean cartItem = mCartMap.get(orderProduct.getId());
        if (cartItem != null && !StringHelper.isNull(cartItem.getId())) {
            orderProduct.setCartLineId(cartItem.getId());
        }
    }

    /**
     * Builds one order line per selected cart line with quantity above 0. A loaded product is
     * copied and its quantity snapped to the product's step; a product not in the tree is built
     * from the cart line alone. Checkout is refused while the total is exactly 0 and while no line
     * could be built.
     */
    public void next() {
        if (mTotalPrice == 0) {
            Util.showToast(mContext , "请至少勾选一样商品");
            return;
        }
        ArrayList<ValladorProductBean> mMList = new ArrayList<>();
        if (mCartList != null) {
            for (CartListWrapBean.CartItemBean item : mCartList) {
                if (item == null || item.getQuantity() <= 0 || !item.isEffectiveCartSelected()) {
                    continue;
                }
                ValladorProductBean baseProduct = findProductByIdInTree(item.getProductId());
                if (baseProduct != null) {
                    ValladorProductBean orderProduct = StockProductDetailHelper.copyForOrderLine(baseProduct);
                    int qtyForOrder = CartQuantityHelper.snapQuantityToStep(item.getQuantity(),
                            orderProduct.getAttributeValue3(), orderProduct.getAskPack());
                    StockProductDetailHelper.applyOrderFieldsFromCart(orderProduct, item, qtyForOrder);
                    orderProduct.setTag(true);
                    fillCartLineIdFromMap(orderProduct);
                    if (!StringHelper.isNull(item.getId())) {
                        // The cart line's own id replaces the one fillCartLineIdFromMap found,
                        // when it has one.
                        orderProduct.setCartLineId(item.getId());
                    }
                    mMList.add(orderProduct);
                    continue;
                }
                // 分类树里未找到时，用购物车行构造订单商品
                ValladorProductBean orderProduct = StockProductDetailHelper.fromCartItemForOrder(item);
                if (orderProduct != null) {
                    mMList.add(orderProduct);
                }
            }
        }
        if (mMList.isEmpty()) {
            Util.showToast(mContext, "未找到已勾选商品，请稍候或从商品列表重新勾选后再结算");
            return;
        }

        // A positive limit caps the number of lines. For example, a limit of 5 with 6 selected
        // lines shows a toast and stops. A limit of 0 or below lets any count through.
        if (batchBuyCount > 0) {
            if (batchBuyCount < mMList.size()) {
                Util.showToast(mContext , "最多允许"+batchBuyCount + "个商品一起下单");
                return;
            }
        }


        // Request code 105 makes onActivityResult re-fetch the cart when the order screen closes.
        Intent intent = new Intent(mContext , MakeSureOrderActivity.class);
        intent.putExtra("datas" , mMList);
        intent.putExtra("canUseCoupond" , true);
        startActivityForResult(intent , 105);

    }

    TextView tv_notify;
    /**
     * Index into mDatas of the selected parent category. The category response resets it to 0.
     */
    private int currentPosition;
    private boolean isFirst;
    int batchBuyCount;
    @Override
    protected void onNetworkAction(com.melvetix.net.parse.Response<?> response) {
        super.onNetworkAction(response);
        if(response.getCommand() == "product/2.9.173/queryProductCategory"){
            mCategoryRequesting = false;
            ProductCatagoryBean productCatagoryBean = (ProductCatagoryBean) response.getContent();
            if (productCatagoryBean == null) {
                mCategoryLoaded = false;
                return;
            }
            mCategoryLoaded = true;
            mDatas.clear();
            if (productCatagoryBean.getCategoryList() != null) {
                mDatas.addAll(productCatagoryBean.getCategoryList());
            }

            applyLeftCategoryExpandStateForInitialSelection();
            productCategoryAdapter.notifyDataSetChanged();
            batchBuyCount = productCatagoryBean.getBatchBuyCount();
            String announcement = productCatagoryBean.getAnnouncement();
            if (!StringHelper.isNull(announcement)){
                tv_notify.setVisibility(View.VISIBLE);
            }else {
                tv_notify.setVisibility(View.GONE);
            }
            // The text is set even when the view is hidden; a null announcement becomes the text
            // "null".
            tv_notify.setText(""+announcement);

            // With direct=true and neither lazy nor refresh, handGetProduct takes the request
            // branch, so page 1 is fetched for the freshly loaded first category.
            getProducts(0, 0, true, false, false);

            //请求数据
        }else if(response.getCommand() == "ad/1.0.0/index"){
            EAidAdposition eAidAdposition = (EAidAdposition) response.getContent();
            if (eAidAdposition != null) {
                //此处获得开屏广告并且存入db
                setCarouselViewDataSource(eAidAdposition.getAdList());
            } else {
                setCarouselViewDataSource(new ArrayList<>());
            }
        }
    }

    /***
     * 获取广告成功后调用该方法，设置切换广告图
     *
     * @param list：广告集合
     */
    private void setCarouselViewDataSource(List<EAidAd> list) {

        mSplashAdList.clear();
        mAdList.clear();
        if (list != null) {
            for(int i = 0; i < list.size(); i++) {
                EAidAd eAidAd = list.get(i);
                if("asiphoneHomeSilde".equals(eAidAd.getAdPositionId()) || "productListSilde".equals(eAidAd.getAdPositionId()))
                    mAdList.add(eAidAd);
                else if("SplashAds".equals(eAidAd.getAdPositionId()))
                    mSplashAdList.add(eAidAd);
            }
        }
        mAdDaoImpl.delete();
        if(mSplashAdList.size() > 0)
            mAdDaoImpl.inserts(mSplashAdList);
        dataBeans.clear();
         for (EAidAd eAidAd : mAdList) {
             dataBeans.add(new DataBean(eAidAd.getPath(),"",1));
         }
        multipleTypesAdapter.notifyDataSetChanged();

        // The banner's layout params are cast to LinearLayout.LayoutParams, so the banner must sit
        // directly in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();

        if (mAdList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.size_150);
            layoutParams.width = screenWidth;
            banner.setLayoutParams(layoutParams);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the action from the ad's type string. Most types require isDealer and show a toast
     * otherwise, while type "101" does nothing for non-dealers and "102" runs the eligibility
     * check for anyone. Any unlisted type opens the share web view with h5Url when set, otherwise
     * url.
     */
    private void itemSelect(int position) {
        EAidAd eAidAd = mAdList.get(position % mAdList.size());
        if("100".equals(eAidAd.getType()))
            goToWXLaunchMiniProgram();
        else if("88".equals(eAidAd.getType())){
            if (isDealer())
                gotoIronArmy(eAidAd.getUrl());
            else
                Util.showToast(mContext, "非经销商不参与该活动");
        }else if("101".equals(eAidAd.getType())){
            if (isDealer())
                startActivity(new Intent(mContext, ExperienceAppointmentActivity.class));
        }else if("102".equals(eAidAd.getType())){
            ConnectionManager.getInstance().checkEligibility(mContext, false, networkProcess, null);
        }else if("22".equals(eAidAd.getType())){
            // Adds the member id as a userId query parameter. It reads getMember again without a
            // null check, which isDealer has already made for this branch.
            if (isDealer())
                gotoTicket(eAidAd.getUrl() +"?userId="+ ValladorApplication.getMember(mContext).getId());
            else
                Util.showToast(mContext, "非经销商不参与该活动");
        }else if("23".equals(eAidAd.getType())){
            if (isDealer()){
                Intent intent = new Intent(mContext, TopicProductListActivity.class);
                mContext.startActivity(intent);
            }else
                Util.showToast(mContext, "非经销商不参与该活动");
        }else if("24".equals(eAidAd.getType())){
            if (isDealer()){
                Intent intent = new Intent(mContext, PromoteIndexActivity.class);
                mContext.startActivity(intent);
            }else
                Util.showToast(mContext, "非经销商不参与该活动");
        }else if("106".equals(eAidAd.getType())){
            if (isDealer()){
                Intent intent = new Intent(mContext, CommodityListActivityChange.class);
                intent.putExtra("type",1);
                mContext.startActivity(intent);
            }else
                Util.showToast(mContext, "非经销商不参与该活动");
        } else if ("107".equals(eAidAd.getType())) {
            if (isDealer()) {
                Intent intent4 = new Intent(mContext, OfflineTrainActivityDetailActivity.class);
                intent4.putExtra("id", eAidAd.getId());
                mContext.startActivity(intent4);
            } else
                Util.showToast(mContext, "非经销商不参与该活动");
        }else if("2".equals(eAidAd.getType())){
            if (isDealer())
                startActivity(new Intent(mContext, TikTalkExchangeCodeActivity.class));
            else
                Util.showToast(mContext, "非经销商不参与该活动");
        }else{
            actionWebView(eAidAd.getId(), StringHelper.isNull(eAidAd.getH5Url())?eAidAd.getUrl():eAidAd.getH5Url(),
                    eAidAd.getTitle(), eAidAd.getPath(), ShareWebViewActivity.class);
        }

    }

    /**
     * True only when a member is logged in and its memberLevel is exactly "88".
     */
    private boolean isDealer(){
       return ValladorApplication.getMember(mContext) != null&&
                "88".equals(ValladorApplication.getMember(mContext).getMemberLevel());
    }


    /**
     * Launches a WeChat mini program through the WeChat SDK. The app id comes from the "wx" key in
     * KeyManager, which must hold WeChatParams, and the release build of the program at the given
     * path is opened.
     */
    private void goToWXLaunchMiniProgram() {
        WeChatParams weChatParams = (WeChatParams) KeyManager.getInstance().getKey("wx");
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, weChatParams.getKWXAppID());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = " "; // 填小程序原始id
        req.path = "pages/index/index?scene=luckDraw@null";
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Opens the URL in IronArmyWebViewActivity; gotoTicket below does the same.
     */
    private void gotoIronArmy(String url) {
        Intent intent = new Intent(mContext, IronArmyWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void gotoTicket(String url) {
        Intent intent = new Intent(mContext, IronArmyWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Opens the given web activity with url, title, image and id, for request code 101. An empty
     * URL opens nothing.
     */
    private void actionWebView(String id, String url, String title, String imageUrl, Class<?> shareWeb){
        if(StringHelper.isNull(url))
            return;
        Intent intent = new Intent(mContext, shareWeb);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("imgUrl", imageUrl);
        intent.putExtra("id", id);
        this.startActivityForResult(intent, 101);
    }

    /**
     * 查询服务端购物车，结束后确保分类已加载
     */
    private void requestCartList() {
        logCartAddFlow("[5-Activity] requestCartList start", "");
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId())) {
            logCartAddFlow("[5-Activity] requestCartList skip", "member null");
            onCartListFinished();
            return;
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("memberId", member.getId());
        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/list";
        logApiRequest(url, map);
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<CartListWrapBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response r, CartListWrapBean response) {
                if (response == null || response.getContent() == null) {
                    logCartAddFlow("[5-Activity] requestCartList success", "content null, continue category");
                    // An empty reply drops any pending auto-select, so a later unrelated cart load
                    // does not select lines.
                    mPendingAutoSelectCartAfterAdd = false;
                    onCartListFinished();
                    return;
                }
                logApiResponse(url, response);
                int lines = response.getContent().getCartList() != null
                        ? response.getContent().getCartList().size() : 0;
                logCartAddFlow("[5-Activity] requestCartList success",
                        "lines=" + lines + ", productTotalQty=" + response.getContent().getProductTotalQuantity());
                // The cart is bound before the category check, so the first category response
                // already finds mCartMap filled when it marks rows.
                bindCartData(response.getContent());
                if (mIsInitCartRequested && !mIsInitCartLoaded) {
                    mIsInitCartLoaded = true;
                }
                onCartListFinished();
            }

            @Override
            protected void onEror(Call call, int statuCode, Exception exception) {
                logCartAddFlow("[5-Activity] requestCartList error",
                        "code=" + statuCode + ", " + (exception != null ? exception.getMessage() : ""));
                onCartListFinished();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                logCartAddFlow("[5-Activity] requestCartList failure",
                        e != null ? e.getMessage() : "");
                onCartListFinished();
            }
        }, map, null);
    }

    private void onCartListFinished() {
        ensureProductCategoryLoaded();
    }

    private void ensureProductCategoryLoaded() {
        ensureProductCategoryLoaded(false);
    }

    /**
     * Skips while a category request is in flight, and skips when categories are loaded unless
     * forceRefresh is set. For example, pull-to-refresh with no categories forces a retry, while a
     * cart reload after a successful load asks for nothing.
     */
    private void ensureProductCategoryLoaded(boolean forceRefresh) {
        if (mCategoryRequesting) {
            return;
        }
        if (mCategoryLoaded && !forceRefresh) {
            return;
        }
        mCategoryRequesting = true;
        logCartAddFlow("[5-Activity] queryProductCategory", forceRefresh ? "force retry" : "start");
        ConnectionManager.getInstance().queryProductCategory(mContext, true, networkProcess, mCategoryLoadView);
    }

    /**
     * Clears both flags so the next ensureProductCategoryLoaded call sends the category request
     * again.
     */
    private void markCategoryLoadFailed() {
        mCategoryRequesting = false;
        mCategoryLoaded = false;
    }

    private boolean isCategoryCommand(String command) {
        return "product/2.9.173/queryProductCategory".equals(command);
    }

    /**
     * 按 productId 加入购物车
     *
     * @param refreshListAfterSuccess 成功后是否本地改数并刷新购物车列表
     */
    private void requestCartAdd(ValladorProductBean item, int quantity, boolean refreshListAfterSuccess) {
        if (item == null || StringHelper.isNull(item.getId())) {
            logCartAddFlow("[3-Activity] requestCartAdd skip", "item null");
            return;
        }
        logCartAddFlow("[3-Activity] requestCartAdd", "qty=" + quantity
                + ", refreshList=" + refreshListAfterSuccess
                + ", " + formatProductQtyLog(item));
        requestCartAddByProduct(item.getId(), quantity,
                item.getMciroPrice() == null ? 0 : item.getMciroPrice().doubleValue(),
                refreshListAfterSuccess);
    }

    /**
     * The quantity is clamped at 0, so -2 is sent as 0. It is sent as JSON. On success with
     * refresh, the local product gets the quantity and the cart is re-fetched. An error is only
     * logged, so local values set earlier by the caller stay as they are.
     */
    private void requestCartAddByProduct(String productId, int quantity, double price, boolean refreshListAfterSuccess) {
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId()) || StringHelper.isNull(productId)) {
            logCartAddFlow("[3-Activity] requestCartAddByProduct skip", "member/productId null");
            return;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("memberId", member.getId());
        map.put("productId", productId);
        map.put("quantity", Math.max(quantity, 0));
        map.put("price", price);
        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/add";
        logCartAddFlow("[3-Activity] POST addCart", "productId=" + productId
                + ", quantity=" + map.get("quantity") + ", price=" + price);
        logApiRequest(url, map);
        OkHttpManager.getInstance().postJson(url, gson.toJson(map), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response r, String response) {
                logApiResponse(url, response);
                if (refreshListAfterSuccess) {
                    logCartAddFlow("[4-Activity] addCart API success",
                            "productId=" + productId + ", qty=" + quantity + ", then local+list");
                    applyLocalProductQuantity(productId, quantity);
                    requestCartList();
                }
            }

            @Override
            protected void onEror(Call call, int statuCode, Exception exception) {
                logCartAddFlow("[4-Activity] addCart API error",
                        "productId=" + productId + ", code=" + statuCode + ", " + (exception != null ? exception.getMessage() : ""));
            }
        }, null);
    }

    /**
     * 更新购物车行勾选状态（/cart/1.0.1/updateSelected）。
     * 仅成功后在本地镜像并刷新列表，失败时保持旧状态。
     */
    private void requestCartUpdateSelected(final List<String> ids, final boolean selected) {
        final ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId())) {
            return;
        }
        if (ids == null || ids.size() == 0) {
            return;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ids", ids);
        map.put("memberId", member.getId());
        map.put("selected", selected);
        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/updateSelected";
        logApiRequest(url, map);
        OkHttpManager.getInstance().postJson(url, gson.toJson(map), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response r, String response) {
                logApiResponse(url, response);
                applyLocalCartSelected(ids, selected);
                if (mIsProductListLoaded) {
                    syncProductsByCart();
                }
            }

            @Override
            protected void onEror(Call call, int statuCode, Exception exception) {
                if (exception != null) {
                    Log.e("CartUpdateSelected", "request error: " + exception.getMessage());
                }
            }
        }, null);
    }

    /**
     * 在 mCartList 与 mCartMap 中把对应行（按 cartId 或 productId 匹配）的 selected 置为 selected，
     * 不可售的行不允许被选中。
     */
    private void applyLocalCartSelected(List<String> ids, boolean selected) {
        if (ids == null || ids.size() == 0) {
            return;
        }
        if (mCartList == null) {
            return;
        }
        for (CartListWrapBean.CartItemBean item : mCartList) {
            if (item == null) {
                continue;
            }
            String cartLineId = item.getId();
            String productId = item.getProductId();
            boolean hit = (cartLineId != null && ids.contains(cartLineId))
                    || (productId != null && ids.contains(productId));
            if (!hit) {
                continue;
            }
            // 选中时不可售的行不允许被选中
            if (selected && !item.isEffectivelyMarketable()) {
                item.setSelected(false);
            } else {
                item.setSelected(selected);
            }
            // The mCartMap entry gets the same marketability rule, so both views of the line
            // agree.
            if (productId != null) {
                CartListWrapBean.CartItemBean c = mCartMap.get(productId);
                if (c != null) {
                    if (!(selected && !c.isEffectivelyMarketable())) {
                        c.setSelected(selected);
                    } else {
                        c.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * 按商品加购，成功后可选本地改数并刷新购物车。
     *
     * @param onAfterFinish 在成功/失败回调结束后执行（可为 null）
     */
    private void requestCartAddByProduct(String productId, int quantity, double price, boolean refreshListAfterSuccess, final Runnable onAfterFinish) {
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId()) || StringHelper.isNull(productId)) {
            if (onAfterFinish != null) {
                onAfterFinish.run();
            }
            return;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("memberId", member.getId());
        map.put("productId", productId);
        map.put("quantity", Math.max(quantity, 0));
        map.put("price", price);
        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/add";
        logApiRequest(url, map);
        OkHttpManager.getInstance().postJson(url, gson.toJson(map), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response r, String response) {
                logApiResponse(url, response);
                if (refreshListAfterSuccess) {
                    Log.d("CartAdd", "request success: " + response);
                    applyLocalProductQuantity(productId, quantity);
                    requestCartList();
                }
                if (onAfterFinish != null) {
                    onAfterFinish.run();
                }
            }

            @Override
            protected void onEror(Call call, int statuCode, Exception exception) {
                if (exception != null) {
                    Log.e("CartAdd", "request error: " + exception.getMessage());
                }
                if (onAfterFinish != null) {
                    onAfterFinish.run();
                }
            }
        }, null);
    }

    /**
     * Updates the first product in the category tree with this id and stops. Products in
     * categories whose pages were never loaded are not touched.
     */
    private void applyLocalProductQuantity(String productId, int quantity) {
        if (StringHelper.isNull(productId)) {
            return;
        }
        logCartAddFlow("[4-Activity] applyLocalProductQuantity", "productId=" + productId + ", qty=" + quantity);
        for (int i = 0; i < mDatas.size(); i++) {
            ProductCatagoryBean.CategoryListBean categoryBean = mDatas.get(i);
            List<ProductCatagoryBean.CategoryListBean> children = categoryBean.getChildren();
            if (children != null && children.size() > 0) {
                for (ProductCatagoryBean.CategoryListBean childBean : children) {
                    if (applyQtyToProductList(childBean.getProductsBean(), productId, quantity)) {
                        return;
                    }
                }
            } else if (applyQtyToProductList(categoryBean.getProductsBean(), productId, quantity)) {
                return;
            }
        }
    }

    /**
     * Snaps the requested quantity to the product's step and stores it. Selection comes from the
     * cart line in mCartMap, which still holds the values from before the server reply is
     * re-fetched. A snapped quantity of 0 clears the count and the tag.
     */
    private boolean applyQtyToProductList(List<ValladorProductBean> productList, String productId, int quantity) {
        if (productList == null) {
            return false;
        }
        for (ValladorProductBean product : productList) {
            if (productId.equals(product.getId())) {
                int fixed = CartQuantityHelper.snapQuantityToStep(quantity,
                        product.getAttributeValue3(), product.getAskPack());
                CartListWrapBean.CartItemBean cartLine = mCartMap.get(productId);
                logCartAddFlow("[4-Activity] applyQtyToProductList", "reqQty=" + quantity
                        + ", fixedQty=" + fixed + ", askPack=" + product.getAskPack()
                        + ", cartLineQty=" + (cartLine != null ? cartLine.getQuantity() : -1)
                        + ", selected=" + (cartLine != null && cartLine.isEffectiveCartSelected()));
                if (fixed > 0) {
                    product.setCurrent_count(fixed);
                    product.setCount(fixed);
                    // 勾选状态以购物车行为准
                    if (cartLine != null) {
                        product.setTag(cartLine.isEffectiveCartSelected());
                    } else {
                        product.setTag(false);
                    }
                } else {
                    product.setTag(false);
                    product.setCurrent_count(0);
                    product.setCount(0);
                }
                if (cartLine != null && !StringHelper.isNull(cartLine.getId())) {
                    product.setCartLineId(cartLine.getId());
                }
                if (cartLine != null) {
                    StockProductDetailHelper.applyCartMetaFieldsFromCart(product, cartLine);
                }
                // Because the visible list holds the same objects as the category cache, only that
                // row needs redrawing.
                notifyCurrentProductItemChanged(productId);
                return true;
            }
        }
        return false;
    }

    /** 只刷新右侧列表中对应商品的行 */
    private void notifyCurrentProductItemChanged(String productId) {
        if (rightProductAdapter == null || products == null || StringHelper.isNull(productId)) {
            return;
        }
        for (int i = 0; i < products.size(); i++) {
            ValladorProductBean row = products.get(i);
            if (row != null && productId.equals(row.getId())) {
                logCartAddFlow("[4-Activity] notifyItemChanged", "pos=" + i + ", cur=" + row.getCurrent_count());
                rightProductAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 缓存购物车并刷新底部购物车栏、商品列表与购物车弹窗
     */
    private void bindCartData(CartListWrapBean.ContentBean content) {
        logCartAddFlow("[6-Activity] bindCartData start", "");
        mCartList.clear();
        mCartMap.clear();
        if (content.getCartList() != null) {
            mCartList.addAll(content.getCartList());
            for (CartListWrapBean.CartItemBean item : mCartList) {
                // Entries are keyed by productId and point to the same objects as mCartList, so an
                // edit through either one is seen by both.
                mCartMap.put(item.getProductId(), item);
                logCartAddFlow("[6-Activity] cart line",
                        "cartId=" + item.getId() + ", productId=" + item.getProductId()
                                + ", name=" + item.getPname() + ", qty=" + item.getQuantity()
                                + ", selected=" + item.isSelected() + ", marketable=" + item.getIsMarketable());
            }
        }
        boolean cartEmpty = (mCartList == null || mCartList.size() == 0);
        logCartAddFlow("[6-Activity] bindCartData", "empty=" + cartEmpty
                + ", lines=" + mCartList.size() + ", apiTotalQty=" + content.getProductTotalQuantity()
                + ", dialogShowing=" + (stockCartPanel != null && stockCartPanel.getCartDialog() != null
                && stockCartPanel.getCartDialog().isShowing()));
        if (stockCartPanel != null) {
            stockCartPanel.setApiProductTotalQuantity(content.getProductTotalQuantity());
            stockCartPanel.refreshFromCart(mCartList);
            if (!cartEmpty) {
                calculatePrice();
            } else {
                stockCartPanel.updateSelectedCartSummary(0, 0);
                count = 0;
                mTotalPrice = 0;
            }
        }

        if (mIsProductListLoaded) {
            syncProductsByCart();
        }

        // The dialog is refreshed or closed only when it is on screen.
        if (stockCartPanel != null && stockCartPanel.getCartDialog().isShowing()) {
            if (cartEmpty) {
                logCartAddFlow("[7-UI] cart dialog dismiss", "cart empty");
                stockCartPanel.getCartDialog().dismiss();
            } else {
                logCartAddFlow("[7-UI] cart dialog bindData", "lines=" + mCartList.size());
                stockCartPanel.getCartDialog().bindData(mCartList);
            }
        }

        // The pending flag is cleared only when the helper reports it acted; otherwise it stays
        // set for a later bind.
        boolean autoSelected = CartAutoSelectHelper.tryAutoSelectAfterBind(
                mPendingAutoSelectCartAfterAdd, cartEmpty, mCartList, mCartAutoSelectHost);
        if (autoSelected) {
            mPendingAutoSelectCartAfterAdd = false;
        }
        logCartAddFlow("[6-Activity] bindCartData end", "bottomBar refreshed, syncList=" + mIsProductListLoaded);
    }

    /** 将购物车数量/勾选同步到分类树与右侧 products */
    private void syncProductsByCart() {
        logCartAddFlow("[6-Activity] syncProductsByCart start", "cartMapSize=" + mCartMap.size());
        for (ProductCatagoryBean.CategoryListBean categoryBean : mDatas) {
            List<ProductCatagoryBean.CategoryListBean> children = categoryBean.getChildren();
            if (children != null && children.size() > 0) {
                for (ProductCatagoryBean.CategoryListBean childBean : children) {
                    applyCartToProducts(childBean.getProductsBean());
                }
            } else {
                applyCartToProducts(categoryBean.getProductsBean());
            }
        }
        if (products != null) {
            applyCartToProducts(products);
        }
        if (rightProductAdapter != null) {
            rightProductAdapter.notifyDataSetChanged();
        }
        calculatePrice();
        logCartAddFlow("[6-Activity] syncProductsByCart end", "selectedKinds=" + count);
    }

    /**
     * Copies each product's cart line onto it: snapped quantity, marketability, selection, order
     * fields and line id. A product without a line, or whose line has quantity 0, is reset to
     * unselected with count 0 and no line id.
     */
    private void applyCartToProducts(List<ValladorProductBean> productList) {
        if (productList == null) {
            return;
        }
        for (ValladorProductBean product : productList) {
            CartListWrapBean.CartItemBean cartItem = mCartMap.get(product.getId());
            if (cartItem != null && cartItem.getQuantity() > 0) {
                int cartQty = CartQuantityHelper.snapQuantityToStep(cartItem.getQuantity(),
                        product.getAttributeValue3(), product.getAskPack());
                // Writes the snapped quantity back into the shared cart line, so calculatePrice
                // and next use the same quantity as the row.
                if (cartQty != cartItem.getQuantity()) {
                    cartItem.setQuantity(cartQty);
                }
                product.setIsMarketable(cartItem.getIsMarketable());
                product.setTag(cartItem.isEffectiveCartSelected());
                StockProductDetailHelper.applyOrderFieldsFromCart(product, cartItem, cartQty);
                if (!StringHelper.isNull(cartItem.getId())) {
                    product.setCartLineId(cartItem.getId());
                }
                if (isProductInRightList(product.getId())) {
                    logCartAddFlow("[6-Activity] right list sync hit",
                            formatProductQtyLog(product) + ", cartQty=" + cartQty);
                }
            } else {
                product.setTag(false);
                product.setCurrent_count(0);
                product.setCount(0);
                product.setCartLineId(null);
            }
        }
    }

    /**
     * Writes one debug line under the CartAddFlow tag, with " | detail" added only when detail is
     * non-empty.
     */
    private static void logCartAddFlow(String scene, String detail) {
        Log.d(TAG_CART_ADD_FLOW, scene + (StringHelper.isNull(detail) ? "" : " | " + detail));
    }

    /**
     * Linear search of the visible list by id. It is used only to decide whether to log a sync
     * hit.
     */
    private boolean isProductInRightList(String productId) {
        if (products == null || StringHelper.isNull(productId)) {
            return false;
        }
        for (ValladorProductBean p : products) {
            if (p != null && productId.equals(p.getId())) {
                return true;
            }
        }
        return false;
    }

    private static String formatProductQtyLog(ValladorProductBean product) {
        if (product == null) {
            return "item=null";
        }
        return "productId=" + product.getId() + ", sn=" + product.getSn() + ", askPack=" + product.getAskPack()
                + ", attrValue3=" + product.getAttributeValue3() + ", cur=" + product.getCurrent_count()
                + ", tag=" + product.getTag();
    }

    /** 清空购物车：删除全部购物车行 /cart/1.0.1/delete */
    private void clearCart() {
        if (mCartList.size() == 0) {
            return;
        }
        List<String> deleteIds = new ArrayList<>();
        for (CartListWrapBean.CartItemBean item : mCartList) {
            if (item == null) {
                continue;
            }
            String id = resolveCartLineDeleteId(item);
            if (!StringHelper.isNull(id)) {
                deleteIds.add(id);
            }
        }
        requestCartDeleteByIds(deleteIds, true);
    }

    /** 删除单个购物车行，优先使用 cartId，缺失时用 productId */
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
     * The line id, or the product id when the line has no id.
     */
    private static String resolveCartLineDeleteId(CartListWrapBean.CartItemBean item) {
        String lineId = item.getId();
        if (StringHelper.isNull(lineId)) {
            lineId = item.getProductId();
        }
        return lineId;
    }

    /**
     * Posts the ids and the member id. On success it optionally closes the dialog and re-fetches
     * the cart, which then updates everything else. An error is only logged and the local cart is
     * unchanged.
     */
    private void requestCartDeleteByIds(List<String> deleteIds, boolean dismissDialogOnSuccess) {
        if (deleteIds == null || deleteIds.size() == 0) {
            return;
        }
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        if (member == null || StringHelper.isNull(member.getId())) {
            return;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ids", deleteIds);
        map.put("memberId", member.getId());
        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/delete";
        logApiRequest(url, map);
        OkHttpManager.getInstance().postJson(url, new Gson().toJson(map), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response r, String response) {
                logApiResponse(url, response);
                if (dismissDialogOnSuccess && stockCartPanel != null && stockCartPanel.getCartDialog() != null) {
                    stockCartPanel.getCartDialog().dismiss();
                }
                requestCartList();
            }

            @Override
            protected void onEror(Call call, int statuCode, Exception exception) {
                if (exception != null) {
                    Log.e("CartDelete", "request error: " + exception.getMessage());
                }
            }
        }, null);
    }

    /**
     * Category tree shared with productCategoryAdapter. Each category bean also caches its loaded
     * product pages, its page number and beforeRecords.
     */
    List<ProductCatagoryBean.CategoryListBean> mDatas = new ArrayList<>();
    ProductCategoryAdapter productCategoryAdapter;
    RightProductAdapter rightProductAdapter;
    /**
     * Visible rows shared with rightProductAdapter. They hold the same objects as the current
     * category's cache.
     */
    List<ValladorProductBean> products = new ArrayList<>();

    /**
     * @param position 左侧分类的位置，不是商品
     * @param leftInnerPosition 当前二级分类的位置
     * @param direct false表示先清空右侧列表，切换到新分类
     * @param isLazy true表示加载更多
     * @param swiptRefresh true表示下拉刷新
     */
    private void getProducts(int position, int leftInnerPosition, boolean direct, boolean isLazy, boolean swiptRefresh) {
        if(!direct) {
            products.clear();
            rightProductAdapter.notifyDataSetChanged();
            rv_product.setNoMore(false);
        }
        if(mDatas.size() > position) {
            //取出点击的左侧菜单的bean
            ProductCatagoryBean.CategoryListBean leftBean = mDatas.get(position);
            List<ProductCatagoryBean.CategoryListBean> children = leftBean.getChildren();
            if(null == children || children.size() == 0) {//没有二级分类
                handGetProduct(leftBean, direct, isLazy, swiptRefresh);
            } else {//有二级分类
                if(children.size() > leftInnerPosition) {//子分类下标未越界
                    //到这里了，说明获取到了当前父分类的一个子分类，
                    handGetProduct(children.get(leftInnerPosition), direct, isLazy, swiptRefresh);
                }
            }
        }
    }

    /**
     * Load-more asks for pageNo+1 and pull-to-refresh for page 1. A plain switch (direct=false) to
     * a category that already has a page shows its cache without a request; otherwise page 1 is
     * requested. For example, a category at pageNo 2 shows its cached rows, and the next load-more
     * asks for page 3.
     */
    private void handGetProduct(ProductCatagoryBean.CategoryListBean bean, boolean direct, boolean isLazy, boolean swiptRefresh) {
        String categoryId = bean.getId();
        int currentPageNo = bean.getPageNo();
        int beforeRecords = bean.getBeforeRecords();
        //swiptRefresh为真表示下拉刷新
        if(isLazy) {//加载更多，请求下一页
            realGetProducts(bean, categoryId, currentPageNo + 1, beforeRecords);
        } else if(swiptRefresh) {
            realGetProducts(bean, categoryId, 1, beforeRecords);
        } else {
            if(!direct && currentPageNo != 0) {
                //从左分类切换过来显示数据
                ArrayList<ValladorProductBean> productsBean = bean.getProductsBean();
                products.addAll(productsBean);
                rightProductAdapter.notifyDataSetChanged();
                mLoadView.dismiss();
            } else {
                realGetProducts(bean, categoryId, 1, beforeRecords);
            }
        }
    }

    ProductCatagoryBean.CategoryListBean currentCategoryListBean;
    /**
     * Marks this category as the latest request, so older responses can be recognized. The member
     * must be logged in, since its card number and price level are read without a null check. Only
     * page 1 is given mLoadView.
     */
    private void realGetProducts(ProductCatagoryBean.CategoryListBean categoryListBean, String categoryId, int pageNum, int beforeRecords) {
        this.currentCategoryListBean = categoryListBean;
        Map<String ,String> map = new LinkedHashMap<>();
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        map.put("memberCardno",StringHelper.isNull(member.getMemberCardno()) ? "" : member.getMemberCardno());
        map.put("priceLevel",StringHelper.isNull(member.getPriceLevel()) ? "" : member.getPriceLevel());
        map.put("beforeRecords",""+beforeRecords);
        map.put("pageNum",""+pageNum);
        map.put("categoryId",""+categoryId);
        if(pageNum > 1)
            productLoadView = null;
        else
            productLoadView = mLoadView;

        String requestUrl = ConnectionManager.getInstance().SERVER_HOST + "/product/2.9.173/queryOrderProductListByPage";
        logApiRequest(requestUrl, map);
        OkHttpManager.getInstance().postRequest(requestUrl, new LoadCallBack<ProductWrapBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, final ProductWrapBean model) {
                logApiResponse(requestUrl, model);
                // Drops a response for a category that is no longer current. For example, tapping
                // A and then B ignores A's late reply.
                if (categoryListBean != currentCategoryListBean) {
                    return;
                }
                rv_product.loadMoreComplete();
                rv_product.refreshComplete();
                // A status other than 200 shows the server message and changes nothing.
                if (200 != model.getStatus()) {
                    Util.showToast(mContext, model.getMessage());
                    return ;
                }
                ProductWrapBean.ContentBean content = model.getContent();
                if(null == content)
                    return;
                // Only a positive limit replaces the one from the category response.
                if(content.getBatchBuyCount()>0)
                 batchBuyCount = content.getBatchBuyCount();
                Log.d("onResponse", "onSuccess: "+hasSelectSingleProduct);
                // A page-1 reply replaces the category cache and the visible list instead of
                // appending.
                if (content.getProductList() != null &&
                        1 == content.getProductList().getReturnPageNum()) {
                    // Clears the single-product selection when its sn is among the rows being
                    // replaced.
                    if(hasSelectSingleProduct){
                        for (ValladorProductBean product: products){
                            if (product.getSn().equals(singleProductId)){
                                hasSelectSingleProduct = false;
                                singleProductId = "";
                            }
                        }

                    }
                    // Totals are recomputed only if rows were showing before the clear.
                    boolean needsRefresh = products.size() > 0;
                    currentCategoryListBean.getProductsBean().clear();
                    products.clear();
                    if (needsRefresh) {
                        calculatePrice();
                    }
                    rightProductAdapter.notifyDataSetChanged();
                }
                ProductWrapBean.ContentBean.ProductListBean productList = content.getProductList();
                if(null == productList)
                    return;

                ArrayList<ValladorProductBean> data = (ArrayList<ValladorProductBean>) productList.getData();
                // The reported total record count is kept and sent back as beforeRecords with the
                // next page request.
                currentCategoryListBean.setBeforeRecords(content.getProductList().getTotalRecords());
                if (data != null) {
                    // Each new row gets its cart quantity and selection before it is shown; a row
                    // with no cart line starts at 0.
                    for (ValladorProductBean product : data) {
                        StockProductDetailHelper.syncShelfLifeOnListProduct(product);
                        CartListWrapBean.CartItemBean cartItem = mCartMap.get(product.getId());
                        if (cartItem != null && cartItem.getQuantity() > 0) {
                            int cartQty = CartQuantityHelper.snapQuantityToStep(cartItem.getQuantity(),
                                    product.getAttributeValue3(), product.getAskPack());
                            product.setIsMarketable(cartItem.getIsMarketable());
                            product.setTag(cartItem.isEffectiveCartSelected());
                            product.setCurrent_count(cartQty);
                            product.setCount(cartQty);
                        } else {
                            product.setTag(false);
                            product.setCurrent_count(0);
                            product.setCount(0);
                        }
                    }
                    // The page number advances only when rows arrive, so after an empty page the
                    // next load-more asks for the same page again.
                    if (data.size() > 0) {
                        mIsProductListLoaded = true;
                        currentCategoryListBean.setPageNo(content.getProductList().getReturnPageNum());
                    }
                    // A page with fewer than 10 rows ends paging. For example, 7 rows sets
                    // no-more.
                    if (data.size() < 10) {
                        rv_product.setNoMore(true);
                    }
                    // The same ValladorProductBean objects go into both the category cache and the
                    // visible products list. A later update to a row found through the category
                    // tree therefore also changes the row that is on screen.
                    currentCategoryListBean.getProductsBean().addAll(data);
                    products.addAll(data);
                    // Applies full cart data to the new cache rows, then syncs everything once
                    // products count as loaded.
                    applyCartToProducts(currentCategoryListBean.getProductsBean());
                    if (mIsProductListLoaded) {
                        syncProductsByCart();
                    }
                    rightProductAdapter.notifyDataSetChanged();
                    calculatePrice();
                }

            }

            @Override
            protected void onEror(final Call call, final int statuCode, final Exception exception) {
                // On error it hides the loading bar, stops the load-more spinner and shows the
                // exception message when there is one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBar();
                        rv_product.loadMoreComplete();
                        if (exception != null)
                            Util.showToast(mContext, exception.getMessage());
                    }
                });
            }
        }, map, productLoadView);
    }

    /**
     * Logs the parameters as JSON, or falls back to toString if Gson throws.
     */
    private void logApiRequest(String requestUrl, Object params) {
        try {
            Log.d("StockApi", "request url=" + requestUrl + ", params=" + gson.toJson(params));
        } catch (Exception e) {
            Log.d("StockApi", "request url=" + requestUrl + ", params=" + params);
        }
    }

    private void logApiResponse(String requestUrl, Object result) {
        try {
            Log.d("StockApi", "response url=" + requestUrl + ", body=" + gson.toJson(result));
        } catch (Exception e) {
            Log.d("StockApi", "response url=" + requestUrl + ", body=" + result);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * A category error clears its flags so the category request can be retried. Every error, for
     * any command, also sets the category load view's prompt text.
     */
    @Override
    protected void onErrorAction(String command, HandlerException exception) {
        super.onErrorAction(command, exception);
        if (isCategoryCommand(command)) {
            markCategoryLoadFailed();
        }
        mCategoryLoadView.setAbnormalPromptText(exception.message);
    }

    /**
     * Only a failed category command changes state here: flags are cleared and the server message
     * is shown.
     */
    @Override
    protected void onRequestFaildAction(com.melvetix.net.parse.Response<?> response) {
        super.onRequestFaildAction(response);
        if (response != null && isCategoryCommand(response.getCommand())) {
            markCategoryLoadFailed();
            mCategoryLoadView.setAbnormalPromptText(response.getMsg());
        }
    }

    /**
     * 下单页返回后刷新购物车，并按返回的已选商品同步列表勾选状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the order screen re-fetches the cart. Result code 105 with a "datas"
        // list also marks products by sn: cached products whose sn is returned are tagged, and the
        // rest are reset. An empty list resets every cached product. The single-product selection
        // survives only if its sn is returned.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            requestCartList();
        }
        if (resultCode == 105) {
            if (data != null) {
                ArrayList<ValladorProductBean> datas = (ArrayList<ValladorProductBean>) data.getSerializableExtra("datas");
                if (datas != null) {
                    if(hasSelectSingleProduct){
                        boolean flag = false;
                        for (ValladorProductBean product: datas){
                            if (product.getSn().equals(singleProductId)){
                                flag = true;

                            }
                        }
                        if(!flag){
                            hasSelectSingleProduct = false;
                           singleProductId = "";
                        }
                    }
                    if (datas.size() == 0) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            ProductCatagoryBean.CategoryListBean bean = mDatas.get(i);
                            List<ProductCatagoryBean.CategoryListBean> children = bean.getChildren();
                            if(null != children && children.size() != 0) {
                                for(int j = 0; j < children.size(); j++) {
                                    ArrayList<ValladorProductBean> productsBean = children.get(j).getProductsBean();
                                    dataRemoveAll(productsBean);
                                }
                            } else {
                                ArrayList<ValladorProductBean> productsBean = bean.getProductsBean();
                                dataRemoveAll(productsBean);
                            }
                        }
                    } else {
                        for (int i = 0; i < mDatas.size(); i++) {
                            ProductCatagoryBean.CategoryListBean bean = mDatas.get(i);
                            List<ProductCatagoryBean.CategoryListBean> children = bean.getChildren();
                            if (null != children && children.size() != 0) {
                                for (int j = 0; j < children.size(); j++) {
                                    ArrayList<ValladorProductBean> productsBean = children.get(j).getProductsBean();
                                    dataChange(productsBean, datas);
                                }
                            } else {
                                ArrayList<ValladorProductBean> productsBean = bean.getProductsBean();
                                dataChange(productsBean, datas);
                            }
                        }
                    }
                    //刷新右侧列表
                    if(rightProductAdapter != null)
                        rightProductAdapter.notifyDataSetChanged();
                    //获取选中的数量
                    calculatePrice();
                }
            }
        }
    }

    /**
     * Unselects every product in the list and sets its counts to 0.
     */
    private void dataRemoveAll(ArrayList<ValladorProductBean> productsBean) {
        for (ValladorProductBean product : productsBean) {
            product.setTag(false);
            product.setCount(0);
            product.setCurrent_count(0);
        }
    }

    /**
     * For each product, checks every returned item by sn. A match only sets the tag and keeps the
     * count; a product with no match is unselected and set to 0.
     */
    private void dataChange(ArrayList<ValladorProductBean> productsBean, ArrayList<ValladorProductBean> datas) {
        for (ValladorProductBean product : productsBean) {
            String sn = product.getSn();
            boolean isNotHas = true;
            for (int y = 0; y < datas.size(); y++) {
                ValladorProductBean p = datas.get(y);
                String sn2 = p.getSn();
                if (sn2.equals(sn)) {
                    product.setTag(true);
                    isNotHas = false;
                }

            }
            if (isNotHas) {//已选择的集合中没有该商品，清除选中与数量
                product.setTag(false);
                product.setCount(0);
                product.setCurrent_count(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_settlement:
                if (stockCartPanel != null && stockCartPanel.getCartDialog() != null && stockCartPanel.getCartDialog().isShowing()) {
                    stockCartPanel.getCartDialog().dismissThenRun(new Runnable() {
                        @Override
                        public void run() {
                            next();
                        }
                    });
                } else {
                    next();
                }
                break;
            case R.id.ll_cart_entry:
                if (stockCartPanel.getCartDialog().isShowing()) {
                    stockCartPanel.getCartDialog().dismiss();
                    break;
                }
                if (stockCartPanel != null && stockCartPanel.getCartDialog() != null) {
                    if (mBottomBarHeight <= 0) {
                        final View cartBar = findViewById(R.id.layout_stock_cart_bottom);
                        if (cartBar != null) {
                            mBottomBarHeight = cartBar.getHeight();
                        }
                    }
                    stockCartPanel.getCartDialog().setBottomOffsetPx(mBottomBarHeight);
                }
                stockCartPanel.getCartDialog().bindData(mCartList);
                stockCartPanel.getCartDialog().show();
                break;
            default:
                break;
        }
        // Reports the click to the Sensors Data auto-tracking helper for both buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
