/*
 * Keeps the overlays it last added to a BaiduMap so they can be handled as one group. addToMap
 * asks the subclass for its options on every call and records the overlays the map returns.
 * removeFromMap removes exactly those, and zoomToSpan reads marker positions from the same list.
 */
package com.vallador.activity.information;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays put on a map together: addToMap adds what getOverlayOptions describes,
 * removeFromMap takes them off again, and zoomToSpan centres the map on the group's markers.
 */
public abstract class OverlayManager {

    protected final BaiduMap mBaiduMap;
    /**
     * Holds only the overlays returned by the map's addOverlays; removeFromMap removes and forgets
     * all of them.
     */
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    /** The overlays of this group. */
    public abstract List<OverlayOptions> getOverlayOptions();

    /** Replaces this group's overlays on the map by the current ones. */
    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        // Clearing first stops a second addToMap from leaving the earlier overlays on the map
        // beside the new ones.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            mOverlayList.addAll(mBaiduMap.addOverlays(options));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /** Moves the map to the middle of this group's markers; with no markers the map stays. */
    public void zoomToSpan() {
        if (mBaiduMap == null) {
            return;
        }
        double lat = 0;
        double lon = 0;
        int count = 0;
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
                lat += ((Marker) overlay).getPosition().latitude;
                lon += ((Marker) overlay).getPosition().longitude;
                count++;
            }
        }
        if (count > 0) {
            // Centres on the plain average of the marker coordinates and leaves the zoom as it is;
            // for example, markers at latitude 30 and 32 give 31.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat / count, lon / count)));
        }
    }
}
