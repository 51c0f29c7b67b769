/*
 * Lists friend names as plain strings for the luck-bag gift screen, one TextView per row.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

/**
 * 福袋赠送给好友列表的adapter
 */

public class LuckBagsSendFriendNameAdatper extends CommonAdapter<String> {

    public LuckBagsSendFriendNameAdatper(Context context, List<String> datas) {
        super(context,datas, R.layout.item_luck_bags_send_friend);
    }

    @Override
    public void convert(ViewHolder holder, int position, String bag) {
        ((TextView) holder.getView(R.id.tv_send_friend_name)).setText(bag);
    }
}
