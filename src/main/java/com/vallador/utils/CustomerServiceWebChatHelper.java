/*
 * Builds a web chat link that identifies the current user and carries their profile as URL-encoded
 * JSON, then hands it to a WebView screen. open starts from a fixed chat page with access id and
 * language. openWithBaseH5Url and appendVisitorQueryParams instead extend a caller's URL without
 * those two parameters. Both paths resolve the visitor id, name, extra-info JSON and
 * customer-fields JSON the same way. They choose between a guest branch, whose 10-digit id is kept
 * in shared preferences, and a logged-in branch that reads the member bean.
 */
package com.vallador.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;

import java.net.URLEncoder;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONObject;

/**
 * 客服咨询：H5 网页客服聊天，并携带个人中心相同的客户资料字段。
 */
public class CustomerServiceWebChatHelper {
    private static final String TAG = "CustomerServiceWebChatHelper";

    /** 内嵌 WebView 打开的客服地址。 */
    private static final String BASE_URL = "https://webchat-sh.tinetcloud.com/chat.html";

    /**
     * Sent as accessId only by buildChatHtmlUrl; URLs built through appendVisitorQueryParams get
     * neither accessId nor language, so a caller's base URL has to carry them.
     */
    private static final String ACCESS_ID = "YOUR_ACCESS_ID";

    private static final String LANGUAGE = "zh_CN";

    /**
     * Shared-preferences key for the guest id; a stored value that isn't exactly ten digits is
     * replaced with a newly generated one.
     */
    private static final String SP_GUEST_VISITOR_ID = "guest_customer_service_visitor_id";

    /** App 版本号展示值。 */
    private static final String APP_VERSION_DISPLAY = "3.0.147";

    public static void open(Context context) {
        ValladorUserBean member = ValladorApplication.getMember(context);
        boolean guest = ValladorApplication.isVisitorAccount(context);
        // Guest status is checked again inside resolveVisitorId and resolveVisitorName, so these
        // checks must agree for id, name and fields to describe the same account.
        String visitorId = resolveVisitorId(context, member);
        // For logged-in users this display name goes unused; their chat name comes from
        // buildCustomerNameWithAishanId, which appends the card number in parentheses.
        String visitorDisplayName = resolveVisitorName(context, member, visitorId);
        String visitorExtraInfo = buildVisitorExtraInfoJson(visitorId);
        //游客 / 个人中心字段-Start
        String customerFields;
        String visitorName;
        if (guest) {
            customerFields = buildGuestCustomerFieldsJson(visitorId, visitorDisplayName);
            visitorName = visitorDisplayName;
        } else {
            customerFields = buildCustomerFieldsJson(member);
            visitorName = buildCustomerNameWithAishanId(member);
        }
        //游客 / 个人中心字段-End
        String url = buildChatHtmlUrl(visitorId, visitorName, visitorExtraInfo, customerFields);
        Log.i(TAG, "url=" + url);
        GotoWebViewHelp.gotoKefuWebView(context, url);
    }

    /**
     * 用系统内嵌 WebView（{@link GotoWebViewHelp#gotoToWebViewNew}）打开给定的客服 H5 基址，
     * 并在查询串中追加与 {@link #open(Context)} 相同的 visitor / 客户资料字段。
     */
    public static void openWithBaseH5Url(Context context, String baseUrl) {
        // A null context or blank URL returns without opening anything; otherwise the trimmed URL
        // gets the visitor parameters and opens in the embedded WebView with the third argument
        // true.
        if (context == null || StringHelper.isNull(baseUrl)) {
            return;
        }
        String urlWithQuery = appendVisitorQueryParams(context, baseUrl.trim());
        Log.i(TAG, "openWithBaseH5Url url=" + urlWithQuery);
        GotoWebViewHelp.gotoToWebViewNew(context, urlWithQuery, true);
    }

