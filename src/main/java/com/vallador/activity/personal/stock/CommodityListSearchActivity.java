/*
 * Runs a stock search screen: the user searches products by name, sets quantities and selection
 * against a server-side cart, and checks out selected lines. The cart list is fetched on start and
 * on every resume. A search waits until the cart has loaded, so each returned product can take its
 * quantity and selection from the matching cart line. The state shared across these steps is the
 * product list, the cart list, the cart map keyed by product id, and the load and pending flags.
 * Every cart change is posted to the server and then the cart list is fetched again. Binding that
 * list re-syncs products, totals, the bottom panel and the cart dialog. Checkout builds order
 * lines from the selected cart lines and opens the order page with request code 105, which in turn
 * triggers a cart refresh when the page returns.
 */
package com.vallador.activity.personal.stock;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.adapter.RightProductAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.CartListWrapBean;
import com.vallador.model.ProductWrapBean;
import com.vallador.model.WelfarePerformanceSummaryWrapBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.custom.GlobalCartDialog;
import com.vallador.ui.loadwindow.custom.GlobalStockCartPanel;
import com.vallador.utils.CartAddAnimHelper;
import com.vallador.utils.CartAutoSelectHelper;
import com.vallador.utils.CartQuantityHelper;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.FilterEmojiTextWatcher;
import com.vallador.utils.GotoWebViewHelp;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.melvetix.net.HandlerException;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives its own clicks for the search button, the cart entry and the settlement button, and
 * dispatches them by view id in onClick.
 */
public class CommodityListSearchActivity extends NavigationActivity implements View.OnClickListener {

    EditText et_search;
    private TextView tv_search;//搜索按钮
    ImageView iv_delete;//删除Tv
    XRecyclerView rv_product;//右边产品列表
    RightProductAdapter rightProductAdapter;

    /**
     * Recomputed by calculatePrice as the number of selected cart lines with a positive quantity.
     * When the product list has not loaded yet, the figure reported by the cart dialog replaces
     * it.
     */
    int count;//已选商品数量
    /**
     * Only overwritten by a search response carrying a positive value, so a later response with 0
     * keeps the previous limit. next() refuses checkout when more lines are selected than this.
     */
    int batchBuyCount;//一次最多下单的商品种类数量,默认为0，无限制
    /** 单品选择状态 */
    private boolean hasSelectSingleProduct;
    /**
     * Compared against each returned item's getSn() in onActivityResult. It is reset to an empty
     * string on every successful search.
     */
    private String singleProductId;

    private LinearLayout mLlWelfareSummary;
    private TextView mTvWelfareSummaryDesc;

    /** 全局购物车面板 */
    private GlobalStockCartPanel stockCartPanel;
    /** 福利累计进度H5地址（/api/welfare/performanceSummary） */
    private String mWelfareDetailH5Url;
    /** 汇总接口返回的福利活动ID（传给福利中心页面） */
    private String mWelfareActivityId;

    private LoadView mLoadView;
    private final Gson gson = new Gson();
    /**
     * Cart lines in server order. bindCartData replaces the contents wholesale on each successful
     * cart fetch.
     */
    private final List<CartListWrapBean.CartItemBean> mCartList = new ArrayList<>();
    /**
     * Holds the same item objects as mCartList, keyed by productId. If two lines share a
     * productId, the later line wins the key. The map is cleared on search failure, while
     * mCartList is left intact.
     */
    private final java.util.Map<String, CartListWrapBean.CartItemBean> mCartMap = new LinkedHashMap<>();
    private double mTotalPrice;
    /**
     * Serves as both the product list's bottom padding and the cart dialog's bottom offset.
     */
    private int mBottomBarHeight = 0;
    /**
     * Starts at -1 so the first measured positive height is always applied. Equal heights
     * afterwards are skipped.
     */
    private int mLastAppliedBottomInset = -1;
    /**
     * True after a cart fetch succeeds; reset when a search fails. handleSearchRequest uses it to
     * decide whether to fetch the cart before searching.
     */
    private boolean mIsCartLoaded = false;
    /**
     * Prevents handleSearchRequest from starting a second cart request while one is in flight.
     * Other callers of requestCartList do not check it.
     */
    private boolean mIsCartRequesting = false;
    /** 商品列表是否已加载 */
    private boolean mIsProductListLoaded = false;
    /** 加购后待购物车列表回显时自动勾选 */
    private boolean mPendingAutoSelectCartAfterAdd = false;
    /**
     * Holds the last search submitted before the cart loaded. A successful cart fetch consumes it,
     * so only the most recent query runs.
     */
    private String mPendingSearchQuery;
    /**
     * Bridges CartAutoSelectHelper to this screen's local and server selection updates, and to the
     * refresh that follows a local change.
     */
    private final CartAutoSelectHelper.Host mCartAutoSelectHost = new CartAutoSelectHelper.Host() {
        @Override
        public void applyLocalSelected(List<String> cartLineIds, boolean selected) {
            applyLocalCartSelected(cartLineIds, selected);
        }

        @Override
        public void requestUpdateSelected(List<String> cartLineIds, boolean selected) {
            requestCartUpdateSelected(cartLineIds, selected);
        }

        @Override
        public void afterLocalSelectionChanged() {
            // 商品列表已加载时同步列表勾选状态，否则只重算合计
            if (mIsProductListLoaded) {
                syncProductsByCart();
            } else {
                calculatePrice();
            }
            if (stockCartPanel != null && stockCartPanel.getCartDialog() != null
                    && stockCartPanel.getCartDialog().isShowing()) {
                stockCartPanel.getCartDialog().bindData(mCartList);
            }
        }
    };

