/*
 * Shows one refund by its return id. initVariables reads "returnId" from the launching intent, and
 * initViews hides the three status sections and sends the detail request through ConnectionManager
 * with a LoadWindow. When the "eOrdReturns/3.0.119/detailByReturnId" response arrives with a body,
 * bindView chooses which sections to show from the status code. It then fills the amount, payment
 * method, reason, dates, refund number and the product list that the RecyclerView adapter shares
 * with this activity.
 */
package com.vallador.activity.offlinetrain;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.adapter.RefundDetailProductAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.RefundDetailBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailActivity extends NavigationActivity implements View.OnClickListener {

    RecyclerView rv_refund_product;
    TextView tv_waite_refund_money;
    TextView tv_waite_refund_style;
    TextView tv_refund_success_style;
    TextView tv_refund_success_money;
    TextView tv_refund_reason;
    TextView tv_refund_money;
    TextView tv_refund_all_count;
    TextView tv_refund_time;
    TextView tv_refund_no;
    /**
     * Set from the intent extra before initViews runs, so the request in initViews can use it; it
     * is null if the extra is absent.
     */
    private String returnId;
    /**
     * The same list instance is given to RefundDetailProductAdapter, so bindView changes it in
     * place and then notifies the adapter.
     */
    ArrayList<RefundDetailBean.ProductsBean> datas;
    RefundDetailProductAdapter refundDetailProductAdapter;
    TextView tv_refund_status;
    TextView tv_time;
    LinearLayout ll_wait_refund_money;
    LinearLayout ll_refund_style;
    LinearLayout ll_refund_success;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_refund_detail);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        returnId = getIntent().getStringExtra("returnId");
    }

    @Override
    protected void initViews() {
        setTitle();
        tv_refund_status = findViewById(R.id.tv_refund_status);
        tv_time = findViewById(R.id.tv_time);
        tv_waite_refund_money = findViewById(R.id.tv_waite_refund_money);
        ll_wait_refund_money = findViewById(R.id.ll_wait_refund_money);
        ll_refund_style = findViewById(R.id.ll_refund_style);
        tv_waite_refund_style = findViewById(R.id.tv_waite_refund_style);
        ll_refund_success = findViewById(R.id.ll_refund_success);
        tv_refund_success_style = findViewById(R.id.tv_refund_success_style);
        tv_refund_success_money = findViewById(R.id.tv_refund_success_money);
        rv_refund_product = findViewById(R.id.rv_refund_product);
        datas = new ArrayList<>();
        refundDetailProductAdapter = new RefundDetailProductAdapter(mContext,datas);
        rv_refund_product.setLayoutManager(new LinearLayoutManager(mContext));
        rv_refund_product.setAdapter(refundDetailProductAdapter);
        // Turns off the list's own nested scrolling, so it scrolls together with the outer layout.
        rv_refund_product.setNestedScrollingEnabled(false);
        tv_refund_reason = findViewById(R.id.tv_refund_reason);
        tv_refund_money = findViewById(R.id.tv_refund_money);
        tv_refund_all_count = findViewById(R.id.tv_refund_all_count);
        tv_refund_time = findViewById(R.id.tv_refund_time);
        tv_refund_no = findViewById(R.id.tv_refund_no);
        // All three sections start hidden, so nothing shows until bindView chooses them from the
        // status.
        ll_wait_refund_money.setVisibility(View.GONE);
        ll_refund_style.setVisibility(View.GONE);
        ll_refund_success.setVisibility(View.GONE);
        ConnectionManager.getInstance().getRefundOrderDetail(mContext,returnId,true,networkProcess,new LoadWindow(mContext));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {
    }
    /**
     * Status "0" and "2" show the pending-amount and refund-method sections in red. Status "1"
     * shows the success section in green, with the return date and payment name. Any other status
     * only clears the status text, and the sections keep their current visibility.
     */
    private void bindView(RefundDetailBean bean) {
        double amount = bean.getAmount();
        String status = bean.getStatus();
        if ("0".equals(status)){
            tv_refund_status.setText("退款中");
            ll_wait_refund_money.setVisibility(View.VISIBLE);
            ll_refund_style.setVisibility(View.VISIBLE);
            ll_refund_success.setVisibility(View.GONE);
            tv_refund_status.setTextColor(Color.parseColor("#FF3C3C"));
        }else if("2".equals(status)){
            ll_wait_refund_money.setVisibility(View.VISIBLE);
            ll_refund_style.setVisibility(View.VISIBLE);
            ll_refund_success.setVisibility(View.GONE);
            tv_refund_status.setText("退款失败");
            tv_refund_status.setTextColor(Color.parseColor("#FF3C3C"));
        }else if("1".equals(status)){
            tv_refund_status.setText("退款成功");
            tv_refund_status.setTextColor(Color.parseColor("#0BA800"));
            ll_wait_refund_money.setVisibility(View.GONE);
            ll_refund_style.setVisibility(View.GONE);
            ll_refund_success.setVisibility(View.VISIBLE);
            tv_time.setText(StringHelper.isNull(bean.getReturnDate())?"":bean.getReturnDate());
            tv_refund_success_style.setText("款项已退回到"+bean.getPaymentName());
        }else {
            tv_refund_status.setText("");
        }
        // The same spannable is set on both the pending and success amount views, so whichever
        // section is visible shows the reduced currency symbol.
        SpannableString spandMoney = new SpannableString(Util.getStringYuan() + Util.getDoubleString(amount));
        // shrink the leading currency symbol
        spandMoney.setSpan(new RelativeSizeSpan(0.7f),0,1,1);
        tv_waite_refund_money.setText(spandMoney);
        tv_refund_success_money.setText(spandMoney);
        tv_waite_refund_style.setText(bean.getPaymentName());
        List<RefundDetailBean.ProductsBean> products = bean.getProducts();
        // Products are appended to the adapter's list and the adapter is told to redraw. A null
        // product list leaves the rows unchanged.
        if (products!=null)
            datas.addAll(products);
        refundDetailProductAdapter.notifyDataSetChanged();
        tv_refund_reason.setText(StringHelper.isNull(bean.getReturnReason())?"":bean.getReturnReason());
        // Unlike the spannable amount, this line puts a space between the currency string and the
        // formatted amount.
        tv_refund_money.setText(Util.getStringYuan()+" " +Util.getDoubleString(amount));
        // Adding "" turns the count into a String, so setText shows the number and does not treat
        // it as a resource id.
        tv_refund_all_count.setText(bean.getTotalNum()+"");
        tv_refund_time.setText(StringHelper.isNull(bean.getApplyDate())?"":bean.getApplyDate());
        tv_refund_no.setText(StringHelper.isNull(bean.getReturnSn())?"":bean.getReturnSn());
    }

    private void setTitle() {
        registerHeadComponent("退款详情", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Only this command is bound, and only when the body is not null; other responses only
        // reach the superclass.
        if (response.getCommand()== "eOrdReturns/3.0.119/detailByReturnId"){
            RefundDetailBean content = (RefundDetailBean) response.getContent();
            if (content!=null)
                bindView(content);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String message, HandlerException e) {
        super.onErrorAction(message, e);
    }



    @Override
    public void onClick(View view) {
        // When ClickFilter.filter() returns false, the click is still recorded for analytics, but
        // the handling below is skipped.
        if(!ClickFilter.filter()){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        switch (view.getId()) {

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
