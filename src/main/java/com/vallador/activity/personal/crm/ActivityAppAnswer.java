/*
 * Shows one customer-service answer, taking its title and text from the "title" and "content"
 * intent extras, as passed by ActivityAppOperate. The header's back button closes the screen, and
 * its service icon opens the customer-service chat.
 */
package com.vallador.activity.personal.crm;

import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ActivityAppAnswer extends NavigationActivity {
    private TextView tv_title;
    private TextView tv_content;
    private String title;
    private String content;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.activity_app_answer);
        // The extras are stored here and copied into the two TextViews in initViews; a missing
        // extra yields null, which a TextView shows as empty.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");

    }

    @Override
    protected void initViews() {
        setTitle();
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);

    }

    private void setTitle() {
        registerHeadComponent("客服中心", 0, "", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", R.drawable.icon_service, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomerServiceWebChatHelper.open(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        header.setRightColor(3);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

}
