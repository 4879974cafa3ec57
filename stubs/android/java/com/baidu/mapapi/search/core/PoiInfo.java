/*
 * Stand-in for the Baidu search SDK's PoiInfo (the Baidu SDKs are served by no registry here); not the real SDK. One place found.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public LatLng location;
}
