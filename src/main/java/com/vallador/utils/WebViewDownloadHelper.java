/*
 * Routes file downloads from a WebView to the system DownloadManager through three entry points:
 * the WebView's DownloadListener, a wrapping WebViewClient that cancels navigations whose URL
 * looks downloadable, and a page script that reports link clicks back to Java through a JavaScript
 * bridge. All three end in handleDownload, which works out a file name, enqueues a request into
 * the public Downloads directory carrying the page's User-Agent and cookies, and registers a
 * one-shot completion receiver. When that receiver sees its own download id, it queries the final
 * status, has successful files media-scanned and shows a toast on the UI thread. attach must be
 * called once per WebView; the wrapping client then re-injects the click script after every page
 * load.
 */
package com.vallador.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebView 下载处理
 * 1. 系统下载 -> WebViewClient 拦截导航 URL
 * 2. JS 点击回调 -> 拦截 download 属性 / 视频 URL 链接点击
 */
public class WebViewDownloadHelper {

    private static final String TAG = "WebViewDownloadHelper";
    /**
     * Must equal the window.ValladorWebDownload name the injected script checks and calls, or
     * script clicks are silently dropped.
     */
    private static final String JS_BRIDGE_NAME = "ValladorWebDownload";
    private static final Pattern VIDEO_FILE_PATTERN = Pattern.compile(
            ".*\\.(mp4|mov|avi|mkv|webm|m4v|3gp|flv|wmv|mpeg|mpg)(\\?.*)?$",
            Pattern.CASE_INSENSITIVE);
    /**
     * RFC 5987 form (filename*=UTF-8''...). It is tried before the plain forms, so it wins when a
     * header carries both.
     */
    private static final Pattern DISPOSITION_FILENAME_STAR = Pattern.compile(
            "filename\\*=UTF-8''([^;\\s]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern DISPOSITION_FILENAME_QUOTED = Pattern.compile(
            "filename=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern DISPOSITION_FILENAME_PLAIN = Pattern.compile(
            "filename=([^;\\s\"]+)", Pattern.CASE_INSENSITIVE);
    /**
     * Picks the response-content-disposition query parameter that some signed storage URLs carry.
     * The value is still URL-encoded and is decoded before parsing.
     */
    private static final Pattern URL_DISPOSITION_PARAM = Pattern.compile(
            "response-content-disposition=([^&]+)", Pattern.CASE_INSENSITIVE);
    /**
     * Installed at most once per page through a window flag. It listens in the capture phase and
     * climbs to the nearest anchor. Only anchors with a download attribute, a video-extension href
     * or a video ancestor are cancelled and sent to the bridge. blob: and data: links are left to
     * the page.
     */
    private static final String DOWNLOAD_CLICK_HOOK_JS =
            "(function(){"
                    + "if(window.__valladorDownloadHookInstalled)return;"
                    + "window.__valladorDownloadHookInstalled=1;"
                    + "var videoExt=/\\.(mp4|mov|avi|mkv|webm|m4v|3gp|flv|wmv|mpeg|mpg)(\\?|#|$)/i;"
                    + "document.addEventListener('click',function(e){"
                    + "var el=e.target;"
                    + "while(el&&el.tagName!=='A'){el=el.parentElement;}"
                    + "if(!el||!el.href)return;"
                    + "var href=el.href;"
                    + "if(href.indexOf('blob:')===0||href.indexOf('data:')===0)return;"
                    + "var hasDownload=el.hasAttribute('download');"
                    + "var isVideo=videoExt.test(href)||(el.closest&&el.closest('video'));"
                    + "if(!hasDownload&&!isVideo)return;"
                    + "e.preventDefault();"
                    + "e.stopPropagation();"
                    + "if(window.ValladorWebDownload){"
                    + "window.ValladorWebDownload.onDownload(href,el.getAttribute('download')||'');"
                    + "}"
                    + "},true);"
                    + "})();";
    private static final int API_TIRAMISU = 33;
    /**
     * Passed as the int flags argument of the three-argument registerReceiver, which is only
     * looked up reflectively on API 33 and above.
     */
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;

