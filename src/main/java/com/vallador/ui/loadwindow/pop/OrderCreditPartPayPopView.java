/*
 * A confirm popup for a partial-payment choice, capped in height when it is built from a Context
 * alone. onViewCreated attaches this class as the listener for the close, cancel and confirm
 * views. Only confirm calls the SelectInterface callback, and every tap then dismisses the popup.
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

public class OrderCreditPartPayPopView extends BasePopupWindow implements View.OnClickListener {
    Context mContext;

    public OrderCreditPartPayPopView(Context context) {
        super(context);
        this.mContext = context;
        // Only this constructor limits the height; the other constructors leave the popup's
        // default maximum.
        setMaxHeight(context.getResources().getDimensionPixelOffset(R.dimen.dp_600));
    }

    ImageView iv_close;
    TextView tv_confirm;
    TextView tv_cancle;

    public OrderCreditPartPayPopView setmSelectInterface(SelectInterface mSelectInterface) {
        this.mSelectInterface = mSelectInterface;
        return this;
    }

    private SelectInterface mSelectInterface;

    public OrderCreditPartPayPopView(Context context, int width, int height) {
        super(context, width, height);
        this.mContext = context;
    }

    public OrderCreditPartPayPopView(Fragment fragment) {
        super(fragment);
    }

    public OrderCreditPartPayPopView(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.order_credit_part_pay_pop);
    }

    @Override
    public void onViewCreated(View contentView) {
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_confirm = findViewById(R.id.tv_confirm);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close falls through with no action, as cancel does, so both only dismiss. Confirm calls
        // select before the popup is dismissed, and a null listener is skipped.
        if (id == R.id.iv_close) {
        } else if (id == R.id.tv_confirm) {
            if (mSelectInterface != null) {
                mSelectInterface.select();
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface SelectInterface {
        public void select();
    }
}
