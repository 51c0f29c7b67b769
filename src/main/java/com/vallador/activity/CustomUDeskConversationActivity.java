/*
 * Clears the unread customer-service message count when the conversation screen is created, and
 * builds Udesk chat settings from the signed-in member's profile. Both onCreate overloads zero the
 * count in the static ValladorApplication field and in shared preferences, so the in-memory and
 * stored values stay equal. initUserData reads the member through ValladorApplication.getMember.
 * It packs profile values into one map, used both as default user info and as defined text fields,
 * and registers a callback that opens a location screen when a location message is clicked.
 */
package com.vallador.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import cn.udesk.callback.ILocationMessageClickCallBack;
import cn.udesk.config.UdeskConfig;

import com.vallador.activity.information.UdeskSendLoactionActivity;
import com.vallador.activity.information.UdeskShowSelectLocationActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorUserBean;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;

import java.util.HashMap;
import java.util.Map;

public class CustomUDeskConversationActivity extends NavigationActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ValladorApplication.unreadMessageCount = 0;
		// commit() writes synchronously, so the stored zero is saved before onCreate returns.
		SharedPreferencesHelper.getSharedPreferences().edit().putInt("unreadMessageCount", 0).commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		ValladorApplication.unreadMessageCount = 0;
		SharedPreferencesHelper.getSharedPreferences().edit().putInt("unreadMessageCount", 0).commit();
	}

	public static void actionStart(Context context, String agentId, boolean isEdit) {
	}

	private static void initUserData(Context context, String groupId, boolean isEdit) {
		ValladorUserBean userBean = ValladorApplication.getMember(context);
		// The avatar address is built from the member id, so id 42 gives a path ending in
		// avatar-42.jpg. It is used as the customer image and is also stored under two text
		// fields.
		String userImageUrl = "http://oss.example/avatar-"
				+ userBean.getId() + ".jpg";
		String userName = userBean.getRealName();
		String userSenceCode = ValladorApplication.getMember(context).getLevelname();
		ValladorApplication.getMember(context).getId();
		Map<String, String> textFiled = new HashMap<>();
		// The level name is only read when StringHelper.isNull reports a value, which keeps
		// substring(0, 1) from running on a missing name; for a level name "Gold" both fields get
		// "G".
		if (!StringHelper.isNull(userSenceCode)) {
			textFiled.put("TextField_9696", userSenceCode.substring(0, 1));
			textFiled.put("TextField_29072", userSenceCode.substring(0, 1));
		}
		textFiled.put("nick_name", userName);
		textFiled.put("TextField_9199", userImageUrl);
		textFiled.put("TextField_29068", userImageUrl);
		// Each value is stored under several field keys. The platform value "Android" and the
		// system version are fixed, while the card number and agent name come from the member.
		textFiled.put("TextField_9694", "Android");
		textFiled.put("TextField_133581", "Android");
		textFiled.put("TextField_29074", "Android");
		textFiled.put("TextField_9693", AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION);
		textFiled.put("TextField_29069", AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION);
		textFiled.put("TextField_9695", ValladorApplication.getMember(context).getMemberCardno());
		textFiled.put("TextField_133531", ValladorApplication.getMember(context).getMemberCardno());
		textFiled.put("TextField_29070", ValladorApplication.getMember(context).getMemberCardno());
		textFiled.put("TextField_9697", ValladorApplication.getMember(context).getZagentname());
		textFiled.put("TextField_29071", ValladorApplication.getMember(context).getZagentname());

		UdeskConfig.Builder builder = new UdeskConfig.Builder();
		builder.setCustomerUrl(userImageUrl);
		builder.setDefaultUserInfo(textFiled);
		builder.setDefinedUserTextField(textFiled);
		if (!StringHelper.isNull(groupId)) {
			// 会话组ID
		}
		//地图插件的配置
		builder.setUseMap(true);
		// Registers UdeskSendLoactionActivity with the "baidu" setting, plus a callback that
		// handles clicks on location messages.
		builder.setUseMapSetting("baidu", UdeskSendLoactionActivity.class, new ILocationMessageClickCallBack() {
			@Override
			public void launchMap(Context context, double latitude, double longitude, String address) {
				Intent intent = new Intent();
				intent.putExtra("udesk_latitude", latitude);
				intent.putExtra("udesk_longitude", longitude);
				intent.setClass(context, UdeskShowSelectLocationActivity.class);
				context.startActivity(intent);
			}
		});
	}

	@Override
	protected void initVariables() {
		super.initVariables();
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initEvents() {

	}

}
