/*
 * Wires FenxiAct's back button and current-period row to its onClick through debouncing listeners,
 * which drop rapid repeat taps. The one-argument constructor searches the activity's decor view,
 * and findRequiredView fails if either id is absent. unbind may run only once: it drops the target
 * and detaches both listeners, and a second call throws.
 */
package com.bluetooth.bluetoothdemo.zyactivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class FenxiAct_ViewBinding implements Unbinder {
  private FenxiAct target;

  /**
   * Views are kept so that unbind can detach their listeners.
   */
  private View view7f080637;

  private View view7f080638;

  public FenxiAct_ViewBinding(FenxiAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FenxiAct_ViewBinding(final FenxiAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fenxi_back, "method 'onClick'");
    view7f080637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxi_benci_layout, "method 'onClick'");
    view7f080638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080637.setOnClickListener(null);
    view7f080637 = null;
    view7f080638.setOnClickListener(null);
    view7f080638 = null;
  }
}
