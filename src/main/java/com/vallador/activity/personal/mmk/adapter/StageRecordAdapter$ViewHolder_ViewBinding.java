/*
 * Binds the stage label and the nested RecyclerView of a StageRecordAdapter row holder by id, and
 * nulls both on unbind. StageRecordAdapter later gives the nested RecyclerView found here its own
 * layout manager and adapter.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;

public class StageRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StageRecordAdapter.ViewHolder target;

  @UiThread
  public StageRecordAdapter$ViewHolder_ViewBinding(StageRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.stage_num = Utils.findRequiredViewAsType(source, R.id.stage_num, "field 'stage_num'", TextView.class);
    // lv must be a RecyclerView inside the row view, or this lookup throws.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageRecordAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stage_num = null;
    target.lv = null;
  }
}
