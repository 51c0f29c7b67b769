/*
 * A horizontal, pill-shaped quantity stepper whose count can fall to zero. Plus and minus images
 * change a read-only number field in steps of baseNum, bounded by zero and maxNum. The field num
 * holds the working count, while getNum reads the shown text back. Each completed step reports the
 * new value through OnNumChangeListener. Every constructor ends by setting the count to 0, so
 * callers set the step, limit, icons and listeners through the setters afterwards.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallador.R;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NumberChoiceViewCanZero extends LinearLayout{
	
	private Context context = getContext();
	private ImageView addButton;
	private ImageView subButton;
	private EditText editText;
	private OnNumChangeListener onNumChangeListener;
	private OnSelectMultiListener onSelectMultiListener;
	private boolean hasSelectMulti;
	public static final int TYPE_SUBTRACT = 0;
	public static final int TYPE_ADD = 1;
	
	/**
	 * Step added or removed per click; it is also the point at or below which a subtraction drops
	 * straight to zero.
	 */
	private int baseNum = 1;
	private int maxNum = 999;
	/**
	 * Message toasted when an add would pass maxNum.
	 */
	private String outsideToast = "不能超过最大订购数量";
	/**
	 * When true, the minus icon is reset to subBtnDrawableRes as the count crosses baseNum in
	 * either direction.
	 */
	private boolean changeBac = true;
	public boolean isAutoChangeNum = true;

	private int addBtnDrawableRes = R.drawable.ic_cart_qty_add;
	private int subBtnDrawableRes = R.drawable.ic_cart_qty_sub;

	/**
	 * Working count the click handler steps from; setNum writes it together with the field text.
	 */
	int num  = 1;
	
	public NumberChoiceViewCanZero(Context context) {
		super(context);
		this.context = context;
		control();
	}
	
	public NumberChoiceViewCanZero(Context context, int num) {
		super(context);
		this.context = context;
		this.num = num;
		control();
	}
	
	public NumberChoiceViewCanZero(Context context, AttributeSet attrs) {
		super(context, attrs);
		control();
	}
	
	public void setOnSelectMultiListener(OnSelectMultiListener onSelectMultiListener) {
		this.onSelectMultiListener = onSelectMultiListener;
	}

	public boolean isHasSelectMulti() {
		return hasSelectMulti;
	}

	public void setHasSelectMulti(boolean hasSelectMulti) {
		this.hasSelectMulti = hasSelectMulti;
	}

	public void setOutsideToast(String outsideToast){
		this.outsideToast = outsideToast;
	}
	
	public void setBaseNum(int baseNum){
		this.baseNum = baseNum;
	}
	
	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}
	
	public boolean isChangeBac() {
		return changeBac;
	}

	public void setChangeBac(boolean changeBac) {
		this.changeBac = changeBac;
	}

	/**
	 * Styles this layout as a vertically centred horizontal pill at least one size_28 high and
	 * three wide, then inflates the children and wires the clicks. initView must run before
	 * setViewListener, because the listener is attached to the buttons that initView finds.
	 */
	private void control() {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(0, 0, 0, 0);
		setClipChildren(false);
		setClipToPadding(false);
		setBackgroundResource(R.drawable.bg_quantity_pill);
		// 确保胶囊最小尺寸
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.size_28));
		setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.size_28) * 3);
		
		initView();
		setViewListener();
	}

	private void initView() {
		// Inflates straight into this view, so the lookups below find the children. Disabling the
		// field means the count changes only through the buttons and setNum.
		LayoutInflater.from(context).inflate(R.layout.view_number_choice_can_zero, this, true);
		addButton = (ImageView) findViewById(R.id.add_btn_id);
		subButton = (ImageView) findViewById(R.id.sub_btn_id);
		editText = (EditText) findViewById(R.id.num_text_id);
		editText.setEnabled(false);

		// 默认按钮图标
		addBtnDrawableRes = R.drawable.ic_cart_qty_add;
		subBtnDrawableRes = R.drawable.ic_cart_qty_sub;

		// Each constructor passes through here, so the count starts at 0.
		setNum(0);

	}
	
	public void setMiddleDistance(int distance){
		editText.setPadding(distance, 0, distance, 0);
	}
	
	public void setDistance(int distance){
		// The cast needs the field's params to be LinearLayout.LayoutParams; any other type throws
		// ClassCastException.
		LayoutParams llParams = (LayoutParams) editText.getLayoutParams();
		llParams.width = distance;
		editText.setLayoutParams(llParams);
	}

	public void setNum(int num) {
		this.num = num;
		editText.setText(String.valueOf(num));
	}

	/**
	 * Reads the shown text, not num. Blank or whitespace-only text gives 0; anything else goes to
	 * Integer.parseInt, which throws on non-numeric text.
	 */
	public int getNum() {
		int num = 0;
		if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
			num = Integer.parseInt(editText.getText().toString());
		}
		return num;
	}

	public void setAddBtnBackgroudResource(int imgId) {
		addBtnDrawableRes = imgId;
		addButton.setImageResource(imgId);
	}

	public void seteditTextBackgroudResource(int imgId) {
		editText.setBackgroundResource(imgId);
	}

	public void seteditTextBackgroundColor(int color) {
		editText.setBackgroundColor(color);
	}
	
	public void setSubBtnBackgroudResource(int imgId) {
		subBtnDrawableRes = imgId;
		subButton.setImageResource(imgId);
	}
	
	public void setAutoChangeNumber(boolean isAuto) {
		this.isAutoChangeNum = isAuto;
	}
	
	public void setButtonBgColor(int lColor, int rColor) {
		addButton.setBackgroundColor(lColor);
		subButton.setBackgroundColor(rColor);
	}

	public void setOnNumChangeListener(OnNumChangeListener onNumchangeListener) {
		this.onNumChangeListener = onNumchangeListener;
	}

	private void setViewListener() {
		OnButtonClickListener Listener = new OnButtonClickListener();
		addButton.setOnClickListener(Listener);
		subButton.setOnClickListener(Listener);
	}

	public void setEditTextTextColor(String textColor){
		// Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
		// for ones it cannot parse.
		editText.setTextColor(Color.parseColor(textColor));
	}
	
	public void setEditTextTextAppearanceBold(Context context){
		editText.setTextAppearance(context,R.style.TextBold);
	}

	public void setEditTextBacNull(Context context){
		editText.setBackground(null);
	}
	
	/**
	 * Both buttons share this listener and are told apart by view id. Every exit path reports the
	 * click to SensorsDataAutoTrackHelper before returning.
	 */
	private class OnButtonClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			
			// An empty field is set back to 0 and the click ends there, with no step and no
			// listener call.
			if(TextUtils.isEmpty(editText.getText().toString())){
				num = 0;
				editText.setText("0");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			
			if (v.getId() == R.id.add_btn_id) {
				
				// The multi-select listener sees the count before any step. With hasSelectMulti
				// set, the click stops right after that call and the count is unchanged.
				if(onSelectMultiListener != null){
					onSelectMultiListener.onSelectMulti(num);
				}
				
				if(hasSelectMulti){
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				
				// Restores the minus icon when stepping up from exactly baseNum.
				if(num == baseNum && changeBac){
					subButton.setImageResource(subBtnDrawableRes);
				}
				
				num = num + baseNum;
				// For example, with baseNum 5, maxNum 12 and num 10, the sum 15 is clamped so num
				// becomes 12 and a toast shows. It returns before setNum and the listener, so the
				// field text and listeners are left as they were.
				if(num > maxNum){
					num = maxNum;
					Util.showToast(context, outsideToast);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				setNum(num);
				if (onNumChangeListener != null) {
					onNumChangeListener.onNumChange(NumberChoiceViewCanZero.this, NumberChoiceViewCanZero.TYPE_ADD, getNum());
				}
			} else if (v.getId() == R.id.sub_btn_id) {
				// Minus at zero or below does nothing.
				if (num<=0) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// A step that would go below zero snaps to 0. With baseNum 3, num 2 becomes 0 and
				// num 7 becomes 4.
				if(num<=baseNum){
					num = 0;
				}else{
					num -= baseNum;
				}
				editText.setText(String.valueOf(num));
				// The reported count is parsed back from the text just written, so it matches num.
				if (onNumChangeListener != null) {
					onNumChangeListener.onNumChange(NumberChoiceViewCanZero.this, NumberChoiceViewCanZero.TYPE_SUBTRACT, getNum());
				}
				// Resets the minus icon once the count is at or below one step.
				if(num<=baseNum && changeBac){
					subButton.setImageResource(subBtnDrawableRes);
				}
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	}

	/**
	 * 监听数量控件加减后数值变化 调用方法 setOnNumChangeListener(OnNumChangeListener)
	 * 方法名：onNumChange
	 * 方法介绍：当数量控件被点击，数量增大或减小时会被调用 参数view：表示被点击的数量控件
	 * flag：TYPE_ADD 或 TYPE_SUBTRACT
	 * count：点击后的当前数量值
	 */
	public interface OnNumChangeListener {
		void onNumChange(View view, int flag, int count);
	}

	/**
	 * Called with the count before an add is applied; with hasSelectMulti set, that add is
	 * skipped.
	 */
	public interface OnSelectMultiListener {
		void onSelectMulti(int count);
	}

}
