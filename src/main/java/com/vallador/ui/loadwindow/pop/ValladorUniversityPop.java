/*
 * Pop-up that shows one image fetched with Glide and lets the user save it to the album. Tapping
 * save goes through savaPicture, which may ask for storage permission first, then snapshots the
 * ImageView with loadBitmapFromView and passes the bitmap to SaveUtils. Tapping the close icon or
 * the image itself dismisses. The pop-up closes after a save attempt whether it succeeded or
 * failed, but stays open when permission is denied.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.utils.SaveUtils;
import com.vallador.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ValladorUniversityPop extends BasePopupWindow implements View.OnClickListener {

    Context mContext;
    ImageView iv;
    TextView tv_save;

    private SelectInterface mSelectInterface;

    public ValladorUniversityPop(Context context) {
        super(context);
        // savaPicture uses mContext, and every constructor sets it.
        mContext = context;
    }

    public ValladorUniversityPop setmSelectInterface(SelectInterface mSelectInterface) {
        this.mSelectInterface = mSelectInterface;
        return this;
    }

    public ValladorUniversityPop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    /**
     * The fragment constructors take the context from the fragment, so the fragment must be
     * attached or the context is null.
     */
    public ValladorUniversityPop(Fragment fragment) {
        super(fragment);
        mContext = fragment.getContext();
    }

    public ValladorUniversityPop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        mContext = fragment.getContext();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.vallador_university_pop);
    }

    @Override
    public void onViewCreated(View contentView) {
        findViewById(R.id.iv_close).setOnClickListener(this);
        iv = (ImageView) findViewById(R.id.iv);
        tv_save = (TextView) findViewById(R.id.tv_save);

        // Both caches are turned off, so the picture is downloaded again each time the view is
        // created rather than reused.
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        // Glide loads asynchronously, so the snapshot taken on save captures whatever the
        // ImageView has drawn at that moment.
        Glide.with(getContext())
                .load("https://assets.example/event/ico_university.jpg")
                .apply(options)
                .into(iv);

        tv_save.setOnClickListener(this);
        iv.setOnClickListener(this);
    }


    public ValladorUniversityPop bindView() {

        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Save returns early, so the pop-up stays open until savaPicture decides; the close icon
        // and the image fall through to dismiss.
        if (id == R.id.tv_save) {
            //保存图片
            savaPicture();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void savaPicture() {
        // The permission request runs only when Util.checkSdCardPermission reports no permission
        // and the API level is 23 or higher, where runtime permissions apply; otherwise the
        // picture is saved straight away.
        if(!Util.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            XXPermissions.with(mContext)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            //创建文件目录
                            Utils.makeFileDirs();
                            // The snapshot is taken inside the callback, after the grant, from the
                            // view as it is drawn at that moment.
                            if (SaveUtils.saveBitmapToAlbum(mContext,loadBitmapFromView(iv))) {
                                Util.showToast(mContext, "保存图片成功");
                            } else {
                                Util.showToast(mContext, "保存图片失败");
                            }
                            dismiss();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never means the permission was permanently denied, so the system
                            // permission settings are opened instead of asking again; in both
                            // denial branches the pop-up stays open.
                            if (never) {
                                Util.showToast(mContext, "请手动打开文件存储权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                Util.showToast(mContext, "获取存储权限失败");
                            }
                        }
                    });
        }else {
            if (SaveUtils.saveBitmapToAlbum(mContext,loadBitmapFromView(iv))) {
                Util.showToast(mContext, "保存图片成功");
            } else {
                Util.showToast(mContext, "保存图片失败");
            }
            dismiss();
        }

    }


    public interface SelectInterface {
        void select(int type);
    }


    /**
     * 获取指定View的Bitmap
     *
     * @param view 需要获取图片的View
     * @return Bitmap
     */
    public Bitmap loadBitmapFromView(View view) {

        if (view == null) {
            // A null view yields a null bitmap, which is passed on to SaveUtils unchanged.
            return null;
        }

        // 指定大小创建一张bitmap
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565);
        // 使用创建的bmp来初始化一张画布
        Canvas canvas = new Canvas(bmp);
        // 将该view使用指定的画布来画出来
        view.draw(canvas);

        // The bitmap has the view's current size in RGB_565: 2 bytes per pixel and no alpha, so a
        // 600×800 view takes 960,000 bytes, and a width or height of 0 makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        return bmp;

    }


}
