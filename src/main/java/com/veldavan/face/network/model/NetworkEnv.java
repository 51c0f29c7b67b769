/*
 * Describes one network environment that fastjson parses, and picks which URL to call after
 * failures. getValidUrl either marks the current URL as failed or only checks it. turnToNextUrl
 * then moves to the first backup URL not yet failed and finally to safBackupUrl. Failed URLs sit
 * in one static list that every instance shares.
 */
package com.veldavan.face.network.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkEnv {
    @JSONField(name = "envName")
    public String envName;

    @JSONField(name = "appKey")
    public String appKey;

    @JSONField(name = "appSecret")
    public String appSecret;

    @JSONField(name = "isIPv6")
    public boolean isIPv6;

    @JSONField(name = "safUrl")
    public String safUrl;

    @JSONField(name = "safBackupUrl")
    public String safBackupUrl;

    @JSONField(name = "safHost")
    public String safHost;

    @JSONField(name = "backupUrls")
    public List<String> backupUrls;

    @JSONField(name="dnsUrls")
    public Map<String, List<String>> dnsUrls;

    public static final int DOMAIN_EXCEPTION_CODE_TIMEOUT = -3;

    /**
     * With backupUrls [A, B] and isBackup true, failing safUrl returns A, failing A returns B,
     * failing B returns safBackupUrl, and failing that returns the empty string.
     */
    public synchronized String getValidUrl(String currUrl, boolean isBackup, boolean showType) {
        if (showType) {
            if (!invalidUrls.contains(currUrl)) {
                invalidUrls.add(currUrl);
            }
            return turnToNextUrl(currUrl, isBackup, invalidUrls);
        } else {
            // Check-only path: a URL is replaced only when an earlier call marked it as failed.
            if (invalidUrls.contains(currUrl)) {
                return turnToNextUrl(currUrl, isBackup, invalidUrls);
            }
            return currUrl;
        }
    }

    public static CopyOnWriteArrayList<String> invalidUrls = new CopyOnWriteArrayList<>();

    private String turnToNextUrl(String currUrl, boolean isBackup, CopyOnWriteArrayList<String> invalidUrls) {
        // safBackupUrl is never looked up in invalidUrls, so this equality check is what ends the
        // chain.
        if (safBackupUrl.equals(currUrl)) { // 兜底地址也已失败，无可用地址
            return "";
        }
        if (isBackup && null != backupUrls && backupUrls.size() > 0) {
            for (String url : backupUrls) {
                if (!invalidUrls.contains(url)) {
                    return url;
                }
            }
        }
        return safBackupUrl;
    }
}
