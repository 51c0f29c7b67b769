/*
 * Shows a payment breakdown for a store product: a list of the bean's soft items, a deposit row, a
 * training fee row and a total, followed by a settlement button. Pressing settlement hands control
 * back to the hosting PuchaseStoreProductActivity, which asks for the password, and then closes
 * the popup.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.information.openshop.newStore.PuchaseStoreProductActivity;
import com.vallador.adapter.FixProductDetailAdapter;
import com.vallador.model.FixProductDetailBean;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class OpenStorePayDetailWindow extends PromptWindow {

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow menuWindow = new PopupWindow(this.mContentView, width, height);
        menuWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(this.mContext.getResources().getColor(R.color.transparent));
        menuWindow.setBackgroundDrawable(dw);

        // Unlike the notify popups, this one passes true to setOutSideTouchFlag.
        this.setOutSideTouchFlag(true);
        return menuWindow;
    }

    /**
     * context must be a PuchaseStoreProductActivity, because the settlement click casts mContext
     * to that type. data must be non-null, because its getters are called directly.
     */
    public OpenStorePayDetailWindow(Context context, FixProductDetailBean data) {
        super(context, R.layout.open_store_pay_detail_item);

        TextView deposit = findViewById(R.id.deposit);
        TextView train = findViewById(R.id.train);
        LinearLayout ll_deposit = findViewById(R.id.ll_deposit);
        LinearLayout ll_train = findViewById(R.id.ll_train);
        TextView txt_total_price = findViewById(R.id.txt_total_price);
        Button btn_settlement = findViewById(R.id.btn_settlement);
        RecyclerView rv_item = findViewById(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        List<FixProductDetailBean.SoftItemsBean> softItems = data.getSoftItems();
        FixProductDetailAdapter adapter = new FixProductDetailAdapter(mContext, softItems);
        // Scrolling is left to the enclosing layout, so the item list does not scroll on its own.
        rv_item.setNestedScrollingEnabled(false);//联动RecyclerView
        rv_item.setAdapter(adapter);
        deposit.setText(data.getDeposit() + "元");
        train.setText(data.getExpense() + "元");
        // A zero amount hides its whole row instead of showing zero. For example, if getDeposit()
        // returns 0.0 and getExpense() returns the double 200.0, only the training row stays,
        // showing "200.0元".
        if (0.0 == data.getDeposit()){
            ll_deposit.setVisibility(View.GONE);
        }
        if (0.0 == data.getExpense()){
            ll_train.setVisibility(View.GONE);
        }
        // The total is taken from the bean as given; it is not summed from the rows above.
        txt_total_price.setText(data.getTotalFee() + "元");

        btn_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PuchaseStoreProductActivity)mContext).showConfirmPassword();
                // showConfirmPassword is called before the popup is dismissed.
                OpenStorePayDetailWindow.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


}
