package com.vallador.net;

import android.content.Context;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.DouyinCheckBean;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;

/****
 * 代理商接口
 */

public class ConnectionManager extends Manager {


    /**
     * Every method reads this field at the moment it builds its task, so reassigning it changes
     * only requests built afterwards. It is public and not final, so any holder of this manager
     * can change the host for all later calls. Each method builds a fresh RequestTask per call,
     * and no task is shared or reused.
     */
    public String SERVER_HOST = "https://api.example/service";

    /**
     * 收款人列表
     */
    public void payeeList(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        // The result of getMember(context) is dereferenced at once, so a member must be present
        // before this is called. A null result throws NullPointerException before anything is
        // sent. The same precondition holds for every method here that reads the member.
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // The command string is set on the task and then passed again to sendRequest. Both copies
        // must be the same text, in this method and in every method below. Paths take the form
        // module/version/action. For example, "eMbCardinfo/2.9.99/payeeList" is module
        // eMbCardinfo, version 2.9.99 and action payeeList. The version differs between modules,
        // so copy it from a method of the same module.
        task.setCommand("eMbCardinfo/2.9.99/payeeList");
        sendRequest(task, "eMbCardinfo/2.9.99/payeeList", showDialog, l);
    }


    public void registerToken(Context context, String businessType, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        ValladorUserBean member = ValladorApplication.getMember(context);
        // Two separate member fields are sent here: the id under "memberId" and the card number
        // under "memberCardno".
        task.addParams("memberId", member.getId());
        task.addParams("memberCardno", member.getMemberCardno());
        // businessType comes from the caller unchanged. No default is applied, so a null is handed
        // to addParams as is.
        task.addParams("businessType", businessType);
        task.setCommand("master/2.9.162/registerToken");
        sendRequest(task, "master/2.9.162/registerToken", showDialog, l);
    }

