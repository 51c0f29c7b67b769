/*
 * Wires MuscleP6Fragment's layout: the constructor looks up two views and stores them in the
 * fragment's fields. It also attaches a debounced click listener to six views that all call the
 * fragment's onClick. unbind reverses this by clearing those fields and listeners.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleP6Fragment_ViewBinding implements Unbinder {
  private MuscleP6Fragment target;

  private View rlRecoveryTreatmentView;
  private View rlPlayTimeView;
  private View rlPlayTime2View;
  private View rlPlayTime3View;
  private View rlCheckRecordView;
  private View llBtnStartView;

  @UiThread
  public MuscleP6Fragment_ViewBinding(final MuscleP6Fragment target, View source) {
    this.target = target;

    View view;
    target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
    target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);
    // Each clickable view is also kept in a field of this class so unbind can later remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
    rlRecoveryTreatmentView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onClick runs once per tap across all
    // six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time, "method 'onClick'");
    rlPlayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_2, "method 'onClick'");
    rlPlayTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_3, "method 'onClick'");
    rlPlayTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record, "method 'onClick'");
    rlCheckRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "method 'onClick'");
    llBtnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MuscleP6Fragment target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_treatment = null;
    target.cb_ck = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    rlRecoveryTreatmentView.setOnClickListener(null);
    rlRecoveryTreatmentView = null;
    rlPlayTimeView.setOnClickListener(null);
    rlPlayTimeView = null;
    rlPlayTime2View.setOnClickListener(null);
    rlPlayTime2View = null;
    rlPlayTime3View.setOnClickListener(null);
    rlPlayTime3View = null;
    rlCheckRecordView.setOnClickListener(null);
    rlCheckRecordView = null;
    llBtnStartView.setOnClickListener(null);
    llBtnStartView = null;
  }
}
