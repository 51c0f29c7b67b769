/*
 * Binds official notice or news rows. Each row shows a section label, the article title, a
 * formatted creation time, and review and like counts. Tapping "goto detail" opens the article in
 * NewsWebPagesActivity. The link URL is preferred, with the H5 URL as fallback.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.NewsWebPagesActivity;
import com.vallador.model.EArticle;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.vallador.utils.ClickFilter;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OfficalNoticeAdapter extends CommonAdapter<EArticle> {
    private SelectedInterface mSelectedInterface;

    public void setmSelectedInterface(SelectedInterface mSelectedInterface) {
        this.mSelectedInterface = mSelectedInterface;
    }

    private List<EArticle> mDatas;

    /**
     * The list is kept in mDatas as well; the click handler reads the article from it by position.
     */
    public OfficalNoticeAdapter(Context context, ArrayList<EArticle> datas) {
        super(context, R.layout.item_offical_notice, datas);
        this.mDatas = datas;
    }

    /**
     * Shows the full date and time to the second.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Chooses the row label for every row: "【资讯】" when true, "【公告】" when false. It is false until
     * setInfo is called.
     */
    private boolean isInfo;

    /**
     * Only rows bound after this call pick up the new label; rows already on screen keep the old
     * one until they are bound again.
     */
    public void setInfo(boolean info) {
        isInfo = info;
    }

    @Override
    protected void convert(ViewHolder holder, final EArticle data, final int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_msg_count = holder.getView(R.id.tv_msg_count);
        TextView tv_up_count = holder.getView(R.id.tv_up_count);
        TextView tv_goto_detail = holder.getView(R.id.tv_goto_detail);

        if(isInfo){
            tv_title.setText("【资讯】");
        }else {
            tv_title.setText("【公告】");
        }
        tv_content.setText(data.getTitle()+"");
        // The creation date is handed straight to SimpleDateFormat.format, which accepts a Date or
        // a millisecond number.
        tv_time.setText(simpleDateFormat.format(data.getCreateDate()) + "");
        tv_msg_count.setText(data.getReviews() + "");
        tv_up_count.setText(data.getLikes() + "");
        tv_goto_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickFilter.filter() returns false, the tap is ignored but still reported
                // to click tracking.
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The article is looked up again from mDatas using the position captured when the
                // row was bound, shadowing the bound parameter.
                EArticle data = mDatas.get(position);

                Intent intent = new Intent(mContext, NewsWebPagesActivity.class);
                // An empty or null link URL falls back to the H5 URL; if both are empty, an empty
                // or null URL is passed on.
                intent.putExtra("url", StringHelper.isNull(data.getLinkUrl()) ? data.getH5Url() : data.getLinkUrl());
                intent.putExtra("title", data.getTitle());
                intent.putExtra("imgUrl", data.getImgpath());
                intent.putExtra("id", data.getId());
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public interface SelectedInterface {
        public void selected();
    }

}
