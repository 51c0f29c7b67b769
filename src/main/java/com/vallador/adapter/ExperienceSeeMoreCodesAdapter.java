/*
 * Binds QR code entries into RecyclerView rows, where each row shows the product name with a
 * quantity and unit, and the code's id.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.experience.model.ExperienceRewardBean;
import com.vallador.activity.inventory.model.QRcodeInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExperienceSeeMoreCodesAdapter extends BaseRecyclerViewAdapter<QRcodeInfo> {
    private Context context;
    ExperienceRewardBean.DatasBean datasBean;
    SimpleDateFormat simpleDateFormat;

    public ExperienceSeeMoreCodesAdapter(Context mContext, List<QRcodeInfo> list) {
        super(mContext, list, R.layout.item_experience_see_more_codes);
        this.context = mContext;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void bindData(BaseViewHolder holder, QRcodeInfo item, int pos) {
        TextView tv_count = (TextView)holder.getView(R.id.tv_name);
        TextView tv_money = (TextView)holder.getView(R.id.tv_code);
        // Concatenation runs left to right, so the 1 is appended as the character '1': a name
        // "Tea" with unit "box" shows as "Tea1box".
        tv_count.setText(""+item.getProName()+1+item.getUnit());
        tv_money.setText(item.getId());
    }
}
