/*
 * Adapts UserInfo items to rows of the item_all_error layout; convert binds no data, so each row
 * shows the layout exactly as inflated.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.tencent.connect.UserInfo;

import java.util.List;

public class AllErrorTestAdapter extends CommonAdapter<UserInfo> {

    public AllErrorTestAdapter(Context context, List<UserInfo> datas, int itemLayoutId) {
        super(context, datas, R.layout.item_all_error);
    }

    @Override
    public void convert(ViewHolder helper, int position, UserInfo item) {

    }


}
