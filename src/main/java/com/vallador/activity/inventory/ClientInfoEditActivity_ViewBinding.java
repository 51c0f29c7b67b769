/*
 * Binds a ClientInfoEditActivity to its layout. The constructor finds each required view by id,
 * casts it into the matching activity field, and gives six views a debouncing click listener that
 * forwards to onViewClicked. Those six are exactly the ids the activity's switch handles. They are
 * also kept in private fields, so unbind can detach their listeners after nulling every activity
 * field it set. Any missing id stops construction with a failure that names the field.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallador.R;
import com.vallador.ui.ClearEditTextView;

public class ClientInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind; null means the binding has been released.
     */
    private ClientInfoEditActivity target;

    /**
     * References to the six clickable views, held so their listeners can still be removed after
     * the activity's fields are nulled.
     */
    private View tvSaveClientInfoView;
    private View tvDeleteClientInfoView;
    private View tvAddressView;
    private View tvClientBirthdayView;
    private View tvClientPeriodView;
    private View tvClientGenderView;

    /**
     * Searches from the window's decor view, so the activity's content view must be set before
     * this runs, or the required lookups fail.
     */
    public ClientInfoEditActivity_ViewBinding(ClientInfoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClientInfoEditActivity_ViewBinding(final ClientInfoEditActivity target, View source) {
        this.target = target;

        target.btnHeaderLeft = Utils.findRequiredViewAsType(source, R.id.btn_header_left, "field 'btnHeaderLeft'", Button.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FrameLayout.class);
        target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        // bottomLine is stored as a plain View, so no cast or type check is done for it.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'etClientName'", ClearEditTextView.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", ClearEditTextView.class);

        // Each clickable view is fetched untyped, cast for its field, stored for unbind and given
        // a listener. The same four steps repeat for the other five clickable ids below.
        View view = Utils.findRequiredView(source, R.id.tv_save_client_info, "field 'tvSaveClientInfo' and method 'onViewClicked'");
        target.tvSaveClientInfo = Utils.castView(view, R.id.tv_save_client_info, "field 'tvSaveClientInfo'", TextView.class);
        tvSaveClientInfoView = view;
        // The debouncing listener drops a click that comes too soon after another, then hands the
        // view to onViewClicked, which picks the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_delete_client_info, "field 'tvDeleteClientInfo' and method 'onViewClicked'");
        target.tvDeleteClientInfo = Utils.castView(view, R.id.tv_delete_client_info, "field 'tvDeleteClientInfo'", TextView.class);
        tvDeleteClientInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_client_birthday, "field 'tvClientBirthday' and method 'onViewClicked'");
        target.tvClientBirthday = Utils.castView(view, R.id.tv_client_birthday, "field 'tvClientBirthday'", TextView.class);
        tvClientBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_client_period, "field 'tvClientPeriod' and method 'onViewClicked'");
        target.tvClientPeriod = Utils.castView(view, R.id.tv_client_period, "field 'tvClientPeriod'", TextView.class);
        tvClientPeriodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // etDetailAddress sits among the clickable views in lookup order but gets no listener.
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", ClearEditTextView.class);

        view = Utils.findRequiredView(source, R.id.tv_client_gender, "field 'tvClientGender' and method 'onViewClicked'");
        target.tvClientGender = Utils.castView(view, R.id.tv_client_gender, "field 'tvClientGender'", TextView.class);
        tvClientGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etClientNote = Utils.findRequiredViewAsType(source, R.id.et_client_note, "field 'etClientNote'", EditText.class);
    }

    @Override
    public void unbind() {
        ClientInfoEditActivity target = this.target;
        // A second call fails because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHeaderLeft = null;
        target.txtHeader = null;
        target.title = null;
        target.btnHeaderRight = null;
        target.header = null;
        target.bottomLine = null;
        target.etClientName = null;
        target.etPhoneNumber = null;
        target.tvSaveClientInfo = null;
        target.tvDeleteClientInfo = null;
        target.tvAddress = null;
        target.tvClientBirthday = null;
        target.tvClientPeriod = null;
        target.etDetailAddress = null;
        target.tvClientGender = null;
        target.etClientNote = null;

        // Listeners are removed through the saved references because the activity fields were
        // nulled above. This lets the views release the activity.
        tvSaveClientInfoView.setOnClickListener(null);
        tvSaveClientInfoView = null;
        tvDeleteClientInfoView.setOnClickListener(null);
        tvDeleteClientInfoView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        tvClientBirthdayView.setOnClickListener(null);
        tvClientBirthdayView = null;
        tvClientPeriodView.setOnClickListener(null);
        tvClientPeriodView = null;
        tvClientGenderView.setOnClickListener(null);
        tvClientGenderView = null;
    }
}
