// Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search), which no Maven registry serves.
// A plain value: a city suggested for an ambiguous keyword.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
