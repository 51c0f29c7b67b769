/*
 * A popup that asks for an invite code and, on confirm, hands the entered text to the hosting
 * PromoteIndexActivity for lookup. onViewCreated finds the input, the description and the buttons.
 * bindView then shows or hides the description based on the isUpdateHead flag, so setUpdateHead
 * must come before bindView to take effect. Cancel dismisses the popup, while confirm checks the
 * input and keeps the popup open.
 */
package com.vallador.ui.loadwindow.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.activity.promote.PromoteIndexActivity;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class PromoteEditCodeNotify extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;

    public boolean isUpdateHead() {
        return isUpdateHead;
    }

    /**
     * Only bindView reads this flag; setting it afterwards changes nothing until bindView runs
     * again.
     */
    public void setUpdateHead(boolean updateHead) {
        isUpdateHead = updateHead;
    }

    private boolean isUpdateHead;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.promote_edit_code_pop);
    }

    private ConfimListener confimListener;

    public PromoteEditCodeNotify setConfimListener(ConfimListener confimListener) {
        this.confimListener = confimListener;
        return this;
    }

    public PromoteEditCodeNotify(Context context) {
        super(context);
        mContext = context;
    }

    public PromoteEditCodeNotify(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public PromoteEditCodeNotify(Fragment fragment) {
        super(fragment);
        mContext = fragment.getContext();
    }


    public PromoteEditCodeNotify(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        mContext = fragment.getContext();
    }

    public PromoteEditCodeNotify(Dialog dialog) {
        super(dialog);
        mContext = dialog.getContext();
    }

    public PromoteEditCodeNotify(Dialog dialog, int width, int height) {
        super(dialog, width, height);
        mContext = dialog.getContext();
    }


    EditText et_invater_code;
    TextView tv_des;

    @Override
    public void onViewCreated(View view) {
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_des = (TextView) findViewById(R.id.tv_des);
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        et_invater_code = (EditText) findViewById(R.id.et_invater_code);

        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }


    /**
     * Uses tv_des from onViewCreated, so it must run after the content view is created; the view
     * is VISIBLE when isUpdateHead is true and GONE otherwise.
     */
    public PromoteEditCodeNotify bindView() {

        if (isUpdateHead) {
            tv_des.setVisibility(View.VISIBLE);
        } else {
            tv_des.setVisibility(View.GONE);
        }
        return this;
    }

    public PromoteEditCodeNotify bindData() {
        return this;
    }


    @Override

    public void onClick(View v) {
        int id = v.getId();
        // Cancel only dismisses the popup; no callback is told.
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // The text is passed on exactly as typed. Input that StringHelper.isNull rejects shows
            // a toast and returns early, and the tap is tracked before that return because the
            // shared tracking call at the end is skipped.
            String inviteCode = et_invater_code.getText().toString();
            if (StringHelper.isNull(inviteCode)) {
                Util.showToast(mContext, "输入不能为空");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The cast requires the popup to have been built with a PromoteIndexActivity context.
            // Confirm does not dismiss the popup.
            PromoteIndexActivity promoteIndexActivity = (PromoteIndexActivity) mContext;
            promoteIndexActivity.queryHeaderByCode(inviteCode);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface ConfimListener {
        public void confirm(String inviterCode);
    }
}
