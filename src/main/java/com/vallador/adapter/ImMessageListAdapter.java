/*
 * Binds each group entry to a row of the message list. The name goes straight into a text view.
 * The portrait URL is handed to an asynchronous group-avatar helper, which builds a bitmap 32dp in
 * size with 2dp gaps, a light background color and the launcher icon as placeholder. All these
 * settings are computed once in the constructor and reused for every row.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.im.imbean.GropInfoBean;
import com.github.liweijie.wechatgroupavatar.WeChatGroupAvatarHelper;
import com.github.liweijie.wechatgroupavatar.callback.OnWeChatGroupLoaded;
import com.github.liweijie.wechatgroupavatar.domain.GroupAvatar;
import com.melvetix.utils.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class ImMessageListAdapter extends BaseRecyclerViewAdapter<GropInfoBean> {
    private Context context;
    private List<String> urls;
    private int size;
    private int gap;
    private int placeHolder;
    private int backgroundColor;
    public ImMessageListAdapter(Context context, List<GropInfoBean> mDatas) {
        super(context, mDatas, R.layout.item_im_message_list);
        this.context = context;
        // One list serves every bind instead of being allocated per row; bindData clears and
        // refills it.
        urls = new ArrayList<>(); 
        //头像 所处位置大小
        size = DeviceHelper.dip2px(context,32);
        //小头像之间的间隙
        gap = DeviceHelper.dip2px(context,2);
        //默认显示图片
        placeHolder = R.mipmap.ic_launcher;
        //背景色
        backgroundColor = Color.parseColor("#EDEDED");
 
    }

    @Override
    protected void bindData(BaseViewHolder holder, GropInfoBean data, int position) {
        final ImageView iv = (ImageView) holder.getView(R.id.iv);
        // Cleared before adding, so each request carries only this row's portrait (one URL), never
        // the previous row's.
        urls.clear();
        urls.add(data.getPortrait());
        WeChatGroupAvatarHelper.getInstance().asyncGetGroupAvatar(urls, size, gap, backgroundColor, placeHolder, new OnWeChatGroupLoaded() {
            @Override
            public void onLoaded(GroupAvatar avatar) {
                // Runs when the helper finishes, after bindData has returned, and writes into the
                // ImageView captured for this bind.
                iv.setImageBitmap(avatar.getBitmap());
            }

            @Override
            public void onError() {

            }

        });
        ((TextView)holder.getView(R.id.tv_grop_name)).setText(data.getName());

    }

}
