/*
 * Collects a service exchange request in which one technician's queue is handed to a receiving
 * technician, and submits it. The applicant and receiving technician data arrive as Intent extras
 * that initVariables stores in fields; initViews relies on those fields being filled and shows
 * them in read-only fields beside the logged-in member's service queue. The header's right button
 * builds a DistributeContactBean from the shown fields and sends it through ConnectionManager. On
 * success the returned bean goes to any callback registered under CONTRACT_SUBMIT and the screen
 * closes with result 2. Back or the left header button instead closes with result 3 and the
 * current field contents.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ContractBean;
import com.vallador.model.DistributeContactBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

/**
 * 合同填写信息 【服务置换】
 */
public class ContractFillServiceExchangeDataActivity extends NavigationActivity {

    private TextView et_name;
    private TextView et_phone;
    private TextView et_invater;
    private TextView et_receive_realname;
    private TextView et_receive_phone;
    private TextView et_receive_invater;
    private TextView et_service_quenee;
    private EditText et_report_man;
    private EditText et_exchange_reason;

    /**
     * id is the applicant's invite code and id2 the receiving technician's; both are shown on
     * screen and sent with the request.
     */
    private String id, id2, style;
    private ContractBean bean;
    private ValladorMciroBean valladorMciroBean;
    private ValladorMciroBean transMciroBean;
    private DistributeContactBean distributeContactBean;
    //load
    private LoadWindow loadWindow;
    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);

        setContentView(R.layout.activity_contart_fill_service_exchange_data);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);

        bean = (ContractBean) getIntent().getSerializableExtra("bean");
        id = getIntent().getStringExtra("id");
        id2 = getIntent().getStringExtra("id2");
        style = getIntent().getStringExtra("style");
        bean = (ContractBean) getIntent().getSerializableExtra("bean");
        valladorMciroBean = (ValladorMciroBean) getIntent().getSerializableExtra("valladorMciroBean");
        // The applicant and the receiving technician each arrive as a separate ValladorMciroBean;
        // initViews reads from both.
        transMciroBean = (ValladorMciroBean) getIntent().getSerializableExtra("transMciroBean");

        // This window is handed to the submit request together with the prompt set below.
        loadWindow = new LoadWindow(mContext);
        loadWindow.setPromptMessage("正在提交资料");

    }

    @Override
    protected void initViews() {
        setTitle();
        Button btn_header_right = (Button) findViewById(R.id.btn_header_right);

        et_name = (TextView) findViewById(R.id.et_name);
        et_phone = (TextView) findViewById(R.id.et_phone);
        et_invater = (TextView) findViewById(R.id.et_invater);
        et_receive_realname = (TextView) findViewById(R.id.et_receive_realname);
        et_receive_phone = (TextView) findViewById(R.id.et_receive_phone);
        et_receive_invater = (TextView) findViewById(R.id.et_receive_invater);
        et_service_quenee = (TextView) findViewById(R.id.et_service_quenee);
        et_report_man = (EditText) findViewById(R.id.et_report_man);
        et_exchange_reason = (EditText) findViewById(R.id.et_exchange_reason);

        // Drops the first nine characters and the last one of the member's queue name; a
        // 15-character value yields the five characters at positions 9 to 13. A value shorter than
        // ten characters throws StringIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        String zagentname = ValladorApplication.getMember(mContext).getZagentname();
        et_service_quenee.setText(zagentname.substring(9, zagentname.length() - 1));
        // When valladorMciroBean is passed, transMciroBean must be passed with it, since it is read
        // here without its own null check.
        if (valladorMciroBean != null) {
            et_name.setText(valladorMciroBean.getRealname());
            // The phone field shows the identity number, not a phone number.
            et_phone.setText(valladorMciroBean.getIdentityNumber());
            et_invater.setText(id);
            et_receive_realname.setText(transMciroBean.getRealname());
            et_receive_phone.setText(transMciroBean.getIdentityNumber());
            et_receive_invater.setText(id2);
        }

    }

    private void setTitle() {
        int left = 0;//左边按钮的图片
        String leftTitle = "";//左边按钮的文字
        View.OnClickListener leftOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noSubmitData();
            }
        };//左边按钮的点击事件
        int right = 0;//右边按钮的图片
        String rightTitle = "提交审核";//右边按钮的文字
        View.OnClickListener rightOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs both the receiving invite code and the exchange reason;
                // StringHelper.isNull decides emptiness. Nothing in this class fills
                // et_receive_invater except the valladorMciroBean branch in initViews, so without
                // that extra the form stops here with a toast.
                if (!StringHelper.isNull(et_receive_invater.getText().toString()) && !StringHelper.isNull(et_exchange_reason.getText().toString())) {
                    distributeContactBean = new DistributeContactBean();
                    distributeContactBean.setAgencyName(et_name.getText().toString());//申请人姓名
                    // The applicant's phone comes from the bean, not from et_phone, so this needs
                    // valladorMciroBean to be non-null.
                    distributeContactBean.setAgencyPhone(valladorMciroBean.getLinkagePhone());//申请人电话
                    distributeContactBean.setAgencyId(id);//申请人邀请码

                    // The accept id is the on-screen id2, which the comment marks as the
                    // technician being replaced.
                    distributeContactBean.setAcceptId(et_receive_invater.getText().toString());//原技师【被置换】邀请码

                    // The apply id is the logged-in member's card number, not a value from the
                    // form.
                    distributeContactBean.setApplyId(ValladorApplication.getMember(mContext).getMemberCardno());//技师卡号
                    distributeContactBean.setZagentName(et_service_quenee.getText().toString());//服务队列
                    distributeContactBean.setOperateContent(et_exchange_reason.getText().toString()); //置换原因(申请理由)
                    // Sends the bean with request code "100" and the load window.
                    ConnectionManager.getInstance().updateMciroChange(mContext, true, distributeContactBean, networkProcess, "100", loadWindow);
                } else {
                    Util.showToast(mContext, "资料填写不全");
                }
            }
        };
        // Neither side button has an image (both 0); the left text is empty and the right reads
        // "提交审核".
        registerHeadComponent("填写置换资料", left, leftTitle, right, leftOnClickListener, rightTitle, 0, rightOnClickListener);
        changeCommonHeaderBlack();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Util.showToast(mContext, response.getMsg());
        // The content is cast without a check, so a response whose content is not a
        // DistributeContactBean throws ClassCastException.
        DistributeContactBean distributeContactBean = (DistributeContactBean) response.getContent();
        IContractSubmit iContractSubmit = CallbackManager.getInstance().getCallback(CallbackType.CONTRACT_SUBMIT);
        if(iContractSubmit != null)
            iContractSubmit.submit(distributeContactBean);
        // Result 2 marks a finished submission, while noSubmitData uses 3 for leaving without one.
        setResult(2);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Only a toast is shown; the screen stays open so the form can be sent again.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public void onBackPressed() {
        noSubmitData();
    }

    private void noSubmitData() {
        Intent intent = new Intent();
        DistributeContactBean distributeContactBean = new DistributeContactBean();
        distributeContactBean.setAgencyName(et_name.getText().toString());
        // The phone here is the text of et_phone, which holds the identity number, whereas the
        // submit path sends getLinkagePhone.
        distributeContactBean.setAgencyPhone(et_phone.getText().toString());
        distributeContactBean.setAgencyId(et_invater.getText().toString());

        distributeContactBean.setAcceptName(et_receive_realname.getText().toString());
        distributeContactBean.setAcceptPhone(et_receive_phone.getText().toString());
        distributeContactBean.setAcceptId(et_receive_invater.getText().toString());
        distributeContactBean.setZagentName(et_service_quenee.getText().toString());
        distributeContactBean.setOperateContent(et_exchange_reason.getText().toString());
        // The caller reads this under the key "distributeContactBean" together with result code 3.
        intent.putExtra("distributeContactBean", distributeContactBean);
        setResult(3, intent);
        finish();
    }

}
