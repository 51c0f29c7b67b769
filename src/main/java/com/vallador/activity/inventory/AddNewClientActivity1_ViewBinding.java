/*
 * Connects AddNewClientActivity1's annotated fields to views looked up by id under a root view,
 * and routes clicks on the gender and confirm views to onViewClicked. Each lookup throws if the
 * view is missing or has the wrong type. unbind clears every field and both listeners, and a
 * second call throws.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class AddNewClientActivity1_ViewBinding implements Unbinder {
  private AddNewClientActivity1 target;

  /**
   * Kept so unbind can remove the listener from the gender view.
   */
  private View view2131299230;

  /**
   * Kept so unbind can remove the listener from the confirm view.
   */
  private View view2131299243;

  public AddNewClientActivity1_ViewBinding(AddNewClientActivity1 target) {
    // When only the activity is given, the search starts from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewClientActivity1_ViewBinding(final AddNewClientActivity1 target, View source) {
    this.target = target;

    View view;
    target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'etClientName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_client_gender, "field 'tvClientGender' and method 'onViewClicked'");
    target.tvClientGender = Utils.castView(view, R.id.tv_client_gender, "field 'tvClientGender'", TextView.class);
    view2131299230 = view;
    // DebouncingOnClickListener forwards a click to doClick and ignores repeated clicks that
    // arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etClientPhone = Utils.findRequiredViewAsType(source, R.id.et_client_phone, "field 'etClientPhone'", EditText.class);
    target.tvExisted = Utils.findRequiredViewAsType(source, R.id.tv_existed, "field 'tvExisted'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    view2131299243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddNewClientActivity1 target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etClientName = null;
    target.tvClientGender = null;
    target.etClientPhone = null;
    target.tvExisted = null;
    target.tvComfirm = null;
    target.flContent = null;

    // The listeners are removed so the views stop pointing back at the activity after unbinding.
    view2131299230.setOnClickListener(null);
    view2131299230 = null;
    view2131299243.setOnClickListener(null);
    view2131299243 = null;
  }
}
