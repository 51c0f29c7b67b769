/*
 * Binds message rows whose kind is encoded in the third character of the type string. That digit
 * picks one label and one icon from two parallel arrays that share the same order.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.model.MessageBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class NotificationListAdapter extends CommonAdapter<MessageBean> {
    /**
     * Labels and icons are matched by index, so any change to one array must be made to the other
     * at the same position.
     */
    private String[] strs = { "邀请人信息", "订单信息", "升降级提醒", "示例通告",
            "支付助手", "客服消息" };
    private int[] imgRes = { R.drawable.ico_yaoqing, R.drawable.ico_wuliu, R.drawable.ico_updown,
            R.drawable.ico_vallador, R.drawable.ico_zhifu, R.drawable.ico_custom_service };

    public NotificationListAdapter(Context context, List<MessageBean> datas) {
        super(context, datas, R.layout.item_notifications);
    }

    @Override
    public void convert(ViewHolder holder, int position, MessageBean item) {
        int index = 0;
        // A null type, or one shorter than three characters, falls back to index 0, the first
        // label and icon.
        if (item.type != null && item.type.length() >= 3) {
            // Digits 1 to 6 map to indexes 0 to 5; for example, a third character of "3" gives
            // index 2, the upgrade/downgrade reminder.
            index = Integer.parseInt(item.type.substring(2, 3)) - 1;
        }
        // Digit 7 would give index 6, one past the arrays' end, so it reuses the entry at index 1.
        if (index == 6) {
            index = 1;
        }
        holder.setText(R.id.txt_date, item.date);
        holder.setText(R.id.txt_value, item.message);
        holder.setText(R.id.txt_msg_type, strs[index]);
        holder.setImageResource(R.id.img_type, imgRes[index]);
    }


}
