/*
 * First-run intro: entering it marks "is_first" false, then three image pages are shown with a
 * start button on the last one, which opens LoginActivity. A dot row follows the selected page,
 * and the activity acts as its own page transformer, blending the pager background between
 * per-page colors keyed by each page's tag.
 */
package com.vallador.activity;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.adapter.ValladorPagerAdapter;
import com.vallador.base.AppBaseActivity;
import com.melvetix.utils.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用欢迎页
 */
public class WelcomeActivity extends AppBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        ViewPager.PageTransformer {

    private ViewPager mPager;
    private LinearLayout line_page_down_num;

    private List<View> views;
    private ImageView[] imgDots;

    @Override
    protected void initVariables() {
        // 设置已经引导
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("is_first", false).commit();
    }

    @Override
    protected void initViews() {
        setFullScreen(false);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_welcome);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mPager = (ViewPager) findViewById(R.id.viewPager);
        line_page_down_num = (LinearLayout) findViewById(R.id.line_page_down_num);

        views = new ArrayList<View>();
        View view1 = inflate(R.layout.welcome_layout);
        ((ImageView) view1.findViewById(R.id.iv)).setImageResource(R.drawable.tab1);
        // Each tag is the page's index into colors, read back in transformPage.
        view1.setTag(0);
        views.add(view1);
        View view2 = inflate(R.layout.welcome_layout);
        ((ImageView) view2.findViewById(R.id.iv)).setImageResource(R.drawable.tab2);
        view2.setTag(1);
        views.add(view2);
        View view4 = inflate(R.layout.welcome_layout);
        ((ImageView) view4.findViewById(R.id.iv)).setImageResource(R.drawable.tab4);
        // The last page is tagged 3, so it uses colors[3], and fadeNewColorIn treats it as the
        // final page with no next color.
        view4.setTag(3);
        views.add(view4);
        Button btn_start = (Button) view4.findViewById(R.id.btn_start);
        btn_start.setVisibility(View.VISIBLE);
        btn_start.setOnClickListener(this);


        ImageView iv_1 = (ImageView) findViewById(R.id.img_1);
        ImageView iv_2 = (ImageView) findViewById(R.id.img_2);
        ImageView iv_3 = (ImageView) findViewById(R.id.img_3);
        ImageView iv_4 = (ImageView) findViewById(R.id.img_4);
        // Dots are indexed by the pager position passed to onPageSelected.
        imgDots = new ImageView[]{iv_1, iv_2, iv_3, iv_4};
        imgDots[0].setSelected(true);
        // Holds the currently selected dot so the next selection can clear it.
        curImage = imgDots[0];

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initEvents() {
        mPager.setAdapter(new ValladorPagerAdapter(views));
        mPager.addOnPageChangeListener(this);
        // The transformer runs for every visible page on each scroll step.
        mPager.setPageTransformer(true, this);
    }


    private ImageView curImage;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Both branches deselect the previous dot, select the dot for the new position and
        // remember it.
        if (position == 3) {
            curImage.setSelected(false);
            imgDots[position].setSelected(true);
            curImage = imgDots[position];

        } else {
            curImage.setSelected(false);
            imgDots[position].setSelected(true);
            curImage = imgDots[position];
        }

    }

    /**
     * Indexed by page tag; with every entry transparent, every blend below also yields
     * transparent.
     */
    private int[] colors =
            {R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent};

    @Override
    public void transformPage(View page, float position) {
        int position1 = (Integer) page.getTag();
        // 参数含义：position
        // position为0时候代表他没有任何偏移量；
        // position为-1时候代表他是在所在页面的左一页，也就是向左偏移了一页；
        // position为1时候代表他是在所在页面的右一页，也就是向右偏移了一页；
        if (position <= -1.0F || position >= 1.0F) {
            // 该页面是在滑动范围外，不做操作；
        } else if (position == 0.0F) {
            // A page resting exactly in place sets the background to its own color.
            mPager.setBackgroundColor(ContextCompat.getColor(mContext, colors[position1]));
        } else {
            // 页面出现在滑动范围内；
            fadeNewColorIn(position1, position);
        }
    }

    /**
     * 按滑动偏移在当前页颜色和下一页颜色之间过渡；
     *
     * @param position 当前页的position
     * @param alpha    -1到1，参考正常页的参数position；
     */
    private void fadeNewColorIn(int position, float alpha) {
        //左右滑动的度量；从左往右由负到正；
        if (alpha < 0) {
            // Only a page sliding off to the left, with a negative position, drives the blend,
            // moving toward the next page's color by the absolute offset. Example: tag 0 at -0.25
            // sets the background 25% of the way from colors[0] to colors[1]; tag 3 has no
            // successor and keeps its own color.
            int normalColor = ContextCompat.getColor(mContext, colors[position]);
            if (position == 3) {
                mPager.setBackgroundColor(normalColor);
            } else {
                int afterColor = ContextCompat.getColor(mContext, colors[position + 1]);
                float offset = Math.abs(alpha);
                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                int evaluate = (int) argbEvaluator.evaluate(offset, normalColor, afterColor);
                mPager.setBackgroundColor(evaluate);
            }


        }
    }

    @Override
    public void onClick(View v) {
        startActivity(LoginActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
