/*
 * Collects the details for a contract cancellation or downgrade request. The member's name, ID,
 * level and identity number come from Intent extras and are shown read-only, while the bank
 * account, bank name and reason are typed in. The "style" extra picks cancellation (request type
 * "41") or downgrade ("42"), and the downgrade choice relabels the form. Submitting validates the
 * input, builds a DistributeContactBean and sends it through ConnectionManager; success notifies a
 * registered submit callback and finishes with result 2. Back, and the other header action, finish
 * with result 3 and hand the unsent input back as a draft.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ContractBean;
import com.vallador.model.DistributeContactBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.BandCardEditTextSafeHelper;
import com.vallador.utils.StatusBarUtil;
import com.example.library.BandCardEditText;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 填写解约，降级资料
 */
public class ContractFillCancelDataActivity extends NavigationActivity {

    private ContractBean bean;
    private ValladorMciroBean valladorMciroBean;
    private String id;
    private String style;
    /**
     * Read-only views, filled from valladorMciroBean and the id extra.
     */
    private TextView et_cancel_name,et_cancel_id,et_cancel_level,et_cancel_certificate_number;
    /**
     * Editable inputs: bank account, reason and bank name.
     */
    private EditText et_cancel_bank_id,et_cancel_reason,et_cancel_bank;
    private LoadWindow loadWindow;
    /**
     * Request type sent with the submission, set to "41" or "42" in setTitle.
     */
    private String type;
    /**
     * Bean of the last submit that passed validation; onNetworkAction reads it, so it is only set
     * once a request has been sent.
     */
    private DistributeContactBean distributeContactBean;
    private TextView tv_name1,tv_id1,tv_level1,tv_number1,tv_bank_card1,tv_title1,tv_title2;
    private LinearLayout ll_bank;
    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_contart_fill_cancel_data);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        style = getIntent().getStringExtra("style");
        id = getIntent().getStringExtra("id");
        bean = (ContractBean) getIntent().getSerializableExtra("bean");
        valladorMciroBean = (ValladorMciroBean)getIntent().getSerializableExtra("valladorMciroBean");
        loadWindow = new LoadWindow(mContext);
        loadWindow.setPromptMessage("正在提交资料");

    }

    @Override
    protected void initViews() {
        ll_bank = findViewById(R.id.ll_bank);
        tv_name1 = findViewById(R.id.tv_name1);
        tv_id1 = findViewById(R.id.tv_id1);
        tv_level1 = findViewById(R.id.tv_level1);
        tv_number1 = findViewById(R.id.tv_number1);
        tv_bank_card1 = findViewById(R.id.tv_bank_card1);
        tv_title1 = findViewById(R.id.tv_title1);
        tv_title2 = findViewById(R.id.tv_title2);
        // setTitle runs only after tv_title1 and tv_title2 are found, because the downgrade branch
        // writes to them.
        setTitle();
        Button btn_header_right = findViewById(R.id.btn_header_right);
        et_cancel_name = findViewById(R.id.et_cancel_name);
        et_cancel_id = findViewById(R.id.et_cancel_id);
        et_cancel_level = findViewById(R.id.et_cancel_level);
        et_cancel_certificate_number = findViewById(R.id.et_cancel_certificate_number);
        et_cancel_bank_id = findViewById(R.id.et_cancel_bank_id);
        et_cancel_reason = findViewById(R.id.et_cancel_reason);
        et_cancel_bank = findViewById(R.id.et_cancel_bank);
        // The helper is applied only when the layout inflates the bank account field as a
        // BandCardEditText.
        if (et_cancel_bank_id instanceof BandCardEditText) {
            BandCardEditTextSafeHelper.protectBandCardEditText((BandCardEditText) et_cancel_bank_id);
        }
        if(valladorMciroBean != null){
            et_cancel_name.setText(valladorMciroBean.getRealname());
            et_cancel_id.setText(id);
            et_cancel_level.setText(valladorMciroBean.getLevelname());
            et_cancel_certificate_number.setText(valladorMciroBean.getIdentityNumber());
        }

        // Integer.valueOf needs getLevelnum to be a decimal string. Below level 30 the bank
        // section is hidden, so "25" hides it and "30" keeps it; the submit check then skips the
        // bank fields.
        if(valladorMciroBean != null && Integer.valueOf(valladorMciroBean.getLevelnum()) < 30){
            ll_bank.setVisibility(View.GONE);
        }

    }

    private void setTitle(){
        View.OnClickListener rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noSubmitData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        String title = "";
        // style must be non-null. Any value other than "解除签约" (cancel signing) gives the downgrade
        // form and type "42".
        if(style.equals("解除签约")){
            title = "填写解约资料";
            type = "41";
        }else {
            title = "填写降级资料";
            type = "42";
            tv_title1.setText("请仔细核对降级人资料");
            tv_title2.setText("请补充降级原因");
            tv_name1 = findViewById(R.id.tv_name1);;
            tv_id1 = findViewById(R.id.tv_id1);
            tv_level1 = findViewById(R.id.tv_level1);
            tv_number1 = findViewById(R.id.tv_number1);
            tv_bank_card1 = findViewById(R.id.tv_bank_card1);
            tv_name1.setText("降级人姓名");
            tv_id1.setText("降级人ID编号");
            tv_level1.setText("降级人等级");
            tv_number1.setText("降级人身份证号码");
            tv_bank_card1.setText("降级人退保证金银行账号");
        }

        registerHeadComponent(
                title, 0, "",
                0,
                rightClickListener,
                "提交审核", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reason is always required, but bank account and bank name are
                        // required only while ll_bank is visible. For example, level 25 with a
                        // reason and empty bank fields passes, while level 30 with the same input
                        // shows the incomplete-data toast.
                        if((ll_bank.getVisibility() == View.VISIBLE && (StringHelper.isNull(et_cancel_bank_id.getText().toString()) || StringHelper.isNull(et_cancel_bank.getText().toString()))) || StringHelper.isNull(et_cancel_reason.getText().toString())){
                            Util.showToast(mContext,"资料填写不全");
                            // The click is still tracked when validation fails.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Kept in the field so that onNetworkAction can forward the same bean to
                        // the callback.
                        distributeContactBean = new DistributeContactBean();
                        distributeContactBean.setAgencyName(et_cancel_name.getText().toString());
                        distributeContactBean.setAgencyLevel(valladorMciroBean.getLevelnum());
                        distributeContactBean.setAgencyId(id);
                        distributeContactBean.setApplyId(ValladorApplication.getMember(mContext).getMemberCardno());
                        distributeContactBean.setIdentityNumber(et_cancel_certificate_number.getText().toString());
                        distributeContactBean.setDepositAccount(et_cancel_bank_id.getText().toString());
                        distributeContactBean.setOperateContent(et_cancel_reason.getText().toString());
                        distributeContactBean.setDepositBank(et_cancel_bank.getText().toString());
                        // The request is asynchronous. It carries the type chosen in setTitle and
                        // shows loadWindow while it runs, and the reply arrives in onNetworkAction
                        // or onRequestFaildAction.
                        ConnectionManager.getInstance().updateMciroChange(mContext,true,distributeContactBean,networkProcess,type,loadWindow);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        changeCommonHeaderBlack();
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Util.showToast(mContext,response.getMsg());
        IContractSubmit iContractSubmit = CallbackManager.getInstance().getCallback(CallbackType.CONTRACT_SUBMIT);
        if(iContractSubmit != null){
            // checkStatus is set to "0" before the bean is handed to the callback; without a
            // registered callback the bean is not forwarded.
            distributeContactBean.setCheckStatus("0");
            iContractSubmit.submit(distributeContactBean);
        }
        setResult(2);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext,response.getMsg());
    }

    /**
     * Nothing to load; all data comes from the Intent extras read in initVariables.
     */
    @Override
    protected void loadData(){

    }

    @Override
    protected void initEvents(){

    }

    @Override
    public void onBackPressed() {
        noSubmitData();
    }

    /**
     * Builds a fresh local bean from the current input, shadowing the field, and returns it under
     * "distributeContactBean" with result code 3 so the caller can keep unsent entries. Nothing is
     * sent to the server.
     */
    private void noSubmitData(){
        Intent intent = new Intent();
        DistributeContactBean distributeContactBean = new DistributeContactBean();
        distributeContactBean.setAgencyName(et_cancel_name.getText().toString());
        distributeContactBean.setAgencyLevel(valladorMciroBean.getLevelnum());
        distributeContactBean.setAgencyId(id);
        distributeContactBean.setApplyId(ValladorApplication.getMember(mContext).getMemberCardno());
        distributeContactBean.setIdentityNumber(et_cancel_certificate_number.getText().toString());
        distributeContactBean.setDepositAccount(et_cancel_bank_id.getText().toString());
        distributeContactBean.setOperateContent(et_cancel_reason.getText().toString());
        distributeContactBean.setDepositBank(et_cancel_bank.getText().toString());
        intent.putExtra("distributeContactBean",distributeContactBean);
        setResult(3,intent);
        finish();
    }

}
