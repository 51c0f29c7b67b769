/*
 * Connects AllRecordActivity's annotated fields to the views in its layout and routes clicks on
 * five of them to its onClick. The constructor looks up each id under a root view, casts it to the
 * field's type and stores it on the target; for clickable views it also keeps the view in a local
 * field and attaches a debouncing listener that forwards to target.onClick. unbind reverses this:
 * it may run only once, nulls each target field and removes each listener.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MamaDatePicker;
import com.ys.module.title.TitleBar;

public class AllRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to detect a second call.
   */
  private AllRecordActivity target;

  /**
   * The five view fields keep the clickable views so unbind can detach their listeners after the
   * target fields are cleared.
   */
  private View view7f0908b1;

  private View view7f0908b2;

  private View view7f0908b3;

  private View view7f0908b4;

  private View view7f090f10;

  public AllRecordActivity_ViewBinding(AllRecordActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public AllRecordActivity_ViewBinding(final AllRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // is not of the given class.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", MamaDatePicker.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llBack'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.sc_all_record = Utils.findRequiredViewAsType(source, R.id.sc_all_record, "field 'sc_all_record'", ScrollView.class);
    // Clickable views are first found untyped, so the same view can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.rl_check_record, "field 'rl_check_record' and method 'onClick'");
    target.rl_check_record = Utils.castView(view, R.id.rl_check_record, "field 'rl_check_record'", RelativeLayout.class);
    view7f0908b1 = view;
    // The debouncing base class ignores further clicks until a re-enable step it posts to the main
    // thread has run, then forwards this click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record_2, "field 'rl_check_record_2' and method 'onClick'");
    target.rl_check_record_2 = Utils.castView(view, R.id.rl_check_record_2, "field 'rl_check_record_2'", RelativeLayout.class);
    view7f0908b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record_3, "field 'rl_check_record_3' and method 'onClick'");
    target.rl_check_record_3 = Utils.castView(view, R.id.rl_check_record_3, "field 'rl_check_record_3'", RelativeLayout.class);
    view7f0908b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record_4, "field 'rl_check_record_4' and method 'onClick'");
    target.rl_check_record_4 = Utils.castView(view, R.id.rl_check_record_4, "field 'rl_check_record_4'", RelativeLayout.class);
    view7f0908b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_times_1 = Utils.findRequiredViewAsType(source, R.id.tv_times_1, "field 'tv_times_1'", TextView.class);
    target.tv_times_2 = Utils.findRequiredViewAsType(source, R.id.tv_times_2, "field 'tv_times_2'", TextView.class);
    target.tv_times_3 = Utils.findRequiredViewAsType(source, R.id.tv_times_3, "field 'tv_times_3'", TextView.class);
    target.tv_times_4 = Utils.findRequiredViewAsType(source, R.id.tv_times_4, "field 'tv_times_4'", TextView.class);
    // tv_training is wired the same way as the four rows, so its clicks also reach onClick.
    view = Utils.findRequiredView(source, R.id.tv_training, "field 'tv_training' and method 'onClick'");
    target.tv_training = Utils.castView(view, R.id.tv_training, "field 'tv_training'", TextView.class);
    view7f090f10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllRecordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds the views.
    target.datePicker = null;
    target.mTitleBar = null;
    target.llBack = null;
    target.ll_no_record = null;
    target.sc_all_record = null;
    target.rl_check_record = null;
    target.rl_check_record_2 = null;
    target.rl_check_record_3 = null;
    target.rl_check_record_4 = null;
    target.tv_times_1 = null;
    target.tv_times_2 = null;
    target.tv_times_3 = null;
    target.tv_times_4 = null;
    target.tv_training = null;

    // Listeners are removed because each one captures target and would otherwise keep calling its
    // onClick.
    view7f0908b1.setOnClickListener(null);
    view7f0908b1 = null;
    view7f0908b2.setOnClickListener(null);
    view7f0908b2 = null;
    view7f0908b3.setOnClickListener(null);
    view7f0908b3 = null;
    view7f0908b4.setOnClickListener(null);
    view7f0908b4 = null;
    view7f090f10.setOnClickListener(null);
    view7f090f10 = null;
  }
}
