/*
 * Collects four optional invoice fields (address, phone, bank and account) and returns them to the
 * calling screen. loadData reads the "moreReceiptBean" extra, and initViews fills in the fields
 * from it only if it has already been read. On submit, the trimmed text of the four fields is put
 * into a new ReceiptBean, which is returned with result code 105.
 */
package com.vallador.activity.receipt;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ReceiptBean;
import com.vallador.utils.StatusBarUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 更多信息填写
 */
public class ReceiptMoreInfoActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * Null when the extra is missing, in which case every field starts empty.
     */
    ReceiptBean moreReceiptBean;
    private EditText et_addr, et_phone, et_bank, et_bank_no;
    /**
     * A new bean that carries only the four fields from this screen. No other value from
     * moreReceiptBean is copied into it.
     */
    private ReceiptBean receiptBean;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(ReceiptMoreInfoActivity.this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_receipt_more_info);
        StatusBarUtil.setContentLayoutParamsOfTop(ReceiptMoreInfoActivity.this);
        receiptBean = new ReceiptBean();
    }

    @Override
    protected void loadData() {
        moreReceiptBean = (ReceiptBean) getIntent().getSerializableExtra("moreReceiptBean");
    }

    @Override
    protected void initViews() {
        setTitle();

        changeCommonHeaderBlack();

        et_addr = findViewById(R.id.et_addr);
        et_phone = findViewById(R.id.et_phone);
        et_bank = findViewById(R.id.et_bank);
        et_bank_no = findViewById(R.id.et_bank_no);

        // Without the extra there is nothing to fill in, so the fields are left blank.
        if (moreReceiptBean != null) {
            et_addr.setText(moreReceiptBean.getAddress());
            et_phone.setText(moreReceiptBean.getCompanyTel());
            et_bank.setText(moreReceiptBean.getOpenBank());
            et_bank_no.setText(moreReceiptBean.getOpenAccount());
        }
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    private void setTitle() {
        registerHeadComponent("更多类容", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // The values are trimmed but not checked, so an empty field is returned as an empty
            // string.
            String addr = et_addr.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            String bank = et_bank.getText().toString().trim();
            String bankNo = et_bank_no.getText().toString().trim();

            receiptBean.setOpenBank(bank);
            receiptBean.setOpenAccount(bankNo);
            receiptBean.setCompanyTel(phone);
            receiptBean.setAddress(addr);
            Intent intent = new Intent();
            intent.putExtra("receiptBean", receiptBean);
            // The caller gets the bean under "receiptBean" with result code 105. Leaving through
            // the header back button sets no result.
            setResult(105, intent);
            finish();
        }
        // The click is tracked for every view that reaches this handler, not just the submit
        // button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
