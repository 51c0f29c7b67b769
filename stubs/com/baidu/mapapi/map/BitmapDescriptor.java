// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no Maven registry serves.
// A plain reference to the drawable resource an icon comes from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
