// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x API): the chart's description text switch.
package com.github.mikephil.charting.components;

public class Description {

    private boolean mEnabled = true;

    /**
     * Nothing reads this, because no description text is drawn in this stub, unlike
     * MPAndroidChart.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
