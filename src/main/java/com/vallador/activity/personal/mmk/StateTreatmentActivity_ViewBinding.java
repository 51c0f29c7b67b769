/*
 * Assigns StateTreatmentActivity's pager, dot container and focus indicator fields from the layout
 * by ID, and unbind clears them. Each required lookup throws if the view is absent or has the
 * wrong type. No listeners are set here, so unbind only clears fields.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;

public class StateTreatmentActivity_ViewBinding implements Unbinder {
    private StateTreatmentActivity target;

    public StateTreatmentActivity_ViewBinding(StateTreatmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StateTreatmentActivity_ViewBinding(StateTreatmentActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_guide_point_container, "field 'mContainer'", LinearLayout.class);
        target.ivFoucus = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivFoucus'", ImageView.class);
    }

    @Override
    public void unbind() {
        StateTreatmentActivity target = this.target;
        // A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mContainer = null;
        target.ivFoucus = null;
    }
}
