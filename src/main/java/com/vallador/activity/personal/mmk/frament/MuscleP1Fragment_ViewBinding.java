/*
 * Connects MuscleP1Fragment to its layout. The constructor finds the label and checkbox views and
 * stores them in the fragment. It gives each of the six clickable views a debouncing listener that
 * forwards the click to the fragment's onClick. unbind reverses all of this and can run only once.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleP1Fragment_ViewBinding implements Unbinder {
    private MuscleP1Fragment target;

    private View viewRecoveryTreatment;
    private View viewPlayTime;
    private View viewPlayTime2;
    private View viewPlayTime3;
    private View viewCheckRecord;
    private View viewBtnStart;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is absent from source, so the
     * layout must contain every one of these ids.
     */
    public MuscleP1Fragment_ViewBinding(final MuscleP1Fragment target, View source) {
        this.target = target;

        target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
        target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);

        // The description string names the target method and appears only in the error raised when
        // the view is missing.
        viewRecoveryTreatment = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
        viewRecoveryTreatment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewPlayTime = Utils.findRequiredView(source, R.id.rl_play_time, "method 'onClick'");
        viewPlayTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewPlayTime2 = Utils.findRequiredView(source, R.id.rl_play_time_2, "method 'onClick'");
        viewPlayTime2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewPlayTime3 = Utils.findRequiredView(source, R.id.rl_play_time_3, "method 'onClick'");
        viewPlayTime3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewCheckRecord = Utils.findRequiredView(source, R.id.rl_check_record, "method 'onClick'");
        viewCheckRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewBtnStart = Utils.findRequiredView(source, R.id.ll_btn_start, "method 'onClick'");
        viewBtnStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MuscleP1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_treatment = null;
        target.cb_ck = null;

        // Listeners are detached before the references are dropped, so later clicks no longer
        // reach the fragment.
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
