package com.vallador.net;

import android.content.Context;
import com.vallador.engine.ValladorApplication;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;
import com.melvetix.utils.StringHelper;

/**
 * Each method builds a new RequestTask, points it at SERVER_HOST and sets one command of the form
 * module/version/action. It then hands the task to sendRequest with the same command string. The
 * version segment differs per endpoint (2.8.0, 2.9.9, 3.0.119, 3.1.100 and others). When one is
 * changed, the setCommand literal and the sendRequest literal must be edited together, because
 * nothing ties them.
 */
public class ConnectionManager extends Manager{
    /**
     * This is a public, non-final instance field that every method reads at call time. Reassigning
     * it on an instance redirects every later request made through that instance.
     */
    public String SERVER_HOST = "https://micro-api.service.example/service";

    /**
     * 获取我的文章列表
     */
    public void requestFindMyArticle(Context context, boolean showProgress, int pageNum, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("crm_article/2.8.0/findMyArticle");
        // pageNum is sent as its decimal text, e.g. 3 becomes "3". Pages are fixed at 10 items by
        // pageSize below.
        requestTask.addParams("pageNum",""+pageNum);
        // status and content are always sent as empty strings. They are present in the request but
        // carry no filter.
        requestTask.addParams("status", "");
        requestTask.addParams("content", "");
        requestTask.addParams("pageSize","10");
        // The member is looked up from the context at each call. The id sent is whichever member
        // is current when the request is built.
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        // The second argument repeats the command set above. Keep the two strings identical when
        // the version changes.
        sendRequest(requestTask, "crm_article/2.8.0/findMyArticle", showProgress, listener);
    }

    /**
     * 小福袋列表(筛选条件为订单编号)
     */
    public void requestBagListByOrderSn(Context context,String orderSn, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("luckyBag/2.8.0/BagListByOrderSn");
        requestTask.addParams("orderSn",orderSn);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(requestTask, "luckyBag/2.8.0/BagListByOrderSn", showProgress, listener);
    }

    /**
     * 按用户分页查询福袋列表
     */
    public void requestBagListByUserId(Context context,int pageNum, int status,  boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("shopLuckyBag/2.9.9/queryBagListByUserId");
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        // status is sent as decimal text, e.g. 1 becomes "1".
        requestTask.addParams("status",""+status);
        // The page size is fixed at "10", matching requestFindMyArticle.
        requestTask.addParams("pageSize","10");
        requestTask.addParams("pageNum",""+pageNum);
        sendRequest(requestTask, "shopLuckyBag/2.9.9/queryBagListByUserId", showProgress, listener);
    }

    /**
     * 福袋促销活动
     * */
    public void requestBagActivityInfo(Context context,boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("shopLuckyBag/2.9.9/queryLuckyBagActivity");
        // This request sends no parameters, so the result does not depend on the member.
        sendRequest(requestTask, "shopLuckyBag/2.9.9/queryLuckyBagActivity", showProgress, listener);
    }


    /**
     * 事业商城：标记已预约的小福袋
     */
    public void requestMarkBagSent(Context context,String bagId,String receiveName, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        // Only bagId and receiveName are sent. Unlike most calls in this class, no userId is
        // added.
        requestTask.addParams("bagId", bagId);
        requestTask.addParams("receiveName", receiveName);
        requestTask.setCommand("shopLuckyBag/2.9.9/markBagSent");
        sendRequest(requestTask, "shopLuckyBag/2.9.9/markBagSent", showProgress, listener);
    }


    /**
     * 隐藏圆圈账号（置空 U 币账号）
     */
    public void requestCurbAccountHide(Context context,String accountId, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("accountId", accountId);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setCommand("curb_account/2.8.0/hide");
        sendRequest(requestTask, "curb_account/2.8.0/hide", showProgress, listener);
    }

    /**
     * 排行榜
     * type : HORNOR（荣衔榜） TEAM（开拓榜） COMMISSION（金币榜） AMOUNT（业绩榜） PALACE（宫位排位赛） BIGPALACE(大宫排位赛)
     * */
    public void requestGetMciroRank(Context context, String type, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        // type is passed through unchanged. It must be one of the codes listed above (HORNOR,
        // TEAM, COMMISSION, AMOUNT, PALACE, BIGPALACE), spelled as shown, including HORNOR.
        requestTask.addParams("type", type);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setCommand("dist/2.9.0/getMciroRank");
        sendRequest(requestTask, "dist/2.9.0/getMciroRank", showProgress, listener);
    }

