/*
 * Connects a MuscleExpertSettingActivity to its layout with ButterKnife. It looks up twelve views
 * under a root view, stores them in the activity's fields, and sends clicks on six of them to the
 * activity's shared onClick method. It keeps its own reference to each clickable view because
 * unbind nulls the activity's fields first and still needs those views to detach the listeners.
 * Call unbind once, after the views are no longer used.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.ys.module.title.TitleBar;

public class MuscleExpertSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings were already
   * cleared.
   */
  private MuscleExpertSettingActivity target;

  private View view7f090937;

  private View view7f09094d;

  private View view7f0908d8;

  private View view7f090934;

  private View view7f090e16;

  private View view7f09092a;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public MuscleExpertSettingActivity_ViewBinding(MuscleExpertSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MuscleExpertSettingActivity_ViewBinding(final MuscleExpertSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has a different
    // type; the quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    // The lookup and the cast are separate steps for clickable views, so the raw View can be kept
    // in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_frequency_setting, "field 'rlFrequency' and method 'onClick'");
    target.rlFrequency = Utils.castView(view, R.id.rl_frequency_setting, "field 'rlFrequency'", RelativeLayout.class);
    view7f0908d8 = view;
    // Each of the six listeners calls the same target.onClick, so the activity tells the sources
    // apart by the clicked view v. DebouncingOnClickListener drops a second click that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pulse_width, "field 'rlPulseWidth' and method 'onClick'");
    target.rlPulseWidth = Utils.castView(view, R.id.rl_pulse_width, "field 'rlPulseWidth'", RelativeLayout.class);
    view7f09092a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_speed_up, "field 'rlSpeedUp' and method 'onClick'");
    target.rlSpeedUp = Utils.castView(view, R.id.rl_speed_up, "field 'rlSpeedUp'", RelativeLayout.class);
    view7f09094d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_run_time, "field 'rlRunTime' and method 'onClick'");
    target.rlRunTime = Utils.castView(view, R.id.rl_run_time, "field 'rlRunTime'", RelativeLayout.class);
    view7f090937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rest_time, "field 'rlRestTime' and method 'onClick'");
    target.rlRestTime = Utils.castView(view, R.id.rl_rest_time, "field 'rlRestTime'", RelativeLayout.class);
    view7f090934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These text views only display values, so they get no listener and no kept reference.
    target.tvTreatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tvTreatment'", TextView.class);
    target.tvPulseWidth = Utils.findRequiredViewAsType(source, R.id.tv_pulse_width, "field 'tvPulseWidth'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed_up_time, "field 'tvSpeed'", TextView.class);
    target.tvRuntime = Utils.findRequiredViewAsType(source, R.id.tv_run_time, "field 'tvRuntime'", TextView.class);
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tvRestTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f090e16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local and clears it before any other work, so a second call reaches
    // the throw instead of clearing twice.
    MuscleExpertSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.mTitleBar = null;
    target.rlFrequency = null;
    target.rlPulseWidth = null;
    target.rlSpeedUp = null;
    target.rlRunTime = null;
    target.rlRestTime = null;
    target.tvTreatment = null;
    target.tvPulseWidth = null;
    target.tvSpeed = null;
    target.tvRuntime = null;
    target.tvRestTime = null;
    target.tvSave = null;

    // The anonymous listeners hold target, so they are removed from each kept view before the
    // reference to that view is dropped.
    view7f0908d8.setOnClickListener(null);
    view7f0908d8 = null;
    view7f09092a.setOnClickListener(null);
    view7f09092a = null;
    view7f09094d.setOnClickListener(null);
    view7f09094d = null;
    view7f090937.setOnClickListener(null);
    view7f090937 = null;
    view7f090934.setOnClickListener(null);
    view7f090934 = null;
    view7f090e16.setOnClickListener(null);
    view7f090e16 = null;
  }
}
