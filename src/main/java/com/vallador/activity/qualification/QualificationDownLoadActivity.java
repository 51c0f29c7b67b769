/*
 * Shows qualification documents from the URL list in the launching intent, either as a swipeable
 * image gallery or, when the first URL ends in ".pdf", as one downloaded PDF. initVariables reads
 * the URLs, fixes isPdfMode and inflates one page view per image, or a single empty page in PDF
 * mode. initViews then either starts the PDF download or wires up the pager, the dot indicators
 * and the page counter. The action button checks the same flag: in PDF mode it shares the cached
 * file once it exists, and otherwise it fetches every image as a bitmap in turn and then saves
 * them to the album. urls, isPdfMode, pdfLocalFile and the bitmap list are state that these steps
 * share.
 */
package com.vallador.activity.qualification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.PhotoViewPager;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.SaveUtils;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.utils.ClickFilter;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 - 描    述：下载展示图片页面,支持PDF模式
 */
public class QualificationDownLoadActivity extends NavigationActivity implements View.OnClickListener {

    private PhotoViewPager vPager;
    /**
     * One inflated page per image URL, in the same order as urls, so pager position i shows
     * urls.get(i). In PDF mode it holds a single page.
     */
    private ArrayList<View> views;
    private ArrayList<String> urls;
    /**
     * Page to open on, read from the "firstPosition" extra. It is -1 when absent, and neither
     * start method puts that extra.
     */
    private int firstPosition;
    /**
     * Index of the dot that is currently green, so onPageSelected can turn it back to blue when
     * another page is chosen. It starts at 0.
     */
    private int lastPosition;
    /**
     * Document kind from the "type" extra. setTitle maps "1" to "4" to a title and leaves the
     * title empty for any other value.
     */
    private String mType;
    private String mTitle;
    /**
     * The single action button: it shares the PDF in PDF mode and saves all images otherwise.
     */
    Button btn_sumit;
    private LinearLayout ll_circle_dots;
    private TextView tv_count;
    private boolean isShowSave;
    private boolean canSavePic;
    /**
     * Optional batch text from the "batchNos" extra. It is null when the caller used the
     * three-argument start.
     */
    private String mBatchNos;

    // PDF相关
    private PDFView pdfView;
    /**
     * Set once in initVariables from the first URL. The views, pager and button branches all read
     * this flag instead of checking the list again.
     */
    private boolean isPdfMode;
    /**
     * Set from the download callback's path. It stays null until a download succeeds, and sharing
     * checks it before use.
     */
    private File pdfLocalFile;

    /**
     * Directory the PDF is downloaded into. downloadPdf creates it when it is missing.
     */
    private static final String PDF_CACHE_DIR = AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR;

    /**
     - 判断 urls 是否为 PDF 模式
     */
    private boolean isPdfUrlMode() {
        // Only the first URL decides the mode, so a list that starts with a PDF link is shown as a
        // PDF even if later entries are images. An empty list or an empty first entry gives image
        // mode.
        if (urls == null || urls.size() < 1 || StringHelper.isNull(urls.get(0))) {
            return false;
        }
        // Lower-casing makes the check case-insensitive, so "report.PDF" also matches.
        String url = urls.get(0).toLowerCase();
        return url.endsWith(".pdf");
    }

