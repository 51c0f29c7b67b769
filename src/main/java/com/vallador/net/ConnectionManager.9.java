package com.vallador.net;

import android.content.Context;
import com.vallador.engine.ValladorApplication;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;
import com.melvetix.utils.StringHelper;
import java.util.ArrayList;

/**
 * Each public method builds one RequestTask against SERVER_HOST, names a module/version/action
 * command, fills in the parameters and hands it to the inherited sendRequest with the caller's tip
 * flag and listener. The loading bar is attached to the task, not passed to sendRequest.
 */
public class ConnectionManager extends Manager
{
	/**
	 * This is public and not final. Every request reads it when its task is built, so a new value
	 * affects only requests started afterwards.
	 */
	public String SERVER_HOST = "https://api.example/service";

	/**
	 * 
	 * ****************************2.9.74 易约家*********************************
	 */

	/**
	 * 易约家 产品列表
	 * 
	 */
	public void requestStoreProductList(Context context, String id, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		// getMember(context) is dereferenced directly, here and in most methods below, so a member
		// must be available before any of these calls. The id is read afresh on each request, not
		// cached.
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("id", id);
		task.setLoadingBar(barProcess);
		task.setCommand("product/2.9.74/storeProductList");
		sendRequest(task, "product/2.9.74/storeProductList", bShowTip, vc);
	}

