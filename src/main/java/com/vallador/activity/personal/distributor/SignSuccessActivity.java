/*
 * Shows the result screen after signing. loadData reads the signed ValladorMciroBean, reLogin and
 * realname from the intent and reduces the bean's offers and shop flags to type. initViews builds
 * the welfare list and bindView sets texts and visibility from that type, so loadData must have
 * run first. Both confirm buttons return to ValladorActivity, and type 1 also opens
 * MiniStoreBackActivity. A reLogin of "1" shows a non-cancelable dialog that clears the stored
 * login flag and opens LoginActivity.
 */
package com.vallador.activity.personal.distributor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.LoginActivity;
import com.vallador.adapter.NewPolicySignSuccessAdapter;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.NewPolicySignSuccess;
import com.vallador.ui.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * Signing completion screen. type is derived from the offers and shop flags of the passed
 * ValladorMciroBean.
 */
public class SignSuccessActivity extends NavigationActivity  implements View.OnClickListener{

    TextView tv_confirm;
    TextView tv_confirm2;
    private RecyclerView rv_item;
    ValladorMciroBean valladorMciroBean;
    private TextView tv_des;
    private TextView tv_notify;


    // 类型  0 初级，1 什么都送,2 送首单
    private int type = 0;
    private String reLogin;
    private String realname;
    /**
     * Flags copied from the signed bean in loadData and used only to derive type.
     */
    boolean offers;
    boolean shop;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_sign_success);
        setSwipeBackEnable(false);
        isShowToast = false;
    }

    @Override
    protected void loadData() {
        valladorMciroBean = (ValladorMciroBean)getIntent().getSerializableExtra("valladorMciroBean");
        reLogin = getIntent().getStringExtra("reLogin");
        realname = getIntent().getStringExtra("realname");

        offers = valladorMciroBean.isOffers();
        shop = valladorMciroBean.isShop();
        // Both flags true gives 1, offers alone gives 2, and neither gives 0. Shop true with
        // offers false matches no branch and keeps the field's initial 0, so it renders like the
        // basic case.
        if(offers && shop){
            type = 1;
        }
        if(!shop && offers){
            type = 2;
        }
        if(!shop && !offers){
            type = 0;
        }

    }

    @Override
    protected void initViews() {
        setTitle();
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_notify = (TextView) findViewById(R.id.tv_notify);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm2 = (TextView) findViewById(R.id.tv_confirm2);
        rv_item = (RecyclerView) findViewById(R.id.rv_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_item.setLayoutManager(linearLayoutManager);

        // The welfare list is filled only for members at level number "25"; any other level, or
        // type 0, leaves it empty.
        ArrayList<NewPolicySignSuccess> datas = new ArrayList<>();
        //首单送
        if("25".equals(ValladorApplication.getMember(mContext).getLevelnum()) ){
            if(type == 2){
                NewPolicySignSuccess signSuccess = new NewPolicySignSuccess();
                signSuccess.setShop(true);
                datas.add(signSuccess);
            }
            //什么都送
            if(type == 1){
                // Type 1 adds an offers entry followed by a shop entry, so the offers item appears
                // first.
                NewPolicySignSuccess signSuccess = new NewPolicySignSuccess();
                signSuccess.setOffers(true);
                datas.add(signSuccess);
                signSuccess = new NewPolicySignSuccess();
                signSuccess.setShop(true);
                datas.add(signSuccess);
            }
        }
        NewPolicySignSuccessAdapter newPolicySignSuccessAdapter = new NewPolicySignSuccessAdapter(mContext,datas);
        rv_item.setAdapter(newPolicySignSuccessAdapter);
        // tv_notify is hidden here, and bindView shows it again only for type 0.
        tv_notify.setVisibility(View.GONE);
        bindView();

        // Only the extra value "1" shows the re-login dialog; a missing extra skips it because
        // "1".equals accepts null.
        if("1".equals(reLogin)){
            showNewLevelDialog();
        }
    }


    private void bindView() {
        // Type 0 keeps only tv_confirm, labelled 完成, and hides the list. Types 1 and 2 hide
        // tv_confirm and put their label on tv_confirm2. Any other value changes nothing.
        switch (type){
            case 0:
                tv_notify.setVisibility(View.VISIBLE);
                tv_des.setText("恭喜您，签约成功");
                rv_item.setVisibility(View.GONE);
                tv_confirm.setText("完成");
                tv_confirm2.setVisibility(View.GONE);
                break;
            case 1:
                tv_des.setText("签约成功，恭喜您获得以下福利");
                tv_confirm2.setText("领取回归礼包");
                tv_confirm.setVisibility(View.GONE);
                break;
            case 2:

                tv_des.setText("签约成功，恭喜您获得以下福利");
                tv_confirm2.setText("返回首页");
                tv_confirm.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Back returns to ValladorActivity through AppManager rather than finishing, the same target
     * the confirm buttons use.
     */
    private void setTitle() {
        registerHeadComponent("签约完成", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        header.setRightColor(3);
        changeCommonHeader();
    }


    @Override
    protected void initEvents() {
        tv_confirm.setOnClickListener(this);
        tv_confirm2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
            case R.id.tv_confirm2:
                // Return to ValladorActivity first. For type 1, MiniStoreBackActivity then opens on
                // top of it.
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                if(type == 1 ){
                    startActivity(MiniStoreBackActivity.class);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示新等级签约成功需要退出的提醒
     */
    private void showNewLevelDialog() {
        String content = "尊敬的"+realname+"，您好，恭喜您签约成功，请退出后重新登录";
        SpannableString msp = new SpannableString(content);
        AlertDialog alertDialog = new AlertDialog(mContext).builder()
                .setTitle("温馨提醒")
                .setMsg(msp)
                .setCancelable(false);
        Button btn_neg = alertDialog.getBtn_neg();
        // The positive button signs the user out. It removes isLogin from the vallador preferences
        // with commit, which writes synchronously so the flag is gone before the login screen
        // starts. It then launches LoginActivity from AppManager's current activity.
        alertDialog.setPositiveButton("同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录
                Activity activity = AppManager.getInstance().currentActivity();
                SharedPreferences share = activity.getSharedPreferences("vallador", Context.MODE_PRIVATE);
                share.edit().remove("isLogin").commit();
                Intent intent = new Intent(mContext, LoginActivity.class);
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }
}
