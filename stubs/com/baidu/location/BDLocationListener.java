// Stand-in for the Baidu Location SDK (com.baidu.location), which no Maven registry serves.
// The callback a LocationClient calls with each fix it delivers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
