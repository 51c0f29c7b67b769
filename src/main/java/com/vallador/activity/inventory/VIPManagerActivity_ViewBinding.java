/*
 * Wires VIPManagerActivity's annotated fields and click handler to views in its layout, in the
 * form ButterKnife generates. The constructor looks up each required view in the source, casts it
 * and assigns it to the activity. The four header rows also get a debouncing listener that
 * forwards to onViewClicked, and are kept in fields so unbind can detach them. unbind clears the
 * activity's fields and listeners and can run only once.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.melvetix.ui.groupinglist.PinnedSectionListView;

public class VIPManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private VIPManagerActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View llSearchView;
  private View llBirthdayRemindView;
  private View llPeriodRemindView;
  private View llProductRemindView;

  public VIPManagerActivity_ViewBinding(VIPManagerActivity target) {
    // Searches the activity's whole window by using its decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  public VIPManagerActivity_ViewBinding(final VIPManagerActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView fail with the given description instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, then passes the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday_remind, "field 'llBirthdayRemind' and method 'onViewClicked'");
    target.llBirthdayRemind = Utils.castView(view, R.id.ll_birthday_remind, "field 'llBirthdayRemind'", LinearLayout.class);
    llBirthdayRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_period_remind, "field 'llPeriodRemind' and method 'onViewClicked'");
    target.llPeriodRemind = Utils.castView(view, R.id.ll_period_remind, "field 'llPeriodRemind'", LinearLayout.class);
    llPeriodRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_remind, "field 'llProductRemind' and method 'onViewClicked'");
    target.llProductRemind = Utils.castView(view, R.id.ll_product_remind, "field 'llProductRemind'", LinearLayout.class);
    llProductRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so each is found and cast by type in one step.
    target.listDistributor = Utils.findRequiredViewAsType(source, R.id.list_distributor, "field 'listDistributor'", PinnedSectionListView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VIPManagerActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.llBirthdayRemind = null;
    target.llPeriodRemind = null;
    target.llProductRemind = null;
    target.listDistributor = null;
    target.flContent = null;

    // Listeners are removed so the views stop referencing this binding and, through it, the
    // activity.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llBirthdayRemindView.setOnClickListener(null);
    llBirthdayRemindView = null;
    llPeriodRemindView.setOnClickListener(null);
    llPeriodRemindView = null;
    llProductRemindView.setOnClickListener(null);
    llProductRemindView = null;
  }
}
