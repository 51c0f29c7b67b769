/*
 * Looks up the start time, duration, maximum strength and date text views of a
 * PostpartumRecordAdapter.ViewHolder by id in the row view and stores them in its fields; unbind
 * sets them back to null. A missing id or a view of the wrong type makes the constructor throw. A
 * second unbind throws because the first one clears target.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;

public class PostpartumRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostpartumRecordAdapter.ViewHolder target;

  public PostpartumRecordAdapter$ViewHolder_ViewBinding(PostpartumRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_max_strength = Utils.findRequiredViewAsType(source, R.id.tv_max_strength, "field 'tv_max_strength'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    PostpartumRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_time = null;
    target.tv_duration = null;
    target.tv_max_strength = null;
    target.tv_date = null;
  }
}
