/*
 * Shows inventory service entries in a recycler list, one row per ModuleBean, with the module name
 * and an optional icon.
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

/**
 * 进销存服务
 */
public class InventoryServiceItemAdapter extends CommonAdapter<ModuleBean> {
    /**
     * Holds the same list reference the superclass receives, so changes made to the caller's list
     * are seen here as well.
     */
    private List<ModuleBean> mDatas;

    public InventoryServiceItemAdapter(Context context, List<ModuleBean> datas) {
        super(context, R.layout.item_inventory_service, datas);
        mDatas = datas;
    }


    @Override
    protected void convert(ViewHolder holder, final ModuleBean module, int position) {
        TextView nameTv = (TextView) holder.getView(R.id.tv_name);
        nameTv.setText(module.getName());

        ImageView imageView = (ImageView) holder.getView(R.id.iv);
        // A resource id of 0 means the module has no icon. The icon is then made INVISIBLE rather
        // than GONE, so the row keeps its layout space and names stay aligned.
        boolean noImage = module.getImageResource() == 0;
        if (!noImage)
            imageView.setBackgroundResource(module.getImageResource());
        imageView.setVisibility(noImage ? View.INVISIBLE : View.VISIBLE);
    }

}
