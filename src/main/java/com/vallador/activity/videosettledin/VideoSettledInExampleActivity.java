/*
 * Shows the member-number example picture. initVariables computes the target width and the Glide
 * options. initViews then loads the remote image as a bitmap and sizes the ImageView to that
 * width, keeping the picture's aspect ratio. The only action is the header back, which finishes
 * the screen.
 */
package com.vallador.activity.videosettledin;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class VideoSettledInExampleActivity extends NavigationActivity implements View.OnClickListener {
    /**
     * Holds the width at index 0, as used below, from DeviceHelper.getScreenSize.
     */
    private int[] screenSize;
    RequestOptions requestOptions;
    /**
     * The screen width minus the size_12 margin on both sides.
     */
    private int realWidth;
    private String exampleImg="https://static.example/agreement/ico_video_settled_in_example.png";
    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.video_settled_in_example_activity);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        isShowToast = false;
        setSwipeBackEnable(false);
        screenSize = DeviceHelper.getScreenSize(mContext);
        // Example: a screen 1080 px wide with size_12 = 36 px gives 1080 - 36 * 2 = 1008.
        realWidth = screenSize[0] - mContext.getResources().getDimensionPixelOffset(R.dimen.size_12) * 2;
        requestOptions = new RequestOptions();
        // The 60 px corner radius is applied after CenterCrop, in the order given to transforms.
        RoundedCorners roundedCorners = new RoundedCorners(60);
        requestOptions.transforms(new CenterCrop(), roundedCorners);
        // Both the memory and the disk cache are skipped, so every visit downloads the picture
        // again.
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    @Override
    protected void initViews() {
        setTitle();
        ImageView iv=findViewById(R.id.iv);
        // A SimpleTarget is used instead of loading straight into the view, so the bitmap's real
        // size is known before the view is sized.
        Glide.with(mContext)
                .asBitmap()
                .load(exampleImg)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();
                        // The cast requires the ImageView's parent to be a LinearLayout.
                        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) iv.getLayoutParams();
                        // Multiplying before dividing keeps integer precision. Example: a 750 x
                        // 1500 bitmap at realWidth 1008 gives 1500 * 1008 / 750 = 2016.
                        layoutParams.height=bitmapHeight*realWidth/bitmapWidth;
                        layoutParams.width=realWidth;
                        iv.setImageBitmap(resource);
                    }
                });
    }

    private void setTitle() {
        registerHeadComponent("会员编号示例", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that opened the example, the bind form.
                VideoSettledInExampleActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public void onClick(View v) {
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
