/*
 * Binds the fire screen fragment's views. The constructor looks up each required view by id in the
 * inflated layout, stores it in the fragment's fields, and forwards clicks on twelve of them to
 * the fragment's single onClick through debounced listeners. unbind undoes this: it clears the
 * fragment's fields and detaches every listener, and it may run only once per binding. The
 * clickable views are also kept in this object so unbind can reach them, including iv_heath, for
 * which the fragment has no field.
 */
package com.bluetooth.bluetoothdemo.main.frag;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.view.velocimeter.SeekArc;
import com.bluetooth.bluetoothdemo.view.velocimeter.VelocimeterView;
import com.bluetooth.bluetoothdemo.view.wheel.TuneWheel;

public class FireFemaleFrag_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to refuse a second call.
   */
  private FireFemaleFrag target;

  /**
   * Each of these fields holds a view that was given a click listener, so that unbind can detach
   * it later. They are set in the constructor and nulled in unbind.
   */
  private View btConsoleView;

  private View btStartFireView;

  private View rejiuQiuanweiView;

  private View rejiu2View;

  private View rejiu1View;

  private View rejiuXiaciView;

  private View tvRightView;

  private View ivBloothMinView;

  private View ivBloothAddView;

  private View scanBtnView;

  private View backView;

  private View ivHeathView;

  /**
   * source must be the root of the inflated layout. Each lookup throws if the id is missing or the
   * view has the wrong type, and the quoted description names the field or method in that error.
   */
  public FireFemaleFrag_ViewBinding(final FireFemaleFrag target, View source) {
    this.target = target;

    View view;
    target.ivConnect = Utils.findRequiredViewAsType(source, R.id.iv_connect, "field 'ivConnect'", ImageView.class);
    target.seekArc = Utils.findRequiredViewAsType(source, R.id.seekArc, "field 'seekArc'", SeekArc.class);
    target.seekArcProgress = Utils.findRequiredViewAsType(source, R.id.seekArcProgress, "field 'seekArcProgress'", TextView.class);
    target.velocimeterView = Utils.findRequiredViewAsType(source, R.id.velocimeter_view, "field 'velocimeterView'", VelocimeterView.class);
    // Clickable views are first looked up as a plain View so the same reference can be kept for
    // unbind, then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.bt_console, "field 'btConsole' and method 'onClick'");
    target.btConsole = Utils.castView(view, R.id.bt_console, "field 'btConsole'", Button.class);
    btConsoleView = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until a
    // task posted after the click has run. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick and passes it the clicked view.
        target.onClick(p0);
      }
    });
    target.fireWheel = Utils.findRequiredViewAsType(source, R.id.fire_wheel, "field 'fireWheel'", TuneWheel.class);
    view = Utils.findRequiredView(source, R.id.bt_start_fire, "field 'btStartFire' and method 'onClick'");
    target.btStartFire = Utils.castView(view, R.id.bt_start_fire, "field 'btStartFire'", Button.class);
    btStartFireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWheelTime = Utils.findRequiredViewAsType(source, R.id.tv_wheel_time, "field 'tvWheelTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rejiu_qiuanwei, "field 'rejiu_qiuanwei' and method 'onClick'");
    target.rejiu_qiuanwei = Utils.castView(view, R.id.rejiu_qiuanwei, "field 'rejiu_qiuanwei'", ImageView.class);
    rejiuQiuanweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rejiudialog = Utils.findRequiredViewAsType(source, R.id.rejiu_dialog, "field 'rejiudialog'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rejiu_2, "field 'rejiu2' and method 'onClick'");
    target.rejiu2 = Utils.castView(view, R.id.rejiu_2, "field 'rejiu2'", RelativeLayout.class);
    rejiu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rejiu_1, "field 'rejiu1' and method 'onClick'");
    target.rejiu1 = Utils.castView(view, R.id.rejiu_1, "field 'rejiu1'", RelativeLayout.class);
    rejiu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rejiu_xiaci, "field 'rejiu_xiaci' and method 'onClick'");
    target.rejiu_xiaci = Utils.castView(view, R.id.rejiu_xiaci, "field 'rejiu_xiaci'", TextView.class);
    rejiuXiaciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blooth_min, "field 'iv_blooth_min' and method 'onClick'");
    target.iv_blooth_min = Utils.castView(view, R.id.iv_blooth_min, "field 'iv_blooth_min'", ImageView.class);
    ivBloothMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blooth_add, "field 'iv_blooth_add' and method 'onClick'");
    target.iv_blooth_add = Utils.castView(view, R.id.iv_blooth_add, "field 'iv_blooth_add'", ImageView.class);
    ivBloothAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_is_start = Utils.findRequiredViewAsType(source, R.id.tv_is_start, "field 'tv_is_start'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_btn, "field 'scan_btn' and method 'onClick'");
    target.scan_btn = Utils.castView(view, R.id.scan_btn, "field 'scan_btn'", Button.class);
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // Assigned without a cast, so the field accepts a plain View.
    target.back = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_heath is only wired for clicks. The fragment keeps no field for it, so this binding holds
    // the only reference used for cleanup.
    view = Utils.findRequiredView(source, R.id.iv_heath, "method 'onClick'");
    ivHeathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FireFemaleFrag target = this.target;
    // target is nulled before any cleanup, so a repeated unbind fails at this check instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor filled, so the fragment stops referencing the
    // layout's views after unbinding.
    target.ivConnect = null;
    target.seekArc = null;
    target.seekArcProgress = null;
    target.velocimeterView = null;
    target.btConsole = null;
    target.fireWheel = null;
    target.btStartFire = null;
    target.tvWheelTime = null;
    target.rejiu_qiuanwei = null;
    target.rejiudialog = null;
    target.rejiu2 = null;
    target.rejiu1 = null;
    target.rejiu_xiaci = null;
    target.tv_tittle = null;
    target.tv_right = null;
    target.iv_blooth_min = null;
    target.iv_blooth_add = null;
    target.tv_is_start = null;
    target.scan_btn = null;
    target.back = null;

    // Detaches each listener. Each one references the fragment and would otherwise keep it
    // reachable from the views.
    btConsoleView.setOnClickListener(null);
    btConsoleView = null;
    btStartFireView.setOnClickListener(null);
    btStartFireView = null;
    rejiuQiuanweiView.setOnClickListener(null);
    rejiuQiuanweiView = null;
    rejiu2View.setOnClickListener(null);
    rejiu2View = null;
    rejiu1View.setOnClickListener(null);
    rejiu1View = null;
    rejiuXiaciView.setOnClickListener(null);
    rejiuXiaciView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBloothMinView.setOnClickListener(null);
    ivBloothMinView = null;
    ivBloothAddView.setOnClickListener(null);
    ivBloothAddView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    ivHeathView.setOnClickListener(null);
    ivHeathView = null;
  }
}
