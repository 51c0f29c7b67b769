/*
 * Binds the title bar, the left title container, the sliding tab strip and the view pager of
 * PelvicFloorMuscleActivity from a view tree, and nulls them on unbind. The one-argument
 * constructor searches the window decor view, so the layout must already be set.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.ys.module.title.TitleBar;

public class PelvicFloorMuscleActivity_ViewBinding implements Unbinder {
    private PelvicFloorMuscleActivity target;

    public PelvicFloorMuscleActivity_ViewBinding(PelvicFloorMuscleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PelvicFloorMuscleActivity_ViewBinding(PelvicFloorMuscleActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'titleBar'", TitleBar.class);
        target.ll_title_left = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'll_title_left'", LinearLayout.class);
        // Field names differ from ids here (tabLayout from tab, mViewPager from view_pager), so
        // renaming either side means changing the id, the field and the quoted text together.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PelvicFloorMuscleActivity target = this.target;
        // As in the other bindings, a repeated unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ll_title_left = null;
        target.tabLayout = null;
        target.mViewPager = null;
    }
}