    /**
     * 是否开启铂金粉骨
     */
    public void requestShopAccountSwitch(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setCommand("appsystem/2.9.6/getShopAccountSwitch");
        sendRequest(requestTask, "appsystem/2.9.6/getShopAccountSwitch", showProgress, listener);
    }

    /**
     * 商城商品推荐
     */
    public void requestShopGoods(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        // positionId is fixed to shopGoodsPush, so this call always asks for that one ad position.
        requestTask.addParams("positionId", "shopGoodsPush");
        requestTask.setCommand("ad/2.9.6/getAdsByPositionId");
        sendRequest(requestTask, "ad/2.9.6/getAdsByPositionId", showProgress, listener);
    }

    /**
     * 福袋统计接口
     */
    public void requestBagCount(Context context,boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setCommand("shopLuckyBag/2.9.9/queryBagCount");
        sendRequest(requestTask, "shopLuckyBag/2.9.9/queryBagCount", showProgress, listener);
    }

    /**
     * 查詢是否有天猫店铺
     */
    public void requestQueryStarsShopManager(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        // The star-shop calls identify the member by memberCardno instead of the userId that most
        // other requests here carry.
        requestTask.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        requestTask.setCommand("starshopmanager/2.9.11/queryRecord");
        sendRequest(requestTask, "starshopmanager/2.9.11/queryRecord", showProgress, listener);
    }
    /***
     *  新：查詢是否有天猫店铺
     * **/
    public void requestQueryStarsShopManagerNew(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // This sends the same memberCardno as requestQueryStarsShopManager, but to the
        // grantStarCredential command under 2.9.54.
        requestTask.setCommand("starshopmanager/2.9.54/grantStarCredential");
        sendRequest(requestTask, "starshopmanager/2.9.54/grantStarCredential", showProgress, listener);
    }

    /**
     * 新增星级申请记录
     */
    public void requestyStarsShopManager(Context context,boolean showProgress, String level, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // level is passed through as given, alongside the member's card number.
        requestTask.addParams("level", level);
        requestTask.setCommand("starshopmanager/2.9.11/apply");
        sendRequest(requestTask, "starshopmanager/2.9.11/apply", showProgress, listener);
    }
    /**
     * 获取抽奖的信息
     */
    public void requestyStarsShopManagerQueryAd(Context context,boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        // This request sends no member identifier, so the result does not depend on who is signed
        // in.
        requestTask.setCommand("starshopmanager/2.9.11/queryAd");
        sendRequest(requestTask, "starshopmanager/2.9.11/queryAd", showProgress, listener);
    }
    /**
     * 查询我的店铺
     */
    public void requestQueryMyStoreTrue(Context context,boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.6.4/queryMyStoreTrue");
        // Only this call and requestQueryMyApply set useGson on their task. The other requests in
        // this class leave it at the RequestTask default.
        requestTask.setUseGson(true);
        sendRequest(requestTask, "store/2.6.4/queryMyStoreTrue", showProgress, listener);
    }
    /**
     * 查询我的申请
     */
    public void requestQueryMyApply(Context context, String businessType, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("businessType", businessType);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/queryMyApply");
        // Same useGson setting as requestQueryMyStoreTrue.
        requestTask.setUseGson(true);
        sendRequest(requestTask, "store/2.9.0/queryMyApply", showProgress, listener);
    }
    /**
     * 正在审核中
     * */
    public void requestQueryApplyProcess(Context context, String businessType, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("businessType", businessType);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/queryApplyProcess");
        sendRequest(requestTask, "store/2.9.0/queryApplyProcess", showProgress, listener);
    }

