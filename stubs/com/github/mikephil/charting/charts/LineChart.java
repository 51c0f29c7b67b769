// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x API): a view that draws its LineData simply:
// horizontal grid lines of the left axis, each data set as a polyline (filled below when asked) across the width,
// with the x range ending at the x last moved to, and the data set labels as a legend. Touch settings are stored.
// Only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private float mViewRightX = Float.NaN;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Touch, drag, scale and pinch settings are only stored here, since this stub handles no
     * gestures, unlike MPAndroidChart.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setData(LineData data) {
        mData = data;
        mViewRightX = Float.NaN;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Drops the data; nothing is drawn until new data is set. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    /** Shows the data up to this x at the right edge. */
    public void moveViewToX(float x) {
        // MPAndroidChart's moveViewToX puts x at the left edge of the viewport; this stub instead
        // makes x the right end of the drawn x range and never scrolls.
        mViewRightX = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the stub draws nothing, while MPAndroidChart draws its no-data text.
        if (mData == null) return;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        // Unfixed bounds here are the bare data minimum and maximum, while MPAndroidChart adds
        // each axis's top and bottom space (10 percent by default).
        float yMin = mAxisLeft.getAxisMinimum(mData.getYMin());
        float yMax = mAxisLeft.getAxisMaximum(mData.getYMax());
        float xMin = mData.getXMin();
        float xMax = Float.isNaN(mViewRightX) ? mData.getXMax() : Math.max(mViewRightX, mData.getXMax());
        float xRange = Math.max(1f, xMax - xMin);
        float yRange = yMax - yMin == 0 ? 1f : yMax - yMin;
        float left = getPaddingLeft();
        float top = getPaddingTop();

        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1f);
            mPaint.setColor(mAxisLeft.getGridColor());
            for (int i = 0; i <= 5; i++) {
                float y = top + h * i / 5f;
                canvas.drawLine(left, y, left + w, y, mPaint);
            }
        }
        float legendX = left;
        for (ILineDataSet set : mData.getDataSets()) {
            if (!(set instanceof LineDataSet) || set.getEntryCount() == 0) continue;
            LineDataSet line = (LineDataSet) set;
            Path path = new Path();
            float lastX = left;
            boolean first = true;
            for (Entry e : line.getEntries()) {
                float px = left + (e.getX() - xMin) / xRange * w;
                float py = top + h - (Math.min(Math.max(e.getY(), yMin), yMax) - yMin) / yRange * h;
                if (first) path.moveTo(px, py); else path.lineTo(px, py);
                first = false;
                lastX = px;
            }
            if (line.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(lastX, top + h);
                fill.lineTo(left + (line.getEntries().get(0).getX() - xMin) / xRange * w, top + h);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(line.getFillColor());
                mPaint.setAlpha(line.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getColor());
            mPaint.setStrokeWidth(line.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, mPaint);
            if (mLegend.getForm() != Legend.LegendForm.NONE && line.getLabel() != null && !line.getLabel().isEmpty()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mLegend.getTextColor());
                mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
                canvas.drawText(line.getLabel(), legendX, top + mPaint.getTextSize(), mPaint);
                legendX += mPaint.measureText(line.getLabel()) + mPaint.getTextSize();
            }
        }
    }
}
