/*
 * Shows the same paged three-column grid of LuckBagsListBean items, with a multi-select mode
 * added. While the static isMutiChosen flag is on, a tap toggles the cell's checkbox, stores the
 * new state in the adapter's static isSelected map under the grid position, and posts ADD_LUCK_BAG
 * or REDUCE_LUCK_BAG to the handler of the hosting MyLuckBagsActivity. While the flag is off, a
 * tap opens the details screen. For tab 0, the selection map is cleared on reload and grows by
 * false entries as pages arrive, so its keys follow list indexes. The host must be a
 * MyLuckBagsActivity and the context a BaseActivity.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.activity.personal.wallet.MyLuckBagsActivity;
import com.vallador.activity.personal.wallet.MyLuckBagsDetailsActivity;
import com.vallador.adapter.MyLuckBagsAdatper;
import com.vallador.model.LuckBagsListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshGridView;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabFragmentMyLuckBags1 extends Fragment implements
        PullToRefreshBase.OnRefreshListener<GridView> {
    private PullToRefreshGridView pullToRefreshGridView;
    private GridView refreshableView;
    public PullToRefreshGridView getPullToRefreshGridView() {
        return pullToRefreshGridView;
    }
    public GridView getRefreshableView() {
        return refreshableView;
    }

    public MyLuckBagsAdatper getMyLuckBagsAdatper() {
        return myLuckBagsAdatper;
    }

    private MyLuckBagsAdatper myLuckBagsAdatper;
    private List<LuckBagsListBean> luckBagsListBeans;
    /**
     * Page number of the list request. It is reset to 1 on pull-down and by clearData, and goes up
     * by one on each scroll-to-end load.
     */
    private int times = 1;
    private Context context;
    private int position;// tab index; the list request sends position + 1

    public List<LuckBagsListBean> getLuckBagsListBeans() {
        return luckBagsListBeans;
    }


    public void setTimes(int times) {
        this.times = times;
    }

    public TabFragmentMyLuckBags1() {
    }

    public TabFragmentMyLuckBags1(Context context,int position) {
        this.context = context;
        this.position  = position;
        luckBagsListBeans = new ArrayList<>();

    }
    /**
     * Set from outside. While false, multi-select taps may only uncheck cells, so the number of
     * chosen bags cannot grow.
     */
    private boolean canSelectMore = true;

    public void setCanSelectMore(boolean canSelectMore) {
        this.canSelectMore = canSelectMore;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The grid is built in code, and its adapter wraps the same list that onNetworkAction
        // fills.
        pullToRefreshGridView = new PullToRefreshGridView(context);
        pullToRefreshGridView.setBackgroundColor(Color.parseColor("#f0f0f2"));
        myLuckBagsAdatper = new MyLuckBagsAdatper(context, luckBagsListBeans,"one");
        refreshableView = pullToRefreshGridView.getRefreshableView();
        refreshableView.setNumColumns(3);
        refreshableView.setPadding(DeviceHelper.dip2px(context,10),0,0,0);
        refreshableView.setBackgroundColor((Color.parseColor("#f0f0f2")));

        pullToRefreshGridView.setOnRefreshListener(this);
        pullToRefreshGridView.setPullLoadEnabled(false);
        pullToRefreshGridView.setScrollLoadEnabled(true);
        refreshableView.setAdapter(myLuckBagsAdatper);
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the checkbox through the ViewHolder stored as the cell's tag, so each cell
                // view must carry one.
                if(isMutiChosen){//多选
                    ViewHolder holder = (ViewHolder) view.getTag();
                    CheckBox cb = (CheckBox) holder.getView(R.id.cb);

                    // This is the same as canSelectMore || cb.isChecked(). Once the limit is
                    // reached, a checked cell can still be unchecked, while an unchecked cell
                    // shows the toast instead.
                    if(canSelectMore || (!canSelectMore && cb.isChecked())){
                        cb.toggle();
                        Message msg =  Message.obtain();
                        // The map is written after toggling, so it holds the new state. arg1 tells
                        // the activity's handler whether one bag was added or removed.
                        MyLuckBagsAdatper.isSelected.put(position, cb.isChecked());
                        if(cb.isChecked()){
                            msg.arg1 = ADD_LUCK_BAG;
                        }else {
                            msg.arg1 = REDUCE_LUCK_BAG;
                        }
                        ((MyLuckBagsActivity)getActivity()).getmHandle().sendMessage(msg);
                    }else {
                        // The 30 is fixed text in the toast. This class only decides by
                        // canSelectMore.
                        Util.showToast(context,"一次最多选择" + 30 + "个福袋");
                    }
                }else {
                    // Outside multi-select mode, a tap remembers the cell and opens its details,
                    // as in the single-mode tab.
                    clickPosition = position;
                    Intent intent = new Intent(context,MyLuckBagsDetailsActivity.class);
                    intent.putExtra("luckBagsListBean",(Serializable) luckBagsListBeans.get(position));
                    startActivityForResult(intent,ADD_LUCK_BAG);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        return pullToRefreshGridView;
    }

    private boolean isRefresh;
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        isRefresh  = true;
        times = 1;
        // Only tab 0 keeps selection state, so only tab 0 clears it and notifies the activity when
        // pulled down.
        if(position == 0){
            clearStatus();
        }
        ConnectionManager.getInstance().setSERVER_HOST(2).requestBagListByUserId(context,
                times,position + 1,true,
                ((BaseActivity)context).networkProcess,new LoadWindow(context));
    }
    /**
     * Empties the selection map and sends CHANGE_STATUS to the activity's handler. The map is
     * static, so this drops selections held through every instance.
     */
    private void clearStatus() {
        MyLuckBagsAdatper.isSelected.clear();
        Message msg =  Message.obtain();
        msg.arg1 = CHANGE_STATUS;
        ((MyLuckBagsActivity)getActivity()).getmHandle().sendMessage(msg);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        times++;
        ConnectionManager.getInstance().setSERVER_HOST(2).requestBagListByUserId(context,
                times,position + 1,true,
                ((BaseActivity)context).networkProcess,new LoadWindow(context));
    }

    public void onNetworkAction(Response<?> response){
        if (response.getCommand() == "shopLuckyBag/2.9.9/queryBagListByUserId"){
            ArrayList<LuckBagsListBean> listBeans = (ArrayList<LuckBagsListBean>) response.getContent();
            if(isRefresh){
                isRefresh = false;
                luckBagsListBeans.clear();
            }

            // Handles a page-1 response that arrives while old items are still shown and isRefresh
            // is false, such as after setTimes(1). Old items and selections are dropped so the
            // page is not appended twice.
            if(times == 1 && luckBagsListBeans.size() > 0){
                luckBagsListBeans.clear();
                clearStatus();
            }

            // Adds one unselected entry per new item, continuing from the map's current size. With
            // 10 entries present, a page of 10 adds keys 10 to 19. This runs after the page-1
            // clear and before addAll.
            if(position == 0){
                int start = MyLuckBagsAdatper.isSelected.size();
                for (int i = 0; i < listBeans.size(); i++) {
                    MyLuckBagsAdatper.isSelected.put(i + start,false);
                }
            }

            luckBagsListBeans.addAll(listBeans);
            pullToRefreshGridView.onPullUpRefreshComplete();
            pullToRefreshGridView.onPullDownRefreshComplete();
            if(myLuckBagsAdatper != null){
                myLuckBagsAdatper.notifyDataSetChanged();
            }
            // Fewer than 10 items ends scroll loading, since such a page is taken as the last one.
            if(listBeans.size() < 10){
                pullToRefreshGridView.setHasMoreData(false);
            }
        }
    }

    public void clearData(){
        if(luckBagsListBeans != null && luckBagsListBeans.size() > 0){
            luckBagsListBeans.clear();
        }
        times = 1;
    }
    private int clickPosition;
    private static final int ADD_LUCK_BAG = 1;
    private static final int REDUCE_LUCK_BAG = 2;
    private static final int CLEAR_LUCK_BAG = 3;
    private static final int CHANGE_STATUS = 4;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A code of 101 removes the bag last opened from the list
        // and redraws the grid.
        if(resultCode == 101){
            luckBagsListBeans.remove(clickPosition);
            myLuckBagsAdatper.notifyDataSetChanged();
        }
    }

    /**
     * Static, so every instance shares one switch. It decides whether a tap selects a cell or
     * opens its details.
     */
    public static boolean isMutiChosen = false;

    /**
     * Lifecycle callbacks call super and then report the event to FragmentTrackHelper.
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
