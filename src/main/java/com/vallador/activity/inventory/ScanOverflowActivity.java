/*
 * Runs a stock-recovery screen for a released member. The screen first looks up the member by an
 * 8-character ID, then either takes scanned coded goods from a scan screen or builds manual
 * product rows with counts. It shows a price total for whichever list is active and submits
 * through addStockByRelease. Scanned items live in infos and manual rows in overflowBeanList.
 * inputId records the ID of the last successful lookup, so a search must succeed, and the typed ID
 * must stay unchanged, before either submit path sends anything. Both child screens return through
 * onActivityResult, and the mode selector's visibility settings decide which list a result lands
 * in.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.adapter.ScanOverflowProductAdapter;
import com.vallador.activity.inventory.model.ProductSelectBean;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.RealeseBean;
import com.vallador.activity.inventory.model.ScanProductInfo;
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

public class ScanOverflowActivity extends NavigationActivity implements View.OnClickListener {


    private ClearEditText et_user_id;
    private LinearLayout ll_partener, ll_overflow;
    private TextView tv_search, tv_release_name, tv_release_phone, tv_overflow_type, tv_amount_sum1, tv_comfirm_overflow;
    /**
     * Sent unchanged to queryReleaseMember and passed to the scan screen under the "stockType"
     * extra.
     */
    private String stockType = "80";

    private OverflowProductAdapter overflowProductAdapter;
    private RecyclerView rv_product_overflow;
    private List<OverflowBean> overflowBeanList;
    /**
     * Display number for the next manual row; on each add it is recomputed from the list size, so
     * it stays in step after deletions.
     */
    private int no = 1;
    private CommonSelectorView commonSelectorView;
    private LinearLayout ll_add_product;
    private LinearLayout ll_scan;
    private RecyclerView rv_shipment;//        扫码后显示列表
    private ScanOverflowProductAdapter adapter;
    private TextView tv_amount_sum;//扫码后总计
    /**
     * Total of the manual rows; amountSum() resets it to zero and rebuilds it on every call.
     */
    private double amountSum;
    private TextView tv_comfirm_shipment;
    private NestedScrollView nsv;
    /**
     * Index of the manual row whose product name was tapped; onActivityResult writes the picked
     * product into this row, so it must still point at that row when the picker returns.
     */
    private int pos;

    /**
     * Filled only by the queryStoreProducts response and handed to the product picker; it stays
     * null until that response arrives.
     */
    private ArrayList<ProductSelectBean> productSelectBean;
    private RelativeLayout rl_overflow;

    ProductSelectBean.ProductsBean productSelected;
    private String productStr;
    private String name;
    private String phone;
    private String overflowReason;
    private String releaseMicroId;
    /**
     * Comma-joined QR code ids, rebuilt by getIds() before a scanned-goods submit.
     */
    private String ids = "";
    /**
     * Scanned products; null until the scan screen returns, and passed back into that screen so a
     * new scan continues from the current list.
     */
    private ArrayList<ScanProductInfo> infos;
    /**
     * Scratch buffer for getIds(), cleared at the start of each call.
     */
    private List<String> list = new ArrayList<>();

    //    加载控件
    private LoadView loadView;
    /**
     * Handed to queryReleaseMember; it reports data present once a member lookup has set
     * mMciroBean.
     */
    private LoadView loadView1;
    //    标识uerID是否发生更改
    private String inputId = "";

    private FrameLayout fl_content;
    private FrameLayout fl_content1;

    //    解约人员
    private RealeseBean mMciroBean;
    /**
     * Set by the mode selector: exactly one is true after choosing a known mode, and both are
     * false otherwise.
     */
    private boolean hasCode;
    private boolean hasNoCode;

    @Override
    protected void initVariables() {
        super.initVariables();

        isShowToast = false;
        // 禁用滑动返回
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_scan_overflow);
    }

    @Override
    protected void initViews() {
        fl_content = findViewById(R.id.fl_content);
        loadView = new LoadView(this, fl_content) {
            @Override
            public boolean isHasData() {
                return false;
            }
        };
        //        调接口获取可变产品信息
        ConnectionManager.getInstance().queryStoreProducts(mContext, "", true, networkProcess, null);
        // Container for loadView1, the loading view used by the member search.
        fl_content1 = findViewById(R.id.fl_content1);
        loadView1 = new LoadView(this, fl_content1) {
            @Override
            public boolean isHasData() {
                return mMciroBean != null;
            }
        };
        setTitle();
        changeCommonHeader();
        et_user_id = (ClearEditText) findViewById(R.id.et_user_id);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_partener = (LinearLayout) findViewById(R.id.ll_partener);
        tv_release_name = (TextView) findViewById(R.id.tv_release_name);
        tv_release_phone = (TextView) findViewById(R.id.tv_release_phone);
        tv_overflow_type = (TextView) findViewById(R.id.tv_overflow_type);
        rl_overflow = (RelativeLayout) findViewById(R.id.rl_overflow);
        ll_overflow = (LinearLayout) findViewById(R.id.ll_overflow);//解约商品
        tv_amount_sum1 = (TextView) findViewById(R.id.tv_amount_sum1);
        tv_comfirm_overflow = (TextView) findViewById(R.id.tv_comfirm_overflow);
        ll_add_product = (LinearLayout) findViewById(R.id.ll_add_product);
        rv_product_overflow = (RecyclerView) findViewById(R.id.rv_product_overflow);
        ll_scan = (LinearLayout) findViewById(R.id.ll_scan);
        tv_amount_sum = (TextView) findViewById(R.id.tv_amount_sum);//扫码后总计
        rv_shipment = (RecyclerView) findViewById(R.id.rv_shipment);
        rv_shipment.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ScanOverflowProductAdapter();
        rv_shipment.setAdapter(adapter);
        tv_comfirm_shipment = (TextView) findViewById(R.id.tv_comfirm_shipment);
        nsv = (NestedScrollView) findViewById(R.id.nsv);
        //选择解约商品
        rv_product_overflow = (RecyclerView) findViewById(R.id.rv_product_overflow);
        // The list starts with one placeholder row whose delete control is hidden; the delete
        // handler also refuses to remove the last row, so the manual list is never emptied.
        overflowBeanList = new ArrayList<>();
        OverflowBean overflowBean = new OverflowBean();
        overflowBean.setName("请选择产品名称");
        overflowBean.setNum("");
        overflowBean.setNo(no);
        overflowBean.setShowDelete(false);
        overflowBeanList.add(overflowBean);

        // When a count is typed, the callback stores it on the row at that position and recomputes
        // the manual total right away.
        overflowProductAdapter = new OverflowProductAdapter(new OverflowProductAdapter.Callback() {
            @Override
            public void call(int position, String value) {
//                输入数量后总计发生改变
                overflowBeanList.get(position).setNum(value);
                amountSum();

            }

        });
        rv_product_overflow.setLayoutManager(new LinearLayoutManager(mContext));
        rv_product_overflow.setAdapter(overflowProductAdapter);
        overflowProductAdapter.setNewData(overflowBeanList);
        overflowProductAdapter.notifyDataSetChanged();

        // Every selection first hides all four containers and clears both flags, then shows one
        // set, so the two lists are never visible together. An unrecognised result leaves
        // everything hidden with both flags false.
        commonSelectorView = new CommonSelectorView(mContext);
        commonSelectorView.setOnChoiseCompleListener(new CommonSelectorView.OnChoiseCompleListener() {
            @Override
            public void onResult(String result, String id) {
//                切换解约方式时先隐藏全部列表
                nsv.setVisibility(View.GONE);
                rv_shipment.setVisibility(View.GONE);
                rl_overflow.setVisibility(View.GONE);
                ll_overflow.setVisibility(View.GONE);
                hasCode = false;
                hasNoCode = false;
                switch (result) {
                    case "有溯源码":
                        hasCode = true;
                        rv_shipment.setVisibility(View.VISIBLE);
                        rl_overflow.setVisibility(View.VISIBLE);
                        break;
                    case "无溯源码":
                        hasNoCode = true;
                        nsv.setVisibility(View.VISIBLE);
                        ll_overflow.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }

            }
        });

        listner();
    }

    //    列表条目点击事件
    private void listner() {
        // Deleting a scanned item removes it from infos and recomputes the scanned total before
        // the list is refreshed. The handler uses the clicked adapter passed in as a parameter,
        // not the field.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        infos.remove(position);
                        setTotalText();//计算价格
                        adapter.setNewData(infos);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });


        // pos is recorded before the switch so that a product picked in SelectProductActivity1 is
        // written back to the tapped row. A delete only happens while more than one row exists,
        // and the remaining rows are renumbered from 1. For example, deleting row 2 of 1, 2, 3
        // leaves rows numbered 1 and 2, and a single remaining row gets its delete control hidden
        // again.
        overflowProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                pos = position;
                switch (view.getId()) {
                    case R.id.tv_product_name:
                        Intent intent = new Intent(mContext, SelectProductActivity1.class);
                        intent.putParcelableArrayListExtra("productSelectBean", productSelectBean);
                        startActivityForResult(intent, 105);
                        break;
                    case R.id.tv_delete:
                        if (overflowBeanList.size() > 1) {
                            overflowBeanList.remove(position);
                            for (int i = 0; i < overflowBeanList.size(); i++) {
                                overflowBeanList.get(i).setNo(i + 1);
                            }
                            if (overflowBeanList.size() == 1) {
                                overflowBeanList.get(0).setShowDelete(false);
                            }
                        }

                        adapter.setNewData(overflowBeanList);
                        adapter.notifyDataSetChanged();
//                        计算总计
                        amountSum();
                        break;
                }
            }
        });
    }

    //    计算总计
    private void amountSum() {
        // Rows missing a count or a price are skipped. The others add count × price, parsed with
        // Double.valueOf, so a count that does not parse as a number throws NumberFormatException.
        // Example: count "3" and price "12.5" add 37.5, which shows as "¥37.5".
        amountSum = 0;
        for (int i = 0; i < overflowBeanList.size(); i++) {
            String count = overflowBeanList.get(i).getNum();
            String salePrice = overflowBeanList.get(i).getPrice();
            if (count != null && salePrice != null && !count.isEmpty() && !salePrice.isEmpty()) {
                double countPrice = Double.valueOf(count);
                double salesPrice = Double.valueOf(salePrice);
                amountSum += (countPrice * salesPrice);
            }
        }
        tv_amount_sum1.setText("¥" + amountSum);
    }


    /**
     * Adds the sales price of every QR code entry across all scanned products, so each code counts
     * once. A product with two codes priced 10 adds 20. Null products and products with an empty
     * code list are skipped, but infos itself must be non-null.
     */
    private void setTotalText() {
        double totalPrice = 0;
        for (int i = 0; i < infos.size(); i++) {
            ScanProductInfo productInfo = infos.get(i);
            if (productInfo == null || productInfo.getqRcodeInfo().size() <= 0) {
                continue;
            }
            for (QRcodeInfo q : productInfo.getqRcodeInfo()) {
                totalPrice = totalPrice + q.getSalesPrice();
            }
        }
        tv_amount_sum.setText("¥" + totalPrice);
    }

    private void setTitle() {
        // The header's back button finishes the activity before recording the click.
        registerHeadComponent("解约回收货物", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
    }

    /**
     * Nothing loads here: the product list is requested from initViews, and the other requests
     * come from clicks.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        // All six controls share this activity's onClick, which tells them apart by view id.
        tv_search.setOnClickListener(this);
        ll_scan.setOnClickListener(this);
        tv_comfirm_shipment.setOnClickListener(this);
        tv_overflow_type.setOnClickListener(this);
        tv_comfirm_overflow.setOnClickListener(this);
        ll_add_product.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
//        用户id
        String mRoductId = et_user_id.getText().toString().trim();
        switch (viewId) {
            //            添加SKU
            case R.id.ll_add_product:
                // The new row takes number size+1, and every row gets its delete control shown,
                // since at least two rows now exist.
                no = overflowBeanList.size() + 1;
                OverflowBean overflowBean = new OverflowBean();
                overflowBean.setNo(no);
                overflowBean.setName("请选择产品名称");
                overflowBean.setNum("");
                overflowBeanList.add(overflowBean);
                for (int i = 0; i < overflowBeanList.size(); i++) {
                    overflowBeanList.get(i).setShowDelete(true);
                }
                overflowProductAdapter.setNewData(overflowBeanList);
                overflowProductAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_overflow_type:
                commonSelectorView.show("解约方式", tv_overflow_type);
                break;
            case R.id.tv_comfirm_overflow:
                comfirmOverflow();
                break;
            case R.id.ll_scan:
                // The scan screen receives the current ID, the stock type and the scanned list so
                // far; its answer comes back with result code 105.
                Intent intent = new Intent(this, ScanQRCodeActivity.class);
                intent.putExtra("isOverflow", true);
                intent.putExtra("releaseMciroId", mRoductId);//会员id
                intent.putExtra("stockType", stockType);//解约类型
                intent.putExtra("infos", infos);
                startActivityForResult(intent, 105);
                break;
            case R.id.tv_search:
                // The search needs exactly 8 characters. The tracking call is made before the
                // early return because the trackViewOnClick at the end of onClick is skipped by
                // return.
                if (StringHelper.isNull(mRoductId) || mRoductId.length() != 8) {
                    Util.showToast(mContext, "请检查用户ID是否填写正确！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // On success onNetworkAction fills the member section and records inputId; on
                // failure onRequestFaildAction hides and clears that section.
                ConnectionManager.getInstance().queryReleaseMember(mContext, mRoductId, stockType, false, networkProcess, loadView1);
                break;
            case R.id.tv_comfirm_shipment:
                // A scanned-goods submit needs three things: at least one scanned item, a member
                // section that is visible (set only by a successful lookup), and a typed ID equal
                // to the one last looked up.
                if (infos == null || infos.size() == 0) {
                    Util.showToast(mContext, "请先扫描货物信息！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (ll_partener.getVisibility() != View.VISIBLE) {
                    Util.showToast(mContext, "请输入8位ID编号!");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!mRoductId.equals(inputId)) {
                    Util.showToast(mContext, "用户ID发生更改，请重新点击搜索");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // getIds() refreshes the ids field, which is sent here with an empty product
                // string.
                getIds();
                ConnectionManager.getInstance().addStockByRelease(mContext, mRoductId, "", true, ids, true, networkProcess);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void comfirmOverflow() {
        List<SelectBean> list = new ArrayList<>();
        // Each row becomes an id/num pair in the JSON product list; a row without a count or a
        // product stops the whole submit before anything is sent.
        for (int i = 0; i < overflowBeanList.size(); i++) {
            if (StringHelper.isNull(overflowBeanList.get(i).getNum()) || overflowBeanList.get(i).getId() == null) {
                Util.showToast(mContext, "请完善商品信息");
                return;
            }
            SelectBean selectBean = new SelectBean(overflowBeanList.get(i).getId(), overflowBeanList.get(i).getNum());
            list.add(selectBean);

        }
        //        spu
        productStr = new Gson().toJson(list);
//        解约人员姓名和手机号
        name = tv_release_name.getText().toString().trim();
        // Name and phone are read from the member section, so they are only filled after a
        // successful lookup.
        phone = tv_release_phone.getText().toString().trim();
//                    微码Id
        overflowReason = "";
        releaseMicroId = et_user_id.getText().toString().trim();
        if (StringHelper.isNull(releaseMicroId)) {
            Util.showToast(mContext, "请填写完整资料");
            return;
        }
        if (StringHelper.isNull(name) || StringHelper.isNull(phone)) {
            Util.showToast(mContext, "请输入8位ID编号!");
            return;
        }
        if (releaseMicroId.length() != 8) {
            Util.showToast(mContext, "请检查用户ID是否填写正确！");
        }
        if (StringHelper.isNull(productStr)) {
            Util.showToast(mContext, "请先选择解约商品");
            return;
        }
        // Same rule as the scanned path: the ID must match the one last looked up, otherwise the
        // member shown may not be the one being submitted.
        if (!releaseMicroId.equals(inputId)) {
            Util.showToast(mContext, "用户ID发生更改，请重新点击搜索");
            return;
        }
        // The manual submit sends the product JSON and null in place of the QR id string.
        ConnectionManager.getInstance().addStockByRelease(mContext, releaseMicroId, productStr, false, null, true, networkProcess);
    }

    /**
     * Collects every non-empty QR code id across all scanned products and joins them with commas,
     * without a trailing comma. Ids A, B and C give "A,B,C", and no ids give "". The result is
     * stored in the ids field as well as returned.
     */
    private String getIds() {
        ids = "";
        list.clear();
        for (int i = 0; i < infos.size(); i++) {
            ArrayList<QRcodeInfo> infoList = infos.get(i).getqRcodeInfo();
            for (int j = 0; j < infoList.size(); j++) {
                if (!StringHelper.isNull(infoList.get(j).getId())) {
                    list.add(infoList.get(j).getId());
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                ids += list.get(i);
            } else {
                ids += (list.get(i) + ",");
            }
        }
        return ids;
    }

    //    接口回调方法
    @Override
    protected void onNetworkAction(Response<?> response) {
        // Responses are dispatched by command string. A member lookup fills the member section and
        // copies the current ID text into inputId, the value both submit paths compare against. A
        // successful addStockByRelease opens OverflowFinishActivity and closes this screen. The
        // product query stores the list that the picker later receives.
        super.onNetworkAction(response);
        if (response.getCommand() == "stockOverflow/2.9.29/queryReleaseMember") {
            mMciroBean = (RealeseBean) response.getContent();
            ll_partener.setVisibility(View.VISIBLE);
            tv_release_name.setText(mMciroBean.getRealname());
            tv_release_phone.setText(mMciroBean.getLinkagePhone());
            inputId = et_user_id.getText().toString().trim();
        } else if (response.getCommand() == "/storeStock/2.9.42/addStockByRelease") {//提交
            startActivity(OverflowFinishActivity.class);
            finish();
        } else if (response.getCommand() == "stockOverflow/2.9.28/queryStoreProducts") {
            productSelectBean = (ArrayList<ProductSelectBean>) response.getContent();
        }
    }

    //    接口回调方法
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Every failure shows the server message. A failed member lookup also hides the member
        // section and clears name and phone, which blocks both submit paths through their
        // visibility and empty-field checks; inputId keeps its previous value.
        Util.showToast(mContext, response.getMsg());
        if (response.getCommand().equals("stockOverflow/2.9.29/queryReleaseMember")) {
            ll_partener.setVisibility(View.GONE);
            tv_release_name.setText("");
            tv_release_phone.setText("");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens are started with request code 105 and answer with result code 105.
        // The screen that returned is inferred from rv_shipment, which is visible only in the mode
        // that sets hasCode.
        if (resultCode == 105 && data != null) {
            if (rv_shipment.getVisibility() == View.VISIBLE) {
                // The returned list replaces infos as a whole; it includes earlier items because
                // the current list was passed to the scan screen.
                infos = (ArrayList<ScanProductInfo>) data.getSerializableExtra("infos");
                setTotalText();
                adapter.setNewData(infos);
                adapter.notifyDataSetChanged();
            } else {
                productSelected = data.getParcelableExtra("productSelected");
                ((TextView) adapter.getViewByPosition(rv_product_overflow, pos, R.id.tv_product_name)).setText(productSelected.getPname());
                // Name, id, price and specification are written into row pos. Price is turned into
                // a string so that amountSum() can parse it when recomputing the manual total.
                overflowBeanList.get(pos).setName(productSelected.getPname());
                overflowBeanList.get(pos).setId(productSelected.getId());
                overflowBeanList.get(pos).setPrice(productSelected.getSalesPrice() + "");
                overflowBeanList.get(pos).setSpecification(productSelected.getSeoDescription() + "");
                overflowProductAdapter.setNewData(overflowBeanList);
                overflowProductAdapter.notifyDataSetChanged();
                amountSum();//计算总额
            }
        }

    }
}
