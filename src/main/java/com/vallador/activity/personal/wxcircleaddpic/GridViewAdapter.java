/*
 * Backs a grid of picked image paths followed by one add tile. getCount sizes the grid from the
 * path list and the selection cap. getView fills each cell either with a Glide-loaded image and a
 * delete button, or with the add placeholder. A delete click removes the path from the list in
 * place, passes the new list to RemoveImg and redraws. The list is held by reference, so the
 * caller sees the same removals.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private boolean isMiniPic;
    private Context mContext;
    private List<String> mList;
    private LayoutInflater inflater;
    /**
     * Cap on cells: once the list holds this many paths, the add tile is dropped. It defaults to
     * MainConstant.MAX_SELECT_PIC_NUM.
     */
    private int maxSelectNum = MainConstant.MAX_SELECT_PIC_NUM;
    private String des;
    private boolean isRoundImg;
    /**
     * -1 means no custom add-tile icon, so getView falls back to icon_addphoto.
     */
    private int imageResource = -1;
    private RemoveImg mRemoveImg;
    /**
     * Controls only whether image cells show their delete button.
     */
    private boolean canEdit; //是否可以编辑

    public void setmRemoveImg(RemoveImg mRemoveImg) {
        this.mRemoveImg = mRemoveImg;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * Glide's RoundedCorners radius is in pixels.
     */
    RoundedCorners roundedCorners = new RoundedCorners(8); //图片圆角半径
    //圆角加载配置
    RequestOptions coverRequestOptions;

    public GridViewAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
        // Built once per adapter: it center-crops and then rounds corners, and it is applied only
        // when isRoundImg is true.
        coverRequestOptions = new RequestOptions().transforms(new CenterCrop(), roundedCorners);

    }

    public void setMiniPic(boolean miniPic) {
        isMiniPic = miniPic;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setRoundImg(boolean roundImg) {
        isRoundImg = roundImg;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    @Override
    public int getCount() {
        //图片数加一个添加按钮，达到上限时不再显示添加按钮
        int count = (mList != null) ? (mList.size() + 1) : 1;
        // With a cap of 9, 8 paths give 9 cells (8 images plus the add tile). 9 paths give 10,
        // which is over the cap, so the count drops to 9 and the add tile disappears.
        if (count > maxSelectNum) {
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
        // A new view is inflated on every call and convertView is not reused, so the listener and
        // visibilities below are always set on a fresh view; isMiniPic picks the layout.
        convertView = isMiniPic ? inflater.inflate(R.layout.grid_item_mini, parent, false) : inflater.inflate(R.layout.grid_item, parent, false);
        TextView desText = convertView.findViewById(R.id.tv_des);
        ImageView picImageView = convertView.findViewById(R.id.pic_iv);
        ImageView deleteView = convertView.findViewById(R.id.iv_delete);
        // position is captured when the cell is built. After removal, notifyDataSetChanged
        // rebuilds every cell, so later paths shift down: removing index 2 of 5 leaves 4 paths,
        // and the old index 3 becomes 2.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.remove(position);
                if (mRemoveImg != null) mRemoveImg.romove(mList);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Positions below the list size are images; the position equal to mList.size() is the add
        // tile, which exists only while getCount keeps it.
        if (position < mList.size()) {
            String path = mList.get(position);
            if (isRoundImg) {
                //加载圆角
                Glide.with(mContext).load(path).apply(coverRequestOptions).into(picImageView);
            } else {
                Glide.with(mContext).load(path).into(picImageView);
            }

            deleteView.setVisibility(View.VISIBLE);
            desText.setVisibility(View.GONE);
            // The delete button ends up visible only when canEdit is true.
            if (canEdit) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
        } else {

            if (imageResource == -1) {
                picImageView.setImageResource(R.drawable.icon_addphoto);
            } else {
                picImageView.setImageResource(imageResource);
            }
            deleteView.setVisibility(View.GONE);
            desText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Called after a delete, with the list as it stands once the path is removed.
     */
    public interface RemoveImg {
        void romove(List<String> mList);
    }
}
