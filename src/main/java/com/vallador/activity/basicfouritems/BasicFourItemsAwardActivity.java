/*
 * Shows the user's reward pictures in a grid. One request is sent when data loads; its reply fills
 * result and becomes the grid's adapter. Tapping a cell opens ChangerSharePicActivity with that
 * entry's picture, name and system. The LoadView built in initVariables decides whether there is
 * data by looking at result, so it reports none until the first reply has been stored.
 */
package com.vallador.activity.basicfouritems;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.vallador.R;
import com.vallador.adapter.BasicFourItemsAwardAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.BasicFourItemsRewardPicBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ValladorGridView;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class BasicFourItemsAwardActivity extends NavigationActivity {
    private ValladorGridView gv;
    private LoadView mLoadView;
    /**
     * Filled only by onNetworkAction. The adapter and the click handler read the same list, so a
     * grid position is also an index into it.
     */
    private List<BasicFourItemsRewardPicBean.ResultBean> result;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_basic_four_items_award);
        setSwipeBackEnable(false);
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return result != null && result.size() > 0;
            }
        };
    }

    @Override
    protected void loadData() {
        // The reply is handled in onNetworkAction, which stores it in result, the field that
        // mLoadView's isHasData reads.
        ConnectionManager.getInstance().requestBfiRewardFindOneUserReward(mContext, true, 1, networkProcess, mLoadView);
    }

    @Override
    protected void initViews() {
        setTitle();
        gv = (ValladorGridView) findViewById(R.id.gv);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mContext,ChangerSharePicActivity.class);
                // position indexes result directly, which holds only while the adapter on screen
                // was built from the current result list.
                intent.putExtra("url",result.get(position).getRewardPic());
                intent.putExtra("title",result.get(position).getRealname());
                intent.putExtra("systemname",result.get(position).getSystemname());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    private void setTitle() {
        registerHeadComponent();
        setTitle("我的奖状");
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        BasicFourItemsRewardPicBean b= (BasicFourItemsRewardPicBean) response.getContent();
        result = b.getResult();
        // A new adapter is built for every reply and replaces the previous one. gv must already
        // have been assigned in initViews by the time a reply arrives.
        BasicFourItemsAwardAdapter basicFourItemsAwardAdapter = new BasicFourItemsAwardAdapter(mContext,result);
        gv.setAdapter(basicFourItemsAwardAdapter);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
    }
}
