// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no Maven registry serves.
// Something added to a BaiduMap; the map keeps it in its list until it is removed or cleared.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
