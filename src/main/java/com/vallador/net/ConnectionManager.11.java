package com.vallador.net;

import android.content.Context;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ReceiptBean;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;
import com.melvetix.utils.StringHelper;


public class ConnectionManager extends Manager {

	// 请求地址
	public  String SERVER_HOST = "https://api.example/service";
	
	
	/**
	 * 发货单--添加发货单
	 * */
	public void addShipping(Context context,String shippingJson,boolean waitAniamtion,
			ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("shippingJson",shippingJson);
		task.setCommand("unbox/2.9.33/addShipping");
		String tag = "unbox/2.9.33/addShipping";
		this.sendRequest(task, tag, waitAniamtion, listener);
	}
	/**
	 * 发货单--根据sn获取快递单号
	 * */
	public void queryShippingInfo(Context context,String sn,boolean waitAniamtion,
			ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("sn", sn);
		task.setCommand("unbox/2.9.33/queryShippingInfo");
		String tag = "unbox/2.9.33/queryShippingInfo";
		this.sendRequest(task, tag, waitAniamtion, listener);
	}
	/**
	 * 分销--初始化申请
	 * */
	public void initApplyMciro(Context context,String fromMciroId,String mciroId,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("applyId",fromMciroId);
		task.addParams("remark",mciroId);
		task.setCommand("dist/2.9.33/initApplyMciro");
		String tag = "dist/2.9.33/initApplyMciro";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 分销--审核不通过
	 * */
	public void applyMciroAuthFail(Context context,String applyId,String remark,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("applyId",applyId);
		task.addParams("remark",remark);
		task.setCommand("dist/2.9.38/mciroAuthFail");
		String tag = "dist/2.9.38/mciroAuthFail";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 分销--审核通过
	 * */
	public void applyMciroAuthSuccess(Context context,String applyId,String fromMciroId,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("applyId",applyId);
		task.addParams("remark",fromMciroId);
		task.setCommand("dist/2.9.38/mciroAuthSuccess");
		String tag = "dist/2.9.38/mciroAuthSuccess";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 分销--馈赠申请/修改分销信息
	 * */
	public void updateApplyMciro(Context context,String applyId,String sex,
			String identityNumber,String microSignal,
			String realname,String levelnum, 
			String linkagePhone,String address,
			String mciroImage,String identityImage,String backImage,String documentsType,
			boolean isWaitAanim,ICommuDataListener listener) {
			RequestTask task = new RequestTask();
			task.setUrl(this.SERVER_HOST);
			task.setCommand("dist/2.9.33/updateApplyMciro");
			task.addParams("id", ValladorApplication.getMember(context).getId());
			task.addParams("identityNumber",identityNumber);
			task.addParams("microSignal",microSignal);
			task.addParams("realname",realname);
			task.addParams("levelnum",levelnum);
			task.addParams("linkagePhone",linkagePhone);
			task.addParams("address",address);
			task.addParams("sex",sex);
			task.addParams("mciroImage",mciroImage);
			task.addParams("idType",documentsType);
			task.addParams("identityImage",identityImage);
			task.addParams("backImage",backImage);
			task.addParams("area", ValladorApplication.getMember(context).getArea());
			task.addParams("consigneeName", ValladorApplication.getMember(context).getConsigneeName());
			task.addParams("consigneePhone", ValladorApplication.getMember(context).getConsigneePhone());
			String tag = "dist/2.9.33/updateApplyMciro";
			this.sendRequest(task, tag, isWaitAanim, listener);
		}
	/*
	 *申报入仓
	 * */	
	public void updatePartReceiving(Context context,String orderSn,String receiveId,boolean isWaitAanim,ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("unbox/2.9.33/updatePartReceiving");
		task.addParams("ordersSn", orderSn);
		task.addParams("shippingId",receiveId);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		String tag = "unbox/2.9.33/updatePartReceiving";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/***
	 *全部入仓
	 * */
	public void updateUnboxReceiving(Context context,String orderSn,String receiveId,boolean isWaitAanim,ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("unbox/2.9.33/updateUnboxReceiving");
		task.addParams("ordersSn", orderSn);
		task.addParams("boxId",receiveId);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		String tag = "unbox/2.9.33/updateUnboxReceiving";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	public void fastMciroAuthSuccess(Context context,String userId,boolean isWaitAanim,ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("dist/2.9.36/fastMciroAuthSuccess");
		task.addParams("userId", userId);
		String tag = "dist/2.9.36/fastMciroAuthSuccess";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	/**
	 * 修改收货人信息
	 * @param context        此信息需要传递
	 * @param orderSn       订单号
	 * @param reciverId     地址id
	 * @param freight       运费
	 * @param waitAnim
	 * @param listener
     */

	public void updateReciverAddress(Context context,String orderSn,String reciverId,String freight,boolean waitAnim,ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("order/2.9.38/updateReciverAddress");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("orderSn", orderSn);
		task.addParams("reciverId", reciverId);
		task.addParams("freight", freight);
		String tag = "order/2.9.38/updateReciverAddress";
		this.sendRequest(task, tag, waitAnim, listener);
	}
	/*
	验证串码
	 */
	public void verifyBarcode(Context context, String codeId, String stockType, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.42/verifyBarcode");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codeId", codeId);
		task.addParams("stockType", stockType);
		String tag = "/barcode/2.9.42/verifyBarcode";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	public void verifyBarcode(Context context, String releaseMciroId, String codeId, String stockType, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.42/verifyBarcode");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("releaseMciroId", releaseMciroId);
		task.addParams("codeId", codeId);
		task.addParams("stockType", stockType);
		String tag = "/barcode/2.9.42/verifyBarcode";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	public void codeRegister(Context context, String codes, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/storeStock/2.9.42/codeRegister");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codes", codes);
		String tag = "/storeStock/2.9.42/codeRegister";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	//站外入库
	public void addStockByRelease(Context context,  String releaseMicroId, String productStr,
								  boolean isCode, String codes, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/storeStock/2.9.42/addStockByRelease");
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("releaseMicroId", releaseMicroId);
		task.addParams("productStr", productStr);
		task.addParams("hasCode", isCode+"");
		task.addParams("codes", codes);
		String tag = "/storeStock/2.9.42/addStockByRelease";
		this.sendRequest(task, tag, waitAanim, listener);
	}
	//库存查询,根据串码查询／唯一码扫描后，返回有效串码
	public void queryBarcodeAndTrace(Context context,  String codeId, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.42/queryBarcodeAndTrace");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codeId", codeId);
		String tag = "/barcode/2.9.42/queryBarcodeAndTrace";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	public void AddNoCodeStockRecord(Context context, String tradeId,String stockType, String productStr,
									 boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("mciroId", ValladorApplication.getMember(context).getId());
		task.addParams("tradeId", tradeId);
		task.addParams("stockType", stockType);
		task.addParams("productStr", productStr);
		task.setCommand("/storeStock/2.9.42/addNoCodeStockRecord");
		String tag = "/storeStock/2.9.42/addNoCodeStockRecord";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	public void registerAll(Context context, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/storeStock/2.9.42/registerAll");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		String tag = "/storeStock/2.9.42/registerAll";
		this.sendRequest(task, tag, waitAanim, listener);
	}
	//查询单个才产品
	public void checkProduct(Context context, String codeId, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.43/queryRegiterProductOfCodeId");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codeId", codeId);
		String tag = "/barcode/2.9.43/queryRegiterProductOfCodeId";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	//查询一系列产品
	public void checkProducts(Context context, String codeId, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.43/querySeriesProductOfCodeId");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codeId", codeId);
		String tag = "/barcode/2.9.43/querySeriesProductOfCodeId";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	//修改产品信息
	public void correctProduct(Context context, String codeId, String errProductId, String corProductId, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.43/updateCorrectionProductOfCodeId");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codeId", codeId);
		task.addParams("errProductId", errProductId);
		task.addParams("corProductId", corProductId);
		String tag = "/barcode/2.9.43/updateCorrectionProductOfCodeId";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	public void queryTransferProducts(Context context,String tradeId,String stockType,boolean isCross,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("stockOverflow/2.9.44/queryTransferProducts");
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		task.addParams("tradeId",tradeId);
		task.addParams("stockType",stockType);
		task.addParams("isCrossFlagShip",isCross?"1":"0");
		String tag = "stockOverflow/2.9.44/queryTransferProducts";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/*
	添加断货商品
	 */
	public void addStockOverflowNew(Context context,String relationId,String overflowType,String productStr, String relationSn, boolean isWaitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("stockOverflow/2.9.44/addStockOverflow");
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("relationId", relationId);
		task.addParams("overflowType", overflowType);
		task.addParams("productStr", productStr);
		task.addParams("relationSn", relationSn);
		String tag = "stockOverflow/2.9.44/addStockOverflow";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	/*
	查询转货信息
	 */
	public void queryTransferInfo(Context context,String id,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("stockOverflow/2.9.44/queryTransferInfo");
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("id", id);
		String tag = "stockOverflow/2.9.44/queryTransferInfo";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	/*
	查询转货列表
	 */
	public void queryApplyStockOverflowPageNew(Context context,String generateSn, String status, String pageNum, boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("searchId", generateSn);
		task.addParams("pageNum", pageNum);
		task.addParams("status", status);
		task.addParams("pageSize", "10");
		task.setCommand("stockOverflow/2.9.44/queryApplyStockOverflowPage");
		String tag = "stockOverflow/2.9.44/queryApplyStockOverflowPage";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	public void queryApplyStockOverflowPageNewBySn(Context context,String status, String pageNum,String generateSn, boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("pageNum", pageNum);
		task.addParams("status", status);
		task.addParams("generateSn",generateSn);
		task.addParams("pageSize", "10");
		task.setCommand("stockOverflow/2.9.44/queryApplyStockOverflowPage");
		String tag = "stockOverflow/2.9.44/queryApplyStockOverflowPage";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	/*
	确认转货发货
	 */
	public void transferDeliverGoods(Context context,String sn,String codes,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("sn", sn);
		task.addParams("codes",codes);
		task.setCommand("storeStock/2.9.44/transferDeliverGoods");
		String tag = "storeStock/2.9.44/transferDeliverGoods";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	//查询流转信息
	public void queryInfoByTraceType(Context context,String codeId,String traceType,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("sn", codeId);
		task.addParams("traceType", traceType);
		task.setCommand("trace/2.9.44/queryInfoByTraceType");
		String tag = "trace/2.9.44/queryInfoByTraceType";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	//确认发货
	public void updateReceiveGoods(Context context,String sn,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("sn", sn);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.setCommand("storeStock/2.9.44/updateReceiveGoods");
		String tag = "storeStock/2.9.44/updateReceiveGoods";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	//添加信用卡
	/**
	 * 参数：
	 * name             姓名
	 * phone            手机号
	 * identityNum      身份证号码
	 * identityUrl      身份证头像页
	 * identityBackUrl  身份证国徽页
	 * cardno           VIP卡号
	 * cardUrl          VIP卡照片
	 */
	public void addCard(Context context,String name, String phone, String identityNum, String cardno, String identityUrl, String cardUrl, String identityBackUrl, boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("name",name);
		task.addParams("phone",phone);
		task.addParams("identityNum",identityNum);
		task.addParams("cardno",cardno);
		task.addParams("identityUrl",identityUrl);
		task.addParams("identityBackUrl",identityBackUrl);
		task.addParams("cardUrl",cardUrl);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.setCommand("eMbCardinfo/2.9.50/addCard");
		String tag = "eMbCardinfo/2.9.50/addCard";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	//查询信用卡
	public void queryCard(Context context,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId",ValladorApplication.getMember(context).getId());
		task.setCommand("eMbCardinfo/2.9.50/queryCard");
		String tag = "eMbCardinfo/2.9.50/queryCard";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	/**
	 * 发票----->查询模板
	 * 参数 memberId ;  headerType 0(发票抬头)/1(卡包)；
	 */
	public void queryInvoiceTempate(Context context,String headerType,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		if(!StringHelper.isNull(headerType)) {
			task.addParams("headerType",headerType);
		}
		task.setCommand("invoiceTemplate/2.9.50/queryInvoiceTempate");
		String tag = "invoiceTemplate/2.9.50/queryInvoiceTempate";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 发票----->添加模板，修改模板
	 * */
	public void addInvoiceTemplate(Context context, ReceiptBean bean, boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		task.setCommand("invoiceTemplate/2.9.50/addInvoiceTemplate");
		if(!StringHelper.isNull(bean.getHeaderType())) {
			task.addParams("headerType", bean.getHeaderType());
		}
		if(!StringHelper.isNull(bean.getHeader())) {
			task.addParams("header", bean.getHeader());
		}
		if(!StringHelper.isNull(bean.getTaxNumber())) {
			task.addParams("taxNumber", bean.getTaxNumber());
		}
		if(!StringHelper.isNull(bean.getOpenBank())) {
			task.addParams("openBank", bean.getOpenBank());
		}
		if(!StringHelper.isNull(bean.getOpenAccount())) {
			task.addParams("openAccount", bean.getOpenAccount());
		}
		if(!StringHelper.isNull(bean.getAddress())) {
		    task.addParams("address", bean.getAddress());
	    }
		if(!StringHelper.isNull(bean.getCompanyTel())) {
			task.addParams("companyTel", bean.getCompanyTel());
		}
		if(!StringHelper.isNull(bean.getIsDefault())) {
			task.addParams("isDefault", bean.getIsDefault());
		}
		if(!StringHelper.isNull(bean.getSn())) {
			task.addParams("sn", bean.getSn());
		}
		if(!StringHelper.isNull(bean.getId())) {
			task.addParams("id", bean.getId());
		}if(!StringHelper.isNull(bean.getEmail())) {
			task.addParams("email", bean.getEmail());
		}
		String tag = "invoiceTemplate/2.9.50/addInvoiceTemplate";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 发票----->待开票列表
	 * 参数 memberId ;  pageNum ;  pageSize
	 */
	public void queryWaitInvoiceOrder(Context context,int currentPage,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		task.addParams("pageNum",currentPage+"");
		task.addParams("pageSize","10");
		task.setCommand("invoice/2.9.50/queryWaitInvoiceOrder");
		String tag = "invoice/2.9.50/queryWaitInvoiceOrder";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 发票----->开票确认 参数 headerType 0(发票抬头)/1(卡包)
	 */
	public void applyInvoice(Context context, ReceiptBean bean, boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		if(!StringHelper.isNull(bean.getHeaderType())) {
			task.addParams("headerType", bean.getHeaderType());
		}
		if(!StringHelper.isNull(bean.getHeader())) {
			task.addParams("header", bean.getHeader());
		}
		if(!StringHelper.isNull(bean.getTaxNumber())) {
			task.addParams("taxNumber", bean.getTaxNumber());
		}
		if(!StringHelper.isNull(bean.getOpenBank())) {
			task.addParams("openBank", bean.getOpenBank());
		}
		if(!StringHelper.isNull(bean.getOpenAccount())) {
			task.addParams("openAccount", bean.getOpenAccount());
		}
		if(!StringHelper.isNull(bean.getAddress())) {
			task.addParams("address", bean.getAddress());
		}
		if(!StringHelper.isNull(bean.getCompanyTel())) {
			task.addParams("companyTel", bean.getCompanyTel());
		}
		if(!StringHelper.isNull(bean.getIsDefault())) {
			task.addParams("isDefault", bean.getIsDefault());
		}

		if(!StringHelper.isNull(bean.getSn())) {
			task.addParams("sn", bean.getSn());
		}
		if(!StringHelper.isNull(bean.getEmail())) {
			task.addParams("email", bean.getEmail());
		}
		if(!StringHelper.isNull(bean.getId())) {
			task.addParams("id", bean.getId());
		}
		task.setCommand("invoice/2.9.50/applyInvoice");
		String tag = "invoice/2.9.50/applyInvoice";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 发票----->发票查询
	 * 参数 memberId ;  pageNum ;  pageSize
	 */
	public void queryInvoiceHistory(Context context,int currentPage,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		task.addParams("pageNum",currentPage+"");
		task.addParams("pageSize","10");
		task.setCommand("invoice/2.9.50/queryInvoiceHistory");
		String tag = "invoice/2.9.50/queryInvoiceHistory";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
}
