/*
 * Attaches view references and click handlers to a HouseProductActivity, then removes both. The
 * constructor looks up each required view in source by ID and casts it to its field's type. The
 * start-time, end-time, search and outgoing-type views also get a debouncing listener that
 * forwards to onViewClicked, and each of them is kept in a field. unbind clears every target field
 * and detaches those four listeners. It works once; a second call throws IllegalStateException.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.ui.RoundImageView;

public class HouseProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null as the "already cleared" marker.
   */
  private HouseProductActivity target;

  /**
   * These four fields keep the views that received click listeners, so unbind can remove them.
   * unbind uses them without null checks, relying on the constructor having set all four.
   */
  private View view2131299984;

  private View view2131299866;

  private View view2131299365;

  private View view2131299916;

  @UiThread
  public HouseProductActivity_ViewBinding(HouseProductActivity target) {
    // Uses the activity window's decor view as the lookup root, so IDs anywhere in the window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseProductActivity_ViewBinding(final HouseProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the ID is missing or the view has another type. The quoted
    // text names the field in that failure.
    target.btnHeaderLeft = Utils.findRequiredViewAsType(source, R.id.btn_header_left, "field 'btnHeaderLeft'", Button.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FrameLayout.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    // Each clickable view is found once, cast into its field, stored for unbind and given its
    // listener. Its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131299984 = view;
    // The debouncing base class filters rapid repeat clicks before doClick passes the view to
    // onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131299365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131299866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInCome = Utils.findRequiredViewAsType(source, R.id.tv_in_come, "field 'tvInCome'", TextView.class);
    target.tvOutCome = Utils.findRequiredViewAsType(source, R.id.tv_out_come, "field 'tvOutCome'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.flContain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'flContain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_out_type, "field 'tv_select_out_type' and method 'onViewClicked'");
    target.tv_select_out_type = Utils.castView(view, R.id.tv_select_out_type, "field 'tv_select_out_type'", TextView.class);
    view2131299916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_near_expire = Utils.findRequiredViewAsType(source, R.id.tv_near_expire, "field 'tv_near_expire'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseProductActivity target = this.target;
    // Guards against unbinding twice. target is nulled right after, so later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHeaderLeft = null;
    target.txtHeader = null;
    target.title = null;
    target.btnHeaderRight = null;
    target.header = null;
    target.bottomLine = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvShopType = null;
    target.tvTotalCount = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSearch = null;
    target.tvInCome = null;
    target.tvOutCome = null;
    target.tl = null;
    target.viewPager = null;
    target.flContain = null;
    target.tv_select_out_type = null;
    target.tv_near_expire = null;

    // Removing the listeners drops the references from these views back to this binding and its
    // target.
    view2131299984.setOnClickListener(null);
    view2131299984 = null;
    view2131299365.setOnClickListener(null);
    view2131299365 = null;
    view2131299866.setOnClickListener(null);
    view2131299866 = null;
    view2131299916.setOnClickListener(null);
    view2131299916 = null;
  }
}
