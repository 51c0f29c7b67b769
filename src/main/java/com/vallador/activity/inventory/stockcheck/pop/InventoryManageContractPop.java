/*
 * Agreement popup for stock checks. Confirm is blocked until a ten-second countdown ends, the
 * agreement box is ticked and the text has been scrolled to the bottom. bindView(String) wires the
 * buttons, clears the timer on dismiss and calls start. start schedules a Timer whose ticks go
 * through a Handler to update the button text. A SmartScrollView listener, plus a delayed check
 * for text too short to scroll, records that the agreement was read.
 */
package com.vallador.activity.inventory.stockcheck.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.view.SmartScrollView;
import com.melvetix.utils.Util;

import java.util.Timer;
import java.util.TimerTask;

import razerdp.basepopup.BasePopupWindow;

/**
 * Function : 自定义弹窗
 */

public class InventoryManageContractPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_tilte;
    private TextView tv_confirm;
    private TextView tv_cancle;
    private ConfirmInterface mConfirmInterface;
    private CancelInterface mCancelInterface;
    private View view_gap;
    private TextView tv_notify;
    private LinearLayout ll_root;
    private boolean isScrollBottom;
    private ImageView iv_close;
    private CheckBox cb_protocal;
    private TextView tv_des;
    private SmartScrollView smartScrollView;
    private String selectReason;

    /**
     * 回调
     */
    public interface ConfirmInterface {
        void confirm();
    }

    /**
     * 回调
     */
    public interface CancelInterface {
        void cancel();
    }

    public TextView getTv_tilte() {
        return tv_tilte;
    }

    public void setSelectReason(String selectReason) {
        this.selectReason = selectReason;
    }

    /**
     * These setters touch views found in onViewCreated, so they work only after the content has
     * been created.
     */
    public InventoryManageContractPop setConfirmText(String confirmText) {
        tv_confirm.setText(confirmText);
        return this;
    }

    public InventoryManageContractPop setCancelText(String cancelText) {
        tv_cancle.setText(cancelText);
        return this;
    }

    public InventoryManageContractPop setmConfirmInterface(ConfirmInterface mConfirmInterface) {
        this.mConfirmInterface = mConfirmInterface;
        return this;
    }

    public InventoryManageContractPop setmCancelInterface(CancelInterface mCancelInterface) {
        this.mCancelInterface = mCancelInterface;
        return this;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.inventory_manage_contract_pop);
    }

    public InventoryManageContractPop(Context context) {
        super(context);
    }

    public InventoryManageContractPop(Context context, int width, int height) {
        super(context, width, height);
    }

    public InventoryManageContractPop(Fragment fragment) {
        super(fragment);
    }

    public InventoryManageContractPop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    public InventoryManageContractPop(Dialog dialog) {
        super(dialog);
    }

    public InventoryManageContractPop(Dialog dialog, int width, int height) {
        super(dialog, width, height);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        cb_protocal = contentView.findViewById(R.id.cb_protocal);
        iv_close = contentView.findViewById(R.id.iv_close);
        view_gap = contentView.findViewById(R.id.view_gap);
        ll_root = contentView.findViewById(R.id.ll_root);
        tv_notify = contentView.findViewById(R.id.tv_notify);
        tv_des = contentView.findViewById(R.id.tv_des);
        tv_tilte = contentView.findViewById(R.id.tv_tilte);
        tv_cancle = contentView.findViewById(R.id.tv_cancle);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);
        smartScrollView = (SmartScrollView) contentView.findViewById(R.id.srollview);
        // Reaching the bottom marks the agreement as read. It enables confirm here only if the
        // countdown has already reached zero; otherwise the countdown enables it when it ends.
        smartScrollView.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                isScrollBottom = true;
                if (length <= 0) {
                    tv_confirm.setEnabled(true);
                }
            }

            @Override
            public void onScrolledToTop() {
            }
        });
        /*
         * 没有滚动条的情况下
         */
        smartScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!smartScrollView.isCanScrollVertical()) {
                    isScrollBottom = true;
                }
            }
        }, 200);

    }

    /**
     * Countdown state in milliseconds: length drops from downTime in steps of 1000, and the label
     * is built from bfText, the seconds left and afterText.
     */
    private long downTime = 10000;
    private long length = downTime;
    private String finishText = "继续";
    private String bfText = finishText + "(";
    private String afterText = ")";
    /**
     * Timer tasks run on the Timer's own thread, so each tick is sent here to change views on the
     * handler's looper thread. Trace from 10000: the first tick shows 10 and leaves 9000, and the
     * tenth shows 1 and leaves 0. That enables confirm, shows finishText and stops the timer,
     * about nine seconds after start.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == tv_confirm) {
                return;
            }
            tv_confirm.setText(bfText + "" + (length / 1000) + afterText);
            length -= 1000;
            if (length <= 0) {
                tv_confirm.setEnabled(true);
                tv_confirm.setText(finishText);
                clearTimer();
            }
        }
    };

    /**
     * Only this overload starts the countdown and clears the timer on dismiss, so a dismissal
     * mid-count leaves no Timer running.
     */
    public InventoryManageContractPop bindView(String title) {
        iv_close.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_tilte.setText(title);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                clearTimer();
            }
        });
        start();
        return this;
    }

    private Timer timer;
    TimerTask timerTask;

    /**
     * A fresh Timer and task are made on each start, because a cancelled Timer cannot schedule
     * again.
     */
    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    /**
     * Resets length and disables confirm before the first tick, which fires at once and then every
     * 1000 ms.
     */
    public void start() {
        length = downTime;
        initTimer();
        tv_confirm.setText(bfText + "" + (length / 1000) + afterText);
        tv_confirm.setEnabled(false);
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Unlike the String overload, this sets no close-icon handler and no dismiss listener, and
     * starts no countdown. Confirm therefore keeps whatever enabled state it already has.
     */
    public InventoryManageContractPop bindView(CharSequence msg) {
        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_tilte.setText(msg);
        return this;
    }

    /**
     * Nulls both fields, so a second call, such as the one from dismiss after the last tick, does
     * nothing.
     */
    private void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public InventoryManageContractPop goneCancel() {
        tv_cancle.setVisibility(View.GONE);
        return this;
    }

    /**
     * Unlike goneCancel, this also hides the gap view; passing false leaves both as they are.
     */
    public InventoryManageContractPop goneCancelButton(boolean gone) {
        if (gone) {
            tv_cancle.setVisibility(View.GONE);
            view_gap.setVisibility(View.GONE);
        }
        return this;
    }


    public InventoryManageContractPop setLineSpace(int spaceAdd) {
        tv_tilte.setLineSpacing(spaceAdd, 1);
        return this;
    }

    /**
     * The early returns for an unticked box or unread text skip dismiss, so the popup stays open.
     * Every other click, including confirm with no callback set, dismisses it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            //回调
            if (!cb_protocal.isChecked()) {
                Util.showToast(getContext(), "请勾选库存盘点协议");
                return;
            }

            if (!isScrollBottom) {
                Util.showToast(getContext(), "请阅读完整协议");
                return;
            }
            if (mConfirmInterface != null) {
                mConfirmInterface.confirm();
            }
        } else if (v.getId() == R.id.tv_cancle || v.getId() == R.id.iv_close) {
            //回调
            if (mCancelInterface != null) {
                mCancelInterface.cancel();
            }

        }
        dismiss();

    }

}
