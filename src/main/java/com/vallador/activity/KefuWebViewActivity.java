/*
 * Hosts one H5 page in a WebView built in code, holds back its first loadUrl until the view has a
 * size, and watches for a load that never starts. initViews builds the view, binds its settings
 * and clients, installs the keyboard listener, shows the progress bar and schedules the first
 * load. The client callbacks then set mPageStarted and mLatestProgress, and the stuck watchdog
 * reads both to choose between a soft reload through about:blank and rebuilding the WebView. File
 * inputs on the page are routed by accept type to the camera, an image picker sheet or a generic
 * picker, and each path ends by answering the one pending ValueCallback, either in
 * onActivityResult or with null. All timers run on one main-thread Handler, which onDestroy clears
 * before destroying the WebView.
 */
package com.vallador.activity;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.ui.loadwindow.custom.SaveBitmapContextMenu;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.PermissionTipOverlayHelper;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.vallador.utils.WebViewDownloadHelper;
import com.vallador.utils.WebViewFullscreenHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.File;
import java.util.List;

/**
 * 在线客服原生 WebView 承载页。
 * <p>
 * 1. WebView 完成首次布局后再 loadUrl（带超时兜底）；
 * 2. 白屏看门狗：onPageStarted 迟迟未触发且进度很低时，先软恢复再硬重建 WebView；
 * 3. 支持文件上传（相册 / 相机 / 系统文件选择器）、长按保存图片、全屏视频与下载。
 *
 * Intent extras：
 * - EXTRA_URL：必填，H5 地址。
 * - EXTRA_TITLE：可选，标题兜底（H5 自身有 document.title 时会被覆盖）。
 */
public class KefuWebViewActivity extends NavigationActivity implements View.OnLongClickListener {

    /**
     * Callers put the page address under this key; an empty or missing value makes
     * startInitialLoad hide the progress bar and stop without loading anything.
     */
    public static final String EXTRA_URL = "url";
    /**
     * Read once in initVariables; an empty value keeps the default title.
     */
    public static final String EXTRA_TITLE = "title";

    private static final String TAG = "KefuWebView";

    /** 以 targetSdk 决定：达到/超过 33 时走新媒体权限，否则走旧存储权限。 */
    private static final int TARGET_SDK_FOR_MEDIA_PERMISSIONS = 33;
    /**
     * Compared with the device's Build.VERSION.SDK_INT, whereas TARGET_SDK_FOR_MEDIA_PERMISSIONS
     * is compared with the app's targetSdkVersion; together they decide which permission, if any,
     * gates the album and file pickers.
     */
    private static final int ANDROID_13_SDK_INT = 33;
    /** 软键盘弹出时额外预留的高度（px），用于避免内容被键盘完全遮挡。 */
    private static final int KEYBOARD_HEIGHT_EXTRA = 100;

    /** 白屏看门狗：如果 onPageStarted 在此时长内仍未被调用，则触发重试。 */
    private static final long STUCK_CHECK_MS = 5000L;
    /** stuck 后最多重试次数。第 1 次软恢复（切空白页+重 load），第 2 次硬重建（整体重建 WebView）。 */
    private static final int MAX_STUCK_RETRY = 2;
    /** 总 loading 兜底超时（防止所有信号都失效时一直转圈）。 */
    private static final long LOADING_TIMEOUT_MS = 15000L;
    /** 布局长时间未完成时的兜底加载延时。 */
    private static final long LAYOUT_FALLBACK_MS = 800L;
    /**
     * Gap between loading about:blank and reloading mUrl in softRecoverAndReload, so the blank
     * page can replace the stuck one before the real address is requested again.
     */
    private static final long SOFT_BLANK_DELAY_MS = 350L;

    /** 文件上传请求码。 */
    private static final int REQ_FILE_CHOOSER = 19270;

    /**
     * Replaced by hardRecreateAndReload and set to null by destroyWebView, so the methods that use
     * it check for null first.
     */
    private WebView mWebView;
    private ProgressBar mLoadingBar;
    private FrameLayout mContainer;

    /**
     * Not changed after initVariables; soft and hard retries reload this same address.
     */
    private String mUrl;
    /**
     * Default header text; registered in setupTitleBar and overwritten by onReceivedTitle when a
     * usable page title arrives.
     */
    private String mPageTitle = "在线客服";

    /**
     * Health signal set by onPageStarted; while it is true the stuck watchdog is neither scheduled
     * nor acted on. tryStuckRetry and the soft reload clear it before each new attempt.
     */
    private boolean mPageStarted;
    /**
     * Guards startInitialLoad so that the already-laid-out path, the global layout listener and
     * the 800 ms fallback together start at most one initial load.
     */
    private boolean mInitialLoadStarted;
    /**
     * Only mirrors the progress bar state for the onDestroy log line.
     */
    private boolean mLoadingVisible;
    /**
     * Second health signal, set by onProgressChanged; a value above 10 counts as the page moving,
     * just like mPageStarted.
     */
    private int mLatestProgress;
    /**
     * Counts retries over the whole activity and is never reset, so at most MAX_STUCK_RETRY
     * recoveries happen: 1 means a soft retry ran, 2 means the WebView was rebuilt.
     */
    private int mStuckRetry;
    /**
     * Start time on the elapsedRealtime clock, which elapsed() uses for log timings relative to
     * this screen's setup.
     */
    private long mTraceStartMs;