    /**
     * Passed to the adapter and read by the LoadView's isHasData. The code mutates it in place and
     * then calls notifyDataSetChanged.
     */
    ArrayList<ValladorProductBean> products = new ArrayList<ValladorProductBean>();

    public int getBatchBuyCount() {
        return batchBuyCount;
    }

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
        // Pan mode keeps the window from resizing when the keyboard opens. The keyboard also
        // starts hidden instead of popping up for the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_purchase_list_search);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        isShowToast = false;
        // Reports data as present only when the product list is non-empty.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_load)) {
            @Override
            public boolean isHasData() {
                if (products!=null && products.size()>0){
                    return true;
                }else {
                    return false;
                }
            }
        };
        mLoadView.setAbnormalPromptDrawableId(R.drawable.icon_stock);
    }

    @Override
    protected void initViews() {
        rightProductAdapter = new RightProductAdapter(mContext,products,R.layout.item_commodity_change_can_zero);
        rightProductAdapter.setOnProductCountChangeListener(new RightProductAdapter.OnProductCountChangeListener() {
            @Override
            public void onProductCountChanged(ValladorProductBean product, int newCount, int changeType, View dragFromView) {
                // changeType 为 1 表示加购
                if (changeType == 1 && newCount > 0) {
                    mPendingAutoSelectCartAfterAdd = true;
                }
                // Every count change posts the new absolute quantity with a refresh afterwards.
                // Only additions with a positive count arm the auto-select that bindCartData runs
                // after the next cart fetch.
                requestCartAdd(product, newCount, true);
                if (changeType == 1 && stockCartPanel != null) {
                    CartAddAnimHelper.play(CommodityListSearchActivity.this, dragFromView,
                            stockCartPanel.getLlCartEntry());
                }
            }
        });
        tv_search = findViewById(R.id.tv_search);
        et_search = findViewById(R.id.et_search);
        iv_delete = findViewById(R.id.iv_delete);
        // Attaches the cart panel to the bottom bar. initStockCartCallbacks later dereferences it
        // without a null check, so this must run first.
        stockCartPanel = GlobalStockCartPanel.attach(mContext, findViewById(R.id.layout_stock_cart_bottom));

        mLlWelfareSummary = findViewById(R.id.ll_welfare_summary);
        mTvWelfareSummaryDesc = findViewById(R.id.tv_welfare_summary_desc);
        if (mLlWelfareSummary != null) {
            mLlWelfareSummary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 仅校验登录（有可用 memberId）
                    ValladorUserBean member = ValladorApplication.getMember(mContext);
                    String memberId = member == null ? null : member.getId();
                    if (member == null || StringHelper.isNull(memberId)) {
                        Util.showToast(mContext, "页面地址配置中");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // When gotoToWelfareCenter returns false, the same toast is shown as for a
                    // missing member.
                    if (!GotoWebViewHelp.gotoToWelfareCenter(
                            mContext, mWelfareDetailH5Url, memberId, mWelfareActivityId, true)) {
                        Util.showToast(mContext, "页面地址配置中");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        rv_product = findViewById(R.id.rv_product);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_product.setLayoutManager(manager);//这里用线性显示 类似于listview
        rv_product.setAdapter(rightProductAdapter);
        // Loading more and pull-to-refresh are both off, so a search yields one page and the
        // listener callbacks are empty.
        rv_product.setLoadingMoreEnabled(false);
        rv_product.setPullRefreshEnabled(false);
        rv_product.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });

        View bottomBar = findViewById(R.id.layout_stock_cart_bottom);
        if (bottomBar != null) {
            // Posted so the bar has been laid out; before layout getHeight returns 0, which
            // refreshBottomBarInset ignores.
            bottomBar.post(new Runnable() {
                @Override public void run() {
                    refreshBottomBarInset();
                }
            });
        }
        // Must follow GlobalStockCartPanel.attach because it uses stockCartPanel.getCartDialog()
        // directly.
        initStockCartCallbacks();
        setTitle();
        requestCartList();
        requestWelfarePerformanceSummary();
    }

    /**
     * Without a logged-in member id no request is made and the banner is hidden. Any failure, null
     * body or unsuccessful response also hides it.
     */
    private void requestWelfarePerformanceSummary() {
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        String memberId = member == null ? null : member.getId();
        if (member == null || StringHelper.isNull(memberId)) {
            bindWelfareSummary(null);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("memberId", memberId);
        String url = ConnectionManager.getInstance().SERVER_HOST + "/api/welfare/performanceSummary";
        OkHttpManager.getInstance().getRequestNew(params, url, new LoadCallBack<WelfarePerformanceSummaryWrapBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, WelfarePerformanceSummaryWrapBean wrapBean) {
                if (wrapBean == null || !wrapBean.isSuccess()) {
                    bindWelfareSummary(null);
                    return;
                }
                bindWelfareSummary(wrapBean.getContent());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                bindWelfareSummary(null);
            }
        }, null);
    }

    /**
     * Shows the banner only when both activityId and performanceDesc are non-empty. detailH5Url
     * may still be null; it is only passed on when the banner is clicked. Hiding also clears the
     * stored URL and activity id, so a stale id is never sent to the welfare center.
     */
    private void bindWelfareSummary(WelfarePerformanceSummaryWrapBean.ContentBean content) {
        if (mLlWelfareSummary == null || mTvWelfareSummaryDesc == null) {
            return;
        }

        boolean hasText = content != null
                && !StringHelper.isNull(content.getActivityId())
                && !StringHelper.isNull(content.getPerformanceDesc());
        if (!hasText) {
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
     * Re-measures the bottom bar and pushes its height into the dialog offset and the list
     * padding. For example, a first height of 168 px replaces -1 and is applied. A later call that
     * also sees 168 returns early, and a height of 0 is ignored.
     */
    private void refreshBottomBarInset() {
        View bottomBar = findViewById(R.id.layout_stock_cart_bottom);
        if (bottomBar == null) return;
        int live = bottomBar.getHeight();
        if (live <= 0 || live == mLastAppliedBottomInset) return;
        mBottomBarHeight = live;
        mLastAppliedBottomInset = live;
        if (stockCartPanel != null && stockCartPanel.getCartDialog() != null) {
            stockCartPanel.getCartDialog().setBottomOffsetPx(mBottomBarHeight);
        }
        if (rv_product != null) {
            rv_product.setPadding(
                    rv_product.getPaddingLeft(),
                    rv_product.getPaddingTop(),
                    rv_product.getPaddingRight(),
                    mBottomBarHeight);
            // With clipping off, rows scroll through the padded area instead of stopping above it,
            // so the last row can still be scrolled clear of the bar.
            rv_product.setClipToPadding(false);
        }
    }

    @Override
    protected void initEvents() {
        if (stockCartPanel != null) {
            // Both panel clicks arrive at onClick, which tells them apart by id.
            stockCartPanel.setOnSettlementClick(this);
            stockCartPanel.setOnCartEntryClick(this);
        }
        tv_search.setOnClickListener(this);
        // Two watchers are attached: the emoji filter first, then one that shows the delete icon
        // only when the text is non-empty.
        et_search.addTextChangedListener(new FilterEmojiTextWatcher(this));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s!=null && !StringHelper.isNull(s.toString())){
                    iv_delete.setVisibility(View.VISIBLE);
                }else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false leaves the editor's default action handling in place after the
                // search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String et_str = et_search.getText().toString();
                    handleSearchRequest(et_str);
                }
                return false;
            }
        });
    }

    /**
     * Empty input is ignored. If the cart is not loaded, the query is parked and a cart fetch is
     * started unless one is running. requestCartList's success path then runs the parked query.
     * This order lets search results pick up cart quantities. If the cart fetch fails, the query
     * stays parked until a later fetch, such as the one in onResume, succeeds.
     */
    private void handleSearchRequest(String searchStr) {
        if (StringHelper.isNull(searchStr)) {
            return;
        }
        if (!mIsCartLoaded) {
            mPendingSearchQuery = searchStr;
            if (!mIsCartRequesting) {
                requestCartList();
            }
            return;
        }
        realGetProducts(searchStr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart and the welfare banner each time the screen returns to the
        // foreground, for example after the product detail or order pages close.
        requestCartList();
        requestWelfarePerformanceSummary();
    }

    /**
     * 设置标题栏
     */

    private void setTitle() {
        registerHeadComponent("批量进货", 0, "返回", 0, null, "", 0, null);
        changeCommonHeaderBlack();
    }


     /**
      * Sums only cart lines with a positive quantity that are effectively selected. The unit price
      * prefers the current search result's price and falls back to the cart line's price. Example:
      * A has qty 3 and a list price of 2.5, giving 7.5; B has qty 2, is not in the list, and has a
      * cart price of 4, giving 8; C is unselected. The result is count 2 and total 15.5. An empty
      * cart pushes zeros to the panel.
      */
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
            if (item == null || item.getQuantity() <= 0) {
                continue;
            }

            // 合计仅统计有效勾选的商品
            if (!item.isEffectiveCartSelected()) {
                continue;
            }

            count++;

            ValladorProductBean stockProduct = findProductByIdInCurrentList(item.getProductId());
            double unitPrice = stockProduct != null && stockProduct.getMciroPrice() != null
                    ? stockProduct.getMciroPrice().doubleValue() : item.getPrice();
            mTotalPrice += unitPrice * item.getQuantity();
        }

        if (stockCartPanel != null) {
            stockCartPanel.clearTotalSuitLine();
            stockCartPanel.refreshFromCart(mCartList);
            stockCartPanel.updateSelectedCartSummary(count, mTotalPrice);
        }
    }

    /**
     * 去下单
     */

    public void next(){
        if (mTotalPrice == 0){
            Util.showToast(mContext, "请至少勾选一样商品");
            return;
        }
        ArrayList<ValladorProductBean> datas = new ArrayList<>();
        if (mCartList != null) {
            for (CartListWrapBean.CartItemBean item : mCartList) {
                if (item == null || item.getQuantity() <= 0) {
                    continue;
                }
                if (!item.isEffectiveCartSelected()) {
                    continue;
                }
                ValladorProductBean stockProduct = findProductByIdInCurrentList(item.getProductId());
                if (stockProduct != null) {
                    ValladorProductBean copy = StockProductDetailHelper.copyForOrderLine(stockProduct);
                    StockProductDetailHelper.applyOrderFieldsFromCart(copy, item,
                            CartQuantityHelper.snapQuantityToStep(item.getQuantity(), copy.getAttributeValue3(),
                                    copy.getAskPack()));
                    if (!StringHelper.isNull(item.getId())) {
                        copy.setCartLineId(item.getId());
                    }
                    datas.add(copy);
                } else {
                    ValladorProductBean fallback = StockProductDetailHelper.fromCartItemForOrder(item);
                    if (fallback != null) {
                        datas.add(fallback);
                    }
                }
            }
        }
        if (datas.isEmpty()) {
            Util.showToast(mContext, "未找到已勾选商品，请稍候或从列表重新勾选后再结算");
            return;
        }
        // A limit of 0 means no limit. With a limit of 5 and 6 built lines, checkout is refused
        // with a toast.
        if (batchBuyCount>0 &&batchBuyCount<datas.size()){
            Util.showToast(mContext, "最多允许"+ batchBuyCount +"个商品一起下单");
            return;
        }
        Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
        intent.putExtra("datas", datas);
        //允许使用优惠券
        intent.putExtra("canUseCoupond",true);
        // Request code 105 makes onActivityResult refresh the cart when the order page returns,
        // whatever its result.
        startActivityForResult(intent, 105);
    }

    /**
     * Linear scan that returns the first product with an equal id. It returns null for an empty id
     * or an empty list, which makes callers fall back to cart data.
     */
    private ValladorProductBean findProductByIdInCurrentList(String productId) {
        if (StringHelper.isNull(productId) || products == null || products.isEmpty()) {
            return null;
        }
        for (ValladorProductBean product : products) {
            if (product != null && productId.equals(product.getId())) {
                return product;
            }
        }
        return null;
    }

    /**
     * 处理消息返回
     *
     * @param response 返回消息
     */
    @Override
    protected void onNetworkAction(com.melvetix.net.parse.Response<?> response) {
        super.onNetworkAction(response);
        response.getCommand();
    }

    /**
     * Always requests page 0 with category 0 and no previous records, so one search replaces the
     * whole list. The member is read without a null check, unlike the cart requests.
     */
    private void realGetProducts(String productName){
        Map<String, String> params = new LinkedHashMap<>();
        ValladorUserBean valladorUserBean = ValladorApplication.getMember(mContext);
        params.put("memberCardno", valladorUserBean.getMemberCardno());
        params.put("priceLevel", valladorUserBean.getPriceLevel());
        params.put("beforeRecords","0");
        params.put("pageNum","0");
        params.put("categoryId","0");//商品分类ID
        params.put("productName",""+productName);

        String url = ConnectionManager.getInstance().SERVER_HOST+"/product/2.9.173/queryOrderProductListByPage";
        logApiRequest(url, params);
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<ProductWrapBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, ProductWrapBean wrapBean) {
                logApiResponse(url, wrapBean);
                rv_product.loadMoreComplete();
                // A non-200 status empties the products and the cart map and marks the cart
                // unloaded, so the next search fetches the cart first. mCartList is kept, so
                // calculatePrice still totals the cart using cart prices.
                if (200 != wrapBean.getStatus()) {
                    products.clear();
                    mCartMap.clear();
                    mIsCartLoaded = false;
                    rightProductAdapter.notifyDataSetChanged();
                    calculatePrice();
                    mLoadView.setAbnormalPromptText(wrapBean.getMessage());
                    return;
                }
                ProductWrapBean.ContentBean content = wrapBean.getContent();
                if(content == null){
                    return;
                }
                if(content.getBatchBuyCount()>0){
                    batchBuyCount = content.getBatchBuyCount();
                }
                Log.d("onResponse", "onSuccess: "+hasSelectSingleProduct);
                // A successful search discards any single-product selection carried from before.
                hasSelectSingleProduct = false;
                singleProductId = "";
                products.clear();
                // Runs while products is empty, so the panel briefly shows totals based on cart
                // prices until the new list is synced.
                calculatePrice();
                rightProductAdapter.notifyDataSetChanged();
                ProductWrapBean.ContentBean.ProductListBean productListBean = content.getProductList();
                if(productListBean == null){
                    return;
                }
                ArrayList<ValladorProductBean> goods = (ArrayList<ValladorProductBean>) productListBean.getData();//刷新后的商品页

                if(goods != null){
                    // Once set, this flag stays true for the rest of the screen's life. From then
                    // on, cart binding and selection changes re-sync the list instead of only
                    // recalculating totals.
                    mIsProductListLoaded = true;
                    // Seeds each product from its cart line, or zeroes it when the product is not
                    // in the cart. syncProductsByCart then repeats the match and also writes the
                    // snapped quantity and order fields.
                    for(ValladorProductBean product: goods){
                        StockProductDetailHelper.syncShelfLifeOnListProduct(product);
                        CartListWrapBean.CartItemBean cartItem = mCartMap.get(product.getId());
                        if (cartItem != null && cartItem.getQuantity() > 0) {
                            int snapped = CartQuantityHelper.snapQuantityToStep(cartItem.getQuantity(),
                                    product.getAttributeValue3(), product.getAskPack());
                            product.setIsMarketable(cartItem.getIsMarketable());
                            product.setTag(cartItem.isEffectiveCartSelected());
                            product.setCurrent_count(snapped);
                            product.setCount(snapped);
                        } else {
                            product.setTag(false);
                            product.setCurrent_count(0);
                            product.setCount(0);
                        }
                    }
                    products.addAll(goods);
                    syncProductsByCart();
                    rightProductAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                rv_product.loadMoreComplete();
                products.clear();
                mCartMap.clear();
                mIsCartLoaded = false;
                rightProductAdapter.notifyDataSetChanged();
                calculatePrice();
                if(e!=null){
                    mLoadView.setAbnormalPromptText(e.getMessage());
                }
            }
        },params,mLoadView);

    }

    @Override
    protected void onErrorAction(String command, HandlerException handlerException) {
        super.onErrorAction(command, handlerException);
        mLoadView.setAbnormalPromptText(handlerException.message);
    }
    @Override
    protected void onRequestFaildAction(com.melvetix.net.parse.Response<?> response) {
        super.onRequestFaildAction(response);
        mLoadView.setAbnormalPromptText(response.getMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode == 105) {
            requestCartList();
        }
        if (resultCode == 105 && data!=null){
            ArrayList<ValladorProductBean> list = (ArrayList<ValladorProductBean>) data.getSerializableExtra("datas");
            if(list!=null){
                // The single-product selection survives only if its id appears as the sn of a
                // returned item.
                if(hasSelectSingleProduct){
                    boolean isContain = false;
                    for (ValladorProductBean bean:list){
                        if(bean.getSn().equals(singleProductId))
                        {
                            isContain = true;
                        }
                    }
                    if(!isContain){
                        hasSelectSingleProduct = false;
                        singleProductId = "";
                    }
                }
                if (list.size() == 0){
                    dataRemoveAll(products);
                }else {
                    dataChange(products,list);
                }

            }
            rightProductAdapter.notifyDataSetChanged();
            calculatePrice();
        }
    }

    /**
     * Marks every row unselected with zero quantity.
     */
    private void dataRemoveAll(ArrayList<ValladorProductBean> list){
        for (ValladorProductBean bean2:list){
            bean2.setTag(false);
            bean2.setCount(0);
            bean2.setCurrent_count(0);
        }
    }

    /**
     * Rows whose sn matches any returned order item are marked selected, keeping their counts; all
     * others are zeroed. Example: rows A, B, C with only A returned leaves A selected and zeroes B
     * and C.
     */
    private void dataChange(ArrayList<ValladorProductBean> rows,ArrayList<ValladorProductBean> orderItems){

        for (ValladorProductBean bean:rows){
            String sn = bean.getSn();
            boolean isHad = false;
            for (int i =0;i<orderItems.size();i++){
                if (orderItems.get(i).getSn().equals(sn)){
                    bean.setTag(true);
                    isHad = true;
                }
            }
            if (!isHad){
                bean.setTag(false);
                bean.setCount(0);
                bean.setCurrent_count(0);
            }
        }
    }

    /**
     * Wires the cart dialog's actions into this screen's cart requests and totals.
     */
    private void initStockCartCallbacks() {
        stockCartPanel.getCartDialog().setOnCartActionListener(new GlobalCartDialog.OnCartActionListener() {
            @Override
            public void onClear() { showConfirmClearCart(); }

            @Override
            public void onCheckout() {
                GlobalCartDialog dialog = stockCartPanel.getCartDialog();
                if (dialog != null && dialog.isShowing()) {
                    // Dismisses the dialog before next() runs, so the order page opens with the
                    // dialog already closed.
                    dialog.dismissThenRun(new Runnable() {
                        @Override public void run() { next(); }
                    });
                } else {
                    next();
                }
            }

            @Override
            public void onCountChanged(CartListWrapBean.CartItemBean item, int newQty) {
                // Updates the matching row at once, then posts the new quantity. On success the
                // row is updated again and the cart is refetched.
                applyLocalProductQuantity(item.getProductId(), newQty);
                requestCartAddByProduct(item.getProductId(), newQty, item.getPrice(), true);
            }

            @Override
            public void onSelectionSummaryChanged(int selectedTypeCount, double selectedTotalPrice) {
                // Once the product list is loaded, totals are recomputed locally using list
                // prices. Before that, the dialog's own count and total are used as they are.
                if (mIsProductListLoaded) {
                    calculatePrice();
                    return;
                }
                count = selectedTypeCount;
                mTotalPrice = selectedTotalPrice;
                if (stockCartPanel != null) {
                    stockCartPanel.updateSelectedCartSummary(selectedTypeCount, selectedTotalPrice);
                }
            }

            @Override
            public void onSelectionUpdateRequest(List<String> ids, boolean isSelected) {
                // Applies the change locally first for immediate feedback. The server call repeats
                // the same local change on success.
                applyLocalCartSelected(ids, isSelected);
                if (mIsProductListLoaded) {
                    syncProductsByCart();
                }
                requestCartUpdateSelected(ids, isSelected);
            }

            @Override
            public void onDeleteCartItem(CartListWrapBean.CartItemBean item) {
                requestCartDeleteSingleLine(item);
            }

            @Override
            public void onProductImageClick(CartListWrapBean.CartItemBean item) {
                StockProductDetailActivity.start(CommodityListSearchActivity.this,
                        StockProductDetailHelper.fromCartItem(item), batchBuyCount);
            }
        });
    }

    /**
     * Only the second listener clears the cart; the first just records the click.
     */
    private void showConfirmClearCart() {
        DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "是否清空购物车？", "确定", "取消",
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        clearCart();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * Every call issues its own request, and each success rebinds the cart in arrival order. With
     * no member id, the request flag is cleared and nothing is sent.
     */
    private void requestCartList() {
        mIsCartRequesting = true;
        ValladorUserBean valladorUserBean = ValladorApplication.getMember(mContext);
        String memberId = valladorUserBean == null ? null : valladorUserBean.getId();
        if (valladorUserBean == null || StringHelper.isNull(memberId)) {
            mIsCartRequesting = false;
            return;
        }

        Map<String, String> params = new LinkedHashMap<>();
        params.put("memberId", memberId);

        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/list";
        logApiRequest(url, params);
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<CartListWrapBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, CartListWrapBean wrapBean) {
                logApiResponse(url, wrapBean);
                // A missing body or content also cancels the pending auto-select, and the cart
                // stays marked unloaded.
                if (wrapBean == null || wrapBean.getContent() == null) {
                    mPendingAutoSelectCartAfterAdd = false;
                    mIsCartRequesting = false;
                    return;
                }
                bindCartData(wrapBean.getContent());
                mIsCartLoaded = true;
                mIsCartRequesting = false;

                // Runs a search that was parked while the cart was loading, clearing it first so
                // it runs once.
                if (!StringHelper.isNull(mPendingSearchQuery)) {
                    String pendingQuery = mPendingSearchQuery;
                    mPendingSearchQuery = null;
                    realGetProducts(pendingQuery);
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                mIsCartRequesting = false;
                if (e != null) {
                    Log.e("CartListSearch", "request error: " + e.getMessage());
                }
            }
        }, params, null);
    }

    /**
     * A product without a price is sent with price 0.
     */
    private void requestCartAdd(ValladorProductBean product, int newCount, boolean refreshListAfterSuccess) {
        if (product == null || StringHelper.isNull(product.getId())) {
            return;
        }
        requestCartAddByProduct(product.getId(), newCount,
                product.getMciroPrice() == null ? 0 : product.getMciroPrice().doubleValue(),
                refreshListAfterSuccess);
    }

    /**
     * Sends the absolute quantity, clamped at 0, rather than a delta. On success with refresh
     * requested, the row is updated locally and the cart list is refetched. Errors are only
     * logged.
     */
    private void requestCartAddByProduct(String productId, int quantity, double price,
                                         boolean refreshListAfterSuccess) {
        ValladorUserBean valladorUserBean = ValladorApplication.getMember(mContext);
        String memberId = valladorUserBean == null ? null : valladorUserBean.getId();
        if (valladorUserBean == null || StringHelper.isNull(memberId) || StringHelper.isNull(productId)) {
            return;
        }

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("memberId", memberId);
        params.put("productId", productId);
        params.put("quantity", Math.max(quantity, 0));
        params.put("price", price);

        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/add";
        logApiRequest(url, params);
        OkHttpManager.getInstance().postJson(url, gson.toJson(params), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, String wrapBean) {
                logApiResponse(url, wrapBean);
                if (refreshListAfterSuccess) {
                    applyLocalProductQuantity(productId, quantity);
                    requestCartList();
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (e != null) {
                    Log.e("CartAddSearch", "request error: " + e.getMessage());
                }
            }
        }, null);
    }

    /**
     * The ids may be cart line ids or product ids. On success the selection is reapplied locally
     * and the list is re-synced.
     */
    private void requestCartUpdateSelected(final List<String> ids, final boolean isSelected) {
        ValladorUserBean valladorUserBean = ValladorApplication.getMember(mContext);
        String memberId = valladorUserBean == null ? null : valladorUserBean.getId();
        if (valladorUserBean == null || StringHelper.isNull(memberId) || ids == null || ids.size() == 0) {
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("ids", ids);
        params.put("memberId", memberId);
        params.put("selected", isSelected);

        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/updateSelected";
        logApiRequest(url, params);
        OkHttpManager.getInstance().postJson(url, gson.toJson(params), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, String wrapBean) {
                logApiResponse(url, wrapBean);
                applyLocalCartSelected(ids, isSelected);
                if (mIsProductListLoaded) {
                    syncProductsByCart();
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (e != null) {
                    Log.e("CartUpdateSelectedSearch", "request error: " + e.getMessage());
                }
            }
        }, null);
    }

    /**
     * Matches a line when either its line id or its productId is in the ids. Lines that are not
     * effectively marketable can only be deselected, never selected. The map entry for the same
     * productId receives the same rule; it is usually the same object.
     */
    private void applyLocalCartSelected(List<String> ids, boolean selected) {
        if (ids == null || ids.size() == 0 || mCartList == null) {
            return;
        }

        for (CartListWrapBean.CartItemBean item : mCartList) {
            if (item == null) {
                continue;
            }
            String name = item.getId();
            String skuId = item.getProductId();
            if ((name != null && ids.contains(name)) || (skuId != null && ids.contains(skuId))) {
                // 不可购的商品不允许勾选
                if (selected && !item.isEffectivelyMarketable()) {
                    item.setSelected(false);
                } else {
                    item.setSelected(selected);
                }

                if (skuId != null) {
                    CartListWrapBean.CartItemBean mapItem = mCartMap.get(skuId);
                    if (mapItem != null) {
                        if (selected && !mapItem.isEffectivelyMarketable()) {
                            mapItem.setSelected(false);
                        } else {
                            mapItem.setSelected(selected);
                        }
                    }
                }
            }
        }

    }

    /**
     * Same request as the four-argument overload. onAfterFinish runs exactly once on every path:
     * missing member or id, success, or error.
     */
    private void requestCartAddByProduct(String productId, int quantity, double price,
                                         boolean refreshListAfterSuccess, Runnable onAfterFinish) {
        ValladorUserBean valladorUserBean = ValladorApplication.getMember(mContext);
        String memberId = valladorUserBean == null ? null : valladorUserBean.getId();
        if (valladorUserBean == null || StringHelper.isNull(memberId) || StringHelper.isNull(productId)) {
            if (onAfterFinish != null) {
                onAfterFinish.run();
            }
            return;
        }

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("memberId", memberId);
        params.put("productId", productId);
        params.put("quantity", Math.max(quantity, 0));
        params.put("price", price);

        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/add";
        logApiRequest(url, params);
        OkHttpManager.getInstance().postJson(url, gson.toJson(params), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, String wrapBean) {
                logApiResponse(url, wrapBean);
                if (refreshListAfterSuccess) {
                    applyLocalProductQuantity(productId, quantity);
                    requestCartList();
                }
                if (onAfterFinish != null) {
                    onAfterFinish.run();
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (e != null) {
                    Log.e("CartAddSearch", "request error: " + e.getMessage());
                }
                if (onAfterFinish != null) {
                    onAfterFinish.run();
                }
            }
        }, null);
    }

    /**
     * Expects a non-null productId and updates only the first matching row. The quantity is
     * snapped to the product's step; a result of 0 clears the row. The selection comes from the
     * cart map, so a product not yet in the cart shows its count but stays unselected. A missing
     * match leaves everything unchanged and skips the recalculation.
     */
    private void applyLocalProductQuantity(String productId, int quantity) {
        for (ValladorProductBean item : products) {
            if (productId.equals(item.getId())) {
                int snapped = CartQuantityHelper.snapQuantityToStep(
                        quantity, item.getAttributeValue3(), item.getAskPack());
                CartListWrapBean.CartItemBean cartItem = mCartMap.get(productId);
                if (snapped > 0) {
                    item.setCurrent_count(snapped);
                    item.setCount(snapped);
                    item.setTag(cartItem != null && cartItem.isEffectiveCartSelected());
                } else {
                    item.setTag(false);
                    item.setCurrent_count(0);
                    item.setCount(0);
                }
                if (cartItem != null && !StringHelper.isNull(cartItem.getId())) {
                    item.setCartLineId(cartItem.getId());
                }
                if (cartItem != null) {
                    StockProductDetailHelper.applyCartMetaFieldsFromCart(item, cartItem);
                }
                rightProductAdapter.notifyDataSetChanged();
                calculatePrice();
                break;
            }
        }
    }

    /**
     * Rebuilds both cart collections from the response, then refreshes the panel and re-syncs
     * either the rows or just the totals. An open dialog is closed when the cart is empty and
     * rebound otherwise. The auto-select flag is cleared only when the helper reports that it
     * acted.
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
        boolean isCartEmpty = mCartList == null || mCartList.size() == 0;
        if (stockCartPanel != null) {
            stockCartPanel.setApiProductTotalQuantity(content.getProductTotalQuantity());
            stockCartPanel.refreshFromCart(mCartList);
        }
        if (mIsProductListLoaded) {
            syncProductsByCart();
        } else {
            calculatePrice();
        }

        if (stockCartPanel != null && stockCartPanel.getCartDialog().isShowing()) {
            if (isCartEmpty) {
                stockCartPanel.getCartDialog().dismiss();
            } else {
                stockCartPanel.getCartDialog().bindData(mCartList);
            }
        }
        if (CartAutoSelectHelper.tryAutoSelectAfterBind(
                mPendingAutoSelectCartAfterAdd, isCartEmpty, mCartList, mCartAutoSelectHost)) {
            mPendingAutoSelectCartAfterAdd = false;
        }
    }

    /**
     * Writes the snapped quantity back into the cart line when it differs, so totals and checkout
     * use the same value as the row. Rows with no cart line, or a quantity of 0 or less, are
     * zeroed and lose their cart line id.
     */
    private void syncProductsByCart() {
        for (ValladorProductBean product : products) {
            CartListWrapBean.CartItemBean cartItem = mCartMap.get(product.getId());
            if (cartItem != null && cartItem.getQuantity() > 0) {
                int snapped = CartQuantityHelper.snapQuantityToStep(
                        cartItem.getQuantity(), product.getAttributeValue3(), product.getAskPack());
                if (snapped != cartItem.getQuantity()) {
                    cartItem.setQuantity(snapped);
                }
                // 与购物车勾选状态一致
                product.setIsMarketable(cartItem.getIsMarketable());
                product.setTag(cartItem.isEffectiveCartSelected());
                StockProductDetailHelper.applyOrderFieldsFromCart(product, cartItem, snapped);
                if (!StringHelper.isNull(cartItem.getId())) {
                    product.setCartLineId(cartItem.getId());
                }
            } else {
                product.setTag(false);
                product.setCurrent_count(0);
                product.setCount(0);
                product.setCartLineId(null);
            }
        }
        rightProductAdapter.notifyDataSetChanged();
        calculatePrice();
    }

    /**
     * Collects a delete id for every non-null line and sends them in one request that also closes
     * the dialog on success. Does nothing when the cart is already empty.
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
            String deleteId = resolveCartLineDeleteId(item);
            if (!StringHelper.isNull(deleteId)) {
                ids.add(deleteId);
            }
        }
        requestCartDeleteByIds(ids, true);
    }

    private void requestCartDeleteSingleLine(CartListWrapBean.CartItemBean item) {
        if (item == null) {
            return;
        }
        String deleteId = resolveCartLineDeleteId(item);
        if (StringHelper.isNull(deleteId)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        ids.add(deleteId);
        requestCartDeleteByIds(ids, false);
    }

    /**
     * Prefers the cart line id and falls back to the productId when the line id is empty.
     */
    private static String resolveCartLineDeleteId(CartListWrapBean.CartItemBean item) {
        String lineId = item.getId();
        return StringHelper.isNull(lineId) ? item.getProductId() : lineId;
    }

    /**
     * Needs non-empty ids and a member id. On success the cart is refetched; errors are only
     * logged.
     */
    private void requestCartDeleteByIds(List<String> ids, final boolean closeDialogOnSuccess) {
        if (ids == null || ids.size() == 0) {
            return;
        }
        ValladorUserBean valladorUserBean = ValladorApplication.getMember(mContext);
        String memberId = valladorUserBean == null ? null : valladorUserBean.getId();
        if (valladorUserBean == null || StringHelper.isNull(memberId)) {
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("ids", ids);
        params.put("memberId", memberId);

        String url = ConnectionManager.getInstance().SERVER_HOST + "/cart/1.0.1/delete";
        logApiRequest(url, params);
        OkHttpManager.getInstance().postJson(url, gson.toJson(params), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, String wrapBean) {
                logApiResponse(url, wrapBean);
                if (closeDialogOnSuccess && stockCartPanel != null
                        && stockCartPanel.getCartDialog() != null) {
                    stockCartPanel.getCartDialog().dismiss();
                }
                requestCartList();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (e != null) {
                    Log.e("CartDeleteSearch", "request error: " + e.getMessage());
                }
            }
        }, null);
    }

    /**
     * Gson serialization is wrapped in a try block; if it throws, the log falls back to the
     * object's toString.
     */
    private void logApiRequest(String url, Object params) {
        try {
            Log.d("StockApiSearch", "request url=" + url + ", params=" + gson.toJson(params));
        } catch (Exception e) {
            Log.d("StockApiSearch", "request url=" + url + ", params=" + params);
        }
    }

    private void logApiResponse(String url, Object body) {
        try {
            Log.d("StockApiSearch", "response url=" + url + ", body=" + gson.toJson(body));
        } catch (Exception e) {
            Log.d("StockApiSearch", "response url=" + url + ", body=" + body);
        }
    }


    @Override
    protected void loadData() {
    }

    /**
     * 各种点击事件
     @param v 要处理的控件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            handleSearchRequest(et_search.getText().toString());
        } else if (id == R.id.ll_cart_entry) {
            if (stockCartPanel.getCartDialog().isShowing()) {
                stockCartPanel.getCartDialog().dismiss();
            } else {
                if (mBottomBarHeight <= 0) {
                    View bottomBar = findViewById(R.id.layout_stock_cart_bottom);
                    if (bottomBar != null) mBottomBarHeight = bottomBar.getHeight();
                }
                stockCartPanel.getCartDialog().setBottomOffsetPx(mBottomBarHeight);
                stockCartPanel.getCartDialog().bindData(mCartList);
                stockCartPanel.getCartDialog().show();
            }
        } else if (id == R.id.btn_settlement) {
            if (stockCartPanel != null && stockCartPanel.getCartDialog() != null
                    && stockCartPanel.getCartDialog().isShowing()) {
                stockCartPanel.getCartDialog().dismissThenRun(new Runnable() {
                    @Override public void run() { next(); }
                });
            } else {
                next();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
