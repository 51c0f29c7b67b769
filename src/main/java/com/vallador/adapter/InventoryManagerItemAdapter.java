/*
 * Shows inventory menu entries from ModuleBean, each with its name and an icon taken from the
 * bean's image resource id.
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

public class InventoryManagerItemAdapter extends CommonAdapter<ModuleBean> {
    private List<ModuleBean> mDatas;

    public InventoryManagerItemAdapter(Context context, List<ModuleBean> list) {
        super(context, R.layout.item_inventory_manange, list);
        mDatas = list;
    }

    @Override
    protected void convert(ViewHolder holder, final ModuleBean data, int position) {

        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(data.getName());

        boolean isHot = false;
        ImageView iv_hot = (ImageView) holder.getView(R.id.iv);
        // An image resource of 0 means the entry has no icon. The view is then made INVISIBLE
        // rather than GONE, so it still keeps its space in the layout. Any non-zero id is set as
        // the background and shown.
        if (data.getImageResource() == 0) {
            isHot = true;
        }

        if (!isHot) {
            iv_hot.setBackgroundResource(data.getImageResource());
        }
        iv_hot.setVisibility(isHot ? View.INVISIBLE : View.VISIBLE);

    }

}
