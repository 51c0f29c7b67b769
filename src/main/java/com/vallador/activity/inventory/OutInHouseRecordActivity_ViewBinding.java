/*
 * Binds four fields of OutInHouseRecordActivity to views in its layout; the one-argument
 * constructor uses the window's decor view as the lookup root. Each lookup throws, naming the
 * field, if its id is missing or the view has another type. No click listeners are attached here.
 * unbind clears the fields and throws if called again.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;

public class OutInHouseRecordActivity_ViewBinding implements Unbinder {
  private OutInHouseRecordActivity target;

  @UiThread
  public OutInHouseRecordActivity_ViewBinding(OutInHouseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutInHouseRecordActivity_ViewBinding(OutInHouseRecordActivity target, View source) {
    this.target = target;

    target.rvOutinRecord = Utils.findRequiredViewAsType(source, R.id.rv_outin_record, "field 'rvOutinRecord'", RecyclerView.class);
    target.tvInhouseNum = Utils.findRequiredViewAsType(source, R.id.tv_inhouse_num, "field 'tvInhouseNum'", TextView.class);
    target.tvOuthouseNum = Utils.findRequiredViewAsType(source, R.id.tv_outhouse_num, "field 'tvOuthouseNum'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OutInHouseRecordActivity target = this.target;
    // Guards against a second unbind, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOutinRecord = null;
    target.tvInhouseNum = null;
    target.tvOuthouseNum = null;
    target.flContent = null;
  }
}
