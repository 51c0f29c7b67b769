/*
 * A product-manual menu screen. initVariables sets the layout, header and title and turns off
 * swipe-back. initViews connects three rows to three separate manual screens, and each tap opens
 * its screen and then reports the click to analytics. The event and loading steps do nothing here.
 */
package com.vallador.activity.personal.mmk;

import android.view.View;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/*
 *  产品手册
 */
public class ProductNoteBookActivity extends NavigationActivity {

    @Override
    protected void initVariables() {
        super.initVariables();
        // Swipe-back is turned off before the layout is set.
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_product_notebook);
        registerHeadComponent();
        setTitle("产品手册");

    }

    @Override
    protected void initViews() {
        findViewById(R.id.rl_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row opens its own manual screen first and then reports the tap.
                startActivity(KFProductNoteBookActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.rl_xl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(XLProductNoteBookActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.rl_pg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PGProductNoteBookActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
    }

}
