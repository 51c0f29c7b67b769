/*
 * Connects MuscleP9Fragment to its inflated layout: the constructor looks up tv_treatment and
 * cb_ck and gives each of the six clickable ids a debouncing listener that forwards to the
 * fragment's onClick, and unbind undoes all of this. The clickable views are kept in fields so
 * unbind can detach their listeners; a second unbind throws because target is already null.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleP9Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private MuscleP9Fragment target;

  private View rlRecoveryTreatmentView;
  private View rlPlayTimeView;
  private View rlPlayTime2View;
  private View rlPlayTime3View;
  private View rlCheckRecordView;
  private View llBtnStartView;

  public MuscleP9Fragment_ViewBinding(final MuscleP9Fragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from source, and the quoted text names
    // the field or method in that error.
    target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
    target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
    rlRecoveryTreatmentView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread handles
    // its next message, so a fast double tap is handled once.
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
    MuscleP9Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_treatment = null;
    target.cb_ck = null;

    // Removing the listeners stops these views from calling onClick on a fragment whose view
    // fields are now null.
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
