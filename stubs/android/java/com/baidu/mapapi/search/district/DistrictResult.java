/*
 * Stand-in for the Baidu search SDK's DistrictResult (the Baidu SDKs are served by no registry here); not the real SDK.
 */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {
    private final List<List<LatLng>> polylines;

    DistrictResult(List<List<LatLng>> polylines) {
        this.polylines = polylines;
        this.error = polylines == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    /** The district's outlines (closed point lists); null when it was not found. */
    public List<List<LatLng>> getPolylines() {
        return polylines;
    }
}
