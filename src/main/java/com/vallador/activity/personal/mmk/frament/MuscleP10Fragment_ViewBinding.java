/*
 * Connects the fragment's layout to its fields and its click handler. The constructor looks up
 * tv_treatment and cb_ck and attaches a debouncing listener to six views, and each listener
 * forwards to the fragment's onClick, which switches on the view id. unbind releases everything
 * once; a second call throws IllegalStateException.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleP10Fragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private MuscleP10Fragment target;

  private View rlRecoveryTreatmentView;
  private View rlPlayTimeView;
  private View rlPlayTime2View;
  private View rlPlayTime3View;
  private View rlCheckRecordView;
  private View llBtnStartView;

  public MuscleP10Fragment_ViewBinding(final MuscleP10Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
    target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
    rlRecoveryTreatmentView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // debounced, so a fast double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time, "method 'onClick'");
    rlPlayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_2, "method 'onClick'");
    rlPlayTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_3, "method 'onClick'");
    rlPlayTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record, "method 'onClick'");
    rlCheckRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "method 'onClick'");
    llBtnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MuscleP10Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_treatment = null;
    target.cb_ck = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the released fragment.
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
