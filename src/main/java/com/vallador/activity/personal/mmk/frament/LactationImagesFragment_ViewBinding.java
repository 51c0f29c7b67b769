/*
 * Fills the fragment's dot container and focus marker fields from the inflated view by resource
 * id. unbind nulls both fields and the stored target.
 */
package com.vallador.activity.personal.mmk.frament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;

public class LactationImagesFragment_ViewBinding implements Unbinder {
  private LactationImagesFragment target;

  public LactationImagesFragment_ViewBinding(LactationImagesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_guide_point_container, "field 'mContainer'", LinearLayout.class);
    target.ivFoucus = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivFoucus'", ImageView.class);
  }

  @Override
  public void unbind() {
    LactationImagesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.ivFoucus = null;
  }
}
