package com.vallador.net;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.vallador.activity.personal.model.QueryLicenceBean;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.Care;
import com.vallador.model.Health;
import com.vallador.model.MyCustomer;
import com.vallador.model.Shopping;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.PanicBuyingHelp;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Every request method follows the same steps: a new RequestTask, SERVER_HOST as the url, a
 * command path, the parameters, then sendRequest. In every method here the command path is
 * repeated unchanged as the second argument to sendRequest.
 */
public class ConnectionManager extends Manager {

	/**
	 * This field is public and not final. Each method reads it when building its task, so a change
	 * affects only requests built afterwards.
	 */
	public String SERVER_HOST = "https://api.host.example/service";

	/**
	 * 申请开店接口
	 * 
	 * @param linkagePhone
	 *            联系方式（手机号）
	 * @param longitude
	 *            店铺经度
	 * @param latitude
	 *            店址纬度
	 * @param area
	 *            店铺省/市/区 字段
	 * @param managerName
	 *            店招名称
	 * @param useMaxLevel
	 *            是否使用最高等级
	 * @param commuDataListener
	 */
	public void requestApplyOpenStore(Context context, String linkagePhone,
			String longitude, String latitude, String area,
			String managerName, boolean useMaxLevel, boolean showProgress,
			ICommuDataListener commuDataListener) {
		// Besides the caller's fields, userId and the optional level both come from the member
		// stored for this context.
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);

		requestTask.setCommand("store/1.2.0/applyOpenStore");
		// userId is read from the member stored for this context. The same holds for every
		// getMember call in this class.
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		requestTask.addParams("linkagePhone", linkagePhone);
		requestTask.addParams("longitude", longitude);
		requestTask.addParams("latitude", latitude);
		requestTask.addParams("area", area);

		// With useMaxLevel the member's own level is never read, and level is always "5".
		if (useMaxLevel) {
			requestTask.addParams("level", "5");
		} else {
			String memberLeveId = ValladorApplication.getMember(context).getLevelnum();

			// Switching on a String throws NullPointerException when getLevelnum() returns null,
			// so a member with no level number fails here before any request is sent. Level "30"
			// sends level "2", and "40" or "50" send level "3". Any other value sends no level
			// parameter at all.
			switch (memberLeveId) {
			case "30":
				requestTask.addParams("level", "2");
				break;
			case "40":
			case "50":
				requestTask.addParams("level", "3");
				break;
			default:
				break;
			}
		}

