/*
 * Attaches an InHouseProductActivity to its layout views and click handlers, and undoes both in
 * unbind. The constructor fills the activity's view fields by id. For the start-date, end-date and
 * search views it also installs listeners that forward to the activity's onViewClicked. It keeps
 * those three views in its own fields so unbind can detach the listeners later. A view that is
 * missing from the layout or of the wrong type makes construction fail. unbind works once: it
 * drops the target, nulls the activity fields, then removes the three listeners and releases their
 * views.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.melvetix.ui.RoundImageView;

public class InHouseProductActivity_ViewBinding implements Unbinder {
  private InHouseProductActivity target;

  /**
   * These are held only so unbind can remove the click listeners set on these views.
   */
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvSearchView;

  public InHouseProductActivity_ViewBinding(InHouseProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it to call onViewClicked.
   */
  public InHouseProductActivity_ViewBinding(final InHouseProductActivity target, View source) {
    this.target = target;

    View view;
    target.rvOutinRecord = Utils.findRequiredViewAsType(source, R.id.rv_outin_record, "field 'rvOutinRecord'", RecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    // The untyped lookup is used here because the raw view is needed twice: cast into the field
    // and given a listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInCome = Utils.findRequiredViewAsType(source, R.id.tv_in_come, "field 'tvInCome'", TextView.class);
    target.tvOutCome = Utils.findRequiredViewAsType(source, R.id.tv_out_come, "field 'tvOutCome'", TextView.class);
    target.tv_near_expire = Utils.findRequiredViewAsType(source, R.id.tv_near_expire, "field 'tv_near_expire'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InHouseProductActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOutinRecord = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvShopType = null;
    target.tvTotalCount = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSearch = null;
    target.tvInCome = null;
    target.tvOutCome = null;
    target.tv_near_expire = null;
    target.flContent = null;

    // Removing the listeners drops their captured reference to the activity along with the held
    // views.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
