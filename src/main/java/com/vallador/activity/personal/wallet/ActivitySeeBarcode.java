/*
 * Displays an image loaded from the url extra under a header titled with the style extra, and lets
 * the user save what the image view shows to a local folder and the system gallery. loadData reads
 * both extras, initViews builds the header and starts a Picasso load, and a successful load sets
 * canSave. The header's save button then snapshots the view with getBitmapByView and writes it
 * with saveImageToGallery. saveBitmaptoPhone holds a second path that downloads the url again
 * through a Picasso Target and saves through SaveUtils after a storage-permission check.
 */
package com.vallador.activity.personal.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.utils.SaveUtils;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ActivitySeeBarcode extends NavigationActivity {

    private ImageView iv_image;

    private String style = "";
    private String url = "";


    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_see_barcode);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
    }

    @Override
    protected void loadData() {
        // style and url must be read before initViews, which uses url for the load and style,
        // through setTitle, as the header title.
        style = getIntent().getStringExtra("style");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        setTitle();
        Button btn_header_right = (Button) findViewById(R.id.btn_header_right);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        // Nothing is loaded for a null or empty url or for "#", so canSave stays false and the
        // save button does nothing.
        if (!StringHelper.isNull(url) && !url.equals("#")) {
            // MemoryPolicy.NO_CACHE makes Picasso neither read this image from nor store it in its
            // memory cache.
            Picasso.with(mContext)
                    .load(url)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(iv_image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            // canSave becomes true only here, so a save before the image arrives,
                            // or after a failed load, is ignored.
                            canSave = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    /**
     * Draws the view into a new bitmap of the view's size; the view must be laid out, since a zero
     * width or height makes createBitmap throw. RGB_565 uses 2 bytes per pixel and keeps no alpha,
     * so a 1080 by 1080 view takes about 2.3 MB.
     */
    public static Bitmap getBitmapByView(View view) {
        int h = 0;
        Bitmap bitmap = null;
        h = view.getHeight();
        bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.RGB_565);
        // 利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    private void setTitle() {

        View.OnClickListener mBackListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener mSaveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is of the view as drawn, not the downloaded file, so it has the
                // view's size and scaling.
                if (canSave) {
                    Bitmap viewBitmap = getBitmapByView(iv_image);
                    boolean isSuccess = saveImageToGallery(mContext, viewBitmap);
                    if (isSuccess) {
                        Util.showToast(mContext, "图片已成功保存到" + AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR + "/文件夹下");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        registerHeadComponent(style, 0, "", 0, mBackListener, "保存至本地", 0, mSaveListener);
        changeCommonHeaderBlack();
    }


    private boolean canSave;
    // Picasso holds a Target only weakly.
    private Target target;

    private void saveBitmaptoPhone() {

        // When Picasso delivers the bitmap, it is saved directly if storage permission is held or
        // the device is below Android 6; otherwise the permission is requested and the save
        // happens in onGranted after the folders are created.
        target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                if (!Util.checkSdCardPermission(mContext) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    XXPermissions.with(mContext).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Utils.makeFileDirs();
                                    if (SaveUtils.saveBitmapToAlbum(mContext, bitmap)){
                                        Util.showToast(mContext, "保存图片成功");
                                    }else {
                                        Util.showToast(mContext, "保存图片失败");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never is true when the user has denied the permission
                                    // permanently; then no toast is shown.
                                    if (!never){
                                        Util.showToast(mContext, "获取存储权限失败");
                                    }
                                }
                            });
                }else {
                    if (SaveUtils.saveBitmapToAlbum(mContext, bitmap)){
                        Util.showToast(mContext, "保存图片成功");
                    }else {
                        Util.showToast(mContext, "保存图片失败");
                    }
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        Picasso.with(mContext).load(url).into(target);
    }

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String szPath = AppConstans.SystemParams.VALLADOR_IMAGE_SAVE;

        File appDir = new File(szPath);
        // mkdir creates only the last folder, so the parent of VALLADOR_IMAGE_SAVE must already
        // exist.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds, so each save in a different
        // millisecond gets its own file.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 40 here.
            boolean savegood = bmp.compress(Bitmap.CompressFormat.PNG, 40, fos);
            fos.flush();
            fos.close();
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The result reflects only whether compress succeeded; an IOException, including
            // failing to open the file when the folder could not be created, returns false below.
            if (savegood) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        return false;
    }


    @Override
    protected void initEvents() {

    }
}
