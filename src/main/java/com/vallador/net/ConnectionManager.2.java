package com.vallador.net;

import android.content.Context;
import android.text.TextUtils;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.utils.PanicBuyingHelp;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;
import com.melvetix.utils.StringHelper;

/**
 * Every method here builds a new RequestTask, points it at SERVER_HOST and sets one command and
 * its parameters. It then passes the task to sendRequest together with the same command string, so
 * keep the two strings identical when editing a command. The cache flag and listener go through
 * unchanged. Methods that take a Context read the current member from ValladorApplication at call
 * time, so a member must be available then.
 */
public class ConnectionManager extends Manager {

    /**
     * This field is public and not final, so each call reads the value the instance holds at that
     * moment. Changing it affects only later requests from this instance.
     */
    public String SERVER_HOST = "https://api.shop.example/service";


    /**
     * 忘记密码 -> 验证码 更改密码
     *
     * @param phoneNum
     */
    public void requestFindAndUpdateUserpassword(String verifyCode, String phoneNum, String password, boolean cache, ICommuDataListener l) {
        // This request reads no member data and needs no Context.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("user/1.0.1/findAndUpdateUserpassword");
        task.addParams("mobile", phoneNum);
        task.addParams("userpassword", password);
        task.addParams("checkcode", verifyCode);
        sendRequest(task, "user/1.0.1/findAndUpdateUserpassword", cache, l);
    }


    /**
     * 效验用户信息并给出检测结果
     *
     * @param userName
     * @param testNum
     */
    public void requestSearchHPV(String userName, String testNum, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("hpv/1.0.0/info");
        task.addParams("userName", userName);
        task.addParams("testNum", testNum);
        sendRequest(task, "hpv/1.0.0/info", cache, l);
    }



    /**
     * 更新用户密码
     *
     * @param id
     * @param userpassword
     */
    public void requestUpdatePassword(String id, String userpassword, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("dist/1.0.0/updateUserpassword");
        task.addParams("id", id);
        task.addParams("userpassword", userpassword);
        sendRequest(task, "dist/1.0.0/updateUserpassword", cache, l);
    }


    /**
     * 更新标准用户信息
     *
     * @param mobile
     * @param realname
     * @param address
     */
    public void requestUpdateUserInfo(Context ctx, String mobile, String realname, String address, String userPhoto, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("user/1.0.0/update");
        task.addParams("id", ValladorApplication.getMember(ctx).getId());
        // Each optional field that StringHelper.isNull reports is left out of the request rather
        // than sent blank. Only the id is always present.
        if (!StringHelper.isNull(mobile))
            task.addParams("mobile", mobile);
        if (!StringHelper.isNull(realname))
            task.addParams("realname", realname);
        if (!StringHelper.isNull(address))
            task.addParams("address", address);
        if (!StringHelper.isNull(userPhoto))
            task.addParams("userPhoto", userPhoto);
        sendRequest(task, "user/1.0.0/update", cache, l);
    }


