/*
 * Static factories for view animations: a pop-in that fades in while scaling through an overshoot,
 * a shrinking fade-out, and translations measured in multiples of the view's own size, one of
 * which hides the view when it ends.
 */
package com.melvetix.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 处理多个动画协同执行
 */
public class AnimLoaderHelper {

    public  static AnimationSet getInAnimation(Context ctx){
        AnimationSet animationSet = new AnimationSet(ctx, null);

        // The scale stages run back to back, f from 0 to 135 ms, s from 135 to 240 ms and t from
        // 240 to 300 ms, all pivoting on the view's center, while the fade finishes after 90 ms.
        AlphaAnimation alpha = new AlphaAnimation(0f, 1.0f);
        alpha.setDuration(90);
        ScaleAnimation f = new ScaleAnimation(0.8f, 1.05f, 0.8f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        f.setDuration(135);
        ScaleAnimation s = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        s.setDuration(105);
        s.setStartOffset(135);
        ScaleAnimation t = new ScaleAnimation(0.95f, 1.00f, 0.95f, 1.00f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        t.setDuration(60);
        t.setStartOffset(240);

        animationSet.addAnimation(alpha);
        animationSet.addAnimation(f);
        animationSet.addAnimation(s);
        animationSet.addAnimation(t);

        return animationSet;
    }

    public  static AnimationSet getOutAnimation(Context ctx){
        AnimationSet animationSet = new AnimationSet(ctx, null);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0f);
        alpha.setDuration(150);
        // Fade-out and shrink to 60% run together over the same 150 ms.
        ScaleAnimation f = new ScaleAnimation(1.00f, 0.6f, 1.00f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        f.setDuration(150);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(f);
        return animationSet;
    }
    public static TranslateAnimation getAnimation(float x, float xx, float y, float yy, int time, boolean b) {
        // The toX value is negated, so a positive xx moves left. Example: getAnimation(0, 1, 0, 0,
        // 300, true) slides the view one own width left over 300 ms and holds it there.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, -xx, Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, yy);
        ta.setDuration(time);
        ta.setFillAfter(b);
        return ta;
    }

    public static TranslateAnimation getDismissAnimation(final View view, float x, float xx, float y, float yy, int time, boolean b) {
        // Built exactly as in getAnimation, including the negated xx.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, -xx, Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, yy);
        ta.setDuration(time);
        ta.setFillAfter(b);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once the slide finishes, so the view leaves the layout rather than staying
                // in place.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return ta;

    }

}
