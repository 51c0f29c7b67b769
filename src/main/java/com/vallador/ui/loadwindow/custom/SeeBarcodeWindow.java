/*
 * Shows a titled popup with an image loaded from a URL and lets the user save that image to the
 * photo album. The save control starts hidden and appears only after Picasso has displayed the
 * image, so it cannot be used before a load succeeds. A tap reloads the same URL into a Target
 * kept in a static field, closes the popup at once, and saves the bitmap when it arrives. On
 * Android 6.0 and later it first asks for storage permission if that is missing. Success, failure
 * and a refused permission are reported through toasts.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.utils.SaveUtils;
import com.vallador.utils.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class SeeBarcodeWindow extends PromptWindow {

    private TextView tv_barcode_style;
    private TextView tv_cancel;
    private ImageView iv_barcode;
    private String imageUrl;
    // Static: Picasso holds a Target only weakly, and the window is gone once it is dismissed.
    private static Target target;

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow window = new PopupWindow(mContentView, width, height);
        window.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(cd);
        // Unlike the other windows here, this one passes true to setOutSideTouchFlag.
        setOutSideTouchFlag(true);

        return window;
    }

    /**
     * A null or empty imageUrl skips loading, which leaves the save control hidden for the whole
     * life of the window.
     */
    public SeeBarcodeWindow(Context context, String title, String imageUrl) {
        super(context, R.layout.see_barcode_window);
        this.imageUrl = imageUrl;
        tv_barcode_style = (TextView) findViewById(R.id.tv_barcode_style);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        iv_barcode = (ImageView) findViewById(R.id.iv_barcode);

        // Hidden until the display load below reaches onSuccess; after onError it stays hidden.
        tv_cancel.setVisibility(View.GONE);

        tv_barcode_style.setText(title);
        if (!StringHelper.isNull(imageUrl)) {
            Picasso.with(mContext).load(imageUrl).into(iv_barcode, new Callback() {
                @Override
                public void onSuccess() {
                    tv_cancel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {

                }
            });
        }


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存图片
                if (!StringHelper.isNull(imageUrl)) {
                    saveBitmaptoPhone();
                    // Dismissed right after the load starts; the save finishes later inside the
                    // Target, using mContext, after the window is gone.
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    //保存图片到相册
    private void saveBitmaptoPhone() {
        // Each tap replaces the static Target, so an earlier one still loading no longer matches
        // the field.
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                // Cleared only if the field still holds this Target, so an older callback cannot
                // drop a newer pending save.
                if (target == this) target = null;
                boolean hasStorage = Util.checkSdCardPermission(mContext);
                // Permission is requested only when it is missing and the API level is 23 or
                // later; with permission, or below 23, the bitmap is saved directly.
                if (!hasStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    XXPermissions.with(mContext)
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Directories are prepared only on this granted path, not in
                                    // the direct branch below.
                                    Utils.makeFileDirs();
                                    if (SaveUtils.saveBitmapToAlbum(mContext, bitmap)) {
                                        Util.showToast(mContext, "保存图片成功");
                                    } else {
                                        Util.showToast(mContext, "保存图片失败");
                                    }

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never is true when the system will no longer show the
                                    // prompt, and in that case no toast appears.
                                    if (!never) {
                                        Util.showToast(mContext, "获取存储权限失败");
                                    }
                                }
                            });
                } else {
                    if (SaveUtils.saveBitmapToAlbum(mContext, bitmap)) {
                        Util.showToast(mContext, "保存图片成功");
                    } else {
                        Util.showToast(mContext, "保存图片失败");
                    }

                }

            }


            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // A failed load only clears the reference; the user gets no message.
                if (target == this) target = null;

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        Picasso.with(mContext).load(imageUrl).into(target);


    }
}
