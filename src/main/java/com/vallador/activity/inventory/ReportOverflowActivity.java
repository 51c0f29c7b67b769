/*
 * Builds a form for recording stock overflow under one of three types held in selectView (10, 20
 * or 30), each with its own panel switched by showView. A list of OverflowBean rows backs the
 * RecyclerView adapter. Picking a product opens SelectProductActivity1, and onActivityResult fills
 * the row at the stored pos before amountSum recomputes the total. ConnectionManager calls answer
 * in onNetworkAction, keyed by command string, and fill the product list, the customer list or the
 * searched member for type 20, or open OverflowFinishActivity after a submit. comfirmOverflow
 * checks the fields of the current type, turns the chosen rows into JSON and sends
 * addStockOverflow.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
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
import com.vallador.activity.inventory.model.SelectBean;
import com.vallador.adapter.OverflowProductAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.OverflowBean;
import com.vallador.net.ConnectionManager;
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
 * 报溢界面
 */
public class ReportOverflowActivity extends NavigationActivity {

    private OverflowProductAdapter adapter;
    /**
     * Rows shown by the adapter; the same list object is passed to setNewData on every refresh,
     * and a delete is refused while only one row remains, so the list never drops below one row.
     */
    private List<OverflowBean> list;
    private CommonSelectorView commonSelectorView;

    /**
     * The code is also sent as the overflow type in comfirmOverflow, e.g. 20 becomes "20".
     */
    private int selectView = 10;//显示的视图，终端客户 10，合作方 20, 其他30

    @BindView(R.id.tv_overflow_type)
    TextView tvOverflowType;//报溢类型
    @BindView(R.id.ll_overflow_type)
    LinearLayout llOverflowType;//选择报溢类型

