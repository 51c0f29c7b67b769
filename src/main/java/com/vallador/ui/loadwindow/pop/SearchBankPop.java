/*
 * A popup that collects a line of text and hands it to a ConfimListener. The host builds it with
 * one of the constructors and may chain setConfimListener and bindView. The library then inflates
 * the layout through onCreateContentView and calls onViewCreated, which wires both buttons to
 * onClick. Confirm with non-empty input passes the text to the listener through requestSearch and
 * closes the popup; empty input shows a toast and keeps it open; cancel just closes it.
 */
package com.vallador.ui.loadwindow.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.model.IndexPopBean;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class SearchBankPop extends BasePopupWindow implements View.OnClickListener {


    /**
     * Assigned in onViewCreated and read on each confirm click, so it must not be touched before
     * the content view exists.
     */
    EditText et_type;
    private String mProvince, mCity;
    /**
     * Used only for toasts; the Fragment and Dialog constructors take it from their host, and
     * Fragment.getContext returns null when the fragment is not attached.
     */
    private Context mContext;


    public SearchBankPop(Context context, ArrayList<IndexPopBean> arrayList) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.edit_custom_type_pop);
    }

    private ConfimListener confimListener;

    public SearchBankPop setConfimListener(ConfimListener confimListener) {

        this.confimListener = confimListener;
        return this;
    }

    public SearchBankPop(Context context) {
        super(context);
        mContext = context;
    }

    public SearchBankPop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public SearchBankPop(Fragment fragment) {
        super(fragment);
        mContext = fragment.getContext();
    }

    public SearchBankPop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        mContext = fragment.getContext();
    }

    public SearchBankPop(Dialog dialog) {
        super(dialog);
        mContext = dialog.getContext();
    }

    public SearchBankPop(Dialog dialog, int width, int height) {
        super(dialog, width, height);
        mContext = dialog.getContext();
    }


    @Override
    public void onViewCreated(View contentView) {

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        et_type = findViewById(R.id.et_type);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * Stores province and city and returns this, so the call can be chained after construction.
     */
    public SearchBankPop bindView(String province, String city) {
        mProvince = province;
        mCity = city;
        return this;

    }

    /**
     * Reads the current input and forwards it to the listener only when StringHelper reports it
     * non-empty; otherwise a toast is shown. With no listener set, a non-empty entry produces no
     * callback at all.
     */
    private void requestSearch() {

        String searchText = et_type.getText().toString().toString();
        if(StringHelper.isNull(searchText)){
            Util.showToast(mContext,"搜索内容不能为空");
        } else {

            if(confimListener != null){
                confimListener.confirm(searchText);
            }
        }
    }

    /**
     * Any click that gets past the empty-input guard closes the popup, so cancel needs no branch
     * of its own. The tracking call is made on both exit paths, so the analytics SDK records the
     * click whether the popup stays open or not.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String name = et_type.getText().toString();
            if (StringHelper.isNull(name)) {
                Util.showToast(mContext, "输入不能为空");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // requestSearch already notifies the listener
            requestSearch();
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * popup的监听回调
     */
    public interface ConfimListener {
        /**
         * Receives the entered text after it has passed the empty check.
         */
        void confirm(String name);
    }
}
