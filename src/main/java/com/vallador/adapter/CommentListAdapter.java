/*
 * Binds comment rows, each with a name, content, relative time and an avatar loaded by Picasso. A
 * comment without a nickname shows the current member's nickname and avatar. mLocation splits the
 * list into two labelled sections. When it is set, row 0 is labelled "我的评论", and row mLocation
 * gets the divider and the "最新评论" label. When it is unset, only row 0 is labelled "最新评论".
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ArticleReviewBean;
import com.vallador.utils.RelativeDateFormat;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

/**
 * 评论List
 *
 */
public class CommentListAdapter extends CommonAdapter<ArticleReviewBean> {

    /**
     * -1 means no split: no divider, and only the first label is shown.
     */
    private int mLocation = -1;
    private RelativeDateFormat mDateFormat = new RelativeDateFormat();
    private String mHeadUrl = "http://files.example/avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg";

    public CommentListAdapter(Context context, List<ArticleReviewBean> Datas) {
        super(context, Datas, R.layout.item_comment);
    }


    /**
     * 显示位置
     *
     * @param location 0,分割线消失,从上至下显示;-1,分割线消失,从上至下显示.
     */
    public void setDividerLocation(int location) {
        // Passing 0 is stored as -1, so the split can only be placed at a positive position.
        mLocation = location == 0 ? -1 : location;
    }

    @Override
    public void convert(com.melvetix.adapter.ViewHolder viewHolder, int position, ArticleReviewBean item) {
        viewHolder.setText(R.id.txt_name, StringHelper.isNull(item.getNickName()) ? ValladorApplication.getMember(mContext).getNickname() : item.getNickName());
        viewHolder.setText(R.id.txt_comment, item.getContent());
        if (item.getCreateDate() == null) {
            // Builds createDate from the long timestamp once and stores it on the bean, so later
            // binds reuse it.
            item.setCreateDate(new Date(item.getLongDate()));
        }
        viewHolder.setText(R.id.txt_time, mDateFormat.format(item.getCreateDate()));
        View divider = viewHolder.getView(R.id.view_divider);
        divider.setVisibility(mLocation != -1 && position == mLocation ? View.VISIBLE : View.GONE);
        TextView tvFirstComment = viewHolder.getView(R.id.txt_first_comment);
        tvFirstComment.setText(position == 0 && mLocation != -1 ? " | 我的评论" : " | 最新评论");
        // For example, with mLocation 3, rows 0 and 3 show a label and rows 1, 2, 4 and later hide
        // it. With -1, only row 0 shows one.
        tvFirstComment.setVisibility((mLocation != -1 && (position == 0 || position == mLocation)) || (mLocation == -1 && position == 0) ? View.VISIBLE : View.GONE);
        ImageView imgLogo = viewHolder.getView(R.id.img_logo);
        // No nickname uses mHeadUrl. A nickname without a photo uses mHeadUrl from index 23 on.
        // Otherwise the comment's own userPhoto is used.
        String mRealUrl = StringHelper.isNull(item.getNickName()) ? mHeadUrl : (StringHelper.isNull(item.getUserPhoto()) ? mHeadUrl.substring(23) : item.getUserPhoto());
        // Decodes at 200x200 and shows the default icon while loading and on failure.
        Picasso.with(mContext).load(mRealUrl).resize(200, 200).placeholder(R.drawable.defaul_icon).error(R.drawable.defaul_icon).into(imgLogo);
    }
}
