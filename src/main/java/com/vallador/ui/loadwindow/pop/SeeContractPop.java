/*
 * A scrollable notice popup with a title and confirm and cancel buttons. onViewCreated looks up
 * the views, and one of the bindView overloads then fills them. The rule-object form shows a title
 * and a notice; the plain-string form shows the notice in red and sets fixed title and button
 * texts. Both cap the notice at 320 dp and let it scroll inside the popup. Confirm notifies the
 * ConfimListener before the popup closes, while cancel only closes it.
 */
package com.vallador.ui.loadwindow.pop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.model.TopicProductRule;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class SeeContractPop extends BasePopupWindow implements View.OnClickListener {
    TextView tv_title;
    TextView tv_contract;
    TextView tv_confirm;
    TextView tv_cancel;
    private Context mContext;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.promote_see_contract_pop);
    }

    private ConfimListener confimListener;

    public SeeContractPop setConfimListener(ConfimListener confimListener) {

        this.confimListener = confimListener;
        return this;
    }

    public SeeContractPop(Context context) {
        super(context);
        mContext = context;
    }

    public SeeContractPop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public SeeContractPop(Fragment fragment) {
        super(fragment);
    }

    public SeeContractPop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    public SeeContractPop(Dialog dialog) {
        super(dialog);
    }

    public SeeContractPop(Dialog dialog, int width, int height) {
        super(dialog, width, height);
    }


    @Override
    public void onViewCreated(View contentView) {

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_contract = findViewById(R.id.tv_contract);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);


    }

    /**
     * Relies on onViewCreated having assigned the views. The scrolling movement method lets the
     * text scroll within its own bounds once the max height is reached; without it, the capped
     * view would cut off the rest of the notice.
     */
    public SeeContractPop bindView(TopicProductRule topicProductRule) {

        tv_contract.setVerticalScrollBarEnabled(true);
        tv_contract.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The view's own context is used, since mContext is null when the Fragment or Dialog
        // constructor was used.
        tv_contract.setMaxHeight(DeviceHelper.dip2px(tv_contract.getContext(), 320));
        tv_contract.setText(topicProductRule.getNotice());
        tv_title.setText(topicProductRule.getTitle());


        return this;

    }


    /**
     * Variant for a plain notice string. It uses the same scrolling setup as the other overload,
     * and adds red text plus fixed title and button labels that replace the layout's defaults.
     */
    public SeeContractPop bindView(String ruleNotice) {

        tv_contract.setVerticalScrollBarEnabled(true);
        tv_contract.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_contract.setMaxHeight(DeviceHelper.dip2px(tv_contract.getContext(), 320));
        tv_contract.setText(ruleNotice);
        tv_contract.setTextColor(Color.RED);
        tv_confirm.setText("下一步");
        tv_cancel.setText("取消");
        tv_title.setText("温馨提示");
        return this;

    }

    /**
     * Both buttons close the popup. Confirm invokes the listener first, so the listener runs while
     * the popup is still showing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (confimListener != null) {
                confimListener.confirm();

            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * popup的监听回调
     */
    public interface ConfimListener {
        /**
         * Takes no arguments; a confirm click only signals acceptance.
         */
        void confirm();

    }

    /**
     * Binds nothing and returns this for chaining.
     */
    public SeeContractPop bindData() {


        return this;

    }
}
