/*
 * Binds the third-stage fragment's layout views to its fields and wires the start button to its
 * onClick handler. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the target. unbind clears those fields and the listener, and it may run only once
 * per binding.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.ys.module.title.TitleBar;

public class ThirdStateFragment_ViewBinding implements Unbinder {
  private ThirdStateFragment target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View llBtnStartView;

  /**
   * Each findRequired call throws IllegalStateException if the id is missing from the source view
   * or has the wrong type, so the layout must contain every bound id.
   */
  public ThirdStateFragment_ViewBinding(final ThirdStateFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.tv_finish_train_count = Utils.findRequiredViewAsType(source, R.id.tv_finish_train_count, "field 'tv_finish_train_count'", TextView.class);
    target.tv_train_total_count = Utils.findRequiredViewAsType(source, R.id.tv_train_total_count, "field 'tv_train_total_count'", TextView.class);
    target.pb_apparatus_first_state = Utils.findRequiredViewAsType(source, R.id.pb_apparatus_first_state, "field 'pb_apparatus_first_state'", ProgressBar.class);
    target.tv_train_count = Utils.findRequiredViewAsType(source, R.id.tv_train_count, "field 'tv_train_count'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "field 'll_btn_start' and method 'onClick'");
    target.ll_btn_start = Utils.castView(view, R.id.ll_btn_start, "field 'll_btn_start'", LinearLayout.class);
    llBtnStartView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the view to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_btn_close = Utils.findRequiredViewAsType(source, R.id.ll_btn_close, "field 'll_btn_close'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThirdStateFragment target = this.target;
    // The target reference is cleared first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tv_finish_train_count = null;
    target.tv_train_total_count = null;
    target.pb_apparatus_first_state = null;
    target.tv_train_count = null;
    target.ll_btn_start = null;
    target.ll_btn_close = null;

    llBtnStartView.setOnClickListener(null);
    llBtnStartView = null;
  }
}
