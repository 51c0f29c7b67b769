package com.vallador.net;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.MiyaBindBo;
import com.vallador.model.Shopping;
import com.vallador.utils.PanicBuyingHelp;
import com.google.gson.Gson;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.interfaces.IResponseParser;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Each request method builds a fresh RequestTask aimed at SERVER_HOST, sets a command path, and
 * passes the same path to sendRequest. All of them go through the override below, so auth headers
 * and the parser are applied the same way.
 */
public class ConnectionManager extends Manager {
	/**
	 * This field is public and not final. Each task reads it when its method runs, so assigning a
	 * new value affects only requests built after the change.
	 */
	public String SERVER_HOST = "https://micro-api.example/service";

	/**
	 * One parser instance is shared by every task this manager sends.
	 */
	private IResponseParser parse = new ResponseParseFactory();

	public void getVerifityId(Context context, String metaInfo,
			String certType, String certName, String certNo, String mobile,
			String userId, String model,boolean isShowDialog,
			ICommuDataListener commuDataListener, ILoadingBar loadingBar) {
		// Every argument is added as given, with no empty or null check, unlike the category
		// request.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("metaInfo", metaInfo);
		task.addParams("certType", certType);
		task.addParams("certName", certName);
		task.addParams("certNo", certNo);
		task.addParams("mobile", mobile);
		task.addParams("userId", userId);
		task.addParams("model", model);

		// The command set on the task and the formatCommand passed to sendRequest are the same
		// string. Keep both copies in step when changing a path.
		task.setCommand("faceverify/1.0.0/initFaceVerify");
		sendRequest(task, "faceverify/1.0.0/initFaceVerify", isShowDialog,
				commuDataListener);
	}

	public void queryFaceResone(Context context, String certifyId,
			boolean isShowDialog, ICommuDataListener commuDataListener,
			ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("certifyId", certifyId);
		task.setCommand("faceverify/1.0.0/queryFaceVerifyResult");
		sendRequest(task, "faceverify/1.0.0/queryFaceVerifyResult",
				isShowDialog, commuDataListener);
	}

	public void checkFaceVerify(Context context, String memberId,
			boolean isShowDialog, ICommuDataListener commuDataListener,
			ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId", memberId);
		task.setCommand("faceverify/1.0.0/checkFaceVerify");
		sendRequest(task, "faceverify/1.0.0/checkFaceVerify", isShowDialog,
				commuDataListener);
	}

	public void requestqueryAllCategorys(String categoryId,String parentId,boolean isShowDialog, ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setCommand("crm_category/1.5.0/queryAllCategorys");
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		// categoryId and parentId must be non-null, because isEmpty on null throws. An empty
		// string leaves that param out of the request.
		if(!categoryId.isEmpty()){
			task.addParams("categoryId",categoryId);
		}

		if(!parentId.isEmpty()){
			task.addParams("parentId",parentId);
		}
		// Called after the params are added and before sending. No other request in this class
		// passes through PanicBuyingHelp.
		PanicBuyingHelp.manageNet(task);
		sendRequest(task, "crm_category/1.5.0/queryAllCategorys", isShowDialog, commuDataListener);
	}

	/**
	 * No loading bar is attached and the dialog flag is always false.
	 */
	public void requestGetAppTheme(ICommuDataListener commuDataListener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("appsystem/1.6.0/getAppTheme");

		sendRequest(task, "appsystem/1.6.0/getAppTheme", false, commuDataListener);
	}

	/**
	 * 发送前补充鉴权头并设置响应解析器
	 */
	@Override
	public void sendRequest(RequestTask task, String formatCommand,
							boolean isShowDialog, ICommuDataListener commuDataListener) {
		// Runs before the base class sends, so whatever ensureAuthHeaders sets is already in place
		// for every request made through this class; moving it after super.sendRequest would leave
		// the request without it.
		ensureAuthHeaders();

		// Overwrites any parser a caller put on the task, so every response from this class goes
		// through the one shared ResponseParseFactory instance.
		task.setParser(parse);
		super.sendRequest(task, formatCommand, isShowDialog, commuDataListener);
	}

