/*
 * Assigns and releases the three view fields of RemindProductActivity. Given only the activity, it
 * searches the window's decor view. Given a root view, it finds recyclerView, refreshLayout and
 * fl_contain by id and raises an error if one is absent or of the wrong type. unbind clears those
 * fields and forgets the activity, so calling it a second time throws IllegalStateException.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RemindProductActivity_ViewBinding implements Unbinder {
  private RemindProductActivity target;

  public RemindProductActivity_ViewBinding(RemindProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemindProductActivity_ViewBinding(RemindProductActivity target, View source) {
    this.target = target;

    // The quoted description identifies the field in the error raised for a missing view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flContain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'flContain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RemindProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.flContain = null;
  }
}
