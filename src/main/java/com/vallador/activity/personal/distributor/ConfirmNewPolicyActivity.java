/*
 * Shows a form where a member confirms identity details, a bank card and a delivery address before
 * signing an agreement, then hands off to the agreement web page. loadData requests the member
 * detail; onNetworkAction fills the form from it and keeps the card list and detail bean that the
 * click handlers and onActivityResult later change. Confirm submits the chosen card number and
 * areaId. The submit response triggers a pattern query, and that response opens
 * NewPolicyWebViewActivity with the collected values. Address edits and new cards come back
 * through onActivityResult under request codes 105 and 106.
 */
package com.vallador.activity.personal.distributor;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.NewPolicyWebViewActivity;
import com.vallador.activity.personal.ModifyAddressActivity;
import com.vallador.activity.personal.wallet.AddBankCardActivity;
import com.vallador.adapter.NewPolicyStepAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.AddBankCardResultBean;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.MemberInfoDetailBean;
import com.vallador.model.NewPolicyStepBean;
import com.vallador.model.QueryPatternBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.SelectCardWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ConfirmNewPolicyActivity extends NavigationActivity implements View.OnClickListener {

    ImageView iv_select_card;
    ImageView iv_edit_addr;
    TextView tv_name;
    TextView tv_card;
    TextView tv_phone;
    TextView tv_card_num;
    TextView tv_card_bank;
    TextView tv_addr_name;
    TextView tv_addr_phone;
    TextView tv_addr;
    /**
     * Set only by bindAddrView from the detail bean, so it stays null while no address with an
     * area name has been shown, and is submitted as is.
     */
    private String areaId;
    TextView tv_confirm;
    TextView tv_no_card_info;
    RelativeLayout rl_card_info;
    RelativeLayout rl_addr_info;
    TextView tv_no_addr;

    private String agreementType;
    /**
     * Null until the user picks or adds a card; while null, confirm submits an empty card number.
     */
    MemberInfoDetailBean.BankcardsBean selectBankcardsBean;
    private boolean isFromShopStatus;
    String id;
    private LoadView loadView;
    private FrameLayout fl_contain;
    private String signNumber;
    QueryPatternBean queryPatternBean;
    /**
     * Null until the member detail response arrives, which is why card clicks are ignored before
     * then; afterwards index 0 always holds an empty placeholder bean for the "add card" entry.
     */
    List<MemberInfoDetailBean.BankcardsBean> bankcards;
    /**
     * Holds the member detail and is updated in place by address edits, so the form and the
     * pattern hand-off read one shared copy.
     */
    MemberInfoDetailBean memberInfoDetailBean;
    /**
     * Result of the submit call, kept only so the later pattern response can forward it to the
     * agreement page.
     */
    ValladorMciroBean valladorMciroBean;

    /**
     * 初始化成员变量及相关的信息
     */
    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_confirm_new_policy);
        setSwipeBackEnable(false);
        isShowToast = false;
        // agreementType gets "31" only when the registration level is "31" and the current level
        // is "30"; otherwise it stays null unless loadData finds an extra.
        String levelnum = ValladorApplication.getMember(mContext).getLevelnum();
        if ("31".equals(ValladorApplication.getMember(mContext).getRegisterLevel()) && "30".equals(levelnum)) {
            agreementType = "31";
        }
    }

    /**
     * 请求数据方法
     */
    @Override
    protected void loadData() {
        // A missing extra keeps the agreementType that initVariables set (null unless the member
        // registered at level 31 is now at level 30), and isFromShopStatus falls back to false.
        // Both are passed on unchanged to the agreement page.
        if (getIntent().hasExtra("agreementType")) {
            agreementType = getIntent().getStringExtra("agreementType");
        }
        isFromShopStatus = getIntent().getBooleanExtra("isFromShopStatus", false);
        ConnectionManager.getInstance().queryMciroDetail(mContext, true, networkProcess, new LoadWindow(mContext));
    }

    @Override
    protected void initViews() {
        setTitle();
        iv_select_card = (ImageView) findViewById(R.id.iv_select_card);
        iv_edit_addr = (ImageView) findViewById(R.id.iv_edit_addr);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_card = (TextView) findViewById(R.id.tv_card);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_card_num = (TextView) findViewById(R.id.tv_card_num);
        tv_card_bank = (TextView) findViewById(R.id.tv_card_bank);
        tv_addr_name = (TextView) findViewById(R.id.tv_addr_name);
        tv_addr_phone = (TextView) findViewById(R.id.tv_addr_phone);
        tv_addr = (TextView) findViewById(R.id.tv_addr);
        rl_card_info = findViewById(R.id.rl_card_info);
        tv_no_card_info = findViewById(R.id.tv_no_card_info);
        rl_addr_info = findViewById(R.id.rl_addr_info);
        tv_no_addr = findViewById(R.id.tv_no_addr);
        // The step indicator is a fixed four-step list laid out horizontally: submitted, read
        // agreement, get or enter code, finish signing.
        RecyclerView recyclerView = findViewById(R.id.rv_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<NewPolicyStepBean> list = new ArrayList<>();
        list.add(new NewPolicyStepBean("提交成功", "1"));
        list.add(new NewPolicyStepBean("阅读协议", "2"));
        list.add(new NewPolicyStepBean("获取/输入验证码", "3"));
        list.add(new NewPolicyStepBean("完成签约", "4"));
        recyclerView.setAdapter(new NewPolicyStepAdapter(mContext, list));
        TextView tvBankInfo = findViewById(R.id.tv_bank_info);
        // The span over index 0 to 1 colours only the leading asterisk red, marking the field as
        // required; the address label below uses the same pattern.
        SpannableString spannableString = new SpannableString("*银行卡号");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF2424"));
        spannableString.setSpan(span, 0, 1, 1);
        tvBankInfo.setText(spannableString);
        TextView tvAddrInfo = findViewById(R.id.tv_addr_info);
        SpannableString spannableString1 = new SpannableString("*常用收货地址");
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FF2424"));
        spannableString1.setSpan(span1, 0, 1, 1);
        tvAddrInfo.setText(spannableString1);
        TextView tvNotifyCard = findViewById(R.id.tv_notify_card);
        SpannableString spannableString2 = new SpannableString("请务必填写持卡人姓名与身份证姓名一致的银行卡号（仅支持储蓄卡，不支持信用卡）");
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FF7D28"));
        // Indexes 5 to 18 cover "持卡人姓名与身份证姓名一致", so only that requirement is shown in orange.
        spannableString2.setSpan(span2, 5, 18, 1);
        tvNotifyCard.setText(spannableString2);
        TextView tvNotify = findViewById(R.id.tv_notify);
        SpannableString spannableString3 = new SpannableString("请仔细核对您的信息，如果有误请 联系客服");
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#2888FF"));
        // Indexes 16 to 20 are the four characters "联系客服" after the space at index 15; the colour
        // span and the clickable span must use the same range so the blue text is the tappable
        // text.
        spannableString3.setSpan(span3, 16, 20, 1);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CustomerServiceWebChatHelper.open(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2888FF"));
                ds.setUnderlineText(false);
            }
        };
        spannableString3.setSpan(clickableSpan, 16, 20, 0);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the selection colour it would otherwise draw on press.
        tvNotify.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvNotify.setMovementMethod(LinkMovementMethod.getInstance());
        tvNotify.setText(spannableString3);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void setTitle() {
        View.OnClickListener backClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        String tran = "完善资料";
        registerHeadComponent(tran
                , 0, "返回", 0,
                null, "", 0, null);
        header.setRightColor(3);
        changeCommonHeader();
    }

    /**
     * 为view控件注册事件
     */
    @Override
    protected void initEvents() {
        tv_confirm.setOnClickListener(this);
        iv_edit_addr.setOnClickListener(this);
        tv_no_addr.setOnClickListener(this);
        iv_select_card.setOnClickListener(this);
        tv_no_card_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // When ClickFilter rejects the click, the tracking call is still made before
                // returning, so each click path reports to the tracker exactly once.
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Only the submit is sent here; the pattern query and the page switch happen in
                // onNetworkAction once this call succeeds.
                ConnectionManager.getInstance().requestSubmitDetailsNewPolicy(mContext,
                        selectBankcardsBean == null ? "" : selectBankcardsBean.getNum(), areaId, true, networkProcess);
                // 调用提交完善资料接口，成功后去签约
                break;
            case R.id.iv_edit_addr:
            case R.id.tv_no_addr:
                // Request code 105 marks an address edit, handled in onActivityResult.
                startActivityForResult(new Intent(mContext, ModifyAddressActivity.class), 105);
                break;
            case R.id.iv_select_card:
            case R.id.tv_no_card_info:
                if (bankcards == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The popup shows the whole list, including the placeholder at index 0, so
                // positions it reports match indexes in bankcards.
                new SelectCardWindow(mContext,bankcards).setMyItemClickListener(new SelectCardWindow.MyItemClickListener() {
                    @Override
                    public void itemClick(int position) {
                        selectCard(position);
                    }
                }).show();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    // Position 0 is the "add card" entry placed at the head of the list
    private void selectCard(int position) {
        if (position == 0) {
            // Request code 106 marks a newly added card, handled in onActivityResult.
            startActivityForResult(new Intent(mContext, AddBankCardActivity.class), 106);
        } else {
            // Example: with two server cards the list is [placeholder, A, B], so position 2
            // selects B.
            selectBankcardsBean = bankcards.get(position);
            bindCardData();
        }
    }



    /**
     * Switches the card area from the "no card" prompt to the filled view and shows number, bank
     * name and a bank icon. Both short and full forms of a bank name map to the same icon; a name
     * matching no case leaves the number's drawable as it was.
     */
    private void bindCardData() {
        rl_card_info.setVisibility(View.VISIBLE);
        tv_no_card_info.setVisibility(View.GONE);
        tv_card_num.setText(selectBankcardsBean.getNum());
        String bankName = selectBankcardsBean.getBankName();
        tv_card_bank.setText(bankName);
        switch (bankName) {
            case "工商银行":
            case "中国工商银行":
                tv_card_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bankof_gs_mini, 0, 0, 0);
                break;
            case "农业银行":
            case "中国农业银行":
                tv_card_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bankof_ny_mini, 0, 0, 0);
                break;
            case "中国建设银行":
            case "建设银行":
                tv_card_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bankof_js_mini, 0, 0, 0);
                break;
            case "邮政银行":
            case "中国邮政银行":
                tv_card_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bankof_yz_mini, 0, 0, 0);
                break;
            case "中国银行":
                tv_card_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bankof_china_mini, 0, 0, 0);
                break;
            case "中国招商银行":
            case "招商银行":
                tv_card_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_bankof_zs_mini, 0, 0, 0);
                break;
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Response order drives the flow. queryMciroDetail fills the form. submitDetails stores
        // valladorMciroBean and then queries the pattern. The pattern response forwards
        // valladorMciroBean, so submitDetails must have completed first.
        if (response.getCommand() == "dist/2.9.99/queryMciroDetail") {
            memberInfoDetailBean = (MemberInfoDetailBean) response.getContent();
            bankcards = memberInfoDetailBean.getBankcards();
            // A null card list becomes an empty one so the placeholder can still be inserted and
            // the add-card entry is always offered.
            if (bankcards == null) {
                bankcards = new ArrayList<>();
            }
            signNumber = memberInfoDetailBean.getSignNumber();
            // Inserted after the null check and before any selection, keeping the rule that index
            // 0 is the add-card entry.
            bankcards.add(0, new MemberInfoDetailBean.BankcardsBean());
            String realname = memberInfoDetailBean.getRealname();
            String identityNumber = memberInfoDetailBean.getIdentityNumber();
            String linkagePhone = memberInfoDetailBean.getLinkagePhone();
            tv_name.setText(realname);
            tv_card.setText(identityNumber);
            tv_phone.setText(linkagePhone);
            bindAddrView();
            // The card area always starts in the "no card" state because no card is preselected
            // from the response, even if the member already has cards.
            rl_card_info.setVisibility(View.GONE);
            tv_no_card_info.setVisibility(View.VISIBLE);
        } else if (response.getCommand() == "dist/1.4.0/submitDetails") {
            valladorMciroBean = (ValladorMciroBean) response.getContent();
            // agreementType here is the intent's extra, or what initVariables set, possibly null.
            ConnectionManager.getInstance().setSERVER_HOST(6)
                    .queryPattern(mContext, ValladorApplication.getMember(mContext).getMemberCardno(),
                            agreementType, true, networkProcess, new LoadWindow(mContext));
        } else if (response.getCommand() == "axq/2.9.99/pattern") {
            queryPatternBean = ((QueryPatternBean) response.getContent());
            // Name, identity number and phone are read back from the TextViews, which hold what
            // the detail response set, while the identity number is also sent straight from the
            // bean.
            String pattern = queryPatternBean.getPattern();
            String url = queryPatternBean.getUrl();
            String name = tv_name.getText().toString();
            String card = tv_card.getText().toString();
            String phone = tv_phone.getText().toString();
            Intent intent = new Intent(mContext, NewPolicyWebViewActivity.class);
            intent.putExtra("title", "协议");
            intent.putExtra("url", url);
            intent.putExtra("valladorMciroBean", valladorMciroBean);
            intent.putExtra("name", name);
            intent.putExtra("card", card);
            intent.putExtra("phone", phone);
            intent.putExtra("pattern", pattern);
            intent.putExtra("agreementType", agreementType);
            intent.putExtra("isFromShopStatus", isFromShopStatus);
            // Needs memberInfoDetailBean, so the detail response must have arrived before this
            // hand-off.
            intent.putExtra("identityNumber", memberInfoDetailBean.getIdentityNumber());
            startActivity(intent);

        }
    }

    /**
     * Chooses between the "no address" prompt and the filled address by whether the area full name
     * is empty, and updates areaId only in the filled case. The shown address joins area name and
     * detail with no separator, for example area "浙江省杭州市" and detail "某路1号" give "浙江省杭州市某路1号".
     */
    private void bindAddrView() {
        String areaFullname = memberInfoDetailBean.getAreaFullname();
        String consigneePhone = memberInfoDetailBean.getConsigneePhone();
        String consigneeName = memberInfoDetailBean.getConsigneeName();
        String address = memberInfoDetailBean.getAddress();
        if (StringHelper.isNull(areaFullname)) {
            tv_no_addr.setVisibility(View.VISIBLE);
            rl_addr_info.setVisibility(View.GONE);
        } else {
            tv_no_addr.setVisibility(View.GONE);
            rl_addr_info.setVisibility(View.VISIBLE);
            areaId = memberInfoDetailBean.getArea();
            tv_addr_phone.setText(consigneePhone);
            tv_addr_name.setText(consigneeName);
            tv_addr.setText(areaFullname + address);
        }

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Every failed request shows the server's message as a toast, whichever request it was.
        String msg = response.getMsg();
        Util.showToast(mContext, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned data under code 105 counts as an edit, and
        // a null intent is skipped.
        if (requestCode == 105 && data != null) {
            String address = data.getStringExtra("address");
            String areaId = data.getStringExtra("areaId");
            String phone = data.getStringExtra("phone");
            String consigneeName = data.getStringExtra("consigneeName");
            String addressDetail = data.getStringExtra("addressDetail");
            // The bean is updated first because bindAddrView reads only the bean; the local areaId
            // reaches the field through that call. This step needs the detail response to have
            // arrived, since it writes into memberInfoDetailBean.
            memberInfoDetailBean.setAreaFullname(address);
            memberInfoDetailBean.setArea(areaId);
            memberInfoDetailBean.setConsigneePhone(phone);
            memberInfoDetailBean.setAddress(addressDetail);
            memberInfoDetailBean.setConsigneeName(consigneeName);
            bindAddrView();
        } else if (requestCode == 106 && data != null) {
            AddBankCardResultBean bankCardResultBean = (AddBankCardResultBean) data.getSerializableExtra("addBankCardResultBean");
            // The new card is copied into a list bean, appended after the existing cards so the
            // placeholder stays at index 0, and selected at once.
            MemberInfoDetailBean.BankcardsBean bankcardsBean = new MemberInfoDetailBean.BankcardsBean();
            bankcardsBean.setBankName(bankCardResultBean.getBankName());
            bankcardsBean.setNum(bankCardResultBean.getNum());
            bankcardsBean.setId(bankCardResultBean.getId());
            bankcards.add(bankcardsBean);
            selectBankcardsBean=bankcardsBean;
            bindCardData();
        }
    }
}