    /**
     * Main-looper handler that carries the layout fallback, the stuck watchdog, the soft reload
     * and the loading timeout; onDestroy removes everything posted to it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so removeCallbacks in scheduleStuckWatchdog and
     * cancelStuckWatchdog can find and drop a pending check.
     */
    private final Runnable mStuckRetryRunnable = new Runnable() {
        @Override
        public void run() {
            tryStuckRetry();
        }
    };
    /**
     * Last-resort timer armed by each showLoading call; it only hides the progress bar and touches
     * neither the WebView nor the retry count.
     */
    private final Runnable mLoadingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.w(TAG, "loading timeout, hide loading, elapsed=" + elapsed()
                    + ", pageStarted=" + mPageStarted + ", progress=" + mLatestProgress);
            hideLoading();
        }
    };
    /**
     * The one pending upload request from the page. It is answered once, with URIs or with null,
     * and then set to null so it is never answered twice.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Where the camera was told to write its photo; read in onActivityResult when the result
     * Intent carries no URIs.
     */
    private Uri mCameraCaptureUri;
    /**
     * Kept from onShowFileChooser so the gallery intent can ask for multiple selection when the
     * page's input allows it.
     */
    private WebChromeClient.FileChooserParams mFileChooserParams;

    @Override
    protected void initVariables() {
        // Recorded first so later elapsed() values measure from the start of this screen's setup.
        mTraceStartMs = SystemClock.elapsedRealtime();
        Intent intent = getIntent();
        // A missing Intent leaves mUrl null, which startInitialLoad treats the same as an empty
        // address.
        mUrl = intent != null ? intent.getStringExtra(EXTRA_URL) : null;
        String t = intent != null ? intent.getStringExtra(EXTRA_TITLE) : null;
        if (!TextUtils.isEmpty(t)) {
            mPageTitle = t;
        }
        Log.i(TAG, "initVariables urlEmpty=" + TextUtils.isEmpty(mUrl)
                + ", sdk=" + Build.VERSION.SDK_INT
                + ", " + Build.MANUFACTURER + "/" + Build.MODEL
                + ", url=" + mUrl);
    }

    @Override
    protected void initViews() {
        // Called before any WebView is constructed; createWebView repeats the call so a rebuilt
        // WebView gets the same preparation.
        ValladorApplication.ensureKefuWebViewDataDirectory();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);

        // ADJUST_NOTHING stops the window from resizing for the soft keyboard, so
        // adaptWebViewForKeyboard resizes the root view itself.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        setContentView(R.layout.activity_kefu_webview);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);

        mContainer = findViewById(R.id.fl_kefu_container);
        mLoadingBar = findViewById(R.id.pb_kefu_loading);

        // Created in code rather than inflated, so hardRecreateAndReload can drop it and put a
        // fresh one in the same container slot.
        mWebView = createWebView();
        if (mContainer != null && mWebView != null) {
            // Index 0 puts the WebView first among the container's children, so any children
            // already in the container are drawn above it.
            mContainer.addView(mWebView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        setupTitleBar();
        // Must follow createWebView: settings, cookies, clients and the long-press listener belong
        // to this WebView instance and are bound again on every rebuilt one.
        bindWebView(mWebView);
        // Installed once on the content view rather than on the WebView, so it keeps working after
        // a hard rebuild.
        adaptWebViewForKeyboard();

        // The bar goes up, arming the 15 s timeout, before the load is scheduled, so it also
        // covers the wait for layout.
        showLoading();
        scheduleLoadWhenLaidOut();
    }

    private WebView createWebView() {
        ValladorApplication.ensureKefuWebViewDataDirectory();
        WebView wv = new WebView(this);
        wv.setId(R.id.webview_kefu);
        wv.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return wv;
    }

    private void setupTitleBar() {
        // Registers the header with mPageTitle and a back click that goes through handleBack, the
        // same path the hardware back key takes.
        registerHeadComponent(mPageTitle, 0, "", 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleBack();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @SuppressWarnings("deprecation")
    private void bindWebView(final WebView wv) {
        if (wv == null) {
            return;
        }

        // JavaScript and DOM storage are on for the H5 page; wide viewport with overview mode fits
        // the page to the screen width, and zoom is turned off together with its controls.
        WebSettings s = wv.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDatabaseEnabled(true);
        s.setAllowFileAccess(true);
        s.setAllowContentAccess(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(false);
        s.setBuiltInZoomControls(false);
        s.setDisplayZoomControls(false);
        // Lets page media start without a tap; together with onShowCustomView this lets page video
        // run and go fullscreen.
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // COMPATIBILITY_MODE lets an https page load some http subresources that the strict
            // mode would block.
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Cookie setup is wrapped because CookieManager.getInstance can throw when no WebView
        // provider is available; a failure is only logged and the page still loads.
        try {
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Third-party cookie acceptance is set per WebView, so it is applied again each
                // time bindWebView runs on a rebuilt view.
                cm.setAcceptThirdPartyCookies(wv, true);
            }
        } catch (Exception ignored) {
            Log.e(TAG, "cookie setup fail", ignored);
        }

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The first navigation callback shows the load has begun; cancelling the pending
                // watchdog here keeps a slow but started page from being reset.
                mPageStarted = true;
                cancelStuckWatchdog();
                Log.i(TAG, "onPageStarted elapsed=" + elapsed() + ", url=" + url);
                // Showing the bar again also restarts the 15 s timeout for each new navigation,
                // including page changes after the first.
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "onPageFinished elapsed=" + elapsed()
                        + ", progress=" + (view != null ? view.getProgress() : -1)
                        + ", title=" + (view != null ? view.getTitle() : null)
                        + ", url=" + url);
                // Hides only at full progress; when a page finishes at lower progress,
                // onProgressChanged or the timeout takes the bar down.
                if (view != null && view.getProgress() >= 100) {
                    hideLoading();
                }
                // Script hooks for fullscreen iframes and download clicks are injected after every
                // finished page; a failure is logged and leaves the loading state alone.
                try {
                    WebViewFullscreenHelper.applyIframeAllowFullscreen(view);
                    WebViewDownloadHelper.injectDownloadClickHook(view);
                } catch (Exception e) {
                    Log.w(TAG, "onPageFinished video hook fail", e);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Releases before Android N call this String overload; both overloads go through
                // handleOverrideUrl so routing is the same.
                return handleOverrideUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload is used from Android N on; a null request or URL
                // leaves the navigation to the WebView.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null && request.getUrl() != null) {
                    return handleOverrideUrl(request.getUrl().toString());
                }
                return false;
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On M and later the request overload below is overridden without calling super,
                // so WebView's default forwarding to this overload does not happen there and this
                // one serves older releases. Here every reported error hides the bar.
                Log.e(TAG, "onReceivedError code=" + errorCode
                        + ", desc=" + description + ", url=" + failingUrl);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for images, scripts and other subresources are ignored; only a main-frame
                // failure ends the loading state, since the page itself may still render.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request != null && request.isForMainFrame() && error != null) {
                    Log.e(TAG, "onReceivedError(M) code=" + error.getErrorCode()
                            + ", desc=" + error.getDescription()
                            + ", url=" + request.getUrl());
                    hideLoading();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.w(TAG, "onReceivedSslError primary=" + (error != null ? error.getPrimaryError() : -1)
                        + ", url=" + (error != null ? error.getUrl() : null));
                // Cancelling refuses the connection with the failing certificate rather than
                // continuing; loading state is not changed here, so progress callbacks or the 15 s
                // timeout clear the bar.
                if (handler != null) {
                    handler.cancel();
                }
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Stored for the watchdog, which treats progress above 10 as a healthy load.
                mLatestProgress = newProgress;
                // Either signal cancels the pending check; for example, progress 11 with no
                // onPageStarted yet still counts as moving.
                if (newProgress > 10 || mPageStarted) {
                    cancelStuckWatchdog();
                }
                // Logs only at 0, at 100 and at multiples of 25 (25, 50, 75) to keep the trace
                // short.
                if (newProgress == 0 || newProgress >= 100 || newProgress % 25 == 0) {
                    Log.i(TAG, "progress=" + newProgress + ", elapsed=" + elapsed()
                            + ", pageStarted=" + mPageStarted);
                }
                if (newProgress >= 100) {
                    hideLoading();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Skips empty titles, titles starting with http (WebView reports the URL when a
                // page has none) and any title containing chat.html, so the header keeps the last
                // accepted text.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http") && !title.contains("chat.html")) {
                    mPageTitle = title;
                    try {
                        TextView tv = findViewById(R.id.txt_header);
                        if (tv != null) {
                            tv.setText(title);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one request is kept; an older callback still waiting is answered with null
                // first, so it is settled rather than dropped unanswered.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                mFileChooserParams = fileChooserParams;

                routeKefuFileChooser(fileChooserParams);
                // Returning true tells WebView that this activity will answer the callback; every
                // route below ends in onActivityResult or cancelFileChooserCallback.
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen video is handed to WebViewFullscreenHelper, which is created on first
                // use.
                KefuWebViewActivity.this.onKefuWebChromeShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                KefuWebViewActivity.this.onKefuWebChromeHideCustomView();
            }
        });

        configureKefuWebViewExtras(wv);

        Log.i(TAG, "bindWebView done, ua=" + s.getUserAgentString());
    }

    private void onKefuWebChromeShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Created lazily on the first fullscreen request and kept for handleBack and onDestroy.
        if (mFullscreenHelper == null) {
            mFullscreenHelper = new WebViewFullscreenHelper(this);
        }
        mFullscreenHelper.onShowCustomView(view, callback);
    }

    private void onKefuWebChromeHideCustomView() {
        // Nothing to hide if no fullscreen request has ever arrived.
        if (mFullscreenHelper != null) {
            mFullscreenHelper.onHideCustomView();
        }
    }

    /**
     * Null until the page first requests fullscreen; handleBack and onDestroy check it before use.
     */
    private WebViewFullscreenHelper mFullscreenHelper;

    /**
     * 挂载下载处理，并开启长按保存图片。
     */
    private void configureKefuWebViewExtras(WebView wv) {
        if (wv == null) {
            return;
        }
        try {
            // The download attach is wrapped so that a failure there still leaves long-press image
            // saving enabled.
            WebViewDownloadHelper.attach(this, wv);
        } catch (Exception e) {
            Log.w(TAG, "configureKefuWebViewExtras download attach fail", e);
        }
        wv.setLongClickable(true);
        // The activity itself is the listener and reads mWebView in onLongClick, so a rebuilt
        // WebView gets the same handling once bindWebView runs on it.
        wv.setOnLongClickListener(this);
    }

    // ================= 客服 H5 长按保存图片 =================

    @Override
    public boolean onLongClick(View v) {
        if (mWebView == null) {
            return false;
        }
        // The hit test reports what lies under the last touch; only image hits with a non-empty
        // source URL open the save menu.
        WebView.HitTestResult result = mWebView.getHitTestResult();
        if (result == null) {
            return false;
        }
        int type = result.getType();
        if (type == WebView.HitTestResult.IMAGE_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String url = result.getExtra();
            if (!TextUtils.isEmpty(url)) {
                new SaveBitmapContextMenu(mContext, url).show();
                return true;
            }
        }
        // Returning false for other targets keeps WebView's default long-press handling.
        return false;
    }

    // ================= 文件上传路由（基于 accept 类型） =================

    private void routeKefuFileChooser(WebChromeClient.FileChooserParams params) {
        // A null params object counts as no accept types and no capture, which routes to the
        // generic file picker.
        String[] acceptTypes = params != null ? params.getAcceptTypes() : null;
        boolean captureRequested = params != null && params.isCaptureEnabled();

        boolean imageAccept = isAcceptImageType(acceptTypes);
        if (captureRequested && imageAccept) {
            launchDirectCameraForKefu();
            return;
        }
        if (imageAccept) {
            showKefuAlbumPickerSheet();
        } else {
            launchSystemAnyFilePickerForKefu();
        }
    }

    private boolean isAcceptImageType(String[] acceptTypes) {
        if (acceptTypes == null || acceptTypes.length == 0) {
            return false;
        }
        for (String t : acceptTypes) {
            if (t == null) {
                continue;
            }
            String lower = t.trim().toLowerCase();
            // An explicit wildcard means any file, so the generic picker is used even if an image
            // type follows it.
            if ("*/*".equals(lower)) {
                return false;
            }
            if (lower.startsWith("image/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A one-element array lets the click listener and the dismiss runnable share a flag they can
     * change from inside anonymous classes.
     */
    private void bindKefuFileChooserSheetDismiss(ActionSheetDialog sheet, final boolean[] itemChosen) {
        sheet.setExtraOnDismissListener(new Runnable() {
            @Override
            public void run() {
                // Dismissing the sheet without choosing an item answers the page with null, so its
                // callback is not left waiting.
                if (!itemChosen[0]) {
                    cancelFileChooserCallback();
                }
            }
        });
    }

    // ================= 图片：SheetDialog(相册) =================

    private void showKefuAlbumPickerSheet() {
        // Starts false; only a click on the album item sets it, which stops the dismiss handler
        // from cancelling the request.
        final boolean[] itemChosen = {false};
        ActionSheetDialog sheet = new ActionSheetDialog(this);
        sheet.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                itemChosen[0] = true;
                                openKefuAlbumWithPermissionIfNeeded();
                            }
                        });
        bindKefuFileChooserSheetDismiss(sheet, itemChosen);
        sheet.show();
    }

    private void openKefuAlbumWithPermissionIfNeeded() {
        // The picker opens without a prompt when no runtime permission applies: below Android M,
        // for an app targeting below 33 on Android 13 or later, or when the relevant permission is
        // already granted.
        if (shouldUseSystemGalleryPickerWithoutPermission()
                || hasKefuAlbumPermission()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            launchSystemGalleryForKefu();
            return;
        }
        // Otherwise the explanation dialog and the request come first, and the gallery opens only
        // on grant; a denial answers the callback with null.
        requestKefuAlbumPermissionIfNeeded(new Runnable() {
            @Override
            public void run() {
                launchSystemGalleryForKefu();
            }
        });
    }

    private void launchSystemGalleryForKefu() {
        try {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("image/*");
            // Multiple selection is requested only when the page's input allows it; the picked
            // items then come back as ClipData.
            if (mFileChooserParams != null && mFileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            Intent chooser = Intent.createChooser(pick, "选择图片");
            // If no activity can take the chooser, the request is answered with null so the page
            // can try again.
            if (chooser.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(chooser, REQ_FILE_CHOOSER);
            } else {
                Util.showToast(mContext, "无法打开相册");
                cancelFileChooserCallback();
            }
        } catch (Exception e) {
            // Any launch failure shows a toast and settles the pending callback with null.
            Log.e(TAG, "launchSystemGalleryForKefu fail", e);
            Util.showToast(mContext, "打开相册失败");
            cancelFileChooserCallback();
        }
    }

    // ================= 文件：系统选择器 =================

    private void launchSystemAnyFilePickerForKefu() {
        // Generic files pass through the same gate as the album: the same permission check and the
        // same Android 13 exception.
        if (hasKefuAlbumPermission()
                || shouldUseSystemGalleryPickerWithoutPermission()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openSystemAnyFileChooserIntent();
            return;
        }
        // Shows an explanation dialog first. Of its two listeners, the first cancels the upload;
        // the second shows the tip overlay and requests album access, opening the picker on grant.
        DialogHelp.showMsgTwoButtonTitle(this,
                getString(R.string.kefu_file_permission_dialog_title),
                getString(R.string.kefu_file_permission_dialog_msg),
                "同意", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFileChooserCallback();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionTipOverlayHelper.show(KefuWebViewActivity.this,
                                R.string.kefu_file_permission_tip_desc);
                        requestKefuAlbumPermission(new Runnable() {
                            @Override
                            public void run() {
                                openSystemAnyFileChooserIntent();
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    private void openSystemAnyFileChooserIntent() {
        try {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("*/*");
            Intent chooser = Intent.createChooser(pick, "选择文件");
            if (chooser.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(chooser, REQ_FILE_CHOOSER);
            } else {
                Util.showToast(mContext, "无法打开文件选择");
                cancelFileChooserCallback();
            }
        } catch (Exception e) {
            Log.e(TAG, "launchSystemAnyFilePickerForKefu fail", e);
            Util.showToast(mContext, "打开文件选择失败");
            cancelFileChooserCallback();
        }
    }

    // ================= 图片：直拍相机 =================

    private void launchDirectCameraForKefu() {
        // Permission comes first; the capture intent is built only after the camera check passes
        // or the request is granted.
        requestKefuCameraPermissionIfNeeded(new Runnable() {
            @Override
            public void run() {
                openCameraCaptureIntentForKefu();
            }
        });
    }

    private void openCameraCaptureIntentForKefu() {
        try {
            // Photos are written under the app's image save directory, which is created on first
            // use.
            File dir = new File(AppConstans.SystemParams.VALLADOR_IMAGE_SAVE);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A millisecond timestamp gives each capture its own file name.
            File photoFile = new File(dir, "kefu_cam_" + System.currentTimeMillis() + ".jpg");
            // The URI is stored before launch because the camera result usually carries no data;
            // onActivityResult reads it back.
            mCameraCaptureUri = uriFromFileForKefu(photoFile);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, mCameraCaptureUri);
            // The grant flags let the camera app read and write the target when it is a content
            // URI from FileProvider.
            capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (capture.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(capture, REQ_FILE_CHOOSER);
            } else {
                Util.showToast(mContext, "无法打开相机");
                cancelFileChooserCallback();
            }
        } catch (Exception e) {
            Log.e(TAG, "openCameraCaptureIntentForKefu fail", e);
            Util.showToast(mContext, "打开相机失败");
            cancelFileChooserCallback();
        }
    }

    private Uri uriFromFileForKefu(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(getApplicationContext(),
                    "com.vallador.fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * A null callback makes this return at once, without prompting and without touching the
     * pending upload.
     */
    private void requestKefuCameraPermissionIfNeeded(final Runnable onGranted) {
        if (onGranted == null) {
            return;
        }
        // No dialog when the camera permission is already held or when runtime permissions do not
        // exist (below M).
        if (Utils.checkCameraPermission(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onGranted.run();
            return;
        }
        DialogHelp.showMsgTwoButtonTitle(this,
                getString(R.string.kefu_camera_permission_dialog_title),
                getString(R.string.kefu_camera_permission_dialog_msg),
                "同意", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFileChooserCallback();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionTipOverlayHelper.show(KefuWebViewActivity.this,
                                R.string.kefu_camera_permission_tip_desc);
                        // The tip overlay stays up while the system prompt shows and is hidden in
                        // both result branches.
                        XXPermissions.with(KefuWebViewActivity.this)
                                .permission(Permission.CAMERA)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        PermissionTipOverlayHelper.hide(KefuWebViewActivity.this);
                                        onGranted.run();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                        PermissionTipOverlayHelper.hide(KefuWebViewActivity.this);
                                        // With do-not-ask-again the system prompt can no longer
                                        // appear, so the app's settings page is opened instead; in
                                        // both branches the current upload is cancelled and the
                                        // user has to start it again.
                                        if (doNotAskAgain) {
                                            XXPermissions.startPermissionActivity(KefuWebViewActivity.this, permissions);
                                        } else {
                                            Util.showToast(mContext, "需要相机权限才能拍照");
                                        }
                                        cancelFileChooserCallback();
                                    }
                                });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    // ================= 相册选图：权限 =================

    private void requestKefuAlbumPermissionIfNeeded(final Runnable onGranted) {
        // Same null-callback rule as the camera request.
        if (onGranted == null) {
            return;
        }
        // Rechecks the same conditions as openKefuAlbumWithPermissionIfNeeded, so calling this
        // directly gives the same result.
        if (shouldUseSystemGalleryPickerWithoutPermission()
                || hasKefuAlbumPermission()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onGranted.run();
            return;
        }
        DialogHelp.showMsgTwoButtonTitle(this,
                getString(R.string.kefu_album_permission_dialog_title),
                getString(R.string.kefu_album_permission_dialog_msg),
                "同意", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFileChooserCallback();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionTipOverlayHelper.show(KefuWebViewActivity.this,
                                R.string.kefu_album_permission_tip_desc);
                        requestKefuAlbumPermission(onGranted);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * Shared by the album and generic file paths; the caller supplies what to open on grant.
     */
    private void requestKefuAlbumPermission(final Runnable onGranted) {
        OnPermissionCallback callback = new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                PermissionTipOverlayHelper.hide(KefuWebViewActivity.this);
                onGranted.run();
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                PermissionTipOverlayHelper.hide(KefuWebViewActivity.this);
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(KefuWebViewActivity.this, permissions);
                } else {
                    Util.showToast(mContext, "需要相册权限才能选择图片或视频");
                }
                cancelFileChooserCallback();
            }
        };
        // A target SDK of 33 or higher asks for READ_MEDIA_IMAGES; lower targets ask for both
        // legacy storage permissions together.
        if (useReadMediaImagesPermission()) {
            XXPermissions.with(this).permission("android.permission.READ_MEDIA_IMAGES").request(callback);
        } else {
            XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                    .request(callback);
        }
    }

    /**
     * Depends only on the app's target SDK, not on the device version.
     */
    private boolean useReadMediaImagesPermission() {
        return getApplicationInfo().targetSdkVersion >= TARGET_SDK_FOR_MEDIA_PERMISSIONS;
    }

    /**
     * True for an app targeting below 33 running on Android 13 or later; for example, target 31 on
     * an Android 14 device skips the prompt and opens the picker directly.
     */
    private boolean shouldUseSystemGalleryPickerWithoutPermission() {
        return !useReadMediaImagesPermission() && Build.VERSION.SDK_INT >= ANDROID_13_SDK_INT;
    }

    /**
     * Target 33+ on an Android 13+ device checks READ_MEDIA_IMAGES; every other combination falls
     * back to the storage permission check.
     */
    private boolean hasKefuAlbumPermission() {
        if (useReadMediaImagesPermission() && Build.VERSION.SDK_INT >= ANDROID_13_SDK_INT) {
            return ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES")
                    == PackageManager.PERMISSION_GRANTED;
        }
        return Utils.checkSdCardPermission(this);
    }

    /**
     * Common exit for every abandoned or failed upload path. Answering null lets the page's input
     * be used again, and clearing the params and the camera URI keeps a later result from reusing
     * them.
     */
    private void cancelFileChooserCallback() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        mFileChooserParams = null;
        mCameraCaptureUri = null;
    }

    /** 处理 shouldOverrideUrlLoading：非 http(s) 链接交给外部 App 处理，http(s) 继续由 WebView 加载。 */
    private boolean handleOverrideUrl(String url) {
        // An empty URL is left to WebView.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Any scheme other than http and https, for example tel: or a custom app scheme, is sent
        // to the system as ACTION_VIEW.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // 外部 scheme：尝试拉起外部 Activity，失败也不交给 WebView
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                Log.i(TAG, "override scheme handled, url=" + url);
                return true;
            } catch (Exception e) {
                Log.w(TAG, "override scheme fail, url=" + url, e);
                // Returning true even when no app can open the link keeps WebView from trying to
                // load a scheme it cannot render.
                return true;
            }
        }
        // http and https links stay in this WebView.
        return false;
    }

    /**
     * 等待 WebView 完成首次布局后再 loadUrl。
     * 已布局 → 立即 load；未布局 → 监听全局布局回调到位再 load；{@link #LAYOUT_FALLBACK_MS} 后
     * 仍未开始 → 兜底直接 load，避免一直转圈。
     */
    private void scheduleLoadWhenLaidOut() {
        if (mWebView == null || mInitialLoadStarted) {
            return;
        }
        // A WebView that already has a non-zero size loads at once.
        if (mWebView.getWidth() > 0 && mWebView.getHeight() > 0) {
            startInitialLoad("alreadyLaidOut");
            return;
        }
        Log.i(TAG, "wait layout before load");
        mWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mWebView == null) {
                    return;
                }
                if (mWebView.getWidth() > 0 && mWebView.getHeight() > 0) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // The listener removes itself after the first layout with a size, so
                            // it stops firing on later layout passes.
                            mWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            //noinspection deprecation
                            mWebView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    } catch (Exception ignored) {
                    }
                    // If the fallback has already started the load, this call returns at once
                    // because of the mInitialLoadStarted check.
                    startInitialLoad("onGlobalLayout");
                }
            }
        });
        // Fallback after 800 ms in case no layout with a size arrives; if a load has already
        // started it does nothing, and the same flag also stops the listener if it fires later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startInitialLoad("layoutFallback");
            }
        }, LAYOUT_FALLBACK_MS);
    }

    /** 真正首次 loadUrl；同时启动白屏看门狗。 */
    private void startInitialLoad(String reason) {
        // Also returns once the activity is finishing, so a late fallback does not load after
        // finish.
        if (mInitialLoadStarted || isFinishing()) {
            return;
        }
        // Without an address the bar is hidden and mInitialLoadStarted stays false, so any later
        // trigger repeats the same check.
        if (TextUtils.isEmpty(mUrl)) {
            Log.e(TAG, "startInitialLoad abort, url empty, reason=" + reason);
            hideLoading();
            return;
        }
        // Set before loading so a second trigger arriving during the load is ignored.
        mInitialLoadStarted = true;
        Log.i(TAG, "startInitialLoad reason=" + reason
                + ", elapsed=" + elapsed()
                + ", w=" + mWebView.getWidth() + ", h=" + mWebView.getHeight());
        loadUrlInternal(mUrl, "initial:" + reason);
        // Arms the first 5 s check; at this point mPageStarted and mLatestProgress are usually
        // still unset.
        scheduleStuckWatchdog("afterInitial");
    }

    private void loadUrlInternal(String url, String reason) {
        if (mWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Log.i(TAG, "loadUrl reason=" + reason + ", url=" + url);
        // JSHookAop.loadUrl receives the same view and URL just before the real WebView.loadUrl;
        // each loadUrl call in this class is paired the same way.
        JSHookAop.loadUrl(mWebView, url);
        mWebView.loadUrl(url);
    }

    private void scheduleStuckWatchdog(String reason) {
        // Any pending check is dropped first, so at most one is queued.
        mHandler.removeCallbacks(mStuckRetryRunnable);
        // Nothing is scheduled once the page shows life or both retries are used. For example,
        // after the hard rebuild mStuckRetry is 2, so from then on only the 15 s loading timeout
        // can clear the bar.
        if (mPageStarted || mLatestProgress > 10 || mStuckRetry >= MAX_STUCK_RETRY) {
            Log.d(TAG, "scheduleStuck skip reason=" + reason
                    + ", pageStarted=" + mPageStarted
                    + ", progress=" + mLatestProgress
                    + ", retry=" + mStuckRetry);
            return;
        }
        Log.i(TAG, "scheduleStuck reason=" + reason
                + ", delay=" + STUCK_CHECK_MS
                + ", retry=" + mStuckRetry + "/" + MAX_STUCK_RETRY);
        // Runs tryStuckRetry after 5 s unless onPageStarted or progress above 10 cancels it first.
        mHandler.postDelayed(mStuckRetryRunnable, STUCK_CHECK_MS);
    }

    private void cancelStuckWatchdog() {
        mHandler.removeCallbacks(mStuckRetryRunnable);
    }

    private void tryStuckRetry() {
        // The check runs late, so the activity and the WebView are checked again.
        if (isFinishing() || mWebView == null) {
            return;
        }
        // The signals may have arrived without cancelling the check; a healthy page is left alone.
        if (mPageStarted || mLatestProgress > 10) {
            Log.i(TAG, "stuckRetry skip healthy");
            return;
        }
        // Reached only if a check was queued after the retries were used up; it just hides the
        // bar.
        if (mStuckRetry >= MAX_STUCK_RETRY) {
            Log.w(TAG, "stuckRetry exhausted");
            hideLoading();
            return;
        }
        // The count moves first: the first stuck check makes it 1, so soft; the second makes it 2,
        // equal to MAX_STUCK_RETRY, so hard. Timeline: check at about 5 s, soft reload 350 ms
        // later, second check 5 s after that, then the rebuild.
        mStuckRetry++;
        boolean hard = mStuckRetry >= MAX_STUCK_RETRY;
        Log.w(TAG, ">>> stuck retry attempt=" + mStuckRetry
                + ", mode=" + (hard ? "HARD_RECREATE" : "SOFT_BLANK")
                + ", elapsed=" + elapsed()
                + ", progress=" + mLatestProgress);

        // The bar is shown again and both signals are cleared, so the next attempt is judged from
        // scratch.
        showLoading();
        mPageStarted = false;
        mLatestProgress = 0;
        if (hard) {
            hardRecreateAndReload();
        } else {
            softRecoverAndReload();
        }
    }

    /** 软恢复：停止加载并切到 about:blank（禁用缓存），稍后再重新 loadUrl。 */
    private void softRecoverAndReload() {
        try {
            mWebView.stopLoading();
            // LOAD_NO_CACHE stays set on this WebView for the reload and every later navigation;
            // only a hard rebuild goes back to LOAD_DEFAULT through bindWebView.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            JSHookAop.loadUrl(mWebView, "about:blank");
            // Loading about:blank replaces the stuck navigation before the real address is
            // requested again.
            mWebView.loadUrl("about:blank");
        } catch (Exception e) {
            Log.e(TAG, "softRecover blank fail", e);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 350 ms later, so the activity may be finishing or the view gone by then.
                if (isFinishing() || mWebView == null) {
                    return;
                }
                // The blank load sets both health signals, so they are cleared before the reload.
                mPageStarted = false;
                mLatestProgress = 0;
                // Reload, then a fresh 5 s watchdog that decides whether the hard rebuild is
                // needed.
                loadUrlInternal(mUrl, "softRetry");
                scheduleStuckWatchdog("afterSoft");
            }
        }, SOFT_BLANK_DELAY_MS);
    }

    /**
     * 硬重建：销毁整个 WebView，重新创建并挂回容器，然后重新加载。
     */
    private void hardRecreateAndReload() {
        // The old view is stopped, detached and destroyed first; mWebView is null until
        // createWebView returns.
        destroyWebView("hardRecreate");
        mWebView = createWebView();
        if (mContainer != null && mWebView != null) {
            // Added at index 0 as in initViews; the layout params come from createWebView.
            mContainer.addView(mWebView, 0);
        }
        // The new view has no settings or clients yet, so everything is bound again, including the
        // download hook and the long-press listener.
        bindWebView(mWebView);
        loadUrlInternal(mUrl, "hardRecreate");
        // mStuckRetry is already at the limit, so this call only logs a skip and arms nothing.
        scheduleStuckWatchdog("afterHard");
    }

    /**
     * 软键盘弹出时按可见区域调整根布局高度（加上 SpManager.getKeyboardOffset 偏移），键盘收起后恢复。
     */
    private void adaptWebViewForKeyboard() {
        // Resizes the first child of android.R.id.content, the root of the inflated layout;
        // without a ViewGroup there or without a child, nothing is installed.
        final View contentView = findViewById(android.R.id.content);
        if (!(contentView instanceof ViewGroup)) {
            return;
        }
        final ViewGroup contentGroup = (ViewGroup) contentView;
        if (contentGroup.getChildCount() == 0) {
            return;
        }
        final View rootView = contentGroup.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Height last applied, or -1 while the root is at MATCH_PARENT; skipping equal values
            // avoids calling setLayoutParams, and so another layout pass, on every callback.
            private int lastBottom = -1;
            // Visible height from the first layout with a positive height, taken as the height
            // with the keyboard closed; it is not updated afterwards.
            private int baselineUsableHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int usableHeight = r.height();
                // A visible frame of zero or less height is ignored.
                if (usableHeight <= 0) {
                    return;
                }
                // The first valid pass only records the baseline and changes nothing.
                if (baselineUsableHeight == 0) {
                    baselineUsableHeight = usableHeight;
                    return;
                }
                int heightDiff = baselineUsableHeight - usableHeight;
                int bottomValue = 0;
                // A shrink of at least one eighth of the baseline counts as the keyboard; for
                // example, a baseline of 2000 needs a drop of 250 or more, so a drop of 150 is
                // ignored.
                if (heightDiff > 0 && Math.abs(heightDiff) >= baselineUsableHeight / 8) {
                    bottomValue = heightDiff;
                }

                ViewGroup.LayoutParams p = rootView.getLayoutParams();
                if (bottomValue > 0) {
                    // Worked case: baseline 2000, visible 1200 and offset 0 give heightDiff 800,
                    // targetHeight 1200 and a root height of 1200 + 100 + 0 = 1300.
                    int targetHeight = baselineUsableHeight - bottomValue;
                    int offset = SpManager.getKeyboardOffset();
                    Log.i(TAG, "keyboard adapt baseline=" + baselineUsableHeight
                            + " heightDiff=" + heightDiff
                            + " targetHeight=" + targetHeight
                            + " offset=" + offset);
                    // A target of zero or less becomes -1 before the extra height and the offset
                    // are added.
                    int heightToApply = targetHeight > 0 ? targetHeight : -1;
                    int newHeight = heightToApply + KEYBOARD_HEIGHT_EXTRA + offset;
                    // setLayoutParams runs only when the computed height differs from the last one
                    // applied.
                    if (newHeight != lastBottom) {
                        p.height = newHeight;
                        rootView.setLayoutParams(p);
                        lastBottom = p.height;
                    }
                } else if (lastBottom != -1) {
                    // MATCH_PARENT restores the root once the keyboard closes.
                    p.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    rootView.setLayoutParams(p);
                    lastBottom = -1;
                }
            }
        });
    }

    /**
     * Each call restarts the 15 s timer, so the timeout counts from the latest show rather than
     * the first.
     */
    private void showLoading() {
        mLoadingVisible = true;
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.VISIBLE);
        }
        mHandler.removeCallbacks(mLoadingTimeoutRunnable);
        mHandler.postDelayed(mLoadingTimeoutRunnable, LOADING_TIMEOUT_MS);
    }

    private void hideLoading() {
        mLoadingVisible = false;
        // Cancelling the timer keeps a later timeout from firing for a bar that is already hidden.
        mHandler.removeCallbacks(mLoadingTimeoutRunnable);
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves fullscreen video first, then goes back in page history, and finishes only when there
     * is no history left.
     */
    private void handleBack() {
        if (mFullscreenHelper != null && mFullscreenHelper.onBackPressed()) {
            return;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key in every case so that it follows handleBack instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, and results that arrive with no pending callback, for
        // example one already answered.
        if (requestCode != REQ_FILE_CHOOSER || mFilePathCallback == null) {
            return;
        }
        // Any result other than OK, including backing out of the picker or the camera, answers
        // null.
        if (resultCode != RESULT_OK) {
            cancelFileChooserCallback();
            return;
        }
        Uri[] results = null;
        // With EXTRA_OUTPUT the camera returns no data Intent, or one carrying no URI; the photo is
        // at mCameraCaptureUri. Such an Intent without a camera URI answers with null.
        if (data == null || (data.getClipData() == null && data.getDataString() == null)) {
            if (mCameraCaptureUri != null) {
                results = new Uri[]{mCameraCaptureUri};
                try {
                    // The media scan broadcast asks the system to index the new photo; a failure
                    // is ignored because the upload result does not depend on it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mCameraCaptureUri));
                } catch (Exception ignored) {
                }
            }
        } else {
            ClipData clip = data.getClipData();
            String dataString = data.getDataString();
            // Multiple selection comes as ClipData, one URI per item; a single pick comes as the
            // data URI.
            if (clip != null && clip.getItemCount() > 0) {
                results = new Uri[clip.getItemCount()];
                for (int i = 0; i < clip.getItemCount(); i++) {
                    results[i] = clip.getItemAt(i).getUri();
                }
            } else if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // results can still be null, for example an OK result with no URIs and no camera target,
        // which the page sees as a cancel; clearing afterwards keeps the answer-once rule.
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
        mFileChooserParams = null;
        mCameraCaptureUri = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Forwards the lifecycle to the WebView so it resumes and pauses its own processing
            // together with the activity.
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            // Paused before super.onPause, the reverse of onResume, where it resumes after super.
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy elapsed=" + elapsed()
                + ", pageStarted=" + mPageStarted
                + ", stuckRetry=" + mStuckRetry
                + ", loadingVisible=" + mLoadingVisible);
        // Drops every posted runnable, including the layout fallback, stuck checks, the soft
        // reload and the loading timeout, so none of them runs against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        // Hides a permission tip overlay that may still be showing from a request.
        PermissionTipOverlayHelper.hide(this);
        if (mFullscreenHelper != null) {
            mFullscreenHelper.onHideCustomView();
        }
        // A still-pending upload is answered with null before the WebView goes away.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        destroyWebView("onDestroy");
        super.onDestroy();
    }

    /**
     * Shared by onDestroy and the hard rebuild.
     */
    private void destroyWebView(String reason) {
        if (mWebView == null) {
            return;
        }
        Log.i(TAG, "destroyWebView reason=" + reason);
        try {
            mWebView.stopLoading();
            JSHookAop.loadUrl(mWebView, "about:blank");
            mWebView.loadUrl("about:blank");
            mWebView.clearHistory();
            // The view is detached from its parent before destroy(), since a WebView is meant to
            // be removed from the view hierarchy before it is destroyed.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        } catch (Exception e) {
            // Errors during teardown are only logged; mWebView is cleared either way.
            Log.e(TAG, "destroyWebView error", e);
        }
        mWebView = null;
    }

    /**
     * Returns -1 when no start time is recorded, otherwise the milliseconds since initVariables.
     */
    private long elapsed() {
        return mTraceStartMs <= 0 ? -1 : SystemClock.elapsedRealtime() - mTraceStartMs;
    }

    /**
     * Hooks that NavigationActivity requires; this screen does its setup in initViews, so they are
     * left empty here.
     */
    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
    }
}
