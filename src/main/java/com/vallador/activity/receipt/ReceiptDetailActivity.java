/*
 * Shows one invoice record received as the Serializable extra "receiptBean": status text, header,
 * email, optional company details, amount and creation time. Status "3" adds a header action that
 * calls cancelInvoice; any successful response is then treated as a completed cancel, shows its
 * message, sets result 106 and finishes. tv_submit stays visible for status "4" and unmatched
 * codes, and opens ApplyReceiptActivityReal with the same bean. initViews reads receiptBean, which
 * loadData sets from the intent.
 */
package com.vallador.activity.receipt;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ReceiptBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReceiptDetailActivity extends NavigationActivity implements View.OnClickListener {
    /**
     * Null when the extra is absent; initViews then stops after finding its views, leaving every
     * field blank.
     */
    ReceiptBean receiptBean;
    private LinearLayout ll_more;
    private TextView tv_see_more;
    private TextView tv_submit;
    private TextView tv_receipt_name;
    private TextView tv_status;
    private TextView tv_company_sh;
    private TextView tv_company_addr;
    private TextView tv_company_phone;
    private TextView tv_company_bank;
    private TextView tv_company_bank_no;
    private TextView tv_money;
    private TextView tv_apply_time;
    private TextView tv_email;
    private TextView tv_type;
    SimpleDateFormat simpleDateFormat;
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast=false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_receipt_detail);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // Used to render getCreateDate, which is parsed as epoch milliseconds.
        simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void loadData() {
        receiptBean= (ReceiptBean) getIntent().getSerializableExtra("receiptBean");
    }

    @Override
    protected void initViews() {
        // Draws the header without a cancel action first; status "3" calls setTitle(true) again to
        // register it.
        setTitle(false);
        ll_more=findViewById(R.id.ll_more);
        tv_see_more=findViewById(R.id.tv_see_more);
        tv_submit=findViewById(R.id.tv_submit);
        tv_receipt_name=findViewById(R.id.tv_receipt_name);
        tv_status=findViewById(R.id.tv_status);
        tv_company_sh=findViewById(R.id.tv_company_sh);
        tv_company_addr=findViewById(R.id.tv_company_addr);
        tv_company_phone=findViewById(R.id.tv_company_phone);
        tv_company_bank=findViewById(R.id.tv_company_bank);
        tv_company_bank_no=findViewById(R.id.tv_company_bank_no);
        tv_money=findViewById(R.id.tv_money);
        tv_apply_time=findViewById(R.id.tv_apply_time);
        tv_email=findViewById(R.id.tv_email);
        tv_type=findViewById(R.id.tv_type);
        if(receiptBean==null){
            return;
        }
        // Status codes map to fixed labels; codes 0 to 2 also hide tv_submit. A code outside 0 to
        // 4 leaves the status empty and tv_submit visible.
        switch (receiptBean.getStatus()){
            case "0":
                tv_status.setText("审批通过");
                tv_submit.setVisibility(View.GONE);
                break;
            case "1":
                tv_status.setText("已开票");
                tv_submit.setVisibility(View.GONE);
                break;
            case "2":
                tv_status.setText("已撤销");
                tv_submit.setVisibility(View.GONE);
                break;
            case "3":
                tv_status.setText("开票中");
                setTitle(true);
                break;
            case "4":
                tv_status.setText("审批拒绝");
                break;
        }
        tv_type.setText("电子发票");
        tv_receipt_name.setText(receiptBean.getHeader());
        tv_email.setText(receiptBean.getEmail());
        // Company fields are filled only for header type "2" and stay collapsed until tv_see_more
        // is tapped; other types hide both the toggle and the details.
        if(receiptBean.getHeaderType().equals("2")){
            tv_see_more.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            tv_company_sh.setText(receiptBean.getTaxNumber());
            tv_company_addr.setText(receiptBean.getAddress());
            tv_company_phone.setText(receiptBean.getCompanyTel());
            tv_company_bank.setText(receiptBean.getOpenBank());
            tv_company_bank_no.setText(receiptBean.getOpenAccount());
        }else {
            tv_see_more.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
        }

        // Long.valueOf throws NumberFormatException if getCreateDate is not a numeric string.
        tv_apply_time.setText(simpleDateFormat.format(new Date(Long.valueOf(receiptBean.getCreateDate()))));
        tv_money.setText(Util.getDoubleString(receiptBean.getAmountpaidTotal())+"元");
    }
    private void setTitle(boolean isShowCancel){
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives in onNetworkAction or onRequestFaildAction through
                // networkProcess.
                ConnectionManager.getInstance().cancelInvoice(mContext,receiptBean.getId(),true,networkProcess,new LoadWindow(mContext));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        if(isShowCancel){
            registerHeadComponent("开票详情", 0, "返回", R.drawable.ico_back, backListener,"撤销",0,cancelListener);
        }else {
            registerHeadComponent("开票详情", 0, "返回", R.drawable.ico_back, backListener,"",0,null);
        }
        changeCommonHeaderBlack();
    }
    @Override
    protected void initEvents() {
        tv_see_more.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_see_more:
                // Toggles ll_more and swaps the label and arrow to match; any visibility other
                // than VISIBLE or GONE is ignored.
                if(ll_more.getVisibility()==View.VISIBLE){
                    tv_see_more.setText("展开更多信息");
                    tv_see_more.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow_dow3,0);

                    ll_more.setVisibility(View.GONE);
                }else if(ll_more.getVisibility()== View.GONE){
                    ll_more.setVisibility(View.VISIBLE);
                    tv_see_more.setText("收起");
                    tv_see_more.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow_up3,0);
                }
                break;
            case R.id.tv_submit:
                Intent intent=new Intent(mContext, ApplyReceiptActivityReal.class);
                intent.putExtra("receiptBean",receiptBean);
                startActivity(intent);
                // Finishing after starting the edit screen keeps this record's view out of the
                // back stack.
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    protected void onNetworkAction(Response<?> res) {
        super.onNetworkAction(res);
        Util.showToast(mContext,res.getMsg());
        // Any successful request on this screen ends here, and cancelInvoice is the only request
        // it sends, so result 106 is reported to the caller after the cancel.
        setResult(106);
        finish();

    }

    @Override
    protected void onRequestFaildAction(Response<?> res) {
        super.onRequestFaildAction(res);
        // On failure the message is shown and the screen stays open so the user can retry the
        // cancel.
        Util.showToast(mContext,res.getMsg());
    }
}
