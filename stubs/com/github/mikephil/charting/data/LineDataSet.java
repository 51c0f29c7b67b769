// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x API): one line's points, label and look.
// Only the members the app calls, plus what LineChart reads to draw it.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private final List<Entry> mEntries;
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = Color.rgb(140, 234, 255);
    private float mLineWidth = 1f;
    private int mFillAlpha = 85;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 9f;
    private boolean mDrawValues = true;
    private boolean mDrawFilled;
    private boolean mDrawCircles = true;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
        mLabel = label;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public boolean addEntry(Entry entry) {
        return mEntries.add(entry);
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawValues(boolean draw) {
        mDrawValues = draw;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    /**
     * Circle, value-text, mode and axis-dependency settings are stored, but LineChart here ignores
     * them and draws straight lines with no circles or values against the left axis.
     */
    public void setDrawCircles(boolean draw) {
        mDrawCircles = draw;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }
}
