/*
 * Lists the accounts a user can log in as, each row with an avatar, dealer number and name, store
 * code and store address, plus a marker shown only on the selected row. Tapping a row clears the
 * flag on every bean in the shared list, selects the tapped one and refreshes the list. After any
 * tap exactly one account is selected, and tapping the selected row keeps it selected rather than
 * toggling it off.
 */
package com.vallador.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.model.SelectLoginBean;
import com.bumptech.glide.Glide;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SelectLoginAccountAdapter extends BaseRecyclerViewAdapter<SelectLoginBean> {

    private Context context;
    private List<SelectLoginBean> datas;

    public SelectLoginAccountAdapter(Context context, List<SelectLoginBean> datas) {
        super(context, datas, R.layout.item_select_login_account);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, SelectLoginBean item, int position) {
        RelativeLayout rl_root = (RelativeLayout) holder.getView(R.id.rl_root);
        ImageView ivHead = (ImageView) holder.getView(R.id.iv);
        TextView currentSelect = (TextView) holder.getView(R.id.tv_current_select);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvStoreID = (TextView) holder.getView(R.id.tv_store_id);
        TextView tvStoreAdress = (TextView) holder.getView(R.id.tv_store_addr);

        // Concatenating an empty string always hands Glide a String model; the default icon is
        // used both as placeholder and on load failure.
        Glide.with(context).load(item.getImage()+"").error(R.drawable.defaul_icon).placeholder(R.drawable.defaul_icon).into(ivHead);

        if(item.isSelect()){
            currentSelect.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the marker's space, so rows have the same layout
            // whether selected or not.
            currentSelect.setVisibility(View.INVISIBLE);
        }

        Log.i("zy","id="+item.getId());
        Log.i("zy","getMciroNo="+item.getMciroNo());
        tvName.setText("经销商ID：("+item.getMciroNo()+")"+item.getName());
        // Fields that StringHelper.isNull rejects show as empty text after their label; the
        // address label is followed by a line break.
        tvStoreID.setText("门店编号："+(StringHelper.isNull(item.getStoreCode())?"":item.getStoreCode()));
        tvStoreAdress.setText("门店地址： \n"+(StringHelper.isNull(item.getStoreAddress())?"":item.getStoreAddress()));

        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every bean first means a selection on another row, even one not on
                // screen, never survives the tap.
                for (SelectLoginBean bean:datas) {
                    bean.setSelect(false);
                }
                item.setSelect(true);

                notifyDataSetChanged();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
