/*
 * Binds MuscleCustom3Fragment to its layout. The constructor looks up each view in source, assigns
 * thirteen of them to the fragment's fields, and routes clicks on seven views to the fragment's
 * onClick through DebouncingOnClickListener. unbind undoes both steps, and it may run only once
 * per binding.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class MuscleCustom3Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MuscleCustom3Fragment target;

  /**
   * References kept only so unbind can remove the listeners; the first three views are also stored
   * in fragment fields.
   */
  private View rlPlayTimeClickView;
  private View rlPlayTime2ClickView;
  private View rlPlayTime3ClickView;
  private View rlExpertSettingView;
  private View rlRecoveryTreatmentView;
  private View rlCheckRecordView;
  private View llBtnStartView;

  public MuscleCustom3Fragment_ViewBinding(final MuscleCustom3Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using the description string in its
    // message; castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_play_time, "field 'rl_play_time' and method 'onClick'");
    target.rl_play_time = Utils.castView(view, R.id.rl_play_time, "field 'rl_play_time'", RelativeLayout.class);
    rlPlayTimeClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same binding as above for the middle time row, stored in rl_middle_time.
    view = Utils.findRequiredView(source, R.id.rl_play_time_2, "field 'rl_middle_time' and method 'onClick'");
    target.rl_middle_time = Utils.castView(view, R.id.rl_play_time_2, "field 'rl_middle_time'", RelativeLayout.class);
    rlPlayTime2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same binding for the later time row, stored in rl_later_time.
    view = Utils.findRequiredView(source, R.id.rl_play_time_3, "field 'rl_later_time' and method 'onClick'");
    target.rl_later_time = Utils.castView(view, R.id.rl_play_time_3, "field 'rl_later_time'", RelativeLayout.class);
    rlPlayTime3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views get only a type-checked field assignment and no click listener.
    target.tv_early_time = Utils.findRequiredViewAsType(source, R.id.tv_early_time, "field 'tv_early_time'", TextView.class);
    target.tv_early_time_day = Utils.findRequiredViewAsType(source, R.id.tv_early_time_day, "field 'tv_early_time_day'", TextView.class);
    target.tv_middle_time = Utils.findRequiredViewAsType(source, R.id.tv_lately_time, "field 'tv_middle_time'", TextView.class);
    target.tv_middle_time_day = Utils.findRequiredViewAsType(source, R.id.tv_lately_time_day, "field 'tv_middle_time_day'", TextView.class);
    target.tv_later_time = Utils.findRequiredViewAsType(source, R.id.tv_lately_time_3, "field 'tv_later_time'", TextView.class);
    target.tv_lately_time_day_3 = Utils.findRequiredViewAsType(source, R.id.tv_lately_time_day_3, "field 'tv_lately_time_day_3'", TextView.class);
    target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
    target.tv_planTime = Utils.findRequiredViewAsType(source, R.id.tv_planTime, "field 'tv_planTime'", TextView.class);
    target.tv_treatment_title = Utils.findRequiredViewAsType(source, R.id.tv_treatment_title, "field 'tv_treatment_title'", TextView.class);
    target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);
    // The next four views have no fragment field; they are bound only for their click listener.
    view = Utils.findRequiredView(source, R.id.rl_expert_setting, "method 'onClick'");
    rlExpertSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
    rlRecoveryTreatmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record, "method 'onClick'");
    rlCheckRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Start button; its clicks reach onClick, which runs the start checks.
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "method 'onClick'");
    llBtnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the fragment's fields are still being
    // reset.
    MuscleCustom3Fragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping references to the views after unbinding.
    target.rl_play_time = null;
    target.rl_middle_time = null;
    target.rl_later_time = null;
    target.tv_early_time = null;
    target.tv_early_time_day = null;
    target.tv_middle_time = null;
    target.tv_middle_time_day = null;
    target.tv_later_time = null;
    target.tv_lately_time_day_3 = null;
    target.tv_treatment = null;
    target.tv_planTime = null;
    target.tv_treatment_title = null;
    target.cb_ck = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the fragment.
    rlPlayTimeClickView.setOnClickListener(null);
    rlPlayTimeClickView = null;
    rlPlayTime2ClickView.setOnClickListener(null);
    rlPlayTime2ClickView = null;
    rlPlayTime3ClickView.setOnClickListener(null);
    rlPlayTime3ClickView = null;
    rlExpertSettingView.setOnClickListener(null);
    rlExpertSettingView = null;
    rlRecoveryTreatmentView.setOnClickListener(null);
    rlRecoveryTreatmentView = null;
    rlCheckRecordView.setOnClickListener(null);
    rlCheckRecordView = null;
    llBtnStartView.setOnClickListener(null);
    llBtnStartView = null;
  }
}
