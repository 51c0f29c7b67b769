/*
 * Shows a fixed four-item work-box grid whose taps open store, navigation, business or
 * customer-service screens. onCreate builds the item list, initViews binds it to a WorkBoxAdapter
 * with a fade-and-slide-up entry animation, and initEvents wires the close icon. The close icon
 * hides the cells one by one from last to first and finishes when the first is gone; downNum and
 * isMultiple hold that chain's state. onNetworkAction and onRequestFaildAction route store-query
 * and star-manager responses to status, application or promotion screens.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.information.StoreNavigationActivity2;
import com.vallador.activity.information.openshop.ApplyStoreRequireActivity;
import com.vallador.activity.information.openshop.ApplyStoreStatusActivity;
import com.vallador.activity.information.openshop.NewOpenStoreManageActivity;
import com.vallador.activity.personal.managerpromotion.ActivityManagerPromotion;
import com.vallador.activity.personal.managerpromotion.ActivityManagerPromotionSuccess;
import com.vallador.adapter.WorkBoxAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.model.StarsShopManagerBean;
import com.vallador.model.WorkBoxBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 工作箱
 */
public class ActivityStoreWorkBox extends NavigationActivity {
    private List<WorkBoxBean> workBoxBeans;
    private GridView gv;
    private ImageView iv_cancle;
    /**
     * One string per grid item; only its size is read, to pick the last cell where the close
     * animation starts.
     */
    private List<String> stringlList;
    /**
     * Index of the cell currently animating out; it counts down to -1 during the close chain.
     */
    private int downNum;// 要删除的item索引
    /**
     * True while a close chain is running, so repeated taps on the close icon don't start a second
     * one.
     */
    private boolean isMultiple = false;
    //判断是否是第一执行onResume
    private boolean isFirst=true;
    private boolean isRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_work_box);
        setSwipeBackEnable(false);
        isShowToast = false;
        workBoxBeans = new ArrayList<>();
        // The order of these adds fixes the grid positions that the switch in onItemClick relies
        // on, so reordering them means renumbering the cases.
        workBoxBeans.add(new WorkBoxBean(R.drawable.icon_settingbox_kaidian, "实体店管理"));
        workBoxBeans.add(new WorkBoxBean(R.drawable.icon_settingbox_daohang, "专卖店导航"));
        workBoxBeans.add(new WorkBoxBean(R.drawable.icon_qy_personal, "店铺业务"));
        workBoxBeans.add(new WorkBoxBean(R.drawable.icon_qy_personal, "开店咨询服务"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume reaches the line that clears isFirst; every later resume returns
        // here.
        if (!isFirst) {
            return;
        }
        isFirst=false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        gv = (GridView) findViewById(R.id.gv);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        WorkBoxAdapter workBoxAdapter = new WorkBoxAdapter(mContext, workBoxBeans);
        gv.setAdapter(workBoxAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of workBoxBeans: 0 store management, 1 store
                // navigation, 2 store business, 3 opening consultation.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(mContext, NewOpenStoreManageActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        startActivity(new Intent(mContext, StoreNavigationActivity2.class));
                        finish();
                        break;
                    case 2:
                        Intent intent1 = new Intent(mContext, ContractActivity.class);
                        startActivity(intent1);
                        finish();
                        break;
                    case 3:
                        CustomerServiceWebChatHelper.open(mContext);
                        // Unlike the other cases, this one does not finish at once: finish runs
                        // 1000 ms after the chat is opened, posted on the grid's handler.
                        gv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                        break;

                    default:
                        break;
                }

                // Tracking runs for every tap, including positions that match no case.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        stringlList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            stringlList.add("" + i);

        }
        // The controller from getAnimationController plays when the grid lays out its children.
        gv.setLayoutAnimation(getAnimationController());

        stringlList.clear();
        // The six-entry fill above was cleared, so the list ends with one entry per adapter item:
        // "0" to "3" for the four items built in onCreate.
        for (int i = 0; i < workBoxAdapter.getDatas().size(); i++) {
            stringlList.add("" + i);

        }
    }

    @Override
    protected void initEvents() {

        iv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isMultiple) {
                    isMultiple = true;
                    // The chain starts at the last index: with four entries downNum is 3.
                    // gv.getChildAt indexes the children currently laid out.
                    downNum = stringlList.size() - 1;
                    removeGridViewItem(gv.getChildAt(downNum), downNum);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onNetworkAction(Response<?> response) {


        // A store-query response formats the opening day as yyyy-MM-dd and passes it with shop
        // status and level to the status screen, then finishes.
        if (response.getCommand() == "store/1.2.0/queryMyStore") {
            isStoreRequest = false;
            ValladorDataStoreBean valladorDataStoreBean = (ValladorDataStoreBean) response.getContent();
            Intent intent = new Intent(mContext, ApplyStoreStatusActivity.class);
            SimpleDateFormat formatter_day = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = formatter_day.format(valladorDataStoreBean.getOpeningDay());
            intent.putExtra("status", valladorDataStoreBean.getShopStatus());
            intent.putExtra("openDate", dateStr);
            intent.putExtra("level", valladorDataStoreBean.getLevel());
            startActivity(intent);
            finish();
        } else if (response.getCommand() == "starshopmanager/2.9.11/queryRecord") {
            // Null content shows the server message and opens nothing.
            StarsShopManagerBean.WrapperContent starsShopManagerBean = (StarsShopManagerBean.WrapperContent) response.getContent();
            if (starsShopManagerBean == null) {
                Util.showToast(mContext, response.getMsg());
            } else {
                // All six config strings are collected in order cfg1 to cfg6, for the promotion
                // screen.
                ArrayList<String> cfgs = new ArrayList<>();
                cfgs.add(starsShopManagerBean.getCfg1());
                cfgs.add(starsShopManagerBean.getCfg2());
                cfgs.add(starsShopManagerBean.getCfg3());
                cfgs.add(starsShopManagerBean.getCfg4());
                cfgs.add(starsShopManagerBean.getCfg5());
                cfgs.add(starsShopManagerBean.getCfg6());

                // With no application record the promotion screen gets only cfgs. Status "2" adds
                // level, status and reason. Any other status opens the success screen with its
                // level's config pair.
                if (starsShopManagerBean.getData() == null) {
                    //未申请星店长
                    Intent intent = new Intent(mContext, ActivityManagerPromotion.class);
                    intent.putExtra("cfgs", cfgs);
                    startActivity(intent);
                } else if (starsShopManagerBean.getData().getApplyStatus().equals("2")) {
                    Intent intent = new Intent(mContext, ActivityManagerPromotion.class);
                    intent.putExtra("level", starsShopManagerBean.getData().getApplyLevel());
                    intent.putExtra("cfgs", cfgs);
                    intent.putExtra("applyStatus", starsShopManagerBean.getData().getApplyStatus());
                    intent.putExtra("reason", starsShopManagerBean.getData().getReason());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ActivityManagerPromotionSuccess.class);
                    ArrayList<String> cfgItem = getCfg(starsShopManagerBean.getData().getApplyLevel(), starsShopManagerBean);
                    intent.putExtra("level", starsShopManagerBean.getData().getApplyLevel());
                    // getCfg returns an empty list for a level other than "1", "2" or "3"; cfg1
                    // and cfg2 extras are then omitted.
                    if (cfgItem.size() > 1){
                        intent.putExtra("cfg1", cfgItem.get(0));
                        intent.putExtra("cfg2", cfgItem.get(1));
                    }
                    intent.putExtra("applyStatus", starsShopManagerBean.getData().getApplyStatus());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Maps the level to its config pair: "1" gives cfg1 and cfg2, "2" gives cfg3 and cfg4, "3"
     * gives cfg5 and cfg6, and anything else gives an empty list. For example, level "2" returns
     * [cfg3, cfg4].
     */
    private ArrayList<String> getCfg(String level, StarsShopManagerBean.WrapperContent data) {
        ArrayList<String> cfgs = new ArrayList<>();
        if (level.equals("1")) {
            cfgs.add(data.getCfg1());
            cfgs.add(data.getCfg2());
        } else if (level.equals("2")) {
            cfgs.add(data.getCfg3());
            cfgs.add(data.getCfg4());
        } else if (level.equals("3")) {
            cfgs.add(data.getCfg5());
            cfgs.add(data.getCfg6());
        }
        return cfgs;
    }

    @Override
    public void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed store query sends the user to the store-application requirements screen and
        // finishes. Any other failure only shows the server message.
        if (response.getCommand() == "store/1.2.0/queryMyStore") {
            isStoreRequest = false;
            startActivity(new Intent(mContext, ApplyStoreRequireActivity.class));
            finish();

        } else {
            Util.showToast(mContext, response.getMsg());
        }
    }


    /**
     * Each grid child fades from transparent to opaque while sliding up from one own-height below,
     * over 150 ms. The 0.5 delay starts each next child half a duration (75 ms) after the previous
     * one, in normal order.
     */
    protected LayoutAnimationController getAnimationController() {
        int duration = 150;
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * Slides the given cell down by its own height while fading it out over 40 ms. onAnimationEnd
     * then steps downNum back and recurses on the previous cell. With four cells the chain runs 3,
     * 2, 1, 0 and finishes the activity after roughly 160 ms.
     */
    private void removeGridViewItem(final View view, final int position) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(40);
        animationSet.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(40);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the cell's layout space, so the remaining cells don't shift
                // while the chain continues.
                view.setVisibility(View.INVISIBLE);
                downNum--;
                if (downNum == -1) {
                    // isMultiple is reset only when the chain reaches -1, just before finish.
                    isMultiple = false;
                    finish();
                } else {
                    removeGridViewItem(gv.getChildAt(downNum), downNum);
                }

            }
        });
        view.startAnimation(animationSet);
    }
    /**
     * Cleared when the store-query response or its failure arrives.
     */
    private boolean isStoreRequest;
    private void queryStarsShopManager() {
        // The request is sent through BaseActivity's networkProcess on mContext, so the reply
        // comes back to this activity's onNetworkAction under the star-manager queryRecord branch.
        // The host is chosen with setSERVER_HOST(4) before the call.
        ConnectionManager.getInstance().setSERVER_HOST(4).requestQueryStarsShopManager(mContext, true, ((BaseActivity) mContext).networkProcess
                , new LoadWindow(mContext));
    }
}
