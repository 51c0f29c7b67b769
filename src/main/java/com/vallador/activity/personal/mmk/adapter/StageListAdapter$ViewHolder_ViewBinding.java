/*
 * Binds the four TextViews of a StageListAdapter row holder by id when ButterKnife.bind runs in
 * the holder's constructor, and nulls them again on unbind. StageListAdapter.onBindViewHolder sets
 * the text these views show.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;

public class StageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StageListAdapter.ViewHolder target;

  @UiThread
  public StageListAdapter$ViewHolder_ViewBinding(StageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view is not a TextView. The
    // quoted field name goes into that error message.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_max_strength = Utils.findRequiredViewAsType(source, R.id.tv_max_strength, "field 'tv_max_strength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageListAdapter.ViewHolder target = this.target;
    // target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_time = null;
    target.tv_date = null;
    target.tv_duration = null;
    target.tv_max_strength = null;
  }
}