    /**
     * 在已有 URL 上追加 {@code visitorId}、{@code visitorName}、{@code visitorExtraInfo}、{@code customerFields}。
     * 游客 / 登录态逻辑与 {@link #open(Context)} 一致。
     */
    public static String appendVisitorQueryParams(Context context, String baseUrl) {
        ValladorUserBean member = ValladorApplication.getMember(context);
        boolean guest = ValladorApplication.isVisitorAccount(context);
        String visitorId = resolveVisitorId(context, member);
        String visitorDisplayName = resolveVisitorName(context, member, visitorId);
        String visitorExtraInfo = buildVisitorExtraInfoJson(visitorId);
        String customerFields;
        String visitorName;
        if (guest) {
            customerFields = buildGuestCustomerFieldsJson(visitorId, visitorDisplayName);
            visitorName = visitorDisplayName;
        } else {
            customerFields = buildCustomerFieldsJson(member);
            visitorName = buildCustomerNameWithAishanId(member);
        }
        // A null base becomes empty, so the result then starts with "?visitorId=".
        if (baseUrl == null) {
            baseUrl = "";
        }
        StringBuilder link = new StringBuilder(baseUrl);
        // Separator choice: "a.html" gets "?", "a.html?x=1" gets "&", and a URL already ending in
        // "?" or "&" gets nothing, so no doubled separator is produced.
        if (link.indexOf("?") >= 0) {
            if (link.length() > 0
                    && link.charAt(link.length() - 1) != '?'
                    && link.charAt(link.length() - 1) != '&') {
                link.append('&');
            }
        } else {
            link.append('?');
        }
        link.append("visitorId=").append(urlEncode(visitorId));
        link.append("&visitorName=").append(urlEncode(visitorName));
        link.append("&visitorExtraInfo=").append(urlEncode(visitorExtraInfo));
        // Each value is encoded separately so JSON braces, quotes and Chinese keys travel as one
        // query value.
        link.append("&customerFields=").append(urlEncode(customerFields));
        // 忽略顶部安全区域
        link.append("&ignoreSafeArea=1");
        return link.toString();
    }

    private static String buildChatHtmlUrl(
            String visitorId,
            String visitorName,
            String visitorExtraInfo,
            String customerFields
    ) {
        StringBuilder link = new StringBuilder(BASE_URL);
        link.append("?accessId=").append(urlEncode(ACCESS_ID));
        link.append("&language=").append(urlEncode(LANGUAGE));
        link.append("&visitorId=").append(urlEncode(visitorId));
        link.append("&visitorName=").append(urlEncode(visitorName));
        link.append("&visitorExtraInfo=").append(urlEncode(visitorExtraInfo));
        link.append("&customerFields=").append(urlEncode(customerFields));
        // 忽略顶部安全区域
        link.append("&ignoreSafeArea=1");
        return link.toString();
    }

    /** 游客：固定 10 位数字 customerId，持久化到 SP；登录用户：memberId。 */
    private static String resolveVisitorId(Context context, ValladorUserBean member) {
        if (ValladorApplication.isVisitorAccount(context)) {
            return obtainGuestVisitorId();
        }
        // A null member or one without an id yields an empty id, which then also appears empty in
        // visitorExtraInfo.
        return member != null && !StringHelper.isNull(member.getId()) ? member.getId() : "";
    }

    private static String resolveVisitorName(Context context, ValladorUserBean member, String visitorId) {
        if (ValladorApplication.isVisitorAccount(context)) {
            if (StringHelper.isNull(visitorId)) {
                return "游客";
            }
            // Guest names use the last six characters of the id: "1234567890" becomes "游客567890";
            // an id shorter than six characters is used whole.
            return visitorId.length() >= 6
                    ? "游客" + visitorId.substring(visitorId.length() - 6)
                    : "游客" + visitorId;
        }
        return resolveVisitorDisplayName(member);
    }

    /** 从 SharedPreferences 读取 10 位游客 ID；不存在则生成 10 位数字并写入。 */
    private static String obtainGuestVisitorId() {
        String existing = SharedPreferencesHelper.getSharedPreferences().getString(SP_GUEST_VISITOR_ID, "");
        // The stored value is accepted only when it is exactly ten digits; anything else,
        // including the "" default for a missing key, falls through to regeneration.
        if (!StringHelper.isNull(existing) && existing.length() == 10 && existing.matches("\\d{10}")) {
            return existing;
        }

        // nextLong excludes the bound, so the value lies in 1000000000..9999999999 and always has
        // ten digits with no leading zero; apply() saves it asynchronously while the value is
        // returned at once.
        String generated = String.valueOf(ThreadLocalRandom.current().nextLong(1000000000L, 10000000000L));
        SharedPreferencesHelper.getSharedPreferences().edit().putString(SP_GUEST_VISITOR_ID, generated).apply();
        return generated;
    }

