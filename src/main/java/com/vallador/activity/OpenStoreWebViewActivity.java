/*
 * Shows the app store open platform page in a WebView under a loading overlay. It resizes the
 * layout by hand when the soft keyboard opens, because the window is set not to adjust itself. A
 * global layout listener works out the keyboard state and the content height from the visible
 * display frame. It also tells the page about each change through a JavaScript keyboardStatus
 * function. finish() first steps back through the web history, and the page-finished error code
 * decides what the overlay shows.
 */
package com.vallador.activity;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.base.AppStoreWebViewActivity;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * <p>文件描述：应用商店开放平台webView界面<p>
 */
public class OpenStoreWebViewActivity extends AppStoreWebViewActivity {

    private LoadView mLoadView;
    /**
     * Added in the display frame's pixel units, together with the stored offset, to the usable
     * height while the keyboard is open.
     */
    private static final int KEYBOARD_HEIGHT_EXTRA = 100;

    @Override
    protected void setContentView() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        // 键盘弹出时窗口不自动调整，由布局监听手动调整内容高度
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_webview_normal);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // finish() uses mWebView without a null check, so it must be assigned here before the
        // activity can be finished.
        mWebView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The overlay reads the base class isSuccess flag as its has-data state, so what it shows
        // follows whether the page loaded.
        mLoadView = new LoadView(this, findViewById(R.id.fl_load), "正在加载中...") {

            @Override
            public boolean isHasData() {
                return OpenStoreWebViewActivity.this.isSuccess;
            }
        };
        mLoadView.showLoadBar();
        
        // 设置键盘弹出时 WebView 的处理
        adaptWebViewForKeyboard();
    }
    
    /**
     * 键盘弹出时手动调整内容根视图的高度，避免键盘遮挡 WebView
     */
    private void adaptWebViewForKeyboard() {
        // Returns without a listener if the content frame is not a ViewGroup or has no child yet,
        // since there is then no root view to resize.
        final View content = findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return;
        }
        
        final ViewGroup contentGroup = (ViewGroup) content;
        if (contentGroup.getChildCount() == 0) {
            return;
        }
        
        // 获取内容区域的根视图（通常是设置的 layout）
        final View rootChild = contentGroup.getChildAt(0);
        
        // The listener keeps its own state. The baseline is the largest usable height seen with
        // the keyboard closed. A lastAppliedHeight of -1 means no height override is in place. A
        // null lastKeyboardOpen means the page has not been told anything yet.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int baselineUsableHeight = 0;
            private int lastAppliedHeight = -1;
            private Boolean lastKeyboardOpen = null;
            
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int usableHeight = r.height();
                if (usableHeight <= 0) {
                    return;
                }
                // The first valid pass only records the baseline, so no keyboard decision is made
                // before a second layout pass.
                if (baselineUsableHeight == 0) {
                    baselineUsableHeight = usableHeight;
                    return;
                }

                int diff = baselineUsableHeight - usableHeight;
                // A change smaller than one eighth of the baseline counts as no keyboard. Example:
                // a baseline of 2000 gives a threshold of 250, so usable 1900 (diff 100) counts as
                // closed and usable 1200 (diff 800) counts as open.
                if (Math.abs(diff) < baselineUsableHeight / 8) {
                    diff = 0;
                }
                ViewGroup.LayoutParams layoutParams = rootChild.getLayoutParams();
                boolean keyboardOpen = diff > 0;
                if (keyboardOpen) {
                    // 计算实际可用高度（减去键盘高度）
                    int actualHeight = baselineUsableHeight - diff;
                    // 获取控件偏移量
                    int offset = SpManager.getKeyboardOffset();
                    // 可用高度无效时置为 -1
                    if (actualHeight <= 0) {
                        actualHeight = -1;
                    }
                    // 加上额外高度和控件偏移量
                    int newHeight = actualHeight + KEYBOARD_HEIGHT_EXTRA + offset;
                    // 避免重复设置相同的高度，减少布局抖动
                    if (newHeight != lastAppliedHeight) {
                        // With baseline 2000 and usable 1200, actualHeight is 1200 and the root
                        // becomes 1300 plus the offset. Comparing against lastAppliedHeight skips
                        // repeat layout passes at the same height.
                        layoutParams.height = newHeight;
                        rootChild.setLayoutParams(layoutParams);
                        lastAppliedHeight = newHeight;
                    }
                } else {
                    // Resets only when an override is in place, so closed-keyboard passes don't
                    // set the layout params again.
                    if (lastAppliedHeight != -1) {
                        // 键盘收起，恢复原来的高度
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        rootChild.setLayoutParams(layoutParams);
                        lastAppliedHeight = -1;
                        rootChild.requestLayout();
                        content.requestLayout();
                    }
                    // 记录键盘收起后的最大可用高度，便于下次计算
                    if (usableHeight > baselineUsableHeight) {
                        // The baseline only ever grows, so a larger frame seen later becomes the
                        // new reference.
                        baselineUsableHeight = usableHeight;
                    }
                }
                
                // 将键盘状态传递给 H5
                if (lastKeyboardOpen == null || lastKeyboardOpen.booleanValue() != keyboardOpen) {
                    lastKeyboardOpen = keyboardOpen;
                    notifyH5KeyboardStatus(keyboardOpen);
                }
            }
        });
    }
    
    /**
     * 将键盘状态通知给 H5
     * @param keyboardOpen true 表示键盘已打开，false 表示键盘已关闭
     */
    private void notifyH5KeyboardStatus(final boolean keyboardOpen) {
        if (mWebView == null) {
            return;
        }
        
        try {
            // The typeof guard makes the call do nothing when the page has no keyboardStatus
            // function. The state is passed as the string "true" or "false", not as a boolean.
            final String js = "typeof keyboardStatus==='function'&&keyboardStatus(\"" + keyboardOpen + "\")";
            
            // evaluateJavascript exists from KitKat on. Older releases use a javascript: URL
            // without the typeof guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(js, null);
            } else {
                String url = "javascript:keyboardStatus(\"" + keyboardOpen + "\")";
                JSHookAop.loadUrl(mWebView, url);
                mWebView.loadUrl(url);
            }
            
            // 如果键盘关闭，延迟再次确保调用（某些情况下可能需要）
            if (!keyboardOpen) {
                // A closed state is sent again after 80 ms, reusing the same script string.
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                mWebView.evaluateJavascript(js, null);
                            } else {
                                JSHookAop.loadUrl(mWebView, "javascript:keyboardStatus(\"false\")");
                                mWebView.loadUrl("javascript:keyboardStatus(\"false\")");
                            }
                        } catch (Exception e) {
                            // 忽略异常
                        }
                    }
                }, 80);
            }
        } catch (Exception e) {
            // 忽略异常，避免影响主流程
        }
    }
    
    /**
     * Any call to finish, not only a back press, first steps back in the web history unless
     * isCloseWebView is set.
     */
    @Override
    public void finish() {
        // 网页可后退且未要求关闭时，先在网页内后退
        if (mWebView.canGoBack() && !isCloseWebView) {
            mWebView.goBack();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onWebPageFinished(WebView view, String url, int errorCode) {
        // Error code 0 hides the overlay and a negative code shows the failure state. A positive
        // code leaves the overlay as it is.
        if (errorCode == 0) {
            mLoadView.dismiss();
        }
        if (errorCode < 0) {
            mLoadView.loadFailed();
        }
    }

}
