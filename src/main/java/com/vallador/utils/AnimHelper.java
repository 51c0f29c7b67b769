/*
 * Wraps TranslateAnimation with all four coordinates relative to the animated view's own size, so
 * moving from 0 to 1 on x shifts the view by exactly its width, whatever that width is.
 */
package com.vallador.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations measured in multiples of the view's own size.
 */
public class AnimHelper {

    /**
     * A slide from (fromX, fromY) to (toX, toY), each relative to the view's own width or height,
     * over the given milliseconds; with fillAfter the view keeps the end position.
     */
    public static TranslateAnimation getAnimation(float fromX, float toX, float fromY, float toY,
                                                  long duration, boolean fillAfter) {
        // With fromY 1 and toY 0, the view slides up from one full height below into its place.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        return animation;
    }
}
