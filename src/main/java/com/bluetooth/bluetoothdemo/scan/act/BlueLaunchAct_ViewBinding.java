/*
 * Binds the activity's container field to the view with id fl_empty and clears it again on unbind.
 */
package com.bluetooth.bluetoothdemo.scan.act;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class BlueLaunchAct_ViewBinding implements Unbinder {
  private BlueLaunchAct target;

  public BlueLaunchAct_ViewBinding(BlueLaunchAct target) {
    // With no view given, the container is looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BlueLaunchAct_ViewBinding(BlueLaunchAct target, View source) {
    this.target = target;

    target.flUser = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flUser'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BlueLaunchAct target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flUser = null;
  }
}