    private WebViewDownloadHelper() {
    }

    /**
     * A null activity or WebView makes this a no-op. The bridge, listener and client all keep the
     * same activity, so later toasts and isFinishing checks refer to it.
     */
    public static void attach(Activity activity, WebView webView) {
        if (activity == null || webView == null) {
            return;
        }
        // Later DownloadManager and receiver work uses the application context, so the receiver
        // does not depend on the activity's registration lifetime.
        Context appContext = activity.getApplicationContext();
        webView.addJavascriptInterface(
                new DownloadBridge(activity, appContext, webView), JS_BRIDGE_NAME);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype, long contentLength) {
                Log.d(TAG, "onDownloadStart url=" + url + ", mime=" + mimetype
                        + ", disposition=" + contentDisposition + ", length=" + contentLength);
                handleDownload(activity, appContext, webView, url, userAgent,
                        contentDisposition, mimetype, null);
            }
        });
        // Runs last so that the click hook is injected by the wrapping client on every later page
        // finish.
        wrapWebViewClientIfNeeded(webView, activity, appContext);
        Log.d(TAG, "attach: DownloadListener + JS bridge + WebViewClient wrap");
    }

    /** 注入页面内下载点击拦截（页面加载完成后调用） */
    public static void injectDownloadClickHook(WebView webView) {
        if (webView == null) {
            return;
        }
        // Safe to repeat on the same page, because the script returns early once its window flag
        // is set.
        webView.evaluateJavascript(DOWNLOAD_CLICK_HOOK_JS, result ->
                Log.d(TAG, "injectDownloadClickHook done, result=" + result));
    }

    /**
     * 包装 WebViewClient，保留页面已设置的客户端
     */
    private static void wrapWebViewClientIfNeeded(WebView webView, Activity activity, Context appContext) {
        // Re-attaching to the same WebView finds an existing wrapper and does nothing, which
        // prevents wrappers from stacking.
        WebViewClient existing = peekWebViewClient(webView);
        if (existing instanceof DownloadInterceptWebViewClient) {
            return;
        }
        // Below API 26 the current client cannot be read. Wrapping then would replace any client
        // the host set, so interception by navigation is skipped and only the listener and bridge
        // stay active.
        if (existing == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Log.w(TAG, "skip WebViewClient wrap on API<26 (cannot peek existing client)");
            return;
        }
        webView.setWebViewClient(
                new DownloadInterceptWebViewClient(existing, activity, appContext));
        Log.d(TAG, "wrap WebViewClient for download intercept, hasDelegate=" + (existing != null));
    }

    private static WebViewClient peekWebViewClient(WebView webView) {
        if (webView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        try {
            // Looked up reflectively so the code also builds against SDKs without
            // getWebViewClient. Any failure degrades to null.
            Object client = WebView.class.getMethod("getWebViewClient").invoke(webView);
            return client instanceof WebViewClient ? (WebViewClient) client : null;
        } catch (Exception e) {
            Log.w(TAG, "peekWebViewClient failed", e);
            return null;
        }
    }

    /**
     * On API 33 and above it tries the flagged overload first. If reflection throws, it logs the
     * error and falls back to the unflagged overload.
     */
    private static void registerDownloadReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= API_TIRAMISU) {
            try {
                Context.class.getMethod("registerReceiver",
                        BroadcastReceiver.class, IntentFilter.class, int.class)
                        .invoke(context, receiver, filter, RECEIVER_NOT_EXPORTED_FLAG);
                return;
            } catch (Exception e) {
                Log.w(TAG, "registerReceiver(RECEIVER_NOT_EXPORTED) failed, fallback", e);
            }
        }
        context.registerReceiver(receiver, filter);
    }

    /**
     * Delegates every overridden callback to the host's original client, or to a default
     * WebViewClient when there was none. Navigations that look like downloads are consumed here,
     * and the delegate never sees them.
     */
    private static class DownloadInterceptWebViewClient extends WebViewClient {

        private final WebViewClient delegate;
        private final Activity activity;
        private final Context appContext;

        DownloadInterceptWebViewClient(WebViewClient delegate, Activity activity, Context appContext) {
            this.delegate = delegate != null ? delegate : new WebViewClient();
            this.activity = activity;
            this.appContext = appContext;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the navigation, so the page stays where it is while
            // DownloadManager fetches the URL.
            if (tryInterceptDownload(view, url, null)) {
                return true;
            }
            return delegate.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && request != null && request.getUrl() != null) {
                String url = request.getUrl().toString();
                // The Content-Type read here comes from the request headers, not from a response.
                // It is often absent, and then only the URL rules in isDownloadableUrl apply.
                String mime = request.getRequestHeaders() != null
                        ? request.getRequestHeaders().get("Content-Type") : null;
                if (tryInterceptDownload(view, url, mime)) {
                    return true;
                }
            }
            // The request-based delegate overload exists only from API 24. On older levels the
            // loading is not overridden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return delegate.shouldOverrideUrlLoading(view, request);
            }
            return false;
        }

        private boolean tryInterceptDownload(WebView view, String url, String mime) {
            if (!isDownloadableUrl(url, mime)) {
                return false;
            }
            Log.d(TAG, "intercept navigated download url=" + url);
            // Passing a null disposition means the file name comes from URL parameters, a URL
            // guess or the fallback name.
            handleDownload(activity, appContext, view, url,
                    view.getSettings().getUserAgentString(), null, mime, null);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            delegate.onPageFinished(view, url);
            // Called after the delegate on every finished page, because navigation discards the
            // previously injected script.
            injectDownloadClickHook(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            delegate.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                delegate.onPageCommitVisible(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                delegate.onReceivedError(view, request, error);
                // For main-frame errors, the legacy four-argument overload is also forwarded with
                // the error code, description and URL taken from the new objects. An empty string
                // is used where the URL or description is missing.
                if (request != null && request.isForMainFrame() && error != null) {
                    String failingUrl = request.getUrl() != null ? request.getUrl().toString() : "";
                    CharSequence desc = error.getDescription();
                    delegate.onReceivedError(view, error.getErrorCode(),
                            desc != null ? desc.toString() : "", failingUrl);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The handler passes through unchanged, so proceeding or cancelling remains entirely
            // the host client's decision.
            delegate.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                WebResourceResponse errorResponse) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                delegate.onReceivedHttpError(view, request, errorResponse);
            }
        }
    }

    static boolean isDownloadableUrl(String url, String mimeType) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // These schemes cannot be fetched by DownloadManager, so they are excluded before the
        // scheme check.
        if (url.startsWith("blob:") || url.startsWith("data:")) {
            return false;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }
        String lowerUrl = url.toLowerCase(Locale.US);
        if (lowerUrl.contains("download=1")
                || lowerUrl.contains("force-download=1")
                || lowerUrl.contains("content-disposition=attachment")
                || lowerUrl.contains("video/download")
                || lowerUrl.contains("file/download")) {
            return true;
        }
        if (!TextUtils.isEmpty(mimeType)) {
            String lowerMime = mimeType.toLowerCase(Locale.US);
            // Matching is by prefix, so "video/mp4; codecs=avc1" and
            // "application/octet-stream;charset=x" both qualify.
            if (lowerMime.startsWith("video/")
                    || lowerMime.startsWith("application/octet-stream")
                    || "application/force-download".equals(lowerMime)) {
                return true;
            }
        }
        return VIDEO_FILE_PATTERN.matcher(url).matches();
    }

    /**
     * Shared sink for all three entry points. suggestedFileName is non-null only from the JS
     * bridge, and contentDisposition only from the DownloadListener. Every failure inside the try
     * is turned into a log line and a failure toast, never an exception.
     */
    private static void handleDownload(Activity activity, Context appContext, WebView webView,
            String url, String userAgent,
            String contentDisposition, String mimeType, String suggestedFileName) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "handleDownload skip, url empty");
            return;
        }
        // Shows a toast instead of returning silently, because script clicks and listener calls
        // can still deliver these schemes.
        if (url.startsWith("blob:") || url.startsWith("data:")) {
            Log.w(TAG, "handleDownload unsupported scheme: " + url);
            Util.showToast(activity, "当前资源暂不支持下载");
            return;
        }
        // Requires a non-null activity, which attach guarantees for every caller.
        if (activity.isFinishing()) {
            return;
        }
        try {
            String fileName = resolveDownloadFileName(url, contentDisposition, mimeType, suggestedFileName);
            // The listener normally supplies a User-Agent. This fills it in for other callers so
            // that the server sees the same client as the page did.
            if (userAgent == null && webView != null) {
                userAgent = webView.getSettings().getUserAgentString();
            }
            Log.d(TAG, "handleDownload fileName=" + fileName + ", disposition=" + contentDisposition);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            if (!TextUtils.isEmpty(mimeType)) {
                request.setMimeType(mimeType);
            }
            request.setTitle(fileName);
            request.setDescription("正在下载...");
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);
            // The sanitized name is used as a relative path under the public Downloads directory.
            // DownloadManager decides what happens when a file with that name already exists.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            if (!TextUtils.isEmpty(userAgent)) {
                request.addRequestHeader("User-Agent", userAgent);
            }
            // Copies the WebView's cookies for this URL so that downloads behind a login succeed
            // outside the WebView.
            String cookie = CookieManager.getInstance().getCookie(url);
            if (!TextUtils.isEmpty(cookie)) {
                request.addRequestHeader("Cookie", cookie);
            }

            DownloadManager downloadManager =
                    (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager == null) {
                Log.e(TAG, "DownloadManager unavailable");
                Util.showToast(activity, "下载服务不可用");
                return;
            }
            // The returned id is the only link between this request and the completion broadcast,
            // so it is captured by the receiver below.
            long downloadId = downloadManager.enqueue(request);
            registerDownloadCompleteReceiver(activity, appContext, downloadId, fileName);
            Util.showToast(activity, "已开始下载，请稍后在「下载」文件夹查看");
            Log.d(TAG, "enqueue success, downloadId=" + downloadId
                    + ", saveDir=" + Environment.DIRECTORY_DOWNLOADS);
        } catch (Exception e) {
            Log.e(TAG, "handleDownload error", e);
            Util.showToast(activity, "下载失败，请稍后重试");
        }
    }

    /**
     * Priority order: the name suggested by the page, then the Content-Disposition header, then a
     * disposition embedded in the URL query, then URLUtil.guessFileName, then a timestamped name.
     * Each step runs only while the name is still empty.
     */
    private static String resolveDownloadFileName(String url, String contentDisposition,
            String mimeType, String suggestedFileName) {
        String fileName = null;
        if (!TextUtils.isEmpty(suggestedFileName)) {
            fileName = suggestedFileName;
        }
        if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
            fileName = parseFileNameFromDisposition(contentDisposition);
        }
        if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(url)) {
            Matcher matcher = URL_DISPOSITION_PARAM.matcher(url);
            if (matcher.find()) {
                try {
                    // The query value is decoded once here, and parseFileNameFromDisposition
                    // decodes the extracted name again. A name that was encoded twice therefore
                    // ends up fully decoded.
                    String decoded = URLDecoder.decode(matcher.group(1), "UTF-8");
                    fileName = parseFileNameFromDisposition(decoded);
                } catch (UnsupportedEncodingException e) {
                    fileName = parseFileNameFromDisposition(matcher.group(1));
                }
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        }
        // Runs on every candidate, including the page's suggestion. It can return null, for
        // example when only a semicolon remains, and then the timestamped fallback below applies.
        fileName = sanitizeFileName(fileName);
        if (TextUtils.isEmpty(fileName)) {
            // With mime "video/webm", for example, the result is "download_<millis>.webm".
            fileName = "download_" + System.currentTimeMillis() + guessExtension(mimeType, url);
        }
        return fileName;
    }

    /**
     * Returns the first match in the order star form, quoted form, plain form. For `attachment;
     * filename="a b.mp4"` the quoted pattern gives "a b.mp4". A header without any filename yields
     * null.
     */
    private static String parseFileNameFromDisposition(String contentDisposition) {
        if (TextUtils.isEmpty(contentDisposition)) {
            return null;
        }
        Matcher star = DISPOSITION_FILENAME_STAR.matcher(contentDisposition);
        if (star.find()) {
            return urlDecodeFileName(star.group(1));
        }
        Matcher quoted = DISPOSITION_FILENAME_QUOTED.matcher(contentDisposition);
        if (quoted.find()) {
            return urlDecodeFileName(quoted.group(1));
        }
        Matcher plain = DISPOSITION_FILENAME_PLAIN.matcher(contentDisposition);
        if (plain.find()) {
            return urlDecodeFileName(plain.group(1));
        }
        return null;
    }

    /**
     * On a decoding failure, such as a stray "%", it returns the trimmed raw text instead of
     * throwing. A '+' in a name decodes to a space.
     */
    private static String urlDecodeFileName(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return encoded;
        }
        try {
            return URLDecoder.decode(encoded.trim(), "UTF-8");
        } catch (Exception e) {
            return encoded.trim();
        }
    }

    private static String sanitizeFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        String name = fileName.trim();
        // Cuts off trailing disposition parameters that a loose match can leave, for example
        // "a.mp4;size=3" becomes "a.mp4". A semicolon at index 0 is not cut.
        int semicolon = name.indexOf(';');
        if (semicolon > 0) {
            name = name.substring(0, semicolon).trim();
        }
        // Replaces characters that are not valid in file names on common file systems. "a/b:c.mp4"
        // becomes "a_b_c.mp4".
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        // Only names over 120 characters are shortened. A 150-character name whose final ".mp4"
        // starts at index 146 keeps its first 100 characters plus ".mp4", which gives 104
        // characters. A name without a dot is simply cut to 120.
        if (name.length() > 120) {
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                String ext = name.substring(dot);
                name = name.substring(0, Math.min(dot, 100)) + ext;
            } else {
                name = name.substring(0, 120);
            }
        }
        return TextUtils.isEmpty(name) ? null : name;
    }

    /**
     * A video MIME type wins over the URL. Any other non-empty MIME type still falls through to
     * the URL check and then to ".mp4", so ".mp4" is the default in every case.
     */
    private static String guessExtension(String mimeType, String url) {
        if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("video/")) {
            if (mimeType.contains("webm")) {
                return ".webm";
            }
            if (mimeType.contains("quicktime")) {
                return ".mov";
            }
            return ".mp4";
        }
        if (!TextUtils.isEmpty(url) && VIDEO_FILE_PATTERN.matcher(url).matches()) {
            int q = url.indexOf('?');
            String path = q > 0 ? url.substring(0, q) : url;
            int dot = path.lastIndexOf('.');
            if (dot > 0 && dot < path.length() - 1) {
                return path.substring(dot);
            }
        }
        return ".mp4";
    }

    /**
     * Registers one receiver per enqueued download. Each receiver ignores broadcasts for other
     * ids, so parallel downloads do not interfere.
     */
    private static void registerDownloadCompleteReceiver(Activity activity, Context appContext,
            long downloadId, String fileName) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // A broadcast without the extra yields -1, which never equals an id returned by
                // enqueue here.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                if (id != downloadId) {
                    return;
                }
                try {
                    // Unregisters before querying so that the receiver acts once for its id.
                    // Exceptions are ignored, for example when it is already unregistered.
                    context.unregisterReceiver(this);
                } catch (Exception ignored) {
                }
                queryDownloadResult(activity, appContext, downloadId, fileName);
            }
        };
        registerDownloadReceiver(appContext, receiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Runs on the receiver's thread. Toasts are therefore posted to the activity's UI thread, and
     * only while the activity is not finishing.
     */
    private static void queryDownloadResult(Activity activity, Context appContext, long downloadId,
            String fileName) {
        DownloadManager downloadManager =
                (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            // An empty cursor can occur, for example when the user removed the download before it
            // completed. That case is only logged.
            if (cursor == null || !cursor.moveToFirst()) {
                Log.w(TAG, "download query empty, id=" + downloadId);
                return;
            }
            // Column indexes are not checked against -1. The status, reason and local URI columns
            // are standard DownloadManager query columns.
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            Log.d(TAG, "download finished id=" + downloadId + ", status=" + status
                    + ", reason=" + reason + ", localUri=" + localUri);

            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                String savedPath = resolveSavedFilePath(localUri, fileName);
                Log.d(TAG, "download success path=" + savedPath);
                if (!TextUtils.isEmpty(savedPath)) {
                    // Scans the file so that gallery and media apps see it. The MIME type is
                    // always a video type, guessed from the path.
                    MediaScannerConnection.scanFile(appContext,
                            new String[]{savedPath}, new String[]{guessVideoMime(savedPath)},
                            (path, uri) -> Log.d(TAG, "media scan done path=" + path
                                    + ", uri=" + String.valueOf(uri)));
                }
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(activity, "下载完成：" + fileName);
                        }
                    });
                }
            } else if (status == DownloadManager.STATUS_FAILED) {
                // The reason code is shown as-is in the toast, which gives the user a value to
                // report.
                Log.e(TAG, "download failed id=" + downloadId + ", reason=" + reason);
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(activity, "下载失败(code=" + reason + ")，请检查网络或存储权限");
                        }
                    });
                }
            }
        } finally {
            // Closed in finally so that every early return and every exception path releases the
            // cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String resolveSavedFilePath(String localUri, String fileName) {
        if (!TextUtils.isEmpty(localUri) && localUri.startsWith("file://")) {
            return Uri.parse(localUri).getPath();
        }
        File downloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadDir, fileName);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }

    /**
     * Uses substring checks, not only the extension. For example "/a.mov.mp4" gives
     * "video/quicktime". Any other path, including a non-video one, gives "video/mp4".
     */
    private static String guessVideoMime(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "video/mp4";
        }
        String lower = filePath.toLowerCase(Locale.US);
        if (lower.contains(".webm")) {
            return "video/webm";
        }
        if (lower.contains(".mov")) {
            return "video/quicktime";
        }
        return "video/mp4";
    }

    public static class DownloadBridge {

        private final Activity activity;
        private final Context appContext;
        private final WebView webView;

        DownloadBridge(Activity activity, Context appContext, WebView webView) {
            this.activity = activity;
            this.appContext = appContext;
            this.webView = webView;
        }

        /**
         * Called by the injected click script with the anchor's href and its download attribute,
         * which is "" when the attribute has no value. An empty suggestion is treated like none.
         */
        @JavascriptInterface
        public void onDownload(final String url, final String suggestedFileName) {
            Log.d(TAG, "JS onDownload url=" + url + ", suggestedFileName=" + suggestedFileName);
            if (activity.isFinishing()) {
                return;
            }
            // JavaScript interface calls arrive on a WebView background thread. WebView settings
            // and toasts need the UI thread, so the rest runs there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Accepts http and https URLs only. Other schemes that the script did not
                    // filter out end here with a log line.
                    if (!URLUtil.isNetworkUrl(url)) {
                        Log.w(TAG, "JS onDownload skip, not downloadable url=" + url);
                        return;
                    }
                    handleDownload(activity, appContext, webView, url,
                            webView.getSettings().getUserAgentString(), null,
                            isDownloadableUrl(url, null) ? guessVideoMime(url) : null,
                            suggestedFileName);
                }
            });
        }
    }
}
