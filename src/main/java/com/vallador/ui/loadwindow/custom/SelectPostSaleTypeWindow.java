/*
 * A focusable popup that lists after-sale type options from a list of ExchangeReasonBean in a
 * RecyclerView, reports the tapped row's position to a caller-supplied item listener, and then
 * closes. The caller builds it with the list and then chains the listener setters. The close icon
 * dismisses it without reporting a choice. Every click that reaches onClick is also passed to the
 * Sensors analytics tracker.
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
 * 描述：申请售后类型
 */
public class SelectPostSaleTypeWindow extends PromptWindow implements View.OnClickListener {


    private ImageView iv_cancle;
    private TextView tv_right;


    private MyClickListener myClickListener;

    public interface MyClickListener{
        void btnGo();
    }

    /**
     * Returns this so the setters can be chained straight after the constructor.
     */
    public SelectPostSaleTypeWindow setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
        return this;
    }

    private MyItemClickListener myItemClickListener;

    public interface MyItemClickListener{
        void itemClick(int position);
    }

    public SelectPostSaleTypeWindow setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
        return this;
    }

    /**
     * Wraps the inflated content in a PopupWindow of the requested size. The transparent
     * background means only the inflated layout is drawn.
     */
    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = null;
        popupWindow = new PopupWindow(mContentView, width, height);
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        //设置PopupWindow是否能响应外部点击事件
        setOutSideTouchFlag(false);
        return popupWindow;
    }


    public SelectPostSaleTypeWindow(Context context, List<ExchangeReasonBean> item) {
        super(context, R.layout.select_exchange_reason_window);
        findViewById(R.id.iv_close).setOnClickListener(this);

        TextView tv_title = findViewById(R.id.tv_title);

        tv_title.setText("售后类型");
        RecyclerView rv_item = findViewById(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        SelectExchangeReasonAdapter adapter = new SelectExchangeReasonAdapter(mContext, item);
        rv_item.setAdapter(adapter);

        // Taps arrive through the adapter's item listener, and the position indexes into item, so
        // tapping the third row passes 2. Both the callback and dismiss sit inside the null check,
        // so with no MyItemClickListener set a tap does nothing and the window stays open.
        adapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                if (myItemClickListener != null) {
                    myItemClickListener.itemClick(position);
                    dismiss();
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }

        // Tracking runs for every click handled here, after the close check, so the close icon's
        // tap is recorded too.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
