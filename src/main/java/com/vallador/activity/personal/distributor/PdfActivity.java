/*
 * Displays the electronic-agreement screen: it sets the layout with swipe-back disabled and
 * registers a header titled 电子协议 whose back button finishes the activity.
 */
package com.vallador.activity.personal.distributor;

import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PdfActivity extends NavigationActivity {

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setContentView(R.layout.activity_pdf);
        setSwipeBackEnable(false);
    }


    @Override
    protected void initViews() {
        setTitle();
        String filePath = getIntent().getStringExtra("filePath");

    }

    private void setTitle() {
        // The back button uses btn_back_selector and finish(), so it returns to whichever activity
        // sits below this one.
        registerHeadComponent("电子协议", 0, "返回", R.drawable.btn_back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initEvents() {

    }
}
