/*
 * Connects OutcomeProductActivity1's annotated view fields to views found under a root view, and
 * routes clicks on five views to its onViewClicked. The constructor looks up each required view,
 * casts it to its field's type and keeps the clickable views in private fields. unbind clears the
 * activity's fields and detaches those listeners. unbind may run only once: after the first call
 * target is null, and a second call throws.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

/**
 * The target activity is held until unbind, which sets it to null.
 */
public class OutcomeProductActivity1_ViewBinding implements Unbinder {
    private OutcomeProductActivity1 target;

    public OutcomeProductActivity1_ViewBinding(OutcomeProductActivity1 target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public OutcomeProductActivity1_ViewBinding(final OutcomeProductActivity1 target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this field and method if the id is absent
        // under source.
        view = Utils.findRequiredView(source, R.id.tv_shipment_type, "field 'tvShipmentType' and method 'onViewClicked'");
        target.tvShipmentType = Utils.castView(view, R.id.tv_shipment_type, "field 'tvShipmentType'", TextView.class);
        tvShipmentTypeView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_client_info, "field 'tvClientInfo' and method 'onViewClicked'");
        target.tvClientInfo = Utils.castView(view, R.id.tv_client_info, "field 'tvClientInfo'", TextView.class);
        tvClientInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.rvShipment = Utils.findRequiredViewAsType(source, R.id.rv_shipment, "field 'rvShipment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_product, "field 'llAddProduct' and method 'onViewClicked'");
        target.llAddProduct = Utils.castView(view, R.id.ll_add_product, "field 'llAddProduct'", LinearLayout.class);
        llAddProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAmountSum = Utils.findRequiredViewAsType(source, R.id.tv_amount_sum, "field 'tvAmountSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comfirm_shipment, "field 'tvComfirmShipment' and method 'onViewClicked'");
        target.tvComfirmShipment = Utils.castView(view, R.id.tv_comfirm_shipment, "field 'tvComfirmShipment'", TextView.class);
        tvComfirmShipmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
        // tv_search has no field, only the click method, so only its listener and its view
        // reference are kept.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clickable views are kept here solely so that unbind can remove their listeners.
     */
    private View tvSearchView;
    private View tvShipmentTypeView;
    private View tvClientInfoView;
    private View llAddProductView;
    private View tvComfirmShipmentView;

    @Override
    public void unbind() {
        OutcomeProductActivity1 target = this.target;
        // Clearing target first makes any repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShipmentType = null;
        target.tvClientInfo = null;
        target.rvShipment = null;
        target.llAddProduct = null;
        target.tvAmountSum = null;
        target.tvComfirmShipment = null;
        target.flContent = null;
        target.llCustomer = null;
        // Removing the listeners drops the views' references to the listeners that call the
        // activity's onViewClicked.
        tvShipmentTypeView.setOnClickListener(null);
        tvShipmentTypeView = null;
        tvClientInfoView.setOnClickListener(null);
        tvClientInfoView = null;
        llAddProductView.setOnClickListener(null);
        llAddProductView = null;
        tvComfirmShipmentView.setOnClickListener(null);
        tvComfirmShipmentView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
