package com.vallador.net;
import android.content.Context;
import android.util.Log;
import com.vallador.engine.ValladorApplication;
import com.vallador.utils.PanicBuyingHelp;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every method here builds one RequestTask aimed at SERVER_HOST, picks the endpoint with
 * setCommand, adds its parameters and calls sendRequest from Manager last. Fill the task
 * completely before that call, because it is the point where the request is handed off.
 */
public class ConnectionManager extends  Manager{

    /**
     * This is a public, non-final field read each time a task is built. Reassigning it redirects
     * every request built afterwards, but not one already passed to sendRequest.
     */
    public String SERVER_HOST = "https://micro-api.shop.example/service";


    /**
     * pageNum and pageSize are ints converted with string concatenation, so page 2 of 20 is sent
     * as "2" and "20".
     */
    public void requestGetOrderListByStatus(Context context, int pageNum, int pageSize, String statustCode,
                                            boolean showLoading, ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "/order/1.0.1/queryOrderListByStatus";


        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        // getMember(context) is dereferenced without a check, so a member must be available
        // whenever this is called.
        task.addParams("userId", ValladorApplication.getMember(context)
                .getId());
        task.addParams("pageNum", "" + pageNum);
        task.addParams("pageSize", "" + pageSize);
        task.addParams("status", statustCode);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestStoreDetail(String storeId, boolean showLoading, ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "store/1.3.0/queryStoreDetail";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        task.addParams("storeId", storeId);
        // PanicBuyingHelp.manageNet is applied only in this method. It runs after storeId is added
        // and before sending, so it sees the finished parameter set and can still change the task.
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, command, showLoading, listener);
    }

