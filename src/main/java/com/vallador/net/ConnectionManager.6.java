package com.vallador.net;

import android.content.Context;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.DistributeContactBean;
import com.vallador.utils.PanicBuyingHelp;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Every method follows the same pattern. It builds one RequestTask against SERVER_HOST with a
 * command path and form parameters, then hands it to sendRequest with that path, the animation
 * flag and the listener. Methods that send userId read it from the current member through
 * ValladorApplication.getMember(ctx) at call time.
 */
public class ConnectionManager extends Manager
{
    /**
     * This is a mutable instance field read each time a request is built. Changing it redirects
     * all later requests made through this instance.
     */
    public String SERVER_HOST = "https://micro-api.backend.example/service";

    /**
     * 提交变更申请，按 operateType（41、42、43、100）附加不同参数
     * */
    public void updateMciroChange(Context ctx, boolean animAble,
                                  DistributeContactBean distributeContactBean, ICommuDataListener commuDataListener, String operateType, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.2.0/updateMciroChange");
        task.setLoadingBar(loadingUi);
        task.addParams("applyId", distributeContactBean.getApplyId());
        task.addParams("agencyId", distributeContactBean.getAgencyId());
        // A switch on a String throws NullPointerException when operateType is null, before any
        // request is sent. Any value other than 100, 41, 42 or 43 falls to default and sends only
        // applyId, agencyId and operateType.
        switch (operateType)
        {
            case "100":
                task.addParams("acceptId", distributeContactBean.getAcceptId());
                task.addParams("zagentName", distributeContactBean.getZagentName());
                task.addParams("operateContent", distributeContactBean.getOperateContent());
                break;
            case "41":
            case "42":
                distributeContactBean.getTransferType();
                task.addParams("transferType", distributeContactBean.getTransferType());
                task.addParams("transferName", distributeContactBean.getTransferName());
                task.addParams("transferAccount", distributeContactBean.getTransferAccount());
                task.addParams("accountBank", distributeContactBean.getDepositBank());
                task.addParams("accountBranch", distributeContactBean.getAccountBranch());
                task.addParams("operateContent", distributeContactBean.getOperateContent());
                task.addParams("accountNum", distributeContactBean.getDepositAccount());
                task.addParams("accountName", distributeContactBean.getAccountName());
                task.addParams("identityNum",distributeContactBean.getIdentityNum());
                task.addParams("phone",distributeContactBean.getPhone());
                task.addParams("relationship",distributeContactBean.getRelationship());
                break;
            case "43":
                String month= "yyyy-MM";
               SimpleDateFormat sdf1 = new SimpleDateFormat(month);
                task.addParams("operateContent", distributeContactBean.getOperateContent());
                String now = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdfnow = new SimpleDateFormat(now);
                // The operate time is read as epoch milliseconds and formatted to the second in
                // the device's default time zone. Unlike createTime in updateMciroChangeNew, it is
                // sent even when it is 0, which formats as the epoch instant.
                task.addParams("operateTime",sdfnow.format(new Date(distributeContactBean.getOperateTime())));
                task.addParams("zagentName",distributeContactBean.getZagentName());
                task.addParams("operateProof",distributeContactBean.getOperateProof());
                task.addParams("transferName",distributeContactBean.getTransferName());
                task.addParams("transferType",distributeContactBean.getTransferType());
                break;
            default:
                break;
        }
        // This is added after the switch so every branch, including default, carries operateType.
        task.addParams("operateType", operateType);
        sendRequest(task, "dist/2.2.0/updateMciroChange", animAble, commuDataListener);
    }
    /**
     * 提交升级申请
     * createTime、endTime 非 0 时按月份（yyyy-MM）提交
     * */
    public void updateMciroChangeNew(Context ctx, boolean animAble,
                                     DistributeContactBean distributeContactBean, ICommuDataListener commuDataListener, String operateType, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.9.117/updateMciroUpgrade");
        task.setLoadingBar(loadingUi);
        task.addParams("applyId", distributeContactBean.getApplyId());
        task.addParams("agencyId", distributeContactBean.getAgencyId());
        String month= "yyyy-MM";
        // A new formatter is built on every call rather than shared. SimpleDateFormat keeps
        // mutable state, and a per-call instance avoids sharing it between concurrent requests.
        SimpleDateFormat sdf1 = new SimpleDateFormat(month);
        task.addParams("operateContent", distributeContactBean.getOperateContent());
        // A zero createTime means "not set", and the parameter is left out entirely rather than
        // sent as a date. Non-zero values keep only year and month, so any two times within one
        // calendar month (in the default time zone) produce the same value.
        if (distributeContactBean.getCreateTime()!=0){
            task.addParams("createTime", sdf1.format(new Date(distributeContactBean.getCreateTime())));//月份
        }
        // This uses the same zero-means-absent rule as createTime. endTime is formatted
        // independently, so either one may be present without the other.
        if (distributeContactBean.getEndTime() != 0){
            task.addParams("endTime", sdf1.format(new Date(distributeContactBean.getEndTime())));//月份
        }
        task.addParams("zagentName", distributeContactBean.getZagentName());
        task.addParams("operateProof", distributeContactBean.getOperateProof());
        task.addParams("transferName", distributeContactBean.getTransferName());
        task.addParams("transferType", distributeContactBean.getTransferType());
        task.addParams("targetMicro",distributeContactBean.getTargetMicro());
        task.addParams("applyType",distributeContactBean.getApplyType());
        task.addParams("operateType", operateType);
        sendRequest(task, "dist/2.9.117/updateMciroUpgrade", animAble, commuDataListener);
    }
    /**
     * 支付门店升级费用
     * id       申请ID
     * agencyId 代理商编号
     * */
    public void payFeeByStoreUpgrade(Context ctx, String id, String agencyId, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        // Only the application id and agency id are sent; the payer is not identified by a userId
        // parameter here.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.9.117/payFeeByStoreUpgrade");
        task.setLoadingBar(loadingUi);
        task.addParams("id", id);
        task.addParams("agencyId", agencyId);

        sendRequest(task, "dist/2.9.117/payFeeByStoreUpgrade", animAble, commuDataListener);
    }

