/*
 * Shows exchange reasons in a RecyclerView, reports the tapped reason's position to an item
 * listener set by the caller, and then closes. The setters return the window for chaining. A tap
 * with no item listener is ignored and leaves the window open, and the close icon dismisses
 * without reporting. The subsidiary product window reuses this layout, so the iv_close and rv_item
 * ids are shared with it.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.adapter.SelectExchangeReasonAdapter;
import com.vallador.model.ExchangeReasonBean;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 用于选择原因
 */
public class SelectExchangeReasonWindow extends PromptWindow implements View.OnClickListener {

    private TextView tv_right;
    private ImageView iv_cancle;
    private MyClickListener myClickListener;
    private MyItemClickListener myItemClickListener;

    /**
     * Register this before showing; the position given is the adapter row, which the caller looks
     * up in the list it passed in.
     */
    public SelectExchangeReasonWindow setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
        return this;
    }

    public SelectExchangeReasonWindow setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
        return this;
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow window = new PopupWindow(mContentView, width, height);
        window.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(cd);
        setOutSideTouchFlag(false);
        return window;
    }

    public SelectExchangeReasonWindow(Context context, List<ExchangeReasonBean> list) {
        super(context, R.layout.select_exchange_reason_window);

        // iv_close is the only view given this click listener, and the switch in onClick matches
        // it.
        findViewById(R.id.iv_close).setOnClickListener(this);

        RecyclerView rv_info = (RecyclerView) findViewById(R.id.rv_item);
        rv_info.setLayoutManager(new LinearLayoutManager(mContext));
        SelectExchangeReasonAdapter adapter = new SelectExchangeReasonAdapter(mContext, list);
        rv_info.setAdapter(adapter);

        adapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // Both the report and the dismiss depend on the listener; without one the window
                // stays open.
                if (myItemClickListener!=null){
                    myItemClickListener.itemClick(position);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Other ids do not close the window.
            default:
                break;
        }
        // Tracked for every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface MyClickListener {
        void btnGo();
    }

    public interface MyItemClickListener {
        void itemClick(int position);
    }
}
