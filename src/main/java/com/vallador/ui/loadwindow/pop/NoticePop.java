/*
 * A confirm dialog with a title, content, an optional tip, and either a confirm-plus-cancel row or
 * a single confirm row. onViewCreated looks up the views and attaches the listeners, so the
 * chainable setters only work after it has run. showPopupWindow then picks which button row is
 * visible from the isOnlyConfirm flag. A tap on a confirm view runs the confirm callback and a tap
 * on cancel runs the cancel callback; both dismiss the dialog afterwards, and unset callbacks are
 * skipped.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class NoticePop extends BasePopupWindow implements View.OnClickListener {
    public TextView tv_title;
    public TextView tv_confirm;
    public TextView tv_cancel;
    public TextView tv_content;
    public TextView tv_tip;
    private View view_down_load_error1;
    private View view_down_load_error;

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

    /**
     * Read only when showPopupWindow is called, so it must be set before showing; changing it
     * while the dialog is up has no effect until the next show.
     */
    public NoticePop setOnlyConfirm(boolean onlyConfirm) {
        isOnlyConfirm = onlyConfirm;
        return this;
    }

    private boolean isOnlyConfirm;

    @Override
    public void onViewCreated(View contentView) {
        view_down_load_error1 = findViewById(R.id.view_down_load_error1);
        view_down_load_error = findViewById(R.id.view_down_load_error2);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        ll_cancel_or_confirm = findViewById(R.id.ll_cancel_or_confirm);
        ll_confirm = findViewById(R.id.ll_confirm);
        tv_confirm_text = findViewById(R.id.tv_confirm_text);
        tv_confirm.setOnClickListener(this);
        // Cancel gets its own listener instead of this one, so the cancel callback runs once and
        // the dialog closes right after it.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelInterface != null) {
                    mCancelInterface.cancel();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Both tv_confirm and ll_confirm route to onClick, which calls the confirm callback for
        // either id; only one of the two rows is visible at a time.
        ll_confirm.setOnClickListener(this);
    }

    /**
     * Makes both error views visible; nothing in this class hides them again.
     */
    public NoticePop showErrorBottom() {
        view_down_load_error.setVisibility(View.VISIBLE);
        view_down_load_error1.setVisibility(View.VISIBLE);
        return this;
    }

    private LinearLayout ll_cancel_or_confirm;
    private LinearLayout ll_confirm;
    private TextView tv_confirm_text;

    @Override
    public void showPopupWindow() {
        // Exactly one of the two rows is visible. With isOnlyConfirm true the single confirm row
        // shows and the confirm-plus-cancel row is GONE; when it is false, the reverse holds.
        ll_confirm.setVisibility(isOnlyConfirm ? View.VISIBLE : View.GONE);
        ll_cancel_or_confirm.setVisibility(isOnlyConfirm ? View.GONE : View.VISIBLE);
        super.showPopupWindow();
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it still sees the dialog as showing; any other id
        // skips the callbacks but still dismisses.
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            if (mConfirmInterface != null) {
                mConfirmInterface.confirm();
            }
        } else if (id == R.id.tv_cancel) {
            if (mCancelInterface != null) {
                mCancelInterface.cancel();
            }

        }
        if (v.getId() == R.id.ll_confirm) {
            if (mConfirmInterface != null) {
                mConfirmInterface.confirm();
            }
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private CancelInterface mCancelInterface;
    private ConfirmInterface mConfirmInterface;

    public interface CancelInterface {
        public void cancel();

    }

    public interface ConfirmInterface {
        public void confirm();
    }

    public NoticePop bindData(String title, String content) {
        tv_title.setText(title);
        tv_content.setText(content);
        return this;
    }

    /**
     * Sets the label on both confirm views, because showPopupWindow decides which row the user
     * actually sees.
     */
    public NoticePop setConfirmText(String str) {
        tv_confirm_text.setText(str);
        tv_confirm.setText(str);
        return this;
    }

    public NoticePop setTipColor(int color) {
        this.tv_tip.setTextColor(color);
        return this;
    }
    public NoticePop setTipTextBold() {
        this.tv_tip.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }
    public NoticePop setContentColor(int color) {
        this.tv_content.setTextColor(color);
        return this;
    }

    public NoticePop setConfirmColor(int color) {
        this.tv_confirm.setTextColor(color);
        this.tv_confirm_text.setTextColor(color);
        return this;
    }

    /**
     * Also forces the tip view to VISIBLE, so the tip line appears whenever this is called.
     */
    public NoticePop setTip(String tip) {
        tv_tip.setText(tip);
        tv_tip.setVisibility(View.VISIBLE);
        return this;
    }

    public NoticePop setCancelText(String cancel) {
        tv_cancel.setText(cancel);
        return this;
    }

    /**
     * A null listener is allowed; the click handlers check for null and then just dismiss.
     */
    public NoticePop setmConfirmInterface(ConfirmInterface mConfirmInterface) {
        this.mConfirmInterface = mConfirmInterface;
        return this;
    }

    public NoticePop setmCancelInterface(CancelInterface mCancelInterface) {
        this.mCancelInterface = mCancelInterface;
        return this;
    }
}