    /**
     * 游客对话 {@code customerFields}：字段与 {@link #buildCustomerFieldsJson} 一致，
     * {@code 客户名称} 使用游客名。
     */
    private static String buildGuestCustomerFieldsJson(String visitorId, String guestNickname) {
        try {
            JSONObject o = new JSONObject();
            // Same keys as the member version so the chat side sees one schema; 经销商ID carries the
            // guest id in place of a card number and member-only fields stay empty.
            o.put("客户名称", guestNickname != null ? guestNickname : "");
            o.put("性别", "");
            o.put("电话", "");
            o.put("店铺类别", "");
            o.put("平台", buildPlatformDetail());
            o.put("区域教练", "");
            o.put("经销商ID", visitorId != null ? visitorId : "");
            o.put("App版本号", APP_VERSION_DISPLAY);
            return o.toString();
        } catch (Exception e) {
            Log.w(TAG, "buildGuestCustomerFieldsJson", e);
            return "{}";
        }
    }

    /**
     * 客服对话扩展信息 JSON：{@code {"memberId":"..."}}。
     */
    private static String buildVisitorExtraInfoJson(String visitorId) {
        try {
            JSONObject o = new JSONObject();
            o.put("memberId", visitorId != null ? visitorId : "");
            return o.toString();
        } catch (Exception e) {
            Log.w(TAG, "buildVisitorExtraInfoJson", e);
            // The fallback keeps the same shape with an empty memberId, so the chat side still
            // receives the key.
            return "{\"memberId\":\"\"}";
        }
    }

    /**
     * customerFields JSON 中文 key；缺失字段传空字符串。
     */
    private static String buildCustomerFieldsJson(ValladorUserBean member) {
        try {
            JSONObject o = new JSONObject();
            o.put("客户名称", buildCustomerNameWithAishanId(member));
            // Each field defaults to an empty string when the member or value is missing; a null
            // member still yields 平台 and App版本号.
            o.put("性别", formatSexLabel(member != null ? member.getSex() : null));
            o.put("电话", member != null && !StringHelper.isNull(member.getMobile()) ? member.getMobile() : "");
            o.put("店铺类别", resolvePersonalCenterStoreLevelText(member));
            o.put("平台", buildPlatformDetail());
            o.put("区域教练", member != null && !StringHelper.isNull(member.getZagentname())
                    ? member.getZagentname()
                    : "");
            o.put("经销商ID", member != null && !StringHelper.isNull(member.getMemberCardno())
                    ? member.getMemberCardno()
                    : "");
            o.put("App版本号", APP_VERSION_DISPLAY);
            return o.toString();
        } catch (Exception e) {
            Log.w(TAG, "buildCustomerFieldsJson", e);
            return "{}";
        }
    }

    /**
     * 「客户名称」：昵称(nickname) 有值用昵称；否则用 {@link ValladorUserBean#getRealName()}；
     * 格式为 {@code 主文案(会员编号)}（半角括号）。
     */
    private static String buildCustomerNameWithAishanId(ValladorUserBean member) {
        if (member == null) {
            return "";
        }
        // Nickname wins over real name: nickname "abc" with card "1234" gives "abc(1234)", only
        // the card gives "(1234)", only a name gives "abc", neither gives "".
        String main = "";
        if (!StringHelper.isNull(member.getNickname())) {
            main = member.getNickname();
        } else if (!StringHelper.isNull(member.getRealName())) {
            main = member.getRealName();
        }
        String cardno = "";
        if (!StringHelper.isNull(member.getMemberCardno())) {
            cardno = member.getMemberCardno();
        }
        if (StringHelper.isNull(main) && StringHelper.isNull(cardno)) {
            return "";
        }
        if (StringHelper.isNull(cardno)) {
            return main;
        }
        if (StringHelper.isNull(main)) {
            return "(" + cardno + ")";
        }
        return main + "(" + cardno + ")";
    }