		requestTask.addParams("managerName", managerName);
		sendRequest(requestTask, "store/1.2.0/applyOpenStore", showProgress,
				commuDataListener);
	}

	/**
	 * 查询我的店铺信息
	 * 
	 * @param context
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestQueryMyStore(Context context, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("store/1.2.0/queryMyStore");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		// Only this request sets setUseGson(true). All others keep the task's default.
		requestTask.setUseGson(true);
		sendRequest(requestTask, "store/1.2.0/queryMyStore", showProgress,
				commuDataListener);
	}

	/**
	 * 待付款申请复活
	 * 
	 * @param context
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestBeginReviving(Context context, boolean showProgress,
			ICommuDataListener commuDataListener, ILoadingBar loadingBar) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setLoadingBar(loadingBar);
		requestTask.setCommand("revive/3.1.100/beginReviving");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		sendRequest(requestTask, "revive/3.1.100/beginReviving", showProgress,
				commuDataListener);
	}

	/**
	 * 执照查询
	 * 
	 * @param context
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestQueryLicense(Context context, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("license/2.9.99/queryLicense");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		sendRequest(requestTask, "license/2.9.99/queryLicense", showProgress,
				commuDataListener);
	}

	/**
	 * 执照更新
	 * 
	 * @param queryLicenceBean 参数对象
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestUpdateLicense(Context context, QueryLicenceBean queryLicenceBean,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		// Update sends the licence id from the bean, and add leaves it out. Both identify the user
		// as memberId rather than userId.
		requestTask.addParams("id", queryLicenceBean.getId());
		requestTask.addParams("licenseName", queryLicenceBean.getLicenseName());
		requestTask.addParams("shopName", queryLicenceBean.getShopName());
		requestTask.addParams("licenseImg", queryLicenceBean.getLicenseImg());
		requestTask.addParams("licenseNumber",
				queryLicenceBean.getLicenseNumber());
		requestTask.addParams("licensePlace",
				queryLicenceBean.getLicensePlace());
		requestTask.addParams("licenseType", queryLicenceBean.getLicenseType());
		requestTask.setCommand("license/1.7.0/updateLicense");
		requestTask.addParams("memberId", ValladorApplication.getMember(context).getId());
		sendRequest(requestTask, "license/1.7.0/updateLicense", showProgress,
				commuDataListener);
	}

	/**
	 * 执照增加
	 * 
	 * @param queryLicenceBean 参数对象
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestAddLicense(Context context, QueryLicenceBean queryLicenceBean,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.addParams("licenseName", queryLicenceBean.getLicenseName());
		requestTask.addParams("shopName", queryLicenceBean.getShopName());
		requestTask.addParams("licenseImg", queryLicenceBean.getLicenseImg());
		requestTask.addParams("licenseNumber",
				queryLicenceBean.getLicenseNumber());
		requestTask.addParams("licensePlace",
				queryLicenceBean.getLicensePlace());
		requestTask.addParams("licenseType", queryLicenceBean.getLicenseType());
		requestTask.setCommand("license/1.7.0/addLicense");
		requestTask.addParams("memberId", ValladorApplication.getMember(context).getId());
		sendRequest(requestTask, "license/1.7.0/addLicense", showProgress,
				commuDataListener);
	}

	/**
	 * 查询订单支持的支付方式带限额
	 * 
	 * @param orderMoney
	 * @param orderSn
	 * @param userId
	 * @param showProgress
	 * @param commuDataListener
	 */

	public void requestPaymethodInfo(Context context, double orderMoney,
			String orderSn, String userId, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		String memberLevelNum = ValladorApplication.getMember(context).getLevelnum();
		requestTask.addParams("levelNum", memberLevelNum);
		// The concatenation uses Double.toString, so 12.5 goes out as "12.5" and 100 as "100.0".
		// Amounts of 10,000,000 or more take exponent form, such as "1.0E7".
		requestTask.addParams("orderMoney", "" + orderMoney);
		requestTask.addParams("orderSn", orderSn);
		// Here userId comes from the caller rather than from the stored member, while levelNum
		// still comes from the member.
		requestTask.addParams("userId", userId);
		requestTask.setCommand("ali/3.0.126/aggregationMoneyAndSwitchLimit");
		sendRequest(requestTask, "ali/3.0.126/aggregationMoneyAndSwitchLimit",
				showProgress, commuDataListener);

	}

	/**
	 * 部分代收
	 * 
	 * @param orderMoney
	 * @param orderSn
	 * @param showProgress
	 * @param commuDataListener
	 */

	public void requestPartialPaymentCollection(Context context,
			double orderMoney, String orderSn, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);

		// No userId is sent for partial collection, only the level, the amount and the order
		// number.
		String memberLevelNum = ValladorApplication.getMember(context).getLevelnum();
		requestTask.addParams("levelNum", memberLevelNum);
		// This uses the same Double.toString formatting as the payment-method query, so 100
		// becomes "100.0".
		requestTask.addParams("orderMoney", "" + orderMoney);
		requestTask.addParams("orderSn", orderSn);
		requestTask.setCommand("ali/3.0.126/partialPaymentCollection");
		sendRequest(requestTask, "ali/3.0.126/partialPaymentCollection",
				showProgress, commuDataListener);

	}

	/**
	 * 查询供货商支持的支付方式（带限额）
	 * 
	 * @param showProgress
	 * @param commuDataListener
	 */

	public void requestSupDeliveryPaymethodInfo(Context context,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		String memberLevelNum = ValladorApplication.getMember(context).getLevelnum();
		requestTask.addParams("levelNum", memberLevelNum);
		requestTask.setCommand("paymethod/1.2.0/supDeliverPaymethod");
		sendRequest(requestTask, "paymethod/1.2.0/supDeliverPaymethod",
				showProgress, commuDataListener);

	}

	/**
	 * 查询提现记录
	 * 
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestQueryWithdrawDepositList(Context context,
			boolean showProgress, ICommuDataListener commuDataListener,
			ILoadingBar progress) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setLoadingBar(progress);
		requestTask.setCommand("account/1.2.0/queryWithdrawDepositList");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		sendRequest(requestTask, "account/1.2.0/queryWithdrawDepositList",
				showProgress, commuDataListener);

	}

	/**
	 * 发送手机短信验证码-提现业务
	 * 
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestGetWcashSmscode(Context context, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("sms/1.2.0/get_wcash_smscode");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		// The mobile sent is the one stored on the member, not a number supplied by the caller.
		requestTask.addParams("mobile", ValladorApplication.getMember(context).getMobile());
		sendRequest(requestTask, "sms/1.2.0/get_wcash_smscode", showProgress,
				commuDataListener);
	}

	/**
	 * 发送手机短信验证码
	 * 
	 * @param type
	 *            验证码类型
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestGetCommonSmscode(Context context, String type,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("sms/1.2.0/get_common_smscode");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		requestTask.addParams("mobile", ValladorApplication.getMember(context).getMobile());
		requestTask.addParams("type", type);
		sendRequest(requestTask, "sms/1.2.0/get_common_smscode", showProgress,
				commuDataListener);
	}

	/*
	 * 更新用户绑定手机
	 */
	public void requestUpdateBindMobile(Context context, String mobile,
			String checkcode, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("user/1.3.0/updateBindMobile");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		// Here the caller's new mobile goes out together with its checkcode, not the stored one.
		requestTask.addParams("mobile", mobile);
		requestTask.addParams("checkcode", checkcode);
		sendRequest(requestTask, "user/1.3.0/updateBindMobile", showProgress,
				commuDataListener);
	}

	/**
	 * 扫一扫溯源
	 * 
	 * @param tcode
	 *            前台扫描二维码得到的tcode编码
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestGetBarCodeInfo(Context context, String tcode,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("barcode/1.3.0/queryBarcodeInfo");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		requestTask.addParams("tcode", tcode);
		sendRequest(requestTask, "barcode/1.3.0/queryBarcodeInfo",
				showProgress, commuDataListener);
	}

	/**
	 * 查询扫码历史记录
	 * 
	 * @param barcode
	 *            条形码编号
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestGetTraceList(Context context, String barcode,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("trace/1.3.0/queryTraceList");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		requestTask.addParams("barcode", barcode);
		sendRequest(requestTask, "trace/1.3.0/queryTraceList", showProgress,
				commuDataListener);
	}
	
	/**
	 * 查询评论列表
	 * @param articleId 文章id
	 * @param pageNum 页号
	 * @param pageSize 每页数量
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestGetReviewList(String articleId, int pageNum, int pageSize, boolean showProgress,
			ICommuDataListener commuDataListener,ILoadingBar progress) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setLoadingBar(progress);
		requestTask.setCommand("articleReview/1.3.0/queryReviewList");
		requestTask.addParams("articleId", articleId);
		// Paging values go out as decimal strings, so page 1 of 20 is sent as "1" and "20".
		requestTask.addParams("pageNum", "" + pageNum);
		requestTask.addParams("pageSize", "" + pageSize);
		// This is called after every parameter is added and just before sendRequest, as in the
		// other three places that call it.
		PanicBuyingHelp.manageNet(requestTask);
		sendRequest(requestTask, "articleReview/1.3.0/queryReviewList", showProgress,
				commuDataListener);
	}
	
	/**
	 * 增加评论
	 * @param articleId 文章id
	 * @param content 内容
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestAddReview(Context context, String articleId, String content, boolean showProgress,
			ICommuDataListener commuDataListener,ILoadingBar progress) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("articleReview/1.3.0/addReview");
		requestTask.setLoadingBar(progress);
		// The author is identified as memberId, as in the licence requests.
		requestTask.addParams("memberId", ValladorApplication.getMember(context).getId());
		requestTask.addParams("articleId", articleId);
		requestTask.addParams("content", content);
		sendRequest(requestTask, "articleReview/1.3.0/addReview", showProgress,
				commuDataListener);
	}

	/**
	 * Team sales detail with paging. memCard is optional and is the only parameter that can be
	 * left out.
	 */
	public void requestGetTeamSaleDetail(Context ctx, String memCard,
			int pageNum, int pageSize, boolean show,
			ICommuDataListener listener, LoadView loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		// This is one of only two requests in this class that set an expiry.
		task.setExpires(20);
		// memberCard is left out entirely when null, while userId and the paging values are always
		// sent.
		if (memCard != null) {
			task.addParams("memberCard", memCard);
		}
		task.setCommand("dvd/1.3.0/queryTeamSaleDetail");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("pageNum", "" + pageNum);
		task.addParams("pageSize", "" + pageSize);
		sendRequest(task, "dvd/1.3.0/queryTeamSaleDetail", show, listener);
	}

	/**
	 * This follows the same null rule for memberCard as team sales detail, but without paging or
	 * expiry.
	 */
	public void requestGetSalesVolume(Context ctx, String memberCard,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		if (memberCard != null) {
			task.addParams("memberCard", memberCard);
		}
		task.setCommand("dvd/1.3.0/queryMySalesVolume");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		sendRequest(task, "dvd/1.3.0/queryMySalesVolume", show, listener);
	}

	/**
	 * Sales volume by user name. userId comes from the member, and memberCard and userName are
	 * added as given.
	 */
	public void requestGetSalesVolumeByName(Context ctx, String memberCard,
			String userName, boolean show, ICommuDataListener listener,
			ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("dvd/1.3.0/querySalesVolumeByName");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("userName", userName);
		// Unlike the two methods above, memberCard is added here without a null check.
		task.addParams("memberCard", memberCard);
		sendRequest(task, "dvd/1.3.0/querySalesVolumeByName", show, listener);
	}

	/**
	 * 查询商业价值
	 * 
	 * @param ctx
	 * @param pageNum
	 * @param pageSize
	 * @param show
	 * @param listener
	 */
	public void requestGetBussinessValue(Context ctx, Integer pageNum,
			Integer pageSize, boolean show, ICommuDataListener listener,
			ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("integral/1.5.0/IntegralDetail");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		// toString() throws NullPointerException if pageNum or pageSize is null, because both are
		// boxed Integers.
		task.addParams("pageNum", pageNum.toString());
		task.addParams("pageSize", pageSize.toString());

		sendRequest(task, "integral/1.5.0/IntegralDetail", show, listener);
	}

	/**
	 * 查询可用商业价值
	 * 
	 * @param ctx
	 * @param show
	 * @param listener
	 */
	public void requestGetUserableBussinessValue(Context ctx, boolean show,
			ICommuDataListener listener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("integral/1.5.0/myIntegral");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		sendRequest(task, "integral/1.5.0/myIntegral", show, listener);
	}

	/**
	 * 根据接口编码获取系统参数信息
	 * 
	 * @param serviceCode
	 * @param envType
	 * @param show
	 * @param listener
	 */
	public void requestGetAppSystemArgs(String serviceCode, int envType,
			boolean show, ICommuDataListener listener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("appsystem/1.3.0/getAppSysArg");
		// version always comes from AppConstans.SystemParams, never from the caller.
		task.addParams("version", AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION);
		task.addParams("argCode", serviceCode);
		// envType goes out as its decimal string, so 2 is sent as "2".
		task.addParams("envType", "" + envType);
		sendRequest(task, "appsystem/1.3.0/getAppSysArg", show, listener);
	}

	/**
	 * 保存客户信息
	 * 
	 * @param customer
	 */
	public void requestSaveClient(MyCustomer customer, Health health,
			List<Care> care, boolean show, ICommuDataListener listener,
			ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_customer/1.5.0/saveCustomer");
		// The whole customer object is serialized with fastjson into the single customer
		// parameter. Update does the same.
		task.addParams("customer", JSON.toJSONString(customer));
		// health is only sent when at least one of these answers is filled in
		if (health != null) {
			if (health.getGynaecologyAnswer() != null
					|| health.getIsChecked() != null
					|| health.getIsDysmenorrhea() != null) {
				task.addParams("health", JSON.toJSONString(health));
			}
		}
		// care must not be null, because size() is called on it without a check. An empty list
		// leaves the care parameter out.
		if (care.size() != 0) {
			task.addParams("care", JSON.toJSONString(care));
		}

		sendRequest(task, "crm_customer/1.5.0/saveCustomer", show, listener);
	}

	/**
	 * 更新客户信息
	 * 
	 * @param customer
	 * @param show
	 * @param listener
	 * @param loadView
	 */
	public void requestUpdateClient(MyCustomer customer, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_customer/1.5.0/updateCustomer");
		task.addParams("customer", JSON.toJSONString(customer));
		sendRequest(task, "crm_customer/1.5.0/updateCustomer", show, listener);
	}

	/**
	 * 查询客户详情
	 * 
	 * @param customerId
	 */

	public void requestQueryCustomerById(String customerId,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_customer/1.5.0/queryCustomerById");
		task.addParams("customerId", customerId);
		sendRequest(task, "crm_customer/1.5.0/queryCustomerById", show, listener);
	}

	/**
	 * 查询我的客户列表
	 * 
	 * @param ctx
	 */
	public void requestQueryAllCustomers(Context ctx, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_customer/1.5.0/queryAllCustomers");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		PanicBuyingHelp.manageNet(task);
		sendRequest(task, "crm_customer/1.5.0/queryAllCustomers", show, listener);
	}

	/**
	 * 删除客户
	 * 
	 * @param ctx
	 * @param customerId
	 */

	public void requestDeleteCustomer(Context ctx, String customerId,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_customer/1.5.0/deleteCustomer");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("customerId", customerId);
		sendRequest(task, "crm_customer/1.5.0/deleteCustomer", show, listener);
	}

	/**
	 * 增加线索条目
	 * 
	 * @param ctx
	 * @param customerId
	 * @param leadsType
	 * @param leadsDesc
	 * @param leadsDate
	 */
	public void requestAddLeadsItem(Context ctx, String customerId,
			String leadsType, String leadsDesc, String leadsDate,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_leads/1.5.0/addLeadsItem");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("customerId", customerId);
		task.addParams("leadsType", leadsType);
		task.addParams("leadsDesc", leadsDesc);
		task.addParams("leadsDate", leadsDate);
		sendRequest(task, "crm_leads/1.5.0/addLeadsItem", show, listener);
	}

	/**
	 * 分页查询最新线索列表
	 * 
	 * @param ctx
	 * @param pageNum
	 */
	public void requestQueryLatelyLeads(Context ctx, int pageNum,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_leads/1.5.0/queryLatelyLeads");
		task.setLoadingBar(loadView);
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("pageNum", "" + pageNum);
		sendRequest(task, "crm_leads/1.5.0/queryLatelyLeads", show, listener);

	}

	/**
	 * 查询线索详情
	 * 
	 * @param leadsId
	 * 
	 */
	public void requestQueryLeadsInfo(String leadsId,
			boolean show, ICommuDataListener listener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_leads/1.5.0/queryLeadsInfo");
		task.addParams("leadsId", leadsId);
		sendRequest(task, "crm_leads/1.5.0/queryLeadsInfo", show, listener);
	}

	/**
	 * 客户线索列表
	 * 
	 * @param ctx
	 * @param pageNum
	 * @param customerId
	 * @param show
	 */
	public void requestQueryLeadsList(Context ctx, int pageNum,
			String customerId, boolean show, ICommuDataListener listener,
			ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_leads/1.5.0/queryLeadsList");
		task.setLoadingBar(loadView);
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("customerId", customerId);
		task.addParams("pageNum", "" + pageNum);
		sendRequest(task, "crm_leads/1.5.0/queryLeadsList", show, listener);
	}

	/**
	 * 最近关怀列表
	 * 
	 * @param ctx
	 * @param pageNum
	 */

	public void requestQueryLatelyCares(Context ctx, int pageNum,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_care/1.5.0/queryLatelyCares");
		task.setLoadingBar(loadView);
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("pageNum", "" + pageNum);
		sendRequest(task, "crm_care/1.5.0/queryLatelyCares", show, listener);
	}

	/**
	 * 增加客户购物信息
	 * 
	 * @param shopping
	 * @param show
	 * @param listener
	 * @param loadView
	 */
	public void requestAddRecord(Shopping shopping, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_shopping/1.5.0/addRecord");

		String params = JSON.toJSONString(shopping);

		// Only the customer id, customer name, buy date and products are sent, each as its own
		// parameter.
		task.addParams("customerId", shopping.getCustomerId());
		task.addParams("customerName", shopping.getCustomerName());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-HH-dd");
		// A null buy date throws NullPointerException here, before sendRequest runs. buyDate goes
		// out as the decimal string of getTime().
		task.addParams("buyDate", String.valueOf(shopping.getBuyDate().getTime()));
		task.addParams("products", shopping.getProducts());
		sendRequest(task, "crm_shopping/1.5.0/addRecord", show, listener);
	}

	/**
	 * 分页查询客户购物记录
	 * 
	 * @param pageNum
	 * @param customId
	 * @param show
	 * @param listener
	 * @param loadView
	 */
	public void requestQueryAllRecord(int pageNum, String customId,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_shopping/1.5.0/queryAllRecord");
		task.setLoadingBar(loadView);
		task.addParams("customerId", customId);
		task.addParams("pageNum", "" + pageNum);
		PanicBuyingHelp.manageNet(task);
		sendRequest(task, "crm_shopping/1.5.0/queryAllRecord", show, listener);

	}

	/**
	 * 删除购物记录
	 * 
	 * @param shoppingId
	 * @param show
	 * @param listener
	 * @param loadView
	 */
	public void requestDeleteRecordById(String shoppingId, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_shopping/1.5.0/deleteRecordById");
		task.addParams("shoppingId", shoppingId);
		sendRequest(task, "crm_shopping/1.5.0/deleteRecordById", show, listener);
	}

	/**
	 * 查询全部字典信息
	 * 
	 * @param show
	 * @param listener
	 */

	public void requestQueryAllDict(boolean show, ICommuDataListener listener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		// Expiry here is 2 * 60 = 120, six times the 20 given to team sales detail. No other
		// request in this class sets an expiry.
		task.setExpires(2 * 60);
		task.setCommand("appsystem/1.5.0/queryAllDict");
		sendRequest(task, "appsystem/1.5.0/queryAllDict", show, listener);
	}

	/**
	 * 线索删除
	 * 
	 * @param leadsId
	 * @param show
	 * @param listener
	 * @param loadView
	 */
	public void requesteleteById(String leadsId, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_leads/1.5.0/deleteById");
		task.addParams("leadsId", leadsId);
		sendRequest(task, "crm_leads/1.5.0/deleteById", show, listener);
	}

	/**
	 * 分页查询所有文章列表（可根据关键字搜索）
	 */

	public void requestqueryAllArticles(Context ctx, String pageNum,
			String articleId, String categoryId, String keyWord, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setCommand("crm_article/1.5.0/queryAllArticles");
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		// keyword, articleId and categoryId are each sent only when non-null and non-empty.
		// pageNum is always sent, passed through as given.
		if (keyWord != null && !keyWord.isEmpty()) {
			task.addParams("keyword", keyWord);
		}
		task.addParams("pageNum", pageNum);
		if (articleId != null && !articleId.isEmpty()) {
			task.addParams("articleId", articleId);
		}
		if (categoryId != null && !categoryId.isEmpty()) {
			task.addParams("categoryId", categoryId);
		}
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		PanicBuyingHelp.manageNet(task);
		sendRequest(task, "crm_article/1.5.0/queryAllArticles", show, listener);

	}
}
