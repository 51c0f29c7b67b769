/*
 * Builds web page URLs and opens them, either in the app's own web view activities or in the
 * system browser. Callers with extra query data go through gotoToWebViewWithParams. It URL-encodes
 * the pairs onto the address, and gotoToWebView then adds a mytime parameter holding the current
 * time in milliseconds. gotoToWebView starts OpenStoreWebViewActivity with the result in the "url"
 * extra. The welfare-center entry fills in a default address and the managerId and activityId
 * pairs before taking that same path, and no state is kept between calls.
 */
package com.vallador.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vallador.activity.KefuWebViewActivity;
import com.vallador.activity.OpenStoreWebViewActivity;
import com.vallador.activity.OpenStoreWebViewActivityNew;
import com.vallador.engine.AppConstans;
import com.melvetix.utils.StringHelper;
import com.tencent.mm.opensdk.utils.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class GotoWebViewHelp {

    /**
     * 拼接mytime查询参数（可空）
     */
    private static String appendMyTimeQuery(String url) {
        // A null or empty URL is passed through unchanged, so no address made only of the mytime
        // parameter is produced.
        if (url == null || url.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Joins with & when the URL already has a query: "page?a=1" becomes
        // "page?a=1&mytime=<ms>", while "page" becomes "page?mytime=<ms>".
        sb.append(url.contains("?") ? "&" : "?");
        sb.append("mytime=").append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * 拼接GET参数（可空）
     */
    private static String appendQueryParams(String url, Map<String, String> queryParams) {
        // Null is treated as an empty base, so a null URL with parameters yields just "?k=v".
        String baseUrl = url == null ? "" : url;
        if (queryParams == null || queryParams.isEmpty()) {
            return baseUrl;
        }
        StringBuilder builder = new StringBuilder(baseUrl);
        // Adds ? when there is no query yet, & after an existing pair, and nothing when the URL
        // already ends in ? or &; "page?a=1" plus b="x y" gives "page?a=1&b=x%20y".
        if (!baseUrl.contains("?")) {
            builder.append("?");
        } else if (!baseUrl.endsWith("?") && !baseUrl.endsWith("&")) {
            builder.append("&");
        }
        boolean first = true;
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            // Entries with a null key or value are dropped, and first is only cleared once a pair
            // is written, so skipped entries leave no stray &.
            if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (!first) {
                builder.append("&");
            }
            builder.append(Uri.encode(entry.getKey()));
            builder.append("=");
            builder.append(Uri.encode(entry.getValue()));
            first = false;
        }
        return builder.toString();
    }

    /**
     * 拼接mytime查询参数
     */
    private static String appendMyTimeParam(String url) {
        String baseUrl = url == null ? "" : url;
        String separator;
        if (!baseUrl.contains("?")) {
            separator = "?";
        } else if (baseUrl.endsWith("?") || baseUrl.endsWith("&")) {
            separator = "";
        } else {
            separator = "&";
        }
        return baseUrl + separator + "mytime=" + System.currentTimeMillis();
    }

    /**
     * Unlike gotoKefuWebView, no FLAG_ACTIVITY_NEW_TASK is added, so the start depends on the
     * context passed in.
     */
    public static void gotoToWebView(Context mContext, String url) {
        Intent intent2 = new Intent(mContext, OpenStoreWebViewActivity.class);
        intent2.putExtra("url", appendMyTimeQuery(url));
        mContext.startActivity(intent2);
    }

    public static void gotoToWebView(Context mContext, String url, boolean isXXZ) {
        Intent intent2 = new Intent(mContext, OpenStoreWebViewActivity.class);
        intent2.putExtra("url", appendMyTimeQuery(url));
        Log.i("gotoToWebView"," url="+appendMyTimeQuery(url));
        // isXXZ travels as a boolean extra under the same name.
        intent2.putExtra("isXXZ", isXXZ);
        mContext.startActivity(intent2);
    }

    /**
     * Same extras as the three-argument gotoToWebView, but opens OpenStoreWebViewActivityNew.
     */
    public static void gotoToWebViewNew(Context mContext, String url, boolean isXXZ) {
        Intent intent = new Intent(mContext, OpenStoreWebViewActivityNew.class);
        intent.putExtra("url", appendMyTimeQuery(url));
        intent.putExtra("isXXZ", isXXZ);
        mContext.startActivity(intent);
    }

    /**
     * 打开在线客服webview（独立客服页面）
     */
    public static void gotoKefuWebView(Context mContext, String url) {
        // A null context or an empty URL makes the call do nothing.
        if (mContext != null && !StringHelper.isNull(url)) {
            Intent intent = new Intent(mContext, KefuWebViewActivity.class);
            intent.putExtra("url", appendMyTimeQuery(url)); // 客服地址
            intent.putExtra("title", "在线客服");
            // Starting an activity from a context that is not an Activity, such as an Application
            // or Service, requires FLAG_ACTIVITY_NEW_TASK.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * 使用系统浏览器打开网址
     */
    public static void gotoSystemBrowser(Context mContext, String url) {
        if (mContext != null && !StringHelper.isNull(url)) {
            try {
                // The URL is used exactly as given, without the mytime parameter.
                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Any failure, such as no app able to handle the VIEW intent, is swallowed, so the
                // call returns normally without opening anything.
                mContext.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * H5打开统一入口
     */
    public static void gotoToWebViewWithParams(Context mContext, String url, Map<String, String> queryParams, boolean isXXZ) {
        // Parameters are appended first and mytime last, because gotoToWebView adds mytime to
        // whatever URL it receives.
        gotoToWebView(mContext, appendQueryParams(url, queryParams), isXXZ);
    }

    /**
     * 跳转福利中心-主页面
     */
    public static void gotoToWelfareCenter(Context mContext, String id, String quanid,boolean isXXZ) {
        // Uses the default welfare address and drops the success result.
        gotoToWelfareCenter(mContext, null, id, quanid,isXXZ);
    }

    /**
     * 跳转福利中心-主页面（支持自定义地址）
     */
    public static boolean gotoToWelfareCenter(Context mContext, String welfareH5Url, String id, String quanid,boolean isXXZ) {
        // Returns false without navigating when id is empty, or when neither the given address nor
        // AppConstans.WELFARE_CENTER_H5 is set.
        if (StringHelper.isNull(id)) {
            return false;
        }
        String finalWelfareH5Url = welfareH5Url;
        if (StringHelper.isNull(finalWelfareH5Url)) {
            finalWelfareH5Url = AppConstans.WELFARE_CENTER_H5;
        }
        if (StringHelper.isNull(finalWelfareH5Url)) {
            return false;
        }
        // LinkedHashMap keeps managerId ahead of activityId: base "welfare", id "7" and quanid "3"
        // open "welfare?managerId=7&activityId=3&mytime=<ms>". With an empty quanid, only
        // managerId is sent.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("managerId", id);
        if (!StringHelper.isNull(quanid)) {
            params.put("activityId", quanid);
        }
        gotoToWebViewWithParams(mContext, finalWelfareH5Url, params, isXXZ);
        return true;
    }
}