    /**
     * 查询开店条件
     */
    public void requestQuerypenStoreCondition(Context context, String level, String applyType, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("level", level);
        requestTask.addParams("applyType", applyType);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/queryOpenStoreCondition");
        sendRequest(requestTask, "store/2.9.0/queryOpenStoreCondition", showProgress, listener);
    }
    /**
     * 查询开店条件（按申请类型）
     * */
    public void requestQuerypenStoreConditionZMD(Context context, String applyType, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("applyType", applyType);
        requestTask.setLoadingBar(loadingBar);
        // This uses the V2 command under 3.0.119 and sends only applyType. No level is sent,
        // unlike requestQuerypenStoreCondition.
        requestTask.setCommand("store/3.0.119/queryOpenStoreConditionV2");
        sendRequest(requestTask, "store/3.0.119/queryOpenStoreConditionV2", showProgress, listener);
    }
    /**
     * 【客户店申请】分公司标准
     * */
    public void requestListBranchStoreStandard(Context context, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        // This request carries no parameters at all, not even a userId.
        requestTask.setCommand("store/3.1.100/listStoreStandard");
        sendRequest(requestTask, "store/3.1.100/listStoreStandard", showProgress, listener);
    }
    /**
     * 查詢資質
     */
    public void queryBranchQualification(Context context, String type, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("type", type);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/3.0.119/queryQualificationByType");
        sendRequest(requestTask, "store/3.0.119/queryQualificationByType", showProgress, listener);
    }
    /**
     * 获取分公司服务费
     * */
    public void queryLevelPointsFee(Context context, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        // storeLevel is fixed at "2", the same value paySubbranchServiceFee sends. The fee queried
        // here and the fee paid there therefore refer to the same level.
        requestTask.addParams("storeLevel", "2");
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/3.1.100/levelPointsFee");
        sendRequest(requestTask, "store/3.1.100/levelPointsFee", showProgress, listener);
    }
    /**
     * 分公司购买服务
     * ***/
    public void paySubbranchServiceFee(Context context, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        // Here the member id is sent under the key mciroId, not userId. The key must stay as
        // written for this command.
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("mciroId", ValladorApplication.getMember(context).getId());
        // storeLevel "2" matches queryLevelPointsFee.
        requestTask.addParams("storeLevel", "2");
        requestTask.setLoadingBar(loadingBar);
        // This pays for storeLevel "2" under 3.1.100, the same version as the fee query.
        requestTask.setCommand("store/3.1.100/paySubbranchServiceFee");
        sendRequest(requestTask, "store/3.1.100/paySubbranchServiceFee", showProgress, listener);
    }

    /**
     * 实体店申请
     */
    public void requestApplyBuildStore(Context context, String id, String name, String phone, String level, String area, String licenseImg, String certificateImg,
                                       boolean isStorePartnerExists, String applyType, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("name", name);
        requestTask.addParams("phone", phone);
        requestTask.addParams("level", level);
        requestTask.addParams("area", area);
        requestTask.addParams("applyType", applyType);
        // The same licenseImg value goes out under one of two keys, never both. It is sent as
        // licenseImg when a store partner exists and as friendsImg otherwise. certificateImg is
        // sent in both cases.
        if(isStorePartnerExists){
            requestTask.addParams("licenseImg", licenseImg);
        }else{
            requestTask.addParams("friendsImg", licenseImg);
        }
        requestTask.addParams("certificateImg", certificateImg);
        requestTask.setLoadingBar(loadingBar);
        // Both applyBuildStore overloads must keep this command in step with each other.
        requestTask.setCommand("store/3.0.119/applyBuildStoreV2");
        sendRequest(requestTask, "store/3.0.119/applyBuildStoreV2", showProgress, listener);
    }
    /**
     * This overload always sends the image as friendsImg and adds partners, but sends no
     * applyType. Java picks between the two overloads by argument types. A String partnerId after
     * certificateImg selects this one, while a boolean followed by applyType selects the other.
     * Both post to the same applyBuildStoreV2 command.
     */
    public void requestApplyBuildStore(Context context, String id, String name, String phone, String level, String area, String licenseImg, String certificateImg, String partnerId, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("name", name);
        requestTask.addParams("phone", phone);
        requestTask.addParams("level", level);
        requestTask.addParams("area", area);
        requestTask.addParams("friendsImg", licenseImg);
        requestTask.addParams("certificateImg",certificateImg);
        requestTask.addParams("partners",partnerId);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/3.0.119/applyBuildStoreV2");
        sendRequest(requestTask, "store/3.0.119/applyBuildStoreV2", showProgress, listener);
    }

