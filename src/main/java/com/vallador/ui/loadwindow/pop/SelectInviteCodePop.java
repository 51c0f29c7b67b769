/*
 * A three-choice popup that asks whether the user has an invite code. Each of its three buttons
 * reports a fixed number to the SelectInterface callback and then closes the popup, leaving the
 * host to decide what each choice leads to.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class SelectInviteCodePop extends BasePopupWindow implements View.OnClickListener {

    TextView tv_have_code;
    TextView tv_no_code;
    TextView tv_cancel;
    TextView tv_title;

    /**
     * Set only by the Context constructors.
     */
    Context mContext;

    public SelectInviteCodePop(Context context) {
        super(context);
        mContext = context;
    }

    public SelectInviteCodePop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public SelectInviteCodePop(Fragment fragment) {
        super(fragment);
    }

    public SelectInviteCodePop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.select_invate_code_pop);
    }

    private SelectInterface mSelectInterface;

    public SelectInviteCodePop setmSelectInterface(SelectInterface mSelectInterface) {

        this.mSelectInterface = mSelectInterface;
        return this;
    }

    @Override
    public void onViewCreated(View contentView) {


        tv_title = findViewById(R.id.tv_title);
        tv_have_code = findViewById(R.id.tv_have_code);
        tv_no_code = findViewById(R.id.tv_no_code);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_have_code.setOnClickListener(this);
        tv_no_code.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }


    public interface SelectInterface {
        /**
         * Receives 1, 2 or 3, as assigned in onClick.
         */
        void select(int type);

    }


    /**
     * Button-to-code mapping: have code gives 1, no code gives 2, cancel gives 3. Any other
     * clicked view only dismisses the popup. The callback runs before dismiss, so the popup is
     * still showing when the host reacts.
     */
    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.tv_have_code) {

            if (mSelectInterface != null) {
                mSelectInterface.select(1);
            }

        } else if (i == R.id.tv_no_code) {
            if (mSelectInterface != null) {
                mSelectInterface.select(2);
            }
        } else if (i == R.id.tv_cancel) {

            if (mSelectInterface != null) {
                mSelectInterface.select(3);
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Nothing to bind; returns this for chaining.
     */
    public SelectInviteCodePop bindView() {

        return this;

    }
}
