/*
 * Builds a cascading address picker: a tab strip with one tab per area level, above a single
 * ListView that all tabs share. Building the view requests the top-level list with area id "0".
 * Each response becomes a new level list in mDataList, is copied into mDatas for display, and adds
 * a focused "请选择" tab. Tapping an entry stores its position per level in mIndexs and drops any
 * deeper levels, then either finishes on a level-"3" entry or requests the children of the tapped
 * id. The host must pass results to onNetworkAction and failures to onRequestFaildAction; finished
 * selections go to OnChoiseCompleteListener and are saved for restoring.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.AddressListAdapter2;
import com.vallador.base.AppBaseActivity;
import com.vallador.model.AreaBean;
import com.vallador.model.MiyaAreaResponse;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.pulley.OnChoiseCompleteListener;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.NetworkProcess;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.tabstrip.OnTabSelectedListener;
import com.melvetix.ui.tabstrip.TabStripView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址筛选
 * areaId传递0时请求省数据；
 * areaId传递上级Id请求该级下的地址数据；
 * 选中level为3的地址或下级无数据时完成选择。
 */
public class MiyaAddressFiltrateView extends LinearLayout implements OnTabSelectedListener {

    /**
     * Taken from the host BaseActivity in the constructor and passed to every area request; the
     * child-level request in the click handler is skipped when it is null.
     */
    private NetworkProcess mNetworkProcess;
    private TabStripView mTabStripView;
    private LoadView mLoadView;
    private OnChoiseCompleteListener onChoiseCompleteListener;
    /**
     * Ids of the last completed selection in level order, without "-1" entries; completeSelection
     * rebuilds it and getIds creates it lazily.
     */
    private List<String> ids;
    private ListView mListView;
    private AddressListAdapter2 mListAdapter;
    /**
     * Set after a child-level request is sent, and reset on every response, failure and
     * click-error path.
     */
    private boolean isRequest;
    /**
     * When true, a response that arrives while two tabs exist is handled as a failed request, so
     * the selection completes at the second level instead of adding a third tab.
     */
    private boolean isOnlySelectProvinceAndCity;
    /**
     * When true, the list loaded into the fourth tab gets an extra entry with id and level "-1".
     * getArea and completeSelection treat that entry as no pick at that level.
     */
    private boolean isAddNotSelectCurrent = false;
    // 是否可以选择港澳台
    private boolean mCanSelectGAT;
    /**
     * Handles a tap in the shared list; the tapped row belongs to the level of the focused tab
     * (location). Each early return, and the normal end, calls trackListView so the analytics
     * helper records the click.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (mTabStripView == null || mDatas == null || mDataList == null || mIndexs == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                if (position < 0 || position >= mDatas.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                final int location = mTabStripView.getLocation();
                if (location < 0) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // Tabs to the right of the focused one mean an earlier level is being picked
                // again, so deeper tabs, level lists and stored positions are dropped first.
                // Example: three tabs, mDataList size 3 and mIndexs [p, c]; picking again on tab 0
                // gives delCount 3 - 0 - 1 = 2, which empties mIndexs and leaves one list.
                if (mTabStripView.getTabCount() > location + 1) {
                    try {
                        mTabStripView.removeLatter(location);

                        final int delCount = mDataList.size() - location - 1;

                        for (int i = 0; i < delCount; i++) {
                            if (mIndexs.isEmpty() || mDataList.isEmpty()) {
                                break;
                            }

                            // Each pass pops the last stored position and untags the entry at that
                            // position in the focused level's list, then drops the last level
                            // list.
                            final int delIndex = mIndexs.size() - 1;
                            if (delIndex >= 0) {
                                int index = mIndexs.remove(delIndex);

                                if (location >= 0 && location < mDataList.size()) {
                                    List<AreaBean> list = mDataList.get(location);
                                    if (list != null && index >= 0 && index < list.size()) {
                                        AreaBean bean = list.get(index);
                                        if (bean != null) {
                                            bean.setTag(false);
                                        }
                                    }
                                }
                            }

                            if (!mDataList.isEmpty()) {
                                mDataList.remove(mDataList.size() - 1);
                            }
                        }

                        // A new pick on the top level drops the saved snapshot, because
                        // restoreLastSelection rebuilds from the saved top-level pick.
                        if (location == 0) {
                            clearLastSelection();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                final AreaBean bean = mDatas.get(position);
                if (bean == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                // No index yet for this level means this is the first pick on it. Both this path
                // and changing a pick on an existing level run the isSupportExpress check.
                if (location > mIndexs.size() - 1) {
                    final boolean isSupportExpress = isSupportExpress(bean);
                    if (!isSupportExpress) {
                        Util.showToast(getContext(), "亲！港澳台不支持");
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }

                    // Appended at the end, this becomes the position for this level when mIndexs
                    // held exactly location entries.
                    mIndexs.add(position);
                } else if (location >= 0 && location < mIndexs.size()) {
                    if (!isSupportExpress(bean)) {
                        Util.showToast(getContext(), "亲！港澳台不支持");
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    // The level already has a pick: untag the old entry so only the new one stays
                    // marked, then overwrite the stored position.
                    final int oldPosition = mIndexs.get(location);
                    if (location >= 0 && location < mDataList.size()) {
                        List<AreaBean> list = mDataList.get(location);
                        if (list != null && oldPosition >= 0 && oldPosition < list.size()) {
                            AreaBean oldBean = list.get(oldPosition);
                            if (oldBean != null) {
                                oldBean.setTag(false);
                            }
                        }
                    }

                    mIndexs.set(location, position);
                }

                // Only the tab that was picked on gets the entry's name; tabs without a pick keep
                // the "请选择" title.
                String name = bean.getName();
                if (name != null && mTabStripView != null) {
                    mTabStripView.setTabTitle(location, name);
                }

                // A level-"3" entry ends the chain, so the picks are reported at once with no
                // request. Any other entry requests its children by id. The response then adds the
                // next tab, or, if it fails or is empty, onRequestFaildAction completes with the
                // picks made so far.
                if ("3".equals(bean.getLevel())) {
                    isRequest = false;
                    completeSelection();
                } else {
                    String areaId = bean.getId();
                    if (areaId != null && !areaId.isEmpty() && mNetworkProcess != null) {
                        ConnectionManager.getInstance().requestGetAreaListByMiya(areaId, true, mNetworkProcess, mLoadView);
                        isRequest = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isRequest = false;
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };
    /**
     * The adapter's backing list. It is cleared and refilled in place with the shown level's
     * entries and never reassigned, because the adapter was built on this instance.
     */
    private List<AreaBean> mDatas = new ArrayList<>();
    /**
     * One entry list per loaded level, with index 0 as the top level. It grows by one per accepted
     * response and shrinks when an earlier level is picked again.
     */
    private List<List<AreaBean>> mDataList = new ArrayList<>();
    /**
     * The picked position in each level's list, parallel to mDataList. It is one shorter than
     * mDataList while the newest level has no pick.
     */
    private List<Integer> mIndexs = new ArrayList<>();
    /**
     * Snapshot of mIndexs and of the level lists, taken when a selection completes.
     * restoreLastSelection uses it to mark the previous top-level pick again.
     */
    private List<Integer> mLastSelectedIndexs = new ArrayList<>();
    private List<List<AreaBean>> mLastDataList = new ArrayList<>();