    private static String resolveVisitorDisplayName(ValladorUserBean member) {
        if (member == null) {
            return "";
        }
        // Same precedence as the customer name but without the card suffix; the card number is
        // used only when both names are blank.
        if (!StringHelper.isNull(member.getNickname())) {
            return member.getNickname();
        }
        if (!StringHelper.isNull(member.getRealName())) {
            return member.getRealName();
        }
        if (!StringHelper.isNull(member.getMemberCardno())) {
            return member.getMemberCardno();
        }
        return "";
    }

    /**
     * 用于「店铺类别」。
     */
    private static String resolvePersonalCenterStoreLevelText(ValladorUserBean member) {
        // Without a level number the stored level name is returned, or "" when that is blank too;
        // a level number that isn't an integer falls back to the level name the same way.
        if (member == null || StringHelper.isNull(member.getLevelnum())) {
            return StringHelper.isNull(member != null ? member.getLevelname() : null)
                    ? ""
                    : member.getLevelname();
        }
        int levelValue;
        try {
            levelValue = Integer.parseInt(member.getLevelnum());
        } catch (Exception e) {
            return member.getLevelname() != null ? member.getLevelname() : "";
        }
        // mainFlag comes from shared preferences, not from the member, and matters only for level
        // 30 when the store level isn't "7".
        String mainFlag = SharedPreferencesHelper.getSharedPreferences().getString("mainFlag", "");
        switch (levelValue) {
            case 25:
                if (!StringHelper.isNull(member.getStoreLevel())
                        && "7".equals(member.getStoreLevel())) {
                    return "小区店";
                }
                return "";
            // Level 30 example: store level "2" with mainFlag "0" gives "主店 | 专卖店", with no saved
            // flag "专卖店"; any other store level gives a 线上店 variant by the same flag rule.
            case 30:
                if ("7".equals(member.getStoreLevel())) {
                    return "小区店";
                }
                if ("2".equals(member.getStoreLevel())) {
                    if ("1".equals(mainFlag)) {
                        return "分店 | 专卖店";
                    }
                    if ("0".equals(mainFlag)) {
                        return "主店 | 专卖店";
                    }
                    return "专卖店";
                }
                if ("1".equals(mainFlag)) {
                    return "分店 | 线上店";
                }
                if ("0".equals(mainFlag)) {
                    return "主店 | 线上店";
                }
                return "线上店";
            case 35:
                return "";
            case 40:
                return "SSV";
            default:
                return member.getLevelname() != null ? member.getLevelname() : "";
        }
    }

    /** 性别展示文案（含 true/false、0/1 及已是文字的情况）。 */
    private static String formatSexLabel(String sex) {
        if (StringHelper.isNull(sex)) {
            return "";
        }
        // Boolean strings compare case-insensitively ("TRUE" gives 女), numeric codes only exactly;
        // Chinese labels and any other text are returned unchanged.
        if ("true".equalsIgnoreCase(sex)) {
            return "女";
        }
        if ("false".equalsIgnoreCase(sex)) {
            return "男";
        }
        if ("0".equals(sex)) {
            return "男";
        }
        if ("1".equals(sex)) {
            return "女";
        }
        if ("男".equals(sex)) {
            return "男";
        }
        if ("女".equals(sex)) {
            return "女";
        }
        return sex;
    }

    /** 原生 OS + 机型摘要，便于客服端展示。 */
    private static String buildPlatformDetail() {
        String man = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        String model = Build.MODEL != null ? Build.MODEL : "";
        // Trimming drops the space when one part is empty, so manufacturer "m" with an empty model
        // gives "安卓 m", and both empty give just "安卓".
        String tail = (man + " " + model).trim();
        StringBuilder sb = new StringBuilder("安卓");
        if (tail.length() > 0) {
            sb.append(" ").append(tail);
        }
        return sb.toString();
    }

    private static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder turns spaces into "+"; the replace rewrites them as %20, and since a
            // literal plus was already encoded as %2B, only former spaces change.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return "";
        }
    }
}
