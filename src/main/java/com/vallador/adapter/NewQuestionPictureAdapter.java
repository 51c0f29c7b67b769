/*
 * Shows question images as thumbnails loaded with Picasso: in detail mode the image stays sharp,
 * otherwise it first passes through BlurTransformation. Both modes fit the bitmap into 250x250 and
 * then scale it down to the view's width. Tapping any thumbnail opens ShowMultiPictureActivity
 * with every URL in the list and the tapped position, and setData swaps the list and redraws.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.model.ImgsBean;
import com.vallador.utils.BlurTransformation;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class NewQuestionPictureAdapter extends CommonAdapter<ImgsBean> {

    /**
     * Scratch list filled on each tap and cleared right after the activity starts, so taps never
     * pile up URLs.
     */
    private ArrayList<String> images;
    private boolean isDetail;
    public NewQuestionPictureAdapter(Context context, List<ImgsBean> mDatas,boolean isDetail) {
        super(context, mDatas, R.layout.item_new_question_picture);
        this.isDetail=isDetail;
        images=new ArrayList<>();
    }

    @Override
    public void convert(ViewHolder holder, final int position, ImgsBean item) {
        final ImageView iv_image= (ImageView) holder.getView(R.id.iv_image);
        Transformation transformation=new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {
                // Width is read when Picasso runs the transform; before the view is laid out it is
                // 0, which yields a target height of 0 and returns the source unchanged.
                int targetWidth = iv_image.getWidth();
                if (source.getWidth() == 0) {
                    return source;
                }
                //如果图片小于设置的宽度，则返回原图
                if (source.getWidth() < targetWidth) {
                    return source;
                } else {
                    //如果图片大小大于等于设置的宽度，则按照设置的宽度比例来缩放
                    double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    // Keeps the aspect ratio. Picasso applies resize and centerInside before
                    // custom transforms, so a 1000x500 image arrives as 250x125; in a 200px-wide
                    // view it becomes 200x100, and in a 300px view it is returned as is, since
                    // this never enlarges.
                    int targetHeight = (int) (targetWidth * aspectRatio);
                    if (targetHeight != 0 && targetWidth != 0) {
                        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                        // Picasso expects a transform to recycle its input whenever it returns a
                        // different bitmap.
                        if (result != source) {
                            // Same bitmap is returned if sizes are the same
                            source.recycle();
                        }
                        return result;
                    } else {
                        return source;
                    }
                }
            }

            @Override
            public String key() {
                // The key is a fixed string and does not vary with the view width that drives the
                // scaling.
                return "transformation" + " desiredWidth";
            }
        };
        // A row whose URL is flagged by StringHelper.isNull starts no load, so the view keeps
        // whatever image it had.
        if (!StringHelper.isNull(item.getUrl())){
            if (isDetail){
                Picasso.with(mContext)
                        .load(item.getUrl())
                        .transform(transformation)
                        .resize(250,250)
                        .centerInside()
                        .into(iv_image);
            }else {
                BlurTransformation blurTransformation=new BlurTransformation(mContext,15,1);
                Picasso.with(mContext)
                        .load(item.getUrl())
                        .transform(blurTransformation)
                        .transform(transformation)
                        .resize(250,250)
                        .centerInside()
                        .into(iv_image);
            }
        }

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URLs are collected from the current list at tap time, so a list given through
                // setData is what the viewer receives.
                for (int i = 0; i < mDatas.size(); i++) {
                    images.add(mDatas.get(i).getUrl());
                }

                Intent intent=new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("urls",images);
                intent.putExtra("firstPosition",position);
                mContext.startActivity(intent);
                images.clear();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setData(ArrayList<ImgsBean> datas){
        mDatas=datas;
        notifyDataSetChanged();
    }
}
