/*
 * Edits a further page of a customer record: it takes a MyCustomer from the launching intent,
 * shows its stored dictionary codes as readable names, and lets the user change them through
 * selectors, an address window and a list of important-date rows. Back navigation runs
 * goLastWithData, which writes the form back into the customer and returns it with result code 1.
 * Saving runs savaClient, which writes the form the same way and sends a save request answered
 * through the network callbacks. While the scroll view is dragged the floating save button fades
 * out, and it fades back in once scrolling stops.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.Care;
import com.vallador.model.DictItem;
import com.vallador.model.MyCustomer;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.ui.pulley.AddressPulleyView;
import com.vallador.ui.pulley.OnChoiseCompleteListener;
import com.vallador.utils.ConvertHelp;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityAddClient3 extends NavigationActivity implements View.OnClickListener, CommonSelectorView.OnChoiseCompleListener,OnChoiseCompleteListener {
	
	/**
	 * Customer being edited in place; setClient3 and setCares overwrite its fields before it is
	 * returned or saved. If the extra is missing, bindView shows nothing.
	 */
	private MyCustomer customer;
	private CommonSelectorView commonSelectorView;
	private LoadWindow loadWindow;
	
	private TextView tv_buy_intention,tv_reco_product,tv_consider,tv_client_relationship;
	private TextView tv_hobby,tv_client_from,tv_marry,tv_work,tv_addr_set,tv_common;
	
	private LinearLayout ll_buy_intention,ll_reco_product,ll_consider,ll_client_from;
	private LinearLayout ll_important_date_head,ll_important_date_mode,ll_work;
	private LinearLayout ll_client_relationship,ll_hobby,ll_marry,ll_common;
	private EditText et_measure,et_family;
	private ScrollView sc;
	private AnsuDictDaoImpl ansuDictDaoImpl;
	/**
	 * Display names for the multi-choice popups, filled by loadData from dictionary tables whose
	 * keys match the ones bindView and setClient3 pass to the converters.
	 */
	private ArrayList<String> recommendlist;
	private ArrayList<String> considerlist;
	private ArrayList<String> commonlist;
	private ArrayList<String> hobbylist;
	private AddressPulleyView addressPulleyView;
	private AddressSelectionWindow addressSelectionWindow;
	private ImageView iv_left,iv_woman,iv_man,iv_save;
	private Button btn_header_right;
	private boolean sexFlag = false;//默认为女性，true为男，false为女
	/**
	 * Replaced by a new list on every back or save, so rows deleted on screen are not carried
	 * over.
	 */
	private ArrayList<Care> cares;
	private SimpleDateFormat format;
	private RelativeLayout rl_addr;
	/**
	 * True while a fade runs; it stops a fade-out from starting on top of a running animation.
	 */
	private boolean isShowAnimal;
	/**
	 * Set on the first move of a drag so the fade-out runs once per gesture; handleStop clears it
	 * when scrolling settles.
	 */
	private boolean isDown;

	@Override
	protected void initVariables() {
		super.initVariables();
		StatusBarUtil.setActivityWhiteBar(this);
		StatusBarUtil.statusBarLightMode(this);
		setASContentView(R.layout.activity_add_client3);
		StatusBarUtil.setContentLayoutParamsOfTop(this);
		this.setSwipeBackEnable(false);
		isShowToast = false;
		customer = (MyCustomer) getIntent().getSerializableExtra("customer");

		commonSelectorView = new CommonSelectorView(mContext);
		commonSelectorView.setOnChoiseCompleListener(this);
		ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
		addressPulleyView = new AddressPulleyView(mContext);
		loadWindow = new LoadWindow(mContext);
		// setCares parses each row's date text with this pattern, so row dates must be shown as
		// yyyy-MM-dd.
		format = new SimpleDateFormat("yyyy-MM-dd");
		addressSelectionWindow = new AddressSelectionWindow(mContext) {
			@Override
			public void onResult(String provinceName, String cityName) {
				super.onResult(provinceName, cityName);
				tv_addr_set.setText(cityName);
			}

			@Override
			public void onResult(String proCode, String cityCode, String areaCode) {
			}
		};
	}
	
	@Override
	protected void loadData() {
		
		// Each list keeps only names, in the order the DAO returns them; codes are looked up again
		// on save. This needs ansuDictDaoImpl, which initVariables creates.
		recommendlist = new ArrayList<String>();
		List<DictItem> query2 = ansuDictDaoImpl.query("crm_recommend");
		for(DictItem dict: query2) {
			recommendlist.add(dict.getName());
		}
		
		considerlist = new ArrayList<String>();
		List<DictItem> query3 = ansuDictDaoImpl.query("crm_worry");
		for(DictItem dict: query3) {
			considerlist.add(dict.getName());
		}
		
		commonlist = new ArrayList<String>();
		List<DictItem> query4 = ansuDictDaoImpl.query("crm_usual");
		for(DictItem dict: query4) {
			commonlist.add(dict.getName());
		}
		
		hobbylist = new ArrayList<String>();
		List<DictItem> query5 = ansuDictDaoImpl.query("crm_interest");
		for(DictItem dict: query5) {
			hobbylist.add(dict.getName());
		}
	}
	
	@Override
	protected void initViews() {
		setTitle();
		sc = (ScrollView) findViewById(R.id.sc);
		TextView tv2 = (TextView) findViewById(R.id.tv_2);
		iv_save = (ImageView) findViewById(R.id.iv_save);
		SpannableString span2 = new SpannableString("这个是选填项，让我们更了解客户健康信息");
		// Colours the characters at index 3 and 4 of the hint; the end index 5 is exclusive.
		span2.setSpan(new ForegroundColorSpan(Color.parseColor("#8812E3")),3, 5,1);
		tv2.setText(span2);
		btn_header_right = (Button) findViewById(R.id.btn_header_right);
		
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_woman = (ImageView) findViewById(R.id.iv_woman);
		iv_man = (ImageView) findViewById(R.id.iv_man);
		et_measure = (EditText) findViewById(R.id.et_measure);
		et_family = (EditText) findViewById(R.id.et_family);
		
		ll_buy_intention = (LinearLayout) findViewById(R.id.ll_buy_intention);
		ll_reco_product = (LinearLayout) findViewById(R.id.ll_reco_product);
		ll_consider = (LinearLayout) findViewById(R.id.ll_consider);
		rl_addr = (RelativeLayout) findViewById(R.id.rl_addr);
		ll_common = (LinearLayout) findViewById(R.id.ll_common);
		ll_client_relationship = (LinearLayout) findViewById(R.id.ll_client_relationship);
		ll_hobby = (LinearLayout) findViewById(R.id.ll_hobby);
		ll_client_from = (LinearLayout) findViewById(R.id.ll_client_from);
		ll_marry = (LinearLayout) findViewById(R.id.ll_marry);
		ll_work = (LinearLayout) findViewById(R.id.ll_work);
		ll_important_date_head = (LinearLayout) findViewById(R.id.ll_important_date_head);
		ll_important_date_mode = (LinearLayout) findViewById(R.id.ll_important_date_mode);
		
		tv_buy_intention = (TextView) findViewById(R.id.tv_buy_intention);
		tv_reco_product = (TextView) findViewById(R.id.tv_reco_product);
		tv_consider = (TextView) findViewById(R.id.tv_consider);
		tv_addr_set = (TextView) findViewById(R.id.tv_addr_set);
		tv_common = (TextView) findViewById(R.id.tv_common);
		tv_client_relationship = (TextView) findViewById(R.id.tv_client_relationship);
		tv_hobby = (TextView) findViewById(R.id.tv_hobby);
		tv_client_from = (TextView) findViewById(R.id.tv_client_from);
		tv_marry = (TextView) findViewById(R.id.tv_marry);
		tv_work = (TextView) findViewById(R.id.tv_work);
		// Limits the family text by UTF-8 byte length, not by character count. A CJK character
		// takes three bytes, so ten of them fill exactly 30 bytes and an eleventh (33 bytes) goes
		// over.
		TextWatcher textWatcher = new TextWatcher() {
			// Only warns; the text is trimmed in afterTextChanged.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				  try {
					  if(et_family.getText().toString().getBytes("utf-8").length > 30 ){
						  Util.showToast(mContext,"最多输入20个字符");
					  }
				  } catch (UnsupportedEncodingException e) {
					  e.printStackTrace();
				  }
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			public void afterTextChanged(Editable edit) {
				try {
					if(et_family.getText().toString().getBytes("utf-8").length > 30 ){
						    // Removes the last character of the whole text, wherever the edit was
						    // made. The delete fires the watcher again, so trimming repeats until
						    // the text is 30 bytes or fewer.
						    edit.delete(et_family.getText().toString().length()-1, et_family.getText().toString().length());
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		};
		et_family.addTextChangedListener(textWatcher);

		// bindView writes into the views found above, so it must run after every findViewById
		// call.
		bindView();
		sc.setOnTouchListener(new View.OnTouchListener() {
			// Message code that marks this listener's poll messages in the handler below.
			private int touchEventId = -9983761;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action){
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_MOVE:
						// Fades out only on the first move of a gesture and only when no fade is
						// running; isDown keeps later move events from restarting it.
						if (!isShowAnimal && !isDown){
							showAlphaAnimal(iv_save,1,0);
						}
						isDown = true;
						break;
					case MotionEvent.ACTION_UP:
						// poll the scroll position until scrolling has stopped
						Message message = handler.obtainMessage(touchEventId,v);
						handler.sendMessageDelayed(message,5);
						break;
				}
				// Returning false leaves the event to the ScrollView, so scrolling itself still
				// works.
				return false;
			}

			Handler handler = new Handler(){
				// Offset seen at the previous poll; it is kept across gestures.
				private int lastY = 0;
				public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);
					View v = (View) msg.obj;
					if (msg.what == touchEventId) {
						// Scrolling counts as stopped when two polls 5 ms apart read the same
						// offset. Example: with lastY 120, a reading of 160 reschedules and stores
						// 160, and a next reading of 160 calls handleStop.
						if (lastY == v.getScrollY()) {
							handleStop(v);
						}else {
							handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
							lastY = v.getScrollY();
						}
					}
				}
			};
		});
	}

	private void handleStop(Object object){
		// Clearing the drag flag lets the next drag fade the button out again, and the button then
		// fades back to full opacity.
		isDown = false;
		showAlphaAnimal(iv_save,0,1);
	}

	private void bindView() {
		// For a new record without a customer, the form stays empty.
		if(null == customer) return;
		if(null!=customer && null!=customer.getCustomerAddr() && !customer.getCustomerAddr().isEmpty()) {
			tv_addr_set.setText(customer.getCustomerAddr());
		}
		// "1" is man; the flag starts as woman, so a man tapped earlier in the flow stays a man.
		if("1".equals(customer.getCustomerSex())) {
			sexFlag = true;
			iv_man.setBackgroundResource(R.drawable.man_pressed);
			iv_woman.setBackgroundResource(R.drawable.woman_normal);
		}
		// Multi-choice fields (hobby, brand, product, worry) use the multi converters and
		// single-choice fields use the single ones. setClient3 maps each field back with the
		// reverse converter of the same kind and key.
		if(null!=customer.getCustomerLike() && !customer.getCustomerLike().isEmpty()){
			tv_hobby.setText(ConvertHelp.convertMutiCodeToName("crm_interest", customer.getCustomerLike().toString(), mContext));
		}
		if(null!=customer.getCustomerPpxg() && !customer.getCustomerPpxg().isEmpty()){
			tv_common.setText(ConvertHelp.convertMutiCodeToName("crm_usual", customer.getCustomerPpxg().toString(), mContext));
		}
		if(null!=customer.getCustomerSource() && !customer.getCustomerSource().isEmpty()){
			tv_client_from.setText(ConvertHelp.convertSingleCodeToName("crm_from", customer.getCustomerSource(), mContext));
		}
		if(null!=customer.getCustomerRelation() && !customer.getCustomerRelation().isEmpty()){
			tv_client_relationship.setText(ConvertHelp.convertSingleCodeToName("crm_relation", customer.getCustomerRelation(), mContext));
		}
		if(null!=customer.getCustomerMarsta() && !customer.getCustomerMarsta().isEmpty()){
			tv_marry.setText(ConvertHelp.convertSingleCodeToName("crm_marry", customer.getCustomerMarsta(), mContext));
		}
		if(null!=customer.getCustomerFamily() && !customer.getCustomerFamily().isEmpty()){
			et_family.setText(customer.getCustomerFamily());
		}
		if(null!=customer.getCustomerWork() && !customer.getCustomerWork().isEmpty()) {
			tv_work.setText(ConvertHelp.convertSingleCodeToName("crm_work", customer.getCustomerWork(), mContext));
		}
		if(null!=customer.getCustomerState() && !customer.getCustomerState().isEmpty()) {
			tv_buy_intention.setText(ConvertHelp.convertSingleCodeToName("crm_intention", customer.getCustomerState(), mContext));
		}
		if(null!=customer.getCustomerTarget() && !customer.getCustomerTarget().isEmpty()) {
			tv_reco_product.setText(ConvertHelp.convertMutiCodeToName("crm_recommend", customer.getCustomerTarget().toString(), mContext));
		}
		if(null!=customer.getCustomerGl() && !customer.getCustomerGl().isEmpty()) {
			tv_consider.setText(ConvertHelp.convertMutiCodeToName("crm_worry", customer.getCustomerGl().toString(), mContext));
		}
		if(null!=customer.getCustomerDesc() && !customer.getCustomerDesc().isEmpty()) {
			et_measure.setText(customer.getCustomerDesc());
		}

		// Builds one row per stored care: the title, the notification name from crm_notify, and
		// the date in the yyyy-MM-dd pattern that setCares parses back.
		if(null!=customer && null!=customer.getCares()) {
			List<Care> c = customer.getCares();
			for(int i=0;i<c.size();i++) {
				// setCares and request 7 read the row's first child as a RelativeLayout whose
				// children 0, 1 and 3 are title, notify and date, so changing this layout breaks
				// both.
				View view = View.inflate(mContext, R.layout.item_add_impotant_date, null);
				TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
				TextView tv_notify = (TextView) view.findViewById(R.id.tv_notify);
				TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
				ImageView ivBirthday = (ImageView) view.findViewById(R.id.iv_birthday);
				int childCount = ll_important_date_mode.getChildCount();
				// The title's tag is the row's child index, taken before addView. Request 7 finds
				// the row by its index at the time it is tapped.
				view.findViewById(R.id.tv_tittle).setTag(childCount);
				tv_tittle.setText(c.get(i).getCareSubject());
				tv_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(c.get(i).getCareTime()));
				tv_notify.setText(ConvertHelp.convertSingleCodeToName("crm_notify", c.get(i).getNotificationTime(), mContext));
                // Tapping a row opens the date editor with the row's texts and its index at tap
                // time, so request 7 finds the same row even if rows above it were removed
                // earlier.
                view.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View v) {
						Intent intent = new Intent(ActivityAddClient3.this , ActivityAddImpotantDate.class);
						intent.putExtra("tv_tittle",tv_tittle.getText().toString());
						intent.putExtra("tv_notify",tv_notify.getText().toString());
						intent.putExtra("tv_date",tv_date.getText().toString());
						intent.putExtra("tag",ll_important_date_mode.indexOfChild(view));
						startActivityForResult(intent,7);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}

				});

				// The icon deletes the row; the next back or save leaves that care out, because
				// cares is rebuilt from the remaining rows.
				ivBirthday.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(android.view.View v) {
						ll_important_date_mode.removeView(view);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
				ll_important_date_mode.addView(view);
				// Set after addView, the row's own tag is the stored care id; setCares reads it
				// back.
				view.setTag(c.get(i).getId());
			}
			// The container is shown only when the customer has a cares list.
			ll_important_date_mode.setVisibility(android.view.View.VISIBLE);
		}
	}

	private void setTitle() {
		// The left header action returns to the previous page with the edited data; the right
		// action "保存" saves.
		registerHeadComponent("添加客户", 0, "", 0, new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				goLastWithData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}, "保存", 0, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				savaClient();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		changeCommonHeaderBlack();
	}
	
	/**
	 * Address and every dictionary field are written only when their text or converted code is
	 * non-empty, so an empty result keeps the customer's earlier value. Sex and family text are
	 * always written.
	 */
	private void setClient3() {
		// 地址
		if(!tv_addr_set.getText().toString().isEmpty()) {
			customer.setCustomerAddr(tv_addr_set.getText().toString());
		}
		
		// 性别
		customer.setCustomerSex(true==sexFlag?"1":"0");
		
		//客户爱好
		String cl = ConvertHelp.convertMutiNameToCode("crm_interest", tv_hobby.getText().toString(), mContext);
		if(!cl.isEmpty()) {
			customer.setCustomerLike(cl);
		}

		//常用品牌
		String pp = ConvertHelp.convertMutiNameToCode("crm_usual", tv_common.getText().toString(), mContext);
		if(!pp.isEmpty()) {
			customer.setCustomerPpxg(pp);
		}
		
		//客户来源
		String cs = ConvertHelp.convertSingleNameToCode("crm_from", tv_client_from.getText().toString(), mContext);
		if(!cs.isEmpty()) {
			customer.setCustomerSource(cs);
		}
		
		// 与客户关系
		String cre = ConvertHelp.convertSingleNameToCode("crm_relation", tv_client_relationship.getText().toString(), mContext);
		if(!cre.isEmpty()) {
			customer.setCustomerRelation(cre);
		}
		
		// 婚姻状况
		String cmt = ConvertHelp.convertSingleNameToCode("crm_marry", tv_marry.getText().toString(), mContext);
		if(!cmt.isEmpty()) {
			customer.setCustomerMarsta(cmt);
		}
		
		// 家庭偏好
		customer.setCustomerFamily(et_family.getText().toString());
		
		customer.setCustomerFamily(et_family.getText().toString());
		
		//客户职业
		String cw = ConvertHelp.convertSingleNameToCode("crm_work", tv_work.getText().toString(), mContext);
		if(!cw.isEmpty()) {
			customer.setCustomerWork(cw);
		}
		
		// 购买意向
		String cst = ConvertHelp.convertSingleNameToCode("crm_intention", tv_buy_intention.getText().toString(), mContext);
		if(!cst.isEmpty()) {
			customer.setCustomerState(cst);
		}
		
		// 推荐产品
		String ct = ConvertHelp.convertMutiNameToCode("crm_recommend", tv_reco_product.getText().toString(), mContext);
		if(!ct.isEmpty()) {
			customer.setCustomerTarget(ct);
		}
		
		// 顾虑点
		String cg = ConvertHelp.convertMutiNameToCode("crm_worry", tv_consider.getText().toString(), mContext);
		if(!cg.isEmpty()) {
			customer.setCustomerGl(cg);
		}
	}

	/**
	 * Reads each row back into a Care and appends it to cares; the caller must first set cares to
	 * a new list.
	 */
	private void setCares() {
		// Starting at index 1 means the container's first child is never read as a row.
		for(int i=1;i<ll_important_date_mode.getChildCount();i++) {
			LinearLayout childAt = (LinearLayout) ll_important_date_mode.getChildAt(i);
			RelativeLayout rl = (RelativeLayout) childAt.getChildAt(0);
			TextView tt = (TextView) rl.getChildAt(0);
			TextView nt  =(TextView) rl.getChildAt(1);
			TextView dt = (TextView) rl.getChildAt(3);
			Care c = new Care();
			c.setCareSubject(tt.getText().toString());
			// Only rows built from stored cares carry a String id tag. Rows added through request
			// 4 carry an Integer, so their care goes out without an id.
			if(childAt.getTag() instanceof String) {
				c.setId((String)childAt.getTag());
			}
			// A date that does not parse is logged, and the care is still added without a time
			// set.
			try {
				c.setCareTime(format.parse(dt.getText().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Every care read back is marked reminded with "1".
			c.setIsReminded("1");
			String nts = ConvertHelp.convertSingleNameToCode("crm_notify", nt.getText().toString(), mContext);
			if(!nts.isEmpty()) {
				c.setNotificationTime(nts);
			}
			cares.add(c);
		}
	}
	
	@Override
	protected void initEvents() {
		// iv_left and the header's left action both lead to goLastWithData; iv_save and the
		// header's save both lead to savaClient.
		iv_left.setOnClickListener(this);
		ll_buy_intention.setOnClickListener(this);
		ll_reco_product.setOnClickListener(this);
		ll_consider.setOnClickListener(this);
		rl_addr.setOnClickListener(this);
		ll_common.setOnClickListener(this);
		ll_client_relationship.setOnClickListener(this);
		ll_hobby.setOnClickListener(this);
		ll_client_from.setOnClickListener(this);
		ll_marry.setOnClickListener(this);
		ll_work.setOnClickListener(this);
		ll_important_date_head.setOnClickListener(this);
		
		iv_man.setOnClickListener(this);
		iv_woman.setOnClickListener(this);
		iv_save.setOnClickListener(this);
		
		// Pulley picks arrive in onResult(proCode, cityCode), which puts the city code in the
		// address text.
		addressPulleyView.setOnChoiseCompleteListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			goLastWithData();
			break;
		case R.id.ll_buy_intention:
			// Single-choice fields open the shared CommonSelectorView, which is given the TextView
			// to fill. Multi-choice fields use ConvertHelp popups fed by the lists from loadData.
			commonSelectorView.show("购买意向", tv_buy_intention);
			break;
		case R.id.ll_reco_product:
			ConvertHelp.showPopupwindowItem(ActivityAddClient3.this, "推荐产品", tv_reco_product, recommendlist);
			break;
		case R.id.ll_consider:
			ConvertHelp.showPopupwindowItem(ActivityAddClient3.this, "顾虑点", tv_consider, considerlist);
			break;
		case R.id.rl_addr:
			addressSelectionWindow.show();
			break;
		case R.id.ll_common:
			ConvertHelp.showPopupwindowItem(ActivityAddClient3.this, "常用品牌", tv_common, commonlist);
			break;
		case R.id.ll_client_relationship:
			commonSelectorView.show("客户关系", tv_client_relationship);
			break;
		case R.id.ll_hobby:
			ConvertHelp.showPopupwindowItem(ActivityAddClient3.this, "爱好", tv_hobby, hobbylist);
			break;
		case R.id.ll_client_from:
			commonSelectorView.show("客户来源", tv_client_from);
			break;
		case R.id.ll_marry:
			commonSelectorView.show("婚姻状况", tv_marry);
			break;
		case R.id.ll_work:
			commonSelectorView.show("工作情况", tv_work);
			break;
		case R.id.ll_important_date_head:
			// Request 4 adds a new row in onActivityResult; request 7 edits an existing one.
			startActivityForResult(new Intent(this,  ActivityAddImpotantDate.class), 4);
			break;
		case R.id.iv_man:
			// Each sex image acts only when it would change the flag, and it swaps both images so
			// that one of them shows as pressed.
			if(!sexFlag) {
				sexFlag = true;
				iv_man.setBackgroundResource(R.drawable.man_pressed);
				iv_woman.setBackgroundResource(R.drawable.woman_normal);
			}
			break;
		case R.id.iv_woman:
			if(sexFlag) {
				sexFlag = false;
				iv_woman.setBackgroundResource(R.drawable.woman_pressed);
				iv_man.setBackgroundResource(R.drawable.man_normal);
			}
			break;
		case R.id.iv_save:
			savaClient();
			break;
		default:
			break;
		}
        // Every click, whatever its id, is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Returns the edited customer with result code 1 and finishes without any request. setClient3
	 * does not touch cares, so this order and savaClient's order give the same customer.
	 */
	private void goLastWithData() {
		Intent intent = new Intent();
		cares = new ArrayList<Care>();
		setCares();
		setClient3();
		customer.setCares(cares);
		intent.putExtra("customer", customer);
		setResult(1, intent);
		finish();
	}

	@Override
	public void onResult(String proCode, String cityCode) {
		// Shows the city code from the pulley, while the address window's own result shows the
		// city name.
		tv_addr_set.setText(cityCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned list holds title, notification name and date at positions 0 to 2; without
		// that extra, nothing is added.
		if(requestCode == 4 && null!= data && data.getSerializableExtra("addimprotantDate")!=null) {
			ArrayList<String> datelist = (ArrayList<String>) data.getSerializableExtra("addimprotantDate");
			View view = View.inflate(mContext, R.layout.item_add_impotant_date, null);
			TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
			TextView tv_notify = (TextView) view.findViewById(R.id.tv_notify);
			TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
			ImageView birthday = (ImageView) view.findViewById(R.id.iv_birthday);
			tv_tittle.setText(datelist.get(0));
			tv_notify.setText(datelist.get(1));
			tv_date.setText(datelist.get(2));
            view.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					Intent intent = new Intent(ActivityAddClient3.this , ActivityAddImpotantDate.class);
					intent.putExtra("tv_tittle",tv_tittle.getText().toString());
					intent.putExtra("tv_notify",tv_notify.getText().toString());
					intent.putExtra("tv_date",tv_date.getText().toString());
					intent.putExtra("tag",ll_important_date_mode.indexOfChild(view));
					startActivityForResult(intent,7);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}

			});
			birthday.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(android.view.View v) {
					ll_important_date_mode.removeView(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			// The tag is the child count before addView, which is this row's index, stored as an
			// Integer rather than a care id.
			int childCount = ll_important_date_mode.getChildCount();
			ll_important_date_mode.addView(view);
			view.setTag(childCount);
		}
		// Updates the tapped row in place, using the same child positions that setCares reads.
		if(requestCode == 7 && null!= data && data.getSerializableExtra("addimprotantDate")!=null) {
			ArrayList<String> datelist = (ArrayList<String>) data.getSerializableExtra("addimprotantDate");
			// With no tag extra the index defaults to 0.
			int tag = data.getIntExtra("tag",0);
			// The tag is the row's child index, taken when the row was tapped.
			LinearLayout ll = (LinearLayout) ll_important_date_mode.getChildAt(tag);
			RelativeLayout rl = (RelativeLayout) ll.getChildAt(0);
			TextView tv_tittle = (TextView) rl.getChildAt(0);
			TextView tv_notify = (TextView) rl.getChildAt(1);
			TextView tv_date = (TextView) rl.getChildAt(3);
			tv_tittle.setText(datelist.get(0));
			tv_notify.setText(datelist.get(1));
			tv_date.setText(datelist.get(2));
		}
	}
	
	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// Success is recognised by comparing the response message with "添加成功"; any other message
		// is passed to the address window's own handler.
		if(response.getMsg().equals("添加成功")) {
			loadWindow.setSuccessPrompt("添加成功");
			Intent intent = new Intent();
			intent.putExtra("add", true);
			// Result code 3 with "add" true, unlike back navigation, which returns code 1 with the
			// customer.
			setResult(3, intent);
			// Finishes 1500 ms later, after the success prompt has been set on loadWindow.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					finish();
				}
			}, 1500);
		}else {
			addressSelectionWindow.onNetworkAction(response);
		}
	}
	
	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		// Only failures of the save command are shown on loadWindow; all other failures go to the
		// address window.
		if("crm_customer/1.5.0/saveCustomer".equals(response.getCommand())) {
			loadWindow.setFailedPrompt(response.getMsg());
		}else {
			addressSelectionWindow.onRequestFaildAction(response);
		}
	}
	
	/**
	 * Writes the form into customer, stamps it with the signed-in member's customer id, card
	 * number and real name, and sends it with its health data and cares. Results come back through
	 * onNetworkAction and onRequestFaildAction.
	 */
	private void savaClient() {
		
		// The date rows are read into a new cares list, which replaces the customer's cares.
		cares = new ArrayList<Care>();
		setCares();
		customer.setCares(cares);
		setClient3();
		customer.setCustomerDealerId(ValladorApplication.getMember(mContext).getCustomerId());
		customer.setCustomerDealerCode(ValladorApplication.getMember(mContext).getMemberCardno());
		customer.setCustomerDealerName(ValladorApplication.getMember(mContext).getRealName());
		ConnectionManager.getInstance().requestSaveClient(customer,customer.getHealth(),customer.getCares(),true,networkProcess,loadWindow);
	}

	/**
	 * 动画操作
	 */
	public void showAlphaAnimal(View view,float start,float end){
		// Fades between the two alpha values over 400 ms. fillAfter keeps the end alpha, so a
		// faded-out button stays invisible until the fade back, and isShowAnimal is true for as
		// long as the animation runs.
		AlphaAnimation alphaAnimation = new AlphaAnimation(start,end);
		alphaAnimation.setDuration(400);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isShowAnimal = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isShowAnimal = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(alphaAnimation);
	}

	/**
	 * Area-level results from the pulley are ignored.
	 */
	@Override
	public void onResult(String proCode, String cityCode, String areaCode) {

	}
}
