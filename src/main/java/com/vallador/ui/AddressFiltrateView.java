/*
 * Shows a cascading area picker: one tab per level and a single list showing the level of the
 * focused tab. mDataList holds the list loaded for each level and mIndexs the chosen position at
 * each level, while mDatas is the copy the adapter displays. Picking an item records its index,
 * titles the tab and requests the next level. onNetworkAction adds a tab with the loaded list. An
 * empty result or a configured depth limit ends the pick in onRequestFaildAction, which gathers
 * the chosen ids and names and notifies the listeners. Going back to an earlier tab and picking
 * again first drops every deeper level.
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

public class AddressFiltrateView extends LinearLayout implements OnTabSelectedListener {

    /**
     * Backing list of the adapter; it is refilled by copying one level out of mDataList.
     */
    private List<AreaBean> mDatas;
    private TabStripView mTabStripView;
    /**
     * One entry per loaded level, starting with provinces; its size follows the tab count because
     * a tab is added only together with a non-empty list.
     */
    private List<List<AreaBean>> mDataList;
    private ListView mListView;
    /**
     * Chosen position per level; never longer than mDataList, and one shorter while the newest
     * level has no pick yet.
     */
    private List<Integer> mIndexs;
    private AddressListAdapter2 mListAdapter;
    private NetworkProcess mNetworkProcess;
    private boolean isRequest;
    private LoadView mLoadView;
    private OnChoiseCompleteListener onChoiseCompleteListener;
    private OnIDChoiseCompleteListener onIDChoiseCompleteListener;
    private List<String> ids;
    private boolean isOnlySelectProvinceAndCity;
    private boolean isOnlySelectProvinceCityDistrict;
    private boolean mCanSelectGAT;

    public void setAddNotSelectCurrent(boolean addNotSelectCurrent) {
        isAddNotSelectCurrent = addNotSelectCurrent;
    }

    /**
     * When set, the fourth level gets an extra entry with id -1 that lets the user finish without
     * picking at that level.
     */
    private boolean isAddNotSelectCurrent = false;

    public AddressFiltrateView(Context context) {
        this(context, null);
    }

    public AddressFiltrateView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    /**
     * The context is cast to BaseActivity here and to AppBaseActivity in initView, so any other
     * context throws a ClassCastException; the province request is sent during construction.
     */
    public AddressFiltrateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mNetworkProcess = ((com.melvetix.activity.BaseActivity) context).networkProcess;
        mDatas = new ArrayList<AreaBean>();
        mDataList = new ArrayList<List<AreaBean>>();
        mIndexs = new ArrayList<Integer>();
        initView();
    }

    private HasChoiseStreetListener hasChoiseStreetListener;

    public void setHasChoiseStreetListener(HasChoiseStreetListener hasChoiseStreetListener) {
        this.hasChoiseStreetListener = hasChoiseStreetListener;
    }

    public void setOnIDChoiseCompleteListener(OnIDChoiseCompleteListener onIDChoiseCompleteListener) {
        this.onIDChoiseCompleteListener = onIDChoiseCompleteListener;
    }

    public interface OnIDChoiseCompleteListener {
        void onResult(String id);
    }

    public interface HasChoiseStreetListener {
        void hasSelectStreet(boolean b);
    }

    /**
     * With four levels picked and the last one being the id -1 entry, returns the third-level item
     * instead. Any failure returns null, such as no pick yet, where mIndexs.size() - 1 gives -1.
     */
    public AreaBean getArea() {
        try {
            if (mIndexs.size() == 4) {
                String id = mDataList.get(mIndexs.size() - 1).get(mIndexs.get(mIndexs.size() - 1)).getId();
                //值为-1表示 没有选中
                if ("-1".equals(id)) {
                    return mDataList.get(mIndexs.size() - 2).get(mIndexs.get(mIndexs.size() - 2));
                } else {
                    return mDataList.get(mIndexs.size() - 1).get(mIndexs.get(mIndexs.size() - 1));
                }
            } else {
                return mDataList.get(mIndexs.size() - 1).get(mIndexs.get(mIndexs.size() - 1));
            }
        } catch (Exception e) {
            return null;
        }
    }

    public AreaBean getProvince() {
        try {
            // Null when no province list is loaded or none has been picked.
            return mDataList.get(0).get(mIndexs.get(0));
        } catch (Exception e) {
            return null;
        }
    }

    public void setCanSelectGAT(boolean canSelectGAT) {
        mCanSelectGAT = canSelectGAT;
    }

    public boolean getCanSelectGAT() {
        return mCanSelectGAT;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_address_filtrate, this);
        // The load view is told that data is always present.
        mLoadView = new LoadView(((AppBaseActivity) getContext()), findViewById(R.id.fl_load)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
        mLoadView.setBackgroundResource(R.color.transparent);
        mTabStripView = (TabStripView) findViewById(R.id.tabView);
        mTabStripView.setTabType(1);
        mTabStripView.setTabSize(6);
        List<View> views = new ArrayList<View>();
        mListView = new ListView(getContext());
        mListView.setBackgroundColor(Color.WHITE);
        mListAdapter = new AddressListAdapter2(getContext(), mDatas);
        mListView.setAdapter(mListAdapter);
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(listener);
        mListView.setDivider(getResources().getDrawable(R.drawable.transparent));
        views.add(mListView);
        // The strip starts with no tabs; the first one is added when the province list arrives in
        // onNetworkAction.
        mTabStripView.setDataSource(new String[]{}, views);
        mTabStripView.goneBottomLine();
        mTabStripView.setOnTabSelectedListener(this);
        //请求省份
        ConnectionManager.getInstance().requestGetAreaList("1", "1", true, mNetworkProcess, mLoadView);
    }

    public void setOnlySelectProvinceAndCity(boolean isOnlySelectProvinceAndCity) {
        this.isOnlySelectProvinceAndCity = isOnlySelectProvinceAndCity;
    }

    public void setOnlySelectProvinceCityDistrict(boolean onlySelectProvinceCityDistrict) {
        isOnlySelectProvinceCityDistrict = onlySelectProvinceCityDistrict;
    }

    public void onNetworkAction(Response<?> response) {
        String command = response.getCommand();
        // Only the area query is handled; for other commands the method just clears isRequest.
        if (command == "area/1.7.0/queryTierAreaData") {
            int tabCount = mTabStripView.getTabCount();
            // tabCount is the number of levels shown when the reply for the level below arrives.
            // For example, after a city pick with province and city shown, the depth limit turns
            // that reply into completion instead of a third tab.
            if (isOnlySelectProvinceAndCity && tabCount == 2) {
                onRequestFaildAction(response);
                isRequest = false;
                return;
            }

            if (isOnlySelectProvinceCityDistrict && tabCount == 3) {
                onRequestFaildAction(response);
                isRequest = false;
                return;
            }

            // A null or empty list means the last pick has no children, so it also ends the
            // selection.
            List<AreaBean> datas = (List<AreaBean>) response.getContent();
            if (datas != null && !datas.isEmpty()) {
                // The new tab gets a prompt title and is focused; setTabTitle renames it once an
                // item is picked there.
                mTabStripView.addTab("请选择");
                mTabStripView.moveFocus(mTabStripView.getTabCount() - 1);
                //街道级别添加"暂不选择"
                if (mTabStripView.getTabCount() == 4 && isAddNotSelectCurrent) {
                    AreaBean areaBean = new AreaBean();
                    areaBean.setId("-1");
                    areaBean.setLevel("-1");
                    areaBean.setName("暂不选择");
                    datas.add(areaBean);
                }
                // The list is appended after its tab is added so its index matches the tab
                // position, then copied into mDatas for display.
                mDataList.add(datas);
                mDatas.clear();
                mDatas.addAll(datas);
                mListView.smoothScrollToPosition(0);
                mListAdapter.notifyDataSetChanged();
            } else {
                onRequestFaildAction(response);
                isRequest = false;
                return;
            }
        }
        isRequest = false;
    }

    /**
     * Refocuses the current tab and reloads its list, as selecting the tab would.
     */
    public void moveToLocation() {
        mTabStripView.moveFocus(mTabStripView.getLocation());
        onTabSelected(mTabStripView.getLocation());
    }

    public void setOnChoiseCompleteListener(OnChoiseCompleteListener onChoiseCompleteListener) {
        this.onChoiseCompleteListener = onChoiseCompleteListener;
    }

    public void onRequestFaildAction(Response<?> response) {
        if (response.getCommand() == "area/1.7.0/queryTierAreaData") {
            // Rebuilt on each completion, so getIds reflects only the latest pick; it stays null
            // until the first one.
            if (ids == null) ids = new ArrayList<>();
            ids.clear();

            StringBuffer buffer = new StringBuffer();
            // Only levels that have both a list and a pick count, so a level that is loaded but
            // not yet picked is left out.
            int count = Math.min(mDataList.size(), mIndexs.size());
            String province = "";
            String city = "";
            String area = "";
            for (int i = 0; i < count; i++) {
                List<AreaBean> areaBeans = mDataList.get(i);
                if (areaBeans != null && !areaBeans.isEmpty()) {
                    int index = mIndexs.get(i);
                    if (index >= 0 && index < areaBeans.size()) {
                        AreaBean bean = areaBeans.get(index);
                        String id;
                        // The id -1 entry adds neither an id nor a name.
                        if ((id = bean.getId()).equals("-1")) {
                            continue;
                        } else {
                            ids.add(id);
                        }
                        // Names are joined with dashes: picks A, B, C build A-B-C-, and the step
                        // below trims this to A-B-C.
                        buffer.append(bean.getName() + "-");
                        // Only the first three levels fill the province, city and area names.
                        if (i == 0) {
                            province = bean.getName();
                        } else if (i == 1) {
                            city = bean.getName();
                        } else if (i == 2) {
                            area = bean.getName();
                        }
                    }
                }
            }
            try {
                if (buffer.length() > 0) {
                    if (buffer.charAt(buffer.length() - 1) == '-') {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (onChoiseCompleteListener != null) {
                // Nothing is reported when no real item was picked.
                if (ids.size() == 0) return;
                // With four ids, the reported id is the third-level one while the text keeps all
                // four names; for example, ids p, c, d, s report d with P-C-D-S. With fewer ids,
                // the last one is reported.
                if (ids.size() == 4) {
                    if (hasChoiseStreetListener != null)
                        hasChoiseStreetListener.hasSelectStreet(true);
                    onChoiseCompleteListener.onResult(ids.get(ids.size() - 2), buffer.toString());
                } else {
                    if (hasChoiseStreetListener != null)
                        hasChoiseStreetListener.hasSelectStreet(false);
                    onChoiseCompleteListener.onResult(ids.get(ids.size() - 1), buffer.toString());
                }
                onChoiseCompleteListener.onResult(province, city, area);

                // The fourth-level id is passed separately, only when one was picked.
                if (onIDChoiseCompleteListener != null && ids.size() == 4)
                    onIDChoiseCompleteListener.onResult(ids.get(ids.size() - 1));
            }
        }
        isRequest = false;
    }

    /**
     * 获取每个级别选中的id
     */
    public List<String> getIds() {
        // Null before the first completion.
        return ids;
    }

    @Override
    public void onTabSelected(int position) {
        // Tabs without a loaded list are ignored.
        if (position < mDataList.size()) {
            List<AreaBean> areaBeans = mDataList.get(position);
            mDatas.clear();
            mDatas.addAll(areaBeans);
            int index = 0;
            if (position < mIndexs.size()) {
                index = mIndexs.get(position);
                // Marks the earlier pick at this level through its tag; an item click clears that
                // tag when the pick changes.
                if (index >= 0 && index < areaBeans.size()) {
                    //标记之前选中的
                    areaBeans.get(index).setTag(true);
                }
            }
            mListView.smoothScrollToPosition(0);
            mListAdapter.notifyDataSetChanged();
            if (index >= 0) {
                mListView.setSelection(0);
            }
        }
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // location is the focused tab, which is the level the tapped item belongs to.
            int location = mTabStripView.getLocation();
            int tabCount = mTabStripView.getTabCount();
            int position_1 = location + 1;
            Boolean object = Boolean.valueOf(false);

            // Tapping a level that has deeper tabs drops them. For example, with three lists and
            // picks at levels 0 and 1, tapping level 0 removes two lists and both indexes, which
            // leaves level 0 unpicked so the first-pick branch below adds the new index.
            if (tabCount > position_1) {

                mTabStripView.removeLatter(location);
                int size = mDataList.size() - position_1;
                for (int i = 0; i < size; i++) {
                    int index = mIndexs.remove(mIndexs.size() - 1);
                    List<AreaBean> areaBeans = mDataList.get(location);

                    if (areaBeans.size() > index) {

                        areaBeans.get(index).setTag(object);
                    }
                    mDataList.remove(mDataList.size() - 1);
                }
            }
            AreaBean selectData;
            // First pick at this level. A rejected item leaves nothing recorded.
            if (location > mIndexs.size() - 1) {

                selectData = mDatas.get(position);
                // On refusal the click is still passed to the tracking helper before returning.
                if (!isSupportExpress(selectData)) {
                    Util.showToast(getContext(), "亲！港澳台不支持");
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // mIndexs grows by one here, which keeps its positions aligned with the levels in
                // mDataList.
                mIndexs.add(Integer.valueOf(position));
            } else {
                selectData = mDatas.get(position);
                if (!isSupportExpress(selectData)) {
                    Util.showToast(getContext(), "亲！港澳台不支持");
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // Replacing an earlier pick clears the old item's tag before the new position is
                // stored.
                int index = mIndexs.get(location);
                List<AreaBean> areaBeans = mDataList.get(location);

                if (areaBeans.size() > index) {

                    areaBeans.get(index).setTag(object);
                }
                mIndexs.set(location, Integer.valueOf(position));
            }
            selectData = mDatas.get(position);
            mTabStripView.setTabTitle(location, selectData.getName());

            // Requests the children of the picked item by its id and level; when the reply is
            // passed to onNetworkAction, it either adds the next level or ends the selection.
            ConnectionManager.getInstance().requestGetAreaList(selectData.getId(), selectData.getLevel(), true, mNetworkProcess, mLoadView);
            isRequest = true;
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }

    };

    /**
     * The flag allows every item; otherwise ids 0, 26 and 27 are refused and all others pass.
     */
    public boolean isSupportExpress(AreaBean mSelectData) {
        if (mCanSelectGAT) {
            return true;
        }
        boolean isSupport = true;
        //港澳台地区不支持
        switch (mSelectData.getId()) {
            case "0":
            case "26":
            case "27":
                isSupport = false;
                break;
            default:
                break;
        }
        return isSupport;
    }
}
