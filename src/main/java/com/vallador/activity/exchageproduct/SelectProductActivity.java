/*
 * Lets the user pick one returnable product and hands it back to the screen that opened this one.
 * initVariables builds the empty list and the load view. initViews binds SelectProductAdapter to
 * that same list and fires the product query. onNetworkAction appends the returned rows and
 * refreshes the adapter, and submitData reads the adapter's selected index to return the matching
 * row as a result. Both the header confirm button and tv_submit lead to submitData.
 */
package com.vallador.activity.exchageproduct;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.exchageproduct.adapter.SelectProductAdapter;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsBean;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品
 */
public class SelectProductActivity extends NavigationActivity implements View.OnClickListener {

    LoadView mLoadView;
    TextView tv_submit;

    private ArrayList<ExchangeGoodsBean.DataBean> mDatas;
    private SelectProductAdapter changeProductAdapter;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_change_product);

        mDatas = new ArrayList<>();
        // The overridden isHasData always answers true, so the load view treats the screen as
        // having data whatever the list holds.
        mLoadView = new LoadView(this,(FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        //创建一个显示数据的Recyclerview
        initRecyclerView(this, false, false);

        // The adapter receives mDatas itself, so rows appended in onNetworkAction show up after
        // notifyDataSetChanged without handing it a new list.
        changeProductAdapter = new SelectProductAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(changeProductAdapter);

        //查询可退货的商品
        ConnectionManager.getInstance().requestQueryReturnsProducts(mContext, true, networkProcess, mLoadView);
    }

    private void setTitle() {
        registerHeadComponent("选择商品", 0,
                "返回", R.drawable.ico_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "确定", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitData();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {//提交数据
            submitData();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitData() {
        // The adapter reports -1 until a row is tapped; any other value indexes mDatas, which is
        // the same list the adapter draws.
        int selectPosition = changeProductAdapter.getSelectPosition();
        if (selectPosition == -1) {
            Util.showToast(mContext, "必须选择一个商品");
            return;
        }
        ExchangeGoodsBean.DataBean dataBean = mDatas.get(selectPosition);
        //  選中的商品数据傳递过去
        Intent intent = new Intent();
        intent.putExtra("bean", dataBean);
        // The chosen DataBean travels under the key "bean" with result code 105, and finish then
        // returns to the screen that started this one.
        setResult(105, intent);
        finish();
    }

    /**
     * 成功获取的数据
     *
     * @param response
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        ExchangeGoodsBean content = (ExchangeGoodsBean) response.getContent();
        List<ExchangeGoodsBean.DataBean> dataBeans = content.getData();
        // Each response is appended to what is already shown rather than replacing it; the content
        // is cast to ExchangeGoodsBean, so this handler expects only the product query's response.
        mDatas.addAll(dataBeans);
        changeProductAdapter.notifyDataSetChanged();
    }
}
