/*
 * Assigns StateTrainingReadyActivity's view fields from the layout by ID, routes start-button
 * clicks to its onClick, and clears all of it again in unbind. The one-argument constructor
 * searches the window's decor view. The two-argument constructor does the lookups, and each
 * required lookup throws if the view is absent or has the wrong type.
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
import com.ys.module.title.TitleBar;

public class StateTrainingReadyActivity_ViewBinding implements Unbinder {
    private StateTrainingReadyActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View btnStartView;

    public StateTrainingReadyActivity_ViewBinding(StateTrainingReadyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StateTrainingReadyActivity_ViewBinding(final StateTrainingReadyActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
        target.ll_title_left = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'll_title_left'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
        target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
        btnStartView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap does not run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivCountDown = Utils.findRequiredViewAsType(source, R.id.iv_count_down, "field 'ivCountDown'", ImageView.class);
        target.tv_second_title = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tv_second_title'", TextView.class);
        target.tv_train_num = Utils.findRequiredViewAsType(source, R.id.tv_train_num, "field 'tv_train_num'", TextView.class);
    }

    @Override
    public void unbind() {
        StateTrainingReadyActivity target = this.target;
        // unbind may run once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.ll_title_left = null;
        target.mBtnStart = null;
        target.ivCountDown = null;
        target.tv_second_title = null;
        target.tv_train_num = null;

        // Removing the listener stops the button from keeping a reference to the activity through
        // the anonymous class.
        btnStartView.setOnClickListener(null);
        btnStartView = null;
    }
}
