package com.vallador.net;
import android.content.Context;
import android.util.Log;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.NewPolicyVerifyAndSignBean;
import com.google.gson.Gson;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;
import com.melvetix.utils.StringHelper;

/**
 * Each public method builds one RequestTask against SERVER_HOST, adds form parameters and hands it
 * to sendRequest. Every method passes the same path to setCommand and to sendRequest, so change
 * both strings together. Methods that read member fields depend on
 * ValladorApplication.getMember(context) returning a member.
 */
public class ConnectionManager extends Manager {

    /**
     * Shared instance, used only by verifyandsign. Gson instances can be shared across threads.
     */
    Gson gson = new Gson();
    /**
     * Every request in this class goes to this one base address. The path after it is given per
     * call through setCommand.
     */
    public String SERVER_HOST = "https://micro-api.example/service";

    /**
     * 门店信息-查询门店开票模板
     */
    public void queryTaxImage(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.setCommand("invoiceTemplate/2.9.50/queryTaxImage");
        this.sendRequest(task, "invoiceTemplate/2.9.50/queryTaxImage", dialog, listener);

    }

    /**
     * 发票 - 取消开票申请
     */
    public void cancelInvoice(Context context, String id, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        task.setCommand("invoice/2.9.50/cancelInvoice");
        this.sendRequest(task, "invoice/2.9.50/cancelInvoice", dialog, listener);

    }

    /**
     * 门店信息-删除开票模板
     */
    public void delInvoiceTemplate(Context context, String id, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        task.setCommand("invoiceTemplate/2.9.50/delInvoiceTemplate");
        this.sendRequest(task, "invoiceTemplate/2.9.50/delInvoiceTemplate", dialog, listener);

    }

    /**
     * 撤回至旗舰店
     */
    public void addBackCrossFlagship(Context context, String relationId, String overflowType, String productStr, boolean dialog, ICommuDataListener listener) {
        // No loading bar is set on this task, unlike most calls in this class.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setCommand("stockOverflow/2.9.52/addBackCrossFlagship");

        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("relationId", relationId);
        task.addParams("overflowType", overflowType);
        task.addParams("productStr", productStr);
        this.sendRequest(task, "stockOverflow/2.9.52/addBackCrossFlagship", dialog, listener);
    }

    /**
     * 等待兑换保护期商品
     */
    public void waitExchangeProtectProduct(Context context, int pageNum, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("ordExchange/2.9.62/queryExchangeOrder");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // The page number is sent as text, and the page size is always 10. For example, pageNum 3
        // asks for items 21 to 30 if numbering starts at 1.
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        this.sendRequest(task, "ordExchange/2.9.62/queryExchangeOrder", dialog, listener);
    }

    /**
     * 申请等待兑换保护期商品
     */
    public void applyWaitExchangeProtectProduct(Context context, String sn, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("ordExchange/2.9.62/applyWaittingOrder");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("sn", sn);
        this.sendRequest(task, "ordExchange/2.9.62/applyWaittingOrder", dialog, listener);
    }

    /**
     * 申请兑换保护期商品
     */
    public void applyProtectProductExchange(Context context, String sn, String receiverId, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("ordExchange/2.9.62/applyExchangeOrder");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("sn", sn);
        task.addParams("receiverId", receiverId);
        this.sendRequest(task, "ordExchange/2.9.62/applyExchangeOrder", dialog, listener);
    }

    /**
     * 保护期商品兑换使用记录
     */
    public void protectProductExchangeLogs(Context context, int pageNum, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("ordExchange/2.9.62/queryExchangeRecord");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        this.sendRequest(task, "ordExchange/2.9.62/queryExchangeRecord", dialog, listener);
    }

    /**
     * 保护期商品兑换订单详情
     */
    public void protectProductExchangeOrderDetail(Context context, String sn, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/2.9.62/queryStockOrder");
        // This endpoint takes the member id under userId rather than memberId.
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("sn", sn);
        // orderType is fixed at "20" for this detail query, whatever the caller passes.
        task.addParams("orderType", "20");
        this.sendRequest(task, "order/2.9.62/queryStockOrder", dialog, listener);
    }

    /**
     * 商品预警统计
     */
    public void getNearExpire(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("storeStock/2.9.64/queryNearExpiredCount");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        this.sendRequest(task, "storeStock/2.9.64/queryNearExpiredCount", dialog, listener);
    }

