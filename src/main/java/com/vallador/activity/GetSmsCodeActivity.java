/*
 * Runs a screen that sends an SMS verification code to a phone number and hands the code the user
 * types to a pluggable IGetSmsCode action. A caller passes that action through actionStart, which
 * serializes it into the intent. loadData rebuilds the action, and initViews then reads it and
 * mPhone to pick the title and decide whether the phone field can be edited. getSmsCode checks the
 * number, starts a 60-second countdown and asks the action to send the request; the action also
 * parses network responses in onResponse and receives the entered code in onNext. The country code
 * the request uses comes from CountryActivity through onActivityResult.
 */
package com.vallador.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.getsmscode.ForgetPayPassworAction;
import com.vallador.activity.getsmscode.IGetSmsCode;
import com.vallador.activity.getsmscode.ModifyBindPhoneAction;
import com.vallador.activity.getsmscode.ModifyPasswordAction;
import com.vallador.base.NavigationActivity;
import com.vallador.model.DownTimer;
import com.vallador.model.SmsCodeBean;
import com.vallador.ui.DelView;
import com.vallador.ui.country.CountryActivity;
import com.vallador.utils.SerializableUtils;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.IOException;

/**
 * 获取验证码页面
 * 每次使用的时候都会实例化一个对象
 * 所有的状态监控由外部处理，
 */

public class GetSmsCodeActivity extends NavigationActivity implements View.OnClickListener {

    //手机号验证码
    private TextView tv_phone;
    private DelView dv_phone;
    private DelView dv_code;
    private EditText del_phone;
    private LinearLayout ll_phone; //输入手机 视图

    private String mPhone;
    private Button mGetCode;

    //记录网络请求
    private IGetSmsCode iGetSmsCode;
    private DownTimer mTimer;
    /**
     * Holds whatever the action's onResponse returns for each successful network response.
     */
    private SmsCodeBean mCode;


    /**
     * Set as soon as the send request goes out, before any server reply, so onNext accepts a code
     * once a send has been attempted.
     */
    private boolean hasCheckCode; //是否已获取验证码
    /**
     * True only when the user must type the phone number; it turns on the minimum-length check in
     * getSmsCode.
     */
    private boolean hasPhone; //手机号输入版

    /**
     * Default header title; initViews replaces it for ForgetPayPassworAction before setTitle
     * registers the header, so the order of those two steps matters.
     */
    String title = "手机验证";

