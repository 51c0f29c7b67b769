/*
 * Shows a popup list of system-name entries and, when a row is tapped, opens the VIP search screen
 * for that row's type and closes itself. The constructor builds everything: a load view whose
 * empty state follows the passed list, a pull-to-refresh list with all pulling and scroll loading
 * switched off, and an adapter over that same list. The row click reads its entry by position,
 * adds the item ids, names and system name passed in, and starts the activity. Both here and in
 * the load view, the context is cast to BasicFourItemsBillboardActivity, so any other context type
 * throws a ClassCastException.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BasicFourItemsBillboardActivity;
import com.vallador.activity.basicfouritems.testdynamicproxy.BasicFourItemsVipSearchActivity;
import com.vallador.adapter.SearchBasicFourItemsSystemNameAdapter;
import com.vallador.model.ValladorLog;
import com.vallador.model.SearchBasicFourItemsSystemNameBean;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.ui.pullrefresh.PullToRefreshBase;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchBasicFourItemsSystemWindow extends PromptWindow implements PullToRefreshBase.OnRefreshListener<ListView> {

    private ListView listView;
    private SearchBasicFourItemsSystemNameAdapter adapter;
    private List<ValladorLog> mLogs;
    private FrameLayout fl_contain;
    private int times = 1;
    private LoadView loadView;
    private PullToRefreshListView pull_listview;

    public SearchBasicFourItemsSystemWindow(Context context, String itemId, List<SearchBasicFourItemsSystemNameBean.ResultBean> mDatas, ArrayList<String> itemIds, ArrayList<String> itemNames, String mySystemname) {
        super(context, R.layout.search_basic_four_items_system_item);


        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);


        // The load view is placed in fl_contain, and its isHasData answers from the constructor's
        // mDatas list, so it reflects whatever that list holds when asked.
        loadView = new LoadView((BasicFourItemsBillboardActivity) context, fl_contain) {
            @Override
            public boolean isHasData() {
                // True only when the list is non-null with at least one entry; null and empty both
                // count as no data.
                return mDatas != null && mDatas.size() > 0 ? true : false;
            }
        };
        pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
        listView = pull_listview.getRefreshableView();
        // An alpha of 0x11 (17 of 255) over black gives a faint, mostly see-through divider.
        listView.setDivider(new ColorDrawable(Color.parseColor("#11000000")));
        //设置item分割线高度
        listView.setDividerHeight(DeviceHelper.px2dip(mContext, 5f));

        // The adapter and the click handler below share mDatas, so a click position indexes the
        // same entry the row shows.
        adapter = new SearchBasicFourItemsSystemNameAdapter(mContext, mDatas);

        listView.setAdapter(adapter);

        pull_listview.setOnRefreshListener(this);
        // Pull-down, pull-up and scroll loading are all disabled, so the gestures that would call
        // the refresh callbacks are turned off.
        pull_listview.setPullLoadEnabled(false);
        pull_listview.setPullRefreshEnabled(false);
        pull_listview.setScrollLoadEnabled(false);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, BasicFourItemsVipSearchActivity.class);
                // Concatenating with "" sends the type code in string form, e.g. a code of 3
                // arrives as "3".
                intent.putExtra("search", mDatas.get(position).getTypecode() + "");

                // The team list and the isVip flag are added together and only when the row has a
                // team list; otherwise the receiver gets neither extra.
                if (mDatas.get(position).getTeamList() != null) {
                    intent.putExtra("teamList", mDatas.get(position).getTeamList());
                    intent.putExtra("isVip", true);
                }
                intent.putExtra("itemId", itemId);
                intent.putExtra("itemIds", itemIds);
                intent.putExtra("itemNames", itemNames);
                intent.putExtra("mySystemname", mySystemname);
                intent.putExtra("typename", mDatas.get(position).getTypename());


                ((BasicFourItemsBillboardActivity) context).startActivity(intent);
                // The popup is closed after the new screen is started.
                dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow window = new PopupWindow(mContentView, width, height);
        window.setFocusable(true);
        // A transparent background lets the layout's own drawing show through the popup.
        ColorDrawable cd = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(cd);
        setOutSideTouchFlag(false);
        return window;
    }


    /**
     * Left empty because refreshing is disabled on this list.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {


    }
}
