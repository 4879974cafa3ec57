/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (the Baidu SDKs are served by no registry here); not the real SDK. A change of
 * centre and/or zoom. The getters are inspection hooks of this stand-in.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The new centre, or null to keep the current one. */
    public LatLng getTarget() {
        return target;
    }

    /** The new zoom level, or NaN to keep the current one. */
    public float getZoom() {
        return zoom;
    }
}
