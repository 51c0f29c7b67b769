/*
 * Starts the third-party SDKs (crash reporting, analytics, Shiply) once PrivacyConsentStore shows
 * that consent was given. Double-checked locking on a volatile flag makes only the first
 * successful run do the work. The flag is set only after every step completes, so if any step
 * throws, a later call runs all the steps again.
 */
package com.vallador.engine.privacy;

import android.app.Application;
import android.util.Log;

import com.vallador.engine.ValladorApplication;
import com.vallador.engine.shiply.ShiplySdkHelper;
import com.vallador.model.ValladorUserBean;
import com.vallador.utils.SensorsDataUtil;
import com.vallador.utils.Utils;
import com.melvetix.utils.StringHelper;
import com.tencent.bugly.Bugly;

/**
 * 用户同意隐私政策后，初始化依赖个人信息/设备标识的第三方 SDK。
 */
public final class PrivacySdkBootstrap {

    private static final String TAG = "PrivacySdkBootstrap";
    private static volatile boolean sInitialized;

    private PrivacySdkBootstrap() {
    }

    /**
     * Does nothing before consent, so it can be called at each launch and again right after the
     * user agrees.
     */
    public static void initAfterConsent(Application application) {
        if (application == null || !PrivacyConsentStore.hasAgreed(application)) {
            return;
        }
        // Lock-free fast path, followed by a second check under the class lock in case another
        // thread finished in between.
        if (sInitialized) {
            return;
        }
        synchronized (PrivacySdkBootstrap.class) {
            if (sInitialized) {
                return;
            }
            try {
                // Any Throwable skips the remaining steps and leaves sInitialized false, so the
                // next call starts again from Bugly.
                initBugly(application);
                SensorsDataUtil.start(application);
                ShiplySdkHelper.init(application);
                Utils.makeFileDirs();
                sInitialized = true;
                Log.i(TAG, "SDK init after privacy consent completed");
            } catch (Throwable t) {
                Log.e(TAG, "SDK init after privacy consent failed", t);
            }
        }
    }

    /**
     * Tags crash reports with the member card number only when a member is present and the number
     * is non-empty; otherwise reports stay anonymous.
     */
    private static void initBugly(Application application) {
        Bugly.init(application.getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        ValladorUserBean member = ValladorApplication.getMember(application.getApplicationContext());
        if (member == null) {
            return;
        }
        String cardNo = member.getMemberCardno();
        if (!StringHelper.isNull(cardNo)) {
            Bugly.setUserId(application.getApplicationContext(), cardNo);
        }
    }
}
