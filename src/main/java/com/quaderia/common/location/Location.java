package com.quaderia.common.location;

/**
 * A point in BD-09 (Baidu) coordinates, or GCJ-02 for the point handed to the Gaode app.
 */
public class Location {

    private final double latitude;

    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
