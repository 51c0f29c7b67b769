/*
 * Binds the ring screen's views into the RingAct target's fields and routes clicks on three
 * buttons to target.onClick. The constructor looks up each view by resource id under the source
 * view. It keeps the three clickable views so that unbind can detach their listeners. unbind may
 * run once after construction; it nulls the target's fields and removes the listeners.
 */
package com.bluetooth.bluetoothdemo.main.act;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.view.wheel.WaveLoadingView;

public class RingAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RingAct target;

  /**
   * These three fields hold the clickable button views so unbind can remove their click listeners.
   */
  private View view2131230807;

  private View view2131230808;

  private View view2131230805;

  /**
   * Uses the activity window's decor view as the root, so every id is searched across the whole
   * window content.
   */
  public RingAct_ViewBinding(RingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RingAct_ViewBinding(final RingAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a WaveLoadingView; the
    // quoted text names the field in that error.
    target.maleWaveLoadingViewA = Utils.findRequiredViewAsType(source, R.id.male_waveLoadingViewA, "field 'maleWaveLoadingViewA'", WaveLoadingView.class);
    target.tvMyInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_my_info_sex, "field 'tvMyInfoSex'", TextView.class);
    target.tvMaleMyRingVersion = Utils.findRequiredViewAsType(source, R.id.tv_male_my_ring_version, "field 'tvMaleMyRingVersion'", TextView.class);
    target.tvMaleMyRingMac = Utils.findRequiredViewAsType(source, R.id.tv_male_my_ring_mac, "field 'tvMaleMyRingMac'", TextView.class);
    // Found as a plain View first so the same reference can both be cast into the field and stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.bt_male_reScan, "field 'btMaleReScan' and method 'onClick'");
    target.btMaleReScan = Utils.castView(view, R.id.bt_male_reScan, "field 'btMaleReScan'", TextView.class);
    view2131230807 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons share target.onClick, which must tell them apart by the clicked view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_male_upRing, "field 'btMaleUpRing' and method 'onClick'");
    target.btMaleUpRing = Utils.castView(view, R.id.bt_male_upRing, "field 'btMaleUpRing'", TextView.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_male_disconnect, "field 'btMaleDisconnect' and method 'onClick'");
    // Unlike the other two buttons, this one is cast to Button, so a different widget type for
    // this id fails at bind time.
    target.btMaleDisconnect = Utils.castView(view, R.id.bt_male_disconnect, "field 'btMaleDisconnect'", Button.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    RingAct target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maleWaveLoadingViewA = null;
    target.tvMyInfoSex = null;
    target.tvMaleMyRingVersion = null;
    target.tvMaleMyRingMac = null;
    target.btMaleReScan = null;
    target.btMaleUpRing = null;
    target.btMaleDisconnect = null;
    target.tv_tittle = null;
    target.tv_right = null;

    // Listeners are detached because each anonymous listener holds a reference to the target
    // activity.
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
  }
}
