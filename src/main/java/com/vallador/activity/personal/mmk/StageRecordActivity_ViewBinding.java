/*
 * Connects StageRecordActivity's five annotated view fields to the views with matching IDs, in the
 * form ButterKnife uses for that activity's ButterKnife.bind call. The two-argument constructor
 * looks up each ID in source and casts it to the field's type, and it fails when a required view
 * is missing or has another type. The one-argument form searches the activity window's decor view.
 * unbind sets every field and the stored target to null.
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

public class StageRecordActivity_ViewBinding implements Unbinder {
    private StageRecordActivity target;

    public StageRecordActivity_ViewBinding(StageRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StageRecordActivity_ViewBinding(StageRecordActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", MamaDatePicker.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.tv_training = Utils.findRequiredViewAsType(source, R.id.tv_training, "field 'tv_training'", TextView.class);
    }

    @Override
    public void unbind() {
        StageRecordActivity target = this.target;
        // Clearing target first means unbind works once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.recyclerView = null;
        target.datePicker = null;
        target.ll_no_record = null;
        target.tv_training = null;
    }
}
