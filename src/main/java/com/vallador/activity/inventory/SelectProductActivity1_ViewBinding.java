/*
 * ButterKnife binding for SelectProductActivity1. The constructor looks up each bound view in the
 * source view, stores it into the matching activity field and wires the header's left button to
 * onViewClicked. unbind reverses this by clearing the fields, the stored target and the click
 * listener. The one-argument constructor uses the activity window's decor view as the source.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class SelectProductActivity1_ViewBinding implements Unbinder {
  private SelectProductActivity1 target;

  private View btnHeaderLeft;

  public SelectProductActivity1_ViewBinding(SelectProductActivity1 target
) {
    this(target
, target
.getWindow().getDecorView());
  }

  public SelectProductActivity1_ViewBinding(final SelectProductActivity1 target
, View source) {
    this.target = target
;

    target
.rvProductType = Utils.findRequiredViewAsType(source, R.id.rv_product_type, "field 'rvProductType'", RecyclerView.class);
    target
.rvProductName = Utils.findRequiredViewAsType(source, R.id.rv_product_name, "field 'rvProductName'", RecyclerView.class);
    target
.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    target
.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target
.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    View view;
    // findRequiredView fails with an exception naming "method 'onViewClicked'" when the layout
    // lacks btn_header_left. The view is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_header_left, "method 'onViewClicked'");
    btnHeaderLeft = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps call
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target
.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectProductActivity1 target
 = this.target
;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target
 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target
 = null;

    target
.rvProductType = null;
    target
.rvProductName = null;
    target
.tvProductType = null;
    target
.tvProductName = null;
    target
.txtHeader = null;

    // Removes the listener so the button no longer holds a reference back to the activity.
    btnHeaderLeft.setOnClickListener(null);
    btnHeaderLeft = null;
  }
}