    /**
     * 申请店铺地址2.9.0
     */
    public void requestSubmitStoreLocation(Context context, String id, String longitude, String latitude, String location, String address, String first,String area, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        // longitude and latitude are already Strings, so ""+ only changes a null argument. Java
        // turns it into the four-letter text "null", which is sent in place of a missing value.
        // For example, a null latitude goes out as latitude=null.
        requestTask.addParams("longitude", ""+longitude);
        requestTask.addParams("latitude", ""+latitude);
        requestTask.addParams("location", location);
        requestTask.addParams("address", address);
        requestTask.addParams("area", area);
        requestTask.addParams("first", first);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/submitStoreLocation");
        sendRequest(requestTask, "store/2.9.0/submitStoreLocation", showProgress, listener);
    }
    /**
     * 保存诉求
     * */
    public void requestSubmitIntentionLocation(Context context, String id, String longitude, String latitude, String location, String address, String first,
                                               String area, String nearbySubscribeStore,String nearbyAreastore,String nearbyStore, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        // As in requestSubmitStoreLocation, ""+ sends a null coordinate as the literal text
        // "null", not as an absent value.
        requestTask.addParams("longitude", ""+longitude);
        requestTask.addParams("latitude", ""+latitude);
        requestTask.addParams("location", location);
        requestTask.addParams("address", address);
        requestTask.addParams("area", area);
        requestTask.addParams("first", first);
        requestTask.addParams("nearbySubscribeStore", nearbySubscribeStore);
        requestTask.addParams("nearbyAreastore", nearbyAreastore);
        requestTask.addParams("nearbyStore", nearbyStore);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.104/submitIntentionLocation");
        sendRequest(requestTask, "store/2.9.104/submitIntentionLocation", showProgress, listener);
    }
    /**
     * 验证分店地址
     * ***/
    public void brachAddressisMainLocal(Context context, String id, String area, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("area", area);
        requestTask.setLoadingBar(loadingBar);
        // id and area are sent together with the userId to the brachAddressisMainLocal command,
        // spelled as written.
        requestTask.setCommand("store/3.0.119/brachAddressisMainLocal");
        sendRequest(requestTask, "store/3.0.119/brachAddressisMainLocal", showProgress, listener);
    }
    /**
     * 锁定地址
     * ***/
    public void saveOpenStoreLockAddress(Context context, String longitude, String latitude, String shopAddress, String areaFullName,
                                         String name,String mobile,String area, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        // A null longitude or latitude becomes the string "null" here as well, because of the ""+
        // concatenation.
        requestTask.addParams("longitude", ""+longitude);
        requestTask.addParams("latitude", ""+latitude);
        requestTask.addParams("shopAddress", shopAddress);
        requestTask.addParams("areaFullName", areaFullName);
        requestTask.addParams("area", area);
        requestTask.addParams("name", name);
        requestTask.addParams("mobile", mobile);
        requestTask.setLoadingBar(loadingBar);
        // The lock-address call sends no store id. It identifies the request only by userId, the
        // contact details and the location.
        requestTask.setCommand("store/3.0.129/saveOpenStoreLockAddress");
        sendRequest(requestTask, "store/3.0.129/saveOpenStoreLockAddress", showProgress, listener);
    }

    /**
     * 合同材料
     */
    public void requestSubmiContractImg(Context context, String id, String contractName, String contractId, String sanitaryImg,String foodImg,String medicalImg, String first, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        // Values go out under the server's key names rather than the parameter names. contractName
        // is sent as contractImg, contractId as contractImA, sanitaryImg as contractImB and
        // foodImg as contractImC.
        requestTask.addParams("contractImg", contractName);
        requestTask.addParams("contractImA", contractId);
        requestTask.addParams("contractImB", sanitaryImg);
        requestTask.addParams("contractImC", foodImg);
        requestTask.addParams("first", medicalImg);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.7/submitContractImg");
        sendRequest(requestTask, "store/2.9.7/submitContractImg", showProgress, listener);
    }

    /**
     * 申请撤展
     */
    public void requesApplyDismantled(Context context, String id, String storeId, String reason, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        // The request carries the application id, the store id and the reason, together with the
        // current userId.
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("storeId", storeId);
        requestTask.addParams("reason", reason);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/applyDismantled");
        sendRequest(requestTask, "store/2.9.0/applyDismantled", showProgress, listener);
    }

