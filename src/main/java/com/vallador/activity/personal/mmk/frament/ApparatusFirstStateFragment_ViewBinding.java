/*
 * Connects ApparatusFirstStateFragment to its layout. The constructor finds six views by id,
 * stores them in the fragment's fields and sends debounced clicks on ll_btn_start to onClick,
 * which opens the next activity. unbind nulls those fields and detaches the click listener, and it
 * throws if called a second time.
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

public class ApparatusFirstStateFragment_ViewBinding implements Unbinder {
  private ApparatusFirstStateFragment target;

  private View viewForClick;

  @UiThread
  public ApparatusFirstStateFragment_ViewBinding(final ApparatusFirstStateFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "field 'll_btn_start' and method 'onClick'");
    target.ll_btn_start = Utils.castView(view, R.id.ll_btn_start, "field 'll_btn_start'", LinearLayout.class);
    // Saved so that unbind can remove the listener later.
    viewForClick = view;
    // Each click on the start button reaches target.onClick, unless it arrives before the previous
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_train_count = Utils.findRequiredViewAsType(source, R.id.tv_train_count, "field 'tv_train_count'", TextView.class);
    // The field names differ from the ids: tv_alreadyDays takes tv_finish_train_count and
    // tv_LeftDays takes tv_train_total_count. Renaming a layout id means changing the @BindView
    // annotation, not the field.
    target.tv_alreadyDays = Utils.findRequiredViewAsType(source, R.id.tv_finish_train_count, "field 'tv_alreadyDays'", TextView.class);
    target.tv_LeftDays = Utils.findRequiredViewAsType(source, R.id.tv_train_total_count, "field 'tv_LeftDays'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_apparatus_first_state, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApparatusFirstStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated call stops at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.ll_btn_start = null;
    target.tv_train_count = null;
    target.tv_alreadyDays = null;
    target.tv_LeftDays = null;
    target.progressBar = null;

    // Removes the listener that holds the fragment. viewForClick is still set here, because this
    // line runs only after the target check has passed.
    viewForClick.setOnClickListener(null);
    viewForClick = null;
  }
}
