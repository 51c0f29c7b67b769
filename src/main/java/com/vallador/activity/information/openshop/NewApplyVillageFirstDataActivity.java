/*
 * Shows the applicant's details and a payment button for a store application, then carries out the
 * payment and handles its replies. The intent supplies a store type and up to two serialized
 * beans. For store type "7", their amounts set both the button label and payMoney, and the
 * store-level reserve wins over points when both are present. A zero amount sends the
 * pay-service-fee request at once; otherwise the payment control inherited from PayBaseActivity
 * takes over. Replies are matched by command: a pay-password verification reply sends the fee
 * request, and a payReserve or payServiceFee reply returns to ValladorActivity and opens the
 * status screen.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.AppManager;
import com.vallador.base.PayBaseActivity;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.OpenStoreQualificationBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NewApplyVillageFirstDataActivity extends PayBaseActivity implements View.OnClickListener {

    private TextView tv_des;
    private TextView tv_notify, tv_name, tv_card, tv_phone;
    OpenStoreQualificationBean.ReverseAmountBean reverseAmount;
    OpenStoreQualificationBean.PointsAmountBean pointsAmount;
    NewStoreApplyProcessBean.EntityBean entity;
    private Button btn_sumit;
    private String storetype;
    /**
     * Amount to pay. It stays 0 unless storetype is "7" and a bean supplies an amount, and 0
     * selects the direct-request path in onClick.
     */
    private double payMoney;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_village_fill_data);
        setSwipeBackEnable(false);
        isShowToast = false;
    }

    @Override
    protected void loadData() {
        // Any of these extras may be absent, leaving storetype or the beans null; initViews
        // null-checks each bean before use and relies on this method having run first.
        storetype = getIntent().getStringExtra("storetype");
        reverseAmount = (OpenStoreQualificationBean.ReverseAmountBean) getIntent().getSerializableExtra("reverseAmount");
        pointsAmount = (OpenStoreQualificationBean.PointsAmountBean) getIntent().getSerializableExtra("pointsAmount");
        entity = (NewStoreApplyProcessBean.EntityBean) getIntent().getSerializableExtra("entity");

    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("填写申请资料");
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_notify = (TextView) findViewById(R.id.tv_notify);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_card = (TextView) findViewById(R.id.tv_card);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        btn_sumit = (Button) findViewById(R.id.btn_sumit);
        // Only type "7" sets a price. For any other type payMoney stays 0 and the button keeps its
        // layout text. Example: with points 300 and reserve 500 both present, payMoney ends at 500
        // because the entity block runs second.
        if ("7".equals(storetype)) {
            if (pointsAmount!=null){
                // The description is hidden only when a points bean exists, even if the entity
                // block later replaces the label.
                tv_des.setVisibility(View.GONE);
                btn_sumit.setText("确认申请￥"+pointsAmount.getPoints()+"（保证金+品牌管理费）");
                payMoney = pointsAmount.getPoints();
            }
            if (entity != null && entity.getStoreLevel() != null) {
                NewStoreApplyProcessBean.EntityBean.StoreLevelBean storeLevel = entity.getStoreLevel();
                btn_sumit.setText("确认支付￥"+storeLevel.getReserve()+"（品牌管理费及保证金）");
                payMoney = storeLevel.getReserve();
            }
        }
        SpannableString ss = new SpannableString("请仔细核对您的信息，如果有误请 联系客服");

        // “联系客服”可点击，打开在线客服
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2888FF"));      //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }

            @Override
            public void onClick(View widget) {
                CustomerServiceWebChatHelper.open(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 16, 20, 0);
        // A transparent highlight stops the tapped link from flashing a background colour.
        // LinkMovementMethod is what delivers taps to the ClickableSpan.
        tv_notify.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_notify.setMovementMethod(LinkMovementMethod.getInstance());
        tv_notify.setText(ss);
        // These run for every store type. The entity's details overwrite the points bean's
        // details, the same precedence as the price.
        if (pointsAmount != null) {
            tv_name.setText(pointsAmount.getRealName());
            tv_card.setText(pointsAmount.getIdentityNumber());
            tv_phone.setText(pointsAmount.getPhone());
        }
        if (entity != null && entity.getStoreLevel() != null) {
            tv_name.setText(entity.getRealName());
            tv_card.setText(entity.getNaturalPerson());
            tv_phone.setText(entity.getLinkagePhone());
        }

    }


    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sumit:
                // An exact zero means no amount was supplied, so the fee request is sent without
                // showing the payment control.
                if (payMoney == 0) {
                    ConnectionManager.getInstance().requestPayServiceFeeNew(mContext, true, networkProcess, new LoadWindow(mContext));
                }else{
                    // mPaymentControl comes from PayBaseActivity; this activity only triggers it
                    // and reacts to the replies in onNetworkAction.
                    mPaymentControl.showLevelList();
                }

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        // The superclass sees every reply first, before the command-specific handling below.
        super.onNetworkAction(response);
        // After the reserve is paid, the stack is unwound to ValladorActivity and the status screen
        // opens with business type "60".
        if (response.getCommand() == "store/2.9.104/payReserve") {
            AppManager.getInstance().backTargetActivity(ValladorActivity.class);
            Intent intent = new Intent(mContext, NewOpenShopStatusActivity.class);
            intent.putExtra("businessType", "60");
            intent.putExtra("storetype", storetype);
            startActivity(intent);
            finish();
        } else if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {
            ConnectionManager.getInstance().requestPayServiceFeeNew(mContext, true,
                    networkProcess, new LoadWindow(mContext));

        } else if (response.getCommand() == "store/2.9.7/payServiceFee") {
            // Same navigation as the reserve branch, opening the status screen with business type
            // "60" and the store type.
            AppManager.getInstance().backTargetActivity(ValladorActivity.class);
            Intent intent = new Intent(mContext, NewOpenShopStatusActivity.class);
            intent.putExtra("businessType", "60");
            intent.putExtra("storetype", storetype);
            startActivity(intent);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Every failed request shows the server's message, whatever its command.
        Util.showToast(mContext, response.getMsg());
    }
}
