/*
 * Stand-in for the Baidu map SDK's Marker (the Baidu SDKs are served by no registry here); not the real SDK. A kept point with its
 * icon. The getters are inspection hooks of this stand-in.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
