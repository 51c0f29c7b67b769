/*
 * Lists picture folders with a cover thumbnail, name and image count, and marks one folder as
 * chosen. setChoice moves the choice flag from the folder at curIndex to the new position and then
 * refreshes. convert shows the animated check box only on folders whose flag is set.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.model.PictureFolder;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.ui.AnimCheckBox;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FolderListAdapter extends CommonAdapter<PictureFolder> {

    /**
     * Starts at 0, so the first setChoice clears folder 0's flag. Only one flag is cleared per
     * call, so any other folder flagged before that call stays flagged.
     */
    private int curIndex;

    public FolderListAdapter(Context context, List<PictureFolder> datas) {
        super(context, datas, R.layout.item_dir_list);
    }

    public void setChoice(int position) {
        mDatas.get(curIndex).setChoice(false);
        mDatas.get(position).setChoice(true);
        curIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder helper, int position, PictureFolder item) {
        AnimCheckBox checkBox = (AnimCheckBox) helper.getView(R.id.checkbox_1);
        helper.setText(R.id.id_dir_item_name, item.getName());
        helper.setText(R.id.id_dir_item_count, item.getCount() + "张");
        if (item.isChoice()) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(true, true);
        } else {
            checkBox.setVisibility(View.INVISIBLE);
            checkBox.setChecked(false, true);
        }
        // Picasso loads the image asynchronously and replaces any earlier request for the same
        // recycled ImageView. The image is scaled to 200×200 and centre-cropped.
        Picasso.with(mContext).load(item.getFirstImagePath()).resize(200, 200).centerCrop().into((ImageView) helper.getView(R.id.id_dir_item_image));
    }
}
