/*
 * Screen where a provider ships one order as one or more packages: it picks a courier, binds
 * scanned traceability codes to each package, can scan a tracking number per package, and submits
 * the lot. The order arrives in the intent as mOrder, and mHandleOrder is set to that same object.
 * Its item quantities drop by one for each bound code and rise again whenever a code or a package
 * is removed, while mShowOrder is a separate copy kept for display. Courier choice, code scans and
 * tracking numbers come back through onActivityResult and are applied to the package row held in
 * currentPosition. Codes can also be withdrawn by a String posted on EventBus. Submitting
 * serializes every package to JSON and sends it with the courier id, and the network callback then
 * closes the screen.
 */
package com.vallador.activity.personal.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.activity.inventory.ScanQRCodeActivity;
import com.vallador.activity.inventory.ShipmentFinishedActivity;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.vallador.activity.personal.adapter.DeliveryAdapter;
import com.vallador.activity.personal.model.DeliveryInfo;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorDeliveryCorpBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.ValladorPackageBean;
import com.vallador.model.CollectIdsBean;
import com.vallador.model.DeliveryUnit;
import com.vallador.model.EOrdShipping;
import com.vallador.model.NotifyDeliveryFailOrderCountBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.custom.LookProductsWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新发货
 */
public class DeliveryActivityNew extends NavigationActivity implements View.OnClickListener {


    /**
     * Public static and assigned the same object as mOrder, so quantity changes made through
     * either name are the same change. It is also the order handed to the code scanner.
     */
    public static ValladorOrderBean mHandleOrder;
    /**
     * Collect-id and product-id pairs returned by the last code scan. While this is null, codes
     * are matched to order items only by product id.
     */
    public ArrayList<CollectIdsBean> collectIdsBeans;
    public static final int CHOOSE_COMPANY = 3;
    public static final int SCAN_CODE = 105;
    public static final int EXPRESS = 15;
    private TextView tv_company;
    private TextView tv_add;
    private RecyclerView rv;
    private EditText ev_memo;
    private DeliveryAdapter deliveryAdapter;
    private List<DeliveryInfo> deliveryInfos;
    /**
     * Adapter index of the package row last clicked. The delete, code-scan and tracking-number
     * results all act on this row, so it must still point at a valid row when a result arrives.
     */
    private int currentPosition;
    private boolean isReDelivery;
    private ValladorDeliveryCorpBean mDeliveryCorp;
    /**
     * Passed unchanged to the scanner as its stockType extra.
     */
    private String stockType = "30";


