/*
 * A coupon-transfer popup: the user enters a numeric member ID, a member name and a count, and
 * each numeric field is checked as it is typed. The count must be greater than zero and no greater
 * than the remainNum passed to the constructor. The exchange button hands the three trimmed
 * strings to the subclass's click and then dismisses the popup, but only when none of them is
 * empty. The close icon just dismisses. Subclasses supply click and decide what the transfer does.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.utils.Utils;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 兑换优惠券
 */
public abstract class ExchangeCoupondWindow extends PromptWindow {

    /**
     * Builds a focusable popup with a transparent background. Focus is needed so the EditTexts can
     * receive keyboard input.
     */
    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = new PopupWindow(mContentView, width,
                height);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call comes after the one above, so SOFT_INPUT_ADJUST_RESIZE is the mode left in
        // effect, and the popup is resized when the keyboard appears.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(mContext.getResources()
                .getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    /**
     * remainNum is the upper bound for the count field and is captured by its watcher. The layout
     * is inflated by the super constructor, so every findViewById call here depends on it running
     * first.
     */
    public ExchangeCoupondWindow(Context context, final int remainNum) {
        super(context, R.layout.exchange_coupond_notify);
        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        //设置当前优惠券名称
        Utils.setOnceCoupondName(tv_title);
        final ImageView closeView = (ImageView) findViewById(R.id.iv_close);


        final EditText et_member_id = (EditText) findViewById(R.id.et_member_id);
        final EditText et_member_name = (EditText) findViewById(R.id.et_member_name);
        final EditText et_member_count = (EditText) findViewById(R.id.et_member_count);
        et_member_count.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Both numeric fields use a number keyboard, but pasted text can still be non-numeric, so
        // the watchers below also parse the input.
        et_member_id.setInputType(InputType.TYPE_CLASS_NUMBER);

        /**
         * 会员卡号输入框-输入监听
         */
        et_member_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The parse only acts as a check, and the parsed value is not used. If the text does
            // not parse, the field is cleared and a toast asks for a valid number.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double  userId;
                try {
                    if (!StringHelper.isNull(s.toString())) {
                        userId = Double.valueOf(s.toString());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    et_member_id.setText("");
                    Util.showToast(mContext, "请输入正确的数字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 剩余转送数量输入框-输入监听
         */
        et_member_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit. With remainNum 5, typing "0" is replaced by "1" and typing "7"
            // clears the field, and each case shows a toast. An empty field skips the check.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double  remainCount;
                try {

                    if (!StringHelper.isNull(s.toString())) {
                        remainCount = Double.valueOf(s.toString());
                        if(remainCount <= 0){
                            Log.d("onTextChanged", "onTextChanged: et_member_count 1");
                            // Calling setText inside onTextChanged fires this watcher again. The
                            // new text "1" is then checked against the same bounds.
                            et_member_count.setText("1");
                            Util.showToast(mContext, "数量必须大于0");
                            // Moves the cursor to the end, because setText would otherwise leave
                            // it at the start.
                            et_member_count.setSelection(et_member_count.getText().length());
                        }else if(remainCount > remainNum){
                            Log.d("onTextChanged", "onTextChanged: et_member_count 0");
                            et_member_count.setText("");
                            Util.showToast(mContext, "数量不能大于剩余兑换券最大数量"+remainNum);
                            et_member_count.setSelection(et_member_count.getText().length());
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    et_member_count.setText("");
                    Util.showToast(mContext, "请输入正确的数字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        findViewById(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String memberId = et_member_id.getText().toString().trim();
                String memberName= et_member_name.getText().toString().trim();
                String memberCount= et_member_count.getText().toString().trim();

                // All three values must be non-empty after trimming. The count's range has already
                // been enforced by its watcher, so it is not rechecked here.
                if(!StringHelper.isNull(memberId) && !StringHelper.isNull(memberName) && !StringHelper.isNull(memberCount)){
                    click(memberId,memberName,memberCount);
                    // The popup is dismissed only after click has run, and only on the success
                    // path. On an incomplete form it stays open with a toast.
                    dismiss();
                }else{
                    Util.showToast(mContext,"输入信息不完整");
                }

                // The analytics click is recorded on both the success and the error path.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Receives the raw trimmed strings. The caller must parse memberId and memberCount itself.
     */
    public abstract void click(String memberId, String memberName, String memberCount);
}
