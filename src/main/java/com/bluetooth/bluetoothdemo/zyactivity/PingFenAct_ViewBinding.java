/*
 * Connects PingFenAct's back button, looked up by the health_record_back id, to onClick through a
 * debouncing listener that drops rapid repeat taps. The single-argument constructor uses the
 * activity's decor view as the search root, and a missing view fails binding. unbind works once,
 * clearing the target and the listener; a second call throws IllegalStateException.
 */
package com.bluetooth.bluetoothdemo.zyactivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class PingFenAct_ViewBinding implements Unbinder {
  private PingFenAct target;

  private View view7f080657;

  public PingFenAct_ViewBinding(PingFenAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PingFenAct_ViewBinding(final PingFenAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.health_record_back, "method 'onClick'");
    view7f080657 = view;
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

    view7f080657.setOnClickListener(null);
    view7f080657 = null;
  }
}
