/*
 * Fetches the privacy collection manifest from the server and keeps the last usable result in a
 * process-wide static field. loadFromNetwork sends the request and reports back through Callback,
 * and only a response with a non-empty category list replaces the cached manifest. findCategory
 * searches that cached manifest, so it returns null until some load has reached onLoaded.
 */
package com.vallador.engine.privacy;

import android.content.Context;
import android.text.TextUtils;

import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.engine.privacy.model.PersonalInfoCollectManifest;
import com.vallador.engine.privacy.model.PrivacyCollectListWrapBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 拉取隐私收集清单。
 */
public final class PrivacyManifestLoader {

    /**
     * Receives the outcome of loadFromNetwork; the shown code always passes fromNetwork as true.
     */
    public interface Callback {
        /**
         * @param manifest 本次拉取成功的清单
         * @param fromNetwork true 表示本次为网络刷新成功
         */
        void onLoaded(PersonalInfoCollectManifest manifest, boolean fromNetwork);

        void onFailed(String message);
    }

    /**
     * Holds the last accepted manifest and is volatile so a write from the response callback is
     * seen by findCategory on other threads; a failed refresh leaves the previous value in place.
     */
    private static volatile PersonalInfoCollectManifest sSessionManifest;

    private PrivacyManifestLoader() {
    }

    /**
     * Returns without any callback when context or callback is null, so the caller gets no
     * onFailed in that case.
     */
    public static void loadFromNetwork(Context context, boolean showLoading, Callback callback) {
        if (context == null || callback == null) {
            return;
        }
        String url = ConnectionManager.getInstance().SERVER_HOST + "/api/privacy/collect/list";
        // A null window is passed on when showLoading is false, so the request runs without a
        // loading view.
        LoadWindow loadWindow = showLoading ? new LoadWindow(context) : null;
        OkHttpManager.getInstance().getRequestNew(null, url, new LoadCallBack<PrivacyCollectListWrapBean>(context) {
            @Override
            protected void onSuccess(Call call, Response response, PrivacyCollectListWrapBean bean) {
                // An empty category list counts as a failure even when the server reports success,
                // so callers never receive a manifest with no categories.
                if (bean != null && bean.isSuccess() && bean.getContent() != null
                        && bean.getContent().categoryList != null && !bean.getContent().categoryList.isEmpty()) {
                    // The cache is written before the callback runs, so code inside onLoaded can
                    // already use findCategory.
                    sSessionManifest = bean.getContent();
                    callback.onLoaded(bean.getContent(), true);
                } else {
                    // Fallback text for when the server gives no message of its own.
                    String msg = "清单数据为空";
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        msg = bean.getMessage();
                    }
                    callback.onFailed(msg);
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // The status code is not used; the exception message is shown if present,
                // otherwise this fixed text.
                String msg = "网络请求失败";
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    msg = e.getMessage();
                }
                callback.onFailed(msg);
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // The IOException is dropped, and the user only sees a fixed hint to check the
                // network.
                callback.onFailed("网络异常，请检查网络后重试");
            }
        }, loadWindow);
    }

    /**
     * Does a linear scan with a case-sensitive equals and returns the first match, so with
     * duplicate names the earlier entry wins; null entries are skipped, and an empty name or
     * missing manifest gives null.
     */
    public static PersonalInfoCollectManifest.InfoCategory findCategory(String categoryName) {
        if (TextUtils.isEmpty(categoryName) || sSessionManifest == null || sSessionManifest.categoryList == null) {
            return null;
        }
        for (PersonalInfoCollectManifest.InfoCategory category : sSessionManifest.categoryList) {
            if (category != null && categoryName.equals(category.categoryName)) {
                return category;
            }
        }
        return null;
    }
}
