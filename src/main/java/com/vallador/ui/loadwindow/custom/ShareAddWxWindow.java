/*
 * A full-screen popup that downloads an image from a fixed remote address, shows it scaled to a
 * fixed width and lets the user save it to device storage. The constructor starts a Glide bitmap
 * load that resizes the ImageView once the pixels arrive. The save button runs saveBitmaptoPhone,
 * which asks for storage permission when needed and then downloads the same image as a file. The
 * shared requestOptions, carrying a signature made at construction, gives the display load and the
 * save download the same signature.
 */
package com.vallador.ui.loadwindow.custom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vallador.R;
import com.vallador.engine.AppConstans;
import com.vallador.utils.DialogHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.List;

/**
 * 描述：展示并保存添加微信的图片
 */
public class ShareAddWxWindow extends PromptWindow {

    /**
     * Source of both the displayed image and the saved file.
     */
    private String imageUrl = "https://assets.example/agreement/share_wx.jpg";
    /**
     * Shared by the display load and both save downloads. The constructor adds the signature and
     * fitCenter before either request runs.
     */
    RequestOptions requestOptions = new RequestOptions();

    @Override
    public PopupWindow createWindow(int width, int height) {
        int appHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int[] widthAndHeight = DeviceHelper.getScreenSize(mContext);

        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);
        popupWindow.setFocusable(true);
        // The width and height arguments size the window first, then the height is replaced with
        // the screen height from DeviceHelper, so the caller's height has no effect.
        popupWindow.setHeight(widthAndHeight[1]);
        // With clipping disabled, the window may be drawn beyond the screen area it would
        // otherwise be clamped to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setClippingEnabled(false);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        // Passes true, where the other windows in this package pass false.
        setOutSideTouchFlag(true);
        return popupWindow;
    }

    public ShareAddWxWindow(Context context) {
        super(context, R.layout.share_add_wx_item);
        ImageView iv_share = findViewById(R.id.iv_share);
        // A signature taken from the current time gives each window a fresh Glide cache key, so a
        // new instance fetches the image again instead of reusing an older cached copy.
        requestOptions.signature(new ObjectKey(System.currentTimeMillis()));
        requestOptions.fitCenter();
        Glide.with(mContext)
                .asBitmap()
                .load(imageUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        int displayWidth = mContext.getResources().getDimensionPixelSize(R.dimen.size_320);
                        // Keeps the aspect ratio at the fixed width. A 640 by 1280 image at a
                        // width of 320 px gives 1280 * 320 / 640 = 640 px. Multiplying first stops
                        // integer division from truncating the ratio to a whole number.
                        int displayHeight = imageHeight * displayWidth / imageWidth;

                        // The cast requires iv_share's parent in the layout to be a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_share.getLayoutParams();
                        layoutParams.height = displayHeight;
                        layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.size_320);
                        iv_share.setLayoutParams(layoutParams);
                        Glide.with(mContext).load(resource).into(iv_share);
                    }
                });

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBitmaptoPhone();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void saveBitmaptoPhone() {
        // Permission is requested only when it is missing on Android 6.0 or later. In every other
        // case, including before 6.0, the image downloads straight away.
        if (!Util.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            XXPermissions.with(mContext)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // Runs the same download and copy as the else branch below, but only
                            // after permission is granted.
                            Glide.with(mContext)
                                    .downloadOnly()
                                    .apply(requestOptions)
                                    .load(imageUrl)
                                    .listener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                                            // Returning false lets Glide finish normally. A failed
                                            // download shows no message and leaves the window
                                            // open.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object o, Target<File> target, DataSource dataSource, boolean b) {
                                            // The downloaded file sits in Glide's cache and is
                                            // copied to the file derived from the save path. The
                                            // scan URI is rebuilt from the save directory and the
                                            // copy's name, so the media scanner indexes the new
                                            // file.
                                            File fileByString = Util.getFileByString(AppConstans.SystemParams.VALLADOR_IMAGE_SAVE);
                                            Util.copy(resource, fileByString);
                                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppConstans.SystemParams.VALLADOR_IMAGE_SAVE, fileByString.getName()))));
                                            Util.showToast(mContext, "图片已成功保存到相册");
                                            // The window closes only after the copy and scan
                                            // broadcast.
                                            dismiss();
                                            return false;
                                        }
                                    })
                                    .preload();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // When the user chose not to be asked again, a dialog is shown instead
                            // of a request. Its first listener only records the click; its second
                            // opens the system permission page for the denied permissions.
                            if (doNotAskAgain) {
                                DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "您已拒绝存储权限，是否去权限管理页面打开存储权限？",
                                        "去打开", "暂不打开",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        },new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                XXPermissions.startPermissionActivity(mContext, permissions);
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        });
                            } else {
                                // A plain denial only shows a toast, so tapping save again asks
                                // for permission again.
                                Util.showToast(mContext, "获取存储权限失败");
                            }
                        }
                    });
        }else {
            // Repeats the granted-path steps, so any change to the save sequence must be made in
            // both places.
            Glide.with(mContext)
                    .downloadOnly()
                    .apply(requestOptions)
                    .load(imageUrl)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object o, Target<File> target, DataSource dataSource, boolean b) {
                            File fileByString = Util.getFileByString(AppConstans.SystemParams.VALLADOR_IMAGE_SAVE);
                            Util.copy(resource, fileByString);
                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppConstans.SystemParams.VALLADOR_IMAGE_SAVE, fileByString.getName()))));
                            Util.showToast(mContext, "图片已成功保存到相册");
                            dismiss();

                            return false;
                        }
                    })
                    .preload();
        }


    }
}
