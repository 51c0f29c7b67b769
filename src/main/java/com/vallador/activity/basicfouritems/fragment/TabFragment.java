/*
 * Shows one tab's ranking in a pull-to-refresh list, in one of two modes: billboard mode, with a
 * header row describing the first ranked entry, or member search mode when search text is set,
 * with no header. onCreateView reads the item id and system filter from the hosting activity. The
 * pull callbacks then page through requestBfiRewardFindRank, keeping the page number in times.
 * onNetworkAction appends the caller's own row, the looked entries and the full list to allData,
 * the list given to the adapter. Tapping a row starts a profile screen for result, carrying that
 * row's user data, the host's item ids and names, and transLooked.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BasicFourItemsBillboardActivity;
import com.vallador.activity.basicfouritems.MyMainPagerActivity;
import com.vallador.activity.basicfouritems.OtherMainPagerActivity;
import com.vallador.activity.basicfouritems.testdynamicproxy.BasicFourItemsVipSearchActivity;
import com.vallador.adapter.BasicFourItemsBillboardAdapter;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.BasicFourItemCommonBean;
import com.vallador.model.BasicFourItemsBillboardbean;
import com.vallador.model.BasicFourItemsBillboardbeanNew;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 此时tablayout各个页签所展示的主页面
 */
public class TabFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshListView pullToRefreshListView;
    private ListView refreshableView;
    private Context context;
    private BasicFourItemsBillboardAdapter basicFourItemsBillboardAdapter;
    private ArrayList<BasicFourItemsBillboardbean> basicFourItemsBillboardbeans = new ArrayList<>();
    /**
     * System filter sent with every rank request, set once in onCreateView.
     */
    String system;
    //---------------------------------------------------------------------------------------------------------------------我的排名信息
    private TextView name; // 名字
    private ImageView img_logo; // 排名时背景图片
    private TextView tv_style; //  排名时 我 占领了对应榜单
    /**
     * Stored from the constructor; on the billboard it picks this tab's item id.
     */
    private int position;
    /**
     * Created by the two-argument and four-argument constructors and handed to the adapter;
     * afterwards it is only cleared or appended to in place, never reassigned.
     */
    private List<BasicFourItemCommonBean> allData;
    //---------------------------------------------------------------------------------------------------------------------我的排名信息
    private String search = "";
    private static final int REQUEST_SEE_OTHER = 1; // 点击榜单进入之前的activity执行requestCode
    /**
     * Page number of the latest rank request, starting at 1: onPullDownToRefresh resets it,
     * onPullUpToRefresh increments it, and onNetworkAction fills the header only while it is 1.
     */
    private int times=1;
    /**
     * Looked entries from the latest response that had any, passed to every profile screen opened
     * from this list.
     */
    ArrayList<BasicFourItemCommonBean> transLooked;
    boolean isSearch;
    /**
     * Used only in search mode, as the system name that a tapped row's system name is compared
     * with.
     */
    private String mySystemname;
    String Itemid;

    public TabFragment() {
    }

    /**
     * Billboard constructor: search stays empty, so the fragment runs in billboard mode.
     */
    public TabFragment(Context context, int position) {
        this.context = context;
        this.position = position;
        allData = new ArrayList<>();
        transLooked = new ArrayList<>();

    }


    /**
     * Search constructor: non-empty search text puts the fragment in member search mode.
     */
    public TabFragment(Context context, int position, String search, String mySystemname) {
        this.context = context;
        this.position = position;
        this.mySystemname = mySystemname;
        allData = new ArrayList<>();
        transLooked = new ArrayList<>();
        this.search = search;

    }

    /**
     * Returns the live list, so callers see later clears and appends.
     */
    public List<BasicFourItemCommonBean> getAllData() {
        return allData;
    }
    /**
     * Sets the page counter that the next pull-up increments; a response handled while it is 1
     * also refreshes the header and own row.
     */
    public void setTimes(int times) {
        this.times = times;
    }

    public String getSearch() {
        return search;
    }

    /**
     * onCreateView reads search only once, for the header and adapter choice, while the click
     * handler and onNetworkAction read it on each call.
     */
    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code, and only the header row is inflated from a layout.
        pullToRefreshListView = new PullToRefreshListView(context);
        refreshableView = pullToRefreshListView.getRefreshableView();
        View view = View.inflate(context, R.layout.item_basic_four_items_heardview, null);

        //---------------------------------------------------------------------------------------------------------------------我的排名信息
        name = (TextView) view.findViewById(R.id.name); // 名字
        img_logo = (ImageView) view.findViewById(R.id.img_logo); // 排名时背景图片
        tv_style = (TextView) view.findViewById(R.id.tv_style); //  排名时 我 占领了对应榜单
        //---------------------------------------------------------------------------------------------------------------------我的排名信息
        if (StringHelper.isNull(search)) {
            refreshableView.addHeaderView(view);
        }
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);
        isSearch = !StringHelper.isNull(search);
        if (isSearch) {
            basicFourItemsBillboardAdapter = new BasicFourItemsBillboardAdapter(context, allData, isSearch);
        } else {
            basicFourItemsBillboardAdapter = new BasicFourItemsBillboardAdapter(context, allData);
        }
        refreshableView.setAdapter(basicFourItemsBillboardAdapter);
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = null;
                if (StringHelper.isNull(search)) {
                    //普通搜索跳转
                    // 位置0为头部视图，数据下标需减1
                    if (i == 0 || i == 1) {
                        if (i == 1) {
                            intent = new Intent(context, MyMainPagerActivity.class);
                        }
                    } else {
                        intent = new Intent(context, OtherMainPagerActivity.class);
                        // is is true when the tapped row is the signed-in member; such a row sends
                        // isSameSystem false, and any other row is compared with the system name
                        // of allData[0], the first data row.
                        boolean is = allData.get(i - 1).getUserId().equals(ValladorApplication.getMember(context).getId());
                        intent.putExtra("name", allData.get(i - 1).getRealname());
                        intent.putExtra("useId", allData.get(i-1).getUserId());
                        intent.putExtra("isLooked", allData.get(i-1).isLooked());
                        intent.putExtra("isSameSystem",
                                !is ? allData.get(0).getSystemname().equals(allData.get(i - 1).getSystemname()) : false);
                    }


                } else {
                    //会员搜索跳转
                    intent = new Intent(context, OtherMainPagerActivity.class);
                    // With no header in search mode, the list position indexes allData directly.
                    intent.putExtra("name", allData.get(i).getRealname());
                    intent.putExtra("useId", allData.get(i).getUserId());
                    intent.putExtra("isLooked", allData.get(i).isLooked());
                    // Your own row sends false. Other rows compare the clicked row's system name
                    // with mySystemname.
                    intent.putExtra("isSameSystem", !allData.get(i).getUserId().equals(ValladorApplication.getMember(context).getId()) ? allData.get(i).getSystemname().equals(mySystemname) : false);
                }
                // A header tap leaves intent null, so nothing starts, but the tap is still tracked
                // below.
                if (intent != null) {
                    if (StringHelper.isNull(search)) {
                        // The cast must match the mode: billboard mode expects a
                        // BasicFourItemsBillboardActivity host and search mode a
                        // BasicFourItemsVipSearchActivity host.
                        intent.putExtra("itemIds", ((BasicFourItemsBillboardActivity) getActivity()).getItemIds());
                        intent.putExtra("itemNames", ((BasicFourItemsBillboardActivity) getActivity()).getItemNames());
                    } else {
                        intent.putExtra("itemIds", ((BasicFourItemsVipSearchActivity) getActivity()).getItemIds());
                        intent.putExtra("itemNames", ((BasicFourItemsVipSearchActivity) getActivity()).getItemNames());
                    }
                    intent.putExtra("transLooked", transLooked);

                    startActivityForResult(intent, REQUEST_SEE_OTHER);
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
      // Read once when the view is created: on the billboard the item of this tab's position; later
      // system changes on the host are not picked up until the view is rebuilt. system is always
      // empty in search mode.
      Itemid = StringHelper.isNull(search)?((BasicFourItemsBillboardActivity)getActivity()).getItemIds().get(position):((BasicFourItemsVipSearchActivity)getActivity()).getItemId();
         system = StringHelper.isNull(search)?((BasicFourItemsBillboardActivity)getActivity()).getSystem():"";


        return pullToRefreshListView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list is emptied before the request, so the reply for page 1 is appended to an empty
        // list.
        allData.clear();
        times = 1;
        ConnectionManager.getInstance().requestBfiRewardFindRank(context, false,search,system, Itemid, times, ((BaseActivity) context).networkProcess, new LoadWindow(context));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: after a refresh and two pull-ups, times is 3, page 3 is requested, and its rows
        // are appended after the existing ones.
        times += 1;
        ConnectionManager.getInstance().requestBfiRewardFindRank(context, false,search,system, Itemid, times, ((BaseActivity) context).networkProcess, new LoadWindow(context));
    }

    public void onNetworkAction(Response<?> response) {
        // Only the first ResultBean of the response is read.
        List<BasicFourItemsBillboardbeanNew.ResultBean> resultBeans = ((BasicFourItemsBillboardbeanNew) response.getContent()).getResult();
        if (resultBeans.get(0) != null) {
            List<BasicFourItemCommonBean> looked = resultBeans.get(0).getLooked();
            List<BasicFourItemCommonBean> myself = resultBeans.get(0).getMyself();
            List<BasicFourItemCommonBean> all = resultBeans.get(0).getAll();
            // The own row and header are filled only on the first page in billboard mode, so later
            // pages don't add the own row again; the host's right button also shows the own system
            // name.
            if (myself != null && myself.size() > 0 && times == 1 &&StringHelper.isNull(search)) {
                myself.get(0).setMyself(true);
                String systemname = myself.get(0).getSystemname();

                ((BasicFourItemsBillboardActivity) getActivity()).getBtn_right().setText(systemname);
                allData.addAll(myself);

                // The header describes all[0], the first entry of the full list; an empty or
                // missing list shows the no-ranking text instead.
                if (all != null&&all.size()>0) {
                    name.setText(all.get(0).getSystemname() + " " + all.get(0).getRealname());
                    tv_style.setText("占领了" + all.get(0).getItemName() + "榜单");
                    if (!StringHelper.isNull(all.get(0).getUserPhoto())) {
                        Picasso.with(getContext()).load(all.get(0).getUserPhoto()).into(img_logo);

                    }
                } else {
                    name.setText("");
                    tv_style.setText("暂无排名");
                }

            }
            if (looked != null && looked.size() > 0) {
                // Every looked entry is flagged as looked, and only the last one is also flagged
                // lastLooked.
                for (int i = 0; i < looked.size(); i++) {
                    looked.get(i).setIslooked(true);
                    if (i == (looked.size() - 1)) {
                        looked.get(i).setLastLooked(true);
                    }
                }
                // transLooked is replaced, not extended, so it holds only the looked entries of
                // this response.
                if (transLooked!=null &&transLooked.size()>0){
                    transLooked.clear();
                }
                transLooked.addAll(looked);
                allData.addAll(looked);
            }
            // Rows are appended in a fixed order: own row, then looked entries, then the full
            // list.
            if(all!=null) {
                allData.addAll(all);
            }

            // Both completion calls are made because the handler does not know whether a pull-down
            // or a pull-up started the request.
            pullToRefreshListView.onPullUpRefreshComplete();
            pullToRefreshListView.onPullDownRefreshComplete();

            if (basicFourItemsBillboardAdapter != null) {
                basicFourItemsBillboardAdapter.notifyDataSetChanged();
            }
            // Fewer than 10 rows in the full list ends paging; for example, a page of 7 rows turns
            // further loading off, and this method never turns it back on.
            if (all == null || all.size() < 10) {
                pullToRefreshListView.setHasMoreData(false);
            }
        }

    }

    /**
     * Each lifecycle override below calls the superclass and then reports the event to
     * FragmentTrackHelper for analytics tracking.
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
