/*
 * Shows the texts cfg1 and cfg2 for the chosen level under a full-width banner and submits the
 * application for that level. initVariables reads level before initViews reads cfg1 and cfg2. The
 * submit button opens a confirmation dialog, and its confirm button calls requestStarsShopManager.
 * onNetworkAction then opens ActivityManagerPromotionSuccess with the same level and texts and
 * applyStatus "0", while onRequestFaildAction shows the response message in a toast.
 */
package com.vallador.activity.personal.managerpromotion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.luck.picture.lib.tools.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 星级店长升级提交
 */
public class ActivityManagerPromotionSubmit extends NavigationActivity {

    private TextView tv_require;
    private TextView tv_rights;
    private ImageView iv;
    private String url = "http://images.example/banner/xj_banner@3x.jpeg";
    /**
     * A 1-based level string ("1" to "3") from the application page; it is sent to the server and
     * forwarded to the success page.
     */
    private String level;
    private String cfg1;
    private String cfg2;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_manager_promotion_submit);
        setSwipeBackEnable(false);
        level = getIntent().getStringExtra("level");
    }

    @Override
    protected void initViews() {
        //设置标题
        setTitle();
        cfg1 = getIntent().getStringExtra("cfg1");
        cfg2 = getIntent().getStringExtra("cfg2");
        tv_require = findViewById(R.id.tv_require);
        tv_rights = findViewById(R.id.tv_rights);

        // When the application page had no cfgs, these extras are null, and TextView.setText(null)
        // shows empty text.
        tv_require.setText(cfg1);
        tv_rights.setText(cfg2);

        iv = findViewById(R.id.iv);
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // This is the same sizing as on the application page: height = screenWidth
                        // * h / w, in integer division.
                        int scaledHeight = ScreenUtils.getScreenWidth(mContext) * h / w;
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.height = scaledHeight;
                        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                        iv.setImageBitmap(resource);
                    }
                });
    }

    @Override
    protected void initEvents() {
        //提交
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Submission needs an explicit confirmation, because only this dialog's button
                // calls requestStarsShopManager.
                new AlertDialog(mContext).builder()
                        .setMsg("确认提交")
                        .setCancelable(false)
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestStarsShopManager();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }).show();
                // The outer click is tracked when the dialog opens, and the confirm click is
                // tracked separately inside it.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 提交星级店长申请
     */
    private void requestStarsShopManager() {
        // Only level goes to the server; cfg1 and cfg2 stay on the client and are passed on to the
        // success page.
        ConnectionManager.getInstance().setSERVER_HOST(4).requestyStarsShopManager(
                mContext,
                true,
                level,
                networkProcess,
                new LoadWindow(mContext));
    }


    /**
     * 设置标题
     */
    private void setTitle() {
        registerHeadComponent("星级店长升级", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // super runs first so the base class handles the response before navigation. applyStatus
        // is fixed at "0", so after a submission the success page always opens in its under-review
        // state.
        super.onNetworkAction(response);
        Intent intent = new Intent(mContext, ActivityManagerPromotionSuccess.class);
        intent.putExtra("level", level);
        intent.putExtra("cfg1",cfg1);
        intent.putExtra("cfg2",cfg2);
        //applyStatus 0-正在审核 1-成功 2-失败
        intent.putExtra("applyStatus", "0");
        startActivity(intent);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The user stays on this page and can submit again; the toast text comes from
        // response.getMsg().
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
