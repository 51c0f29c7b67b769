/*
 * Connects HealthRecordAct's back button to its onClick with a debouncing listener that ignores
 * rapid repeat taps. The one-argument constructor looks in the activity's decor view, and the view
 * is required, so a layout without that id fails binding. unbind clears the target and the
 * listener once; calling it again throws IllegalStateException.
 */
package com.bluetooth.bluetoothdemo.zyactivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class HealthRecordAct_ViewBinding implements Unbinder {
  private HealthRecordAct target;

  private View view7f080657;

  public HealthRecordAct_ViewBinding(HealthRecordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthRecordAct_ViewBinding(final HealthRecordAct target, View source) {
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
