// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): the names of the loading-indicator styles the app picks.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
    public static final int BallRotate = 7;
}
