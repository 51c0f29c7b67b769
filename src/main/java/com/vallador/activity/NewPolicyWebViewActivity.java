/*
 * Shows an agreement page in a WebView and runs a three-step signing flow: register, request an
 * SMS code, then verify and sign. initViews reads the signer's details and routing flags from the
 * intent and keeps the confirm button disabled for a 15-second countdown. Confirm runs only when
 * the checkbox is ticked, and each server response in onNetworkAction starts the next request. The
 * registration response fills id and pc, which the SMS, resend and verify calls all reuse, so
 * registration must succeed first. After signing, a sign flag is saved to shared preferences and
 * the intent flags choose where the user goes next.
 */
package com.vallador.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.openshop.NewOpenShopStatusActivity;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.activity.personal.distributor.SignSuccessActivity;
import com.vallador.base.AppManager;
import com.vallador.base.AppWebViewActivity;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.RegistercfcaBean;
import com.vallador.model.SignSuccessBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.VerificationCodeWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 安心签
 */
public class NewPolicyWebViewActivity extends AppWebViewActivity {

    /**
     * Not read here; passed unchanged to SignSuccessActivity in the default post-signing branch.
     */
    ValladorMciroBean valladorMciroBean;

    /**
     * Created when the SMS request succeeds and dismissed when the verify-and-sign response
     * arrives, so it is kept as a field between the two responses.
     */
    VerificationCodeWindow verificationCodeWindow;

    TextView tv_confirm;

    private CheckBox cb_protocal;

    private LoadView mLoadView;

