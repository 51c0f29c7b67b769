/*
 * Collects an invoice request for one transaction. The serial number and amount arrive as intent
 * extras, or a previous ReceiptBean arrives for resubmission and prefills the form. The user picks
 * an individual ("1") or company ("2") title and can fill it from a saved title. On submit the
 * form becomes a ReceiptBean shown in a confirmation window, and only confirming there calls
 * ConnectionManager.applyInvoice. A successful response posts APPLYINVOICE_SUCCESS, opens
 * ReceiptSuccessActivity and closes this screen.
 */
package com.vallador.activity.receipt;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.receipt.v2.CommonReceiptActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.ReceiptBean;
import com.vallador.model.ReceiptBeans;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.ApplyReceiptWindow;
import com.vallador.ui.loadwindow.custom.SelectReceiptWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ApplyReceiptActivityReal extends NavigationActivity implements
		View.OnClickListener {

	private LinearLayout ll_company;
	private LinearLayout ll_self;
	LinearLayout ll_company_info;

	private CheckBox cb_company;
	private CheckBox cb_self;

	private ImageView iv_select;

	private EditText et_name;
	private EditText et_email;

	private EditText et_sh;
	private EditText et_addr;
	private EditText et_phone;
	private EditText et_bank;
	private EditText et_bank_no;
	private TextView tv_sum_money;

	/**
	 * Sent with the request and given to CommonReceiptActivity and the selection window to choose
	 * which titles to offer; it starts as individual.
	 */
	private String headType = "1";// 抬头类型

	private String selfHead;// 个人抬头
	/**
	 * Set only from a chosen saved title while the type is company; switching to company puts it
	 * into the title field.
	 */
	private String companyHead;// 公司抬头
	String transSn;
	/**
	 * initViews measures its length for the colored span, so it must be non-null by then, either
	 * from the intent or from a resubmission bean.
	 */
	String transmoney;// 开票金额
	String address;// 公司地址
	String companyTel;// 公司电话
	String openBank;// 开票银行
	String openAccount;// 银行账户
	private boolean isDefault;// 是否默认抬头 1-默认0-不默认
	ArrayList<ReceiptBean> receiptBeans;
	/**
	 * Recomputed from headType before each use: 1 for "1" and 2 for "2". Any other headType leaves
	 * the earlier value.
	 */
	int isAddCompanyOrSelf;// 1个人抬头 2公司抬头
	private ReceiptBean receiptBean;
	private boolean isResubmit;//是否重新申请
	ReceiptBean reSubmitReceiptBean;//重新申请开票时的数据
	ReceiptBean moreReceiptBean = new ReceiptBean();;
	private boolean hasGotToken = false;

	@Override
	protected void initVariables() {
		super.initVariables();
		this.isShowToast = false;
		this.getWindow().setSoftInputMode(36);
		this.setContentView(R.layout.activity_apply_receipt_real);
	}

	@Override
	protected void loadData() {
		transSn = getIntent().getStringExtra("transSn");
		transmoney = getIntent().getStringExtra("transmoney");
		// A non-null bean here switches initViews into resubmission mode.
		reSubmitReceiptBean = (ReceiptBean) getIntent().getSerializableExtra("receiptBean");
	}

	@Override
	protected void initViews() {
		setTitle();
		changeCommonHeader();
		et_addr = (EditText) findViewById(R.id.et_addr);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_bank = (EditText) findViewById(R.id.et_bank);
		et_bank_no = (EditText) findViewById(R.id.et_bank_no);
		ll_company = (LinearLayout) findViewById(R.id.ll_company);
		ll_self = (LinearLayout) findViewById(R.id.ll_self);

		cb_company = (CheckBox) findViewById(R.id.cb_company);
		cb_self = (CheckBox) findViewById(R.id.cb_self);
		iv_select = (ImageView) findViewById(R.id.iv_select);

		et_name = (EditText) findViewById(R.id.et_name);
		et_sh = (EditText) findViewById(R.id.et_sh);
		et_email = (EditText) findViewById(R.id.et_email);
		tv_sum_money = (TextView) findViewById(R.id.tv_sum_money);
		ll_company_info = (LinearLayout) findViewById(R.id.ll_company_info);
		ll_company_info.setVisibility(View.GONE);
		
		et_name.setEnabled(false);
		
		// Resubmission replaces the serial number and amount from the intent with the bean's own
		// values and prefills the title, email, tax number and company details.
		if (reSubmitReceiptBean != null) {
			isResubmit = true;
			headType = reSubmitReceiptBean.getHeaderType();
			String header = reSubmitReceiptBean.getHeader();
			et_name.setText(header);
			transSn = reSubmitReceiptBean.getSn();
			et_email.setText(reSubmitReceiptBean.getEmail());
			setMoreData(reSubmitReceiptBean);
			// Only "2" gives the company layout, with an editable title and the visible company
			// panel. Any other value takes the individual branch, where the tax number is filled
			// but read-only.
			if (headType.equals("2")) {// 公司
				headType = "2";

				et_name.setEnabled(true);

				ll_company_info.setVisibility(View.VISIBLE);
				cb_self.setChecked(false);
				cb_company.setChecked(true);
				et_sh.setText(reSubmitReceiptBean.getTaxNumber());
				setMoreData(reSubmitReceiptBean);
			} else {// 个人
				et_name.setEnabled(false);
				et_sh.setEnabled(false);
				ll_company_info.setVisibility(View.GONE);
				et_sh.setText(reSubmitReceiptBean.getTaxNumber());
				cb_self.setChecked(true);
				cb_company.setChecked(false);
				
			}
			transmoney = reSubmitReceiptBean.getAmountpaidTotal()+"";
		}
		
		// For example, "88.00" gives "88.00 元", with the five amount characters colored and the
		// unit left plain.
		SpannableString sb = new SpannableString(transmoney+" 元");
		ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.parseColor("#9500DA"));
		sb.setSpan(fcsRed, 0, transmoney.length(), 1);
		tv_sum_money.setText(sb);
		
	}

	@Override
	protected void initEvents() {
		findViewById(R.id.tv_submit).setOnClickListener(this);
		ll_self.setOnClickListener(this);
		ll_company.setOnClickListener(this);
		iv_select.setOnClickListener(this);
	}

	private void setTitle() {
		View.OnClickListener Action = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApplyReceiptActivityReal.this.finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};

		this.registerHeadComponent("申请开票", Color.TRANSPARENT, "返回",
				R.drawable.ico_back, Action, "", 0, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			// Title and email must both be non-empty after trimming, whatever the title type. Each
			// early return still records the click.
			String header = et_name.getText().toString().trim();
			String taxNumber = et_sh.getText().toString().trim();
			String email = et_email.getText().toString().trim();
			if(StringHelper.isNull(header)){
				Util.showToast(mContext, "请先填写公司名称");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			if(StringHelper.isNull(email)){
				Util.showToast(mContext, "请先填写邮箱");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			// A new bean is built on each submit and replaces the field that the confirmation
			// callback reads.
			receiptBean = new ReceiptBean();
			receiptBean.setIsDefault(isDefault==true?"1":"0");
			receiptBean.setHeader(header);
			receiptBean.setHeaderType(headType);
			receiptBean.setEmail(email);
			receiptBean.setSn(transSn);
			// Company details are read from the edit texts only while the company checkbox is
			// checked. Otherwise they are sent as empty strings, so company values typed or
			// prefilled earlier do not go out with an individual invoice.
			if (cb_company.isChecked()) {
				address = et_addr.getText().toString().trim();
				companyTel = et_phone.getText().toString().trim();
				openBank = et_bank.getText().toString().trim();
				openAccount = et_bank_no.getText().toString().trim();
			
				receiptBean.setTaxNumber(taxNumber);
				receiptBean.setAddress(address);
				receiptBean.setOpenBank(openBank);
				receiptBean.setOpenAccount(openAccount);
				receiptBean.setCompanyTel(companyTel);
			}else{
				receiptBean.setTaxNumber("");
				receiptBean.setAddress("");
				receiptBean.setOpenBank("");
				receiptBean.setOpenAccount("");
				receiptBean.setCompanyTel("");
			}
			
			// Resubmission carries the original invoice's id on the new bean.
			if (isResubmit) {
				receiptBean.setId(reSubmitReceiptBean.getId());
			}
			
			// Nothing is sent until the user confirms in this window. Its callback calls
			// applyInvoice with the bean built above, the inherited networkProcess handler and a
			// loading window.
			final ApplyReceiptWindow window = new ApplyReceiptWindow(mContext, receiptBean,transmoney);
			window.setSubmitdata(new ApplyReceiptWindow.Submitdata() {

				@Override
				public void submitData() {
					ConnectionManager.getInstance().applyInvoice(mContext, receiptBean, true, networkProcess, new LoadWindow(mContext));
				}
			});
			window.show();

			break;
		case R.id.iv_select:
			// Asks CommonReceiptActivity for a saved title of the current type, with detail
			// navigation turned off. The choice is handled in onActivityResult under code 109.
			Intent intent = new Intent(mContext, CommonReceiptActivity.class);
			intent.putExtra("headType", headType);
			intent.putExtra("canGotoDetail", false);
			startActivityForResult(intent, 109);
			break;
		// Switching to company shows the company panel and makes the title and tax fields
		// read-only. Only on an actual change does it store the typed title as selfHead and show
		// companyHead instead.
		case R.id.ll_company:
			et_name.setEnabled(false);
			et_sh.setEnabled(false);
			headType = "2";
			ll_company_info.setVisibility(View.VISIBLE);
			if (!cb_company.isChecked()) {
				cb_self.setChecked(false);
				cb_company.setChecked(true);
				selfHead = et_name.getText().toString().trim();
				et_name.setText(companyHead);
			}
			break;
		case R.id.tv_more:
			intent = new Intent(mContext, ReceiptMoreInfoActivity.class);
			moreReceiptBean.setAddress(address);
			moreReceiptBean.setCompanyTel(companyTel);
			moreReceiptBean.setOpenAccount(openAccount);
			moreReceiptBean.setOpenBank(openBank);
			intent.putExtra("moreReceiptBean", moreReceiptBean);
			startActivityForResult(intent, 105);
			break;
		// Switching back restores selfHead. The replaced text is not saved, so companyHead changes
		// only through a chosen saved title.
		case R.id.ll_self:
			et_name.setEnabled(false);
			headType = "1";
			ll_company_info.setVisibility(View.GONE);
			if (!cb_self.isChecked()) {
				cb_self.setChecked(true);
				cb_company.setChecked(false);
				et_name.setText(selfHead);
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// A template-list response opens the selection window with its data, and an apply-invoice
		// response ends the flow.
		if (response.getCommand() == "invoiceTemplate/2.9.50/queryInvoiceTempate") {
			receiptBeans = ((ReceiptBeans) response.getContent()).getDatas();
			showSelectWindown();
		} else if (response.getCommand() == "invoice/2.9.50/applyInvoice") {
			EventBus.getDefault().post(AppConstans.EventBusMsg.APPLYINVOICE_SUCCESS);
			startActivity(ReceiptSuccessActivity.class);
			finish();
		}
	}

	/**
	 * Shows saved titles of the current type. A chosen one fills the title, replaces the tax
	 * number only when the template has one, and copies its company details. Only company choices
	 * update companyHead, and a null choice changes nothing.
	 */
	private void showSelectWindown() {
		if (headType.equals("1")) {
			isAddCompanyOrSelf = 1;// 个人
		} else if (headType.equals("2")) {
			isAddCompanyOrSelf = 2;// 公司
		}
		SelectReceiptWindow window = new SelectReceiptWindow(mContext,
				receiptBeans, isAddCompanyOrSelf);
		window.setSubmitdata(new SelectReceiptWindow.Submitdata() {
			@Override
			public void submitData(ReceiptBean receiptBean) {
				if (receiptBean != null) {
					if (isAddCompanyOrSelf == 2) {
						companyHead = receiptBean.getHeader();
					}
					et_name.setText(receiptBean.getHeader());
					String taxNumber = receiptBean.getTaxNumber();
					if (!StringHelper.isNull(taxNumber)) {
						et_sh.setText(taxNumber);
					}
					setMoreData(receiptBean);
				}
			}
		});
		window.show();
	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		// A 404 on the template query means there are no saved titles, and the selection window
		// still opens with a null list. Other failures of that query and any failure of
		// queryTaxImage show nothing; every other command shows the server message.
		if (response.getCommand() == "invoiceTemplate/2.9.50/queryInvoiceTempate") {
			if (response.getCode() == 404) {// 暂无开票抬头信息数据
				receiptBeans = null;
				showSelectWindown();
			}
		} else if (response.getCommand() == "invoiceTemplate/2.9.50/queryTaxImage") {
		} else {
			Util.showToast(mContext, response.getMsg());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are told apart by result code: 105 carries company details only, 106 a full
		// title, and 109 a title chosen in CommonReceiptActivity, which also updates companyHead
		// for the company type. A missing intent or bean is ignored.
		if (resultCode == 105 && data != null) {
			ReceiptBean receiptBean = (ReceiptBean) data
					.getSerializableExtra("receiptBean");
			if (receiptBean != null) {
				setMoreData(receiptBean);
			}
		} else if (resultCode == 106 && data != null) {
			ReceiptBean receiptBean = (ReceiptBean) data
					.getSerializableExtra("receiptBean");
			if (receiptBean != null) {
				et_name.setText(receiptBean.getHeader());
				String taxNumber = receiptBean.getTaxNumber();
				if (!StringHelper.isNull(taxNumber)) {
					et_sh.setText(taxNumber);
				}
				setMoreData(receiptBean);
			}
		} else if (resultCode == 109 && data != null) {// 选中某项返回的receiptBean
			if (headType.equals("1")) {
				isAddCompanyOrSelf = 1;// 个人
			} else if (headType.equals("2")) {
				isAddCompanyOrSelf = 2;// 公司
			}
			ReceiptBean receiptBean = (ReceiptBean) data
					.getSerializableExtra("receiptBean");
			if (receiptBean != null) {
				if (isAddCompanyOrSelf == 2) {
					companyHead = receiptBean.getHeader();
				}
				et_name.setText(receiptBean.getHeader());
				String taxNumber = receiptBean.getTaxNumber();
				if (!StringHelper.isNull(taxNumber)) {
					et_sh.setText(taxNumber);
				}
				setMoreData(receiptBean);
			}
		}
	}

	/**
	 * Copies the four extra company fields into memory, where the more-info screen reads them,
	 * and into the company edit texts.
	 */
	private void setMoreData(ReceiptBean receiptBean) {
		address = receiptBean.getAddress();
		companyTel = receiptBean.getCompanyTel();
		openAccount = receiptBean.getOpenAccount();
		openBank = receiptBean.getOpenBank();
		// The four edit texts are overwritten with the bean's values, replacing anything the user
		// typed there.
		et_addr.setText(address);
		et_phone.setText(companyTel);
		et_bank.setText(openBank);
		et_bank_no.setText(openAccount);
	}
}
