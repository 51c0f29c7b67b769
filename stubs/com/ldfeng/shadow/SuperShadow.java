// Stand-in for SuperShadow (com.ldfeng.shadow): Builder...action(view) gives the view a soft shadow: a background of
// rounded rings in the shadow colour fading outwards, with the view's own background (white when it has none)
// inset by the shadow size on top. The direction and impl settings are stored; the shadow goes round all sides.
// Only the members the app calls.
package com.ldfeng.shadow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

public class SuperShadow {

    public static class Builder {
        private Context mContext;
        private int mDirection;
        private int mShadowSize;
        private int mCorner;
        private int mBaseShadowColor = Color.LTGRAY;
        private String mImpl;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setDirection(int direction) {
            mDirection = direction;
            return this;
        }

        public Builder setShadowSize(int shadowSizePx) {
            mShadowSize = shadowSizePx;
            return this;
        }

        public Builder setCorner(int cornerPx) {
            mCorner = cornerPx;
            return this;
        }

        public Builder setBaseShadowColor(int color) {
            mBaseShadowColor = color;
            return this;
        }

        public Builder setImpl(String impl) {
            mImpl = impl;
            return this;
        }

        public void action(View view) {
            int steps = Math.max(1, Math.min(mShadowSize, 8));
            Drawable[] layers = new Drawable[steps + 1];
            for (int i = 0; i < steps; i++) {
                GradientDrawable ring = new GradientDrawable();
                ring.setCornerRadius(mCorner + (float) mShadowSize * (steps - i) / steps);
                int alpha = Color.alpha(mBaseShadowColor) * (i + 1) / (steps + 1);
                ring.setColor(Color.argb(alpha, Color.red(mBaseShadowColor), Color.green(mBaseShadowColor),
                        Color.blue(mBaseShadowColor)));
                layers[i] = ring;
            }
            Drawable content = view.getBackground();
            if (content == null) {
                GradientDrawable white = new GradientDrawable();
                white.setColor(Color.WHITE);
                white.setCornerRadius(mCorner);
                content = white;
            }
            layers[steps] = content;
            LayerDrawable background = new LayerDrawable(layers);
            for (int i = 0; i < steps; i++) {
                int inset = mShadowSize * i / steps;
                background.setLayerInset(i, inset, inset, inset, inset);
            }
            background.setLayerInset(steps, mShadowSize, mShadowSize, mShadowSize, mShadowSize);
            view.setBackground(background);
            view.setPadding(view.getPaddingLeft() + mShadowSize, view.getPaddingTop() + mShadowSize,
                    view.getPaddingRight() + mShadowSize, view.getPaddingBottom() + mShadowSize);
        }
    }
}