	/**
	 * 统计文章阅读量
	 */
	public void requestSetHits(String articleId, boolean isShowDialog,ICommuDataListener commuDataListener) {
		// No loading bar is attached to this request.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_article/1.5.0/setHits");
		task.addParams("articleId", articleId);

		sendRequest(task, "crm_article/1.5.0/setHits", isShowDialog, commuDataListener);
	}
	/**
	 * 查询一条交易记录
	 */
	public void requestQueryTradeDetail(Context context, String logId,
										String isSettle, boolean isShowDialog,
										ICommuDataListener commuDataListener,
										ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("memberlogs/1.5.0/queryTradeDetail");
		task.setLoadingBar(loadingBar);
		// Depends on ValladorApplication.getMember returning a member for this context. The userId
		// comes from the current member, not from a caller argument.
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("logId", logId);
		task.addParams("isSettle", isSettle);
		sendRequest(task, "memberlogs/1.5.0/queryTradeDetail", isShowDialog,commuDataListener);

	}

	/**
	 * 按层级查询地区列表
	 */
	public void requestGetAreaList(String id,String tier, boolean isShowDialog,
								   ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("area/1.7.0/queryTierAreaData");
		task.addParams("id", id);
		task.addParams("tier", tier);
		sendRequest(task, "area/1.7.0/queryTierAreaData", isShowDialog, commuDataListener);

	}

	/**
	 * Miya账户绑定-根据code查询所有省市区code
	 */
	public void requestGetAreaListByMiya(String code,boolean isShowDialog,ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		// The code is sent as given, with no empty check.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("miyaBind/3.1.110/miyaAllAreaData");
		task.addParams("code", code);
		sendRequest(task, "miyaBind/3.1.110/miyaAllAreaData", isShowDialog, commuDataListener);
	}

	/**
	 * Miya账户绑定-保存绑定信息
	 */
	public void requestMiyaBindSave(MiyaBindBo miyaBindBo,boolean isShowDialog,ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		try {
			// This request sends its data as a JSON body built from miyaBindBo, not as form
			// params. If serialization or the log line throws, the body is set to null and the
			// request is still sent.
			task.setJsonBody(JSON.toJSONString(miyaBindBo));
			System.out.println("request"+" " + " -- >> command :" + task.getCommand() + " request : " + new Gson().toJson(miyaBindBo));
		} catch (Exception e) {

			task.setJsonBody(null);

		}

		// The command is set only after the body is built, so task.getCommand() in the log line
		// above is read before this assignment.
		task.setCommand("miyaBind/3.1.110/save");

		sendRequest(task, "miyaBind/3.1.110/save", isShowDialog, commuDataListener);
	}

	/**
	 * 编辑线索
	 */
	public void requestUpdateLeadsItem(String id, String leadsType,String leadsDate,String leadsDesc,boolean isShowDialog, ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_leads/1.5.0/updateLeadsItem");
		task.setLoadingBar(loadingBar);
			// All four fields are sent as given, with no empty or null check.
			task.addParams("id", id);
		task.addParams("leadsType", leadsType);
		task.addParams("leadsDate", leadsDate);
		task.addParams("leadsDesc", leadsDesc);

		sendRequest(task, "crm_leads/1.5.0/updateLeadsItem", isShowDialog, commuDataListener);
	}
	/**
	 * 更新提货地址
	 */
	public void requestUpdateMciroInfo(Context context, String consigneeName,String consigneePhone,String area,String address,String streetId,boolean isShowDialog, ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("dist/2.9.116/updateAddress");
		// The member id is sent as the "id" of the address being updated.
		task.addParams("id", ValladorApplication
				.getMember(context).getId());
		task.addParams("address", address);
		task.addParams("area", area);
		task.addParams("consigneeName", consigneeName);
		task.addParams("consigneePhone", consigneePhone);
		task.addParams("streetId", streetId);

		sendRequest(task, "dist/2.9.116/updateAddress", isShowDialog, commuDataListener);
	}
	/**
	 * 更新进销存
	 */
	public void requestUpdateRecord(String id,Shopping shopping, boolean isShowDialog,ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("crm_shopping/1.5.0/updateRecord");
		JSON.toJSONString(shopping);
		// shopping and its buy date must be non-null. buyDate is sent as String.valueOf of
		// getTime(), not as formatted text.
		task.addParams("customerId", shopping.getCustomerId());
		task.addParams("id", id);
		task.addParams("customerName", shopping.getCustomerName());
		new SimpleDateFormat("yyyy-HH-dd");
		task.addParams("buyDate",String.valueOf(shopping.getBuyDate().getTime()));
		task.addParams("products", shopping.getProducts());

		sendRequest(task, "crm_shopping/1.5.0/updateRecord", isShowDialog, commuDataListener);
	}

