/*
 * Builds the settings screen: it sets up the status bar and layout, fills two version labels,
 * shows or hides rows by the logged-in member's id, and sends each row tap to another screen, a
 * web page, a dialog or a version check. Every registered view reports to the single onClick,
 * which switches on the view id and then passes the click to Sensors Data tracking. The
 * version-update row sends a request through mVersionHelper with networkProcess, and the reply
 * comes back in onNetworkAction, which hands its list to the same helper. mVersionHelper is
 * created in initVariables, so it must exist before any click or reply reaches it.
 */
package com.vallador.activity.personal.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.WebViewActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.engine.privacy.PrivacyConsentConfig;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.ValladorVersionBean;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.PgyUpdateUtil;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.VersionHelper;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 设置
 */

public class SettingActivity extends NavigationActivity implements View.OnClickListener {
    private TextView tv_version;
    private ImageView iv_version;
    /**
     * Created once in initVariables with the activity context; both sending the system-args
     * request and consuming its reply go through this instance.
     */
    private VersionHelper mVersionHelper;
    private ValladorVersionBean mVersion;
    private TextView tv_current_version;
    private boolean isAorder;
    /**
     * Row holding the account cancellation entry; initViews makes it visible only for three fixed
     * member ids.
     */
    private LinearLayout ll_cancel;
    private TextView tv_cancel;
    private TextView lin_account_security;
    private TextView tv_exit_app;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        mVersionHelper = new VersionHelper(mContext);
    }


    @Override
    protected void initViews() {
        ll_cancel = (LinearLayout) findViewById(R.id.ll_cancel);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        lin_account_security = (TextView) findViewById(R.id.lin_account_security);
        tv_exit_app = (TextView) findViewById(R.id.tv_exit_app);
        tv_version = (TextView) findViewById(R.id.txt_version);
        iv_version = (ImageView) findViewById(R.id.img_new);
        tv_current_version = (TextView) findViewById(R.id.tv_current_version);

        registerHeadComponent();
        setTitle("设置");
        changeCommonHeaderBlack();
        // This label shows a constant system version, while tv_current_version below shows the
        // version name read through DeviceHelper at runtime, so the two can differ.
        tv_version.setText("当前版本:v" + AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION);
        // The help row is hidden here, yet initEvents still registers its listener and onClick
        // keeps its case.
        findViewById(R.id.lin_help).setVisibility(View.GONE);

        // Both checks below guard against a null member: with none, the security row stays visible
        // and the cancel row is hidden.
        ValladorUserBean member = ValladorApplication.getMember(SettingActivity.this.mContext);
        if (member != null && "0000GF5I90D9IGO6ARLROTACQ".equals(member.getId())) {
            lin_account_security.setVisibility(View.GONE);
        }

        // Any id outside these three hides the cancel row; for the first id the security row is
        // also hidden, so that member sees the cancel row and no security row.
        if (member != null && ("0000GF5I90D9IGO6ARLROTACQ".equals(member.getId())
                || "2ECJIFAYJCWVYA3BODE7AR".equals(member.getId())
                || "2CBRNGWHV5WE2EMRSTDA5J".equals(member.getId()))) {

            ll_cancel.setVisibility(View.VISIBLE);
        } else {
            ll_cancel.setVisibility(View.GONE);
        }
        tv_current_version.setText("当前版本号：v" + DeviceHelper.getVersionName(mContext));
    }

    @Override
    protected void initEvents() {
        // Every listener points at this activity, so all taps land in onClick below.
        findViewById(R.id.lin_account_security).setOnClickListener(this);
        findViewById(R.id.lin_currency).setOnClickListener(this);
        findViewById(R.id.lin_privacy_policy).setOnClickListener(this);
        findViewById(R.id.lin_personal_info_collect).setOnClickListener(this);
        findViewById(R.id.lin_third_party_sharing).setOnClickListener(this);
        findViewById(R.id.lin_help).setOnClickListener(this);
        findViewById(R.id.lin_about_me).setOnClickListener(this);
        findViewById(R.id.lin_login_out).setOnClickListener(this);
        findViewById(R.id.lin_version_update).setOnClickListener(this);
        findViewById(R.id.lin_feed_back).setOnClickListener(this);
        findViewById(R.id.lin_upgrade).setOnClickListener(this);
        tv_exit_app.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Only the getAppSysArg reply is handled; its content is cast to a raw List and given to
        // mVersionHelper.initSystemArgs.
        if (response.getCommand() == "appsystem/1.3.0/getAppSysArg") {
            mVersionHelper.initSystemArgs((List) response.getContent());
        }

    }

    private void signOut() {
        // Neither a back press nor a tap outside closes this sheet; choosing the red item calls
        // offLine.
        new ActionSheetDialog(this).builder().setTitle("退出不会删除任何数据,下次登陆依然可以使用本账号").setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("退出", ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        offLine();
                    }
                }).show();
    }

    @Override
    public void onClick(View view) {
        // After the switch, every click, whatever its id, is passed to
        // SensorsDataAutoTrackHelper.trackViewOnClick.
        switch (view.getId()) {
            case R.id.lin_account_security:
                startActivity(AccountSecurityActivity.class);
                break;
            case R.id.lin_about_me:
                startActivity(AboutMeActivity.class);
                break;
            case R.id.lin_currency:
                startActivity(CurrencyActivity.class);
                break;
            case R.id.lin_feed_back:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.lin_personal_info_collect:
                startActivity(PersonalInfoCollectActivity.class);
                break;
            case R.id.lin_privacy_policy: {
                // The privacy and third-party sharing rows both open WebViewActivity with "title"
                // and "url" extras, taking their URLs from PrivacyConsentConfig.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", PrivacyConsentConfig.getPrivacyUrl());
                startActivity(intent);
                break;
            }
            case R.id.lin_third_party_sharing: {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "第三方信息共享清单");
                intent.putExtra("url", PrivacyConsentConfig.getThirdPartySharingListUrl());
                startActivity(intent);
                break;
            }
            case R.id.lin_help: {
                Intent web = new Intent(mContext, WebViewActivity.class);
                web.putExtra("title", "使用帮助");
                web.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MjM5ODMzNDgwMg==&mid=503414134&idx=1&sn=93c9177b9a226f94718e2e446db70cb8#rd");
                startActivity(web);
                break;
            }
            case R.id.lin_login_out:
                signOut();
                break;
            case R.id.tv_exit_app:
                // Finishes every activity AppManager tracks, closing the app's screens rather than
                // only this one.
                AppManager.getInstance().finishAllActivity();
                break;
            case R.id.lin_version_update:
                // The request goes out with networkProcess; its result returns through
                // onNetworkAction.
                mVersionHelper.getSystemArgs(networkProcess);
                break;
            case R.id.lin_upgrade:
                SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences();
                // If the "applyConcact" key is absent the default is false, so the tap starts no
                // update check and is only tracked.
                boolean applyConcact = sharedPreferences.getBoolean("applyConcact", false);
                if (applyConcact) {
                    PgyUpdateUtil.getInstance().pgyCheckUpdate(this, false, true);
                }

                break;
            case R.id.tv_cancel:
                DialogHelp.showMsgOneButton(mContext, "您的注销申请已提交，我们将在15个工作日内帮您删除个人信息和注销账号", "好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
