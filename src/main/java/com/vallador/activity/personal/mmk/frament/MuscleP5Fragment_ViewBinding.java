/*
 * Wires MuscleP5Fragment to its inflated view. The constructor looks up tv_treatment and six
 * clickable views in source, keeps a reference to each clickable one, and gives each a listener
 * that forwards the clicked view to target.onClick, which then switches on its id. unbind reverses
 * all of this and can succeed only once per binding.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleP5Fragment_ViewBinding implements Unbinder {
  private MuscleP5Fragment target;

  private View viewRecoveryTreatment;

  private View viewPlayTime;

  private View viewPlayTime2;

  private View viewPlayTime3;

  private View viewCheckRecord;

  private View viewBtnStart;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is absent from source, naming the
   * field or method in the message, so every listed id must exist in the inflated layout.
   */
  public MuscleP5Fragment_ViewBinding(final MuscleP5Fragment target, View source) {
    this.target = target;

    View view;
    target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
    viewRecoveryTreatment = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time, "method 'onClick'");
    viewPlayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_2, "method 'onClick'");
    viewPlayTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_3, "method 'onClick'");
    viewPlayTime3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record, "method 'onClick'");
    viewCheckRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "method 'onClick'");
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MuscleP5Fragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_treatment = null;

    // Removing each listener drops the views' hold on the fragment once unbound.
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
