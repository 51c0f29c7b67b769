/*
 * Hosts one BarStatistics chart in a horizontal scroller and, after the user scrolls, snaps so one
 * bar sits centred and reports that bar's index to an OnSelectedDataListen. initChart must run
 * before setData, because setData removes and re-adds the chart it creates. A listener must be set
 * before the first draw or setData, since onSelectedData calls it directly. Snapping is armed only
 * after a touch-down sets isUpdate; onScrollChanged then schedules detectScrollX, which calls
 * animationBar once scrolling settles.
 */
package com.bluetooth.bluetoothdemo.view.chart;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.bluetooth.bluetoothdemo.utils.DimensionUtils;

import java.util.List;
import java.util.Map;

public class BarLayout extends HorizontalScrollView {

    private String TAG = getClass().getSimpleName();
    private float dayWeight;
    private float weekWeight;
    private float monthWeight;
    private float padding;
    private float modeWeight;
    private BarStatistics barStatistics;
    private int screenWidth;
    private View inner;
    private int max;
    private Boolean isUpdate;
    private OnSelectedDataListen monSelectedDataListen;

    public BarLayout(Context context) {
        super(context);
        init(context);
    }

    public BarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * These dp sizes match the ones BarStatistics draws with, which the snap arithmetic in
     * animationBar relies on.
     */
    private void init(Context c) {
        dayWeight = DimensionUtils.getSizeInPixels(30, c);
        weekWeight = DimensionUtils.getSizeInPixels(54, c);
        monthWeight = DimensionUtils.getSizeInPixels(72, c);
        padding = DimensionUtils.getSizeInPixels(12, c);
        modeWeight = dayWeight;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
    }

    public void initChart(boolean male, int style) {
        barStatistics = new BarStatistics(getContext(), male, style);
        addView(barStatistics);

        barStatistics.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            private boolean drawn;

            @Override
            public void onDraw() {
                // The flag limits the initial scroll and selection to the first frame; later
                // frames do nothing here.
                if (drawn)
                    return;
                drawn = true;
                setScrollX(max - (int) (modeWeight / 2));
                onSelectedData(0);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (isUpdate)
            detectScrollX(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner != null) {
            commOnTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void commOnTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a finger-down arms snapping, so programmatic scrolls after setData are not
                // snapped.
                isUpdate = true;
                break;
        }
    }

    // Snaps the scroll position to the nearest bar and selects it
    public void animationBar(float l) {

        // The snap target padding + w/2 + (w + p) * index centres bar barCount - index - 1 in the
        // viewport, because bars are drawn from the right and the content is one screen wider than
        // the bars. Example with w 30 and p 12: l 100 gives index 2, remainder 16 and point -11,
        // so it scrolls to 111.
        int index = (int) (l / (modeWeight + padding));
        float point = l % (modeWeight + padding) - (modeWeight / 2 + padding);
        if ((int) point != 0) {
            smoothScrollTo((int) (padding + modeWeight / 2 + (padding + modeWeight) * index), 0);
            // Turns the left-based slot into the chart's right-based bar index, clamped at 0.
            index = barStatistics.getBarCount() - index - 1;
            if (index < 0)
                index = 0;
            barStatistics.setIndexSelected(index);
            onSelectedData(index);
        }
        // Pulls back any scroll past the position where the first bar is centred.
        if (l > max - screenWidth - (int) modeWeight / 2) {
            smoothScrollTo(max - screenWidth - (int) modeWeight / 2, 0);
        }

    }

    // Runs the snap once the scroll position has stopped changing
    public void detectScrollX(final int scrollX) {
        // Each scroll step posts its own check; only one whose captured x still matches after 500
        // ms performs the snap.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                int normal = getScrollX();
                if (normal == scrollX) {
                    animationBar(scrollX);
                }
            }
        }, 500);
    }

    public void setData(int mode, List<String> createDate, Map<String, List<Integer>> map) {
        // Disarms snapping until the next touch, so the scroll done by init() is not snapped.
        isUpdate = false;
        switch (mode) {
            case BarStatistics.MODE_DAY:
                modeWeight = dayWeight;
                break;
            case BarStatistics.MODE_WEEK:
                modeWeight = weekWeight;
                break;
            case BarStatistics.MODE_MONTH:
                modeWeight = monthWeight;
                break;
        }
        // Removing and re-adding the chart makes the scroller lay it out again at the new width,
        // returned as max.
        removeViewAt(0);
        max = barStatistics.setData(mode, createDate, map);
        addView(barStatistics);
        inner = getChildAt(0);
        init();
    }

    private void init() {

        barStatistics.setIndexSelected(0);
        onSelectedData(0);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Scrolling to max - screenWidth - w/2 puts the first date's bar, drawn at the
                // right end, in the middle of the viewport.
                setScrollX(max - screenWidth - (int) modeWeight / 2);

            }
        }, 10);
    }

    private void onSelectedData(int index) {
        monSelectedDataListen.onSelectedData(index);
    }

    public void setOnSelectedDataListen(OnSelectedDataListen selectedDataListen) {
        this.monSelectedDataListen = selectedDataListen;
    }

    public interface OnSelectedDataListen {
        void onSelectedData(int index);
    }
}
