/*
 * Shows a confirm popup built from the dialog_notice_confirm layout, with a title, content, an
 * optional tip, and either a single confirm row or a cancel-and-confirm row. Callers chain the
 * setters, which return this, and then call showPopupWindow. showPopupWindow picks the button row
 * from isOnlyConfirm at that moment. View fields are assigned only in onViewCreated, so the
 * setters that touch views need it to have run first. A button press runs the matching optional
 * callback, dismisses the popup and reports the click to SensorsData tracking.
 */
package com.vallador.activity.inventory.stockcheck.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class NoticePop extends BasePopupWindow implements View.OnClickListener {
    private View view_down_load_error, view_down_load_error1;

    public TextView tv_title, tv_content;

    public TextView tv_tip;

    public TextView tv_cancel;

    public TextView tv_confirm;

    private LinearLayout ll_cancel_or_confirm;

    private LinearLayout ll_confirm;

    private TextView tv_confirm_text;

    /**
     * Read only in showPopupWindow, so a change made after the popup is shown takes effect on the
     * next show.
     */
    private boolean isOnlyConfirm;

    /**
     * Optional; when null, a confirm press only dismisses the popup.
     */
    private ConfirmInterface mConfirmInterface;

    public NoticePop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_notice_confirm);
    }

    public boolean isOnlyConfirm() {
        return isOnlyConfirm;
    }

    public NoticePop setOnlyConfirm(boolean onlyConfirm) {
        isOnlyConfirm = onlyConfirm;
        return this;
    }

    @Override
    public void onViewCreated(View contentView) {
        view_down_load_error1 = findViewById(R.id.view_down_load_error1);
        view_down_load_error = findViewById(R.id.view_down_load_error2);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_tip = findViewById(R.id.tv_tip);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        ll_cancel_or_confirm = findViewById(R.id.ll_cancel_or_confirm);
        ll_confirm = findViewById(R.id.ll_confirm);
        tv_confirm_text = findViewById(R.id.tv_confirm_text);

        tv_confirm.setOnClickListener(this);
        // Cancel has its own listener: it runs the optional cancel callback, then dismisses the
        // popup and records the click.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCancelInterface != null) {
                    mCancelInterface.cancel();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Both confirm views share onClick, so either button row fires the same confirm callback.
        ll_confirm.setOnClickListener(this);
    }

    public NoticePop showErrorBottom() {
        view_down_load_error.setVisibility(View.VISIBLE);
        view_down_load_error1.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void showPopupWindow() {
        // Exactly one button row is visible: true shows ll_confirm alone, and false shows the
        // cancel and confirm pair.
        ll_confirm.setVisibility(isOnlyConfirm ? View.VISIBLE : View.GONE);
        ll_cancel_or_confirm.setVisibility(isOnlyConfirm ? View.GONE : View.VISIBLE);
        super.showPopupWindow();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (mConfirmInterface != null) {
                mConfirmInterface.confirm();
            }
        } else if (view.getId() == R.id.tv_cancel) {
            if (mCancelInterface != null) {
                mCancelInterface.cancel();
            }
        }
        if (view.getId() == R.id.ll_confirm) {
            if (mConfirmInterface != null) {
                mConfirmInterface.confirm();
            }
        }
        // Dismissal and tracking run after the callback for every view routed here, whether or not
        // a callback is set.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public NoticePop bindData(String title, String content) {
        tv_title.setText(title);
        tv_content.setText(content);
        return this;
    }

    /**
     * Sets the label on both confirm views, so it is right whichever row showPopupWindow makes
     * visible.
     */
    public NoticePop setConfirmText(String text) {
        tv_confirm_text.setText(text);
        tv_confirm.setText(text);
        return this;
    }

    public NoticePop setTip(String tip) {
        tv_tip.setText(tip);
        // The tip is shown only once this is called, and nothing in this class hides it again.
        tv_tip.setVisibility(View.VISIBLE);
        return this;
    }

    public NoticePop setCancelText(String text) {
        tv_cancel.setText(text);
        return this;
    }

    public interface ConfirmInterface {
        void confirm();
    }

    private CancelInterface mCancelInterface;

    public interface CancelInterface {
        void cancel();
    }

    public NoticePop setmConfirmInterface(ConfirmInterface confirmInterface) {
        this.mConfirmInterface = confirmInterface;
        return this;
    }

    public NoticePop setmCancelInterface(CancelInterface cancelInterface) {
        this.mCancelInterface = cancelInterface;
        return this;
    }
}
