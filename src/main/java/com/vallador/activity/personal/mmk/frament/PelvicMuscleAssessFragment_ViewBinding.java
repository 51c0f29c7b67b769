/*
 * Binds the three view fields of PelvicMuscleAssessFragment and forwards clicks on the record and
 * start views to its onClick through debouncing listeners; unbind clears fields and listeners and
 * throws if run twice.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class PelvicMuscleAssessFragment_ViewBinding implements Unbinder {
  private PelvicMuscleAssessFragment target;

  private View rlCheckRecordView;
  private View llStartView;

  public PelvicMuscleAssessFragment_ViewBinding(final PelvicMuscleAssessFragment target,
      View source) {
    this.target = target;

    View view;
    target.flImgs = Utils.findRequiredViewAsType(source, R.id.fl_imgs, "field 'flImgs'", FrameLayout.class);
    // The record and start views are both a field and a click target, so each is looked up once
    // and cast to its field type, which throws if the layout view has another class.
    view = Utils.findRequiredView(source, R.id.rl_check_record, "field 'rlCheckRecord' and method 'onClick'");
    target.rlCheckRecord = Utils.castView(view, R.id.rl_check_record, "field 'rlCheckRecord'", RelativeLayout.class);
    rlCheckRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "field 'llStart' and method 'onClick'");
    target.llStart = Utils.castView(view, R.id.ll_btn_start, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PelvicMuscleAssessFragment target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flImgs = null;
    target.rlCheckRecord = null;
    target.llStart = null;

    rlCheckRecordView.setOnClickListener(null);
    rlCheckRecordView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
  }
}
