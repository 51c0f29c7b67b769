/*
 * Binds the three views that ApparatusStateTreatmentActivity uses by looking them up by id and
 * type in a source view, and clears them again on unbind. findRequiredViewAsType throws when a
 * view is missing or has another type, naming the field in its message.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;

public class ApparatusStateTreatmentActivity_ViewBinding implements Unbinder {
  private ApparatusStateTreatmentActivity target;

  public ApparatusStateTreatmentActivity_ViewBinding(ApparatusStateTreatmentActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set, as
    // initVariables does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ApparatusStateTreatmentActivity_ViewBinding(ApparatusStateTreatmentActivity target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_guide_point_container, "field 'mContainer'", LinearLayout.class);
    target.ivFoucus = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivFoucus'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApparatusStateTreatmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    this.target = null;

    target.mViewPager = null;
    target.mContainer = null;
    target.ivFoucus = null;
  }
}
