/*
 * Stand-in for the Baidu search SDK's PoiResult (the Baidu SDKs are served by no registry here); not the real SDK.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois;
        this.error = pois == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    /** The places found, nearest first; null when none was found. */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