    /**
     * 查询变更记录
     * operateType为 变更类型
     */
    public void queryMciroChange(Context ctx, boolean animAble,
                                  String applyId, String operateType, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.2.0/queryMciroChange");
        task.setLoadingBar(loadingUi);
        task.addParams("applyId", applyId);
        task.addParams("operateType", operateType);
        sendRequest(task, "dist/2.2.0/queryMciroChange", animAble, commuDataListener);
    }

    /**
     * 查询变更申请基本信息
     *
     */
    public void queryMyApplyChangeService(Context ctx, boolean animAble,
                                 String applyId, String id, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.9.24/getMyApplyChangeService");
        task.setLoadingBar(loadingUi);
        task.addParams("applyId", applyId);
        task.addParams("id", id);
        sendRequest(task, "dist/2.9.24/getMyApplyChangeService", animAble, commuDataListener);
    }
    /**
     * 查询个人变更申请列表
     */
    public void queryChangeList(Context ctx, boolean animAble,
                                int pageNum, String type, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.2.0/queryChangeList");
        task.setLoadingBar(loadingUi);
        // Page size is fixed at 10, so pageNum is the only paging input. It is sent as its decimal
        // string.
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        // The applyId parameter carries the logged-in member's card number, not an apply id
        // supplied by the caller. The result therefore always belongs to the current member.
        task.addParams("applyId",ValladorApplication.getMember(ctx).getMemberCardno());//使用会员卡号
        task.addParams("type",type);
        sendRequest(task, "dist/2.2.0/queryChangeList", animAble, commuDataListener);
    }


    /**
     * 根据主题回复id获取楼层回复
     * pageNum    当前页
     * pageSize   每页数量（10）
     * questionId 问题id
     * replyId    回复id
     * */
    public void getFloorReply(Context ctx, boolean animAble,
                              int pageNum,
                              String questionId,
                              String replyId,
                              ICommuDataListener commuDataListener,
                              ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("qa/2.4.0/getFloorReply");
        task.setLoadingBar(loadingUi);
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        task.addParams("questionId", questionId);//问题id
        task.addParams("replyId", replyId);//回复ID
        sendRequest(task, "qa/2.4.0/getFloorReply", animAble, commuDataListener);
    }



