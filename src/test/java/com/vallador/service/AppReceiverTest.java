/*
 * Sends package broadcasts to AppReceiver and checks two effects. An added package with the ring
 * plugin's name clears ValladorApplication.isUpdate. A replaced package withdraws privacy consent
 * only when it is this app's own package.
 */
package com.vallador.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vallador.engine.ValladorApplication;
import com.vallador.engine.privacy.PrivacyConsentConfig;
import com.vallador.engine.privacy.PrivacyConsentStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppReceiverTest {

    private static Intent packageIntent(String action, String packageName) {
        // The package name travels as a "package:" data URI, as in the platform's package
        // broadcasts.
        return new Intent(action, Uri.parse("package:" + packageName));
    }

    @Test
    public void theRingPluginInstalledEndsThePendingUpdateAndThisAppUpgradedAsksConsentAgain() {
        Context context = RuntimeEnvironment.getApplication();
        AppReceiver receiver = new AppReceiver();

        // Set first so that clearing it is visible.
        ValladorApplication.isUpdate = true;
        receiver.onReceive(context, packageIntent(Intent.ACTION_PACKAGE_ADDED, "com.bluetooth.bluetoothdemo"));
        assertFalse(ValladorApplication.isUpdate);

        // Agrees at the current policy version, so only the receiver can withdraw the consent.
        PrivacyConsentStore.setAgreed(context, true, PrivacyConsentConfig.POLICY_VERSION);
        receiver.onReceive(context, packageIntent(Intent.ACTION_PACKAGE_REPLACED, "com.other.app"));
        // Another app being replaced leaves consent in place.
        assertTrue(PrivacyConsentStore.hasAgreed(context));
        receiver.onReceive(context, packageIntent(Intent.ACTION_PACKAGE_REPLACED, "com.vallador"));
        assertFalse(PrivacyConsentStore.hasAgreed(context));
    }
}
