/*
 * Shows a form for either terminating ("41") or downgrading ("42") a distribution agent's
 * contract. It prefills the agent's details from the launching intent and collects a reason plus
 * refund account details, by bank card or by Alipay. After a confirmation dialog it submits them
 * with ConnectionManager.updateMciroChange. initVariables reads the extras first, and initViews
 * then inflates the agent card and calls setTitle, which fixes the type. On success the result is
 * 2 and the CONTRACT_SUBMIT callback is notified; a 505 failure can lead on to one of three
 * deposit-refund screens. Back or the header button returns the unsent values with result 3.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.wallet.ActivityBondManage;
import com.vallador.activity.personal.wallet.ActivityBondReturn;
import com.vallador.activity.personal.wallet.ActivityBondReturnProcess;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ContractBean;
import com.vallador.model.DistributeContactBean;
import com.vallador.model.ReturnBondCostDetailBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.BandCardEditTextSafeHelper;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.example.library.BandCardEditText;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.ldfeng.shadow.SuperShadow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ContractFillCancelDataActivityNew extends NavigationActivity
        implements View.OnClickListener {
    private TextView tv_name1;

    private TextView tv_id1;

    private TextView tv_level1;

    private TextView tv_number1;

    private TextView tv_bank_card1;

    private TextView tv_title1;

    private TextView tv_title2;

    private TextView et_cancel_name;

    private TextView et_cancel_level;

    private TextView et_cancel_id;

    private TextView et_cancel_certificate_number;

    private TextView et_cancel_bank_name;

    private EditText et_cancel_bank_id;

    private EditText et_cancel_reason;

    private EditText et_cancel_bank;

    private EditText et_cancel_open_bank;

    private Button btn_goto_submit;

    private LoadWindow loadWindow;

    /**
     * "41" for termination or "42" for downgrade, set in setTitle; it picks the reason hint and is
     * sent with the submission.
     */
    private String type;

    private ContractBean bean;

    /**
     * Source of the agent's real name, level name, level number and identity number; both
     * noSubmitData and the confirm handler call getLevelnum on it.
     */
    private ValladorMciroBean valladorMciroBean;

    /**
     * Built only when the user confirms submission and kept as a field, so the success handler can
     * mark it and pass it to the CONTRACT_SUBMIT callback; it is null before the first
     * confirmation.
     */
    private DistributeContactBean distributeContactBean;

    /**
     * Agent ID from the "id" extra, shown on the card and sent as the agency id.
     */
    private String id;

    /**
     * From the "style" extra. Exactly "解除签约" selects termination and any other value selects
     * downgrade; setTitle calls equals on it, so it must be present.
     */
    private String style;

    /**
     * Card view inflated into ll_content; the name, ID, level and number labels and values are
     * looked up inside it.
     */
    private View child;

    private EditText et_cancel_card_no;

    private EditText et_cancel_prephone_no;

    private EditText et_zfb_no;

    private EditText et_zfb_name;

    private TextView tv_select_back_style;

    /*
     * 判断是否为银行卡退款
     */
    private boolean isBankBack = true;

    private LinearLayout ll_zfb_back;

    private LinearLayout ll_bank_back;

    /**
     * Refund section; its visibility decides which fields onClick requires.
     */
    private LinearLayout ll_bank;

    private TextView tv_gj_notify;

    private EditText et_relationship;

    private LinearLayout ll_content;

    private TextView tv_relationship;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        // Content must be set before initViews looks up views.
        setContentView(R.layout.activity_contart_fill_cancel_data);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        //获取分销代理契约bean
        style = getIntent().getStringExtra("style");
        id = getIntent().getStringExtra("id");
        bean = (ContractBean) getIntent().getSerializableExtra("bean");
        valladorMciroBean = (ValladorMciroBean) getIntent().getSerializableExtra("valladorMciroBean");
        loadWindow = new LoadWindow(mContext);
        loadWindow.setPromptMessage("正在提交资料");
    }

    @Override
    protected void initViews() {
        tv_relationship = (TextView) findViewById(R.id.tv_relationship);
        et_relationship = (EditText) findViewById(R.id.et_relationship);

        et_cancel_card_no = (EditText) findViewById(R.id.et_cancel_card_no);
        et_cancel_prephone_no = (EditText) findViewById(R.id.et_cancel_prephone_no);

        et_zfb_no = (EditText) findViewById(R.id.et_zfb_no);
        et_zfb_name = (EditText) findViewById(R.id.et_zfb_name);
        tv_select_back_style = (TextView) findViewById(R.id.tv_select_back_style);
        ll_zfb_back = (LinearLayout) findViewById(R.id.ll_zfb_back);
        ll_bank_back = (LinearLayout) findViewById(R.id.ll_bank_back);
        ll_bank = (LinearLayout) findViewById(R.id.ll_bank);
        tv_gj_notify = (TextView) findViewById(R.id.tv_gj_notify);

        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        // This params object is the one ll_content already holds, so the width and height changes
        // also apply to ll_content before the same object is given to child.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
        layoutParams.width = Util.getScreenWidth(this);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        child = View.inflate(mContext, R.layout.contract_fill_cancel_data_item, null);
        ll_content.addView(child);
        // Params are set after addView, and the parent is a LinearLayout, so the
        // LinearLayout.LayoutParams type matches.
        child.setLayoutParams(layoutParams);

        // Draws an 8dp shadow with 6dp rounded corners around the card.
        new SuperShadow.Builder()
                .setContext(this)
                .setDirection(14)
                .setShadowSize(DeviceHelper.dip2px(this, 8))
                .setCorner(DeviceHelper.dip2px(this, 6))
                .setBaseShadowColor(Color.parseColor("#E6E4E7"))
                .setImpl("drawer")
                .action(child);

        tv_name1 = (TextView) child.findViewById(R.id.tv_name1);
        tv_id1 = (TextView) child.findViewById(R.id.tv_id1);
        tv_level1 = (TextView) child.findViewById(R.id.tv_level1);
        tv_number1 = (TextView) child.findViewById(R.id.tv_number1);

        tv_bank_card1 = (TextView) findViewById(R.id.tv_bank_card1);
        et_cancel_bank_name = (TextView) findViewById(R.id.et_cancel_bank_name);


        tv_title1 = (TextView) child.findViewById(R.id.tv_title1);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        // Must run after child and both titles are found, and before the hint choice below,
        // because it sets type.
        setTitle();

        Button btn_header_right = (Button) findViewById(R.id.btn_header_right);
        et_cancel_name = (TextView) child.findViewById(R.id.et_cancel_name);
        et_cancel_id = (TextView) child.findViewById(R.id.et_cancel_id);
        et_cancel_level = (TextView) child.findViewById(R.id.et_cancel_level);
        et_cancel_certificate_number = (TextView) child.findViewById(R.id.et_cancel_certificate_number);
        et_cancel_bank_id = (EditText) findViewById(R.id.et_cancel_bank_id);
        et_cancel_reason = (EditText) findViewById(R.id.et_cancel_reason);
        et_cancel_bank = (EditText) findViewById(R.id.et_cancel_bank);
        et_cancel_open_bank = (EditText) findViewById(R.id.et_cancel_open_bank);
        btn_goto_submit = (Button) findViewById(R.id.btn_goto_submit);

        // Protection applies only when the layout inflates a BandCardEditText for the card number
        // field.
        if (et_cancel_bank_id instanceof BandCardEditText) {
            BandCardEditTextSafeHelper.protectBandCardEditText((BandCardEditText) et_cancel_bank_id);
        }
        // With no agent bean the card fields stay blank.
        if (valladorMciroBean != null) {
            et_cancel_name.setText(valladorMciroBean.getRealname());
            et_cancel_id.setText(id);
            et_cancel_level.setText(valladorMciroBean.getLevelname());
            et_cancel_certificate_number.setText(valladorMciroBean.getIdentityNumber());
        }
        // For example, style "解除签约" gives type "41" and the termination-reason hint.
        if ("42".equals(type)) {
            et_cancel_reason.setHint("填写降级的原因");
        } else {
            et_cancel_reason.setHint("填写解约的原因");
        }
    }

    /**
     * Chooses the type and the header title; for a downgrade it also relabels the card rows and
     * section titles. The header button gets lf, so it leaves the same way as back, through
     * noSubmitData.
     */
    private void setTitle() {
        View.OnClickListener lf = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                noSubmitData();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        String title = "";
        if (style.equals("解除签约")) {
            type = "41";
            title = "填写解约资料";
        } else {
            type = "42";
            tv_title1.setText("请仔细核对降级人资料");
            tv_title2.setText("请补充降级原因");
            tv_name1 = (TextView) findViewById(R.id.tv_name1);
            tv_id1 = (TextView) child.findViewById(R.id.tv_id1);
            tv_level1 = (TextView) child.findViewById(R.id.tv_level1);
            tv_number1 = (TextView) child.findViewById(R.id.tv_number1);
            tv_bank_card1 = (TextView) findViewById(R.id.tv_bank_card1);
            tv_name1.setText("降级人姓名");
            tv_id1.setText("降级人ID编号");
            tv_level1.setText("降级人等级");
            tv_number1.setText("降级人身份证号码");
            tv_bank_card1.setText("卡号");
            title = "填写降级资料";
        }
        registerHeadComponent(title, 0, "", 0, lf, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
        // Only these two views route to onClick.
        btn_goto_submit.setOnClickListener(this);
        tv_select_back_style.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if ("dist/2.2.0/updateMciroChange" == response.getCommand()) {
            Util.showToast(mContext, response.getMsg());
            IContractSubmit iContractSubmit = CallbackManager.getInstance()
                    .getCallback(CallbackType.CONTRACT_SUBMIT);
            if (iContractSubmit != null) {
                // Check status "0" is set on the bean that was just submitted before the
                // registered listener receives it.
                distributeContactBean.setCheckStatus("0");
                iContractSubmit.submit(distributeContactBean);
            }
            // Result 2 marks a successful submit, while noSubmitData uses 3.
            setResult(2);
            finish();
        } else if ("costChange/3.0.119/getCostDetail" == response.getCommand()) {
            // Routing: if isSubmit is true and cost detail is present, it opens ActivityBondReturn
            // with depositTotal. Otherwise a non-empty returnId opens the process page, and with
            // neither it opens ActivityBondManage. Each path finishes this screen, except when
            // cost detail is missing, where it only shows a toast.
            ReturnBondCostDetailBean bean = (ReturnBondCostDetailBean) response.getContent();
            final String returnId = bean.getReturnId();
            ReturnBondCostDetailBean.CostDetailBean costDetail = bean.getCostDetail();
            if (bean.isIsSubmit()) {//如果返回true,说明该会员已提交过退保证金申请
                if (costDetail != null) {
                    Intent intent = new Intent(mContext, ActivityBondReturn.class);
                    intent.putExtra("depositTotal", costDetail.getDepositTotal());
                    startActivity(intent);
                    finish();
                } else {
                    Util.showToast(mContext, "网络数据有误！");
                }
            } else {//说明该会员没有提交退保证金申请
                if (!StringHelper.isNull(returnId)) {//如果有流程编号,则跳转到流程详情页面
                    Intent intent = new Intent(mContext, ActivityBondReturnProcess.class);
                    intent.putExtra("returnId", returnId);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(mContext, ActivityBondManage.class));
                    finish();
                }
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Code 505 on the submit command means a deposit is still unrefunded. The dialog's second
        // listener requests cost detail with a new progress window, and that reply is handled in
        // onNetworkAction.
        if (response.getCode() == 505 && "dist/2.2.0/updateMciroChange" == response
                .getCommand()) {
            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示",
                    "您还有保证金未退款，请先提交申请退保证金！", "确定", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ConnectionManager.getInstance()
                                    .getCostDetail(mContext, true, networkProcess, new LoadWindow(mContext));
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
        } else {
            // Any other failure only shows the server's message and keeps the form open.
            Util.showToast(mContext, response.getMsg());
        }
    }


    @Override
    protected void loadData() {
    }

    @Override
    public void onBackPressed() {
        noSubmitData();
    }

    /**
     * Sends nothing. The current field values go back to the caller under "distributeContactBean"
     * with result code 3. valladorMciroBean must be non-null here, unlike in initViews, which checks
     * for null.
     */
    private void noSubmitData() {
        Intent intent = new Intent();
        DistributeContactBean bean = new DistributeContactBean();
        bean.setAgencyName(et_cancel_name.getText().toString());
        bean.setAgencyLevel(valladorMciroBean.getLevelnum());
        bean.setAgencyId(id);
        bean.setApplyId(ValladorApplication.getMember(mContext).getMemberCardno());
        bean.setIdentityNumber(et_cancel_certificate_number.getText().toString());
        // All spaces are stripped from the card number, for example "6222 0200 1234" becomes
        // "622202001234".
        bean.setDepositAccount(et_cancel_bank_id.getText().toString().replace(" ", ""));
        bean.setOperateContent(et_cancel_reason.getText().toString());
        bean.setDepositBank(et_cancel_bank.getText().toString());
        bean.setAccountBranch(et_cancel_open_bank.getText().toString());
        bean.setAccountName(et_cancel_bank_name.getText().toString());
        intent.putExtra("distributeContactBean", bean);
        setResult(3, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_goto_submit) {
            // When the refund section is shown, the required fields depend on which method block
            // is visible. The bank block needs the card, bank, reason, branch, account name, ID
            // number and phone, and the Alipay block needs account and name. When the section is
            // hidden, only the reason is required.
            if (ll_bank.getVisibility() == View.VISIBLE) {
                if (ll_bank_back.getVisibility() == View.VISIBLE && (StringHelper.isNull(
                        et_cancel_bank_id.getText().toString()) || StringHelper.isNull(
                        et_cancel_bank.getText().toString()) || StringHelper.isNull(
                        et_cancel_reason.getText().toString()) || StringHelper.isNull(
                        et_cancel_open_bank.getText().toString()) || StringHelper.isNull(
                        et_cancel_bank_name.getText().toString()) || StringHelper.isNull(
                        et_cancel_card_no.getText().toString()) || StringHelper.isNull(
                        et_cancel_prephone_no.getText().toString()))) {
                    Util.showToast(mContext, "资料填写不全");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (ll_zfb_back.getVisibility() == View.VISIBLE && (StringHelper.isNull(
                        et_zfb_no.getText().toString()) || StringHelper.isNull(
                        et_zfb_name.getText().toString()))) {
                    Util.showToast(mContext, "资料填写不全");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            } else {
                if (StringHelper.isNull(
                        et_cancel_reason.getText().toString())) {
                    Util.showToast(mContext, "资料填写不全");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            // The dialog cannot be dismissed by back, so the user must pick one of its two
            // buttons.
            AlertDialog dialog = new AlertDialog(mContext).builder()
                    .setTitle("温馨提示")
                    .setMsg("解约后无法再登录APP、示例店铺店长端和企业微信，请谨慎提交")
                    .setCancelable(false);
            dialog.getBtn_neg().setTextColor(mContext.getResources().getColor(R.color.text_color));
            dialog.getBtn_pos().setTextColor(mContext.getResources().getColor(R.color.actionbar));
            dialog.setPositiveButton("确认提交", new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Rebuilt on every confirmation from all fields of both refund methods. The
                    // transfer type comes from which block is visible: "0" for bank and "1"
                    // otherwise, not from isBankBack.
                    distributeContactBean = new DistributeContactBean();
                    distributeContactBean.setAgencyName(et_cancel_name.getText().toString());
                    distributeContactBean.setAgencyLevel(valladorMciroBean.getLevelnum());
                    distributeContactBean.setAgencyId(id);
                    distributeContactBean.setApplyId(ValladorApplication.getMember(mContext).getMemberCardno());
                    distributeContactBean.setIdentityNumber(et_cancel_certificate_number.getText().toString());
                    distributeContactBean.setDepositAccount(et_cancel_bank_id.getText().toString().replace(" ", ""));
                    distributeContactBean.setOperateContent(et_cancel_reason.getText().toString());
                    distributeContactBean.setDepositBank(et_cancel_bank.getText().toString());
                    distributeContactBean.setAccountBranch(et_cancel_open_bank.getText().toString());
                    distributeContactBean.setAccountName(et_cancel_bank_name.getText().toString());
                    distributeContactBean.setIdentityNum(et_cancel_card_no.getText().toString());
                    distributeContactBean.setPhone(et_cancel_prephone_no.getText().toString());
                    distributeContactBean.setRelationship(et_relationship.getText().toString());
                    distributeContactBean.setTransferName(et_zfb_name.getText().toString());
                    distributeContactBean.setTransferAccount(et_zfb_no.getText().toString());
                    if (ll_bank_back.getVisibility() == View.VISIBLE) {
                        distributeContactBean.setTransferType("0");
                    } else {
                        distributeContactBean.setTransferType("1");
                    }
                    // Sends type alongside the bean and shows loadWindow; the outcome arrives in
                    // onNetworkAction or onRequestFaildAction.
                    ConnectionManager.getInstance().updateMciroChange(mContext, true,
                            distributeContactBean, networkProcess, type, loadWindow);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }).show();
        } else if (v.getId() == R.id.tv_select_back_style) {
            // The chosen refund method changes block visibility, which then drives validation and
            // the transfer type.
            selectBackStyle();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 选择退保证金的类型
     */
    private void selectBackStyle() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("银行卡退款", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                isBankBack = true;
                                tv_select_back_style.setText("银行卡退款");
                                ll_bank_back.setVisibility(View.VISIBLE);
                                ll_zfb_back.setVisibility(View.GONE);
                            }
                        })
                .addSheetItem("支付宝退款", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                isBankBack = false;
                                tv_select_back_style.setText("支付宝退款");
                                ll_bank_back.setVisibility(View.GONE);
                                ll_zfb_back.setVisibility(View.VISIBLE);
                            }
                        }).show();
    }
}
