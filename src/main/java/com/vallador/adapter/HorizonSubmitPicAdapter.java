/*
 * Drives a horizontal strip of picture slots in which a non-empty path shows an image with a clear
 * button and an empty string is the "add" slot. Tapping any slot notifies the optional SelectPic
 * callback and opens the multi-picture selector for the remaining count. The host must forward
 * onActivityResult here so the chosen, compressed pictures are appended. mPicList holds the chosen
 * paths and mDatas is the displayed list. The two are kept in step by the clear handler,
 * refreshAdapter and clearPics, with mDatas carrying one extra empty entry while below
 * maxSelectImage.
 */
package com.vallador.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.bumptech.glide.Glide;
import com.melvetix.activity.BaseActivity;
import com.melvetix.utils.StringHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示
 */

public class HorizonSubmitPicAdapter extends BaseRecyclerViewAdapter<String> {
    private String des;
    private int maxSelectImage = 3;
    private SelectPic selectPic;
    /**
     * Paths of the pictures chosen so far; its size drives the counter label and the remaining
     * selection count.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * The list handed to the constructor, cast to ArrayList. Rows are added to and removed from it
     * directly, so callers must pass an ArrayList.
     */
    private ArrayList<String> mDatas;
    private int selectViewId;
    private Context context;

    public void setDes(String des) {
        this.des = des;
    }

    public HorizonSubmitPicAdapter(Context context, List<String> itemLayoutId) {
        super(context, itemLayoutId, R.layout.item_horizon_submit_pic);
        this.context = context;
        // The cast throws ClassCastException if the caller's list is any other List type.
        this.mDatas = (ArrayList<String>) itemLayoutId;
    }

    public HorizonSubmitPicAdapter(Context context, List<String> itemLayoutId, int addViewId) {
        super(context, itemLayoutId, R.layout.item_horizon_submit_pic);
        this.context = context;
        this.mDatas = (ArrayList<String>) itemLayoutId;
        this.selectViewId = addViewId;
    }


    public void setMaxSelectImage(int maxSelectImage) {
        this.maxSelectImage = maxSelectImage;
    }

    public void setSelectPic(SelectPic selectPic) {
        this.selectPic = selectPic;
    }

    public ArrayList<String> getmPicList() {
        return mPicList;
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, String item, int position) {
        View view = viewHolder.getRootView();
        view.getLayoutParams();

        RelativeLayout rlInitImage = (RelativeLayout) viewHolder.getView(R.id.rl_init_image);
        ImageView ivGoodsContent = (ImageView) viewHolder.getView(R.id.iv_img);
        viewHolder.getView(R.id.view_bac);
        ImageView ivClear = (ImageView) viewHolder.getView(R.id.iv_clear);

        TextView tvAddPic = (TextView) viewHolder.getView(R.id.tv_des);
        // Label rules: with nothing chosen, show des or the default prompt. Below the limit, show
        // des or "chosen/max"; for example, 1 of 3 gives "1/3". At or above the limit the label is
        // blank.
        if (mPicList.size() == 0) {
            if (StringHelper.isNull(this.des)) {
                tvAddPic.setText("上传截图");
            } else {
                tvAddPic.setText(this.des);
            }
        } else {
            if (maxSelectImage - mPicList.size() > 0) {
                if (StringHelper.isNull(this.des)) {
                    tvAddPic.setText(mPicList.size() + "/" + maxSelectImage);
                } else {
                    tvAddPic.setText(this.des);
                }
            } else {
                tvAddPic.setText("");
            }
        }

        // A non-empty entry is a picture, so the image and clear button show. An empty or null
        // entry is the add slot, so only the placeholder layout shows.
        if (!StringHelper.isNull(item)) {
            ivClear.setVisibility(View.VISIBLE);
            Glide.with(context).load(item).into(ivGoodsContent);
            ivGoodsContent.setVisibility(View.VISIBLE);

            rlInitImage.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.GONE);
            ivGoodsContent.setVisibility(View.GONE);
            rlInitImage.setVisibility(View.VISIBLE);
        }
        // The listener is on the whole row, so tapping a picture row also opens the selector, not
        // just the add slot.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HorizonSubmitPicAdapter.this.selectPic != null) {
                    HorizonSubmitPicAdapter.this.selectPic.selectPic(HorizonSubmitPicAdapter.this.selectViewId);
                }
                // Asks only for the free slots. With max 3 and 2 chosen, the selector opens for 1.
                selectPic(maxSelectImage - mPicList.size());

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position indexes both lists alike, which relies on picture entries sitting first
                // in mDatas in the same order as mPicList.
                mPicList.remove(position);
                mDatas.remove(position);
                // Equal sizes after removal mean the list was full with no add slot. For example,
                // with max 3 and three pictures, removing one leaves 2 and 2, so the empty slot is
                // restored. With two pictures plus a slot, removal leaves 1 and 2, and nothing is
                // added.
                if (mPicList.size() == mDatas.size()) {
                    mDatas.add("");
                }
                HorizonSubmitPicAdapter.this.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    public interface SelectPic {
        void selectPic(int selectViewId);
    }

    /**
     * 选取照片
     */
    public void selectPic(int selectSize) {
        // The context given to the constructor must be a BaseActivity or this cast fails.
        PictureSelectorConfig.initMultiConfig((BaseActivity) context, selectSize);
    }

    private void refreshAdapter(List<LocalMedia> list) {

        // Strips the empty add slot before new paths are appended, so the slot can be re-added at
        // the end.
        for (int i = 0; i < mDatas.size(); i++) {
            if (StringHelper.isNull(mDatas.get(i))) {
                mDatas.remove(i);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // Only compressed entries are taken, and their compressed path is stored, so
            // uncompressed selections are dropped.
            if (list.get(i).isCompressed()) {
                String path = list.get(i).getCompressPath();
                mPicList.add(path);
                mDatas.add(path);
            }
        }
        // Re-adds the add slot only while fewer than maxSelectImage pictures are held.
        if (maxSelectImage - mPicList.size() > 0) {
            mDatas.add("");
        }
        notifyDataSetChanged();


    }

    /**
     * Only a successful CHOOSE_REQUEST result is handled. Cancelled results and other request
     * codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectedMedia = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(selectedMedia);

                    break;

            }
        }

    }

    /**
     * This leaves mDatas holding only the add slot.
     */
    public void clearPics() {
        mPicList.clear();
        mDatas.clear();
        mDatas.add("");
        notifyDataSetChanged();
    }
}