	public void requestSaidLike(Context context,
								String articleId, boolean isShowDialog,
								ICommuDataListener commuDataListener) {
		// No loading bar is attached; userId comes from the current member.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("article/1.7.0/like");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("articleId", articleId);
		sendRequest(task, "article/1.7.0/like", isShowDialog, commuDataListener);
	}

	/**
	 * 验证订单是否有效V2
	 */
	public void requestQueryOrderIsvalid(Context context,
										 String orderSn, boolean isShowDialog,
										 ICommuDataListener commuDataListener,
										 ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("order/1.9.0/queryOrderIsvalidV2");
		task.addParams("userId", ValladorApplication
				.getMember(context).getId());
		task.addParams("orderSn", orderSn);

		sendRequest(task, "order/1.9.0/queryOrderIsvalidV2", isShowDialog, commuDataListener);

	}

	/**
	 * 查询钱包和交易限额
	 */
	public void requestQueryOrderAggregationMoneyAndSwitchLimit(String orderMoney,
																boolean isShowDialog,
																ICommuDataListener commuDataListener,
																ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("ali/3.0.126/aggregationMoneyAndSwitchLimit");
		task.addParams("orderMoney", orderMoney);
		sendRequest(task, "ali/3.0.126/aggregationMoneyAndSwitchLimit", isShowDialog, commuDataListener);

	}
	/**
	 * 查询钱包支付结果
	 */
	public void requestQueryAggregationPayStatus(String tradeNo,
												 String outTradeNo,
												 boolean isShowDialog,
												 ICommuDataListener commuDataListener,
												 ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("ali/3.0.126/queryAggregationPayStatus");
		task.addParams("tradeNo", tradeNo);
		task.addParams("outTradeNo", outTradeNo);

		sendRequest(task, "ali/3.0.126/queryAggregationPayStatus", isShowDialog, commuDataListener);

	}

	/**
	 * 查询收款方
	 */
	public void requestQueryCollectingCompany(boolean isShowDialog,
											  ICommuDataListener commuDataListener,
											  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("ali/3.0.126/queryCollectingCompany");

		sendRequest(task, "ali/3.0.126/queryCollectingCompany", isShowDialog, commuDataListener);

	}
	  /**
	 * 返回常见问题根据pid的列表
	 */
	public void requestQueryCategoryByPId(String pId,
										  boolean isShowDialog,
										  ICommuDataListener commuDataListener,
										  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("faq_category/1.9.0/queryCategoryByPId");
		task.addParams("pId", pId);

		sendRequest(task, "faq_category/1.9.0/queryCategoryByPId", isShowDialog, commuDataListener);
	}
	/**
	 * 根据faq_category的cId查询faq_question列表
	 */
	public void requestQueryQuestionByCId(String cId,
										  boolean isShowDialog,
										  ICommuDataListener commuDataListener,
										  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("faq_question/1.9.0/queryQuestionByCId");
		task.addParams("cId", cId);

		sendRequest(task, "faq_question/1.9.0/queryQuestionByCId", isShowDialog, commuDataListener);
	}
	/**
	 * 问题搜索
	 */
	public void requestSearchQuestion(String title,
									  boolean isShowDialog,
									  ICommuDataListener commuDataListener,
									  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("faq_question/1.9.0/search");
		task.addParams("title", title);

		sendRequest(task, "faq_question/1.9.0/search", isShowDialog, commuDataListener);
	}
	/**
	 * 查询我的销量
	 */
	public void requestQueryMySalesVolume(Context ctx,
										  boolean isShowDialog,
										  ICommuDataListener commuDataListener,
										  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("dvd/1.9.0/isVip");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());

