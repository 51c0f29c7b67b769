/*
 * Fills each row of followed people with their name, system and head photo. Picasso loads the
 * photo from the bean's URL.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.BasicFourItemsLookedBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BasicFourItemsMyAttentionAdapter extends CommonAdapter<BasicFourItemsLookedBean> {
    public BasicFourItemsMyAttentionAdapter(Context context, List<BasicFourItemsLookedBean> datas) {
        super(context, datas, R.layout.item_basic_four_items_attemtion);
    }

    @Override
    public void convert(ViewHolder holder, int position, BasicFourItemsLookedBean item) {
        holder.setText(R.id.tv_name,item.getRealname());
        holder.setText(R.id.tv_system,item.getSystemname());
        ImageView ivHead = holder.getView(R.id.iv_head);
        // Picasso starts a load only when StringHelper.isNull reports a non-empty photo URL.
        // Otherwise ivHead is not touched here.
        if (!StringHelper.isNull(item.getUserPhoto())){
            Picasso.with(mContext).load(item.getUserPhoto()).into(ivHead);
        }
    }
}
