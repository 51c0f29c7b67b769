/*
 * Lets the user add a new invoice header or edit an existing one, either personal (header type
 * "1") or company (type "2"). loadData sends a tax-image query and reads the "bean" and
 * "isAddCompanyOrSelf" Intent extras; initViews depends on both extras to prefill the form, so it
 * needs loadData to have run first. Clicks on the two section rows switch the visible form, and a
 * company header can only be chosen once the tax-image reply has set selectCompanyStatus past the
 * upload and recognition stages. onNetworkAction sorts replies by command: the tax-image reply
 * updates the license state, and any other reply is handled as the saved template and closes the
 * screen with a result.
 */
package com.vallador.activity.receipt.v2;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.CanSelectCompanyBean;
import com.vallador.model.LiceniceBean;
import com.vallador.model.ReceiptBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.EditTextUtil;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 发票抬头添加、修改
 */
public class SetReceiptActivity extends NavigationActivity implements
        View.OnClickListener {

    /**
     * Its isHasData override reads hasData, which starts true and is not changed here.
     */
    LoadView loadView;

    /**
     * 0 blocks the company option with an upload prompt and 1 with a recognition notice; any other
     * value (2 or 3, set in onNetworkAction) lets the company form open.
     */
    private int selectCompanyStatus = 0;
    private LinearLayout ll_self_info, ll_company;
    private CheckBox cb_self, cb_company;
    private LinearLayout ll_self, ll_company_info;
    private TextView tv_name_des, tv_submit;
    private ToggleButton tb1;
    private EditText et_company_name, et_company_sh, et_name, et_addr, et_phone, et_bank, et_bank_no;
    private Gson gson;
    private ReceiptBean receiptBean;
    /**
     * From the Intent: 2 locks the screen to company headers, 1 to personal headers, 0 (the
     * default) allows either and decides the result code on success.
     */
    int isAddCompanyOrSelf;
    private boolean hasData = true;//有数据情况
    /**
     * Lets the company fields be prefilled from the license only on the first tax-image reply.
     */
    boolean isFirst = true;
    LiceniceBean liceniceBean;
    private boolean isEditCompany;
    String licenseNumber;
    String licenseName;
    /**
     * Stays empty for a new header; holds the existing header's id when editing so the save
     * request carries it.
     */
    String id = "";


    @Override
    protected void initVariables() {
        super.initVariables();
        // Sends the tax-image query with loadView so the load window can follow the request; the
        // reply arrives in onNetworkAction.
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_set_receipt);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        gson = new Gson();

        FrameLayout flContain = (FrameLayout) findViewById(R.id.fl_contain);
        loadView = new LoadView(this, flContain) {
            @Override
            public boolean isHasData() {

                return SetReceiptActivity.this.hasData;
            }
        };
    }


    @Override
    protected void loadData() {
        ConnectionManager.getInstance().queryTaxImage(mContext, true, networkProcess, loadView);
        receiptBean = (ReceiptBean) this.getIntent().getSerializableExtra(
                "bean");
        isAddCompanyOrSelf = this.getIntent().getIntExtra("isAddCompanyOrSelf", 0);


    }


    @Override
    protected void initViews() {
        setTitle();
        tb1 = (ToggleButton) findViewById(R.id.tb1);
        tb1.setChecked(false);
        tv_name_des = (TextView) findViewById(R.id.tv_name_des);
        SpannableString text = new SpannableString("*抬头名称");
        // Colors only the first character, the asterisk, red to mark the field as required; the
        // same is done for the two company labels below.
        text.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                1);
        tv_name_des.setText(text);
        TextView tv_company_name_des = (TextView) findViewById(R.id.tv_company_name_des);
        SpannableString text_company_name = new SpannableString("*公司名称");
        text_company_name.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                1);
        tv_company_name_des.setText(text_company_name);
        TextView tv_company_sh_des = (TextView) findViewById(R.id.tv_company_sh_des);
        SpannableString text_company_sh_name = new SpannableString("*公司税号");
        text_company_sh_name.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                1);
        tv_company_sh_des.setText(text_company_sh_name);
        ll_self_info = (LinearLayout) findViewById(R.id.ll_self_info);
        ll_company = (LinearLayout) this.findViewById(R.id.ll_company);
        ll_self = (LinearLayout) this.findViewById(R.id.ll_self);
        ll_company_info = (LinearLayout) findViewById(R.id.ll_company_info);
        cb_self = (CheckBox) this.findViewById(R.id.cb_self);
        cb_company = (CheckBox) this.findViewById(R.id.cb_company);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_name = (EditText) this.findViewById(R.id.et_name);
        et_company_name = (EditText) this
                .findViewById(R.id.et_company_name);
        et_company_sh = (EditText) this
                .findViewById(R.id.et_company_sh);
        et_addr = (EditText) this
                .findViewById(R.id.et_addr);
        et_phone = (EditText) this
                .findViewById(R.id.et_phone);
        et_bank = (EditText) this
                .findViewById(R.id.et_bank);
        et_bank_no = (EditText) this
                .findViewById(R.id.et_bank_no);
        // Tax number input is filtered by the utility filter and capped at 30 characters.
        et_company_sh.setFilters(new InputFilter[]{
                EditTextUtil.getDigitAndLetterFliter(),
                new InputFilter.LengthFilter(30)
        });

        // In company-only mode the company section is shown and the name and tax-number fields are
        // disabled, so they can only be filled from the license data.
        if (isAddCompanyOrSelf == 2) {
            ll_company_info.setVisibility(View.VISIBLE);
            ll_self_info.setVisibility(View.GONE);
            cb_self.setChecked(false);
            cb_company.setChecked(true);
            et_company_name.setEnabled(false);
            et_company_sh.setEnabled(false);
        }

        // receiptBean is non-null only when an existing header was passed in for editing.
        if (receiptBean != null) {
            if (!StringHelper.isNull(receiptBean.getId())) {
                id = receiptBean.getId();
            }
            String headerType = receiptBean.getHeaderType();
            String header = receiptBean.getHeader();
            String taxNumber = receiptBean.getTaxNumber();
            String address = receiptBean.getAddress();
            String companyTel = receiptBean.getCompanyTel();
            String openBank = receiptBean.getOpenBank();
            String openAccount = receiptBean.getOpenAccount();
            String isDefault = receiptBean.getIsDefault();
            // The default toggle is on only when isDefault is exactly "1".
            if (!StringHelper.isNull(isDefault) && isDefault.equals("1")) {
                tb1.setChecked(true);
            }
            // Header type "1" fills the personal name; "2" fills and locks the company fields;
            // other values keep the layout set above.
            if (headerType.equals("1")) {
                et_company_name.setEnabled(true);
                et_company_sh.setEnabled(true);
                ll_self_info.setVisibility(View.VISIBLE);
                ll_company_info.setVisibility(View.GONE);
                et_name.setText(header);
                cb_self.setChecked(true);
                cb_company.setChecked(false);
            } else if (headerType.equals("2")) {
                isEditCompany = true;
                ll_company_info.setVisibility(View.VISIBLE);
                ll_self_info.setVisibility(View.GONE);
                et_company_name.setText(header);
                cb_self.setChecked(false);
                cb_company.setChecked(true);
                et_company_name.setEnabled(false);
                et_company_sh.setEnabled(false);
                // Each optional company field is set only when non-empty, so blank values leave
                // the inputs untouched.
                if (!StringHelper.isNull(taxNumber)) {
                    et_company_sh.setText(taxNumber);
                }
                if (!StringHelper.isNull(address)) {
                    et_addr.setText(address);
                }
                if (!StringHelper.isNull(companyTel)) {
                    et_phone.setText(companyTel);
                }
                if (!StringHelper.isNull(openBank)) {
                    et_bank.setText(openBank);
                }
                if (!StringHelper.isNull(openAccount)) {
                    et_bank_no.setText(openAccount);
                }

            }

        }
    }

    private void setTitle() {
        registerHeadComponent("设置发票抬头", 0, "返回", R.drawable.ico_back,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        ll_self.setOnClickListener(this);
        ll_company.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_self:
                // Company-only mode refuses the personal option and leaves the form unchanged.
                if (isAddCompanyOrSelf == 2) {
                    Util.showToast(mContext, "请设置企业抬头");
                    return;
                }
                et_company_name.setEnabled(true);
                et_company_sh.setEnabled(true);
                ll_self_info.setVisibility(View.VISIBLE);
                ll_company_info.setVisibility(View.GONE);
                if (!cb_self.isChecked()) {
                    cb_self.setChecked(true);
                    cb_company.setChecked(false);
                }

                break;
            case R.id.ll_company:
                if (isAddCompanyOrSelf == 1) {
                    Util.showToast(mContext, "请设置个人抬头");
                    return;
                }
                if (selectCompanyStatus == 0) {
                    Util.showToast(mContext, "请先上传营业执照");
                    return;
                } else if (selectCompanyStatus == 1) {
                    Util.showToast(mContext, "正在识别营业执照");
                    return;
                } else {
                    // Fills from the license values stored by the tax-image reply; when that reply
                    // had type "1", no license values were stored, so these may be null;
                    // setCompanyLicenice then overrides them if OCR data is present.
                    et_company_sh.setText(licenseNumber);
                    et_company_name.setText(licenseName);
                    et_company_name.setEnabled(true);
                    et_company_sh.setEnabled(true);
                    setCompanyLicenice();
                    ll_self_info.setVisibility(View.GONE);
                    ll_company_info.setVisibility(View.VISIBLE);
                    if (!cb_company.isChecked()) {
                        cb_self.setChecked(false);
                        cb_company.setChecked(true);
                    }
                }

                break;
            case R.id.tv_submit:
                // All inputs are read, but only the fields of the checked header type are used
                // below.
                String name = et_name.getText().toString().trim();
                String company_name = et_company_name.getText().toString().trim();
                String company_sh = et_company_sh.getText().toString().trim();
                String addr = et_addr.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                String bank = et_bank.getText().toString().trim();
                String bank_no = et_bank_no.getText().toString().trim();

                // Only the name of the currently checked type is required, e.g. an empty personal
                // name is fine while the company box is checked.
                if (StringHelper.isNull(name) && cb_self.isChecked()) {
                    Util.showToast(mContext, "请先填写抬头名");
                    return;
                }
                if (StringHelper.isNull(company_name) && cb_company.isChecked()) {
                    Util.showToast(mContext, "请先填写抬头名");
                    return;
                }

                // A fresh bean is built on every submit instead of editing the one passed in; only
                // the id carries over.
                receiptBean = new ReceiptBean();
                receiptBean.setIsDefault(tb1.isChecked() ? "1" : "0");
                receiptBean.setHeader(cb_self.isChecked() ? name : company_name);
                receiptBean.setHeaderType(cb_self.isChecked() ? "1" : "2");
                if (!StringHelper.isNull(id)) {
                    receiptBean.setId(id);
                }

                // Personal headers send empty strings for all company-only fields, so switching an
                // edited company header to personal clears them in the request.
                if (!cb_self.isChecked()) {
                    receiptBean.setTaxNumber(company_sh);
                    receiptBean.setAddress(addr);
                    receiptBean.setCompanyTel(phone);
                    receiptBean.setOpenBank(bank);
                    receiptBean.setOpenAccount(bank_no);
                } else {
                    receiptBean.setTaxNumber("");
                    receiptBean.setAddress("");
                    receiptBean.setCompanyTel("");
                    receiptBean.setOpenBank("");
                    receiptBean.setOpenAccount("");
                }

                // The reply to this request lands in the else branch of onNetworkAction, which
                // sets the result and finishes.
                ConnectionManager.getInstance().addInvoiceTemplate(mContext, receiptBean, true, networkProcess, null);
                break;
        }
    }

    /**
     * Copies the OCR result's social credit code and unit name into the tax-number and
     * company-name fields when liceniceBean is set; otherwise does nothing.
     */
    private void setCompanyLicenice() {
        if (liceniceBean != null) {
            LiceniceBean.WordsResultBean words_result = liceniceBean.getWords_result();
            String socialCreditCode = words_result.get社会信用代码().getWords();
            String unitName = words_result.get单位名称().getWords();
            et_company_sh.setText(socialCreditCode);
            et_company_name.setText(unitName);
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Replies are routed by command string; anything other than the tax-image query is handled
        // as the saved template.
        if ("invoiceTemplate/2.9.50/queryTaxImage".equals(response.getCommand())) {
            CanSelectCompanyBean bean = (CanSelectCompanyBean) response.getContent();
            String type = bean.getType();
            bean.getLicenseImg();
            // Type "1" sets status 2, which unlocks the company option without storing license
            // values; type "2" ends at status 3 and stores the license name and number; any other
            // type leaves the status unchanged.
            if (type.equals("1")) {
                selectCompanyStatus = 2;
            } else if (type.equals("2")) {
                selectCompanyStatus = 1;

                selectCompanyStatus = 3;
                licenseName = bean.getLicenseName();
                licenseNumber = bean.getLicenseNumber();
                // Prefills only in company-only mode and only once, so later replies don't
                // overwrite what the user has entered.
                if (isAddCompanyOrSelf == 2 && isFirst) {
                    isFirst = false;
                    et_company_sh.setText(licenseNumber);
                    et_company_name.setText(licenseName);
                }
            }

        } else {
            // When the screen was opened with a mode, the saved bean is returned with result code
            // 106; otherwise only code 105 is set.
            if (isAddCompanyOrSelf != 0) {
                Intent intent = new Intent();
                intent.putExtra("receiptBean", receiptBean);
                setResult(106, intent);
            } else {
                setResult(105);
            }

            finish();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    /**
     * Streams src into dst in 1024-byte chunks; returns true once the copy completes and false if
     * any exception is thrown, with both streams closed in either case.
     */
    public boolean copy(File src, File dst) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; each chunk writes only the
            // len bytes actually read.
            while ((len = in.read(buf)) > 0)
                out.write(buf, 0, len);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;

    }

    /**
     * Returns true only when a non-empty "baiduocr" value is stored in shared preferences; when it
     * is empty, it also shows a long toast before returning false.
     */
    private boolean checkTokenStatus() {
        String baiduocr = SharedPreferencesHelper.getSharedPreferences().getString("baiduocr", "");
        if (StringHelper.isNull(baiduocr)) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return !StringHelper.isNull(baiduocr);
    }

}
