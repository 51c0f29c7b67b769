/*
 * Extends the store web page base with an upload path. onShowFileChooser stores the page's
 * callback and picks the camera, the album sheet or the generic picker from the accept types. The
 * result returns through onActivityResult, which answers the callback once and clears the shared
 * upload fields. The same chrome client forwards custom-view events to the two hooks.
 * destroyWebViewSafely leaves mWebView null, so the base's setup and load methods return early
 * until a subclass assigns a new view and calls rebindWebViewEngine.
 */
package com.vallador.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.vallador.activity.information.MyWebChromeClient;

import java.io.File;

/**
 * Base of the newer app store web pages. Besides AppStoreWebViewActivity it answers the page's
 * file inputs (camera, album or any file), passes full-screen video to
 * onWebChromeShowCustomView/onWebChromeHideCustomView, and lets the subclass replace a stuck
 * WebView (destroyWebViewSafely, rebindWebViewEngine, performLoadUrl).
 */
public abstract class AppStoreWebViewActivityNew extends AppStoreWebViewActivity {

    private static final int REQUEST_FILE_CHOOSER = 0x5101;

    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    private WebChromeClient.FileChooserParams mFileChooserParams;
    /**
     * Where the camera writes its photo. It becomes the result when the picker returns OK without
     * a data URI.
     */
    private Uri mCameraOutputUri;

    @Override
    protected MyWebChromeClient createWebChromeClient() {
        // The replacement client is a new instance, so the base client's title handling is kept by
        // delegating to it.
        final MyWebChromeClient titleClient = super.createWebChromeClient();
        return new MyWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                titleClient.onReceivedTitle(webView, s);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier request that is still waiting is answered with null first, so it is
                // not left unanswered when its callback is replaced.
                resetPendingUploadCallbacks();
                mUploadCallbackAboveL = filePathCallback;
                mFileChooserParams = fileChooserParams;
                boolean image = false;
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
                    for (String type : fileChooserParams.getAcceptTypes()) {
                        image |= type != null && type.trim().toLowerCase().startsWith("image/");
                    }
                }
                if (image && fileChooserParams.isCaptureEnabled()) {
                    launchDirectCameraForWeb();
                } else if (image) {
                    showAlbumPickerSheet();
                } else {
                    launchSystemAnyFilePicker();
                }
                // Returning true means this class owns the callback and must answer it in
                // onActivityResult or startChooser.
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                onWebChromeShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                onWebChromeHideCustomView();
            }
        };
    }

    protected void onWebChromeShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    protected void onWebChromeHideCustomView() {
    }

    /**
     * Takes mWebView out of its parent and destroys it; reason only names the caller for the log.
     */
    protected void destroyWebViewSafely(String reason) {
        if (mWebView == null) {
            return;
        }
        android.util.Log.d("AppStoreWebViewActivityNew", "destroy WebView (" + reason + ")");
        try {
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        } catch (Exception ignored) {
        }
        // Cleared even when destroy threw, so later calls treat the view as gone.
        mWebView = null;
    }

    /**
     * Answers a waiting file input with nothing, so the page can ask again.
     */
    private void resetPendingUploadCallbacks() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        mFileChooserParams = null;
        mCameraOutputUri = null;
    }

    private Intent cameraIntent() {
        // Each call makes a fresh timestamped file under the cache and replaces mCameraOutputUri,
        // so only the latest camera target is remembered.
        File dir = new File(getCacheDir(), "web_upload");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        mCameraOutputUri = FileProvider.getUriForFile(this, "com.vallador.fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraOutputUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private void launchDirectCameraForWeb() {
        startChooser(cameraIntent());
    }

    /**
     * The system sheet offering the album and, next to it, the camera.
     */
    private void showAlbumPickerSheet() {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        Intent chooser = Intent.createChooser(pick, "选择图片");
        // cameraIntent runs here too, so a photo taken from this sheet returns OK without data and
        // falls back to that file.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
        startChooser(chooser);
    }

    private void launchSystemAnyFilePicker() {
        // With no camera file, an OK result that lacks data resolves to null.
        mCameraOutputUri = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startChooser(Intent.createChooser(intent, "选择文件"));
    }

    private void startChooser(Intent intent) {
        try {
            startActivityForResult(intent, REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            // When no app can handle the intent, the page gets a null answer at once instead of
            // waiting.
            resetPendingUploadCallbacks();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            // An album pick returns a content URI in data, which wins. A camera capture has no
            // data URI, so mCameraOutputUri is used. A cancel leaves result null.
            result = data != null && data.getData() != null ? data.getData() : mCameraOutputUri;
        }
        if (mUploadCallbackAboveL != null) {
            // A single URI is wrapped in an array, and a null result is passed through as null
            // rather than as an empty array.
            mUploadCallbackAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        mFileChooserParams = null;
        mCameraOutputUri = null;
    }
}
