/*
 * Shows module entries in the item_module2 layout, each with its name and an icon that is hidden
 * when the module has none.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ModuleBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class ModuleListAdapter extends CommonAdapter<ModuleBean> {
    public ModuleListAdapter(Context context, List<ModuleBean> datas) {
        super(context, datas, R.layout.item_module2);
    }

    @Override
    public void convert(ViewHolder holder, int position, final ModuleBean module) {
        TextView nameTv = (TextView) holder.getView(R.id.txt_name);
        nameTv.setText(module.getName());

        ImageView imageView = (ImageView) holder.getView(R.id.imageView1);
        // Resource id 0 stands for no icon. INVISIBLE keeps the icon's space, so names in the grid
        // stay aligned.
        boolean noImage = module.getImageResource() == 0;
        if (!noImage)
            imageView.setBackgroundResource(module.getImageResource());
        imageView.setVisibility(noImage ? View.INVISIBLE : View.VISIBLE);
    }
}
