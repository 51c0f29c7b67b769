/*
 * Draws a bar chart with one bar per date key in createDate, placed from the right edge leftwards,
 * over a banner strip of date labels along the bottom. setData supplies the keys and a map from
 * each key to a list whose element 0 is the bar value and element 1 an inner value. It also
 * chooses the bar width for the mode and returns the content width that BarLayout scrolls over.
 * Bar heights scale against mMax, which setData raises as needed. setIndexSelected picks the
 * selected bar, changing its label paint and, in the sleep style, the paints its bar is drawn
 * with.
 */
package com.bluetooth.bluetoothdemo.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarStatistics extends View {

    private String TAG = getClass().getSimpleName();

    private Paint barPaint;
    private Paint selectedBarPaint;
    private Paint linePaint;
    private Paint shallowPaint;
    private Paint selectedDeepPaint;
    private Paint backGroundPaint;

    private int viewHeight;
    private int bannerHeight;
    private int textHeight;
    private int maxWidth;
    private float values;
    /**
     * Value that maps to the top of the plot; starts at 3000 and is only ever raised by setData.
     */
    private float mMax = 3000;
    private float dayWeight;
    private float weekWeight;
    private float monthWeight;
    private float padding;
    private float textSize;
    private float barWeight;
    private RectF rectF;
    private TextPaint textPaint;
    private TextPaint selectedTextPaint;
    private Map<String, List<Integer>> data = new HashMap<>();
    /**
     * -1 means no bar is selected until setIndexSelected is called.
     */
    private int indexSelected = -1;

    private RectF rect = new RectF();

    private int screenWidth;

    private List<String> createDate = new ArrayList<>();

    public static final int STYLE_SPORT = 0;
    public static final int STYLE_SLEEP = 1;

    public static final int MODE_DAY = 0;
    public static final int MODE_WEEK = 1;
    public static final int MODE_MONTH = 2;
    /**
     * Chooses STYLE_SPORT or STYLE_SLEEP drawing in onDraw; it stays 0, STYLE_SPORT, unless the
     * male/style constructor sets it.
     */
    private int style;

    public BarStatistics(Context context) {
        super(context);
        init(context);
    }

    public BarStatistics(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarStatistics(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BarStatistics(Context context, Boolean male, int style) {
        super(context);
        init(context);
        // male swaps the banner colour from the default set in init.
        if (male) {
            backGroundPaint.setColor(getResources().getColor(R.color.banner_sport_male));
        }
        this.style = style;
    }

    private void init(Context context) {
        // Widths and padding must agree with BarLayout's, whose snapping assumes the same bar
        // pitch.
        dayWeight = DimensionUtils.getSizeInPixels(30, context);
        weekWeight = DimensionUtils.getSizeInPixels(54, context);
        monthWeight = DimensionUtils.getSizeInPixels(72, context);
        padding = DimensionUtils.getSizeInPixels(12, context);
        textSize = DimensionUtils.getSizeInPixels(10, context);
        bannerHeight = DimensionUtils.getSizeInPixels(30, context);
        textHeight = DimensionUtils.getSizeInPixels(30, context);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(Color.WHITE);
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        selectedBarPaint = new Paint();
        selectedBarPaint.setAntiAlias(true);
        selectedBarPaint.setColor(Color.WHITE);
        selectedBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        shallowPaint = new Paint();
        shallowPaint.setAntiAlias(true);
        shallowPaint.setColor(getResources().getColor(R.color.white_80));
        shallowPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        selectedDeepPaint = new Paint();
        selectedDeepPaint.setAntiAlias(true);
        selectedDeepPaint.setColor(getResources().getColor(R.color.white_80));
        selectedDeepPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#BF882A00"));
        linePaint.setStrokeMiter(20);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.text_set_user2));
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        selectedTextPaint = new TextPaint();
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setColor(Color.WHITE);
        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);

        backGroundPaint = new Paint();
        backGroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backGroundPaint.setColor(getResources().getColor(R.color.bg_female_main_pink));

        barWeight = dayWeight;
        rectF = new RectF();

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
    }

    // Bars are laid out from right to left, the first date being the rightmost
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float hitValues;
        int index = 0;
        for (String key : createDate) {
            int value = 0;
            values = 0;
            // Keys absent from data draw as zero-height bars; present keys need at least two list
            // elements.
            if (data.get(key) != null) {
                values = data.get(key).get(0);
                value = data.get(key).get(1);
            }

            // Bar i spans x from maxWidth - screenWidth/2 - barWeight - (barWeight + padding) * i
            // to barWeight further right, so bar 0 ends half a screen from the right edge. Its top
            // is (mMax - v) * viewHeight / mMax - bannerHeight: v = 0 reaches the banner's top
            // edge and v = mMax reaches -bannerHeight. The bottom runs 10 px into the banner,
            // which is drawn afterwards and hides the rounded lower corners.
            rect.set(maxWidth - barWeight - screenWidth / 2 - (barWeight + padding) * index, (mMax - values) * viewHeight / mMax - bannerHeight, maxWidth - screenWidth / 2 - (barWeight + padding) * index, viewHeight - bannerHeight + 10);
            hitValues = (mMax - value) * viewHeight / mMax - bannerHeight;
            // Same column, topped by the element-1 value; the sleep style overlays it on the
            // element-0 bar.
            rectF.set(maxWidth - barWeight - screenWidth / 2 - (barWeight + padding) * index, hitValues, maxWidth - screenWidth / 2 - (barWeight + padding) * index, viewHeight - bannerHeight + 10);
            switch (style) {
                case STYLE_SLEEP:
                    if (indexSelected == index) {
                        // The selected and unselected bar paints share colours, so selection shows
                        // through the label paint.
                        canvas.drawRoundRect(rect, 10, 10, selectedDeepPaint);
                        canvas.drawRect(rectF, selectedBarPaint);
                    } else {
                        canvas.drawRoundRect(rect, 10, 10, shallowPaint);
                        canvas.drawRect(rectF, barPaint);
                    }
                    break;
                case STYLE_SPORT:
                    if (indexSelected == index) {
                        canvas.drawRoundRect(rect, 10, 10, selectedBarPaint);
                    } else {
                        canvas.drawRoundRect(rect, 10, 10, barPaint);
                    }
                    break;
            }
            index++;
        }
        canvas.drawRect(0, viewHeight - bannerHeight, maxWidth, viewHeight, backGroundPaint);
        for (int i = 0; i < createDate.size(); i++) {
            String key = createDate.get(i);
            if (indexSelected == i) {
                // Labels are centred under their bar, as the paint aligns to centre, with the
                // baseline a quarter of the banner height above the bottom.
                canvas.drawText(key, maxWidth - barWeight / 2 - screenWidth / 2 - (barWeight + padding) * i, viewHeight - bannerHeight / 4, selectedTextPaint);
            } else {
                canvas.drawText(key, maxWidth - barWeight / 2 - screenWidth / 2 - (barWeight + padding) * i, viewHeight - bannerHeight / 4, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewH = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = viewH;
        // The measured width ignores the parent's limit so the scroller can scroll the whole
        // content, and never drops below the width offered.
        maxWidth = Math.max(maxWidth, width);
        setMeasuredDimension(maxWidth, viewH);
    }

    public int setData(int mode, List<String> createDate, Map<String, List<Integer>> data) {
        this.createDate = createDate;
        this.data = data;
        switch (mode) {
            case MODE_DAY:
                barWeight = dayWeight;
                break;
            case MODE_WEEK:
                barWeight = weekWeight;
                break;
            case MODE_MONTH:
                barWeight = monthWeight;
                break;
        }
        // One screen of empty space, half on each side, lets the first and last bars be scrolled
        // to the centre; e.g. 10 days at 30 + 12 px give 420 px plus the screen width.
        maxWidth = screenWidth + ((int) barWeight + (int) padding) * createDate.size();
        float max = 0;
        // Only element 0 counts toward the scale, and every map value needs at least one element.
        for (Map.Entry<String, List<Integer>> entry : data.entrySet()) {
            max = Math.max(max, entry.getValue().get(0));
        }
        // Example: a peak of 3100 exceeds 2400, so mMax becomes 3720, then rounds up to 3800; a
        // peak of 2000 leaves 3000. The scale never shrinks on later calls.
        if (max > mMax * 0.8f) {
            mMax = max * 1.2f;
        }
        mMax = (float) Math.ceil(mMax / 100) * 100;
        // postInvalidate lets setData and setIndexSelected be called off the UI thread.
        postInvalidate();
        return maxWidth;
    }

    public void setIndexSelected(int indexSelected) {
        this.indexSelected = indexSelected;
        postInvalidate();
    }

    /**
     * BarLayout uses this to turn a scroll slot into a bar index counted from the right.
     */
    public int getBarCount() {
        return createDate.size();
    }
}
