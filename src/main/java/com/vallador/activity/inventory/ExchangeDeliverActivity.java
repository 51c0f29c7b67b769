/*
 * Collects traceability codes for one exchange order and submits them as a delivery. The order,
 * the display order, the stock type and sn arrive as intent extras in initViews. Tapping the
 * bind-code text or the scan icon opens ScanQRCodeActivity with the current selection, and its
 * result replaces both mSelectedList and mSelectScanProductInfos, which the adapter then redraws.
 * The deliver button joins the selected code ids with getCodes and calls transferDeliverGoods. On
 * success the server message is shown, result 106 is set and the screen closes; on failure only
 * the message is shown.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.vallador.adapter.ExchangeBindCodesAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.custom.LookProductsWindowNew;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 调换货发货
 */
public class ExchangeDeliverActivity extends NavigationActivity implements View.OnClickListener {
    private RecyclerView rv_item;
    private TextView tv_bind_code;
    //    绑定码集合
    ArrayList<QRcodeInfo> mSelectedList;
    /**
     * Forwarded unchanged to the scanner; mShowOrder is used only by the products window.
     */
    private ValladorOrderBean mOrder;
    private ValladorOrderBean mShowOrder;
    /**
     * Sent with the joined codes to transferDeliverGoods.
     */
    private String sn;
    private String codes;
    private String stockType; //库存类型
    /**
     * Scanned codes grouped per product as the scanner returns them; mSelectedList is kept as the
     * flattened form of this list.
     */
    ArrayList<ScanProductInfo> mSelectScanProductInfos=new ArrayList<>();
    ExchangeBindCodesAdapter exchangeBindCodesAdapter;
    private TextView tv_look_products;
    private TextView tv_deliver;
    private ImageView iv_scan;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(ExchangeDeliverActivity.this);
        setContentView(R.layout.activity_exchange_deliver);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false); //关闭手势滑动
        // Created here because the adapter built in initViews wraps this exact instance, so this
        // method must run first; later code clears and refills the list instead of replacing it,
        // which would leave the adapter showing a stale list.
        mSelectedList = new ArrayList<QRcodeInfo>();
    }

    @Override
    protected void initViews() {
        // mOrder is only passed on to the scanner, and mShowOrder only to LookProductsWindowNew.
        mOrder = (ValladorOrderBean) getIntent().getSerializableExtra("order");
        mShowOrder= (ValladorOrderBean) getIntent().getSerializableExtra("mShowOrder");
        stockType = getIntent().getStringExtra("stockType");
        sn = getIntent().getStringExtra("sn");
        setTitle();
        changeCommonHeaderBlack();
        rv_item = (RecyclerView) findViewById(R.id.rv_item);
        tv_bind_code = (TextView) findViewById(R.id.tv_bind_code);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_item.setLayoutManager(manager);
        exchangeBindCodesAdapter=new ExchangeBindCodesAdapter(mContext,mSelectedList);
        rv_item.setAdapter(exchangeBindCodesAdapter);
        rv_item.setNestedScrollingEnabled(false);//关闭嵌套滚动
        tv_look_products=findViewById(R.id.tv_look_products);
        tv_deliver=findViewById(R.id.tv_deliver);
        iv_scan=findViewById(R.id.iv_scan);
    }

    /**
     * 设置标题
     */
    private void setTitle() {
        // The header back button just closes the screen without setting a result.
        View.OnClickListener titleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedList.size() > 0) {
                    ConnectionManager.getInstance().transferDeliverGoods(mContext, sn,getCodes(),false, networkProcess, null);
                } else {
                    Util.showToast(mContext, "请先扫溯源码");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        registerHeadComponent("调换货发货", 0, "", R.drawable.ico_back, titleClick, "", 0, null);
    }

    /**
     * 获取标识码
     */
    private String getCodes() {
        // Joins ids with commas and no trailing comma, e.g. ids 7, 9, 12 give "7,9,12"; an empty
        // list gives "", but both callers only run this after checking that the list is non-empty.
        String newCodes = "";
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (i == mSelectedList.size() - 1) {
                newCodes = newCodes + mSelectedList.get(i).getId();
            } else {
                newCodes = newCodes + mSelectedList.get(i).getId() + ",";
            }
        }
        return newCodes;
    }

    @Override
    protected void initEvents() {
        tv_bind_code.setOnClickListener(this);
        tv_look_products.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        tv_deliver.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // When the filter rejects the tap, only the analytics call runs and no action is taken.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_deliver:
                // At least one scanned code is required; otherwise a prompt is shown and the
                // method returns early, tracking the click there because the trailing track call
                // is skipped.
                if (mSelectedList.size() > 0) {
                    ConnectionManager.getInstance().transferDeliverGoods(mContext, sn, getCodes(),false, networkProcess, null);
                } else {
                    Util.showToast(mContext, "请先扫溯源码");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                break;
            case R.id.tv_bind_code:
            case R.id.iv_scan:
                // Both entry points open the same scanner, passing the current selection so
                // earlier scans are kept.
                final Intent intent = new Intent(mContext, ScanQRCodeActivity.class);

                intent.putExtra("order", mOrder);
                intent.putExtra("isDelivery", true);
                intent.putExtra("stockType", stockType);
                intent.putExtra("selectedList", mSelectedList);
                intent.putExtra("isScanFinish",true);

                //删除mSelectScanProductInfos绑定码集合中已经删除的绑定码
                for (int i = 0; i < mSelectScanProductInfos.size(); i++) {
                    ScanProductInfo scanProductInfo = mSelectScanProductInfos.get(i);
                    ArrayList<QRcodeInfo> qRcodeInfos = scanProductInfo.getqRcodeInfo();
                    // Walks backward so that remove(i1) does not shift entries not yet visited; a
                    // code is dropped if mSelectedList no longer contains it (by QRcodeInfo
                    // equality). Example: [A, B, C] with B removed from the selection becomes [A,
                    // C].
                    for (int i1 =qRcodeInfos.size()-1 ; i1 >=0 ; i1--) {
                        QRcodeInfo qRcodeInfo1 = qRcodeInfos.get(i1);
                        if (!mSelectedList.contains(qRcodeInfo1)) {
                            qRcodeInfos.remove(i1);
                        }
                        // Index 0 is the last step of the backward walk, so the count is set once
                        // from the surviving codes, 2 in the example above.
                        if (i1==0) {
                            scanProductInfo.setCount(qRcodeInfos.size());
                        }
                    }

                }
                intent.putExtra("mSelectScanProductInfos",mSelectScanProductInfos);
                // The reply is recognised in onActivityResult by its result code 105, not by this
                // request code.
                startActivityForResult(intent, 105);
                break;

            case R.id.tv_look_products:
                new LookProductsWindowNew(this,mShowOrder).show();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the selection rather than merging: both lists are cleared, the returned infos
        // are stored, and mSelectedList is rebuilt by appending each info's codes in order.
        if (resultCode ==105 && data!=null) {
            mSelectedList.clear();
            mSelectScanProductInfos.clear();
            ArrayList<ScanProductInfo> infos = (ArrayList<ScanProductInfo>) data.getSerializableExtra("infos");
            mSelectScanProductInfos.addAll(infos);
            for (int i=0;i<infos.size();i++){
                ScanProductInfo scanProductInfo = infos.get(i);
                ArrayList<QRcodeInfo> qRcodeInfo = scanProductInfo.getqRcodeInfo();
                mSelectedList.addAll(qRcodeInfo);
            }
            // The adapter holds mSelectedList itself, so a notify is enough to show the new
            // contents.
            exchangeBindCodesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Util.showToast(mContext, response.getMsg());
        // Result 106 tells the opening screen that the delivery went through before this one
        // closes.
        setResult(106);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The screen stays open with the same selection so the user can submit again.
        Util.showToast(mContext, response.getMsg());
    }

    /**
     * Nothing to fetch: all data comes from intent extras and the scanner result.
     */
    @Override
    protected void loadData() {

    }
}
