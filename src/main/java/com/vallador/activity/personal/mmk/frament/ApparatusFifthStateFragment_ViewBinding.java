/*
 * Connects ApparatusFifthStateFragment to its layout. The constructor looks up seven views by id,
 * stores them in the fragment's fields and routes clicks on ll_btn_start to the fragment's onClick
 * through a debouncing listener. unbind reverses this by nulling the fields and removing that
 * listener, and it may run only once per binding.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.ys.module.title.TitleBar;

public class ApparatusFifthStateFragment_ViewBinding implements Unbinder {
  private ApparatusFifthStateFragment target;

  /**
   * Kept so that unbind can detach the click listener from the start button.
   */
  private View viewForClick;

  @UiThread
  public ApparatusFifthStateFragment_ViewBinding(final ApparatusFifthStateFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.tv_finish_train_count = Utils.findRequiredViewAsType(source, R.id.tv_finish_train_count, "field 'tv_finish_train_count'", TextView.class);
    target.tv_train_total_count = Utils.findRequiredViewAsType(source, R.id.tv_train_total_count, "field 'tv_train_total_count'", TextView.class);
    target.pb_apparatus_first_state = Utils.findRequiredViewAsType(source, R.id.pb_apparatus_first_state, "field 'pb_apparatus_first_state'", ProgressBar.class);
    target.tv_train_count = Utils.findRequiredViewAsType(source, R.id.tv_train_count, "field 'tv_train_count'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast for the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "field 'll_btn_start' and method 'onClick'");
    target.ll_btn_start = Utils.castView(view, R.id.ll_btn_start, "field 'll_btn_start'", LinearLayout.class);
    viewForClick = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_btn_close = Utils.findRequiredViewAsType(source, R.id.ll_btn_close, "field 'll_btn_close'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApparatusFifthStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw here, before it reaches the
    // null viewForClick.
    this.target = null;

    target.mTitleBar = null;
    target.tv_finish_train_count = null;
    target.tv_train_total_count = null;
    target.pb_apparatus_first_state = null;
    target.tv_train_count = null;
    target.ll_btn_start = null;
    target.ll_btn_close = null;

    // The anonymous listener captures the fragment. Removing it stops the view from keeping a
    // reference to the fragment after unbind.
    viewForClick.setOnClickListener(null);
    viewForClick = null;
  }
}
