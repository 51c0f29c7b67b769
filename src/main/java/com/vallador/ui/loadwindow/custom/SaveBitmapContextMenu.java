/*
 * Offers a two-item context menu for an image URL. The first item downloads the image with Picasso
 * and saves it to the phone's album; the second only closes the menu. Before saving, the code
 * checks for storage write permission and, on Android 6.0 and later, asks for it through
 * XXPermissions if it is missing. A toast reports whether the save succeeded or failed. The
 * download target is kept in a static field from the click until Picasso's callback runs.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.vallador.utils.SaveUtils;
import com.vallador.utils.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class SaveBitmapContextMenu extends ContextMenuWindow implements AdapterView.OnItemClickListener {
    /**
     * The image address given at construction, passed to Picasso unchanged.
     */
    private String mUrl;
    // Static: Picasso holds a Target only weakly, and the menu is gone once it is dismissed.
    private static Target mTarget;

    public SaveBitmapContextMenu(Context context, String url) {
        super(context);
        this.mUrl = url;
        // Item order matters: onItemClick treats position 0 as save and any other position as
        // cancel.
        String[] items = new String[]{"保存到手机", "取消"};
        this.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, items));
        this.setOnMenuItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only position 0 starts a download, but every position reaches the dismiss below.
        if (position == 0) {
            mTarget = new Target() {

                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Clears the static field only if a newer click has not already replaced it
                    // with another target.
                    if (mTarget == this) mTarget = null;
                    // Permission is requested only when it is missing and the device runs M or
                    // later. A device below M without the permission goes straight to the save in
                    // the else branch.
                    if (!Util.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        XXPermissions.with(mContext)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean granted) {
                                        // On the path that asked for permission, directories are
                                        // created before saving.
                                        Utils.makeFileDirs();
                                        if (SaveUtils.saveBitmapToAlbum(mContext, bitmap)) {
                                            Util.showToast(mContext,"保存图片成功");
                                        }else {
                                            Util.showToast(mContext,"保存图片失败");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // When never is true, no toast is shown.
                                        if (!never) {
                                            Util.showToast(mContext,"获取存储权限失败");
                                        }
                                    }
                                });
                    } else {
                        if (SaveUtils.saveBitmapToAlbum(mContext, bitmap)) {
                            Util.showToast(mContext,"保存图片成功");
                        }else {
                            Util.showToast(mContext,"保存图片失败");
                        }
                    }

                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // A failed download only releases the target; the user sees no message.
                    if (mTarget == this) mTarget = null;

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };


            // The load is asynchronous, so the menu is dismissed right away and the save happens
            // later in onBitmapLoaded.
            Picasso.with(mContext).load(mUrl).into(mTarget);
        }
        this.dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

}
