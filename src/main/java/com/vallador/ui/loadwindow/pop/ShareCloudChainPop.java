/*
 * Inflates share_cloud_chain_pop and, in onViewCreated, looks up its three count fields and close
 * icon. bindView fills those fields from a CloudChainShareBean's ShareCountDtoBean, so it only
 * works after onViewCreated has run. It returns the popup so calls can be chained.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.CloudChainShareBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shows the cloud-chain share figures: how many times it was shared, how many registered and how
 * many paid through it. The close button closes it.
 */
public class ShareCloudChainPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_shared_count;
    private TextView tv_register_count;
    private TextView tv_payed_count;

    public ShareCloudChainPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.share_cloud_chain_pop);
    }

    @Override
    public void onViewCreated(View contentView) {
        tv_shared_count = findViewById(R.id.tv_shared_count);
        tv_register_count = findViewById(R.id.tv_register_count);
        tv_payed_count = findViewById(R.id.tv_payed_count);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /** A bean without counts shows zeros. */
    public ShareCloudChainPop bindView(CloudChainShareBean bean) {
        CloudChainShareBean.ShareCountDtoBean counts = bean == null ? null : bean.getShareCountDto();
        // A null bean and null counts both fall back to a newly constructed ShareCountDtoBean,
        // whose default values are shown.
        if (counts == null) counts = new CloudChainShareBean.ShareCountDtoBean();
        tv_shared_count.setText(String.valueOf(counts.getSharedCount()));
        tv_register_count.setText(String.valueOf(counts.getRegisterCount()));
        tv_payed_count.setText(String.valueOf(counts.getPayedCount()));
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only iv_close is registered, so every click closes the popup; the click is then passed
        // to the tracking helper.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
