/*
 * A popup for choosing an invoice header from a list of ReceiptBean or, when that list is null or
 * empty, for jumping to the invoice settings screen. The current choice lives in
 * selcetReceiptBean. A caller can preset it, and either adapter callback overwrites it. The submit
 * button hands it to the Submitdata callback. Empty-list mode requires the context to be an
 * ApplyReceiptActivityReal, since the settings screen is started through it for a result.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.receipt.ApplyReceiptActivityReal;
import com.vallador.activity.receipt.v2.SetReceiptActivity;
import com.vallador.adapter.SelectReceiptHeadAdapter;
import com.vallador.model.ReceiptBean;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 发票信息选择
 */

public class SelectReceiptWindow extends PromptWindow {

    private Submitdata submitdata;

    public void setSubmitdata(Submitdata submitdata) {
        this.submitdata = submitdata;
    }

    public interface Submitdata{
        void submitData(ReceiptBean receiptBean);
    }

    /**
     * Current selection. It stays null until a caller presets it or the user picks a row, and
     * submit passes that null on if nothing was chosen.
     */
    private ReceiptBean selcetReceiptBean;

    public void setSelcetReceiptBean(ReceiptBean selcetReceiptBean) {
        this.selcetReceiptBean = selcetReceiptBean;
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        //设置PopupWindow是否能响应外部点击事件
        setOutSideTouchFlag(false);
        return popupWindow;
    }


    public SelectReceiptWindow(Context context, ArrayList<ReceiptBean> receiptBeans,int isAddCompanyOrSelf) {
        super(context, R.layout.select_receipt);
        TextView tv_submit = findViewById(R.id.tv_submit);
        TextView tv_nodata = findViewById(R.id.tv_nodata);
        RecyclerView rv_item = findViewById(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        //没有发票信息：去设置——》发票设置页
        if (receiptBeans == null || receiptBeans.size() == 0) {
            tv_submit.setText("立即设置");
            tv_nodata.setVisibility(View.VISIBLE);
        } else {
            tv_submit.setText("确认选择");
            tv_nodata.setVisibility(View.GONE);
            // The adapter can report a choice through its own select callback and through the
            // generic item click. Both write the same field, so whichever fires last wins.
            SelectReceiptHeadAdapter headAdapter=new SelectReceiptHeadAdapter(mContext,receiptBeans);
            headAdapter.setSelectReceipt(new SelectReceiptHeadAdapter.SelectReceipt() {
                @Override
                public void select(ReceiptBean receiptBean) {
                    selcetReceiptBean=receiptBean;
                }
            });
            rv_item.setAdapter(headAdapter);
            headAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(View view, int position) {
                    selcetReceiptBean=receiptBeans.get(position);
                }
            });
        }

        // Dismisses before branching, so the window is closed both when the settings screen opens
        // and when the callback runs. The emptiness test uses the same list the constructor
        // checked, so the button's label and its action agree.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (receiptBeans == null || receiptBeans.size() == 0) {
                    tv_submit.setText("立即设置");
                    // The isAddCompanyOrSelf value given to the constructor is forwarded unchanged
                    // as an extra. The result comes back to the ApplyReceiptActivityReal under
                    // request code 106.
                    Intent intent=new Intent(mContext, SetReceiptActivity.class);
                    intent.putExtra("isAddCompanyOrSelf",isAddCompanyOrSelf);
                    ((ApplyReceiptActivityReal) mContext).startActivityForResult(intent, 106);
                } else {
                    tv_submit.setText("确认选择");
                    // With no Submitdata set, the choice is dropped even though the window has
                    // already closed.
                    if(submitdata!=null){
                        submitdata.submitData(selcetReceiptBean);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The close icon only dismisses and reports no selection.
        findViewById(R.id.iv_close_receipt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
