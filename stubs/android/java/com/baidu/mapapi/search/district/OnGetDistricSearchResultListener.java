/*
 * Stand-in for the Baidu search SDK's OnGetDistricSearchResultListener (the Baidu SDKs are served by no registry here); not the real SDK.
 */
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
