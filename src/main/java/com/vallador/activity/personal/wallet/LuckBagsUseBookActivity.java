/*
 * Shows a usage guide text, passed in through the "luckBagsUseBook" extra, under a header titled
 * 福袋使用手册.
 */
package com.vallador.activity.personal.wallet;

import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;

/**
 * 我的福袋使用手冊
 */

public class LuckBagsUseBookActivity extends NavigationActivity {


    private String  luckBagsUseBook;

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        isShowToast = false;
        setContentView(R.layout.activity_my_luck_bags_use_book);
        registerHeadComponent();
        setTitle("福袋使用手册");
    }

    @Override
    protected void loadData() {
        // initViews displays this value, so the text shown is null unless this runs before
        // initViews.
        luckBagsUseBook = getIntent().getStringExtra("luckBagsUseBook");

    }

    @Override
    protected void initViews() {
        ((TextView)findViewById(R.id.tv_luck_bags_use_book)).setText(luckBagsUseBook);
    }

    @Override
    protected void initEvents() {

    }
}
