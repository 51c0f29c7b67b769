/*
 * Binds the views of ValladorInventoryFragment by id into its fields and routes clicks on four
 * views to onViewClicked through DebouncingOnClickListener. The constructor does all lookups and
 * keeps each clickable view in a field so that unbind can later detach its listener. unbind nulls
 * the fragment fields and removes those listeners, and it can run only once per binding.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class ValladorInventoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private ValladorInventoryFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131165303;

  private View view2131165620;

  private View view2131166160;

  private View view2131166612;

  /**
   * findRequiredView and findRequiredViewAsType fail when the id is missing from source or has the
   * wrong type; the quoted text names the field or method in that error. The views tv_totalOut and
   * cv_container get a click handler but no fragment field.
   */
  public ValladorInventoryFragment_ViewBinding(final ValladorInventoryFragment target, View source) {
    this.target = target;

    View view;
    target.tv_notice_count = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tv_notice_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_news, "field 'linNews' and method 'onViewClicked'");
    target.linNews = Utils.castView(view, R.id.lin_news, "field 'linNews'", FrameLayout.class);
    view2131165303 = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so onViewClicked is not called twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    view2131166160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.tvWholesaleOut = Utils.findRequiredViewAsType(source, R.id.tv_wholesaleOut, "field 'tvWholesaleOut'", TextView.class);
    target.tvRetailOut = Utils.findRequiredViewAsType(source, R.id.tv_retailOut, "field 'tvRetailOut'", TextView.class);
    target.tvOtherOut = Utils.findRequiredViewAsType(source, R.id.tv_otherOut, "field 'tvOtherOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_totalOut, "method 'onViewClicked'");
    view2131166612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onViewClicked'");
    view2131165620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValladorInventoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notice_count = null;
    target.linNews = null;
    target.header = null;
    target.tvNotice = null;
    target.llNotice = null;
    target.ll_scan = null;
    target.tvWholesaleOut = null;
    target.tvRetailOut = null;
    target.tvOtherOut = null;

    // Removing each listener stops later clicks from reaching the fragment after the bindings are
    // released.
    view2131165303.setOnClickListener(null);
    view2131165303 = null;
    view2131166160.setOnClickListener(null);
    view2131166160 = null;
    view2131166612.setOnClickListener(null);
    view2131166612 = null;
    view2131165620.setOnClickListener(null);
    view2131165620 = null;
  }
}
