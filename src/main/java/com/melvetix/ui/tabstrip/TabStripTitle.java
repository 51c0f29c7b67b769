/*
 * Fragment whose whole view is one centered text label showing the index passed in its arguments.
 * Each lifecycle override calls the superclass first and then reports the same event to the
 * Sensors Analytics fragment tracker, so page views are recorded however the fragment is shown,
 * paused or hidden.
 */
package com.melvetix.ui.tabstrip;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public class TabStripTitle extends Fragment {

    /**
     * Arguments key for the int index shown in the label; callers put it in the Bundle before the
     * fragment is attached.
     */
    public static final String ARG_NUMBER = "number";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {

        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setTextSize(20f);
        textView.setGravity(Gravity.CENTER);
        // getArguments() must not be null here; if the key is absent, getInt yields 0 and the
        // label reads index 0.
        textView.setText("Current Fragment Index " + getArguments().getInt(
                ARG_NUMBER));
        return textView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
