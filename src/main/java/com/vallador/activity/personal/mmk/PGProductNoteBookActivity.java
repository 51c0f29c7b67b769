/*
 * Shows a static screen from activity_pg_product_notebook with a header titled 盆底肌评估手册 and
 * swipe-back disabled; the views, data and event hooks do nothing.
 */
package com.vallador.activity.personal.mmk;

import com.vallador.R;
import com.vallador.base.NavigationActivity;

public class PGProductNoteBookActivity extends NavigationActivity {

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_pg_product_notebook);
        registerHeadComponent();
        setTitle("盆底肌评估手册");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {


    }
}
