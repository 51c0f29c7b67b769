/*
 * Connects a MuscleAdjustActivity to its layout. The constructor looks up the title bar and
 * fourteen text views by id and stores them in the activity's fields. It then finds thirteen
 * clickable containers and gives each one a debouncing listener that forwards to the activity's
 * single onClick. The containers are kept in this object's own fields so that unbind can later
 * detach their listeners and drop every reference. Construction must happen before the activity
 * uses those fields, and unbind may be called only once.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.ys.module.title.TitleBar;

public class MuscleAdjustActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, and that null is how a second unbind is
     * detected.
     */
    private MuscleAdjustActivity target;

    /**
     * These clickable containers are held only so that unbind can remove their listeners. The
     * activity itself never receives these views.
     */
    private View rlP1View;
    private View rlP2View;
    private View rlP3View;
    private View rlP4View;
    private View rlP5View;
    private View rlP6View;
    private View rlP7View;
    private View rlP8View;
    private View rlP9View;
    private View rlP10View;
    private View rlCustom1View;
    private View rlCustom2View;
    private View rlCustom3View;

    /**
     * Binds against the window's decor view, so every id lookup searches the whole window content.
     * The layout must already be set on the window, or the required lookups fail.
     */
    public MuscleAdjustActivity_ViewBinding(MuscleAdjustActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root under which each id is searched. target is final because each anonymous
     * listener below captures it.
     */
    public MuscleAdjustActivity_ViewBinding(final MuscleAdjustActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the given class.
        // The quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", TitleBar.class);
        target.tv_p1 = Utils.findRequiredViewAsType(source, R.id.tv_p1, "field 'tv_p1'", TextView.class);
        target.tv_p2 = Utils.findRequiredViewAsType(source, R.id.tv_p2, "field 'tv_p2'", TextView.class);
        target.tv_p3 = Utils.findRequiredViewAsType(source, R.id.tv_p3, "field 'tv_p3'", TextView.class);
        target.tv_p4 = Utils.findRequiredViewAsType(source, R.id.tv_p4, "field 'tv_p4'", TextView.class);
        target.tv_p5 = Utils.findRequiredViewAsType(source, R.id.tv_p5, "field 'tv_p5'", TextView.class);
        target.tv_p6 = Utils.findRequiredViewAsType(source, R.id.tv_p6, "field 'tv_p6'", TextView.class);
        target.tv_p7 = Utils.findRequiredViewAsType(source, R.id.tv_p7, "field 'tv_p7'", TextView.class);
        target.tv_p8 = Utils.findRequiredViewAsType(source, R.id.tv_p8, "field 'tv_p8'", TextView.class);
        target.tv_p9 = Utils.findRequiredViewAsType(source, R.id.tv_p9, "field 'tv_p9'", TextView.class);
        target.tv_p10 = Utils.findRequiredViewAsType(source, R.id.tv_p10, "field 'tv_p10'", TextView.class);
        target.tv_zdy1 = Utils.findRequiredViewAsType(source, R.id.tv_zdy1, "field 'tv_zdy1'", TextView.class);
        target.tv_zdy2 = Utils.findRequiredViewAsType(source, R.id.tv_zdy2, "field 'tv_zdy2'", TextView.class);
        target.tv_zdy3 = Utils.findRequiredViewAsType(source, R.id.tv_zdy3, "field 'tv_zdy3'", TextView.class);

        // One local is reused for each container: look it up, keep it in its field, then attach
        // the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_p1, "method 'onClick'");
        rlP1View = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has been released, so a quick double tap reaches onClick once. Every container forwards
        // the tapped view, which leaves the activity to tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_p2, "method 'onClick'");
        rlP2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_p3, "method 'onClick'");
        rlP3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_p4, "method 'onClick'");
        rlP4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_p5, "method 'onClick'");
        rlP5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_p6, "method 'onClick'");
        rlP6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_p7, "method 'onClick'");
        rlP7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_p8, "method 'onClick'");
        rlP8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_p9, "method 'onClick'");
        rlP9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_p10, "method 'onClick'");
        rlP10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three custom containers bind the same way and also end up in target.onClick.
        view = Utils.findRequiredView(source, R.id.rl_custom_1, "method 'onClick'");
        rlCustom1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_custom_2, "method 'onClick'");
        rlCustom2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_custom_3, "method 'onClick'");
        rlCustom3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read and cleared first, so a repeated call finds null and throws instead of
        // running the cleanup twice.
        MuscleAdjustActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be released with the window even if the
        // activity object lives on.
        target.mTitleBar = null;
        target.tv_p1 = null;
        target.tv_p2 = null;
        target.tv_p3 = null;
        target.tv_p4 = null;
        target.tv_p5 = null;
        target.tv_p6 = null;
        target.tv_p7 = null;
        target.tv_p8 = null;
        target.tv_p9 = null;
        target.tv_p10 = null;
        target.tv_zdy1 = null;
        target.tv_zdy2 = null;
        target.tv_zdy3 = null;

        // Removing each listener breaks the view-to-activity reference held by the captured
        // target. The container reference itself is then dropped.
        rlP1View.setOnClickListener(null);
        rlP1View = null;
        rlP2View.setOnClickListener(null);
        rlP2View = null;
        rlP3View.setOnClickListener(null);
        rlP3View = null;
        rlP4View.setOnClickListener(null);
        rlP4View = null;
        rlP5View.setOnClickListener(null);
        rlP5View = null;
        rlP6View.setOnClickListener(null);
        rlP6View = null;
        rlP7View.setOnClickListener(null);
        rlP7View = null;
        rlP8View.setOnClickListener(null);
        rlP8View = null;
        rlP9View.setOnClickListener(null);
        rlP9View = null;
        rlP10View.setOnClickListener(null);
        rlP10View = null;
        rlCustom1View.setOnClickListener(null);
        rlCustom1View = null;
        rlCustom2View.setOnClickListener(null);
        rlCustom2View = null;
        rlCustom3View.setOnClickListener(null);
        rlCustom3View = null;
    }
}