    /**
     * name, card and phone come from the intent and are sent with registration; phone is also
     * shown in the verification window.
     */
    String   name;
    String   card;
    String   phone;
    /**
     * id and pc stay null until the registration response sets them from the returned bean.
     */
    String   id;
    String   pc;
    String   pattern;
    String   agreementType;
    String   identityNumber;
    private ValladorUserDaoImpl userDaoImpl;
    /**
     * Both default to false when the extra is absent; they pick the navigation branch after a
     * successful signing.
     */
    boolean  isFromShopStatus, isDepositPenaltySign;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_webview_new_policy);
        mWebView     = (WebView) findViewById(R.id.webview);
        cb_protocal  = findViewById(R.id.cb_protocal);
        tv_confirm   = findViewById(R.id.tv_confirm);

    }

    @Override
    protected void initViews() {
        super.initViews();
        userDaoImpl = new ValladorUserDaoImpl(mContext);
        // Each extra is null if the caller did not supply it, and the value is forwarded to the
        // server as is.
        valladorMciroBean = (ValladorMciroBean) getIntent().getSerializableExtra("valladorMciroBean");
        name = getIntent().getStringExtra("name");
        card = getIntent().getStringExtra("card");
        phone = getIntent().getStringExtra("phone");
        pattern = getIntent().getStringExtra("pattern");
        agreementType = getIntent().getStringExtra("agreementType");
        identityNumber = getIntent().getStringExtra("identityNumber");
        isFromShopStatus = getIntent().getBooleanExtra("isFromShopStatus",false);
        isDepositPenaltySign = getIntent().getBooleanExtra("isDepositPenaltySign",false);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registercfca();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //加载
        mLoadView    = new LoadView(this,findViewById(R.id.fl_load),"正在加载中...") {
            @Override
            public boolean isHasData() {
                return isSuccess;
            }
        };
        mLoadView.showLoadBar();

        // The button is disabled before the timer starts so it cannot be tapped while the
        // countdown runs.
        tv_confirm.setEnabled(false);
        // The original label is captured before onTick overwrites it, so onFinish can restore it.
        final String endText = tv_confirm.getText().toString();

        // Ticks every 1000 ms for 15000 ms; with 9,500 ms left the label reads "9s " followed by
        // the original text, because integer division drops the remainder.
        new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_confirm.setText(millisUntilFinished/1000+"s "+endText);
            }

            @Override
            public void onFinish() {
                tv_confirm.setEnabled(true);
                tv_confirm.setText(endText);
            }
        }.start();

    }

    @Override
    public void finish() {
        // When the inherited agreement flag is false, leaving first walks back through the WebView
        // history, and the activity closes only when there is no page to go back to.
        if(agreement) {
            super.finish();
        }else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.finish();
            }
        }
    }

    /**
     * 加载完成
     * @param view
     * @param url
     * @param progress
     */
    @Override
    protected void onWebPageFinished(WebView view, String url, int progress) {
        // The loader is dismissed only when the reported progress is 0; any other value leaves it
        // showing.
        if (progress == 0) {
            mLoadView.dismiss();
        }
    }


    private void  registercfca(){
        // Without the ticked checkbox nothing is sent, and checkReadProtocal has already shown the
        // prompt.
        if(!checkReadProtocal())
            return;
        ConnectionManager.getInstance().setSERVER_HOST(6).registercfca(mContext,name,card,phone,true,networkProcess,new LoadWindow(mContext));
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "axq/2.9.99/registercfca") {
            RegistercfcaBean bean = (RegistercfcaBean) response.getContent();
            // Stored so the SMS request, the resend callback and the verify call all use the same
            // registration.
            id = bean.getCfcaid();
            pc = bean.getProjectcode();
            Util.showToast(mContext, response.getMsg());
            ConnectionManager.getInstance().setSERVER_HOST(6).requestsms(mContext,pc,id,true,networkProcess,new LoadWindow(mContext));
        } else if (response.getCommand() == "axq/2.9.99/requestsms") {
            // The window's resend and confirm callbacks read id and pc from the fields at click
            // time.
            verificationCodeWindow = new VerificationCodeWindow(mContext, phone).setReSendCodeListener(new VerificationCodeWindow.ReSendCodeListener() {
                @Override
                public void reSend() {
                    ConnectionManager.getInstance().setSERVER_HOST(6).requestsms(mContext,pc,id,true,networkProcess,new LoadWindow(mContext));
                }
            }).setMyClickListener(new VerificationCodeWindow.MyClickListener() {
                @Override
                public void btnGo(String code) {
                    // Sends the entered code with the signer details from the intent and the id
                    // and pc from registration.
                    ConnectionManager.getInstance().setSERVER_HOST(6).verifyandsign(mContext,pattern,code,id,identityNumber,name,pc,agreementType,true,networkProcess
                            ,new LoadWindow(mContext));
                }
            });
            verificationCodeWindow.show();
        } else if (response.getCommand() == "axq/2.9.99/verifyandsign") {
            verificationCodeWindow.dismiss();

            SignSuccessBean bean = (SignSuccessBean) response.getContent();


            // "1" sets storeIsSign and "0" sets isSign; any other value, including null, sets
            // neither flag.
            String patternType = bean.getPatternType();
            if ("1".equals(patternType)){
                SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("storeIsSign",true).commit();
            }else if ("0".equals(patternType)){
                SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isSign", true).commit();
            }
            Log.d("测试安心签", "onNetworkAction: "+SharedPreferencesHelper.getSharedPreferences().getBoolean("storeIsSign",false));

            Util.showToast(mContext,"生成合同成功");
            // The order of precedence is deposit-penalty flag, then shop-status flag, then
            // agreementType "31", then the success page. Only the first and last branches call
            // finish on this screen.
            if(isDepositPenaltySign){
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                finish();
            }else {
                if(isFromShopStatus){
                    // A callback registered under this type is notified before returning to the
                    // shop status screen; if none is registered, the step is skipped.
                    IContractSubmit iContractSubmit = CallbackManager.getInstance().getCallback(CallbackType.PACHASE_OPEN_STORE_GOODS);
                    if(iContractSubmit!=null){
                        iContractSubmit.submit(new Object());
                    }
                    AppManager.getInstance().backTargetActivity(NewOpenShopStatusActivity.class);
                }else if ("31".equals(agreementType)){
                    // Store level "7" returns straight to ValladorActivity. Any other level opens the
                    // shop status page for business type 60, store type 7.
                    if("7".equals(ValladorApplication.getMember(mContext).getStoreLevel())){
                        AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                    }else {
                        Intent intent = new Intent(mContext, NewOpenShopStatusActivity.class);
                        intent.putExtra("businessType","60");
                        intent.putExtra("storetype","7");
                        intent.putExtra("isFromSign",true);
                        startActivity(intent);
                    }
                }else {
                    // Default branch: passes the received bean plus realname and reLogin from the
                    // signing response to the success screen.
                    Intent intent = new Intent(mContext, SignSuccessActivity.class);
                    intent.putExtra("valladorMciroBean", valladorMciroBean);
                    intent.putExtra("realname", bean.getRealname());
                    intent.putExtra("reLogin", bean.getReLogin());
                    startActivity(intent);
                    finish();
                }
            }
        }
    }


    //父类数据请求失败处理
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        // The base class handles the failure first; this adds a toast with the server message.
        super.onRequestFaildAction(response);
        Util.showToast(mContext,response.getMsg());
    }

    /**
     * Returns true only when the agreement checkbox is ticked; otherwise it shows a prompt and
     * returns false.
     */
    public boolean checkReadProtocal(){
        if(!cb_protocal.isChecked()){
            Util.showToast(mContext,"请勾选我已阅读并同意该协议");
            return false;
        }
        return true;

    }


}
