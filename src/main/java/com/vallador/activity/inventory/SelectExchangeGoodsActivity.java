/*
 * Lets the user pick replacement products from a list fetched from the server, keeping products
 * chosen on a previous visit checked. loadData reads the earlier choices and the cross-store flag,
 * and initViews reads the title, tradeId and stockType, draws the "selected count" label and calls
 * requestData. When the queryTransferProducts reply arrives, each product whose id matches an
 * earlier choice is tagged true, gets its earlier count and raises the counter through calcCount.
 * Only then is the adapter built over the list. Confirm returns every tagged product under "data"
 * with result code 105. requestData uses isCrossFlagShip, so loadData has to run before initViews.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.adapter.SelectExchangeProductsListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/*选择更换商品*/
public class SelectExchangeGoodsActivity extends NavigationActivity implements View.OnClickListener {

    private XRecyclerView rv_select_product;
    private SelectExchangeProductsListAdapter selectExchangeProductsListAdapter;
    private TextView tv_count, tv_confirm;
    /**
     * Number of selected product kinds. It decides whether confirm is enabled and is the number
     * shown in tv_count.
     */
    private int count;
    SpannableString ss;
    private LoadView loadView;
    /**
     * Replaced wholesale by the server list in onNetworkAction. The LoadView override reads this
     * field on each call, so it sees the new list.
     */
    private ArrayList<ValladorProductBean> datas=new ArrayList<>();
    /**
     * 是否跨仓档（用于判断是原仓档流程还是跨仓档流程）
     */
    private boolean isCrossFlagShip;
    String title;
    String tradeId;
    String stockType;
    String source;
    ArrayList<ValladorProductBean> selectedDatas;//上界面传过来的已经选择的数据

    private ArrayList<ValladorProductBean> selectDatas=new ArrayList<>();

    @Override
    protected void initVariables() {
        super.initVariables();

        isShowToast = false;
        setSwipeBackEnable(false);

        setContentView(R.layout.activity_select_exchange_product);
    }



    @Override
    protected void loadData() {
        // Unchecked cast. onNetworkAction iterates selectedDatas without a null check, so the
        // caller must pass a list under "datas".
        selectedDatas = (ArrayList<ValladorProductBean>) getIntent().getSerializableExtra("datas");
        isCrossFlagShip = getIntent().getBooleanExtra("isCrossFlagShip", false);
    }



    @Override
    protected void initViews() {
        loadView = new LoadView(this, findViewById(R.id.fl_container)) {
            @Override
            public boolean isHasData() {
                return datas.size() > 0;
            }
        };
        title = getIntent().getStringExtra("title");
        tradeId = getIntent().getStringExtra("tradeId");
        stockType = getIntent().getStringExtra("stockType");
        rv_select_product = findViewById(R.id.rv_select_product);
        tv_count = findViewById(R.id.tv_count);
        tv_confirm = findViewById(R.id.tv_confirm);
        // Colours only the number. The span starts at index 3, right after the three-character
        // prefix, and ends at the length of prefix plus number. With count 0 it covers index 3 to
        // 4, and with count 12 it covers index 3 to 5.
        source = "已选择" + count + "种商品";
        ss = new SpannableString(source);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("已选择" + count).length(), 1);
        tv_count.setText(ss);

        setTitle();
        changeCommonHeader();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_select_product.setLayoutManager(linearLayoutManager);
        requestData();
    }

    private void requestData() {


        ConnectionManager.getInstance().queryTransferProducts(mContext, tradeId, stockType,
                isCrossFlagShip, true, networkProcess, loadView);
    }

    private void setTitle() {
        View.OnClickListener ocLeft = new View.OnClickListener() { //左
            @Override
            public void onClick(View v) {

                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        View.OnClickListener ocRight = new View.OnClickListener() { //右
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };


        registerHeadComponent(title, 0, "返回", R.drawable.ico_back, ocLeft, "", 0, null);
    }

    @Override
    protected void initEvents() {
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Rebuilt on every tap so repeated confirms do not duplicate entries. Each item's
                // tag is unboxed to boolean, so every product must carry a Boolean tag by then.
                selectDatas.clear();
                for (int i = 0; i < datas.size(); i++) {
                    if ((boolean)datas.get(i).getTag()==true){
                        selectDatas.add(datas.get(i));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data", selectDatas);
                setResult(105, intent);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if ("stockOverflow/2.9.44/queryTransferProducts".equals(response.getCommand())) {

            // The reply is cast to a list of ValladorProductBean and replaces datas.
            datas = (ArrayList<ValladorProductBean>) response.getContent();
            for (int i=0;i<datas.size();i++){
                ValladorProductBean product = datas.get(i);
                // Compares each fetched product with each earlier choice by id. For example, with
                // 5 fetched products and 2 matching earlier choices, the count becomes 2 and
                // confirm is enabled before the list is shown.
                for (int j=0;j<selectedDatas.size();j++){
                    ValladorProductBean selectedProduct = selectedDatas.get(j);
                    if (product.getId().equals(selectedProduct.getId())){
                        tv_confirm.setEnabled(true);
                        tv_confirm.setBackgroundColor(Color.parseColor("#9500DA"));
                        product.setTag(true);
                        product.setCount(selectedProduct.getCount());
                        calcCount(true);
                    }
                }
            }

            // The adapter is created after the tags and counts are set, so its first render
            // already shows the earlier selections.
            selectExchangeProductsListAdapter = new SelectExchangeProductsListAdapter(mContext, datas);
            rv_select_product.setAdapter(selectExchangeProductsListAdapter);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    /**
     * Adds one when isBtn is true and subtracts one otherwise. A count above zero enables confirm
     * with the highlight colour, and zero or below disables it and greys it out. The label is then
     * rebuilt with the same span rule used in initViews.
     */
    public void calcCount(boolean isBtn) {

        if (isBtn) {
            count=count+1;
        } else {
            count=count-1;
        }
        if (count > 0) {
            tv_confirm.setEnabled(true);
            tv_confirm.setBackgroundColor(Color.parseColor("#9500DA"));
        } else {
            tv_confirm.setEnabled(false);
            tv_confirm.setBackgroundColor(Color.parseColor("#ffcccccc"));
        }
        SpannableString string = new SpannableString("已选择" + count + "种商品");
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("已选择" + count).length(), 1);
        tv_count.setText(string);
    }
}
