/*
 * Wires the fragment's views for ButterKnife. The constructor looks up tv_treatment and cb_ck,
 * attaches a click listener to each of six views, and keeps each view so that unbind can detach
 * it. All six listeners forward to the fragment's onClick. unbind is meant to run once after
 * construction, and a second call throws.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleP3Fragment_ViewBinding implements Unbinder {
  private MuscleP3Fragment target;

  private View viewRecoveryTreatment;

  private View viewPlayTime;

  private View viewPlayTime2;

  private View viewPlayTime3;

  private View viewCheckRecord;

  private View viewBtnStart;

  /**
   * findRequiredView and findRequiredViewAsType fail at bind time if an id is missing from the
   * layout or has the wrong view type, so layout changes must keep these ids and types.
   */
  public MuscleP3Fragment_ViewBinding(final MuscleP3Fragment target, View source) {
    this.target = target;

    View view;
    target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
    target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
    viewRecoveryTreatment = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset runs,
    // so rapid taps do not call onClick twice.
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
    MuscleP3Fragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeated call throws
    // instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_treatment = null;
    target.cb_ck = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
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
