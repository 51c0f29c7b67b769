/*
 * Shows a store-application page in a WebView loaded from the intent's url, with a submit button
 * beneath whose label, countdown and next screen depend on intent extras. initVariables sets up
 * the WebView and starts the load, loadData reads the extras, initViews labels the button and may
 * register the local_obj bridge, and initEvents wires the clicks. initViews reads fields that
 * loadData sets, so loadData has to have run first. When isSeeOpenStoreProtcal is set, the
 * finished page passes its HTML back through the bridge, and refreshHtmlContent fills
 * newStoreBean's data into it with Jsoup and reloads it once. The submit click opens the screen
 * chosen by storetype and closes this one.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.OpenStoreQualificationBean;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 开店
 */
public class NewOpenShopRegActivity extends NavigationActivity implements View.OnClickListener {
	private WebView webView;
	private String url;
	private String storetype;
	private FrameLayout fl_contain;
	private ImageView btn_left;
	private Button btn_submit;
	private LoadView loadView;
	private String applyType;
	private boolean isShowCountTime;
	private boolean isShowSubmitBtn;
	private CountDownTimer countDownTimer;
	/**
	 * True once a page finishes and false after an SSL error; the LoadView reads it through
	 * isHasData.
	 */
	protected boolean isSuccess;
	/**
	 * Store data from the intent, filled into the agreement page and handed to the remove and
	 * change-address screens.
	 */
	private NewStoreApplyProcessBean.EntityBean newStoreBean;
	private RelativeLayout rl_submit;
	private TextView btn_right;
	private boolean isFirstSee;
	/**
	 * When true, every finished page sends its HTML back through local_obj so it can be filled
	 * with newStoreBean's data.
	 */
	private boolean isSeeOpenStoreProtcal;
	private boolean isShowBtnConfirmText;
	/**
	 * Makes refreshHtmlContent fill the page only once; reloading the filled HTML fires
	 * onPageFinished again, which would otherwise start another fill.
	 */
	private boolean isLoadData;
	/**
	 * These two amounts are passed on unchanged to the village application screen.
	 */
	OpenStoreQualificationBean.ReverseAmountBean reverseAmount;
	OpenStoreQualificationBean.PointsAmountBean pointsAmount;

	@Override
	protected void initVariables() {
		super.initVariables();
		setContentView(R.layout.webview);
		// 设置activity是否可滑动 true表示可向右滑动关闭 false不能向右滑动关闭
		setSwipeBackEnable(false);
		webView = findViewById(R.id.webview);
		rl_submit = findViewById(R.id.rl_submit);
		fl_contain = findViewById(R.id.fl_contain);
		btn_left = findViewById(R.id.btn_left);
		btn_submit = findViewById(R.id.btn_submit);

		loadView = new LoadView(this, fl_contain) {
			@Override
			public boolean isHasData() {
				return isSuccess ? true : false;
			}
		};
		WebSettings webSettings = webView.getSettings();
		webView.setBackgroundColor(0); // 设置背景颜色 透明
		// Passing true also clears disk-cached files, so the page is fetched fresh each time.
		webView.clearCache(true);
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		float density = getResources().getDisplayMetrics().density;
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.setWebViewClient(new webViewClient());

		// 设置支持JavaScript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webSettings.setAllowFileAccess(true);
		loadView.showLoadBar();
		// 接收传递过来的 url
		Intent i = getIntent();
		url = i.getStringExtra("url");

		//开始加载 url
		WebView webView2 = webView;
		String url2 = url;
		// The JSHookAop call lets the Sensors Data SDK hook the load; the WebView's own loadUrl
		// below performs it.
		JSHookAop.loadUrl(webView2, url2);
		webView2.loadUrl(url2);
	}

	/* 在当前 WebView 中打开链接 */
	private class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			//开始加载 url
			WebView webView2 = view;
			String url2 = url;
			JSHookAop.loadUrl(webView2, url2);
			webView2.loadUrl(url2);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			registerHeadComponent();
			setTitle(view.getTitle());

