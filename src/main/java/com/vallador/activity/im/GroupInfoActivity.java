/*
 * Screen with a header showing a fixed member-count title and a grid backed by a list of strings.
 * initVariables inflates the layout and creates the empty list, then initViews sets up the header,
 * finds the grid, fills the list and attaches a GropMemberAdatper to it.
 */
package com.vallador.activity.im;

import android.view.View;

import com.vallador.R;
import com.vallador.adapter.GropMemberAdatper;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.ValladorGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class GroupInfoActivity extends NavigationActivity {
    private ValladorGridView mGridView;
    ArrayList<String> datas;

    @Override
    protected void initVariables() {
        super.initVariables();
        this.isShowToast = false;
        this.setSwipeBackEnable(false);
        setContentView(R.layout.activity_groupinfo);
        datas = new ArrayList<>();
    }

    private void setTitle() {
        // The left "返回" action closes the screen; the right icon's action only records the click
        // with SensorsData.
        registerHeadComponent("群成员（234134）", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", R.drawable.ico_im_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        // findViewById relies on the layout set in initVariables having been inflated before
        // initViews runs.
        mGridView = (ValladorGridView) findViewById(R.id.mGridView);
        // The adapter receives 16 empty strings, one per grid entry.
        for (int i = 0; i < 16; i++) {
            datas.add("");
        }
        GropMemberAdatper adatper = new GropMemberAdatper(mContext, datas);
        mGridView.setAdapter(adatper);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

}
