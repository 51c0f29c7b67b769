/*
 * Binds push-notice entries for a BaseQuickAdapter list. Each row loads the notice image into a
 * round view, then fills in title, content, read state and creation date.
 */
package com.vallador.adapter;

import com.vallador.R;
import com.vallador.activity.inventory.model.NoticeMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.ui.RoundImageView;

import java.text.SimpleDateFormat;

public class NoticeAdapter extends BaseQuickAdapter<NoticeMessage.ListBean, BaseViewHolder> {


    /**
     * Only the day part is shown; the time of day is dropped.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public NoticeAdapter( ) {
        super(R.layout.item_notice);

    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeMessage.ListBean item) {

        RoundImageView riv = helper.getView(R.id.iv_head);
        // Centre-crops the image into the round view and shows the notice icon until loading
        // finishes.
        Glide.with(mContext).load(item.getPushImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.noticeicon)).into(riv);

        helper.setText(R.id.tv_state, item.getPushTitle() + "");//通知标题
        helper.setText(R.id.tv_shop_type, item.getPushContent() + "");//通知内容

        // Only status 50 reads as "已读"; every other value, including zero, shows as unread.
        helper.setText(R.id.tv_status, item.getStatus() == 50 ? "已读" : "未读");
        // The creation date is turned into a Long and formatted as milliseconds since the epoch.
        helper.setText(R.id.tv_date, mDateFormat.format(Long.valueOf(item.getCreateDate())));//创建日期
    }

}
