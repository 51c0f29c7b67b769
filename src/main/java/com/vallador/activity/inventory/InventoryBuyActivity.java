/*
 * Shows the stock of up to two stores returned by a store query, totals the price of the
 * quantities picked, and passes the picked products to MakeSureOrderActivity. initViews creates
 * two list adapters over mDataszmd and mDatasqjd and sends the query. onNetworkAction sorts each
 * returned entry by its level string into the zmd or qjd section and appends its products to the
 * matching list. The public calculatePrice reads isSelectZMD to choose one list as forData, sums
 * price and count over picked rows, and enables or disables submit. The submit handler reuses
 * forData and those totals, so setSelectZMD must be set before calculatePrice runs for the list,
 * totals and store to agree.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.BuyProductBean;
import com.vallador.adapter.InventoryProductListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InventoryBuyActivity extends NavigationActivity implements View.OnClickListener {
    private List<BuyProductBean.ProductListBean> mDatas;
    /**
     * Backing lists for the two adapters built in initViews. onNetworkAction appends into these
     * same objects and then notifies the adapter, so replacing them with new lists would leave the
     * ListViews showing the old ones.
     */
    private ArrayList<ValladorProductBean> mDataszmd=new ArrayList<>();
    private ArrayList<ValladorProductBean> mDatasqjd=new ArrayList<>();
    /**
     * Points at whichever of mDataszmd or mDatasqjd calculatePrice last chose. It is null until
     * calculatePrice first runs.
     */
    private ArrayList<ValladorProductBean> forData;
    private ListView lv;
    private ListView lv2;
    private ListView lv3;
    private TextView tv_show_and_hide_zmd_product;
    private TextView tv_show_and_hide_qjd_product;
    private TextView tv_show_and_hide_gs_product;
    private InventoryProductListAdapter inventoryProductListAdapterzmd;
    private InventoryProductListAdapter inventoryProductListAdapterqjd;
    private TextView tv_store_type;
    private TextView tv_store_type2;
    private TextView tv_name;
    private TextView tv_name2;
    private TextView tv_price;
    private TextView tv_submit;
    private TextView tv_zmd_sum;
    private TextView tv_qjd_sum;

    /**
     * Written by calculatePrice: the price of all picked rows. mTotalCount holds the count of
     * picked rows whose attributeValue13 is A00, and the submit minimum check reads it.
     */
    private double mTotalPrice;
    private LinearLayout ll_gs;
    private LinearLayout ll_zmd;
    private LinearLayout ll_qjd;
    /**
     * Order store. storezmd and storeqjd are filled from level 30 and level 40 response entries,
     * and store is reassigned from one of them on every submit.
     */
    BuyProductBean.StoreBean store;
    BuyProductBean.StoreBean storezmd;
    BuyProductBean.StoreBean storeqjd;


    private int mTotalCount;
    private RelativeLayout rl_show_and_hide_zmd_product;
    private RelativeLayout rl_show_and_hide_qjd_product;
    private RelativeLayout rl_show_and_hide_gs_product;
    /**
     * Chooses which section calculatePrice and the submit handler use. It is false by default, so
     * the qjd list and storeqjd apply until setSelectZMD(true) is called.
     */
    private boolean isSelectZMD;

    public int getmTotalCount() {
        return mTotalCount;
    }


    public boolean isSelectZMD() {
        return isSelectZMD;
    }

    public void setSelectZMD(boolean selectZMD) {
        isSelectZMD = selectZMD;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // Disables the base toast flag and swipe-back, then sets the layout. initViews looks up
        // every view from this layout.
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_inventory_buy);
    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {

        View.OnClickListener backLeft = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };


        View.OnClickListener rightLeft = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // The header gets a back button whose listener finishes the activity; no right-hand action
        // is registered.
        registerHeadComponent("进货", 0, "返回", R.drawable.ico_back,
                backLeft, "", 0, null);
    }

    @Override
    protected void initViews() {
        setTitle();
        ll_gs = (LinearLayout) findViewById(R.id.ll_gs);
        ll_zmd = (LinearLayout) findViewById(R.id.ll_zmd);
        ll_qjd = (LinearLayout) findViewById(R.id.ll_qjd);
        // ll_zmd and ll_gs start hidden. onNetworkAction reveals ll_zmd and ll_qjd only when a
        // store of the matching level arrives, and nothing here ever shows ll_gs.
        ll_zmd.setVisibility(View.GONE);

        ll_zmd.setVisibility(View.GONE);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_zmd_sum = (TextView) findViewById(R.id.tv_zmd_sum);
        tv_qjd_sum = (TextView) findViewById(R.id.tv_qjd_sum);
        tv_store_type = (TextView) findViewById(R.id.tv_store_type);
        tv_store_type2 = (TextView) findViewById(R.id.tv_store_type2);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_price = (TextView) findViewById(R.id.tv_price);
        View bottom_line = findViewById(R.id.bottom_line);
        bottom_line.setVisibility(View.GONE);
        lv = (ListView) findViewById(R.id.lv);
        lv2 = (ListView) findViewById(R.id.lv2);
        lv3 = (ListView) findViewById(R.id.lv3);
        // lv shows the zmd list and lv2 the qjd list. lv starts visible while lv2 and lv3 start
        // hidden, so their toggle rows begin in opposite states.
        inventoryProductListAdapterzmd = new InventoryProductListAdapter(mContext, mDataszmd);
        inventoryProductListAdapterqjd = new InventoryProductListAdapter(mContext, mDatasqjd);
        lv.setAdapter(inventoryProductListAdapterzmd);
        inventoryProductListAdapterzmd.setZMD(true);
        lv2.setAdapter(inventoryProductListAdapterqjd);
        inventoryProductListAdapterqjd.setZMD(false);
        lv2.setVisibility(View.GONE);
        lv3.setVisibility(View.GONE);
        ll_gs.setVisibility(View.GONE);


        rl_show_and_hide_zmd_product = (RelativeLayout) findViewById(R.id.rl_show_and_hide_zmd_product);
        rl_show_and_hide_qjd_product= (RelativeLayout) findViewById(R.id.rl_show_and_hide_qjd_product);
        rl_show_and_hide_gs_product = (RelativeLayout) findViewById(R.id.rl_show_and_hide_gs_product);
        tv_show_and_hide_zmd_product = (TextView) findViewById(R.id.tv_show_and_hide_zmd_product);
        tv_show_and_hide_qjd_product = (TextView) findViewById(R.id.tv_show_and_hide_qjd_product);
        tv_show_and_hide_gs_product = (TextView) findViewById(R.id.tv_show_and_hide_gs_product);
        // Sends the store query with a loading window. The sections stay as configured above until
        // onNetworkAction fills them.
        ConnectionManager.getInstance().requestQueryAgentStore(mContext,true,networkProcess, new LoadWindow(mContext));


        // Submit starts grey and disabled. Only calculatePrice re-enables it, which also ensures
        // forData is set before the submit handler loops over it.
        tv_submit.setBackgroundColor(getResources().getColor(
                R.color.violet_gray));
        tv_submit.setEnabled(false);

    }

    @Override
    protected void initEvents() {

        rl_show_and_hide_zmd_product.setOnClickListener(this);
        rl_show_and_hide_qjd_product.setOnClickListener(this);
        rl_show_and_hide_gs_product.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each show/hide case flips its list between VISIBLE and GONE and swaps the label,
        // background and arrow icon to match. A list in the INVISIBLE state is left unchanged.
        switch (v.getId()) {
            case R.id.rl_show_and_hide_zmd_product:
                int visibility = lv.getVisibility();
                if (visibility == View.VISIBLE){
                    lv.setVisibility(View.GONE);
                    rl_show_and_hide_zmd_product.setBackgroundResource(R.drawable.border_radius_15dp);
                    tv_show_and_hide_zmd_product.setText("查看库存");
                    tv_show_and_hide_zmd_product.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_show_product, 0);

                }else if (visibility == View.GONE){
                    lv.setVisibility(View.VISIBLE);
                    tv_show_and_hide_zmd_product.setText("隐藏库存");
                    rl_show_and_hide_zmd_product.setBackgroundResource(R.drawable.border_white_radius_15dp);
                    tv_show_and_hide_zmd_product.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_hide_product, 0);
                }
                break;
            case R.id.rl_show_and_hide_qjd_product:
                int visib = lv2.getVisibility();
                if (visib == View.VISIBLE){
                    lv2.setVisibility(View.GONE);
                    rl_show_and_hide_qjd_product.setBackgroundResource(R.drawable.border_radius_15dp);
                    tv_show_and_hide_qjd_product.setText("查看库存");
                    tv_show_and_hide_qjd_product.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_show_product, 0);

                }else if (visib == View.GONE){
                    lv2.setVisibility(View.VISIBLE);
                    tv_show_and_hide_qjd_product.setText("隐藏库存");
                    rl_show_and_hide_qjd_product.setBackgroundResource(R.drawable.border_white_radius_15dp);
                    tv_show_and_hide_qjd_product.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_hide_product, 0);
                }
                break;
            case R.id.rl_show_and_hide_gs_product:
                int visibilit = lv3.getVisibility();
                if (visibilit == View.VISIBLE){
                    lv3.setVisibility(View.GONE);
                    rl_show_and_hide_gs_product.setBackgroundResource(R.drawable.border_radius_15dp);
                    tv_show_and_hide_gs_product.setText("查看库存");
                    tv_show_and_hide_gs_product.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_show_product, 0);

                }else if (visibilit == View.GONE){
                    lv3.setVisibility(View.VISIBLE);
                    tv_show_and_hide_gs_product.setText("隐藏库存");
                    rl_show_and_hide_gs_product.setBackgroundResource(R.drawable.border_white_radius_15dp);
                    tv_show_and_hide_gs_product.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_hide_product, 0);
                }
                break;
            case R.id.tv_submit:
                // Orders below four A00 units are stopped with a prompt. Example: picked A00 rows
                // with counts 2 and 1 give mTotalCount 3, so the dialog shows and no order opens;
                // one more A00 unit reaches 4 and passes.
                if (mTotalCount < 4) {
                    String msg = "订购散货,爱善精品混批4盒起订。";

                    PromptDialog promptDialog = (PromptDialog) Util.getAlertDialog(this,msg,"谢谢提醒,知道啦~",null);
                    promptDialog.setTitle("温馨提示");
                    promptDialog.setDialogType(0);
                    promptDialog.show();
                    break;
                } else {
                    List<ValladorProductBean>selectProductList=new ArrayList<>();
                    // Rebuilds the picked list from forData with the same realCount of at least
                    // one test that calculatePrice uses, so the order holds the rows that were
                    // totalled.
                    for (int i = 0; i < forData.size(); i++) {
                        ValladorProductBean valladorProductBean = forData.get(i);
                        if (valladorProductBean.getRealCount()>=1){
                            selectProductList.add(valladorProductBean);
                        }
                    }
                    Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
                    intent.putExtra("products", (ArrayList<ValladorProductBean>) selectProductList);
                    // The price is passed as a string built from the double, e.g. 28.0 becomes
                    // "28.0".
                    intent.putExtra("price", mTotalPrice + "");
                    // The store follows isSelectZMD at tap time. storezmd stays null if no level
                    // 30 entry arrived.
                    if (isSelectZMD) {
                        store = storezmd;
                    } else {
                        store = storeqjd;
                    }
                    intent.putExtra("store", store);
                    startActivity(intent);
                }
                break;
        }
        // Recorded for every clicked view after its case runs, including when the minimum prompt
        // was shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Casts the content to a list of BuyProductBean. Entries whose level string is neither 40
        // nor 30 are skipped.
        ArrayList<BuyProductBean> content = (ArrayList<BuyProductBean>) response.getContent();
        for (int i = 0; i < content.size(); i++) {
            BuyProductBean.StoreBean store = content.get(i).getStore();
            if (store.getLevelnum().equals("40")) {
                ArrayList<ValladorProductBean> productList = (ArrayList<ValladorProductBean>) content.get(i).getProductList();
                ll_qjd.setVisibility(View.VISIBLE);
                BuyProductBean buyProductBean = content.get(i);
                String levelname = store.getLevelname();
                String realname = store.getRealname();
                tv_store_type2.setText(levelname);
                tv_name2.setText(realname);
                int total = 0;
                storeqjd = store;
                // Sums stock counts before appending, e.g. stock counts 5, 3 and 2 give 10. A null
                // product list still shows the section with a total of 0.
                if (productList!=null){
                    for (int j = 0; j < productList.size(); j++) {
                        total+=productList.get(j).getStockCount();
                    }
                    // Appends rather than replaces, so a second response adds its rows after the
                    // existing ones.
                    mDatasqjd.addAll(productList);
                    inventoryProductListAdapterqjd.notifyDataSetChanged();
                }


                tv_qjd_sum.setText(total + "套(库存总套数)");
            } else if (store.getLevelnum().equals("30")) {
                // Same steps as the level 40 branch, but using the zmd views, the zmd list and
                // storezmd.
                ArrayList<ValladorProductBean> productList = (ArrayList<ValladorProductBean>) content.get(i).getProductList();
                ll_zmd.setVisibility(View.VISIBLE);
                BuyProductBean buyProductBean = content.get(i);
                String levelname = store.getLevelname();
                String realname = store.getRealname();
                tv_store_type.setText(levelname);
                tv_name.setText(realname);
                storezmd = store;
                int total = 0;
                if (productList!=null){
                    for (int j = 0; j < productList.size(); j++) {
                        total+=productList.get(j).getStockCount();
                    }
                    mDataszmd.addAll(productList);
                    inventoryProductListAdapterzmd.notifyDataSetChanged();
                }

                tv_zmd_sum.setText(total + "套(库存总套数)");
            }
        }

    }

    public void calculatePrice() {
        // Totals restart at zero on each call, so it can be called again after any quantity
        // change.
        mTotalPrice = 0;
        mTotalCount = 0;
        String s = null;
        int isSelect = 0;
        // Points forData at the chosen section's list; picks in the other list are not counted.
        if (isSelectZMD) {
            forData= mDataszmd;
        } else {
            forData= mDatasqjd;
        }
        for (ValladorProductBean valladorProductBean : forData) {
            if (valladorProductBean.getRealCount()>=1){
                isSelect++;
                // The price is accumulated through BigDecimal and converted back to double on each
                // row. Example: micro price 12.50 with count 2, then 3.00 with count 1, gives 25.0
                // and then 28.0.
                mTotalPrice = BigDecimal.valueOf(mTotalPrice).add(valladorProductBean.getMciroPrice().multiply(BigDecimal.valueOf(valladorProductBean.getCount()))).doubleValue();
                String attributeValue13 = valladorProductBean.getAttributeValue13();
                // Only A00 rows add to mTotalCount, so other rows change the price but not the
                // minimum check. attributeValue13 must be non-null for every picked row.
                if (attributeValue13.equals("A00")) {
                    mTotalCount += valladorProductBean.getCount();
                }
            }
        }
        // The label shows the double as Java prints it, so a total of 28 appears as ¥28.0.
        s = "总价(不包含运费)：¥" + mTotalPrice;
        int start = s.indexOf("：");
        SpannableString msp = new SpannableString(s);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#E8521B")), start, s.length(), 1);
        tv_price.setText(s);

        // Submit is enabled once at least one row is picked, even if mTotalCount is below the
        // minimum; the click handler enforces that limit instead.
        if (isSelect == 0) {
            tv_submit.setBackgroundColor(getResources().getColor(
                    R.color.violet_gray));
            tv_submit.setEnabled(false);
        } else {
            tv_submit.setBackgroundResource(R.drawable.btn_violet_selector);
            tv_submit.setEnabled(true);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        // After the base handling, shows the response's failure message as a toast.
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }
}
