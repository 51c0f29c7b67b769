/*
 * Shows module entries in the item_module2 layout with only the name filled in, and leaves the
 * layout's image view unchanged.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ModuleBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class ModuleListAdapter2 extends CommonAdapter<ModuleBean> {
    public ModuleListAdapter2(Context context,List<ModuleBean> datas) {
        super(context,datas,R.layout.item_module2);
    }

    @Override
    public void convert(ViewHolder holder,int position, ModuleBean module) {
        TextView nameTv = (TextView) holder.getView(R.id.txt_name);
        nameTv.setText(module.getName());
    }
}