		sendRequest(task, "dvd/1.9.0/isVip", isShowDialog, commuDataListener);
	}
	/**
	 * 查询评测状态
	 */
	public void requestQueryExamEntry(Context ctx,
									  String type,
									  boolean isShowDialog,
									  ICommuDataListener commuDataListener,
									  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("au_evaluresult/1.9.0/queryExamEntry");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("type", type);
		sendRequest(task, "au_evaluresult/1.9.0/queryExamEntry", isShowDialog, commuDataListener);
	}
	/**
	 * 根据用户查询讲座
	 */
	public void requestQueryLives(Context ctx,
								  boolean isShowDialog,
								  ICommuDataListener commuDataListener,
								  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("au_live/1.9.0/queryLives");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		sendRequest(task, "au_live/1.9.0/queryLives", isShowDialog, commuDataListener);
	}
	/**
	 * 查询文章打印授权
	 */
	public void requestQueryAuthenPrintByMId(Context ctx,
											 boolean isShowDialog,
											 ICommuDataListener commuDataListener) {
		// No loading bar is attached; the dialog flag comes from the caller.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("au_authenPrint/1.9.0/queryAuthenPrintByMId");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		sendRequest(task, "au_authenPrint/1.9.0/queryAuthenPrintByMId", isShowDialog, commuDataListener);
	}
	/**
	 * 获取随机考题
	 */
	public void requestQueryRandomSubjects(Context ctx,
										   String type,
										   boolean isShowDialog,
										   ICommuDataListener commuDataListener,
										   ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("au_subject/1.9.0/queryRandomSubjects");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("type", type);
		sendRequest(task, "au_subject/1.9.0/queryRandomSubjects", isShowDialog, commuDataListener);
	}
	/**
	 * 上传打印图片与二维码
	 */
	public void requestQueryAuthenPrintInsert(Context ctx,
											  String type,
											  String imgpath,
											  String codepath,
											  boolean isShowDialog,
											  ICommuDataListener commuDataListener,
											  ILoadingBar loadingBar) {
		// Both paths are sent as given, alongside the member id and type.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("au_authenPrint/1.9.0/insert");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("imgpath", imgpath);
		task.addParams("codepath", codepath);
		task.addParams("type", type);
		sendRequest(task, "au_authenPrint/1.9.0/insert", isShowDialog, commuDataListener);
	}
	/**
	 * 提交答案计算考试成绩
	 */
	public void requestInsertEvaluresult(Context ctx,
										 String type,
										 String resultId,
										 int rights,
										 boolean isShowDialog,
										 ICommuDataListener commuDataListener) {
		// No loading bar is attached; rights is sent with userId, resultId and type.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("au_evaluresult/1.9.0/insertEvaluresult");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		// The int is turned into decimal text by concatenation, e.g. 7 gives "7".
		task.addParams("rights", "" + rights);
		task.addParams("resultId", resultId);
		task.addParams("type", type);
		sendRequest(task, "au_evaluresult/1.9.0/insertEvaluresult", isShowDialog, commuDataListener);
	}
	/**
	 * 文章分类
	 */
	public void requestQuryCategoryOfArticle(Context ctx,ICommuDataListener commuDataListener) {
		// The dialog flag is always false for this request.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("au_category/1.9.0/queryCategoryOfArticle");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		sendRequest(task, "au_category/1.9.0/queryCategoryOfArticle", false, commuDataListener);
	}

	/**
	 * 按分类查询文章列表
	 */
	public void requestQueryArticleById(Context ctx,String cId,int pageNum,int pageSize,boolean isShowDialog,
										ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("au_article/1.9.0/queryArticleByCId");
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("cId",cId);
		// Paging values are sent as decimal text, e.g. pageNum 2 and pageSize 20 give "2" and
		// "20".
		task.addParams("pageNum",""+pageNum);
		task.addParams("pageSize",""+pageSize);
		sendRequest(task, "au_article/1.9.0/queryArticleByCId", isShowDialog, commuDataListener);
	}
	/**
	 * 获取文章详情
	 */
	public void requestGetArticleDetails(Context context, String articleId, boolean isShowDialog, ICommuDataListener commuDataListener) {

		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		// This command starts with a slash, unlike the others; the copy passed to sendRequest must
		// match it. The request is always sent with the dialog flag false, whatever isShowDialog
		// holds.
		task.setCommand("/article/1.7.0/detail");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("articleId", articleId);
		sendRequest(task, "/article/1.7.0/detail", false, commuDataListener);
	}

	/**
	 * 查询形象店配置
	 */
	public void requestQuryRTMciroInfo(Context ctx,ICommuDataListener commuDataListener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		// This is the only request here that sets an expiry on its task.
		task.setExpires(20);
		task.setCommand("dist/1.9.0/queryRTMciroInfo");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		sendRequest(task, "dist/1.9.0/queryRTMciroInfo", false, commuDataListener);
	}

	/**
	 * 开始考试
	 */
	public void requestQurystartExam(Context ctx,String type,String resultId,ICommuDataListener commuDataListener) {
		// The dialog flag is always false; resultId and type are sent as given.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("au_evaluresult/1.9.0/startExam");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("resultId", resultId);
		task.addParams("type", type);
		sendRequest(task, "au_evaluresult/1.9.0/startExam", false, commuDataListener);
	}

	/**
	 * 验证手机验证码
	 */
	public void requestVerifyCheckCode(Context ctx,
									   String type,
									   String mobile,
									   String checkcode,ICommuDataListener commuDataListener) {
		// Sends type, mobile and checkcode with no member id; the dialog flag is always false.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("sms/1.9.2/verifyCheckCode");
		task.addParams("type",type);
		task.addParams("mobile",mobile);
		task.addParams("checkcode", checkcode);
		sendRequest(task, "sms/1.9.2/verifyCheckCode", false, commuDataListener);
	}
	/**
	 * 获取电子凭证
	 */
	public void requestGetElecReceipt(Context ctx,
									  boolean isShowDialog,
									  ICommuDataListener commuDataListener,
									  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("elecreceipt/2.0.0/queryElecreceipt");
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		sendRequest(task, "elecreceipt/2.0.0/queryElecreceipt", isShowDialog, commuDataListener);
	}
	/**
	 * 获取搜索热门关键词
	 */
	public void requestGetHotKeywords(Context ctx,
									  boolean isShowDialog,
									  ICommuDataListener commuDataListener) {
		// No params are added to this request.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("qa/2.0.0/getHotKeywords");
		sendRequest(task, "qa/2.0.0/getHotKeywords", isShowDialog, commuDataListener);

	}
	/**
	 * 按关键词分页搜索问题
	 */
	public void requestSearchQuestions(Context ctx,
									   int pageNum,
									   String keywords,
									   boolean isShowDialog,
									   ICommuDataListener commuDataListener,
									   ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("qa/2.0.0/searchQuestions");
		task.setLoadingBar(loadingBar);
		task.addParams("keywords", keywords);
		task.addParams("pageNum", ""+pageNum);
		// The page size is fixed at 10; only the page number comes from the caller.
		task.addParams("pageSize", "10");
		sendRequest(task, "qa/2.0.0/searchQuestions", isShowDialog, commuDataListener);
	}
	/**
	 * 提交回答，可带图片
	 */
	public void requestPushAnswer(Context ctx,
								  String questionId,
								  String replyId,
								  String pId,
								  String answer,
								  ArrayList<String> imgs,
								  String isHide,
								  boolean isShowDialog,
								  ICommuDataListener commuDataListener,
								  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("qa/2.0.0/pushAnswer");
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("answer",answer);
		task.addParams("questionId",questionId);
		task.addParams("replyId",replyId);
		task.addParams("pId", pId);
		// imgs must not be null. An empty list sends an empty string, not "[]". A non-empty list
		// sends a JSON array, e.g. two paths give ["a.jpg","b.jpg"].
		if (imgs.size()>0){
			task.addParams("imgs", JSONArray.toJSONString(imgs));
		}else {
			task.addParams("imgs", "");
		}
		task.addParams("isHide", isHide);
		// The avatar address is built from the member id, not read from a stored member field,
		// e.g. id 42 gives a name ending in avatar-42.jpg. The nickname below is read from the
		// same member.
		task.addParams("avatar", "http://avatar-bucket.example/avatar-"+ValladorApplication
				.getMember(ctx).getId()+".jpg");
		task.addParams("nickname", ValladorApplication
				.getMember(ctx).getNickname());
		sendRequest(task, "qa/2.0.0/pushAnswer", isShowDialog, commuDataListener);

	}

	/**
	 * 回答之王
	 */
	public void getTopAnswerMaster(Context ctx,
								   int pageNum,
								   boolean isShowDialog,
								   ICommuDataListener commuDataListener,
								   ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("qa/2.0.0/getTopAnswerMaster");
		task.setLoadingBar(loadingBar);
		// The page size is fixed at 10 here as well; pageNum is sent as decimal text.
		task.addParams("pageSize", "10");
		task.addParams("pageNum", ""+pageNum);
		sendRequest(task, "qa/2.0.0/getTopAnswerMaster", isShowDialog, commuDataListener);

	}
	/**
	 * 每周榜单
	 */
	public void getWeekList(Context ctx,
						   boolean isShowDialog,
						   ICommuDataListener commuDataListener,
						   ILoadingBar loadingBar) {
		// No params are added; only the command and loading bar are set.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("qa/2.0.0/getWeekList");
		task.setLoadingBar(loadingBar);
		sendRequest(task, "qa/2.0.0/getWeekList", isShowDialog, commuDataListener);

	}

}