    /**
     * 保存收款人信息
     *
     * @param context
     * @param id
     * @param identityUrl
     * @param identityBackUrl
     * @param identityNum
     * @param name
     * @param showDialog
     * @param l
     * @param bar
     */
    public void savePayeeInfo(Context context, String id, String identityUrl, String identityBackUrl, String identityNum, String name, String phone, String cardNo, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        // This key is "memberCardNo" with a capital N, while payeeList sends "memberCardno". Each
        // key goes out exactly as spelled, so the two spellings cannot be merged into one.
        task.addParams("memberCardNo", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("id", id);
        task.addParams("name", name);
        task.addParams("phone", phone);
        task.addParams("identityNum", identityNum);
        task.addParams("cardNo", cardNo);
        task.addParams("identityUrl", identityUrl);
        task.addParams("identityBackUrl", identityBackUrl);
        task.setCommand("eMbCardinfo/2.9.99/savePayeeInfo");
        sendRequest(task, "eMbCardinfo/2.9.99/savePayeeInfo", showDialog, l);
    }

    /**
     * 查询商品分类
     */
    public void queryProductCategory(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("product/2.9.173/queryProductCategory");
        sendRequest(task, "product/2.9.173/queryProductCategory", showDialog, l);
    }

    /**
     * 查询功能列表
     */
    public void queryFunction(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("appsystem/2.9.183/queryFunction");
        sendRequest(task, "appsystem/2.9.183/queryFunction", showDialog, l);
    }


    /**
     * 首页数据查询(轮播图除外)
     */
    public void queryHomePage(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        // The home page sends the member id, while the banner list below sends no member data at
        // all.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("index/2.9.159/homePage");
        sendRequest(task, "index/2.9.159/homePage", showDialog, l);
    }

    /**
     * 轮播图列表
     */
    public void queryBannerList(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("index/2.9.159/bannerList");
        sendRequest(task, "index/2.9.159/bannerList", showDialog, l);
    }


    /**
     * 查询配送商品列表
     *
     * @param context
     * @param categoryId
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryOrderProductListByPage(Context context, String categoryId, int pageNum, int beforeRecords, String productName, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.addParams("memberCardNo", member.getMemberCardno());
        task.addParams("priceLevel", member.getPriceLevel());
        // The int arguments are sent as decimal text, so pageNum 3 goes out as "3" and
        // beforeRecords 20 as "20".
        task.addParams("beforeRecords", "" + beforeRecords);
        task.addParams("pageNum", "" + pageNum);
        // Prefixing "" turns the value into text. For the String arguments, a null becomes the
        // four-letter text "null" rather than an absent parameter, so an empty search has to be
        // passed as "" to send an empty value.
        task.addParams("categoryId", "" + categoryId);
        task.addParams("productName", "" + productName);
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("product/2.9.173/queryOrderProductListByPage");
        sendRequest(task, "product/2.9.173/queryOrderProductListByPage", showDialog, l);
    }

    /**
     * 我的活动列表
     *
     * @param context
     * @param status     状态
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryMyActivityList(Context context, String status, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        // The activity endpoints key the card number as "mciroNo". That spelling is part of the
        // request and stays as written.
        task.addParams("mciroNo", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("status", status);
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("activity/3.1.100/list");
        sendRequest(task, "activity/3.1.100/list", showDialog, l);
    }


    /**
     * 活动中点击参与,记录
     *
     * @param context
     * @param activityId 活动id
     * @param isBoolean  参与状态
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryMyActivityApply(Context context, String activityId, String isBoolean, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.addParams("mciroNo", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("isBoolean", isBoolean);
        // isBoolean is a String and is sent as passed, so the caller decides its text form.
        task.addParams("activityId", activityId);
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("activity/3.1.100/apply");
        sendRequest(task, "activity/3.1.100/apply", showDialog, l);
    }

    /**
     * 点击图标查看详情
     *
     * @param context
     * @param adId
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryMyActivityAdDetailById(Context context, String adId, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.addParams("adId", adId);
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("activity/3.1.100/adDetailById");
        sendRequest(task, "activity/3.1.100/adDetailById", showDialog, l);
    }

    /**
     * 访谈列表
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryInterviewDetail(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.addParams("mciroNo", ValladorApplication.getMember(context).getMemberCardno());
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("activity/3.1.100/interviewDetail");
        sendRequest(task, "activity/3.1.100/interviewDetail", showDialog, l);
    }

    /**
     * 微商研讨
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryStudyDetail(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.addParams("mciroNo", ValladorApplication.getMember(context).getMemberCardno());
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("activity/3.1.100/studyDetail");
        sendRequest(task, "activity/3.1.100/studyDetail", showDialog, l);
    }


    /**
     * 库存记录
     *
     * @param context
     * @param pageNum
     * @param showDialog
     * @param l
     */
    public void requestStockHistoryList(Context context, int pageNum, int pageSize, boolean showDialog, ICommuDataListener l) {
        // No loading bar is taken here, so none is set on the task. Only showDialog is passed on
        // to sendRequest. The same applies to requestStockCheck and requestMonthStockCheck.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("storeStockCheck/3.1.100/storeStockHistoryList");
        task.addParams("pageNum", "" + pageNum);
        task.addParams("pageSize", "" + pageSize);
        // The storeStockCheck calls send the member card number under the key "mciroId", not the
        // member id.
        task.addParams("mciroId", ValladorApplication.getMember(context).getMemberCardno());
        sendRequest(task, "storeStockCheck/3.1.100/storeStockHistoryList", showDialog, l);
    }

    /**
     * 库存提交修改
     *
     * @param context
     * @param showDialog
     * @param l
     */
    public void requestStockCheck(Context context, boolean showDialog, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("storeStockCheck/3.1.100/storeStockCheck");
        task.addParams("mciroId", ValladorApplication.getMember(context).getMemberCardno());
        // The history list above does not set this flag, while the other storeStockCheck calls and
        // every later method do. Keep the flag as it is when copying a method, so each endpoint
        // keeps the same setting.
        task.setUseGson(true);
        sendRequest(task, "storeStockCheck/3.1.100/storeStockCheck", showDialog, l);
    }

    /**
     * 撤销库存提交修改
     *
     * @param context
     * @param checkId
     * @param showDialog
     * @param l
     * @param bar
     */
    public void requestStockCheckRevoke(Context context, String checkId, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("storeStockCheck/3.1.100/revoke");
        task.addParams("mciroId", ValladorApplication.getMember(context).getMemberCardno());
        // The same checkId key is used by revoke and stockCheckItem.
        task.addParams("checkId", checkId);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "storeStockCheck/3.1.100/revoke", showDialog, l);
    }

