/*
 * Shows whether four profile items are complete (address, bank card, identity photo, Miya
 * settle-in) and opens the screen that fills in each one. initViews reads the completion flags
 * from Utils and paints each status label. Tapping a row starts the matching screen for a result,
 * and onActivityResult then re-reads the flags and repaints. onResume repaints only the Miya
 * label, because that screen is not started for a result. The activity registers on EventBus in
 * initVariables and unregisters in onDestroy. initEvents uses the views that initViews looks up,
 * so initViews must run first. A receiver list and add-receiver row are built but hidden.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.personal.wallet.AddBankCardActivity;
import com.vallador.activity.personal.wallet.BankCardManageActivity;
import com.vallador.adapter.PayReceiverListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ReceiverInfoBean;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FillBankAndAddressActivity extends NavigationActivity implements View.OnClickListener{
    @Override
    protected void initVariables() {
        isShowToast=false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_edit_bank_and_addr_info);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

        // Registering as a subscriber makes EventBus deliver String events to receiveMessage.
        // Because that subscription is sticky, the most recent sticky String posted before this
        // call is delivered right away. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        userInfomationType=getIntent().getStringExtra("userInfomationType");
        bankCardType=getIntent().getStringExtra("bankCardType");
    }

    private String bankCardType;
    private String userInfomationType;

    /**
     * ThreadMode.MAIN means this runs on the main thread whatever thread posted the String.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessage(String message) {
        if (StringHelper.isNull(message)) {
            return;
        }
    }

    @Override
    protected void initViews() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // The header has a title and a back action that finishes the activity; the right-hand slot
        // gets an empty label and no listener.
        registerHeadComponent("编辑信息", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        } , "", 0,null);

        header.setRightColor(3);
        changeCommonHeaderBlack();
        rl_add_receive_person = findViewById(R.id.rl_add_receive_person);
        rv_item = findViewById(R.id.rv_item);
        tv_add_receive_person = findViewById(R.id.tv_add_receive_person);
        ll_fill_addr= findViewById(R.id.ll_fill_addr);
        ll_bank_and_addr_manager = findViewById(R.id.ll_bank_and_addr_manager);
        ll_fill_identity = findViewById(R.id.ll_fill_identity);
        ll_fill_miya = findViewById(R.id.ll_fill_miya);


        tv_bank_notofy = findViewById(R.id.tv_bank_notofy);
        tv_addr_notofy = findViewById(R.id.tv_addr_notofy);
        tv_identity = findViewById(R.id.tv_identity);
        tv_miya = findViewById(R.id.tv_miya);

        // These flags are a snapshot taken when the views are built; only onActivityResult
        // refreshes them, and onClick reads hasBankcount to choose the bank screen.
        hasBankcount = Utils.isHasBankcount();
        hasAddr = Utils.isHasAddr(mContext);
        hasUploadIdentityPhoto = Utils.isUploadIdentityPhoto();
        controlHasFillData(hasBankcount,hasAddr,hasUploadIdentityPhoto);


        // The adapter is given the receiverInfoBeans field itself, so changes made to that list
        // later apply to the same instance the adapter was handed.
        payReceiverListAdapter = new PayReceiverListAdapter(mContext, receiverInfoBeans);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        rv_item.setAdapter(payReceiverListAdapter);
        requestData();

        // The receiver section is hidden right after setup, so the add-receiver row is not visible
        // even though initEvents attaches a click listener to it.
        rl_add_receive_person.setVisibility(View.GONE);
        rv_item.setVisibility(View.GONE);
    }

    /**
     * Each item gets a red prompt label when incomplete and a black_40 done label when complete.
     * For example, hasAddrBean false sets tv_addr_notofy to "去完善" in red. The Miya state is not a
     * parameter; it is read from Utils.isMiyabind on every call.
     */
    private void controlHasFillData(boolean hasBankcount, boolean hasAddrBean, boolean hasUploadIdentityPhoto) {
        if (!hasAddrBean){
            tv_addr_notofy.setText("去完善");
            tv_addr_notofy.setTextColor(getResources().getColor(R.color.red));
        }else {
            tv_addr_notofy.setText("已完善");
            tv_addr_notofy.setTextColor(getResources().getColor(R.color.black_40));
        }

        if (!hasBankcount){
            tv_bank_notofy.setText("去完善");
            tv_bank_notofy.setTextColor(getResources().getColor(R.color.red));
        }else {
            tv_bank_notofy.setText("已完善");
            tv_bank_notofy.setTextColor(getResources().getColor(R.color.black_40));
        }

        if (!hasUploadIdentityPhoto){
            tv_identity.setText("去完善");
            tv_identity.setTextColor(getResources().getColor(R.color.red));
        }else {
            tv_identity.setText("已完善");
            tv_identity.setTextColor(getResources().getColor(R.color.black_40));
        }

        if (!Utils.isMiyabind()){
            tv_miya.setText("去入驻");
            tv_miya.setTextColor(getResources().getColor(R.color.red));
        }else {
            tv_miya.setText("已完成");
            tv_miya.setTextColor(getResources().getColor(R.color.black_40));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the repaint when tv_miya has not yet been looked up in initViews.
        // It refreshes the Miya label after a return from MiyaSettleInActivity, which
        // onActivityResult never sees.
        if (tv_miya!=null){
            if (!Utils.isMiyabind()){
                tv_miya.setText("去入驻");
                tv_miya.setTextColor(getResources().getColor(R.color.red));
            }else {
                tv_miya.setText("已完成");
                tv_miya.setTextColor(getResources().getColor(R.color.black_40));
            }
        }

    }

    @Override
    protected void loadData() {

    }
    LinearLayout ll_fill_addr,ll_bank_and_addr_manager,ll_fill_identity,ll_fill_miya;
    private RecyclerView rv_item;
    private TextView tv_add_receive_person;
    private RelativeLayout rl_add_receive_person;
    private TextView tv_bank_notofy,tv_addr_notofy,tv_identity,tv_miya;

    @Override
    protected void initEvents() {
        ll_fill_addr.setOnClickListener(this);
        ll_bank_and_addr_manager.setOnClickListener(this);
        ll_fill_identity.setOnClickListener(this);
        tv_add_receive_person.setOnClickListener(this);
        ll_fill_miya.setOnClickListener(this);
    }

    boolean hasAddr;
    boolean hasBankcount;
    boolean hasMiyaBind;
    boolean hasUploadIdentityPhoto;
    PayReceiverListAdapter  payReceiverListAdapter;
    ArrayList<ReceiverInfoBean> receiverInfoBeans = new ArrayList<>();
    /**
     * Request codes 105 to 108 tell onActivityResult which editing screen returned. Code 605, used
     * for the add-receiver screen, is not among them, so that return does not repaint the labels.
     */
    private final int Type_Modify_ADDR= 105;
    private final int Type_Modify_Bank= 106;
    private final int Type_Modify_Bank_Manage= 107;
    private final int Type_Modify_IDENTITY= 108;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_fill_addr:
                startActivityForResult(new Intent(mContext, ModifyAddressActivity.class), Type_Modify_ADDR);
                break;
            case R.id.ll_bank_and_addr_manager:
                // With a bank card on record the row opens the manage screen (request 107);
                // otherwise it opens the add screen (request 106).
                if (hasBankcount) {
                    startActivityForResult(new Intent(mContext, BankCardManageActivity.class), Type_Modify_Bank_Manage);
                } else {
                    startActivityForResult(new Intent(mContext, AddBankCardActivity.class), Type_Modify_Bank);
                }
                break;
            case R.id.ll_fill_identity:
                startActivityForResult(new Intent(mContext, SubmitIdentityActivity.class), Type_Modify_IDENTITY);
                break;

            case R.id.ll_fill_miya:
                // This is not started for a result, so the Miya label is refreshed by onResume
                // instead.
                MiyaSettleInActivity.start(mContext);
                break;

            case R.id.tv_add_receive_person:
                Intent intent = new Intent(mContext, AddOrEditReceiveInfoActivity.class);
                startActivityForResult(intent, 605);
                break;
        }
        // Tracking runs after the switch for every click, including a view id that matches no
        // case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestData() {
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "eMbCardinfo/2.9.99/payeeList") {
            receiverInfoBeans.clear();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Any failed request shows the server's message as a toast.
        Util.showToast(mContext, response.getMsg());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of the four request codes triggers a repaint, whatever the resultCode, so backing
        // out of an editing screen still refreshes. The posted "showAddrPop" String also reaches
        // this activity's own receiveMessage, since it is still registered.
        if(requestCode ==Type_Modify_ADDR || requestCode ==Type_Modify_Bank || requestCode ==Type_Modify_Bank_Manage|| requestCode ==Type_Modify_IDENTITY){
            hasBankcount = Utils.isHasBankcount();
            hasAddr = Utils.isHasAddr(mContext);
            hasUploadIdentityPhoto = Utils.isUploadIdentityPhoto();
            controlHasFillData(hasBankcount,hasAddr,hasUploadIdentityPhoto);
            EventBus.getDefault().post("showAddrPop");
        }
        if (resultCode == Type_Modify_ADDR) {
            requestData();
        }
    }
}
