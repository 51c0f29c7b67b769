// Stand-in for a floating-view library (com.dk.floatingview): a view built from a layout that floats over every
// screen of the app once shown: it moves into each activity as that activity comes to the front. A tap on any
// view with an id inside it goes to ViewClickListener with that id. Only the members the app calls.
package com.dk.floatingview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DkFloatingView extends FrameLayout {

    public interface ViewClickListener {
        void onClick(int id);
    }

    private final FrameLayout.LayoutParams mLayoutParams;
    private ViewClickListener mClickListener;
    private Activity mResumed;
    private boolean mShowing;

    DkFloatingView(Context context, int layoutId, FrameLayout.LayoutParams layoutParams) {
        super(context);
        mLayoutParams = layoutParams != null ? layoutParams
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    mResumed = activity;
                    if (mShowing) attachTo(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (mResumed == activity) mResumed = null;
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (getParent() != null && activity.getWindow().peekDecorView() == getParent()) detach();
                }
            });
        }
    }

    public void setOnClickListener(ViewClickListener listener) {
        mClickListener = listener;
        listenForClicks(this);
    }

    private void listenForClicks(View view) {
        if (view != this && view.getId() != View.NO_ID) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) mClickListener.onClick(v.getId());
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) listenForClicks(group.getChildAt(i));
        }
    }

    /** Shows the view over the activity in front now, or over the next one to come to the front. */
    public void show() {
        mShowing = true;
        if (mResumed != null) attachTo(mResumed);
    }

    /** Over the window's decor, not its content view, which a screen's later setContentView empties. */
    private void attachTo(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() == decor) return;
        detach();
        decor.addView(this, mLayoutParams);
    }

    private void detach() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
