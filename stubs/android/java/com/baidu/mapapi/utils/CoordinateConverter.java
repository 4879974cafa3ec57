/*
 * Stand-in for the Baidu map SDK's CoordinateConverter (the Baidu SDKs are served by no registry
 * here); not the real SDK. Converts with the published BD09 <-> GCJ-02 formula: from BD09LL the
 * result is GCJ-02; from COMMON (GCJ-02) the result is BD09LL.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        /** Baidu's BD09 longitude/latitude; converted to GCJ-02. */
        BD09LL,
        /** GCJ-02, the common coordinates of other Chinese maps; converted to BD09LL. */
        COMMON
    }

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    /** The converted point, or null when no point or no source type was given. */
    public LatLng convert() {
        if (coord == null || from == null) return null;
        double lng = coord.longitude, lat = coord.latitude;
        if (from == CoordType.BD09LL) {
            double x = lng - 0.0065, y = lat - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
            return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
        }
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
