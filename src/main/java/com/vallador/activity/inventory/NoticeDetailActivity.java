/*
 * Shows one notice message passed in through the intent: its title in the header, its image loaded
 * by Glide, and its text. initViews reads the "content" Parcelable extra before calling setTitle,
 * because the title is taken from that object.
 */
package com.vallador.activity.inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.inventory.model.NoticeMessage;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NoticeDetailActivity extends NavigationActivity {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private NoticeMessage.ListBean content;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_notice_detail);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
    }

    @Override
    protected void initViews() {
        // Requires the "content" extra set by the caller. Without it, content is null and the
        // calls below throw.
        content = getIntent().getParcelableExtra("content");
        setTitle();
        // Crops the image to fill the view and shows the noticeicon drawable while it loads.
        Glide.with(this).load(content.getPushImage()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.noticeicon)).into(ivImg);
        // Appending "" turns a null text into the string "null" instead of passing null to
        // setText.
        tvDesc.setText(content.getPushContent()+"");
    }

    private void setTitle() {
        String title = content.getPushTitle() + "";
        registerHeadComponent(title, 0, "返回", R.drawable.ico_back,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    }
                }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
