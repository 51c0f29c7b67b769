/*
 * Fills PartnerStoreActivity1's seven view fields with views found by id under a root view. Clicks
 * on the search TextView go through a debounced listener to the activity's no-argument
 * onViewClicked. Only tv_search gets a listener; the other six views are looked up and cast in one
 * step. The one-argument constructor uses the activity window's decor view as the root. unbind
 * nulls every field and removes the listener, and it throws IllegalStateException if called a
 * second time.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartnerStoreActivity1_ViewBinding implements Unbinder {
  private PartnerStoreActivity1 target;

  /**
   * The search view is held here so unbind can remove its listener after the activity's field is
   * set to null.
   */
  private View tvSearchView;

  public PartnerStoreActivity1_ViewBinding(PartnerStoreActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerStoreActivity1_ViewBinding(final PartnerStoreActivity1 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the layout or the view is not of the given class, and
    // the message names the field.
    target.tvHouseProducts = Utils.findRequiredViewAsType(source, R.id.tv_house_products, "field 'tvHouseProducts'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PartnerStoreActivity1 target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHouseProducts = null;
    target.rvContent = null;
    target.srlContent = null;
    target.flContent = null;
    target.etContent = null;
    target.ivDelete = null;
    target.tvSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
