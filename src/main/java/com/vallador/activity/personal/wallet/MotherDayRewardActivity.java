/*
 * Shows an event rewards page with a two-column grid of shop goods and counts of luck bags,
 * privilege coupons and lottery draws. initViews sends the goods request and a count request, and
 * onNetworkAction tells the replies apart only by the ads command. Any other reply is read as a
 * MotherDayBannerBean, whose type "1" or "0" picks which banner layout and image show. For any
 * other type, visibility and image stay as laid out, but the three counts are still filled in.
 * Clicks open the luck bag list or shop pages through GotoShopMallHelp, most of them carrying the
 * member id.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.adapter.ShopGoodAdatper;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.MotherDayBannerBean;
import com.vallador.model.ShopGoodsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ValladorGridView;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.GotoShopMallHelp;
import com.bumptech.glide.Glide;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class MotherDayRewardActivity extends NavigationActivity implements View.OnClickListener {

    private LoadView loadView;

    private LinearLayout ll_mother_day_type;
    private LinearLayout ll_beauty_day;
    private TextView tv_beauty_day_reward;
    private ImageView iv;
    private ValladorGridView mGridView;
    private ArrayList<ShopGoodsBean> shopGoodsBeans;

    private TextView tv_luck_bag;
    private TextView tv_previlige;
    private TextView tv_reward;

    private RelativeLayout rl_see_luck_bag;
    private RelativeLayout rl_see_previlige;
    private RelativeLayout rl_see_reward;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_mother_day_reward);
        setSwipeBackEnable(false);
        // Content counts as present only once a non-empty goods list has arrived.
        loadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_content)) {
            @Override
            public boolean isHasData() {
                if (shopGoodsBeans != null && shopGoodsBeans.size() > 0) {
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    protected void initViews() {
        setTitle();
        ll_mother_day_type = (LinearLayout) findViewById(R.id.ll_mother_day_type);//母亲节活动
        ll_beauty_day = (LinearLayout) findViewById(R.id.ll_beauty_day);//女神节
        tv_beauty_day_reward = (TextView) findViewById(R.id.tv_beauty_day_reward);
        iv = (ImageView) findViewById(R.id.iv);
        mGridView = (ValladorGridView) findViewById(R.id.mGridView);
        mGridView.setNumColumns(2);

        tv_luck_bag = (TextView) findViewById(R.id.tv_luck_bag);//福袋数
        tv_previlige = (TextView) findViewById(R.id.tv_previlige);//特权券数
        tv_reward = (TextView) findViewById(R.id.tv_reward);//抽奖次数
        rl_see_luck_bag = (RelativeLayout) findViewById(R.id.rl_see_luck_bag);//查看福袋
        rl_see_previlige = (RelativeLayout) findViewById(R.id.rl_see_previlige);//查看特权券
        rl_see_reward = (RelativeLayout) findViewById(R.id.rl_see_reward);//查看抽奖


        ConnectionManager.getInstance().requestShopGoods(mContext, true, networkProcess, loadView);
        // The host is switched to 2 before the count request. The goods request passes true for
        // the same flag that this one sets to false.
        ConnectionManager.getInstance().setSERVER_HOST(2).requestBagCount(mContext, false, networkProcess, loadView);
    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        // Only the left button gets a listener, and it closes the screen.
        registerHeadComponent("活动奖励", 0, "", 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MotherDayRewardActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null);
    }

    @Override
    protected void initEvents() {
        rl_see_luck_bag.setOnClickListener(this);
        rl_see_previlige.setOnClickListener(this);
        rl_see_reward.setOnClickListener(this);

        ll_beauty_day.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_see_luck_bag:
                startActivity(new Intent(mContext, MyLuckBagsActivity.class));
                break;
            case R.id.rl_see_previlige:

                // The coupon scene is "coupon@" plus the member id, while the reward row uses
                // "luckDraw@" plus the member id.
                GotoShopMallHelp.gotoShopMall(mContext, "pages/index/index?scene=coupon@" + ValladorApplication.getMember(mContext).getId(), "gh_000000000000");

                break;
            case R.id.rl_see_reward:

                GotoShopMallHelp.gotoShopMall(mContext, "pages/index/index?scene=luckDraw@" + ValladorApplication.getMember(mContext).getId(), "gh_000000000000");

                break;
            case R.id.ll_beauty_day:
                // The banner opens the same luckDraw scene but without a member id after "@".
                GotoShopMallHelp.gotoShopMall(mContext, "pages/index/index?scene=luckDraw@", "gh_000000000000");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "ad/2.9.6/getAdsByPositionId") {
            // Every goods reply replaces the list and builds a new adapter, so the grid shows only
            // the latest data.
            shopGoodsBeans = (ArrayList<ShopGoodsBean>) response.getContent();
            ShopGoodAdatper adatper = new ShopGoodAdatper(mContext, shopGoodsBeans);
            mGridView.setAdapter(adatper);
        } else {
            MotherDayBannerBean bean = (MotherDayBannerBean) response.getContent();
            if (bean.getType().equals("1")) {
                //女神节
                ll_beauty_day.setVisibility(View.VISIBLE);
                ll_mother_day_type.setVisibility(View.GONE);
                // A count of 12 gives "12次抽奖". The spans cover 0 to 2, the digits only, which are
                // drawn 1.5 times larger and in purple.
                SpannableString ss = new SpannableString(bean.getLotteryCount() + "次抽奖");
                ss.setSpan(new RelativeSizeSpan(1.5f), 0, (bean.getLotteryCount() + "").length(), 1); // 设置字体大小
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8812E3")), 0, (bean.getLotteryCount() + "").length(), 1); // 设置字体颜色
                tv_beauty_day_reward.setText(ss);
                Glide.with(mContext).load("http://cdn.example/5/WX20190521-190715@2x.png").into(iv);
            } else if (bean.getType().equals("0")) {
                ll_beauty_day.setVisibility(View.GONE);
                ll_mother_day_type.setVisibility(View.VISIBLE);
                Glide.with(mContext).load("http://cdn.example/event/mqj@3x.jpeg").into(iv);

            }

            // These three labels are filled for every type, using the same digit-only span pattern
            // as the banner.
            SpannableString ss = new SpannableString(bean.getBagCount() + "个福袋");
            ss.setSpan(new RelativeSizeSpan(1.5f), 0, (bean.getBagCount() + "").length(), 1); // 设置字体大小
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8812E3")), 0, (bean.getBagCount() + "").length(), 1); // 设置字体颜色
            tv_luck_bag.setText(ss);

            SpannableString ss2 = new SpannableString(bean.getPrivilegeCount() + "张特权券");
            ss2.setSpan(new RelativeSizeSpan(1.5f), 0, (bean.getPrivilegeCount() + "").length(), 1); // 设置字体大小
            ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#8812E3")), 0, (bean.getPrivilegeCount() + "").length(), 1); // 设置字体颜色
            tv_previlige.setText(ss2);

            // The lottery count goes here as well as to the banner text shown when type is "1".
            SpannableString ss3 = new SpannableString(bean.getLotteryCount() + "次抽奖");
            ss3.setSpan(new RelativeSizeSpan(1.5f), 0, (bean.getLotteryCount() + "").length(), 1); // 设置字体大小
            ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#8812E3")), 0, (bean.getLotteryCount() + "").length(), 1); // 设置字体颜色
            tv_reward.setText(ss3);
        }
    }
}
