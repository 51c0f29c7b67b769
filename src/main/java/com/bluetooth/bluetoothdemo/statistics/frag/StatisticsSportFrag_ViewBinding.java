/*
 * Attaches the fragment's onClick to the day, week and month buttons and detaches it again in
 * unbind. The constructor looks up each button with Utils.findRequiredView, which fails when the
 * id is absent, and wraps the callback in a DebouncingOnClickListener, which drops rapid repeat
 * clicks. The three view fields are kept only so that unbind can clear their listeners.
 */
package com.bluetooth.bluetoothdemo.statistics.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class StatisticsSportFrag_ViewBinding implements Unbinder {
  private StatisticsSportFrag target;

  private View view7f0900e8;

  private View view7f0900e6;

  private View view7f0900e7;

  /**
   * All three buttons forward to the same target method, which tells them apart by view id.
   */
  public StatisticsSportFrag_ViewBinding(final StatisticsSportFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_statistics_sport_day, "method 'onClick'");
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_statistics_sport_week, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_statistics_sport_month, "method 'onClick'");
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
  }
}
