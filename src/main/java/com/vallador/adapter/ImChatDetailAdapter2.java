/*
 * Shows received IM messages as text-only rows on left or right through BaseQuickAdapter. A row
 * goes right when its sender id equals the "imUserId" stored in shared preferences. Each row sets
 * the sender name, content and a send time parsed from a string timestamp.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.Im.imbean.ImReceiveMessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.utils.SharedPreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class ImChatDetailAdapter2 extends BaseQuickAdapter<ImReceiveMessageBean, BaseViewHolder> {


    /**
     * The context argument is not passed on; the base adapter takes only the layout and the list.
     */
    public ImChatDetailAdapter2(Context context, List<ImReceiveMessageBean> mDatas) {
        super(R.layout.item_im_chat_text, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImReceiveMessageBean item) {
        View vLeft = helper.getView(R.id.vleft_text);
        View vRight = helper.getView(R.id.vright_text);

        ImageView ivAvatarLeft = helper.getView(R.id.iv_avatar_left);
        TextView ivDepartmentLeft = helper.getView(R.id.chatname_left);
        TextView tvContentLeft = helper.getView(R.id.tv_content_left);
        TextView sendtimeLeft = helper.getView(R.id.sendtime_left);

        ImageView ivAvatarRight = helper.getView(R.id.iv_avatar);
        TextView ivDepartmentRight = helper.getView(R.id.chatname);
        TextView tvContentRight = helper.getView(R.id.tv_content);
        TextView sendtimeRight = helper.getView(R.id.sendtime);
        // Read on every bind. If no id is stored the default is an empty string, so any sender
        // with a non-empty id lands on the left.
        String imUSerId = SharedPreferencesHelper.getSharedPreferences().getString("imUserId", "");
        if (!item.getSenderId().equals(imUSerId)) {

            vLeft.setVisibility(View.VISIBLE);
            vRight.setVisibility(View.GONE);
            ivDepartmentLeft.setText(item.getSenderName());
                tvContentLeft.setText(item.getContent());
            // getCreateAt is a string of epoch milliseconds. A non-numeric value makes
            // Long.valueOf throw before formatting.
            sendtimeLeft.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(item.getCreateAt())));

        } else {

            vLeft.setVisibility(View.GONE);
            vRight.setVisibility(View.VISIBLE);

            ivDepartmentRight.setText(item.getSenderName());
            tvContentRight.setText(item.getContent());
            sendtimeRight.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(item.getCreateAt())));
        }
    }
}
