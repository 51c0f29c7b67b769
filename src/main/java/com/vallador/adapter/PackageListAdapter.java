/*
 * Binds each package of an order: a numbered title with a status word, a button label that depends
 * on the status, and a description of the products with positive quantities. Status "30" together
 * with the constructor's isShowReceive flag shows the button and wires it to a confirmation
 * dialog. That dialog sends an unbox-receiving request for the package through the shared
 * connection manager.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorOrdShippingBean;
import com.vallador.model.ValladorPackageBean;
import com.vallador.net.ConnectionManager;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.List;

public class PackageListAdapter extends CommonAdapter<ValladorPackageBean> {

    /**
     * Pads to two digits, so position 3 becomes 03 and position 0 becomes 00.
     */
    DecimalFormat format = new DecimalFormat("00");
    /**
     * Fixed at construction; false hides the confirm button for every package.
     */
    private boolean isShowReceive;

    public PackageListAdapter(Context context, List<ValladorPackageBean> objects, boolean isShowReceive) {
        super(context, objects, R.layout.item_packages);
        this.isShowReceive = isShowReceive;
    }

    @Override
    public void convert(ViewHolder viewHolder, int position, final ValladorPackageBean packageBean) {
        TextView tv_confim = viewHolder.getView(R.id.tv_confim);
        String boxStatus = packageBean.getBoxStatus();
        //判断包裹状态，是否可以点击收货
        if (!StringHelper.isNull(boxStatus) && boxStatus.equals("30") && isShowReceive) {
            //显示收货按钮
            tv_confim.setVisibility(View.VISIBLE);
            tv_confim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the package serial and id, which the dialog treats as order serial
                    // and shipping id.
                    showConfirmGoodsPromptDialog(packageBean.getSn(), packageBean.getId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            tv_confim.setVisibility(View.GONE);
        }

        //包裹状态
        String fillingState = "";
        if (!StringHelper.isNull(boxStatus)) {
            // The button text comes from getShowText, while the title word comes from the chain
            // below. The two map the same codes to different words: for "20" the button reads 待发货
            // and the title reads 已排单.
            String showText = getShowText(boxStatus);
            tv_confim.setText(showText);
            if (boxStatus.equals("10")) {
                fillingState = "待发货";
            } else if (boxStatus.equals("20")) {
                fillingState = "已排单";
            } else if (boxStatus.equals("30")) {
                fillingState = "待收货";
            } else if (boxStatus.equals("40")) {
                fillingState = "已收货";
            }

        } else {
            tv_confim.setText("");
        }
        // The title is 包裹, then the zero-based padded position, then the state word. For example,
        // position 1 with status "40" gives 包裹01已收货, and an unknown status leaves just 包裹01.
        viewHolder.setText(R.id.txt_state, "包裹" + format.format(position) + fillingState);
        //详细的商品，用于显示描述
        StringBuffer productSb = new StringBuffer();
        List<ValladorOrdShippingBean> ordShippingitem = packageBean.getOrdShippingitem();
        if (ordShippingitem != null) {
            for (ValladorOrdShippingBean ordShippingBean : ordShippingitem) {
                // Zero and negative quantities are left out of the description.
                if (ordShippingBean.getQuantity() > 0) {
                    productSb.append(ordShippingBean.getFullname());
                    productSb.append("x");
                    productSb.append(ordShippingBean.getQuantity());
                    productSb.append(",");
                }
            }
            // Drops the trailing comma, so "Ax2,Bx1," becomes "Ax2,Bx1". When no product
            // qualifies, the description view is not set on this bind.
            if (productSb.length() > 0) {
                viewHolder.setText(R.id.txt_describe, productSb.substring(0, productSb.length() - 1));
            }
        }
    }


    /**
     * Maps a package status code to the button text; unknown codes give an empty string.
     */
    private String getShowText(String boxStatus) {
        String text = "";
        switch (boxStatus) {
            case "10":
                text = "已拣箱";
                break;
            case "20":
                text = "待发货";
                break;
            case "30":
                text = "确认收货";
                break;
            case "40":
                text = "已收货";
                break;
            default:
        }
        return text;
    }


    private void showConfirmGoodsPromptDialog(final String orderSn, final String shippingid) {
        DialogOnClickListener dialogOnClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                // Sends the unbox-receiving request. It assumes mContext is a BaseActivity whose
                // networkProcess handles the response.
                ConnectionManager.getInstance().updateUnboxReceiving(mContext, orderSn, shippingid, true,
                        ((BaseActivity) mContext).networkProcess);
            }
        };

        PromptDialog promptDialog = (PromptDialog) Util.getAlertDialog(mContext, "温馨提示",
                "请仔细确认您的收货信息,一旦确认,不予退款。", "确认收货", "暂不确认", dialogOnClickListener);
        promptDialog.show();
    }


}
