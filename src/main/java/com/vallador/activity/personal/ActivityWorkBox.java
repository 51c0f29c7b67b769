/*
 * Shows a grid of three work-box tiles, each opening another screen, and animates the tiles out
 * one by one before closing. onCreate builds the tile list, initViews binds it to the GridView
 * with an entrance animation and maps tile positions to screens, and initEvents wires the close
 * button to a chained exit animation that finishes the activity at the end. The two network
 * callbacks handle the queryMyStore command: success opens the store status screen, failure opens
 * the store requirement screen, and both finish this activity.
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
import com.vallador.activity.information.AuthorizationQueryActivity;
import com.vallador.activity.information.openshop.ApplyStoreRequireActivity;
import com.vallador.activity.information.openshop.ApplyStoreStatusActivity;
import com.vallador.activity.inventory.ScanQRCodeActivity;
import com.vallador.activity.receipt.v2.ApplyReceiptActivityNew;
import com.vallador.adapter.WorkBoxAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorDataStoreBean;
import com.vallador.model.WorkBoxBean;
import com.melvetix.utils.ClickFilter;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
* 积木 点击返回的控制管理
*/
public class ActivityWorkBox extends NavigationActivity {


    private boolean isFirst = true;
    private List<String> stringlList;//积木数据
    private ImageView iv_cancle;//关闭
    /**
     * Set when the close chain starts and cleared when it reaches index -1, so repeated taps on
     * close cannot start a second chain.
     */
    private boolean isMultiple = false;//是否是多选 根据这个来判断动画的显示
    private List<WorkBoxBean> workBoxBeans;
    private GridView gv;
    /**
     * Index of the grid child now animating out; counts down from the last tile to 0.
     */
    private int downNum;//位置
    private boolean isRequest;
    private boolean isStoreRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_box);

        setSwipeBackEnable(false);
        isShowToast = false;//关闭统一弹toast
        workBoxBeans = new ArrayList<>();
        // The order of the adds below fixes grid positions 0, 1 and 2, which the click switch in
        // initViews maps to screens.
        WorkBoxBean workBoxBeanSY = new WorkBoxBean(R.drawable.icon_settingbox_shouquan, "授权查询");

        WorkBoxBean workBoxBeanYZ = new WorkBoxBean(R.drawable.icon_settingbox_suyuan,"溯源防伪");
        WorkBoxBean workBoxBeanKFP = new WorkBoxBean(R.drawable.ico_apply_receipt,"开发票");
        workBoxBeans.add(workBoxBeanSY);
        workBoxBeans.add(workBoxBeanYZ);
        workBoxBeans.add(workBoxBeanKFP);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Every resume after the first returns here; the first resume only clears the flag.
        if(!isFirst){
            return;
        }
        isFirst = false;

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        gv = (GridView) findViewById(R.id.gv);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        WorkBoxAdapter adapter = new WorkBoxAdapter(mContext,workBoxBeans);
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the list order from onCreate. Cases 0 and 1 finish this
                // activity after starting the next screen, while case 2 leaves it open.
                switch (position){
                    case 0:
                        startActivity(new Intent(mContext, AuthorizationQueryActivity.class));
                        ActivityWorkBox.this.finish();

                        break;
                    case 1:
                        // When ClickFilter.filter() returns false, no scan screen starts and the
                        // box stays open.
                        if(ClickFilter.filter()) {
                            Intent intent1 = new Intent(mContext, ScanQRCodeActivity.class);
                            intent1.putExtra("isQueryTrace", true);
                            startActivity(intent1);
                            ActivityWorkBox.this.finish();
                        }
                        break;
                    case 2:
                        startActivity(ApplyReceiptActivityNew.class);
                        break;
                }
                // The tracking call runs for every position, including ones the switch ignores.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });
        // The six placeholder entries are cleared below, so they never reach the close logic.
        stringlList = new  ArrayList<String>();
        for (int i = 0; i < 6; i++) {
            stringlList.add(i+""); //添加6个数据
        }

        gv.setLayoutAnimation(getAnimationController()); //设置GridView的加载动画
        stringlList.clear(); //清空数据
        // Refills the list with one entry per adapter item, so its size equals the tile count (3);
        // the close button reads this size to find the last tile.
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            stringlList.add(i+"");
        }
    }

    @Override
    protected void initEvents() {
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭数据的显示
                    if(!isMultiple) { //当多选选择了开始移除
                        isMultiple = true;
                        // With three tiles downNum starts at 2, so getChildAt(2) animates first.
                        // getChildAt indexes the children the grid currently holds.
                        downNum =  stringlList.size() - 1;
                        View view = gv.getChildAt(downNum);
                        removeGridViewItem(view, downNum);
                    }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }


    protected LayoutAnimationController getAnimationController() {
        // Each child fades from 0 to 1 opacity while sliding up from one own height below its
        // place.
        int duration = 150;
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(duration);
        set.addAnimation(animation);

        // A delay of 0.5 starts each child 75 ms after the previous one (0.5 × 150 ms), in normal
        // order.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }
    /**
     *这只播放动画倒数到整个view的第一个
     * @param itemView
     */
    private void removeGridViewItem(final View itemView, final int num) {
        AnimationSet set = new AnimationSet(true);
        Animation animation;
        //控制item向下移出动画
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f
        );
        // Each tile slides down one own height and fades out over 40 ms, so three tiles take about
        // 120 ms before the activity finishes.
        animation.setDuration(40);
        set.addAnimation(animation);
        //控制item的透明度渐变
        animation = new AlphaAnimation(1, 0);
        animation.setDuration(40);
        set.addAnimation(animation);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the cell's space, so the grid does not reflow while later tiles
                // are still animating.
                itemView.setVisibility(View.INVISIBLE);
                downNum--;
                // Trace with three tiles: downNum goes 2, 1, 0, then -1, which resets the flag and
                // finishes the activity.
                if (downNum == -1) { //循环结束 回到主界面
                    isMultiple = false;
                    ActivityWorkBox.this.finish();
                }else{
                    // The next tile starts only from this end callback, so tiles leave strictly
                    // one after another.
                    View itemView1 = gv.getChildAt(downNum);
                    removeGridViewItem(itemView1, downNum); //循环遍历
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        itemView.startAnimation(set);
    }

    @Override
    public void onNetworkAction(Response<?> response) {
        // Success casts the content to ValladorDataStoreBean and passes its status and level, plus
        // the opening day formatted as yyyy-MM-dd.
        if("store/1.2.0/queryMyStore".equals(response.getCommand())){
            isStoreRequest = false;
            ValladorDataStoreBean storeBean = (ValladorDataStoreBean) response.getContent();
            Intent intent = new Intent(mContext,ApplyStoreStatusActivity.class);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(storeBean.getOpeningDay());
            intent.putExtra("status",storeBean.getShopStatus());
            intent.putExtra("openDate",date);
            intent.putExtra("level",storeBean.getLevel());
            startActivity(intent);
            ActivityWorkBox.this.finish();
        }
    }

    @Override
    public void onRequestFaildAction(Response<?> response) {
        // The base failure handling runs before this command is routed to the store requirement
        // screen.
        super.onRequestFaildAction(response);
        if("store/1.2.0/queryMyStore".equals(response.getCommand())){
            isStoreRequest = false;
            startActivity(new Intent(mContext,ApplyStoreRequireActivity.class));
            ActivityWorkBox.this.finish();
        }
    }
}
