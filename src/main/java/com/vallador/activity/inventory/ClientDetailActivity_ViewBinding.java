/*
 * Connects a ClientDetailActivity to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields, and sends clicks on the edit and look-more
 * views to the activity's onViewClicked. unbind reverses this: it nulls every field it set and
 * detaches both click listeners. It may run only once per binding instance, because it clears
 * target first and rejects a second call.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;

public class ClientDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the binding has already been released.
     */
    private ClientDetailActivity target;

    /**
     * Kept apart from the activity's field so unbind can still reach the view and remove its
     * listener after tvEdit has been nulled.
     */
    private View tvEditView;
    private View tvLookMoreView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs, or the required lookups fail.
     */
    public ClientDetailActivity_ViewBinding(ClientDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClientDetailActivity_ViewBinding(final ClientDetailActivity target, View source) {
        this.target = target;

        target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
        // Fetched untyped first because the same view is both stored in a field and given a
        // listener. The description string is what the failure message shows if the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        // The debouncing listener drops a click that follows another too quickly, then forwards to
        // onViewClicked. That method receives the clicked view and must tell the two click targets
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
        // Reuses the local variable for the second clickable view; its listener goes to the same
        // onViewClicked handler as tvEdit's.
        view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
        target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
        tvLookMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
        target.tvEntryTime = Utils.findRequiredViewAsType(source, R.id.tv_entry_time, "field 'tvEntryTime'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.llPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.ll_purchase_record, "field 'llPurchaseRecord'", LinearLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ClientDetailActivity target = this.target;
        // Fails on a second call because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClientName = null;
        target.tvEdit = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvPurchaseDate = null;
        target.imgPic = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.tvLookMore = null;
        target.tvPhoneNumber = null;
        target.tvAddress1 = null;
        target.tvGender = null;
        target.tvBirthday = null;
        target.tvPeriod = null;
        target.tvEntryTime = null;
        target.tvNote = null;
        target.tvUpdateTime = null;
        target.llPurchaseRecord = null;
        target.flContent = null;

        // Listeners are removed through the saved view references, since the activity's fields
        // were nulled above. Clearing them lets the views drop their reference back to the
        // activity.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvLookMoreView.setOnClickListener(null);
        tvLookMoreView = null;
    }
}
