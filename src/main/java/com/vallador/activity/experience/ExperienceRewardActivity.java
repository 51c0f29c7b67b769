/*
 * Shows the activity reward screen. On start it requests a grid of shop goods and the user's
 * welfare list, and onNetworkAction tells the two replies apart by command, filling either the
 * grid or the reward entry. The first welfare item sets the description and count text, and
 * tapping the entry opens the full list with the stored items. A 404 failure shows its message in
 * the description text instead of a toast, and a failed welfare request hides the entry.
 */
package com.vallador.activity.experience;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.experience.model.ExperienceRewardBean;
import com.vallador.adapter.ShopGoodAdatper;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ShopGoodsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ValladorGridView;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.GotoShopMallHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;

import java.util.ArrayList;

/**
 * 体验官活动奖励
 */
public class ExperienceRewardActivity extends NavigationActivity implements View.OnClickListener {
    TextView tv_login, tv_name1;
    String path;
    String id;
    LinearLayout ll_see_one;
    /**
     * Counts of the first and second welfare items, stored when the list arrives.
     */
    int count1;
    int count;
    private ImageView iv;
    private ValladorGridView mGridView;
    private ArrayList<ShopGoodsBean> shopGoodsBeans;
    private LoadView loadView;
    /**
     * Welfare items from the last reply; null until it arrives, and passed as they are to the list
     * screen.
     */
    ArrayList<ExperienceRewardBean.DatasBean> datas;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_experience_reward);
        // The load view reports data only once the goods list is non-empty.
        loadView = new LoadView(ExperienceRewardActivity.this
                , (FrameLayout) findViewById(R.id.fl_content)) {
            @Override
            public boolean isHasData() {
                return shopGoodsBeans != null && shopGoodsBeans.size() > 0;
            }
        };
    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        View.OnClickListener nextListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // The left header action closes the screen; no right action is set.
        registerHeadComponent("活动奖励", 0, "", 0, nextListener, "", 0,
                null);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        ll_see_one = (LinearLayout) findViewById(R.id.ll_see_one);
        iv = (ImageView) findViewById(R.id.iv);
        mGridView = (ValladorGridView) findViewById(R.id.mGridView);
        mGridView.setNumColumns(2);
        // Both requests go out together, the goods one tied to loadView and the welfare one to a
        // load window; both replies arrive in onNetworkAction.
        ConnectionManager.getInstance().requestShopGoods(mContext, true,networkProcess, loadView);
        ConnectionManager.getInstance().requestQueryMyWelfareList(mContext, true, networkProcess, new LoadWindow(mContext));
        // Memory and disk caching are turned off, so the banner is fetched again each time the
        // screen opens.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load("http://cdn.example/event/mqj@2x.jpeg").apply(options).into(iv);
    }

    @Override
    protected void initEvents() {
        ll_see_one.setOnClickListener(this);
        iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_see_one:
                Intent doing = new Intent(mContext, ExperienceRewardListActivity.class);
                doing.putExtra("datas",datas);
                startActivity(doing);
                break;
            case R.id.iv:
                // Tapping the banner opens the activity's about page through GotoShopMallHelp with
                // this path and id.
                path = "pages/activity/userExperience/about";
                id = "YOUR_MINI_PROGRAM_ID";
                GotoShopMallHelp.gotoShopMall(mContext, path, id);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "ad/2.9.6/getAdsByPositionId") {
            shopGoodsBeans = (ArrayList<ShopGoodsBean>) response.getContent();
            ShopGoodAdatper shopGoodAdatper = new ShopGoodAdatper(mContext, shopGoodsBeans);
            mGridView.setAdapter(shopGoodAdatper);
        } else {
            ExperienceRewardBean experienceRewardBean = (ExperienceRewardBean) response.getContent();
            // The entry is re-enabled on each successful welfare reply.
            ll_see_one.setEnabled(true);
            datas = (ArrayList<ExperienceRewardBean.DatasBean>) experienceRewardBean.getDatas();
            // The first entry drives the text and visibility, and the optional second one only
            // supplies count1. An empty list hides the entry.
            if (datas.isEmpty()) {
                ll_see_one.setVisibility(View.GONE);
                return;
            }
            ExperienceRewardBean.DatasBean d1 = datas.get(0);
            ExperienceRewardBean.DatasBean d2 = datas.size() > 1 ? datas.get(1) : null;
            tv_login.setText(d1.getActiveDesc());
            count = d1.getCount();
            if (d2 != null) {
                count1 = d2.getCount();
            }
            // A first item with count zero hides the entry, though its text below is still filled.
            if (d1.getCount() == 0) {
                ll_see_one.setVisibility(View.GONE);
            }
            // Example: name "Coupon", count 3 and unit "pcs" give "Coupon 3pcs".
            tv_name1.setText(d1.getName() + " " + d1.getCount() + d1.getUnit());
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures other than 404 are toasted; a 404 message replaces the description text
        // instead.
        if (response.getCode() != 404) {
            Util.showToast(mContext, response.getMsg());
        }
        if (response.getCode() == 404) {
            tv_login.setText(response.getMsg());
        }
        // A failed welfare request disables and hides the entry.
        if (response.getCommand() == "etoOrder/2.9.22/queryMyWelfareList") {
            ll_see_one.setEnabled(false);
            ll_see_one.setVisibility(View.GONE);
        }
    }
}
