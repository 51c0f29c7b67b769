// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no Maven registry serves.
// The description from which BaiduMap.addOverlay builds an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
