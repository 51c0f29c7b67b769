/*
 * Password prompt pop-up. onViewCreated looks up the edit field, title, message and both buttons,
 * and the chained setters then change their text, so those setters must be called after the
 * content view exists. Confirm rejects empty input with a toast and keeps the pop-up open;
 * otherwise it passes the typed text to the ConfirmInterface, if one is set, and dismisses. Cancel
 * calls the CancelInterface, if one is set, and dismisses.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class CheckPasswordPop extends BasePopupWindow implements View.OnClickListener {

    public TextView tv_confirm, tv_cancel, tv_title, tv_content,tv_tip;

    /**
     * Only setOnlyConfirm writes this and only isOnlyConfirm reads it within this class.
     */
    private boolean isOnlyConfirm;

    private ConfirmInterface mConfirmInterface;
    private CancelInterface mCancelInterface;

    EditText et_edit;

    public CheckPasswordPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_check_password);
    }

    public boolean isOnlyConfirm() {
        return isOnlyConfirm;
    }

    public CheckPasswordPop setOnlyConfirm(boolean onlyConfirm) {
        isOnlyConfirm = onlyConfirm;
        return this;
    }

    @Override
    public void onViewCreated(View contentView) {
        et_edit = (EditText) findViewById(R.id.et_edit);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The view with id tv_message is held in tv_content, which setMessage and bindData write.
        tv_content = (TextView) findViewById(R.id.tv_message);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(this);
        // The cancel button gets its own listener rather than this, so a tap on cancel runs this
        // block.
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
    }

    public CheckPasswordPop setHint(String text) {
        et_edit.setHint(text);
        return this;
    }

    public CheckPasswordPop setTitle(String text) {
        tv_title.setText(text);
        return this;
    }

    public CheckPasswordPop setMessage(String text) {
        tv_content.setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // What counts as empty is decided by StringHelper.isNull; on this path the early
            // return skips dismiss so the user can type again, and the click is tracked before
            // returning.
            if (StringHelper.isNull(et_edit.getText().toString())) {
                Util.showToast(getContext(), "密码不能为空！");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mConfirmInterface != null) {
                // The field is read again here, so the callback gets the text exactly as it stands
                // at the moment of the tap.
                mConfirmInterface.confirm(et_edit.getText().toString());
            }
        } else if (id == R.id.tv_cancel) {
            if (mCancelInterface != null) {
                mCancelInterface.cancel();
            }
        }
        // Every confirm with non-empty text, and every other id, ends here, so the pop-up closes
        // in those cases.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same effect as setTitle followed by setMessage, in one chained call.
     */
    public CheckPasswordPop bindData(String title, String msg) {
        tv_title.setText(title);
        tv_content.setText(msg);
        return this;
    }

    public CheckPasswordPop setConfirmText(String text) {
        tv_confirm.setText(text);
        return this;
    }

    public CheckPasswordPop setCancelText(String text) {
        tv_cancel.setText(text);
        return this;
    }

    public interface ConfirmInterface {
        void confirm(String password);
    }

    public interface CancelInterface {
        void cancel();
    }

    public CheckPasswordPop setmConfirmInterface(ConfirmInterface mConfirmInterface) {
        this.mConfirmInterface = mConfirmInterface;
        return this;
    }

    public CheckPasswordPop setmCancelInterface(CancelInterface mCancelInterface) {
        this.mCancelInterface = mCancelInterface;
        return this;
    }
}
