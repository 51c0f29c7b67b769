/*
 * Wires views from the ScanFrag layout into the fragment's fields and routes clicks on the
 * stop-scan button to ScanFrag.onClick through a debouncing listener. The constructor does every
 * lookup against the given source view, and ButterKnife's Utils throws if a required id is missing
 * or has the wrong type. unbind nulls those fields and detaches the click listener. Because unbind
 * also clears target, a second call to it throws.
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

public class ScanFrag_ViewBinding implements Unbinder {
  private ScanFrag target;

  private View viewBtStopScan;

  public ScanFrag_ViewBinding(final ScanFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scan_iv_logo, "field 'scanIvLogo'");
    target.scanIvLogo = Utils.castView(view, R.id.scan_iv_logo, "field 'scanIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_stopScan, "field 'btStopScan' and method 'onClick'");
    target.btStopScan = Utils.castView(view, R.id.bt_stopScan, "field 'btStopScan'", Button.class);
    // Kept so unbind can detach the listener even though it has already nulled target.btStopScan.
    viewBtStopScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.bgScan = Utils.findRequiredViewAsType(source, R.id.bg_scan, "field 'bgScan'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanIvLogo = null;
    target.btStopScan = null;
    target.bgScan = null;
    target.tv_title = null;
    target.tv_right = null;

    viewBtStopScan.setOnClickListener(null);
    viewBtStopScan = null;
  }
}
