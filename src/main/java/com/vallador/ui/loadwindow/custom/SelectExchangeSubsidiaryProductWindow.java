/*
 * Lists an order's products for an exchange and reports the tapped product's position, reusing the
 * exchange reason layout with its title replaced. The flow matches the reason window: chainable
 * setters, a row tap that reports and dismisses only when an item listener is set, and a close
 * icon that dismisses without reporting. Because the layout is shared, the iv_close, tv_title and
 * rv_item ids must stay in it for both windows.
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
import com.vallador.adapter.SelectExchangeSubsidiaryProductAdapter;
import com.vallador.model.SubsidiaryOrderBean;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 用于选择订单商品
 */
public class SelectExchangeSubsidiaryProductWindow extends PromptWindow implements View.OnClickListener {

    private TextView tv_right;
    private ImageView iv_cancle;
    private MyClickListener myClickListener;
    private MyItemClickListener myItemClickListener;

    public SelectExchangeSubsidiaryProductWindow setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
        return this;
    }

    public SelectExchangeSubsidiaryProductWindow setMyClickListener(MyClickListener myClickListener) {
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

    public SelectExchangeSubsidiaryProductWindow(Context context, List<SubsidiaryOrderBean> list) {
        // Same layout as the reason window; only the title text and the adapter differ.
        super(context, R.layout.select_exchange_reason_window);

        findViewById(R.id.iv_close).setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // Set in code, replacing the layout's own title text.
        tv_title.setText("订单商品");

        RecyclerView rv_info = (RecyclerView) findViewById(R.id.rv_item);
        rv_info.setLayoutManager(new LinearLayoutManager(mContext));
        SelectExchangeSubsidiaryProductAdapter adapter = new SelectExchangeSubsidiaryProductAdapter(mContext, list);
        rv_info.setAdapter(adapter);

        // The position comes from the adapter, and the caller maps it back to the list it passed
        // in.
        adapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                // Without a listener the tap neither reports nor dismisses.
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
            // The close icon dismisses without calling any listener.
            case R.id.iv_close:
                dismiss();
                break;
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
