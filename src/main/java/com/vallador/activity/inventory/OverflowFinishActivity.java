/*
 * Shows a completion page with an under-review message and three exits: the header back button and
 * the back-to-inventory text both close the page, while the mine-initiate text opens
 * MyInitiatedActivity and then closes this page. Views are bound in onCreate, and initViews reads
 * the current member's level string to set the description.
 */
package com.vallador.activity.inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.personal.MyInitiatedActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;

/**
 * 超限完成页面
 */

public class OverflowFinishActivity extends NavigationActivity {

    @BindView(R.id.btn_header_left)
    TextView btnHeaderLeft;
    @BindView(R.id.tv_back_to_inventory)
    TextView tvBackToInventory;
    @BindView(R.id.tv_mine_initiate)
    TextView tvMineInitiate;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_overflow_finish);
    }

    @Override
    protected void initViews() {
        if (ValladorApplication.getMember(mContext).getLevelnum().equals("40")) {
            tvDesc.setText("正在审核中，请耐心等待～");
        } else {
            tvDesc.setText("正在审核中，请耐心等待～");
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder looks views up in the window's decor view, so the layout set in initVariables
        // must already be in place when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.btn_header_left, R.id.tv_mine_initiate, R.id.tv_back_to_inventory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_header_left:
                finish();
                break;
            case R.id.tv_mine_initiate:
                // This page is finished after MyInitiatedActivity starts, so going back from there
                // does not return here.
                startActivity(MyInitiatedActivity.class);
                finish();
                break;
            case R.id.tv_back_to_inventory:
                finish();
                break;
        }
    }
}
