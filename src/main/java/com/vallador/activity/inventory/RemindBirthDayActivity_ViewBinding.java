/*
 * Finds the frame container, the recycler view and the refresh layout by id in the activity's
 * window and assigns them to its bound fields, failing if any required view is missing. unbind
 * drops the target first and then clears all three fields, so a second call throws
 * IllegalStateException.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallador.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RemindBirthDayActivity_ViewBinding implements Unbinder {
    private RemindBirthDayActivity target;

    public RemindBirthDayActivity_ViewBinding(RemindBirthDayActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // binding is constructed.
        this(target, target.getWindow().getDecorView());
    }

    public RemindBirthDayActivity_ViewBinding(RemindBirthDayActivity target, View source) {
        this.target = target;

        target.flContain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'flContain'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        RemindBirthDayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContain = null;
        target.recyclerView = null;
        target.refreshLayout = null;

    }
}
