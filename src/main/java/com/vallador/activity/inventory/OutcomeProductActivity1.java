/*
 * Runs a stock-out screen where the user lists products with quantities, picks or looks up who
 * receives them, and submits the shipment. The type code in stockType ("20", "30" or "40") comes
 * from the launching intent or from the label shown in tvShipmentType, and it decides which
 * receiver is required: a chosen customer for "20", a searched partner user id for "30", and none
 * for "40". Product rows live in list and are shown by adapter. Quantity edits, product picks
 * returned from SelectProductActivity1 and deletions all change list and then recompute the total.
 * Server replies are routed in onNetworkAction by command, and a submission is sent only after
 * comfirmOutProduct has built productStr and customerId and the user accepts the confirmation
 * dialog.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.activity.inventory.model.ProductSelectBean;
import com.vallador.activity.inventory.model.RealeseBean;
import com.vallador.activity.inventory.model.SelectBean1;
import com.vallador.adapter.OverflowProductAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.OverflowBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.ClearEditText;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.loadwindow.LoadView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 出货
 */
public class OutcomeProductActivity1 extends NavigationActivity {
    @BindView(R.id.tv_shipment_type)
    TextView tvShipmentType;
    @BindView(R.id.tv_client_info)
    TextView tvClientInfo;
    @BindView(R.id.rv_shipment)
    RecyclerView rvShipment;
    @BindView(R.id.ll_add_product)
    LinearLayout llAddProduct;
    @BindView(R.id.tv_amount_sum)
    TextView tvAmountSum;
    @BindView(R.id.tv_comfirm_shipment)
    TextView tvComfirmShipment;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    private FrameLayout fl_content1;
    private CommonSelectorView commonSelectorView;
    private OverflowProductAdapter adapter;
    // 当前序号
    private int no=1;
    /**
     * One entry per product row on screen. Adding, deleting and resetting all leave at least one
     * row in it, and comfirmOutProduct turns it into the submitted JSON.
     */
    private List<OverflowBean> list;
    /**
     * Product catalogue received from queryStoreProducts and handed to SelectProductActivity1. A
     * successful member search replaces it with the list fetched for that partner.
     */
    private ArrayList<ProductSelectBean> productSelectBean;
    ProductSelectBean.ProductsBean productSelected;
    private double amountSum;
    private ArrayList<CustomerInfo> customers;
    CustomerInfo customerInfoSelected;
    /**
     * Adapter position of the last row child that was clicked; onActivityResult writes the chosen
     * product into this row.
     */
    private int pos;
    private LoadView loadView, loadView1;
    /**
     * productStr and customerId are both set by comfirmOutProduct and read by the dialog's confirm
     * button, so validation must run before submission.
     */
    private String productStr;
    private String customerId;
    private String stockType;
    private LinearLayout ll_whole_sale,ll_customer;//批发和用户id布局
    private TextView tv_search;//搜索
    private LinearLayout ll_partener;//伙伴信息
    private RealeseBean mMciroBean;
    private ClearEditText et_user_id;
    private TextView tv_release_name,tv_release_phone;//伙伴姓名，电话
    /**
     * User id text recorded when the last member search succeeded. Wholesale submission is refused
     * if the input field no longer matches it.
     */
    private String inputId="";



    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        this.setContentView(R.layout.activity_outcome_product1);
        // Both list queries start before any view exists. onNetworkAction only stores their
        // replies, so productSelectBean and customers stay null until those replies arrive. The
        // product query starts with an empty id and is repeated with the partner's id after a
        // member search.
        ConnectionManager.getInstance().queryStoreProducts(mContext, "", false, networkProcess, null);
        ConnectionManager.getInstance().queryCustomerList(mContext, false, networkProcess, null);
        stockType = getIntent().getStringExtra("stockType");

    }

    @Override
    protected void initViews() {
        setTitle();
        //加载框
        fl_content1 =(FrameLayout) findViewById(R.id.fl_content1);
        // isHasData reports data only once a partner record has been received from the member
        // search.
        loadView1 =new LoadView(this, this.fl_content1) {
            @Override
            public boolean isHasData() {
                return mMciroBean != null;
            }
        };
        commonSelectorView = new CommonSelectorView(mContext, 0, true);
        list = new ArrayList<OverflowBean>();
        // Starts with one placeholder row numbered 1 with its delete control hidden, because the
        // last row can never be removed.
        OverflowBean overflowBean = new OverflowBean();
        overflowBean.setName("请选择产品名称");
        overflowBean.setNum("");
        overflowBean.setNo(no);
        overflowBean.setShowDelete(false);
        list.add(overflowBean);
        // Receives a row position and its entered text, stores the text as that row's quantity and
        // recomputes the total.
        adapter = new OverflowProductAdapter(new OverflowProductAdapter.Callback() {
            @Override
            public void call(int position, String text) {
                list.get(position).setNum(text);
                amountSum();
            }
        });
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShipment.setLayoutManager(linearLayoutManager);
        rvShipment.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
        //批发和用户id布局
        ll_whole_sale =(LinearLayout) findViewById(R.id.ll_whole_sale);
        ll_customer =(LinearLayout) findViewById(R.id.ll_customer);
        et_user_id =(ClearEditText) findViewById(R.id.et_user_id);
        tv_search =(TextView) findViewById(R.id.tv_search);
        //伙伴信息
        ll_partener=(LinearLayout) findViewById(R.id.ll_partener);
        //伙伴姓名，电话
        tv_release_name =(TextView) findViewById(R.id.tv_release_name);
        tv_release_phone =(TextView) findViewById(R.id.tv_release_phone);
        //关闭选择出货方式
        findViewById(R.id.ll_shipment_type).setVisibility(View.GONE);
        //根据出货方式选择显示客户列表
        ll_customer.setVisibility(stockType.equals("20") ? View.VISIBLE : View.GONE);
        //出货方式选择
        commonSelectorView.setOnChoiseCompleListener(new CommonSelectorView.OnChoiseCompleListener() {

            @Override
            public void onResult(String key, String value) {
                // Switching type clears the rows, because a product's price depends on the type
                // (wholesale uses a different price field in onActivityResult).
                resetData();
                //将可变布局隐藏
                ll_whole_sale.setVisibility(View.GONE);
                //批发，显示userid布局
                switch (key) {
                    case "线下零售(不含小店订单)":
                        ll_customer.setVisibility(View.VISIBLE);
                        break;
                    case "赠送/自用":
                        break;
                    case "批发":
                        ll_whole_sale.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        this.listner();
    }

    private void listner() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The position is saved before the switch so that a product chosen later in
                // SelectProductActivity1 lands in this row.
                pos = i;
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // A lone row is never removed. For example, deleting index 1 of three rows
                        // leaves two rows renumbered 1 and 2. When only one row is left, its
                        // delete control is hidden again.
                        if (list.size() > 1) {
                            list.remove(i);
                            for (int j = 0; j < list.size(); j++) {
                                list.get(j).setNo(j + 1);
                            }
                            //有且只有剩一个商品的情况下，删除按钮隐藏
                            if (list.size() == 1) {
                                list.get(0).setShowDelete(false);
                            }
                        }
                        adapter.setNewData(list);
                        adapter.notifyDataSetChanged();
                        amountSum();
                        break;
                    case R.id.tv_product_name:
                        //选择产品
                        getStockType();
                        // The type is read again from the label before each pick.
                        if (StringHelper.isNull(stockType)) {
                            Util.showToast(mContext, "请先选择出货方式");
                            return;
                        }
                        // For wholesale, the partner panel must be visible, meaning the last
                        // member search succeeded. onRequestFaildAction hides the panel when a
                        // search fails.
                        if ((stockType.equals("30")) && (ll_partener.getVisibility() != View.VISIBLE)) {
                            Util.showToast(mContext, "用户ID发生更改，请重新点击搜索");
                            return;
                        }
                        Intent intent =new Intent(mContext, SelectProductActivity1.class);
                        intent.putParcelableArrayListExtra("productSelectBean", productSelectBean);
                        // The picked product comes back in onActivityResult.
                        startActivityForResult(intent,105);
                        break;
                }
            }
        });
    }

    private void setTitle() {
        registerHeadComponent("出货", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        this.changeCommonHeader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_shipment_type, R.id.tv_client_info, R.id.tv_comfirm_shipment, R.id.tv_search,R.id.ll_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shipment_type:
                //出货方式
                commonSelectorView.show("出货方式", tvShipmentType);
                break;
            case R.id.tv_client_info:
                //客户信息
                Intent intent =new Intent(OutcomeProductActivity1.this, ClientListActivity1.class);
                intent.putParcelableArrayListExtra("customers", customers);
                startActivityForResult(intent, 77);
                break;
            case R.id.ll_add_product://添加商品
                // With two rows, for example, the new row is numbered 3. Every row then shows
                // delete, since at least two now exist.
                no = list.size() + 1;
                OverflowBean bean = new OverflowBean();
                bean.setNo(no);
                bean.setName("请选择产品名称");
                bean.setNum("");
                list.add(bean);
                for (int i = 0; i < list.size(); i++) {
                    //大于1条数据，删除显示
                    list.get(i).setShowDelete(true);
                }
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_comfirm_shipment:
                //确认出货
                comfirmOutProduct();
                break;
            case R.id.tv_search://查询用户
                //调用会员查询接口
                resetData();
                String selId= et_user_id.getText().toString().trim();
                getStockType();
                // The reply arrives in onNetworkAction on success, or in onRequestFaildAction on
                // failure, under the queryReleaseMember command.
                ConnectionManager.getInstance().queryReleaseMember(mContext, selId,stockType,false, networkProcess, loadView1);
                break;
        }
    }
    /** *重置商品数据
     * */
    private  void resetData(){
        list.clear();
        OverflowBean bean = new OverflowBean();
        bean.setName("请选择产品名称");
        bean.setNum("");
        bean.setNo(no);
        bean.setShowDelete(false);
        list.add(bean);
        adapter.notifyDataSetChanged();
    }
    /**
     * 获取出货类型
     *
     */
    private void getStockType() {
        // Maps the three labels to "20", "40" and "30". Any other text leaves stockType unchanged,
        // for example still holding the intent's value.
        String type = tvShipmentType.getText().toString();
        switch (type) {
            case "线下零售(不含小店订单)":
                stockType = "20";
                break;
            case "赠送/自用":
                stockType = "40";
                break;
            case "批发":
                stockType = "30";
                break;
        }
    }

    /**
     * 确认出货
     */
    private void comfirmOutProduct() {
        // The type is re-derived so that validation follows the label currently shown.
        getStockType();
        List<SelectBean1> beanlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //商品数量不能为空
            if (StringHelper.isNull(list.get(i).getNum()) || list.get(i).getId() == null) {
                Util.showToast(mContext, "请完善商品信息");
                return;
            }
            beanlist.add(new SelectBean1(list.get(i).getId(), list.get(i).getNum(), list.get(i).getPrice()));
        }
        Gson gson = new Gson();
        productStr = gson.toJson(beanlist);
        if ("40".equals(stockType)) {
            //  赠送、自用，不需要客户id
            customerId = "";
        } else if ("20".equals(stockType)) {
            //   线下零售（不含小店订单）
            if (StringHelper.isNull(stockType)) {
                Util.showToast(mContext, "请先选择客户信息再提交哦");
                return;
            } else if (customerInfoSelected == null) {
                Util.showToast(mContext, "请先选择客户信息再提交哦");
                return;
            } else {
                customerId = customerInfoSelected.getId();
            }
        } else if ("30".equals(stockType)) {
            //   批发 ,需要输入用户id
           String userid = et_user_id.getText().toString().trim();
            if (!StringHelper.isNull(userid)&& (userid.length() == 8) ) {//填写用户id
                customerId=userid;
            } else {
                Util.showToast(mContext, "请检查用户ID是否填写正确！");
                return;
            }
            //判断用户ID有无更改，若有更改再重新点击搜查
            if(!userid.equals(inputId)){
                Util.showToast(mContext, "用户ID发生更改！");
                return;
            }
            if (ll_partener.getVisibility()!=View.VISIBLE){
                Util.showToast(mContext, "请输入正确的用户ID！");
                return;
            }
        }
        if (list.size() != 0) {
            //提示确认出货
            showDialog();
        } else {
            Util.showToast(mContext, "请选择出货商品及数量");
        }
    }

    private void showDialog() {
        new AlertDialog(mContext).builder().setTitle("温馨提示")
                .setMsg("请核对出货信息，一旦录入不可更改")
                .setCancelable(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认出货
                        loadView = new LoadView(OutcomeProductActivity1.this, flContent) {
                            @Override
                            public boolean isHasData() {
                                return true;
                            }
                        };
                        // Sends the customerId, stockType and productStr last set by
                        // comfirmOutProduct.
                        ConnectionManager.getInstance().AddNoCodeStockRecord(mContext, customerId, stockType, productStr, true, networkProcess, loadView);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .show();
    }

    private void amountSum() {
        // Sums quantity × price over the rows where both are set and skips the others. For
        // example, rows ("2","9.9") and ("","5") give 19.8, shown as "¥19.8". A quantity that is
        // not a number makes Double.valueOf throw NumberFormatException.
        amountSum = 0D;
        for (int i = 0; i < list.size(); i++) {
            String num = list.get(i).getNum();
            String price = list.get(i).getPrice();
            if (num == null || price == null || num.isEmpty() || price.isEmpty()) {
                continue;
            }
            double numd = Double.valueOf(num);
            double priced = Double.valueOf(price);
            amountSum = amountSum + numd * priced;
        }
        tvAmountSum.setText("¥" + amountSum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode: 77 carries a CustomerInfo, and 105 carries a
        // product.
        if (77 == resultCode && data != null) {
            //客户信息
            customerInfoSelected = data.getParcelableExtra("customerInfoSelected");
            tvClientInfo.setText(customerInfoSelected.getNickName());
        } else if (resultCode == 105 && data != null) {
            //商品选择信息
            productSelected = data.getParcelableExtra("productSelected");
            ((TextView) (adapter.getViewByPosition(rvShipment, pos, R.id.tv_product_name))).setText(productSelected.getPname());
            list.get(pos).setName(productSelected.getPname());
            list.get(pos).setId(productSelected.getId());
            // Wholesale rows take getMciroPrice and other types take getSalesPrice. Each is stored
            // as a string so that amountSum can parse it.
            if (stockType.equals("30")) {
                //批发
                list.get(pos).setPrice("" + productSelected.getMciroPrice());
            } else {
                list.get(pos).setPrice("" + productSelected.getSalesPrice());
            }
            list.get(pos).setSpecification("" + productSelected.getSeoDescription());
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
            amountSum();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> result) {
        super.onNetworkAction(result);
        // Each reply is matched by its command. The two list replies are only stored. A successful
        // stock record opens the finished screen with stockType and closes this one. A member
        // reply fills the partner panel and reloads the products.
        if (result.getCommand() == "stockOverflow/2.9.28/queryStoreProducts") {
            //产品列表
            productSelectBean = (ArrayList<ProductSelectBean>) result.getContent();
        } else if (result.getCommand() == "customer/2.9.28/queryCustomerList") {
            //客户列表
            customers = (ArrayList<CustomerInfo>) result.getContent();
        } else if (result.getCommand() == "/storeStock/2.9.42/addNoCodeStockRecord") {//出货成功
            //成功后跳转到出货完成页面
            loadView.dismiss();
            Intent intent1 = new Intent(OutcomeProductActivity1.this, ShipmentFinishedActivity.class);
            // 继续出货 there opens the scan shipment, which needs the way of shipping.
            intent1.putExtra("stockType", stockType);
            startActivity(intent1);
            finish();
        }else if (result.getCommand() == "stockOverflow/2.9.29/queryReleaseMember") {//查询会员信息
            //合作伙伴信息
            mMciroBean =(RealeseBean) result.getContent();
            ll_partener.setVisibility(View.VISIBLE);
            tv_release_name.setText(mMciroBean.getRealname());
            tv_release_phone.setText(mMciroBean.getLinkagePhone());
            //输入的用户ID
            inputId =et_user_id.getText().toString().trim();
            //查询产品列表
            ConnectionManager.getInstance().queryStoreProducts(mContext, mMciroBean.getId(), false, networkProcess, null);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // On a failed member query, the partner panel is hidden and cleared. This blocks wholesale
        // product picks and submission until a search succeeds.
        Util.showToast(mContext, response.getMsg());
        if(response.getCommand().equals("stockOverflow/2.9.29/queryReleaseMember")){
            ll_partener.setVisibility(View.GONE);
            tv_release_name.setText("");
            tv_release_phone.setText("");

        }
    }
}
