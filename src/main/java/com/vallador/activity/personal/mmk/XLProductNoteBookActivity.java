/*
 * Shows a static product handbook screen: initVariables disables swipe-back, sets the layout,
 * registers the shared header and sets the title, while the data, view and event hooks do nothing.
 */
package com.vallador.activity.personal.mmk;

import com.vallador.R;
import com.vallador.base.NavigationActivity;

public class XLProductNoteBookActivity extends NavigationActivity {

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_xl_product_notebook);
        registerHeadComponent();
        setTitle("盆底肌训练产品手册");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {

    }
}
