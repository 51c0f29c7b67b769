/*
 * Shows each module as a name plus an optional icon, where an image resource of 0 means the module
 * has no icon.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ModuleBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;

import java.util.List;

public class IndexItemAdapter extends CommonAdapter<ModuleBean> {

    private List<ModuleBean> mDatas;

    public IndexItemAdapter(Context context, List<ModuleBean> data) {
        super(context, R.layout.item_index_new, data);
        mDatas = data;
    }

    @Override
    protected void convert(ViewHolder holder, final ModuleBean item, final int position) {
           TextView txt_name = holder.getView(R.id.txt_name);
        txt_name.setText(item.getName());
            boolean isVisible = (item.getImageResource() != 0);
        final ImageView iv_flag = holder.getView(R.id.imageView1);
        if (isVisible)
            iv_flag.setBackgroundResource(item.getImageResource());
            // Runs on every bind, outside the if, so recycled views are reset. INVISIBLE rather
            // than GONE keeps the icon's space, so names stay aligned across items.
            iv_flag.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);




    }

}
