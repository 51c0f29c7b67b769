/*
 * Shows the pelvic floor rehabilitation product handbook screen. initVariables disables
 * swipe-back, inflates the layout and sets the title in code. The other lifecycle hooks do
 * nothing, so the screen's content comes only from its layout.
 */
package com.vallador.activity.personal.mmk;

import com.vallador.R;
import com.vallador.base.NavigationActivity;

/**
 * 康复产品手册
 * */

public class KFProductNoteBookActivity extends NavigationActivity {

    @Override
    protected void initVariables() {
        super.initVariables();

        //禁止滑动返回
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_kf_product_notebook);

        registerHeadComponent();
        setTitle("盆底肌康复产品手册");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }
}
