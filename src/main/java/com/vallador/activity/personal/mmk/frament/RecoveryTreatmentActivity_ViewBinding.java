/*
 * Binds RecoveryTreatmentActivity's title bar and recycler view by resource id and clears both
 * fields again on unbind.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.ys.module.title.TitleBar;

public class RecoveryTreatmentActivity_ViewBinding implements Unbinder {
  private RecoveryTreatmentActivity target;

  @UiThread
  public RecoveryTreatmentActivity_ViewBinding(RecoveryTreatmentActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryTreatmentActivity_ViewBinding(RecoveryTreatmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecoveryTreatmentActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