    /**
     * 添加银行卡
     */
    public void requestAddBankcard(Context ctx, boolean animAble,
                                   String num,
                                   String reserved,
                                   String phone,
                                   String bankName,
                                   ICommuDataListener commuDataListener,
                                   ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("bankcard/2.5.0/add");
        task.setLoadingBar(loadingUi);
        task.addParams("num", num);
        task.addParams("phone", phone);
        task.addParams("bankName", bankName);
        // userId comes from the current member rather than from a parameter, so a card is always
        // added to the logged-in account.
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "bankcard/2.5.0/add", animAble, commuDataListener);
    }
    /**
     * 删除银行卡
     */
    public void requestDeleteBankcard(Context ctx, boolean animAble,
                                      String bankcardId, String isDefault, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("bankcard/2.5.0/delete");
        task.setLoadingBar(loadingUi);
        task.addParams("bankcardId", bankcardId);
        task.addParams("isDefault", isDefault);
        // The card is deleted under the current member's id; isDefault is forwarded as given.
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "bankcard/2.5.0/delete", animAble, commuDataListener);
    }
    /**
     * 查询银行卡列表
     */
    public void requestListBankcard(Context ctx, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("bankcard/2.5.0/list");
        task.setLoadingBar(loadingUi);
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());

        sendRequest(task, "bankcard/2.5.0/list", animAble, commuDataListener);
    }

    /**
     * 查询个人信息协议
     */
    public void requestProtocol(Context ctx, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("user/2.5.0/protocol");
        // Unlike the other methods, no loading bar is attached to this task.
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "user/2.5.0/protocol", animAble, commuDataListener);
    }
    /**
     * 用户收藏文章
     * articleId 文章ID
     * operType  操作类型
     */
    public void requestSetFavor(Context ctx, boolean animAble, String articleId, String operType, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("crm_article/2.5.3/setFavor");
        task.setLoadingBar(loadingUi);
        task.addParams("articleId", articleId);
        task.addParams("operType", operType);
        sendRequest(task, "crm_article/2.5.3/setFavor", animAble, commuDataListener);
    }
    /**
     * 搜索
     * keyword 关键字
     */
    public void requestSearch(Context ctx, boolean animAble,String keyword, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("article/2.5.3/search");
        task.setLoadingBar(loadingUi);
        task.addParams("keyword", keyword);
        // Search always asks for the first page of 4 results; there is no paging parameter.
        task.addParams("pageNum", 1+"");
        task.addParams("pageSize",4+"");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "article/2.5.3/search", animAble, commuDataListener);
    }

    /**
     * 获取订单
     */
    public void requestQueryOrderList(Context ctx,int pageNum,String status, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.5.4/queryOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        // Order lists on this path use a fixed page size of 6, so callers must advance pageNum in
        // steps of 6 items.
        task.addParams("pageSize", "6");
        task.addParams("status", status);
        sendRequest(task, "/order/2.5.4/queryOrderList", animAble, commuDataListener);
    }
    /**
     * 查询Sup订单列表
     */
    public void requestQuerySupOrderList(Context ctx,int pageNum,String status, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.5.4/querySupOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize", "6");
        task.addParams("status", status);
        sendRequest(task, "/order/2.5.4/querySupOrderList", animAble, commuDataListener);
    }
    /**
     * 查询Sup订单列表（status=2，deliveryStatus=4）
     */
    public void requestQuerySupOrderListFailed(Context ctx,int pageNum, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.5.4/querySupOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize", "6");
        // The status and deliveryStatus filters are fixed here. This differs from
        // requestQuerySupOrderList only in those two parameters.
        task.addParams("status", "2");
        task.addParams("deliveryStatus", "4");
        sendRequest(task, "/order/2.5.4/querySupOrderList", animAble, commuDataListener);
    }
    /**
     * 委托订单查询
     */
    public void requestQueryEntrustOrderList(Context ctx,int pageNum,String status, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.5.4/queryEntrustOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize", "6");
        task.addParams("status", status);
        sendRequest(task, "/order/2.5.4/querySupOrderList", animAble, commuDataListener);
    }
    /**
     * 保存训练计划
     */
    public void requestSaveRecoveryPlan(Context ctx,String intervalDay , String reserved , String dayTimes,String useDay ,String modelName,String setting , String recoveryType,String recoveryName, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/saveRecoveryPlan");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("intervalDay", intervalDay);
        task.addParams("reserved", reserved);
        task.addParams("dayTimes", dayTimes);
        task.addParams("useDay", useDay);
        task.addParams("modelName", modelName);
        task.addParams("setting", setting);
        task.addParams("recoveryType", recoveryType);
        task.addParams("recoveryName", recoveryName);
        sendRequest(task, "/npy_recovery/2.6.0/saveRecoveryPlan", animAble, commuDataListener);
    }

    /**
     * 获取训练日历
     *
     */
    public void getRecordsHome(Context ctx,String startTimeYM, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/getRecordsHome");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        // startTimeYM is forwarded as-is; this method does no date formatting.
        task.addParams("startTimeYM", startTimeYM);
        sendRequest(task, "/npy_recovery/2.6.0/getRecordsHome", animAble, commuDataListener);
    }
    /**
     * 获取计划
     *
     */
    public void getPlan(Context ctx,String recoveryType, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/getPlan");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("recoveryType", recoveryType);
        sendRequest(task, "/npy_recovery/2.6.0/getPlan", animAble, commuDataListener);
    }
    /** 保存 训练记录
     */
    public void saveRecord(Context ctx,String maxStrength
            ,String startTimeYMD
            ,String startTimeHS
            ,String recoveryUseTime
            ,String dayTimes
            ,String useDay
            ,String modelName
            ,String recoveryType
            ,String reportsData
            , boolean animAble
            , ICommuDataListener commuDataListener
            , ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/saveRecord");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("maxStrength", maxStrength);
        // The date and time of the session are passed as separate pre-formatted strings. Nothing
        // here checks that they belong together.
        task.addParams("startTimeYMD", startTimeYMD);
        task.addParams("recoveryUseTime", recoveryUseTime);
        task.addParams("startTimeHS", startTimeHS);
        task.addParams("dayTimes", dayTimes);
        task.addParams("useDay", useDay);
        task.addParams("modelName", modelName);
        task.addParams("recoveryType", recoveryType);
        task.addParams("reportsData", reportsData);
        sendRequest(task, "/npy_recovery/2.6.0/saveRecord", animAble, commuDataListener);
    }
    /**
     * 查询详细训练日历
     */
    public void getRecords(Context ctx,String recoveryType,String startTimeYM, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/getRecords");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("startTimeYM", startTimeYM);
        task.addParams("recoveryType", recoveryType);
        sendRequest(task, "/npy_recovery/2.6.0/getRecords", animAble, commuDataListener);
    }

    /**
     * 获取训练信息
     */
    public void getExerciseInfo(Context ctx,String mode, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_exercise/2.6.0/getExerciseInfo");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("mode", mode);
        sendRequest(task, "/npy_exercise/2.6.0/getExerciseInfo", animAble, commuDataListener);
    }
    /**
     * 保存训练记录
     */
    public void saveExerciseRecord(Context ctx,String recoveryType,String mode,Integer seq,String days,String begin,String end,Integer actualTime,Integer actualCount, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_exercise/2.6.0/saveExerciseRecord");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("mode", mode);
        // String concatenation turns a null Integer into the text "null" rather than throwing. A
        // null seq, actualTime or actualCount is therefore sent as that literal string.
        task.addParams("seq", seq+"");
        task.addParams("days", days);
        task.addParams("begin", begin);
        task.addParams("end", end);
        task.addParams("actualTime", actualTime+"");
        task.addParams("actualCount", actualCount+"");
        task.addParams("recoveryType", recoveryType);
        sendRequest(task, "/npy_exercise/2.6.0/saveExerciseRecord", animAble, commuDataListener);
    }
    /**
     * 查询训练
     */
    public void findExercise(Context ctx,String mode, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_exercise/2.6.0/findExercise");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("mode", mode);
        sendRequest(task, "/npy_exercise/2.6.0/findExercise", animAble, commuDataListener);
    }
    /**
     * 获取图片列表
     */
    public void getImgsList(Context ctx, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/getImgsList");
        sendRequest(task, "/npy_recovery/2.6.0/getImgsList", animAble, commuDataListener);
    }
    /**
     * 查询矩阵商品订单
     * orderType   订单类型
     * status      订单状态
     */
    public void requestQueryStockOrderList(Context ctx,int pageNum,String orderType,String status, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.6.0/queryStockOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        // The stock and matrix order lists use a page size of 5, smaller than the other order
        // lists.
        task.addParams("pageSize", "5");
        task.addParams("status", status);
        task.addParams("orderType", orderType);
        sendRequest(task, "/order/2.6.0/queryStockOrderList", animAble, commuDataListener);
    }
    /**
     * 查询矩阵订单列表
     * orderType   订单类型
     * status      订单状态
     */
    public void requestQueryFrtOrderList(Context ctx,int pageNum,String orderType,String status, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.6.0/queryFrtOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize", "5");
        task.addParams("status", status);
        task.addParams("orderType", orderType);
        sendRequest(task, "/order/2.6.0/queryFrtOrderList", animAble, commuDataListener);
    }

    /**
     * 根据矩阵订单编号查询订单列表
     * frtOrderSn       矩阵订单编号
     */

    public void requestQueryOrderByFrtOrder(Context ctx,String frtOrderSn, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.6.0/queryOrderByFrtOrder");
        task.addParams("frtOrderSn", frtOrderSn);
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "/order/2.6.0/queryOrderByFrtOrder", animAble, commuDataListener);
    }
    /**
     * 素材库内点赞，与 crm_article/2.5.3/setFavor 相同接口，operType 固定为 10
     * userId   用户ID
     * articleId 文章ID
     */
    public void requestSuCaiKuSetFavor(Context ctx,String articleId, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        // This shares the command with requestSetFavor but always adds userId, which
        // requestSetFavor does not send.
        task.setCommand("crm_article/2.5.3/setFavor");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("articleId", articleId);
        task.addParams("operType", "10");
        sendRequest(task, "crm_article/2.5.3/setFavor", animAble, commuDataListener);
    }
    /**
     * 查询所有数据项列表
     * name 根据name查询
     * pageNum 当前页
     * pageSize 每页显示数量
     */

    public void requestBfiItemsSearch( Context ctx,boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("BfiItems/2.6.4/search");
        // An empty name together with page 1 of size 100 fetches up to the first 100 items in one
        // request. Items beyond 100 are not returned.
        task.addParams("name", "");
        task.addParams("pageNum","1");
        task.addParams("pageSize", "100");
        // This runs after all parameters are set and just before sending, so it sees the complete
        // task.
        PanicBuyingHelp.manageNet(task);

        sendRequest(task, "BfiItems/2.6.4/search", animAble, commuDataListener);
    }
    /**
     * 保存主控台数据
     * @param datas 每项格式为 "itemId,value"
     * eventDate yyyy-MM-dd
     * itemList[x].itemId 数据项ID
     * itemList[x].value 数据项值
     *
     */
    public void requestSaveBfiItems(Context ctx,boolean animAble, ArrayList<String> datas,String eventDate,ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("BfiDatadetail/2.6.4/submitData");
        // eventDate is passed through unchanged, so the caller must already supply the yyyy-MM-dd
        // form.
        task.addParams("eventDate", eventDate);
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());

        // Each entry is split on commas and only the first two parts are sent, so "12,3.5" becomes
        // itemList[0].itemId=12 and itemList[0].value=3.5. Any further comma-separated parts are
        // dropped. An entry without a comma throws ArrayIndexOutOfBoundsException on item[1]. So
        // does an entry with an empty value such as "12,", because String.split discards trailing
        // empty strings. An empty list sends only eventDate and userId.
        for (int i = 0; i < datas.size(); i++) {
            String[] item =  datas.get(i).split(",");
            // The bracketed index follows the list position, so the indices run 0, 1, 2 … with no
            // gaps, in list order.
            task.addParams("itemList["+i+"].itemId", item[0]);
            task.addParams("itemList["+i+"].value", item[1]);
        }
        sendRequest(task, "BfiDatadetail/2.6.4/submitData", animAble, commuDataListener);
    }
    /**
     * 获取主控台数据
     * eventDate 前一天日期 yyyy-MM-dd
     * pageNum 当前页
     * pageSize 每页显示数量
     *
     */
    public void requestBfiDatadetailMainboardData(Context ctx,boolean animAble,String itemAll,String lookSelf, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("BfiDatadetail/2.6.4/mainboardData");
        // Yesterday is computed from the device clock at call time, not passed in by the caller.
        // Calendar.add rolls over month and year boundaries, so on the first of a month this gives
        // the last day of the previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE,-1);//日期减1
        Date date=calendar.getTime();
        // The format uses Locale.CHINA so the digits and layout do not depend on the device
        // locale. The date still follows the device's default time zone.
        task.addParams("eventDate",new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", "1");
        // Only the first page of 30 entries is ever requested.
        task.addParams("pageSize", "30");
        task.addParams("lookSelf", lookSelf);
        task.addParams("itemAll", itemAll);
        // As in requestBfiItemsSearch, this is applied to the fully built task right before
        // sendRequest.
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "BfiDatadetail/2.6.4/mainboardData", animAble, commuDataListener);
    }
}
