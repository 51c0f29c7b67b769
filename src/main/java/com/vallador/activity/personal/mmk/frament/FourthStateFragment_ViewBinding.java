/*
 * Binds FourthStateFragment's annotated views from its inflated layout and wires only the start
 * button to the fragment's onClick. unbind clears every bound field and detaches that listener,
 * and may run only once.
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

/**
 * Holds the fragment until unbind, which nulls it so that a repeated call can be detected.
 */
public class FourthStateFragment_ViewBinding implements Unbinder {
  private FourthStateFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field is cleared.
   */
  private View llBtnStartView;

  public FourthStateFragment_ViewBinding(final FourthStateFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout, so the
    // layout must define every view listed here.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.tv_finish_train_count = Utils.findRequiredViewAsType(source, R.id.tv_finish_train_count, "field 'tv_finish_train_count'", TextView.class);
    target.tv_train_total_count = Utils.findRequiredViewAsType(source, R.id.tv_train_total_count, "field 'tv_train_total_count'", TextView.class);
    target.pb_apparatus_first_state = Utils.findRequiredViewAsType(source, R.id.pb_apparatus_first_state, "field 'pb_apparatus_first_state'", ProgressBar.class);
    target.tv_train_count = Utils.findRequiredViewAsType(source, R.id.tv_train_count, "field 'tv_train_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "field 'll_btn_start' and method 'onClick'");
    target.ll_btn_start = Utils.castView(view, R.id.ll_btn_start, "field 'll_btn_start'", LinearLayout.class);
    llBtnStartView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps sends a single
    // record request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up but given no listener: only the start button reaches onClick.
    target.ll_btn_close = Utils.findRequiredViewAsType(source, R.id.ll_btn_close, "field 'll_btn_close'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FourthStateFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tv_finish_train_count = null;
    target.tv_train_total_count = null;
    target.pb_apparatus_first_state = null;
    target.tv_train_count = null;
    target.ll_btn_start = null;
    target.ll_btn_close = null;

    // Detaching the listener drops its captured reference to the fragment.
    llBtnStartView.setOnClickListener(null);
    llBtnStartView = null;
  }
}
