/*
 * Fills each leaderboard row with a cup icon or rank number, a head image, the gainer's name and
 * an adopted-answer count whose digits are coloured. setData swaps in a new list for both this
 * class and the base adapter, then redraws.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.BillBoardBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.ui.RoundImageView;
import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BillboardAdapter extends CommonAdapter<BillBoardBean> {

    /**
     * Holds the same list object as the base adapter's mDatas. setData keeps the two pointing at
     * one list.
     */
    private ArrayList<BillBoardBean> mDatas;

    public BillboardAdapter(Context context, List<BillBoardBean> datas) {
        super(context, datas, R.layout.item_billboard);
        // The cast requires callers to pass an ArrayList; any other List type throws
        // ClassCastException here.
        mDatas = (ArrayList<BillBoardBean>) datas;
    }

    @Override
    public void convert(ViewHolder holder, int position, BillBoardBean item) {
        ImageView ivCup = holder.getView(R.id.iv_cup);
        TextView tvGrand = holder.getView(R.id.tv_grand);
        // The first three positions get cup icons. From position 3 on, the cup is hidden and the
        // rank number is shown.
        if (position == 0) {
            ivCup.setImageResource(R.drawable.icon_one);
            ivCup.setVisibility(View.VISIBLE);
            tvGrand.setVisibility(View.GONE);
        } else if (position == 1) {
            ivCup.setImageResource(R.drawable.icon_two);
            ivCup.setVisibility(View.VISIBLE);
            tvGrand.setVisibility(View.GONE);
        } else if (position == 2) {
            ivCup.setImageResource(R.drawable.icon_three);
            ivCup.setVisibility(View.VISIBLE);
            tvGrand.setVisibility(View.GONE);
        } else {
            ivCup.setVisibility(View.GONE);
            tvGrand.setVisibility(View.VISIBLE);
            // The rank is one-based, so position 3 shows 4.
            tvGrand.setText(String.valueOf(position + 1));
        }
        RoundImageView ivHead = holder.getView(R.id.iv_head);
        // With a URL, the default icon shows as a placeholder until the load completes. Without
        // one, any pending load is cancelled, the image is cleared and the default icon is set as
        // the background instead.
        if (!StringHelper.isNull(item.getHeadimage())) {
            Picasso.with(mContext).load(item.getHeadimage())
                    .placeholder(R.drawable.defaul_icon)
                    .into(ivHead);
        } else {
            Picasso.with(mContext).cancelRequest(ivHead);
            ivHead.setImageDrawable(null);
            ivHead.setBackgroundResource(R.drawable.defaul_icon);
        }
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getGainername());
        TextView tvCount = holder.getView(R.id.tv_count);
        // count is the number of digits in getCounts and sets the span length. For 12, the text is
        // "已被采纳 12 题" and the span covers indices 5 to 7, which are the two digits.
        int count = String.valueOf(item.getCounts()).length();
        SpannableString mS = new SpannableString("已被采纳 " + item.getCounts() + " 题");
        // highlight the count that follows the 5-character prefix
        mS.setSpan(new ForegroundColorSpan(Color.parseColor("#b770b7")),
                5, count + 5, 1);
        tvCount.setText(mS);
    }

    /**
     * Assigns the list to both fields before notifyDataSetChanged, so the rebind reads the new
     * data.
     */
    public void setData(ArrayList<BillBoardBean> mDatas) {
        super.mDatas = this.mDatas = mDatas;
        notifyDataSetChanged();
    }
}
