/*
 * Reward popup for the Mother's Day purchase event, built from a LuckBagsCountBean. isAorder
 * switches the background, the subtitle, the description and what the action button does. When
 * isAorder is true, the button opens MotherDayRewardActivity. Otherwise it shares a fixed text to
 * the WEIXIN platform, and the share outcome is reported by shareListener. The reward list shown
 * in the ListView is built from the bean's three counts. Outside taps do not dismiss the window.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.personal.stock.PaySuccessActivity;
import com.vallador.activity.personal.wallet.MotherDayRewardActivity;
import com.vallador.adapter.MothersDayPuchseAdapter;
import com.vallador.base.AppManager;
import com.vallador.model.LuckBagsCountBean;
import com.vallador.model.MotherDayRewardBean;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 母亲节抢购奖励弹窗
 */

public class MothersDayPuchaseWindow extends PromptWindow {
    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow window = new PopupWindow(mContentView, width, height);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);
        setOutSideTouchFlag(false);
        return window;
    }

    /**
     * This is a field initializer, so it is assigned before the constructor body runs and already
     * exists when the share button's listener uses it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功了", Toast.LENGTH_LONG).show();
            // After a successful share, the app goes back to ValladorActivity through AppManager.
            AppManager.getInstance().backTargetActivity(ValladorActivity.class);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error toast appends the Throwable message directly. A message that is null shows
            // as "null".
            Toast.makeText(mContext, "分享失败"+t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };

    public MothersDayPuchaseWindow(Context context, LuckBagsCountBean data , boolean isAorder, String inviteeName) {
        super(context, R.layout.window_mothersday_puchase);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvDes = (TextView) findViewById(R.id.tv_des);
        TextView tvGotoSee = (TextView) findViewById(R.id.tv_goto_see);
        ListView lvProduct = (ListView) findViewById(R.id.lv_product);
        TextView tvSub = (TextView) findViewById(R.id.tv_sub);
        ImageView ivCancle = (ImageView) findViewById(R.id.iv_cancle);

        if (isAorder){
            rl.setBackgroundResource(R.drawable.icon_motherday_aorder);
            tvSub.setVisibility(View.VISIBLE);
        }else {
            tvSub.setVisibility(View.GONE);
            // The fixed prefix before inviteeName is 9 characters long, 8 Chinese characters plus
            // a space, which is why the color span below starts at index 9.
            String des = "本次下单您招募的 "+inviteeName+" 获得以下奖励";
            SpannableString ss3 = new SpannableString(des);
            // For a three-letter inviteeName, the span covers indices 9 to 12, which colors
            // exactly the name. A null inviteeName would throw here on length().
            ss3.setSpan(new ForegroundColorSpan( Color.parseColor("#8812E3") ), 9,9+inviteeName.length(), 1);
            tvDes.setText(ss3);
            rl.setBackgroundResource(R.drawable.icon_motherday_border);
            tvGotoSee.setText("提醒客户尽快完善资料");
        }

        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick (view) ;
            }
        });
        tvGotoSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In the isAorder branch, the popup is dismissed before the activity starts. In
                // the share branch, it stays open.
                if (isAorder){
                    dismiss();
                    mContext.startActivity(new Intent(mContext, MotherDayRewardActivity.class));
                }else {
                    // The cast requires the context to be a PaySuccessActivity. Any other context
                    // throws ClassCastException when this button is tapped.
                    new ShareAction((PaySuccessActivity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText("您好，您获得了母亲节抢购活动专享大礼包，请尽快登录爱善天使App完善资料领取哦~")
                            .setCallback(shareListener).share();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick (view) ;

            }
        });

        // Entries are added in a fixed order: bag, then privilege, then lottery. Each is added
        // only when its count is above zero. If all three counts are zero, the adapter gets an
        // empty list. For example, counts of 2, 0 and 1 give two rows, bag with 2 and lottery with
        // 1.
        List<MotherDayRewardBean> list = new ArrayList<>();
        if (data.getBagCount()>0){
            MotherDayRewardBean  bean = new MotherDayRewardBean();
            bean.setType("bag");
            bean.setCount(data.getBagCount());
            list.add(bean);
        }
        if ( data.getPrivilegeCount()>0){
            MotherDayRewardBean  bean = new MotherDayRewardBean();
            bean.setType("privilege");
            bean.setCount( data.getPrivilegeCount());
            list.add(bean);
        }
        if ( data.getLotteryCount()>0){
            MotherDayRewardBean  bean = new MotherDayRewardBean();
            bean.setType("lottery");
            bean.setCount( data.getLotteryCount());
            list.add(bean);
        }
        // The adapter gets isAorder and inviteeName as well, so each row can be rendered for the
        // same case as the header.
        MothersDayPuchseAdapter adapter = new MothersDayPuchseAdapter(mContext, list,isAorder,inviteeName);
        lvProduct.setAdapter(adapter);


    }



}
