/*
 * Confirms the user's identity and runs liveness face verification through the ZIM SDK, steering
 * the user onward by the outcome. loadData asks the server whether verification is needed. If it
 * is, the certificate name and number are shown; if not, the app goes straight to ValladorActivity
 * and closes the login screen. The confirm button starts a chain of calls: startFaceVerify
 * installs the SDK and requests a certify id, the initFaceVerify response launches the SDK, and an
 * SDK success triggers a server query for the result. A passed result opens the main screen and
 * any failure opens FaceVerifyFailActivity. isVerifying blocks repeat starts until one of these
 * paths resets it.
 */
package com.vallador.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.vallador.R;
import com.vallador.base.AppBaseActivity;
import com.vallador.base.AppManager;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.CheckFaceVerifyBean;
import com.vallador.model.FaceEntity;
import com.vallador.model.FaceResponse;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

/**
 * 信息确认页
 *
 * 该页面提供以下功能：
 * 1. 用户信息确认：显示用户的真实姓名和身份证号
 * 2. 人脸认证：集成支付宝 ZIM 人脸识别 SDK，支持活体检测
 */
public class IdentityConfirmActivity extends AppBaseActivity {

    // ==================== UI 组件 ====================
    private TextView tvTitle;
    private LinearLayout ll_title_left;

    // 信息显示区域
    private TextView tvName;
    private TextView tvIdCard;

    // 证件有效期区域
    private View layoutValidRow;

    // 确认按钮
    private View btnConfirm;

    private ValladorUserBean mUser;
    /**
     * Set in startFaceVerify. It is cleared when the certify id is missing, when the SDK reports a
     * failure, when the result query returns and when a request fails, so each of those paths
     * allows a retry.
     */
    private boolean isVerifying = false;

    // ==================== Activity 生命周期方法 ====================

    /**
     * 初始化变量
     * 1. 获取用户信息
     */
    @Override
    protected void initVariables() {
        mUser = ValladorApplication.getMember(mContext);
        // A missing user sends the user to login. mUser stays null, which is why loadData and
        // startFaceVerify check it again.
        if (mUser == null) {
            Util.showToast(mContext, "用户信息异常，请重新登录");
            startActivity(LoginActivity.class);
            finish();
            return;
        }
    }

