/*
 * Binds the title bar and three count text views of PelvicFloorMuscleRecordActivity, and sends
 * clicks on the three rl_lactation rows to its onClick. The row views are kept in fields of this
 * binding only so that unbind can remove their listeners. unbind also nulls the activity's fields
 * and rejects a second call.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.ys.module.title.TitleBar;

public class PelvicFloorMuscleRecordActivity_ViewBinding implements Unbinder {
    private PelvicFloorMuscleRecordActivity target;

    /**
     * Row views held only for unbind; the activity has no fields for them.
     */
    private View viewRlLactation1;
    private View viewRlLactation2;
    private View viewRlLactation3;

    public PelvicFloorMuscleRecordActivity_ViewBinding(PelvicFloorMuscleRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public PelvicFloorMuscleRecordActivity_ViewBinding(final PelvicFloorMuscleRecordActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
        target.tv_swfgxl = Utils.findRequiredViewAsType(source, R.id.tv_swfgxl, "field 'tv_swfgxl'", TextView.class);
        target.tv_pdjpg = Utils.findRequiredViewAsType(source, R.id.tv_pdjpg, "field 'tv_pdjpg'", TextView.class);
        target. tv_kfqxl = Utils.findRequiredViewAsType(source, R.id.tv_kfqxl, "field 'tv_kfqxl'", TextView.class);
        // Looked up without a cast, since these rows are only click sources.
        viewRlLactation1 = Utils.findRequiredView(source, R.id.rl_lactation_1, "method 'onClick'");
        // ButterKnife's debouncing listener drops a click that comes right after another debounced
        // click, so a double tap opens one record screen, not two.
        viewRlLactation1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlLactation2 = Utils.findRequiredView(source, R.id.rl_lactation_2, "method 'onClick'");
        viewRlLactation2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlLactation3 = Utils.findRequiredView(source, R.id.rl_lactation_3, "method 'onClick'");
        viewRlLactation3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PelvicFloorMuscleRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.tv_swfgxl = null;
        target.tv_pdjpg = null;
        target. tv_kfqxl = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        viewRlLactation1.setOnClickListener(null);
        viewRlLactation1 = null;
        viewRlLactation2.setOnClickListener(null);
        viewRlLactation2 = null;
        viewRlLactation3.setOnClickListener(null);
        viewRlLactation3 = null;
    }
}
