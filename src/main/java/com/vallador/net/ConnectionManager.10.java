package com.vallador.net;
import android.content.Context;
import com.vallador.engine.ValladorApplication;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;

/**
 * Each public method builds one fresh RequestTask against SERVER_HOST, fills its parameters and
 * hands it to the inherited sendRequest with the caller's silent flag and listener unchanged.
 * Tasks are never reused between calls.
 */
public class ConnectionManager extends Manager {
      /**
       * Every request reads this public, non-final field at build time, so reassigning it
       * redirects all later requests from this instance, not ones already built.
       */
      public String SERVER_HOST = "https://api.service.example/service";

    //查询换绑人员列表
    public void requestFindReviewChangePage(Context context, int pageNum, int status, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        // The loading bar is handed to the task as given. Methods without a loadingBar argument
        // never set one.
        task.setLoadingBar(loadingBar);
        // The member id is read from ValladorApplication.getMember(context) on every call rather than
        // cached, so each request carries whichever member that lookup returns at send time.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // pageNum is an int here and is turned into text by concatenation, so 3 becomes "3". The
        // page size is fixed at 10 and callers cannot change it.
        task.addParams("pageNum", pageNum + "");
        task.addParams("status", status + "");
        task.addParams("pageSize", "10");
        task.setCommand("dist/2.9.24/findReviewChangePage");
        // The command string is passed twice, to setCommand and to sendRequest, and every method
        // here uses the same literal for both. When renaming an endpoint, change both or they will
        // disagree.
        sendRequest(task, "dist/2.9.24/findReviewChangePage", silent, listener);
    }

