/*
 * Connects MuscleP8Fragment to its inflated layout. The constructor finds tv_treatment and cb_ck,
 * then attaches a debounced click listener to each of six ids, all of which call the fragment's
 * single onClick. Each clickable view is kept in a field so unbind can detach its listener. unbind
 * clears the fragment's view fields and may be called only once per binding.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleP8Fragment_ViewBinding implements Unbinder {
  private MuscleP8Fragment target;

  private View recoveryTreatmentView;

  private View playTimeView;

  private View playTime2View;

  private View playTime3View;

  private View checkRecordView;

  private View btnStartView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source or has the
   * wrong type, so the layout must contain all eight ids.
   */
  public MuscleP8Fragment_ViewBinding(final MuscleP8Fragment target, View source) {
    this.target = target;

    View view;
    target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
    target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
    recoveryTreatmentView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // cannot start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time, "method 'onClick'");
    playTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_2, "method 'onClick'");
    playTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_3, "method 'onClick'");
    playTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record, "method 'onClick'");
    checkRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "method 'onClick'");
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MuscleP8Fragment target = this.target;
    // target is nulled below, so a second call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_treatment = null;
    target.cb_ck = null;

    // Removing each listener releases the anonymous class's reference to the fragment.
    recoveryTreatmentView.setOnClickListener(null);
    recoveryTreatmentView = null;
    playTimeView.setOnClickListener(null);
    playTimeView = null;
    playTime2View.setOnClickListener(null);
    playTime2View = null;
    playTime3View.setOnClickListener(null);
    playTime3View = null;
    checkRecordView.setOnClickListener(null);
    checkRecordView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