			// Runs script in the page that wraps the html element's inner HTML in head tags and
			// passes it to showSource on the bridge; Jsoup later parses this into a full document.
			if (isSeeOpenStoreProtcal) {
				JSHookAop.loadUrl(view, "javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
				view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			}

			isSuccess = true;
			loadView.dismiss();
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
			isSuccess = false;
		}

	}

	@Override
	protected void loadData() {
		Intent i = getIntent();
		applyType = getIntent().getStringExtra("applyType");
		storetype = i.getStringExtra("storetype");
		isFirstSee = i.getBooleanExtra("isFirstSee", false);
		isShowCountTime = i.getBooleanExtra("isShowCountTime", false);
		isShowSubmitBtn = i.getBooleanExtra("isShowSubmitBtn", true);
		isSeeOpenStoreProtcal = i.getBooleanExtra("isSeeOpenStoreProtcal", false);
		isShowBtnConfirmText = i.getBooleanExtra("isShowBtnConfirmText", false);

		newStoreBean = (NewStoreApplyProcessBean.EntityBean) getIntent().getSerializableExtra("newStoreBean");
		reverseAmount = (OpenStoreQualificationBean.ReverseAmountBean) getIntent().getSerializableExtra("reverseAmount");
		pointsAmount = (OpenStoreQualificationBean.PointsAmountBean) getIntent().getSerializableExtra("pointsAmount");
	}

	@Override
	protected void initViews() {
		// 按申请类型设置按钮文字
		if(!StringHelper.isNull(storetype)){
			switch (storetype){
				case "7":
					btn_submit.setText("申请小区店");
					break;
				case "2":
					btn_submit.setText("申请专卖店");
					break;
				case "6":
					btn_submit.setText("申请");
					break;
				case "3":
					btn_submit.setText("申请SSV");
					break;
				case "5":
					btn_submit.setText("申请");
					break;
				case "4":
					btn_submit.setText("申请");
					break;
				case "cd":
					btn_submit.setText("申请撤店");
					break;
				case "qz":
					btn_submit.setText("申请迁址");
					break;
				default:
					break;
			}
		}
		// Checked after the switch so it overrides any storetype label; onClick then only closes
		// the screen.
		if (isShowBtnConfirmText) {
			btn_submit.setText("确定");
		}
		if (!isShowSubmitBtn) {
			rl_submit.setVisibility(View.GONE);
		}
		// Saves the current label first so each tick builds from it instead of stacking prefixes.
		if (isShowCountTime) {
			btn_submit.setEnabled(false);
			final String text = btn_submit.getText().toString();
			// Five seconds with one-second ticks; integer division floors, so the first tick, a
			// few milliseconds under 5000, shows "4s " before the label, and onFinish restores the
			// plain label and re-enables the button.
			countDownTimer = new CountDownTimer(5000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					btn_submit.setText(millisUntilFinished / 1000 + "s " + text);
				}

				@Override
				public void onFinish() {
					btn_submit.setEnabled(true);
					btn_submit.setText(text);
				}
			}.start();
		}

		// Exposes InJavaScriptLocalObj to page script as window.local_obj, which the script in
		// onPageFinished calls.
		if (isSeeOpenStoreProtcal) {
			webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		}
	}

	@Override
	protected void initEvents() {
		btn_left.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}
	public class MyWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			JSHookAop.loadUrl(view, url);
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			isSuccess = true;
			loadView.dismiss();
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
			isSuccess = false;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
				finish();
				break;

			case R.id.btn_submit:
				if (isShowBtnConfirmText) {
					finish();
					break;
				}

				if (storetype.equals("cd")) {
					Intent removeStore = new Intent(mContext, NewRemoveStoreActivity.class);
					removeStore.putExtra("newStoreBean", newStoreBean);
					startActivity(removeStore);
					finish();
					break;
				}

				if (storetype.equals("qz")) {
					Intent changeStore = new Intent(mContext, NewChangeStoreActivity.class);
					changeStore.putExtra("newStoreBean", newStoreBean);
					startActivity(changeStore);
					finish();
					break;
				}

				// Only this type also forwards applyType.
				if (storetype.equals("2")) {
					Intent openStore = new Intent(mContext, NewApplyFirstDataActivity.class);
					openStore.putExtra("storetype", storetype);
					openStore.putExtra("applyType", applyType);
					startActivity(openStore);
					finish();
					break;
				}
				// These types close with no next screen.
				if (storetype.equals("3") || storetype.equals("4")) {
					finish();
					break;
				}
				// 小区店
				if (storetype.equals("7") ) {
					Intent intent;
					// Level "25" goes to the general form with applyType set to "6"; any other
					// level goes to the village form, which also gets both amounts.
					if ("25".equals(ValladorApplication.getMember(mContext).getLevelnum())) {
						intent = new Intent(mContext, NewApplyFirstDataActivity.class);
						intent.putExtra("applyType", "6");
						intent.putExtra("storetype", storetype);
					} else {
						intent = new Intent(mContext, NewApplyVillageFirstDataActivity.class);
						intent.putExtra("storetype", storetype);
						intent.putExtra("reverseAmount", reverseAmount);
						intent.putExtra("pointsAmount", pointsAmount);

					}
					startActivity(intent);
					finish();
					break;
				}

				Intent openStore = new Intent(mContext, NewApplyFirstDataActivity.class);
				openStore.putExtra("storetype", storetype);
				startActivity(openStore);
				finish();
				break;
		}
	}

	/**
	 * @param html 加载到网页的 html 内容
	 * 对html 重新填充内容后重新加载
	 */
	private void refreshHtmlContent(final String html) {
		webView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isLoadData) {
					return;
				}
				isLoadData = true;
				Document doc = Jsoup.parse(html);

				ValladorApplication.getMember(mContext);

				Elements id = doc.select("#cardNum");
				Elements shopAddress = doc.select("#shopAddress");
				Elements phone = doc.select("#phone");
				Elements oTimes = doc.select("#oTime");
				Elements oTimes2 = doc.select("#oTime2");
				Elements name = doc.select("#name");

				// Only the id is guarded; the steps below expect newStoreBean to be set and the
				// page to contain #shopAddress, #phone and #oTime2.
				if (id.size() > 0 && newStoreBean != null && newStoreBean.getIdentityCode() != null) {
					id.get(0).text(newStoreBean.getIdentityCode());
				}
				shopAddress.get(0).text(newStoreBean.getShopAddress());
				phone.get(0).text(newStoreBean.getLinkagePhone());

				// getOpeningDay holds epoch milliseconds as a string; every #oTime element gets
				// that day as yyyy-MM-dd in the device's time zone.
				for (int i = 0; i < oTimes.size(); i++) {
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					Date date = new Date(Long.valueOf(newStoreBean.getOpeningDay()));
					String time = format.format(date);
					oTimes.get(i).text(time);
				}

				// 开业日期加一年
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date(Long.valueOf(newStoreBean.getOpeningDay()));
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendar.add(Calendar.YEAR, 1);
				date = calendar.getTime();
				String time = format.format(date);
				oTimes2.get(0).text(time);


				// Expects at least four #name elements: the second gets the legal person when set,
				// the third and fourth the full shop name or, when that is empty, the real name,
				// and the first is left as is.
				if (name.size() > 0) {
					if (newStoreBean.getLegalPerson() != null) {
						name.get(1).text(newStoreBean.getLegalPerson());
					}
					name.get(2).text(StringHelper.isNull(newStoreBean.getShopFullname()) ? newStoreBean.getRealName() : newStoreBean.getShopFullname());
					name.get(3).text(StringHelper.isNull(newStoreBean.getShopFullname()) ? newStoreBean.getRealName() : newStoreBean.getShopFullname());

				}
				String html = doc.toString();
				// 加载填充后的内容
				WebView webView2 = webView;
				String url2 = url;
				// Using the original url as base keeps relative links and resources resolving as
				// on the live page; this load fires onPageFinished again, where isLoadData stops a
				// second fill.
				JSHookAop.loadDataWithBaseURL(webView2, url2, html, "text/html", "utf-8", null);
				webView2.loadDataWithBaseURL(url2, html, "text/html", "utf-8", null);
			}
		}, 1000);
	}


	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(String html) {
			refreshHtmlContent(html);
		}
	}
}