    /**
     * 配货
     * @param context
     * @param overflowType
     * @param relationId
     * @param productStr
     * @param relationName
     * @param relationPhone
     * @param overflowReason
     * @param releaseMicroId
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void addStockOverflow(Context context, String overflowType, String relationId, String productStr
            , String relationName, String relationPhone, String overflowReason, String releaseMicroId, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // Concatenating with "" turns a null overflowType into the text "null", while the other
        // string arguments here are passed as they are.
        task.addParams("overflowType", "" + overflowType);
        // The caller supplies productStr already serialised, because it is sent as one string
        // parameter.
        task.addParams("relationId", relationId);
        task.addParams("productStr", productStr);
        task.addParams("relationName", relationName);
        task.addParams("relationPhone", relationPhone);
        task.addParams("overflowReason", overflowReason);
        task.addParams("overflowReason", overflowReason);
        task.addParams("releaseMicroId", releaseMicroId);
        task.setCommand("stockOverflow/2.9.28/addStockOverflow");
        sendRequest(task, "stockOverflow/2.9.28/addStockOverflow", silent, listener);
    }

    /**
     * 通过门店查产品
     * 精简的库存查看，（商品、数量）
     * @param context
     * @param tradeId
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryStoreProducts(Context context, String tradeId, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // tradeId is forwarded unchanged. Only the member id is added from the application state.
        task.addParams("tradeId", tradeId);
        task.setCommand("stockOverflow/2.9.28/queryStoreProducts");
        sendRequest(task, "stockOverflow/2.9.28/queryStoreProducts", silent, listener);
    }

    //查询我的配货记录
    public void queryApplyStockOverflowPage(Context context, String status, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // pageNum, status and pageSize arrive as strings and are forwarded without parsing, so any
        // formatting is the caller's job.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum);
        task.addParams("status", status);
        task.addParams("pageSize", pageSize);
        task.setCommand("stockOverflow/2.9.28/queryApplyStockOverflowPage");
        sendRequest(task, "stockOverflow/2.9.28/queryApplyStockOverflowPage", silent, listener);
    }

    /**
     * 撤回未审核完成的配货
     * @param context
     * @param id
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void cancelStockOverflow(Context context, String id, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        // Cancelling uses the 2.9.44 path while adding and listing use 2.9.28. The path segments
        // differ per endpoint and must be copied exactly.
        task.setCommand("stockOverflow/2.9.44/cancelStockOverflow");
        sendRequest(task, "stockOverflow/2.9.44/cancelStockOverflow", silent, listener);
    }

    /**
     * 配货申请 --我的审批记录
     * @param context
     * @param status
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryReviewStockOverflowPage(Context context, String status, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum);
        task.addParams("status", status);
        task.addParams("pageSize", pageSize);
        task.setCommand("stockOverflow/2.9.44/queryReviewStockOverflowPage");
        sendRequest(task, "stockOverflow/2.9.44/queryReviewStockOverflowPage", silent, listener);
    }

    /**
     * 查询全部审批记录（包括配货记录，申请记录）
     * @param context
     * @param status
     * @param pageSize
     * @param pageNum
     * @param applyId
     * @param sameCity
     * @param isCrossFlagShip
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryAllTeamList(Context context, String status, String pageSize, String pageNum,String applyId,String sameCity,String isCrossFlagShip, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum);
        task.addParams("status", status);
        task.addParams("applyId", applyId);
        task.addParams("sameCity", sameCity);
        // Here isCrossFlagShip is passed through as the caller's String, unlike
        // queryReleaseMemberNew, which converts a boolean to "1" or "0". Callers must supply the
        // same encoding themselves.
        task.addParams("isCrossFlagShip", isCrossFlagShip);
        task.addParams("pageSize", pageSize);
        // This endpoint's path segment is 2.9.132, unlike the other stockOverflow calls.
        task.setCommand("stockOverflow/2.9.132/queryAllTeamList");
        sendRequest(task, "stockOverflow/2.9.132/queryAllTeamList", silent, listener);
    }


    /**
     * 查看我给别人配货的记录
     * @param context
     * @param applyId
     * @param status
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryReviewStockOverflowPage(Context context, String applyId, String status, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        // This overload and the one above share the same endpoint and differ only by the leading
        // applyId. All their parameters are Strings, so only the number of arguments picks the
        // overload, and the compiler will not catch swapped positions.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum);
        task.addParams("status", status);
        task.addParams("applyId", applyId);
        task.addParams("pageSize", pageSize);
        task.setCommand("stockOverflow/2.9.44/queryReviewStockOverflowPage");
        sendRequest(task, "stockOverflow/2.9.44/queryReviewStockOverflowPage", silent, listener);
    }

    /**
     * 配货申请 审批同意/拒绝
     * @param context
     * @param id
     * @param status
     * @param rejectReason
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void reviewStockOverflow(Context context, String id, String status, String rejectReason, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        task.addParams("status", status);
        // rejectReason is sent for both approval and rejection, so callers pass it even when
        // approving.
        task.addParams("rejectReason", rejectReason);
        task.setCommand("stockOverflow/2.9.44/reviewStockOverflow");
        sendRequest(task, "stockOverflow/2.9.44/reviewStockOverflow", silent, listener);
    }

    /**
     * 审批结果
     *
     * @param context
     * @param id 审批id
     * @param reviewStatus 审批状态
     * @param rejectReason 拒绝的原因
     * @param remark 备注
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void requestFindReviewChangeService(Context context, String id, String reviewStatus, String rejectReason,
                                               String remark, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        // avatar is built from the member id, not from an argument, so a member id of 42 gives a
        // path ending in avatar-42.jpg. getMember is called a second time here and must return the
        // same member as the memberId line above.
        task.addParams("avatar", "http://avatars.storage.example/avatar-" + ValladorApplication.getMember(context).getId() + ".jpg");
        task.addParams("reviewStatus", reviewStatus);
        task.addParams("rejectReason", rejectReason);
        task.addParams("remark", remark);
        task.setCommand("dist/2.9.24/reviewChangeService");
        sendRequest(task, "dist/2.9.24/reviewChangeService", silent, listener);
    }


    //搜索电话号码
    public void requestSearchMciro(Context context, String memberCardno, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // The search value goes under the key "memberCardno", as the endpoint expects.
        task.addParams("memberCardno", memberCardno);
        task.setCommand("baseStat/2.9.26/searchMciro");
        sendRequest(task, "baseStat/2.9.26/searchMciro", silent, listener);
    }


    //导出名片
    public void requestExportCard(Context context, String planMonth, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // planMonth is forwarded unchanged, and its format is set by the caller.
        task.addParams("planMonth", planMonth);
        task.setCommand("baseStat/2.9.26/exportCard");
        sendRequest(task, "baseStat/2.9.26/exportCard", silent, listener);
    }

    //获取面试城市
    public void requestInterviewCityPage(Context context, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        // This is the only request in this class given an expiry, 5 * 60 = 300. It also sends no
        // member id, so the context argument is not used for the request.
        task.setExpires(5 * 60);
        task.setLoadingBar(loadingBar);
        // Only the first page of up to 100 cities is requested.
        task.addParams("pageSize", "100");
        task.addParams("pageNum", "1");
        task.setCommand("storeInterview/2.9.27/queryInterviewCityPage");
        sendRequest(task, "storeInterview/2.9.27/queryInterviewCityPage", silent, listener);
    }


    //添加面试门店
    public void requestAddInterview(Context context, String interviewCityId, String city, String interviewCity, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("interviewCityId", interviewCityId);
        task.setCommand("storeInterview/2.9.27/addInterview");
        sendRequest(task, "storeInterview/2.9.27/addInterview", silent, listener);
    }


    /**
     * 仓管统计接口
     * @param context
     * @param userId
     * @param startTime
     * @param endTime
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryStoreStockByUserId(Context context, String userId, String startTime, String endTime, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // userId comes from the caller, not from the current member, so this can query another
        // user's stock.
        task.addParams("userId", userId);
        task.addParams("startTime", startTime);
        task.addParams("endTime", endTime);
        task.setCommand("storeStock/2.9.28/queryStoreStockByUserId");
        sendRequest(task, "storeStock/2.9.28/queryStoreStockByUserId", silent, listener);
    }

    /**
     * 仓管的出库记录查询
     * @param context
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryOutRecordByUserId(Context context, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // Unlike queryStoreStockByUserId, the user id here is always the current member's.
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.setCommand("storeStock/2.9.28/queryOutRecordByUserId");
        sendRequest(task, "storeStock/2.9.28/queryOutRecordByUserId", silent, listener);
    }


    /**
     * 查询仓管明细接口
     *
     * @param context
     * @param userId
     * @param productId
     * @param startTime
     * @param endTime
     * @param pageSize
     * @param pageNum
     * @param isOut
     * @param stockType
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryStoreStockItems(Context context, String userId, String productId, String startTime, String endTime, String pageSize, String pageNum, String isOut, String stockType, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // userId is taken from the argument, as in queryStoreStockByUserId, not from the current
        // member.
        task.addParams("userId", userId);
        task.addParams("productId", productId);
        task.addParams("startTime", startTime);
        task.addParams("endTime", endTime);
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.addParams("isOut", isOut);
        task.addParams("stockType", stockType);
        task.setCommand("storeStock/2.9.28/queryStoreStockItems");
        sendRequest(task, "storeStock/2.9.28/queryStoreStockItems", silent, listener);
    }

    /**
     * 仓管
     * @param context
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryTeamStock(Context context, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("pageSize", pageSize);
        // pageSize and pageNum are forwarded as the caller's strings.
        task.addParams("pageNum", pageNum);
        task.setCommand("storeStock/2.9.28/queryTeamStock");
        sendRequest(task, "storeStock/2.9.28/queryTeamStock", silent, listener);
    }

    /**
     * 添加顾客
     *
     * @param context
     * @param nickName
     * @param sex
     * @param phone
     * @param silent
     * @param listener
     */
    public void addCustomer(Context context, String nickName, String sex, String phone, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // The customer endpoints key the current member's id as "mciroId", while others use
        // "memberId" or "userId". Each endpoint expects its own key, so the keys are not
        // interchangeable even though the value is the same.
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("nickName", nickName);
        task.addParams("sex", sex);
        task.addParams("phone", phone);
        task.setCommand("customer/2.9.28/addCustomer");
        sendRequest(task, "customer/2.9.28/addCustomer", silent, listener);
    }

