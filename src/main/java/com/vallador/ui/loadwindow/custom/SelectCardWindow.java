/*
 * Shows the bank cards in a RecyclerView and reports the tapped card's position to a listener set
 * by the caller. Both setters return the window, so they can be chained after the constructor. A
 * row tap calls the item listener and dismisses only when that listener is set; with none, the tap
 * is ignored and the window stays open. The cancel text dismisses without reporting anything.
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
import com.vallador.adapter.SelectCardAdapter;
import com.vallador.model.MemberInfoDetailBean;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 用于选择银行卡
 */
public class SelectCardWindow extends PromptWindow implements View.OnClickListener {

    private TextView tv_right;
    private ImageView iv_cancle;
    private MyClickListener myClickListener;
    private MyItemClickListener myItemClickListener;

    /**
     * Set this before the user taps a row; a tap with no listener does nothing.
     */
    public SelectCardWindow setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
        return this;
    }

    public SelectCardWindow setMyClickListener(MyClickListener myClickListener) {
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

    /**
     * The position sent to the listener indexes this same list, e.g. position 0 is list.get(0).
     */
    public SelectCardWindow(Context context, List<MemberInfoDetailBean.BankcardsBean> list) {
        super(context, R.layout.select_card_window);

        findViewById(R.id.tv_cancel).setOnClickListener(this);


        RecyclerView rv_info = (RecyclerView) findViewById(R.id.rv_item);
        rv_info.setLayoutManager(new LinearLayoutManager(mContext));
        SelectCardAdapter adapter = new SelectCardAdapter(mContext, list);
        rv_info.setAdapter(adapter);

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
        // Only the cancel view is registered, so each click handled here dismisses; any other id
        // falls to default and keeps the window open.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
        // Tracking runs after the switch for every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface MyClickListener {
        void btnGo();
    }

    public interface MyItemClickListener {
        void itemClick(int position);
    }
}
