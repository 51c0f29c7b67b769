/*
 * Connects MuscleP7Fragment to its layout: the constructor assigns the two bound views to the
 * fragment's fields and gives six views debounced click listeners, all forwarding to
 * target.onClick. unbind reverses this, clearing the fields and detaching the listeners. It must
 * be called only once, because a second call finds target null and throws IllegalStateException.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleP7Fragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private MuscleP7Fragment target;

    /**
     * Kept only so unbind can remove the listeners these six views received.
     */
    private View viewRecoveryTreatment;
    private View viewPlayTime;
    private View viewPlayTime2;
    private View viewPlayTime3;
    private View viewCheckRecord;
    private View viewBtnStart;

    public MuscleP7Fragment_ViewBinding(final MuscleP7Fragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the inflated layout or the view has
        // another type, so layout and fields must stay in step.
        target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
        target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
        viewRecoveryTreatment = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick, so one tap on
        // start opens a single activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play_time, "method 'onClick'");
        viewPlayTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play_time_2, "method 'onClick'");
        viewPlayTime2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play_time_3, "method 'onClick'");
        viewPlayTime3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_record, "method 'onClick'");
        viewCheckRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_btn_start, "method 'onClick'");
        viewBtnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the remaining lines still reach the
        // fragment.
        MuscleP7Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_treatment = null;
        target.cb_ck = null;

        // Removing the listeners breaks their link to the fragment, so the views no longer hold
        // it.
        viewRecoveryTreatment.setOnClickListener(null);
        viewRecoveryTreatment = null;
        viewPlayTime.setOnClickListener(null);
        viewPlayTime = null;
        viewPlayTime2.setOnClickListener(null);
        viewPlayTime2 = null;
        viewPlayTime3.setOnClickListener(null);
        viewPlayTime3 = null;
        viewCheckRecord.setOnClickListener(null);
        viewCheckRecord = null;
        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
    }
}
