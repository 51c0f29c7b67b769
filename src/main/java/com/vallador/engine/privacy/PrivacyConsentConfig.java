/*
 * Constants and text for the privacy consent dialog: the title, the two anchor phrases turned into
 * links, page addresses, link titles and the policy version that stored consent is compared
 * against. Some page getters add a timestamp parameter so that each open requests a fresh copy.
 */
package com.vallador.engine.privacy;

/**
 * 隐私授权弹窗相关配置（协议链接、文案等）。
 */
public final class PrivacyConsentConfig {

    public static final String TITLE = "温馨提示";

    public static final String PRIVACY_ANCHOR = "《隐私权政策》";

    public static final String PRIVACY_URL = "https://agreements.example/agreement/secret.html";

    /**
     * 第三方信息共享清单页面。
     */
    public static final String THIRD_PARTY_SHARING_LIST_URL = "https://agreements.example/agreement/third_party_info_sharing_list.html";

    /**
     * 面部信息处理规则页面。
     */
    public static final String FACE_INFO_PROCESSING_RULES_URL = "https://agreements.example/agreement/face_info_processing_rules.html";

    public static final String USER_ANCHOR = "《用户协议》";

    public static final String USER_URL = "https://agreements.example/agreement/userSecret.html";

    public static final String PRIVACY_LINK_TITLE = "隐私协议";

    public static final String USER_LINK_TITLE = "用户协议";

    /**
     * PrivacyConsentStore counts a stored agreement with the new flag only when its version equals
     * this value, so changing it stops earlier agreements from counting.
     */
    public static final String POLICY_VERSION = "2026.07.01";

    private PrivacyConsentConfig() {
    }

    /**
     * Null or empty input is returned as is. Otherwise the separator depends on whether a query
     * already exists: a plain address gains ?t=<millis>, and one that has a query gains
     * &t=<millis>.
     */
    public static String withCacheBuster(String url) {
        if (url == null || url.length() == 0) {
            return url;
        }
        String separator = url.contains("?") ? "&" : "?";
        return url + separator + "t=" + System.currentTimeMillis();
    }

    public static String getThirdPartySharingListUrl() {
        return withCacheBuster(THIRD_PARTY_SHARING_LIST_URL);
    }

    public static String getPrivacyUrl() {
        return withCacheBuster(PRIVACY_URL);
    }

    public static String getFaceInfoProcessingRulesUrl() {
        return withCacheBuster(FACE_INFO_PROCESSING_RULES_URL);
    }

    /**
     * The app name appears twice in the text, and so does each anchor phrase. This matters because
     * the dialog links only the first occurrence.
     */
    public static String buildMessageBody(String appName) {
        return "亲，感谢您对"
                + appName
                + "一直以来的信任！我们依据最新的监管要求更新了"
                + appName
                + "《隐私权政策》及《用户协议》，特向您说明如下：\n"
                + "1.为向您提供扫码功能，我们获取相机权限；\n"
                + "2.基于您的明示授权，我们可能会获取您的位置（为您提供店铺导航）；\n"
                + "3.基于您的明示授权，我们可能会获取您的存储权限（提供推送服务）；\n"
                + "4.获取设备信息用于腾讯浏览服务、友盟、个推、百度地图、Bugly、蒲公英做唯一设备标识；\n"
                + "5.获取用户软件安装列表（用于分享内容至第三方判断是否安装相应的软件）；\n"
                + "6.（为您推送开店成功等消息）将获取“WIFI的SSID、WIFI的BSSID、DHCP以及OAID等设备信息、网络信息（用于生成唯一的推送目标ID（CID）和设备ID（GID），以此保证个推消息推送的准确下发和消息设备的准确识别）\n"
                + "\n"
                + "请您阅读并同意《隐私权政策》和《用户协议》后继续使用。";
    }
}
