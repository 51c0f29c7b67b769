package com.vallador.net;
import android.content.Context;
import com.vallador.engine.ValladorApplication;
import com.vallador.utils.PanicBuyingHelp;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;
import com.melvetix.utils.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 联网管理器<br>
 * 集中所有的联网操作<br>
 */
public class ConnectionManager extends Manager {

    /**
     * This field is public and not final. Each request reads it when it is built, so assigning it
     * redirects every later request but not ones already sent.
     */
    public String SERVER_HOST = "https://api.shop.example/service";


    // --------------BfiDatadetail--------------
    /**
     * 主要数据展示
     */
    public void requestBfiDatadetailMainboardData(Context context, boolean showLoading, String itemAll, String lookSelf,
                                                  String userId, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiDatadetail/2.6.4/mainboardData");
        // eventDate is always yesterday, not today. Calendar.add rolls across month and year ends,
        // so a call on the first of a month sends the last day of the previous month. The date is
        // taken in the device's default time zone. The same date logic is repeated in the two
        // mainboardDataLine overloads and in findRank, so keep all four in step.
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.DATE, -1);
        Date d = ca.getTime();
        // A new SimpleDateFormat is built on every call because the class keeps mutable state and
        // is not safe to share between threads. Locale.CHINA only affects the symbols used; with
        // this all-numeric pattern the output is always yyyy-MM-dd with zero padding.
        String eventDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(d);
        task.addParams("eventDate",eventDate);
        task.addParams("userId", userId);
        task.addParams("pageNum", "1");
        task.addParams("pageSize", "30");
        task.addParams("lookSelf",lookSelf);
        task.addParams("itemAll",itemAll);
        // manageNet runs after every parameter is added and before sendRequest, so it sees the
        // complete task. It is applied only to the mainboard and crm_category requests here;
        // findRank and the curb calls skip it.
        PanicBuyingHelp.manageNet(task);
        // The tag passed to sendRequest is always the same string given to setCommand. When a
        // version segment such as 2.6.4 changes, change both.
        sendRequest(task, "BfiDatadetail/2.6.4/mainboardData", showLoading,listener);
    }

    /**
     * This overload sends the logged-in member's id. The overload below sends an explicit userId
     * with otherwise identical parameters.
     */
    public void requestBfiDatadetailMainboardDataLine(Context context, boolean showLoading, String lookSelf,
                                                      String itemId, int pageNum,int pagerSize, ICommuDataListener listener,
                                                      ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiDatadetail/2.6.4/mainboardDataLine");
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.DATE, -1);
        Date d = ca.getTime();
        String eventDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(d);
        task.addParams("itemId", itemId);
        task.addParams("eventDate", eventDate);
        // The member id is read from ValladorApplication.getMember(context) each time a request is
        // built. Requests therefore carry whichever member is current at that moment.
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Integers are turned into strings by concatenation, so 3 becomes "3". Zero and negative
        // values are sent unchanged.
        task.addParams("pageNum", pageNum +"");
        task.addParams("pageSize", pagerSize +"");
        task.addParams("lookSelf", lookSelf);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "BfiDatadetail/2.6.4/mainboardDataLine", showLoading,
                listener);
    }

    public void requestBfiDatadetailMainboardDataLine(Context context, boolean showLoading,String userId, String lookSelf,
                                                      String itemId, int pageNum,int pagerSize, ICommuDataListener listener,
                                                      ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiDatadetail/2.6.4/mainboardDataLine");
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.DATE, -1);
        Date d = ca.getTime();
        String eventDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(d);
        task.addParams("itemId", itemId);
        task.addParams("eventDate", eventDate);
        task.addParams("userId", userId);
        task.addParams("pageNum", pageNum +"");
        task.addParams("pageSize", pagerSize +"");
        task.addParams("lookSelf", lookSelf);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "BfiDatadetail/2.6.4/mainboardDataLine", showLoading,
                listener);
    }

    // --------------RewardFindRank--------------
    public void requestBfiRewardFindRank(Context context, boolean showLoading, String content, String sort, String
            itemId, int pageNum,
                                         ICommuDataListener listener, ILoadingBar lodingBar ) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiReward/2.6.4/findRank");
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.DATE, -1);
        Date d = ca.getTime();
        String eventDate = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA).format(d);
        task.addParams("eventDate", eventDate);
        task.addParams("search", content);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum +"");
        // The page size is fixed at 10 whatever pageNum is. The same holds for the other paged
        // requests that do not take a size argument.
        task.addParams("pageSize", "10");
        task.addParams("system", sort);
        task.addParams("itemId", itemId);
        sendRequest(task, "BfiReward/2.6.4/findRank", showLoading, listener);
    }

    //==============我的佣金记录接口-1===============
    /**
     * 获取某用户（当前用户）的佣金记录
     * @param context
     * @param showLoading
     * @param pageNum
     */
    public void requestBfiRewardFindOneUserReward(Context context ,boolean showLoading,int pageNum, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiReward/2.6.4/findOneUserReward");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize","10");
        sendRequest(task, "BfiReward/2.6.4/findOneUserReward", showLoading, listener);

    }


