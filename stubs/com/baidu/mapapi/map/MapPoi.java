// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no Maven registry serves.
// A point of interest tapped on the map; the stand-in map never reports taps.
package com.baidu.mapapi.map;

public class MapPoi {
}
