/*
 * Binds PostpartumAdjustActivity's title bar, left title container, countdown view, strength view,
 * start text and line chart to views in a tree. Clicks on the start text and the right image go to
 * the activity's onClick. Those two views are kept here so unbind can remove their listeners after
 * nulling the activity's seven fields.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.AdjustCountDownView;
import com.vallador.activity.personal.mmk.mmkview.StrengthView;
import com.github.mikephil.charting.charts.LineChart;
import com.ys.module.title.TitleBar;

public class PostpartumAdjustActivity_ViewBinding implements Unbinder {
    private PostpartumAdjustActivity target;

    /**
     * The start view and the right image view are the only click sources in this binding.
     */
    private View viewTvStart;
    private View viewRightImage;

    public PostpartumAdjustActivity_ViewBinding(PostpartumAdjustActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostpartumAdjustActivity_ViewBinding(final PostpartumAdjustActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
        // Bound as a field only, with no listener, unlike the same id in
        // PelvicMuscleStartAsssActivity's binding.
        target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'iv_title_left'", LinearLayout.class);
        // The view_count_down and view_strength ids must resolve to the custom AdjustCountDownView
        // and StrengthView classes, or the lookup throws.
        target.countTime = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'countTime'", AdjustCountDownView.class);
        target.strengthView = Utils.findRequiredViewAsType(source, R.id.view_strength, "field 'strengthView'", StrengthView.class);
        // One lookup serves both the tvStart field and the click binding, so the field and the
        // click source are the same view.
        viewTvStart = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
        target.tvStart = Utils.castView(viewTvStart, R.id.tv_start, "field 'tvStart'", TextView.class);
        viewTvStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        // The right_image id fills ivSound here, and the same id fills rightIv in the
        // PelvicMuscleStartAsssActivity binding.
        viewRightImage = Utils.findRequiredView(source, R.id.right_image, "field 'ivSound' and method 'onClick'");
        target.ivSound = Utils.castView(viewRightImage, R.id.right_image, "field 'ivSound'", ImageView.class);
        viewRightImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostpartumAdjustActivity target = this.target;
        // A repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.iv_title_left = null;
        target.countTime = null;
        target.strengthView = null;
        target.tvStart = null;
        target.lineChart = null;
        target.ivSound = null;

        // Listeners are detached last, using this binding's own fields, which are still set after
        // the activity's fields are nulled.
        viewTvStart.setOnClickListener(null);
        viewTvStart = null;
        viewRightImage.setOnClickListener(null);
        viewRightImage = null;
    }
}
