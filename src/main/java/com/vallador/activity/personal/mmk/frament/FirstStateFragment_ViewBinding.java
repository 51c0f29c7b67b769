/*
 * Connects FirstStateFragment's annotated fields to views in its inflated layout and routes
 * start-button clicks to its onClick; unbind undoes both, once only.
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

public class FirstStateFragment_ViewBinding implements Unbinder {
  private FirstStateFragment target;

  /**
   * Kept only so unbind can still detach the click listener after the fragment's own field has
   * been cleared.
   */
  private View llBtnStartView;

  public FirstStateFragment_ViewBinding(final FirstStateFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field in its
    // message, so the layout and this list must stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "field 'll_btn_start' and method 'onClick'");
    target.ll_btn_start = Utils.castView(view, R.id.ll_btn_start, "field 'll_btn_start'", LinearLayout.class);
    llBtnStartView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not fire two
    // record requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_train_count = Utils.findRequiredViewAsType(source, R.id.tv_train_count, "field 'tv_train_count'", TextView.class);
    target.tv_alreadyDays = Utils.findRequiredViewAsType(source, R.id.tv_finish_train_count, "field 'tv_alreadyDays'", TextView.class);
    target.tv_LeftDays = Utils.findRequiredViewAsType(source, R.id.tv_train_total_count, "field 'tv_LeftDays'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_apparatus_first_state, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FirstStateFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.ll_btn_start = null;
    target.tv_train_count = null;
    target.tv_alreadyDays = null;
    target.tv_LeftDays = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    llBtnStartView.setOnClickListener(null);
    llBtnStartView = null;
  }
}
