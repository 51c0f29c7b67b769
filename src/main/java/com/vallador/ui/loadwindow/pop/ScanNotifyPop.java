/*
 * A two-button confirmation popup about a scanned code, whose message bindView picks from the
 * flags it receives. bindView sets the text and shows the extra notice only in the
 * belongs-to-another case. It also wires both buttons to the optional ConfirmListener, which gets
 * confirm or cancel before the popup is dismissed. The buttons stay inert until bindView is
 * called.
 */
package com.vallador.ui.loadwindow.pop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class ScanNotifyPop extends BasePopupWindow implements View.OnClickListener {
    Context mContext;
    private String userInfomationType;
    private String bankCardType;

    public ScanNotifyPop(Context context ) {
        super(context);
        mContext = context;

    }
    public ScanNotifyPop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public ScanNotifyPop(Fragment fragment) {
        super(fragment);
    }

    public ScanNotifyPop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    public ScanNotifyPop(Dialog dialog) {
        super(dialog);
    }

    public ScanNotifyPop(Dialog dialog, int width, int height) {
        super(dialog, width, height);
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_scan_notify_dialog);
    }

    @Override
    public void onViewCreated(View contentView) {

    }

    /**
     * Flags are checked in order: isUnbound wins over isBelongsToOther, and when both are false
     * the third message is used.
     */
    public ScanNotifyPop bindView(boolean isUnbound, boolean isBelongsToOther, boolean isPersonNotifyCodeB, String promoteShareCode) {
        TextView textView = findViewById(R.id.tv_notify_msg);
        TextView tv_notify = findViewById(R.id.tv_notify);
        // Hidden first so that reusing the popup for another case does not leave the notice
        // showing from an earlier call.
        tv_notify.setVisibility(View.GONE);
        if(isUnbound){
            textView.setText("当前溯源码未绑定，是否确认绑定到本人名下？");
        }else if(isBelongsToOther){
            // Only this case reads promoteShareCode, which is inserted into the message and then
            // colored.
            String content = "当前溯源码归属人为" + promoteShareCode + "，是否确定录入？";
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF9500DA"));
            // The span covers the first occurrence of the code within the message. For a code of
            // length 6 starting at index i, characters i to i+6 are colored, and
            // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge.
            spannableString.setSpan(foregroundColorSpan,content.indexOf(promoteShareCode),content.indexOf(promoteShareCode)+promoteShareCode.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            tv_notify.setVisibility(View.VISIBLE);
        }else{
            textView.setText("当前商品已过期，平台后期将限制已过期库存无法出库，请知悉");
        }
        findViewById(R.id.tv_goto_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; both buttons dismiss whether or not one is set.
                if(mConfirmListener!=null){
                    mConfirmListener.confirm();
                }
               dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_goto_set_delay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mConfirmListener!=null){
                    mConfirmListener.cancel();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }



    /**
     * Only reports the tap for tracking; the buttons use the listeners set in bindView.
     */
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public ScanNotifyPop setmConfirmListener(ConfirmListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
        return this;
    }

    private ConfirmListener mConfirmListener;

    public interface ConfirmListener{
        public void confirm();
        public void cancel();

    }

}
