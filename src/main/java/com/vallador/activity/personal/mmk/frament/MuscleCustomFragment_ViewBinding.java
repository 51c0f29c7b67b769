/*
 * Wires MuscleCustomFragment's annotated fields and click handler to the views of its inflated
 * layout. The constructor finds each required view in the source hierarchy, casts it into the
 * target's field, and gives every clickable view a DebouncingOnClickListener that forwards to
 * target.onClick. Clickable views are also kept in fields of their own so unbind can detach their
 * listeners. unbind clears the target's view fields and those listeners, and may only run once.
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

public class MuscleCustomFragment_ViewBinding implements Unbinder {
  private MuscleCustomFragment target;

  /**
   * Each of these holds a view that received a click listener, so unbind can remove it later.
   */
  private View view7f090925;

  private View view7f090926;

  private View view7f090927;

  private View view7f0908cc;

  private View view7f090931;

  private View view7f0908b1;

  private View view7f0905e9;

  /**
   * Runs once per inflated layout; a view missing from source makes findRequiredView throw, and
   * the description string names the field or method in that error.
   */
  public MuscleCustomFragment_ViewBinding(final MuscleCustomFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_play_time, "field 'rl_play_time' and method 'onClick'");
    target.rl_play_time = Utils.castView(view, R.id.rl_play_time, "field 'rl_play_time'", RelativeLayout.class);
    view7f090925 = view;
    // The debouncing listener drops rapid repeated clicks before forwarding the view to the
    // fragment's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_2, "field 'rl_middle_time' and method 'onClick'");
    target.rl_middle_time = Utils.castView(view, R.id.rl_play_time_2, "field 'rl_middle_time'", RelativeLayout.class);
    view7f090926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_time_3, "field 'rl_later_time' and method 'onClick'");
    target.rl_later_time = Utils.castView(view, R.id.rl_play_time_3, "field 'rl_later_time'", RelativeLayout.class);
    view7f090927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound without listeners, so they need no field of their own here.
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
    // This view has no field on the target; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.rl_expert_setting, "method 'onClick'");
    view7f0908cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recovery_treatment, "method 'onClick'");
    view7f090931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record, "method 'onClick'");
    view7f0908b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "method 'onClick'");
    view7f0905e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MuscleCustomFragment target = this.target;
    // A second call finds target already null and throws, which makes a double unbind an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first releases the fragment even though the view references are cleared
    // below.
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

    // Detaching each listener stops clicks on views that outlive the binding from reaching a
    // fragment whose views are gone.
    view7f090925.setOnClickListener(null);
    view7f090925 = null;
    view7f090926.setOnClickListener(null);
    view7f090926 = null;
    view7f090927.setOnClickListener(null);
    view7f090927 = null;
    view7f0908cc.setOnClickListener(null);
    view7f0908cc = null;
    view7f090931.setOnClickListener(null);
    view7f090931 = null;
    view7f0908b1.setOnClickListener(null);
    view7f0908b1 = null;
    view7f0905e9.setOnClickListener(null);
    view7f0905e9 = null;
  }
}