    /**
     * 获取全部邀请列表
     */
    public void requestGetAllInvite(Context ctx, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("dist/1.0.0/allInvite");
        // The expiry is 120, a thirtieth of the 3600 set for the product list.
        task.setExpires(120);
        String memberCardno = ValladorApplication.getMember(ctx).getMemberCardno();
        task.addParams("memberCardno", memberCardno);
        // manageNet runs after the last parameter and just before sending. The three queries that
        // call it all keep this order. A parameter added after this line would not yet be on the
        // task when manageNet runs.
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "dist/1.0.0/allInvite", cache, l);
    }


    /**
     * 获取商品列表
     *
     * @param cache
     * @param l
     */
    public void requestGetProductList(Context ctx, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setExpires(3600);

        task.setCommand("product/1.0.1/productList");
        String levelnum = ValladorApplication.getMember(ctx).getLevelnum();
        // Only null falls back to "30". An empty level number is sent as it is.
        task.addParams("levelNum", levelnum != null ? levelnum : "30");
        sendRequest(task, "product/1.0.1/productList", cache, l);
    }


    /**
     * 获取地区列表
     *
     * @param cache
     * @param l
     */
    public void requestGetAreaList(boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("area/1.0.0/list");
        sendRequest(task, "area/1.0.0/list", cache, l);
    }


    /**
     * 获取已签约用户的签约服务列表记录
     *
     * @param cache
     * @param l
     */
    public void requestQueryDist(Context ctx, String memberCardno, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/1.0.0/queryDist");
        task.setLoadingBar(loadingBar);
        // s is the current member's id, sent as userId alongside the memberCardno the caller
        // passes.
        String s = ValladorApplication.getMember(ctx).getId();
        task.addParams("userId", s);
        task.addParams("memberCardno", memberCardno);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "dist/1.0.0/queryDist", cache, l);
    }


    /**
     * 查询配送员配送权限
     *
     * @param ctx
     * @param memberCardno
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestQueryDistAuthorization(Context ctx, String memberCardno, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("dist/1.0.0/queryDistAuthorization");
        task.setLoadingBar(loadingBar);
        String s = ValladorApplication.getMember(ctx).getId();

        task.addParams("userId", s);
        task.addParams("memberCardno", memberCardno);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "dist/1.0.0/queryDistAuthorization", cache, l);
    }



    /**
     * 获取已签约用户的签约服务列表记录
     *
     * @param memberCardno
     * @param cache
     * @param l
     */
    public void requestQueryDistWithMemberID(Context ctx, String memberCardno, String applyMemberId, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        // Same command as requestQueryDist. When StringHelper.isNull reports applyMemberId, the
        // parameters match that method exactly.
        task.setCommand("dist/1.0.0/queryDist");
        task.setLoadingBar(loadingBar);
        String s = ValladorApplication.getMember(ctx).getId();
        task.addParams("userId", s);
        task.addParams("memberCardno", memberCardno);
        if (!StringHelper.isNull(applyMemberId))
            task.addParams("applyMemberId", applyMemberId);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "dist/1.0.0/queryDist", cache, l);
    }


    /**
     * 查询邀请人
     *
     * @param memberCardno
     * @param cache
     * @param l
     */
    public void requestQueryInvitePeople(String memberCardno, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("dist/1.0.1/queryInvitePeople");
        task.addParams("memberCardno", memberCardno);
        sendRequest(task, "dist/1.0.1/queryInvitePeople", cache, l);
    }

    /**
     * 查询所有配送信息
     */
    public void requestGetWaitCheckDist(Context ctx, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/1.0.0/queryWaitCheckDist");
        String s = ValladorApplication.getMember(ctx).getId();
        // Both userId and memberCardno come from the current member here, not from the caller.
        String cardno = ValladorApplication.getMember(ctx).getMemberCardno();
        task.addParams("userId", s);
        task.addParams("memberCardno", cardno);
        sendRequest(task, "dist/1.0.0/queryWaitCheckDist", cache, l);
    }


    /**
     * 服务确认更新其状态
     *
     * @param ctx
     * @param id
     * @param status
     * @param memo
     * @param targetId
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestUpdateDistStatusByConfirm(Context ctx, String id, String status, String memo, String targetId, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/1.0.0/updateDistStatusByConfirm");
        task.setLoadingBar(loadingBar);
        task.addParams("id", id);
        // The short keys are used as they stand: mi carries the member card number, st the status
        // and me the memo.
        task.addParams("mi", ValladorApplication.getMember(ctx).getMemberCardno());
        task.addParams("st", status);
        task.addParams("me", memo);
        task.addParams("targetId", targetId);
        sendRequest(task, "dist/1.0.0/updateDistStatusByConfirm", cache, l);
    }


    /**
     * 导航-获取最近门店
     *
     * @param longitude
     * @param latitude
     */
    public void requestGetNavigation(double longitude, double latitude, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("store/1.0.0/navigation");
        task.setLoadingBar(loadingBar);
        // Doubles become text through Java's default conversion, so 116.397 goes out as "116.397".
        // Values below 0.001 in size switch to exponent form, so 0.0001 becomes "1.0E-4".
        // Longitude is added before latitude.
        task.addParams("longitude", "" + longitude);
        task.addParams("latitude", "" + latitude);
        sendRequest(task, "store/1.0.0/navigation", cache, l);
    }


    /**
     * 附近门店-搜索
     *
     * @param ctx
     * @param area
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestSearchArea(Context ctx, String area, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("store/2.9.0/searchArea");
        task.setLoadingBar(loadingBar);
        task.addParams("area", area);
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "store/2.9.0/searchArea", cache, l);
    }


    /**
     * 根据用户id 查询用户配送服务信息
     *
     * @param userId
     * @param cache
     * @param l
     */
    public void requestQueryWaitCheckDistByUserId(String userId, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/1.0.0/queryWaitCheckDistByUserId");
        // The user id is taken from the caller as given, not from the current member.
        task.addParams("userId", userId);
        sendRequest(task, "dist/1.0.0/queryWaitCheckDistByUserId", cache, l);
    }


    /**
     * 获取最新版本信息
     *
     * @param cache
     * @param l
     */
    public void requestGetAppVersion(boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("appsystem/1.0.0/version");
        sendRequest(task, "appsystem/1.0.0/version", cache, l);
    }


    /**
     * 提交用户问题和意见说明
     *
     * @param ctx
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestSendFeedback(Context ctx, String message, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("feedback/1.0.0/addFeedback");
        task.setLoadingBar(loadingBar);
        // typeid is fixed at "10" for every feedback sent from this method.
        task.addParams("typeid", "10");
        String s = ValladorApplication.getMember(ctx).getId();

        task.addParams("memberid", s);
        task.addParams("content", message);
        sendRequest(task, "feedback/1.0.0/addFeedback", cache, l);
    }


    /**
     * 请求修改手机号验证码
     *
     * @param ctx
     * @param mobile
     * @param cache
     * @param l
     */
    public void requestGetUpdateMobileSmsCode(Context ctx, String mobile, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("sms/1.3.0/update_bindmobile_sms_code");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("mobile", mobile);
        // count is always sent as "2", whatever the caller passes.
        task.addParams("count", "2");
        sendRequest(task, "sms/1.3.0/update_bindmobile_sms_code", cache, l);
    }


    /**
     * 获取oss accessKey
     */
    public void requestGetOssAccessKey(boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("appsystem/1.0.0/accessKey");
        sendRequest(task, "appsystem/1.0.0/accessKey", cache, l);
    }


    /**
     * 新增收货地址
     *
     * @param ctx
     * @param receiptAddrBean
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestAddReceiptAddress(Context ctx, ValladorReceiptAddrBean receiptAddrBean, String provinceName, String cityName,
                                         String streetId, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("mciroReceiver/1.0.1/add");
        task.setLoadingBar(loadingBar);
        String s = ValladorApplication.getMember(ctx).getId();
        task.addParams("memberId", s);
        task.addParams("consignee", receiptAddrBean.consignee);
        task.addParams("phone", receiptAddrBean.phone);
        // Province and city come from the separate name arguments. Area, address, consignee and
        // phone come from the bean.
        task.addParams("province", provinceName);

        task.addParams("city", cityName);
        task.addParams("area", receiptAddrBean.area);
        // The street key carries streetId here, while requestUpdateReceiptAddress fills the same
        // key from townName. This add request sends no isDefault.
        task.addParams("street", streetId);
        task.addParams("address", receiptAddrBean.address);

        task.addParams("addressType", receiptAddrBean.getAddressType());
        task.addParams("areaName", receiptAddrBean.getAreaName());
        sendRequest(task, "mciroReceiver/1.0.1/add", cache, l);
    }


    /**
     * 修改常用收货地址
     *
     * @param ctx
     * @param consigneeName
     * @param consigneePhone
     * @param lockAddress
     * @param lockAreaFullname
     * @param lockArea
     * @param streetId
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestUpdateCommonReceiptAddress(Context ctx, String consigneeName, String consigneePhone, String lockAddress, String lockAreaFullname,
                                                  String lockArea, String streetId, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        // This command starts with a slash, like the address and order commands below, while most
        // commands here do not. The same text goes to sendRequest.
        task.setCommand("/eMbMciroExtend/3.0.118/modifyCommonAddress");
        task.setLoadingBar(loadingBar);
        // The member is fetched once and used for both the id and the card number.
        ValladorUserBean member = ValladorApplication.getMember(ctx);
        task.addParams("id", member.getId());
        task.addParams("memberCardno", member.getMemberCardno());
        task.addParams("consigneeName", consigneeName);
        task.addParams("consigneePhone", consigneePhone);
        task.addParams("lockAddress", lockAddress);
        task.addParams("lockAreaFullname", lockAreaFullname);
        task.addParams("lockArea", lockArea);
        task.addParams("streetId", streetId);
        sendRequest(task, "/eMbMciroExtend/3.0.118/modifyCommonAddress", cache, l);
    }



    /**
     * 编辑收货地址
     *
     * @param ctx
     * @param valladorReceiptAddrBean
     * @param provincName
     * @param cityName
     * @param townName
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestUpdateReceiptAddress(Context ctx, ValladorReceiptAddrBean valladorReceiptAddrBean, String provincName, String cityName,
                                            String townName, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("/mciroReceiver/1.0.1/update");
        task.setLoadingBar(loadingBar);
        task.addParams("id", valladorReceiptAddrBean.id);
        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());
        task.addParams("consignee", valladorReceiptAddrBean.consignee);
        task.addParams("phone", valladorReceiptAddrBean.phone);

        task.addParams("province", provincName);
        task.addParams("city", cityName);
        task.addParams("area", valladorReceiptAddrBean.area);
        task.addParams("street", townName);
        task.addParams("areaName", valladorReceiptAddrBean.getAreaName());

        task.addParams("address", valladorReceiptAddrBean.address);
        task.addParams("addressType", valladorReceiptAddrBean.getAddressType());
        // isDefault is taken from the bean's defaultReceiver as it is.
        task.addParams("isDefault", valladorReceiptAddrBean.defaultReceiver);

        sendRequest(task, "/mciroReceiver/1.0.1/update", cache, l);
    }


    /**
     * 删除收货地址
     *
     * @param ctx
     * @param receiverId
     * @param defaultReceiver
     * @param cache
     * @param l
     */
    public void requestRemoveReceiptAddress(Context ctx, String receiverId, String defaultReceiver, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("/receiver/1.0.1/delete");

        task.addParams("receiverId", receiverId);
        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());
        // defaultReceiver is sent under isDefault exactly as given. Nothing here checks its value.
        task.addParams("isDefault", defaultReceiver);

        sendRequest(task, "/receiver/1.0.1/delete", cache, l);
    }


    /**
     * 设置默认收货地址
     *
     * @param ctx
     * @param receiverId
     * @param cache
     * @param l
     */
    public void requestReceiptSetDefault(Context ctx, String receiverId, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("/receiver/1.0.1/setDefault");

        task.addParams("receiverId", receiverId);
        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());

        sendRequest(task, "/receiver/1.0.1/setDefault", cache, l);
    }


    /**
     * 收货地址列表
     *
     * @param ctx
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestGetReceiptAddressList(Context ctx, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // This is the only request in this class that turns on setUseGson. The rest keep
        // RequestTask's default.
        task.setUseGson(true);

        task.setCommand("/mciroReceiver/1.0.1/list");

        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());

        sendRequest(task, "/mciroReceiver/1.0.1/list", cache, l);
    }


    /**
     * 创建普通订单
     *
     * @param ctx
     * @param topicType
     * @param coupons
     * @param activityTitle
     * @param carts
     * @param receiverId
     * @param referer
     * @param freight
     * @param freightCategory
     * @param needReplace
     * @param description
     * @param tcmDoctorName
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestCreateOrder(Context ctx, String topicType, String coupons, String activityTitle, String carts, String receiverId, String referer,
                                   String freight, String freightCategory, int needReplace, String description, String tcmDoctorName,
                                   boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("/order/3.0.120/addOrderV2");
        task.addParams("carts", carts);
        task.setLoadingBar(loadingBar);
        task.addParams("coupons", coupons);
        task.addParams("receiverId", receiverId);
        // Both order methods always send needInvoice "0" and an empty invoiceTitle, so callers
        // cannot set either field.
        task.addParams("needInvoice", "0");
        task.addParams("invoiceTitle", "");
        // freight is already a String, so the appended "" only matters for null: a null freight
        // goes out as the four-letter text "null" and is not left out.
        task.addParams("appFreight", freight + "");
        task.addParams("freightCategory", freightCategory);
        task.addParams("memo", description);
        // This field is left out when TextUtils.isEmpty reports it null or empty. Every other
        // field in this method is added even when null.
        if (!TextUtils.isEmpty(tcmDoctorName)) {
            task.addParams("tcmDoctorName", tcmDoctorName);
        }
        task.addParams("referer", referer);
        task.addParams("topicType", topicType);
        task.addParams("activityTitle", activityTitle);
        // The member is fetched twice in this method, once for the id and once for the card
        // number. Both reads happen at call time.
        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());
        task.addParams("needReplace", needReplace + "");
        ValladorUserBean member = ValladorApplication.getMember(ctx);
        String cardno = member.getMemberCardno();
        task.addParams("memberCardno", cardno);
        sendRequest(task, "/order/3.0.120/addOrderV2", cache, l);
    }



    /**
     * 创建开店包订单
     *
     * @param ctx
     * @param activityTitle
     * @param carts
     * @param receiverId
     * @param description
     * @param appfreight
     * @param delayDelivery
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestCreateOpenStoreOrder(Context ctx, String activityTitle, String carts, String receiverId, String description,
                                            String appfreight, String delayDelivery, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        // Same command as requestCreateOrder, but freightCategory is fixed to "1" and
        // delayDelivery is added. Coupons, referer, topicType and needReplace are never sent.
        task.setCommand("/order/3.0.120/addOrderV2");
        task.addParams("carts", carts);
        task.setLoadingBar(loadingBar);
        task.addParams("receiverId", receiverId);
        task.addParams("needInvoice", "0");
        task.addParams("invoiceTitle", "");
        // A null appfreight likewise becomes the text "null". This key is all lower case, while
        // requestCreateOrder sends appFreight to the same command, so the two methods do not share
        // a freight key.
        task.addParams("appfreight", appfreight + "");
        task.addParams("freightCategory", "1");
        task.addParams("memo", description);
        task.addParams("delayDelivery", delayDelivery);
        task.addParams("activityTitle", activityTitle);
        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());
        ValladorUserBean member = ValladorApplication.getMember(ctx);
        String cardno = member.getMemberCardno();
        task.addParams("memberCardno", cardno);
        sendRequest(task, "/order/3.0.120/addOrderV2", cache, l);
    }



    /**
     * 配送员：订单待配送的发货
     *
     * @param ctx
     * @param orderSn
     * @param company
     * @param packages
     * @param memo
     * @param cache
     * @param l
     */
    public void requestDeliverGoods(Context ctx, String orderSn, String company, String packages, String memo, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("order/1.2.0/deliverGoods");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("orderSn", orderSn);
        task.addParams("company", company);
        // Packages is added only when StringHelper.isNull does not report it. Memo is always
        // added.
        if (!StringHelper.isNull(packages))
            task.addParams("packages", packages);
        task.addParams("memo", memo);
        sendRequest(task, "order/1.2.0/deliverGoods", cache, l);
    }


    /**
     * 获取配送员订单列表
     *
     * @param ctx
     * @param pageNum
     * @param pageSize
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestGetAllDeliveryOrder(Context ctx, int pageNum, int pageSize, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/1.2.0/querySupDeliveryOrder");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        // Page values are sent as decimal text with no range check here, so zero or negative
        // numbers go out as given.
        task.addParams("pageNum", "" + pageNum);
        task.addParams("pageSize", "" + pageSize);
        sendRequest(task, "order/1.2.0/querySupDeliveryOrder", cache, l);
    }


    /**
     * 获取店主订单的本店订单列表
     *
     * @param ctx
     * @param master
     * @param minor
     * @param status
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestOrdersList(Context ctx, int master, int minor, String status, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/2.5.0/getOrdersList");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        // master and minor are ints sent as decimal text, so 2 becomes "2".
        // requestgetSupDeliveryOrders and getOrdersListByStatus send the same four keys to other
        // commands.
        task.addParams("master", "" + master);
        task.addParams("minor", "" + minor);
        task.addParams("status", status);
        sendRequest(task, "order/2.5.0/getOrdersList", cache, l);
    }


    /**
     * 获取所有配送中和配送完成订单列表
     *
     * @param ctx
     * @param master
     * @param minor
     * @param status
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestgetSupDeliveryOrders(Context ctx, int master, int minor, String status, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/2.5.0/getSupDeliveryOrders");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("master", "" + master);
        task.addParams("minor", "" + minor);
        task.addParams("status", status);
        sendRequest(task, "order/2.5.0/getSupDeliveryOrders", cache, l);
    }


    /**
     * 查询物流信息
     *
     * @param userId
     * @param orderSn
     * @param cache
     * @param l
     */
    public void requestGetTraceInfo(String userId, String orderSn, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("trace/1.2.0/queryTraceInfo");
        // The user id comes from the caller and not from the current member, so this request needs
        // no Context.
        task.addParams("userId", userId);
        task.addParams("orderSn", orderSn);
        sendRequest(task, "trace/1.2.0/queryTraceInfo", cache, l);
    }


    /**
     * 确认收货
     *
     * @param ctx
     * @param orderSn
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestConfirmReceipt(Context ctx, String orderSn, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/1.2.0/confirmReceipt");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("orderSn", orderSn);
        sendRequest(task, "order/1.2.0/confirmReceipt", cache, l);
    }


    /**
     * 查询所有未来配送订单
     *
     * @param ctx
     * @param pageNum
     * @param pageSize
     * @param status
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestQuerySupDeliveryOrderByStatus(Context ctx, int pageNum, int pageSize, String status, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/1.2.0/querySupDeliveryOrderByStatus");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", "" + pageNum);
        task.addParams("pageSize", "" + pageSize);
        task.addParams("status", status);
        sendRequest(task, "order/1.2.0/querySupDeliveryOrderByStatus", cache, l);
    }


    /**
     * 客户获取客户的全部或指定状态订单列表
     *
     * @param ctx
     * @param master
     * @param minor
     * @param status
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void getOrdersListByStatus(Context ctx, int master, int minor, String status, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/2.5.0/getOrdersListByStatus");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("master", "" + master);
        task.addParams("minor", "" + minor);
        task.addParams("status", status);
        sendRequest(task, "order/2.5.0/getOrdersListByStatus", cache, l);
    }


    /**
     * 获取订单列表
     *
     * @param ctx
     * @param pageNum
     * @param pageSize
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestGetOrderList(Context ctx, int pageNum, int pageSize, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("/order/1.0.1/queryOrderList");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", "" + pageNum);
        task.addParams("pageSize", "" + pageSize);
        sendRequest(task, "/order/1.0.1/queryOrderList", cache, l);
    }


    /**
     * 取消订单
     *
     * @param ctx
     * @param orderid
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestDeleteOrder(Context ctx, String orderid, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // The order is identified by orderId here, while requestDeleteUnConfirmOrder uses orderSn.
        task.setCommand("/order/1.0.1/cancelLookOrder");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("orderId", orderid);
        sendRequest(task, "/order/1.0.1/cancelLookOrder", cache, l);
    }


    /**
     * 取消未确认订单
     *
     * @param ctx
     * @param orderSn
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestDeleteUnConfirmOrder(Context ctx, String orderSn, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("/order/1.3.0/cancelUnConfirmOrder");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("orderSn", orderSn);
        sendRequest(task, "/order/1.3.0/cancelUnConfirmOrder", cache, l);
    }
}
