/*
 * Connects LaunchFrag's title, right text and two jump buttons to their views by id, and routes
 * taps on those buttons and on the back view to the fragment's onClick. Each lookup throws if the
 * layout lacks the id or if the view has the wrong type. The back view has no field on the
 * fragment, so it is held only here. unbind clears the fragment's fields, detaches all three
 * listeners and can run only once.
 */
package com.bluetooth.bluetoothdemo.scan.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class LaunchFrag_ViewBinding implements Unbinder {
  private LaunchFrag target;

  private View btJumpMainView;

  private View btJumpConnectView;

  private View backView;

  public LaunchFrag_ViewBinding(final LaunchFrag target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_jumpMain, "field 'btJumpMain' and method 'onClick'");
    target.btJumpMain = Utils.castView(view, R.id.bt_jumpMain, "field 'btJumpMain'", TextView.class);
    btJumpMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jumpConnect, "field 'btJumpConnect' and method 'onClick'");
    target.btJumpConnect = Utils.castView(view, R.id.bt_jumpConnect, "field 'btJumpConnect'", TextView.class);
    btJumpConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is needed only for its click, so the view is found but is neither cast nor stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaunchFrag target = this.target;
    // A second unbind throws instead of touching a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.btJumpMain = null;
    target.btJumpConnect = null;

    btJumpMainView.setOnClickListener(null);
    btJumpMainView = null;
    btJumpConnectView.setOnClickListener(null);
    btJumpConnectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