    /**
     * 客户列表
     * @param context
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryCustomerList(Context context, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.setCommand("customer/2.9.28/queryCustomerList");
        sendRequest(task, "customer/2.9.28/queryCustomerList", silent, listener);
    }


    /**
     * 编辑顾客
     * @param context
     * @param customerId
     * @param nickName
     * @param sex
     * @param birthday
     * @param phone
     * @param area
     * @param address
     * @param periodDate
     * @param memo
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void editCustomer(Context context, String customerId, String nickName, String sex,
                             String birthday, String phone, String area, String address, String periodDate, String memo,
                             boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // Every editable field is sent on each call, so the caller must pass the current values
        // for fields it is not changing.
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("customerId", customerId);
        task.addParams("nickName", nickName);
        task.addParams("sex", sex);
        task.addParams("birthday", birthday);
        task.addParams("phone", phone);
        task.addParams("area", area);
        task.addParams("address", address);
        task.addParams("periodDate", periodDate);
        task.addParams("memo", memo);
        task.setCommand("customer/2.9.28/editCustomer");
        sendRequest(task, "customer/2.9.28/editCustomer", silent, listener);
    }

    /**
     * Deletes one customer of the current member, identified by customerId, through the customer
     * endpoints.
     */
    public void deleteCustomer(Context context, String customerId, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("customerId", customerId);
        task.setCommand("customer/2.9.28/deleteCustomer");
        sendRequest(task, "customer/2.9.28/deleteCustomer", silent, listener);
    }


