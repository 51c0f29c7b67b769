/*
 * Binds the fragment's three mode buttons to its onClick: the constructor looks up each button,
 * which must exist in the inflated layout, and installs a debouncing listener that forwards the
 * clicked view. unbind drops the target and all three listeners, and a second call throws
 * IllegalStateException.
 */
package com.bluetooth.bluetoothdemo.statistics.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class StatisticsSleepFrag_ViewBinding implements Unbinder {
  private StatisticsSleepFrag target;

  private View viewSleepDay;

  private View viewSleepWeek;

  private View viewSleepMonth;

  public StatisticsSleepFrag_ViewBinding(final StatisticsSleepFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the bound
    // method for that error.
    view = Utils.findRequiredView(source, R.id.bt_statistics_sleep_day, "method 'onClick'");
    viewSleepDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_statistics_sleep_week, "method 'onClick'");
    viewSleepWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_statistics_sleep_month, "method 'onClick'");
    viewSleepMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any later unbind call fail at the check above.
    target = null;

    viewSleepDay.setOnClickListener(null);
    viewSleepDay = null;
    viewSleepWeek.setOnClickListener(null);
    viewSleepWeek = null;
    viewSleepMonth.setOnClickListener(null);
    viewSleepMonth = null;
  }
}