//==============推荐50强接口-1===============
    /**
     * 获取推荐的50强用户
     *    以及 椅未推荐50强用户
     * @param context
     * @param showLoading
     * @param pageNum
     */
    public void requestBfiLookedFindlook(Context context , boolean showLoading,int pageNum, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiLooked/2.6.4/findlook");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize","10");
        sendRequest(task, "BfiLooked/2.6.4/findlook", showLoading, listener);

    }

//==============推荐或取消推荐50强接口-1===============
    /**
     * 推荐或取消推荐50强
     * @param context
     * @param showLoading
     * @param operate
     * @param lookUserId
     */
    public void requestBfiLookedLook(Context context , boolean showLoading,int operate,String lookUserId, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiLooked/2.6.4/look");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("lookUserId", lookUserId);
        // The key is sent as "oprate", which differs from the Java parameter name. The int is
        // converted to its decimal string, so 1 becomes "1".
        task.addParams("oprate", ""+operate);
        sendRequest(task, "BfiLooked/2.6.4/look", showLoading, listener);

    }

    /**
     * 电子化签约查询接口
     * @param context
     * @param showLoading
     * @param lodingBar
     */
    public void requestElectnContractFind(Context context, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("ElectnContract/2.6.4/find");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "ElectnContract/2.6.4/find", showLoading, listener);
    }

    /**
     * 查询用户是否可以签约
     * @param context
     * @param showLoading
     * @param listener
     * @param lodingBar
     */
    public void requestStoreValidCanApply(Context context, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("store/2.6.4/validCanApply");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "store/2.6.4/validCanApply", showLoading, listener);
    }

    /**
     * The sort argument goes out under the key "search". Only this request uses the 2.6.5 path
     * segment.
     */
    public void requestBfiRewardFindAllSystem(Context context,String sort ,boolean showLoading,ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiReward/2.6.5/findAllSystem");
        task.addParams("search", sort);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "BfiReward/2.6.5/findAllSystem", showLoading, listener);
    }



/**
 * ==============佣金交易申请-1-（代理提交申请）===============
 * @param context
 * @param money
 * @param consignorId
 * @param showLoading
 * @param listener
 * @param lodingBar
 */
