/*
 * Draws an on/off switch whose knob position is the current value of a spring. toggle sets the
 * spring's end value, so the knob animates; each spring update only invalidates, and onDraw reads
 * the value. setToggleOn and setToggleOff change the state and set the spring's current value
 * directly, without telling the listener. A click anywhere on the view calls toggle.
 */
package com.bluetooth.bluetoothdemo.view.toggleButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bluetooth.bluetoothdemo.utils.rebound.Spring;
import com.bluetooth.bluetoothdemo.utils.rebound.SpringListener;
import com.bluetooth.bluetoothdemo.utils.rebound.SpringSystem;
import com.bluetooth.bluetoothdemo.utils.rebound.SpringUtil;

/**
 * An on/off switch: a rounded track with a round spot that springs to the right when on. A tap
 * flips it and tells the OnToggleChanged listener; setToggleOn/Off set it without telling.
 */
public class ToggleButton extends View {
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Spring spring;
    private final int onColor = Color.rgb(0xF7, 0x8F, 0xA7);
    private final int offColor = Color.rgb(0xDD, 0xDD, 0xDD);
    /**
     * The logical state; the knob's drawn position follows the spring and can lag behind while
     * animating.
     */
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        spring = SpringSystem.create().createSpring();
        spring.addListener(new SpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                invalidate();
            }

            @Override
            public void onSpringAtRest(Spring spring) {
            }

            @Override
            public void onSpringActivate(Spring spring) {
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    /** Flips the switch and tells the listener. */
    public void toggle() {
        toggleOn = !toggleOn;
        // Sets only the target, so the spring moves toward it over several frames and
        // onSpringUpdate redraws each step. The listener hears the new state at once, before the
        // animation ends.
        spring.setEndValue(toggleOn ? 1 : 0);
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        toggleOn = true;
        spring.setCurrentValue(1);
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        spring.setCurrentValue(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 50 by 28 dp; resolveSize reduces that to the parent's limit or replaces it with
        // an exact size.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clamped because a spring can pass beyond its end value; the clamp keeps the knob inside
        // the track.
        float position = (float) SpringUtil.clamp(spring.getCurrentValue(), 0, 1);
        float h = getHeight();
        float r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        // The track switches colour halfway through the knob's travel rather than at either end.
        paint.setColor(position > 0.5f ? onColor : offColor);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // Maps 0..1 to the knob centre moving from r to width - r: a 100 by 56 view moves it from
        // 28 to 72. The radius r - 3 leaves a rim of track around the knob.
        float cx = (float) SpringUtil.mapValueFromRangeToRange(position, 0, 1, r, getWidth() - r);
        canvas.drawCircle(cx, r, r - 3, paint);
    }
}
