/*
 * Holds the description text, image and row container of one list item, found by id once when the
 * holder is built so that each rebind reuses them.
 */
package com.vallador.activity.personal.sucaiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;

public class DescHolder extends RecyclerView.ViewHolder {

    public TextView descView;
    public ImageView iv_img;
    public LinearLayout ll_item;

    public DescHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        this.descView = (TextView) itemView.findViewById(R.id.tv_desc);
        this.iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        this.ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
    }

}
