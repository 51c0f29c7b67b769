/*
 * Shows a three-tab review list whose pages are TabInitiatAll fragments built with the status
 * strings "-1", "10" and "100", in the same order as the titles in itemNames. setTitle, run from
 * initViews, sets the header, creates the fragments and attaches them to the ViewPager through
 * TabAdapter. The header's search button only acts on tab 0, where its dialog resets that tab's
 * fragment and sends a first-page query. Every success or failure reply this activity receives is
 * handed to all three fragments.
 */
package com.vallador.activity.personal;

import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.inventory.fragment.TabInitiatAll;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.EditDialog;
import com.melvetix.utils.KeyBoardHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Review list screen with three tabs. Every network response this activity receives goes to the
 * tab fragment whose status filter requested it.
 */
public class MyReviewActivity extends NavigationActivity{


    private TabLayout tl;
    private ViewPager viewPager;

    /**
     * Tab titles, where index i must name the fragment at index i of fragments, because
     * getPageTitle and getItem take the same position.
     */
    private ArrayList<String> itemNames;
    /**
     * Pages by tab position. setTitle fills the list, and TabAdapter.instantiateItem overwrites
     * entries with the instances the FragmentManager actually attaches, so the search and the
     * reply forwarding reach the fragments on screen.
     */
    private List<TabInitiatAll> fragments = new ArrayList<>();
    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {


    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        // The layout has to be in place before setTitle looks up R.id.tl and R.id.viewPager, or
        // both lookups return null.
        setContentView(R.layout.activity_my_review);
    }

    @Override
    protected void initViews() {
        setTitle();
    }
    public void showSearchkDialog(){
        final EditDialog editDialog = new EditDialog(this)
                .setTitle("温馨提示").setMessage("请输入搜索ID")
                .setHint("待审核人");
        editDialog.setRightButton(null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tab 0's fragment is set back to page 1, with its first and prepared flags
                // raised, before the query goes out, so its state matches the first-page request
                // below.
                TabInitiatAll tabInitiatAll = fragments.get(0);
                tabInitiatAll.setmPageNum(1);
                tabInitiatAll.setFirst(true);
                tabInitiatAll.setPrepared(true);


                // The status argument "-1" is the same one tab 0's fragment was created with.
                ConnectionManager.getInstance().queryReviewStockOverflowPage(mContext,editDialog.getValue(),"-1","10","1",false, networkProcess,null);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);



            }
        });
        editDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        editDialog.show();
        // The soft keyboard is requested 200 ms after show() returns instead of at once, so the
        // dialog's input has time to appear on screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardHelper.showSoftInputView(MyReviewActivity.this);
            }
        }, 200);
    }


    private void setTitle() {
       registerHeadComponent("审核列表", 0, "返回", R.drawable.ico_back,
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }, "搜索ID", 0, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //判断当前选择的是哪个fragment

                        if(viewPager.getCurrentItem()==0){
                            // The search is limited to tab 0 because it resets and fills
                            // fragments.get(0), whose status "-1" the search is sent with.
                            showSearchkDialog();
                        }
                        // Tracking runs on every tap, also on tabs 1 and 2, where the button
                        // otherwise does nothing.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
        changeCommonHeader();



        tl = (TabLayout) findViewById(R.id.tl);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        itemNames = new ArrayList<>();


        tl.setTabMode(TabLayout.MODE_FIXED);
        // The TabLayout is linked to the ViewPager before the adapter exists, so once setAdapter
        // runs below, the tab strip is rebuilt from TabAdapter.getPageTitle and the tab titles
        // follow itemNames order.
        tl.setupWithViewPager(viewPager);

        itemNames.add("全部");
        itemNames.add("待我审核的");
        itemNames.add("我已审核的");


        for (int i = 0; i < itemNames.size(); i++) {
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
        }
        //全部"-1"
        fragments.add(new TabInitiatAll("-1"));

        //我待审核的"10"
        fragments.add(new TabInitiatAll("10"));
        //我已审核的"100"
        fragments.add(new TabInitiatAll("100"));
        // The fragments list has to be complete before the adapter is set, since getCount and
        // getItem read it directly.
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // Tab 0 is selected at start, and it is the only tab on which the header search button
        // opens the dialog.
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Log.i("devlog", "" + viewPager.getCurrentItem());
        // Each tab takes only a reply requested with its own status, so a reply that arrives after
        // a swipe still goes to the tab that sent the request.
        for (TabInitiatAll fragment : fragments) {
            // Every fragment gets the reply, whatever tab is showing, and it is up to each
            // fragment which reply to use.
            fragment.onNetworkAction(response);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures follow the same routing as successful replies.
        for (TabInitiatAll fragment : fragments) {
            // Each fragment is also given every failed reply, in list order.
            fragment.onRequestFaildAction(response);
        }
    }
    @Override
    protected void onErrorAction(String msg, HandlerException exception) {
        super.onErrorAction(msg, exception);

    }
    /**
     * An inner class, so it can read the activity's fragments and itemNames, which share the same
     * tab index.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter only asks for a new fragment when its FragmentManager holds
            // none for this position, so this prebuilt entry goes unused when a restored fragment
            // is found.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns the fragment the FragmentManager already holds when
            // one exists, for example after the activity is recreated. Writing it back into
            // fragments keeps later calls aimed at that instance instead of the unattached one
            // built in setTitle.
            TabInitiatAll fragment = (TabInitiatAll) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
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
