/*
 * Shows a popup for sharing a camp image, either a bitmap the caller passes in or a snapshot of a
 * card showing the masked name. Glide loads a banner image with caching off; tapping the banner
 * opens the mall home page and closes the popup. The share buttons post the current bitmap to
 * WeChat or WeChat Moments through Umeng, or save it to the gallery for QQ. The bitmap field is
 * the state these steps share: a constructor sets it, or the first click replaces it with the
 * snapshot. shareListener closes the popup when a share succeeds or fails.
 */
package com.vallador.ui.loadwindow.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.utils.GotoShopMallHelp;
import com.vallador.utils.SaveBitmapHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.activity.BaseActivity;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * 描述: 分享营地
 */
public class CampShareWindow extends PromptWindow {
    LinearLayout lin_camera_share;
    private ImageView img_shared_qq;
    private ImageView img_share_weixin;
    private ImageView img_share_pyq;
    private TextView img_camera_cancel;
    private TextView tv_name;
    private ImageView iv_share;
    private String name;
    private RelativeLayout rl_share_image;
    /**
     * Snapshot of rl_share_image, taken on the first click while name is set and reused on later
     * clicks.
     */
    Bitmap bitmapShareImage;
    /**
     * The image every share or save uses, either from the constructor or replaced by the snapshot.
     */
    private Bitmap bitmap;

    /**
     * Only the click handler reads name again. The card's visibility and text set in initView stay
     * as they were.
     */
    public void setName(String name) {
        this.name = name;
    }

    @SuppressLint("NewApi")
    @Override
    public PopupWindow createWindow(int x, int y) {
        int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
        // The height passed in as y is replaced by devices[1] from DeviceHelper.getScreenSize.
        int[] devices = DeviceHelper.getScreenSize(mContext);
        PopupWindow popupWindow = new PopupWindow(mContentView, x, y);
        popupWindow.setFocusable(true);// 触摸可点击
        // 使其聚集
        popupWindow.setHeight(devices[1]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, clipping is off, so the window may extend past the screen bounds.
            popupWindow.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(
                mContext.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);// 设置背景
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    /**
     * In this mode bitmap stays null until a click builds the snapshot from the name card.
     */
    public CampShareWindow(Context mContext, String name) {
        super(mContext, R.layout.share_camp_item);
        this.name = name;
        initView(null);
    }

    /**
     * name stays null here, so the name card is hidden and the given bitmap is shared as is.
     */
    public CampShareWindow(Context mContext, Bitmap bitmap) {
        super(mContext, R.layout.share_camp_item);
        this.bitmap = bitmap;
        initView(bitmap);
    }

    /**
     * Runs once from either constructor, after PromptWindow has inflated the layout, so
     * findViewById calls are valid.
     */
    private void initView(Bitmap bitmap) {
        if (null != bitmap) {
            this.bitmap = bitmap;
        }
        lin_camera_share = (LinearLayout) findViewById(R.id.lin_camera_share);
        rl_share_image = (RelativeLayout) findViewById(R.id.rl_share_image);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        // With both caches skipped, the banner is fetched again each time the popup is built.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE);//跳过磁盘缓存
        Glide.with(mContext).load("https://assets.example/im/storshare.png")
                .apply(options)//跳过缓存
                .into(iv_share);
        img_shared_qq = (ImageView) findViewById(R.id.img_share_qq2);
        img_share_weixin = (ImageView) findViewById(R.id.img_share_weixin2);
        img_camera_cancel = (TextView) findViewById(R.id.img_camera_cancel2);
        img_share_pyq = (ImageView) findViewById(R.id.img_share_circle2);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入商城首页
                GotoShopMallHelp.gotoShopMall(mContext, "pages/index/index?scene=ue@", "YOUR_MINIPROGRAM_USERNAME");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The card appears only when a name is set, and its text goes through
        // hideStringSecondLetter before display.
        if (!StringHelper.isNull(name)) {
            rl_share_image.setVisibility(View.VISIBLE);
            tv_name.setText(StringHelper.hideStringSecondLetter(name));
        } else {
            rl_share_image.setVisibility(View.GONE);
        }
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before the switch, so even a cancel tap builds the snapshot. For example,
                // with name "Lei" the first tap on any button renders the card to a bitmap and
                // stores it in both fields, and later taps reuse it.
                if (!StringHelper.isNull(name)) {
                    if (null == bitmapShareImage) {
                        bitmapShareImage = SaveBitmapHelp.getBitmapByView(rl_share_image);
                        CampShareWindow.this.bitmap = bitmapShareImage;
                    }
                }
                switch (view.getId()) {
                    case R.id.img_share_weixin2:
                        // WeChat and Moments both need the same app, so both cases check the same
                        // package.
                        if (!checkApkExist(mContext, "com.tencent.mm")) {
                            Util.showToast(mContext, "您的手机上并未安装微信客户端!");
                        } else {
                            UMImage image = new UMImage(mContext, CampShareWindow.this.bitmap);
                            new ShareAction((BaseActivity) mContext).withMedia(image)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .share();
                        }
                        break;
                    case R.id.img_share_circle2:
                        if (!checkApkExist(mContext, "com.tencent.mm")) {
                            Util.showToast(mContext, "您的手机上并未安装微信客户端!");
                        } else {
                            UMImage image2 = new UMImage(mContext, CampShareWindow.this.bitmap);
                            new ShareAction((BaseActivity) mContext).withMedia(image2)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener)
                                    .share();
                        }

                        break;
                    case R.id.img_share_qq2:
                        if (!checkApkExist(mContext, "com.tencent.mobileqq")) {
                            Util.showToast(mContext, "您的手机上并未安装QQ客户端!");
                        } else {
                            // The QQ button never shares; it only saves the bitmap to the gallery
                            // and shows a toast with the result.
                            boolean isSave = SaveBitmapHelp.saveImageToGallery(mContext, CampShareWindow.this.bitmap);
                            if (isSave) {
                                Util.showToast(mContext, "保存图片成功");
                            } else {
                                Util.showToast(mContext, "保存图片失败");
                            }
                        }
                        break;
                    case R.id.img_camera_cancel2:
                        dismiss();
                        break;
                }
                // Every tap on these four views is reported, whichever branch ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        img_shared_qq.setOnClickListener(onClickListener);
        img_share_weixin.setOnClickListener(onClickListener);
        img_camera_cancel.setOnClickListener(onClickListener);
        img_share_pyq.setOnClickListener(onClickListener);
    }

    /**
     * 分享结果的回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success and error both close the popup; start and cancel leave it open.
            dismiss();
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismiss();
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    //安装该app 为真 没安装为假
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false at once, without querying the package
        // manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            //利用获取的包名在该手持终端上搜索是否存在该app
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            boolean appIsExit = false;

            for (PackageInfo packageInfo : packageInfos) {

                if (packageName.equals(packageInfo.packageName)) {

                    //判断手机是否存在这个app
                    appIsExit = true;

                }
            }
            if (!appIsExit) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