    /**
     * 库存记录详情
     *
     * @param context
     * @param checkId
     * @param showDialog
     * @param l
     */
    public void requestCheckItem(Context context, String checkId, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("storeStockCheck/3.1.100/stockCheckItem");
        task.addParams("mciroId", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("checkId", checkId);
        task.setLoadingBar(bar);
        task.setUseGson(true);
        sendRequest(task, "storeStockCheck/3.1.100/stockCheckItem", showDialog, l);
    }

    /**
     * 月度进度
     *
     * @param context
     * @param showDialog
     * @param l
     */
    public void requestMonthStockCheck(Context context, boolean showDialog, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("storeStockCheck/3.1.100/monthStockCheck");
        task.addParams("mciroId", ValladorApplication.getMember(context).getMemberCardno());
        task.setUseGson(true);
        sendRequest(task, "storeStockCheck/3.1.100/monthStockCheck", showDialog, l);
    }

    /**
     * 通过名称获取省市区街道id
     *
     * @param context
     * @param provinceName
     * @param cityName
     * @param areaName
     * @param streetName
     * @param showDialog
     * @param l
     */
    public void getAreaId(Context context, String provinceName, String cityName, String areaName, String streetName, boolean showDialog, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        // All four names are sent as given, and this request carries no member data.
        task.setCommand("area/1.0.0/getAreaId");
        task.addParams("provinceName", provinceName);
        task.addParams("cityName", cityName);
        task.addParams("areaName", areaName);
        task.addParams("streetName", streetName);
        task.setUseGson(true);
        sendRequest(task, "area/1.0.0/getAreaId", showDialog, l);
    }

    //根据会员卡号获取第三方平台绑定信息
    public void getBindInfoByMicroNo(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("thirdPartyPlatformBind/2.9.6/getInfoByMicroNo");
        // "platform" is the fixed value "1" in both thirdPartyPlatformBind calls. Change the two
        // together.
        task.addParams("platform", "1");
        // The card number goes out under "mciroNo", the same key the activity endpoints use.
        task.addParams("mciroNo", member.getMemberCardno());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "thirdPartyPlatformBind/2.9.6/getInfoByMicroNo", showDialog, l);
    }

