/*
 * Finds the four text views and the ll layout of a PdjrecordAdapter.ViewHolder by id in the row
 * view and stores them in its fields; unbind nulls them. Each lookup throws if its id is absent or
 * its view is of another type. A second unbind throws because the first one sets target to null.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;

public class PdjrecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PdjrecordAdapter.ViewHolder target;

  public PdjrecordAdapter$ViewHolder_ViewBinding(PdjrecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_max_strength = Utils.findRequiredViewAsType(source, R.id.tv_max_strength, "field 'tv_max_strength'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PdjrecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.tv_start_time = null;
    target.tv_duration = null;
    target.tv_max_strength = null;
    target.tv_date = null;
    target.ll = null;
  }
}
