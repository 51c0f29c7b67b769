/*
 * Shows ranking lists for a set of items, with one scrollable tab and one TabFragment per item;
 * the item ids and names come from the launching intent. Changing the tab, pressing the left or
 * right toggle, or returning with LOOKED_STATUE_CHANGED clears the visible fragment and requests
 * the ranking for the current itemId and system. onNetworkAction routes each ranking reply to the
 * fragment whose item it was requested for. A separate search, started by the search button or the
 * Enter key, asks for matching systems and opens a SearchBasicFourItemsSystemWindow with them, and
 * the app-index client is connected in onStart and released in onStop.
 */
package com.vallador.activity.basicfouritems;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.SearchBasicFourItemsSystemWindow;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class BasicFourItemsBillboardActivity extends NavigationActivity implements View.OnClickListener {
    private static final int REQUEST_SEE_OTHER = 1;
    private static final int LOOKED_STATUE_CHANGED = 2;
    private TabLayout tl;
    private ViewPager viewPager;
    private List<TabFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();
    /**
     * itemNames and itemIds are parallel lists from the intent: index i gives both the tab's title
     * and the id sent when that tab is selected, so the two lists must have the same length and
     * order.
     */
    private ArrayList<String> itemNames;
    String[] names;
    ArrayList<Boolean> flags = new ArrayList<>();
    private ArrayList<String> itemIds;
    private String itemId;
    private TextView btn_left, btn_right;
    private int datas = 5;
    private LoadView mLoadView;
    private TextView tv_search;
    private EditText et_search;
    private String search = "";

    public TextView getBtn_right() {
        return btn_right;
    }

    /**
     * Sent as the system parameter of each rank request: "2" while btn_left is the chosen side and
     * "1" for btn_right.
     */
    private String system;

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


    public ArrayList<String> getItemNames() {
        return itemNames;
    }


    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_basic_four_items_billboard);
        setSwipeBackEnable(false);
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                // Reflects the last ranking response, none while the first has not come in. Search
                // responses never update this field.
                return basicFourItemsBillboardbeanNewt != null && basicFourItemsBillboardbeanNewt.getResult() != null && basicFourItemsBillboardbeanNewt.getResult().size() > 0;
            }
        };
    }

    @Override
    protected void loadData() {
        itemIds = (ArrayList<String>) getIntent().getSerializableExtra("itemIds");
        // The first id is requested before any tab is chosen, so the intent must carry a non-empty
        // itemIds list or get(0) throws.
        itemId = itemIds.get(0);
        system = "2";
        ConnectionManager.getInstance().requestBfiRewardFindRank(mContext, true, search, system, itemId, 1, networkProcess, mLoadView);
    }

    @Override
    protected void initViews() {
       findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               finish();
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
           }
       });
       findViewById(R.id.iv_award).setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        btn_left = (TextView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        tl = (TabLayout) findViewById(R.id.tl);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        itemNames = (ArrayList<String>) getIntent().getSerializableExtra("itemNames");
        tl.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl.setupWithViewPager(viewPager);
        // Each name yields one tab, one false entry in flags and one TabFragment given its index
        // i, so fragments, flags and itemNames share indices.
        for (int i = 0; i < itemNames.size(); i++) {
            flags.add(false);
            tl.addTab(tl.newTab().setText(itemNames.get(i)));
            fragments.add(new TabFragment(this, i));
        }
        TabAdapter pagerAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // The selected page's item becomes current. The fragment of the pager's current
                // page is then cleared and its ranking is requested with the existing search and
                // system, so the toggle choice carries across tabs.
                itemId = itemIds.get(i);
                clearData();
                ConnectionManager.getInstance().requestBfiRewardFindRank(mContext, true, search, system, itemId, 1, networkProcess, mLoadView);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Marks btn_left as chosen: the selected drawable and #8812E3 text go on the left, and the
     * normal drawable and white text go on the right. changeBack2 is its mirror image.
     */
    private void changeBack1() {
        btn_left.setBackgroundResource(R.drawable.basic_four_items_billbord_selected_left);
        btn_right.setBackgroundResource(R.drawable.basic_four_items_billbord_select_right_normal);
        btn_right.setTextColor(Color.WHITE);
        btn_left.setTextColor(Color.parseColor("#8812E3"));
    }

    private void changeBack2() {
        btn_left.setBackgroundResource(R.drawable.basic_four_items_billbord_select_left_normal);
        btn_right.setBackgroundResource(R.drawable.basic_four_items_billbord_selected_right);
        btn_right.setTextColor(Color.parseColor("#8812E3"));
        btn_left.setTextColor(Color.WHITE);
    }

    @Override
    protected void initEvents() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // iv_back already has a listener from initViews. A view keeps only the last listener set,
        // and both listeners end in finish().
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // Both toggle branches set system before sending, so the request already carries
                // the new value; where the drawable swap falls relative to the request does not
                // change what is sent.
                system = "2";
                changeBack1();
                clearData();
                ConnectionManager.getInstance().requestBfiRewardFindRank(mContext, true, search, system, itemId, 1, networkProcess, mLoadView);
                break;
            case R.id.btn_right:
                system = "1";
                clearData();
                ConnectionManager.getInstance().requestBfiRewardFindRank(mContext, true, search, system, itemId, 1, networkProcess, mLoadView);
                changeBack2();
                break;
            case R.id.iv_award:
                startActivity(BasicFourItemsAwardActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The trimmed search text goes to the system search, not to the rankings. Its
                // reply is told apart by command in onNetworkAction, and a new LoadWindow is
                // passed with it instead of mLoadView.
                ConnectionManager.getInstance().requestBfiRewardFindAllSystem(mContext, et_search.getText().toString().trim(), false, networkProcess, new LoadWindow(mContext));
                break;
        }
        // Every clicked view is reported to SensorsData, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Empties the data list of the fragment on the pager's current page and sets its times back to
     * 1. Each rank request after the first one in loadData comes right after this call.
     */
    public void clearData() {
        fragments.get(viewPager.getCurrentItem()).getAllData().clear();
        fragments.get(viewPager.getCurrentItem()).setTimes(1);
    }

    /**
     * Pager adapter over the fragments list built in initViews, with each title taken from
     * itemNames at the same index.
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

    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are built anew in initViews.
        super.onCreate(withoutSavedFragments(savedInstanceState));
        // Connected in onStart and disconnected in onStop, so the client is in use only while the
        // activity is started.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Builds a new view action on each call, so the start call in onStart and the end call in
     * onStop each get their own action with the same fields.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("BasicFourItemsBillboard Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    private BasicFourItemsBillboardbeanNew basicFourItemsBillboardbeanNewt;

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The ranking reply goes to the tab of the item it was requested for, even after a swipe.
        int item = itemIds.indexOf(response.getParams().get("itemId"));
        // The findAllSystem command marks a search reply. Every other reply is treated as a
        // ranking for the tab index found above.
        if ("BfiReward/2.6.5/findAllSystem".equals(response.getCommand())) {
            SearchBasicFourItemsSystemNameBean searchBasicFourItemsSystemNameBean = (SearchBasicFourItemsSystemNameBean) response.getContent();
            if (searchBasicFourItemsSystemNameBean.getResult() != null&&searchBasicFourItemsSystemNameBean.getResult().size()>0) {
                // Besides the matched systems, the window receives the current itemId, both item
                // lists and btn_right's current label.
                SearchBasicFourItemsSystemWindow searchBasicFourItemsSystemWindow = new SearchBasicFourItemsSystemWindow(mContext, itemId, searchBasicFourItemsSystemNameBean.getResult(), itemIds, itemNames, btn_right.getText().toString());
                searchBasicFourItemsSystemWindow.show();
            } else {
                // A missing or empty result list shows a toast instead of the window.
                Util.showToast(mContext, "无匹配体系");
            }
        } else {
            TabFragment tabFragment = fragments.get(item);
            // Stored for mLoadView's isHasData check, then the fragment at that index handles the
            // response itself.
            basicFourItemsBillboardbeanNewt = (BasicFourItemsBillboardbeanNew) response.getContent();
            tabFragment.onNetworkAction(response);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // After the base handling, the response's message is shown as a toast.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, whatever request started the child. On
        // LOOKED_STATUE_CHANGED the current tab is cleared and reloaded with the current search,
        // system and itemId.
        if (resultCode == LOOKED_STATUE_CHANGED) {
            clearData();
            ConnectionManager.getInstance().requestBfiRewardFindRank(mContext, true, search, system, itemId, 1, networkProcess, mLoadView);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed for both its down and up events, so no view receives it. The system
        // search fires only on the up event, once per press, with whatever text et_search holds.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP){
                ConnectionManager.getInstance().requestBfiRewardFindAllSystem(mContext, et_search.getText().toString().trim(), false, networkProcess, new LoadWindow(mContext));
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
