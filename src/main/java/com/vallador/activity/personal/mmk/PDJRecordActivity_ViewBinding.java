/*
 * Binds five views of PDJRecordActivity by id into its fields, using the window's decor view when
 * no source view is given; unbind sets those fields back to null.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.datepicker.MamaDatePicker;
import com.ys.module.title.TitleBar;

public class PDJRecordActivity_ViewBinding implements Unbinder {
  private PDJRecordActivity target;

  public PDJRecordActivity_ViewBinding(PDJRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PDJRecordActivity_ViewBinding(PDJRecordActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name labels the
    // error when it does not.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", MamaDatePicker.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.tv_training = Utils.findRequiredViewAsType(source, R.id.tv_training, "field 'tv_training'", TextView.class);
  }

  @Override
  public void unbind() {
    PDJRecordActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerView = null;
    target.datePicker = null;
    target.ll_no_record = null;
    target.tv_training = null;
  }
}
