/*
 * A quantity stepper made of an inflated layout with add and subtract image buttons around a
 * disabled EditText, so the value changes only through the buttons or setNum. The field num holds
 * the count and the EditText shows it. Clicks step num by baseNum, cap it at maxNum with a toast
 * and floor it at 0. Each change written to the text is reported to the OnNumChangeListener with
 * TYPE_ADD or TYPE_SUBTRACT. When hasSelectMulti is set, the add button only calls the
 * OnSelectMultiListener. While changeBac is on, the subtract button's background is swapped when
 * the count passes baseNum.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallador.R;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NumberChoiceView extends LinearLayout {

    /**
     * getContext() is already valid here because field initializers run after super(). The
     * AttributeSet constructor relies on this value, since it never assigns context itself.
     */
    private Context context = this.getContext();

    private EditText editText;
    private ImageView addButton;
    private ImageView subButton;

    int num;

    /**
     * This is the step size for both buttons, and also the count at which the subtract button's
     * background is swapped.
     */
    private int baseNum = 1;
    private int maxNum = 999;

    private OnNumChangeListener onNumChangeListener;

    private String outsideToast = "不能超过最大订购数量";

    private OnSelectMultiListener onSelectMultiListener;

    private boolean hasSelectMulti;

    private boolean changeBac = true;

    public boolean isAutoChangeNum = true;

    /**
     * 是否手动设置了减号按钮的背景
     */
    private boolean isSetSubBtnBac;

    public static final int TYPE_SUBTRACT = 0;

    public static final int TYPE_ADD = 1;



    public NumberChoiceView(Context context) {
        super(context);
        this.context = context;
        num = 1;
        control();
    }

    public NumberChoiceView(Context context, int num) {
        super(context);
        this.context = context;
        // control() calls setNum(0) while building the view, so the count starts at 0 whatever num
        // is passed here. Call setNum afterwards to start at another value.
        this.num = num;
        control();
    }

    public NumberChoiceView(Context context, AttributeSet attrs) {
        super(context,attrs);
        num = 1;
        control();
    }



    public interface OnSelectMultiListener{
        void onSelectMulti(int currentNum);
    }

    public void setOnSelectMultiListener(OnSelectMultiListener onSelectMultiListener){
        this.onSelectMultiListener = onSelectMultiListener;
    }

    public boolean isHasSelectMulti() {
        return hasSelectMulti;
    }

    public void setHasSelectMulti(boolean hasSelectMulti) {
        this.hasSelectMulti = hasSelectMulti;
    }

    public boolean isChangeBac() {
        return changeBac;
    }

    public void setChangeBac(boolean changeBac) {
        this.changeBac = changeBac;
    }

    public void setOutsideToast(String outsideToast) {
        this.outsideToast = outsideToast;
    }

    public void setBaseNum(int baseNum) {
        this.baseNum = baseNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    private void control() {
        this.setPadding(1, 1, 1, 1);
        initView();
        setViewListener();
    }

    private void initView() {
        // The layout is inflated without a parent and then added, so its root's layout_ attributes
        // are not applied and it gets this LinearLayout's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_number_choice, null);
        addButton = (ImageView)view.findViewById(R.id.add_btn_id);
        subButton = (ImageView)view.findViewById(R.id.sub_btn_id);
        editText = (EditText)view.findViewById(R.id.num_text_id);
        editText.setEnabled(false);
        setNum(0);
        this.addView(view);
    }

    public void setMiddleDistance(int distance){
        editText.setPadding(distance,0,distance,0);
    }

    public void setDistance(int distance){
        // The EditText must sit inside a LinearLayout in view_number_choice; any other parent type
        // makes this cast throw.
        LayoutParams layoutParams = (LayoutParams)editText.getLayoutParams();
        layoutParams.width = distance;
        editText.setLayoutParams(layoutParams);
    }

    public void setNum(int num){
        this.num = num;
        editText.setText(String.valueOf(num));
    }

    public int getNum() {
        // Empty or blank text counts as 0; otherwise the text is parsed as a decimal int.
        if(TextUtils.isEmpty(editText.getText().toString().trim())){
            return 0;
        }else {
            return Integer.parseInt(editText.getText().toString());
        }
    }

    //  设置加号背景资源
    public void setAddBtnBackgroudResource(int resource){
        addButton.setBackgroundResource(resource);
    }

    //  设置文本框背景资源
    public void seteditTextBackgroudResource(int resource){
        editText.setBackgroundResource(resource);
    }

    //  设置文本框背景颜色
    public void seteditTextBackgroundColor(int color){
        editText.setBackgroundColor(color);
    }

    //  设置减号背景
    public void setSubBtnBackgroudResource(int resource){
        // 手动设置了背景
        isSetSubBtnBac = true;
        subButton.setBackgroundResource(resource);
    }

    //  是否允许 默认改变num 的值
    public void setAutoChangeNumber(boolean isAutoChangeNumber){
        this.isAutoChangeNum = isAutoChangeNumber;
    }

    //  设置加减号背景颜色
    public void setButtonBgColor(int add , int sub){
        addButton.setBackgroundColor(add);
        subButton.setBackgroundColor(sub);
    }


    //  添加改变数字监听
    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener){
        this.onNumChangeListener = onNumChangeListener;
    }

    public interface OnNumChangeListener{
        void onNumChange(View view, int operaType, int num);
    }

    private void setViewListener(){
        addButton.setOnClickListener(new OnButtonClickListener());
        subButton.setOnClickListener(new OnButtonClickListener());
    }

    private class OnButtonClickListener implements OnClickListener{

        @Override
        public void onClick(View v) {
            // An empty field resets the count to 0 and ends the click without stepping or
            // notifying.
            if(TextUtils.isEmpty(editText.getText().toString())){
                num = 0;
                editText.setText("0");
                // Every return path reports the click to the analytics helper before leaving.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int oper = 0;
            if(v.getId() == R.id.add_btn_id) {
                oper = TYPE_ADD;
                // This is called with the count before any step, even when the step is later
                // clamped at maxNum.
                if(onSelectMultiListener!=null){
                    onSelectMultiListener.onSelectMulti(num);
                }
                // With hasSelectMulti set, the listener above owns the add action and the count
                // stays as it is.
                if (hasSelectMulti) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // This check runs before the step, so the background changes on the click that
                // moves the count off baseNum, for example from 1 to 2 with baseNum 1.
                if(num == baseNum && changeBac){
                    if (isSetSubBtnBac) {
                        subButton.setBackgroundResource(R.drawable.ico_inventory_reduce);;
                    }else {
                        subButton.setBackgroundResource(R.drawable.bt_jian);
                    }
                }
                num = num + baseNum;
                // With baseNum 1 and maxNum 999, a click at 999 gives 1000, which is clamped back
                // to 999. The toast shows and the method returns before setNum and the listener
                // run, so the text keeps its previous value.
                if (num > maxNum){
                    num = maxNum;
                    Util.showToast(context, outsideToast);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                setNum(num);
                if(onNumChangeListener != null) onNumChangeListener.onNumChange(NumberChoiceView.this, oper, getNum());
            }else if(v.getId() == R.id.sub_btn_id){
                oper = TYPE_SUBTRACT;
                // At 0 the subtract button does nothing and the listener is not called.
                if(num <= 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The count never goes below 0: with baseNum 5 and a count of 3, the result is 0,
                // not -2.
                num = Math.max(num - baseNum, 0);
                editText.setText(String.valueOf(num));
                if(onNumChangeListener != null) onNumChangeListener.onNumChange(NumberChoiceView.this, oper, getNum());

                // This check runs after the step, so it fires on the click that lands on baseNum,
                // for example from 2 to 1 with baseNum 1.
                if(num == baseNum && changeBac){
                    if (isSetSubBtnBac) {
                        subButton.setBackgroundResource(R.drawable.ico_inventory_reduce);
                    }else {
                        subButton.setBackgroundResource(R.drawable.bt_jian1);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    public void setEditTextTextColor(String color){
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on an unknown string.
        editText.setTextColor(Color.parseColor(color));
    }

    public  void setEditTextTextAppearanceBold(Context context){
        editText.setTextAppearance(context, R.style.TextBold);
    }

    public void setEditTextBacNull(Context context){
        editText.setBackground(null);
    }
}
