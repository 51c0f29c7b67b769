/*
 * Attaches a debouncing click listener to eight views of a HealthyFemaleFrag layout, each
 * forwarding to the fragment's onClick(View), and removes them again in unbind(). No fragment
 * fields are assigned; the View references are kept only so their listeners can be cleared.
 */
package com.bluetooth.bluetoothdemo.main.frag.female;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class HealthyFemaleFrag_ViewBinding implements Unbinder {
  private HealthyFemaleFrag target;

  private View btCalendarView;
  private View btSleepView;
  private View btSportView;
  private View btNoteView;
  private View healthRecordView;
  private View healthFenxiView;
  private View backView;

  private View tvRightView;

  /**
   * findRequiredView throws if any of the eight ids is missing from source, so the fragment's
   * layout must contain every one of them. imageView1 and tv_tittle are not bound here.
   */
  public HealthyFemaleFrag_ViewBinding(final HealthyFemaleFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_calendar, "method 'onClick'");
    btCalendarView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // re-enabled it, then passes the view to onClick, which picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sleep, "method 'onClick'");
    btSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sport, "method 'onClick'");
    btSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_note, "method 'onClick'");
    btNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_record, "method 'onClick'");
    healthRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_fenxi, "method 'onClick'");
    healthFenxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException; then each listener is
   * removed and its View field nulled. Because the fragment's initEvent replaces these listeners
   * after binding, setting null here also removes those replacements from the same views.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    btCalendarView.setOnClickListener(null);
    btCalendarView = null;
    btSleepView.setOnClickListener(null);
    btSleepView = null;
    btSportView.setOnClickListener(null);
    btSportView = null;
    btNoteView.setOnClickListener(null);
    btNoteView = null;
    healthRecordView.setOnClickListener(null);
    healthRecordView = null;
    healthFenxiView.setOnClickListener(null);
    healthFenxiView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
