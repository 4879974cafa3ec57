/*
 * Stand-in for the Baidu map SDK's LatLngBounds (the Baidu SDKs are served by no registry here);
 * not the real SDK. Only the Builder that the app feeds with points.
 */
package com.baidu.mapapi.model;

public class LatLngBounds {

    private LatLngBounds() {
    }

    /** Grows a box to hold every included point. */
    public static final class Builder {
        private double south = Double.NaN, north, west, east;

        public Builder include(LatLng point) {
            if (point == null) return this;
            if (Double.isNaN(south)) {
                south = north = point.latitude;
                west = east = point.longitude;
            } else {
                south = Math.min(south, point.latitude);
                north = Math.max(north, point.latitude);
                west = Math.min(west, point.longitude);
                east = Math.max(east, point.longitude);
            }
            return this;
        }
    }
}