    /**
     * 初始化视图
     * 1. 绑定 UI 组件
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_identity_confirm);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
        tvName = (TextView) findViewById(R.id.tv_name_value);
        tvIdCard = (TextView) findViewById(R.id.tv_idcard_value);
        layoutValidRow = findViewById(R.id.layout_valid_row);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvTitle.setText("确认身份信息");
    }

    /**
     * 初始化事件监听
     * 设置各个视图的点击监听器
     */
    @Override
    protected void initEvents() {
        // 返回按钮
        ll_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back also closes any FaceVerifyFailActivity left in the stack.
                AppManager.getInstance().finishActivity(FaceVerifyFailActivity.class);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFaceVerify();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 加载数据
     * 1. 查询是否需要人脸认证
     */
    @Override
    protected void loadData() {
        // The check request is sent only when a user with a non-empty id exists.
        if (mUser != null && !StringHelper.isNull(mUser.getId())) {
            ConnectionManager.getInstance().checkFaceVerify(this, mUser.getId(), false, networkProcess,  null);
        }
    }

    // ==================== 人脸识别认证功能 ====================

    /**
     * 启动人脸识别认证流程
     * 1. 安装 ZIM SDK
     * 2. 向服务器请求生成认证ID
     */
    private void startFaceVerify() {
        // Ignores repeat taps while a verification is still running.
        if (isVerifying) {
            return;
        }
        if (mUser == null) {
            Util.showToast(mContext, "用户信息异常，请重新登录");
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        // Name and ID number are required by the certify-id request. They are checked before the
        // flag is set, so a rejected attempt does not block later ones.
        if (StringHelper.isNull(mUser.getRealName()) || StringHelper.isNull(mUser.getIdentityNumber())) {
            Util.showToast(mContext, "请先在个人资料中完善姓名和身份证信息");
            return;
        }
        isVerifying = true;
        // 步骤1：安装 ZIM SDK
        ZIMFacade.install(getApplicationContext());
        ZIMFacade.installIPv6(getApplicationContext());

        // 步骤2：获取元信息（用于服务器端活体检测）
        String metaInfo = ZIMFacade.getMetaInfos(getApplicationContext());

        // 步骤3：证件类型为普通身份证 IDENTITY_CARD
        String certType = "IDENTITY_CARD";

        // 步骤4：向服务器请求生成认证ID
        ConnectionManager.getInstance().getVerifityId(this, metaInfo, certType,
                mUser.getRealName(), mUser.getIdentityNumber(), mUser.getMobile(),
                mUser.getId(), "LIVENESS", true, networkProcess, new LoadWindow(mContext));
    }



    // ==================== 网络请求相关方法 ====================

    @Override
    protected void onNetworkAction(Response<?> resp) {
        super.onNetworkAction(resp);
        // Responses are routed by their command string to the check, init and result-query stages.
        if(resp.getCommand().equals("faceverify/1.0.0/checkFaceVerify")){
            //人脸验证结果返回码，200表示成功，非200表示失败。
            if (resp.getCode()==200&&resp.getContent()!=null) {
                CheckFaceVerifyBean faceVerifyBean = (CheckFaceVerifyBean) resp.getContent();
                CheckFaceVerifyBean.CheckFaceVerifyResponseBean mFaceResponse = faceVerifyBean.getCheckFaceVerifyResponse();
                // When no verification is needed, the main screen opens and both the login screen
                // and this screen are closed.
                if(mFaceResponse.isNeedVerify()){
                    String name=mFaceResponse.getCertName();
                    if(StringHelper.isNull(name))
                        name = mFaceResponse.getCertName();
                    tvName.setText(StringHelper.isNull(name) ? "" : name);
                    String idCard= mFaceResponse.getCertNo();
                    tvIdCard.setText(StringHelper.isNull(idCard) ? "" : idCard);
                    String indate = "";
                    if (StringHelper.isNull(indate)) {
                        layoutValidRow.setVisibility(View.GONE);
                    }else {
                        layoutValidRow.setVisibility(View.VISIBLE);
                    }
                }else{
                    startActivity(ValladorActivity.class);
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    finish();
                }

            } else {
                // 展示错误提示或者错误页面。
                if(resp.getCode()>=400&&resp.getMsg()!=null){
                    Util.showToast(mContext, resp.getMsg());
                }
                startActivity(ValladorActivity.class);
                AppManager.getInstance().finishActivity(LoginActivity.class);
                finish();
            }

        }else if(resp.getCommand() == "faceverify/1.0.0/initFaceVerify"){
            // A missing entity clears the flag and stops, so no SDK session starts.
            FaceEntity mentity = (FaceEntity) resp.getContent(); //包含发起人脸认证所需的 certifyId
            if (mentity == null){
                isVerifying = false;
                Util.showToast(mContext,"获取认证信息失败，请重试");
                return;
            }
            String certifyId = mentity.getCertifyId();
            // 设置相关Verify接口的参数。
            final HashMap<String, String> zimConfig = new HashMap<>();
            // 新版本sdk支持认证过程中录制短视频。
            zimConfig.put("ext_params_key_use_video","false");

            // 启动人脸识别 SDK
            ZIMFacadeBuilder.create(IdentityConfirmActivity.this).verify(certifyId, true, zimConfig, new ZIMCallback() {
                @Override
                public boolean response(ZIMResponse response) {
                    // 人脸视频回传给我们后台，然后提供查询接口，在这里直接探服务端查询认证结果。
                    if(response != null && (response.code == 1000 || response.code == 2006)){
                        ConnectionManager.getInstance().queryFaceResone(IdentityConfirmActivity.this,certifyId, true, networkProcess,  new LoadWindow(mContext));
                    } else {
                        isVerifying = false;
                        // 直接返回认证难道不成功，比如用户自己点击强制退出或者没有走服务端验证的流程，从这里返回了。
                        String msg = response != null ? response.retMessageSub : resp.getMsg();
                        Util.showToast(mContext,"认证失败，请重试");
                        if ("Z1008".equals(msg)) {
                            msg = "用户在认证过程中点击退出";
                        } else if("Z1013".equals(msg)){
                            msg  = "人脸检测不通过";
                        }
                        startIntent(msg);
                        IdentityConfirmActivity.this.finish();
                    }
                    return true;
                }
            });

        }else if(resp.getCommand() == "faceverify/1.0.0/queryFaceVerifyResult"){
            // The flag is cleared whether the result passed or failed.
            isVerifying = false;
            //返回认证结果内容。
            FaceResponse faceResultBean = (FaceResponse) resp.getContent();
            // Success needs subCode "200" and passed "T". For example, subCode "200" with passed
            // "F" takes the failure branch.
            if (faceResultBean != null && "200".equals(faceResultBean.getSubCode()) && "T".equals(faceResultBean.getPassed())) {
                Toast.makeText(IdentityConfirmActivity.this, "认证成功", Toast.LENGTH_LONG).show();
                startActivity(ValladorActivity.class);
                AppManager.getInstance().finishActivity(LoginActivity.class);
                finish();
                /*
                 *通过人脸识别认证
                 */
            } else {
                // The message falls back to the response message when there is no result object.
                // An empty message shows a generic toast, but the raw value is still forwarded.
                String message = faceResultBean != null ? faceResultBean.getSubCodeMessage() : resp.getMsg();
                Util.showToast(mContext, StringHelper.isNull(message) ? "认证失败，请重试" : message);
                startIntent(message);
            }

        }
    }
    private void startIntent(String message) {

        // FaceVerifyFailActivity receives the text, which may be null, in the "message" extra.
        Intent it = new Intent(IdentityConfirmActivity.this, FaceVerifyFailActivity.class);
        it.putExtra("message", message);
        startActivity(it);
    }

    @Override
    protected void onRequestFaildAction(Response<?> resp) {
        super.onRequestFaildAction(resp);
        // Clears the flag after any failed request so the user can tap confirm again.
        isVerifying = false;
    }

}
