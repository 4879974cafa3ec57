/*
 * Stand-in for the Baidu search SDK's PoiIndoorResult (the Baidu SDKs are served by no registry here); not the real SDK. A type only:
 * the stand-in never sends one.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
    PoiIndoorResult() {
    }
}
