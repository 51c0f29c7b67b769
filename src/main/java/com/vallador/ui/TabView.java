/*
 * Builds a three-tab bottom bar from R.layout.view_tab, keeping the selected tab in mState and its
 * label in curButton. Clicks on the three button areas go to onClick, which calls switchState to
 * swap icons and label colors and pass a tab key to the OnTabChangeListener. onClick then moves
 * the icons with short translationY animations and shows only the selected label.
 * ValladorApplication.hasTheme decides which pressed drawables are used and whether switchState
 * hides the selected label. lastPress tracks the raised icon between clicks so that a repeated tap
 * on the same tab is not animated.
 */
package com.vallador.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Main Activity Bottom Tab
 */
public class TabView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the tab key after each real tab change; it may stay null, in which case switchState
     * skips notification.
     */
    private OnTabChangeListener mOnTabChangedListener;
    /**
     * Index of the selected tab, one of the STATE_TAB_ constants; switchState compares against it
     * to ignore repeat selections.
     */
    private int mState;
    private static final int STATE_TAB_1 = 0;
    private static final int STATE_TAB_2 = 1;
    private static final int STATE_TAB_3 = 2;

    private TextView mStateButton1;
    private TextView mStateButton2;
    private TextView mStateButton3;

    public ImageView mStateImageView1;
    public ImageView mStateImageView2;
    public ImageView mStateImageView3;

    /**
     * Label colors for unselected and selected tabs, loaded in the constructor from
     * text_color_grey and openshop.
     */
    private int mNormal;
    private int mPressed;
    /**
     * Icon raised by the last click; upAnimal and downAnimal skip a view equal to it, and each
     * click path reassigns it after animating.
     */
    public ImageView lastPress;
    /**
     * Per-tab indicator views, addressed 1-based by setViewVisibility.
     */
    private View[] iv_news;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Layout
        inflate(context, R.layout.view_tab, this);
        // Starts on the first tab, matching the selected icon and highlighted label set below.
        mState = STATE_TAB_1;

        // TextView
        mStateButton1 = (TextView) findViewById(R.id.tv1);
        mStateButton2 = (TextView) findViewById(R.id.tv2);
        mStateButton3 = (TextView) findViewById(R.id.tv3);


        mStateImageView1 = (ImageView) findViewById(R.id.iv1);
        mStateImageView2 = (ImageView) findViewById(R.id.iv2);
        mStateImageView3 = (ImageView) findViewById(R.id.iv3);

        // curButton holds the label of the selected tab so switchState can grey it when the
        // selection moves.
        curButton = mStateButton1;
        curButton.setTextColor(getResources().getColor(R.color.openshop));

        mStateImageView1.setSelected(true);

        // Click method
        findViewById(R.id.button_state1).setOnClickListener(this);
        findViewById(R.id.button_state2).setOnClickListener(this);
        findViewById(R.id.button_state3).setOnClickListener(this);

        iv_news = new View[]{findViewById(R.id.iv_1), findViewById(R.id.iv_2), findViewById(R.id.iv_3)};
        // With a theme, the first tab starts with the themed pressed icon and its label hidden,
        // the same look switchState gives a selected tab.
        if (ValladorApplication.hasTheme) {
            mStateImageView1.setImageResource(R.drawable.news_press);
            curButton.setVisibility(View.GONE);
        }

        // Both fields still hold their default 0 at this point, so the colors are read from
        // resources here.
        if (mNormal == 0 && mPressed == 0) {
            mNormal = getResources().getColor(R.color.text_color_grey);
            mPressed = getResources().getColor(R.color.openshop);
        } else {
            mStateButton1.setTextColor(mPressed);
            mStateButton2.setTextColor(mNormal);
            mStateButton3.setTextColor(mNormal);
        }

        lastPress = mStateImageView1;
    }

    public ImageView getmStateImageView1() {
        return mStateImageView1;
    }

    public TextView getmStateButton1() {
        return mStateButton1;
    }

    public TextView getmStateButton2() {
        return mStateButton2;
    }

    public TextView getmStateButton3() {
        return mStateButton3;
    }

    public ImageView getLastPress() {
        return lastPress;
    }

    /**
     * Reverts the themed start-up look of the first tab to the news_press2 icon and a visible
     * current label; mState and the other tabs are left as they are.
     */
    public void setDefaltTheme() {
        mStateImageView1.setImageResource(R.drawable.news_press2);
        curButton.setVisibility(View.VISIBLE);
    }


    public TextView getStateButton1() {
        return mStateButton1;
    }

    public TextView getStateButton2() {
        return mStateButton2;
    }

    public TextView getStateButton3() {
        return mStateButton3;
    }

    /**
     * Callback that gets the key of the newly selected tab, or null when switchState gets an
     * unknown index.
     */
    public interface OnTabChangeListener {
        public void onTabChange(String content);
    }

    /**
     * Set the Tab Listener
     *
     * @param listener
     */
    public void setOnTabChangeListener(OnTabChangeListener listener) {
        mOnTabChangedListener = listener;
    }


    /**
     * Change the current Tab by image button click
     *
     * @param index : 0,1 or 2
     */
    public void setCurrentTab(int index) {
        // Only changes icons, colors and the listener call; unlike a click, it runs no animation,
        // does not update lastPress and does not change label visibility.
        switchState(index);


    }

    public void setViewVisibility(int index, boolean show) {
        // index is 1-based: 1 maps to iv_1 and 3 to iv_3, so 0 or anything above 3 throws
        // ArrayIndexOutOfBoundsException.
        iv_news[index - 1].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setItemState(boolean isHighlight, ImageView itemImageView, int normalDrawableId, int hightlightId) {
        itemImageView.setImageResource(isHighlight ? hightlightId : normalDrawableId);
    }

    public void switchState(int state) {
        // Reselecting the current tab returns here, so the listener is not called twice for the
        // same tab.
        if (mState == state) {
            return;
        }
        // Record the new tab, then reset all three icons to their normal drawables so only the one
        // highlighted below stays pressed.
        mState = state;


        // restore
        setItemState(false, mStateImageView1,
                R.drawable.news_main, R.drawable.news_press);
        setItemState(false, mStateImageView2,
                R.drawable.mall_normal, R.drawable.shop_press);
        setItemState(false, mStateImageView3,
                R.drawable.me_normal, R.drawable.me_press);


        // Under a theme the old label is shown again before the new one is hidden at the end of
        // this method.
        if (ValladorApplication.hasTheme) {
            curButton.setVisibility(View.VISIBLE);
        }

        // Stays null when state matches none of the three constants; then no icon is highlighted,
        // curButton is kept and the listener gets null.
        String content = null;

        // highlight
        switch (mState) {
            case STATE_TAB_1:
                // The pressed drawable depends on the theme: news_press2 without it and news_press
                // with it; tabs 2 and 3 follow the same pattern.
                setItemState(true, mStateImageView1, R.drawable.news_main,
                        !ValladorApplication.hasTheme ? R.drawable.news_press2 : R.drawable.news_press);
                mStateButton1.setTextColor(mPressed);
                // Order matters: the old label is greyed before curButton moves to the new one,
                // otherwise the new label would be greyed.
                curButton.setTextColor(mNormal);
                curButton = mStateButton1;
                content = "tab_info";
                break;
            case STATE_TAB_2:
                setItemState(true, mStateImageView2,
                        R.drawable.mall_normal, !ValladorApplication.hasTheme ? R.drawable.shop_press2 : R.drawable.shop_press);
                mStateButton2.setTextColor(mPressed);
                curButton.setTextColor(mNormal);
                curButton = mStateButton2;

                content = "tab_market";
                break;
            case STATE_TAB_3:
                setItemState(true, mStateImageView3,
                        R.drawable.me_normal, !ValladorApplication.hasTheme ? R.drawable.me_press2 : R.drawable.me_press);
                mStateButton3.setTextColor(mPressed);
                curButton.setTextColor(mNormal);
                curButton = mStateButton3;
                content = "tab_me";

                break;
        }

        if (ValladorApplication.hasTheme) {
            curButton.setVisibility(View.GONE);
        }

        // The listener gets tab_info, tab_market or tab_me for the three tabs.
        if (mOnTabChangedListener != null) {
            if (content != null && mOnTabChangedListener != null) {
                mOnTabChangedListener.onTabChange(content.toString());
            } else {
                mOnTabChangedListener.onTabChange(null);
            }
        }
    }

    private TextView curButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_state1:

                // changeState is public, so code outside the view can run the same tab-1 click
                // sequence.
                changeState();
                break;
            case R.id.button_state2:

                // lastPress still points at the previous icon while these animations run and is
                // updated only afterwards.
                switchState(STATE_TAB_2);
                upAnimal(mStateImageView2);
                downAnimal(lastPress);
                lastPress = mStateImageView2;
                // Only the selected tab's label stays visible; under a theme this overrides the
                // GONE that switchState just set.
                mStateButton1.setVisibility(View.GONE);
                mStateButton2.setVisibility(View.VISIBLE);
                mStateButton3.setVisibility(View.GONE);
                break;
            case R.id.button_state3:
                upAnimal(mStateImageView3);
                downAnimal(lastPress);
                switchState(STATE_TAB_3);
                lastPress = mStateImageView3;
                mStateButton1.setVisibility(View.GONE);
                mStateButton2.setVisibility(View.GONE);
                mStateButton3.setVisibility(View.VISIBLE);
                break;
        }
        // Each click reaches the Sensors Data auto-track helper after the tab logic, including ids
        // not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void changeState() {
        switchState(STATE_TAB_1);
        upAnimal(mStateImageView1);
        downAnimal(lastPress);
        lastPress = mStateImageView1;
        mStateButton1.setVisibility(View.VISIBLE);
        mStateButton2.setVisibility(View.GONE);
        mStateButton3.setVisibility(View.GONE);
    }

    /**
     * Slides v from 5 dp below its rest position, converted by DeviceHelper.dip2px, back to 0 in
     * 50 ms. It does nothing when no icon was pressed yet or v is already the last pressed icon,
     * so tapping the current tab does not bounce it.
     */
    public void upAnimal(View v) {
        if (lastPress == null || v == lastPress) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", DeviceHelper.dip2px(getContext(), 5), 0);
        anim.setDuration(50);
        anim.start();
    }

    /**
     * Counterpart of upAnimal: moves v from rest to 5 dp lower in 50 ms, behind the same check on
     * a null lastPress or v equal to lastPress.
     */
    public void downAnimal(View v) {
        if (lastPress == null || v == lastPress) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", 0, DeviceHelper.dip2px(getContext(), 5));
        anim.setDuration(50);
        anim.start();
    }
}
