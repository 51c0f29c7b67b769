/*
 * Shows a prompt with two buttons: one opens FillBankAndAddressActivity and the other dismisses
 * the prompt. A caller builds it with the list constructor and then calls bindView, which scans
 * the list for two entry codes, stores their types and wires both buttons. goneLeftButton and
 * showLeftButton then hide or show the dismiss button. The stored types travel to the activity as
 * intent extras when the go button is tapped, and each handled tap is reported for click tracking.
 */
package com.vallador.ui.loadwindow.pop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.personal.FillBankAndAddressActivity;
import com.vallador.model.IndexPopBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class NoSetAddrPop extends BasePopupWindow implements View.OnClickListener {
    Context mContext;
    ArrayList<IndexPopBean> mPops;
    /**
     * Filled by bindView from the entry whose code is "UserInfomation"; it stays null when no
     * entry matches, and that null is still put into the intent as an extra.
     */
    private String userInfomationType;
    private String bankCardType;

    /**
     * Only this constructor sets mPops, and bindView iterates it, so bindView works only on popups
     * built this way.
     */
    public NoSetAddrPop(Context context , ArrayList<IndexPopBean> pops) {
        super(context);
        mContext = context;
        mPops = pops;
    }
    public NoSetAddrPop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public NoSetAddrPop(Fragment fragment) {
        super(fragment);
        mContext = fragment.getContext();
    }

    public NoSetAddrPop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        mContext = fragment.getContext();
    }

    public NoSetAddrPop(Dialog dialog) {
        super(dialog);
        mContext = dialog.getContext();
    }

    public NoSetAddrPop(Dialog dialog, int width, int height) {
        super(dialog, width, height);
        mContext = dialog.getContext();
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_no_area_dialog);
    }

    @Override
    public void onViewCreated(View contentView) {



    }

    public NoSetAddrPop bindView() {
        // Entries with any other code are skipped, and if a code appears twice the later entry's
        // type wins. Example: entries (BankCard, "1") then (BankCard, "2") leave bankCardType as
        // "2".
        for(int i = 0 ; i < mPops.size(); i++){
            IndexPopBean popBean = mPops.get(i);
            String type = popBean.getType();
            String code = popBean.getCode();

            if("UserInfomation".equals(code)){
                userInfomationType = type;
            }else  if("BankCard".equals(code)){
                bankCardType = type;
            }
        }
        // Listeners are attached here rather than in onViewCreated, so both buttons do nothing
        // until bindView has run.
        findViewById(R.id.tv_goto_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(mContext, FillBankAndAddressActivity.class);
                intent.putExtra("userInfomationType",userInfomationType);
                intent.putExtra("bankCardType",bankCardType);
               // The activity starts only when mContext is an ValladorActivity; otherwise the tap
               // does nothing visible. The popup is not dismissed either way.
               if(mContext instanceof ValladorActivity){
                   ((ValladorActivity)mContext).startActivity(intent);
               }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_goto_set_delay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }

    /**
     * Hides the dismiss button with GONE, so it also gives up its layout space; showLeftButton
     * reverses this with VISIBLE.
     */
    public NoSetAddrPop goneLeftButton(){
        findViewById(R.id.tv_goto_set_delay).setVisibility(View.GONE);
        return this;
    }
    public NoSetAddrPop showLeftButton(){
        findViewById(R.id.tv_goto_set_delay).setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * Only reports the tap for tracking; the two buttons use their own listeners from bindView.
     */
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
