/*
 * Wires four views of a BlueDeviceListActivity (the recycler list, title bar, right-hand refresh
 * image and left title area) into its fields by resource id, and clears them again on unbind. Each
 * lookup is required and typed, so a missing id or a view of the wrong class throws while the
 * binding is built. unbind may run once only; a second call throws.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.ys.module.title.TitleBar;

public class BlueDeviceListActivity_ViewBinding implements Unbinder {
  private BlueDeviceListActivity target;

  public BlueDeviceListActivity_ViewBinding(BlueDeviceListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BlueDeviceListActivity_ViewBinding(BlueDeviceListActivity target, View source) {
    this.target = target;

    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecylerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.mIvrefresh = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mIvrefresh'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BlueDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;
    target.mTitleBar = null;
    target.mIvrefresh = null;
    target.back = null;
  }
}
