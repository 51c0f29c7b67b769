/*
 * Lets the user choose one rebirth package and go on to order confirmation. initViews reads store
 * details from the launching intent and requests the package list. The reply fills mDatas, marks
 * every item untagged and binds a StoreRebirthAdapter over it. On settlement, submit sends the
 * single checked item, the crisis flag and the reply's referer to MakeSureOrderActivity.
 * calculatePrice recomputes count, total price and total sets from the tagged items.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.BuyProductBean;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.adapter.StoreRebirthAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class BuyRebirthMealActivity extends NavigationActivity implements View.OnClickListener{
    private ListView lv_sub;
    private TextView textView5;
    private TextView tv_price;
    Button btn_settlement;
    private LoadView mLoadView;
    private StoreRebirthAdapter mAdapter;
    private List<ValladorProductBean> mDatas = new ArrayList<ValladorProductBean>();
    private double mTotalPrice;
    int count;
    ArrayList<ValladorProductBean> list = new ArrayList<>();
    private String storetype;
    private String storeId;
    private String targetStoreLevel;
    boolean crisis;
    private String referer;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_zmd_rebirth_buy_meal);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        mDatas = new ArrayList<>();

        // The load view treats the screen as having data once mDatas holds at least one item.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return mDatas.size() > 0;
            }
        };
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        storeId = getIntent().getStringExtra("storeId");
        storetype = getIntent().getStringExtra("storetype");
        targetStoreLevel = getIntent().getStringExtra("targetStoreLevel");
        lv_sub = (ListView) findViewById(R.id.lv_sub_up);
        textView5 = (TextView) findViewById(R.id.textView5);
        tv_price = (TextView) findViewById(R.id.tv_price);
        btn_settlement = (Button) findViewById(R.id.btn_settlement);
        registerHeadComponent("确认订单", 0, null, 0, null, "", 0, null);
        header.setRightColor(3);
        // Progress for this request goes through mLoadView, so initVariables must already have
        // created it.
        ConnectionManager.getInstance().queryRevivingProduct(mContext, true, networkProcess, mLoadView);
        changeCommonHeaderBlack();

    }

    @Override
    protected void initEvents() {
        btn_settlement.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        //发送网络请求数据回调
        if (response.getCommand() == "revive/3.1.100/queryRevivingProduct") {

            BuyProductBean productListBean = (BuyProductBean) response.getContent();
            referer = productListBean.getReferer();
            // Items are appended rather than replaced, so a second reply would add to the existing
            // list.
            mDatas.addAll(productListBean.getProductList());
            // Every item gets a tag here because calculatePrice casts each tag to Boolean. An item
            // left without a tag would break that loop.
            for (ValladorProductBean bean: mDatas){
                bean.setTag(false);
            }

            mAdapter = new StoreRebirthAdapter(mContext, mDatas);
            lv_sub.setAdapter(mAdapter);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_settlement) {
            submit();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submit() {
        // Returns until the list has loaded. mAdapter is only created in the same step that fills
        // mDatas, so a non-empty list also means the adapter exists.
        if (mDatas == null || mDatas.size() ==0) {
            return;
        }

        int checkPosition = mAdapter.getCheckPosition();
        // A value of -1 from the adapter means no package is checked yet.
        if (checkPosition == -1){
            Util.showToast(mContext,"请先选择一个套餐");
            return;
        }

        // list is reused across submits, so it is cleared to carry exactly the one chosen item.
        list.clear();

        Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
        list.add(mDatas.get(checkPosition));
        intent.putExtra("datas", list);
        intent.putExtra("crisis", crisis);
        intent.putExtra("referer", referer);
        startActivity(intent);
    }

    /**
     * Sums only the tagged items. For example, one at price 10 with count 2 and radix 3 plus one
     * at price 5 with count 1 and radix 1 gives count 2, total 25 and totalSet 7.
     */
    public void calculatePrice(){
        //计算价格和数量
        mTotalPrice = 0;
        count = 0;
        float totalSet = 0;

        for (ValladorProductBean bean:mDatas) {
            if ((Boolean) bean.getTag()) {
                count++;
                mTotalPrice += bean.getMciroPrice().doubleValue() * bean.getCount();
                totalSet += (bean.getRadix() * bean.getCount());
            }
        }

        btn_settlement.setText("去进货(" + count + ")");
        // The settlement button is greyed out and disabled whenever nothing is tagged, and
        // re-enabled otherwise.
        if (count == 0) {
            btn_settlement.setBackgroundColor(getResources().getColor(R.color.violet_gray));
            btn_settlement.setEnabled(false);
        } else {
            btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
            btn_settlement.setEnabled(true);
        }
        tv_price.setText("" + Util.getDoubleString(mTotalPrice));
        textView5.setText("总套数:" + Util.getDoubleString(totalSet)+"套");
    }

}
