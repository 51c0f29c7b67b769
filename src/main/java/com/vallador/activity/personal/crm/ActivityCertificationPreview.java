/*
 * Shows a certificate page in the inherited WebView and saves what that WebView currently draws to
 * the photo album. setContentView stores the "url" extra and assigns the inherited mWebView field.
 * Save renders the view into a bitmap, first asking for storage permission when the platform check
 * calls for it, and reports success or failure with a toast.
 */
package com.vallador.activity.personal.crm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.vallador.R;
import com.vallador.activity.ShareWebViewActivity;
import com.vallador.utils.SaveUtils;
import com.vallador.utils.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ActivityCertificationPreview extends ShareWebViewActivity {
    private String url;

    @Override
    protected void setContentView() {
        setASContentView(R.layout.activity_certification_preview);
        isDefault = true;
        setTitle();
        url = getIntent().getStringExtra("url");
        mWebView = (WebView) findViewById(R.id.web_view);
    }
    private void setTitle(){
        registerHeadComponent("证书预览", 0, "", 0, new  View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "保存", 0, new  View.OnClickListener() {

            @Override
            public void onClick(View v) {
                savaPicture();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        header.setRightColor(3);
    }
    // 把一个View画成Bitmap并返回
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        // The bitmap is 75 dp shorter than the view, and drawing starts at the top, so the bottom
        // 75 dp is cut off; at density 2, a 1600 px tall view gives about 1600 − 150 = 1450 px.
        // The view must already be laid out and taller than 75 dp, or createBitmap rejects the
        // size. RGB_565 drops alpha and stores two bytes per pixel.
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight() - DeviceHelper.dip2px(mContext, 75), Bitmap.Config.RGB_565);

        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }
    public void savaPicture() {
        // Permission is requested only on API 23 and later, and only when the storage check fails;
        // otherwise the save runs at once.
        if (!Util.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT>=Build.VERSION_CODES.M ) {
            XXPermissions.with(mContext).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean isAll) {
                    Utils.makeFileDirs();
                    if (SaveUtils.saveBitmapToAlbum(mContext, loadBitmapFromView(mWebView))) {
                        Util.showToast(mContext, "保存图片成功");
                    } else {
                        Util.showToast(mContext, "保存图片失败");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean isNeverAsk) {
                    // A permanent denial shows no toast; only a denial that can still be asked
                    // again reports the failure.
                    if (!isNeverAsk) {
                        Util.showToast(mContext, "获取存储权限失败");
                    }
                }
            });
        } else {
            if (SaveUtils.saveBitmapToAlbum(mContext, loadBitmapFromView(mWebView))) {
                Util.showToast(mContext, "保存图片成功");
            } else {
                Util.showToast(mContext, "保存图片失败");
            }
        }
    }
}