    /**
     * Returns the entry picked on the deepest level that has a pick, or null when nothing is
     * picked or a position is out of range. With exactly four picks and a "-1" entry as the last,
     * it returns the third level's pick instead. Example: mIndexs [2, 5, 0, 7], where entry 7 of
     * the fourth list has id "-1", returns entry 0 of the third list.
     */
    public AreaBean getArea() {
        try {
            if (mDataList == null || mIndexs == null || mDataList.isEmpty() || mIndexs.isEmpty()) {
                return null;
            }

            int idx = mIndexs.size() - 1;
            if (idx >= 0 && idx < mDataList.size()) {
                List<AreaBean> list = mDataList.get(idx);
                if (list == null || list.isEmpty()) {
                    return null;
                }

                int listIndex = mIndexs.get(idx);
                if (listIndex >= 0 && listIndex < list.size()) {
                    AreaBean bean = list.get(listIndex);

                    if (bean == null) {
                        return null;
                    }

                    if (mIndexs.size() == 4) {
                        String id = bean.getId();
                        if (id != null && "-1".equals(id)) {
                            int parentIdx = idx - 1;
                            if (parentIdx < 0) {
                                return null;
                            }

                            if (parentIdx < mDataList.size()) {
                                List<AreaBean> parentList = mDataList.get(parentIdx);
                                if (parentList != null && parentIdx < mIndexs.size()) {
                                    int parentListIndex = mIndexs.get(parentIdx);
                                    if (parentListIndex >= 0 && parentListIndex < parentList.size()) {
                                        return parentList.get(parentListIndex);
                                    }
                                }
                            }
                            return null;
                        }
                    }

                    return bean;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the pick on the first level, or null when there is no pick or its position is
     * outside the first list.
     */
    public AreaBean getProvince() {
        try {
            if (mDataList == null || mIndexs == null || mDataList.isEmpty() || mIndexs.isEmpty()) {
                return null;
            }

            int provinceIndex = 0;
            List<AreaBean> list = mDataList.get(provinceIndex);
            if (list == null || list.isEmpty()) {
                return null;
            }

            int listIndex = mIndexs.get(provinceIndex);
            if (listIndex >= 0 && listIndex < list.size()) {
                return list.get(listIndex);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setCanSelectGAT(boolean canSelectGAT) {
        mCanSelectGAT = canSelectGAT;
    }

    public boolean getCanSelectGAT() {
        return mCanSelectGAT;
    }

    /**
     * Precondition: the context must be a BaseActivity, and initView also casts it to
     * AppBaseActivity. Any other context makes construction throw ClassCastException. Building the
     * view also sends the top-level request.
     */
    public MiyaAddressFiltrateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mNetworkProcess = ((BaseActivity) context).networkProcess;

        initView();
    }

    public MiyaAddressFiltrateView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public MiyaAddressFiltrateView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout and sets up a loading overlay whose isHasData always returns true. It
     * gives the tab strip one shared ListView page and then requests the top-level list with id
     * "0". The strip starts with no titles; only onNetworkAction adds tabs.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_address_filtrate, this);

        mLoadView = new LoadView((AppBaseActivity) getContext(), findViewById(R.id.fl_load)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
        mLoadView.setBackgroundResource(R.color.transparent);

        mTabStripView = (TabStripView) findViewById(R.id.tabView);
        mTabStripView.setTabType(1);
        mTabStripView.setTabSize(6);

        List<View> views = new ArrayList<>();

        mListView = new ListView(getContext());
        mListView.setBackgroundColor(Color.WHITE);
        mListAdapter = new AddressListAdapter2(getContext(), mDatas);
        mListView.setAdapter(mListAdapter);
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(listener);
        mListView.setDivider(getResources().getDrawable(R.drawable.transparent));
        // The strip gets a single page, so every tab reuses this ListView. Switching tabs swaps
        // the contents of mDatas, not the view.
        views.add(mListView);

        mTabStripView.setDataSource(new String[0], views);
        mTabStripView.setOnTabSelectedListener(this);
        mTabStripView.goneBottomLine();

        ConnectionManager.getInstance().requestGetAreaListByMiya("0", true, mNetworkProcess, mLoadView);
    }

    public void setOnlySelectProvinceAndCity(boolean data) {
        isOnlySelectProvinceAndCity = data;
    }

    /**
     * Must be called by the host for each response. Responses for other commands reach the else
     * branch and are ignored. Area items become AreaBeans: null items are skipped and null fields
     * become "". An empty or wrong-typed result goes to onRequestFaildAction, which completes the
     * selection with the picks so far. The finally block clears isRequest on every path.
     */
    public void onNetworkAction(Response<?> response) {
        if (response == null) {
            isRequest = false;
            return;
        }

        try {
            if (response.getCommand() == "miyaBind/3.1.110/miyaAllAreaData") {
                if (mTabStripView == null) {
                    isRequest = false;
                    return;
                }
                final int count = mTabStripView.getTabCount();
                // count is the tab count before this response adds a tab. In province-and-city
                // mode with two tabs, the third-level list is never shown, and completing here
                // reports the province and city.
                if (isOnlySelectProvinceAndCity && count == 2) {
                    onRequestFaildAction(response);
                    isRequest = false;
                    return;
                }

                final Object content = response.getContent();
                if (!(content instanceof MiyaAreaResponse)) {
                    onRequestFaildAction(response);
                    isRequest = false;
                    return;
                }

                final MiyaAreaResponse cityListResponse = (MiyaAreaResponse) content;
                if (cityListResponse == null || cityListResponse.getAreaList() == null || cityListResponse.getAreaList().isEmpty()) {
                    onRequestFaildAction(response);
                    isRequest = false;
                    return;
                }

                final List<MiyaAreaResponse.MiyaAreaItem> areaList = cityListResponse.getAreaList();
                final List<AreaBean> list = new ArrayList<>();
                for (MiyaAreaResponse.MiyaAreaItem item : areaList) {
                    try {
                        if (item == null) {
                            continue;
                        }

                        AreaBean areaBean = new AreaBean();
                        String id = item.getCode();
                        // Null fields become "" so later equals and isEmpty checks never see null.
                        // An entry with an empty id makes the click handler skip the child
                        // request.
                        areaBean.setId(id != null ? item.getCode() : "");
                        areaBean.setName(item.getName() != null ? item.getName() : "");
                        areaBean.setParentId(item.getParentCode() != null ? item.getParentCode() : "");
                        areaBean.setLevel(item.getLevel() != null ? item.getLevel() : "");

                        list.add(areaBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A list in which every item was null ends up empty and is handled as a failure.
                if (list.isEmpty()) {
                    onRequestFaildAction(response);
                    isRequest = false;
                    return;
                }

                // Read before addTab, so it tells whether exactly one tab existed when this
                // response arrived.
                final boolean needRestoreAfterAdd = (count == 1);

                if (mTabStripView != null) {
                    // Each accepted response appends a "请选择" tab and focuses it, so the focused
                    // tab matches the level just loaded.
                    mTabStripView.addTab("请选择");
                    mTabStripView.moveFocus(mTabStripView.getTabCount() - 1);
                }

                // Four tabs after the add means this list is the fourth level.
                if (mTabStripView != null && mTabStripView.getTabCount() == 4) {
                    if (isAddNotSelectCurrent) {
                        AreaBean bean = new AreaBean();
                        bean.setId("-1");
                        bean.setLevel("-1");
                        bean.setName("暂不选择");
                        list.add(bean);
                    }
                }

                // The level list is stored and copied into mDatas. Both hold the same bean
                // objects, so a tag set through one shows through the other.
                if (mDataList != null) {
                    mDataList.add(list);
                }

                if (mDatas != null) {
                    mDatas.clear();
                    mDatas.addAll(list);
                }

                if (mListView != null) {
                    mListView.smoothScrollToPosition(0);
                }

                if (mListAdapter != null) {
                    mListAdapter.notifyDataSetChanged();
                }

                // 如果这是第二个地址选择，立即尝试恢复选择
                if (needRestoreAfterAdd) {
                    restoreLastSelection();
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isRequest = false;
        }
    }

    /**
     * Focuses the strip's current tab again and reloads its list, as a tab tap would.
     */
    public void moveToLocation() {
        if (mTabStripView != null) {
            try {
                int idx = mTabStripView.getLocation();
                mTabStripView.moveFocus(idx);
                onTabSelected(idx);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnChoiseCompleteListener(OnChoiseCompleteListener listener) {
        onChoiseCompleteListener = listener;
    }

    /**
     * Builds the result from each level's pick: ids go into ids and names are joined with "-".
     * Levels 0, 1 and 2 fill province, city and area. Entries with id "-1" are left out of all of
     * these.
     */
    private void completeSelection() {
        try {
            if (ids == null) {
                ids = new ArrayList<>();
            }
            ids.clear();

            StringBuffer buffer = new StringBuffer();
            String province = "";
            String city = "";
            String area = "";

            if (mDataList == null || mIndexs == null) {
                return;
            }

            for (int i = 0; i < mDataList.size() && i < mIndexs.size(); i++) {
                try {
                    if (i >= mDataList.size() || i >= mIndexs.size()) {
                        break;
                    }

                    List<AreaBean> list = mDataList.get(i);
                    if (list == null) {
                        continue;
                    }

                    int position = mIndexs.get(i);
                    if (position >= 0 && position < list.size()) {
                        AreaBean bean = list.get(position);
                        if (bean == null) {
                            continue;
                        }
                        String id = bean.getId();
                        if (id != null && !"-1".equals(id)) {
                            ids.add(id);

                            String name = bean.getName();
                            if (name != null) {
                                buffer.append(name);
                                buffer.append("-");
                                if (i == 0) {
                                    province = name;
                                } else if (i == 1) {
                                    city = name;
                                } else if (i == 2) {
                                    area = name;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // Each name is followed by "-", so the trailing dash is removed: names A, B, C
                // give "A-B-C".
                if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) == '-') {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a listener nothing is saved or reported. With no usable ids, the method
            // returns before saving the snapshot.
            if (onChoiseCompleteListener != null) {
                if (ids.isEmpty()) {
                    return;
                }

                // 形成完整选择后保存当前选择
                saveLastSelection();

                final StringBuilder idBuilder = new StringBuilder();
                // Only the first three ids go into the address string. Example: ids "11", "1101",
                // "110105" give "11,1101,110105".
                for (int i = 0; i < ids.size() && i < 3; i++) {
                    if (i > 0) {
                        idBuilder.append(",");
                    }

                    String id = ids.get(i);
                    if (id != null) {
                        idBuilder.append(id);
                    }
                }

                final String address = idBuilder.toString();
                final String areas = buffer.toString();

                try {
                    // Both callbacks fire in this order: first the ids and joined names, then the
                    // three level names separately, with "" for a missing level.
                    onChoiseCompleteListener.onResult(address, areas);

                    onChoiseCompleteListener.onResult(province == null ? "" : province,
                            city == null ? "" : city, area == null ? "" : area);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the area-list command, a failed or empty child request means the last picked entry has
     * no further level, so the picks so far are reported as complete. Other commands only clear
     * isRequest.
     */
    public void onRequestFaildAction(Response<?> response) {
        try {
            if (response != null && response.getCommand() == "miyaBind/3.1.110/miyaAllAreaData") {
                completeSelection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isRequest = false;
        }
    }

    /**
     * Returns the live list, which changes on the next completed selection.
     */
    public List<String> getIds() {
        if (ids == null) {
            ids = new ArrayList<>();
        }

        return ids;
    }

    @Override
    public void onTabSelected(int position) {
        try {
            if (mDataList == null || mDatas == null || mIndexs == null) {
                return;
            }

            if (position < 0 || position >= mDataList.size()) {
                return;
            }

            List<AreaBean> list = mDataList.get(position);
            if (list == null) {
                return;
            }

            mDatas.clear();
            mDatas.addAll(list);

            // index stays 0 when the level has no pick. Either way the list scrolls and selects
            // back to the top.
            int index = 0;
            if (position >= 0 && position < mIndexs.size()) {
                index = mIndexs.get(position);
                if (index >= 0 && index < list.size()) {
                    AreaBean bean = list.get(index);
                    if (bean != null) {
                        bean.setTag(true);
                    }
                }
            }

            if (mListView != null) {
                mListView.smoothScrollToPosition(0);
            }

            if (mListAdapter != null) {
                mListAdapter.notifyDataSetChanged();
            }

            if (index >= 0 && mListView != null) {
                mListView.setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When mCanSelectGAT is false, entries with id "0", "26" or "27" are rejected, and the click
     * handler shows a toast instead of storing the pick. All other ids are accepted, and every id
     * is accepted when the flag is true.
     */
    public boolean isSupportExpress(AreaBean bean) {
        if (mCanSelectGAT) {
            return true;
        } else {
            String id = bean.getId();

            switch (id) {
                case "0":
                case "26":
                case "27":
                    return false;
            }

            return true;
        }
    }

    /**
     * Copies mIndexs and builds a new list for each level list. The lists are separate, but the
     * AreaBean objects inside are the same ones. Null level lists are skipped, and any exception
     * leaves a partial snapshot.
     */
    private void saveLastSelection() {
        try {
            if (mLastSelectedIndexs == null) {
                mLastSelectedIndexs = new ArrayList<>();
            }
            if (mLastDataList == null) {
                mLastDataList = new ArrayList<>();
            }

            mLastSelectedIndexs.clear();
            if (mIndexs != null) {
                mLastSelectedIndexs.addAll(mIndexs);
            }

            mLastDataList.clear();
            if (mDataList != null) {
                for (List<AreaBean> list : mDataList) {
                    if (list != null) {
                        List<AreaBean> copyList = new ArrayList<>(list);
                        mLastDataList.add(copyList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the tab count is exactly one; otherwise it drops the snapshot. It finds the
     * saved top-level pick by id in the current top-level list, since positions may differ between
     * loads. Then it tags that entry, stores its position as mIndexs[0] and puts its name on tab
     * 0. If the id is not found, or anything throws, the snapshot is dropped. Last, mDatas is
     * refilled from the focused tab's list.
     */
    private void restoreLastSelection() {
        try {
            if (mLastSelectedIndexs == null || mLastSelectedIndexs.isEmpty() ||
                    mLastDataList == null || mLastDataList.isEmpty() ||
                    mTabStripView == null || mDataList == null || mIndexs == null) {
                return;
            }

            int tabCount = mTabStripView.getTabCount();
            if (tabCount != 1) {
                clearLastSelection();
                return;
            }

            // 恢复省份数据
            if (mDataList.size() > 0 && mLastDataList.size() > 0) {
                List<AreaBean> currentProvinceList = mDataList.get(0);
                List<AreaBean> lastProvinceList = mLastDataList.get(0);

                if (currentProvinceList != null && lastProvinceList != null &&
                        mLastSelectedIndexs.size() > 0) {
                    int lastSelectedIndex = mLastSelectedIndexs.get(0);
                    if (lastSelectedIndex >= 0 && lastSelectedIndex < lastProvinceList.size()) {
                        AreaBean lastSelectedBean = lastProvinceList.get(lastSelectedIndex);
                        if (lastSelectedBean != null) {
                            String lastSelectedId = lastSelectedBean.getId();

                            // 在当前省份列表中找到对应的省份
                            boolean restored = false;
                            for (int i = 0; i < currentProvinceList.size(); i++) {
                                AreaBean bean = currentProvinceList.get(i);
                                if (bean != null && lastSelectedId != null &&
                                        lastSelectedId.equals(bean.getId())) {
                                    bean.setTag(true);
                                    if (mIndexs.isEmpty()) {
                                        mIndexs.add(i);
                                    } else {
                                        mIndexs.set(0, i);
                                    }
                                    restored = true;

                                    String name = bean.getName();
                                    if (name != null && mTabStripView.getTabCount() > 0) {
                                        mTabStripView.setTabTitle(0, name);
                                    }
                                    break;
                                }
                            }

                            if (!restored) {
                                clearLastSelection();
                                return;
                            }
                        }
                    }
                }
            }

            // 显示当前选中的位置
            int currentLocation = mTabStripView.getLocation();
            if (currentLocation >= 0 && currentLocation < mDataList.size()) {
                List<AreaBean> currentList = mDataList.get(currentLocation);
                if (currentList != null && mDatas != null) {
                    mDatas.clear();
                    mDatas.addAll(currentList);

                    if (mListAdapter != null) {
                        mListAdapter.notifyDataSetChanged();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            clearLastSelection();
        }
    }

    /**
     * Public so the host can drop the saved snapshot, after which restoreLastSelection does
     * nothing until the next completed selection.
     */
    public void clearLastSelection() {
        if (mLastSelectedIndexs != null) {
            mLastSelectedIndexs.clear();
        }
        if (mLastDataList != null) {
            mLastDataList.clear();
        }
    }

    /**
     * Clears the snapshot, stored positions, level lists, shown entries and ids. It then cuts the
     * strip down to one focused tab titled "请选择". No new top-level request is sent, so mDataList
     * stays empty until a response arrives.
     */
    public void resetState() {
        try {
            clearLastSelection();

            if (mIndexs != null) {
                mIndexs.clear();
            }
            if (mDataList != null) {
                mDataList.clear();
            }
            if (mDatas != null) {
                mDatas.clear();
            }
            if (ids != null) {
                ids.clear();
            }

            if (mTabStripView != null) {
                int tabCount = mTabStripView.getTabCount();
                // Removes from the back. Example: with three tabs, i = 2 calls removeLatter(1) and
                // then i = 1 calls removeLatter(0). Each call is guarded, so one failure does not
                // stop the rest.
                for (int i = tabCount - 1; i > 0; i--) {
                    try {
                        mTabStripView.removeLatter(i - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mTabStripView.getTabCount() > 0) {
                    mTabStripView.setTabTitle(0, "请选择");
                }
                mTabStripView.moveFocus(0);
            }

            if (mListAdapter != null) {
                mListAdapter.notifyDataSetChanged();
            }

            if (mListView != null) {
                mListView.smoothScrollToPosition(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
