/*
 * Holds one WalkingRouteLine for OverlayManager to show. Every route yields no overlays, so adding
 * it to the map only clears what this object put there before.
 */
package com.vallador.activity.information;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one walking route on the map. Subclasses choose the start and end pins (null: the
 * default ones). The map SDK here is a stand-in whose route lines carry only their length, no
 * nodes, so a route adds no overlays.
 */
public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        this.mRouteLine = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // A new empty list on every call, so addToMap adds nothing and zoomToSpan never moves the
        // map.
        return new ArrayList<>();
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
