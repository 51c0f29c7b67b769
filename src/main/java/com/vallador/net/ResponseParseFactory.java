/*
 * Turns the raw text of a server reply into a typed Response. It looks up the request's command
 * string and picks a model class, plus whether to read it through parser or parserList, on one
 * ValladorJsonParser built from the same text and task. Commands with no case fall to the
 * no-argument parser(), and the three order-creation commands first read the reply's integer
 * status to choose between two shapes. After parsing, the raw text may be written to the file
 * cache. That depends on the task's expiry and, when the expiry is positive, on the parsed
 * response code; the parsed result is then returned.
 */
package com.vallador.net;

import com.vallador.activity.eight.model.VerifyInfo;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsBean;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsLogBean;
import com.vallador.activity.experience.model.ClientInfoBean;
import com.vallador.activity.experience.model.ExperienceRewardBean;
import com.vallador.activity.im.imbean.GropInfoBean;
import com.vallador.activity.im.imbean.ImPushBean;
import com.vallador.activity.information.openshop.bean.BranchStoreBeanCondition;
import com.vallador.activity.information.openshop.bean.OpenBranchStoreBean;
import com.vallador.activity.inventory.model.BuyProductBean;
import com.vallador.activity.inventory.model.CheckProduct;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.activity.inventory.model.DetailProductBean;
import com.vallador.activity.inventory.model.ExchangeCodesInfo;
import com.vallador.activity.inventory.model.InventoryBean;
import com.vallador.activity.inventory.model.InventoryProductBean;
import com.vallador.activity.inventory.model.LatestBuyBean;
import com.vallador.activity.inventory.model.ManagerProductBean;
import com.vallador.activity.inventory.model.NearExpireBean;
import com.vallador.activity.inventory.model.NoticeMessage;
import com.vallador.activity.inventory.model.OutInHouseRecordBean;
import com.vallador.activity.inventory.model.OutgoingDetailBean;
import com.vallador.activity.inventory.model.OverflowCount;
import com.vallador.activity.inventory.model.PartnerHouseBean;
import com.vallador.activity.inventory.model.PartnerStoreBean;
import com.vallador.activity.inventory.model.ProductBean;
import com.vallador.activity.inventory.model.ProductSelectBean;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.QrcodeTraceBean;
import com.vallador.activity.inventory.model.QueryMonthTradtypeBean;
import com.vallador.activity.inventory.model.RealeseBean;
import com.vallador.activity.inventory.model.RecordItemsBean;
import com.vallador.activity.inventory.stockcheck.bean.MonthCheckBean;
import com.vallador.activity.inventory.stockcheck.bean.StockCheckBean;
import com.vallador.activity.inventory.stockcheck.bean.StockCheckCreateBean;
import com.vallador.activity.personal.mmk.Bean.AllPlanBean;
import com.vallador.activity.personal.mmk.Bean.ChestRehabilitationDTO;
import com.vallador.activity.personal.mmk.Bean.GetModeInfoDTO;
import com.vallador.activity.personal.mmk.Bean.ImgsDTO;
import com.vallador.activity.personal.mmk.Bean.ListMessageDTO;
import com.vallador.activity.personal.mmk.Bean.ListRecordsDTO;
import com.vallador.activity.personal.model.BillboardRankBean;
import com.vallador.activity.personal.model.CommunityStoreVo;
import com.vallador.activity.personal.model.DepositTypeBean;
import com.vallador.activity.personal.model.DouyinChargeRuleBean;
import com.vallador.activity.personal.model.QueryLicenceBean;
import com.vallador.activity.qualification.model.QualificationBean;
import com.vallador.model.AchievementProgressBean;
import com.vallador.model.AddBankCardResultBean;
import com.vallador.model.AddGiftBean;
import com.vallador.model.AndroidVersion;
import com.vallador.model.ValladorArticleReviewList;
import com.vallador.model.ValladorCashBean;
import com.vallador.model.ValladorComboBean;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.model.ValladorDataStoreList;
import com.vallador.model.ValladorDeliveryCorpBean;
import com.vallador.model.ValladorDict;
import com.vallador.model.ValladorDividends;
import com.vallador.model.ValladorDouExchangeBean;
import com.vallador.model.ValladorHpvInfo;
import com.vallador.model.ValladorKeyList;
import com.vallador.model.ValladorKnowKeyWords;
import com.vallador.model.ValladorKnowNewQuestion;
import com.vallador.model.ValladorKnowReplyBean;
import com.vallador.model.ValladorLog;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ValladorMemberLogs;
import com.vallador.model.ValladorOpenStoreBean;
import com.vallador.model.ValladorOrderAggregateBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderList;
import com.vallador.model.ValladorPackageList;
import com.vallador.model.ValladorPartPaymentBean;
import com.vallador.model.ValladorPaymentBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorProductList;
import com.vallador.model.ValladorProductsBean;
import com.vallador.model.ValladorReceiptAddressList;
import com.vallador.model.ValladorSearchBean;
import com.vallador.model.ValladorSystemApppara;
import com.vallador.model.ValladorTraceInfoBean;
import com.vallador.model.ValladorVersionBean;
import com.vallador.model.ValladorWalletBean;
import com.vallador.model.ApplyForLoanSelectBean;
import com.vallador.model.AreaBean;
import com.vallador.model.ArticleListBean;
import com.vallador.model.AuthResultBean;
import com.vallador.model.BalanceChargeBean;
import com.vallador.model.BalanceChargeOrderBean;
import com.vallador.model.BankResultListBean;
import com.vallador.model.BankcardBean;
import com.vallador.model.BasicFourItemsBillboardbeanNew;
import com.vallador.model.BasicFourItemsLookedBean;
import com.vallador.model.BasicFourItemsMainBoardBean;
import com.vallador.model.BasicFourItemsRewardPicBean;
import com.vallador.model.BillBoardBean;
import com.vallador.model.BillboardMemberDetailBean;
import com.vallador.model.BindBankBean;
import com.vallador.model.BranchStoreAccountBean;
import com.vallador.model.BranchStorePointsBean;
import com.vallador.model.CanSelectCompanyBean;
import com.vallador.model.CanUseCoupond;
import com.vallador.model.Care;
import com.vallador.model.CheckDetailList;
import com.vallador.model.CheckFaceVerifyBean;
import com.vallador.model.ClockinNameAndImageBean;
import com.vallador.model.CloudChainShareBean;
import com.vallador.model.CloudChainShareMsgBean;
import com.vallador.model.CommonAddress;
import com.vallador.model.CommonTextBean;
import com.vallador.model.ConfirmInfoBean;
import com.vallador.model.ContractNo;
import com.vallador.model.CoupondListBean;
import com.vallador.model.CourseBean;
import com.vallador.model.CourseClassificationBean;
import com.vallador.model.CreatCampSuccessBean;
import com.vallador.model.CrmArticleBean;
import com.vallador.model.CrmCategories;
import com.vallador.model.CurbExchangeIsAgreeBean;
import com.vallador.model.CurbExchangeNoPayBean;
import com.vallador.model.CurbOrderBean;
import com.vallador.model.CurbOrderListBean;
import com.vallador.model.CurbPachaseGoodsBean;
import com.vallador.model.CurbReceiveMessageBean;
import com.vallador.model.Customer;
import com.vallador.model.DepositPenaltyPayResultBean;
import com.vallador.model.DepositPenaltyPendingBean;
import com.vallador.model.DepositSupplementBean;
import com.vallador.model.DistList;
import com.vallador.model.DistributeContactBean;
import com.vallador.model.DouyinExchangeLogBean;
import com.vallador.model.EAidAdposition;
import com.vallador.model.EArticle;
import com.vallador.model.EMbIntegralBean;
import com.vallador.model.EMbIntegralcertBean;
import com.vallador.model.EMbTradeDetail;
import com.vallador.model.ElectricReceiptBean;
import com.vallador.model.EpGroupMeal;
import com.vallador.model.ExamineStatusBean;
import com.vallador.model.ExchangeCoupondBean;
import com.vallador.model.ExchangeCoupondListBean;
import com.vallador.model.ExchangeInfoListBean;
import com.vallador.model.ExchangeListBean;
import com.vallador.model.ExchangeProtectOrders;
import com.vallador.model.ExportCardBean;
import com.vallador.model.FaceEntity;
import com.vallador.model.FaceResponse;
import com.vallador.model.FightingBean;
import com.vallador.model.FixProductDetailBean;
import com.vallador.model.HasJoinCampBean;
import com.vallador.model.IdentityInfoBean;
import com.vallador.model.InterviewCityBean;
import com.vallador.model.InterviewInfoBean;
import com.vallador.model.InterviewLogsBean;
import com.vallador.model.LivesBean;
import com.vallador.model.LuckBagsCountBean;
import com.vallador.model.LuckBagsListBean;
import com.vallador.model.MateralBannerBean;
import com.vallador.model.MateralKindsBean;
import com.vallador.model.MemberInfoDetailBean;
import com.vallador.model.MiyaAreaResponse;
import com.vallador.model.MotherDayBannerBean;
import com.vallador.model.MyLuckBagsCommonInfo;
import com.vallador.model.MyMateralBean;
import com.vallador.model.MyOfflineActivityBean;
import com.vallador.model.MyTotalSaleBean;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.OfflineTrainActivityDetailBean;
import com.vallador.model.OfflineTrainDetailBean;
import com.vallador.model.OpenShopBean;
import com.vallador.model.OpenStoreLocationBean;
import com.vallador.model.OpenStoreQualificationBean;
import com.vallador.model.OrdersListBean;
import com.vallador.model.OutProductLogsBean;
import com.vallador.model.PayFeeBean;
import com.vallador.model.PayPasswordBean;
import com.vallador.model.PayResultBean;
import com.vallador.model.PointsFeeBean;
import com.vallador.model.ProcessListBean;
import com.vallador.model.ProductCatagoryBean;
import com.vallador.model.PromoteHeadBean;
import com.vallador.model.PromoteRoleBean;
import com.vallador.model.ProtectExchangeLogsBean;
import com.vallador.model.ProtectExchangeOrderBean;
import com.vallador.model.ProtocolBean;
import com.vallador.model.QueryBankCardAddrBean;
import com.vallador.model.QueryPatternBean;
import com.vallador.model.ReceiptBeans;
import com.vallador.model.ReceiverInfoBean;
import com.vallador.model.RecomendContainBean;
import com.vallador.model.RefrashUserInfoBean;
import com.vallador.model.RefundDetailBean;
import com.vallador.model.RefundListBean;
import com.vallador.model.RegistercfcaBean;
import com.vallador.model.ReturnBondCostDetailBean;
import com.vallador.model.ReviewBean;
import com.vallador.model.ScanPrefixBean;
import com.vallador.model.SearchBasicFourItemsSystemNameBean;
import com.vallador.model.ServiceCentryBean;
import com.vallador.model.ShopAgreementBean;
import com.vallador.model.ShopGoodsBean;
import com.vallador.model.ShopSwitchBean;
import com.vallador.model.Shopping;
import com.vallador.model.SignSuccessBean;
import com.vallador.model.SmsMoneyBean;
import com.vallador.model.StarsShopManagerBean;
import com.vallador.model.StatusBean;
import com.vallador.model.StoreRebirthBean;
import com.vallador.model.SubmitBasicFourItemBean;
import com.vallador.model.SubsidiaryOrderBean;
import com.vallador.model.TcmNameBean;
import com.vallador.model.TeamSalesDetailBean;
import com.vallador.model.TestBean;
import com.vallador.model.Theme;
import com.vallador.model.TopicProductRule;
import com.vallador.model.TrainingNotifyPartnerBean;
import com.vallador.model.TrainingTaskTemplateBean;
import com.vallador.model.UnboxBean;
import com.vallador.model.UnderStockListBean;
import com.vallador.model.UserLoginBean;
import com.vallador.model.ValidOrderBean;
import com.vallador.model.VerifyList;
import com.vallador.model.VideoSettledInBean;
import com.vallador.model.WaitReceiptOrderBean;
import com.vallador.model.WrapDiscountTransBean;
import com.vallador.model.XXZTokenBean;
import com.vallador.model.YSFBEean;
import com.vallador.model.ZMDConditionBean;
import com.bigkoo.pickerview.bean.SearchBankListBean;
import com.bluetooth.bluetoothdemo.data.dataBase.model.ImMsgBean;
import com.melvetix.cache.CacheManager;
import com.melvetix.interfaces.IResponseParser;
import com.melvetix.net.RequestTask;
import com.melvetix.net.parse.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IResponseParser with a single method and no fields. Nothing is kept between calls:
 * each call builds its own ValladorJsonParser and its own result from the arguments it is given.
 */
