/*
 * Reacts to package install, update and removal broadcasts by reading the affected package name
 * from the intent data. An install or update of one fixed other package resets
 * ValladorApplication.isUpdate to false. An update or removal of com.vallador clears the saved
 * privacy consent through PrivacyConsentStore.
 */
package com.vallador.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vallador.engine.ValladorApplication;
import com.vallador.engine.privacy.PrivacyConsentStore;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AppReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
		PackageManager packageManager = context.getPackageManager();  //获取到packageManager管理器

		// TextUtils.equals returns false for a null action, so an intent without one falls through
		// every branch.
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {// install

			// The data URI has the form package:<name>, so the scheme-specific part is just the
			// package name.
			String packageName = intent.getData().getSchemeSpecificPart();//获取到安装apk的包名

			if(packageName.equals("com.bluetooth.bluetoothdemo")){
				ValladorApplication.isUpdate = false;
			}
		} else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REPLACED)) {// update
			String packageName = intent.getData().getSchemeSpecificPart();          //获取新安装APK的包名
			if(packageName.equals("com.bluetooth.bluetoothdemo")){
				ValladorApplication.isUpdate = false;
			}
			if (packageName.equals("com.vallador")) {
				// Clearing here means consent given before an update is not carried over to the
				// new version.
				PrivacyConsentStore.clearConsent(context);
			}

		} else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {   //获取已经移除APK的包名
			String packageName = intent.getData().getSchemeSpecificPart();
			if (packageName.equals("com.vallador")) {
				PrivacyConsentStore.clearConsent(context);
			}
		}
	}
}
