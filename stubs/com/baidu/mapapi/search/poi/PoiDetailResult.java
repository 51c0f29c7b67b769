// Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search), which no Maven registry serves.
// The stand-in search finds nothing: error is RESULT_NOT_FOUND, no name, no address.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String getName() {
        return null;
    }

    public String getAddress() {
        return null;
    }
}
