// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no Maven registry serves.
// A change of map status: either a whole new status or a new centre keeping the zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLng center;

    MapStatusUpdate(MapStatus status, LatLng center) {
        this.status = status;
        this.center = center;
    }

    MapStatus apply(MapStatus current) {
        if (status != null) {
            return status;
        }
        return new MapStatus(center, current == null ? 0f : current.zoom);
    }
}
