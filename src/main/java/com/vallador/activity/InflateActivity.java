/*
 * Decides the first screen at app start. A relaunch that only brings the app to the front is
 * dropped. Otherwise the activity reads the first-launch flag and, before routing to
 * WelcomeActivity or LauncherActivity, requires privacy consent. Agreeing stores the consent,
 * initializes the consent-gated SDKs and routes onward; rejecting closes the whole task.
 */
package com.vallador.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.vallador.engine.privacy.PrivacyConsentConfig;
import com.vallador.engine.privacy.PrivacyConsentDialog;
import com.vallador.engine.privacy.PrivacyConsentStore;
import com.vallador.engine.privacy.PrivacySdkBootstrap;
import com.melvetix.utils.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 欢迎页面
 * 判断是否是第一次打开app，展示引导页
 */

public class InflateActivity extends Activity {
    /**
     * This class never writes the flag; onCreate replaces it with the stored "is_first" value, and
     * goNext reads it.
     */
    private boolean isFirstLogin = true;//默认是第一次登录

    private PrivacyConsentDialog privacyConsentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 应用已在运行时被带到前台，不再重复走启动流程
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        SharedPreferences preferences = SharedPreferencesHelper.getSharedPreferences();

        isFirstLogin = preferences.getBoolean("is_first", true);

        // Consent is stored, so the dialog appears only until the user has agreed once.
        if (PrivacyConsentStore.hasAgreed(this)) {
            goNext();
        } else {
            showPrivacyDialog();
        }

    }

    private void showPrivacyDialog() {
        privacyConsentDialog = new PrivacyConsentDialog();
        privacyConsentDialog.show(this, new PrivacyConsentDialog.Callback() {
            @Override
            public void onAgree() {
                // The consent is stored with a version string before SDKs are initialized, so a
                // later launch skips the dialog.
                PrivacyConsentStore.setAgreed(
                        InflateActivity.this,
                        true,
                        "2026.07.01"
                );
                // SDK initialization waits until the user has agreed.
                PrivacySdkBootstrap.initAfterConsent(getApplication());
                goNext();
            }

            @Override
            public void onReject() {
                // Rejecting closes every activity in the task, which exits the app.
                finishAffinity();
            }

            @Override
            public void onOpenPrivacyPolicy() {
                PrivacyConsentDialog.openWeb(
                        InflateActivity.this,
                        PrivacyConsentConfig.getPrivacyUrl(),
                        "隐私协议"
                );
            }

            @Override
            public void onOpenUserAgreement() {
                PrivacyConsentDialog.openWeb(
                        InflateActivity.this,
                        "https://docs.example/agreement/userSecret.html",
                        "用户协议"
                );
            }
        });
    }

    private void goNext() {
        Intent intent;
        if (isFirstLogin) {
            intent = new Intent(this, WelcomeActivity.class);
        } else {
            intent = new Intent(this, LauncherActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Before consent, back exits the whole task rather than only this screen.
        if (PrivacyConsentStore.hasAgreed(this)) {
            super.onBackPressed();
        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        if (privacyConsentDialog != null) {
            // Dismisses the dialog so it does not outlive the destroyed activity.
            privacyConsentDialog.dismissSafely();
            privacyConsentDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
