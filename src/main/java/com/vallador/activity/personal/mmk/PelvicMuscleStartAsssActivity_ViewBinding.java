/*
 * Connects PelvicMuscleStartAsssActivity's title bar, buttons, countdown and value texts, circular
 * progress view and line chart to views in a tree. Clicks on five of them go to the activity's
 * single onClick. Each of those five views is found once, cast into its field and then given a
 * listener, so the field and the click source are the same object. unbind nulls twelve fields,
 * detaches five listeners and refuses a second call.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.CircleProgressView;
import com.github.mikephil.charting.charts.LineChart;
import com.ys.module.title.TitleBar;

public class PelvicMuscleStartAsssActivity_ViewBinding implements Unbinder {
    private PelvicMuscleStartAsssActivity target;

    /**
     * Click-source views kept so unbind can remove their listeners after the activity's fields are
     * nulled.
     */
    private View viewLlTitleLeft;
    private View viewRightImage;
    private View viewBtnStart;
    private View viewBtnStop;
    private View viewTvAirContral;

    public PelvicMuscleStartAsssActivity_ViewBinding(PelvicMuscleStartAsssActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * final so the anonymous listeners can capture the activity.
     */
    public PelvicMuscleStartAsssActivity_ViewBinding(final PelvicMuscleStartAsssActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
        // The quoted text names both the field and the method, so a missing view's error message
        // points to both bindings.
        viewLlTitleLeft = Utils.findRequiredView(source, R.id.ll_title_left, "field 'iv_title_left' and method 'onClick'");
        // castView checks the type: the ll_title_left view must be a LinearLayout, even though the
        // field is named iv_title_left.
        target.iv_title_left = Utils.castView(viewLlTitleLeft, R.id.ll_title_left, "field 'iv_title_left'", LinearLayout.class);
        viewLlTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rightIv is bound from the right_image id; both names must change together.
        viewRightImage = Utils.findRequiredView(source, R.id.right_image, "field 'rightIv' and method 'onClick'");
        target.rightIv = Utils.castView(viewRightImage, R.id.right_image, "field 'rightIv'", ImageView.class);
        viewRightImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewBtnStart = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
        target.btn_start = Utils.castView(viewBtnStart, R.id.btn_start, "field 'btn_start'", Button.class);
        viewBtnStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Shown only, with no click handler, so no extra view field is kept for it.
        target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
        viewBtnStop = Utils.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'onClick'");
        target.btn_stop = Utils.castView(viewBtnStop, R.id.btn_stop, "field 'btn_stop'", Button.class);
        viewBtnStop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_action_desc = Utils.findRequiredViewAsType(source, R.id.tv_action_desc, "field 'tv_action_desc'", TextView.class);
        target.circle_view = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circle_view'", CircleProgressView.class);
        // The line_chart view must be an MPAndroidChart LineChart, or the lookup throws.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        viewTvAirContral = Utils.findRequiredView(source, R.id.tv_air_contral, "field 'tv_air_contral' and method 'onClick'");
        target.tv_air_contral = Utils.castView(viewTvAirContral, R.id.tv_air_contral, "field 'tv_air_contral'", TextView.class);
        // All five listeners call the same onClick, so the activity has to tell the sources apart
        // by view id.
        viewTvAirContral.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_air_value = Utils.findRequiredViewAsType(source, R.id.tv_air_value, "field 'tv_air_value'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    public void unbind() {
        PelvicMuscleStartAsssActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.iv_title_left = null;
        target.rightIv = null;
        target.btn_start = null;
        target.tv_count_down = null;
        target.btn_stop = null;
        target.tv_action_desc = null;
        target.circle_view = null;
        target.lineChart = null;
        target.tv_air_contral = null;
        target.tv_air_value = null;
        target.tv_num = null;

        // These fields still hold the views after the activity's fields were nulled above, so the
        // listeners can still be removed here.
        viewLlTitleLeft.setOnClickListener(null);
        viewLlTitleLeft = null;
        viewRightImage.setOnClickListener(null);
        viewRightImage = null;
        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
        viewBtnStop.setOnClickListener(null);
        viewBtnStop = null;
        viewTvAirContral.setOnClickListener(null);
        viewTvAirContral = null;
    }
}
