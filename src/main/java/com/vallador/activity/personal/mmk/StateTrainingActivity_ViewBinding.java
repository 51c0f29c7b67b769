/*
 * Connects StateTrainingActivity to its layout. The constructor finds each required view by id,
 * writes it into the activity's fields, and gives the four clickable views debounced listeners
 * that forward to onClick; unbind undoes all of this. The clickable views are also kept in this
 * object, because unbind clears the activity's fields first, and ll_title_more has no activity
 * field at all. Binding must come after the activity's content view is set, and unbind may be
 * called only once.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.CircleProgressView;
import com.github.mikephil.charting.charts.LineChart;
import com.ys.module.title.TitleBar;

/**
 * Binds the views of StateTrainingActivity and routes clicks on btn_start, btn_stop,
 * ll_title_more and right_image to its onClick.
 */
public class StateTrainingActivity_ViewBinding implements Unbinder {

  /**
   * The bound activity. Unbind sets it to null, and a second unbind detects that null.
   */
  private StateTrainingActivity target;

  /**
   * These references let unbind remove the listeners after the activity's own fields are already
   * null.
   */
  private View viewBtnStart;
  private View viewBtnStop;
  private View viewTitleMore;
  private View viewRightImage;

  public StateTrainingActivity_ViewBinding(StateTrainingActivity target) {
    // Searches from the window's decor view, so every lookup throws unless the content view has
    // already been set.
    this(target, target.getWindow().getDecorView());
  }

  public StateTrainingActivity_ViewBinding(final StateTrainingActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once as a plain View and then cast, so the field, the saved
    // reference and the listener all use one instance. A missing id or a wrong type throws, and
    // the message names the quoted field.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    // A repeat click that arrives before the main thread re-enables clicks is dropped. All four
    // listeners call the same onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'onClick'");
    target.btn_stop = Utils.castView(view, R.id.btn_stop, "field 'btn_stop'", Button.class);
    viewBtnStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'iv_title_left'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightIv' and method 'onClick'");
    target.rightIv = Utils.castView(view, R.id.right_image, "field 'rightIv'", ImageView.class);
    viewRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStrength = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvStrength'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'mCircle'", CircleProgressView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_nums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tv_nums'", TextView.class);
    // ll_title_more is bound for its click only, so nothing is written into the activity.
    view = Utils.findRequiredView(source, R.id.ll_title_more, "method 'onClick'");
    viewTitleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StateTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;
    target.btn_stop = null;
    target.mTitleBar = null;
    target.iv_title_left = null;
    target.rightIv = null;
    target.tvStrength = null;
    target.lineChart = null;
    target.mCircle = null;
    target.tv_count_down = null;
    target.tv_tips = null;
    target.tv_nums = null;

    // Removing the listeners frees the anonymous classes, which hold the activity.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
    viewTitleMore.setOnClickListener(null);
    viewTitleMore = null;
    viewRightImage.setOnClickListener(null);
    viewRightImage = null;
  }
}
