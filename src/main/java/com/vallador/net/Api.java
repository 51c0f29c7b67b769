/*
 * Collects the server host and the relative request paths for server calls. Most paths put a
 * version segment between the module and the action, as in /user/1.0.0/login. A few have none:
 * PRIVACY_COLLECT_LIST, ALI_STS_UPLOAD and both depositPenalty paths. Several modules appear under
 * different versions, such as dist at 1.0.0, 1.9.0 and 2.9.99.
 */
package com.vallador.net;

public class Api {
	/**
	 * Read once, when Api is first loaded, from the ConnectionManager singleton. A later change to
	 * SERVER_HOST is not picked up here. Because BASE_URL is not final, assigning it changes it
	 * for every reader.
	 */
	public static String BASE_URL = ConnectionManager.getInstance().SERVER_HOST;
	/**
	 * 查询手机型号
	 */
	public static final String APPSYSTEM_QUERYFUNCTION = "/appsystem/2.9.183/queryFunction";
	/**
	 * 查询注册推送标识
	 */
	public static final String QUERYREGISTERTOKEN = "/master/2.9.162/registerToken";
	/**
	 * 查询到货商品(补单)
	 */
	public static final String QUERYVERIFYLESSGOODS = "/storeStock/3.0.0/queryVerifyLessGoods";
	/**
	 * 上传app当前使用页面的日志
	 * */
	public static final String APP_ERROR_LOG = "/crashLog/1.0.0/submit";
	/** 账号登录 */
	public static final String Request_User_Login = "/user/1.0.0/login";
	// 获取推送列表
	public static final String Request_Get_Pushmessage_List = "/gePushmessage/2.4.0/getPushmessageList";
	// 删除推送
	public static final String Request_pushmessage_delete = "/gePushmessage/2.5.0/delete";
	// 查询区域id
	public static final String GETAREAID = "/area/1.0.0/getAreaId";

	/** ////////////////////////////////// 时空小镜接口 //////////////////////////////////////// */

	// 查询所有客户(微信)
	public static final String Request_Query_All_Customers = "/crm_customer/1.5.0/queryAllCustomers";
	// 查询最新授权客户(微信)
	public static final String Request_Query_Lately_Leads = "/crm_leads/1.5.0/queryLatelyLeads";

	/**
	 * Same dist module as Request_Query_Dist and Request_Query_RTMciro_Info below, but with the
	 * later 2.9.99 version segment.
	 */
	public static final String REQUEST_QUERY_MCIRODETAIL = "/dist/2.9.99/queryMciroDetail";
	// 查询mciro微店
	public static final String Request_Query_Dist = "/dist/1.0.0/queryDist";
	// 查询mciro微店(作旧)
	public static final String Request_Query_RTMciro_Info = "/dist/1.9.0/queryRTMciroInfo";
	// 申请时空小镜店长
	public static final String Request_Stars_Shop_Manager = "/starshopmanager/2.9.10/apply";
	// 查询时空小镜店长
	public static final String Request_Query_Stars_Shop_Manager = "/starshopmanager/2.9.10/queryRecord";
	// 查询广告
	public static final String Request_Get_ad = "/ad/1.0.0/index";

	// 查询退单
	public static final String QUERYORDERPRODUCTLISTBYPAGE = "/product/2.9.173/queryOrderProductListByPage";
	// 按手机号查询会员
	public static final String MEMBERLISTBYMOBILE = "/user/3.0.100/memberListByMobile";

	// 保存物流信息
	public static final String SAVE_BRANCH_INFO = "/store/3.0.119/saveBranchInfo";

	/**
	 * 验证码确认
	 */
	public static final String confirmValidationCode = "/cz/3.0.119/confirmValidationCode";
	/**
	 * The fully qualified java.lang.String is the same type as the plain String used elsewhere.
	 * This path shares the trace module and version with TRACE_QUERY_TRACE_BY_BN.
	 */
	public static final java.lang.String TRACE_CONFIRM_RECEIVE_BY_BN = "/trace/3.0.139/confirmReceiveByBn";

	// 隐私权
	public static final String PRIVACY_COLLECT_LIST = "/api/privacy/collect/list";

	// 查询app功能
	public static final String QUERY_APP_PERMISSION = "/appsystem/3.0.115/queryAppPermission";

	// 查询ALI sts
	public static final String ALI_STS_UPLOAD = "/base/file/ali/sts/upload";

	// 轮询确认收货
	public static final String TRACE_QUERY_TRACE_BY_BN = "/trace/3.0.139/queryTraceByBn";

	// 推荐有礼
	public static final String COUPONPRESENT = "/coupon/2.9.192/couponPresent";

	// 宅配发货补差价
	public static final String SUPPLEMENT_DEPOSIT_PAY = "/costChange/3.0.119/supplementDepositPay";

	// 查询补差价弹窗
	public static final String QUERY_DEPOSIT_SUPPLEMENT_POP = "/costChange/3.0.119/querySupplementDepositPopup";
	// 验证码登录
	public static final String LOGIN_BY_CODE = "/user/3.0.118/loginByCode";
	// 首页
	public static final String INDEX_HOMEPAGE = "/index/2.9.159/homePage";

	// 查询banner接口
	public static final String INDEX_BANNERLIST = "/index/2.9.159/bannerList";
	/**
	 * Like DEPOSIT_PENALTY_PENDING, this path has no version segment, so it does not follow the
	 * module/version/action pattern.
	 */
	public static final String DEPOSIT_PENALTY_PAY_BY_BALANCE = "/depositPenalty/payByBalance";

	// 发起线下申请退款接口 
	public static final String COSTCHANGE_APPLYREFUND = "/costChange/3.0.119/applyRefund";
	// 发起线下违约金接口
	public static final String DEPOSIT_PENALTY_PENDING = "/depositPenalty/pending";
}
