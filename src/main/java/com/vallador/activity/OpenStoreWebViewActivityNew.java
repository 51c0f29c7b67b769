/*
 * Loads a store page in a WebView only once the view has a size, and shows a loading overlay until
 * progress reaches 100, the page finishes, or a 12-second timeout hides it as if the load
 * succeeded. Each load arms a 5-second watchdog: if progress is still at or below 10 and no page
 * start was reported, the first stall reloads through about:blank and the second destroys and
 * rebuilds the WebView. File chooser callbacks are written into the parent's private fields by
 * reflection and then routed by accept type to camera, album or any-file pickers. A global layout
 * listener resizes the content root while the soft keyboard is open and reports its state to the
 * page through a keyboardStatus JavaScript function.
 */
package com.vallador.activity;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.vallador.R;
import com.vallador.activity.information.MyWebChromeClient;
import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.base.AppStoreWebViewActivityNew;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.WebViewDownloadHelper;
import com.vallador.utils.WebViewFullscreenHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OpenStoreWebViewActivityNew extends AppStoreWebViewActivityNew {

    /**
     * Pixels added, together with the stored keyboard offset, to the usable height above the
     * keyboard when the root child is resized.
     */
    private static final int KEYBOARD_HEIGHT_EXTRA = 100;
    /**
     * When this delay expires the overlay is dismissed through dismissLoading(true), so a slow
     * page is treated as loaded rather than failed.
     */
    private static final long LOADING_TIMEOUT_MS = 12000L;
    /** 进度长时间卡在较低值且未触发 onPageStarted 时，判定为首帧网络卡死并重试 */
    private static final long STUCK_PROGRESS_CHECK_MS = 5000L;
    /**
     * Progress at or below this value with no page start counts as a stall; progress above it
     * cancels the watchdog.
     */
    private static final int STUCK_PROGRESS_MAX = 10;
    /** 第一次超时：WebView 内恢复并重新 loadUrl（不销毁 Activity、不 recreate） */
    private static final long SOFT_RETRY_BLANK_DELAY_MS = 350L;
    /**
     * The first stall (count 0 to 1) gets a soft reload and the second (count 1 to 2) a hard
     * WebView rebuild; at 2 the watchdog is no longer armed.
     */
    private static final int MAX_STUCK_RETRY = 2;

    private LoadView mLoadView;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * One-shot guard for dismissLoading; it is reset only by prepareLoadingUiForRetry and the
     * failure branch of onWebPageFinished.
     */
    private boolean mLoadingDismissed;
    private boolean mPageStartedReceived;
    private int mLatestProgress;
    private int mStuckRetryCount;
    /**
     * Set by startInitialLoad so that the layout listener and the 800 ms fallback load the URL at
     * most once between them.
     */
    private boolean mInitialLoadStarted;
    private boolean mLayoutLoadScheduled;
    private final Runnable mLoadingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading(true);
        }
    };
    private final Runnable mStuckProgressRetryRunnable = new Runnable() {
        @Override
        public void run() {
            tryStuckProgressRetry();
        }
    };

    private WebViewFullscreenHelper mFullscreenHelper;

    @Override
    protected void setContentView() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        // The window is not resized for the keyboard; adaptWebViewForKeyboard resizes the content
        // root by hand instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_webview_normal);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // findViewById 必须在 setContentView 之后
        this.mWebView = (WebView) findViewById(R.id.webview);

        ensureLoadView();
        // All load and retry state is reset here so that the first load starts with a zero retry
        // count and no stale watchdog.
        mLoadingDismissed = false;
        mPageStartedReceived = false;
        mLatestProgress = 0;
        mStuckRetryCount = 0;
        mInitialLoadStarted = false;
        mLayoutLoadScheduled = false;
        cancelStuckProgressWatchdog();
        mLoadView.showLoadBar();
        mUiHandler.removeCallbacks(mLoadingTimeoutRunnable);
        // The timeout starts now, although the URL itself is loaded later by
        // scheduleLoadWhenLaidOut, so layout delay counts against the 12 seconds.
        mUiHandler.postDelayed(mLoadingTimeoutRunnable, LOADING_TIMEOUT_MS);
    }

    @Override
    protected MyWebChromeClient createWebChromeClient() {
        // The parent's client is kept so that title, progress and fullscreen callbacks still go
        // through its handling; only the file chooser paths are replaced.
        final MyWebChromeClient parentClient = super.createWebChromeClient();
        return new MyWebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback2, FileChooserParams fileChooserParams) {
                // Any pending callback is cleared before the new one is stored; if a reflected
                // method or field name does not exist, the call silently does nothing.
                invokeAppStorePrivateVoid("resetPendingUploadCallbacks");
                setAppStoreField("mUploadCallbackAboveL", filePathCallback2);
                setAppStoreField("mFileChooserParams", fileChooserParams);
                routeOpenStoreFileChooser(fileChooserParams);
                // Returning true means the result must later be delivered through
                // filePathCallback2 by whichever picker is opened.
                return true;
            }

            // The one- and two-argument overloads are not overrides; they pass nulls into the
            // three-argument version.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                this.openFileChooser(valueCallback, null, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                this.openFileChooser(valueCallback, acceptType, null);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                invokeAppStorePrivateVoid("resetPendingUploadCallbacks");
                setAppStoreField("mUploadMessage", valueCallback);
                // Params are cleared so the parent's state reflects the legacy single-Uri path.
                setAppStoreField("mFileChooserParams", null);
                routeOpenStoreLegacyOpenFileChooser(acceptType, capture);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                parentClient.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                parentClient.onProgressChanged(view, newProgress);
                mLatestProgress = newProgress;
                // For example, progress 8 before any page start leaves the watchdog armed, while
                // progress 11 cancels it.
                if (newProgress > STUCK_PROGRESS_MAX || mPageStartedReceived) {
                    cancelStuckProgressWatchdog();
                }
                // Progress 100 hides the overlay as a success, even before onWebPageFinished runs.
                if (newProgress >= 100) {
                    dismissLoading(true);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                parentClient.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                parentClient.onHideCustomView();
            }

        };
    }

    /**
     * 按 accept/capture 分发：图片且要求拍照时直开相机，仅图片时弹出相册选择，其余走系统文件选择器。
     * 父类对应方法为私有，经反射调用。
     */
    private void routeOpenStoreFileChooser(WebChromeClient.FileChooserParams params) {
        // Null params give no accept types and no capture, which routes to the any-file picker.
        String[] acceptTypes = params != null ? params.getAcceptTypes() : null;
        boolean captureEnabled = params != null && params.isCaptureEnabled();
        boolean accept = isAcceptImageType(acceptTypes);
        if (captureEnabled && accept) {
            invokeAppStorePrivateVoid("launchDirectCameraForWeb");
        } else if (accept) {
            invokeAppStorePrivateVoid("showAlbumPickerSheet");
        } else {
            invokeAppStorePrivateVoid("launchSystemAnyFilePicker");
        }
    }

    private void routeOpenStoreLegacyOpenFileChooser(String accept, String capture) {
        // Any non-empty capture string counts as a camera request, whatever its value.
        boolean captureEnabled = !TextUtils.isEmpty(capture);
        boolean imageOnly = isLegacyAcceptImage(accept);
        if (captureEnabled && imageOnly) {
            invokeAppStorePrivateVoid("launchDirectCameraForWeb");
        } else if (imageOnly) {
            invokeAppStorePrivateVoid("showAlbumPickerSheet");
        } else {
            invokeAppStorePrivateVoid("launchSystemAnyFilePicker");
        }
    }

    /**
     * H5 input[file] accept 为 image/*（或列表含 image/xxx）时判为图片上传。
     */
    private boolean isAcceptImageType(String[] acceptTypes) {
        if (acceptTypes == null || acceptTypes.length == 0) {
            return false;
        }
        for (String type : acceptTypes) {
            if (type == null) {
                continue;
            }
            String t = type.trim().toLowerCase();
            if ("*/*".equals(t)) {
                return false;
            }
            if (t.startsWith("image/")) {
                return true;
            }
        }
        return false;
    }

    private boolean isLegacyAcceptImage(String accept) {
        if (TextUtils.isEmpty(accept)) {
            return false;
        }
        String t = accept.trim().toLowerCase();
        if ("*/*".equals(t)) {
            return false;
        }
        return t.startsWith("image/");
    }

    private void invokeAppStorePrivateVoid(String methodName) {
        try {
            // Only methods declared on AppStoreWebViewActivityNew itself that take no arguments
            // are found; a lookup failure or an exception thrown by the method is swallowed.
            Method m = AppStoreWebViewActivityNew.class.getDeclaredMethod(methodName);
            m.setAccessible(true);
            m.invoke(this);
        } catch (Exception ignored) {
        }
    }

    private void setAppStoreField(String fieldName, Object value) {
        try {
            // The field must be declared on AppStoreWebViewActivityNew itself; a missing field or
            // a type mismatch is swallowed and nothing is written.
            Field f = AppStoreWebViewActivityNew.class.getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(this, value);
        } catch (Exception ignored) {
        }
    }

    /**
     * 开启 Cookie、DOM storage 等设置，并挂载 WebView 下载处理。
     */
    @Override
    protected void onWebViewConfiguredBeforeLoad() {
        // Runs before the first load and again after a hard rebuild, so the replacement WebView
        // receives the same settings and download handling.
        applyCustomerServiceWebViewTweaks();
        WebViewDownloadHelper.attach(this, mWebView);
    }

    private void applyCustomerServiceWebViewTweaks() {
        if (mWebView == null) {
            return;
        }
        try {
            // CookieManager is a process-wide singleton; third-party cookie acceptance is set per
            // WebView and therefore has to be reapplied to each new instance.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // setAcceptThirdPartyCookies was added in API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            }
            WebSettings settings = mWebView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (mWebView != null) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // The keyboard listener sits on the content root and reads mWebView each time it notifies
        // the page, so it keeps working after the WebView is replaced.
        adaptWebViewForKeyboard();
        // shouldDeferInitialLoad returns true, so the first load happens here rather than in the
        // parent.
        scheduleLoadWhenLaidOut();
    }

    /**
     * WebView 完成 layout（宽高大于 0）后再 loadUrl；800ms 后兜底加载。
     */
    private void scheduleLoadWhenLaidOut() {
        if (mWebView == null || mInitialLoadStarted) {
            return;
        }
        // If the view is already sized, the URL loads at once and no listener is added.
        if (mWebView.getWidth() > 0 && mWebView.getHeight() > 0) {
            startInitialLoad();
            return;
        }
        // Keeps a second call from adding another listener and fallback while the first pair is
        // still pending.
        if (mLayoutLoadScheduled) {
            return;
        }
        mLayoutLoadScheduled = true;
        mWebView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mWebView == null) {
                            return;
                        }
                        // The listener stays attached until the WebView has a nonzero width and
                        // height, then removes itself; removeOnGlobalLayoutListener was added in
                        // API 16.
                        if (mWebView.getWidth() > 0 && mWebView.getHeight() > 0) {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    mWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    //noinspection deprecation
                                    mWebView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            } catch (Exception ignored) {
                            }
                            startInitialLoad();
                        }
                    }
                });
        // Fallback that loads after 800 ms even if the view still has no size; whichever of the
        // two fires second is a no-op because of mInitialLoadStarted.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startInitialLoad();
            }
        }, 800L);
    }

    private void startInitialLoad() {
        if (mInitialLoadStarted || isFinishing()) {
            return;
        }
        mInitialLoadStarted = true;
        // The string is passed to performLoadUrl as a tag; the watchdog is armed right after the
        // load starts.
        performLoadUrl("openStore:layoutReady");
        scheduleStuckProgressWatchdog();
    }

    @Override
    protected void onWebPageStarted(WebView view, String url) {
        // A page start disarms the watchdog, and every later retry check bails out while this flag
        // stays true.
        mPageStartedReceived = true;
        cancelStuckProgressWatchdog();
    }

    private void ensureLoadView() {
        if (mLoadView != null) {
            return;
        }
        // The overlay is attached to fl_load, and its isHasData reports the shared isSuccess flag.
        mLoadView = new LoadView(this, findViewById(R.id.fl_load), "正在加载中...") {
            @Override
            public boolean isHasData() {
                return isSuccess;
            }
        };
    }

    private void dismissLoading(boolean success) {
        if (mLoadingDismissed) {
            return;
        }
        mLoadingDismissed = true;
        mUiHandler.removeCallbacks(mLoadingTimeoutRunnable);
        cancelStuckProgressWatchdog();
        // A false argument never clears isSuccess, and if isSuccess was already true the overlay
        // is still dismissed; every caller in this class passes true.
        if (success) {
            isSuccess = true;
        }
        if (mLoadView == null) {
            return;
        }
        try {
            if (success || isSuccess) {
                mLoadView.dismiss();
            } else {
                mLoadView.loadFailed();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 首帧进度长时间不超过阈值且未收到 onPageStarted 时，延时触发重试。
     */
    private void scheduleStuckProgressWatchdog() {
        // Any pending check is removed before reposting, so only one is queued at a time.
        mUiHandler.removeCallbacks(mStuckProgressRetryRunnable);
        if (isFinishing() || TextUtils.isEmpty(strurl) || mWebView == null) {
            return;
        }
        if (mPageStartedReceived || mLatestProgress > STUCK_PROGRESS_MAX) {
            return;
        }
        if (mStuckRetryCount >= MAX_STUCK_RETRY) {
            return;
        }
        mUiHandler.postDelayed(mStuckProgressRetryRunnable, STUCK_PROGRESS_CHECK_MS);
    }

    private void cancelStuckProgressWatchdog() {
        mUiHandler.removeCallbacks(mStuckProgressRetryRunnable);
    }

    private void tryStuckProgressRetry() {
        if (isFinishing() || mWebView == null) {
            return;
        }
        // The conditions are checked again because a page start or progress may have arrived
        // during the 5-second wait.
        if (mPageStartedReceived || mLatestProgress > STUCK_PROGRESS_MAX) {
            return;
        }
        if (mStuckRetryCount >= MAX_STUCK_RETRY) {
            return;
        }
        if (TextUtils.isEmpty(strurl)) {
            return;
        }

        // Trace: first stall, count 0 to 1, 1 >= 2 is false so a soft reload; second stall, count
        // 1 to 2, so a hard rebuild.
        mStuckRetryCount++;
        boolean useHardRecreate = mStuckRetryCount >= MAX_STUCK_RETRY;
        prepareLoadingUiForRetry();
        if (useHardRecreate) {
            hardRecreateWebViewAndReload();
        } else {
            softRecoverAndReload();
        }
    }

    /**
     * 重试前重置加载状态，重新显示 Loading 并重置超时。
     */
    private void prepareLoadingUiForRetry() {
        // Clearing these lets the retried load's own page start and progress decide, and lets the
        // overlay be dismissed again.
        mPageStartedReceived = false;
        mLatestProgress = 0;
        mLoadingDismissed = false;
        ensureLoadView();
        try {
            mLoadView.showLoadBar();
        } catch (Exception ignored) {
        }
        mUiHandler.removeCallbacks(mLoadingTimeoutRunnable);
        mUiHandler.postDelayed(mLoadingTimeoutRunnable, LOADING_TIMEOUT_MS);
    }

    /**
     * 第一次重试：停当前请求、禁用缓存、加载空白页后再 loadUrl（不销毁 WebView、不 recreate Activity）。
     */
    private void softRecoverAndReload() {
        try {
            // LOAD_NO_CACHE remains set on this WebView for every later load, not only for the
            // retry.
            mWebView.stopLoading();
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The URL is handed to the analytics SDK's JS bridge hook before the real loadUrl; the
            // same pair appears wherever a URL is loaded here.
            JSHookAop.loadUrl(mWebView, "about:blank");
            mWebView.loadUrl("about:blank");
        } catch (Exception ignored) {
        }
        // The 350 ms pause lets the blank page replace the stalled one; if a page start arrives in
        // that time, the reload is skipped.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || mWebView == null) {
                    return;
                }
                if (mPageStartedReceived) {
                    return;
                }
                try {
                    performLoadUrl("softRetry");
                } catch (Exception ignored) {
                }
                // Re-arms the watchdog so a further stall can lead to the hard rebuild.
                scheduleStuckProgressWatchdog();
            }
        }, SOFT_RETRY_BLANK_DELAY_MS);
    }

    /**
     * 第二次重试：销毁并新建 WebView 实例后重新加载（不 finish Activity）。
     */
    private void hardRecreateWebViewAndReload() {
        ViewGroup parent = null;
        // The new WebView goes into the old one's parent, or into fl_load if there is no parent;
        // with neither, a soft reload is done instead.
        if (mWebView.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) mWebView.getParent();
        } else {
            View flLoad = findViewById(R.id.fl_load);
            if (flLoad instanceof ViewGroup) {
                parent = (ViewGroup) flLoad;
            }
        }
        if (parent == null) {
            softRecoverAndReload();
            return;
        }

        // Layout params are taken before the old view is destroyed; without any, a MATCH_PARENT
        // FrameLayout size is used.
        ViewGroup.LayoutParams lp = mWebView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        destroyWebViewSafely("hardRecreate");

        WebView newWebView = new WebView(this);
        newWebView.setId(R.id.webview);
        newWebView.setLayoutParams(lp);
        // Index 0 puts the new view first in the parent, so siblings added after it draw above it.
        parent.addView(newWebView, 0);
        // The field is swapped before rebinding so the parent's setup and performLoadUrl act on
        // the new instance.
        mWebView = newWebView;

        try {
            rebindWebViewEngine();
            applyCustomerServiceWebViewTweaks();
            onWebViewConfiguredBeforeLoad();
            performLoadUrl("hardRecreate");
        } catch (Exception ignored) {
        }
        // The retry count is now 2, so this call returns early; from here only the loading timeout
        // can still hide the overlay.
        scheduleStuckProgressWatchdog();
    }

    @Override
    protected void onWebChromeShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // The fullscreen helper is created on the first fullscreen request and reused afterwards.
        if (mFullscreenHelper == null) {
            mFullscreenHelper = new WebViewFullscreenHelper(this);
        }
        mFullscreenHelper.onShowCustomView(view, callback);
    }

    @Override
    protected void onWebChromeHideCustomView() {
        if (mFullscreenHelper != null) {
            mFullscreenHelper.onHideCustomView();
        }
    }

    private void adaptWebViewForKeyboard() {
        View content = findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return;
        }
        final ViewGroup root = (ViewGroup) content;
        if (root.getChildCount() == 0) {
            return;
        }
        final View rootChild = root.getChildAt(0);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int baselineUsableHeight = 0;
            private int lastAppliedHeight = -1;
            private Boolean lastKeyboardOpen = null;

            @Override
            public void onGlobalLayout() {
                // 以窗口可见区域高度变化判断键盘开合；键盘打开时把根布局高度调整到键盘上方可用空间
                // （另加 SpManager.getKeyboardOffset() 偏移）
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int usableHeight = rect.height();
                if (usableHeight <= 0) {
                    return;
                }

                // The first usable layout pass only records the keyboard-closed height and changes
                // nothing.
                if (baselineUsableHeight == 0) {
                    baselineUsableHeight = usableHeight;
                    return;
                }

                // Example: baseline 2000 and usable 1200 give a diff of 800, at least 2000/8 =
                // 250, so the keyboard is open and the height is set to 1200 + 100 + offset;
                // usable 1900 gives 100, which is treated as 0.
                int heightDiff = baselineUsableHeight - usableHeight;
                // 过滤轻微抖动：只有键盘高度明显占用（>= 1/8 可用高度）时才认为键盘打开
                if (Math.abs(heightDiff) < baselineUsableHeight / 8) {
                    heightDiff = 0;
                }

                ViewGroup.LayoutParams params = rootChild.getLayoutParams();
                boolean keyboardOpen = heightDiff > 0;

                if (heightDiff > 0) {
                    int desiredUsable = baselineUsableHeight - heightDiff;
                    int keyboardOffset = SpManager.getKeyboardOffset();
                    if (desiredUsable <= 0) {
                        desiredUsable = -1;
                    }

                    int finalHeight = desiredUsable + KEYBOARD_HEIGHT_EXTRA + keyboardOffset;
                    // Layout params are set only when the height changes, since each set starts
                    // another layout pass and calls this listener again.
                    if (finalHeight != lastAppliedHeight) {
                        params.height = finalHeight;
                        rootChild.setLayoutParams(params);
                        lastAppliedHeight = finalHeight;
                    }
                } else {
                    // On close, MATCH_PARENT is restored once; lastAppliedHeight of -1 marks that
                    // no custom height is in place.
                    if (lastAppliedHeight != -1) {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        rootChild.setLayoutParams(params);
                        lastAppliedHeight = -1;
                        rootChild.requestLayout();
                        root.requestLayout();
                    }
                    // The baseline only grows, for example when system bars hide, so later
                    // keyboard heights are measured from the tallest closed state seen.
                    if (usableHeight > baselineUsableHeight) {
                        baselineUsableHeight = usableHeight;
                    }
                }

                // The page is told only about changes; the first pass after the baseline always
                // reports, because lastKeyboardOpen starts as null.
                if (lastKeyboardOpen == null || lastKeyboardOpen != keyboardOpen) {
                    lastKeyboardOpen = keyboardOpen;
                    notifyH5KeyboardStatus(keyboardOpen);
                }
            }
        });
    }

    /**
     * 供 H5 实现键盘时：页面内须定义 {@code function keyboardStatus(status){}}，
     * 参数为字符串 {@code "true"} / {@code "false"}。
     */
    private void notifyH5KeyboardStatus(boolean open) {
        if (mWebView == null) {
            return;
        }
        try {
            // The typeof guard skips the call when the page defines no keyboardStatus; the status
            // is passed as the string "true" or "false".
            final String js = "typeof keyboardStatus==='function'&&keyboardStatus(\"" + open + "\")";
            // evaluateJavascript exists from API 19; older versions use a javascript: URL that has
            // no typeof guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(js, null);
            } else {
                WebView webView = mWebView;
                String url = "javascript:keyboardStatus(\"" + open + "\")";
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
            }
            // 收起键盘动画与输入框 focus 可能略滞后，补一发 false 避免 H5 卡在「键盘打开」态
            if (!open) {
                // For a close, the same false status is sent again after 80 ms.
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                mWebView.evaluateJavascript(js, null);
                            } else {
                                WebView webView = mWebView;
                                String url = "javascript:keyboardStatus(\"false\")";
                                JSHookAop.loadUrl(webView, url);
                                webView.loadUrl(url);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }, 80L);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // The timeout and watchdog are removed so they do not run against a destroyed activity.
        mUiHandler.removeCallbacks(mLoadingTimeoutRunnable);
        cancelStuckProgressWatchdog();
        if (mFullscreenHelper != null) {
            mFullscreenHelper.onHideCustomView();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 退出全屏
        if (mFullscreenHelper != null && mFullscreenHelper.onBackPressed()) {
            return;
        }
        // 如果WebView可以返回，则执行WebView的返回操作
        if (this.mWebView != null && this.mWebView.canGoBack() && !this.isCloseWebView) {
            this.mWebView.goBack();
        } else {
            // 如果WebView不能返回，则结束当前Activity
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // 如果WebView正在全屏显示，先退出全屏
        if (mFullscreenHelper != null && mFullscreenHelper.isFullscreen()) {
            mFullscreenHelper.onHideCustomView();
        }
        // 如果WebView可以返回，则执行WebView的返回操作
        if (!isFinishing() && this.mWebView != null && this.mWebView.canGoBack() && !this.isCloseWebView) {
            // Because of this, finish() goes back in the WebView history instead of closing unless
            // isCloseWebView is set; once the activity is already finishing, it goes straight to
            // super.finish().
            this.mWebView.goBack();
        } else {
            // 如果WebView不能返回，则执行父类的finish()操作，结束当前Activity
            super.finish();
        }
    }

    @Override
    protected void onWebPageFinished(WebView view, String url, int statusCode) {
        // A negative code shows the failure view directly, bypassing dismissLoading's guard, and
        // then sets the guard so a later progress of 100 or the timeout cannot hide it.
        if (statusCode < 0) {
            // 如果状态码小于0，表示页面加载失败
            mLoadingDismissed = false;
            ensureLoadView();
            isSuccess = false;
            // 取消之前的超时任务
            mUiHandler.removeCallbacks(mLoadingTimeoutRunnable);
            // 显示加载失败的信息
            mLoadView.loadFailed();
            // 标记为已处理，避免重复显示
            mLoadingDismissed = true;
        } else {
            // 页面加载成功
            dismissLoading(true);
        }
        // iframe 视频网页全屏 + 普通 <a download> 由前端 WebView 触发下载
        try {
            // Iframe fullscreen and the download click hook are applied after every finished page,
            // because each navigation replaces the DOM.
            WebViewFullscreenHelper.applyIframeAllowFullscreen(view);
            WebViewDownloadHelper.injectDownloadClickHook(view);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected boolean shouldDeferInitialLoad() {
        // Pairs with scheduleLoadWhenLaidOut, which issues the initial load from this class.
        return true;
    }
}