    /**
     * 确认收货
     */
    public void requestConfirmReceiveGoods(Context context, String orderSn, boolean showLoading,
                                           ICommuDataListener listener, ILoadingBar loadingBar) {
        // The order is identified by orderSn, together with the current member's id.
        String command = "/order/1.0.1/confirmReceiveGoods";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context)
                .getId());

        task.addParams("orderSn", orderSn);

        sendRequest(task, command, showLoading, listener);
    }

    /**
     * userId is passed by the caller instead of being read from a Context, so any user's id can be
     * supplied.
     */
    public void requestGetLogisticsInfo(String userId, String orderSn, boolean showLoading,
                                        ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "unbox/1.0.1/info";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", userId);
        task.addParams("orderSn", orderSn);
        sendRequest(task, command, showLoading, listener);
    }


    /**
     * No loading bar is attached. Only the showLoading flag reaches sendRequest.
     */
    public void requestGetAliPayKey(Context context, boolean showLoading, ICommuDataListener listener) {

        String command = "/appsystem/1.0.1/getAlipayKey";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // The key request sends the member's identityNumber along with the user id.
        task.addParams("identityNumber", ValladorApplication.getMember(context).getIdentityNumber());

        sendRequest(task, command, showLoading, listener);
    }

    public void requestGetWechatParams(Context context, boolean showLoading, ICommuDataListener listener) {

        String command = "/appsystem/1.0.1/getWxpayKey";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Sends the same user id and identityNumber pair as the Alipay key request.
        task.addParams("identityNumber", ValladorApplication.getMember(context).getIdentityNumber());

        sendRequest(task, command, showLoading, listener);
    }


    public void requestGetOrderProductList(Context context, String type, boolean showLoading,
                                           ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "product/1.0.1/orderProductList";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        // The level comes from the stored member, while priceLevel comes from the type argument.
        task.addParams("levelNum", ValladorApplication.getMember(context)
                .getLevelnum());
        task.addParams("priceLevel", type);
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());

        sendRequest(task, command, showLoading, listener);
    }

    //批发礼包列表
    public void requestGetBulkProductList(Context context, String type, String isCp,boolean isForReport, boolean showLoading,
                                          ICommuDataListener listener, ILoadingBar loadingBar) {
        // The empty command is always replaced by one of the two branches before sendRequest, so
        // the request is never sent without a command.
        String command = "";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);

        // Both branches send the same three keys from the same arguments. Only the command
        // differs: the report path uses queryMyStoreStock, the other uses queryAgentStore.
        if (isForReport) {//报单礼包
            command = "storeStock/2.9.33/queryMyStoreStock";
            task.setCommand(command);

            task.addParams("userId", ValladorApplication.getMember(context).getId());
            // type is sent as applyId and isCp as applyLevel. Callers must pass them in that
            // order.
            task.addParams("applyId", type);
            task.addParams("applyLevel", isCp);


        } else {//线下进货使用
            command = "storeStock/2.9.28/queryAgentStore";

            task.setCommand(command);
            task.addParams("userId", ValladorApplication.getMember(context).getId());
            task.addParams("applyId", type);
            task.addParams("applyLevel", isCp);
        }
        sendRequest(task, command, showLoading, listener);
    }

    /**
     * 查询当前用户可升级的礼包列表
     */
    public void queryXWDUpgradeProductList(Context context, boolean showLoading, ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "dist/2.9.168/queryUpgradeProductList";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        // This list is keyed only by the member card number, with no user id.
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        sendRequest(task, command, showLoading, listener);
    }


    public void requestGetWalletData(Context context, boolean showLoading, ICommuDataListener listener) {

        // Only the user id is sent. The wallet is resolved from the current member.
        String command = "account/1.1.0/myWallet";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showLoading, listener);
    }


    public void requestAddPayPassword(Context context, String password, String code,
                                      boolean showLoading, ICommuDataListener listener) {
        String command = "user/1.2.0/addPayPassword";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // The mobile number comes from the stored member, not from an argument.
        // requestGetPayPasswordSmsCode takes it as a parameter instead.
        task.addParams("mobile", ValladorApplication.getMember(context).getMobile());
        task.addParams("payPassword", password);
        task.addParams("checkcode", code);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestGetPayPasswordSmsCode(Context context, String mobile, boolean showLoading,
                                             ICommuDataListener listener) {
        String command = "sms/1.2.0/get_paypassword_sms_code";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // The mobile number is taken from the argument here, so it can differ from the stored
        // member's.
        task.addParams("mobile", mobile);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestVerifyPayPassword(Context context, String password, boolean showLoading,
                                         ICommuDataListener listener) {
        // Only the user id and the entered password are sent.
        String command = "user/2.9.124/verifyPayPasswordV2";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("payPassword", password);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestResetPayPassword(Context context, String password, String code,
                                        boolean showLoading, ICommuDataListener listener) {
        String command = "user/1.2.0/resetPayPassword";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("payPassword", password);
        // As with adding a pay password, mobile is read from the stored member and checkcode from
        // the caller.
        task.addParams("mobile", ValladorApplication.getMember(context).getMobile());
        task.addParams("checkcode", code);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestGetTcProductList(Context context, String levelnum, String tctype,
                                        String tcnum, String type, boolean showLoading,
                                        ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "product/1.1.0/tcProductList";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        // The argument names do not match the keys: levelnum goes out as distLevel, tctype as
        // applyLevel, tcnum as tcType and type as applyId. Keep this mapping when reordering
        // arguments.
        task.addParams("distLevel", levelnum);
        task.addParams("applyLevel", tctype);
        task.addParams("tcType", tcnum);
        task.addParams("applyId", type);
        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showLoading, listener);
    }

    public void storeTcProductList(String userId, String tctype,
                             String tcnum, boolean showLoading,
                             ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "product/2.9.110/storeTcProductList";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        // Here tctype is sent as level and tcnum as applyId, a different mapping from
        // requestGetTcProductList.
        task.addParams("level", tctype);
        task.addParams("applyId", tcnum);
        task.addParams("userId", userId);

        sendRequest(task, command, showLoading, listener);
    }

    /**
     * The user id is taken from the argument, not from the stored member.
     */
    public void queryGmByGtitle(String gtitle, String userId,
                                boolean showLoading,
                                ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "gm/1.4.0/queryGmByGtitle";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        task.addParams("gtitle", gtitle);
        task.addParams("userId", userId);

        sendRequest(task, command, showLoading, listener);
    }

    /**
     * 下订单
     */
    public void requestAddTcOrder(Context context, String referer, String temp, String receiverId,
                                  String applyId, String appFreight, int needReplace, String message,
                                  boolean showLoading,
                                  ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "order/1.1.0/addTcOrder";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);
        // The cart content arrives in the argument named temp and is sent unchanged under the key
        // carts.
        task.addParams("carts", temp);

        task.setLoadingBar(loadingBar);

        task.addParams("receiverId", receiverId);

        // 0-不需要，1-需要
        task.addParams("needInvoice", "0");
        // 发票抬头；当needInvoice=1时，此参数必传
        task.addParams("invoiceTitle", "");
        task.addParams("memo", message);

        task.addParams("referer", referer);
        // Order creation identifies the buyer with the key memberId, not userId.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());

        task.addParams("appFreight", appFreight);
        // freightCategory is fixed to "1" for this order type, whereas requestAddSpeedOrder takes
        // it from the caller.
        task.addParams("freightCategory", "1");
        task.addParams("applyId", applyId);
        // needReplace is an int turned into its decimal string, so 1 is sent as "1".
        task.addParams("needReplace", needReplace + "");

        sendRequest(task, command, showLoading, listener);
    }

    public void requestUpdateOfflinePay(Context context, String sn, boolean showLoading,
                                        ICommuDataListener listener) {
        String command = "order/1.1.0/updateOfflinePay";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // sn is sent under the key orderSn.
        task.addParams("orderSn", sn);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestBalancePay(Context context, String orderSn, String password, String code,
                                  boolean showLoading, ICommuDataListener listener,
                                  ILoadingBar loadingBar) {
        String command = "order/1.2.0/balancePay";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // The pay password and checkcode travel with the order number in one request.
        task.addParams("orderSn", orderSn);
        task.addParams("payPassword", password);
        task.addParams("checkcode", code);

        sendRequest(task, command, showLoading, listener);
    }


    public void requestPartBalancePay(Context context, String orderSn, String password, String code,
                                      double balance, boolean showLoading, ICommuDataListener listener,
                                      ILoadingBar loadingBar) {
        // Unlike balancePay, this endpoint also takes the amount to pay from the balance.
        String command = "order/3.0.126/balancePayV2";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderSn", orderSn);
        task.addParams("payPassword", password);
        task.addParams("checkcode", code);
        // The amount is built with Double.toString. 12.5 becomes "12.5", 100 becomes "100.0", and
        // 10000000 becomes "1.0E7". A sum like 0.1 + 0.2 arrives as "0.30000000000000004", so
        // round the value before calling if the server needs a fixed number of decimals.
        task.addParams("amount", "" + balance);

        sendRequest(task, command, showLoading, listener);
    }


    public void requestGetValladorKey(Context context, boolean showLoading, ICommuDataListener listener) {
        String command = "appsystem/1.1.0/getAndroidShareKey";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        // Only the user id is sent for this key.
        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showLoading, listener);
    }


    public void requestGetExpressKey(Context context, boolean showLoading, ICommuDataListener listener) {
        String command = "appsystem/1.1.0/getExpressKey";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Sends the same user id and identityNumber pair as the payment key requests.
        task.addParams("identityNumber", ValladorApplication.getMember(context).getIdentityNumber());

        sendRequest(task, command, showLoading, listener);
    }


    public void requestCheckOldPassword(Context context, String oldPassword, boolean showLoading,
                                        ICommuDataListener listener) {
        String command = "user/1.0.0/checkOldPassword";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);

        // This endpoint takes the current member's id under the key id rather than userId.
        task.addParams("id", ValladorApplication.getMember(context).getId());
        task.addParams("userpassword", oldPassword);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestAddSpeedOrder(Context context, String referer, String memo, String temp, String receiverId,
                                     String appFreight, String applyLevel, String mobile, String realName,
                                     String freightCategory, int needReplace,
                                     boolean showLoading, ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "order/1.3.0/addSpeedOrder";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);
        task.addParams("carts", temp);

        task.setLoadingBar(loadingBar);

        task.addParams("receiverId", receiverId);

        // 0-不需要，1-需要
        task.addParams("needInvoice", "0");
        // 发票抬头；当needInvoice=1时，此参数必传
        task.addParams("invoiceTitle", "");
        task.addParams("memo", memo);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());

        task.addParams("appFreight", appFreight);
        task.addParams("freightCategory", freightCategory);
        task.addParams("referer", referer);
        task.addParams("mobile", mobile);
        task.addParams("realName", realName);
        task.addParams("needReplace", needReplace + "");
        // applyLevel is sent under the key level, not applyLevel.
        task.addParams("level", applyLevel);


        sendRequest(task, command, showLoading, listener);

    }

    public void requestSetSecretQuestion(Context context, String question, String answer, boolean showLoading, ICommuDataListener listener) {

        String command = "user/1.2.0/setSecretQuestion";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Question and answer are sent as given, together with the current member's id.
        task.addParams("question", question);
        task.addParams("answer", answer);


        sendRequest(task, command, showLoading, listener);

    }

    //获取设置保护问题
    public void requestGetSecretQuestion(Context context, boolean showLoading, ICommuDataListener listener) {

        String command = "user/1.2.0/getSecretQuestion";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        // Only the user id is needed to read back the stored question.
        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showLoading, listener);

    }

    /**
     * 更新方式
     * @param showLoading
     * @param listener
     */
    public void requestGetVersionUpdateType(boolean showLoading, ICommuDataListener listener) {

        // This request carries no parameters, so it can be sent before any member is available.
        String command = "appsystem/1.2.0/getAndroidPatchSwitch";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        sendRequest(task, command, showLoading, listener);

    }

    public void requestVerifySecretQuestion(Context context, String question, String anwer, boolean showLoading, ICommuDataListener listener) {

        String command = "user/1.2.0/verifySecretQuestion";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("question", question);
        // The argument anwer is sent under the key answer.
        task.addParams("answer", anwer);


        sendRequest(task, command, showLoading, listener);

    }

    /**
     * Only the version string is sent, and no member data is read.
     */
    public void requestGetAndroidPatch(String version, boolean showLoading, ICommuDataListener listener) {

        String command = "appsystem/1.2.0/getAndroidpatch";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("version", version);

        sendRequest(task, command, showLoading, listener);

    }

    /**
     * The user id is a plain argument here, and no Context is needed.
     */
    public void requestCreateGroupMealOrder(String groupId, String userId, String receiverId, String appFreight,
                                            String freightCategory, String memo,
                                            boolean showLoading, ICommuDataListener listener,
                                            ILoadingBar loadingBar) {

        String command = "/gm/1.4.0/createGroupmealOrder";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);

        task.setCommand(command);
        task.addParams("groupId", groupId);
        task.addParams("userId", userId);
        task.addParams("receiverId", receiverId);
        task.addParams("appFreight", appFreight);
        task.addParams("freightCategory", freightCategory);
        task.addParams("memo", memo);


        sendRequest(task, command, showLoading, listener);

    }

    public void requestSetPayPasswordSmsCode(Context context, boolean showLoading,
                                             ICommuDataListener listener) {
        String command = "sms/1.2.0/set_paypassword_sms_code";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Both user id and mobile come from the stored member, so no argument controls where the
        // code is sent.
        task.addParams("mobile", ValladorApplication.getMember(context).getMobile());

        sendRequest(task, command, showLoading, listener);
    }

    /**
     * Identification relies on loginName, nodeLevel and mobile only, with no stored member read.
     */
    public void requestVerifyUserInfo(String loginName, String nodeLevel, String mobile, boolean showLoading,
                                             ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "user/2.9.162/verifyUserExist";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        task.addParams("userName", loginName);
        // nodeLevel is sent under the key levelnum.
        task.addParams("levelnum", nodeLevel);
        task.addParams("mobile", mobile);

        sendRequest(task, command, false, listener);
    }

    public void requestUpdatePayPassword(Context context, String oldPassword, String newPassword,
                                         boolean showLoading, ICommuDataListener listener) {
        String command = "user/1.2.0/updatePayPassword";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("oldPayPassword", oldPassword);
        // Old and new passwords go in one request under separate keys.
        task.addParams("newPayPassword", newPassword);

        sendRequest(task, command, showLoading, listener);
    }


    public void requestFindPayPasswordSmsCode(Context context, boolean showLoading,
                                              ICommuDataListener listener) {
        String command = "sms/1.2.0/find_paypassword_sms_code";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Identity and mobile are both read from the stored member.
        task.addParams("mobile", ValladorApplication.getMember(context).getMobile());

        sendRequest(task, command, showLoading, listener);
    }

    public void requestLogsDetail(Context context, String startTime, String stopTime,
                                  String businessId, String pageNum,
                                  String pageSize,String businessType,
                                  boolean showLoading, ICommuDataListener listener,
                                  ILoadingBar loadingBar) {
        String command = "memberlogs/1.2.0/logsDetail";
        RequestTask task = new RequestTask();

        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context)
                .getId());
        // The value passed as businessId is sent under the key offsetValue.
        task.addParams("offsetValue",businessId);
        task.addParams("businessType",businessType);
        task.addParams("userId", ValladorApplication.getMember(context)
                .getId());

        // startTime and stopTime must be epoch milliseconds as decimal strings. Long.valueOf
        // throws NumberFormatException on null or non-numeric text. The date is rendered in the
        // device's default time zone, so "86400000" gives "1970-01-02" in UTC. A new
        // SimpleDateFormat is made per call, so no formatter is shared between threads.
        task.addParams("startDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(startTime))));
        task.addParams("endDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(stopTime))));
        task.addParams("pageNum", pageNum);
        task.addParams("pageSize", pageSize);

        // requestLogsDetail is the only request in this class that calls setUseGson(true).
        task.setUseGson(true);

        Log.d("logsDetailparams", task.getParams().toString());

        sendRequest(task, command, showLoading, listener);
    }

    public void requestSumValue(Context context, String pageNum,String businessId,String businessType,
                                boolean showLoading, ICommuDataListener listener,
                                ILoadingBar loadingBar) {
        String command = "memberlogs/2.9.6/settlementLogs";
        RequestTask task = new RequestTask();

        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context)
                .getId());
        // As in requestLogsDetail, businessId is sent as offsetValue.
        task.addParams("offsetValue", businessId);
        task.addParams("pageNum", pageNum);
        task.addParams("businessType",businessType);
        // Page size is fixed at "10" here, while requestLogsDetail lets the caller choose it.
        task.addParams("pageSize", "10");

        Log.d("settlementLogsparams", task.getParams().toString());

        sendRequest(task, command, showLoading, listener);
    }

    /**
     * No parameters are added, and no member data is read.
     */
    public void requestGetPromotionByTitle(boolean showLoading, ICommuDataListener listener) {
        String command = "promotion/1.2.0/queryPromotionList";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestWithdrawDeposit(Context context, String businessId, String offsetValue,
                                       String account, String bank, String memo, String phone,
                                       String payPassword, String checkCode,String bankLineNumbers,String bankName,
                                       boolean showLoading, ICommuDataListener listener) {

        String command = "account/1.2.0/withdrawDeposit";
        RequestTask task = new RequestTask();

        task.setUrl(SERVER_HOST);
        task.setCommand(command);

        task.addParams("memberId", ValladorApplication.getMember(context)
                .getId());
        // businessId is sent as payerId, and offsetValue is a separate argument sent under its own
        // key.
        task.addParams("payerId", businessId);
        // mciroId carries the member card number and mciroName carries the member's real name. The
        // keys are sent exactly as spelled.
        task.addParams("mciroId", ValladorApplication.getMember(context)
                .getMemberCardno());
        task.addParams("offsetValue", offsetValue);
        task.addParams("account", account);
        task.addParams("bank", bank);
        task.addParams("memo", memo);
        task.addParams("phone", phone);
        // 开户行行号和开户行支行名称
        task.addParams("bankLineNumbers", bankLineNumbers);
        task.addParams("bankName", bankName);
        task.addParams("payPassword", payPassword);
        task.addParams("checkcode", checkCode);

        task.addParams("mciroName", ValladorApplication.getMember(context).getRealName());

        sendRequest(task, command, showLoading, listener);
    }


}
