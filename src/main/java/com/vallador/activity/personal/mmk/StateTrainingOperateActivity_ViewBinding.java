/*
 * Connects each @BindView field of StateTrainingOperateActivity to its view in the layout and
 * clears them again. The constructor looks each id up under source and casts it to the field's
 * type; unbind nulls every field and drops the activity reference.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.OperateView;
import com.ys.module.title.TitleBar;

public class StateTrainingOperateActivity_ViewBinding implements Unbinder {
  private StateTrainingOperateActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public StateTrainingOperateActivity_ViewBinding(StateTrainingOperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StateTrainingOperateActivity_ViewBinding(StateTrainingOperateActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an error naming the
    // field given in the description string.
    target.operateView = Utils.findRequiredViewAsType(source, R.id.view_operate, "field 'operateView'", OperateView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.check_box_picture = Utils.findRequiredViewAsType(source, R.id.check_box_picture, "field 'check_box_picture'", CheckBox.class);
    target.iv_box_picture = Utils.findRequiredViewAsType(source, R.id.iv_box_picture, "field 'iv_box_picture'", ImageView.class);
    target.check_box_sound = Utils.findRequiredViewAsType(source, R.id.check_box_sound, "field 'check_box_sound'", CheckBox.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    target.test_title = Utils.findRequiredViewAsType(source, R.id.test_title, "field 'test_title'", TextView.class);
    target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'iv_title_left'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StateTrainingOperateActivity target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operateView = null;
    target.mTitleBar = null;
    target.check_box_picture = null;
    target.iv_box_picture = null;
    target.check_box_sound = null;
    target.tv_time = null;
    target.tv_account = null;
    target.tv_action = null;
    target.test_title = null;
    target.iv_title_left = null;
  }
}
