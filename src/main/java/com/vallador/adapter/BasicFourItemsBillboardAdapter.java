/*
 * Fills each leaderboard row with a whole-number value plus its unit, the person's name and
 * system, a rank badge and a head photo. A separator view is shown or hidden by position and
 * flags. The rank badge takes one of three looks, chosen from the item's looked and myself flags.
 * The isSearch flag, set only by the three-argument constructor, hides the separator on every row.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.BasicFourItemCommonBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.ui.RoundImageView;
import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BasicFourItemsBillboardAdapter extends CommonAdapter<BasicFourItemCommonBean> {

    /**
     * Defaults to false when the two-argument constructor is used.
     */
    private boolean isSearch;

    public BasicFourItemsBillboardAdapter(Context context, List<BasicFourItemCommonBean> datas) {
        super(context, datas, R.layout.item_basic_four_items_billboard);
    }

    public BasicFourItemsBillboardAdapter(Context context, List<BasicFourItemCommonBean> datas,boolean isSearch) {
        super(context, datas, R.layout.item_basic_four_items_billboard);
        this.isSearch = isSearch;
    }

    @Override
    public void convert(ViewHolder holder, int position, BasicFourItemCommonBean item) {
        // The value is shown without its fractional part, which is cut off, not rounded. For
        // example, "12.8" with unit "kg" shows as 12kg, and "7" shows as 7kg.
        if (item.getValue().indexOf(".")==-1) {
            holder.setText(R.id.tv_count,item.getValue() + item.getUnit());
        } else {
            holder.setText(R.id.tv_count,item.getValue().substring(0,item.getValue().indexOf(".")) + item.getUnit());
        }
        holder.setText(R.id.tv_realname,item.getRealname());
        holder.setText(R.id.tv_system,item.getSystemname());
        TextView tvRanking = holder.getView(R.id.tv_ranking);
        TextView tvSeeRanking = holder.getView(R.id.tv_see_ranking);
        // islooked is checked first, so it wins when both flags are true. A looked item gets 关注 on
        // a rounded background, with 第N名 in tvSeeRanking. The user's own row clears the badge and
        // shows the rank in tvSeeRanking. Any other row shows only the bare rank number in the
        // badge.
        if (item.islooked()) {
            tvRanking.setText("关注");
            tvRanking.setTextColor(Color.parseColor("#8812E3"));
            tvRanking.setBackgroundResource(R.drawable.basic_four_coner);
            tvSeeRanking.setText("第" + item.getRank() + "名");
        } else if (item.isMyself()) {
            tvRanking.setText("");
            tvRanking.setBackground(null);
            tvSeeRanking.setText("第" + item.getRank() + "名");
        } else {
            tvRanking.setText(item.getRank() + "");
            tvRanking.setTextColor(Color.parseColor("#3E3E3E"));
            tvRanking.setBackground(null);
            tvSeeRanking.setText("");
        }
        RoundImageView ivHead = holder.getView(R.id.iv_head);
        // Without a photo URL, the default icon is set directly.
        if (!StringHelper.isNull(item.getUserPhoto())) {
            Picasso.with(mContext).load(item.getUserPhoto()).into(ivHead);
        } else {
            ivHead.setImageResource(R.drawable.defaul_icon);
        }
        // The view with id view is visible for position 0 and for items marked last-looked, but
        // never when isSearch is true.
        if ((position == 0||item.isLastLooked())&&!isSearch){
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.view).setVisibility(View.GONE);
        }
    }
}
