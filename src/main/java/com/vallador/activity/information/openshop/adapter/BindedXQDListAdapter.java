/*
 * Fills one row per CommunityStoreVo with its index, id, name and count.
 */
package com.vallador.activity.information.openshop.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.model.CommunityStoreVo;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;

import java.util.List;

public class BindedXQDListAdapter extends CommonAdapter<CommunityStoreVo> {

    /**
     * Holds the same list reference that was passed to the base class.
     */
    List<CommunityStoreVo> datas;
    private Context context;

    public BindedXQDListAdapter(Context context, List<CommunityStoreVo> datas) {
        super(context, R.layout.item_binded_xqd_list, datas);
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, CommunityStoreVo communityStoreVo, int position) {
        TextView tv_rank = (TextView) holder.getView(R.id.tv_rank);
        TextView tv_id = (TextView) holder.getView(R.id.tv_id);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_count = (TextView) holder.getView(R.id.tv_count);

        // Appending "" turns the index into a String, so the CharSequence form of setText is used.
        // An int passed directly would be read as a resource id.
        tv_rank.setText(communityStoreVo.getIndex()+"");
        tv_id.setText(communityStoreVo.getId());
        tv_name.setText(communityStoreVo.getName());
        // The count is turned into a String the same way as the index.
        tv_count.setText(communityStoreVo.getCount()+"");
    }

}
