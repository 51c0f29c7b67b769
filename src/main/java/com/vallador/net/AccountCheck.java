/*
 * Keeps the signed-in user's id, check code, name and token in static fields and persists them to
 * private SharedPreferences named after this class. load fills the fields from storage and uses
 * empty strings for missing keys, so it must run before the getters return stored values after a
 * restart. login delegates to applyCredentials, which copies the bean's values and then writes all
 * four to storage.
 */
package com.vallador.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCheckBean;

public class AccountCheck {
	private static String userid;
	private static String checkCode;
	private static String userName;
	private static String token;
	private static final String KEY_USERID = "KEY_USERID";
	private static final String KEY_USENAME = "KEY_USENAME";
	private static final String KEY_CHECKCODE = "KEY_CHECKCODE";

	private static final String KEY_TOKEN = "KEY_TOKEN";

	public static String getCheckCode() {
		return checkCode;
	}

	public static String getUserName() {
		return userName;
	}

	public static String getUserid() {
		return userid;
	}

	private static void save(Context context) {
		if (context == null) {
			return;
		}
		// apply commits asynchronously. All four keys are written in one edit, so storage always
		// holds one consistent set.
		context.getSharedPreferences(AccountCheck.class.getName(),
				Context.MODE_PRIVATE).edit().putString(KEY_CHECKCODE, checkCode).putString(KEY_USENAME, userName).putString(KEY_TOKEN, token).putString(KEY_USERID, userid).apply();
	}

	public static void load(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				AccountCheck.class.getName(), Context.MODE_PRIVATE);
		checkCode = sp.getString(KEY_CHECKCODE, "");
		userName = sp.getString(KEY_USENAME, "");
		token = sp.getString(KEY_TOKEN, "");
		userid = sp.getString(KEY_USERID, "");

	}

	public static void login(ValladorCheckBean bean, String userid) {

		applyCredentials(bean, userid);

	}

	public static void applyCredentials(ValladorCheckBean bean, String userid) {
		// A null bean or an empty token leaves every field unchanged and saves nothing.
		if (bean != null && !TextUtils.isEmpty(bean.getToken())) {
			token = bean.getToken();
			checkCode = bean.getCheckCode();
			userName = bean.getUserName();
			if (!TextUtils.isEmpty(userid)) {
				AccountCheck.userid = userid;
			} else {
				// With no userid passed in, it falls back to the application's member id. Any
				// exception there is swallowed and keeps the previous userid, which is still saved
				// below.
				try {
					if (ValladorApplication.getInstance() != null && ValladorApplication.getMember(ValladorApplication.getInstance()) != null) {
						AccountCheck.userid = ValladorApplication.getMember(ValladorApplication.getInstance()).getId();
					}
				} catch (Exception e) {

				}

			}
			save(ValladorApplication.getInstance());
		}

	}

	public static String getToken() {
		return token;
	}

}
