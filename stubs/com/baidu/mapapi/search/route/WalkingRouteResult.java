// Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search), which no Maven registry serves.
// The stand-in route search finds nothing: error is RESULT_NOT_FOUND and there are no route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WalkingRouteResult extends SearchResult {
    public List<WalkingRouteLine> getRouteLines() {
        return null;
    }
}
