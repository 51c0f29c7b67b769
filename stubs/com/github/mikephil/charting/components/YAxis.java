// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x API): a vertical axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * Sets on RIGHT are still drawn against the left axis in this stub.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
