/*
 * Builds the order confirmation screen for buying the gift bag. It reads the product lists, coupon
 * values and chance count from the launching Intent, shows the first bag product, and keeps a
 * payable total that drops by the coupon amount while the toggle is on. Products whose attribute
 * value 12 is set need scanned QR codes. Codes from the scan screen are merged, grouped per
 * product for display, and each one lowers that product's myCount. Settlement checks the client,
 * bag and codes, then sends the cart JSON and code ids to the server and opens payment with the
 * returned order.
 */
package com.vallador.activity.experience;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.activity.experience.model.ClientInfoBean;
import com.vallador.activity.inventory.ScanQRCodeActivity;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.vallador.activity.personal.stock.PaymentActivity;
import com.vallador.adapter.ExperienceBagAapter;
import com.vallador.adapter.ExperienceProductWrapAapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCartBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.ExperienceLookProductsWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExperienceMakeSureOrderActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * Cart lines rebuilt from mDatas on every settlement tap and serialized to JSON for the order
     * request.
     */
    private List<ValladorCartBean> mCartBeans;
    LinearLayout ll_has_chance;
    ListView lv;
    private ArrayList<ValladorProductBean> mDatas;
    private ArrayList<ValladorProductBean> shopProductList;
    private Button btn_settlement;
    /**
     * Mirrors the coupon toggle; it starts true, so the coupon is deducted until the user switches
     * it off, provided chanceCnt is non-zero.
     */
    private boolean hasUse;
    private TextView tv_title, tv_reward_money, tv_des, tv_price, tv_count;
    private ToggleButton tb_use;
    private ImageView iv;
    private TextView txt_total_price;
    /**
     * Order amount as an integer string, set from outside through setTotalMoney; calcleTotalMoney
     * parses it with Integer.valueOf, so it must hold a whole number.
     */
    String totalMoney;
    String totalPrice;
    private DecimalFormat df;
    private double mTotalPrice;
    RelativeLayout rl_has_select_client;
    private TextView tv_select_customer;
    /**
     * Remaining coupon chances from the Intent; zero hides the coupon row and turns off any
     * deduction.
     */
    int chanceCnt;
    int couponAmount;
    String offerQuota;
    String couponId;
    private TextView tv_name, tv_number, tv_time;
    ExperienceProductWrapAapter experienceProductWrapAapter;
    ListView lv_product_wrap;
    String etoCustomersId;
    /**
     * Chosen gift bag serial, supplied through setProductSn; settlement refuses to proceed while
     * it is empty.
     */
    String productSn;
    /**
     * Client returned by the client list; it stays null until one is picked, and settlement is
     * blocked until then.
     */
    ClientInfoBean.ContentBean contentBean;

    public ExperienceMakeSureOrderActivity() {
        this.hasUse = true;
        this.totalMoney = "0";
        this.df = new DecimalFormat("0.00");
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_experience_make_sure_order);
        mCartBeans = new ArrayList<ValladorCartBean>();
        // Client birthdays are shown as month-day only.
        simpleDateFormat = new SimpleDateFormat("MM-dd");
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // Products of the order; handleCodeData runs right away because haveCodeData decides
        // whether the scan row is shown.
        mDatas = (ArrayList<ValladorProductBean>) intent.getSerializableExtra("datas");
        handleCodeData();
        ll_scan = (LinearLayout) findViewById(R.id.ll_scan);
        if (haveCodeData) {
            ll_scan.setVisibility(View.VISIBLE);
        } else {
            ll_scan.setVisibility(View.GONE);
        }
        shopProductList = (ArrayList<ValladorProductBean>) intent.getSerializableExtra("shopProductList");
        // Every bag product starts untagged; the loop needs a non-null list, so the launching
        // Intent must supply shopProductList.
        for (int i = 0; i < shopProductList.size(); i++) {
            shopProductList.get(i).setTag(false);
        }
        offerQuota = intent.getStringExtra("offerQuota");
        couponId = intent.getStringExtra("couponId");
        // Missing extras default to zero, which hides the coupon row and means no deduction.
        chanceCnt = intent.getIntExtra("chanceCnt", 0);
        couponAmount = intent.getIntExtra("couponAmount", 0);
    }

    SimpleDateFormat simpleDateFormat;

    private void setTitle() {
        View.OnClickListener nextListener = new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        };
        View.OnClickListener preListener = new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The header's right button shows all products of the order in a popup window.
                new ExperienceLookProductsWindow(ExperienceMakeSureOrderActivity.this, mDatas).show();
            }
        };
        registerHeadComponent("购买体验官豪华大礼包", 0, "返回", 0, null, "查看商品", 0, preListener);

    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        lv_product_wrap = (ListView) findViewById(R.id.lv_product_wrap);
        ll_has_chance = (LinearLayout) findViewById(R.id.ll_has_chance);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_reward_money = (TextView) findViewById(R.id.tv_reward_money);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_count = (TextView) findViewById(R.id.tv_count);
        iv = (ImageView) findViewById(R.id.iv);
        // Uses the first bag product, so shopProductList must be non-empty and loadData must
        // already have filled it.
        ValladorProductBean valladorProductBean = shopProductList.get(0);
        txt_total_price = (TextView) findViewById(R.id.txt_total_price);
        tv_title.setText(valladorProductBean.getPname());
        tv_des.setText(valladorProductBean.getSeoDescription());
        // Runs only after txt_total_price is found; before that, calcleTotalMoney does nothing.
        calcleTotalMoney();
        tv_price.setText(valladorProductBean.getMciroPrice().toString());
        tv_count.setText("x" + valladorProductBean.getAskPack());
        Picasso.with(mContext).load(valladorProductBean.getPImage()).resize(200, 200).centerCrop()
                .placeholder(R.drawable.defaul_icon).error(R.drawable.defaul_icon).into(iv);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_select_customer = (TextView) findViewById(R.id.tv_select_customer);
        rl_has_select_client = (RelativeLayout) findViewById(R.id.rl_has_select_client);
        tb_use = (ToggleButton) findViewById(R.id.tb_use);
        btn_settlement = (Button) findViewById(R.id.btn_settlement);
        tv_reward_money.setText("使用" + couponAmount + "元购买特权");
        if (chanceCnt == 0) {
            ll_has_chance.setVisibility(View.GONE);
        } else {
            ll_has_chance.setVisibility(View.VISIBLE);
        }
        lv = (ListView) findViewById(R.id.lv);
        ExperienceBagAapter ExperienceBagAapter = new ExperienceBagAapter(mContext, shopProductList);
        lv.setAdapter(ExperienceBagAapter);
    }

    /**
     * Derives the payable amount: with the toggle on and chances left, the coupon amount is
     * subtracted, e.g. totalMoney "300" and couponAmount 50 give 250; otherwise totalMoney is
     * shown unchanged. It does nothing until the price view exists.
     */
    public void calcleTotalMoney() {
        if (txt_total_price != null) {
            if (hasUse && chanceCnt != 0) {
                totalPrice = String.valueOf(Integer.valueOf(totalMoney).intValue() - couponAmount);
            } else {
                totalPrice = totalMoney;
            }
            txt_total_price.setText("￥" + totalPrice);

        }
    }

    @Override
    protected void initEvents() {
        tb_use.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle change recomputes the displayed total at once.
                hasUse = isChecked;
                calcleTotalMoney();
            }
        });
        tv_select_customer.setOnClickListener(this);
        rl_has_select_client.setOnClickListener(this);
        btn_settlement.setOnClickListener(this);
        ll_scan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_settlement:
                // The cart JSON is built before the checks below; a rejected tap just leaves it to
                // be rebuilt on the next one.
                initShopCart(mDatas);
                String cartSettlementJson = JSON.toJSONString(mCartBeans);
                String cardNo;
                // The coupon id is sent only under the same condition that deducts its amount in
                // calcleTotalMoney; otherwise an empty card number goes out.
                if (hasUse && chanceCnt != 0) {
                    cardNo = couponId;
                } else {
                    cardNo = "";
                }
                if (contentBean == null) {
                    Util.showToast(mContext, "请选择客户信息");
                    return;
                }
                if (StringHelper.isNull(productSn)) {
                    Util.showToast(mContext, "请选择一个大礼包");
                    return;
                }
                String ids = "";
                // Codes are required only when some product needs them; ids are joined from the
                // accumulated scan list rather than the grouped one, e.g. ids 11, 12 and 13 become
                // "11,12,13".
                if (haveCodeData) {
                    if (qRcodeInfoList == null || (qRcodeInfoList != null && qRcodeInfoList.size() == 0)) {
                        Util.showToast(mContext, "请先扫码");
                        return;
                    }
                    for (int j = 0; j < qRcodeInfoList.size(); j++) {
                        if (j == qRcodeInfoList.size() - 1) {
                            ids = ids + qRcodeInfoList.get(j).getId();
                        } else {
                            ids = ids + qRcodeInfoList.get(j).getId() + ",";
                        }
                    }
                }
                // On success onNetworkAction opens payment with the returned order; on failure
                // onRequestFaildAction toasts the server message.
                ConnectionManager.getInstance().requestSingUp(mContext, cartSettlementJson, offerQuota, etoCustomersId, cardNo, productSn, ids, true, networkProcess, new LoadWindow(mContext));
                break;
            case R.id.ll_scan:
                ArrayList<QRcodeInfo> selectedList = new ArrayList<>();
                // The codes scanned so far are passed along so the scanner receives the current
                // selection.
                selectedList.addAll(qRcodeInfoList);
                Intent intent = new Intent(ExperienceMakeSureOrderActivity.this, ScanQRCodeActivity.class);
                intent.putExtra("isOutcom", true);
                intent.putExtra("isExperience", true);
                intent.putExtra("mDatas", mCodeDatas);
                intent.putExtra("selectedList", selectedList);
                intent.putExtra("stockType", "20");
                // onActivityResult recognizes the scanner's reply by a result code of 105, not by
                // this request code.
                startActivityForResult(intent, 105);
                break;
            case R.id.tv_select_customer:
            case R.id.rl_has_select_client:
                Intent clientData = new Intent(mContext, ClientListActivity.class);
                // The client list's reply is recognized in onActivityResult by a result code of
                // 106.
                startActivityForResult(clientData, 106);
                break;
        }
    }

    private ArrayList<ValladorProductBean> mCodeDatas;

    /**
     * Resets each product's myCount to its ordered count, or to zero when attribute value 12 is
     * null or 0, and sets haveCodeData once the sum is positive; e.g. counts 2 and 3 with
     * attribute values 1 and 0 give myCounts 2 and 0, total 2. It never sets haveCodeData back to
     * false, and because mCodeDatas is the same list as mDatas, the order's beans themselves
     * change.
     */
    private void handleCodeData() {
        int totalCount = 0;
        mCodeDatas = mDatas;
        for (ValladorProductBean valladorProductBean : mCodeDatas) {
            valladorProductBean.setMyCount(valladorProductBean.getCount());
            Integer attributeValue12 = valladorProductBean.getAttributeValue12();
            if (attributeValue12 == null || attributeValue12 == 0) {
                valladorProductBean.setMyCount(0);
            }
            totalCount = totalCount + valladorProductBean.getMyCount();
        }
        if (totalCount > 0) {
            haveCodeData = true;
        }
    }

    private ArrayList<ScanProductInfo> infos;
    private boolean haveCodeData;
    LinearLayout ll_scan;
    /**
     * Every code returned by the scanner, appended on each scan result; repeats are collapsed only
     * when showInfos is built.
     */
    private List<QRcodeInfo> qRcodeInfoList = new ArrayList<QRcodeInfo>();
    ArrayList<List<QRcodeInfo>> wrapList = new ArrayList<>();
    /**
     * One entry per scanned product for the wrap adapter; it is cleared and refilled in place, so
     * the adapter keeps holding the same list.
     */
    private ArrayList<ScanProductInfo> showInfos = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Client selection swaps the prompt for the filled client row and stores the id sent at
        // settlement.
        if (resultCode == 106 && data != null) {
            tv_select_customer.setVisibility(View.GONE);
            rl_has_select_client.setVisibility(View.VISIBLE);
            contentBean = (ClientInfoBean.ContentBean) data.getSerializableExtra("contentBean");
            etoCustomersId = contentBean.getId();
            tv_select_customer.setText(contentBean.getName());
            tv_name.setText("" + contentBean.getName());
            tv_number.setText("" + contentBean.getTel());
            tv_time.setText(simpleDateFormat.format(new Date(contentBean.getBirthday())));
        } else if (resultCode == 105 && data != null) {
            // New codes are added to those from earlier scans rather than replacing them.
            infos = (ArrayList<ScanProductInfo>) data.getSerializableExtra("infos");
            for (int i = 0; i < infos.size(); i++) {
                ScanProductInfo p = infos.get(i);
                if (p != null) {
                    if (p.getqRcodeInfo().size() > 0) {
                        for (QRcodeInfo value : p.getqRcodeInfo()) {
                            qRcodeInfoList.add(value);
                        }
                    }
                }
            }
            handleData();
            // The adapter is created on the first scan result and only notified afterwards, since
            // it already holds showInfos.
            if (experienceProductWrapAapter == null) {
                experienceProductWrapAapter = new ExperienceProductWrapAapter(mContext, showInfos);
                lv_product_wrap.setAdapter(experienceProductWrapAapter);
            } else {
                experienceProductWrapAapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Scratch maps for handleData, keyed by code id and by product id as strings; both are cleared
     * on each call.
     */
    Map<String, ArrayList<QRcodeInfo>> mapID = new HashMap<String, ArrayList<QRcodeInfo>>();

    Map<String, ArrayList<QRcodeInfo>> map = new HashMap<String, ArrayList<QRcodeInfo>>();

    /**
     * 初始化购物车,为生成订单做准备
     *
     * @param datas
     */
    private void initShopCart(ArrayList<ValladorProductBean> datas) {
        // 每次结算都重新生成购物车,避免重复添加
        mCartBeans.clear();
        // A null product list leaves the cart empty.
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ValladorProductBean bean = datas.get(i);
            // Members at level "88" pay the micro price, others the sales price; the string is
            // parsed to a double and formatted with two decimals, e.g. "12.5" becomes "12.50".
            String price = df.format(new Double(ValladorApplication.getMember(mContext).getMemberLevel().equals("88")
                    ? bean.getMciroPrice().toEngineeringString()
                    : bean.getSalesPrice())
            ).toString();
            ValladorCartBean cartBean = new ValladorCartBean(bean.getId(), bean.getPname(), price, bean.getCount(),
                    bean.getCreateStore(), "");
            cartBean.setSpecDetailId1(bean.getFullName());
            mCartBeans.add(cartBean);
        }

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Each successful response is cast to an order and handed to the payment screen.
        ValladorOrderBean content = (ValladorOrderBean) response.getContent();
        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("order", content);
        startActivity(intent);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    /**
     * Rebuilds showInfos from qRcodeInfoList. Codes with the same id count once, the rest are
     * grouped by product id, and each group becomes one ScanProductInfo with its size and the
     * first code's product name. After handleCodeData resets myCount, every grouped code lowers
     * the matching product's myCount; e.g. myCount 3 and two distinct codes for it leave 1.
     * HashMap iteration decides the order of showInfos.
     */
    private void handleData() {
        mapID.clear();
        map.clear();
        showInfos.clear();
        ArrayList<QRcodeInfo> rs = new ArrayList<>();
        for (QRcodeInfo info : qRcodeInfoList) {
            //id相同的只保留第一个
            if (!mapID.containsKey("" + info.getId())) {
                ArrayList<QRcodeInfo> fs = new ArrayList<>();
                fs.add(info);
                mapID.put("" + info.getId(), fs);
            }
        }
        for (String s : mapID.keySet()) {
            rs.addAll(mapID.get(s));
        }
        for (QRcodeInfo info : rs) {
            //取出productId相同的分为一组
            if (map.containsKey("" + info.getProid())) {
                ArrayList<QRcodeInfo> fs = map.get("" + info.getProid());
                fs.add(info);
                map.put("" + info.getProid(), fs);
            } else {
                ArrayList<QRcodeInfo> fs = new ArrayList<>();
                fs.add(info);
                map.put("" + info.getProid(), fs);
            }
        }
        for (String key : map.keySet()) {
            ArrayList<QRcodeInfo> fs = map.get(key);
            ScanProductInfo info = new ScanProductInfo(fs.size(), fs.get(0).getProName(), fs);
            showInfos.add(info);
        }
        // myCount is reset before subtracting, so repeated scan results do not take off the same
        // codes twice.
        handleCodeData();
        for (int i = 0; i < showInfos.size(); i++) {
            ScanProductInfo p = showInfos.get(i);
            if (p != null) {
                if (p.getqRcodeInfo().size() > 0) {
                    for (QRcodeInfo value : p.getqRcodeInfo()) {
                        for (ValladorProductBean productBean : mCodeDatas) {
                            if (value.getProid().equals(productBean.getId())) {
                                productBean.setMyCount(productBean.getMyCount() - 1);
                            }
                        }
                    }

                }
            }
        }
    }
}
