// Stand-in for a floating-view library (com.dk.floatingview): builds the app's one floating view and hands it out.
// Only the members the app calls.
package com.dk.floatingview;

import android.content.Context;
import android.widget.FrameLayout;

public class FloatWindow {

    private static DkFloatingView sView;

    private FloatWindow() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The view made by the last build(), or null before any. */
    public static DkFloatingView get() {
        return sView;
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutId;
        private FrameLayout.LayoutParams mLayoutParams;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setLayoutId(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder setLayoutParam(FrameLayout.LayoutParams layoutParams) {
            mLayoutParams = layoutParams;
            return this;
        }

        public void build() {
            sView = new DkFloatingView(mContext, mLayoutId, mLayoutParams);
        }
    }
}
