/*
 * Shows a ranking search as swipeable tabs, with one TabFragment for each entry of the itemNames
 * extra. loadData reads the intent extras and requests the ranking for the itemId extra with an
 * empty system. Selecting another page takes that page's id from itemIds, empties the page's data,
 * resets its times to 1 and requests again. Each response is kept as the ranking bean, which the
 * LoadView checks for data, and is then passed to the fragment of the page shown at that moment.
 * itemIds, and teamList when isVip is true, are read by tab index, so they need at least as many
 * entries as itemNames.
 */
package com.vallador.activity.basicfouritems.testdynamicproxy;

import android.view.View;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.fragment.TabFragment;
import com.vallador.base.NavigationActivity;
import com.vallador.model.BasicFourItemsBillboardbeanNew;
import com.vallador.model.SearchBasicFourItemsSystemNameBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BasicFourItemsVipSearchActivity extends NavigationActivity {

    /**
     * Built in initVariables over the fl_contain frame and passed to both ranking requests.
     */
    private LoadView mLoadView;
    private static final int REQUEST_SEE_OTHER = 1;
    private static final int LOOKED_STATUE_CHANGED = 2;

    /**
     * Parallel to itemNames by index: page i requests with itemIds.get(i).
     */
    private ArrayList<String> itemIds;
    private ArrayList<String> itemNames;
    private TabLayout tl;
    private ViewPager viewPager;
    /**
     * One fragment per tab, in tab order. TabAdapter hands out these same instances, and
     * onNetworkAction and clearData index into this list by the current page.
     */
    private List<TabFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();
    String[] names ;
    private TextView tv_systemname;
    private TextView tv_time;
    private boolean isVip;
    private TextView btn_left;
    private TextView btn_right;
    /**
     * Sent as the system argument of each ranking request. loadData sets it to an empty string,
     * and setSystem can replace it for later page changes.
     */
    private String system;
    private int datas = 5;
    private TextView tv_search;
    /**
     * Latest ranking response, set in onNetworkAction and read by the LoadView's isHasData.
     */
    private BasicFourItemsBillboardbeanNew basicFourItemsBillboardbeanNewt;
    /**
     * Receives one false per tab in initViews.
     */
    ArrayList<Boolean> flags = new ArrayList<Boolean>();
    private String itemId;
    /**
     * Per-tab totals shown under the tabs when isVip is true, read by the same index as itemNames.
     */
    private ArrayList<SearchBasicFourItemsSystemNameBean.ResultBean.TeamListBean> teamList;
    private String search;
    private String mySystemname;
    private String typename;
    private GoogleApiClient client;

    public TextView getBtn_right() {
        return btn_right;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getItemId() {
        return itemId;
    }

    public ArrayList<String> getItemIds() {
        return itemIds;
    }

    public  ArrayList<String> getItemNames() {
        return itemNames;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are built anew in initViews.
        super.onCreate(withoutSavedFragments(savedInstanceState));
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_basic_four_items_vip_search);
        setSwipeBackEnable(false);

        // The loading view counts data as present only when a ranking response has come in, its
        // first result entry exists and its "all" list is not empty.
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return basicFourItemsBillboardbeanNewt != null && basicFourItemsBillboardbeanNewt.getResult() != null && basicFourItemsBillboardbeanNewt.getResult().size() > 0 &&
                        basicFourItemsBillboardbeanNewt.getResult().get(0) != null && basicFourItemsBillboardbeanNewt.getResult().get(0).getAll() != null &&
                        basicFourItemsBillboardbeanNewt.getResult().get(0).getAll().size() > 0;
            }
        };
        registerHeadComponent();
        setTitle("搜索结果");
    }


    @Override
    protected void loadData() {
        // The casts are unchecked. getSerializableExtra returns null when an extra is absent, and
        // a missing itemNames leaves a null that the tab loop in initViews dereferences.
        itemIds = (ArrayList<String>) getIntent().getSerializableExtra("itemIds");
        itemNames = (ArrayList<String>) getIntent().getSerializableExtra("itemNames");
        teamList = (ArrayList<SearchBasicFourItemsSystemNameBean.ResultBean.TeamListBean>) getIntent().getSerializableExtra("teamList");
        itemId = getIntent().getStringExtra("itemId");
        search = getIntent().getStringExtra("search");
        mySystemname = getIntent().getStringExtra("mySystemname");
        isVip = getIntent().getBooleanExtra("isVip", false);
        typename = getIntent().getStringExtra("typename");
        // The first request always sends an empty system; later page changes send whatever
        // setSystem has stored by then.
        system = "";
        // Passes 1, the same value that clearData writes back into a fragment's times before each
        // later request.
        ConnectionManager.getInstance().requestBfiRewardFindRank(mContext, true, search, system, itemId, 1, networkProcess,mLoadView);
    }

    @Override
    protected void initViews() {

        tv_systemname = (TextView) findViewById(R.id.tv_systemname);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_systemname.setText(typename);
        // Subtracting one day through Calendar rolls over month and year, so on the first of a
        // month the label shows the last day of the previous month.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_MONTH, -1);
        Date m = c.getTime();
        tv_time.setText("数据更新至" + new SimpleDateFormat("yyyy-MM-dd").format(m));
        tl = (TabLayout) findViewById(R.id.tl);
        LinearLayout ll_total_data = (LinearLayout) findViewById(R.id.ll_total_data);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Read again from the intent here; the loop below needs it to be non-null.
        itemNames = (ArrayList<String>) getIntent().getSerializableExtra("itemNames");
        tl.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The tabs added below and TabAdapter.getPageTitle both take their titles from itemNames,
        // so the strip shows the same titles whichever of them fills it.
        tl.setupWithViewPager(viewPager);
        // Each pass adds a flag, a tab and a fragment for index i, so all three stay the same
        // length as itemNames.
        for (int i = 0; i < itemNames.size(); i++) {
            flags.add(false);
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
            fragments.add(new TabFragment(BasicFourItemsVipSearchActivity.this, i, search, mySystemname));
            // For VIP users one summary row per tab is inflated into ll_total_data, formatted as
            // item name, colon and space, count, then unit, for example "A: 12kg".
            if (isVip) {
                View view = View.inflate(mContext, R.layout.item_basic_four_items_vip_search_sum, null);
                ll_total_data.addView(view);
                TextView tv_style = (TextView) view.findViewById(R.id.tv_style);
                tv_style.setText(teamList.get(i).getItemName() + ": " + teamList.get(i).getTeamAcount() + teamList.get(i).getUnit());
            }
        }

        // Attached after the loop so the adapter's count matches the complete fragments list.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching pages changes the requested item. clearData then runs on the newly
                // selected page, so its old list is emptied and its times is 1 before the new
                // response arrives.
                itemId = itemIds.get(i);
                clearData();
                ConnectionManager.getInstance().requestBfiRewardFindRank(mContext, true, search,system,itemId, 1, networkProcess, mLoadView);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    @Override
    protected void initEvents() {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The target fragment is the page shown when the reply is handled, not necessarily the
        // page that made the request.
        int cItem = viewPager.getCurrentItem();
        TabFragment fragment = fragments.get(cItem);
        // Every response is cast to the ranking bean, so a reply with content of another type
        // throws ClassCastException here.
        basicFourItemsBillboardbeanNewt = (BasicFourItemsBillboardbeanNew) response.getContent();
        fragment.onNetworkAction(response);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Shows the response message as a toast after the base class has handled the failure.
        Util.showToast(mContext, response.getMsg());
    }

    /**
     * Pages are the prebuilt fragments, returned by position from the shared list, and the page
     * count follows the list's size.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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

    /**
     * Acts on the current page's fragment: it empties that fragment's data list in place and sets
     * its times back to 1.
     */
    public void  clearData(){
        fragments.get(viewPager.getCurrentItem()).getAllData().clear();
        fragments.get(viewPager.getCurrentItem()).setTimes(1);
    }

}
