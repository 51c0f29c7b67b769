/*
 * Full-height popup shown over SiteSelectCheckActivity when a store check fails. It shows the
 * remark and lets the user cancel, reselect or, unless the apply type is other than "2", refund
 * the deposit after a two-button confirmation. Reselect opens NewOpenShopApplyNewDataActivity for
 * a result, and refund calls ConnectionManager.refundReserve. Both actions read the entity id and
 * entity from mContext cast to SiteSelectCheckActivity, so the popup must be created with that
 * activity as its context. The constructor stores its arguments before initView binds the views;
 * createWindow supplies the PopupWindow.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.openshop.NewOpenShopApplyNewDataActivity;
import com.vallador.activity.information.openshop.SiteSelectCheckActivity;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.DialogHelp;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 提示的弹出框
 */
public class StoreCheckFailPopwindow extends PromptWindow {
    /**
     * Holds the PopupWindow most recently built by createWindow.
     */
    PopupWindow window;
    /**
     * Sizes the popup as requested, then sets the height to the screen height from DeviceHelper.
     * On API 21 and above, clipping is turned off; the background is transparent and outside
     * touches are not allowed.
     */
    @Override
    public PopupWindow createWindow(int width, int height) {
        final int mStatusBarHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int[]screenSize= DeviceHelper.getScreenSize(mContext);
        window = new PopupWindow(mContentView, width, height);// 创建弹出框的大小
        window.setFocusable(true);
        window.setHeight(screenSize[1]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);
        setOutSideTouchFlag(false);
        return window;
    }

    /**
     * Failure reason, shown in tv_reason.
     */
    private String remark;
    /**
     * Compared with "2" to decide whether the refund action stays visible.
     */
    private String applyType;
    private Callback callback;
    /**
     * Application entity passed in by the caller and kept on the window.
     */
    NewStoreApplyProcessBean.EntityBean entity;

    private TextView tv_reason;
    private TextView tv_reselect;
    private TextView tv_refund;
    private TextView tv_cancle;


    /**
     * All arguments are stored before initView runs, since initView reads remark and applyType.
     */
    public StoreCheckFailPopwindow(Context context, String remark, String applyType, NewStoreApplyProcessBean.EntityBean entity) {
        super(context, R.layout.dialog_store_check_fail);
        this.callback=callback;
        this.remark=remark;
        this.applyType=applyType;
        this.entity=entity;

        initView();
    }

    private void initView() {
        tv_reason=(TextView) findViewById(R.id.tv_reason);
        tv_reselect=(TextView)findViewById(R.id.tv_reselect);
        tv_refund=(TextView)findViewById(R.id.tv_refund);
        tv_cancle=(TextView)findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_reason.setText(remark);
        // Reselect reopens the application form for editing and then closes this popup.
        tv_reselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are isXQD set to true, plus the host's entity id, entity and the
                // entity's level. Request code 105 is the value SiteSelectCheckActivity gets back
                // in onActivityResult.
                Intent intent = new Intent(mContext, NewOpenShopApplyNewDataActivity.class);
                intent.putExtra("isXQD",true);
                intent.putExtra("id", ((SiteSelectCheckActivity)mContext).getEntityId());
                intent.putExtra("entity", ((SiteSelectCheckActivity)mContext).getEntity());
                intent.putExtra("level",((SiteSelectCheckActivity)mContext).getEntity().getLevel());
                ((SiteSelectCheckActivity)mContext).startActivityForResult(intent,105);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only a type other than "2", null included, hides the refund view. For "2" the view keeps
        // whatever visibility the layout gives it.
        if (!"2".equals(applyType)){
            tv_refund.setVisibility(View.GONE);
        }
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Of the two dialog listeners, the first only closes this popup and the second
              // requests the refund.
              DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "确认后，预定金将退回您的钱包余额", "确定", "取消",
                      new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // dismiss() here resolves to this popup, not the dialog.
                      dismiss();
                      SensorsDataAutoTrackHelper.trackViewOnClick(view);
                  }
              }, new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // Refunds using the host activity's entity id and networkProcess, with true
                      // and a new LoadWindow on the same context. After the call, this popup is
                      // closed.
                      ConnectionManager.getInstance().refundReserve(mContext, ((SiteSelectCheckActivity) mContext).getEntityId(), true, ((SiteSelectCheckActivity)mContext).networkProcess , new LoadWindow(mContext));
                      dismiss();
                      SensorsDataAutoTrackHelper.trackViewOnClick(view);
                  }
              });
                // Tracks the tap on the refund view itself, independent of the dialog buttons.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
    /**
     * Callback type that receives a single string value.
     */
    public interface Callback{
        void call(String data);
    }

}
