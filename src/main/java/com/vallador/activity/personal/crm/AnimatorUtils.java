/*
 * Static helpers that set a view's position, rotation or scale by running ObjectAnimators with
 * zero duration, so each property reaches its final value at once rather than animating.
 */
package com.vallador.activity.personal.crm;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtils {  
  
    // 位移动画  
    public static void translate(View view, float currentX, float currentY,  
            float finalX, float finalY) {  
        // When both targets are 0 nothing runs, so a call such as translate(v, 5, 5, 0, 0) leaves
        // the view where it is.
        if (finalX!=0||finalY!=0) {  
            // The x and y properties are positions within the parent, not offsets from the current
            // place.
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "y",  
                    currentY, finalY-0);  
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "x",  
                    currentX, finalX-0);  
            AnimatorSet animaSet = new AnimatorSet();  
            animaSet.setDuration(0);  
            animaSet.playTogether(animatorY, animatorX);  
            animaSet.start();  
        }  
    }  
  
    // 旋转动画  
    public static void rotation(View view, float currentDegrees, float finalDegrees) {  
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation",  
                currentDegrees, finalDegrees);  
        animator.setDuration(0);  
        animator.start();  
    }  
  
    // 缩放动画  
    public static void scale(View view, float currentScaleX, float finalScaleX,  
            float currentScaleY, float finalScaleY) {  
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX",  
                currentScaleX, finalScaleX);  
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY",  
                currentScaleY, finalScaleY);  
        AnimatorSet animaSet = new AnimatorSet();  
        animaSet.setDuration(0);  
        animaSet.playTogether(animatorScaleX, animatorScaleY);  
        animaSet.start();  
    }  
}
