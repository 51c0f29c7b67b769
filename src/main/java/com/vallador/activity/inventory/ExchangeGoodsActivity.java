/*
 * Shows two tabbed lists of exchange-goods records, each a fragment whose index in fragments
 * matches its tab's index in itemNames. Selecting a page asks that fragment to reload. Network
 * responses, failures and result code 106 that reach this activity are forwarded to the fragment
 * on the page currently showing. The apply button opens the application form. A callback for
 * APPLYDATA_SUCCESS is registered while the views are set up.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.fragment.TabFragmentExamineExchangeGoods;
import com.vallador.activity.basicfouritems.fragment.TabFragmentExchangeGoods;
import com.vallador.activity.inventory.v3.ExchangeGoodsNewActivity;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 调换货
 */
public class ExchangeGoodsActivity extends NavigationActivity implements View.OnClickListener {
    private TabLayout tl;
    private ViewPager viewPager;
    private TextView tv_apply;
    /**
     * Index i holds the fragment for tab i; onPageSelected, onActivityResult and both response
     * handlers depend on this when they cast fragments.get(...).
     */
    private List<Fragment> fragments=new ArrayList<>();
    private ArrayList<String> itemNames;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false); //关闭手势滑动
        setContentView(R.layout.activity_exchange_goods);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        itemNames=new ArrayList<>();
        viewPager=(ViewPager)findViewById(R.id.viewPager);
        tv_apply=findViewById(R.id.tv_apply);
        tl=(TabLayout) findViewById(R.id.tl);
        tl.setTabMode(TabLayout.MODE_FIXED);
        itemNames.add("我提交的");
        itemNames.add("我审核的");
        // Only indices 0 and 1 get a fragment, so a third name added without a matching branch
        // would leave fragments shorter than the tab list.
        for (int i = 0; i <itemNames.size() ; i++) {
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
            if (i==0){
                fragments.add(new TabFragmentExchangeGoods(mContext,i));
            }else if (i==1){
                fragments.add(new TabFragmentExamineExchangeGoods(mContext,i));
            }
        }
        //设置TabLayout和ViewPager关联
        tl.setupWithViewPager(viewPager);
        // The adapter serves fragments in list order, so the pages line up with the tab titles.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reloads on every selection, including a return to a page already seen, so each
                // list is refreshed whenever it is shown.
                if (position == 0) {
                    ((TabFragmentExchangeGoods)fragments.get(position)).getData();
                } else if (position==1) {
                    ((TabFragmentExamineExchangeGoods)fragments.get(position)).getData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // After an application is submitted, a store condition query is sent while this screen is
        // open. Its response arrives in onNetworkAction and goes to whichever page is showing.
        CallbackManager.getInstance().addCallback(CallbackType.APPLYDATA_SUCCESS, ExchangeGoodsNewActivity.applyDataCallback(this));
    }

    private void setTitle(){
        // Back only closes the screen.
        View.OnClickListener titleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        registerHeadComponent("调换货", 0, "返回", R.drawable.ico_back, titleClick, "", 0, null);
    }


    @Override
    protected void initEvents() {
        tv_apply.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.tv_apply:
                // Opened without expecting a result; this screen does not react to the form
                // finishing.
                startActivity(ApplyExchnageGoodsActivity.class);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 106 is the result ExchangeDeliverActivity sets after a successful delivery; it is handed
        // on only when the second-tab fragment is the current page, and ignored otherwise.
        if (resultCode == 106) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof TabFragmentExamineExchangeGoods) {
                ((TabFragmentExamineExchangeGoods) fragment).onMyActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Routing follows the visible page, not the page that sent the request, so a reply
        // arriving after a swipe goes to the newly shown fragment.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if(fragment instanceof TabFragmentExchangeGoods){
            ((TabFragmentExchangeGoods) fragment).onNetworkAction(response);
        }else if(fragment instanceof TabFragmentExamineExchangeGoods){
            ((TabFragmentExamineExchangeGoods) fragment).onNetworkAction(response);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures are routed the same way as successes.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if(fragment instanceof TabFragmentExchangeGoods){
            ((TabFragmentExchangeGoods) fragment).onRequestFaildAction(response);
        }else if(fragment instanceof TabFragmentExamineExchangeGoods){
            ((TabFragmentExamineExchangeGoods) fragment).onRequestFaildAction(response);
        }
    }

    /**
     * Returns the prebuilt instances instead of creating new ones, so the fragments the handlers
     * above cast and call are the same ones shown on screen.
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
            // Page count follows fragments, which the loop keeps equal to the number of names.
            return fragments.size();
        }

        //设置ViewPager集成Tablayout的数据源
        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same list that labels the tabs in the loop above.
            return itemNames.get(position);
        }
    }
}