    private TextView tv_look_products;
    private ValladorOrderBean mOrder;
    private ValladorOrderBean mShowOrder;
    Gson gson = new Gson();

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_delivery_new);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Needed for receiveMessage to get posts; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        isReDelivery = getIntent().getBooleanExtra("isReDelivery", false);
        mOrder = (ValladorOrderBean) getIntent().getSerializableExtra("order");
        mHandleOrder = mOrder;

        //用于显示的数据
        String beanJson = gson.toJson(mOrder);
        // Serializing to JSON and parsing it back gives an independent object tree. Quantity
        // changes made later through mOrder and mHandleOrder therefore never reach the products
        // window.
        mShowOrder = gson.fromJson(beanJson, new TypeToken<ValladorOrderBean>() {
        }.getType());


    }

    /**
     * Runs on the main thread for any String posted on the default EventBus. It treats the string
     * as a code id and unbinds every code with that id from every package.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void receiveMessage(String code) {
        // A null or empty message changes nothing.
        if (StringHelper.isNull(code)) {
            return;
        }
        List<ValladorOrderItem> orderItems = mOrder.getOrderItems();
        // Both loops run backwards so that removing an entry does not shift indexes that have not
        // been visited yet. Each removed code adds one back to the order quantity.
        for (int i = deliveryInfos.size() - 1; i >= 0; i--) {
            List<QRcodeInfo> qrcodeList = deliveryInfos.get(i).getqRcodeInfoList();
            for (int j = qrcodeList.size() - 1; j >= 0; j--) {
                if (code.equals(qrcodeList.get(j).getId())) {
                    giveBack(qrcodeList.get(j), orderItems);
                    qrcodeList.remove(j);
                }
            }
            // A package left with no codes is dropped unless it is the only one left. Example:
            // packages A[x,y] and B[x] with message x: B empties and is removed, A keeps [y], and
            // two quantities are given back.
            if (qrcodeList.size() == 0 && deliveryInfos.size() > 1) {
                deliveryInfos.remove(i);
            }
        }
        deliveryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_add = (TextView) findViewById(R.id.tv_add);
        ev_memo = (EditText) findViewById(R.id.ev_memo);
        rv = (RecyclerView) findViewById(R.id.rv);
        tv_look_products = (TextView) findViewById(R.id.tv_look_products);
        deliveryInfos = new ArrayList<>();
        // Builds the first rows with the tracking field hidden, before the adapter is created and
        // given the list.
        handData(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        deliveryAdapter = new DeliveryAdapter(this);
        rv.setAdapter(deliveryAdapter);
        deliveryAdapter.setNewData(deliveryInfos);
        deliveryAdapter.notifyDataSetChanged();
        listner();

    }

    /**
     * Unless this is a re-delivery whose first shipping record has an unboxing list whose first
     * entry has a tracking number, one row "包裹1" with an empty tracking number is made. Otherwise
     * one row is made per unboxing entry, numbered from 1 and carrying that entry's number.
     * Example: three entries give 包裹1 to 包裹3. isShow becomes each row's display-express flag.
     */
    private void handData(boolean isShow) {
        List<QRcodeInfo> qRcodeInfoList;
        qRcodeInfoList = new ArrayList<>();
        List<EOrdShipping> ordShippings = mOrder.getOrdShipping();
        // The checks short-circuit left to right, so each get(0) runs only after its list is known
        // to be non-null and non-empty.
        if (!isReDelivery || ordShippings == null || ordShippings.size() <= 0 || ordShippings.get(0).getUnboxingList() == null || ordShippings.get(0).getUnboxingList().size() <= 0 || StringHelper.isNull(ordShippings.get(0).getUnboxingList().get(0).getExpressNum())) {
            DeliveryInfo deliveryInfo = new DeliveryInfo("包裹1", isShow, "", false, qRcodeInfoList);
            deliveryInfos.add(deliveryInfo);
            return;
        }
        ArrayList<ValladorPackageBean> unBoxingsList = ordShippings.get(0).getUnboxingList();
        for (int i = 0; i < unBoxingsList.size(); i++) {
            String express = unBoxingsList.get(i).getExpressNum();
            DeliveryInfo deliveryInfo = new DeliveryInfo("包裹" + (i + 1), isShow, express, false, qRcodeInfoList);
            deliveryInfos.add(deliveryInfo);
        }
    }

    private void listner() {
        deliveryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Stored before branching, because the scan results handled later read it to find
                // their row.
                currentPosition = i;
                int id = view.getId();
                if (id == R.id.img_scan) {
                    // Opens the scanner in tracking-number mode, and its answer is handled by the
                    // EXPRESS branch of onActivityResult.
                    Intent express = new Intent(mContext, ScanQRCodeActivity.class);
                    express.putExtra("isExpress", true);
                    startActivityForResult(express, EXPRESS);
                } else if (id == R.id.tv_delete) {
                    // At least one package always remains. The deleted package's code quantities
                    // are given back before the row is removed.
                    if (deliveryInfos.size() > 1) {
                        handleChange(deliveryInfos.get(currentPosition));
                        deliveryInfos.remove(currentPosition);
                        deliveryAdapter.notifyDataSetChanged();
                    } else {
                        Util.showToast(mContext, "多于一个包裹时才可以删除");
                    }
                } else if (id == R.id.tv_bind_code) {
                    // Binding is refused while the courier label still shows its prompt text.
                    if (tv_company.getText().equals("选择快递公司")) {
                        Util.showToast(mContext, "请先选择快递公司");
                        return;
                    }
                    // Every code already bound to any package is sent to the scanner as
                    // selectedList.
                    ArrayList<QRcodeInfo> qRcodeInfoLists = new ArrayList<>();
                    for (DeliveryInfo deliveryInfo : deliveryInfos) {
                        qRcodeInfoLists.addAll(deliveryInfo.getqRcodeInfoList());
                    }

                    Intent intent = new Intent(mContext, ScanQRCodeActivity.class);
                    intent.putExtra("isDelivery", true);
                    intent.putExtra("stockType", stockType);
                    intent.putExtra("stockType", stockType);
                    intent.putExtra("order", mHandleOrder);
                    intent.putExtra("selectedList", qRcodeInfoLists);

                    startActivityForResult(intent, SCAN_CODE);
                }
            }
        });
    }


    /**
     * Adds one back to the order quantity for each code in the deleted package.
     */
    private void handleChange(DeliveryInfo deliveryInfo) {
        // Used when one package is deleted and by resetData for all packages. It gives back
        // through mHandleOrder's items, which are the same objects as mOrder's.
        List<QRcodeInfo> QRcodeInfoList = deliveryInfo.getqRcodeInfoList();
        List<ValladorOrderItem> orderItems = mHandleOrder.getOrderItems();
        for (QRcodeInfo qRcodeInfo : QRcodeInfoList) {
            giveBack(qRcodeInfo, orderItems);
        }
        mHandleOrder.setOrderItems(orderItems);
    }

    /**
     * Adds one back to the order quantity for a removed code, using the same collect-id and
     * product-id matching as the decrement in onActivityResult.
     */
    private void giveBack(QRcodeInfo qRcodeInfo, List<ValladorOrderItem> orderItems) {
        // Mirrors the decrement in onActivityResult. For a code with a collect id, while
        // collectIdsBeans is set, only the first item whose product pairs with that collect id
        // gets +1, and the scan stops there. Example: beans [(C,P2)] and items [P1,P2]: P1 finds
        // no pair, P2 gets +1. Any other code adds 1 to every item whose product id equals the
        // code's proid.
        for (ValladorOrderItem orderItem : orderItems) {
            String barCodeCollectId = qRcodeInfo.getCollectId();
            if (!StringHelper.isNull(barCodeCollectId) && collectIdsBeans != null) {
                boolean isConsportive = false;
                for (CollectIdsBean collectIdsBean : collectIdsBeans) {
                    if (barCodeCollectId.equals(collectIdsBean.getCollectId()) && orderItem.getProductId().equals(collectIdsBean.getProductId())) {
                        orderItem.setQuantity(orderItem.getQuantity() + 1);
                        isConsportive = true;
                        break;
                    }
                }
                if (isConsportive) {
                    break;
                }
            } else if (qRcodeInfo.getProid().equals(orderItem.getProductId())) {
                orderItem.setQuantity(orderItem.getQuantity() + 1);
            }
        }
    }

    private void setTitle() {
        registerHeadComponent("服务商发货", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "发货", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every package must hold at least one code. A package showing its tracking field
                // must not still hold the placeholder text put there by tv_add.
                for (int i = 0; i < deliveryInfos.size(); i++) {
                    if (deliveryInfos.get(i).getqRcodeInfoList().size() == 0) {
                        Util.showToast(mContext, "请扫码发货重新绑定溯源");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (deliveryInfos.get(i).isDisplayExpress()) {
                        String express = deliveryInfos.get(i).getExpress();
                        if (express.equals("扫一扫 快速添加快递单号")) {
                            Util.showToast(mContext, "请完善快递信息");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                    }
                }


                // One DeliveryUnit per package, in row order. Blank code ids are skipped, and the
                // HashSet keeps each id once.
                List<DeliveryUnit> deliveryUnits = new ArrayList<>();
                for (int i = 0; i < deliveryInfos.size(); i++) {
                    DeliveryUnit deliveryUnit = new DeliveryUnit();
                    deliveryUnit.setExpress(deliveryInfos.get(i).getExpress());
                    Set<String> barcodes = new HashSet();
                    if (deliveryInfos.get(i).getqRcodeInfoList().size() > 0) {
                        for (QRcodeInfo qRcodeInfo : deliveryInfos.get(i).getqRcodeInfoList()) {
                            if (StringHelper.isNull(qRcodeInfo.getId())) {
                                continue;
                            }
                            barcodes.add(qRcodeInfo.getId());
                        }
                        deliveryUnit.setBarcodes(barcodes);
                    }
                    deliveryUnits.add(deliveryUnit);
                }

                String s = JSON.toJSONString(deliveryUnits);
                // The self-pickup label sends the fixed courier id "00001". Any other label uses
                // mDeliveryCorp, which only a CHOOSE_COMPANY result sets.
                if (tv_company.getText().equals("买家上门自提")) {
                    DeliveryUnit deliveryUnit = new DeliveryUnit();
                    deliveryUnit.setExpress("");
                    Set<String> barcodes = new HashSet();
                    deliveryUnit.setBarcodes(barcodes);
                    ConnectionManager.getInstance().requestDeliverGoods(mContext, mOrder.getSn(), "00001", s, ev_memo.getText().toString() + "", false, networkProcess);
                } else {
                    ConnectionManager.getInstance().requestDeliverGoods(mContext, mOrder.getSn(), mDeliveryCorp.getId(), s, ev_memo.getText().toString() + "", false, networkProcess);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initEvents() {
        tv_company.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_look_products.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.tv_company) {
            intent = new Intent(mContext, ChooseCompanyActivity.class);
            startActivityForResult(intent, CHOOSE_COMPANY);
        } else if (id == R.id.tv_add) {
            List<QRcodeInfo> qRcodeInfoList = new ArrayList<>();
            // The new package is numbered from the current row count and shows its tracking field
            // with the placeholder text, which submission rejects until a number is scanned.
            DeliveryInfo deliveryInfo = new DeliveryInfo("包裹" + (deliveryInfos.size() + 1), true, "扫一扫 快速添加快递单号", false, qRcodeInfoList);
            deliveryInfos.add(deliveryInfo);
            deliveryAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_look_products) {
            // Uses the copy made in initVariables, so the window shows the order's quantities as
            // received.
            LookProductsWindow lookProductsWindow = new LookProductsWindow(this, mShowOrder);
            lookProductsWindow.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public ArrayList<CollectIdsBean> getCollectIdsBeans() {
        return collectIdsBeans;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Choosing a courier always discards bound codes through resetData. Self-pickup hides the
        // add button and rebuilds rows without a tracking field, and any other courier shows both.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_COMPANY) {
            mDeliveryCorp = (ValladorDeliveryCorpBean) data.getSerializableExtra("deliveryCorp");
            tv_company.setText(mDeliveryCorp.getDename());
            if (tv_company.getText().equals("买家上门自提")) {
                tv_add.setVisibility(View.GONE);
                resetData(false);
            } else {
                tv_add.setVisibility(View.VISIBLE);
                resetData(true);
            }
        }

        // The scan result is recognised by its result code, not its request code. Each returned
        // code lowers order quantities by the same matching rules that giveBack uses to raise
        // them. Example: two codes of product P1 without collect ids take item P1 from 5 to 3.
        if (resultCode == SCAN_CODE && data != null) {
            ArrayList<ScanProductInfo> infos = (ArrayList<ScanProductInfo>) data.getSerializableExtra("infos");

            collectIdsBeans = (ArrayList<CollectIdsBean>) data.getSerializableExtra("collectIdsBeans");

            ArrayList<QRcodeInfo> qRcodeInfos = new ArrayList<>();
            List<ValladorOrderItem> orderItems = mHandleOrder.getOrderItems();
            for (int i = 0; i < infos.size(); i++) {
                ScanProductInfo scanProductInfo = infos.get(i);
                // Null entries and entries with no codes are skipped and add nothing to the
                // package.
                if (scanProductInfo == null || scanProductInfo.getqRcodeInfo().size() <= 0) {
                    continue;
                }
                ArrayList<QRcodeInfo> list = scanProductInfo.getqRcodeInfo();
                for (QRcodeInfo qRcodeInfo : list) {
                    for (ValladorOrderItem orderItem : orderItems) {
                        /**
                         * 判断是否是联合补货
                         */
                        if (collectIdsBeans != null && !StringHelper.isNull(qRcodeInfo.getCollectId())) {
                            // The break after a pair match stops the item loop, so a combined code
                            // lowers only one item.
                            boolean isConsportive = false;
                            for (int j = 0; j < collectIdsBeans.size(); j++) {
                                CollectIdsBean collectIdsBean = collectIdsBeans.get(j);
                                String barCodeCollectId = qRcodeInfo.getCollectId();
                                if (barCodeCollectId.equals(collectIdsBean.getCollectId()) && collectIdsBean.getProductId().equals(orderItem.getProductId())) {
                                    orderItem.setQuantity(orderItem.getQuantity() - 1);
                                    isConsportive = true;
                                    Log.d("扫码数据", "onActivityResult: 减少数量" + qRcodeInfo.getId());
                                    break;
                                }
                            }
                            if (isConsportive) {
                                break;
                            }
                        } else {
                            if (qRcodeInfo.getProid().equals(orderItem.getProductId())) {
                                orderItem.setQuantity(orderItem.getQuantity() - 1);
                                Log.d("扫码数据", "onActivityResult: 减少数量2" + qRcodeInfo.getId());
                            }
                        }

                    }
                }
                mHandleOrder.setOrderItems(orderItems);
                for (QRcodeInfo qRcodeInfo : list) {
                    qRcodeInfos.add(qRcodeInfo);
                }

            }
            // The new codes are appended after the codes the current row already holds, and the
            // row is replaced by a fresh DeliveryInfo built from the combined list.
            DeliveryInfo deliveryInfo = deliveryInfos.get(currentPosition);

            ArrayList<QRcodeInfo> qr = new ArrayList<>();
            qr.addAll(deliveryInfo.getqRcodeInfoList());
            qr.addAll(qRcodeInfos);
            DeliveryInfo newDeliveryInfo = new DeliveryInfo(deliveryInfo.getName(), deliveryInfo.isDisplayExpress(), deliveryInfo.getExpress(), true, qr);
            deliveryInfos.set(currentPosition, newDeliveryInfo);

            deliveryAdapter.notifyDataSetChanged();

        }
        if (resultCode == EXPRESS && data != null) {

            // The scanned tracking number comes back in the "result" extra and is stored on the
            // current row.
            String express = data.getStringExtra("result");
            DeliveryInfo deliveryInfo = deliveryInfos.get(currentPosition);
            deliveryInfo.setExpress(express);
            deliveryInfos.set(currentPosition, deliveryInfo);
            deliveryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives back the quantity of every bound code in every package, then rebuilds the rows from
     * the order as handData does at start. mHandleOrder is reassigned to mOrder, which is the
     * object it already holds.
     */
    private void resetData(boolean isShow) {
        mHandleOrder = mOrder;
        for (DeliveryInfo deliveryInfo : deliveryInfos) {
            handleChange(deliveryInfo);
        }
        deliveryInfos.clear();
        handData(isShow);
        deliveryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        EventBus.getDefault().post(new NotifyDeliveryFailOrderCountBean(AppConstans.EventBusMsg.REFRESH_DILIVERY_FIALED_COUNT));
        DeliveryOrdersActivity.refresh = true;
        if (208 == response.getCode()) {
            String mesg = (String) response.getContent();
            Intent intent = new Intent(DeliveryActivityNew.this, ShipmentFinishedActivity.class);
            intent.putExtra("hasExchangeProduct", response.getCode() == 208 ? true : false);
            intent.putExtra("generateSn", mOrder.getSn());
            startActivity(intent);
        } else {
            Util.showToast(mContext, "发货已完成");
        }
        finish();
    }

    /**
     * On failure only the server message is shown and the screen stays open, with packages and
     * quantities unchanged.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initVariables.
        EventBus.getDefault().unregister(this);
    }
}
