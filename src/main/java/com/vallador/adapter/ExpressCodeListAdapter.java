/*
 * Lists the boxes of the order shown in an OrderDetailsActivity. Each row shows the express
 * number, or a fixed placeholder while there is none, the box number, and a status label that also
 * acts as a confirm-receipt button. The order is read once from the hosting activity when the
 * adapter is created. Tapping a row opens PackageListActivity with the order's sn, the first
 * shipping record's delivery details, and flags that depend on whether the logged-in member is the
 * order's sales-volume owner. Only boxes with status "30" get a click that calls
 * ConnectionManager.updateUnboxReceiving with the activity's networkProcess.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.order.OrderDetailsActivity;
import com.vallador.activity.personal.order.PackageListActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorTraceInfoBean;
import com.vallador.model.EOrdShipping;
import com.vallador.net.ConnectionManager;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 快递码界面
 */
public class ExpressCodeListAdapter extends CommonAdapter<ValladorTraceInfoBean.Bean> {
    /**
     * Runs right after the superclass constructor and before the constructor body, so it relies on
     * mContext already being set. The context must be an OrderDetailsActivity, and its order must
     * already be loaded, because this reference is captured only once.
     */
    ValladorOrderBean order = ((OrderDetailsActivity) mContext).getmOrder();

    public ExpressCodeListAdapter(Context context, List<ValladorTraceInfoBean.Bean> datas) {
        super(context, datas, R.layout.item_express_code);
    }

    @Override
    public void convert(ViewHolder helper, int position, final ValladorTraceInfoBean.Bean item) {
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PackageListActivity.class);
                intent.putExtra("sn", order.getSn());
                // Order type "60" is the only type that also passes the member id as "id".
                if (order.getOrderType().equals("60")){
                    intent.putExtra("id", order.getMemberId());
                }
                // isReceive is only ever put as false. When the member is the sales-volume owner,
                // this extra is left out.
                if (!ValladorApplication.getMember(mContext).getId()
                        .equals(order.getSalevolumeId())) {
                    intent.putExtra("isReceive", false);
                }


                // isShowReceive is true exactly when the logged-in member id equals the order's
                // sales-volume id, which is the opposite case of the isReceive=false branch.
                intent.putExtra("isShowReceive",order.getSalevolumeId()
                        .equals(ValladorApplication.getMember(mContext).getId()));

                // Only the first shipping record is used, whichever box row was tapped, and an
                // empty shipping list throws IndexOutOfBoundsException.
                EOrdShipping eOrdShipping = order.getOrdShipping().get(0);
                intent.putExtra("code",eOrdShipping.getDeliveryCorpId());
                intent.putExtra("name",eOrdShipping.getDeliveryCorpName());
                intent.putExtra("phone",eOrdShipping.getDeurl());

                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        String expressNum = item.getExpressNum();
        helper.setText(R.id.txt_code, StringHelper.isNull(expressNum) ? "待出库" : expressNum);
        final TextView tv_confim = (TextView) helper.getView(R.id.tv_confim);
        TextView txt_boxid = (TextView) helper.getView(R.id.txt_boxid);
        TextView txt_product_name = (TextView) helper.getView(R.id.txt_product_name);
        txt_boxid.setText(item.getBoxNum());
        String boxStatus = item.getBoxStatus();
        // The isNull check comes first, so equals is never called on a null status. Status "30" is
        // the only status that gets a click handler.
        if (!StringHelper.isNull(boxStatus) && boxStatus.equals("30")) {
            tv_confim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConnectionManager.getInstance().updateUnboxReceiving(mContext, item.getSn(), item.getId(), true, ((OrderDetailsActivity) mContext).networkProcess);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Rows are recycled, so the listener is cleared here; otherwise a row that once showed
            // status 30 would keep sending the receive request.
            tv_confim.setOnClickListener(null);
        }
        tv_confim.setText(getDeliveryStatus(boxStatus));
    }

    /**
     * 获取发货状态
     *
     * @param packageState
     * @return
     */
    private String getDeliveryStatus(String packageState) {
        // Maps box statuses "10" through "40" to fixed labels. Null or any other code gives an
        // empty string, so the button shows no text.
        String sPackageState = "";
        if (packageState == null) {
            return sPackageState;
        }
        switch (packageState) {
            case "10":
                sPackageState = "已捡箱";
                break;
            case "20":
                sPackageState = "待发货";
                break;
            case "30":
                sPackageState = "确认收货";
                break;
            case "40":
                sPackageState = "已收货";
                break;
        }
        return sPackageState;
    }
}
