/*
 * Connects a CalendarFemaleFrag to the views of an inflated layout and later releases them. The
 * constructor looks up each view by resource id in the given source view, checks its type and
 * writes it into a field of the fragment. Nine of those views also get a click listener that
 * forwards to the fragment's single onClick(View) method. unbind() reverses the work: it nulls
 * every fragment field, then detaches the nine listeners, and it may be called only once per
 * binding.
 */
package com.bluetooth.bluetoothdemo.main.frag.female;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.view.RatingBar;
import com.bluetooth.bluetoothdemo.view.calendar.flexiblecalendar.FlexibleCalendarView;
import com.bluetooth.bluetoothdemo.view.toggleButton.ToggleButton;

public class CalendarFemaleFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); a null value marks the binding as already released.
   */
  private CalendarFemaleFrag target;

  /**
   * References to the nine clickable views, kept only so unbind() can remove their listeners after
   * the matching fragment fields have been nulled.
   */
  private View pastMonthView;
  private View btCalendarNowView;
  private View nextMonthView;
  private View btBackTodayView;
  private View btSexView;
  private View btHabitView;
  private View btFeelbadView;
  private View healthDymView;
  private View healthLoveView;

  /**
   * Every lookup is required. findRequiredView throws if source has no view with the id, and
   * castView or findRequiredViewAsType throws when the view is not of the stated class, so the
   * layout and these types must change together. The quoted strings only describe the field or
   * method in that error message.
   */
  public CalendarFemaleFrag_ViewBinding(final CalendarFemaleFrag target, View source) {
    this.target = target;

    View  view;
    // Clickable views are fetched with findRequiredView first, so the same View can be cast into
    // the fragment field, kept in pastMonthView and given a listener.
    view = Utils.findRequiredView(source, R.id.pastMonth, "field 'pastMonth' and method 'onClick'");
    target.pastMonth = Utils.castView(view, R.id.pastMonth, "field 'pastMonth'", ImageButton.class);
    pastMonthView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // re-enabled it, then calls doClick. All nine listeners go to the same onClick, so the
    // fragment must tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no separate View reference for unbind().
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_showTime, "field 'tvShowTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_calendarNow, "field 'btCalendarNow' and method 'onClick'");
    target.btCalendarNow = Utils.castView(view, R.id.bt_calendarNow, "field 'btCalendarNow'", ImageButton.class);
    btCalendarNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextMonth, "field 'nextMonth' and method 'onClick'");
    target.nextMonth = Utils.castView(view, R.id.nextMonth, "field 'nextMonth'", ImageButton.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", FlexibleCalendarView.class);
    target.tvRangeTime = Utils.findRequiredViewAsType(source, R.id.tv_rangeTime, "field 'tvRangeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back_today, "field 'btBackToday' and method 'onClick'");
    target.btBackToday = Utils.castView(view, R.id.bt_back_today, "field 'btBackToday'", Button.class);
    btBackTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tbtMenstruation = Utils.findRequiredViewAsType(source, R.id.tbt_menstruation, "field 'tbtMenstruation'", ToggleButton.class);
    target.ivCaMenstruation = Utils.findRequiredViewAsType(source, R.id.iv_ca_menstruation, "field 'ivCaMenstruation'", ImageView.class);
    target.tvCaMenstruation = Utils.findRequiredViewAsType(source, R.id.tv_ca_menstruation, "field 'tvCaMenstruation'", TextView.class);
    target.tvPain = Utils.findRequiredViewAsType(source, R.id.tv_pain, "field 'tvPain'", TextView.class);
    target.rlDysmenorrhea = Utils.findRequiredViewAsType(source, R.id.rl_dysmenorrhea, "field 'rlDysmenorrhea'", RelativeLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvCaSex = Utils.findRequiredViewAsType(source, R.id.tv_ca_sex, "field 'tvCaSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sex, "field 'btSex' and method 'onClick'");
    target.btSex = Utils.castView(view, R.id.bt_sex, "field 'btSex'", RelativeLayout.class);
    btSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.tvHabit = Utils.findRequiredViewAsType(source, R.id.tv_habit, "field 'tvHabit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_habit, "field 'btHabit' and method 'onClick'");
    target.btHabit = Utils.castView(view, R.id.bt_habit, "field 'btHabit'", RelativeLayout.class);
    btHabitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ibFeelbad = Utils.findRequiredViewAsType(source, R.id.ib_feel_bad, "field 'ibFeelbad'", ImageView.class);
    target.tvFeelbad = Utils.findRequiredViewAsType(source, R.id.tv_feel_bad, "field 'tvFeelbad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_feel_bad, "field 'btFeelbad' and method 'onClick'");
    target.btFeelbad = Utils.castView(view, R.id.bt_feel_bad, "field 'btFeelbad'", RelativeLayout.class);
    btFeelbadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBeforToday = Utils.findRequiredViewAsType(source, R.id.ll_before_today, "field 'llBeforToday'", LinearLayout.class);
    target.ivPain = Utils.findRequiredViewAsType(source, R.id.iv_pain, "field 'ivPain'", ImageView.class);
    // The fields named ivSus... are bound as TextView, not ImageView; the assignment compiles only
    // if those fragment fields accept a TextView.
    target.ivSusML = Utils.findRequiredViewAsType(source, R.id.iv_sus_ML, "field 'ivSusML'", TextView.class);
    target.ivSusHabit = Utils.findRequiredViewAsType(source, R.id.iv_sus_habit, "field 'ivSusHabit'", TextView.class);
    target.ivSusUncomfortable = Utils.findRequiredViewAsType(source, R.id.iv_sus_uncomfortable, "field 'ivSusUncomfortable'", TextView.class);
    target.rbDysmenorrhea = Utils.findRequiredViewAsType(source, R.id.rb_dysmenorrhea, "field 'rbDysmenorrhea'", RatingBar.class);
    target.rl_liuliang = Utils.findRequiredViewAsType(source, R.id.rl_liuliang, "field 'rl_liuliang'", RelativeLayout.class);
    target.rb_liuliang = Utils.findRequiredViewAsType(source, R.id.rb_liuliang, "field 'rb_liuliang'", RatingBar.class);
    // The view with id health_dym is stored in the field health_dym_kg, and health_love likewise
    // in health_love_kg. Code that looks the view up by id and code that uses the field reach the
    // same LinearLayout.
    view = Utils.findRequiredView(source, R.id.health_dym, "field 'health_dym_kg' and method 'onClick'");
    target.health_dym_kg = Utils.castView(view, R.id.health_dym, "field 'health_dym_kg'", LinearLayout.class);
    healthDymView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_love, "field 'health_love_kg' and method 'onClick'");
    target.health_love_kg = Utils.castView(view, R.id.health_love, "field 'health_love_kg'", LinearLayout.class);
    healthLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.health_dym_yes = Utils.findRequiredViewAsType(source, R.id.health_dym_yes, "field 'health_dym_yes'", TextView.class);
    target.health_dym_no = Utils.findRequiredViewAsType(source, R.id.health_dym_no, "field 'health_dym_no'", TextView.class);
    target.health_love_yes = Utils.findRequiredViewAsType(source, R.id.health_love_yes, "field 'health_love_yes'", TextView.class);
    target.health_love_no = Utils.findRequiredViewAsType(source, R.id.health_love_no, "field 'health_love_no'", TextView.class);
  }

  /**
   * Copies target to a local and clears the field before anything else. A second call therefore
   * finds null and throws IllegalStateException. Example: bind, unbind, then unbind again; the
   * third call fails at the null check.
   */
  @Override
  public void unbind() {
    CalendarFemaleFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected while the fragment object
    // lives on. Any fragment code that runs after this sees null in these fields.
    target.pastMonth = null;
    target.tvShowTime = null;
    target.btCalendarNow = null;
    target.nextMonth = null;
    target.calendarView = null;
    target.tvRangeTime = null;
    target.btBackToday = null;
    target.tbtMenstruation = null;
    target.ivCaMenstruation = null;
    target.tvCaMenstruation = null;
    target.tvPain = null;
    target.rlDysmenorrhea = null;
    target.ivSex = null;
    target.tvCaSex = null;
    target.btSex = null;
    target.imageView1 = null;
    target.tvHabit = null;
    target.btHabit = null;
    target.ibFeelbad = null;
    target.tvFeelbad = null;
    target.btFeelbad = null;
    target.llBeforToday = null;
    target.ivPain = null;
    target.ivSusML = null;
    target.ivSusHabit = null;
    target.ivSusUncomfortable = null;
    target.rbDysmenorrhea = null;
    target.rl_liuliang = null;
    target.rb_liuliang = null;
    target.health_dym_kg = null;
    target.health_love_kg = null;
    target.health_dym_yes = null;
    target.health_dym_no = null;
    target.health_love_yes = null;
    target.health_love_no = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // target fragment; each view field is then nulled. These calls dereference all nine fields, so
    // they rely on the constructor having finished.
    pastMonthView.setOnClickListener(null);
    pastMonthView = null;
    btCalendarNowView.setOnClickListener(null);
    btCalendarNowView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    btBackTodayView.setOnClickListener(null);
    btBackTodayView = null;
    btSexView.setOnClickListener(null);
    btSexView = null;
    btHabitView.setOnClickListener(null);
    btHabitView = null;
    btFeelbadView.setOnClickListener(null);
    btFeelbadView = null;
    healthDymView.setOnClickListener(null);
    healthDymView = null;
    healthLoveView.setOnClickListener(null);
    healthLoveView = null;
  }
}
