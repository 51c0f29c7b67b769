/*
 * Shows promotion tiers in a recycler list. The first three positions each get a star image, drawn
 * with rounded corners by Glide, and the string item itself is not displayed.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ManagerPromotionAdapter extends BaseRecyclerViewAdapter<String> {
    private List<String> datas;
    private Context context;

    public ManagerPromotionAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_manager_promption);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, String item, int position) {
        LinearLayout root = (LinearLayout) holder.getView(R.id.root);
        ImageView iv_stars = (ImageView) holder.getView(R.id.iv_stars);

        // A single option set with a 6-pixel corner radius is shared by all three star images.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));

        // Positions from 3 on load nothing here, so their image view keeps whatever it already
        // shows.
        if(position == 0) {
            Glide.with(iv_stars).load(R.drawable.ico_one_star).apply(options).into(iv_stars);
        } else if (position == 1) {
            Glide.with(iv_stars).load(R.drawable.ico_two_star).apply(options).into(iv_stars);
        } else if (position == 2) {
            Glide.with(context).load(R.drawable.ico_three_star).apply(options).into(iv_stars);
        }
    }
}