    /**
     * 查询快过期商品列表
     */
    public void getNearExpireDetail(Context context, int pageNum, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("storeStock/2.9.64/queryExpiredGoods");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        this.sendRequest(task, "storeStock/2.9.64/queryExpiredGoods", dialog, listener);
    }

    /**
     * 查询快过期商品列表
     */
    public void getNearExpireDetail(Context context, String productId, int pageNum, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // Same command as the paged overload above, narrowed by productId.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("storeStock/2.9.64/queryExpiredGoods");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("productId", productId);
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        this.sendRequest(task, "storeStock/2.9.64/queryExpiredGoods", dialog, listener);
    }

    /**
     * 查询转店铺是否需要验证
     */
    public void verifyMciroByCondition(Context context, String mobile, String realname, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("dist/2.9.64/verifyMciroByCondition");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("mobile", mobile);
        task.addParams("realname", realname);
        this.sendRequest(task, "dist/2.9.64/verifyMciroByCondition", dialog, listener);
    }

    /**
     * 查询转店铺是否需要验证
     */
    public void xXZVerifyMciroByCondition(Context context, String mobile, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // Uses a different command and path version from verifyMciroByCondition and sends no
        // realname.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("dist/2.9.168/verifyMasterByCondition");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("mobile", mobile);
        this.sendRequest(task, "dist/2.9.168/verifyMasterByCondition", dialog, listener);
    }

    /**
     * 兑换门店查询
     */
    public void choiceLocationNavigation(Context context, String longitude, String latitude, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // Only the coordinates are sent. No member id is added, so the result does not depend on
        // who is logged in.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/2.9.74/choiceLocationNavigation");
        task.addParams("longitude", longitude);
        task.addParams("latitude", latitude);
        this.sendRequest(task, "store/2.9.74/choiceLocationNavigation", dialog, listener);
    }

    /**
     * 兑换门店查询
     */
    public void choiceLocationNavigation(Context context, String id, String longitude, String latitude, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/2.9.74/choiceLocationNavigation");
        task.addParams("longitude", longitude);
        task.addParams("latitude", latitude);
        // Same command as the two-coordinate overload, with the extra id added after the
        // coordinates.
        task.addParams("id", id);
        this.sendRequest(task, "store/2.9.74/choiceLocationNavigation", dialog, listener);
    }

    /**
     * 兑换门店查询
     */
    public void choiceLocationNavigationV2(Context context, String id, String longitude, String latitude, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // Same parameters as the id overload of choiceLocationNavigation, but sent to the V2
        // command under a different path version.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/3.0.129/choiceLocationNavigationV2");
        task.addParams("longitude", longitude);
        task.addParams("latitude", latitude);
        task.addParams("id", id);
        this.sendRequest(task, "store/3.0.129/choiceLocationNavigationV2", dialog, listener);
    }

    /**
     * 获取服务类型的产品列表(不区分地区)
     */
    public void productQualificationByType(Context context, String type, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("productQualification/3.0.128/productListByType");
        // No member id is sent; results depend only on type.
        task.addParams("type", type);
        this.sendRequest(task, "productQualification/3.0.128/productListByType", dialog, listener);
    }

    /**
     * 查询实体兑换套餐
     */
    public void queryFitUpPackage(Context context, String id, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/2.9.74/queryFitUpPackage");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        this.sendRequest(task, "store/2.9.74/queryFitUpPackage", dialog, listener);
    }

    /**
     * 支付装机套餐
     */
    public void payFitUpFee(Context context, String id, String amount, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/2.9.74/payFitUpFee");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        // amount is forwarded as the caller's string, with no parsing or checking here.
        task.addParams("amount", amount);
        this.sendRequest(task, "store/2.9.74/payFitUpFee", dialog, listener);
    }

    /**
     * 是否配置光纤、网线
     */
    public void submitOption(Context context, String id, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/2.9.74/submitOption");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        // option is always "0". The caller cannot choose another value through this method.
        task.addParams("option", "0");
        this.sendRequest(task, "store/2.9.74/submitOption", dialog, listener);

    }

    /**
     * 优惠券查询
     */
    public void queryCouponList(Context context, int type, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("coupon/2.9.90/queryCouponList");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // The server status is the caller's type shifted by one. For example, type 0 sends "1" and
        // type 2 sends "3".
        task.addParams("status", "" + (type + 1));
        this.sendRequest(task, "coupon/2.9.90/queryCouponList", dialog, listener);
    }

