/*
 * Binds MuscleP4Fragment's views for Butter Knife: the constructor finds two fields and six
 * clickable views in source and sends every click to the fragment's single onClick, which tells
 * them apart by view id. unbind removes the listeners, nulls the fields and clears target, so a
 * second unbind throws IllegalStateException.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleP4Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the "still bound" flag.
   */
  private MuscleP4Fragment target;

  private View recoveryTreatmentView;
  private View playTimeView;
  private View playTime2View;
  private View playTime3View;
  private View checkRecordView;
  private View startView;

  public MuscleP4Fragment_ViewBinding(final MuscleP4Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so the layout must contain both views.
    target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
    target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
    recoveryTreatmentView = view;
    // The debouncing listener drops clicks arriving too soon after a previous one, so a double tap
    // does not launch an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time, "method 'onClick'");
    playTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_2, "method 'onClick'");
    playTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_3, "method 'onClick'");
    playTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record, "method 'onClick'");
    checkRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "method 'onClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MuscleP4Fragment target = this.target;
    // Reads target into a local first so the fields can be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_treatment = null;
    target.cb_ck = null;

    // Each listener is removed before the reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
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
    startView.setOnClickListener(null);
    startView = null;
  }
}
