/*
 * Persists privacy consent as an agreed flag, the agreed policy version and a legacy flag, in the
 * preferences from SharedPreferencesHelper. It answers whether the user has agreed to the current
 * PrivacyConsentConfig.POLICY_VERSION. When the helper returns no preferences, reads report no
 * consent and writes do nothing.
 */
package com.vallador.engine.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvetix.utils.SharedPreferencesHelper;

/**
 * 隐私授权状态存储。
 */
public final class PrivacyConsentStore {

    private static final String KEY_AGREED = "privacy_consent_agreed";
    private static final String KEY_VERSION = "privacy_consent_version";
    private static final String LEGACY_KEY_APPLY_CONCACT = "applyConcact";

    private PrivacyConsentStore() {
    }

    public static boolean hasAgreed(Context context) {
        SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences();
        if (sp == null) {
            return false;
        }
        boolean agreed = sp.getBoolean(KEY_AGREED, false);
        String version = sp.getString(KEY_VERSION, "");
        if (agreed && PrivacyConsentConfig.POLICY_VERSION.equals(version)) {
            return true;
        }
        boolean legacyAgreed = sp.getBoolean(LEGACY_KEY_APPLY_CONCACT, false);
        // Migrates an install that has only the legacy flag: with no version key stored yet, it is
        // upgraded to the current version and counts as agreed. Once any version is stored, even
        // an empty one, this path no longer applies.
        if (legacyAgreed && !sp.contains(KEY_VERSION)) {
            setAgreed(context, true, PrivacyConsentConfig.POLICY_VERSION);
            return true;
        }
        return false;
    }

    public static void setAgreed(Context context, boolean agreed, String version) {
        SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_AGREED, agreed);
        // The legacy flag mirrors the new flag, and apply writes to disk asynchronously.
        editor.putString(KEY_VERSION, agreed ? version : "");
        editor.putBoolean(LEGACY_KEY_APPLY_CONCACT, agreed);
        editor.apply();
    }

    public static String getAgreedVersion(Context context) {
        SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences();
        if (sp == null) {
            return "";
        }
        return sp.getString(KEY_VERSION, "");
    }

    public static void clearConsent(Context context) {
        // Writing an empty version also blocks the legacy migration, since the version key now
        // exists.
        setAgreed(context, false, "");
    }
}
