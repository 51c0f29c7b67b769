/*
 * Builds a full-height share card popup with a randomly picked background image, today's date
 * split across several views and the given name. The user can share a snapshot of the card to the
 * WEIXIN or WEIXIN_CIRCLE targets, or long-press the card to save the snapshot to the gallery. The
 * constructor loads the layout through PromptWindow, fills the views and wires the listeners, and
 * createWindow supplies the PopupWindow itself. The snapshot is rendered from ll_share once into
 * the bitmap field and reused by every share and save after that. Share outcomes come back through
 * shareListener.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.AppManager;
import com.vallador.engine.AppConstans;
import com.vallador.utils.SaveBitmapHelp;
import com.bumptech.glide.Glide;
import com.melvetix.activity.BaseActivity;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ShareBillWindow extends PromptWindow {
    /**
     * Snapshot of the ll_share card. It stays null until the first share or long press, is
     * rendered then, and is reused afterwards, so later changes to the card's views do not appear
     * in it.
     */
    private Bitmap bitmap;
    /**
     * Candidate background image addresses. The constructor fills it with 17 entries by appending
     * 0.jpg through 16.jpg to image.
     */
    private ArrayList<String> images =new ArrayList<>();
    private int count=1;
    /**
     * Address prefix that each numbered candidate file name is appended to.
     */
    private String image="https://cdn.example/Punch/punchShare/";

    /**
     * Creates the popup at the requested size, then replaces the height with element 1 of
     * DeviceHelper.getScreenSize so the window spans the screen height. Focus lets it receive key
     * events such as back. On API 21 and above, clipping is disabled so the window may extend past
     * the screen's normal bounds.
     */
    @Override
    public PopupWindow createWindow(int width, int height) {
        final int mStatusBarHeight = mContext.getResources().getDisplayMetrics().heightPixels;
         int[]screenSize= DeviceHelper.getScreenSize(mContext);
        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);// 创建弹出框的大小
        popupWindow.setFocusable(true);
        popupWindow.setHeight(screenSize[1]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    /**
     * Looks up the platform dimension named status_bar_height in the android package and returns
     * it in pixels for the current density. If the lookup finds nothing, the id is 0 and
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context){
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        return context.getResources().getDimensionPixelSize(resourceId);

    }

    /**
     * Callback passed to both ShareAction calls below. onStart does nothing, and the other three
     * methods report the outcome with a long toast.
     */
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, "分享成功了",Toast.LENGTH_LONG).show();
            // Only a successful share returns to ValladorActivity; an error or cancel just shows a
            // toast and leaves the window open.
            AppManager.getInstance().backTargetActivity(ValladorActivity.class);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The throwable's message is appended as is, so the text ends in "null" when the
            // throwable carries no message.
            Toast.makeText(mContext, "分享失败"+throwable.getMessage(),Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, "分享取消了",Toast.LENGTH_LONG).show();
        }
    };
    /**
     * The name argument is shown on the card after a fixed prefix. Every findViewById here depends
     * on the layout passed to super, so the super call must come first.
     */
    public ShareBillWindow(Context context, String name) {
        super(context, R.layout.window_share_bill);
        // The loop bound must match the nextInt(17) below. nextInt(n) returns 0 to n-1, so a
        // larger random bound would index past the list.
        for (int i=0;i<17;i++){
            images.add(image+i+".jpg");
        }
        ImageView iv=(ImageView)findViewById(R.id.iv);
        // Uniform pick from 0 to 16. For example, 5 selects the entry ending in 5.jpg. Glide then
        // loads that image asynchronously into iv.
        int random=new Random().nextInt(17);
        Glide.with(this.mContext).load(images.get(random)).into(iv);
        TextView tv_day=(TextView)findViewById(R.id.tv_day);
        TextView tv_month=(TextView)findViewById(R.id.tv_month);
        TextView tv_year=(TextView)findViewById(R.id.tv_year);
        TextView tv_week=(TextView)findViewById(R.id.tv_week);
        // MM.yyyy gives a two-digit month, a dot and a four-digit year, formatted with the default
        // locale.
        SimpleDateFormat df = new SimpleDateFormat("MM.yyyy");//设置日期格式
        tv_year.setText(df.format(new Date()));// new Date()为获取当前系统时间
        // The d pattern prints the day of month without padding, so the seventh shows as 7, not
        // 07.
        SimpleDateFormat day = new SimpleDateFormat("d");//设置日期格式
        tv_day.setText(day.format(new Date()));// new Date()为获取当前系统时间
        // EEEE with Locale.CHINESE yields the full weekday name in Chinese.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("EEEE", Locale.CHINESE);
        String weeek=simpleDateFormat2.format(new Date());
        tv_week.setText(weeek);
        // The English month name is cut to its first three letters, so September becomes Sep. No
        // English month name is shorter than three letters (May is exactly three), so
        // substring(0,3) stays in range.
        SimpleDateFormat month = new SimpleDateFormat("MMMM", Locale.ENGLISH);//设置日期格式
        String monthName=month.format(new Date()).substring(0,3);
        TextView tv_name=(TextView)findViewById(R.id.tv_name);
        tv_month.setText(monthName);
        TextView tv_action=(TextView)findViewById(R.id.tv_action);
        TextView tv_days=(TextView)findViewById(R.id.tv_days);
        tv_days.setText("坚持在做基础四项");
        tv_action.setText("“演示是魂，零售是根”,我的坚\n持终将美好！");
        ImageView iv_cancle=(ImageView)findViewById(R.id.iv_cancle);
        LinearLayout ll_share_wx=(LinearLayout)findViewById(R.id.ll_share_wx);
        LinearLayout ll_share_circle=(LinearLayout)findViewById(R.id.ll_share_circle);
        // Declared final because the anonymous listeners capture it. This card view is what gets
        // rendered into the shared and saved image.
        final LinearLayout ll_share=(LinearLayout)findViewById(R.id.ll_share);
        tv_name.setText("我是 "+name);
        // A single listener serves the cancel icon and both share buttons, dispatching on the view
        // id.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.iv_cancle:
                        dismiss();
                        break;
                    case R.id.ll_share_circle:
                        // The first share creates the snapshot. A later share or long press reuses
                        // it rather than rendering again.
                        if (bitmap==null){
                            bitmap=SaveBitmapHelp.getBitmapByView(ll_share);
                        }
                        UMImage share_circle=new UMImage(mContext,bitmap);
                        // The cast requires mContext to be a BaseActivity; any other Context fails
                        // here with ClassCastException.
                        new ShareAction((BaseActivity) mContext).withMedia(share_circle).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener)
                                .share();
                        break;
                    case R.id.ll_share_wx:
                        if (bitmap==null){
                            bitmap=SaveBitmapHelp.getBitmapByView(ll_share);
                        }
                        UMImage share_wx=new UMImage(mContext,bitmap);
                        new ShareAction((BaseActivity) mContext).withMedia(share_wx).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .share();
                        break;
                }
                // Every click handled here is reported to SensorsData after its own handling,
                // cancel included.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        iv_cancle.setOnClickListener(onClickListener);
        ll_share_wx.setOnClickListener(onClickListener);
        ll_share_circle.setOnClickListener(onClickListener);
        // A long press saves the snapshot to the gallery and reports the result with a toast.
        // Returning true marks the long press as handled.
        ll_share.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (bitmap==null){
                    bitmap=SaveBitmapHelp.getBitmapByView(ll_share);
                }
                if (SaveBitmapHelp.saveImageToGallery(mContext,bitmap)){
                    // The success message names the folder held in
                    // AppConstans.SystemParams.VALLADOR_IMAGE_SAVE.
                    Util.showToast(mContext,"图片已成功保存到"+ AppConstans.SystemParams.VALLADOR_IMAGE_SAVE+"/文件夹下");
                }else {
                    Util.showToast(mContext,"保存图片失败");
                }
                return true;
            }
        });
    }

}
