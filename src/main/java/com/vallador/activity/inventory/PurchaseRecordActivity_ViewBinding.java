/*
 * Looks up the recycler view and the refresh layout by id in the activity's window and stores them
 * in its bound fields, failing if a required view is missing. unbind clears both fields and the
 * target, and a second call to unbind throws IllegalStateException.
 */
package com.vallador.activity.inventory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseRecordActivity_ViewBinding implements Unbinder {
    private PurchaseRecordActivity target;

    public PurchaseRecordActivity_ViewBinding(PurchaseRecordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseRecordActivity_ViewBinding(PurchaseRecordActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PurchaseRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
