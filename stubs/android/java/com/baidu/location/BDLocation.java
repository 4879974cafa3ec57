/*
 * Stand-in for the Baidu location SDK's BDLocation (the Baidu SDKs are served by no registry here); not the real SDK. One fix as
 * the LocationClient stand-in reports it.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String coorType;
    private final int locType;
    private final String city;

    BDLocation(double latitude, double longitude, float radius, String coorType, int locType, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.coorType = coorType;
        this.locType = locType;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    /** 61: a satellite fix. */
    public int getLocType() {
        return locType;
    }

    /** The city name, or null when the option asked for no address. */
    public String getCity() {
        return city;
    }
}