    /**
     * Overload without batch numbers. It passes null, so no "batchNos" extra is written.
     */
    public static void start(Context mContext, String type, ArrayList<String> urls) {
        start(mContext, type, urls, null);
    }
    public static void start(Context mContext, String type, ArrayList<String> urls, String batchNos) {
        Intent intent = new Intent(mContext, QualificationDownLoadActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("urls", urls);
        if (batchNos != null) {
            intent.putExtra("batchNos", batchNos);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_qualification_download);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        views = new ArrayList<>();
        // Defaults to -1, which later skips the initial jump and the first dot highlight.
        firstPosition = getIntent().getIntExtra("firstPosition", -1);
        urls = getIntent().getStringArrayListExtra("urls");
        // A missing list becomes empty, so later size() calls and loops need no null checks. With
        // no URLs the pager has no pages and the button reports no images.
        if (urls == null) {
            urls = new ArrayList<String>();
        }
        isPdfMode = isPdfUrlMode();
        // PDF mode adds one page that has no image. The PDF itself is drawn in pdfView, and
        // initViews hides the pager.
        if (isPdfMode) {
            View view = View.inflate(mContext, R.layout.item_show_multi_picture, null);
            views.add(view);
        } else {
            for (int i = 0 ; i < urls.size() ; i++) {
                View view = View.inflate(mContext, R.layout.item_show_multi_picture, null);
                PhotoView photoView = (PhotoView) view.findViewById(R.id.photoview);
                Log.i("urls", " urls=" + urls.get(i) + "  i=" +i);
                if (!StringHelper.isNull(urls.get(i))) {
                    // Memory and disk caching are both skipped, so each visit fetches the image
                    // again, and a failed load shows the default icon. An empty URL leaves its
                    // page blank but still takes a slot, which keeps page index and URL index
                    // aligned.
                    Glide.with(mContext).load(urls.get(i)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.defaul_icon).into(photoView);
                }

                // Tapping opens the full-screen viewer on the same list, starting at the page
                // shown now and with saving allowed.
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        // 跳转到普通的 ShowMultiPictureActivity 浏览图片
                        Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                        intent.putExtra("urls", urls);
                        intent.putExtra("canSavePic", true);
                        intent.putExtra("firstPosition", vPager.getCurrentItem());
                        mContext.startActivity(intent);
                    }
                });
                views.add( view );
            }
        }
    }

    @Override
    protected void loadData() {
        // mType feeds setTitle and the PDF cache file name. mBatchNos stays null when the extra
        // was not sent.
        mType = getIntent().getStringExtra("type");
        mBatchNos = getIntent().getStringExtra("batchNos");
    }

    @Override
    protected void initViews() {
        setTitle();
        vPager = (PhotoViewPager) findViewById(R.id.vPager );
        tv_count = (TextView) findViewById(R.id.tv_count);
        ll_circle_dots = (LinearLayout) findViewById(R.id.ll_circle_dots);

        // PDF相关
        pdfView = (PDFView) findViewById(R.id.pdf_view);
        btn_sumit = (Button) findViewById(R.id.btn_sumit);

        // In PDF mode the pager and dots are hidden, the counter is fixed at 1/1 and the download
        // starts at once. Returning here leaves the pager without an adapter and without a page
        // listener.
        if (isPdfMode) {
            vPager.setVisibility(View.GONE);
            ll_circle_dots.setVisibility(View.GONE);
            tv_count.setText("1/1"); // PDF显示为1页
            pdfView.setVisibility(View.VISIBLE);
            startDownloadPdf();
            // 不初始化 adapter
            return;
        }
        // One dot per URL, so dot index matches pager position.
        for(int i = 0; i < urls.size(); i ++){
            View dotView = View.inflate(mContext, R.layout.item_show_multi_image, null);
            ll_circle_dots.addView(dotView);
        }
        MyAdapter adapter = new MyAdapter();
        vPager.setAdapter( adapter );
        // 滑动到指定页码
        if (firstPosition != -1) {
            // Jumps to the requested page and marks its dot green. lastPosition is updated so that
            // the first swipe resets this dot.
            vPager.setCurrentItem(firstPosition);
            ImageView imageView = (ImageView) ll_circle_dots.getChildAt(firstPosition);
            imageView.setBackgroundResource(R.drawable.circle_green);
            lastPosition = firstPosition;
        }
        // On each page change the new dot turns green and the previous one turns blue. For
        // example, moving from page 0 to page 2 of five greens dot 2, blues dot 0 and shows "3/5".
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                ImageView imageView = (ImageView) ll_circle_dots.getChildAt(position);
                imageView.setBackgroundResource(R.drawable.circle_green);
                if (position != lastPosition) {
                    ImageView lastimageView = (ImageView) ll_circle_dots.getChildAt(lastPosition);
                    lastimageView.setBackgroundResource(R.drawable.circle_blue);
                }
                lastPosition = position;
                // The counter is one-based, while pager positions start at 0.
                tv_count.setText((vPager.getCurrentItem() + 1) + "/" + urls.size());
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Sets the starting counter, for example "1/4" when opened at page 0 of four images.
        tv_count.setText((vPager.getCurrentItem() + 1) + "/" + urls.size());
    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
    }

    /**
     * Serves the prebuilt page views by position instead of inflating them on demand.
     * isViewFromObject works because instantiateItem returns the view itself as the page key.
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
            // Detaches the view but keeps it in views, so the same instance is added again when
            // the user pages back.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Builds the header from mType, with a back action that closes the screen and reports the
     * click to analytics.
     */
    private void setTitle() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Reset to empty so that a missing or unknown type gives an empty title.
        mTitle = "";
        if (!StringHelper.isNull(mType)) {
            if ("1".equals(mType)) {
                mTitle = "产品批次质检报告";
            } else if ("2".equals(mType)) {
                mTitle = "许可证";
            } else if ("3".equals(mType)) {
                mTitle = "营业执照";
            } else if ("4".equals(mType)) {
                mTitle = "外检报告";
            }
        }
        registerHeadComponent(mTitle, 0, "", 0, onClickListener, "", 0, null);
        changeCommonHeaderBlack();
    }

    // ============ PDF 下载与加载功能 ============
    private void startDownloadPdf() {
        // Storage permission is requested only when the SD card check fails on Android 6.0 (API
        // 23) or later, where runtime grants exist. Otherwise the download starts directly.
        if (!Util.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(mContext)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            downloadPdf();
                        }

                        @Override
                        public void onDenied(final List<String> permissions, boolean doNotAskAgain) {
                            // After a "do not ask again" denial, a two-button dialog is shown: one
                            // listener only shows a reminder toast, and the other opens the system
                            // permission screen through XXPermissions. A plain denial just shows a
                            // failure toast.
                            if (doNotAskAgain) {
                                DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "爱善天使需申请文件存储权限以便下载资质文件",
                                        "同意", "取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Util.showToast(mContext, "请授权文件存储权限");
                                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                XXPermissions.startPermissionActivity(mContext, permissions);
                                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                            }
                                        });
                            } else {
                                Util.showToast(mContext, "获取存储权限失败");
                            }
                        }
                    });
        } else {
            downloadPdf();
        }
    }

    private void downloadPdf() {
        if (urls == null || urls.size() == 0 || StringHelper.isNull(urls.get(0))) {
            Util.showToast(mContext, "暂无文件");
            return;
        }
        String url = urls.get(0);
        // The local name depends only on the type, for example "qualification_2" for type "2" or
        // "qualification_0" when there is no type. Later downloads of the same type therefore
        // reuse one name.
        String fileName = "qualification_" + (StringHelper.isNull(mType) ? "0" : mType);

        // 初始化缓存目录
        if (!SDCardStoreManager.getInstance().isExsit(PDF_CACHE_DIR)) {
            new File(PDF_CACHE_DIR).mkdirs();
        }

        // The progress bar is hidden again on each callback path below.
        showBar(this, true);

        // Each UI change inside these callbacks is posted with runOnUiThread, so the callback
        // thread does not have to be the main thread.
        OkHttpManager.getInstance().asynDownloadFile(mContext, url, fileName, PDF_CACHE_DIR, new LoadCallBack<String>(mContext) {

            @Override
            protected void onSuccess(Call call, Response response, final String filePath) {
                // A response that arrives here without a success status is reported as a failed
                // download, and pdfLocalFile is left unchanged.
                if (response == null || !response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideBar();
                            Util.showToast(mContext, "下载失败，请检查网络或链接");
                        }
                    });
                    return;
                }
                // An empty path leaves pdfLocalFile null, which both the block below and the share
                // button treat as "not loaded".
                pdfLocalFile = StringHelper.isNull(filePath) ? null : new File(filePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBar();
                        // Only a file that exists on disk is handed to the PDF viewer. Anything
                        // else shows a load-failure toast.
                        if (pdfLocalFile != null && pdfLocalFile.exists() && pdfView != null) {
                            pdfView.fromFile(pdfLocalFile)
                                    .load();
                        } else {
                            Util.showToast(mContext, "文件加载失败");
                        }
                    }
                });
            }

            @Override
            protected void onEror(Call call, final int statusCode, final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBar();
                        String msg = "下载失败";
                        // The exception message takes priority. Without one, the status code is
                        // added only when positive: 404 gives "下载失败(404)" and 0 gives plain
                        // "下载失败".
                        if (e != null && e.getMessage() != null) {
                            msg = e.getMessage();
                        } else {
                            msg += statusCode > 0 ? ("(" + statusCode + ")") : "";
                        }
                        Util.showToast(mContext, msg);
                    }
                });
            }

        }, null);
    }

    /**
     * 将下载的PDF文件保存到图片保存目录下
     */
    private void savePdfToDownloads() {
        if (!Util.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(mContext)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            doSavePdfToDownloads();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            Util.showToast(mContext, "请授权文件存储权限");
                        }
                    });
        } else {
            doSavePdfToDownloads();
        }
    }

    /**
     * 执行PDF文件保存操作
     */
    private void doSavePdfToDownloads() {
        if (pdfLocalFile == null || !pdfLocalFile.exists()) {
            Util.showToast(mContext, "文件不存在");
            return;
        }

        String savePath = AppConstans.SystemParams.VALLADOR_IMAGE_SAVE;
        File saveDir = new File(savePath);
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }

        String fileName = StringHelper.isNull(mTitle) ? "资质" : mTitle;
        // 如果批次信息不为空，将批次信息拼接到标题后
        if (!StringHelper.isNull(mBatchNos)) {
            fileName += mBatchNos;
        }
        fileName += ".pdf";

        File destFile = new File(saveDir, fileName);
        try {
            copyFile(pdfLocalFile, destFile);
            Util.showToast(mContext, "PDF文件已成功保存到" + AppConstans.SystemParams.VALLADOR_IMAGE_SAVE+ "/文件夹下");
        } catch (Exception e) {
            e.printStackTrace();
            Util.showToast(mContext, "保存失败：" + (e.getMessage() != null ? e.getMessage() : ""));
        }
    }

    /**
     * 复制文件
     */
    private static void copyFile(File src, File dest) throws Exception {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dest);
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        out.flush();
        out.close();
        in.close();
    }

    /**
     * Saves the bitmaps that downLoad has gathered. On API 23 and later it first asks for storage
     * permission when the SD card check fails, and the granted path also creates the app's folders
     * before saving.
     */
    public void savaPicture() {
        if (!Util.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(mContext)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            Utils.makeFileDirs();
                            savaPictures();
                        }

                        @Override
                        public void onDenied(final List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "爱善天使需申请文件存储权限用于保存照片功能",
                                        "同意", "取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Util.showToast(mContext, "请授权文件存储权限用于保存照片功能");
                                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                XXPermissions.startPermissionActivity(mContext, permissions);
                                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                            }
                                        });
                            } else {
                                Util.showToast(mContext, "获取存储权限失败");
                            }
                        }
                    });
        } else {
            savaPictures();
        }
    }

    private int saveIndex = 0;
    /**
     * Writes each non-null bitmap to the album and counts every entry. When the counter reaches
     * the last index the success toast is shown and the counter resets. For example, with three
     * bitmaps the toast fires at the third one.
     */
    private void savaPictures() {
        if (downLoadImages != null && downLoadImages.size() > 0) {
            for (int i = 0; i < downLoadImages.size(); i++) {
                Bitmap bitmap = downLoadImages.get(i);
                if (bitmap != null) {
                    SaveUtils.saveBitmapToAlbum(mContext, bitmap);
                }
                if (downLoadImages.size() - 1 == saveIndex) {
                    saveIndex = 0;
                    Util.showToast(mContext, "图片保存成功");
                } else {
                    saveIndex++;
                }
            }
        }
    }



    /**
     * Position in urls of the image being fetched. It returns to 0 after the last one, so the next
     * button press starts over.
     */
    private int downLoadIndex = 0;
    /**
     * Bitmaps collected in URL order. Failed loads add nothing, so this list can be shorter than
     * urls. onClick clears it before each new run.
     */
    private ArrayList<Bitmap> downLoadImages = new ArrayList<>();
    /**
     * Fetches one URL at original size. Each callback starts the next fetch, so the requests run
     * strictly one after another, never in parallel.
     */
    private void downLoad() {
        // 循环下载照片，完成后统一保存
        if (urls == null || urls.size() <= downLoadIndex) return;
        String oPath = urls.get(downLoadIndex);
        Glide.with(mContext)
                .asBitmap()
                .load(oPath)
                .apply(new RequestOptions().override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            downLoadImages.add(bitmap);
                        }
                        // After the last index (size - 1) the bar is hidden, the index is reset
                        // and saving begins. For example, with three URLs the chain loads indexes
                        // 0, 1 and 2 and then saves.
                        if (urls.size() - 1 == downLoadIndex) {
                            hideBar();
                            downLoadIndex = 0;
                            savaPicture();
                        } else {
                            downLoadIndex++;
                            downLoad();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed load advances the chain the same way as a success, so one bad
                        // URL does not stop the rest.
                        if (urls.size() - 1 == downLoadIndex) {
                            hideBar();
                            downLoadIndex = 0;
                            savaPicture();
                        } else {
                            downLoadIndex++;
                            downLoad();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The button only acts when ClickFilter.filter() returns true. The analytics call at the
        // end runs either way.
        if (ClickFilter.filter()) {
            if (v.getId() == R.id.btn_sumit) {
                // PDF模式下，分享PDF文件
                if (isPdfMode) {
                    // Sharing waits until the download has produced a local file. Before that, the
                    // user is asked to wait.
                    if (pdfLocalFile != null && pdfLocalFile.exists()) {
                        sharePdfFile();
                    } else {
                        Util.showToast(mContext, "请等待加载完成");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 图片模式下，保存图片
                if (urls != null && urls.size() == 0) {
                    Util.showToast(mContext, "暂无图片");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Drops bitmaps from an earlier press so they are not saved a second time.
                if (downLoadImages != null && downLoadImages.size() > 0) {
                    downLoadImages.clear();
                }
                // The bar stays up until the last image callback in downLoad hides it.
                showBar(this, true);
                downLoad();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 分享PDF文件
     */
    private void sharePdfFile() {
        if (pdfLocalFile == null || !pdfLocalFile.exists()) {
            Util.showToast(mContext, "文件不存在");
            return;
        }

        Uri pdfUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pdfUri = FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", pdfLocalFile);
        } else {
            pdfUri = Uri.fromFile(pdfLocalFile);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        // The read grant lets the chosen app open the content URI without holding storage
        // permission itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(shareIntent, "分享资质文件"));
        } catch (Exception e) {
            Util.showToast(mContext, "未找到可以分享的应用");
        }
    }
}