    /***
     * 撤展提交
     */
    public void requestSubmiCheckData(Context context, String id, String expressName, String expressNum, String expressImg,String dismantleImg, String backgroundImg, String first, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        // All image and express fields are sent even when empty, since none of them is guarded.
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("expressName", expressName);
        requestTask.addParams("expressNum", expressNum);
        requestTask.addParams("expressImg", expressImg);
        requestTask.addParams("dismantleImg", dismantleImg);
        requestTask.addParams("backgroundImg", backgroundImg);
        requestTask.addParams("first", first);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/submitCheckData");
        sendRequest(requestTask, "store/2.9.0/submitCheckData", showProgress, listener);
    }

    public void requestPayServiceFee(Context context, String id, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.7/payServiceFee");
        sendRequest(requestTask, "store/2.9.7/payServiceFee", showProgress, listener);
    }
    /**
     * This posts to the same payServiceFee command as requestPayServiceFee, but sends fixed
     * values: id "###" and storeLevel COMMUNITY. The caller supplies neither.
     */
    public void requestPayServiceFeeNew(Context context, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", "###");
        requestTask.addParams("storeLevel", "COMMUNITY");
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.7/payServiceFee");
        sendRequest(requestTask, "store/2.9.7/payServiceFee", showProgress, listener);
    }
    /**
     * 申请挪展
     */
    public void requestApplyRelocate(Context context, String id, String storeName, String reason, String relocate, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("storeId", storeName);
        requestTask.addParams("reason", reason);
        // The relocate argument is sent under the key intention.
        requestTask.addParams("intention", relocate);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/applyRelocate");
        sendRequest(requestTask, "store/2.9.0/applyRelocate", showProgress, listener);
    }

    /**
     * 营业执照注册申请
     */
    public void requestUploadBusinessLicense(Context context,
                                             String address,
                                             String location,
                                             String licenseType,
                                             String registerTime,
                                             String storeId,String ciInEnclosureImg,
                                             String sanitaryImg,
                                             String foodImg,
                                             String medicalImg,
                                             String legalPerson,
                                             String legalIdCard,
                                             String licenseName,
                                             String licenseNumber,
                                             String email,
                                             String checkCode,
                                             String  memo,String  isApply,
                                             String autoLicenseName,
                                             String autoLicenseNumber,
                                             boolean showProgress,
                                             ICommuDataListener listener,
                                             ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("storeId", storeId);
        // Several keys are renamed on the way out. address becomes licenseAddress, location
        // becomes licensePlace, registerTime becomes licenseRegisterTime, ciInEnclosureImg becomes
        // licenseImg and legalIdCard becomes legalId.
        requestTask.addParams("licenseAddress", address);
        requestTask.addParams("licensePlace", location);
        requestTask.addParams("licenseType", licenseType);
        requestTask.addParams("licenseRegisterTime", registerTime);
        requestTask.addParams("licenseImg", ciInEnclosureImg);
        requestTask.addParams("legalPerson", legalPerson);
        requestTask.addParams("legalId", legalIdCard);
        // These three ifs have no braces, so each guards only the single addParams below it. Any
        // line added under one of them runs unconditionally unless braces are added. Only these
        // three images are left out when StringHelper.isNull reports them empty. Every other field
        // is sent even when empty.
        if (!StringHelper.isNull(sanitaryImg))
        requestTask.addParams("sanitaryImg", sanitaryImg);
        if (!StringHelper.isNull(foodImg))
        requestTask.addParams("foodImg", foodImg);
        if (!StringHelper.isNull(medicalImg))
        requestTask.addParams("medicalImg", medicalImg);
        requestTask.addParams("licenseName", licenseName);
        requestTask.addParams("licenseNumber", licenseNumber);
        requestTask.addParams("email", email);
        requestTask.addParams("checkCode", checkCode);
        // memo, isApply and the auto-license fields are sent even when null or empty.
        requestTask.addParams("memo", memo);
        requestTask.addParams("isApply", isApply);
        requestTask.addParams("autoLicenseName", autoLicenseName);
        requestTask.addParams("autoLicenseNumber", autoLicenseNumber);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.68/uploadNewBusinessLicense");
        sendRequest(requestTask, "store/2.9.68/uploadNewBusinessLicense", showProgress, listener);
    }

    /**
     * (新)商品分享 2.9.13
     */
    public void requestShopProductList(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setLoadingBar(loadingBar);
        // Only the userId is sent; the product list is not paged here.
        requestTask.setCommand("product/2.9.13/shopProductList");
        sendRequest(requestTask, "product/2.9.13/shopProductList", showProgress, listener);
    }



}