    /**
     * 搜索顾客
     *
     * @param context
     * @param inputContent
     * @param silent
     * @param listener
     */
    public void searchCustomer(Context context, String inputContent, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        // The search text is forwarded unchanged, and an empty string is sent as is.
        task.addParams("inputContent", inputContent);
        task.setCommand("customer/2.9.28/searchCustomer");
        sendRequest(task, "customer/2.9.28/searchCustomer", silent, listener);
    }

    /**
     * 顾客详情页
     *
     * @param context
     * @param customerId
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     */
    public void queryLatestBuyRecord(Context context, String customerId, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // The record query is scoped by both the current member and customerId.
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("customerId", customerId);
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.setCommand("customer/2.9.28/queryLatestBuyRecord");
        sendRequest(task, "customer/2.9.28/queryLatestBuyRecord", silent, listener);
    }


    /**
     * 仓管 扫码
     * @param context
     * @param tradeId
     * @param stockType
     * @param codes
     * @param silent
     * @param listener
     * @param loadingBar
     */

    public void addStockRecord(Context context, String tradeId,String stockType,String codes,
                               boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("tradeId", tradeId);
        task.addParams("stockType", stockType);
        // All scanned codes travel in a single string parameter, so the caller does any joining.
        task.addParams("codes", codes);
        task.setCommand("storeStock/2.9.42/addStockRecord");
        sendRequest(task, "storeStock/2.9.42/addStockRecord", silent, listener);
    }



    /**
     * 首页的近日生日
     *
     * @param context
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryRecentBirthday(Context context, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // The recent-birthday, recent-periodDate and recent-use-up queries send identical
        // parameters and differ only by endpoint.
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.setCommand("customer/2.9.28/queryRecentBirthday");
        sendRequest(task, "customer/2.9.28/queryRecentBirthday", silent, listener);
    }


    /**
     * 首页的近日节日
     * @param context
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryRecentperiodDate(Context context, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.setCommand("customer/2.9.28/queryRecentperiodDate");
        sendRequest(task, "customer/2.9.28/queryRecentperiodDate", silent, listener);
    }


    /**
     * 首页的近日用完
     * @param context
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryRecentUseUp(Context context, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.setCommand("customer/2.9.28/queryRecentUseUp");
        sendRequest(task, "customer/2.9.28/queryRecentUseUp", silent, listener);
    }


    /**
     * 消息
     * @param context
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryMessageByMasterId(Context context, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // masterId and viceId are fixed for every call and cannot be set by the caller.
        task.addParams("masterId", "007");
        task.addParams("viceId", "706");
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.setCommand("gePushmessage/2.9.28/queryMessageByMasterId");
        sendRequest(task, "gePushmessage/2.9.28/queryMessageByMasterId", silent, listener);
    }

    /**
     * 查询面试门店之后点击立刻做安装
     *
     * @param context
     * @param id
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void requestFitUpcomplete(Context context, String id, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // The current member's id goes under "userId" for the store endpoints.
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        task.setCommand("store/2.9.27/fitUpcomplete");
        sendRequest(task, "store/2.9.27/fitUpcomplete", silent, listener);
    }


    /**
     * 上传装修图片
     *
     * @param context
     * @param id
     * @param imgsJson 图片的 json 数组
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void requestUploadFitUpImgs(Context context, String id, String imgsJson, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        // The images go as one pre-built JSON array string, so the caller must serialise them
        // first.
        task.addParams("imgsJson", imgsJson);
        task.setCommand("store/2.9.27/uploadFitUpImgs");
        sendRequest(task, "store/2.9.27/uploadFitUpImgs", silent, listener);
    }

    /**
     * 消息列表
     *
     * @param context
     * @param pageNum
     * @param silent
     * @param listener
     */
    public void requestQueryMessagePage(Context context, int pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // The page size is fixed at 10, and the int pageNum is turned into text, so 2 becomes "2".
        task.addParams("pageSize", "10");
        task.addParams("pageNum", pageNum + "");
        task.setCommand("gePushmessage/2.9.27/queryMessagePage");
        sendRequest(task, "gePushmessage/2.9.27/queryMessagePage", silent, listener);
    }

