/*
 * Builds a tab strip from a row of TextView tabs, an underline image and a pager. setDataSource
 * sizes the tabs from the screen width, paints the underline and attaches the pager adapter with
 * this view as page listener. Scrolling slides the underline through an image matrix. Page
 * selection recolors tabs, notifies the listener and updates bold text. A click either moves the
 * pager or updates the strip directly. A tab's view id, its index in mTabs and its pager position
 * are the same number.
 */
package com.melvetix.ui.tabstrip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infrasructure.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TabStripView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * 指定所有textView放入容器控件LinearLayout中
     */
    private LinearLayout ll_tab;
    /**
     * 导航的下划线
     */
    private ImageView iv_tabLine;
    private FrameLayout mFrameLayout;
    private TextView tv_notify;

    public TextView getTv_notify() {
        return tv_notify;
    }

    /**
     * 导航距离
     */
    private int mTabWidth;
    /**
     * 按钮的集合
     */
    private List<TextView> mTabs;
    private OnTabSelectedListener mListener;
    private ViewPager mViewPager;
    /**
     * Read only for its size in onClick, so setDataSource must run before a tab is clicked.
     */
    private List<? extends View> mViews;
    /**
     * Read by initTabs for the first tab, so set it before setDataSource if the initial tab should
     * start bold.
     */
    private boolean isSelectTextBold;
    public TabStripView(Context context) {
        this(context, null);
    }

    /**
     * Only tabs added after this call use the new params, because mParams is handed to addView as
     * each tab is created; 0 gives equal-weight tabs filling the row, any other value lets each
     * tab wrap its text.
     */
    public void setTabType(int type) {
        if (type == 0) {
            mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mParams.weight = 1;
        } else {
mParams=            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    public void goneBottomLine() {
        if (iv_tabLine != null) iv_tabLine.setVisibility(GONE);
    }

    public TabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tab_strip, this);
        mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mParams.weight = 1;
        mSelectedColor = R.color.tab_text_selected;
        mTabs = new ArrayList<>();
        initTabStrip();
    }

    private void initTabStrip() {
        ll_tab = (LinearLayout) this.findViewById(R.id.ll_tab);
        mViewPager = (ViewPager) this.findViewById(R.id.pager);
        mViewPager.setOffscreenPageLimit(3);
        iv_tabLine = findViewById(R.id.tabLine);
        mFrameLayout = findViewById(R.id.framelayout);
        tv_notify = findViewById(R.id.tv_notify);
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    private int mTabSize;

    /**
     * 设置tab的大小
     * 默认为所有的tab大小
     *
     * @param size
     */
    public void setTabSize(int size) {
        mTabSize = size;
    }

    private int mSelectedColor;
    private LinearLayout.LayoutParams mParams;

    public void setDataSource(String[] titles, List<? extends View> views) {
        // Throws ClassCastException unless the view was created with an Activity context.
        Activity activity = (Activity) getContext();
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Example: a 1080 px wide screen with 4 titles gives 270 px tabs; with mTabSize 5 it gives
        // 216 px whatever the title count. An empty titles array with mTabSize 0 divides by zero.
        if (mTabSize == 0) {
            mTabWidth = outMetrics.widthPixels / titles.length;
        } else {
            mTabWidth = outMetrics.widthPixels / mTabSize;
        }
        int TabHeight = (int) getResources().getDimension(R.dimen.size_2);
        // The underline is a solid bitmap one tab wide and size_2 high, so shifting it by
        // multiples of mTabWidth lines it up under a tab.
        Bitmap bitmap = Bitmap.createBitmap(mTabWidth, TabHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getResources().getColor(R.color.tab_text_selected));
        iv_tabLine.setImageBitmap(bitmap);
        // Calling setDataSource again appends another full set of tabs, as neither ll_tab nor
        // mTabs is cleared.
        initTabs(titles);
        mViews = views;
        TabNavigationAdapter tabNavigationAdapter = new TabNavigationAdapter(views);
        mViewPager.setAdapter(tabNavigationAdapter);
        mViewPager.setOnPageChangeListener(this);

    }



    /**
     * Each tab's id is its index so onClick can map a click back to a position; only index 0 gets
     * the selected color and optional bold, matching the pager's first page.
     */
    private void initTabs(String[] titles) {
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setId(i);
            tv.setBackgroundResource(R.color.white);
            tv.setGravity(Gravity.CENTER);
            tv.getPaint().setTextSize(getContext().getResources().getDimension(R.dimen.size_13));
            tv.setOnClickListener(this);
            tv.setWidth(mTabWidth);
            if (isSelectTextBold&&i==0) tv.setTypeface(Typeface.DEFAULT_BOLD);
            if (i == 0)
                tv.setTextColor(getResources().getColor(mSelectedColor));
            ll_tab.addView(tv, mParams);
            mTabs.add(tv);
        }
    }

    public void setTabTitle(int position, String title) {
        mTabs.get(position).setText(title);
    }

    public void addTab(String title) {
        addTab(title, null);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    /**
     * The id equals the current tab count, which keeps ids equal to indices while tabs are only
     * appended; no selected color or bold is applied here.
     */
    public void addTab(String title, View view) {
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setId(mTabs.size());
        tv.setBackgroundResource(R.color.white);
        tv.setGravity(Gravity.CENTER);
        tv.getPaint().setTextSize(getContext().getResources().getDimension(R.dimen.size_13));
        tv.setOnClickListener(this);
        ll_tab.addView(tv, mParams);
        tv.setWidth(mTabWidth);
        mTabs.add(tv);
    }

    /**
     * 删除position之后的所有标签
     */
    public void removeLatter(int position) {
        // Each removal shifts later tabs down, so the same index is removed size - position - 1
        // times. Example: 5 tabs and position 1 remove index 2 three times, leaving tabs 0 and 1;
        // a position at or past the last tab removes nothing.
        int currentPage = position + 1;
        int size = mTabs.size();
        for (int i = currentPage; i < size; i++) {
            removeTab(currentPage);
        }

    }

    /**
     * Removes from both the layout and mTabs to keep them aligned; remaining tabs keep their old
     * ids, so ids match indices only after removing from the end.
     */
    public void removeTab(int position) {
        ll_tab.removeViewAt(position);
        mTabs.remove(position);
    }

    private int location;

    public int getLocation() {
        return location;
    }

    /**
     * pager的左右滑动过程中，触发的事件
     *
     * @param position             左边的位置
     * @param positionOffset       向右的偏移的百分比
     * @param positionOffsetPixels 向右需要偏移的距离
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Matrix matrix = new Matrix();
        // The offset is all whole tabs passed plus a fraction of the next. Example: 270 px tabs,
        // position 1 and offset 0.5 put the underline at 270 + 135 = 405 px.
        matrix.setTranslate(position * mTabWidth, 0);
        matrix.postTranslate(mTabWidth * positionOffset, 0);
        iv_tabLine.setImageMatrix(matrix);
    }

    public void setSelectTextBold(boolean selectTextBold) {
        isSelectTextBold = selectTextBold;
    }

    /**
     * pager滑动完成后触发
     *
     * @param position 导航选中的位置
     */
    @Override
    public void onPageSelected(int position) {
        changeTabColor(position);
        changeTabLineColor(position + 1);
        if (mListener != null)
            mListener.onTabSelected(position);
        controlSelectTextBold(position);
    }

    private void controlSelectTextBold(int position) {
        // Does nothing unless bold selection is enabled; a null entry ends the pass early.
        if (isSelectTextBold)
            for (int i = 0; i < mTabs.size(); i++) {
                TextView textView = mTabs.get(i);
                if (textView==null) return;
                if (i == position) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }
    }

    /**
     * 通过页面对焦来进行
     *
     * @param index 索引
     */
    public void moveFocus(int index) {
        changeTabColor(index);
        changeTabLineColor(index + 1);
    }

    /**
     * 设置改变
     */
    public void changeTabColor(int position) {
        location = position;
        // Every tab is repainted so only the one at position shows the selected color; an
        // out-of-range position leaves all tabs in the default color.
        for (int i = 0; i < mTabs.size(); i++) {
            int color = getResources().getColor(position == i ?
                    mSelectedColor : R.color.tab_text_default);
            mTabs.get(i).setTextColor(color);
        }
    }

    public void changeTabLineColor(int position) {
        Matrix matrix = new Matrix();
        // Only moves the underline, and expects a 1-based position. Example: position 3 with 270
        // px tabs shifts it to 2 * 270 = 540 px.
        matrix.setTranslate((position - 1) * mTabWidth, 0);
        iv_tabLine.setImageMatrix(matrix);
    }

    /**
     * 是否可以点击切换
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
        mViewPager.setScrollble(enable);
    }

    private boolean isEnable = true;

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onClick(View view) {
        if (!isEnable) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        int index = view.getId();
        location = index;
        // When mViews has fewer entries than mTabSize, the strip and listener are updated directly
        // and the pager stays put; otherwise setCurrentItem lets onPageSelected do the updates.
        // With mTabSize 0 the pager path is always taken.
        if (mViews.size() < mTabSize) {
            moveFocus(index);
            if (mListener != null)
                mListener.onTabSelected(index);
            controlSelectTextBold(index);
        } else {
            mViewPager.setCurrentItem(index);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
