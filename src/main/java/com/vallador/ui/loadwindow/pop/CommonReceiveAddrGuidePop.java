/*
 * Two-step guide pop-up for common receiving addresses: step one is shown first, the next label
 * swaps to step two, and the know label closes it. Closing writes true to the
 * "clickCommonAddrGuipe" preference, recording that the guide was seen. refresh puts the steps
 * back to the first one so the same instance can be shown again.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.melvetix.utils.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class CommonReceiveAddrGuidePop extends BasePopupWindow implements View.OnClickListener {

    Context mContext;
    TextView tv_next;
    TextView tv_know;
    LinearLayout ll_step1,ll_step2;

    private SelectInterface mSelectInterface;

    public CommonReceiveAddrGuidePop(Context context) {
        super(context);
        mContext = context;
        // Only this constructor registers the dismiss listener, so with it any dismissal records
        // the flag; the other constructors rely on the know label's handler alone.
        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("clickCommonAddrGuipe",true).commit();
            }
        });
    }

    /**
     * Uses the step layouts from onViewCreated, so it must run after that, and it resets a guide
     * that was left on step two.
     */
    public CommonReceiveAddrGuidePop refresh(){
        ll_step1.setVisibility(View.VISIBLE);
        ll_step2.setVisibility(View.GONE);
        return this;
    }

    public CommonReceiveAddrGuidePop setmSelectInterface(SelectInterface mSelectInterface) {
        this.mSelectInterface = mSelectInterface;
        return this;
    }

    public CommonReceiveAddrGuidePop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public CommonReceiveAddrGuidePop(Fragment fragment) {
        super(fragment);
    }

    public CommonReceiveAddrGuidePop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.commnon_receive_addr_pop);
    }

    @Override
    public void onViewCreated(View contentView) {
        ll_step1 = (LinearLayout) findViewById(R.id.ll_step1);
        ll_step2 = (LinearLayout)findViewById(R.id.ll_step2);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_know = (TextView)findViewById(R.id.tv_know);

        tv_next.setOnClickListener(this);
        tv_know.setOnClickListener(this);
    }


    /**
     * Returns this unchanged, so it is a no-op step in a builder chain.
     */
    public CommonReceiveAddrGuidePop bindView() {

        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only visibility changes here, and the pop-up stays open on the second step.
        if (id == R.id.tv_next) {
            ll_step1.setVisibility(View.GONE);
            ll_step2.setVisibility(View.VISIBLE);
        }else if(id == R.id.tv_know){
            dismiss();
            // The flag is written directly so it is recorded even when the pop-up came from a
            // constructor without the dismiss listener; with the first constructor it is written
            // twice with the same value.
            SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("clickCommonAddrGuipe",true).commit();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface SelectInterface {
        void select(int type);
    }

}
