/*
 * Shows a swipeable gallery of image URLs taken from the launching intent, with a dot indicator,
 * an "n/total" counter and a header whose buttons depend on the title and two flags. initVariables
 * builds one page view per URL up front and starts a Glide load into each; initViews then adds one
 * dot per URL, gives the prebuilt pages to MyAdapter, and keeps dots and counter in step through a
 * page-change listener that remembers lastPosition. initViews needs urls and views from
 * initVariables, and setTitle reads isShowSave, which loadData sets. Every save button renders the
 * pager view into a bitmap and writes it to the gallery, asking for storage permission first when
 * needed, then finishes with RESULT_OK.
 */
package com.vallador.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.ui.loadwindow.custom.SaveBitmapContextMenu;
import com.vallador.utils.SaveBitmapHelp;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ShowMultiPictureActivity extends NavigationActivity {
    private LinearLayout ll_circle_dots;
    private TextView tv_count;

    /**
     * Assigned in initViews; the long-click listeners created in initVariables read it only when a
     * press happens, by which time it is set.
     */
    private PhotoViewPager vPager;
    /**
     * Page views in URL order, built once and reused by MyAdapter for the activity's whole life.
     */
    private ArrayList<View> views;
    /**
     * -1 means no starting page was requested; the pager then opens at page 0 and no dot is
     * highlighted until the first page change.
     */
    private int firstPosition;
    private ArrayList<String> urls;


    /**
     * Index of the dot currently shown green, so the next selection can turn it back to blue; it
     * starts at 0 when no firstPosition is given.
     */
    private int lastPosition;
    public static final int CODE_BROWSE = 1;
    private String mTitle;
    private boolean canSavePic;//是否可以保存图片

    /**
     * Defaults to true when the extra is absent; it picks between a save and an upload button in
     * the "图库" header.
     */
    private boolean isShowSave;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_show_multipicture);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        findViewById(R.id.bottom_line).setVisibility(View.GONE);
        setSwipeBackEnable(false);
        views = new ArrayList<>();
        mTitle = getIntent().getStringExtra("title");
        canSavePic = getIntent().getBooleanExtra("canSavePic", false);
        urls = getIntent().getStringArrayListExtra("urls");
        // Without a "urls" list the single "imgUrl" extra becomes a one-page gallery; if that
        // extra is absent, the one page gets no image load because of the isNull guard below.
        if (urls == null){
             String imgUrl = getIntent().getStringExtra("imgUrl");
             urls = new ArrayList<>();
             urls.add(imgUrl);
        }
        firstPosition = getIntent().getIntExtra("firstPosition",-1);
        for (int i = 0 ;i < urls.size(); i ++){
            View view = View.inflate(mContext, R.layout.item_show_multi_picture, null);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.photoview);
            // Only the Glide chain is guarded, since the if has no braces; the long-click listener
            // and the page itself are added for every URL. Memory and disk caching are both off,
            // so each image comes from its source.
            if(!StringHelper.isNull(urls.get(i)))
            Glide.with(mContext).load(urls.get(i))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);

            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Uses the pager's current item rather than the loop index, so the menu gets
                    // the URL of the page on screen; returning false leaves the long press
                    // unconsumed.
                    SaveBitmapContextMenu saveBitmapContextMenu = new SaveBitmapContextMenu(mContext, urls.get(vPager.getCurrentItem()));
                    saveBitmapContextMenu.show();
                    return false;
                }
            });
            views.add(view);
        }
    }

    @Override
    protected void loadData() {
        isShowSave = getIntent().getBooleanExtra("isShowSave", true);
    }

    @Override
    protected void initViews() {
        setTitle();
        vPager = (PhotoViewPager) findViewById(R.id.vPager);
        tv_count = (TextView) findViewById(R.id.tv_count);
        ll_circle_dots = (LinearLayout) findViewById(R.id.ll_circle_dots);
        // One dot per URL, in the same order as the pages, so getChildAt(i) below maps to page i;
        // the casts to ImageView need each inflated dot root to be an ImageView.
        for (int i = 0; i < urls.size(); i++) {
            View view = View.inflate(mContext, R.layout.item_show_multi_image, null);
            ll_circle_dots.addView(view);
        }
        MyAdapter myAdapter = new MyAdapter();
        vPager.setAdapter(myAdapter);

        // The jump happens before the listener is attached, so onPageSelected does not fire for it
        // and the dot and lastPosition are set by hand. Example: firstPosition 2 with five URLs
        // opens page 2, turns dot 2 green and sets lastPosition to 2.
        if (firstPosition != -1){
            vPager.setCurrentItem(firstPosition);
            (( ImageView)ll_circle_dots.getChildAt(firstPosition)).setBackgroundResource(R.drawable.circle_green);
            lastPosition = firstPosition;
        }
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                (( ImageView)ll_circle_dots.getChildAt(i)).setBackgroundResource(R.drawable.circle_green);
                // Reselecting the same page must not turn its dot back to blue. Example: moving
                // from page 1 to 2 turns dot 2 green and dot 1 blue.
                if(lastPosition != i){
                    (( ImageView)ll_circle_dots.getChildAt(lastPosition)).setBackgroundResource(R.drawable.circle_blue);
                }
                //保存当前位置
                lastPosition = i;
                // The counter is 1-based: page index 2 of five URLs shows "3/5".
                tv_count.setText((vPager.getCurrentItem() + 1) + "/" + urls.size());
            }
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Sets the counter once for the starting page, because the listener above only runs on
        // later changes.
        tv_count.setText((vPager.getCurrentItem() + 1) + "/" + urls.size());
    }

    /**
     * Picks the header: a plain "图片查看" viewer with a back button unless the title is exactly "图库",
     * in which case the title is shown with a save or upload button. canSavePic then registers
     * another header with a save button, whatever the title branch did.
     */
    private void setTitle() {
        if (StringHelper.isNull(mTitle) || !mTitle.equals("图库")) {
            registerHeadComponent("图片查看", 0,  "", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empties the URL list that the long-click listeners and the counter read,
                    // then closes.
                    urls.clear();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            },  "", 0, null);
        }else {
            if (!StringHelper.isNull(mTitle))
                registerHeadComponent(mTitle, 0, "", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, isShowSave?"保存":"上传", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // In upload mode nothing is saved here; the activity only returns
                            // RESULT_OK and closes.
                            if(isShowSave) {
                                // The runtime permission request only runs on API 23 and above and
                                // only when the storage check fails; otherwise the save goes ahead
                                // at once.
                                if (!Util.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    XXPermissions.with(mContext)
                                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    // The pager view is passed instead of a URL, so the
                                                    // saved image is taken from the view as displayed.
                                                    Bitmap bitmapByView = SaveBitmapHelp.getBitmapByView(vPager);
                                                    if (SaveBitmapHelp.saveImageToGallery(mContext, bitmapByView)) {
                                                        Util.showToast(mContext, "图片已成功保存到" + AppConstans.SystemParams.VALLADOR_IMAGE_SAVE + "/文件夹下");
                                                    } else {
                                                        Util.showToast(mContext, "保存图片失败");
                                                    }
                                                    // RESULT_OK is returned whether saving succeeded or
                                                    // failed.
                                                    ShowMultiPictureActivity.this.setResult(RESULT_OK);
                                                    finish();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    // The failure toast appears only when the never flag
                                                    // is false; either way the activity still returns
                                                    // RESULT_OK and closes.
                                                    if (!never) {
                                                        Util.showToast(mContext, "获取存储权限失败");
                                                    }
                                                    ShowMultiPictureActivity.this.setResult(RESULT_OK);
                                                    finish();
                                                }
                                            });
                                } else {
                                    Bitmap bitmapByView = SaveBitmapHelp.getBitmapByView(vPager);
                                    if (SaveBitmapHelp.saveImageToGallery(mContext, bitmapByView)) {
                                        Util.showToast(mContext, "图片已成功保存到" + AppConstans.SystemParams.VALLADOR_IMAGE_SAVE + "/文件夹下");
                                    } else {
                                        Util.showToast(mContext, "保存图片失败");
                                    }
                                    ShowMultiPictureActivity.this.setResult(RESULT_OK);
                                    finish();
                                }
                            }else {
                                ShowMultiPictureActivity.this.setResult(RESULT_OK);
                                finish();
                            }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        }
        // Checked independently of the title branch above, so it also applies when the title is
        // "图库".
        if (canSavePic) {

            registerHeadComponent(StringHelper.isNull(mTitle)?"":mTitle, 0, "", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }, "保存", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Util.checkSdCardPermission(mContext)&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                        XXPermissions.with(mContext)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        Bitmap bitmapByView = SaveBitmapHelp.getBitmapByView(vPager);
                                        if (SaveBitmapHelp.saveImageToGallery(mContext, bitmapByView)) {
                                            Util.showToast(mContext, "图片已成功保存到" + AppConstans.SystemParams.VALLADOR_IMAGE_SAVE + "/文件夹下");
                                        } else {
                                            Util.showToast(mContext, "保存图片失败");
                                        }
                                        ShowMultiPictureActivity.this.setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (!never) {
                                            Util.showToast(mContext, "获取存储权限失败");
                                        }
                                        ShowMultiPictureActivity.this.setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                    } else {
                        Bitmap bitmapByView = SaveBitmapHelp.getBitmapByView(vPager);
                        if (SaveBitmapHelp.saveImageToGallery(mContext, bitmapByView)) {
                            Util.showToast(mContext, "图片已成功保存到" + AppConstans.SystemParams.VALLADOR_IMAGE_SAVE + "/文件夹下");
                        } else {
                            Util.showToast(mContext, "保存图片失败");
                        }
                        ShowMultiPictureActivity.this.setResult(RESULT_OK);
                        finish();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Runs after all header registrations so the header styling covers whichever buttons were
        // registered.
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Serves the prebuilt pages: instantiateItem attaches views.get(position) and returns that
     * same view as the page key, which isViewFromObject matches by identity. destroyItem only
     * detaches the view, so it stays in the list and is reattached as is when the page comes back.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
