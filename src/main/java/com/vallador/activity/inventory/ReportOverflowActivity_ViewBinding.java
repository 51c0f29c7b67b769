/*
 * Binds each annotated view field of ReportOverflowActivity by finding its id in a given root
 * view, and wires six views to the activity's onViewClicked through debouncing click listeners.
 * The one-argument constructor uses the window's decor view as the root. The View fields keep the
 * clickable views so that unbind can detach their listeners. unbind clears every reference and can
 * succeed once only, since a second call throws IllegalStateException.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.vallador.ui.ClearEditText;

public class ReportOverflowActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private ReportOverflowActivity target;

  /**
   * Clickable views are held only so that unbind can remove their listeners.
   */
  private View view7f090d57;

  private View view7f0905c7;

  private View view7f090bac;

  private View view7f090e08;

  private View view7f090df4;

  private View view7f090e1a;

  public ReportOverflowActivity_ViewBinding(ReportOverflowActivity target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReportOverflowActivity_ViewBinding(final ReportOverflowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message;
    // castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.tv_overflow_type, "field 'tvOverflowType' and method 'onViewClicked'");
    target.tvOverflowType = Utils.castView(view, R.id.tv_overflow_type, "field 'tvOverflowType'", TextView.class);
    view7f090d57 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an earlier one, so a
    // quick double tap cannot start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOverflowType = Utils.findRequiredViewAsType(source, R.id.ll_overflow_type, "field 'llOverflowType'", LinearLayout.class);
    target.etReturnPhone = Utils.findRequiredViewAsType(source, R.id.et_return_phone, "field 'etReturnPhone'", EditText.class);
    target.etReturnReason = Utils.findRequiredViewAsType(source, R.id.et_return_reason, "field 'etReturnReason'", EditText.class);
    target.rvProductOverflow = Utils.findRequiredViewAsType(source, R.id.rv_product_overflow, "field 'rvProductOverflow'", RecyclerView.class);
    target.llCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'llCustom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_product, "field 'llAddProduct' and method 'onViewClicked'");
    target.llAddProduct = Utils.castView(view, R.id.ll_add_product, "field 'llAddProduct'", LinearLayout.class);
    view7f0905c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmountSum = Utils.findRequiredViewAsType(source, R.id.tv_amount_sum, "field 'tvAmountSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm_overflow, "field 'tvComfirmOverflow' and method 'onViewClicked'");
    target.tvComfirmOverflow = Utils.castView(view, R.id.tv_comfirm_overflow, "field 'tvComfirmOverflow'", TextView.class);
    view7f090bac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReleasePhone = Utils.findRequiredViewAsType(source, R.id.et_release_phone, "field 'etReleasePhone'", EditText.class);
    target.llPartener = Utils.findRequiredViewAsType(source, R.id.ll_partener, "field 'llPartener'", LinearLayout.class);
    target.etOverflowReason = Utils.findRequiredViewAsType(source, R.id.et_overflow_reason, "field 'etOverflowReason'", EditText.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_return_name, "field 'tvReturnName' and method 'onViewClicked'");
    target.tvReturnName = Utils.castView(view, R.id.tv_return_name, "field 'tvReturnName'", TextView.class);
    view7f090e08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_name, "field 'tvReleaseName' and method 'onViewClicked'");
    target.tvReleaseName = Utils.castView(view, R.id.tv_release_name, "field 'tvReleaseName'", TextView.class);
    view7f090df4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserId = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'etUserId'", ClearEditText.class);
    target.flContent1 = Utils.findRequiredViewAsType(source, R.id.fl_content1, "field 'flContent1'", FrameLayout.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    // tv_search has no field; only its listener is bound, and the view is kept so that unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f090e1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportOverflowActivity target = this.target;
    // A second unbind fails at once instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity no longer holds the views.
    target.tvOverflowType = null;
    target.llOverflowType = null;
    target.etReturnPhone = null;
    target.etReturnReason = null;
    target.rvProductOverflow = null;
    target.llCustom = null;
    target.llAddProduct = null;
    target.tvAmountSum = null;
    target.tvComfirmOverflow = null;
    target.etReleasePhone = null;
    target.llPartener = null;
    target.etOverflowReason = null;
    target.llOther = null;
    target.flContent = null;
    target.tvReturnName = null;
    target.tvReleaseName = null;
    target.etUserId = null;
    target.flContent1 = null;
    target.tvRelease = null;

    // Each listener is removed before the view is dropped, so the views stop calling into the
    // activity.
    view7f090d57.setOnClickListener(null);
    view7f090d57 = null;
    view7f0905c7.setOnClickListener(null);
    view7f0905c7 = null;
    view7f090bac.setOnClickListener(null);
    view7f090bac = null;
    view7f090e08.setOnClickListener(null);
    view7f090e08 = null;
    view7f090df4.setOnClickListener(null);
    view7f090df4 = null;
    view7f090e1a.setOnClickListener(null);
    view7f090e1a = null;
  }
}
