/*
 * Backs a grid of store images in which each cell holds either a picture or an empty placeholder.
 * The constructor takes the submit list from the hosting SubmitFixtureImageActivity. A delete
 * click removes the same index from both mList and that list, appends an empty string to mList to
 * keep the cell count, and redraws. getView shows a Glide image with a delete button for a
 * non-empty path, and the add icon otherwise.
 */
package com.vallador.activity.personal.wxcircleaddpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.openshop.newStore.SubmitFixtureImageActivity;
import com.bumptech.glide.Glide;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:店铺陈列图片添加
 */

public class StoreGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private LayoutInflater inflater;
    private String des;
    private int imageResource = -1;

    private ArrayList<String> submitList;
    public void setDes(String des) {
        this.des = des;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public StoreGridViewAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
        // The context must be a SubmitFixtureImageActivity, or this cast throws
        // ClassCastException. The list returned by getmPicList is kept and edited on every delete.
        submitList = ((SubmitFixtureImageActivity) context).getmPicList();
    }

    @Override
    public int getCount() {
        //图片数加一个添加按钮，超过9个时不再多加
        int count = (mList != null) ? (mList.size() + 1) : 1;
        // The cap is a fixed 9 here: 8 paths give 9 cells, while 9 paths give 10, which is cut
        // back to 9.
        if (count > 9) {
            count = mList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call, so every cell's listener and visibility are set
        // anew.
        convertView = inflater.inflate(R.layout.grid_item, parent, false);
        TextView desText = convertView.findViewById(R.id.tv_des);
        ImageView picImageView = convertView.findViewById(R.id.pic_iv);
        ImageView deleteView = convertView.findViewById(R.id.iv_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    mList.remove(position);
                    // Both lists are indexed by the same position, so they must stay aligned entry
                    // for entry.
                    submitList.remove(position);
                    //补一个空位，保持格子数量
                    mList.add("");
                    notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only positions inside mList get content. A path that StringHelper.isNull reports as null
        // shows the add icon, and the extra cell that getCount adds past the list end is left as
        // inflated.
        if (position <= mList.size() - 1) {
            String path = mList.get(position);
            if (!StringHelper.isNull(path)) {
                Glide.with(mContext).load(path).into(picImageView);
                deleteView.setVisibility(View.VISIBLE);
                desText.setVisibility(View.GONE);
            } else {
                picImageView.setImageResource(R.drawable.icon_addphoto);
                deleteView.setVisibility(View.GONE);
                desText.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
