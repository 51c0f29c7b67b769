/*
 * Connects ConnectFrag's annotated fields to the views in its inflated layout and routes taps on
 * the restart and confirm buttons to its onClick. Each lookup throws if the layout lacks that id
 * or if the view has another type. The two button views are kept in fields, so unbind can detach
 * their listeners after clearing the fragment's fields.
 */
package com.bluetooth.bluetoothdemo.scan.frag;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class ConnectFrag_ViewBinding implements Unbinder {
  private ConnectFrag target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View btRestartScanView;

  private View btScanOkView;

  public ConnectFrag_ViewBinding(final ConnectFrag target, View source) {
    this.target = target;

    View view;
    target.findLogo = Utils.findRequiredViewAsType(source, R.id.find_logo, "field 'findLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_restart_scan, "field 'btRestartScan' and method 'onClick'");
    target.btRestartScan = Utils.castView(view, R.id.bt_restart_scan, "field 'btRestartScan'", TextView.class);
    btRestartScanView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a burst of taps
    // results in a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_scan_ok, "field 'btScanOk' and method 'onClick'");
    target.btScanOk = Utils.castView(view, R.id.bt_scan_ok, "field 'btScanOk'", Button.class);
    btScanOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bgConnect = Utils.findRequiredViewAsType(source, R.id.bg_connect, "field 'bgConnect'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectFrag target = this.target;
    // Calling unbind twice throws instead of nulling fields on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findLogo = null;
    target.btRestartScan = null;
    target.btScanOk = null;
    target.bgConnect = null;
    target.tv_title = null;
    target.tv_right = null;

    btRestartScanView.setOnClickListener(null);
    btRestartScanView = null;
    btScanOkView.setOnClickListener(null);
    btScanOkView = null;
  }
}
