/*
 * Binds the report activity's view fields by id from a root view and later clears them. The
 * one-argument constructor uses the window's decor view as that root. Each lookup goes through
 * findRequiredViewAsType, which throws, naming the field in its message, when the id is absent or
 * the view has a different type. unbind releases the activity reference first and then nulls every
 * field, so the activity no longer holds its views.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.github.mikephil.charting.charts.LineChart;
import com.ys.module.title.TitleBar;

public class PDjResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the flag that rejects a second unbind.
   */
  private PDjResultActivity target;

  public PDjResultActivity_ViewBinding(PDjResultActivity target) {
    // Binding against the decor view only works once setContentView has run, otherwise the ids are
    // not found.
    this(target, target.getWindow().getDecorView());
  }

  public PDjResultActivity_ViewBinding(PDjResultActivity target, View source) {
    this.target = target;

    // The string argument only labels the field in the error message when a view is missing or has
    // the wrong type.
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    target.right_btn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_cyzt = Utils.findRequiredViewAsType(source, R.id.tv_cyzt, "field 'tv_cyzt'", TextView.class);
    target.line_chart_i = Utils.findRequiredViewAsType(source, R.id.line_chart_i, "field 'line_chart_i'", LineChart.class);
    target.line_chart_ii = Utils.findRequiredViewAsType(source, R.id.line_chart_ii, "field 'line_chart_ii'", LineChart.class);
    target.resting_pressure = Utils.findRequiredViewAsType(source, R.id.resting_pressure, "field 'resting_pressure'", TextView.class);
    target.pd_shrink = Utils.findRequiredViewAsType(source, R.id.pd_shrink, "field 'pd_shrink'", TextView.class);
    target.continue_i_time = Utils.findRequiredViewAsType(source, R.id.continue_i_time, "field 'continue_i_time'", TextView.class);
    target.continue_i_pressure = Utils.findRequiredViewAsType(source, R.id.continue_i_pressure, "field 'continue_i_pressure'", TextView.class);
    target.continue_ii_time = Utils.findRequiredViewAsType(source, R.id.continue_ii_time, "field 'continue_ii_time'", TextView.class);
    target.continue_ii_pressure = Utils.findRequiredViewAsType(source, R.id.continue_ii_pressure, "field 'continue_ii_pressure'", TextView.class);
    target.rank_1_num = Utils.findRequiredViewAsType(source, R.id.rank_1_num, "field 'rank_1_num'", TextView.class);
    target.rank_2_num = Utils.findRequiredViewAsType(source, R.id.rank_2_num, "field 'rank_2_num'", TextView.class);
    target.test_date = Utils.findRequiredViewAsType(source, R.id.test_date, "field 'test_date'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    target.test_result = Utils.findRequiredViewAsType(source, R.id.test_result, "field 'test_result'", TextView.class);
  }

  @Override
  public void unbind() {
    PDjResultActivity target = this.target;
    // A second call finds target already null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to views in the layout.
    target.tb_bar = null;
    target.right_btn = null;
    target.tv_user_name = null;
    target.tv_cyzt = null;
    target.line_chart_i = null;
    target.line_chart_ii = null;
    target.resting_pressure = null;
    target.pd_shrink = null;
    target.continue_i_time = null;
    target.continue_i_pressure = null;
    target.continue_ii_time = null;
    target.continue_ii_pressure = null;
    target.rank_1_num = null;
    target.rank_2_num = null;
    target.test_date = null;
    target.sc = null;
    target.test_result = null;
  }
}
