/*
 * Starts and stops frame animations shown in an ImageView, choosing a left or right record-play
 * animation when the view does not already hold one. startAnimationDrawable restarts the view's
 * current AnimationDrawable or hands off to resetAnimationAndStart, which loads a fresh one
 * through the stored context's resources. endAnimationDrawable stops playback and rewinds to the
 * first frame. Each method catches Exception and OutOfMemoryError and only prints them, so a null
 * view or a failed load leaves the view as it was instead of throwing.
 */
package com.vallador.activity.im;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.vallador.R;

/**
 * 动画类
 *
 */
public class AnimationUtil {

    /**
     * Used only to resolve the drawable resources in resetAnimationAndStart.
     */
    private Context context;

    public AnimationUtil(Context context) {
        this.context = context;
    }

    public void startAnimationDrawable(ImageView imageView, boolean isLeft) {
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
                Log.d("VANI", "run:开始动画 ");
            } else {
                // Any other drawable, including none at all, is replaced by the side-specific
                // animation.
                resetAnimationAndStart(isLeft, imageView);
                Log.d("VANI", "run:重置动画 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    /**
     * 重编动画并开始
     */
    public void resetAnimationAndStart(boolean isLeft, ImageView imageView) {
        try {
            // isLeft true selects the left-side animation and false the right-side one; the
            // instanceof check below is needed because only an AnimationDrawable can be started.
            imageView.setImageDrawable(context.getResources().getDrawable(isLeft ? R.drawable.udesk_im_record_play_left : R.drawable.udesk_im_record_play_right));
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();

                Log.d("VANI", "run:开始动画 ");

            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放动画
     */
    public void endAnimationDrawable(ImageView imageView) {
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                Log.d("VANI", "run:结束动画 ");
                ((AnimationDrawable) drawable).stop();
                ((AnimationDrawable) drawable).selectDrawable(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
