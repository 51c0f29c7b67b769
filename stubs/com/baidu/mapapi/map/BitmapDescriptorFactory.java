// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no Maven registry serves.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
