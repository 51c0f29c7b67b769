/*
 * Shows one image per CrmCategories item, loaded by Picasso from the item's href, with a default
 * icon used both as placeholder and on error.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.CrmCategories;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SuCaiKuFirstAdatper extends CommonAdapter<CrmCategories> {


    public SuCaiKuFirstAdatper(Context context, List<CrmCategories> datas) {
        super(context, datas, R.layout.item_sucaiku_first);
    }


    @Override
    public void convert(ViewHolder holder, int position, CrmCategories item) {
        ImageView iv = holder.getView(R.id.iv);
        // A null or empty href skips the load entirely, so the ImageView keeps whatever it was
        // already showing.
        if (item.getHref()!=null&&!item.getHref().isEmpty()){
            Picasso.with(mContext).load(item.getHref()).placeholder( R.drawable.icon_sucaiku_default).error( R.drawable.icon_sucaiku_default).into(iv);
        }

    }
}
