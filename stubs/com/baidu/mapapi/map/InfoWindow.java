// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no Maven registry serves.
// Only named as a field type by the app; it is never built or shown.
package com.baidu.mapapi.map;

public class InfoWindow {
}
