/*
 * Binds the biofeedback fragment's fields to its layout and attaches debounced click listeners
 * that call onClick for the play-time, stage, free-training and record rows. The four clicked
 * views are kept so unbind can detach them after nulling the fields. Binding runs on the UI thread
 * after inflation, and unbind is allowed only once.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class BiontFeedbackFragment_ViewBinding implements Unbinder {
  private BiontFeedbackFragment target;

  /**
   * One kept view per clickable row, used only by unbind to remove listeners.
   */
  private View rlPlayTimeView;

  private View rlStageTmView;

  private View rlFreeTmView;

  private View rlCheckRecordView;

  @UiThread
  public BiontFeedbackFragment_ViewBinding(final BiontFeedbackFragment target, View source) {
    this.target = target;

    View view;
    // The image container and reminder row are bound as fields only, with no click listener
    // attached.
    target.flImgs = Utils.findRequiredViewAsType(source, R.id.fl_imgs, "field 'flImgs'", FrameLayout.class);
    target.rlReminder = Utils.findRequiredViewAsType(source, R.id.rl_training_reminder, "field 'rlReminder'", RelativeLayout.class);
    // Each clickable row is looked up once and reused for the typed field, the kept reference and
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_play_time, "field 'rlPlayTime' and method 'onClick'");
    target.rlPlayTime = Utils.castView(view, R.id.rl_play_time, "field 'rlPlayTime'", RelativeLayout.class);
    rlPlayTimeView = view;
    // Every row gets its own debouncing listener, and all four call the same onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stage_tm, "field 'rlStageTraining' and method 'onClick'");
    target.rlStageTraining = Utils.castView(view, R.id.rl_stage_tm, "field 'rlStageTraining'", RelativeLayout.class);
    rlStageTmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_free_tm, "field 'rlFreeTraining' and method 'onClick'");
    target.rlFreeTraining = Utils.castView(view, R.id.rl_free_tm, "field 'rlFreeTraining'", RelativeLayout.class);
    rlFreeTmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_record, "field 'rlCheckRecord' and method 'onClick'");
    target.rlCheckRecord = Utils.castView(view, R.id.rl_check_record, "field 'rlCheckRecord'", RelativeLayout.class);
    rlCheckRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The labels and checkbox are plain required lookups. A missing id or wrong type throws here
    // at bind time.
    target.tv_early_time = Utils.findRequiredViewAsType(source, R.id.tv_early_time, "field 'tv_early_time'", TextView.class);
    target.tv_plan_time = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'tv_plan_time'", TextView.class);
    target.tv_early_time_day = Utils.findRequiredViewAsType(source, R.id.tv_early_time_day, "field 'tv_early_time_day'", TextView.class);
    target.cb_ck = Utils.findRequiredViewAsType(source, R.id.cb_ck, "field 'cb_ck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a second call fail the null check instead of nulling fields
    // twice.
    BiontFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flImgs = null;
    target.rlReminder = null;
    target.rlPlayTime = null;
    target.rlStageTraining = null;
    target.rlFreeTraining = null;
    target.rlCheckRecord = null;
    target.tv_early_time = null;
    target.tv_plan_time = null;
    target.tv_early_time_day = null;
    target.cb_ck = null;

    // The listeners are removed last, through the kept views, because the fragment's row fields
    // are already null at this point.
    rlPlayTimeView.setOnClickListener(null);
    rlPlayTimeView = null;
    rlStageTmView.setOnClickListener(null);
    rlStageTmView = null;
    rlFreeTmView.setOnClickListener(null);
    rlFreeTmView = null;
    rlCheckRecordView.setOnClickListener(null);
    rlCheckRecordView = null;
  }
}
