/*
 * Shows bank cards for management, with row 0 always acting as the add-card entry that opens
 * AddBankCardActivity for a result. In type 0, tapping a card returns it to the caller when the
 * activity is choosing a card, otherwise it asks to unbind it and sends a delete request; the
 * activity must then call onNetworkAction to drop that row, and onActivityResult to reload the
 * list after adding. Any other type returns the tapped card's details as RESULT_OK extras. The
 * context must be BankCardManageActivity, and a BaseActivity for its networkProcess.
 */
package com.vallador.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.wallet.AddBankCardActivity;
import com.vallador.activity.personal.wallet.BankCardManageActivity;
import com.vallador.model.BankcardBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankCardManageAdapter extends CommonAdapter<BankcardBean> {

    private static final int ADD_BANK_CARD = 1;
    /**
     * 0 gives masked numbers and choose-or-unbind behaviour; any other value shows full numbers
     * and returns card details on tap.
     */
    private int type;
    /**
     * Set when a delete request is sent and read in onNetworkAction; only one pending delete is
     * remembered, so a second confirmation overwrites it.
     */
    private int deletePosition;
    /**
     * Loading indicator handed to the delete request, while list reloads use mLoadView instead.
     */
    private final LoadWindow loadWindow;
    private LoadView mLoadView;

    public BankCardManageAdapter(Context context, List<BankcardBean> mDatas, LoadView mLoadView, int type) {
        super(context, mDatas, R.layout.item_bank_card_manager_adpter);
        this.mLoadView = mLoadView;
        loadWindow = new LoadWindow(mContext);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, final int position, final BankcardBean item) {
        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        ImageView ivAddBank = (ImageView) holder.getView(R.id.iv_add_bank);
        ImageView ivBankImage = (ImageView) holder.getView(R.id.iv_bank_image);
        // The selection tick is always hidden in this adapter.
        iv_select.setVisibility(View.GONE);
        LinearLayout llChargeStyle = (LinearLayout) holder.getView(R.id.ll_charge_style);
        TextView tvAddBank = (TextView) holder.getView(R.id.tv_add_bank);
        TextView tvYesChargeStyle = (TextView) holder.getView(R.id.tv_yes_charge_style);
        TextView tvBankNumber = (TextView) holder.getView(R.id.tv_bank_number);
        if (type==0){
            if (position == 0) {
                // Resource 0 clears the background so a recycled card row does not leave a bank
                // logo on the add row.
                ivBankImage.setBackgroundResource(0);
                tvAddBank.setVisibility(View.VISIBLE);
                ivAddBank.setVisibility(View.VISIBLE);
                tvYesChargeStyle.setVisibility(View.GONE);
                tvBankNumber.setVisibility(View.GONE);
            } else {
                ivBankImage.setBackgroundResource(R.drawable.union_pay);
                tvYesChargeStyle.setText(item.getBankName());
                // Only digits after the last full group of four are shown: 19 digits give four
                // mask groups plus the last 3, 16 give three groups plus the last 4, 10 give two
                // groups plus the last 2; numbers of 8 or fewer characters leave the text view as
                // it was.
                if (item.getNum().length()>16) {
                    tvBankNumber.setText("**** **** **** **** "+item.getNum().substring(16,item.getNum().length()));
                } else if (item.getNum().length()>12&&item.getNum().length()<=16) {
                    tvBankNumber.setText("**** **** **** "+item.getNum().substring(12,item.getNum().length()));
                } else if (item.getNum().length()>8&&item.getNum().length()<=12) {
                    tvBankNumber.setText("**** **** "+item.getNum().substring(8,item.getNum().length()));
                }
                tvAddBank.setVisibility(View.GONE);
                ivAddBank.setVisibility(View.GONE);
                tvYesChargeStyle.setVisibility(View.VISIBLE);
                tvBankNumber.setVisibility(View.VISIBLE);
            }
        }else {
            if (position == 0) {
                ivBankImage.setBackgroundResource(0);
                tvAddBank.setVisibility(View.VISIBLE);
                ivAddBank.setVisibility(View.VISIBLE);
                tvYesChargeStyle.setVisibility(View.GONE);
                tvBankNumber.setVisibility(View.GONE);
            } else {
                ivBankImage.setBackgroundResource(R.drawable.union_pay);
                tvYesChargeStyle.setText(item.getBankName());
                tvBankNumber.setText(item.getNum());
                tvAddBank.setVisibility(View.GONE);
                ivAddBank.setVisibility(View.GONE);
                tvYesChargeStyle.setVisibility(View.VISIBLE);
                tvBankNumber.setVisibility(View.VISIBLE);
            }
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type==0){
                    if (position == 0) {
                        //添加银行卡
                        ((BankCardManageActivity) mContext).startActivityForResult(new Intent(mContext, AddBankCardActivity.class), ADD_BANK_CARD);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The activity decides the mode: when choosing, the tapped bean is returned
                    // with result code 8 and the screen closes; otherwise the unbind dialog opens.
                    if (((BankCardManageActivity) mContext).isChoosenBankNum()) {
                        Intent intent = new Intent();
                        // The bean is cast to Serializable to travel as an extra, so BankcardBean
                        // must implement it or the cast fails.
                        intent.putExtra("bankcardBean", (Serializable) mDatas.get(position));
                        ((BankCardManageActivity) mContext).setResult(8, intent);
                        ((BankCardManageActivity) mContext).finish();
                    } else {
                        showProtocolDialog(position);
                    }
                }else {
                    if (position==0){
                        //添加银行卡
                        ((BankCardManageActivity) mContext).startActivityForResult(new Intent(mContext, AddBankCardActivity.class), ADD_BANK_CARD);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // These extra keys are what the calling screen reads back from the RESULT_OK
                    // intent.
                    Intent intent = new Intent();
                    intent.putExtra("cardNumber",item.getNum());
                    intent.putExtra("bankName",item.getBankName());
                    intent.putExtra("realName",item.getRealName());
                    intent.putExtra("ICCard",item.getIdentityNumber());
                    intent.putExtra("phone",item.getPhone());
                    ((BankCardManageActivity) mContext).setResult(Activity.RESULT_OK,intent);
                    ((BankCardManageActivity) mContext).finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    /**
     * Request and result codes are ignored: any non-null data intent triggers a full list reload,
     * and a null one skips it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            ConnectionManager.getInstance().requestListBankcard(mContext, true, ((BaseActivity) mContext).networkProcess, mLoadView);
        }
    }

    private void showProtocolDialog(final int position) {

        AlertDialog dialog = new AlertDialog(mContext).builder().setTitle("温馨提示").setMsg("您确定要解除绑定该银行卡？").setCancelable(false);
        TextView txt_msg = dialog.getTxt_msg();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) txt_msg.getLayoutParams();
        // The message area is fixed to the size_24 dimension, and the text colours are set after
        // building the dialog because its views come from the builder.
        layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.size_24);
        txt_msg.setLayoutParams(layoutParams);
        txt_msg.setTextColor(Color.parseColor("#8C8C8C"));
        dialog.getBtn_pos().setTextColor(Color.parseColor("#595959"));
        dialog.getBtn_neg().setTextColor(Color.parseColor("#F23434"));

        dialog.setPositiveButton("确定解绑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    Intent intent = new Intent(mContext, AddBankCardActivity.class);
                    mContext.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The remembered position is set after the request is issued; the response goes
                // through the activity's networkProcess, which must call onNetworkAction for the
                // row to be removed.
                ConnectionManager.getInstance()
                        .requestDeleteBankcard(mContext, true, mDatas.get(position)
                                .getId(), "0", ((BaseActivity) mContext).networkProcess,loadWindow);
                deletePosition = position;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }

    /**
     * Removes the remembered row without inspecting the response; when only the add row is left,
     * the stored bankAccount preference is cleared with a synchronous commit and "showAddrPop" is
     * posted on EventBus before the list is refreshed.
     */
    public void onNetworkAction(Response<?> response) {
        mDatas.remove(deletePosition);
        if (mDatas.size()==1){
            SharedPreferencesHelper.getSharedPreferences().edit().putString("bankAccount", "").commit();
            EventBus.getDefault().post("showAddrPop");
        }
        notifyDataSetChanged();
    }
}