    /**
     * 优惠券计算
     */
    public void queryUnUse(Context context, String feeGold, String products, String moneyTotal, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // The guards below return before any RequestTask is built, so for rejected input no
        // request is sent and the listener gets no callback. Callers cannot tell a blocked call
        // from one still in flight, apart from the error log.
        if (StringHelper.isNull(products)) {
            // The log tag and messages name queryUnUseV2 after the command, not after this
            // method's name.
            Log.e("ConnectionManager", "queryUnUseV2 blocked: products null/empty");
            return;
        }

        // 严格校验：必须是合法的JSON数组格式
        String trimmedProducts = products.trim();

        // After trimming, an empty array or the literal text null is refused. For example, " [] "
        // trims to "[]" and is blocked here.
        if ("[]".equals(trimmedProducts) || "null".equals(trimmedProducts)) {
            Log.e("ConnectionManager", "queryUnUseV2 blocked: invalid products=" + products);
            return;
        }

        // 必须是 [ ... ] 且 包含 { (商品对象)
        if (!trimmedProducts.startsWith("[") || trimmedProducts.indexOf('{') < 0) {
            Log.e("ConnectionManager", "queryUnUseV2 blocked: invalid products=" + products);
            return;
        }

        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("coupon/2.9.90/queryUnUseV2");

        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("feeGold", feeGold);
        // The trimmed string is sent, not the caller's original, so surrounding whitespace never
        // reaches the server.
        task.addParams("products", trimmedProducts);
        task.addParams("moneyTotal", moneyTotal);
        Log.i("ConnectionManager", "queryUnUseV2 products=" + trimmedProducts);
        this.sendRequest(task, "coupon/2.9.90/queryUnUseV2", dialog, listener);
    }

    /**
     * 查询中草药产品id
     */
    public void queryTcmName(Context context, String productSn, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/1.0.0/queryOrderIncludeTcmProduct");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("productSn", productSn);
        this.sendRequest(task, "order/1.0.0/queryOrderIncludeTcmProduct", dialog, listener);
    }


    /**
     * 查询不同出库方式商品数量
     */
    public void queryOutRecordItems(Context context, String stockType, String pageNum, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("storeStock/2.9.98/queryOutRecordItems");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("stockType", stockType);
        // Unlike the other paged calls, pageNum arrives already as a String and is forwarded
        // unchanged.
        task.addParams("pageNum", pageNum);
        task.addParams("pageSize", "10");
        this.sendRequest(task, "storeStock/2.9.98/queryOutRecordItems", dialog, listener);
    }

    /**
     * 查询积压统计
     */
    public void queryOverflowCount(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("stockOverflow/2.9.98/queryOverflowCount");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        this.sendRequest(task, "stockOverflow/2.9.98/queryOverflowCount", dialog, listener);
    }


    /**
     * 通知旗舰店兑货
     */
    public void addCrossFlagship(Context context, String relationId, String overflowType, String productStr, String relationSn, boolean dialog, ICommuDataListener listener) {
        // No loading bar is set on this task. relationSn is the only parameter added on top of
        // those sent by addBackCrossFlagship.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setCommand("stockOverflow/2.9.98/addCrossFlagship");

        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("relationId", relationId);
        task.addParams("overflowType", overflowType);
        task.addParams("productStr", productStr);
        task.addParams("relationSn", relationSn);

        this.sendRequest(task, "stockOverflow/2.9.98/addCrossFlagship", dialog, listener);
    }


    /**
     * 消息阅读
     */
    public void updateRead(Context context, String messageId, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("gePushmessage/2.9.98/updateRead");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("messageId", messageId);
        this.sendRequest(task, "gePushmessage/2.9.98/updateRead", dialog, listener);
    }

    /**
     * 审核中查询详情
     */
    public void queryMciroDetail(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("dist/2.9.99/queryMciroDetail");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        this.sendRequest(task, "dist/2.9.99/queryMciroDetail", dialog, listener);
    }

    /**
     * Identity fields come from the caller, while membercardno is read from the current member.
     */
    public void registercfca(Context context, String username, String idcard, String phone, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/registercfca");
        task.addParams("username", username);
        task.addParams("idcard", idcard);
        task.addParams("phone", phone);
        task.addParams("membercardno", ValladorApplication.getMember(context).getMemberCardno());
        this.sendRequest(task, "axq/2.9.99/registercfca", dialog, listener);
    }

