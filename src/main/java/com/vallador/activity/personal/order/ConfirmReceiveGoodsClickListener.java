/*
 * Confirms receipt of an order's goods once the prompt dialog is clicked, sending the confirm
 * request for the activity's current order and showing a load window over the activity while it
 * runs.
 */
package com.vallador.activity.personal.order;

import android.view.View;

import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;

class ConfirmReceiveGoodsClickListener implements DialogOnClickListener {
    final OrderDetailsActivity activity;

    ConfirmReceiveGoodsClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, int which) {
        ConnectionManager.getInstance().requestConfirmReceiveGoods(activity.mContext, activity.mOrder.getSn(), true, activity.networkProcess, new LoadWindow(activity.mContext));
    }
}
