/*
 * A two-button popup built from the upgrade_pop layout, with optional confirm and cancel
 * callbacks. The popup base class supplies the layout through onCreateContentView and then calls
 * onViewCreated, which looks up the four text views; a bindView overload may only be called after
 * that, because it fills the texts and also registers this popup as the click listener. A tap on
 * either button runs that button's callback if one was set, then always dismisses the popup and
 * reports the click to analytics. The setters and bindView return this so calls can be chained.
 */
package com.vallador.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class UpgradePop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_cancle,tv_confirm;
    private TextView tv_des,tv_tilte;
    private String selectReason;
    public void setSelectReason(String reason){
        selectReason = reason;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.upgrade_pop);
    }
    private ConfirmInterface mConfirmInterface;
    private CancelInterface mCancelInterface;

    /**
     * Either callback may stay null, and onClick then only dismisses the popup.
     */
    public UpgradePop setmConfirmInterface(ConfirmInterface mConfirmInterface) {
        this.mConfirmInterface = mConfirmInterface;
        return UpgradePop.this;
    }
    public UpgradePop setmCancelInterface(CancelInterface mCancelInterface) {
        this.mCancelInterface = mCancelInterface;
        return UpgradePop.this;
    }
    public UpgradePop(Context context) {
        super(context);
    }

    public UpgradePop(Context context, int w, int h) {
        super(context,w,h);
    }

    public UpgradePop(Fragment fragment) {
        super(fragment);
    }

    public UpgradePop(Fragment fragment, int w, int h) {
        super(fragment,w,h);
    }

    public UpgradePop(Dialog dialog) {
        super(dialog);
    }

    public UpgradePop(Dialog dialog, int w, int h) {
        super(dialog,w,h);
    }


    @Override
    public void onViewCreated(View contentView) {
        tv_des=(TextView) contentView.findViewById(R.id.tv_des);
        tv_tilte=(TextView) contentView.findViewById(R.id.tv_tilte);
        tv_cancle=(TextView) contentView.findViewById(R.id.tv_cancle);
        tv_confirm=(TextView) contentView.findViewById(R.id.tv_confirm);
    }


    /**
     * Until one of the bindView overloads runs, the buttons have no listener, so taps neither run
     * callbacks nor dismiss. This overload sets only the description and keeps the layout's title
     * and button labels.
     */
    public UpgradePop bindView(String message){
        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_des.setText(message);
        return UpgradePop.this;
    }
    /**
     * Sets the title and both button labels but leaves the description as the layout defines it.
     */
    public UpgradePop bindView(String title,String cancle,String confirm){
        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_tilte.setText(title);
        tv_cancle.setText(cancle);
        tv_confirm.setText(confirm);
        return UpgradePop.this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_confirm:
                if (mConfirmInterface!=null)
                    mConfirmInterface.confirm();
                break;
            case R.id.tv_cancle:
                if (mCancelInterface!=null)
                    mCancelInterface.cancel();
                break;

        }
        // Runs for every click and after any callback, so both buttons close the popup.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface ConfirmInterface{
        void confirm();
    }
    public interface CancelInterface{
        void cancel();
    }

}