    private TextView tv_next ; //按钮
    private TextView edt_chosed_country_num,tv_countryName; //选择国家区号
    private RelativeLayout relative_choseCountry;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_get_sms_code);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        // Callers may leave the phone out, in which case mPhone is null and the user may have to
        // type one.
        mPhone = getIntent().getStringExtra("phone"); //有时启动传手机可以不传

        Intent intent = getIntent();
        byte[] action  = intent.getByteArrayExtra("action");
        try {
            // Rebuilds the action from the bytes that actionStart serialized. On failure the error
            // is only logged and the field keeps its previous value, which is null on a new
            // instance.
            iGetSmsCode = (IGetSmsCode)SerializableUtils.deserialize(action);
        }catch (Exception exception){
            Log.e(GetSmsCodeActivity.class.getSimpleName(),"获取实例失败");
        }
    }

    @Override
    protected void initViews() {
        if(iGetSmsCode instanceof ForgetPayPassworAction){
            title="找回支付密码";
        }
        setTitle();
        changeCommonHeaderBlack();

        tv_next = findViewById(R.id.tv_next);
        edt_chosed_country_num  =  findViewById(R.id.edt_chosed_country_num);//显示选择的国家信息
        tv_countryName = findViewById(R.id.tv_countryName);
        relative_choseCountry = findViewById(R.id.relative_choseCountry);

        dv_code = (DelView) findViewById(R.id.del_code);
        dv_code.setStyle(6, 3, "请输入验证码");
        dv_code.setHeader(mContext, header, 6);

        tv_phone = (TextView) findViewById(R.id.tv_phone);
        del_phone = (EditText) findViewById(R.id.del_phone);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        mGetCode = (Button) findViewById(R.id.button_get_code);


        if(!StringHelper.isNull(mPhone)){
            // The field shows a prompt with the masked number, not the raw number. While the field
            // stays disabled, getSmsCode therefore uses mPhone rather than this text.
            del_phone.setText("验证码短信将发送至" + StringHelper.showPhone(mPhone));
        }

        //绑定手机页面，修改登录密码且没有获取到手机号
        if(iGetSmsCode instanceof ModifyBindPhoneAction
                || (iGetSmsCode instanceof ModifyPasswordAction&&StringHelper.isNull(mPhone))){
            del_phone.setEnabled(true);
            del_phone.setHint("请输入手机号");
            hasPhone = true;
        }
    }

    @Override
    protected void initEvents() {
        tv_next.setOnClickListener(this);
        relative_choseCountry.setOnClickListener(this);
    }



    private void setTitle(){
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        };
        // The header's back listener finishes the screen and then reports the click to analytics.
        registerHeadComponent(title, 0,"", 0,listener, "下一步", 0, null);

    }




    private void onNext() {

        // An empty code is rejected before the send check, so a user who did neither step sees the
        // empty-code message first.
        if (StringHelper.isNull(dv_code.getText())) {
            Util.showToast(mContext, "验证码不能为空");
            return;
        }
        if (!hasCheckCode) {
            Util.showToast(mContext, "请获取验证码");
            return;
        }
        // Verification itself is left to the action, which receives the raw text of the code
        // field.
        iGetSmsCode.onNext(dv_code.getText());
    }

    private void changStatus() {
        Util.showToast(mContext, "验证码已发送,请耐心等待");
        // Countdown of 60000 ms in 1000 ms steps tied to the get-code button, so 60 ticks pass
        // before it ends.
        mTimer = new DownTimer(60*1000,1000,this,mGetCode);
        mTimer.onStart();
    }

    public void getSmsCode(View view){
        // An editable field holds the user's number, so it replaces mPhone; a disabled field holds
        // the prompt text, so the passed number is kept.
        if(del_phone.isEnabled()){
            mPhone = del_phone.getText().toString();
        }
        if (StringHelper.isNull(mPhone)) {
            Util.showToast(mContext, "号码不能为空");
            return;
        }
        if (!StringHelper.isMobile(mPhone)) {
            Util.showToast(mContext, "请输入正确的手机号码");
            return;
        }
        // Runs after the isMobile check and applies only in typed-phone mode; for example, a
        // 5-character entry is rejected here.
        if(hasPhone&&del_phone.getText().toString().length()<6){
            Util.showToast(mContext, "手机号最少为6位");
            return;
        }

        // Without a network connection nothing is sent and the countdown does not start.
        if(DeviceHelper.getNetworkStatus(GetSmsCodeActivity.this)){
            changStatus();
            hasCheckCode = true;
            // The country code is the text in edt_chosed_country_num, which onActivityResult fills
            // after a country is picked.
            iGetSmsCode.getSmsCode(mContext,mPhone,edt_chosed_country_num.getText().toString());
        }else{
            Util.showToast(mContext,"请检查你的网络状态");
        }

    }

    @Override
    protected void onNetworkAction(Response<?> resp) {
        super.onNetworkAction(resp);
        mCode = iGetSmsCode.onResponse(resp);
    }

    @Override
    protected void onRequestFaildAction(Response<?> resp) {
        super.onRequestFaildAction(resp);
       // Stops the countdown started in changStatus when a request fails.
       mTimer.stop();
    }

    /**
     * Serializes the action into a byte array so that loadData can rebuild it in the new activity.
     * If serialization throws an IOException, the trace is printed and no activity is started.
     */
    public static void actionStart(Context context,String phone,IGetSmsCode iGetSmsCode){
        Bundle bundle = new Bundle();
        try {
            bundle.putByteArray("action", SerializableUtils.serialize(iGetSmsCode));
            bundle.putString("phone",phone);
            Intent intent=new Intent(context,
                    GetSmsCodeActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as the other actionStart but waits for a result, so context must be an Activity for the
     * cast to succeed.
     */
    public static void actionStart(Context context,String phone,int requestCode,IGetSmsCode iGetSmsCode){
        Bundle bundle = new Bundle();
        try {
            bundle.putByteArray("action", SerializableUtils.serialize(iGetSmsCode));
            bundle.putString("phone",phone);
            Intent intent=new Intent(context,
                    GetSmsCodeActivity.class);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent,requestCode);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_choseCountry:
                Intent intent= new Intent();
                intent.setClass(mContext, CountryActivity.class);
                // Request code 12 must match the check in onActivityResult.
                startActivityForResult(intent, 12);
                break;
            case R.id.tv_next: //下一步
                onNext();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick updates the views; it reads the countryName and countryNumber
        // extras.
        if(requestCode==12&&resultCode==RESULT_OK){
            Bundle bundleChosedCountry = data.getExtras();
            //获得Activtiy回传的数据
            String countryName = bundleChosedCountry.getString("countryName");
            String countryNumber = bundleChosedCountry.getString("countryNumber");
            edt_chosed_country_num.setText(countryNumber);
            tv_countryName.setText(countryName);
        }
    }
}
