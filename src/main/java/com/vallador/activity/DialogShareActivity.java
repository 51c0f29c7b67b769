/*
 * Shows a full-screen share sheet for content passed in as a ShareHelper, then either sends the
 * chosen target to the Umeng share SDK or copies the link. When no WeChat key is cached in shared
 * preferences, it asks the server for platform keys. onNetworkAction then registers those keys
 * with PlatformConfig and caches all three key pairs. One click listener serves every button, and
 * onActivityResult hands results back to UMShareAPI so that share callbacks arrive.
 */
package com.vallador.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.AppBaseActivity;
import com.vallador.model.ValladorKeyBean;
import com.vallador.model.ValladorKeyList;
import com.vallador.net.ConnectionManager;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.ApkHelper;
import com.melvetix.utils.ShareHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class DialogShareActivity extends AppBaseActivity {
	private ImageView img_copy_link;
	private ImageView img_share_weixin;
	private ImageView img_shared_qq;
	private ImageView img_share_zone;
	private ImageView img_share_pyq;
	private ImageView img_share_weibo;
	private TextView img_camera_cancel;
	private ShareHelper shareHelper;

	private UMShareAPI mShareAPI = null;
	private boolean isSuccess;

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The view ids pick the target, not the field names: R.id.img_share_pyq goes to QZONE
			// and R.id.img_share_circle goes to WEIXIN_CIRCLE.
			switch (v.getId()) {
				case R.id.img_share_qq:
					// QQ and QZONE sharing both require the com.tencent.mobileqq package. Without
					// it, only a toast appears and nothing is shared.
					if (!ApkHelper.isInstalled(mContext, "com.tencent.mobileqq")) {
						Util.showToast(mContext, "您的手机上并未安装QQ客户端!");
					} else {
						shareHelper.setPlatform(SHARE_MEDIA.QQ);
						shareHelper.shareUmeng();
					}
					break;
				case R.id.img_share_weixin:
					shareHelper.setPlatform(SHARE_MEDIA.WEIXIN);
					shareHelper.shareUmeng();
					break;
				case R.id.img_share_pyq:
					if (!ApkHelper.isInstalled(mContext, "com.tencent.mobileqq")) {
						Util.showToast(mContext, "您的手机上并未安装QQ客户端!");
					} else {
						shareHelper.setPlatform(SHARE_MEDIA.QZONE);
						shareHelper.shareUmeng();
					}
					break;
				case R.id.img_share_circle:
					shareHelper.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
					shareHelper.shareUmeng();
					break;
				case R.id.img_share_sina:
					Util.showToast(mContext, "暂未开放");
					break;
				// Copying needs a non-empty target URL from the ShareHelper; otherwise a toast
				// says the address may not be empty.
				case R.id.img_copy_link: {
					String url = shareHelper.getTargetUrl();
					if (StringHelper.isNull(url)) {
						Util.showToast(mContext, "分享地址不能为空!");
					} else {
						copyUrl(url);
					}
				}
				break;
				case R.id.img_camera_cancel:
					// Result code 200 marks a close through the cancel button for the caller's
					// onActivityResult.
					setResult(200);
					finish();
					break;
			}
			// Analytics tracking runs after every click, including ids that match no case and the
			// cancel case, which has already called finish().
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	};

	@Override
	protected void initVariables() {
		setContentView(R.layout.dialog_share_main);
		// The window is forced to full width and height so the sheet covers the whole screen.
		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		mShareAPI = UMShareAPI.get(this);
		mShareAPI.isAuthorize(this, SHARE_MEDIA.QQ);
		isSuccess = true;
		// Keys are fetched only when no WeChat key is cached. Once initShareKey has stored them,
		// later launches skip this request.
		if (StringHelper.isNull(SharedPreferencesHelper.getSharedPreferences().getString("s_wx_key", ""))) {
			ConnectionManager.getInstance().requestGetValladorKey(mContext, false, networkProcess);
		}
		isSuccess = false;
	}

	@Override
	protected void loadData() {
		// The click handlers use shareHelper with no null check, so the starting intent must carry
		// a ShareHelper under "share".
		shareHelper = (ShareHelper) getIntent().getSerializableExtra("share");
		// An optional "picture" byte array is decoded into the bitmap to share. Without it, the
		// helper keeps whatever image it already carried.
		if (getIntent().getByteArrayExtra("picture") != null) {
			byte[] picture = getIntent().getByteArrayExtra("picture");
			Bitmap bptMap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
			shareHelper.setBitmap(bptMap);
		}
		// The helper taken from the intent is bound to this activity before any share can start.
		shareHelper.setActivity(this);
	}

	@Override
	protected void initViews() {
		img_shared_qq = (ImageView) findViewById(R.id.img_share_qq);
		img_share_zone = (ImageView) findViewById(R.id.img_share_pyq);
		img_copy_link = (ImageView) findViewById(R.id.img_copy_link);
		img_share_weibo = (ImageView) findViewById(R.id.img_share_sina);
		img_share_weixin = (ImageView) findViewById(R.id.img_share_weixin);
		img_camera_cancel = (TextView) findViewById(R.id.img_camera_cancel);
		img_share_pyq = (ImageView) findViewById(R.id.img_share_circle);
	}

	@Override
	protected void initEvents() {
		img_shared_qq.setOnClickListener(onClickListener);
		img_share_zone.setOnClickListener(onClickListener);
		img_copy_link.setOnClickListener(onClickListener);
		img_share_weibo.setOnClickListener(onClickListener);
		img_share_weixin.setOnClickListener(onClickListener);
		img_camera_cancel.setOnClickListener(onClickListener);
		img_share_pyq.setOnClickListener(onClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets UMShareAPI receive results from the external QQ or WeChat screens it
		// launched.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}

	private void copyUrl(String url) {
		Util.showToast(mContext, "复制成功！");
		ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(url);
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// Null content counts as failure, and the server's message is shown instead. Otherwise the
		// cast assumes the response holds a ValladorKeyList, which is the content of the key
		// request started in initVariables.
		ValladorKeyList content = (ValladorKeyList) response.getContent();
		if (content != null) {
			initShareKey(content.getKeyList());
			mShareAPI = UMShareAPI.get(this);
			isSuccess = true;
		} else {
			Util.showToast(mContext, response.getMsg());
		}
	}

	/**
	 * List positions are fixed: index 0 is WeChat, 1 is Sina Weibo and 2 is QQ. A list with fewer
	 * than three entries throws IndexOutOfBoundsException before anything is cached.
	 */
	private void initShareKey(List<ValladorKeyBean> content) {
		PlatformConfig.setWeixin(content.get(0).getAppKey(), content.get(0).getAppSecret()); //微信分享
		PlatformConfig.setSinaWeibo(content.get(1).getAppKey(), content.get(1).getAppSecret(), "http://sns.whalecloud.com");
		PlatformConfig.setQQZone(content.get(2).getAppKey(), content.get(2).getAppSecret()); //QQ分享
		SharedPreferences.Editor editor = SharedPreferencesHelper.getSharedPreferences().edit();
		editor.putString("s_wx_key", content.get(0).getAppKey());
		editor.putString("s_wx_secret", content.get(0).getAppSecret());
		editor.putString("s_sina_key", content.get(1).getAppKey());
		editor.putString("s_sina_secret", content.get(1).getAppSecret());
		editor.putString("s_qq_key", content.get(2).getAppKey());
		editor.putString("s_qq_secret", content.get(2).getAppSecret());
		// commit() saves all six values together, so the s_wx_key check in initVariables finds the
		// cache on the next launch.
		editor.commit();
	}
}
