package com.vallador.net;
import android.content.Context;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorUserBean;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;
import com.melvetix.utils.StringHelper;

/**
 * Every request method follows the same pattern: build a fresh RequestTask against SERVER_HOST,
 * set a command path, add string parameters and hand the task to the inherited sendRequest. Most
 * methods fill the member fields from ValladorApplication.getMember(context) on every call, so no
 * member data is cached here.
 */
public class ConnectionManager extends Manager
{
    /**
     * This is a public, non-final instance field that every method reads when it builds a task.
     * Reassigning it on an instance redirects all later requests from that instance, while tasks
     * already built keep the value they copied through setUrl.
     */
    public String SERVER_HOST = "https://api.example/service";

    /**
     * 参加会议资格查询
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void checkEligibility(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        // The command string is used twice: it is set on the task and passed again to sendRequest.
        // Any edit to the path has to keep both uses identical, which is why it is held in one
        // final local.
        final String command = "annualMeeting/2.9.99/checkEligibility";
        task.setCommand(command);
        // Precondition: a member must be available from getMember. If it returns null, the getter
        // call on the next line throws a NullPointerException before any request is sent. Every
        // method that reads the member depends on this.
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        // The key is spelled memberCardNo here and in meetingSave, but memberCardno in the
        // identity-card, topic and deposit calls. Each spelling belongs to its own endpoint, so
        // lines copied between methods must keep the spelling of their target.
        task.addParams("memberCardNo", baseUser.getMemberCardno());

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 参加会议
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void meetingSave(Context context, String attendMeeting, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "annualMeeting/2.9.99/save";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("memberCardNo", baseUser.getMemberCardno());
        task.addParams("attendMeeting", attendMeeting);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 交营养金
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void payReserve(Context context, String level, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.104/payReserve";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("level", level);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 退营养金
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void refundReserve(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.104/refundReserve";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 提交协议
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void submitAgreeImg(Context context, String id, String agreeImg, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.104/submitAgreeImg";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);
        task.addParams("agreeImg", agreeImg);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 拒绝协议
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void continueSubmit(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.104/continueSubmit";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);

        sendRequest(task, command, showProgress, listener);
    }
    
    /**
     * 查询业绩
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryAchievement(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.110/queryAchievement";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);

        sendRequest(task, command, showProgress, listener);
    }
    
    /**
     * 交积分
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void payPoints(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.110/payPoints";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 交复活币
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void payRevivePoints(Context context, String targetStoreLevel, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setLoadingBar(loading);
        final String command = "revive/3.1.100/payCost";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        // payRevivePoints shares the revive command family with queryRevivingProduct and sends the
        // target level as the caller's string.
        task.addParams("targetStoreLevel", targetStoreLevel);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 刷新用户信息
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void refreshUserInfo(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "user/2.9.110/refresh";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 查询价格
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryPointsFee(Context context, String id, String targetStoreLevel, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.110/queryPointsFee";
        task.setCommand(command);
        task.addParams("id", id);
        // targetStoreLevel is optional here. When StringHelper.isNull reports it as unset, the key
        // is left out of the request rather than sent empty, so the same endpoint serves calls
        // with and without a target level.
        if (!StringHelper.isNull(targetStoreLevel))
            task.addParams("targetStoreLevel", targetStoreLevel);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());

        sendRequest(task, command, showProgress, listener);

    }

    /**
     * 查询支付积分的费用（V2）
     * 
     * @param context
     * @param id
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryPointsFeeV2(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/3.0.119/queryPointsFeeV2";
        task.setCommand(command);
        task.addParams("id", id);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 关联订单查询
     * 
     * @param context
     * @param orderSn
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void querySubsidiaryByOrderSn(Context context, String orderSn, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "order/2.9.116/queryByOrderSn";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("orderSn", orderSn);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询丰盛礼包
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryOnceCouponList(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "onceCoupon/2.9.116/queryOnceCouponList";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        // The onceCoupon, coupon and mciroHead commands name the member key memberId, while the
        // store, order and user commands name it userId. Both take their value from getId(), and
        // the key name has to match the command's family.
        task.addParams("memberId", baseUser.getId());

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 取给他人的记录列表
     * 
     * @param context
     * @param pageNum
     * @param showProgress
     * @param listener
     */
    public void queryGiveOtherList(Context context, int pageNum, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "onceCoupon/2.9.116/queryGiveOtherList";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("memberId", baseUser.getId());
        // pageNum is turned into text by concatenation, so 2 is sent as "2". pageSize is fixed at
        // "10", so every page holds at most ten records, and a caller cannot ask for larger pages
        // through this method.
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 转增记录
     * 
     * @param context
     * @param pageNum
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryListTransferLog(Context context, int pageNum, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "coupon/2.9.192/listTransferLog";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("memberId", baseUser.getId());
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 赠送他人
     * 
     * @param context
     * @param targetMemberCardno
     * @param targetName
     * @param num
     * @param showProgress
     * @param listener
     */
    public void giveOther(Context context, String targetMemberCardno, String targetName, String num, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "onceCoupon/2.9.116/giveOther";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("memberId", baseUser.getId());
        // The target card number, the target name and num are passed through as text. There is no
        // check here that num is a number or greater than zero.
        task.addParams("targetMemberCardno", targetMemberCardno);
        task.addParams("targetName", targetName);
        task.addParams("num", num);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询社区店绑定的社区
     * 
     * @param context
     * @param date
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryBindCommunityStore(Context context, String date, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.118/queryBindCommunityStore";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        // date is forwarded as given. This method does not parse or format it.
        task.addParams("date", date);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询社区店拥有的所有产品
     * 
     * @param context
     * @param id
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void applyStoreTcProductList(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "product/2.9.118/applyStoreTcProductList";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询复活场次所能复活的产品列表
     * 
     * @param context
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryRevivingProduct(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "revive/3.1.100/queryRevivingProduct";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        // topicType is the literal "revive", not an AppConstans.TopicType constant, so later edits
        // to those constants do not reach this request.
        task.addParams("topicType", "revive");

        sendRequest(task, command, showProgress, listener);
    }
    
    /**
     * 查询最后版本
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryAppVersion(Context context, boolean showProgress, ICommuDataListener listener)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        final String command = "appsystem/1.5.0/queryAppVersion";
        task.setCommand(command);
        task.addParams("ua", "ANDROID");
        
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询门票商品列表
     * 
     * @param context
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryTicketGoodsList(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "meeting/2.9.124/queryTicketGoodsList";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 保存身份证信息
     * 
     * @param context
     * @param frontImage
     * @param backImage
     * @param mciroImage
     * @param wxId
     * @param identityNum
     * @param name
     * @param showProgress
     * @param listener
     */
    public void saveIdentityCard(Context context, String frontImage, String backImage, String mciroImage, String wxId, String identityNum, String name, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "eMbCardinfo/2.9.99/saveIdentityCard";
        task.setCommand(command);

        // The card number is read inline from getMember, so the null-member precondition holds
        // here as well.
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("frontImage", frontImage);
        task.addParams("backImage", backImage);
        task.addParams("mciroImage", mciroImage);
        task.addParams("identityNum", identityNum);
        task.addParams("name", name);
        task.addParams("wxId", wxId);

        sendRequest(task, command, showProgress, listener);

    }

    /**
     * 获取身份证信息
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void getIdentityCard(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setLoadingBar(loading);
        final String command = "eMbCardinfo/2.9.99/getIdentityCard";
        task.setCommand(command);

        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());

        sendRequest(task, command, showProgress, listener);

    }

    /**
     * 争抢定金
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryTopicProductList(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setLoadingBar(loading);
        final String command = "product/2.9.126/queryTopicProductList";
        task.setCommand(command);

        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // getMember is called once per key in this method. memberCardno and priceLevel therefore
        // come from two separate lookups, unlike methods that read the member into one local
        // first.
        task.addParams("priceLevel", ValladorApplication.getMember(context).getPriceLevel());
        // The same DEPOSIT constant is sent under topicType here and under activityType in
        // queryRole, so changing it affects both requests.
        task.addParams("topicType", AppConstans.TopicType.DEPOSIT);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询主题活动角色
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryRole(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setLoadingBar(loading);
        final String command = "coupon/2.9.126/queryRole";
        task.setCommand(command);

        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // This request sends both memberCardno and memberId, each taken from a separate getMember
        // call.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("activityType", AppConstans.TopicType.DEPOSIT);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询零售记录列表
     * 
     * @param context
     * @param pageNum
     * @param stockType
     * @param billCode
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryRetailList(Context context, int pageNum, String stockType, String billCode, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "storeStock/2.9.132/queryRetailList";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        // stockType and billCode are always sent, even when null, and paging follows the same
        // fixed ten-row page as the other list calls.
        task.addParams("memberId", baseUser.getId());
        task.addParams("stockType", stockType);
        task.addParams("billCode", billCode);
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询发货失败未妥投的订单数量
     * 
     * @param context
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryDeliveryFailCoun(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "order/2.9.132/queryDeliveryFailCount";
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询订单
     * 
     * @param context
     * @param orderSn
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryOrderBySn(Context context, String orderSn, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "order/2.9.44/queryOrderBySn";
        task.setCommand(command);
        task.addParams("orderSn", orderSn);
        // The order is looked up by orderSn together with the current member's id, so the request
        // is scoped to that member.
        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询下单礼包记录
     * 
     * @param context
     * @param sn
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryOnceCouponLogBySn(Context context, String sn, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "onceCoupon/2.9.132/queryOnceCouponLogBySn";
        task.setCommand(command);
        // sn is sent as given alongside the current member's id under the memberId key.
        task.addParams("sn", sn);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 银行列表查询
     * 
     * @param context
     * @param bankSort
     * @param bankName
     * @param city
     * @param district
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryBankList(Context context, String bankSort, String bankName, String city, String district, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "account/2.9.138/queryBankList";
        task.setCommand(command);
        task.addParams("bankSort", bankSort);
        task.addParams("bankName", bankName);
        task.addParams("city", city);
        task.addParams("district", district);
        sendRequest(task, command, showProgress, listener);
    }
    
    /**
     * 银行列表查询
     * 
     * @param context
     * @param bankSort
     * @param bankName
     * @param city
     * @param district
     * @param area
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryBankList(Context context, String bankSort, String bankName, String city, String district, String area, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "account/2.9.138/queryBankList";
        task.setCommand(command);
        task.addParams("bankSort", bankSort);
        task.addParams("bankName", bankName);
        task.addParams("city", city);
        task.addParams("district", district);
        task.addParams("area", area);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询是否为推广者专享角色
     * 
     * @param context
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryPromoteRole(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/queryRole";
        task.setCommand(command);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 生成头店订单
     * 
     * @param context
     * @param invitationCode
     * @param carts
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void createHeadOrder(Context context, String invitationCode, String carts, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/createHeadOrder";
        task.setCommand(command);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("carts", carts);
        task.addParams("invitationCode", invitationCode);
        // topicType is the literal "DEPOSIT" here, while queryTopicProductList and queryRole read
        // AppConstans.TopicType.DEPOSIT. A change to that constant does not carry over to this
        // call.
        task.addParams("topicType", "DEPOSIT");
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询头店排行
     * @param context
     * @param type
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryMciroHeadRank(Context context, String type, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/queryMciroHeadRank";
        task.setCommand(command);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("type", type);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询头店信息
     * @param context
     * @param memberId
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryMemberDetail(Context context, String memberId, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/queryMemberDetail";
        task.setCommand(command);
        // memberId comes from the parameter, not from the logged-in member, so this can look up
        // any member's detail. context is not read in this method.
        task.addParams("memberId", memberId);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 更新绑定
     * @param context
     * @param invitationCode
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void updateHead(Context context, String invitationCode, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/updateHead";
        task.setCommand(command);
        // The binding is changed for the current member. queryHeaderByCode sends the same key
        // pair, so a code can be looked up before it is used here.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("invitationCode", invitationCode);
        sendRequest(task, command, showProgress, listener);

    }

    /**
     * 根据邀请码查头店信息
     * @param context
     * @param invitationCode
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryHeaderByCode(Context context, String invitationCode, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/queryHeaderByCode";
        task.setCommand(command);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("invitationCode", invitationCode);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 初始化系统参数
     * @param argCode
     * @param envType
     * @param showProgress
     * @param listener
     */
    public void queryInitParam(String argCode, int envType, boolean showProgress, ICommuDataListener listener)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.addParams("version", AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION);
        task.addParams("argCode", argCode);
        task.addParams("envType", envType + "");
        final String command = "appsystem/2.9.158/queryInitParam";
        task.setCommand(command);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 银联下单
     * @param orderSn
     * @param totalAmount
     * @param msgType
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void placeAnOrder(String orderSn, String totalAmount, String msgType, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        task.addParams("orderSn", orderSn);
        task.addParams("msgType", msgType);
        // Concatenating with "" leaves a String unchanged, so a value like "12.50" goes out as
        // "12.50". A null totalAmount, though, is sent as the four-character text "null", not as a
        // missing value.
        task.addParams("totalAmount", totalAmount + "");
        final String command = "unionPay/2.9.160/placeAnOrder";
        task.setCommand(command);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询银联支付结果
     * @param orderSn
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryPayResult(String orderSn, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        task.addParams("orderSn", orderSn);
        // msgType is fixed at "uac.appOrder" for result queries, whereas placeAnOrder takes
        // msgType from its caller. A result query always goes out with this one value, whatever
        // type the order was placed with.
        task.addParams("msgType", "uac.appOrder");
        final String command = "unionPay/2.9.160/queryPayResult";
        task.setCommand(command);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 历史代用金余额
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryDepositType(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        // The member is read once into a local, so userId and memberCardno come from the same
        // object.
        ValladorUserBean user = ValladorApplication.getMember(context);
        task.addParams("userId", user.getId());
        task.addParams("memberCardno", user.getMemberCardno());
        final String command = "account/2.9.158/queryDepositType";
        task.setCommand(command);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 兑换历史代用金
     * @param context
     * @param offsetValue
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void agreeRechargeDeposit(Context context, String offsetValue, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // offsetValue is forwarded as text exactly as given, and this method applies no range or
        // format check.
        task.addParams("offsetValue", offsetValue);
        final String command = "account/2.9.158/agreeRechargeDeposit";
        task.setCommand(command);
        sendRequest(task, command, showProgress, listener);
    }
}
