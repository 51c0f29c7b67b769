// Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search), which no Maven registry serves.
// A walking route; only its length in metres is read. The stand-in search never produces one.
package com.baidu.mapapi.search.route;

public class WalkingRouteLine {
    private int distance;

    public int getDistance() {
        return distance;
    }
}