    @BindView(R.id.tv_return_name)
    TextView tvReturnName;//点击选择终端客户
    @BindView(R.id.et_return_phone)
    EditText etReturnPhone;//终端客户电话
    @BindView(R.id.et_return_reason)
    EditText etReturnReason;//终端客户报溢原因
    @BindView(R.id.rv_product_overflow)
    RecyclerView rvProductOverflow;//选择的报溢的列表
    @BindView(R.id.ll_custom)
    LinearLayout llCustom;//终端客户
    @BindView(R.id.ll_add_product)//添加商品
            LinearLayout llAddProduct;
    @BindView(R.id.tv_amount_sum)
    TextView tvAmountSum;
    @BindView(R.id.tv_comfirm_overflow)
    TextView tvComfirmOverflow;//确认报溢
    @BindView(R.id.et_release_phone)
    EditText etReleasePhone;
    @BindView(R.id.ll_partener)
    LinearLayout llPartener;//合作方界面
    @BindView(R.id.et_overflow_reason)
    EditText etOverflowReason;//其他 - 报溢原因
    @BindView(R.id.ll_other)
    LinearLayout llOther;//其他选择
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.tv_release_name)
    TextView tvReleaseName;
    @BindView(R.id.et_user_id)
    ClearEditText etUserId;
    @BindView(R.id.fl_content1)
    FrameLayout flContent1;
    @BindView(R.id.tv_release)
    TextView tvRelease;

    private LoadView loadView;
    private LoadView loadView1;

    /**
     * Filled by the queryStoreProducts response and null until then; loadView reports no data
     * while it is null or empty, and it is passed unchanged to the product picker.
     */
    private ArrayList<ProductSelectBean> productSelectBean;
    /**
     * Row index of the last child click; onActivityResult writes the chosen product into this row,
     * so it must still point at a row when the picker returns.
     */
    private int pos;
    ProductSelectBean.ProductsBean productSelected;//选择的产品
    RealeseBean mMciroBean;//解约微商搜索的用户

    /**
     * 1-based number for the next added row; on each add it is recomputed as list size + 1.
     */
    private int no = 1;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_report_overflow);

        // Fetched early so the list is ready to hand to ClientListActivity1 when the
        // return-customer name is tapped; the response fills customers.
        ConnectionManager.getInstance().queryCustomerList(mContext, false, networkProcess, null);
    }

    @Override
    protected void initViews() {
        // loadView over flContent tracks the product list and is also handed to the submit call;
        // loadView1 over flContent1 tracks only the searched member.
        loadView = new LoadView(this, flContent) {
            @Override
            public boolean isHasData() {
                //判断是否有数据
                return productSelectBean != null && productSelectBean.size() > 0;
            }
        };
        loadView1 = new LoadView(this, flContent1) {
            @Override
            public boolean isHasData() {
                //判断是否有数据
                return mMciroBean != null;
            }
        };
        // The result arrives in onNetworkAction and is stored as productSelectBean.
        ConnectionManager.getInstance().queryStoreProducts(mContext, "", true, networkProcess, loadView);
        setTitle();
        showView(selectView);
        commonSelectorView = new CommonSelectorView(mContext);
        list = new ArrayList<>();
        // Seed one placeholder row numbered 1 with its delete button hidden, so the form always
        // starts with one product line.
        OverflowBean overflowBean = new OverflowBean();
        overflowBean.setName("请选择产品名称");
        overflowBean.setNum("");
        overflowBean.setNo(no);
        overflowBean.setShowDelete(false);
        list.add(overflowBean);
        // When a row's quantity changes, store it in that row and recompute the total at once.
        adapter = new OverflowProductAdapter(new OverflowProductAdapter.Callback() {
            @Override
            public void call(int pos, String number) {
                //回调
                list.get(pos).setNum(number);
                amountSum();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductOverflow.setLayoutManager(manager);
        rvProductOverflow.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
        listner();
    }

    private void showView(int selectView) {
        // Each known type shows exactly one of the three panels, and tvRelease is visible only for
        // type 20; any other value leaves every visibility unchanged.
        if (10 == selectView) {
            //终端客户
            llCustom.setVisibility(View.VISIBLE);
            llPartener.setVisibility(View.GONE);
            llOther.setVisibility(View.GONE);

            tvRelease.setVisibility(View.GONE);
        } else if (20 == selectView) {
            //合作方
            llCustom.setVisibility(View.GONE);
            llPartener.setVisibility(View.VISIBLE);
            llOther.setVisibility(View.GONE);

            tvRelease.setVisibility(View.VISIBLE);
        } else if (30 == selectView) {
            //其他
            llCustom.setVisibility(View.GONE);
            llPartener.setVisibility(View.GONE);
            llOther.setVisibility(View.VISIBLE);

            tvRelease.setVisibility(View.GONE);
        }
    }

    private void listner() {
        //返回选择的报溢类型
        commonSelectorView.setOnChoiseCompleListener(new CommonSelectorView.OnChoiseCompleListener() {
            @Override
            public void onResult(String type, String result) {
                // The selector reports the chosen label text, and each known label maps to a type
                // code and its panel; an unknown label keeps the current type.
                switch (type) {
                    case "终端客户退货":
                        //终端客户
                        selectView = 10;
                        showView(selectView);
                        break;
                    case "解约回收货物":
                        //合作方
                        selectView = 20;
                        showView(selectView);
                        break;
                    case "其他":
                        //其他
                        selectView = 30;
                        showView(selectView);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved for onActivityResult, which fills this row with the chosen product.
                pos = position;
                switch (view.getId()) {
                    case R.id.tv_product_name:
                        //选择商品
                        Intent intent = new Intent(mContext, SelectProductActivity1.class);
                        intent.putParcelableArrayListExtra("productSelectBean", productSelectBean);
                        // onActivityResult matches on result code 105, not the request code, so
                        // the picker has to finish with that code.
                        startActivityForResult(intent, 105);
                        break;
                    case R.id.tv_delete:
                        //删除报溢的商品
                        if (list.size() > 1) {//最少有一条报溢商品
                            list.remove(position);
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setNo((i + 1));
                            }
                            if (list.size() == 1) {
                                list.get(0).setShowDelete(false);
                            }
                        }
                        adapter.setNewData(list);
                        adapter.notifyDataSetChanged();
                        amountSum();
                        break;
                }
            }

        });
    }

    private double amountSum;//总金额

    /**
     * Totals quantity times unit price over all rows. A row with an empty or null number or price
     * adds nothing. The price is the product's sales price (a decimal). Example: rows (3 × 20.0)
     * and (2 × 5.0) show "¥70.0".
     */
    private void amountSum() {
        amountSum = 0;
        for (int i = 0; i < list.size(); i++) {
            String number = list.get(i).getNum();
            String price = list.get(i).getPrice();
            if (number == null || price == null || number.isEmpty() || price.isEmpty()) {
                continue;
            }
            // A quantity that is not a whole number, such as "1.5", makes parseInt throw
            // NumberFormatException.
            int quantity = Integer.parseInt(number);
            double unitPrice = Double.parseDouble(price);
            amountSum += quantity * unitPrice;
        }
        // Uses Java's default double text, e.g. 70.0 rather than 70.00.
        tvAmountSum.setText("¥" + amountSum);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a product result the row at pos takes the product's name, id, price and description;
        // the price is stored as a string so amountSum can parse it.
        if (resultCode == 105 && data != null) {
            //选择的产品
            productSelected = data.getParcelableExtra("productSelected");
            TextView textView = (TextView) adapter.getViewByPosition(rvProductOverflow, pos, R.id.tv_product_name);
            textView.setText(productSelected.getPname());
            list.get(pos).setName(productSelected.getPname());
            list.get(pos).setId(productSelected.getId());
            list.get(pos).setPrice(productSelected.getSalesPrice() + "");
            list.get(pos).setSpecification(productSelected.getSeoDescription() + "");
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
            amountSum();
        } else if (77 == resultCode && data != null) {
            //点击选择终端客户，返回的客户
            customerInfoSelected = data.getParcelableExtra("customerInfoSelected");
            if (10 == selectView) {
                tvReturnName.setText(customerInfoSelected.getNickName());
                etReturnPhone.setText(customerInfoSelected.getPhone() + "");
            }
            relationId = customerInfoSelected.getId();
        }
    }

    private void setTitle() {
        registerHeadComponent("报溢", 0, "返回", R.drawable.ico_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View leftView) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(leftView);
                    }
                }, "", 0, null);
        changeCommonHeader();
        // Digits only; the search and submit checks both expect exactly 8 characters.
        etUserId.setInputType(InputType.TYPE_CLASS_NUMBER);
        etUserId.setHintTextColor(Color.parseColor("#BBBBBB"));
        etUserId.setTextColor(Color.parseColor("#333333"));
        etUserId.setTextSize(16);
        etUserId.setHint("请输入用户ID");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The shared load view is dismissed on every response, whatever command it carries.
        loadView.dismiss();
        // Each branch casts the content to the type that its request returns.
        if (response.getCommand() == "stockOverflow/2.9.28/queryStoreProducts") {
            productSelectBean = (ArrayList<ProductSelectBean>) response.getContent();
        } else if (response.getCommand() == "stockOverflow/2.9.28/addStockOverflow") {
            startActivity(OverflowFinishActivity.class);
            finish();
        } else if (response.getCommand() == "customer/2.9.28/queryCustomerList") {
            customers = (ArrayList<CustomerInfo>) response.getContent();
        } else if (response.getCommand() == "stockOverflow/2.9.29/queryReleaseMember") {
            // The searched member fills the type 20 name and phone views, and comfirmOverflow
            // later reads them back from these views.
            mMciroBean = (RealeseBean) response.getContent();
            tvReleaseName.setText(mMciroBean.getRealname());
            etReleasePhone.setText(mMciroBean.getLinkagePhone());
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @OnClick({R.id.ll_add_product, R.id.tv_search, R.id.tv_overflow_type, R.id.tv_comfirm_overflow, R.id.tv_return_name, R.id.tv_release_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_product:
                //商品报溢界面-添加商品
                no = list.size() + 1;
                OverflowBean overflowBean = new OverflowBean();
                overflowBean.setNo(no);
                overflowBean.setName("请选择产品名称");
                overflowBean.setNum("");
                list.add(overflowBean);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setShowDelete(true);
                }
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_overflow_type:
                //报溢类型
                commonSelectorView.show("报溢类型", tvOverflowType);
                break;
            case R.id.tv_comfirm_overflow:
                //确认报溢
                comfirmOverflow();
                break;
            case R.id.tv_return_name:
                //选择终端客户
                Intent intent = new Intent(this, ClientListActivity1.class);
                intent.putParcelableArrayListExtra("customers", customers);
                startActivityForResult(intent, 77);
                break;
            case R.id.tv_search:
                //根据用户id搜索选择解约微商
                String phone = etUserId.getText().toString().trim();
                // Only an 8-character ID starts the search; otherwise the member fields are
                // cleared, so an earlier member's details no longer pass the type 20 check.
                if (phone.length() == 8) {
                    //解约回收货物，调用商品报溢这个接口之前，先调用"查询微商--queryReleaseMember"这个接口，
                    //把查询出的得到的微商信息放在商品报溢的字段里面
                    ConnectionManager.getInstance().queryReleaseMember(mContext, phone, overflowType, false, networkProcess, loadView1);
                } else {
                    tvReleaseName.setText("");
                    etReleasePhone.setText("");
                    Util.showToast(mContext, "请检查用户ID是否填写正确！");
                }
                break;
        }
    }

    /**
     * Submit fields; comfirmOverflow overwrites them for the current type before each send.
     */
    private String overflowType;//报溢类型
    private String productStr;//报溢的商品
    private String relationId;//选择的客户id
    private String name;//客户名字
    private String phone;//客户手机号
    private String overflowReason;//报溢原因
    private String releaseMicroId;//搜索的解约微商id

    /**
     * 确认报溢
     */
    private void comfirmOverflow() {
        overflowType = selectView + "";
        List<SelectBean> selectBean = new ArrayList<>();
        // Rows with no quantity entered or no product chosen are left out. The rest go to the server
        // as a JSON array of id/quantity pairs.
        for (int i = 0; i < list.size(); i++) {
            if (!StringHelper.isNull(list.get(i).getNum()) && list.get(i).getId() != null) {
                SelectBean bean = new SelectBean(list.get(i).getId(), list.get(i).getNum());
                selectBean.add(bean);
            }
        }
        // Gson writes the kept rows as a JSON array; with none kept it is "[]", which the empty
        // check below catches.
        productStr = new Gson().toJson(selectBean);
        // Each type checks its own fields and blanks the ones it does not use; a missing field
        // shows a toast and stops before the send.
        if (10 == selectView) {
            //终端客户退货
            name = tvReturnName.getText().toString().trim();
            phone = etReturnPhone.getText().toString().trim();
            overflowReason = etReturnReason.getText().toString().trim();
            releaseMicroId = "";
            if (StringHelper.isNull(name) || StringHelper.isNull(phone) || StringHelper.isNull(overflowReason)) {
                Util.showToast(mContext, "请填写完整资料");
                return;
            }
        } else if (20 == selectView) {
            //解约回收货物
            name = tvReleaseName.getText().toString().trim();
            phone = etReleasePhone.getText().toString().trim();
            overflowReason = "";
            releaseMicroId = etUserId.getText().toString().trim();
            if (StringHelper.isNull(name) || StringHelper.isNull(phone) || StringHelper.isNull(releaseMicroId)) {
                Util.showToast(mContext, "请填写完整资料");
                return;
            }
            // The member ID must have 8 characters, the same rule the search applies.
            if (releaseMicroId.length() != 8) {
                Util.showToast(mContext, "请检查用户ID是否填写正确！");
                return;
            }
        } else if (30 == selectView) {
            //其他
            name = "";
            phone = "";
            // Type 30 sends an empty relationId; types 10 and 20 send it as last set by a customer
            // pick.
            relationId = "";
            overflowReason = etOverflowReason.getText().toString().trim();
            releaseMicroId = "";
            if (StringHelper.isNull(overflowReason)) {
                Util.showToast(mContext, "请填写完整资料");
                return;
            }
        }
        // The product check runs after the type checks, so field errors are reported first.
        if (selectBean.isEmpty() || StringHelper.isNull(productStr)) {
            Util.showToast(mContext, "请选择报溢商品");
            return;
        }

        // On success onNetworkAction opens OverflowFinishActivity and closes this screen.
        ConnectionManager.getInstance().addStockOverflow(mContext, overflowType + "", relationId, productStr, name, phone, overflowReason, releaseMicroId, true, networkProcess, loadView);
    }

    /**
     * Filled by the queryCustomerList response and handed to ClientListActivity1.
     */
    private ArrayList<CustomerInfo> customers;
    private CustomerInfo customerInfoSelected;
}
