/*
 * Connects FreeTrainingModelActivity's @BindView fields and @OnClick method to its layout. The
 * constructor finds each view by id, casts it and stores it on the target. For right_image,
 * btn_start and btn_stop it also installs a listener that forwards to target.onClick. unbind
 * undoes this once, nulling the fields and detaching those three listeners.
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

public class FreeTrainingModelActivity_ViewBinding implements Unbinder {

  private FreeTrainingModelActivity target;

  private View view7f090892;
  private View view7f090144;
  private View view7f090147;

  public FreeTrainingModelActivity_ViewBinding(FreeTrainingModelActivity target) {
    // Uses the window's decor view as the root, so binding has to follow setContentView, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public FreeTrainingModelActivity_ViewBinding(final FreeTrainingModelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'mCircle'", CircleProgressView.class);
    target.tvStrength = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvStrength'", TextView.class);
    // A clickable view is looked up once and serves as both the field and the listener host; it is
    // kept in view7f090892 so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightIv' and method 'onClick'");
    target.rightIv = Utils.castView(view, R.id.right_image, "field 'rightIv'", ImageView.class);
    view7f090892 = view;
    // DebouncingOnClickListener filters rapid repeat clicks and then hands the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'iv_title_left'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'onClick'");
    target.btn_stop = Utils.castView(view, R.id.btn_stop, "field 'btn_stop'", Button.class);
    view7f090147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeTrainingModelActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCircle = null;
    target.tvStrength = null;
    target.rightIv = null;
    target.iv_title_left = null;
    target.lineChart = null;
    target.btn_start = null;
    target.btn_stop = null;
    target.tv_count_down = null;

    // Detaching the listeners drops their references to the activity.
    view7f090892.setOnClickListener(null);
    view7f090892 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
  }
}