    /*
     * 根据第三方平台编码查询团队信息
     */
    public void getInfoByThirdPartyCode(Context context, String thirdPartyCode, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("thirdPartyPlatformBind/2.9.6/getInfoByThirdPartyCode");
        task.addParams("platform", "1");
        // The code comes from the caller, while the platform value matches getBindInfoByMicroNo.
        task.addParams("thirdPartyCode", thirdPartyCode);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "thirdPartyPlatformBind/2.9.6/getInfoByThirdPartyCode", showDialog, l);
    }


    /**
     * 获取抖音相关二维码前置地址
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getBarcodePrefixUrl(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("appsystem/3.0.118/getBarcodePrefixUrl");
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "appsystem/3.0.118/getBarcodePrefixUrl", showDialog, l);
    }

    /*
     * 验证码登录
     */
    public void loginByCode(Context context, String mobile, String code, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("user/3.0.118/loginByCode");
        task.addParams("mobile", mobile);
        task.addParams("code", code);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "user/3.0.118/loginByCode", showDialog, l);
    }

    /**
     * 通过订单号查询退款日志
     *
     * @param context
     * @param orderSn
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getRefundOrderLogs(Context context, String orderSn, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("eOrdReturns/3.0.119/getByOrderSn");
        // The lookup is keyed by order number here, and by returnId in getRefundOrderDetail.
        task.addParams("orderSn", orderSn);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "eOrdReturns/3.0.119/getByOrderSn", showDialog, l);
    }

    /**
     * 售后详情-退--->退款详情
     *
     * @param context
     * @param returnId
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getRefundOrderDetail(Context context, String returnId, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("eOrdReturns/3.0.119/detailByReturnId");
        task.addParams("returnId", returnId);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "eOrdReturns/3.0.119/detailByReturnId", showDialog, l);
    }

    /**
     * 校验验证码
     *
     * @param context
     * @param code
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getCheckValidationCode(Context context, String code, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setCommand("cz/3.0.119/checkValidationCode");
        // The member id goes under "userId" next to the caller's code, so the check is tied to the
        // current member.
        task.addParams("userId", member.getId());
        task.addParams("code", code);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "cz/3.0.119/checkValidationCode", showDialog, l);
    }

    /**
     * 功能 获取验证充值明细列表
     * 参数
     * 顾客卡号  mciroNo
     * pageSize  每页条数,固定为10
     * pageNum   页码
     *
     * @param context
     * @param pageNum
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getValidationRechargeList(Context context, int pageNum, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setCommand("cz/3.0.119/validationRechargeList");
        task.addParams("mciroNo", member.getMemberCardno());
        // The page size is fixed at "10", as the doc comment states. Callers choose only pageNum,
        // so any code that counts rows per page has to assume 10.
        task.addParams("pageSize", "10");
        task.addParams("pageNum", "" + pageNum);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "cz/3.0.119/validationRechargeList", showDialog, l);
    }

    /**
     * 获取抖音充值规则
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getDouyinChargeRule(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        ValladorApplication.getMember(context);
        task.setCommand("appsystem/3.0.119/getAppSystem");
        // getAppSystem is a single command keyed by "code". This constant selects the entry and
        // must be sent unchanged.
        task.addParams("code", "TIKTOK_RECHARGE_RULE");
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "appsystem/3.0.119/getAppSystem", showDialog, l);
    }

    /**
     * 获取分享和支付消息条数
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getShareAndPayCount(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setCommand("cloudChain/2.9.162/getShareAndPayCount");
        task.addParams("memberId", member.getId());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "cloudChain/2.9.162/getShareAndPayCount", showDialog, l);
    }

    /**
     * 获取分享标题
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getShareTitle(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        ValladorApplication.getMember(context);
        task.setCommand("cloudChain/3.0.121/getShareTitle");
        // businessType is fixed to "21" here, while registerToken takes it from the caller.
        task.addParams("businessType", "21");
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "cloudChain/3.0.121/getShareTitle", showDialog, l);
    }


    /**
     * 确认验证码
     *
     * @param context
     * @param bean
     * @param l
     * @param bar
     */
    public void getConfirmValidationCode(Context context, DouyinCheckBean bean, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("cz/3.0.119/confirmValidationCode");
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "cz/3.0.119/confirmValidationCode", showDialog, l);
    }


    /**
     * 获取成本变更数据
     *
     * @param context
     * @param l
     * @param bar
     */
    public void getCostDetail(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("costChange/3.0.119/getCostDetail");
        task.addParams("userId", member.getId());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "costChange/3.0.119/getCostDetail", showDialog, l);
    }

    /**
     * 根据id获取成本变更详情
     *
     * @param context
     * @param l
     * @param bar
     */
    public void getCostDetailById(Context context, String returnId, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("costChange/3.0.119/getCostDetailById");
        // Both the parameter and the key are named returnId, as in getRefundOrderDetail, even
        // though this command belongs to costChange.
        task.addParams("returnId", returnId);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "costChange/3.0.119/getCostDetailById", showDialog, l);
    }

    /**
     * 获取补差金额
     *
     * @param context
     * @param l
     * @param bar
     */
    public void queryDepositSupplementPop(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("costChange/3.0.119/querySupplementDepositPopup");
        task.addParams("userId", member.getId());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "costChange/3.0.119/querySupplementDepositPopup", showDialog, l);
    }

    /**
     * 查询未缴纳押金的违约金数据
     *
     * @param context
     * @param l
     * @param bar
     */
    public void queryDepositPenaltyPending(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        // The two depositPenalty commands have no version segment, unlike the
        // module/version/action form used elsewhere. They are passed exactly as written.
        task.setCommand("depositPenalty/pending");
        task.addParams("userId", member.getId());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "depositPenalty/pending", showDialog, l);
    }

    /**
     * 余额支付违约金数据
     *
     * @param context
     * @param l
     * @param bar
     */
    public void depositPenaltyPayByBalance(Context context, String penaltyId, String payPassword, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("depositPenalty/payByBalance");
        task.addParams("userId", member.getId());
        task.addParams("penaltyId", penaltyId);
        // The pay password is passed through as a plain request parameter together with the
        // penalty id.
        task.addParams("payPassword", payPassword);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "depositPenalty/payByBalance", showDialog, l);
    }

    /**
     * 余额支付补差金额
     *
     * @param context
     * @param l
     * @param bar
     */
    public void supplementDepositPay(Context context, String applyId, String payPassword, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("costChange/3.0.119/supplementDepositPay");
        task.addParams("userId", member.getId());
        task.addParams("applyId", applyId);
        // The same userId/payPassword pairing as depositPenaltyPayByBalance is used, with
        // "applyId" naming the supplement to pay.
        task.addParams("payPassword", payPassword);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "costChange/3.0.119/supplementDepositPay", showDialog, l);
    }

    /**
     * 获取服务商信息
     *
     * @param context
     * @param l
     * @param bar
     */
    public void branchUpMain(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("store/3.0.119/branchUpMain");
        task.addParams("userId", member.getId());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "store/3.0.119/branchUpMain", showDialog, l);
    }

    /**
     * 聚合银行
     *
     * @param context
     * @param orderSn
     * @param l
     * @param bar
     */
    public void queryBankList(Context context, String orderSn, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("ali/3.0.126/aggregaCreditCardList");
        // The order number is the only parameter, and no member field is sent.
        task.addParams("orderSn", orderSn);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "ali/3.0.126/aggregaCreditCardList", showDialog, l);
    }

    /**
     * 修改会员信息，成为服务商
     */
    public void saveBranchInfo(Context context, String identityPicFront, String identityPicBack, String name, String mobile, String identityNum, String checkCode, String weChatPic, String orderSn, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("store/3.0.119/saveBranchInfo");
        // Here "userId" carries the member card number. The other methods that send "userId" use
        // member.getId() instead.
        task.addParams("userId", member.getMemberCardno());
        task.addParams("identityPicFront", identityPicFront);
        task.addParams("identityPicBack", identityPicBack);
        task.addParams("identityNum", identityNum);
        task.addParams("name", name);
        task.addParams("mobile", mobile);
        task.addParams("checkCode", checkCode);
        task.addParams("weChatPic", weChatPic);
        task.addParams("orderSn", orderSn);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "store/3.0.119/saveBranchInfo", showDialog, l);
    }

    private static class AuthCredential {
        String token;
        boolean valid;
        String userId;
        String userName;
        String checkcode;
        String reason;
    }

}