    public void requestSubmitDetailsNewPolicy(Context mContext,
                                              String bankAccount,
                                              String bankAddress,
                                              boolean dialog,
                                              ICommuDataListener listener) {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/1.4.0/submitDetails");
        task.addParams("bankAccount", bankAccount);
        // type is fixed at "SIGN", and the member id goes under the key id.
        task.addParams("type", "SIGN");
        task.addParams("id", ValladorApplication.getMember(mContext).getId());
        // Always sent with false as the dialog argument, whatever the caller passes.
        this.sendRequest(task, "dist/1.4.0/submitDetails", false, listener);
    }

    /**
     * No member field is added; the request carries only projectcode and cfcaid.
     */
    public void requestsms(Context context, String projectcode, String cfcaid, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/requestsms");
        task.addParams("projectcode", projectcode);
        task.addParams("cfcaid", cfcaid);
        this.sendRequest(task, "axq/2.9.99/requestsms", dialog, listener);
    }

    public void verifysms(Context context, String code, String id, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/verifysms");
        task.addParams("code", code);
        // pc is fixed at "ruzhu" for this call. signcontract takes pc from its caller instead.
        task.addParams("pc", "ruzhu");
        task.addParams("id", id);
        this.sendRequest(task, "axq/2.9.99/verifysms", dialog, listener);
    }

    /**
     * userId comes from the caller here, not from the current member as in most methods.
     */
    public void signcontract(Context context, String userId, String idcard, String username, String pc, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/signcontract");
        task.addParams("userId", userId);
        task.addParams("idcard", idcard);
        task.addParams("username", username);
        task.addParams("pc", pc);
        this.sendRequest(task, "axq/2.9.99/signcontract", dialog, listener);
    }

    public void verifyandsign(Context context, String contract, String smscode, String cfcaid, String idcard, String username, String projectcode, String agreementType, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/verifyandsign");
        NewPolicyVerifyAndSignBean bean = new NewPolicyVerifyAndSignBean();
        bean.setContract(contract);
        bean.setSmscode(smscode);
        bean.setIdcard(idcard);
        // Card number, phone, address, email and level come from the current member, not from the
        // arguments. Only contract, smscode, cfcaid, idcard, username, projectcode and
        // agreementType are taken from the caller.
        bean.setMembercardno(ValladorApplication.getMember(context).getMemberCardno());
        bean.setPhone(ValladorApplication.getMember(context).getMobile());
        bean.setProjectcode(projectcode);
        bean.setCfcaid(cfcaid);
        bean.setUsername(username);
        // Area name and street address are joined with no separator. In Java string concatenation,
        // a null part becomes the text "null".
        bean.setAddress(ValladorApplication.getMember(context).getAreaFullname() + ValladorApplication.getMember(context).getAddress());
        bean.setEmail(ValladorApplication.getMember(context).getEmail());
        bean.setLevel(ValladorApplication.getMember(context).getLevelnum());
        bean.setAgreementType(agreementType);
        // The whole bean goes as one JSON string under the single parameter "json". A default Gson
        // omits fields that are null, so unset values are absent from the body rather than sent as
        // null.
        task.addParams("json", gson.toJson(bean));
        this.sendRequest(task, "axq/2.9.99/verifyandsign", dialog, listener);
    }

    /**
     * 查询银行卡所在市
     */
    public void queryBankaddress(Context context, String num, String phone, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("bankcard/2.9.99/queryBankaddress");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("num", num);
        task.addParams("phone", phone);
        this.sendRequest(task, "bankcard/2.9.99/queryBankaddress", dialog, listener);
    }

    /**
     * 余额退款时用的商品
     */
    public void returnproductlist(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("product/2.9.99/returnProductList");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        this.sendRequest(task, "product/2.9.99/returnProductList", dialog, listener);
    }

    /**
     * 查询协议模版
     */
    public void queryPattern(Context context, String membercardno, String agreementType, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // membercardno is taken from the caller. queryContractno reads it from the current member
        // instead.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/pattern");
        task.addParams("membercardno", membercardno);
        task.addParams("agreementType", agreementType);
        this.sendRequest(task, "axq/2.9.99/pattern", dialog, listener);
    }

    /**
     * 查询当前是第几次签署协议
     */
    public void queryContractno(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/contractno");
        task.addParams("membercardno", ValladorApplication.getMember(context).getMemberCardno());
        this.sendRequest(task, "axq/2.9.99/contractno", dialog, listener);
    }
}