public void requestCurbAdd(Context context ,String money,String consignorId, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
    RequestTask task = new RequestTask();
    task.setUrl(SERVER_HOST);
    task.setLoadingBar(lodingBar);
    task.setCommand("curb/2.6.6/add");
    // money is sent exactly as the caller formatted it. This method does not parse it or check its
    // range.
    task.addParams("money", money);       //申请金额
    task.addParams("userId", ValladorApplication.getMember(context).getId());// 代理人id
    task.addParams("consignorId", consignorId);
    sendRequest(task, "curb/2.6.6/add", showLoading, listener);
}



    //==============佣金交易申请-2-（申请时获取自己已用佣金和可用佣金）===============
    /**
     * 申请时获取自己已用佣金和可用佣金
     * @param context
     * @param showLoading
     */
    public void requestGetUsedMoney(Context context , boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/getUsedMoney");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb/2.6.6/getUsedMoney", showLoading, listener);
    }


    //==============佣金交易列表===============
    /**
     * 获取佣金交易列表
     * @param context
     * @param showLoading
     */
    public void requestCurbList(Context context ,String type,String status,String pageNum, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/list");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("type", type);
        task.addParams("status", status);
        // pageNum is already a String here and is passed as-is, with no conversion or check.
        task.addParams("pageNum", pageNum);
        task.addParams("pageSize", "10");
        sendRequest(task, "curb/2.6.6/list", showLoading, listener);
    }




    /**
     * ==============个人账号添加-2（添加个人账号）===============
     * @param showLoading
     * @param isBank 是否为银行账号
     */
    public void  requestCurbAccountAdd(Context context, String info,String infoName, String p_account, String p_image, String p_id, String p_name,boolean showLoading, boolean isBank, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/add");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        if (isBank) {
            task.addParams("bank", infoName);          //银行账号名称
            task.addParams("nickName", p_name);          //账号名称
            // "#" is the literal value sent for infoImage whenever the account is a bank account.
            // The New variants below send "#" for it on every call.
            task.addParams("infoImage", "#");   //银行账号二维码
            task.addParams("paymentImage", info);    //账号二维码
        } else {
            task.addParams("nickName", infoName);          //账号名称
            task.addParams("infoImage", info);   //银行账号二维码
            task.addParams("paymentImage", p_image);    //账号二维码
        }
        task.addParams("paymentAccount", p_account); //支付账号
        task.addParams("paymentId", p_id);         //支付id
        task.addParams("paymentName", p_name);         //支付名称
        sendRequest(task, "curb_account/2.6.6/add", showLoading, listener);
    }


    /**
     * ==============个人账号列表-3（获得代理人的支付信息列表）===============
     * @param context
     * @param showLoading
     */
    public void  requestCurbAccountList(Context context, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/list");
        // The member id is sent under the key "zagentId", not userId. The overload below sends a
        // caller-supplied id under the same key, so it can list another member's accounts.
        task.addParams("zagentId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb_account/2.6.6/list", showLoading, listener);
    }

    public void  requestCurbAccountList(Context context, String id, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/list");
        task.addParams("zagentId", id);
        sendRequest(task, "curb_account/2.6.6/list", showLoading, listener);
    }

    /**
     * ==============线下转账-4（付款）===============
     * @param context
     * @param showLoading
     * @param paymentId  支付账号的id，从(3)接口获取
     * @param orderId   代理人获取的订单tradeNo
     */
    public void requestCurbPay(Context context, boolean showLoading, String orderId, String paymentId, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/pay");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        task.addParams("paymentId", paymentId);
        sendRequest(task, "curb/2.6.6/pay", showLoading, listener);
    }



    /**
     * ==============交易确认---6===============
     * @param context
     * @param showLoading
     */
    public void  requestCurbDelivery(Context context,boolean showLoading, String orderId,ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/delivery");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        sendRequest(task, "curb/2.6.6/delivery", showLoading, listener);
    }


    /**
     * ==============取消交易(7) （代理人和机构都可以取消，已支付不能取消）===============
     * @param context
     * @param showLoading
     */

    public void  requestCurbCancel(Context context,boolean showLoading, String orderId,ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/cancel");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        sendRequest(task, "curb/2.6.6/cancel", showLoading, listener);
    }

    /**
     * ==============交易的状态（9）===============
     * @param context
     * @param showLoading(代理人和机构都可以查看)
     */
    public void  requestCurbState(Context context ,boolean showLoading, String orderId, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/state");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        sendRequest(task, "curb/2.6.6/state", showLoading, listener);

    }


    /**
     * ==============未支付订单列表===============
     * @param context
     * @param showLoading(代理人和机构都可以查看)
     */
    public void  requestCurbNoPayList(Context context ,boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/noPayList");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb/2.6.6/noPayList", showLoading, listener);
    }



    /**
     * ==============列表中对某一笔交易的详情===============
     * @param context
     * @param showLoading
     */
    public void  requestCurbDetail(Context context ,boolean showLoading, String orderId, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/detail");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        sendRequest(task, "curb/2.6.6/detail", showLoading, listener);
    }

    /**
     * ==============个人账号修改-1（修改个人账号）===============
     * @param showLoading
     * @param isBank 是否为银行账号
     */
    public void  requestAccountUpdate(Context context, String infoId, String info, String infoName, String p_account,
                                      String p_image, String p_name, boolean showLoading, boolean isBank,
                                      ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/update");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // infoImage is added here and then again in each branch below. What is finally sent
        // depends on how RequestTask.addParams treats a repeated key, so keep this order if the
        // lines are moved.
        task.addParams("infoImage", info);
        if (isBank) {
            task.addParams("bank", infoName);          //银行账号名称
            task.addParams("nickName", p_name);          //账号名称
            task.addParams("infoImage", "#");
            task.addParams("paymentImage", info);    //账号二维码
        } else {
            task.addParams("nickName", infoName);          //账号名称
            task.addParams("infoImage", info);
            task.addParams("paymentImage", p_image);    //账号二维码
        }
        task.addParams("paymentAccount", p_account); //支付账号
        task.addParams("id", infoId);
        sendRequest(task, "curb_account/2.6.6/update", showLoading, listener);
    }

    /**
     * Only this request sets an expiry of 20 on the task; totalSales below does not.
     */
    public void requestGetTeamSaleDetailNew(Context context,String targetId, String chooseYear,int pageNumber,int
            pagerSize, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setExpires(20);
        // When StringHelper.isNull reports targetId as empty, the logged-in member's card number
        // is used, not the member id. userId still carries the member id, so the two keys can hold
        // different identifiers.
        if (StringHelper.isNull(targetId)) {
            task.addParams("targetId", ValladorApplication.getMember(context).getMemberCardno());
        } else {
            task.addParams("targetId", targetId);
        }
        task.setCommand("dvd/2.7.0/teamSales");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("last", chooseYear);
        task.addParams("pageNum", pageNumber + "");
        task.addParams("pageSize", pagerSize + "");
        sendRequest(task, "dvd/2.7.0/teamSales", showLoading, listener);
    }

    /**
     * 拿到团队销量的总数
     */
    public void requestGetSalesVolumeNew(Context context,String targetId, String chooseYear, boolean showLoading,
                                         ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        // This follows the same targetId fallback as teamSales, so the total and the detail list
        // are computed for the same target.
        if (StringHelper.isNull(targetId)) {
            task.addParams("targetId", ValladorApplication.getMember(context).getMemberCardno());
        } else {
            task.addParams("targetId", targetId);
        }
        task.addParams("last", chooseYear);
        task.setCommand("dvd/2.7.0/totalSales");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "dvd/2.7.0/totalSales", showLoading, listener);
    }

    public void  requestExchangeMciro(Context context ,boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.7.0/queryExchangeMciro");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb/2.7.0/queryExchangeMciro", showLoading, listener);
    }

    /**
     * ==============个人账号添加-2（添加个人账号）===============
     * @param bank 为"#"时不提交银行名称
     * @param showLoading
     */
    public void  requestCurbAccountAddNew(Context context, String bank,String nickName, String paymentAccount, String paymentImage, String paymentId, String paymentName,boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/add");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        if (!bank.equals("#")) {
            task.addParams("bank", bank);
        }
        task.addParams("nickName", nickName);          //账号名称
        // infoImage is always "#" here, whatever the arguments are. The QR image is carried only
        // by paymentImage.
        task.addParams("infoImage","#");   //银行账号二维码
        task.addParams("paymentImage", paymentImage);    //账号二维码
        task.addParams("paymentAccount", paymentAccount); //支付账号
        task.addParams("paymentId", paymentId);         //支付id
        task.addParams("paymentName", paymentName);         //支付名称
        sendRequest(task, "curb_account/2.6.6/add", showLoading, listener);
    }

    /**
     * ==============个人账号修改-1（修改个人账号）===============
     * @param infoId 账号记录id
     * @param bank 为"#"时不提交银行名称
     * @param showLoading
     */
    public void  requestAccountUpdateNew(Context context, String infoId, String bank,String nickName, String paymentAccount,
                                         String paymentImage, String paymentId, String paymentName,boolean showLoading,
                                         ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/update");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        if (!bank.equals("#")) {
            task.addParams("bank", bank);
        }
        task.addParams("nickName", nickName);          //账号名称
        task.addParams("infoImage","#");   //银行账号二维码
        task.addParams("paymentImage", paymentImage);    //账号二维码
        task.addParams("paymentAccount", paymentAccount); //支付账号
        task.addParams("paymentId", paymentId);         //支付id
        task.addParams("paymentName", paymentName);         //支付名称
        task.addParams("id", infoId);
        sendRequest(task, "curb_account/2.6.6/update", showLoading, listener);
    }

    //=======黑名单=====
    public void  requestCurbBlackAgree(Context context ,boolean showLoading, ICommuDataListener listener, ILoadingBar
            lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_black/2.7.0/agree");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb_black/2.7.0/agree", showLoading, listener);
    }

    public void  requestCurbBlackIsAgree(Context context ,boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_black/2.7.0/isAgree");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb_black/2.7.0/isAgree", showLoading, listener);
    }

    /**
     * ==============交易评价===============
     * @param context
     * @param showLoading
     */
    public void  requestCurbEvaluate(Context context,String orderId,String evaluateLevel,boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.7.0/evaluate");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        task.addParams("evaluateLevel", evaluateLevel);
        sendRequest(task, "curb/2.7.0/evaluate", showLoading, listener);
    }

    /**
     * ==============线下转账-4（付款）===============
     * @param context showLoading
     * @param paymentId  支付账号的id，从(3)接口获取
     * @param orderId   代理人获取的订单tradeNo
     */
    public void requestCurbPayNew(Context context, boolean showLoading, String orderId, String paymentId,String paymentImage,
                                  String payBank, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/pay");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        task.addParams("paymentId", paymentId);
        task.addParams("paymentImage", paymentImage);
        task.addParams("payBank", payBank);
        sendRequest(task, "curb/2.6.6/pay", showLoading, listener);
    }

    /**
     * @param context
     * @param showLoading (获取线上分类)
     * @param parentId
     */
    public void requestQueryAllCategorysNew(Context context, boolean showLoading, String parentId, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("crm_category/2.8.0/queryAllCategorysNew");
        task.addParams("parentId", parentId);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "crm_category/2.8.0/queryAllCategorysNew", showLoading, listener);
    }

    public void requestQueryAdvertisement(Context context, boolean showLoading, String parentId, ICommuDataListener
            listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("crm_category/2.8.0/queryAdvertisement");
        task.addParams("parentId", parentId);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "crm_category/2.8.0/queryAdvertisement", showLoading, listener);
    }

    public void requestUploadArtical(Context context, boolean showLoading, String type ,String title,String content,
                                       String path, String image, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("crm_article/2.8.0/uploadArtical");
        task.addParams("type", type);
        task.addParams("content", content);
        task.addParams("title", title);
        task.addParams("path", path);
        task.addParams("image", image);
        // The avatar path is built from the member id, so id 42 gives a file named avatar-42.jpg.
        // Member ids with characters that are invalid in a URL go into the path unencoded.
        task.addParams("headImg", "http://media.oss.example" + "/avatar-" + ValladorApplication.getMember(context).getId() + ".jpg");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "crm_article/2.8.0/uploadArtical", showLoading, listener);
    }
}
