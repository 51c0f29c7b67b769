/*
 * Hosts the pending, approved and rejected review lists as three
 * TabFragmentExamineChilldExchangeGoods pages in a ViewPager under a fixed TabLayout. Each child
 * gets its index and a status code from getStatus, and the same fragments list backs the pager
 * adapter and all calls made on children. Selecting a page, a REFRSH_EXCHANGE callback, getData
 * and onMyActivityResult each reload page 1 of one child. Network replies go only to the child
 * currently shown in the pager.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentExamineExchangeGoods extends Fragment {

    private TabLayout tl;
    private ViewPager viewPager;
    private ArrayList<String> itemNames;
    /**
     * Index of the last selected page, used by getData; before any selection it stays 0, the first
     * tab.
     */
    private int mPosition = 0;
    /**
     * The children are kept by tab index, so index 0 has status "10", 1 has "20" and 2 has "30".
     */
    private List<Fragment> fragments = new ArrayList<>();

    private Context mContext;
    private int position;

    public TabFragmentExamineExchangeGoods() {
    }

    /**
     * mContext is handed to every child list.
     */
    public TabFragmentExamineExchangeGoods(Context mContext,int position) {
        this.mContext = mContext;
        this.position=position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=View.inflate(inflater.getContext(), R.layout.tab_examine_exchange_goods,null);

        itemNames = new ArrayList<>();

        viewPager = view.findViewById(R.id.viewPager);
        tl=view.findViewById(R.id.tl);
        tl.setTabMode(TabLayout.MODE_FIXED);
        itemNames.add("待审核");
        itemNames.add("审核通过");
        itemNames.add("审核驳回");

        for(int i=0;i<itemNames.size();i++){
            tl.addTab(tl.newTab().setText(itemNames.get(i)));

            // The size check keeps the list at three when the view is built again, so the same
            // child instances carry over.
            if (fragments.size() < itemNames.size()) {
                fragments.add(new TabFragmentExamineChilldExchangeGoods(mContext,i,getStatus(i)));
            }
        }

        tl.setupWithViewPager(viewPager);
        // The pager's adapter serves the stored children and takes its titles from itemNames.
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPosition = i;

                ((TabFragmentExamineChilldExchangeGoods) fragments.get(i)).getData(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The callback result is a status code; "20" reloads the approved tab at index 1, and any
        // other value is ignored.
        CallbackManager.getInstance().addCallback(CallbackType.REFRSH_EXCHANGE, new IContractSubmit() {
            @Override
            public void submit(Object result) {
                if("10".equals(result)){
                    // 刷新待审核列表
                    ((TabFragmentExamineChilldExchangeGoods) fragments.get(0)).getData(true);
                }else if("20".equals(result)){
                    // 刷新审核通过列表
                    ((TabFragmentExamineChilldExchangeGoods) fragments.get(1)).getData(true);
                }else if("30".equals(result)){
                    // 刷新审核驳回列表
                    ((TabFragmentExamineChilldExchangeGoods) fragments.get(2)).getData(true);
                }
            }
        });
        return view;
    }

    public void getData(){
        ((TabFragmentExamineChilldExchangeGoods) fragments.get(mPosition)).getData(true);
    }

    /**
     * Every activity result reloads the child at index 1, the approved tab, whatever the codes
     * are.
     */
    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {
        ((TabFragmentExamineChilldExchangeGoods) fragments.get(1)).getData(true);
    }

    /**
     * Returns the stored instances instead of creating new ones, with the count and titles
     * following fragments and itemNames.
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
        public CharSequence getPageTitle(int position) {
            return itemNames.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public void onRequestFaildAction(Response<?> response) {
        // Only the child at the pager's current item gets the failure, so a reply that arrives
        // after a tab switch goes to the new tab.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());

        if (fragment instanceof TabFragmentExamineChilldExchangeGoods) {
            TabFragmentExamineChilldExchangeGoods f = (TabFragmentExamineChilldExchangeGoods) fragment;
            f.onRequestFaildAction(response);
        }
    }

    public void onNetworkAction(Response<?> response) {
        // Success replies go to the current child in the same way as failures.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());

        if (fragment instanceof TabFragmentExamineChilldExchangeGoods) {
            TabFragmentExamineChilldExchangeGoods f = (TabFragmentExamineChilldExchangeGoods) fragment;
            f.onNetworkAction(response);
        }
    }

    /**
     * Maps 0 to "10", 1 to "20" and 2 to "30"; any other index gives the empty string.
     */
    private String getStatus(int pos) {
        String status = "";
        switch (pos) {
            case 0:
                status = "10";
                break;
            case 1:
                status = "20";
                break;
            case 2:
                status = "30";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Each of these lifecycle overrides calls super first and then reports the event to
     * FragmentTrackHelper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
