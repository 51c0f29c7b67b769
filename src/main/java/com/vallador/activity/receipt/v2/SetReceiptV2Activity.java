/*
 * Activity with a form for creating or editing an invoice header, either personal or company, and
 * submitting it to the server. When the launching intent carries a ReceiptBean, loadData stores it
 * and initViews prefills the form from it, so loadData must run before initViews. The two
 * checkboxes decide which header type is validated and sent. Submitting builds a fresh
 * ReceiptBean, asks for confirmation in a popup, then calls addInvoiceTemplate. A matching success
 * response closes the screen with result code 105, and a failure shows the server's message.
 */
package com.vallador.activity.receipt.v2;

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
import android.widget.ToggleButton;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ReceiptBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.EditTextUtil;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SetReceiptV2Activity extends NavigationActivity implements View.OnClickListener {
    private ToggleButton tb1;
    private LinearLayout ll_self, ll_company, ll_self_info, ll_company_info;
    private CheckBox cb_self, cb_company;
    private TextView tv_submit, tv_name_des;
    private EditText et_name, et_company_name, et_company_sh, et_addr, et_phone, et_bank, et_bank_no;
    private TextView et_email;
    LoadView loadView;
    private ReceiptBean receiptBean;
    /**
     * Reported to LoadView through isHasData; nothing in this class changes it from true.
     */
    private boolean hasData = true;
    /**
     * Empty means a new header; initViews fills it from the edited bean so the submitted bean
     * carries the same id.
     */
    String id = "";
    /**
     * Set to true only when an existing bean arrives through the intent.
     */
    boolean isEdit = false;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_set_receipt_v2);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        FrameLayout fl = (FrameLayout) findViewById(R.id.fl_contain);
        // Anonymous LoadView subclass so the load view reads this activity's hasData flag.
        loadView = new LoadView(this, fl) {
            @Override
            public boolean isHasData() {
                return hasData;
            }
        };
    }

    @Override
    protected void loadData() {
        // The "bean" extra is absent when adding a header, leaving receiptBean null and the form
        // empty.
        receiptBean = (ReceiptBean) getIntent().getSerializableExtra("bean");
        if (receiptBean != null) {
            isEdit = true;
        }
    }

    @Override
    protected void initViews() {
        setTitle();
        tb1 = (ToggleButton) findViewById(R.id.tb1);
        // Starts off; only an edited bean whose isDefault is "1" turns it on.
        tb1.setChecked(false);
        tv_name_des = (TextView) findViewById(R.id.tv_name_des);
        SpannableString ss = new SpannableString("*名称        ");
        // Only the leading asterisk, index 0 up to 1, turns red to mark a required field, and the
        // trailing spaces pad the label.
        ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, 1);
        tv_name_des.setText(ss);

        TextView tv_company_name_des = (TextView) findViewById(R.id.tv_company_name_des);
        ss = new SpannableString("*名称        ");
        ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, 1);
        tv_company_name_des.setText(ss);

        TextView tv_company_sh_des = (TextView) findViewById(R.id.tv_company_sh_des);
        ss = new SpannableString("*税号        ");
        ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, 1);
        tv_company_sh_des.setText(ss);

        ll_self_info = (LinearLayout) findViewById(R.id.ll_self_info);
        ll_company = (LinearLayout) findViewById(R.id.ll_company);
        ll_self = (LinearLayout) findViewById(R.id.ll_self);
        ll_company_info = (LinearLayout) findViewById(R.id.ll_company_info);
        cb_self = (CheckBox) findViewById(R.id.cb_self);
        cb_company = (CheckBox) findViewById(R.id.cb_company);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        et_name = (EditText) findViewById(R.id.et_name);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_company_sh = (EditText) findViewById(R.id.et_company_sh);
        et_addr = (EditText) findViewById(R.id.et_addr);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_bank = (EditText) findViewById(R.id.et_bank);
        et_bank_no = (EditText) findViewById(R.id.et_bank_no);
        et_email = (TextView) findViewById(R.id.et_email);
        // Tax number accepts only digits and letters, at most 30 characters; setFilters replaces
        // any filters the field already had.
        et_company_sh.setFilters(new InputFilter[]{EditTextUtil.getDigitAndLetterFliter(), new InputFilter.LengthFilter(30)});
        if (receiptBean != null) {
            // A null or blank bean id keeps id empty, so the submit step sends no id.
            if (!StringHelper.isNull(receiptBean.getId())) {
                id = receiptBean.getId();
            }
            String headerType = receiptBean.getHeaderType();  //1 个人抬头  2企业抬头
            String header = receiptBean.getHeader();    //名称
            String taxNumber = receiptBean.getTaxNumber();  //税号
            String address = receiptBean.getAddress(); //地址
            String companyTel = receiptBean.getCompanyTel();   //电话
            String openBank = receiptBean.getOpenBank();   //开户银行
            String openAccount = receiptBean.getOpenAccount();   //账号
            String isDefault = receiptBean.getIsDefault();   // 是否默认 1: 是 0: 否
            String email = receiptBean.getEmail();
            // The null check comes first so equals is never called on a missing value.
            if (!StringHelper.isNull(isDefault) && isDefault.equals("1")) {   //默认
                tb1.setChecked(true);
            }
            // Only "1" and "2" are handled; any other type leaves both panels and checkboxes as
            // the layout sets them.
            if (headerType.equals("1")) {   //个人
                ll_self_info.setVisibility(View.VISIBLE);
                ll_company_info.setVisibility(View.GONE);
                et_name.setText(header);
                cb_self.setChecked(true);
                cb_company.setChecked(false);
            } else if (headerType.equals("2")) {   //企业
                ll_company_info.setVisibility(View.VISIBLE);
                ll_self_info.setVisibility(View.GONE);
                et_company_name.setText(header);
                cb_self.setChecked(false);
                cb_company.setChecked(true);
                // Each company field is filled only when the bean has a value, so blank values
                // leave the field untouched.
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
            // Email is shown for both header types.
            et_email.setText(StringHelper.filterNullString(email));
        }
    }

    private void setTitle() {
        registerHeadComponent("设置发票抬头", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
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


    /**
     * The two rows act as a radio pair: the checked checkbox, not panel visibility, decides what
     * submit validates and sends.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_self:
                ll_self_info.setVisibility(View.VISIBLE);
                ll_company_info.setVisibility(View.GONE);
                // Tapping the row that is already selected only re-shows its panel; the checkboxes
                // stay as they are.
                if (!cb_self.isChecked()) {
                    cb_self.setChecked(true);
                    cb_company.setChecked(false);
                }
                break;
            case R.id.ll_company:
                ll_self_info.setVisibility(View.GONE);
                ll_company_info.setVisibility(View.VISIBLE);
                if (!cb_company.isChecked()) {
                    cb_self.setChecked(false);
                    cb_company.setChecked(true);
                }
                break;
            case R.id.tv_submit:
                String name = et_name.getText().toString().trim();
                String company = et_company_name.getText().toString().trim();
                String company_sh = et_company_sh.getText().toString().trim();
                String addr = et_addr.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                String bank = et_bank.getText().toString().trim();
                String no = et_bank_no.getText().toString().trim();
                String email = et_email.getText().toString().trim();
                // Each failed check shows a toast, records the click and returns early; the early
                // return skips the tracking call after the switch, so it is repeated here.
                if (StringHelper.isNull(name) && cb_self.isChecked()) {
                    Util.showToast(mContext, "请输入名称");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (StringHelper.isNull(company) && cb_company.isChecked()) {
                    Util.showToast(mContext, "请输入单位名称");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (StringHelper.isNull(company_sh) && cb_company.isChecked()) {
                    Util.showToast(mContext, "请输入纳税人识别号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // A new bean replaces the loaded one on every submit, so only the id is carried
                // over from the edited header.
                receiptBean = new ReceiptBean();
                receiptBean.setIsDefault(tb1.isChecked() ? "1" : "0");
                // For example, with the personal box checked and name "Li", header becomes "Li"
                // and type "1".
                receiptBean.setHeader(cb_self.isChecked() ? name : company);   //名称
                receiptBean.setHeaderType(cb_self.isChecked() ? "1" : "2");   //1：个人，2：企业
                receiptBean.setEmail(email);
                if (!StringHelper.isNull(id)) {
                    receiptBean.setId(id);
                }
                // A personal header sends empty company fields, so text left in the hidden company
                // panel is never submitted.
                if (!cb_self.isChecked()) {
                    receiptBean.setTaxNumber(company_sh);   //税号
                    receiptBean.setAddress(addr);    //地址
                    receiptBean.setCompanyTel(phone);   //电话
                    receiptBean.setOpenBank(bank);   //银行
                    receiptBean.setOpenAccount(no);   //账号
                } else {
                    receiptBean.setTaxNumber("");   //税号
                    receiptBean.setAddress("");    //地址
                    receiptBean.setCompanyTel("");   //电话
                    receiptBean.setOpenBank("");   //银行
                    receiptBean.setOpenAccount("");   //账号
                }
                // The popup cannot be closed by an outside tap or the back key; cancel does
                // nothing, and only confirm sends the request.
                NoticePop noticePop = new NoticePop(mContext);
                noticePop.setOutSideDismiss(false);
                noticePop.setBackPressEnable(false);
                noticePop.bindData("温馨提示", "请您再次核对").setConfirmColor(mContext.getResources().getColor(R.color.violet)).setCancelText("取消")
                        .setmCancelInterface(new NoticePop.CancelInterface() {
                            @Override
                            public void cancel() {

                            }
                        }).setConfirmText("提交").setmConfirmInterface(new NoticePop.ConfirmInterface() {
                    @Override
                    public void confirm() {
                        // Reads the receiptBean field when confirm is pressed, which holds the
                        // bean built in this submit; the inherited networkProcess is passed along
                        // with the request.
                        ConnectionManager.getInstance().addInvoiceTemplate(mContext, receiptBean, true, networkProcess, null);
                    }
                }).showPopupWindow();
                break;
        }
        // Records the click for the paths that reach the end of the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "invoiceTemplate/2.9.50/addInvoiceTemplate") {
            // Result code 105 tells the caller that the header was saved before this screen
            // closes.
            setResult(105);
            finish();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The screen stays open after a failure, so the user can correct the form and submit
        // again.
        Util.showToast(mContext, response.getMsg());
    }

    /**
     * 复制文件
     */
    public boolean copy(File source, File target) {
        // Copies source into target through a 1024-byte buffer until read returns no more bytes;
        // true means the whole loop finished, and any exception is printed and gives false.
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(target);
            byte[] b = new byte[1024];
            int len;
            while ((len = is.read(b)) > 0) {
                os.write(b, 0, len);
            }
            // The finally block still runs after this return, so both streams are closed on
            // success too.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed first; if that close throws, the catch below prints it
            // and the output close is skipped.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
