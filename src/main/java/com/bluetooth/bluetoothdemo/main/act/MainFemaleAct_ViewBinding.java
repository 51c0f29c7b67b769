/*
 * Binding that ButterKnife uses for MainFemaleAct. It finds the three tab buttons in a root view,
 * keeps references to them, and routes their clicks to target.onClick through
 * DebouncingOnClickListener. unbind can run only once; it removes the listeners and drops every
 * reference so the buttons no longer reach the activity.
 */
package com.bluetooth.bluetoothdemo.main.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluetooth.bluetoothdemo.R;

public class MainFemaleAct_ViewBinding implements Unbinder {
    private MainFemaleAct target;

    private View healthyView;
    private View fireView;
    private View myView;

    public MainFemaleAct_ViewBinding(MainFemaleAct target) {
        // With no root given, the lookup searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MainFemaleAct_ViewBinding(final MainFemaleAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is absent from source. The string names the bound
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.tab_female_healthy, "method 'onClick'");
        healthyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_female_fire, "method 'onClick'");
        fireView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_female_my, "method 'onClick'");
        myView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MainFemaleAct target = this.target;
        // target is nulled below, so a second unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before the fields are dropped, so the buttons stop calling the
        // activity.
        healthyView.setOnClickListener(null);
        healthyView = null;
        fireView.setOnClickListener(null);
        fireView = null;
        myView.setOnClickListener(null);
        myView = null;
    }
}
