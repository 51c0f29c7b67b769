/*
 * Lists scanned QR codes with their code and product name. Deleting one removes it from the
 * adapter's data and adds 1 to the quantity of each matching item in
 * DeliveryActivityNew.mHandleOrder. That static order is shared with the delivery screen, so
 * removals there are seen by any other code that reads it.
 */
package com.vallador.activity.personal.adapter;

import android.util.Log;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.personal.order.DeliveryActivityNew;
import com.vallador.model.ValladorOrderItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class QrcodeAdapter extends BaseQuickAdapter<QRcodeInfo, BaseViewHolder> {

    public QrcodeAdapter() {
        super(R.layout.item_qrcode);

    }

    @Override
    protected void convert(final BaseViewHolder helper, QRcodeInfo item) {
        helper.setText(R.id.tv_code, item.getId());
        helper.setText(R.id.tv_product_name, item.getProName());
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is read when tapped, so it stays correct after
                // earlier rows have been removed. The order is updated before the code is dropped.
                List<QRcodeInfo> data = getData();
                handleChange(data.get(helper.getAdapterPosition()).getProid());
              data.remove(data.get(helper.getAdapterPosition()));
              notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Matches by product id and adds one to the quantity of every matching order item, e.g. a
     * quantity of 2 becomes 3. The list is then set back on the shared order.
     */
    private void  handleChange(String proid){
        List<ValladorOrderItem> orderItems = DeliveryActivityNew.mHandleOrder.getOrderItems();
        for(ValladorOrderItem item:orderItems){
            if(item.getProductId().equals(proid)){
                Log.d("ScanQRCodeActivity", "handleChange: add添加数量");
                Integer scanQuantity = item.getQuantity();
                item.setQuantity(scanQuantity+1);
            }
        }
        DeliveryActivityNew.mHandleOrder.setOrderItems(orderItems);

    }
}
