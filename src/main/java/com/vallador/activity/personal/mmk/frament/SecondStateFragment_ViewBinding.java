/*
 * Binds SecondStateFragment's title bar, progress views and both button layouts from a given root
 * view, attaches the start button's click handler and undoes all of it on unbind. The start
 * button's view is kept in llBtnStartView so that unbind can still detach its listener after the
 * fragment fields are nulled.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.ys.module.title.TitleBar;

public class SecondStateFragment_ViewBinding implements Unbinder {
  private SecondStateFragment target;

  /**
   * Held here because unbind clears the fragment's ll_btn_start before it removes the listener.
   */
  private View llBtnStartView;

  @UiThread
  public SecondStateFragment_ViewBinding(final SecondStateFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.tv_finish_train_count = Utils.findRequiredViewAsType(source, R.id.tv_finish_train_count, "field 'tv_finish_train_count'", TextView.class);
    target.tv_train_total_count = Utils.findRequiredViewAsType(source, R.id.tv_train_total_count, "field 'tv_train_total_count'", TextView.class);
    target.pb_apparatus_first_state = Utils.findRequiredViewAsType(source, R.id.pb_apparatus_first_state, "field 'pb_apparatus_first_state'", ProgressBar.class);
    target.tv_train_count = Utils.findRequiredViewAsType(source, R.id.tv_train_count, "field 'tv_train_count'", TextView.class);
    // Looked up untyped first, so the same view serves both the typed field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "field 'll_btn_start' and method 'onClick'");
    target.ll_btn_start = Utils.castView(view, R.id.ll_btn_start, "field 'll_btn_start'", LinearLayout.class);
    llBtnStartView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow one another in quick
    // succession, so rapid double taps do not reach onClick repeatedly.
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
    SecondStateFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tv_finish_train_count = null;
    target.tv_train_total_count = null;
    target.pb_apparatus_first_state = null;
    target.tv_train_count = null;
    target.ll_btn_start = null;
    target.ll_btn_close = null;

    // Removing the listener drops the anonymous listener's reference to the fragment together with
    // the stored view.
    llBtnStartView.setOnClickListener(null);
    llBtnStartView = null;
  }
}
