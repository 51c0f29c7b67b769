/*
 * Connects NoticeCenterActivity's annotated fields to views in its layout and routes clicks on the
 * two clickable views to onViewClicked; unbind undoes all of this. The one-argument constructor
 * uses the activity window's decor view as the lookup root, so the content view must already be
 * set. Each lookup throws if the id is missing or the view has the wrong type, and the quoted
 * field description appears in the error message.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeCenterActivity_ViewBinding implements Unbinder {
  private NoticeCenterActivity target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields have been nulled.
   */
  private View tvTurnOnNoticeView;
  private View ivCloseNoticeView;

  @UiThread
  public NoticeCenterActivity_ViewBinding(NoticeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeCenterActivity_ViewBinding(final NoticeCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_turn_on_notice, "field 'tvTurnOnNotice' and method 'onViewClicked'");
    target.tvTurnOnNotice = Utils.castView(view, R.id.tv_turn_on_notice, "field 'tvTurnOnNotice'", TextView.class);
    tvTurnOnNoticeView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_notice, "field 'ivCloseNotice' and method 'onViewClicked'");
    target.ivCloseNotice = Utils.castView(view, R.id.iv_close_notice, "field 'ivCloseNotice'", ImageView.class);
    ivCloseNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NoticeCenterActivity target = this.target;
    // unbind may run only once. A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTurnOnNotice = null;
    target.ivCloseNotice = null;
    target.llNotice = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.flContent = null;

    tvTurnOnNoticeView.setOnClickListener(null);
    tvTurnOnNoticeView = null;
    ivCloseNoticeView.setOnClickListener(null);
    ivCloseNoticeView = null;
  }
}
