/*
 * Lets the user pick products for experience officer sign-up and checks the selection before
 * moving on. onAttachedToWindow requests the product list. onNetworkAction reorders it with
 * sortElements, applies promotion prices and builds the list adapter. The quota toggle reruns
 * calculatePrice, which enables the next button once the selected total reaches 899 with the quota
 * or 999 without it. The button calls next, which checks the total and the pooled-item limit and
 * then sends the selected cart for verification. On a successful verify response, onNetworkAction
 * opens ExperienceMakeSureOrderActivity with the selection.
 */
package com.vallador.activity.experience;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.adapter.ExperienceGoodsAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCartBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorProductsBean;
import com.vallador.model.ValladorPromotion;
import com.vallador.model.ValladorProproduct;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.VerticalSwipeRefreshLayout;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *     体验官登记
 *
 */

public class ExperienceSignUpActivity extends NavigationActivity  implements View.OnClickListener{

    /**
     * Chooses which product request onAttachedToWindow sends. While it is TYPE_MONTH,
     * calculatePrice and controlConcactProduct also set isBOO for non-A00 items.
     */
    private int mType = TYPE_MONTH;
    static final int TYPE_MONTH = 0;
    private ListView mList;
    private ToggleButton tb_use;
    private TextView tv_number;
    private TextView tv_price;
    private TextView tv_condition;
    private Button btn_settlement;
    private ExperienceGoodsAdapter mAdapter;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;

    private List<ValladorProductBean> mDatas;

