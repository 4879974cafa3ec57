/*
 * Stand-in for the Baidu map SDK's OverlayOptions (the Baidu SDKs are served by no registry here); not the real SDK. Describes an
 * overlay that BaiduMap builds and keeps.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }

    abstract Overlay build();
}
