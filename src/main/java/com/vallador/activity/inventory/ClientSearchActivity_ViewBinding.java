/*
 * Connects ClientSearchActivity's annotated fields and its onViewClicked handler to views under a
 * root view, and undoes that on unbind. The constructor looks up each required id and casts it to
 * the field's type. For the delete and cancel views it also sets a debouncing click listener that
 * calls onViewClicked. Those two views are kept in fields so unbind can remove the listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClientSearchActivity_ViewBinding implements Unbinder {
    private ClientSearchActivity target;

    private View view7f090466;
    private View view7f090b7d;

    public ClientSearchActivity_ViewBinding(ClientSearchActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ClientSearchActivity_ViewBinding(final ClientSearchActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception if the layout lacks the id; the string describes this field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view7f090466 = view;
        // DebouncingOnClickListener drops a click that comes right after another, then calls
        // doClick, which forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f090b7d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClientSearchActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDelete = null;
        target.tvCancel = null;
        target.etContent = null;
        target.llSearch = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listeners drops their references to the activity.
        view7f090466.setOnClickListener(null);
        view7f090466 = null;
        view7f090b7d.setOnClickListener(null);
        view7f090b7d = null;
    }
}
