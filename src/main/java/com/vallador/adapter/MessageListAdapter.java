/*
 * Binds a fixed message menu where the row position, not the item, picks the icon and the
 * subtitle. Row 0 reads the app-wide unread count, row 3 reads a count saved in shared
 * preferences, and each row shows the given name as its title.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.SharedPreferencesHelper;

import java.util.List;

public class MessageListAdapter extends CommonAdapter<String> {

    public MessageListAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_messages);
    }

    public void convert(ViewHolder holder, int position, String name) {
        String tv_desc = "";
        // The switch depends on the list order: customer service, invitations, store, then
        // inventory messages.
        switch (position) {
            case 0:
                int count = ValladorApplication.unreadMessageCount;
                // A count of 0 leaves the subtitle empty. For example, a count of 3 gives
                // "3条未读消息".
                tv_desc = count == 0 ? tv_desc : count + "条未读消息";
                holder.setText(R.id.tv_desc, tv_desc);
                holder.setImageResource(R.id.iv, R.drawable.icon_kefu);
                break;
            case 1:
                // 邀请消息
                holder.setImageResource(R.id.iv, R.drawable.ico_yaoqing);
                tv_desc = "";
                break;
            case 2:
                holder.setImageResource(R.id.iv, R.drawable.ico_msg_store);
                tv_desc = "";
                holder.setText(R.id.tv_desc, tv_desc);
                break;
            case 3:
                // 进销存消息
                holder.setImageResource(R.id.iv, R.drawable.inventorymessageicon);
                SharedPreferences sharedPreferences = SharedPreferencesHelper.getSharedPreferences();
                // The stored count defaults to 0 when the key is missing, which leaves the
                // subtitle empty.
                int unReadCount = sharedPreferences.getInt("unreadFailedMessageCount", 0);
                tv_desc = unReadCount == 0 ? tv_desc : "你有" + unReadCount + "新进销存消息待处理";
                holder.setText(R.id.tv_desc, tv_desc);
                break;
            default:
                break;
        }
        // The title is set for every position, including ones outside 0 to 3.
        holder.setText(R.id.tv_name, name);

    }

}