    /**
     * 配货的查询接口
     *
     * @param context
     * @param keyWord
     * @param silent
     * @param listener
     */
    public void searchPartner(Context context, String keyWord, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // keyWord is forwarded unchanged with the current member's id as "userId".
        task.addParams("keyWord", keyWord);
        task.setCommand("storeStock/2.9.28/searchPartner");
        sendRequest(task, "storeStock/2.9.28/searchPartner", silent, listener);
    }

    //获取配货人员
    public void queryReleaseMember(Context context, String targetId, String stockType, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // targetId and stockType are forwarded unchanged.
        task.addParams("targetId", targetId);
        task.addParams("stockType", stockType);
        task.setCommand("stockOverflow/2.9.29/queryReleaseMember");
        sendRequest(task, "stockOverflow/2.9.29/queryReleaseMember", silent, listener);
    }

    /**
     * This overload adds the cross-flagship flag to the queryReleaseMember request and otherwise
     * sends the same parameters.
     */
    public void queryReleaseMemberNew(Context context, boolean isCrossFlagShip, String targetId, String stockType, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("targetId", targetId);
        task.addParams("stockType", stockType);
        // The boolean is sent as "1" or "0". The older queryReleaseMember above hits the same
        // endpoint without isCrossFlagShip at all.
        task.addParams("isCrossFlagShip", isCrossFlagShip?"1":"0");
        task.setCommand("stockOverflow/2.9.29/queryReleaseMember");
        sendRequest(task, "stockOverflow/2.9.29/queryReleaseMember", silent, listener);
    }

    /**
     * 获取花呗分期费率表
     *
     * @param context
     * @param silent
     * @param listener
     */
    public void getHbFqRate(Context context, String moneyTotal, boolean silent, ICommuDataListener listener) {
        // No loading bar is set and no member id is sent. Only the amount goes to the server, and
        // context is unused.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.addParams("moneyTotal", moneyTotal);
        task.setCommand("ali/2.9.32/getHbFqRate");
        sendRequest(task, "ali/2.9.32/getHbFqRate", silent, listener);
    }

    /**
     * 获取花呗分期付款参数
     *
     * @param context
     * @param silent
     * @param listener
     */
    public void getHbFqPayParam(Context context, String moneyTotal, String hbFqNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        // The amount and instalment count are sent as caller-supplied strings with no conversion
        // here.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("moneyTotal", moneyTotal);
        task.addParams("hbFqNum", hbFqNum);
        // Unlike the rate query, the payment-parameter request also identifies the member.
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.setCommand("ali/2.9.32/getHbFqPayParam");
        sendRequest(task, "ali/2.9.32/getHbFqPayParam", silent, listener);
    }

    /**
     * 查询开箱的机蓝牙
     * @param context
     * @param sn
     * @param silent
     * @param listener
     */
    public void queryUnboxingProduct(Context context, String sn,
                                     boolean silent, ICommuDataListener listener) {
        // No loading bar is set on this request, because the method takes none.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.addParams("sn", sn);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.setCommand("unbox/2.9.33/queryUnboxingProduct");
        sendRequest(task, "unbox/2.9.33/queryUnboxingProduct", silent, listener);
    }
}