	/**
	 * 易约家 定制
	 */
	public void requestAskFitUpOrder(Context context, String id, String carts, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		// carts is passed through as given. This method does not check or build its format.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("carts", carts);
		task.addParams("id", id);
		task.setLoadingBar(barProcess);
		task.setCommand("store/2.9.74/askFitUpOrder");
		sendRequest(task, "store/2.9.74/askFitUpOrder", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 用户接口
	 * 
	 * 
	 */

	/**
	 * 获取邮箱验证码
	 */
	public void requestGetEmailCheckCode(Context context, String email, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("email", email);
		// The type value is fixed here; callers cannot choose it.
		task.addParams("type", "8");
		task.setLoadingBar(barProcess);
		task.setCommand("sms/2.9.13/getEmailCheckCode");
		sendRequest(task, "sms/2.9.13/getEmailCheckCode", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 充值
	 * 
	 * 
	 */

	/**
	 * 创建充值订单 请求接口
	 */
	public void requestCreateOrderBalance(Context context, String money, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("cz/2.7.0/createOrder");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		// money is forwarded as the caller's text, with no check or rounding here.
		task.addParams("money", money);
		sendRequest(task, "cz/2.7.0/createOrder", bShowTip, vc);
	}

	/**
	 * 预支付 请求接口
	 */
	public void requestNetpayPrepay(Context context, String money, String isMobileBank,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("netpay/2.7.0/prepay");
		// isMobileBank is forwarded as the caller's text.
		task.addParams("money", money);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("isMobileBank", isMobileBank);
		sendRequest(task, "netpay/2.7.0/prepay", bShowTip, vc);
	}

	/**
	 * 充值记录接口
	 */
	public void requestGetList(Context context, int pageNum, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("cz/2.7.0/getList");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		// pageNum is sent as its decimal text, so page 3 goes out as "3". The page size is always
		// "10" for this list.
		task.addParams("pageNum", pageNum + "");
		task.addParams("pageSize", "10");
		sendRequest(task, "cz/2.7.0/getList", bShowTip, vc);
	}

	/**
	 * 将前三张图片按 key1、key2、key3 加入请求参数
	 */
	private void addImgsParams(ArrayList<String> imgs, String key, RequestTask task)
	{
		// A null list adds nothing, and so does an empty one. Only the first three entries are
		// sent, under key + "1" to key + "3"; any further entries are ignored. For example, key
		// "img" with five paths yields img1, img2 and img3 only.
		if (imgs != null)
		{
			for (int i = 0; i < imgs.size(); i++)
			{
				if (i == 0)
					task.addParams(key + "1", imgs.get(i));
				else if (i == 1)
					task.addParams(key + "2", imgs.get(i));
				else if (i == 2)
					task.addParams(key + "3", imgs.get(i));
			}
		}
	}

	/**
	 * 会员计划
	 * 
	 * 
	 */

	/**
	 * 提交会员计划
	 */
	public void requestDoPlan(Context context, String planTime, String planGetCount,
			String teamOtherGetCount, String teamOtherPersonCount, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("basePlan/2.9.16/doPlan");
		// Both the card number and the member id come from the current member. getMember is called
		// once for each value.
		task.addParams("memberCardno",
				ValladorApplication.getMember(context).getMemberCardno());
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("planTime", planTime);
		task.addParams("planGetCount", planGetCount);
		task.addParams("teamOtherGetCount", teamOtherGetCount);
		task.addParams("teamOtherPersonCount", teamOtherPersonCount);
		sendRequest(task, "basePlan/2.9.16/doPlan", bShowTip, vc);
	}

	/**
	 * 习练
	 * 
	 * 
	 */

	/**
	 * 2.9.19 查询训练模板
	 */
	public void requestCampTemplate(Context context, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		// The template query sends no user or member identifier, only the command.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("xunlian/2.9.19/queryTemplate");
		sendRequest(task, "xunlian/2.9.19/queryTemplate", bShowTip, vc);
	}

	/**
	 * 2.9.19 新增训练任务表
	 */
	public void requestAddBaseTable(Context context, String name, String joinDate,
			String templateId, String text, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("name", name);
		task.addParams("joinDate", joinDate);
		task.addParams("templateId", templateId);
		// The argument named text is what the server receives as notifyMemberIds.
		task.addParams("notifyMemberIds", text);
		task.setCommand("xunlian/2.9.19/addBaseTable");
		sendRequest(task, "xunlian/2.9.19/addBaseTable", bShowTip, vc);
	}

	/**
	 * 2.9.19 任务审核
	 */
	public void requestRemarkBaseTable(Context context, String tableId, String score1,
			String remark, boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("tableId", tableId);
		// score1 and remark are forwarded as text; no range is enforced here.
		task.addParams("score1", score1);
		task.addParams("remark", remark);
		task.setCommand("xunlian/2.9.19/remarkBaseTable");
		sendRequest(task, "xunlian/2.9.19/remarkBaseTable", bShowTip, vc);
	}

	/**
	 * 2.9.19 删除计划表
	 */
	public void requestDeleteBaseTable(Context context, String tableId, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("tableId", tableId);
		task.setCommand("xunlian/2.9.19/deleteBaseTable");
		sendRequest(task, "xunlian/2.9.19/deleteBaseTable", bShowTip, vc);
	}

	/**
	 * 2.9.19 参与训练任务
	 */
	public void requestJoinBaseTable(Context context, String tableId, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("tableId", tableId);
		task.setCommand("xunlian/2.9.19/joinBaseTable");
		sendRequest(task, "xunlian/2.9.19/joinBaseTable", bShowTip, vc);
	}

	/**
	 * 2.9.19 查询训练任务
	 */
	public void requestFindBaseTableTask(Context context, String tableId, String taskOrder,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("tableId", tableId);
		// taskOrder is sent as the caller's text.
		task.addParams("taskOrder", taskOrder);
		task.setCommand("xunlian/2.9.19/findBaseTableTask");
		sendRequest(task, "xunlian/2.9.19/findBaseTableTask", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 库存
	 * 
	 * 
	 */

	/**
	 * 终端库存
	 * 
	 */
	public void requestQueryStoreStockByUserId(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("storeStock/2.9.21/queryStoreStockByUserId");
		sendRequest(task, "storeStock/2.9.21/queryStoreStockByUserId", bShowTip, vc);
	}

	/**
	 * 终端库存产品列表 2.9.28
	 * 
	 */
	public void requestQueryStoreStoreStockProducts(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("storeStock/2.9.28/queryStoreStockProducts");
		sendRequest(task, "storeStock/2.9.28/queryStoreStockProducts", bShowTip, vc);
	}

	/**
	 * 终端库存初始化 2.9.28
	 * 
	 */
	public void requestStoreStocInit(Context context, String stockJson, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		// stockJson is sent as one string parameter; this method does not build or check the JSON.
		task.addParams("stockJson", stockJson);
		task.setCommand("storeStock/2.9.28/init");
		sendRequest(task, "storeStock/2.9.28/init", bShowTip, vc);
	}

	/**
	 * 终端库存校验是否初始化 2.9.28
	 * 
	 */
	public void requestQueryIsInput(Context context, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("storeStock/2.9.28/queryIsInput");
		sendRequest(task, "storeStock/2.9.28/queryIsInput", bShowTip, vc);
	}

	/**
	 * 按业务类型更新库存数量
	 * 
	 */
	public void requestUpdateStockByBusinessType(Context context, String productId,
			String quantity, String businessType, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("productId", productId);
		// quantity and businessType are forwarded as text, without checks.
		task.addParams("quantity", quantity);
		task.addParams("businessType", businessType);
		task.setCommand("storeStock/2.9.21/updateStockByBusinessType");
		sendRequest(task, "storeStock/2.9.21/updateStockByBusinessType", bShowTip, vc);
	}

	/**
	 * 查询团队库存
	 * 
	 */
	public void requestQueryTeamStock(Context context, int pageNo, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		// pageNo is converted to text and sent under the key pageNum, with a fixed page size of
		// "10".
		task.addParams("pageNum", pageNo + "");
		task.addParams("pageSize", "10");
		task.setCommand("storeStock/2.9.21/queryTeamStock");
		sendRequest(task, "storeStock/2.9.21/queryTeamStock", bShowTip, vc);
	}

	/**
	 * 查询库存月报数据
	 * 
	 */
	public void requestQueryStockSummary(Context context, String yearMonth,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		// yearMonth is forwarded as the caller formats it; no date handling happens here.
		task.addParams("yearMonth", yearMonth);
		task.setCommand("storeStock/2.9.21/queryStockSummary");
		sendRequest(task, "storeStock/2.9.21/queryStockSummary", bShowTip, vc);
	}

	/**
	 * 查询库存月报明细数据
	 * 
	 */
	public void requestQueryStoreStockItems(Context context, String yearMonth,
			int stockType, int pageNo, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("yearMonth", yearMonth);
		// stockType and pageNo are ints and are sent as decimal text, such as 2 becoming "2".
		task.addParams("stockType", stockType + "");
		task.addParams("pageNum", pageNo + "");
		task.addParams("pageSize", "10");
		task.setCommand("storeStock/2.9.21/queryStoreStockItems");
		sendRequest(task, "storeStock/2.9.21/queryStockSummary", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 退换货
	 * 
	 * 
	 */

	/**
	 * 申请退换货
	 * 
	 */
	public void requestApplyReturns(Context context, String memberCardno,
			String productName, String amount, String freight, String receiverId,
			String img0, String imgStr, String expressNum, String id, String productId,
			String imgProductionNumber, String imgProblems, String reason, String type,
			String categoryId, String applicationDescription, String oldSn,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberCardno", memberCardno);
		task.addParams("productName", productName);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("amount", amount);
		task.addParams("freight", freight);
		task.addParams("receiverId", receiverId);
		// img0, imgProblems and imgProductionNumber are sent only when StringHelper.isNull reports
		// a value; otherwise the key is left out of the request. Every other argument, imgStr
		// included, is added whatever its value.
		if (!StringHelper.isNull(img0))
		{
			task.addParams("img0", img0);
		}
		task.addParams("imgStr", imgStr);
		task.addParams("id", id);
		task.addParams("expressNum", expressNum);
		task.addParams("oldSn", oldSn);
		task.addParams("applicationDescription", applicationDescription);
		task.addParams("categoryId", categoryId);
		task.addParams("type", type);
		task.addParams("reason", reason);
		// The platform value is constant for every returns application.
		task.addParams("platform", "2");

		if (!StringHelper.isNull(imgProblems))
		{
			task.addParams("imgProblems", imgProblems);
		}

		task.addParams("productId", productId);

		if (!StringHelper.isNull(imgProductionNumber))
		{
			task.addParams("imgProductionNumber", imgProductionNumber);
		}

		task.setCommand("sOrdReturns/2.9.20/applyReturns");
		sendRequest(task, "sOrdReturns/2.9.20/applyReturns", bShowTip, vc);
	}

	/**
	 * 查询终端类型
	 * 
	 */
	public void requestQueryAgentStore(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("storeStock/2.9.21/queryAgentStore");
		sendRequest(task, "storeStock/2.9.21/queryAgentStore", bShowTip, vc);
	}

	/**
	 * 请求退换货列表
	 * 
	 */
	public void requestQueryReturnsList(Context context, int type, int pageNo,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		// This list is keyed by the member's card number, not the member id. The int type argument
		// is sent as applyStatus.
		task.addParams("memberCardno", ValladorApplication.getMember(context)
				.getMemberCardno());
		// type and pageNo are ints, so they are always present as text; there is no null case.
		task.addParams("applyStatus", type + "");
		task.addParams("pageNum", pageNo + "");
		task.addParams("pageSize", "10");
		task.setCommand("sOrdReturns/2.9.20/queryReturnsList");
		sendRequest(task, "sOrdReturns/2.9.20/queryReturnsList", bShowTip, vc);
	}

	/**
	 * 获取可退换货产品
	 * 
	 */
	public void requestQueryReturnsProducts(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		// No member identifier or other parameter is added. The request carries only the command.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("sOrdReturns/2.9.20/returnsProducts");
		sendRequest(task, "sOrdReturns/2.9.20/returnsProducts", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 易碗家认购
	 * 
	 * 
	 */

	/**
	 * 认购列表
	 * 
	 */
	public void requestQueryEtoSubscribeGoods(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.setCommand("etoOrder/2.9.22/queryEtoSubscribeGoods");
		sendRequest(task, "etoOrder/2.9.22/queryEtoSubscribeGoods", bShowTip, vc);
	}

	/**
	 * 添加认购订单
	 * 
	 */
	public void requestCreateSubscribetionOrder(Context context, String activityTitle,
			String carts, String receiverId, String memo, String fare, String freightCategory,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("etoOrder/2.9.22/addSubscribetionOrder");
		task.addParams("carts", carts);
		task.setLoadingBar(barProcess);
		task.addParams("receiverId", receiverId);
		// Invoicing is fixed off with an empty title; callers cannot request an invoice through
		// this method.
		task.addParams("needInvoice", "0");
		task.addParams("invoiceTitle", "");
		// fare is already a String, so the concatenation only matters for null: a null fare is
		// sent as the four-letter text "null", not left out.
		task.addParams("appFreight", fare + "");
		task.addParams("freightCategory", freightCategory);
		task.addParams("memo", memo);
		// activityTitle, memo and freightCategory go out unchanged, alongside the fixed invoice
		// fields above.
		task.addParams("activityTitle", activityTitle);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		sendRequest(task, "etoOrder/2.9.22/addSubscribetionOrder", bShowTip, vc);
	}

	/**
	 * 查询福利列表
	 */
	public void requestQueryMyWelfareList(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.setCommand("etoOrder/2.9.22/queryMyWelfareList");
		sendRequest(task, "etoOrder/2.9.22/queryMyWelfareList", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 易碗家商品报名
	 * 
	 * 
	 */

	/**
	 * 查询报名针对商品
	 */
	public void requestQueryEtoSignUpProducts(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.setCommand("etoSignUp/2.9.22/getEtoSignUpProducts");
		sendRequest(task, "etoSignUp/2.9.22/getEtoSignUpProducts", bShowTip, vc);
	}

	/**
	 * 添加易碗家客户
	 */
	public void requestAddEtoCustomers(Context context, String name, String phone,
			String vcode, String birthday, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("name", name);
		task.addParams("phone", phone);
		task.addParams("vcode", vcode);
		task.addParams("birthday", birthday);
		task.setCommand("etoCustomers/2.9.22/addEtoCustomers");
		// name, phone, vcode and birthday are all added unconditionally, so empty or null values
		// reach addParams unchanged.
		sendRequest(task, "etoCustomers/2.9.22/addEtoCustomers", bShowTip, vc);
	}

	/**
	 * 分页查询易碗家客户
	 */
	public void requestQueryEtoCustomersPage(Context context, int pageNo, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("pageNum", pageNo + "");
		task.addParams("pageSize", "10");
		task.setCommand("etoCustomers/2.9.22/findEtoCustomersPage");
		sendRequest(task, "etoCustomers/2.9.22/findEtoCustomersPage", bShowTip, vc);
	}

	/**
	 * 易碗家商品报名校验
	 */
	public void requestVerifyEtoSignUpProducts(Context context, String productsStr,
			String offerQuota, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		// This sends the same productsStr and offerQuota keys as requestSingUp, without the
		// customer, coupon and code fields.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		// productsStr and offerQuota are forwarded as the caller built them.
		task.addParams("productsStr", productsStr);
		task.addParams("offerQuota", offerQuota);
		task.setCommand("etoSignUp/2.9.22/verifyEtoSignUpProducts");
		sendRequest(task, "etoSignUp/2.9.22/verifyEtoSignUpProducts", bShowTip, vc);
	}
	
	/**
	 * 易碗家商品报名
	 */
	public void requestSingUp(Context context, String productsStr,
			String offerQuota, String etoCustomersId,String couponId, String productSn, String codes, 
			boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		// Every argument is forwarded unconditionally. couponId, productSn and codes are not
		// filtered, even when empty.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("productsStr", productsStr);
		task.addParams("offerQuota", offerQuota);
		task.addParams("etoCustomersId", etoCustomersId);
		task.addParams("couponId", couponId);
		task.addParams("productSn", productSn);
		task.addParams("codes", codes);
		task.setCommand("etoSignUp/2.9.22/singUp");
		sendRequest(task, "etoSignUp/2.9.22/singUp", bShowTip, vc);
	}
	
	/**
	 * 业务场景：调用Chat服务 业务说明：提供用户消息服务服务器
	 */
	public void requestPushService(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		// The allocation request carries only the current member's id.
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("api/auth/allot/server");
		sendRequest(task, "api/auth/allot/server", bShowTip, vc);
	}
	
	
	
	/**
	 * 业务场景：查询组信息 业务说明：拉取当前用户聊天室信息
	 */
	public void requestGroupInfo(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		// Group info is looked up by the current member's id alone.
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("api/group/info");
		sendRequest(task, "api/group/info", bShowTip, vc);
	}
	
	
	
	/**
	 * 业务场景：群组消息列表查询 业务说明：群组消息列表查询
	 */
	public void requestGroupInfoList(Context context, String msgCode, String gpId, int pageNo,  boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		// msgCode is left out when StringHelper.isNull reports it unset. groupId and paging are
		// always sent, and no user id is added for this call.
		if (!StringHelper.isNull(msgCode)) {
			task.addParams("msgCode", msgCode);			
		}
		task.addParams("groupId", gpId);
		task.addParams("pageNum", pageNo+"");
		task.addParams("pageSize", "10");
		task.setCommand("api/messages/get/group");
		sendRequest(task, "api/messages/get/group", bShowTip, vc);
	}
	
	
	
	/**
	 * 业务场景：用户群组发送消息 业务说明：用户群组发送消息
	 */
	public void requestSendMsg(Context context, String groupId, int type, String msg, String portrait, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		// The group id is sent as receiveUid, and the int type argument goes out as contentType.
		// The separate "type" key is always "1" whatever the caller passes.
		task.addParams("receiveUid", groupId);
		// Sender id and display name are both taken from the current member at send time. A null
		// real name is passed to addParams as it stands.
		task.addParams("fromUid", ValladorApplication.getMember(context).getId());
		task.addParams("userName", ValladorApplication.getMember(context).getRealName());
		task.addParams("content", msg);
		task.addParams("portrait", portrait);
		task.addParams("contentType", type+"");
		task.addParams("type", "1");
		task.setCommand("api/messages/send/group");
		sendRequest(task, "api/messages/send/group", bShowTip, vc);
	}
}
