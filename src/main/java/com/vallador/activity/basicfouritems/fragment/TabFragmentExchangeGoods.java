/*
 * Hosts four status tabs of exchange records: a TabLayout sits over a ViewPager, and each tab has
 * one TabFragmentChilldExchangeGoods built from the tab index and its status string. This fragment
 * never loads data itself. Selecting a page, a REFRSH_EXCHANGE callback from CallbackManager and a
 * delayed first load each call a child's getData(true). Network results and failures that reach
 * this fragment are passed on to whichever child the ViewPager currently shows. The adapter, the
 * listeners and the forwarding methods all read the same fragments list, so its order must match
 * the tab order in itemNames.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.adapter.ExchangeGoodsListAdapter;
import com.vallador.model.ReviewBean;
import com.vallador.ui.loadwindow.LoadView;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentExchangeGoods extends Fragment {

    private Context context;
    private TabLayout tl;

    private LoadView loadView;
    /**
     * Index of the page last selected, read by getData(); it stays 0 until the user changes page.
     */
    private int mPosition = 0;
    private ViewPager viewPager;//申明ViewPager对象
    private ArrayList<String> itemNames;//TabLayout标签的数据源
    private List<Fragment> fragments = new ArrayList<>();//ViewPager装填的容器
    private int position = 0;


    private Context mContext;
    ExchangeGoodsListAdapter exchangeGoodsListAdapter;


    boolean isRefresh,isLoadmore;

    ArrayList<ReviewBean> datas = new ArrayList<>();

    private int mPageNum = 1;
    private XRecyclerView rv_exchange_goods;



    /**
     * Empty constructor for when the framework recreates the fragment; mContext then stays null
     * until onCreateView takes it from getContext().
     */
    public TabFragmentExchangeGoods(){}

    /**
     * Keeps the caller's context, which is used for inflation and passed on to every child tab.
     */
    public TabFragmentExchangeGoods(Context context, int position) {
        this.mContext = context;
        this.position = position;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is set by the two-argument constructor, or from getContext() when the fragment
        // was created empty, and inflation and every child tab depend on it.
        if (mContext == null) {
            mContext = getContext();
        }
        View itemView = View.inflate(mContext, R.layout.tab_exchange_goods, null);

        itemNames = new ArrayList<>();
        viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
        tl = (TabLayout) itemView.findViewById(R.id.tl);
        tl.setTabMode(TabLayout.MODE_FIXED);
        //添加标签名字到TabLayout上
        itemNames.add("审核中");
        itemNames.add("待收货");
        itemNames.add("已完成");
        itemNames.add("已作废");
        // Builds one tab and one child per name. The size check stops a second onCreateView on the
        // same instance from adding duplicate children, so fragments.get(i) still matches tab i.
        for (int i = 0; i < itemNames.size(); i++) {
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
            if (fragments.size() <= i) {
                // Child i gets its index and getStatus(i); for example, i = 2 gives status "30".
                fragments.add(new TabFragmentChilldExchangeGoods(mContext, i,getStatus(i)));
            }
        }
        // Once the adapter is set on the next line, TabLayout rebuilds its tabs from
        // TabAdapter.getPageTitle, which reads the same itemNames.
        tl.setupWithViewPager(viewPager);
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Records the page for getData() and for later loads, then asks the newly shown
                // child to reload.
                mPosition = position;
                ((TabFragmentChilldExchangeGoods)fragments.get(position)).getData(true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
         // The payload is compared with equals against status strings, so a null or unknown value
         // reloads nothing.
         CallbackManager.getInstance().addCallback(CallbackType.REFRSH_EXCHANGE,new IContractSubmit() {
             @Override
             public void submit(Object o) {
                 // Statuses "10", "20" and "30" reload children 0, 1 and 2, the same pairs that
                 // getStatus builds.
                 if("10".equals(o)){
                     ((TabFragmentChilldExchangeGoods)fragments.get(0)).getData(true);
                 }else if("20".equals(o)){
                     ((TabFragmentChilldExchangeGoods)fragments.get(1)).getData(true);
                 }else if("30".equals(o)){
                     ((TabFragmentChilldExchangeGoods)fragments.get(2)).getData(true);
                 }else if("40".equals(o)){
                     ((TabFragmentChilldExchangeGoods)fragments.get(2)).getData(true);
                 }

             }
         });
        // The first load is posted 50 ms later on the ViewPager, after the adapter has been
        // attached, and targets the child at mPosition (0 on a fresh view).
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 50);

        return itemView;
    }



    /**
     * Needs onCreateView to have filled fragments first; on an empty list, get throws
     * IndexOutOfBoundsException.
     */
    public void getData(){
                ((TabFragmentChilldExchangeGoods) (fragments.get(mPosition))).getData(true);

    }


    /**
     * Picks the visible child with viewPager.getCurrentItem() rather than mPosition; the
     * instanceof check skips any other fragment type.
     */
    public void onRequestFaildAction(Response<?> response){

        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if(fragment instanceof TabFragmentChilldExchangeGoods){
            ((TabFragmentChilldExchangeGoods)fragment).onRequestFaildAction(response);
        }
    }
    /**
     * Routes a successful response to the visible child in the same way, without reading the
     * response here.
     */
    public void onNetworkAction(Response<?> response) {

        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if(fragment instanceof TabFragmentChilldExchangeGoods){
            ((TabFragmentChilldExchangeGoods)fragment).onNetworkAction(response);
        }

    }


    /**
     * Pager adapter backed directly by the fragments list and itemNames, so both must hold the
     * same count and order.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the prebuilt child instead of creating one; FragmentPagerAdapter asks for
            // it only when no fragment is already attached under that position's tag.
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
     * Maps tab index to status string: 0→"10", 1→"20", 2→"30", 3→"40". Any other index gives the
     * empty string.
     */
    private String getStatus(int position) {
        String status = "";
        if (position == 0) {
            status = "10";
        } else if (position == 1) {
            status = "20";
        } else if (position == 2) {
            status = "30";
        }else if (position == 3) {
            status = "40";
        }
        return status;
    }

    /**
     * Each lifecycle override below calls the super method first and then reports the same event
     * to FragmentTrackHelper.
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
