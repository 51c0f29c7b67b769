/*
 * Lets the user pick a recruitment type. Each option, either a label or its row, opens
 * RecruiMicroActivity with a "type" string extra. initViews binds the views and relabels and hides
 * the two 纤小主 options. initEvents then registers this activity as the click listener of every
 * bound view, and onClick maps the clicked id to a type value. Because the views are looked up in
 * initViews, initEvents would hit null fields if it ran before them.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 微型官 招募类型选择
 */

public class RecruiMicroTypeActivity extends NavigationActivity implements View.OnClickListener {


    /**
     * Each row layout pairs with one or more label views, and onClick sends the same type for
     * either, so the tap target can be the whole row or just the text.
     */
    private RelativeLayout rl_new_sign;
    private RelativeLayout rl_online_store;
    private TextView tv_new, tv_recomend, tv_mini_store, tv_store;
    private RelativeLayout rl_ministore;
    private TextView tv_xxz_pt_store;
    private TextView tv_xxz_zmd_store;

    @Override
    protected void initVariables() {
        // The findViewById calls in initViews search this layout and return null if it has not
        // been set first.
        setContentView(R.layout.activity_recruit_type);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        setTitle();
        header.setRightColor(3);
        tv_new = (TextView) findViewById(R.id.tv_new);
        tv_recomend = (TextView) findViewById(R.id.tv_recomend);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_mini_store = (TextView) findViewById(R.id.tv_mini_store);

        rl_new_sign = (RelativeLayout) findViewById(R.id.rl_new_sign);
        rl_online_store = (RelativeLayout) findViewById(R.id.rl_online_store);
        rl_ministore = (RelativeLayout) findViewById(R.id.rl_ministore);
        //隐藏选择项
        tv_xxz_pt_store = findViewById(R.id.tv_xxz_pt_store);
        tv_xxz_zmd_store = findViewById(R.id.tv_xxz_zmd_store);
        // These labels are set in code, not taken from the layout. The views are then made GONE,
        // so they take no space and get no taps, and their cases in onClick cannot fire while
        // hidden.
        tv_xxz_pt_store.setText("纤小主签约普通店");
        tv_xxz_zmd_store.setText("纤小主签约专卖店");
        tv_xxz_pt_store.setVisibility(View.GONE);
        tv_xxz_zmd_store.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        tv_new.setOnClickListener(this);
        tv_recomend.setOnClickListener(this);
        tv_mini_store.setOnClickListener(this);
        tv_store.setOnClickListener(this);
        // The hidden options get the listener as well, so making them visible is enough to make
        // them work.
        tv_xxz_zmd_store.setOnClickListener(this);
        tv_xxz_pt_store.setOnClickListener(this);
        rl_new_sign.setOnClickListener(this);
        rl_online_store.setOnClickListener(this);
        rl_ministore.setOnClickListener(this);

    }

    @Override
    protected void loadData() {

    }

    // 设置标题
    private void setTitle() {
        View.OnClickListener leftBtnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        View.OnClickListener rightBtnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // The header shows 一键录入 with an empty back label, and its left listener closes the screen.
        registerHeadComponent("一键录入", 0, "", 0, leftBtnClickListener, "",
                0, null);
    }

    @Override
    public void onClick(View v) {
        // One intent is built before the switch, and only its "type" extra differs per case. An id
        // with no matching case starts nothing.
        Intent intent = new Intent(mContext, RecruiMicroActivity.class);
        switch (v.getId()) {
            // Labels and rows fall through to shared branches. For example, tv_recomend, tv_store
            // and rl_online_store all send type "recomend", while tv_new and rl_new_sign send
            // "new".
            case R.id.tv_new:
            case R.id.rl_new_sign:
                intent.putExtra("type", "new");
                startActivity(intent);
                break;
            case R.id.tv_recomend:
            case R.id.tv_store:
            case R.id.rl_online_store:
                intent.putExtra("type", "recomend");
                startActivity(intent);

                break;
            case R.id.tv_mini_store:
            case R.id.rl_ministore:
                intent.putExtra("type", "miniStore");
                startActivity(intent);
                break;
            case R.id.tv_xxz_pt_store:
                intent.putExtra("type", "xxzPTStore");
                startActivity(intent);
                break;
            case R.id.tv_xxz_zmd_store:
                intent.putExtra("type", "xxzZMDStore");
                startActivity(intent);
                break;
        }
        // Tracking runs after the switch, so every click is reported, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
