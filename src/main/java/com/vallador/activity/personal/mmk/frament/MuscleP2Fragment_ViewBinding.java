/*
 * Connects MuscleP2Fragment to its inflated view. It assigns tv_treatment and cb_ck, and routes
 * clicks from six views to target.onClick through debouncing listeners. Each clickable view is
 * kept so that unbind can detach its listener and drop every reference. unbind may run only once;
 * a second call throws.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleP2Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private MuscleP2Fragment target;

    /**
     * Held only so unbind can remove each listener.
     */
    private View viewRecoveryTreatment;
    private View viewPlayTime;
    private View viewPlayTime2;
    private View viewPlayTime3;
    private View viewCheckRecord;
    private View viewBtnStart;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is absent from the layout,
     * naming the field or method in the message.
     */
    public MuscleP2Fragment_ViewBinding(final MuscleP2Fragment target, View source) {
        this.target = target;

        View view;
        target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
        target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
        viewRecoveryTreatment = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a fast double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The play-time views are routed to onClick like the others, even though onClick has no
        // case for their ids.
        view = Utils.findRequiredView(source, R.id.rl_play_time, "method 'onClick'");
        viewPlayTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play_time_2, "method 'onClick'");
        viewPlayTime2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play_time_3, "method 'onClick'");
        viewPlayTime3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_record, "method 'onClick'");
        viewCheckRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_btn_start, "method 'onClick'");
        viewBtnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MuscleP2Fragment target = this.target;
        // A second unbind, or one before construction finished, fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the view fields so the fragment keeps no reference to views after unbinding.
        target.tv_treatment = null;
        target.cb_ck = null;

        // Detaching listeners stops the views from referencing the target through the anonymous
        // listeners.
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
