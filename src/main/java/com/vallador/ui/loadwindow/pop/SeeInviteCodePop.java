/*
 * A popup that displays an invite code, with an invite button and a close icon. bindView writes
 * the code into its text view once onViewCreated has looked the views up. Clicking invite calls
 * the SelectInterface callback if one is set, and either button then closes the popup.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class SeeInviteCodePop extends BasePopupWindow implements View.OnClickListener {


    ImageView iv_close;
    TextView tv_code;
    TextView tv_title;
    TextView tv_invite;
    /**
     * Set only by the Context constructors, so it stays null for the Fragment ones.
     */
    Context mContext;

    public SeeInviteCodePop(Context context) {
        super(context);
        mContext = context;
    }

    public SeeInviteCodePop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public SeeInviteCodePop(Fragment fragment) {
        super(fragment);
    }

    public SeeInviteCodePop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.see_invate_code_pop);
    }

    private SelectInterface mSelectInterface;

    public SeeInviteCodePop setmSelectInterface(SelectInterface mSelectInterface) {

        this.mSelectInterface = mSelectInterface;
        return this;
    }

    @Override
    public void onViewCreated(View contentView) {

        iv_close = findViewById(R.id.iv_close);
        tv_title = findViewById(R.id.tv_title);
        tv_code = findViewById(R.id.tv_code);
        tv_invite = findViewById(R.id.tv_invite);
        tv_invite.setOnClickListener(this);
        iv_close.setOnClickListener(this);

    }

    public interface SelectInterface {
        void select();

    }

    /**
     * Invite notifies the callback before dismissing, while close only dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_invite) {
            if (mSelectInterface != null) {
                mSelectInterface.select();
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public SeeInviteCodePop bindView(String inviteCode) {

        // Concatenating with an empty string turns a null code into the text "null" instead of
        // passing null to setText.
        tv_code.setText(inviteCode + "");

        return this;

    }
}
