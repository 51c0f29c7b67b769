/*
 * Shows the outcome of a star-level application: a title and icon chosen by applyStatus, the texts
 * cfg1 and cfg2, and the same full-width banner as the other promotion pages. initViews reads
 * level, cfg1, cfg2 and applyStatus from the intent, then picks one of three title and icon pairs.
 * adpterLevel turns the level digit into the Chinese numeral used inside the title.
 * ActivityManagerPromotionSubmit opens this page with applyStatus "0".
 */
package com.vallador.activity.personal.managerpromotion;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 星级店长升级成功
 */
public class ActivityManagerPromotionSuccess extends NavigationActivity {

    private ImageView iv;
    private String url = "http://images.example/banner/xj_banner@3x.jpeg";

    /**
     * Expected to be "0" (under review), "1" (succeeded) or "2" (failed); any other non-null value
     * matches no case and leaves tv_title and the status icon as the layout defines them.
     */
    private String applyStatus;
    private TextView tv_title;
    private ImageView iv_manager_promotion_success;
    private String level;
    private TextView tv_require;
    private TextView tv_rights;
    private String cfg1;
    private String cfg2;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_manager_promotion_success);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        setTitle();
        level = getIntent().getStringExtra("level");
        level = getIntent().getStringExtra("level");
        cfg1 = getIntent().getStringExtra("cfg1");
        cfg2 = getIntent().getStringExtra("cfg2");
        applyStatus = getIntent().getStringExtra("applyStatus");
        tv_title = findViewById(R.id.tv_title);
        iv_manager_promotion_success = findViewById(R.id.iv_manager_promotion_success);
        tv_require = findViewById(R.id.tv_require);
        tv_rights = findViewById(R.id.tv_rights);

        tv_require.setText(cfg1);
        tv_rights.setText(cfg2);

        //applyStatus 0-正在审核 1-成功 2-失败
        switch (applyStatus) {
            case "0":
                // For example, level "3" with status "0" produces 申请已提交，三星店长正在考核中... with the
                // in-progress icon.
                tv_title.setText("申请已提交，" + adpterLevel(level) + "星店长正在考核中...");
                iv_manager_promotion_success.setImageResource(R.drawable.ico_manager_promotioning);
                break;
            case "1":
                tv_title.setText("申请已提交，" + adpterLevel(level) + "星店长考核成功");
                iv_manager_promotion_success.setImageResource(R.drawable.ico_manager_promotion_success);
                break;
            case "2":
                tv_title.setText("申请已提交，" + adpterLevel(level) + "星店长考核失败");
                iv_manager_promotion_success.setImageResource(R.drawable.ico_manager_promotion_failure);
                break;
        }

        iv = findViewById(R.id.iv);
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // The banner height keeps the bitmap's aspect ratio at full screen width,
                        // for example 1080 * 600 / 1242 = 521 in integer division.
                        int scaledHeight = ScreenUtils.getScreenWidth(mContext) * h / w;
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.height = scaledHeight;
                        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                        iv.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 转换等级
     */
    private String adpterLevel(String level){
        // "1", "2" and "3" map to their Chinese numerals; any other string returns empty text, so
        // the title then has no numeral before 星店长.
        switch (level){
            case "1":
                return "一";
            case "2":
                return "二";
            case "3":
                return "三";
                default:
                    return "";
        }
    }

    /**
     * 设置标题
     */
    private void setTitle() {
        registerHeadComponent("星级店长升级", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button returns to ValladorActivity, the same as the system back key
                // below.
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish does not happen. Back goes to ValladorActivity,
        // not to the submit page.
        AppManager.getInstance().backTargetActivity(ValladorActivity.class);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }
}
