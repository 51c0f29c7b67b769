/*
 * Shows a list of deposit products from the server, lets the user tick items while keeping a
 * running total, and on settlement shows a rule dialog before opening the order confirmation
 * screen. initViews sets up the header and list and sends the product query. onNetworkAction
 * routes each response by its command, either filling the shared product list or storing the
 * purchase rule. Each product's tag holds its checked state, which both calculatePrice and gotoBuy
 * read. The rule is fetched on the first settlement click and cached for later clicks.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.adapter.TopicProductAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorCartBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorProductsBean;
import com.vallador.model.TopicProductRule;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TopicProductListActivity extends NavigationActivity implements View.OnClickListener{

    /**
     * Shared backing list: the adapter displays it, LoadView checks its size, and product
     * responses append to it.
     */
    ArrayList<ValladorProductBean> shopProductList = new ArrayList<>();
    TopicProductAdapter topicProductAdapter;
    private List<ValladorCartBean> mCartBeans;
    TextView tv_notify;
    TextView txt_total_price;
    Button btn_settlement ; //结算按钮
    /**
     * Set by calculatePrice only when at least one tagged item is found.
     */
    private boolean selectProduct; //判断是否选中商品
    private LoadView mLoadView;
    private double mTotalPrice; // 购物车总价格

    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void initVariables() {
        isShowToast = false;
        this.setSwipeBackEnable(false);
        setContentView(R.layout.activity_topic_product_list);

        mCartBeans = new ArrayList<>();
        // isHasData reports data only once at least one product is in shopProductList.
        mLoadView = new LoadView(this, findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return shopProductList.size() > 0;
            }
        };
    }

    @Override
    protected void initViews() {

        tv_notify = findViewById(R.id.tv_notify);
        txt_total_price = findViewById(R.id.txt_total_price);
        btn_settlement = findViewById(R.id.btn_settlement);

        View.OnClickListener rightClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // The back action closes this screen.
        registerHeadComponent("定金商品",0,"",0,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicProductListActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        },"",0, null);
        header.setRightColor(3);


        initRecyclerView(this,false,true);
        // Both callbacks are empty, so pulling or scrolling loads nothing more; the list is filled
        // only by the query sent below.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });

        topicProductAdapter = new TopicProductAdapter(mContext,shopProductList);
        mRecyclerView.setAdapter(topicProductAdapter);

        // The reply is handled in onNetworkAction and recognised there by its command string.
        ConnectionManager.getInstance().queryTopicProductList(mContext,false,networkProcess,mLoadView);
    }

    @Override
    protected void initEvents() {
        btn_settlement.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    TopicProductRule topicProductRule;

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "product/2.9.126/queryTopicProductList"){
            ValladorProductsBean valladorProductsBean = (ValladorProductsBean) response.getContent();
            for (ValladorProductBean product : valladorProductsBean.getProductList()) {
                product.setTag(false); // the adapter and calculatePrice read the tag as the checked state
            }
            // Items are appended, not replacing earlier ones, so a repeated response would list
            // the same products twice.
            shopProductList.addAll(valladorProductsBean.getProductList());
            topicProductAdapter.notifyDataSetChanged();
            // The notice bar is shown only for a non-empty announcement and hidden otherwise.
            String annoucement = valladorProductsBean.getAnnouncement();
            if (!StringHelper.isNull(annoucement)){
                tv_notify.setText(annoucement);
                tv_notify.setVisibility(View.VISIBLE);
            }else{
                tv_notify.setVisibility(View.GONE);
            }

        }else if (response.getCommand() == "coupon/2.9.126/queryRole"){
            // Once cached, later settlement clicks skip queryRole and open the dialog directly.
            topicProductRule = (TopicProductRule) response.getContent();
            realGotoBuy();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Any failed request, product list or rule, only shows the server's message.
        Util.showToast(mContext,response.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_settlement) {
            // Fetch the rule first; its response then calls realGotoBuy.
            if (topicProductRule==null){
                ConnectionManager.getInstance().queryRole(mContext,false,networkProcess,null);
            }else{
                realGotoBuy();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Requires topicProductRule to be set, which both callers ensure. The dialog cannot be
     * dismissed without a button, and only the positive button continues to gotoBuy.
     */
    private void realGotoBuy(){

        AlertDialog alertDialog = new AlertDialog(mContext).builder()
                .setTitle(topicProductRule.getTitle())
                .setMsg(topicProductRule.getNotice())
                .setCancelable(false)
                .setPositiveButton("确认去购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoBuy();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // Left alignment keeps a multi-line rule notice readable as a paragraph.
        alertDialog.getTxt_msg().setGravity(Gravity.LEFT);
        alertDialog.show();
    }

    /**
     * Collects the ticked products in list order; the boolean cast relies on every tag having been
     * set, as onNetworkAction does on arrival.
     */
    private void gotoBuy(){
        ArrayList<ValladorProductBean> mProducts = new ArrayList<>();
        for (int i = 0; i < shopProductList.size(); i++){
            ValladorProductBean bean = shopProductList.get(i);
            if ((boolean)bean.getTag()){
                mProducts.add(bean);
            }
        }

        Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
        // The confirmation screen receives type 1, the selected products and the deposit topic
        // type, and is started for a result with request code 105.
        intent.putExtra("type", 1);
        intent.putExtra("datas", mProducts);
        intent.putExtra("topicType", AppConstans.TopicType.DEPOSIT);
        startActivityForResult(intent,105);
    }

    /**
     * Recomputes the total from scratch on each call by summing price times count over tagged
     * items. Example: ticked items priced 12.50 with count 2 and 3.00 with count 1 give
     * mTotalPrice 28.0.
     */
    public void calculatePrice() {

        mTotalPrice = 0.00;
        selectProduct = false;
        for (ValladorProductBean item : shopProductList) {
            if ((boolean)item.getTag()) {
                mTotalPrice += (item.getMciroPrice().doubleValue()) * item.getCount();
                selectProduct = true;
            }
        }
        txt_total_price.setText("¥" + Util.getDoubleString(mTotalPrice));
        // Settlement is enabled only with a selection; with nothing ticked the button is greyed
        // and disabled, so gotoBuy never starts with an empty selection.
        if(selectProduct){
            btn_settlement.setBackgroundResource(R.drawable.btn_violet_selector);
            btn_settlement.setEnabled(true);
        }else{
            btn_settlement.setBackgroundColor(getResources().getColor(R.color.violet_gray));
            btn_settlement.setEnabled(false);
        }
    }

}
