/*
 * Loads the image named by the "url" extra with Glide, draws red text onto a mutable copy, shows
 * the result, and lets the header share button save it and pass it on to ActivitySystemsShare2.
 * Intent flags pick the text layout: isOnlineStore wins first, then plain (neither fighting nor
 * star), then star, then fighting or marketing depending on groupName. loadData must run before
 * initViews, because initViews and the Glide callback read the extras and screenWidth it stores.
 * The watermarked image is kept in bitmap1, which is the only bitmap the share click saves.
 */
package com.vallador.activity.basicfouritems;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallador.R;
import com.vallador.activity.personal.sucaiku.ActivitySystemsShare2;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvetix.utils.AppGlobals;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ChangerSharePicActivity extends NavigationActivity {

    private ImageView iv_share;

    private String imgUrl;
    private String mciroName, title, systemname;
    private String rank;
    private String level;
    private String groupName;
    /**
     * Overwritten by every addXxxWaterMark call with its fresh copy, so it always holds the most
     * recently drawn bitmap.
     */
    Bitmap bitmap;
    private String applyTime;

    private boolean isFighting = false;
    private boolean isStar = false;
    private boolean isOnlineStore = false;
    /**
     * Screen width in pixels, used to size the online store image.
     */
    int screenWidth;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_shanger_share_pic);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {

        imgUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        systemname = getIntent().getStringExtra("systemname");
        mciroName = getIntent().getStringExtra("mciroName");
        rank = getIntent().getStringExtra("rank");
        groupName = getIntent().getStringExtra("groupName");
        level = getIntent().getStringExtra("level");
        applyTime = getIntent().getStringExtra("applyTime");
        isFighting = getIntent().getBooleanExtra("isFighting", false);
        isStar = getIntent().getBooleanExtra("isStar", false);
        isOnlineStore = getIntent().getBooleanExtra("isOnlineStore", false);
        // Element 0 of the returned size is taken as the width.
        screenWidth = DeviceHelper.getScreenSize(AppGlobals.getApplication())[0];
    }

    @Override
    protected void initViews() {
        setTitle();
        iv_share = findViewById(R.id.iv_share);
        if (isFighting || isStar) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_share.getLayoutParams();
            // Fighting and star images fill the layout.
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            iv_share.setLayoutParams(lp);
        }
        // The header is registered first, so the share button exists before the image arrives;
        // until then the button finds bitmap1 null and does nothing.
        loadPic();
    }

    private void loadPic() {
        // With no url nothing is loaded, bitmap1 stays null and sharing is a no-op.
        if (!StringHelper.isNull(imgUrl)) {
            Glide.with(mContext).asBitmap()
                    .load(imgUrl)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Tested before the fighting and star flags, so an online store image
                            // gets this layout even if those are set too.
                            if (isOnlineStore) { //线上门店的水印
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_share.getLayoutParams();
                                lp.gravity = Gravity.CENTER_VERTICAL;
                                iv_share.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                float bitmapH = resource.getHeight();
                                float bitmapW = resource.getWidth();
                                int targetWidth = screenWidth;
                                // Keeps the aspect ratio at full screen width, e.g. a 750x1000
                                // image on a 1080 px screen gives (1000/750)*1080 = 1440 px high.
                                int targetHeight = (int) ((bitmapH / bitmapW) * targetWidth);
                                lp.height = targetHeight;
                                lp.width = targetWidth;
                                iv_share.setLayoutParams(lp);
                                String sigleName = ValladorApplication.getMember(mContext).getRealName();
                                // Without applyTime, today's date is used, formatted without
                                // leading zeros on month and day.
                                String date = StringHelper.isNull(applyTime) ? new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(new Date()) : applyTime;
                                bitmap1 = addOnlineStoreWaterMark(resource, sigleName, date, mContext);
                            } else if (!isFighting && !isStar) {
                                // The last two characters of systemname are cut off before
                                // drawing.
                                bitmap1 = addWaterMark(resource, systemname.substring(0, systemname.length() - 2), title, mContext);
                            } else if (isStar) {
                                bitmap1 = addStarWaterMark(resource, level, applyTime, mContext);
                            } else {
                                // An empty groupName selects the two-line fighting layout;
                                // otherwise the marketing layout adds the group name on its own
                                // line.
                                if (StringHelper.isNull(groupName)) {
                                    bitmap1 = addFightingWaterMark(resource, systemname, mciroName, rank, mContext);
                                } else {
                                    bitmap1 = addMarketingWaterMark(resource, systemname, mciroName, groupName, rank, mContext);
                                }
                            }
                            // Stored in bitmap1 as well so the share click can save exactly what
                            // is shown.
                            iv_share.setImageBitmap(bitmap1);
                        }
                    });
        }
    }

    private void setTitle() {
        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // Starts the share screen only when a watermarked bitmap exists and was written to disk;
        // otherwise the click is only tracked.
        View.OnClickListener onclick2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(mContext, ActivitySystemsShare2.class);
                if (bitmap1 != null) {
                    String path = saveBitmap(mContext, bitmap1);
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    if (path != null) {
                        Uri xUri = Uri.fromFile(new File(path));
                        imageUris.add(xUri);
                        intent2.putExtra("imageList", imageUris);
                        startActivity(intent2);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // Star pages register no share icon or listener.
        if (isStar) {
            registerHeadComponent(title, 0, null, 0, onclick, "", 0, null);
        } else {
            registerHeadComponent(title, 0, null, 0, onclick, "", R.drawable.ico_skin_share, onclick2);
        }
    }

    /**
     * Null until Glide's callback has produced the watermarked image.
     */
    private Bitmap bitmap1;

    public Bitmap addWaterMark(Bitmap src, String date, String s, Context ctx) {
        // The copy gives a mutable ARGB_8888 bitmap that a Canvas can draw on, leaving Glide's
        // bitmap untouched.
        bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Canvas cvs = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setTextSize(DeviceHelper.dip2px(mContext, 10));
        paint.setColor(Color.RED);
        paint.setFakeBoldText(false);
        paint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
        // Positions are fractions of the bitmap size, so text lands on the same spot at any
        // resolution; on a 1000x2000 image the first text starts at x=330 with its baseline at
        // y=900.
        cvs.drawText(date, (float) (width * 0.33), (float) (height * 0.45), paint);
        cvs.drawText(s, (float) (width * 0.5), (float) (height * 0.45), paint);
        cvs.save();
        cvs.restore();
        return bitmap;
    }

    public Bitmap addFightingWaterMark(Bitmap src, String date, String simpleName, String rank, Context ctx) {  //我要作战周中作战
        bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Canvas cvs = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setTextSize(DeviceHelper.dip2px(mContext, 5));
        paint.setColor(Color.RED);
        paint.setFakeBoldText(false);
        paint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
        // Strips "体系" from the system name before it is measured and drawn.
        date = date.replace("体系", "");
        int len = (int) paint.measureText(date);
        // Centres the text on 22% of the width: with width 1000 and text 80 px wide, x = 220 - 40
        // = 180.
        cvs.drawText(date, (float) (width * 0.22) - len / 2, (float) (height * 0.53), paint);
        cvs.drawText(simpleName, (float) (width * 0.42) - (int) paint.measureText(simpleName) / 2, (float) (height * 0.53), paint);
        // The rank width is measured at the 5 dp size, before the switch to 9 dp, so its centring
        // offset uses the smaller width.
        len = (int) paint.measureText(rank.toString());
        paint.setTextSize(DeviceHelper.dip2px(mContext, 9));
        cvs.drawText(rank, (float) (width * 0.49) - len / 2, (float) (height * 0.685), paint);
        cvs.save();
        cvs.restore();
        return bitmap;
    }

    /**
     * 营销推广活动水印
     */
    private Bitmap addMarketingWaterMark(Bitmap src, String date, String simpleName, String gname, String rank, Context ctx) { //营销推广活动
        // Same scheme as the fighting layout, but the first line sits at 52% of the height, the
        // group name is centred on its own line at 61%, and the rank drops to 70%.
        bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Canvas cvs = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setTextSize(DeviceHelper.dip2px(ctx, 5));
        paint.setColor(Color.RED);
        paint.setFakeBoldText(false);
        paint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));

        date = date.replace("体系", "");
        int len = (int) paint.measureText(date);
        cvs.drawText(date, (float) (width * 0.22) - len / 2, (float) (height * 0.52), paint);

        cvs.drawText(simpleName, (float) (width * 0.4) - (int) paint.measureText(simpleName) / 2, (float) (height * 0.52), paint);
        cvs.drawText(gname, (float) (width * 0.5) - (int) paint.measureText(gname) / 2, (float) (height * 0.61), paint);

        len = (int) paint.measureText(rank.toString());
        paint.setTextSize(DeviceHelper.dip2px(ctx, 9));
        cvs.drawText(rank, (float) (width * 0.49) - len / 2, (float) (height * 0.7), paint);
        cvs.save();
        cvs.restore();
        return bitmap;
    }

    public Bitmap addStarWaterMark(Bitmap src, String level, String applyTiem, Context ctx) {
        bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Canvas cvs = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setTextSize(DeviceHelper.dip2px(mContext, 9));
        paint.setColor(Color.RED);
        paint.setFakeBoldText(false);
        paint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
        // Reads the member's real name itself rather than taking it as a parameter.
        String realName = ValladorApplication.getMember(mContext).getRealName();
        int len = (int) paint.measureText(realName);
        cvs.drawText(realName, (float) (width * 0.5) - len / 2, (float) (height * 0.5), paint);

        cvs.drawText(level, (float) (width * 0.5) - (int) paint.measureText(level) / 2, (float) (height * 0.6), paint);
        // The apply time is centred at 74.5% of the width, near the lower right.
        cvs.drawText(applyTiem, (float) (width * 0.745) - (int) paint.measureText(applyTiem) / 2, (float) (height * 0.825), paint);

        cvs.save();
        cvs.restore();
        return bitmap;
    }

    /**
     * 电子门店水印
     */
    private Bitmap addOnlineStoreWaterMark(Bitmap src, String signle, String date, Context ctx) {
        bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Canvas cvs = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        // 20 dp text, much larger than the other layouts because the image is shown at full screen
        // width.
        paint.setTextSize(DeviceHelper.dip2px(ctx, 20));
        paint.setColor(Color.RED);
        paint.setFakeBoldText(false);
        paint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
        int len = (int) paint.measureText(signle);
        cvs.drawText(signle, (float) (width * 0.5) - len / 2, (float) (height * 0.5), paint);

        // Measured while the size is still 20 dp, which is also the size set again below, so the
        // centring matches the drawn text.
        len = (int) paint.measureText(date);
        paint.setTextSize(DeviceHelper.dip2px(ctx, 20));
        cvs.drawText(date, (float) (width * 0.82) - len / 2, (float) (height * 0.85), paint);
        cvs.save();
        cvs.restore();
        return bitmap;
    }

    private static String generateFileName() {
        // A random UUID per call means each share writes a new file instead of overwriting an
        // earlier one.
        return UUID.randomUUID().toString();
    }
    /**
     * 保存分享图片
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String sdcardPath = AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR;
        File file = null;
        try {
            // The directory constant is joined directly to the name, so it has to end with a path
            // separator.
            file = new File(sdcardPath + generateFileName() + ".jpg");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Quality 100 gives the least JPEG loss; JPEG keeps no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException yields null, which makes the share click skip starting the share
            // screen.
            return null;
        }

        return file.getAbsolutePath();
    }

    /**
     * No events to wire here; the header listeners are set up in setTitle.
     */
    @Override
    protected void initEvents() {

    }
}
