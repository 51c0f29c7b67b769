/*
 * A horizontal bar of two text buttons. The first button toggles between pause and continue, and
 * the second reports stop. Both report through notifyState to the one listener set by
 * setOperateClickListener. The bar tracks only the paused flag; it never learns whether the
 * training has actually stopped.
 */
package com.vallador.activity.personal.mmk.mmkview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 训练操作条：左边“暂停/继续”切换，右边“结束”。每次点击把新的状态交给 onOperateClickListener。
 */
public class OperateView extends LinearLayout {

    public enum State {
        Pause, Continue, Stop
    }

    public interface onOperateClickListener {
        void onOperateClick(State state);
    }

    private final TextView tvPause;
    private final TextView tvStop;
    /**
     * Starts false, so the first tap on the left button reports Pause.
     */
    private boolean paused;
    private onOperateClickListener listener;

    public OperateView(Context context) {
        this(context, null);
    }

    public OperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tvPause = new TextView(context);
        tvPause.setText("暂停");
        tvPause.setGravity(Gravity.CENTER);
        tvStop = new TextView(context);
        tvStop.setText("结束");
        tvStop.setGravity(Gravity.CENTER);
        // Zero width with weight 1 makes the two buttons split the bar evenly, whatever their
        // text.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(tvPause, lp);
        addView(tvStop, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the listener is called, so the listener sees the new
                // state: first tap Pause, second tap Continue.
                paused = !paused;
                tvPause.setText(paused ? "继续" : "暂停");
                notifyState(paused ? State.Pause : State.Continue);
            }
        });
        tvStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop does not reset paused or the button text. If the bar was paused, it still
                // reads 继续 after Stop.
                notifyState(State.Stop);
            }
        });
    }

    /**
     * With no listener set, the click is dropped; the pause text still changes.
     */
    private void notifyState(State state) {
        if (listener != null) {
            listener.onOperateClick(state);
        }
    }

    public void setOperateClickListener(onOperateClickListener listener) {
        this.listener = listener;
    }
}