    private LoadView mLoadView;
    private String priceLevel;
    private int mTotalCount;
    private int mConcatCount;
    /**
     * Size of the A00 group after sortElements, which is the index where B00 items begin. It is
     * handed to the adapter through setPosition.
     */
    private int mOnlyExternalPosition;
    private boolean hasYellowTurban;
    /**
     * Maps a product id to its index in the sorted mDatas, so promotion entries can find their
     * row.
     */
    private HashMap<String, Integer> mElements;
    /**
     * Cart rows are rebuilt on each next call from the selected products and sent as JSON.
     */
    private List<ValladorCartBean> mCartBeans;
    private double mTotalPrice;
    /**
     * Two-decimal format for cart prices; for example, 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private boolean isBOO;
    private AdapterView.OnItemClickListener listener;
    private boolean openStore;
    private String storeId;
    private boolean hasBuy;
    private boolean isRefresh;
    private boolean isOO;
    /**
     * Whether the pre-stored quota is used. True lowers the required total from 999 to 899 and
     * sends offerQuota "1".
     */
    private boolean hasUse=true;
    private String couponId;
   ArrayList<ValladorProductBean> shopProductList;
   int chanceCnt;
   int couponAmount;
    /**
     * Returns the non-A00 count from the latest calculatePrice or controlConcactProduct run.
     */
    public int getmConcatCount() {
        return mConcatCount;
    }

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_experience_sign_up);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        isShowToast = false;
        mElements = new HashMap<String, Integer>();
        mCartBeans = new ArrayList<ValladorCartBean>();
        // LoadView asks isHasData whether a product list exists. It answers false until the
        // product response fills mDatas.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_load)) {
            @Override
            public boolean isHasData() {
                return mDatas != null && mDatas.size() > 0;
            }
        };
        mLoadView.setAbnormalPromptDrawableId(R.drawable.icon_stock);
        // Only the non-month request in onAttachedToWindow uses this price level.
        priceLevel = ValladorApplication.getMember(mContext).getPriceLevel();
    }

    @Override
    protected void loadData() {
        // The store flags are forwarded to the confirmation screen only when they are set.
        openStore = getIntent().getBooleanExtra("openStore", false);
        hasBuy = getIntent().getBooleanExtra("hasBuy", false);
        storeId = getIntent().getStringExtra("storeId");
    }

    @Override
    protected void initViews() {
        setTitle();
        mList = (ListView) findViewById(R.id.list_commodity);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_price = (TextView) findViewById(R.id.txt_total_price);
        tv_condition = (TextView) findViewById(R.id.tv_condition);
        btn_settlement = (Button) findViewById(R.id.btn_settlement);
        tb_use= (ToggleButton) findViewById(R.id.tb_use);
    }

    @Override
    protected void initEvents() {
        btn_settlement.setOnClickListener(this);
        tb_use.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Recalculating right away switches the shortfall text and button state between
                // the 899 and 999 thresholds.
                hasUse=b;
                calculatePrice();
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The request goes out once the window is attached, with mLoadView showing progress and
        // errors. The month type loads the sign-up product list that onNetworkAction handles.
        if(mType == TYPE_MONTH) {
            ConnectionManager.getInstance().requestQueryEtoSignUpProducts(mContext, true, this.networkProcess, mLoadView);
        } else {
            ConnectionManager.getInstance().requestGetOrderProductList(mContext, priceLevel, true, this.networkProcess, mLoadView);
        }
    }

    private void setTitle() {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ExperienceClientActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        String rightStr = "";
        int rightResId = 0;
        registerHeadComponent("体验官录入", 0, "返回", 0, null, rightStr, rightResId, null);
        changeCommonHeaderBlack();
    }
    /**
     * 价格计算
     */
    public void calculatePrice() {
        // Totals are reset first, so each call recomputes from the current selection. With no
        // products the method returns before touching the labels.
        mTotalPrice = 0;
        mTotalCount = 0;
        mConcatCount = 0;
        if(mDatas == null || mDatas.size() <= 0) return;
        for(int i = 0; i < mDatas.size(); i++) {
            ValladorProductBean tempElement = mDatas.get(i);
            // Only items whose tag is true count as selected. sortElements gives every item a tag,
            // so the unboxing has a value.
            if((Boolean) tempElement.getTag() == true) {
                mTotalPrice += Double.valueOf(tempElement.getSalesPrice()) * tempElement.getCount();
                // A00 items add their count to mTotalCount. All other items add their real count
                // to the pooled mConcatCount.
                if(tempElement.getAttributeValue13().equals("A00")) {
                    mTotalCount += tempElement.getCount();
                } else {
                    mConcatCount += tempElement.getRealCount();
                    if(mType == TYPE_MONTH) {
                        isBOO = true;
                    }
                }
            }
        }
        btn_settlement.setText("下一步");
        tv_price.setText(mTotalPrice+"");

        // Shortfall to the threshold. With the quota and a 500.0 total, cost is 399.0, the label
        // reads 还差¥399.0 达成条件 and the button is disabled. At 900.0, cost is -100.0 and the button
        // is enabled.
        double   cost=999-mTotalPrice;
        if(hasUse) {
            cost=899-mTotalPrice;
        }
        if(cost<=0){
            tv_condition.setText("已达成条件");
            tv_condition.setVisibility(View.GONE);
            btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
            btn_settlement.setEnabled(true);
        }else {
            tv_condition.setVisibility(View.VISIBLE);
            String number="\u00a5"+cost;
            SpannableString numberPrice = new SpannableString("还差"+number+" 达成条件");
            // Colours the text from index 2 (just after 还差) to the end of the amount, so only the
            // price is highlighted.
            numberPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#E8521B")), 2,
                    ("还差"+number).length(), 1);
            tv_condition.setText(numberPrice);
            btn_settlement.setBackgroundColor(getResources().getColor(R.color.violet_gray));
            btn_settlement.setEnabled(false);
        }
    }
    /**
     * 分类排序 将邮寄的放在最前面 分电子表初始化排序
     */
    private void sortElements() {
        // Buckets products by category id, then rebuilds mDatas with A00 items first and B00 items
        // after; items of any other category are left out. For example, B00,A00,B00 becomes
        // A00,B00,B00 with mOnlyExternalPosition 1.
        HashMap<String, List<ValladorProductBean>> mTempSort = new HashMap<String, List<ValladorProductBean>>();
        for(ValladorProductBean element : mDatas) {
            element.setEnable(true);
            element.setTag(false); // every item starts unchecked: the adapter and calculatePrice unbox the tag
            String categoryId = element.getCategoryId();
            if(mTempSort.containsKey(categoryId)) {
                List<ValladorProductBean> tempElements = mTempSort.get(categoryId);
                tempElements.add(element);
            } else {
                List<ValladorProductBean> tempElements = new ArrayList<>();
                tempElements.add(element);
                mTempSort.put(categoryId, tempElements);
            }
        }
        mDatas.clear();
        // When there is no A00 group, mOnlyExternalPosition keeps its earlier value, which is 0 on
        // the first load.
        if(mTempSort.get("A00") != null) {
            mOnlyExternalPosition = mTempSort.get("A00").size();
        }
        if(mTempSort.get("A00") != null) {
            mDatas.addAll(mTempSort.get("A00"));
        }
        if(mTempSort.get("B00") != null) {
            mDatas.addAll(mTempSort.get("B00"));
        }
        // Indices are recorded after reordering, so they match the positions the adapter shows.
        for(int i = 0; i < mDatas.size(); i++) {
            ValladorProductBean element = mDatas.get(i);
            mElements.put(element.getId(), i);
        }
    }



    public void next() {
        // The checks run in order: nothing selected, total below the 899 or 999 threshold, then
        // the pooled limit. Each failure shows a toast and stops.
        if(mTotalPrice==0){
            Util.showToast(mContext,"请至少勾选一样商品");
            return;
        }
        if(hasUse){
            if(mTotalPrice<899){
                Util.showToast(mContext,"商品总价不够899");
                return;
            }
        }else {
            if(mTotalPrice<999){
                Util.showToast(mContext,"商品总价不够999");
                return;
            }
        }


        // 判断是否超过拼单数量
        if(controlConcactProduct()) {
            // The message is whatever the last product response stored in MonthConstant, e.g.
            // 拼单商品最多选择5件.
            Util.showToast(mContext, MonthConstant.CONCACT_OUT_DES);
            return;
        }
        ArrayList<ValladorProductBean> products = new ArrayList<ValladorProductBean>();
        for(int i = 0; i < mDatas.size(); i++) {
            ValladorProductBean bean = mDatas.get(i);
            if((Boolean) bean.getTag() == true) {
                products.add(bean);
            }
        }
        // Clearing first keeps a repeated tap from sending earlier rows twice.
        mCartBeans.clear();
        initShopCart(products);
        String productList = JSON.toJSONString(mCartBeans);
        // Tells the server whether the quota is used: "1" when hasUse is true, otherwise "0". The
        // verify response is handled in onNetworkAction.
        String offerQuota=hasUse?"1":"0";
        ConnectionManager.getInstance().requestVerifyEtoSignUpProducts(mContext, productList, offerQuota,true,
                this.networkProcess, new LoadWindow(mContext));
    }

    private void initShopCart(ArrayList<ValladorProductBean> datas) {
        if(null != datas) {
            for (int i = 0; i < datas.size(); i++) {
                ValladorProductBean catProdCBO = datas.get(i);
                String price;
                if (ValladorApplication.getMember(mContext).getMemberLevel().equals("88")){
                    price = df.format(new Double(catProdCBO.getSalesPrice())).toString();
                }else {
                    price = df.format(new Double(catProdCBO.getSalesPrice())).toString();
                }
                String id = catProdCBO.getId();
                String productName = catProdCBO.getPname();
                int quantity = catProdCBO.getCount();
                String createStore = catProdCBO.getCreateStore();

                // Each selected product becomes one cart row holding its id, name, formatted
                // price, quantity and creating store. The full name goes into the first spec
                // detail.
                ValladorCartBean cartShopBean = new ValladorCartBean(id, productName, price, quantity, createStore,"");
                cartShopBean.setSpecDetailId1(catProdCBO.getFullName());
                mCartBeans.add(cartShopBean);
            }
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Product list response. Stores the server's pooled limit and message in MonthConstant for
        // every reader, keeps the shop list and coupon data for the next screen, and rebuilds the
        // list.
        if(response.getCommand() == "etoSignUp/2.9.22/getEtoSignUpProducts") {
            ValladorProductsBean productBean = (ValladorProductsBean) response.getContent();
            int cnt = productBean.getLimitCnt();
            MonthConstant.setConcactOutNum(cnt);
            String des="拼单商品最多选择"+cnt+"件";
            MonthConstant.setConcactOutDes(des);
         shopProductList = (ArrayList<ValladorProductBean>) productBean.getShopProductList();
            couponId=productBean.getCouponId();
            chanceCnt= productBean.getChanceCnt();
            couponAmount= productBean.getCouponAmount();



            // With no quota left, the toggle is switched off and locked and hasUse becomes false,
            // so the 999 threshold applies.
            if(chanceCnt==0){

                tb_use.setChecked(false);
                tb_use.setClickable(false);
                hasUse=false;

            }
            tv_number.setText("剩余体验官预存名额 "+chanceCnt+"个");

            mDatas = productBean.getProductList();
            // Sorting must come before the adapter and the mElements lookups, because both rely on
            // the reordered positions.
            sortElements();
            mAdapter = new ExperienceGoodsAdapter(this, mDatas, mType);
            mAdapter.setPosition(0, mOnlyExternalPosition);

            mList.setAdapter(mAdapter);
            // 修改数量/价格/拼
            ValladorPromotion promoBean = productBean.getPromotion();
            // Without a promotion, the adapter is left as just built.
            if(promoBean == null) {
                return;
            }
            List<ValladorProproduct> tempProproducts = promoBean.getProproducts();
            for(int i = 0; i < tempProproducts.size(); i++) {
                ValladorProproduct product = tempProproducts.get(i);
                // Promotion entries whose product id is not in the list are skipped. Matching rows
                // take the promotion price, quantity and title.
                if(mElements.containsKey(product.getProId()))   {
                    int pos = mElements.get(product.getProId());
                    ValladorProductBean proItem = mDatas.get(pos);
                    proItem.setActionSalesPrice(product.getSalesPrice());
                    proItem.setSalesQuantity(product.getSalesQuantity());
                    proItem.setpTitle(product.getpTitle());
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if(response.getCommand() == "etoSignUp/2.9.22/verifyEtoSignUpProducts") {
            // Verify response. The selection is collected again from the tags and passed to the
            // confirmation screen together with the quota, coupon and total values.
            ArrayList<ValladorProductBean> products = new ArrayList<ValladorProductBean>();
            for (int i = 0; i < mDatas.size(); i++) {
                ValladorProductBean bean = mDatas.get(i);
                if ((Boolean) bean.getTag() == true) {
                    products.add(bean);
                }
            }
            Intent intent=new Intent(mContext,ExperienceMakeSureOrderActivity.class);
            intent.putExtra("type",mType);
            intent.putExtra("datas",products);
            intent.putExtra("chanceCnt",chanceCnt);
            intent.putExtra("couponAmount",couponAmount);
            intent.putExtra("shopProductList",shopProductList);
            intent.putExtra("mTotalPrice",mTotalPrice);
            intent.putExtra("couponId",couponId);
            String offerQuota=hasUse?"1":"0";
            intent.putExtra("offerQuota",offerQuota);
            // The store details and hasBuy are added only when true, so otherwise the next screen
            // finds no such extras.
            if(openStore) {
                intent.putExtra("openStore", true);
                intent.putExtra("storeId", storeId);
            }
            if(hasBuy) {
                intent.putExtra("hasBuy", true);
            }
            startActivity(intent);
            }
    }

    @Override
    protected void onErrorAction(String command, HandlerException exception) {
        super.onErrorAction(command, exception);
        // Network errors only update the load view's prompt text.
        mLoadView.setAbnormalPromptText(exception.message);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        mLoadView.setAbnormalPromptText(response.getMsg());
        // Server-reported failures also show the message as a toast.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public void onClick(View v) {
        // Only the settlement button is handled, but every click is still tracked.
        switch (v.getId()) {
            case R.id.btn_settlement:
                next();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 判断是否超过拼单数量
    public boolean controlConcactProduct() {
        // Recounts pooled (non-A00) items from the current selection and returns true when the
        // count exceeds MonthConstant.CONCACT_OUT_NUM. With a limit of 5, two selected B00 items
        // with real counts 3 and 3 give 6, so next stops.
        mConcatCount = 0;
        for(ValladorProductBean catProdCBO : mDatas) {
            if((Boolean) catProdCBO.getTag() == true) {
                if(catProdCBO.getAttributeValue13().equals("A00")) {
                    mTotalCount += catProdCBO.getCount();
                } else {
                    mConcatCount += catProdCBO.getRealCount();
                    if(mType == TYPE_MONTH) {
                        isBOO = true;
                    }
                }
            }
        }
        // 判断是否超过拼单数量
        if(mConcatCount > MonthConstant.CONCACT_OUT_NUM) {
            return true;
        }
        return false;
    }
}
