/*
 * Scales and fades ViewPager pages by how far each sits from the centre. The centred page
 * (position 0) is full size, its neighbours shrink linearly to 0.85 at ±1, and pages beyond ±1
 * stay at 0.85. Alpha follows the same curve from 1 down to the minimum alpha, which defaults to 1
 * so that only the size changes.
 */
package com.vallador.activity.clockin.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
  private static final float MIN_SCALE = 0.85f;

  private static final float MAX_SCALE = 1.0f;

  private float MIN_ALPHA = 1.0f;

  public ZoomPageTransformer() {

  }

  public ZoomPageTransformer(float minAlpha) {
    this.MIN_ALPHA = minAlpha;
  }

  @Override
  public void transformPage(View view, float position) {
    if (position < -1) {
      //position小于-1,页面已完全移出左侧
      view.setScaleX(MIN_SCALE);
      view.setScaleY(MIN_SCALE);
      view.setAlpha(MIN_ALPHA);
    } else if (position < 1) {
      //position在-1 ~ 1之间
      //scaleFactor随position从-1到0再到1，由MIN_SCALE->MAX_SCALE->MIN_SCALE
      float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
      if (position > 0) {
        view.setTranslationX(-scaleFactor);
      } else if (position < 0) {
        view.setTranslationX(scaleFactor);
      }
      view.setScaleY(scaleFactor);
      view.setScaleX(scaleFactor);
      // For minAlpha 0.5 at position 0.5: 0.5 + 0.5 × 0.5 = 0.75.
      view.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));
    } else {
      //position大于等于1,页面已完全移出右侧
      view.setAlpha(MIN_ALPHA);
      view.setScaleX(MIN_SCALE);
      view.setScaleY(MIN_SCALE);
    }
  }
}
