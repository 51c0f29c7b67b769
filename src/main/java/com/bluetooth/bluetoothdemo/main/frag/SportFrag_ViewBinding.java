/*
 * Wires the sport fragment's target-step button, found by id in the inflated layout, to the
 * fragment's onClick through a debounced listener. The view is kept so unbind can detach it.
 * unbind may run only once; a second call throws because the target is cleared first.
 */
package com.bluetooth.bluetoothdemo.main.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class SportFrag_ViewBinding implements Unbinder {
  private SportFrag target;

  private View btTargetStepView;

  public SportFrag_ViewBinding(final SportFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_target_step, "method 'onClick'");
    btTargetStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btTargetStepView.setOnClickListener(null);
    btTargetStepView = null;
  }
}
