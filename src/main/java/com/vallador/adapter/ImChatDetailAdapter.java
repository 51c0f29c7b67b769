/*
 * Renders a chat history in one item layout that holds text, image and voice blocks. For each
 * message it shows one block by its content type code and one side by whether the sender is the
 * signed-in member. Voice rows parse their content as JSON and report taps through the
 * OnClickListener set by the host. Playback selection lives in each message's isSelect flag, set
 * through selectItem. Own voice rows then show the playing animation in setVoiceAnimation while
 * MediaBusiness reports playback.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.udesk.emotion.MoonUtils;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.im.AnimationUtil;
import com.vallador.activity.im.bussiness.MediaBusiness;
import com.vallador.activity.im.imbean.VoiceBean;
import com.vallador.engine.ValladorApplication;
import com.bluetooth.bluetoothdemo.data.dataBase.model.ImMsgBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImChatDetailAdapter extends BaseRecyclerViewAdapter<ImMsgBean> {

    private Context context;
    /**
     * The same list passed to the base adapter. selectItem reads and writes it by position.
     */
    List<ImMsgBean> mDatas;
    private String mHeadUrl;
    private static final long SPACE_TIME = 3 * 60 * 1000;//3分钟
    private AnimationUtil animationUtil;
    private SimpleDateFormat simpleDateFormat;
    private Gson gson;

    public ArrayList<ImageView> getLastVoiceView() {
        return lastVoiceView;
    }

    private ArrayList<ImageView> lastVoiceView;


    public void setLastAniView(ImageView lastAniView) {
        this.lastAniView = lastAniView;
    }

    private ImageView lastAniView;

    public ImChatDetailAdapter(Context context, List<ImMsgBean> mDatas) {
        super(context, mDatas, R.layout.item_im_chat_text);
        this.context = context;
        this.mDatas = mDatas;
        // The signed-in member's avatar address, built once from their id and used for every
        // self-sent row.
        this.mHeadUrl = "http://media-bucket.example/avatar-" + ValladorApplication.getMember(context).getId() + ".jpg";
        animationUtil = new AnimationUtil(context);
        simpleDateFormat = new SimpleDateFormat("MM:dd HH:mm");
        gson = new Gson();
        lastVoiceView = new ArrayList<>();
    }

    @Override
    protected void bindData(BaseViewHolder helper, ImMsgBean item, int position) {
        LinearLayout llText = (LinearLayout) helper.getView(R.id.ll_text);
        LinearLayout llImg = (LinearLayout) helper.getView(R.id.ll_img);
        LinearLayout llRecord = (LinearLayout) helper.getView(R.id.ll_record);


        // Messages whose sender id matches the signed-in member's id go on the right; all others
        // go on the left with the sender's own name and portrait.
        boolean isSelf = item.getFromUid().equals(ValladorApplication.getMember(context).getId());
        // Code 1 shows the image block, 0 the text block and 2 the voice block. Any other code
        // changes no block visibility.
        if (item.getContentType() == 1) {

            llText.setVisibility(View.GONE);
            llRecord.setVisibility(View.GONE);
            llImg.setVisibility(View.VISIBLE);

            ImageView imgleft = (ImageView) helper.getView(R.id.iv_left);
            ImageView imgRight = (ImageView) helper.getView(R.id.iv_right);

            View vLeft = helper.getView(R.id.vleft_img);
            View vRight = helper.getView(R.id.vright_img);

            if (!isSelf) {
                vLeft.setVisibility(View.VISIBLE);
                vRight.setVisibility(View.GONE);
                TextView tvName = (TextView) helper.getView(R.id.tv_name_left_img);
                tvName.setText(item.getUserName());
                ImageView portrait = (ImageView) helper.getView(R.id.iv_avatar_left_img);
                TextView sendtime = (TextView) helper.getView(R.id.sendtime_left_img);
                Picasso.with(context).load(item.getContent()).into(imgleft);
                Glide.with(context).load(item.getPortrait()).into(portrait);
                sendtime.setText(simpleDateFormat.format(new Date(item.getDt())));

            } else {

                vLeft.setVisibility(View.GONE);
                vRight.setVisibility(View.VISIBLE);

                ImageView portrait = (ImageView) helper.getView(R.id.iv_avatar_right_img);
                TextView sendtime = (TextView) helper.getView(R.id.sendtime_img);
                sendtime.setText(simpleDateFormat.format(new Date(item.getDt())));

                Picasso.with(context).load(item.getContent()).into(imgRight);
                Glide.with(context).load(mHeadUrl).into(portrait);

            }

        } else if (item.getContentType() == 0) {

            // Both the left and right text views are looked up, but only the side picked by isSelf
            // is filled and shown.
            llText.setVisibility(View.VISIBLE);
            llImg.setVisibility(View.GONE);
            llRecord.setVisibility(View.GONE);

            View vLeft = helper.getView(R.id.vleft_text);
            View vRight = helper.getView(R.id.vright_text);

            ImageView ivAvatarLeft = (ImageView) helper.getView(R.id.iv_avatar_left);
            TextView ivDepartmentLeft = (TextView) helper.getView(R.id.chatname_left);
            TextView tvContentLeft = (TextView) helper.getView(R.id.tv_content_left);
            TextView sendtimeLeft = (TextView) helper.getView(R.id.sendtime_left);

            ImageView ivAvatarRight = (ImageView) helper.getView(R.id.iv_avatar);
            TextView ivDepartmentRight = (TextView) helper.getView(R.id.chatname);
            TextView tvContentRight = (TextView) helper.getView(R.id.tv_content);
            TextView sendtimeRight = (TextView) helper.getView(R.id.sendtime);

            if (!isSelf) {

                vLeft.setVisibility(View.VISIBLE);
                vRight.setVisibility(View.GONE);

                ivDepartmentLeft.setText(item.getUserName());
                TextView tvName = (TextView) helper.getView(R.id.tv_name_left);
                tvName.setText(item.getUserName());
                sendtimeLeft.setText(simpleDateFormat.format(new Date(item.getDt())));

                Glide.with(context).load(item.getPortrait()).into(ivAvatarLeft);
                // Emotion codes in the text are turned into images sized to the view's current
                // text size. Plain text is set as is.
                if (MoonUtils.isHasEmotions(item.getContent())) {
                    tvContentLeft.setText(MoonUtils.replaceEmoticons(context, item.getContent(), (int) tvContentLeft.getTextSize()));
                } else {
                    tvContentLeft.setText(item.getContent());
                }

            } else {

                vLeft.setVisibility(View.GONE);
                vRight.setVisibility(View.VISIBLE);

                Glide.with(context).load(mHeadUrl).into(ivAvatarRight);
                ivDepartmentRight.setText(item.getUserName());
                sendtimeRight.setText(simpleDateFormat.format(new Date(item.getDt())));

                if (MoonUtils.isHasEmotions(item.getContent())) {
                    tvContentRight.setText(MoonUtils.replaceEmoticons(context, item.getContent(), (int) tvContentRight.getTextSize()));
                } else {
                    tvContentRight.setText(item.getContent());
                }

            }

        } else if (item.getContentType() == 2) {
            llText.setVisibility(View.GONE);
            llImg.setVisibility(View.GONE);
            llRecord.setVisibility(View.VISIBLE);
            View vLeft = helper.getView(R.id.vleft_record);
            View vRight = helper.getView(R.id.vright_record);
            // Voice content is a JSON object holding at least the playback URL and the duration
            // string.
            VoiceBean voiceBean = gson.fromJson(item.getContent(), VoiceBean.class);
            // dur is a string of milliseconds; a non-numeric value makes Integer.valueOf throw.
            Integer dur = Integer.valueOf(voiceBean.getDur());
            if (!isSelf) {
                vLeft.setVisibility(View.VISIBLE);
                vRight.setVisibility(View.GONE);

                ImageView im_item_record_play_left = (ImageView) helper.getView(R.id.im_item_record_play_left);
                RelativeLayout im_record_item_content_left = (RelativeLayout) helper.getView(R.id.im_record_item_content_left);
                TextView sendtime = (TextView) helper.getView(R.id.sendtime_left_record);
                TextView im_item_record_duration_left = (TextView) helper.getView(R.id.im_item_record_duration_left);
                ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar_left_record);
                Glide.with(context).load(item.getPortrait()).into(ivAvatar);

                if (dur > 0) {
                    // Shows whole seconds followed by a double-quote mark. For example, 5300
                    // becomes 5 and then the mark. A duration of zero or less leaves the text
                    // unset.
                    im_item_record_duration_left.setText(String.format("%d%s", dur / 1000, String.valueOf('\"')));
                }

                sendtime.setText(simpleDateFormat.format(new Date(item.getDt())));
                im_record_item_content_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the voice URL into the message before the callback, so the
                        // listener can read what to play from the item at position.
                        item.setMsgContent(voiceBean.getUrl());
                        // onClickListener must be set before any voice bubble is tapped, since it
                        // is called without a null check.
                        onClickListener.onClick(v, im_item_record_play_left, position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            } else {
                vLeft.setVisibility(View.GONE);
                vRight.setVisibility(View.VISIBLE);

                ImageView im_item_record_play_right = (ImageView) helper.getView(R.id.im_item_record_play_right);
                // Tags the play icon with its row position so a listener holding the view can tell
                // which message it belongs to.
                im_item_record_play_right.setTag(position);
                RelativeLayout im_record_item_content_right = (RelativeLayout) helper.getView(R.id.im_record_item_content_right);
                TextView sendtime = (TextView) helper.getView(R.id.sendtime_record);

                ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar_right_record);
                Glide.with(context).load(mHeadUrl).into(ivAvatar);
                // Only self-sent voice rows reflect the selected or playing state; left-side rows
                // always keep their static icon.
                setVoiceAnimation(im_item_record_play_right, item);
                sendtime.setText(simpleDateFormat.format(new Date(item.getDt())));
                TextView im_item_record_duration_right = (TextView) helper.getView(R.id.im_item_record_duration_right);
                if (dur > 0) {
                    im_item_record_duration_right.setText(String.format("%d%s", dur / 1000, String.valueOf('\"')));
                }

                im_record_item_content_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setMsgContent(voiceBean.getUrl());
                        onClickListener.onClick(v, im_item_record_play_right, position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }


    }

    /**
     * Moves the selection flag from lastPos to selectPostion. For example, (4, 2) clears item 2,
     * refreshes, then marks item 4. Equal positions change nothing. Out-of-range positions are
     * skipped, so -1 can mean "no previous". The new flag is not followed by a refresh here, so it
     * shows on the next rebind.
     */
    public void selectItem(int selectPostion, int lastPos) {
        if (lastPos >= 0 && lastPos < mDatas.size() && lastPos != selectPostion) {
            ImMsgBean lastMsg = mDatas.get(lastPos);
            lastMsg.isSelect = false;
            mDatas.set(lastPos, lastMsg);
            notifyDataSetChanged();
        }
        if (selectPostion >= 0 && selectPostion < mDatas.size() && selectPostion != lastPos) {
            ImMsgBean thisMsg = mDatas.get(selectPostion);
            thisMsg.isSelect = true;
            mDatas.set(selectPostion, thisMsg);
        }
    }

    public interface OnClickListener {
        public void onClick(View v, ImageView lastAniView, int position);
    }

    /**
     * Host callback for voice bubble taps. It receives the tapped view, that row's play icon and
     * its position.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * A selected row gets the frame animation as background. It runs only while MediaBusiness
     * reports playback; otherwise the static icon is restored. Unselected rows always get the
     * static icon.
     */
    private void setVoiceAnimation(ImageView v, ImMsgBean item) {
        if (item.isSelect == true) {

            v.setBackgroundResource(R.drawable.animation_voice);
            AnimationDrawable frameAnim = (AnimationDrawable) v.getBackground();
            // getBackground returns the AnimationDrawable that setBackgroundResource just
            // installed, so starting it animates this row's icon.
            if (MediaBusiness.isPlaying() && frameAnim != null) {
                frameAnim.start();
            } else {
                v.setBackgroundResource(R.drawable.voice_listen);
                frameAnim.stop();
                Log.d("onCompletion", "stopAnimation: 结束动画adapter");
            }

        } else {

            v.setBackgroundResource(R.drawable.voice_listen);
        }
    }

}