public class ResponseParseFactory implements IResponseParser {

    /**
     * Gets its result in two steps. A switch maps requestTask.getCommand() to a model class and
     * parse call; then a cache step, wrapped in its own try, may store the raw data. The return
     * value is whatever the chosen parse call produced. It is null when the order-creation branch
     * ends in a JSONException before assigning anything.
     */
    @Override
    public Response<?> parseResponse(String data, RequestTask requestTask) {
        // Declared with the raw Response type so every branch can assign a Response of any element
        // type to the same variable. It starts as null. In the branches here, it stays null only
        // when the order-creation try block throws before its assignment, because every other
        // branch assigns it unconditionally.
        Response result = null;
        // The command is the key for every case label below. Java's string switch compares with
        // equals, so matching is exact and case-sensitive, and the leading slash, the version
        // segment and letter case all count. For example, "order/1.0.1/queryOrderList" without its
        // leading slash would not match the order-list group and would land in default. A null
        // command makes the switch throw NullPointerException, and no try here catches it.
        String command = requestTask.getCommand();
        // One parser instance holds both the raw text and the task, and each branch makes one
        // parse call on it. The order-creation branch picks one of two calls. The chosen class and
        // list-or-single form are therefore the only things that vary per command.
        ValladorJsonParser jsonParser = new ValladorJsonParser(data, requestTask);
        // Java rejects duplicate case labels at compile time, so each command string reaches
        // exactly one branch, and adding a label that is already listed will not compile. Labels
        // stacked without a break between them share the parse call that follows the last one.
        switch (command) {
            /*用户登录*/
            case "user/1.0.0/login":
                // The login reply is read as a single UserLoginBean through the one-argument
                // parser form used by most branches.
                result = jsonParser.parser(UserLoginBean.class);
                break;
            case "product/1.0.1/productList":
                // Only the 1.0.1 productList path maps to ValladorProductList; the other
                // product-list commands below use ValladorProductsBean or ValladorComboBean
                // instead.
                result = jsonParser.parser(ValladorProductList.class);
                break;
            case "appsystem/1.1.0/getAndroidShareKey":
                // The second argument true is passed to parser in only three branches of this
                // switch: here, queryWaitCheckDist and myWallet. Every other class-taking call
                // uses the one-argument form.
                result = jsonParser.parser(ValladorKeyList.class, true);
                break;
            case "article/1.0.0/index":
            case "article/1.0.0/category":
            case "article/1.0.0/search":
                //资讯列表
                result = jsonParser.parser(RecomendContainBean.class);
                break;
            case "ad/1.0.0/index":
                //广告位
                result = jsonParser.parser(EAidAdposition.class);
                break;
            case "dist/1.0.0/queryDist":
            case "dist/1.0.0/queryDistAuthorization":
                // Both dist commands here, and dist/1.4.0/submitDetails further down, read
                // ValladorMciroBean through the single-object form.
                result = jsonParser.parser(ValladorMciroBean.class);
                break;
            case "dist/2.2.0/queryMciroChange":
                // DistributeContactBean is read singly here and for updateMciroChange and
                // updateMciroUpgrade. The queryChangeList command next reads the same class
                // through parserList, so the class must fit both an object reply and a list reply.
                result = jsonParser.parser(DistributeContactBean.class);
                break;
            case "dist/2.2.0/queryChangeList":
                result = jsonParser.parserList(DistributeContactBean.class);
                break;
            case "hpv/1.0.0/info":
                result = jsonParser.parser(ValladorHpvInfo.class);
                break;
            case "store/1.0.0/navigation":
            case "store/2.9.0/searchArea":
                // The 1.0.0 navigation and 2.9.0 searchArea paths share ValladorDataStoreList,
                // while the store detail command below reads ValladorDataStoreBean.
                result = jsonParser.parser(ValladorDataStoreList.class);
                break;
            case "store/1.3.0/queryStoreDetail":
                result = jsonParser.parser(ValladorDataStoreBean.class);
                break;
            case "cloudChain/2.9.162/getShareAndPayCount":
                // The 2.9.162 share count reads CloudChainShareBean, while the 3.0.121
                // getShareTitle command near the end reads CloudChainShareMsgBean.
                result = jsonParser.parser(CloudChainShareBean.class);
                break;
            case "appsystem/1.0.0/version":
                // Two version commands use different classes: appsystem/1.0.0/version reads
                // ValladorVersionBean here, and appsystem/1.5.0/queryAppVersion further down reads
                // AndroidVersion.
                result = jsonParser.parser(ValladorVersionBean.class);
                break;
            // Eight labels from several services fall through to one single-object
            // ValladorProductsBean parse. Any field added to that class must fit all eight
            // replies.
            case "product/1.0.1/orderProductList":
            case "storeStock/2.9.33/queryMyStoreStock":
            case "etoOrder/2.9.22/queryEtoSubscribeGoods":
            case "etoSignUp/2.9.22/getEtoSignUpProducts":
            case "product/2.9.99/returnProductList"://退货信息列表
            case "meeting/2.9.124/queryTicketGoodsList"://下单：兑换门票商品列表
            case "product/2.9.126/queryTopicProductList"://优惠券兑换商品列表
            case "dist/2.9.168/queryUpgradeProductList"://升级可报单的列表
                result = jsonParser.parser(ValladorProductsBean.class);
                break;
            case "storeStock/2.9.28/queryAgentStore":
                // Unlike the product-list group above, this command reads ValladorProductsBean
                // through parserList.
                result = jsonParser.parserList(ValladorProductsBean.class);
                break;
            case "/mciroReceiver/1.0.1/list":
                //收件地址列表
                result = jsonParser.parser(ValladorReceiptAddressList.class);
                break;
            // These three labels share the status-dependent branch. Other order commands such as
            // addTcOrder and addSpeedOrder go to the fixed ValladorOrderBean branch further down
            // and never have their status read.
            case "/order/3.0.120/addOrderV2":
            case "etoOrder/2.9.22/addSubscribetionOrder":
            case "mciroHead/2.9.142/createHeadOrder":
                //下单
                try {
                    // The three order-creation commands share one body shape that depends on the
                    // server status. The raw text is parsed a second time as a JSONObject only to
                    // read "status", and the same ValladorJsonParser instance then does the real
                    // parse. If the body is not a JSON object, or "status" is missing or not an
                    // integer, JSONException is thrown. Its trace is printed and result stays
                    // null, so parseResponse returns null for these commands.
                    JSONObject object = new JSONObject(data);
                    // Only the exact status 458 selects the list form. Every other status, success
                    // or error, goes to the single-object ValladorOrderBean parse. A further status
                    // whose body is a list would need its own branch here.
                    if (object.getInt("status") == 458) {
                        // With status 458, one command can yield a Response over
                        // UnderStockListBean elements; with status 200 it yields one over a
                        // ValladorOrderBean. Callers of these commands have to handle both shapes.
                        result = jsonParser.parserList(UnderStockListBean.class);
                    } else {
                        result = jsonParser.parser(ValladorOrderBean.class);
                    }
                } catch (JSONException e) {
                    // The exception is only printed and no Response is built, so the cache step
                    // below receives a null result.
                    e.printStackTrace();
                }
                break;
            case "/article/1.7.0/detail":
                // Article detail carries a leading slash and the 1.7.0 version, while the homePage
                // command of the same version below reads ArticleListBean.
                result = jsonParser.parser(EArticle.class);
                break;
            case "ali/3.0.126/aggregationMoneyAndSwitchLimit":
            case "paymethod/1.2.0/supDeliverPaymethod":
                // The aggregation-money and supplier-delivery pay-method commands share a list of
                // ValladorPaymentBean. The partial-payment command of the same ali service reads a
                // single ValladorPartPaymentBean.
                result = jsonParser.parserList(ValladorPaymentBean.class);
                break;
            case "ali/3.0.126/partialPaymentCollection":
                result = jsonParser.parser(ValladorPartPaymentBean.class);
                break;
            // Fourteen order-list labels share ValladorOrderList. They mix labels with and without
            // a leading slash and span versions 1.0.1 to 2.6.0. "/order/1.0.1/queryOrderList" and
            // "/order/2.5.4/queryOrderList" differ only in version and both land here.
            case "/order/1.0.1/queryOrderList":
            case "/order/1.0.1/queryOrderListByStatus":
            case "order/1.2.0/querySupDeliveryOrder":
            case "ordFlow/1.6.0/queryOrdFlow":
            case "order/1.2.0/querySupDeliveryOrderByStatus":
            case "order/2.5.0/getOrdersListByStatus":
            case "order/2.5.0/getOrdersList":
            case "/order/2.6.0/queryStockOrderList":
            case "/order/2.6.0/queryFrtOrderList":
            case "/order/2.6.0/queryOrderByFrtOrder":
            case "order/2.5.0/getSupDeliveryOrders":
            case "/order/2.5.4/queryOrderList":
            case "/order/2.5.4/querySupOrderList":
            case "/order/2.5.4/queryEntrustOrderList":
                result = jsonParser.parser(ValladorOrderList.class);//订单列表
                break;
            case "trace/1.2.0/queryTraceInfo":
                //物流追踪
                result = jsonParser.parser(ValladorTraceInfoBean.class);
                break;
            case "unbox/1.0.1/info"://提货单信息
                // The 1.0.1 unbox info reads one ValladorPackageList. The 2.9.33 unbox commands
                // below read lists of UnboxBean and OrdersListBean.
                result = jsonParser.parser(ValladorPackageList.class);
                break;
            case "delivercorp/1.2.0/companyInfo"://快递公司信息
                result = jsonParser.parserList(ValladorDeliveryCorpBean.class);
                break;
            case "dist/1.0.0/allInvite":
                // allInvite and queryWaitCheckDist both read DistList; they differ only in the
                // extra true argument passed for queryWaitCheckDist.
                result = jsonParser.parser(DistList.class);
                break;
            case "dist/1.0.0/queryWaitCheckDist":
                result = jsonParser.parser(DistList.class, true);
                break;
            case "dist/1.0.0/queryDistStatus"://轮询状态
                // The status-polling reply reads VerifyList from the common model package. The
                // annual-meeting commands below read VerifyInfo from a different package.
                result = jsonParser.parser(VerifyList.class);
                break;
            // Seven labels read a single ValladorOrderBean with no status check. Unlike the three
            // order-creation commands above, a status-458 reply on these is still parsed into
            // ValladorOrderBean.
            case "order/1.1.0/addTcOrder":
            case "order/1.3.0/addSpeedOrder":
            case "/gm/1.4.0/createGroupmealOrder":
            case "ordFlow/1.6.0/queryOrdFlowItems":
            case "etoSignUp/2.9.22/singUp":
            case "ordExchange/2.9.62/applyExchangeOrder"://缺货换货
            case "order/2.9.44/queryOrderBySn":
                result = jsonParser.parser(ValladorOrderBean.class);
                break;
            case "mciroReceiver/1.0.1/add":
                // String.class is the target here and for thirteen other commands below, including
                // netpay prepay, the index homePage and bannerList commands, and activity apply.
                result = jsonParser.parser(String.class);
                break;
            case "product/1.1.0/tcProductList"://套餐商品
            case "product/2.9.110/storeTcProductList":
            case "product/2.9.118/applyStoreTcProductList":
                // The 1.1.0 combo list and the 2.9.110 and 2.9.118 store combo lists share
                // ValladorComboBean.
                result = jsonParser.parser(ValladorComboBean.class);
                break;
            case "product/2.9.13/shopProductList":
            case "product/2.9.74/storeProductList":
                // The shop and store product lists share ValladorOpenStoreBean. This is separate
                // from ValladorProductsBean, used by the other product lists.
                result = jsonParser.parser(ValladorOpenStoreBean.class);
                break;
            case "dvd/1.3.0/queryTeamSaleDetail":
            case "dvd/1.3.0/querySalesVolumeByName":
                // The team-sale detail and volume-by-name commands read lists of
                // ValladorDividends. queryMySalesVolume next reads the same class as a single
                // object.
                result = jsonParser.parserList(ValladorDividends.class);
                break;
            case "dvd/1.3.0/queryMySalesVolume":
                result = jsonParser.parser(ValladorDividends.class);
                break;
            case "account/1.1.0/myWallet":
                // The wallet command is the third and last use of the two-argument parser call
                // with true.
                result = jsonParser.parser(ValladorWalletBean.class, true);
                break;
            case "memberlogs/1.2.0/logsDetail":
            case "memberlogs/2.9.6/settlementLogs":
                // The 1.2.0 logsDetail and 2.9.6 settlementLogs share ValladorMemberLogs.
                result = jsonParser.parser(ValladorMemberLogs.class);
                break;
            case "account/1.2.0/queryWithdrawDepositList":
                // The withdraw list reads ValladorCashBean elements through parserList.
                result = jsonParser.parserList(ValladorCashBean.class);
                break;
            case "user/1.2.0/getSecretQuestion":
                // getSecretQuestion reads PayPasswordBean. The 2.9.124 verifyPayPasswordV2 command
                // below reads SmsMoneyBean instead.
                result = jsonParser.parser(PayPasswordBean.class);
                break;
            case "gm/1.4.0/queryGmByGtitle":
                // The group-meal query reads a list of EpGroupMeal. The order for a group meal is
                // created through the ValladorOrderBean branch above.
                result = jsonParser.parserList(EpGroupMeal.class);
                break;
            case "integral/1.5.0/myIntegral":
                // myIntegral reads one EMbIntegralBean, while IntegralDetail next reads a list of
                // a different class, EMbIntegralcertBean.
                result = jsonParser.parser(EMbIntegralBean.class);
                break;
            case "integral/1.5.0/IntegralDetail":
                result = jsonParser.parserList(EMbIntegralcertBean.class);
                break;
            case "crm_customer/1.5.0/queryCustomerById":
                // Customer is read singly for queryCustomerById and as a list for
                // queryAllCustomers. The 2.9.28 customer service further down uses CustomerInfo
                // instead.
                result = jsonParser.parser(Customer.class);
                break;
            case "crm_customer/1.5.0/queryAllCustomers": //客户列表页
                result = jsonParser.parserList(Customer.class);
                break;
            case "crm_leads/1.5.0/queryLatelyLeads": // 销售提醒
                // The two lead-list commands are separate cases with identical parserList calls on
                // ValladorLog. queryLeadsInfo reads the same class singly.
                result = jsonParser.parserList(ValladorLog.class);
                break;
            case "crm_leads/1.5.0/queryLeadsList": //查询销售提醒数据
                result = jsonParser.parserList(ValladorLog.class);
                break;
            case "crm_leads/1.5.0/queryLeadsInfo":
                result = jsonParser.parser(ValladorLog.class);
                break;
            case "crm_care/1.5.0/queryLatelyCares": //近期关怀
                // Recent cares read a list of Care, and the shopping history next reads a list of
                // Shopping, both under the 1.5.0 crm commands.
                result = jsonParser.parserList(Care.class);
                break;
            case "crm_shopping/1.5.0/queryAllRecord": //购物历史
                result = jsonParser.parserList(Shopping.class);
                break;
            case "appsystem/1.5.0/queryAllDict"://数据字典
                // The dictionary command reads one ValladorDict object.
                result = jsonParser.parser(ValladorDict.class);
                break;
            case "articleReview/1.3.0/queryReviewList"://评论列表
                // The review list reads one ValladorArticleReviewList object rather than going
                // through parserList.
                result = jsonParser.parser(ValladorArticleReviewList.class);
                break;
            case "appsystem/1.3.0/getAppSysArg":
                // App system arguments come as a list of ValladorSystemApppara, while the theme
                // command next reads one Theme.
                result = jsonParser.parserList(ValladorSystemApppara.class);
                break;
            case "appsystem/1.6.0/getAppTheme":
                result = jsonParser.parser(Theme.class);
                break;
            case "crm_category/1.5.0/queryAllCategorys":
                // The 1.5.0 category and article commands read lists of CrmCategories and
                // CrmArticleBean. The 2.8.0 category commands further down use MateralKindsBean
                // and MateralBannerBean.
                result = jsonParser.parserList(CrmCategories.class);
                break;
            case "crm_article/1.5.0/queryAllArticles":
                result = jsonParser.parserList(CrmArticleBean.class);
                break;
            case "dist/1.0.0/queryWaitCheckDistByUserId"://审核明细
                // The wait-check detail reads one CheckDetailList. The queryWaitCheckDist command
                // above reads DistList.
                result = jsonParser.parser(CheckDetailList.class);
                break;
            case "memberlogs/1.5.0/queryTradeDetail":
                result = jsonParser.parser(EMbTradeDetail.class);
                break;
            case "area/1.7.0/queryTierAreaData":
                // The tier area data reads a list of AreaBean, while the miya area command reads a
                // single MiyaAreaResponse.
                result = jsonParser.parserList(AreaBean.class);
                break;
            case "miyaBind/3.1.110/miyaAllAreaData":
                result = jsonParser.parser(MiyaAreaResponse.class);
                break;
            case "article/1.7.0/homePage":
                result = jsonParser.parser(ArticleListBean.class);
                break;
            case "faq_category/1.9.0/queryCategoryByPId":
            case "faq_question/1.9.0/queryQuestionByCId":
            case "faq_question/1.9.0/search":
                // Three faq labels, one category query and two question queries, share a list of
                // ServiceCentryBean.
                result = jsonParser.parserList(ServiceCentryBean.class);
                break;
            case "dvd/1.9.0/isVip":
                // Boolean.class is used here and for storeStock queryIsInput; Integer.class is
                // used only for queryDeliveryFailCount.
                result = jsonParser.parser(Boolean.class);
                break;
            case "au_evaluresult/1.9.0/queryExamEntry":
                // The exam entry reads AuthResultBean, while startExam below reads String and the
                // random subjects read a list of TestBean.
                result = jsonParser.parser(AuthResultBean.class);
                break;
            case "au_subject/1.9.0/queryRandomSubjects":
                result = jsonParser.parserList(TestBean.class);
                break;
            case "au_authenPrint/1.9.0/queryAuthenPrintByMId":
                result = jsonParser.parser(String.class);
                break;
            case "au_live/1.9.0/queryLives":
                // Lives, article categories and articles by category each read a list, of
                // LivesBean, CourseClassificationBean and CourseBean respectively.
                result = jsonParser.parserList(LivesBean.class);
                break;
            case "au_category/1.9.0/queryCategoryOfArticle":
                result = jsonParser.parserList(CourseClassificationBean.class);
                break;
            case "au_article/1.9.0/queryArticleByCId":
                result = jsonParser.parserList(CourseBean.class);
                break;
            case "dist/1.9.0/queryRTMciroInfo":
                // queryRTMciroInfo reads StatusBean, a separate class from the ExamineStatusBean
                // read by mciroAuthSuccess below.
                result = jsonParser.parser(StatusBean.class);
                break;
            case "au_evaluresult/1.9.0/startExam":
                result = jsonParser.parser(String.class);
                break;
            case "elecreceipt/2.0.0/queryElecreceipt":
                // Electronic receipts come as a list of ElectricReceiptBean. The invoice commands
                // further down read ReceiptBeans and WaitReceiptOrderBean.
                result = jsonParser.parserList(ElectricReceiptBean.class);
                break;
            case "qa/2.0.0/searchQuestions":
                // searchQuestions reads a list of ValladorKnowNewQuestion. pushQuestion below
                // reads the same class as a single object.
                result = jsonParser.parserList(ValladorKnowNewQuestion.class);
                break;
            case "qa/2.0.0/getHotKeywords": //获取热搜关键词
                result = jsonParser.parser(ValladorKnowKeyWords.class);
                break;
            case "qa/2.0.0/getTopAnswerMaster":
            case "qa/2.0.0/getWeekList":
                // The top-answer and weekly list commands share a list of BillBoardBean.
                result = jsonParser.parserList(BillBoardBean.class);
                break;
            case "qa/2.0.0/pushAnswer": // 回复
            case "qa/2.4.0/getFloorReply":
                // pushAnswer and the 2.4.0 getFloorReply share a single ValladorKnowReplyBean.
                result = jsonParser.parser(ValladorKnowReplyBean.class);
                break;
            case "qa/2.0.0/pushQuestion": // 提交问题返回问题信息
                result = jsonParser.parser(ValladorKnowNewQuestion.class);
                break;
            case "bankcard/2.5.0/list":
                // The 2.5.0 bank card list reads BankcardBean elements, while bankcard/2.5.0/add
                // below reads AddBankCardResultBean.
                result = jsonParser.parserList(BankcardBean.class);
                break;
            case "user/2.5.0/protocol":
                result = jsonParser.parser(ProtocolBean.class);
                break;
            case "article/2.5.3/search":
                // The 2.5.3 article search reads ValladorSearchBean, unlike the 1.0.0 article
                // search above, which reads RecomendContainBean.
                result = jsonParser.parser(ValladorSearchBean.class);
                break;
            case "/npy_recovery/2.6.0/getRecordsHome":
                //胸腔康复主页
                result = jsonParser.parser(ChestRehabilitationDTO.class);
                break;
            case "/npy_recovery/2.6.0/getPlan":
                //胸腔康复训练计划
                result = jsonParser.parser(AllPlanBean.class);
                break;
            case "/npy_recovery/2.6.0/getRecords":
                //胸腔康复训练记录
                result = jsonParser.parser(ListRecordsDTO.class);
                break;
            case "/npy_exercise/2.6.0/findExercise":
                //胸腔康复训练模式
                result = jsonParser.parser(ListMessageDTO.class);
                break;
            case "/npy_exercise/2.6.0/getExerciseInfo":
                //胸腔康复训练模式详情
                result = jsonParser.parser(GetModeInfoDTO.class);
                break;
            case "/npy_recovery/2.6.0/getImgsList":
                //胸腔康复相册列表
                result = jsonParser.parserList(ImgsDTO.class);
                break;
            case "/npy_recovery/2.6.0/saveRecoveryPlan":
                // saveRecoveryPlan reads the nested AllPlanBean.PlanBean, while getPlan above
                // reads the outer AllPlanBean.
                result = jsonParser.parser(AllPlanBean.PlanBean.class);
                break;
            case "BfiItems/2.6.4/search":
                // The BfiItems search reads SubmitBasicFourItemBean, and the Bfi commands below
                // each read their own bean.
                result = jsonParser.parser(SubmitBasicFourItemBean.class);
                break;
            case "BfiDatadetail/2.6.4/mainboardData":
                result = jsonParser.parser(BasicFourItemsMainBoardBean.class);
                break;
            case "BfiDatadetail/2.6.4/mainboardDataLine":
                // The line variant reads the nested BasicFourItemsMainBoardBean.DataBean, while
                // mainboardData above reads the outer class.
                result = jsonParser.parser(BasicFourItemsMainBoardBean.DataBean.class);
                break;
            case "BfiReward/2.6.4/findRank":
                result = jsonParser.parser(BasicFourItemsBillboardbeanNew.class);
                break;
            case "BfiReward/2.6.4/findOneUserReward":
                result = jsonParser.parser(BasicFourItemsRewardPicBean.class);
                break;
            case "BfiLooked/2.6.4/findlook": //已看预警
                // The looked list is the only Bfi command read through parserList.
                result = jsonParser.parserList(BasicFourItemsLookedBean.class);
                break;
            case "ElectnContract/2.6.4/find": //签署合同(新店申请协议)
                // The contract find reads ShopAgreementBean, and validCanApply next reads
                // OpenShopBean.
                result = jsonParser.parser(ShopAgreementBean.class);
                break;
            case "store/2.6.4/validCanApply": //是否可以申请开店
                result = jsonParser.parser(OpenShopBean.class);
                break;
            case "BfiReward/2.6.5/findAllSystem": //筛选的体系
                result = jsonParser.parser(SearchBasicFourItemsSystemNameBean.class);
                break;
            case "curb/2.6.6/getUsedMoney":
                // getUsedMoney reads CurbPachaseGoodsBean, and the curb account list next reads a
                // list of CurbReceiveMessageBean.
                result = jsonParser.parser(CurbPachaseGoodsBean.class);
                break;
            case "curb_account/2.6.6/list": //获取收货人信息
                result = jsonParser.parserList(CurbReceiveMessageBean.class);
                break;
            case "curb/2.6.6/add"://柜台兑换申请
                // curb add and curb detail both read a single CurbOrderBean. The curb list further
                // down reads a different element class, CurbOrderListBean.
                result = jsonParser.parser(CurbOrderBean.class);
                break;
            case "curb/2.6.6/noPayList"://获取未支付提货费的订单
                result = jsonParser.parser(CurbExchangeNoPayBean.class);
                break;
            case "curb/2.6.6/detail"://兑换订单详情
                result = jsonParser.parser(CurbOrderBean.class);
                break;
            case "curb/2.6.6/list"://兑换订单列表
                result = jsonParser.parserList(CurbOrderListBean.class);
                break;
            case "dvd/2.7.0/teamSales"://团队销售明细
                // Team sales read a list of TeamSalesDetailBean, and total sales read one
                // MyTotalSaleBean.
                result = jsonParser.parserList(TeamSalesDetailBean.class);
                break;
            case "dvd/2.7.0/totalSales"://我的销售业绩
                result = jsonParser.parser(MyTotalSaleBean.class);
                break;
            case "curb/2.7.0/queryExchangeMciro":
                // queryExchangeMciro reads ApplyForLoanSelectBean.
                result = jsonParser.parser(ApplyForLoanSelectBean.class);
                break;
            case "curb_account/2.6.6/add":
            case "curb_account/2.6.6/update"://添加修改收货人信息
                // The add and update curb account commands read one CurbReceiveMessageBean. The
                // list command above reads the same class through parserList.
                result = jsonParser.parser(CurbReceiveMessageBean.class);
                break;
            case "curb_black/2.7.0/isAgree": //是否同意黑名单
                // isAgree reads CurbExchangeIsAgreeBean.
                result = jsonParser.parser(CurbExchangeIsAgreeBean.class);
                break;
            case "crm_category/2.8.0/queryAllCategorysNew":
                // The 2.8.0 crm categories, advertisement and my-article commands each read a
                // list.
                result = jsonParser.parserList(MateralKindsBean.class);
                break;
            case "crm_category/2.8.0/queryAdvertisement":
                result = jsonParser.parserList(MateralBannerBean.class);
                break;
            case "crm_article/2.8.0/findMyArticle":
                result = jsonParser.parserList(MyMateralBean.class);
                break;
            case "shopLuckyBag/2.9.9/queryBagListByUserId":
                // The lucky-bag list reads LuckBagsListBean elements, the order-sn count reads
                // LuckBagsCountBean, and the activity reads the nested
                // MyLuckBagsCommonInfo.InfoBean.
                result = jsonParser.parserList(LuckBagsListBean.class);
                break;
            case "luckyBag/2.8.0/BagListByOrderSn":
                result = jsonParser.parser(LuckBagsCountBean.class);
                break;
            case "shopLuckyBag/2.9.9/queryLuckyBagActivity":
                result = jsonParser.parser(MyLuckBagsCommonInfo.InfoBean.class);
                break;
            case "dist/2.9.0/getMciroRank":
                // getMciroRank reads FightingBean, and getShopAccountSwitch next reads
                // ShopSwitchBean.
                result = jsonParser.parser(FightingBean.class);
                break;
            case "appsystem/2.9.6/getShopAccountSwitch":
                result = jsonParser.parser(ShopSwitchBean.class);
                break;
            case "ad/2.9.6/getAdsByPositionId":
                // getAdsByPositionId reads a list of ShopGoodsBean, while the 1.0.0 ad index above
                // reads one EAidAdposition.
                result = jsonParser.parserList(ShopGoodsBean.class);
                break;
            case "shopLuckyBag/2.9.9/queryBagCount":
                // queryBagCount reads MotherDayBannerBean rather than a lucky-bag class.
                result = jsonParser.parser(MotherDayBannerBean.class);
                break;
            case "shopLuckyBag/2.9.9/markBagSent":
                result = jsonParser.parser(String.class);
                break;
            case "starshopmanager/2.9.11/queryRecord":
            case "starshopmanager/2.9.54/grantStarCredential":
                // The 2.9.11 queryRecord and 2.9.54 grantStarCredential share the nested
                // StarsShopManagerBean.WrapperContent.
                result = jsonParser.parser(StarsShopManagerBean.WrapperContent.class);
                break;
            case "starshopmanager/2.9.11/apply":
                result = jsonParser.parser(String.class);
                break;
            case "starshopmanager/2.9.11/queryAd":
                // queryAd reads a list of ValladorDouExchangeBean.
                result = jsonParser.parserList(ValladorDouExchangeBean.class);
                break;
            case "store/2.6.4/queryMyStoreTrue":
            case "store/2.9.0/queryMyApply":
            case "store/1.2.0/queryMyStore":
                // Three store commands, and store/2.9.104/continueSubmit further down, read the
                // nested NewStoreApplyProcessBean.EntityBean. queryApplyProcess next reads the
                // outer NewStoreApplyProcessBean.
                result = jsonParser.parser(NewStoreApplyProcessBean.EntityBean.class);
                break;
            case "store/2.9.0/queryApplyProcess":
                result = jsonParser.parser(NewStoreApplyProcessBean.class);
                break;
            case "store/2.9.0/queryOpenStoreCondition":
                // The 2.9.0 open-store condition reads OpenStoreQualificationBean. The 3.0.119 V2
                // command further down reads ZMDConditionBean.
                result = jsonParser.parser(OpenStoreQualificationBean.class);
                break;
            case "cz/2.7.0/createOrder":
                // Charge order creation reads BalanceChargeOrderBean, and the charge list reads a
                // list of BalanceChargeBean.
                result = jsonParser.parser(BalanceChargeOrderBean.class);
                break;
            case "cz/2.7.0/getList":
                result = jsonParser.parserList(BalanceChargeBean.class);
                break;
            case "netpay/2.7.0/prepay":
                result = jsonParser.parser(String.class);
                break;
            case "xunlian/2.9.19/queryTemplate":
                // queryTemplate reads the outer TrainingTaskTemplateBean, while
                // getBaseTableTemplate next reads its nested DataBean.
                result = jsonParser.parser(TrainingTaskTemplateBean.class);
                break;
            case "xunlian/2.9.19/getBaseTableTemplate"://获取自己参与训练营的模板
                result = jsonParser.parser(TrainingTaskTemplateBean.DataBean.class);
                break;
            case "xunlian/2.9.19/getJoiningBaseTable":
                // The xunlian joining, task, add and sub-member commands each read their own
                // single bean.
                result = jsonParser.parser(HasJoinCampBean.class);
                break;
            case "xunlian/2.9.19/findBaseTableTask":
                result = jsonParser.parser(ClockinNameAndImageBean.class);
                break;
            case "xunlian/2.9.19/addBaseTable":
                result = jsonParser.parser(CreatCampSuccessBean.class);
                break;
            case "xunlian/2.9.19/findSubMciro":
                // findSubMciro and baseStat searchMciro both read TrainingNotifyPartnerBean.
                result = jsonParser.parser(TrainingNotifyPartnerBean.class);
                break;
            case "storeStock/2.9.28/queryStoreStockProducts":
                // Store-stock products read InventoryProductBean elements, and queryIsInput next
                // reads a Boolean.
                result = jsonParser.parserList(InventoryProductBean.class);
                break;
            case "storeStock/2.9.28/queryIsInput":
                result = jsonParser.parser(Boolean.class);
                break;
            // Several storeStock paths exist in both 2.9.21 and 2.9.28 forms with different
            // shapes. For example, queryStoreStockByUserId is a list of ManagerProductBean in
            // 2.9.21 but a single OutInHouseRecordBean in 2.9.28, so the version segment decides
            // the result type.
            case "storeStock/2.9.21/queryStoreStockByUserId":
                result = jsonParser.parserList(ManagerProductBean.class);
                break;
            case "storeStock/2.9.21/queryStockSummary":
                result = jsonParser.parserList(DetailProductBean.class);
                break;
            case "storeStock/2.9.21/queryStoreStockItems":
                // In 2.9.21, queryStoreStockItems and queryTeamStock read lists. Their 2.9.28
                // forms read a single QueryMonthTradtypeBean and a single PartnerHouseBean.
                result = jsonParser.parserList(OutgoingDetailBean.class);
                break;
            case "storeStock/2.9.21/queryTeamStock":
                result = jsonParser.parserList(PartnerStoreBean.class);
                break;
            // This 2.9.21 path reads a list of BuyProductBean, while the 2.9.28 path of the same
            // name reads a list of ValladorProductsBean.
            case "storeStock/2.9.21/queryAgentStore":
                result = jsonParser.parserList(BuyProductBean.class);
                break;
            case "sOrdReturns/2.9.20/queryReturnsList":
                // The returns list reads ExchangeGoodsLogBean, and returnsProducts next reads
                // ExchangeGoodsBean.
                result = jsonParser.parser(ExchangeGoodsLogBean.class);
                break;
            case "sOrdReturns/2.9.20/returnsProducts"://退货
                result = jsonParser.parser(ExchangeGoodsBean.class);
                break;
            case "etoOrder/2.9.22/queryMyWelfareList"://体验奖励
                // The eto welfare list reads ExperienceRewardBean, and the eto customer page reads
                // ClientInfoBean.
                result = jsonParser.parser(ExperienceRewardBean.class);
                break;
            case "etoCustomers/2.9.22/findEtoCustomersPage"://体验客户
                result = jsonParser.parser(ClientInfoBean.class);
                break;
            case "api/auth/allot/server":
                // The api commands have no version segment. The group messages list is read with
                // parserList over ImMsgBean, and sending one message reads a single ImMsgBean.
                result = jsonParser.parser(ImPushBean.class);
                break;
            case "api/group/info":
                result = jsonParser.parserList(GropInfoBean.class);
                break;
            case "api/messages/get/group":
                result = jsonParser.parserList(ImMsgBean.class);
                break;
            case "api/messages/send/group":
                result = jsonParser.parser(ImMsgBean.class);
                break;
            case "dist/2.9.24/getMyApplyChangeService":
                // getMyApplyChangeService reads ExchangeListBean, and findReviewChangePage reads a
                // list of ExchangeInfoListBean.
                result = jsonParser.parser(ExchangeListBean.class);
                break;
            case "dist/2.9.24/findReviewChangePage":
                result = jsonParser.parserList(ExchangeInfoListBean.class);
                break;
            case "dist/2.2.0/updateMciroChange":
                result = jsonParser.parser(DistributeContactBean.class);
                break;
            case "baseStat/2.9.26/exportCard":
                // exportCard reads ExportCardBean.
                result = jsonParser.parser(ExportCardBean.class);
                break;
            case "baseStat/2.9.26/searchMciro":
                result = jsonParser.parser(TrainingNotifyPartnerBean.class);
                break;
            case "storeInterview/2.9.27/queryInterviewCityPage":
                // The interview city page reads InterviewCityBean. The 2.9.27 message page reads
                // InterviewInfoBean, while the 2.9.28 message-by-master command below reads
                // NoticeMessage.
                result = jsonParser.parser(InterviewCityBean.class);
                break;
            case "gePushmessage/2.9.27/queryMessagePage":
                result = jsonParser.parser(InterviewInfoBean.class);
                break;
            case "stockOverflow/2.9.28/queryStoreProducts":
                // queryStoreProducts reads a list of ProductSelectBean.
                result = jsonParser.parserList(ProductSelectBean.class);
                break;
            // Four labels across two case groups read lists of ReviewBean. The four stockOverflow
            // commands further down read the same class as a single object.
            case "stockOverflow/2.9.28/queryApplyStockOverflowPage":
            case "stockOverflow/2.9.44/queryApplyStockOverflowPage":
                result = jsonParser.parserList(ReviewBean.class);
                break;
            case "stockOverflow/2.9.44/queryReviewStockOverflowPage":
            case "stockOverflow/2.9.132/queryAllTeamList":
                result = jsonParser.parserList(ReviewBean.class);
                break;
            // The 2.9.28 storeStock reads here are single objects, unlike their 2.9.21 list forms
            // above. searchPartner shares PartnerHouseBean with the 2.9.28 queryTeamStock.
            case "storeStock/2.9.28/queryStoreStockByUserId":
                result = jsonParser.parser(OutInHouseRecordBean.class);
                break;
            case "storeStock/2.9.28/queryOutRecordByUserId":
                result = jsonParser.parser(InventoryBean.class);
                break;
            case "storeStock/2.9.28/queryStoreStockItems":
                result = jsonParser.parser(QueryMonthTradtypeBean.class);
                break;
            case "storeStock/2.9.28/queryTeamStock":
                result = jsonParser.parser(PartnerHouseBean.class);
                break;
            case "customer/2.9.28/queryCustomerList":
                // CustomerInfo is read as a list for the list, search, birthday and period
                // commands. addCustomer reads it as a single object.
                result = jsonParser.parserList(CustomerInfo.class);
                break;
            case "customer/2.9.28/searchCustomer":
                result = jsonParser.parserList(CustomerInfo.class);
                break;
            case "customer/2.9.28/addCustomer":
                result = jsonParser.parser(CustomerInfo.class);
                break;
            case "customer/2.9.28/queryRecentBirthday":
                result = jsonParser.parserList(CustomerInfo.class);
                break;
            case "customer/2.9.28/queryRecentperiodDate":
                result = jsonParser.parserList(CustomerInfo.class);
                break;
            case "customer/2.9.28/queryRecentUseUp":
                // queryRecentUseUp reads ProductBean elements, and queryLatestBuyRecord reads
                // LatestBuyBean elements.
                result = jsonParser.parserList(ProductBean.class);
                break;
            case "customer/2.9.28/queryLatestBuyRecord":
                result = jsonParser.parserList(LatestBuyBean.class);
                break;
            case "gePushmessage/2.9.28/queryMessageByMasterId":
                result = jsonParser.parser(NoticeMessage.class);
                break;
            case "storeStock/2.9.28/searchPartner":
                result = jsonParser.parser(PartnerHouseBean.class);
                break;
            case "stockOverflow/2.9.29/queryReleaseMember":
                // queryReleaseMember reads RealeseBean.
                result = jsonParser.parser(RealeseBean.class);
                break;
            case "unbox/2.9.33/queryUnboxingProduct":
                // The 2.9.33 unbox product and shipping commands both use parserList, with
                // UnboxBean and OrdersListBean elements.
                result = jsonParser.parserList(UnboxBean.class);
                break;
            case "unbox/2.9.33/queryShippingInfo":
                result = jsonParser.parserList(OrdersListBean.class);
                break;
            case "dist/2.9.38/mciroAuthSuccess":
                // mciroAuthSuccess reads ExamineStatusBean.
                result = jsonParser.parser(ExamineStatusBean.class);
                break;
            case "/barcode/2.9.42/verifyBarcode":
                // The barcode paths carry a leading slash. verifyBarcode reads a list of
                // QRcodeInfo, and queryBarcodeAndTrace reads a single QrcodeTraceBean.
                result = jsonParser.parserList(QRcodeInfo.class);
                break;
            case "/barcode/2.9.42/queryBarcodeAndTrace":
                result = jsonParser.parser(QrcodeTraceBean.class);
                break;
            case "/barcode/2.9.43/queryRegiterProductOfCodeId":
                // CheckProduct is read singly for the registered product and as a list for the
                // series products.
                result = jsonParser.parser(CheckProduct.class);
                break;
            case "/barcode/2.9.43/querySeriesProductOfCodeId":
                result = jsonParser.parserList(CheckProduct.class);
                break;
            case "stockOverflow/2.9.44/queryTransferProducts":
                // queryTransferProducts reads a list of ValladorProductBean, which is separate
                // from ValladorProductsBean.
                result = jsonParser.parserList(ValladorProductBean.class);
                break;
            // The transfer info and three add commands, across versions 2.9.44 to 2.9.98, share a
            // single ReviewBean.
            case "stockOverflow/2.9.44/queryTransferInfo":
            case "stockOverflow/2.9.44/addStockOverflow":
            case "stockOverflow/2.9.52/addBackCrossFlagship":
            case "stockOverflow/2.9.98/addCrossFlagship":
                result = jsonParser.parser(ReviewBean.class);
                break;
            case "trace/2.9.44/queryInfoByTraceType":
                result = jsonParser.parser(ExchangeCodesInfo.class);
                break;
            case "eMbCardinfo/2.9.50/queryCard":
                // queryCard reads BindBankBean.
                result = jsonParser.parser(BindBankBean.class);
                break;
            case "invoice/2.9.50/queryWaitInvoiceOrder":
                // The wait-invoice orders read WaitReceiptOrderBean. The invoice history and
                // invoice template commands both read ReceiptBeans, and the tax image reads
                // CanSelectCompanyBean.
                result = jsonParser.parser(WaitReceiptOrderBean.class);
                break;
            case "invoice/2.9.50/queryInvoiceHistory":
                result = jsonParser.parser(ReceiptBeans.class);
                break;
            case "invoiceTemplate/2.9.50/queryInvoiceTempate":
                result = jsonParser.parser(ReceiptBeans.class);
                break;
            case "invoiceTemplate/2.9.50/queryTaxImage":
                result = jsonParser.parser(CanSelectCompanyBean.class);
                break;
            case "ordExchange/2.9.62/queryExchangeOrder":
                // The exchange order, exchange record and stock order commands read
                // ExchangeProtectOrders, ProtectExchangeLogsBean and ProtectExchangeOrderBean.
                result = jsonParser.parser(ExchangeProtectOrders.class);
                break;
            case "ordExchange/2.9.62/queryExchangeRecord":
                result = jsonParser.parser(ProtectExchangeLogsBean.class);
                break;
            case "order/2.9.62/queryStockOrder":
                result = jsonParser.parser(ProtectExchangeOrderBean.class);
                break;
            case "storeStock/2.9.64/queryNearExpiredCount":
                // The near-expired count is read as String.class rather than Integer.class, while
                // the expired goods next read a list of NearExpireBean.
                result = jsonParser.parser(String.class);
                break;
            case "storeStock/2.9.64/queryExpiredGoods":
                result = jsonParser.parserList(NearExpireBean.class);
                break;
            case "dist/2.9.64/verifyMciroByCondition":
                // The 2.9.64 mciro verification and the 2.9.168 master verification share
                // ConfirmInfoBean.
                result = jsonParser.parser(ConfirmInfoBean.class);
                break;
            case "dist/2.9.168/verifyMasterByCondition":
                result = jsonParser.parser(ConfirmInfoBean.class);
                break;
            case "store/2.9.74/choiceLocationNavigation":
                // The 2.9.74 location command and its 3.0.129 V2 form both read
                // OpenStoreLocationBean.
                result = jsonParser.parser(OpenStoreLocationBean.class);
                break;
            case "store/3.0.129/choiceLocationNavigationV2":
                result = jsonParser.parser(OpenStoreLocationBean.class);
                break;
            case "productQualification/3.0.128/productListByType":
                // productListByType reads a list of QualificationBean.
                result = jsonParser.parserList(QualificationBean.class);
                break;
            case "store/2.9.74/queryFitUpPackage":
                // queryFitUpPackage reads FixProductDetailBean.
                result = jsonParser.parser(FixProductDetailBean.class);
                break;
            case "coupon/2.9.90/queryCouponList":
                // The coupon list reads CoupondListBean, and queryUnUseV2 reads CanUseCoupond.
                result = jsonParser.parser(CoupondListBean.class);
                break;
            case "coupon/2.9.90/queryUnUseV2":
                result = jsonParser.parser(CanUseCoupond.class);
                break;
            case "storeStock/2.9.98/queryOutRecordItems":
                // queryOutRecordItems reads a list of RecordItemsBean, and queryOverflowCount
                // reads OverflowCount.
                result = jsonParser.parserList(RecordItemsBean.class);
                break;
            case "stockOverflow/2.9.98/queryOverflowCount":
                result = jsonParser.parser(OverflowCount.class);
                break;
            case "dist/2.9.99/queryMciroDetail":
                // queryMciroDetail reads MemberInfoDetailBean.
                result = jsonParser.parser(MemberInfoDetailBean.class);
                break;
            case "axq/2.9.99/registercfca":
                // The axq commands, registercfca, verifyandsign, pattern and contractno, each read
                // their own single bean.
                result = jsonParser.parser(RegistercfcaBean.class);
                break;
            case "bankcard/2.9.99/queryBankaddress":
                // queryBankaddress reads QueryBankCardAddrBean, and the bank card add command
                // reads AddBankCardResultBean.
                result = jsonParser.parser(QueryBankCardAddrBean.class);
                break;
            case "bankcard/2.5.0/add":
                result = jsonParser.parser(AddBankCardResultBean.class);
                break;
            case "axq/2.9.99/verifyandsign":
                result = jsonParser.parser(SignSuccessBean.class);
                break;
            case "dist/1.4.0/submitDetails":
                result = jsonParser.parser(ValladorMciroBean.class);
                break;
            case "axq/2.9.99/pattern":
                result = jsonParser.parser(QueryPatternBean.class);
                break;
            case "order/1.9.0/queryOrderIsvalidV2":
                // queryOrderIsvalidV2 reads ValidOrderBean.
                result = jsonParser.parser(ValidOrderBean.class);
                break;
            case "ali/3.0.126/createAggregationPayOrder":
                // Creating an aggregation pay order reads ValladorOrderAggregateBean. Its status
                // query and the collecting-company query both read String.
                result = jsonParser.parser(ValladorOrderAggregateBean.class);
                break;
            case "ali/3.0.126/queryAggregationPayStatus":
                result = jsonParser.parser(String.class);
                break;
            case "ali/3.0.126/queryCollectingCompany":
                result = jsonParser.parser(String.class);
                break;
            case "axq/2.9.99/contractno":
                result = jsonParser.parser(ContractNo.class);
                break;
            case "annualMeeting/2.9.99/checkEligibility":
            case "annualMeeting/2.9.99/save":
                // checkEligibility and save share VerifyInfo.
                result = jsonParser.parser(VerifyInfo.class);
                break;
            case "store/2.9.104/continueSubmit":
                result = jsonParser.parser(NewStoreApplyProcessBean.EntityBean.class);
                break;
            case "store/2.9.110/queryAchievement":
                // queryAchievement, user refresh and queryPointsFee read AchievementProgressBean,
                // RefrashUserInfoBean and PointsFeeBean.
                result = jsonParser.parser(AchievementProgressBean.class);
                break;
            case "user/2.9.110/refresh":
                result = jsonParser.parser(RefrashUserInfoBean.class);
                break;
            case "store/2.9.110/queryPointsFee":
                result = jsonParser.parser(PointsFeeBean.class);
                break;
            case "order/2.9.116/queryByOrderSn":
                // queryByOrderSn reads a list of SubsidiaryOrderBean.
                result = jsonParser.parserList(SubsidiaryOrderBean.class);
                break;
            case "onceCoupon/2.9.116/queryOnceCouponList":
                // The once-coupon list reads ExchangeCoupondBean, and the give-other list reads
                // ExchangeCoupondListBean.
                result = jsonParser.parser(ExchangeCoupondBean.class);
                break;
            case "onceCoupon/2.9.116/queryGiveOtherList":
                result = jsonParser.parser(ExchangeCoupondListBean.class);
                break;
            case "coupon/2.9.192/listTransferLog":
                // listTransferLog reads the nested WrapDiscountTransBean.ContentBean.
                result = jsonParser.parser(WrapDiscountTransBean.ContentBean.class);
                break;
            case "store/2.9.118/queryBindCommunityStore":
                // queryBindCommunityStore reads a list of CommunityStoreVo.
                result = jsonParser.parserList(CommunityStoreVo.class);
                break;
            case "dist/2.9.117/updateMciroUpgrade":
                result = jsonParser.parser(DistributeContactBean.class);
                break;
            case "appsystem/1.5.0/queryAppVersion":
                // queryAppVersion reads AndroidVersion.
                result = jsonParser.parser(AndroidVersion.class);
                break;
            case "user/2.9.124/verifyPayPasswordV2":
                result = jsonParser.parser(SmsMoneyBean.class);
                break;
            case "eMbCardinfo/2.9.99/getIdentityCard":
                // getIdentityCard reads IdentityInfoBean, and queryRole reads TopicProductRule.
                result = jsonParser.parser(IdentityInfoBean.class);
                break;
            case "coupon/2.9.126/queryRole":
                result = jsonParser.parser(TopicProductRule.class);
                break;
            case "storeStock/2.9.132/queryRetailList":
                // queryRetailList reads a list of OutProductLogsBean.
                result = jsonParser.parserList(OutProductLogsBean.class);
                break;
            case "order/2.9.132/queryDeliveryFailCount":
                // The delivery-fail count is the only command here read as Integer.class.
                result = jsonParser.parser(Integer.class);
                break;
            case "storeStock/2.9.42/addStockRecord":
                result = jsonParser.parser(String.class);
                break;
            case "onceCoupon/2.9.132/queryOnceCouponLogBySn":
                // queryOnceCouponLogBySn reads AddGiftBean.
                result = jsonParser.parser(AddGiftBean.class);
                break;
            case "account/2.9.138/queryBankList":
                // queryBankList reads a list of SearchBankListBean, a class from the pickerview
                // package rather than the app's model package.
                result = jsonParser.parserList(SearchBankListBean.class);
                break;
            case "mciroHead/2.9.142/queryRole":
                // The four 2.9.142 mciroHead queries each read their own bean. createHeadOrder of
                // the same service goes through the status-dependent order branch.
                result = jsonParser.parser(PromoteRoleBean.class);
                break;
            case "mciroHead/2.9.142/queryMciroHeadRank":
                result = jsonParser.parser(BillboardRankBean.class);
                break;
            case "mciroHead/2.9.142/queryMemberDetail":
                result = jsonParser.parser(BillboardMemberDetailBean.class);
                break;
            case "mciroHead/2.9.142/queryHeaderByCode":
                result = jsonParser.parser(PromoteHeadBean.class);
                break;
            case "faceverify/1.0.0/checkFaceVerify":
                // The three faceverify commands read CheckFaceVerifyBean, FaceEntity and
                // FaceResponse.
                result = jsonParser.parser(CheckFaceVerifyBean.class);
                break;
            case "faceverify/1.0.0/initFaceVerify":
                result = jsonParser.parser(FaceEntity.class);
                break;
            case "faceverify/1.0.0/queryFaceVerifyResult":
                result = jsonParser.parser(FaceResponse.class);
                break;
            case "appsystem/2.9.158/queryInitParam":
                // queryInitParam reads CommonTextBean.
                result = jsonParser.parser(CommonTextBean.class);
                break;
            case "unionPay/2.9.160/placeAnOrder":
                // placeAnOrder reads YSFBEean, and queryPayResult below reads PayResultBean.
                result = jsonParser.parser(YSFBEean.class);
                break;
            case "account/2.9.158/queryDepositType":
                // queryDepositType reads DepositTypeBean.
                result = jsonParser.parser(DepositTypeBean.class);
                break;
            case "eMbCardinfo/2.9.99/payeeList":
                // payeeList reads a list of ReceiverInfoBean.
                result = jsonParser.parserList(ReceiverInfoBean.class);
                break;
            case "master/2.9.162/registerToken":
                // registerToken reads XXZTokenBean.
                result = jsonParser.parser(XXZTokenBean.class);
                break;
            case "unionPay/2.9.160/queryPayResult":
                result = jsonParser.parser(PayResultBean.class);
                break;
            case "product/2.9.173/queryProductCategory":
                // queryProductCategory reads ProductCatagoryBean.
                result = jsonParser.parser(ProductCatagoryBean.class);
                break;
            case "index/2.9.159/homePage":
                // The 2.9.159 index homePage and bannerList both read String.class.
                result = jsonParser.parser(String.class);
                break;
            case "index/2.9.159/bannerList":
                result = jsonParser.parser(String.class);
                break;
            case "store/3.0.119/queryQualificationByType":
                // queryQualificationByType reads OpenBranchStoreBean.
                result = jsonParser.parser(OpenBranchStoreBean.class);
                break;
            case "store/3.1.100/levelPointsFee":
                // The 3.1.100 store commands read BranchStorePointsBean and BranchStoreAccountBean
                // singly, and read a list of BranchStoreBeanCondition for listStoreStandard.
                result = jsonParser.parser(BranchStorePointsBean.class);
                break;
            case "store/3.1.100/paySubbranchServiceFee":
                result = jsonParser.parser(BranchStoreAccountBean.class);
                break;
            case "store/3.1.100/listStoreStandard":
                result = jsonParser.parserList(BranchStoreBeanCondition.class);
                break;
            case "activity/3.1.100/adDetailById":
                // The 3.1.100 activity commands read a single detail bean, a list for the activity
                // list, and String for apply.
                result = jsonParser.parser(OfflineTrainActivityDetailBean.class);
                break;
            case "activity/3.1.100/list":
                result = jsonParser.parserList(MyOfflineActivityBean.class);
                break;
            case "activity/3.1.100/apply":
                result = jsonParser.parser(String.class);
                break;
            case "activity/3.1.100/interviewDetail":
                result = jsonParser.parser(InterviewLogsBean.class);
                break;
            case "activity/3.1.100/studyDetail":
                result = jsonParser.parser(OfflineTrainDetailBean.class);
                break;
            case "storeStockCheck/3.1.100/storeStockHistoryList":
                // The stock-check history reads a list of StockCheckBean. storeStockCheck and
                // stockCheckItem share StockCheckCreateBean, and monthStockCheck reads
                // MonthCheckBean.
                result = jsonParser.parserList(StockCheckBean.class);
                break;
            case "storeStockCheck/3.1.100/storeStockCheck":
            case "storeStockCheck/3.1.100/stockCheckItem":
                result = jsonParser.parser(StockCheckCreateBean.class);
                break;
            case "storeStockCheck/3.1.100/monthStockCheck":
                result = jsonParser.parser(MonthCheckBean.class);
                break;
            case "revive/3.1.100/beginReviving":
                // beginReviving reads StoreRebirthBean.
                result = jsonParser.parser(StoreRebirthBean.class);
                break;
            case "revive/3.1.100/queryRevivingProduct":
                // BuyProductBean is read singly here, while storeStock/2.9.21/queryAgentStore
                // above reads it as a list.
                result = jsonParser.parser(BuyProductBean.class);
                break;
            case "license/2.9.99/queryLicense":
                // queryLicense reads a list of QueryLicenceBean.
                result = jsonParser.parserList(QueryLicenceBean.class);
                break;
            case "thirdPartyPlatformBind/2.9.6/getInfoByThirdPartyCode":
            case "thirdPartyPlatformBind/2.9.6/getInfoByMicroNo":
                // The two third-party bind lookups share VideoSettledInBean.
                result = jsonParser.parser(VideoSettledInBean.class);
                break;
            case "appsystem/3.0.118/getBarcodePrefixUrl":
                // getBarcodePrefixUrl reads ScanPrefixBean.
                result = jsonParser.parser(ScanPrefixBean.class);
                break;
            case "/eMbMciroExtend/3.0.118/modifyCommonAddress":
                // modifyCommonAddress carries a leading slash and reads CommonAddress.
                result = jsonParser.parser(CommonAddress.class);
                break;
            case "eOrdReturns/3.0.119/getByOrderSn":
                // The refunds for an order sn come as a list of RefundListBean, and a single
                // refund detail reads RefundDetailBean.
                result = jsonParser.parserList(RefundListBean.class);
                break;
            case "eOrdReturns/3.0.119/detailByReturnId":
                result = jsonParser.parser(RefundDetailBean.class);
                break;
            case "cz/3.0.119/checkValidationCode":
                result = jsonParser.parser(String.class);
                break;
            case "cz/3.0.119/validationRechargeList":
                // validationRechargeList reads a list of DouyinExchangeLogBean, and getAppSystem
                // reads DouyinChargeRuleBean.
                result = jsonParser.parserList(DouyinExchangeLogBean.class);
                break;
            case "appsystem/3.0.119/getAppSystem":
                result = jsonParser.parser(DouyinChargeRuleBean.class);
                break;
            case "costChange/3.0.119/getCostDetail":
                // The three costChange commands read ReturnBondCostDetailBean, ProcessListBean and
                // DepositSupplementBean.
                result = jsonParser.parser(ReturnBondCostDetailBean.class);
                break;
            case "costChange/3.0.119/getCostDetailById":
                result = jsonParser.parser(ProcessListBean.class);
                break;
            case "costChange/3.0.119/querySupplementDepositPopup":
                result = jsonParser.parser(DepositSupplementBean.class);
                break;
            // The depositPenalty labels have no version segment. pending reads
            // DepositPenaltyPendingBean, and payByBalance reads DepositPenaltyPayResultBean.
            case "depositPenalty/pending":
                result = jsonParser.parser(DepositPenaltyPendingBean.class);
                break;
            case "depositPenalty/payByBalance":
                result = jsonParser.parser(DepositPenaltyPayResultBean.class);
                break;
            case "store/3.0.119/queryOpenStoreConditionV2":
                // queryOpenStoreConditionV2 reads ZMDConditionBean, and queryPointsFeeV2 reads
                // PayFeeBean.
                result = jsonParser.parser(ZMDConditionBean.class);
                break;
            case "store/3.0.119/queryPointsFeeV2":
                result = jsonParser.parser(PayFeeBean.class);
                break;
            case "cloudChain/3.0.121/getShareTitle":
                // getShareTitle reads CloudChainShareMsgBean.
                result = jsonParser.parser(CloudChainShareMsgBean.class);
                break;
            case "ali/3.0.126/aggregaCreditCardList":
                // aggregaCreditCardList reads one BankResultListBean rather than going through
                // parserList.
                result = jsonParser.parser(BankResultListBean.class);
                break;
            case "order/1.0.0/queryOrderIncludeTcmProduct":
                // queryOrderIncludeTcmProduct reads TcmNameBean.
                result = jsonParser.parser(TcmNameBean.class);
                break;
            default:
                // Any command not matched above goes to the no-argument parser(). This includes a
                // listed command sent with a different slash, version or letter case. An unlisted
                // command therefore still gets whatever that form produces instead of failing in
                // this switch.
                result = jsonParser.parser();
                break;
        }

        //缓存
        try {
            // Three outcomes follow from expiry. For example, with expiry 300 and a network reply,
            // a code of 200 or 399 is cached, while 400 or 404 is not. With expiry 300 and local
            // data, nothing is stored and the else branch is skipped, because its test requires
            // exactly zero. With a null result on the positive path, result.getCode() throws, and
            // the catch below absorbs it.
            if (requestTask.getExpires() > 0 && !requestTask.isLocalData()) {
                // 返回结果包含：缓存时间大于0 并且 本地没有缓存的纯json数据
                if (result.getCode() >= 200 && result.getCode() < 400) {
                    // 只有服务器成功返回的数据才添加缓存
                    CacheManager.getInstance().putFileCache(requestTask, data, requestTask.getExpires());
                }
            } else if (requestTask.getExpires() == 0) {
                // Zero expiry takes this branch whether the task is local data or not, and it
                // never reads result. The raw text is therefore stored even for an error code or a
                // null result, with 0 passed as the expiry. A negative expiry matches neither
                // branch and stores nothing.
                CacheManager.getInstance().putFileCache(requestTask, data, requestTask.getExpires());
            }
        } catch (Exception e) {
            // Catches anything the cache step throws, including the NullPointerException from a
            // null result. The trace is printed and the parse result is still returned, so a cache
            // failure does not change what the caller receives.
            e.printStackTrace();
        }
        // Returns the raw Response as Response<?>. It is null when result was never assigned or
        // when the chosen parse call itself gave null.
        return result;
    }

}
