/*
 * Stand-in for the Baidu search SDK's PoiSortType (the Baidu SDKs are served by no registry here); not the real SDK.
 */
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
