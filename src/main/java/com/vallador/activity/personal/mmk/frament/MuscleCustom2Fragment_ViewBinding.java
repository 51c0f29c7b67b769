/*
 * Wires MuscleCustom2Fragment to its layout: the constructor finds each required view in source,
 * stores it in the fragment's fields, and gives seven clickable views a listener that forwards to
 * the fragment's onClick. unbind reverses this by nulling the fragment's view fields and detaching
 * each stored listener. It must follow the constructor and can run only once.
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

public class MuscleCustom2Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks that the bindings were already
   * released.
   */
  private MuscleCustom2Fragment target;

  /**
   * Clickable views kept so unbind can remove their listeners; the three play-time rows are also
   * stored in fragment fields, the other four only here.
   */
  private View rlPlayTimeView;
  private View rlPlayTime2View;
  private View rlPlayTime3View;
  private View rlExpertSettingView;
  private View rlRecoveryTreatmentView;
  private View rlCheckRecordView;
  private View llBtnStartView;

  public MuscleCustom2Fragment_ViewBinding(final MuscleCustom2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // ids fails at bind time; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.rl_play_time, "field 'rl_play_time' and method 'onClick'");
    target.rl_play_time = Utils.castView(view, R.id.rl_play_time, "field 'rl_play_time'", RelativeLayout.class);
    rlPlayTimeView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been reset, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_2, "field 'rl_middle_time' and method 'onClick'");
    target.rl_middle_time = Utils.castView(view, R.id.rl_play_time_2, "field 'rl_middle_time'", RelativeLayout.class);
    rlPlayTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_3, "field 'rl_later_time' and method 'onClick'");
    target.rl_later_time = Utils.castView(view, R.id.rl_play_time_3, "field 'rl_later_time'", RelativeLayout.class);
    rlPlayTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handlers are found and cast in one call; a view of the wrong type fails
    // here.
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
    // These four views only need a listener, so they are not stored in the fragment.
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
    MuscleCustom2Fragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so the guard above trips on any later call.
    this.target = null;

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

    // Listeners are removed so the views no longer hold references back to the fragment.
    rlPlayTimeView.setOnClickListener(null);
    rlPlayTimeView = null;
    rlPlayTime2View.setOnClickListener(null);
    rlPlayTime2View = null;
    rlPlayTime3View.setOnClickListener(null);
    rlPlayTime3View = null;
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
