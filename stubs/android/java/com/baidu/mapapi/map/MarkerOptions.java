/*
 * Stand-in for the Baidu map SDK's MarkerOptions (the Baidu SDKs are served by no registry here); not the real SDK.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay build() {
        if (position == null) throw new IllegalArgumentException("when you add a marker, you must set its position");
        if (icon == null) throw new IllegalArgumentException("when you add a marker, you must set its icon");
        return new Marker(position, icon);
    }
}
