/*
 * Shows a user's uploaded materials, each row with a day-and-month stamp, a review status and
 * either a text block or an image grid. Both the text layout and the picture layout get the same
 * description and status, and the link check then makes only one of them visible. Status "0"
 * labels the row as under review, "2" as not adopted, and "1" shows the approved mark. A
 * pipe-separated link list switches the row to the picture layout, with a nested
 * MymateralImageAdapter and an image count.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.MyMateralBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MyMateralAdapter extends CommonAdapter<MyMateralBean> {

    private Context mContext;

    public MyMateralAdapter(Context context, List<MyMateralBean> mDatas) {
        super(context, mDatas, R.layout.item_upload_materal);
        mContext = context;
    }

    @Override
    public void convert(final ViewHolder holder, int position, MyMateralBean myMateralBean) {
        // "M-dd" yields an unpadded month and a padded day, e.g. 7 March gives "3-07". Joining the
        // split parts as time[1] + time[0] gives "073月", and the 2x span then enlarges the first
        // two characters, the day.
        SimpleDateFormat sdf = new SimpleDateFormat("M-dd");
        String[] time = sdf.format(new Date(myMateralBean.getCreateDate())).split("-");
        SpannableString ss = new SpannableString(time[1] + time[0]
                + "月");
        ss.setSpan(new RelativeSizeSpan(2f), 0, 2,
                1);
        RelativeLayout rl_text_or_url = (RelativeLayout) holder.getView(R.id.rl_text_or_url);
        RelativeLayout rl_pic_and_text = (RelativeLayout) holder.getView(R.id.rl_pic_and_text);
        ImageView iv_through = (ImageView) holder.getView(R.id.iv_through);
        ImageView iv_through2 = (ImageView) holder.getView(R.id.iv_through2);
        TextView tv_not_through2 = (TextView) holder.getView(R.id.tv_not_through2);
        TextView tv_not_through = (TextView) holder.getView(R.id.tv_not_through);
        TextView tv_des = (TextView) holder.getView(R.id.tv_des);
        TextView tv_des2 = (TextView) holder.getView(R.id.tv_des2);
        GridView gv_img = (GridView) holder.getView(R.id.gv_img);
        TextView tv_count = (TextView) holder.getView(R.id.tv_count);
        // Resets the first approval icon and both status labels so a recycled row starts from a
        // neutral state; an unknown status leaves them hidden.
        iv_through.setVisibility(View.GONE);
        tv_not_through.setVisibility(View.GONE);
        tv_not_through2.setVisibility(View.GONE);
        // Type "1" shows the content and type "2" the title; other types leave both descriptions
        // as they were.
        switch (myMateralBean.getAtricelType()) {
            case "1":
                tv_des.setText(myMateralBean.getContent());
                tv_des2.setText(myMateralBean.getContent());
                break;
            case "2":
                tv_des.setText(myMateralBean.getTitle());
                tv_des2.setText(myMateralBean.getTitle());
                break;
            default:
                break;
        }

        switch (myMateralBean.getStatus()) {
            case "0":
                iv_through.setVisibility(View.GONE);
                iv_through2.setVisibility(View.GONE);
                tv_not_through.setVisibility(View.VISIBLE);
                tv_not_through2.setVisibility(View.VISIBLE);
                tv_not_through.setText("审核中");
                tv_not_through2.setText("审核中");
                tv_not_through.setTextColor(Color.parseColor("#919191"));
                tv_not_through2.setTextColor(Color.parseColor("#919191"));
                break;
            case "1":
                iv_through.setVisibility(View.VISIBLE);
                iv_through2.setVisibility(View.VISIBLE);
                break;
            case "2":
                iv_through.setVisibility(View.GONE);
                iv_through2.setVisibility(View.GONE);
                tv_not_through.setVisibility(View.VISIBLE);
                tv_not_through2.setVisibility(View.VISIBLE);
                tv_not_through.setText("未采用");
                tv_not_through2.setText("未采用");
                tv_not_through.setTextColor(Color.parseColor("#EF487F"));
                tv_not_through2.setTextColor(Color.parseColor("#EF487F"));
                break;
            default:
                break;
        }

        // Links are separated by "|". One image gets a single column and two or more get two
        // columns, e.g. "a|b|c" gives three images in two columns and the label 共3张.
        if (!StringHelper.isNull(myMateralBean.getLink())) {
            rl_pic_and_text.setVisibility(View.VISIBLE);
            rl_text_or_url.setVisibility(View.GONE);
            List<String> mStringList = Arrays.asList(myMateralBean.getLink().split("\\|"));
            // A fresh image adapter is built on every bind from this item's own link list.
            MymateralImageAdapter mymateralImageAdapter = new MymateralImageAdapter(mContext, mStringList);
            if (mStringList.size() == 1) {
                gv_img.setNumColumns(1);
            } else {
                gv_img.setNumColumns(2);
            }
            gv_img.setAdapter(mymateralImageAdapter);
            tv_count.setText("共" + mStringList.size() + "张");
        } else {
            rl_pic_and_text.setVisibility(View.GONE);
            rl_text_or_url.setVisibility(View.VISIBLE);
        }

        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_time2 = (TextView) holder.getView(R.id.tv_time2);
        tv_time.setText(ss);
        tv_time2.setText(ss);
    }


}
