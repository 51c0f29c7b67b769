/*
 * Shows one offline training activity's detail and lets the user apply for it. The id extra from
 * the intent is sent with queryMyActivityAdDetailById. Its response fills the image, rich-text
 * explanation, title, time ranges, address and status badge, and stores the activityId that the
 * apply button later sends. Once the detail has arrived, loadDataSuccess tells the LoadView there
 * is data. A successful apply response opens OfflineMyActivity and shows the returned message as a
 * toast.
 */
package com.vallador.activity.offlinetrain;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.udesk.rich.XRichText;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.OfflineTrainActivityDetailBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class OfflineTrainActivityDetailActivity extends NavigationActivity implements View.OnClickListener {
    private ImageView iv_headPortrait;
    String id;
    private TextView tv_goto_apply;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_addr;
    ImageView iv;
    ImageView iv_status;
    private XRichText tv_explain;
    private TextView tv_apply_time;
    LoadView mLoadView;
    private boolean loadDataSuccess;
    private String activityId;
    /**
     * Glide options with both memory and disk caching turned off, so the image is fetched from its
     * source on every load.
     */
    RequestOptions options = new RequestOptions()
            //不做内存缓存
            .skipMemoryCache(true)
            //不做本地缓存
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_offline_train_activity_detail);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        // Id from the launching intent; it is the only activity-specific parameter of the detail
        // request.
        id = getIntent().getStringExtra("id");
        FrameLayout fl_contain = findViewById(R.id.fl_contain);
        mLoadView = new LoadView(this, fl_contain) {

            @Override
            public boolean isHasData() {
                // Stays false until the detail response arrives, so a pending or failed request is
                // reported to the LoadView as having no data.
                return loadDataSuccess;
            }
        };
    }

    @Override
    protected void initViews() {
        setTitle();

        iv = findViewById(R.id.iv);
        iv_status = findViewById(R.id.iv_status);
        tv_explain = findViewById(R.id.tv_explain);
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_apply_time = findViewById(R.id.tv_apply_time);
        tv_addr = findViewById(R.id.tv_addr);
        tv_goto_apply = findViewById(R.id.tv_goto_apply);
        // Hidden until the response says which status badge, if any, applies.
        iv_status.setVisibility(View.INVISIBLE);
        ConnectionManager.getInstance().queryMyActivityAdDetailById(mContext, id, true, networkProcess, mLoadView);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        tv_goto_apply.setOnClickListener(this);
    }


    private void setTitle() {
        registerHeadComponent("活动详情", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if ("activity/3.1.100/adDetailById".equals(response.getCommand())) {
            loadDataSuccess = true;
            OfflineTrainActivityDetailBean content = (OfflineTrainActivityDetailBean) response.getContent();
            Glide.with(mContext).load(content.getImage()).apply(options).centerCrop().into(iv);
            tv_explain.text(mContext, content.getExplain());
            // The "" + prefix turns a null title into the text "null" instead of passing null to
            // setText; the address below is handled the same way.
            tv_title.setText("" + content.getTitle());
            // Both the activity and the application windows are shown as begin and end joined by "
            // ~ ".
            tv_time.setText(content.getActivityBeginTime() + " ~ " + content.getActivityEndTime());
            tv_apply_time.setText(content.getApplyBeginTime() + " ~ " + content.getApplyEndTime());
            tv_addr.setText("" + content.getAddress());
            String status = content.getStatus();
            iv_status.setVisibility(View.VISIBLE);
            // Status "1" shows the ongoing badge and "2" shows the closed badge. Any other value,
            // including null, hides the badge again.
            if ("1".equals(status)) {
                iv_status.setImageResource(R.drawable.ico_official_acitiving);
            } else if ("2".equals(status)) {
                iv_status.setImageResource(R.drawable.ico_official_acitiving_closed);
            } else {
                iv_status.setVisibility(View.INVISIBLE);
            }
            // Kept for the apply button; activityId is null until this response has been handled.
            activityId = content.getActivityId();
        } else if ("activity/3.1.100/apply".equals(response.getCommand())) {
            // After a successful application, the user is taken to their activity list and the
            // message returned by the server is shown.
            startActivity(OfflineMyActivity.class);
            Util.showToast(mContext, (String) response.getContent());
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String errorMssage, HandlerException handlerException) {
        super.onErrorAction(errorMssage, handlerException);
    }


    @Override
    public void onClick(View v) {
        // When ClickFilter.filter() returns false, the click is still tracked but no request is
        // sent.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_goto_apply:
                // Applies with the stored activityId and the value "1", passing a new LoadWindow
                // for this request.
                ConnectionManager.getInstance().queryMyActivityApply(mContext, activityId, "1", true, networkProcess, new LoadWindow(mContext));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
