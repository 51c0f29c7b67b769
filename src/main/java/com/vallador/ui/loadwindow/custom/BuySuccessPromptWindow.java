/*
 * After a purchase, shows the new store's account and default password and lets the user share
 * them. Both values come from the order's extension code, which holds the account and password
 * joined by '&'. The constructor builds a ShareHelper with that text. A tap on QQ or WeChat checks
 * that the matching app is installed, picks the platform and shares through Umeng.
 */
package com.vallador.ui.loadwindow.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorOrderBean;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.AnimLoaderHelper;
import com.melvetix.utils.ApkHelper;
import com.melvetix.utils.ShareHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 购买成功
 */
public class BuySuccessPromptWindow extends PromptWindow implements View.OnClickListener {
    private TextView tv_account;
    private TextView tv_password;
    private View btn_qq;
    private View btn_wx;

    public BuySuccessPromptWindow(Context mContext, ValladorOrderBean orderBean) {
        super(mContext, R.layout.view_zs_completed);
        // Unlike the other popups here, this one plays its entry animation.
        isAnim = true;
        mAnimIn = AnimLoaderHelper.getInAnimation(mContext);
        tv_account = (TextView) findViewById(R.id.txt_usercount);
        tv_password = (TextView) findViewById(R.id.txt_password);

        btn_qq = findViewById(R.id.lin_shared_qq);
        btn_wx = findViewById(R.id.lin_shared_wx);

        // 推广码格式: 账号&密码
        String extensionCode = orderBean.getExtensionCode();
        // Splits at the first '&': "shop01&abc123" gives account "shop01" and password "abc123",
        // and "a&b&c" gives "a" and "b&c". The code must contain '&'; if it does not, indexOf
        // returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
        String account = extensionCode.substring(0, extensionCode.indexOf("&"));
        String password = extensionCode.substring(extensionCode.indexOf("&") + 1, extensionCode.length());

        tv_account.setText("店铺账号:" + account);
        tv_password.setText("默认密码:" + password);

        btn_qq.setOnClickListener(this);
        btn_wx.setOnClickListener(this);

        // The logo drawable must be a BitmapDrawable for this cast, and mContext must be an
        // Activity for the cast below.
        mShare = new ShareHelper("店铺账号:\n" + account, "默认密码:" + password, "http://www.share-site.example/", ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.ico_default_logo)).getBitmap());
        mShare.setActivity((Activity) mContext);
        mShare.setOverFinish(false);
    }

    @Override
    public  PopupWindow createWindow(int x, int y) {
        PopupWindow popupWindow = new PopupWindow(mContentView, x, y);
        popupWindow.setFocusable(true);// 触摸可点击
        ColorDrawable dw = new ColorDrawable(
                mContext.getResources().getColor(R.color.transparent));
        // A background is set only when isOutSideTouchFlag() is true; otherwise the window has
        // none.
        if (isOutSideTouchFlag()) {
            popupWindow.setBackgroundDrawable(dw);// 设置背景
        }
        return popupWindow;
    }


    /**
     * Declared after the constructor but assigned inside it, so it is ready before any click can
     * arrive.
     */
    private ShareHelper mShare;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_shared_wx:
                // If the app is missing, the handler shows a toast, records the click and returns
                // before any share starts.
                if (!ApkHelper.isInstalled(mContext, "com.tencent.mm")) {
                    Util.showToast(mContext, "检测到没有微信客户端，请先安装微信客户端");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mShare.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.lin_shared_qq:
                if (!ApkHelper.isInstalled(mContext, "com.tencent.mobileqq")) {
                    Util.showToast(mContext, "您的手机上并未安装QQ客户端!");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mShare.setPlatform(SHARE_MEDIA.QQ);
                break;
        }
        // Reached only from the two cases above, because only those two views get this listener;
        // it shares with the platform just set.
        mShare.shareUmeng();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
