/*
 * Connects ApparatusFourthStateFragment to its inflated layout. The constructor writes every
 * required view into the fragment's package-private fields and hooks the start button to the
 * fragment's onClick; unbind undoes both. The binder keeps its own reference to the start button,
 * because unbind clears the fragment's field before it removes the listener. It must be built on
 * the main thread with the fragment's root view as source, and unbound at most once.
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

/**
 * Fills ApparatusFourthStateFragment's view fields from source. Each lookup throws if the id is
 * missing or the view has another type, so the layout and the fields must match.
 */
public class ApparatusFourthStateFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, and a second unbind relies on that.
   */
  private ApparatusFourthStateFragment target;

  /**
   * Kept here because target.ll_btn_start is already null by the time unbind removes the listener.
   */
  private View llBtnStartView;

  @UiThread
  public ApparatusFourthStateFragment_ViewBinding(final ApparatusFourthStateFragment target,
      View source) {
    this.target = target;

    View view;
    // Views without click handling are looked up and cast in one call. The quoted text names the
    // field in the exception message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.tv_finish_train_count = Utils.findRequiredViewAsType(source, R.id.tv_finish_train_count, "field 'tv_finish_train_count'", TextView.class);
    target.tv_train_total_count = Utils.findRequiredViewAsType(source, R.id.tv_train_total_count, "field 'tv_train_total_count'", TextView.class);
    target.pb_apparatus_first_state = Utils.findRequiredViewAsType(source, R.id.pb_apparatus_first_state, "field 'pb_apparatus_first_state'", ProgressBar.class);
    target.tv_train_count = Utils.findRequiredViewAsType(source, R.id.tv_train_count, "field 'tv_train_count'", TextView.class);
    // ll_btn_start is fetched once as a plain View so the same instance takes the click listener
    // and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_btn_start, "field 'll_btn_start' and method 'onClick'");
    target.ll_btn_start = Utils.castView(view, R.id.ll_btn_start, "field 'll_btn_start'", LinearLayout.class);
    llBtnStartView = view;
    // A repeat click that arrives before the main thread re-enables clicks is dropped, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_btn_close is bound as a field only and gets no listener, so unbind has nothing to remove
    // for it.
    target.ll_btn_close = Utils.findRequiredViewAsType(source, R.id.ll_btn_close, "field 'll_btn_close'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApparatusFourthStateFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, so the fragment keeps no views after unbind.
    target.mTitleBar = null;
    target.tv_finish_train_count = null;
    target.tv_train_total_count = null;
    target.pb_apparatus_first_state = null;
    target.tv_train_count = null;
    target.ll_btn_start = null;
    target.ll_btn_close = null;

    // Removing the listener releases the anonymous class and, through it, the fragment.
    llBtnStartView.setOnClickListener(null);
    llBtnStartView = null;
  }
}
