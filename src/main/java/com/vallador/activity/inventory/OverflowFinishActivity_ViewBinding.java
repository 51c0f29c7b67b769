/*
 * Fills OverflowFinishActivity's four TextView fields with views found by id under a root view. It
 * sends clicks on three of them to the activity's onViewClicked through debounced listeners. The
 * one-argument constructor uses the activity window's decor view as that root. unbind undoes all
 * of this: it nulls the activity's fields, detaches the listeners and drops its own references.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class OverflowFinishActivity_ViewBinding implements Unbinder {
  private OverflowFinishActivity target;

  /**
   * The three clickable views are held here so unbind can remove their listeners after the
   * activity's fields are already null.
   */
  private View btnHeaderLeftView;

  private View tvMineInitiateView;

  private View tvBackToInventoryView;

  public OverflowFinishActivity_ViewBinding(OverflowFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverflowFinishActivity_ViewBinding(final OverflowFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onViewClicked'");
    target.btnHeaderLeft = Utils.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'", TextView.class);
    btnHeaderLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked, which uses the view's id to pick the
        // action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_initiate, "field 'tvMineInitiate' and method 'onViewClicked'");
    target.tvMineInitiate = Utils.castView(view, R.id.tv_mine_initiate, "field 'tvMineInitiate'", TextView.class);
    tvMineInitiateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_to_inventory, "field 'tvBackToInventory' and method 'onViewClicked'");
    target.tvBackToInventory = Utils.castView(view, R.id.tv_back_to_inventory, "field 'tvBackToInventory'", TextView.class);
    tvBackToInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDesc only shows text, so it is looked up and cast in one step with no listener attached.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    OverflowFinishActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHeaderLeft = null;
    target.tvMineInitiate = null;
    target.tvBackToInventory = null;
    target.tvDesc = null;

    btnHeaderLeftView.setOnClickListener(null);
    btnHeaderLeftView = null;
    tvMineInitiateView.setOnClickListener(null);
    tvMineInitiateView = null;
    tvBackToInventoryView.setOnClickListener(null);
    tvBackToInventoryView = null;
  }
}
