/*
 * Binds PelvicAssessResultActivity's title bar and seventeen result text views to views found in a
 * view tree, then clears them again on unbind. The two-argument constructor does all the lookups.
 * The one-argument form searches the activity's window decor view, so it must run after the
 * content view is set. unbind drops the activity reference and nulls every bound field, and it may
 * run only once per binding.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.ys.module.title.TitleBar;

public class PelvicAssessResultActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks this binding as cleared.
     */
    private PelvicAssessResultActivity target;

    public PelvicAssessResultActivity_ViewBinding(PelvicAssessResultActivity target) {
        // Views from the layout exist in the decor view only after setContentView; called earlier,
        // the first required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    public PelvicAssessResultActivity_ViewBinding(PelvicAssessResultActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException quoting the field text if the id is missing or
        // the view is not of the given class, so layout ids and field types must stay in step.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
        target.rank_1 = Utils.findRequiredViewAsType(source, R.id.rank_1, "field 'rank_1'", TextView.class);
        target.rank_2 = Utils.findRequiredViewAsType(source, R.id.rank_2, "field 'rank_2'", TextView.class);
        target.rank_3 = Utils.findRequiredViewAsType(source, R.id.rank_3, "field 'rank_3'", TextView.class);
        target.rank_4 = Utils.findRequiredViewAsType(source, R.id.rank_4, "field 'rank_4'", TextView.class);
        target.rank_5 = Utils.findRequiredViewAsType(source, R.id.rank_5, "field 'rank_5'", TextView.class);
        target.tv_test_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_test_finish_time, "field 'tv_test_finish_time'", TextView.class);
        target. tv_time_consuming = Utils.findRequiredViewAsType(source, R.id.tv_time_consuming, "field 'tv_time_consuming'", TextView.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        target.resting_pressure = Utils.findRequiredViewAsType(source, R.id.resting_pressure, "field 'resting_pressure'", TextView.class);
        target.pd_shrink = Utils.findRequiredViewAsType(source, R.id.pd_shrink, "field 'pd_shrink'", TextView.class);
        target.continue_i_time = Utils.findRequiredViewAsType(source, R.id.continue_i_time, "field 'continue_i_time'", TextView.class);
        target.continue_i_pressure = Utils.findRequiredViewAsType(source, R.id.continue_i_pressure, "field 'continue_i_pressure'", TextView.class);
        target.continue_ii_time = Utils.findRequiredViewAsType(source, R.id.continue_ii_time, "field 'continue_ii_time'", TextView.class);
        target.continue_ii_pressure = Utils.findRequiredViewAsType(source, R.id.continue_ii_pressure, "field 'continue_ii_pressure'", TextView.class);
        // rank_1_num and rank_2_num are separate views from rank_1 and rank_2, with ids of their
        // own.
        target.rank_1_num = Utils.findRequiredViewAsType(source, R.id.rank_1_num, "field 'rank_1_num'", TextView.class);
        target.rank_2_num = Utils.findRequiredViewAsType(source, R.id.rank_2_num, "field 'rank_2_num'", TextView.class);
        target. tv_test_word = Utils.findRequiredViewAsType(source, R.id.tv_test_word, "field 'tv_test_word'", TextView.class);
    }

    @Override
    public void unbind() {
        PelvicAssessResultActivity target = this.target;
        // A second call to unbind on the same binding fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later unbind hit the check above.
        this.target = null;

        // Nulling each field stops the activity from referencing the unbound views; a field left
        // out of this list keeps its view reachable.
        target.mTitleBar = null;
        target.rank_1 = null;
        target.rank_2 = null;
        target.rank_3 = null;
        target.rank_4 = null;
        target.rank_5 = null;
        target. tv_test_finish_time = null;
        target. tv_time_consuming = null;
        target.tv_rank = null;
        target.resting_pressure = null;
        target.pd_shrink = null;
        target.continue_i_time = null;
        target.continue_i_pressure = null;
        target.continue_ii_time = null;
        target.continue_ii_pressure = null;
        target.rank_1_num = null;
        target.rank_2_num = null;
        target. tv_test_word = null;
    }
}
