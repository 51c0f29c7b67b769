/*
 * Binds the four views of a RecoveryTreatmentAdapter row holder: the constructor looks each one up
 * by id in the row view and stores it in the holder's field, and unbind clears them.
 * ButterKnife.bind in the holder's constructor creates this object, so the fields are set before
 * the adapter fills them with data.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;

public class RecoveryTreatmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecoveryTreatmentAdapter.ViewHolder target;

  @UiThread
  public RecoveryTreatmentAdapter$ViewHolder_ViewBinding(RecoveryTreatmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ll_root is bound to the view with id rl_root. Each lookup throws if the id is absent from
    // the row view or the view has another type, and the quoted field name goes into that error
    // message.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'll_root'", RelativeLayout.class);
    target.tv_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tv_plan_name'", TextView.class);
    target.tv_plan_desc = Utils.findRequiredViewAsType(source, R.id.tv_plan_desc, "field 'tv_plan_desc'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryTreatmentAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.tv_plan_name = null;
    target.tv_plan_desc = null;
    target.iv_check = null;
  }
}
