/*
 * Shows one image per string in the list, loading each string with Glide into the row's image
 * view.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.melvetix.utils.StringHelper;

import java.util.List;

public class ExchangeGoodsExpressNumAdapter extends BaseRecyclerViewAdapter<String> {

    private List<String> mDatas;
    private Context context;

    public ExchangeGoodsExpressNumAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_express_num_image);
        this.mDatas = datas;
        this.context = context;

    }

    @Override
    protected void bindData(BaseViewHolder holder, String data, int position) {

        ImageView iv = holder.getView(R.id.iv);
        String orderAttach = data;
        // Glide loads only when StringHelper.isNull returns false; otherwise the view is left
        // untouched.
        if (!StringHelper.isNull(orderAttach)) {
           Glide.with(context).load(orderAttach).into(iv);


        }

    }
}
