/*
 * Binds ConfirmStoresEnteringActivity's product list, cancel and confirm buttons, and wait-review
 * layout from a root view, and clears them on unbind. The cancel and confirm views get debouncing
 * click listeners that forward to onViewClicked. They are kept in fields so unbind can detach
 * those listeners.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class ConfirmStoresEnteringActivity_ViewBinding implements Unbinder {
    private ConfirmStoresEnteringActivity target;

    private View view7f090b7d;
    private View view7f090bab;

    public ConfirmStoresEnteringActivity_ViewBinding(ConfirmStoresEnteringActivity target) {
        // Searches the activity window's decor view, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmStoresEnteringActivity_ViewBinding(final ConfirmStoresEnteringActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the given description if the id is missing from the
        // layout.
        target.rvEnterProducts = Utils.findRequiredViewAsType(source, R.id.rv_enter_products, "field 'rvEnterProducts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f090b7d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        view7f090bab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llWaitReview = Utils.findRequiredViewAsType(source, R.id.ll_wait_review, "field 'llWaitReview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ConfirmStoresEnteringActivity target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEnterProducts = null;
        target.tvCancel = null;
        target.tvComfirm = null;
        target.llWaitReview = null;

        // Detaching the listeners drops their hold on the activity.
        view7f090b7d.setOnClickListener(null);
        view7f090b7d = null;
        view7f090bab.setOnClickListener(null);
        view7f090bab = null;
    }
}
