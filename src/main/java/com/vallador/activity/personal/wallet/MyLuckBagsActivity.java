/*
 * Shows the user's luck bags in five status tabs inside a ViewPager, where only tab 0 (a
 * TabFragmentMyLuckBags1) supports multi-select and sharing, and tabs 1 to 4 use
 * TabFragmentMyLuckBags. Each list request goes through ConnectionManager, and onNetworkAction
 * routes the reply to the fragment whose index is the request's status minus one; tab 0 replies
 * also pile up in allDataPositonOne as a cache. The count of selected bags lives in luckBagsCount
 * and changes only through messages to mHandle. Sending runs as a chain: a name window, then an
 * activity-info request, then a share and a markBagSent request, whose reply calls
 * restoreDataAndStatus. Select mode is also held in static flags on TabFragmentMyLuckBags1 and
 * MyLuckBagsAdatper, which outlive this instance.
 */
package com.vallador.activity.personal.wallet;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.fragment.TabFragmentMyLuckBags;
import com.vallador.activity.basicfouritems.fragment.TabFragmentMyLuckBags1;
import com.vallador.adapter.MyLuckBagsAdatper;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.LuckBagsListBean;
import com.vallador.model.MyLuckBagsCommonInfo;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.LuckBagNameWindow;
import com.vallador.utils.GotoShopMallHelp;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MyLuckBagsActivity extends NavigationActivity implements View.OnClickListener {
    private TabLayout tl;
    private ViewPager viewPager;
    /**
     * Tab titles in tab order; getPageTitle reads them by the same index as fragments.
     */
    private ArrayList<String> itemNames;
    /**
     * Holds one fragment per tab at the tab's index. Index 0 must stay a TabFragmentMyLuckBags1
     * and the rest TabFragmentMyLuckBags, because the casts below depend on that split.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the most recent list received in onNetworkAction, replaced on each list reply;
     * mLoadView's isHasData reports whether it is non-empty.
     */
    private List<LuckBagsListBean> allData;
    private TextView tv_count;
    private TextView tv_use_luck_bags;
    private TextView tv_send_friend;
    private TabFragmentMyLuckBags1 tabFragmentMyLuckBags0;
    private MyLuckBagsAdatper myLuckBagsAdatper0;
    private Button btn_header_right;
    private int type=1;
    private LoadView mLoadView;
    /**
     * Label state of the header's right button: "选择" means a click enters select mode, "取消" means
     * a click leaves it, and "" (set on tabs 1 to 4) makes the header click skip its work through
     * the StringHelper.isNull check.
     */
    private String chosen="选择";
    /**
     * Gathers every page received for tab 0 so that swiping back to tab 0 can refill allData
     * without a new request; restoreDataAndStatus and CHANGE_STATUS_REFRESH empty it.
     */
    private List<LuckBagsListBean> allDataPositonOne;
    private RelativeLayout ll_mutichosen_luckbags;
    /**
     * Comma-joined codes last built by getBagsId; it keeps its old value when nothing is selected,
     * and restoreDataAndStatus resets it to "".
     */
    private String luckBagsId="";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChosen(String chosen) {
        this.chosen = chosen;
    }

    public LoadView getmLoadView() {
        return mLoadView;
    }

    public List<LuckBagsListBean> getAllDataPositonOne() {
        return allDataPositonOne;
    }

    public Handler getmHandle() {
        return mHandle;
    }

    public RelativeLayout getLl_mutichosen_luckbags() {
        return ll_mutichosen_luckbags;
    }

    public void setSelectStatus(boolean selectStatus) {
        isSelectStatus = selectStatus;
    }

    /**
     * True while tab 0 is in multi-select mode; onPageSelected reads it to restore the header
     * label and bottom bar on returning to tab 0.
     */
    public  boolean isSelectStatus;
    private int luckBagsCount=0;
    private static final int ADD_LUCK_BAG=1;
    private static final int REDUCE_LUCK_BAG=2;
    private static final int CLEAR_LUCK_BAG=3;
    private static final int CHANGE_STATUS_REFRESH=4;
    /**
     * Callers get this handler through getmHandle and put the action code in arg1, not in what.
     * For example, three ADD_LUCK_BAG messages followed by one REDUCE_LUCK_BAG leave the count at
     * 2 and the text at "已选择2个福袋". The no-argument Handler binds to the looper of the thread that
     * builds the activity.
     */
    private Handler mHandle=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.arg1;
            switch (what) {
                case ADD_LUCK_BAG:
                    luckBagsCount++;
                    break;
                case REDUCE_LUCK_BAG:
                    luckBagsCount--;
                    break;
                case CLEAR_LUCK_BAG:
                    luckBagsCount=0; 
                    break;    
                case CHANGE_STATUS_REFRESH:
                    luckBagsCount=0;
                    // On top of zeroing the count, this also drops the cached tab-0 pages and
                    // leaves select mode.
                    allDataPositonOne.clear();
                    changeStatus(false);
                    break;
            }
            // At 30 or more selected bags, tab 0 is told to refuse more picks. The fragment
            // reference is null until the header click, a return to tab 0 or restoreDataAndStatus
            // assigns it, which is why both branches check for null.
            if(luckBagsCount>=30){
                if(tabFragmentMyLuckBags0!=null){
                    tabFragmentMyLuckBags0.setCanSelectMore(false);
                }
            }else{
                if(tabFragmentMyLuckBags0!=null){
                    tabFragmentMyLuckBags0.setCanSelectMore(true);
                }
            }
            // Runs after every message, including one with an unknown code, so the label always
            // shows the current count.
            tv_count.setText("已选择"+luckBagsCount+"个福袋");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are built anew in initViews.
        super.onCreate(withoutSavedFragments(savedInstanceState));
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_my_luck_bags);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        allDataPositonOne = new ArrayList<>();
        dialog= new ProgressDialog(this);
        // The load view counts as having data only when the last list reply held at least one bag.
        mLoadView = new LoadView(this, (FrameLayout)findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return (null != allData && allData.size() > 0);
            }
        };
    }

    @Override
    protected void loadData() {
        // First request for tab 0. The argument after mContext matches the one used on page
        // change, while the next argument is the status, here 1 for tab 0.
        ConnectionManager.getInstance().setSERVER_HOST(2).requestBagListByUserId(mContext,1,1, true, networkProcess,mLoadView);
    }

    /**
     * Binds the header and bottom-bar views and registers the back and select buttons; initEvents
     * and changeStatus need these fields set first.
     */
    private void setTitle() {
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_use_luck_bags = (TextView) findViewById(R.id.tv_use_luck_bags);
        tv_send_friend = (TextView) findViewById(R.id.tv_send_friend);
        btn_header_right = (Button) findViewById(R.id.btn_header_right);
        ll_mutichosen_luckbags = (RelativeLayout)findViewById(R.id.ll_mutichosen_luckbags);
       registerHeadComponent("我的福袋", 0, "", 0, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
           }
       }, "选择", 0, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(!StringHelper.isNull(chosen)) {
                   // Fetches tab 0's fragment on each click, so mHandle's null checks pass once
                   // select mode has been used.
                   tabFragmentMyLuckBags0 = (TabFragmentMyLuckBags1) fragments.get(0);
                   myLuckBagsAdatper0 = tabFragmentMyLuckBags0.getMyLuckBagsAdatper();
                   GridView refreshableView = tabFragmentMyLuckBags0.getRefreshableView();
                   FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) refreshableView.getLayoutParams();
                   if(chosen.equals("选择")){
                       changeStatus(true);
                       //显示分享和显示已选择的ll
                       myLuckBagsAdatper0.notifyDataSetChanged();
                       // Raises the grid's bottom edge by 45dp while the multi-select bar is
                       // shown; the cancel branch sets it back to 0.
                       layoutParams.bottomMargin= DeviceHelper.dip2px(mContext,45);
                   }else if(chosen.equals("取消")){
                       changeStatus(false);
                       //重置gridview,多选标识等
                       myLuckBagsAdatper0.notifyDataSetChanged();
                       layoutParams.bottomMargin= 0;
                   }
                   refreshableView.setLayoutParams(layoutParams);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
           }
       });
        changeCommonHeaderBlack();
    }

    /**
     * Keeps the instance flag, the header label, the chosen state, the bottom bar and the two
     * static flags in step. The statics are read by the adapter and fragment, so both branches set
     * all of them together.
     */
    private void changeStatus(boolean isSelect){
        if(isSelect){
            isSelectStatus=true;
            TabFragmentMyLuckBags1.isMutiChosen=true;
            btn_header_right.setText("取消");
            chosen="取消";
            MyLuckBagsAdatper.isShowCb=true;
            ll_mutichosen_luckbags.setVisibility(View.VISIBLE);
        }else{
            TabFragmentMyLuckBags1.isMutiChosen=false;
            isSelectStatus=false;
            btn_header_right.setText("选择");
            chosen="选择";
            MyLuckBagsAdatper.isShowCb=false;
            ll_mutichosen_luckbags.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        setTitle();
        tl = (TabLayout) findViewById(R.id.tl);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The limit of 10 is above the five tabs, so no tab's fragment is torn down while the
        // activity lives.
        viewPager.setOffscreenPageLimit(10);
        itemNames =new ArrayList<>();
        itemNames.add("未送出");
        itemNames.add("已送出");
        itemNames.add("已拆开");
        itemNames.add("已失效");
        itemNames.add("已收回");
        tl.setTabMode(TabLayout.MODE_FIXED);
        tl.setupWithViewPager(viewPager);
        // Builds one title and one fragment per status. Only index 0 gets the multi-select
        // fragment class.
        for (int i = 0; i < itemNames.size(); i++) {
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
            if(i==0){
                fragments.add(new TabFragmentMyLuckBags1(this,i));
            }else{
                fragments.add(new TabFragmentMyLuckBags(this,i));
            }
        }
        TabAdapter mAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        //设置监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("滑动测试偏移", "第" + position + "页");
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("滑动测试", "第" + position + "页");
                //清空数据
                clearData();
                if(allData!=null&&allData.size()>0) {
                    allData.clear();
                }
                if(position==0) {
                    if(isSelectStatus){
                        chosen="取消";
                        ll_mutichosen_luckbags.setVisibility(View.VISIBLE);
                    }else{
                        chosen="选择";
                        ll_mutichosen_luckbags.setVisibility(View.GONE);
                    }
                    btn_header_right.setText(chosen);
                    // Refills from the tab-0 cache only after at least one list reply has set
                    // allData.
                    if(allData!=null) {
                        allData.addAll(allDataPositonOne);
                        tabFragmentMyLuckBags0 = (TabFragmentMyLuckBags1) fragments.get(0);
                        myLuckBagsAdatper0 = tabFragmentMyLuckBags0.getMyLuckBagsAdatper();
                        List<LuckBagsListBean> luckBagsListBeans = tabFragmentMyLuckBags0.getLuckBagsListBeans();
                        //处理下一次的滑动次数
                        if (allDataPositonOne.size() > 0) {
                            if (luckBagsListBeans != null) {
                                // Works out the value passed to setTimes from the number of beans
                                // loaded so far: 25 beans give 25/10 = 2, while 7 beans give 0,
                                // which the i == 0 case raises to 1.
                                int i = luckBagsListBeans.size() / 10;
                                int times = luckBagsListBeans.size() / 10;
                                if (i == 0) {
                                    times += 1;
                                }
                                Log.d("测试times", times + "");
                                tabFragmentMyLuckBags0.setTimes(times);
                            }
                            // Hides the load view and redraws the grid only when the cache holds
                            // data.
                            mLoadView.dismiss();
                            myLuckBagsAdatper0.notifyDataSetChanged();
                        }
                    }

                }else{
                    chosen="";
                    //重置多选状态
                    btn_header_right.setText(chosen);
                    ll_mutichosen_luckbags.setVisibility(View.GONE);
                    //调用网络请求
                    ConnectionManager.getInstance().setSERVER_HOST(2).requestBagListByUserId(mContext,1,viewPager.getCurrentItem()+1, true, networkProcess,mLoadView);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_use_luck_bags:
                //跳转小程序
                GotoShopMallHelp.gotoShopMall(mContext, "pages/index/index?scene=bag@"+getBagsId(), "YOUR_MINI_PROGRAM_ID");
                restoreDataAndStatus();
                break;
            case R.id.tv_send_friend:
                // The window's callback stores the typed name and asks for activity info; the rest
                // of the send chain continues in onNetworkAction.
                new LuckBagNameWindow(mContext) {
                    @Override
                    public void click(String s) {
                        MyLuckBagsActivity.this.receiveName=s;
                        ConnectionManager.getInstance().setSERVER_HOST(2).requestBagActivityInfo(mContext, true, networkProcess, new LoadWindow(mContext));
                    }
                }.show();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    private String receiveName;
    /**
     * Walks the static selection map of grid position to flag and appends the code of each
     * selected bean from tab 0's list. For example, positions 0 and 2 with codes A and C give
     * "A,C,", and the trim below makes it "A,C". The order follows the map's key iteration. This
     * needs tabFragmentMyLuckBags0 to be set.
     */
    private String getBagsId(){
        String ids="";
        List<LuckBagsListBean> luckBagsListBeans = tabFragmentMyLuckBags0.getLuckBagsListBeans();
        Set<Integer> integers = MyLuckBagsAdatper.isSelected.keySet();
        for(Integer t:integers){
            if(MyLuckBagsAdatper.isSelected.get(t)){
                ids=ids+luckBagsListBeans.get(t).getCode()+",";
            }
        }
        // Updates luckBagsId only when at least one code was added, so an empty selection returns
        // the previous value.
        if(ids.endsWith(",")){
            luckBagsId = ids.substring(0, ids.length() - 1);
        }
        return luckBagsId;
    }
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            Toast.makeText(MyLuckBagsActivity.this,"分享成功了",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            Toast.makeText(MyLuckBagsActivity.this,"分享失败"+throwable.getMessage(),Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            // Only cancel closes the progress dialog; the other outcomes just show a toast.
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(MyLuckBagsActivity.this,"分享取消了",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }
    };
    private MyLuckBagsCommonInfo.InfoBean info;
    /**
     * Builds a mini-program share message from the activity info and stops with a toast if none
     * has arrived. getBagsId refreshes luckBagsId before it is split, so the title's "X" becomes
     * the number of selected codes: three codes turn "X" into "3", while an empty id string still
     * splits into one element.
     */
    private void useYouMengShare() {
        if(info==null){
            Util.showToast(mContext,"获取数据错，请您稍后再试");
            return;
        }
        UMMin umMin = new UMMin("http://www.qq.com");
        umMin.setThumb(new UMImage(mContext, info==null?"http://assets.example/img/img_image@2x.png":info.getShareImage()));// 小程序消息封面图片
        umMin.setDescription(info.getDetail()==null?"text":info.getDetail());// 小程序消息内容
        umMin.setPath("pages/index/index?scene=bag@"+getBagsId());// 小程序页面路径
        String[] split = luckBagsId.split(",");
        umMin.setTitle(info!=null?( ValladorApplication.getMember(mContext).getNickname()+info.getDetail()).replace("X",split.length+""):"");// 小程序消息title
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(MyLuckBagsActivity.this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                .setCallback(shareListener)
                .share();
    }
    /**
     * Only tabs 1 to 4 are cleared this way, since fragment 0 is a different class.
     */
    public void clearData() {
        if(viewPager.getCurrentItem()!=0) {
            ((TabFragmentMyLuckBags)fragments.get(viewPager.getCurrentItem())).clearData();
        }
    }

    @Override
    protected void initEvents() {
        tv_send_friend.setOnClickListener(this);
        tv_use_luck_bags.setOnClickListener(this);
    }

    /**
     * Created in initVariables; within this class only the share-cancel callback closes it.
     */
    private ProgressDialog dialog;
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Replies are told apart by command: activity info starts the share and the mark-sent
        // request, and the mark-sent reply finishes the chain.
        if(response.getCommand()=="shopLuckyBag/2.9.9/queryLuckyBagActivity"){
             info = ((MyLuckBagsCommonInfo.InfoBean) response.getContent());
            //调用友盟分享
            useYouMengShare();
            //标记为送出 ,并刷新UI
            ConnectionManager.getInstance().setSERVER_HOST(2).requestMarkBagSent(mContext, getBagsId(),receiveName, true, networkProcess, new LoadWindow(mContext));
        }else if(response.getCommand()=="shopLuckyBag/2.9.9/markBagSent"){
            Util.showToast(mContext,response.getMsg());
            //回复到初始状态
            restoreDataAndStatus();
        }else {
            // Any other response is a bag list for the tab that requested it: every list request
            // sends status = tab index + 1. Tab 0 appends it to allDataPositonOne, which serves as
            // the cache when the user swipes back.
            int currentItem = Integer.parseInt(response.getParams().get("status")) - 1;
            this.allData = (List<LuckBagsListBean>) response.getContent();
            if (currentItem == 0) {
                //将网络请求的数据放到这里
                allDataPositonOne.addAll(allData);
                //为第一个fragment准备所有的数据
                ((TabFragmentMyLuckBags1) fragments.get(currentItem)).onNetworkAction(response);
            } else {
                ((TabFragmentMyLuckBags) fragments.get(currentItem)).onNetworkAction(response);
            }
        }
    }

    /**
     * Puts tab 0 back to its first page and leaves select mode. The cache is emptied before the
     * reload request so the fresh page is not appended after old ones. The grid margin is reset to
     * 0 because the bottom bar is hidden again.
     */
    private void restoreDataAndStatus() {
        //重置multiChos为false,数据恢复,去掉选择，取消的标识
        tabFragmentMyLuckBags0 = (TabFragmentMyLuckBags1) fragments.get(0);
        tabFragmentMyLuckBags0.setTimes(1);
        allDataPositonOne.clear();
        ConnectionManager.getInstance().setSERVER_HOST(2).requestBagListByUserId(mContext,1,1, true, networkProcess,mLoadView);
        changeStatus(false);
        luckBagsId="";
        GridView refreshableView = tabFragmentMyLuckBags0.getRefreshableView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) refreshableView.getLayoutParams();
        layoutParams.bottomMargin= 0;
        refreshableView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static checkbox flag so the adapter does not start in checkbox mode the next
        // time it is used.
        MyLuckBagsAdatper.isShowCb=false;
    }

    /**
     * Serves the prebuilt fragments by position and their titles from itemNames, so the page count
     * equals fragments.size().
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("测试fragment位置",position+"");
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return itemNames.get(position);
        }
    }

}
