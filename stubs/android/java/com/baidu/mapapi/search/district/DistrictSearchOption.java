/*
 * Stand-in for the Baidu search SDK's DistrictSearchOption (the Baidu SDKs are served by no registry here); not the real SDK.
 */
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {
    String cityName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
