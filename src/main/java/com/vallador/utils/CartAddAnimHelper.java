/*
 * Plays an add-to-cart effect: a small colored dot is added on top of the activity's decor view at
 * the centre of startView, flies along a curved path to the centre of endView while shrinking and
 * fading, is removed, and endView then pulses. Missing arguments make the call do nothing.
 */
package com.vallador.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.vallador.R;
import com.melvetix.utils.DeviceHelper;

public class CartAddAnimHelper {
    private CartAddAnimHelper() {

    }

    public static void play(Activity activity,View startView,View endView){
        if (activity==null||startView==null||endView==null){
            return;
        }

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView==null){
            return;
        }

        // Both locations are in window coordinates, the same frame the decor view's children are
        // positioned in, so the centres can be used for setX and setY directly.
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        startView.getLocationInWindow(startLoc);
        endView.getLocationInWindow(endLoc);

        final float startX = startLoc[0] + startView.getWidth() * 0.5f;
        final float startY = startLoc[1] + startView.getHeight() * 0.5f;
        final float endX = endLoc[0] + endView.getWidth() * 0.5f;
        final float endY = endLoc[1] + endView.getHeight() * 0.5f;

        final ImageView dot = new ImageView(activity);
        int size = DeviceHelper.dip2px(activity, 12);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(size, size);
        dot.setLayoutParams(lp);

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(activity.getResources().getColor(R.color.violet));
        dot.setBackground(bg);
        dot.setAlpha(0.95f);

        decorView.addView(dot);
        dot.setX(startX - size * 0.5f);
        dot.setY(startY - size * 0.5f);

        // The control point sits midway horizontally and 120 dp above the higher of the two
        // centres, which makes the path arc upward.
        float controlX = (startX + endX) * 0.5f;
        float controlY = Math.min(startY, endY) - DeviceHelper.dip2px(activity, 120);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(520);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 二次贝塞尔曲线插值
                float t = (float) animation.getAnimatedValue();
                float one = 1f - t;
                // Quadratic Bézier: at t = 0.5 the weights are 0.25, 0.5 and 0.25, so the dot is
                // at a quarter start plus half control plus a quarter end.
                float x = one * one * startX + 2f * one * t * controlX + t * t * endX;
                float y = one * one * startY + 2f * one * t * controlY + t * t * endY;
                dot.setX(x - dot.getWidth() * 0.5f);
                dot.setY(y - dot.getHeight() * 0.5f);
                // Scale runs from 1 to 0.65 and alpha from 1 to 0.8 as t goes from 0 to 1.
                float scale = 1f - 0.35f * t;
                dot.setScaleX(scale);
                dot.setScaleY(scale);
                dot.setAlpha(1f - 0.2f * t);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the dot first keeps it from staying in the decor view; the end view
                // then grows to 1.12 and back in 180 ms.
                decorView.removeView(dot);
                ObjectAnimator sx = ObjectAnimator.ofFloat(endView, "scaleX", 1f, 1.12f, 1f);
                ObjectAnimator sy = ObjectAnimator.ofFloat(endView, "scaleY", 1f, 1.12f, 1f);
                sx.setDuration(180);
                sy.setDuration(180);
                sx.setInterpolator(new DecelerateInterpolator());
                sy.setInterpolator(new DecelerateInterpolator());
                sx.start();
                sy.start();
            }
        });
        animator.start();
    }
}
