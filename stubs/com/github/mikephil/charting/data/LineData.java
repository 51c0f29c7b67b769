// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x API): the data sets of a line chart and their
// bounds. Only the members the app calls, plus what LineChart reads to draw it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> mDataSets = new ArrayList<>();
    private float mXMin, mXMax, mYMin, mYMax;

    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public void addDataSet(ILineDataSet set) {
        if (set != null) mDataSets.add(set);
        notifyDataChanged();
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    /** Adds the entry to the data set at that index, when there is one. */
    public void addEntry(Entry entry, int dataSetIndex) {
        // MPAndroidChart widens the bounds as it adds; this stub leaves them stale until
        // notifyDataChanged is called.
        ILineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null) set.addEntry(entry);
    }

    /** Total number of entries over all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : mDataSets) count += set.getEntryCount();
        return count;
    }

    /** Recomputes the x and y bounds of the data. */
    public void notifyDataChanged() {
        boolean first = true;
        for (ILineDataSet set : mDataSets) {
            if (!(set instanceof LineDataSet)) continue;
            for (Entry e : ((LineDataSet) set).getEntries()) {
                if (first) {
                    mXMin = mXMax = e.getX();
                    mYMin = mYMax = e.getY();
                    first = false;
                }
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
        if (first) mXMin = mXMax = mYMin = mYMax = 0;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
