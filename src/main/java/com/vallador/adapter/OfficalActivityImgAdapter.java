/*
 * Binds the applicant avatar strip of an activity card. Each row loads one image URL into an
 * ImageView with Glide.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.melvetix.utils.StringHelper;

import java.util.List;

public class OfficalActivityImgAdapter extends CommonAdapter<String> {
    private SelectedInterface mSelectedInterface;

    public void setmSelectedInterface(SelectedInterface mSelectedInterface) {
        this.mSelectedInterface = mSelectedInterface;
    }

    private List<String> mDatas;

    public OfficalActivityImgAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_offical_activity_img, datas);
        this.mDatas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, final String url, final int position) {

        ImageView iv = holder.getView(R.id.iv);
        // Null or empty URLs skip loading entirely. The error drawable is only used when a
        // non-empty URL fails to load.
        if (!StringHelper.isNull(url)) {
            Glide.with(mContext).load(url).error(R.drawable.logoclick).into(iv);

        }

    }

    public interface SelectedInterface {
        public void selected();
    }

}
