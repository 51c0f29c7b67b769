/*
 * Lists products for the return gift-pack area, lets the user tick some, and hands the ticked ones
 * to the order-confirmation screen. loadData requests the product list. onNetworkAction stores it
 * in mDatas, binds a fresh MiniStoreBackAdapter and totals the price. Selection lives in each
 * product's tag as a Boolean, which calculatePrice, the confirm handler and onActivityResult all
 * read or write. A result with code 105 carrying a "datas" list re-applies the selection by
 * matching sn values, then refreshes the adapter and the total.
 */
package com.vallador.activity.personal.distributor;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.adapter.MiniStoreBackAdapter;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorProductsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MiniStoreBackActivity  extends NavigationActivity implements View.OnClickListener {

    private LoadView mLoadView;
    private RecyclerView rv_item;
    private TextView tv_confirm;
    private TextView tv_total_money;

    private List<ValladorProductBean> mDatas;
    MiniStoreBackAdapter miniStoreBackAdapter;

    //总计价格
    private double mTotalPrice;
    //总计商品数
    private int mTotalCount;
    /**
     * Number of tagged products counted by the last calculatePrice pass; onNetworkAction also
     * resets it to zero.
     */
    private int count;




    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_mini_store_back);
        setSwipeBackEnable(false);
        isShowToast = false;
        mDatas = new ArrayList<>();
        // isHasData reads mDatas at call time, so once onNetworkAction swaps in the server list it
        // reports data whenever that list is non-empty.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_load)) {

            @Override
            public boolean isHasData() {
                return MiniStoreBackActivity.this.mDatas != null && MiniStoreBackActivity.this.mDatas.size() > 0;
            }
        };
    }


    @Override
    protected void loadData() {
        ConnectionManager.getInstance().returnproductlist(mContext, true, networkProcess, mLoadView);
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        rv_item = (RecyclerView) findViewById(R.id.rv_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_item.setLayoutManager(linearLayoutManager);
        bindView();
    }




    private void bindView() {

    }

    private void setTitle() {
        registerHeadComponent("回归礼包专区", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        header.setRightColor(3);
        changeCommonHeader();
    }



    @Override
    protected void initEvents() {
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // A zero total means nothing is tagged, or only items costing nothing are, so the user
            // is asked to tick at least one item and no order screen opens.
            if(mTotalPrice == 0){
                Util.showToast(mContext,"请至少勾选一样商品");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Collects tagged products in list order; every tag must hold a Boolean because it is
            // cast and unboxed here.
            ArrayList<ValladorProductBean> orders = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                ValladorProductBean product = mDatas.get(i);
                if((Boolean) product.getTag()){
                    orders.add(product);
                }
            }
            // The extras give the order screen type 1, canCalcFreight false and isBackBag true,
            // and the selection travels as a Serializable ArrayList under "datas".
            Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
            intent.putExtra("type",1);
            intent.putExtra("datas",orders);
            intent.putExtra("canCalcFreight",false);
            intent.putExtra("isBackBag",true);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Recomputes the totals from scratch on every call, so it can run after any selection change
     * without drift. BigDecimal keeps each price-times-quantity step in decimal: a tagged item at
     * 19.9 with count 3 adds exactly 59.7, where plain double arithmetic could leave trailing
     * digits. mTotalCount sums only the counts of tagged items whose getAttributeValue13 is "A00".
     */
    public void calculatePrice(){
        mTotalPrice = 0;
        mTotalCount = 0;
        count = 0;
        for (ValladorProductBean bean : mDatas) {
            if((boolean) bean.getTag()){
                count++;
                mTotalPrice = BigDecimal.valueOf(mTotalPrice).add(BigDecimal.valueOf(bean.getMciroPrice().doubleValue()).multiply(BigDecimal.valueOf(bean.getCount()))).doubleValue();
                double radix = bean.getRadix();
                int count = bean.getCount();
                if(bean.getAttributeValue13().equals("A00")){
                    mTotalCount += bean.getCount();
                }
            }
        }
        // The label shows the raw double, so a total of 59.7 reads as 总价￥59.7 with no fixed
        // two-decimal formatting.
        tv_total_money.setText("总价￥" + mTotalPrice);
    }
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        count = 0;
        ValladorProductsBean data = (ValladorProductsBean) response.getContent();
        // A null product list keeps the previous mDatas, which starts as an empty list, so the
        // adapter below is never given null.
        if(data.getProductList() != null){
            mDatas = data.getProductList();
        }
        // A new adapter is built on every response, and the total is recalculated so the label
        // matches the tags of the freshly loaded products.
        miniStoreBackAdapter = new MiniStoreBackAdapter(mContext,mDatas);
        rv_item.setAdapter(miniStoreBackAdapter);
        calculatePrice();
    }



    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // On failure the server message becomes the load view's abnormal prompt.
        mLoadView.setAbnormalPromptText(response.getMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 105) {
            if (data != null) {
                ArrayList<ValladorProductBean> valladorProductBeans = (ArrayList<ValladorProductBean>)data.getSerializableExtra("datas");
                if(valladorProductBeans == null){
                    return;
                }
                // A local product is marked selected when any returned product has the same sn;
                // otherwise it is unselected and its count reset to 1. Example: local sn A, B, C
                // and returned A, C leaves A and C tagged and B untagged at count 1. Only sn is
                // matched, so returned counts are not copied back.
                for (int i = 0; i < mDatas.size(); i++) {
                    ValladorProductBean positionData = mDatas.get(i);
                    String positionDataSn = positionData.getSn();
                    boolean isSelected = false;
                    for (int j = 0; j < valladorProductBeans.size(); j++) {
                        ValladorProductBean backProductBean = valladorProductBeans.get(j);
                        if((backProductBean.getSn()).equals(positionDataSn)){
                            positionData.setTag(true);
                            isSelected = true;
                        }
                    }
                    if(!isSelected){
                        positionData.setTag(false);
                        positionData.setCount(1);
                    }
                }
                int size = valladorProductBeans.size();
                // An empty returned list clears every tag and resets every count to 1.
                if(size == 0){
                    //代表没选
                    for (int i = 0; i < mDatas.size(); i++) {
                        ValladorProductBean positionData = mDatas.get(i);
                        positionData.setTag(false);
                        positionData.setCount(1);
                    }
                }
                miniStoreBackAdapter.notifyDataSetChanged();
                calculatePrice();
            }
        }
    }
}
