// Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search), which no Maven registry serves.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
