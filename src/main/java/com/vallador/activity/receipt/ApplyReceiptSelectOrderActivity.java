/*
 * Lists orders still awaiting an invoice, page by page, lets the user tick orders, and hands the
 * comma-joined order numbers and paid total to ApplyReceiptActivityReal. loadData,
 * pull-to-refresh, load-more and an EventBus success message all call queryWaitInvoiceOrder with
 * the shared pageNum. onNetworkAction or onRequestFaildAction then replaces or appends to datas,
 * which the adapter holds by reference. selctAll and caclPrice rebuild transSn, transmoney and the
 * coloured summary line from the items' select flags. EventBus registration in initVariables is
 * paired with unregistration in onDestroy.
 */
package com.vallador.activity.receipt;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.adapter.ApplyReceiptSelectOrderAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.WaitReceiptOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyReceiptSelectOrderActivity extends NavigationActivity implements View.OnClickListener {
    /**
     * Built over the same datas instance, so notifyDataSetChanged shows in-place changes to that
     * list.
     */
    ApplyReceiptSelectOrderAdapter applyReceiptSelectOrderAdapter;
    private XRecyclerView rv_orders;
    private LinearLayout ll_select_all;
    private CheckBox cb_select_all;
    private TextView tv_select_order;
    /**
     * One-based page of the next request; a response also reads it to decide between replacing and
     * appending, so it must not change while a request is outstanding.
     */
    private int pageNum = 1;
    /**
     * Passed by reference to the adapter, so it is cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<WaitReceiptOrderBean.DatasBean> datas;
    /**
     * Set only by pull-to-refresh, so the refresh header is completed only for responses to that
     * request.
     */
    private boolean isRefresh;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast=false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_apply_receipt_select_order);
        // Needed for receiveMessage to be delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        datas=new ArrayList<>();
    }

    @Override
    protected void loadData() {
        ConnectionManager.getInstance().queryWaitInvoiceOrder(mContext,pageNum,true,networkProcess,null);
    }

    /**
     * After an invoice application succeeds, reloads the first page; because pageNum is 1, the
     * response clears the list and the current selection.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveMessage(String msg) {
        if (AppConstans.EventBusMsg.APPLYINVOICE_SUCCESS.equals(msg)) {
            pageNum=1;
            ConnectionManager.getInstance().queryWaitInvoiceOrder(mContext,pageNum,true,networkProcess,null);
        }
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeaderBlack();
        rv_orders=findViewById(R.id.rv_orders);
        tv_select_order=findViewById(R.id.tv_select_order);


        applyReceiptSelectOrderAdapter=new ApplyReceiptSelectOrderAdapter(mContext,datas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_orders.setLayoutManager(linearLayoutManager);
        // Footer texts shown while loading and once setNoMore(true) has been called.
        rv_orders.setFootViewText("正在加载中", "没有更多数据了");
        rv_orders.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum=1;
                isRefresh=true;
                ConnectionManager.getInstance().queryWaitInvoiceOrder(mContext,pageNum,true,networkProcess,null);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; a non-404 failure decrements it again so a retry
                // asks for the same page.
                pageNum++;
                ConnectionManager.getInstance().queryWaitInvoiceOrder(mContext,pageNum,true,networkProcess,null);

            }
        });
        rv_orders.setAdapter(applyReceiptSelectOrderAdapter);
        ll_select_all=findViewById(R.id.ll_select_all);
        cb_select_all=findViewById(R.id.cb_select_all);
    }

    @Override
    protected void initEvents() {
        ll_select_all.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    private void setTitle(){
        registerHeadComponent("申请开票", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        },"",0,null);

    }
    /**
     * Comma-separated sn values of the selected orders, empty when nothing is selected; tv_next
     * refuses to continue while it is empty.
     */
    String transSn;
    /**
     * Formatted paid total from the last recompute, sent along with transSn.
     */
    String transmoney;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_select_all:
                // Chooses from the checkbox's state before the click, then flips it, so the row
                // toggles both the items and the box together.
                if(cb_select_all.isChecked()){
                    selctAll(false);
                }else {
                    selctAll(true);
                }
                cb_select_all.setChecked(!cb_select_all.isChecked());

                break;
            case R.id.tv_next:
                if(StringHelper.isNull(transSn)){
                    Util.showToast(mContext,"请先选择开票订单");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Log.d("transSn", "onClick: "+transSn);
                Intent intent=new Intent(mContext, ApplyReceiptActivityReal.class);
                intent.putExtra("transSn",transSn);
                intent.putExtra("transmoney",transmoney);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Sets every item's flag to isSelectAll and, when selecting, sums payedMoney, adds freight
     * only when non-null, and joins sn values. Example: two items paid 10 and 5.5 with freight 2
     * and null give price 15.5, freight 2 and transSn "A,B,", trimmed to "A,B". Deselecting writes
     * a fixed zero summary and leaves transmoney untouched.
     */
    private void selctAll(boolean isSelectAll) {
        transSn="";
        int count=0;
        double price=0d;
        double freight=0d;
        for (int i = 0; i < datas.size(); i++) {
            WaitReceiptOrderBean.DatasBean item=datas.get(i);
            item.setSelect(isSelectAll);
            if(isSelectAll){
                count++;
                price=price+item.getPayedMoney();
                if(item.getFreight()!=null){
                    freight+=item.getFreight();
                }
                transSn+=item.getSn()+",";
            }
        }
        if(!isSelectAll){
            SpannableString spannableString=new SpannableString("已选 0 个订单");
            // Indices 3 to 4 cover the single "0" character after the three-character prefix.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")),3,4, 1);

            tv_select_order.setText(spannableString);
        }else {

            // Selecting all on an empty list returns here, so neither the summary nor the adapter
            // is refreshed.
            if(StringHelper.isNull(transSn)){
                return;
            }
            // drop the trailing comma of the joined order numbers
            transSn=transSn.substring(0,transSn.length()-1);
            String count2=Util.getDoubleString(count);
            String price2=Util.getDoubleString(price);
            String freight2=Util.getDoubleString(freight);

            SpannableString spannableString=new SpannableString("已选 "+count2+" 个订单，共计 "+price2+" 元，包含"+freight2+"元运费");

            // Span bounds come from the lengths of growing prefixes, so the coloured count, price
            // and freight follow their variable widths; with count2 "2" the first span runs from 3
            // to 4.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")),3,("已选 "+count2).length(), 1);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")),("已选 "+count2+" 个订单，共计 ").length(),("已选 "+count2+" 个订单，共计 "+price2).length(), 1);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")),("已选 "+count2+" 个订单，共计 "+price2+" 元，包含").length(),("已选 "+count2+" 个订单，共计 "+price2+" 元，包含"+freight2).length(), 1);
            transmoney=price2;
            tv_select_order.setText(spannableString);
        }
        applyReceiptSelectOrderAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onNetworkAction(Response<?> res) {
        super.onNetworkAction(res);
        // Only responses to this query are handled; other commands fall through to the base class.
        if(res.getCommand()== "invoice/2.9.50/queryWaitInvoiceOrder"){
            WaitReceiptOrderBean orderBean = (WaitReceiptOrderBean) res.getContent();
            ArrayList<WaitReceiptOrderBean.DatasBean> newDatas= (ArrayList<WaitReceiptOrderBean.DatasBean>) orderBean.getDatas();
            // A first-page response replaces the list, so the old selection and transSn are reset
            // to match the empty state before new items arrive.
            if (pageNum == 1) {
                datas.clear();
                selctAll(false);
                cb_select_all.setChecked(false);
            }
            datas.addAll(newDatas);
            // A page shorter than 10 items ends paging; a full page of 10 keeps load-more enabled.
            if (newDatas.size() < 10) {
                rv_orders.setNoMore(true);
            }else {
                rv_orders.setNoMore(false);
            }
            // Called on every response so the footer leaves its loading state even on a refresh.
            rv_orders.loadMoreComplete();
            applyReceiptSelectOrderAdapter.notifyDataSetChanged();

            if(isRefresh){
                rv_orders.refreshComplete();
                isRefresh=false;
            }

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> res) {
        super.onRequestFaildAction(res);
        // For failures other than 404 the message is shown and the page increment from onLoadMore
        // is rolled back.
        if (res.getCode() != 404) {
            Util.showToast(mContext, res.getMsg());
            if(res.getCommand()== "invoice/2.9.50/queryWaitInvoiceOrder") {
                if (pageNum > 1) {
                    pageNum--;
                }
                rv_orders.loadMoreComplete();
                if (isRefresh) {
                    rv_orders.refreshComplete();
                    isRefresh = false;
                }
            }
        }
        // A 404 for this query stops paging; on the first page it also empties the list and resets
        // the selection.
        if(res.getCode() == 404){
            if(res.getCommand()== "invoice/2.9.50/queryWaitInvoiceOrder") {
                if (pageNum == 1) {
                    datas.clear();
                    selctAll(false);
                    cb_select_all.setChecked(false);
                    applyReceiptSelectOrderAdapter.notifyDataSetChanged();
                }
                rv_orders.loadMoreComplete();
                rv_orders.setNoMore(true);

                if (isRefresh) {
                    rv_orders.refreshComplete();
                    isRefresh = false;
                }
            }
        }

    }

    /**
     * Recomputes from the items' own select flags instead of setting them, so it reflects
     * individual ticks. Unlike selctAll it always writes the full summary, even for zero selected,
     * and neither notifies the adapter nor touches cb_select_all.
     */
    public void caclPrice() {
        transSn="";
        int count=0;
        double price=0d;
        double freight=0d;
        for (int i = 0; i < datas.size(); i++) {
            WaitReceiptOrderBean.DatasBean item=datas.get(i);
            if(item.isSelect()){
                count++;
                price=price+item.getPayedMoney();
                if(item.getFreight()!=null){
                    freight+=item.getFreight();
                }
                transSn+=item.getSn()+",";
            }
        }
        // The trailing comma is trimmed only when at least one sn was appended.
        if(!StringHelper.isNull(transSn)){
            transSn=transSn.substring(0,transSn.length()-1);
        }
        String count2=Util.getDoubleString(count);
        String price2=Util.getDoubleString(price);
        String freight2=Util.getDoubleString(freight);

        SpannableString spannableString=new SpannableString("已选 "+count2+" 个订单，共计 "+price2+" 元，包含"+freight2+"元运费");

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")),3,("已选 "+count2).length(), 1);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")),("已选 "+count2+" 个订单，共计 ").length(),("已选 "+count2+" 个订单，共计 "+price2).length(), 1);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")),("已选 "+count2+" 个订单，共计 "+price2+" 元，包含").length(),("已选 "+count2+" 个订单，共计 "+price2+" 元，包含"+freight2).length(), 1);

        tv_select_order.setText(spannableString);
        transmoney=price2;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
