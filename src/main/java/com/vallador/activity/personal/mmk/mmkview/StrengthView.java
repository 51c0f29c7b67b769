/*
 * A minus/value/plus row for adjusting strength. Taps on minus and plus call the listener only;
 * they never change the value. The shown value changes only when setStrength is called, typically
 * with what the device reports. start and stop enable and disable the two buttons, and disabled
 * views get no click callbacks.
 */
package com.vallador.activity.personal.mmk.mmkview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 强度调节：“-”、当前强度、“+”。治疗进行中（start 之后）按钮才可用，点击交给 StrengthOnClickListener，
 * 强度值以设备回报为准，由 setStrength 显示。
 */
public class StrengthView extends LinearLayout {

    public interface StrengthOnClickListener {
        void increase();

        void reduce();
    }

    private final TextView tvReduce;
    private final TextView tvStrength;
    private final TextView tvIncrease;
    /**
     * Changed only by setStrength. Taps do not touch it, so getStrength returns the last value
     * set, not the last value requested.
     */
    private int strength;
    private StrengthOnClickListener listener;

    public StrengthView(Context context) {
        this(context, null);
    }

    public StrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        tvReduce = new TextView(context);
        tvReduce.setText("-");
        tvReduce.setGravity(Gravity.CENTER);
        tvStrength = new TextView(context);
        tvStrength.setGravity(Gravity.CENTER);
        tvIncrease = new TextView(context);
        tvIncrease.setText("+");
        tvIncrease.setGravity(Gravity.CENTER);
        // Each of the three cells gets an equal share of the width.
        addView(tvReduce, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvStrength, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvIncrease, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvReduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap does nothing at all.
                if (listener != null) {
                    listener.reduce();
                }
            }
        });
        tvIncrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.increase();
                }
            }
        });
        // The row starts by showing 0 with both buttons disabled, until start is called.
        setStrength(0);
        stop();
    }

    public void setListener(StrengthOnClickListener listener) {
        this.listener = listener;
    }

    public void setStrength(int strength) {
        // No range check: any int, including a negative one, is stored and displayed as given.
        this.strength = strength;
        tvStrength.setText(String.valueOf(strength));
    }

    public int getStrength() {
        return strength;
    }

    /** 治疗开始：可以加减强度。 */
    public void start() {
        tvReduce.setEnabled(true);
        tvIncrease.setEnabled(true);
    }

    /** 治疗停止：加减按钮不可用。 */
    public void stop() {
        tvReduce.setEnabled(false);
        tvIncrease.setEnabled(false);
    }
}
